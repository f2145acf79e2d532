// Stand-in for the one-method logger under the pseudonym logger.core.print.LogPrinter (no artifact): writes
// the message to the Android log.
package logger.core.print;

import android.util.Log;

public final class LogPrinter {
    private static final String TAG = "LogPrinter";

    private LogPrinter() {
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
