/*
 * Implements the AccsService interface by forwarding each call to, or writing fields on, one
 * ConnectionManager chosen at construction, so callers can treat a local connection like a service
 * obtained over IPC. The config constructor first registers the config under its environment and
 * then asks ConnectionFactory for the connection for that tag. The tag-only constructor builds a
 * ConnectionSession directly; the two receivers below use it as their local fallback after an IPC
 * failure. Package checks go through the manager's package policy object.
 */
package com.taobao.accs.internal;

import androidx.annotation.Keep;

import com.taobao.accs.AccsConfig;
import com.taobao.accs.AccsService;
import com.taobao.accs.client.GlobalClientInfo;
import com.taobao.accs.connection.ConnectionManager;
import com.taobao.accs.connection.ConnectionSession;
import com.taobao.accs.data.Frame;
import com.taobao.accs.util.NetworkUtils;

@Keep
public class AccsServiceAdapter implements AccsService {
    /**
     * The only state; it is assigned once in a constructor and never replaced, so every method
     * acts on the same manager.
     */
    private ConnectionManager service;

    @Keep
    public AccsServiceAdapter(AccsConfig config) {
        // Stores the config globally, keyed by its environment, before the connection for the
        // config's tag is fetched.
        AccsConfig.setAccsConfig(config.getConfigEnv(), config);
        this.service = ConnectionFactory.getConnection(GlobalClientInfo.appContext, config.getTag(), true);
    }

    public AccsServiceAdapter(String tag) {
        this.service = new ConnectionSession(GlobalClientInfo.appContext, 1, tag);
    }

    @Override
    public void setAppKey(String appKey) {
        // Assigns the manager's public field directly; this method has no other side effect.
        this.service.appKey = appKey;
    }

    @Override
    public void setTag(String tag) {
        this.service.tag = tag;
    }

    @Override
    public boolean isBound() {
        return this.service.isBound();
    }

    @Override
    public void setConfig(AccsConfig config) {
        // A manager that is not a ConnectionSession leaves the call without effect, so the new
        // config is dropped.
        ConnectionManager cm = this.service;
        // only an in-process session accepts a new config
        if (cm instanceof ConnectionSession) {
            ((ConnectionSession) cm).updateConfig(config);
        }
    }

    @Override
    public void reconnectIfNeeded() {
        // When NetworkUtils reports reconnects disabled for the app context, the reconnect is
        // skipped and nothing is queued for later.
        if (!NetworkUtils.isReconnectDisabled(GlobalClientInfo.appContext)) {
            this.service.reconnect();
        }
    }

    @Override
    public String getAppSecret() {
        return this.service.config.getAppSecret();
    }

    @Override
    public String getStoreId() {
        return this.service.config.getStoreId();
    }

    @Override
    public void stop() {
        this.service.stop();
    }

    @Override
    public void sendCommand(Frame frame) {
        // Always passes true as the second argument to send; sendPacket and sendPacketWithFlag use
        // their own manager methods instead.
        this.service.send(frame, true);
    }

    @Override
    public void setNetworkState(int networkState) {
        this.service.setNetworkState(networkState);
    }

    @Override
    public String getAccsToken() {
        return this.service.getAccsToken();
    }

    @Override
    public boolean isPackageAllowed(String pkgName) {
        // Each package check fetches the policy object from the manager again on every call.
        return this.service.getPackagePolicy().isPackageAllowed(pkgName);
    }

    @Override
    public boolean isPackageBlocked(String pkgName) {
        return this.service.getPackagePolicy().isPackageBlocked(pkgName);
    }

    @Override
    public void sendPacket(Frame frame, int timeOut) {
        this.service.sendPacket(frame, timeOut);
    }

    @Override
    public void sendPacketWithFlag(Frame frame, boolean encrypt) {
        this.service.sendPacketWithFlag(frame, encrypt);
    }

    @Override
    public boolean checkPermission(String permSys, String permQQ) {
        return this.service.getPackagePolicy().checkPermission(permSys, permQQ);
    }

    @Override
    public String queryValue(String key) {
        return this.service.queryValue(key);
    }

    @Override
    public boolean handleCommand(String key) {
        return this.service.handleCommand(key);
    }
}
