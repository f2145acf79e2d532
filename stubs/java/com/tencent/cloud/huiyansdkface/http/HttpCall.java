// Stand-in for the Tencent face SDK's http call (not served): runs one request on OkHttp and reports it
// through the tree's CallbackDispatcher and ResponseCallback.
package com.tencent.cloud.huiyansdkface.http;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpCall implements Call {
    final HttpManager httpManager;
    final String method;
    final String url;
    int timeoutSeconds;

    HttpCall(HttpManager httpManager, String method, String url) {
        this.httpManager = httpManager;
        this.method = method;
        this.url = url;
    }

    RequestBody body() {
        return "GET".equals(method) ? null : RequestBody.create(null, new byte[0]);
    }

    public <T> void execute(Call.TypedCallback<T> callback) {
        Type type = CallbackUtils.getCallbackType(callback);
        CallbackDispatcher dispatcher = new CallbackDispatcher(this, callback, CallbackUtils.hasOnFinish(callback),
                CallbackUtils.hasOnSuccess(callback), CallbackUtils.hasOnFailed(callback));
        dispatcher.onStart(this);
        HttpConfig session = httpManager.getSession();
        OkHttpClient client = session.getClient();
        if (timeoutSeconds > 0) {
            client = client.newBuilder().callTimeout(timeoutSeconds, TimeUnit.SECONDS).build();
        }
        Request request = new Request.Builder().url(session.resolve(url)).method(method, body()).build();
        client.newCall(request).enqueue(new ResponseCallback(this, dispatcher, type));
    }

    void notifySuccess(Object response, Call.Callback callback) {
        callback.onSuccess(this, response);
        callback.onFinish();
    }

    /** A parse failure (Gson's unchecked exception) reaches the callback wrapped in an IOException. */
    void notifyFailure(Call.Callback callback, Call.ErrorType type, int code, String message, Exception exception) {
        IOException io = exception == null || exception instanceof IOException ? (IOException) exception : new IOException(exception);
        callback.onFailed(this, type, code, message, io);
        callback.onFinish();
    }

    int getErrorCode(IOException exception) {
        return exception instanceof SocketTimeoutException ? -2 : -1;
    }

    String getErrorMessage(IOException exception) {
        return exception.getMessage() != null ? exception.getMessage() : exception.getClass().getSimpleName();
    }
}
