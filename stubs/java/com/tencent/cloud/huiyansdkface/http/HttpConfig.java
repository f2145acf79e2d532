// Stand-in for the Tencent face SDK's http session (not served): the OkHttp client, the converter and the
// base URL of the face server. That server is not here; the base URL is a setting
// (system property huiyansdkface.baseUrl) that points at this machine by default.
package com.tencent.cloud.huiyansdkface.http;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class HttpConfig {
    private OkHttpClient client;
    private TypeAdapter typeAdapter = new GsonConverter();
    private String baseUrl = System.getProperty("huiyansdkface.baseUrl", "http://127.0.0.1/");

    public synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public TypeAdapter getTypeAdapter() {
        return typeAdapter;
    }

    HttpUrl resolve(String url) {
        HttpUrl absolute = HttpUrl.parse(url);
        return absolute != null ? absolute : HttpUrl.get(baseUrl).resolve(url);
    }
}
