// Stand-in for OkGo 3's com.lzy.okgo.interceptor.HttpLoggingInterceptor (not served): logs each call
// through java.util.logging at the colour level: NONE nothing, BASIC the request and status lines,
// HEADERS those and the headers, BODY those and a text body.
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

public class HttpLoggingInterceptor implements Interceptor {
    public enum Level { NONE, BASIC, HEADERS, BODY }

    private final Logger logger;
    private volatile Level printLevel = Level.NONE;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == Level.NONE) return chain.proceed(request);
        StringBuilder log = new StringBuilder("--> " + request.method() + " " + request.url());
        if (printLevel != Level.BASIC) log.append('\n').append(request.headers());
        if (printLevel == Level.BODY && request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            // Any request body is decoded as UTF-8 here, whereas OkGo's logger leaves out bodies
            // whose media type is not text.
            log.append('\n').append(buffer.readUtf8());
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        log.append("\n<-- ").append(response.code()).append(' ').append(response.message())
                .append(" (").append((System.nanoTime() - start) / 1000000).append("ms)");
        if (printLevel != Level.BASIC) log.append('\n').append(response.headers());
        if (printLevel == Level.BODY && response.body() != null) log.append('\n').append(response.peekBody(1 << 20).string());
        logger.log(colorLevel, log.toString());
        return response;
    }
}
