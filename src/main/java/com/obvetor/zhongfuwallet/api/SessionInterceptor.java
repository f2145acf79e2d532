/*
 * Watches every response on the OkHttp chain. For HTTP 200 it saves the session cookie and checks
 * the JSON body for a session-expired code. The body is decoded from a clone of the buffered
 * source, so the caller still receives an unread body. When code "4" arrives outside the debounce
 * window, it shows the server message as a toast and clears saved user data. If the cookie, last
 * login time and browse tag then all read empty, it restarts the app at LoginActivity in a fresh
 * task.
 */
package com.obvetor.zhongfuwallet.api;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Toast;

import com.obvetor.zhongfuwallet.activity.login.LoginActivity;
import com.obvetor.zhongfuwallet.util.ClickDebounce;
import com.obvetor.zhongfuwallet.util.SpUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 保存Cookie，登录失效时清除本地数据并跳转登录页
 */
public class SessionInterceptor implements Interceptor {
    Context context;

    public SessionInterceptor(Context context) {
        this.context = context;
    }



    /**
     * Buffers the whole body with request(Long.MAX_VALUE) and decodes a clone of that buffer,
     * leaving the original bytes for whoever reads the body next. If buffering throws, whatever
     * was already buffered is decoded. The charset is UTF-8 unless the content type names a
     * supported one.
     */
    public static String readBody(Response mResponse) {
        Charset charset = Charset.forName("UTF-8");


        ResponseBody body = mResponse.body();
        BufferedSource source = body.source();
        try {
            source.request(Long.MAX_VALUE);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Buffer buffer = source.buffer();

        MediaType contentType = body.contentType();
        if (contentType != null) {
            try {
                charset = contentType.charset(charset);
            } catch (UnsupportedCharsetException e) {
                e.printStackTrace();
            }
        }
        return buffer.clone().readString(charset);
    }






    /**
     * 返回status code是否返回成功
     *
     * @param response response
     * @return 成功 true，否则 false
     */
    private boolean isSuccess(Response response) {
        // Only 200 counts; other 2xx codes such as 204 skip both cookie saving and the session
        // check.
        return response.code() == 200;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        if (isSuccess(response)) {
            Headers headers = response.headers();
            if (headers.get("Set-Cookie") != null) {
                // OkHttp's headers.get returns the last Set-Cookie value, and only the part before
                // its first semicolon is kept, e.g. "SID=ab12; Path=/" stores "SID=ab12".
                SpUtils.putString("cookie", headers.get("Set-Cookie").split(";")[0]);
            }

            String responseStr = readBody(response);
            // A body that is not a JSON object (a picture, a page) carries no session code.
            final JSONObject json;
            try {
                json = JSON.parseObject(responseStr);
            } catch (JSONException e) {
                return response;
            }
            if (json != null && "4".equals(json.getString("code")) && !ClickDebounce.isFastClick()) {
                // Toast needs a Looper on its thread, so this background thread prepares one
                // before showing the message.
                new Thread() {
                    @Override
                    public void run() {
                        Looper.prepare();
                        Toast.makeText(context, json.getString("message"), Toast.LENGTH_SHORT).show();
                        Looper.loop();
                    }
                }.start();

                SpUtils.clearUserData();
                // clearUserData runs first, and the login screen opens only when all three keys
                // read as empty afterwards.
                if (SpUtils.getString("cookie").equals("") && SpUtils.getString("lastLoginTime").equals("") && SpUtils.getString("BrowseTag").equals("")) {
                    Intent i = new Intent(context, LoginActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(i);
                }
            }
        }
        return response;
    }
}
