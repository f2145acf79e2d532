// Stand-in for OkGo 3's com.lzy.okgo.adapter.Call (not served): one request, run at once or later.
package com.lzy.okgo.adapter;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Call<T> {
    /** Runs the request on the calling thread, converting the reply with the request's converter. */
    Response<T> execute();

    /** Runs the request in the background; the callback's hooks run on the main thread. */
    void execute(Callback<T> callback);

    boolean isCanceled();

    void cancel();

    Request getRequest();
}
