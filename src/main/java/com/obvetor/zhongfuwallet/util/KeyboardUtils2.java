package com.obvetor.zhongfuwallet.util;

import android.app.Activity;

/**
 * Soft keyboard visibility for a screen, through KeyboardUtils' watcher of the visible area.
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
                listener.onKeyboardShown();
            }

            @Override
            public void onKeyboardHidden(int height) {
                listener.onKeyboardHidden();
            }
        });
    }

    public interface KeyboardVisibilityListener {
        void onKeyboardShown();

        void onKeyboardHidden();
    }
}
