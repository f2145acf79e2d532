/*
 * Runnable posted to the main thread that calls onFinish on the dispatcher's wrapped callback.
 */
package com.tencent.cloud.huiyansdkface.http;

class StartTask implements Runnable {

    private CallbackDispatcher dispatcher;

    StartTask(CallbackDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        dispatcher.callback.onFinish();
    }
}
