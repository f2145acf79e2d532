/*
 * Adapts an OkHttp callback to the library's Call.Callback and passes every outcome to
 * HttpCall.notifySuccess or notifyFailure with an error type and code. onResponse returns the raw
 * response when the requested type is Response or Object, and the body text for String. For other
 * types it returns the body converted through the session's type adapter.
 */
package com.tencent.cloud.huiyansdkface.http;

import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.lang.reflect.Type;

class ResponseCallback implements Callback {

    private HttpCall httpCall;
    private Call.Callback callback;
    private Type responseType;

    ResponseCallback(HttpCall httpCall, Call.Callback callback, Type type) {
        this.httpCall = httpCall;
        this.callback = callback;
        this.responseType = type;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException exception) {
        // Transport failures are NETWORK errors; their code and message come from HttpCall's
        // mapping of the exception.
        int errorCode = httpCall.getErrorCode(exception);
        String errorMessage = httpCall.getErrorMessage(exception);
        httpCall.notifyFailure(callback, Call.ErrorType.NETWORK, errorCode, errorMessage, exception);
    }

    @Override
    public void onResponse(okhttp3.Call call, Response response) {

        Object responseObject = response;

        // Raw mode skips the status check and leaves the body unread and open for the receiver.
        if (responseType == Response.class || responseType == Object.class) {
            // 需要返回原始响应
            httpCall.notifySuccess(responseObject, callback);
            return;
        }

        if (response.code() >= 200 && response.code() < 300) {

            String responseString = null;

            try {
                // A failed body read becomes a LOCAL error with code -2.
                responseString = response.body().string();
                responseObject = responseString;
            } catch (IOException e) {
                httpCall.notifyFailure(callback, Call.ErrorType.LOCAL, -2, e.getMessage(), e);
                return;
            }

            if (responseType != String.class) {
                // 需要将响应字符串转换为指定类型
                try {
                    TypeAdapter adapter = httpCall.httpManager.getSession().getTypeAdapter();
                    // A ResponseConverter accepts any Type, but a plain adapter takes only a
                    // Class, so a parameterized type such as List<User> fails with LOCAL code 3.
                    if (adapter instanceof ResponseConverter) {
                        responseObject = ((ResponseConverter) adapter).fromJson(responseString, responseType);
                    } else if (!(responseType instanceof Class)) {
                        httpCall.notifyFailure(callback, Call.ErrorType.LOCAL, 3, "you need use TypeAdaptor2", null);
                        return;
                    } else {
                        responseObject = adapter.fromJson(responseString, (Class<?>) responseType);
                    }
                } catch (com.google.gson.JsonSyntaxException e) {
                    // Malformed JSON becomes a LOCAL error with code -1.
                    httpCall.notifyFailure(callback, Call.ErrorType.LOCAL, -1, e.getMessage(), e);
                    return;
                }

            }

            httpCall.notifySuccess(responseObject, callback);

        } else {

            // httpCode 非 2xx 时走失败流程
            response.body().close();
            // For non-2xx responses the body is closed unread, and the status, such as 404 with
            // its reason phrase, is reported as an HTTP error.
            httpCall.notifyFailure(callback, Call.ErrorType.HTTP, response.code(), response.message(), null);
        }

    }
}
