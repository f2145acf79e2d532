/*
 * Detects the soft keyboard opening and closing by checking the height of the window's visible
 * frame on every global layout of the activity's decor view. The first layout only records the
 * height. A later change of more than 200 pixels is reported to the listener as shown or hidden,
 * with the size of the change. Smaller changes are ignored and do not update the stored height.
 * attach is the entry point; until the setter runs, the listener is null and changes are tracked
 * but not reported.
 */
package com.obvetor.zhongfuwallet.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardUtils {
    private View decorView;
    private KeyboardListener listener;
    /**
     * Zero means no layout has been measured yet.
     */
    int previousHeight;

    public KeyboardUtils(Activity activity) {
        //activity的根视图
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        //获取当前根视图在屏幕上显示的大小
                        Rect r = new Rect();
                        decorView.getWindowVisibleDisplayFrame(r);

                        int height = r.height();
                        System.out.println("" + height);
                        if (previousHeight == 0) {//init previousHeight
                            previousHeight = height;
                            return;
                        }

                        if (previousHeight == height) {//no need process resize event
                            return;
                        }
                        // For example, a visible height dropping from 1800 to 1000 reports
                        // onKeyboardShown(800) and stores 1000 as the new baseline.
                        if (previousHeight - height > 200) {//visible area shrank: the keyboard opened
                            if (listener != null) {
                                listener.onKeyboardShown(previousHeight - height);
                            }
                            previousHeight = height;
                            return;
                        }

                        if (height - previousHeight > 200) {//visible area grew: the keyboard closed
                            if (listener != null) {
                                listener.onKeyboardHidden(height - previousHeight);
                            }
                            previousHeight = height;
                        }
                    }
                });
    }

    public static void attach(Activity activity, KeyboardListener listener) {
        new KeyboardUtils(activity).setOnSoftKeyBoardChangeListener(listener);
    }

    private void setOnSoftKeyBoardChangeListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public interface KeyboardListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }
}
