// Plain stand-in for the ACCS SDK's client registry (com.taobao.accs.client.GlobalClientInfo): the app context and
// the app's receivers, by tag.
package com.taobao.accs.client;

import android.content.Context;

import com.taobao.accs.IAgooAppReceiver;
import com.taobao.accs.IAppReceiver;
import com.taobao.accs.util.LogUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GlobalClientInfo {
    public static Context appContext;
    public static IAgooAppReceiver agooAppReceiver;
    private static GlobalClientInfo instance;

    private final Map<String, IAppReceiver> appReceivers = new ConcurrentHashMap<>();

    public static synchronized GlobalClientInfo getInstance(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
        if (instance == null) {
            instance = new GlobalClientInfo();
        }
        return instance;
    }

    public Map<String, IAppReceiver> getAppReceiver() {
        return appReceivers;
    }

    /** In one process no listener is lost when the remote side goes away: only told. */
    public void recoverListener(String tag) {
        LogUtils.info("GlobalClientInfo", "recover listeners of " + tag);
    }
}
