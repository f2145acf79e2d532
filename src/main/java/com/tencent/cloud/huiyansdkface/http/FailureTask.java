/*
 * Runnable that carries one failure's call, error type, code, message and exception to the main
 * thread. When the Handler runs it, it replays them on the dispatcher's wrapped callback.
 */
package com.tencent.cloud.huiyansdkface.http;

import java.io.IOException;

class FailureTask implements Runnable {

    private CallbackDispatcher dispatcher;
    private Call call;
    private Call.ErrorType errorType;
    private int code;
    private String message;
    private IOException exception;

    FailureTask(CallbackDispatcher dispatcher, Call call, Call.ErrorType errorType, int code, String message, IOException exception) {
        this.dispatcher = dispatcher;
        this.call = call;
        this.errorType = errorType;
        this.code = code;
        this.message = message;
        this.exception = exception;
    }

    @Override
    public void run() {
        dispatcher.callback.onFailed(call, errorType, code, message, exception);
    }
}
