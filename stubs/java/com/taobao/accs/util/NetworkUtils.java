// Plain stand-in for the ACCS SDK's network helper (com.taobao.accs.util.NetworkUtils).
package com.taobao.accs.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    /** No reconnect while the device has no connected network. */
    @SuppressWarnings("deprecation")
    public static boolean isReconnectDisabled(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null || !info.isConnected();
    }
}
