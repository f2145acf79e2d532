// Plain stand-in for the ACCS SDK's connection session (com.taobao.accs.connection.ConnectionSession): a
// ConnectionManager whose config can be replaced.
package com.taobao.accs.connection;

import android.content.Context;

import com.taobao.accs.AccsConfig;

public class ConnectionSession extends ConnectionManager {
    /** 0 = made by the connection factory, 1 = made in this process after a failed bind. */
    public final int type;

    public ConnectionSession(Context context, int type, String tag) {
        super(context, tag);
        this.type = type;
    }

    public void updateConfig(AccsConfig config) {
        this.config = config;
    }
}
