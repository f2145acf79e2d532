// Stand-in for com.axl.android.frameworkbase.net.HttpEngine (private framework, served by no registry):
// builds one Retrofit (OkHttp, Gson converter, RxJava 2 call adapter) on the base URL the caller gives.
package com.axl.android.frameworkbase.net;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpEngine {

    private static final String TAG = "HttpEngine";
    private static HttpEngine instance;
    private final Retrofit retrofit;

    private HttpEngine(String baseUrl, final String deviceInfo, final boolean debug) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder();
                    if (deviceInfo != null) {
                        builder.header("X-Device-Info", deviceInfo);
                    }
                    Request request = builder.build();
                    if (debug) {
                        Log.d(TAG, request.method() + " " + request.url());
                    }
                    return chain.proceed(request);
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /** Builds the engine; called again, it is rebuilt on the new base URL. */
    public static synchronized void init(String baseUrl, String deviceInfo, boolean debug) {
        instance = new HttpEngine(baseUrl, deviceInfo, debug);
    }

    public static synchronized HttpEngine getInstance() {
        if (instance == null) {
            throw new IllegalStateException("HttpEngine.init(..) was not called");
        }
        return instance;
    }

    public <T> T createServices(Class<T> service) {
        return retrofit.create(service);
    }
}
