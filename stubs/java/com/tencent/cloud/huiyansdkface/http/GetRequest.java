// Stand-in for the Tencent face SDK's GET request (not served).
package com.tencent.cloud.huiyansdkface.http;

public class GetRequest extends HttpCall {
    GetRequest(HttpManager httpManager, String method, String url) {
        super(httpManager, method, url);
    }
}
