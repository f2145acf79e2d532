/*
 * Shows short or long toasts through one cached Toast, so a new message replaces the one on screen
 * instead of queuing.
 */
package com.obvetor.zhongfuwallet.util;

import android.content.Context;
import android.widget.Toast;

import com.obvetor.zhongfuwallet.log.Logger;

/**
 * toast管理
 */
public class ToastUtils2 {
    private static Toast toast;

    private static void showToast(Context context, String message, int duration) {
        try {
            if (toast == null) {
                // The toast is created once with the first caller's context; later calls reuse it
                // and change only its text and duration.
                toast = Toast.makeText(context, message, duration);
            }
            toast.setDuration(duration);
            toast.setText(message);
            toast.show();
        } catch (Exception e) {
            Logger.json("线程" + e.getMessage());
        }

    }

    public static void showLong(Context context, String message) {
        showToast(context, message, Toast.LENGTH_LONG);
    }

    public static void showShort(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }
}
