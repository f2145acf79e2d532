// Stand-in for OkGo 3's Call implementation (OkGo's own is com.lzy.okgo.adapter.CacheCall; not served):
// runs a Request through OkHttp, retrying a failed connection up to the request's retry count, and
// turns the reply into a Response: HTTP 404 and 5xx are errors, any other reply goes to the converter.
package com.lzy.okgo.adapter;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;

public class DefaultCall<T> implements Call<T> {
    private final Request<T, ? extends Request> request;
    private volatile okhttp3.Call rawCall;
    private volatile boolean canceled;

    public DefaultCall(Request<T, ? extends Request> request) {
        this.request = request;
    }

    @Override
    public Response<T> execute() {
        try {
            rawCall = request.getRawCall();
        } catch (Throwable e) {
            return Response.error(e, null);
        }
        for (int tries = 0; ; tries++) {
            try {
                return convert(rawCall.execute(), request.getConverter());
            } catch (IOException e) {
                // Any IOException is retried here, up to the request's retry count, whereas OkGo
                // retries only a SocketTimeoutException.
                if (canceled || rawCall.isCanceled() || tries >= request.getRetryCount()) {
                    return Response.error(e, null);
                }
                rawCall = rawCall.clone();
            }
        }
    }

    @Override
    public void execute(final Callback<T> callback) {
        final Handler delivery = OkGo.getInstance().getDelivery();
        delivery.post(() -> {
            callback.onStart(request);
            try {
                rawCall = request.getRawCall();
            } catch (Throwable e) {
                deliver(Response.error(e, null), callback);
                return;
            }
            enqueue(callback, 0);
        });
    }

    private void enqueue(final Callback<T> callback, final int tries) {
        rawCall.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                // Any failure is retried here as well, while OkGo re-enqueues only on a
                // SocketTimeoutException.
                if (!canceled && !call.isCanceled() && tries < request.getRetryCount()) {
                    rawCall = call.clone();
                    enqueue(callback, tries + 1);
                    return;
                }
                deliver(Response.error(e, null), callback);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                deliver(convert(response, callback), callback);
            }
        });
    }

    private Response<T> convert(okhttp3.Response raw, Converter<T> converter) {
        if (raw.code() == 404 || raw.code() >= 500) {
            raw.close();
            return Response.error(new HttpException(raw.code(), raw.message()), raw);
        }
        try {
            if (converter == null) throw new IllegalStateException("no converter for " + request.getUrl());
            return Response.success(converter.convertResponse(raw), raw);
        } catch (Throwable e) {
            return Response.error(e, raw);
        }
    }

    private void deliver(final Response<T> response, final Callback<T> callback) {
        OkGo.getInstance().getDelivery().post(() -> {
            if (response.isSuccessful()) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
            callback.onFinish();
        });
    }

    @Override
    public boolean isCanceled() {
        return canceled || (rawCall != null && rawCall.isCanceled());
    }

    @Override
    public void cancel() {
        canceled = true;
        if (rawCall != null) rawCall.cancel();
    }

    @Override
    public Request getRequest() {
        return request;
    }
}
