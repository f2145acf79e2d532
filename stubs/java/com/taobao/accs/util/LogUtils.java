// Plain stand-in for the ACCS SDK's log helper (com.taobao.accs.util.LogUtils): writes to android.util.Log.
package com.taobao.accs.util;

import android.util.Log;

public class LogUtils {
    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
