package com.tencent.cloud.huiyansdkface.http;

import com.tencent.cloud.huiyansdkface.f.f_2;
import com.tencent.cloud.huiyansdkface.f.g_2;
import com.tencent.cloud.huiyansdkface.f.o0;

import java.io.IOException;
import java.lang.reflect.Type;

class ResponseCallback implements g_2 {

    private HttpCall httpCall;
    private Call.Callback callback;
    private Type responseType;

    ResponseCallback(HttpCall httpCall, Call.Callback callback, Type type) {
        this.httpCall = httpCall;
        this.callback = callback;
        this.responseType = type;
    }

    @Override
    public void a(f_2 call, IOException exception) {
        int errorCode = httpCall.getErrorCode(exception);
        String errorMessage = httpCall.getErrorMessage(exception);
        httpCall.notifyFailure(callback, Call.ErrorType.NETWORK, errorCode, errorMessage, exception);
    }

    @Override
    public void b(f_2 call, o0 response) {

        Object responseObject = response;

        // A raw response or Object type skips the status check and parsing.
        if (responseType == o0.class || responseType == Object.class) {
            // 需要返回原始响应
            httpCall.notifySuccess(responseObject, callback);
            return;
        }

        if (response.c() >= 200 && response.c() < 300) {

            String responseString = null;

            try {
                responseString = response.a().o();
                responseObject = responseString;
            } catch (IOException e) {
                // A body that cannot be read is reported as LOCAL with code -2.
                httpCall.notifyFailure(callback, Call.ErrorType.LOCAL, -2, e.getMessage(), e);
                return;
            }

            if (responseType != String.class) {
                // 需要将响应字符串转换为指定类型
                try {
                    TypeAdapter adapter = httpCall.httpManager.getSession().getTypeAdapter();
                    if (adapter instanceof ResponseConverter) {
                        responseObject = ((ResponseConverter) adapter).fromJson(responseString, responseType);
                    } else if (!(responseType instanceof Class)) {
                        // Generic target types need a ResponseConverter and are reported as LOCAL
                        // with code 3.
                        httpCall.notifyFailure(callback, Call.ErrorType.LOCAL, 3, "you need use TypeAdaptor2", null);
                        return;
                    } else {
                        responseObject = adapter.fromJson(responseString, (Class<?>) responseType);
                    }
                } catch (com.tencent.cloud.huiyansdkface.h.b_2 e) {
                    // Parse errors are reported as LOCAL with code -1.
                    httpCall.notifyFailure(callback, Call.ErrorType.LOCAL, -1, e.getMessage(), e);
                    return;
                }

            }

            httpCall.notifySuccess(responseObject, callback);

        } else {

            // httpCode 非 2xx 时走失败流程
            httpCall.notifyFailure(callback, Call.ErrorType.HTTP, response.c(), response.p(), null);
        }

    }
}
