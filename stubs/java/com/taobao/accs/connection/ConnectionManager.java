// Plain stand-in for the ACCS SDK's connection (com.taobao.accs.connection.ConnectionManager). The push server is
// not rebuilt: no socket, the connection keeps what it is handed (network state, frames sent, bound or stopped).
package com.taobao.accs.connection;

import android.content.Context;
import android.content.pm.PackageManager;

import com.taobao.accs.AccsConfig;
import com.taobao.accs.data.Frame;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class ConnectionManager {
    public String appKey;
    public String tag;
    public AccsConfig config;

    protected final Context context;
    /** What the connection was handed. */
    public int networkState = -1;
    public final List<Frame> sent = new ArrayList<>();
    public boolean stopped;
    /** Values the server sent (none without a server), by key. */
    protected final Map<String, String> values = new HashMap<>();
    private final PackagePolicy packagePolicy = new PackagePolicy();

    protected ConnectionManager(Context context, String tag) {
        this.context = context;
        this.tag = tag;
        this.config = AccsConfig.getConfigByTag(tag);
    }

    public boolean isBound() {
        return !stopped;
    }

    public void reconnect() {
        stopped = false;
    }

    public void stop() {
        stopped = true;
    }

    public void send(Frame frame, boolean urgent) {
        sent.add(frame);
    }

    public void sendPacket(Frame frame, int timeOut) {
        sent.add(frame);
    }

    public void sendPacketWithFlag(Frame frame, boolean encrypt) {
        sent.add(frame);
    }

    public void setNetworkState(int networkState) {
        this.networkState = networkState;
    }

    public String getAccsToken() {
        return values.get("token");
    }

    public String queryValue(String key) {
        return values.get(key);
    }

    /** A command is handled when the connection is up. */
    public boolean handleCommand(String key) {
        return isBound();
    }

    public PackagePolicy getPackagePolicy() {
        return packagePolicy;
    }

    /** Which packages may use the channel: every one not blocked; a permission is checked on this app. */
    public class PackagePolicy {
        final Set<String> blocked = new HashSet<>();

        public boolean isPackageAllowed(String pkgName) {
            return !isPackageBlocked(pkgName);
        }

        public boolean isPackageBlocked(String pkgName) {
            return blocked.contains(pkgName);
        }

        public boolean checkPermission(String permSys, String permQQ) {
            return context.checkCallingOrSelfPermission(permSys) == PackageManager.PERMISSION_GRANTED;
        }
    }
}
