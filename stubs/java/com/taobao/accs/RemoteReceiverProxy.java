// Plain stand-in for the ACCS SDK's receiver proxy (com.taobao.accs.RemoteReceiverProxy), made by ARanger on the
// remote service's side: it registers the app's receivers there. With the in-process ARanger stand-in that side is
// this process's GlobalClientInfo.
package com.taobao.accs;

import android.content.Context;

import com.taobao.accs.client.GlobalClientInfo;

public class RemoteReceiverProxy {
    private final Context context;

    public RemoteReceiverProxy(Context context) {
        this.context = context;
    }

    public void setRemoteAgooAppReceiver(IAgooAppReceiver receiver) {
        GlobalClientInfo.agooAppReceiver = receiver;
    }

    public void setRemoteAppReceiver(String tag, IAppReceiver receiver) {
        GlobalClientInfo.getInstance(context).getAppReceiver().put(tag, receiver);
    }
}
