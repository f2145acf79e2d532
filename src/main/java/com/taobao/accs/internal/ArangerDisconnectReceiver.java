/*
 * Reacts to the ARanger disconnect broadcast for the ServiceHolder it is given by rebuilding the
 * remote side. It creates a RemoteReceiverProxy in AccsRemoteService and hands it the global agoo
 * receiver and every registered app receiver. It then restores listeners for the holder's tag,
 * fetches a fresh remote AccsService into the holder and stops it. Any other action is ignored,
 * and an IPCException replaces the holder's service with a local AccsServiceAdapter for the same
 * tag.
 */
package com.taobao.accs.internal;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.taobao.accs.AccsConfig;
import com.taobao.accs.AccsRemoteService;
import com.taobao.accs.AccsService;
import com.taobao.accs.IAgooAppReceiver;
import com.taobao.accs.IAppReceiver;
import com.taobao.accs.RemoteReceiverProxy;
import com.taobao.accs.client.GlobalClientInfo;
import com.taobao.accs.util.LogUtils;
import com.taobao.accs.util.SystemUtils;

import java.util.Map;
import com.taobao.aranger.ARanger;
import com.taobao.aranger.exception.IPCException;

class ArangerDisconnectReceiver extends BroadcastReceiver {
    final ServiceHolder owner;

    ArangerDisconnectReceiver(ServiceHolder owner) {
        this.owner = owner;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        try {
            AccsConfig cfg = AccsConfig.getConfigByTag(this.owner.tag);
            // Other actions fall through with no effect, although the config has already been
            // looked up.
            if ("com.taobao.aranger.DISCONNECT".equals(intent.getAction())) {
                RemoteReceiverProxy localReceiver = (RemoteReceiverProxy) ARanger.createInstance(new ComponentName(context, AccsRemoteService.class), RemoteReceiverProxy.class, new Object[]{context});
                IAgooAppReceiver agooAppReceiver = GlobalClientInfo.agooAppReceiver;
                // The agoo receiver is optional; a null one is simply not forwarded.
                if (agooAppReceiver != null) {
                    localReceiver.setRemoteAgooAppReceiver(agooAppReceiver);
                }
                if (GlobalClientInfo.getInstance(context).getAppReceiver() != null) {
                    // Each key and receiver pair is registered in the remote process under the
                    // same key.
                    for (Map.Entry<String, IAppReceiver> entry : GlobalClientInfo.getInstance(context).getAppReceiver().entrySet()) {
                        localReceiver.setRemoteAppReceiver(entry.getKey(), entry.getValue());
                    }
                }
                GlobalClientInfo.getInstance(context).recoverListener(this.owner.tag);
                // The holder's service is replaced here, so later calls through the holder reach
                // this new remote instance.
                this.owner.service = ARanger.getService(new ComponentName(context, AccsRemoteService.class), AccsService.class, cfg);
                this.owner.service.stop();
            }
        } catch (Exception e) {
            LogUtils.error(ServiceHolder.TAG, "on receive action error, Error:", e);
            // Only IPC failures switch to the local adapter; other exceptions are logged and leave
            // the holder's service unchanged.
            if (e instanceof IPCException) {
                SystemUtils.handleIpcFailure();
                this.owner.service = new AccsServiceAdapter(this.owner.tag);
            }
        }
    }
}
