// Stand-in for com.axl.android.frameworkbase.utils.AppLogger (private framework, served by no registry).
package com.axl.android.frameworkbase.utils;

import android.util.Log;

public class AppLogger {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
