// Stand-in for the Tencent face SDK's POST request (not served): a JSON body, a timeout, or a multipart body.
package com.tencent.cloud.huiyansdkface.http;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostRequest extends HttpCall {
    private String json;

    PostRequest(HttpManager httpManager, String method, String url) {
        super(httpManager, method, url);
    }

    public PostRequest bodyJson(Object body) {
        json = httpManager.getSession().getTypeAdapter().toJson(body);
        return this;
    }

    public PostRequest timeout(int seconds) {
        timeoutSeconds = seconds;
        return this;
    }

    public MultipartRequest multipart() {
        MultipartRequest request = new MultipartRequest(httpManager, method, url);
        request.timeoutSeconds = timeoutSeconds;
        return request;
    }

    @Override
    RequestBody body() {
        return json == null ? super.body() : RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }
}
