// Plain stand-in for the ACCS SDK's system helper (com.taobao.accs.util.SystemUtils).
package com.taobao.accs.util;

public class SystemUtils {
    /** The remote service could not be reached: the SDK goes on in this process. */
    public static void handleIpcFailure() {
        LogUtils.info("SystemUtils", "remote service unreachable, going on in this process");
    }
}
