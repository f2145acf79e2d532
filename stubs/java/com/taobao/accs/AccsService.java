// Plain stand-in for the ACCS SDK's service interface (com.taobao.accs.AccsService): the members that
// com.taobao.accs.internal.AccsServiceAdapter implements.
package com.taobao.accs;

import com.taobao.accs.data.Frame;

public interface AccsService {
    void setAppKey(String appKey);

    void setTag(String tag);

    boolean isBound();

    void setConfig(AccsConfig config);

    void reconnectIfNeeded();

    String getAppSecret();

    String getStoreId();

    void stop();

    void sendCommand(Frame frame);

    void setNetworkState(int networkState);

    String getAccsToken();

    boolean isPackageAllowed(String pkgName);

    boolean isPackageBlocked(String pkgName);

    void sendPacket(Frame frame, int timeOut);

    void sendPacketWithFlag(Frame frame, boolean encrypt);

    boolean checkPermission(String permSys, String permQQ);

    String queryValue(String key);

    boolean handleCommand(String key);
}
