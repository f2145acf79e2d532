/*
 * Turns app state broadcasts into state updates on the holder's AccsService. Foreground sets
 * network state 1 and sends a foreground frame unless the intent's state extra is false.
 * Background sets state 0, and deep background sets state 2 and always sends a background frame.
 * When the holder has no service yet, the remote one is first fetched through ARanger with the
 * config for the holder's tag, and an IPCException replaces the holder's service with a local
 * AccsServiceAdapter.
 */
package com.taobao.accs.internal;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.taobao.accs.AccsConfig;
import com.taobao.accs.AccsRemoteService;
import com.taobao.accs.AccsService;
import com.taobao.accs.data.Frame;
import com.taobao.accs.util.LogUtils;
import com.taobao.accs.util.SystemUtils;
import com.taobao.aranger.ARanger;
import com.taobao.aranger.exception.IPCException;

class StateChangeReceiver extends BroadcastReceiver {
    final ServiceHolder owner;

    StateChangeReceiver(ServiceHolder owner) {
        this.owner = owner;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        try {
            AccsConfig cfg = AccsConfig.getConfigByTag(this.owner.tag);
            String action = intent.getAction();
            // string switch on the action: 0 = foreground, 1 = background, 2 = deep background
            char c = 65535;
            // c starts at 65535, which no branch below tests, so an unknown action does nothing; a
            // null action throws here and is caught as a non-IPC exception, so it is only logged.
            int hashCode = action.hashCode();
            // Each hash comparison only narrows the candidate, and equals confirms the exact
            // action string before c is set, so a hash collision cannot pick a branch.
            if (hashCode == -1322929215) {
                if (action.equals("com.taobao.accs.ACTION_STATE_DEEPBACK")) {
                    c = 2;
                }
            } else if (hashCode != -1034470443) {
                if (hashCode == -1034337366 && action.equals("com.taobao.accs.ACTION_STATE_FORE")) {
                    c = 0;
                }
            } else {
                if (action.equals("com.taobao.accs.ACTION_STATE_BACK")) {
                    c = 1;
                }
            }
            if (c == 0) {
                // Each branch fetches the remote service only when the holder has none, and keeps
                // it in the holder for later broadcasts.
                if (this.owner.service == null) {
                    this.owner.service = ARanger.getService(new ComponentName(context, AccsRemoteService.class), AccsService.class, cfg);
                }
                this.owner.service.setNetworkState(1);
                // The state extra defaults to true, so a foreground intent without it still sends
                // the frame.
                if (intent.getBooleanExtra("state", true)) {
                    this.owner.service.sendCommand(Frame.buildForeground(this.owner.service.queryValue(null)));
                    LogUtils.info(ServiceHolder.TAG, "send foreground state frame");
                }
            } else if (c == 1) {
                if (this.owner.service == null) {
                    this.owner.service = ARanger.getService(new ComponentName(context, AccsRemoteService.class), AccsService.class, cfg);
                }
                this.owner.service.setNetworkState(0);
            } else if (c == 2) {
                if (this.owner.service == null) {
                    this.owner.service = ARanger.getService(new ComponentName(context, AccsRemoteService.class), AccsService.class, cfg);
                }
                this.owner.service.setNetworkState(2);
                // Unlike the foreground case, no extra can suppress this background frame.
                this.owner.service.sendCommand(Frame.buildBackground(this.owner.service.queryValue(null)));
                LogUtils.info(ServiceHolder.TAG, "send background state frame");
            }
        } catch (Exception e) {
            LogUtils.error(ServiceHolder.TAG, "on receive action error, Error:", e);
            if (e instanceof IPCException) {
                // The fallback adapter is set before handleIpcFailure runs, the reverse of the
                // order used in the disconnect receiver.
                this.owner.service = new AccsServiceAdapter(this.owner.tag);
                SystemUtils.handleIpcFailure();
            }
        }
    }
}
