// Stand-in for the Tencent face SDK's network provider (not served): one shared HttpManager for the SDK's requests.
package com.tencent.cloud.huiyansdkface.base.tools;

import com.tencent.cloud.huiyansdkface.http.HttpManager;

public final class NetworkProvider {
    private static final HttpManager CLIENT = new HttpManager();

    private NetworkProvider() {
    }

    public static HttpManager getClient() {
        return CLIENT;
    }
}
