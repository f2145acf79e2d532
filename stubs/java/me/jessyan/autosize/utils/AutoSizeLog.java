// Stand-in for AndroidAutoSize (me.jessyan:autosize, not served): its debug log.
package me.jessyan.autosize.utils;

import android.util.Log;

public final class AutoSizeLog {
    private static final String TAG = "AndroidAutoSize";

    private AutoSizeLog() {
    }

    public static void d(String message) {
        // Always logs; the library only when debugging.
        Log.d(TAG, message);
    }
}
