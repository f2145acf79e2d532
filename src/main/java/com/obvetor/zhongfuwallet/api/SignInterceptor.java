/*
 * Signs each outgoing request. It collects the key id, method, random nonce, millisecond
 * timestamp, version and path with query into a SignBuilder, and for JSON bodies adds a SHA-1 hex
 * of the body. That object is serialised to JSON with Gson and signed with HMAC-SHA256 under
 * ApiUrls.signKey. The result is sent as an X-Sign header of ak, nonce, ts, ver and the Base64
 * signature.
 */
package com.obvetor.zhongfuwallet.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obvetor.zhongfuwallet.dto.SignBuilder;
import com.obvetor.zhongfuwallet.util.hash.HashUtils;

import java.io.IOException;
import java.util.concurrent.ThreadLocalRandom;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * 请求签名
 */
public class SignInterceptor implements Interceptor {
    Context context;

    public SignInterceptor(Context context) {
        this.context = context;

    }

    /**
     * 返回0（包含）到 99999999（不包含）之间的伪随机 int 值。
     *
     * @return 一个在 0 到 99999999 之间的伪随机 int 值
     */
    private static int generateNonce() {
        // The upper bound is exclusive, so nonces run from 0 to 99999998.
        return ThreadLocalRandom.current().nextInt(0, 99999999);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();

        RequestBody copy = original.newBuilder().build().body();
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();

        SignBuilder d = new SignBuilder();
        d.setAk(ApiUrls.ak);
        d.setMethod(original.method());
        d.setNonce(String.valueOf(generateNonce()));
        d.setTs(String.valueOf(System.currentTimeMillis()));
        d.setVer("v1");

        if (original.url().encodedQuery() == null) {
            // The signed uri is the encoded path alone, e.g. /api/pay, or the path plus "?" and
            // the encoded query, e.g. /api/pay?page=2.
            d.setUri(original.url().encodedPath());
        } else {
            d.setUri(original.url().encodedPath() + "?" + original.url().encodedQuery());
        }

        if (copy != null) {
            // Only JSON bodies are hashed into the signature; other bodies, such as form or
            // multipart, are signed without a body hash. A body with no content type is signed the same way.
            if (copy.contentType() != null && copy.contentType().toString().contains("application/json")) {
                Buffer buffer = new Buffer();
                // The body is written into a separate buffer for hashing, and the request sent on
                // still carries its original body.
                copy.writeTo(buffer);

                String bodyString = buffer.readString(HashUtils.charsetOrDefault(copy.contentType()));
                d.setBody(HashUtils.sha1Hex(bodyString));
            }
        }

        String sign = HashUtils.hmacSha256Base64(gson.toJson(d, SignBuilder.class), ApiUrls.signKey);
        String signStr = "ak=" + d.getAk()
                + ","
                + "nonce=" + d.getNonce()
                + ","
                + "ts=" + d.getTs()
                + ","
                + "ver=" + "v1"
                + ","
                + "sign=" + sign;
        Request newRequest = original.newBuilder()
                .addHeader("X-Sign",
                        signStr)
                .build();
        return chain.proceed(newRequest);
    }
}
