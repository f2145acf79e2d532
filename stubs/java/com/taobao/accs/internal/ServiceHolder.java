// Plain stand-in for the ACCS SDK's holder of one tag's AccsService (com.taobao.accs.internal.ServiceHolder): it
// registers the two receivers of this package, which keep its service in step with the app's state and rebind it
// when the remote side goes away.
package com.taobao.accs.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.taobao.accs.AccsService;
import com.taobao.accs.client.GlobalClientInfo;

public class ServiceHolder {
    static final String TAG = "ServiceHolder";

    final String tag;
    AccsService service;

    public ServiceHolder(Context context, String tag) {
        this.tag = tag;
        GlobalClientInfo.getInstance(context);
        register(context, new StateChangeReceiver(this),
                "com.taobao.accs.ACTION_STATE_FORE", "com.taobao.accs.ACTION_STATE_BACK", "com.taobao.accs.ACTION_STATE_DEEPBACK");
        register(context, new ArangerDisconnectReceiver(this), "com.taobao.aranger.DISCONNECT");
    }

    private static void register(Context context, BroadcastReceiver receiver, String... actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        if (Build.VERSION.SDK_INT >= 33) {
            context.getApplicationContext().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.getApplicationContext().registerReceiver(receiver, filter);
        }
    }
}
