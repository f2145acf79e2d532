// Stand-in for the Tencent face SDK's multipart request (not served): file parts and one JSON part, sent by OkHttp.
package com.tencent.cloud.huiyansdkface.http;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MultipartRequest extends HttpCall {
    private final MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
    private boolean hasPart;

    MultipartRequest(HttpManager httpManager, String method, String url) {
        super(httpManager, method, url);
    }

    public MultipartRequest addPart(String name, String fileName, byte[] data, String contentType) {
        MediaType type = MediaType.parse(contentType != null ? contentType : "application/octet-stream");
        builder.addFormDataPart(name, fileName, RequestBody.create(type, data));
        hasPart = true;
        return this;
    }

    public MultipartRequest jsonPart(Object body) {
        String json = httpManager.getSession().getTypeAdapter().toJson(body);
        builder.addPart(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json));
        hasPart = true;
        return this;
    }

    @Override
    RequestBody body() {
        return hasPart ? builder.build() : super.body();
    }
}
