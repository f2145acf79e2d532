/*
 * Creates GET and POST requests bound to this manager, which share one lazily created HttpConfig
 * session and its OkHttp client. The static postToMain queues work on the main looper.
 */
package com.tencent.cloud.huiyansdkface.http;

import android.os.Handler;
import android.os.Looper;

/**
 * 获取 Http 请求对象
 */
public class HttpManager {

    /**
     * Bound to the main looper when the class loads, so posted callbacks run on the UI thread;
     * null runnables are ignored.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void postToMain(Runnable runnable) {
        if (runnable != null) {
            mainHandler.post(runnable);
        }
    }

    private HttpConfig session;

    public okhttp3.OkHttpClient getClient() {
        return getSession().getClient();
    }

    public HttpConfig getSession() {
        if (session == null) {
            session = new HttpConfig();
        }
        return session;
    }

    public GetRequest get(String url) {
        return new GetRequest(this, "GET", url);
    }

    public PostRequest post(String url) {
        return new PostRequest(this, "POST", url);
    }
}
