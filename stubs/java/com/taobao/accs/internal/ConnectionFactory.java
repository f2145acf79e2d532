// Plain stand-in for the ACCS SDK's connection factory (com.taobao.accs.internal.ConnectionFactory): one
// connection per tag.
package com.taobao.accs.internal;

import android.content.Context;

import com.taobao.accs.connection.ConnectionManager;
import com.taobao.accs.connection.ConnectionSession;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConnectionFactory {
    private static final Map<String, ConnectionManager> CONNECTIONS = new ConcurrentHashMap<>();

    /** The tag's connection; with create, made when there is none yet. */
    public static ConnectionManager getConnection(Context context, String tag, boolean create) {
        return create ? CONNECTIONS.computeIfAbsent(tag, t -> new ConnectionSession(context, 0, t)) : CONNECTIONS.get(tag);
    }
}
