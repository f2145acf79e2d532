// Stand-in for the Umeng common SDK (com.umeng.umsdk:common; analytics/push service, not rebuilt): a plain
// stand-in that keeps only the log switch the app sets.
package com.umeng.commonsdk;

public final class UMConfigure {
    private static boolean logEnabled;

    private UMConfigure() {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
