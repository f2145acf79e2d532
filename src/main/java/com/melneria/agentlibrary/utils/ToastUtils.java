/*
 * Both methods go through show, which also does nothing for a null context.
 */
package com.melneria.agentlibrary.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * The library's toasts. An empty message shows nothing.
 */
public class ToastUtils {

    public static void showShort(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String message, int duration) {
        if (context == null || TextUtils.isEmpty(message)) return;
        // The toast is made with the application context, so it is not tied to the lifetime of the
        // passed screen.
        Toast.makeText(context.getApplicationContext(), message, duration).show();
    }
}
