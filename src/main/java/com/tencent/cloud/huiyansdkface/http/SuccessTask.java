/*
 * Holds a call and its converted payload; when the main-thread Handler runs it, it passes both to
 * the wrapped callback's onSuccess.
 */
package com.tencent.cloud.huiyansdkface.http;

class SuccessTask implements Runnable {

    private CallbackDispatcher dispatcher;
    private Call call;
    private Object payload;

    SuccessTask(CallbackDispatcher dispatcher, Call call, Object payload) {
        this.dispatcher = dispatcher;
        this.call = call;
        this.payload = payload;
    }

    @Override
    public void run() {
        dispatcher.callback.onSuccess(call, payload);
    }
}
