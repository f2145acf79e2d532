package com.obvetor.zhongfuwallet.util;

import android.app.Activity;

/**
 * Soft keyboard visibility for a screen, through KeyboardUtils' watcher. KeyboardUtils reports
 * the visible area shrinking (the keyboard coming up) as onKeyboardHidden and the area growing as
 * onKeyboardShown; this listener is told what the keyboard did.
 */
public class KeyboardUtils2 {
    private final Activity activity;

    private KeyboardUtils2(Activity activity) {
        this.activity = activity;
    }

    public static KeyboardUtils2 with(Activity activity) {
        return new KeyboardUtils2(activity);
    }

    public static KeyboardUtils2 of(Activity activity) {
        return new KeyboardUtils2(activity);
    }

    public void setKeyboardVisibilityListener(final KeyboardVisibilityListener listener) {
        KeyboardUtils.attach(activity, new KeyboardUtils.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {
                listener.onKeyboardHidden();
            }

            @Override
            public void onKeyboardHidden(int height) {
                listener.onKeyboardShown();
            }
        });
    }

    public interface KeyboardVisibilityListener {
        void onKeyboardShown();

        void onKeyboardHidden();
    }
}
