/*
 * Wraps a typed callback and routes each event either straight to it on the calling thread or to
 * the main thread through HttpManager, using three flags fixed at construction. onSuccess and
 * onFailed record the outcome in succeeded, so onFinish can check which thread rule applies.
 */
package com.tencent.cloud.huiyansdkface.http;

import java.io.IOException;

class CallbackDispatcher implements Call.Callback {


    /**
     * Read by SuccessTask, FailureTask and StartTask when they run on the main thread.
     */
    final Call.TypedCallback callback;

    private boolean succeeded;

    private boolean finishOnMain;
    private boolean successOnMain;
    private boolean failedOnMain;


    CallbackDispatcher(HttpCall httpCall, Call.TypedCallback callback, boolean finishOnMain, boolean successOnMain, boolean failedOnMain) {
        this.callback = callback;

        this.finishOnMain = finishOnMain;
        this.successOnMain = successOnMain;
        this.failedOnMain = failedOnMain;
        this.succeeded = false;
    }

    @Override
    public void onFinish() {
        if (finishOnMain) {
            HttpManager.postToMain(new StartTask(this));

        } else {
            // If onFinish ran inline while the result was posted to the main thread, finish could
            // run before the posted result, so this combination throws.
            if (succeeded && successOnMain || !succeeded && failedOnMain) {
                throw new IllegalStateException("不支持onFinish()在非主线程执行,但onSuccess或onFailed在主线程执行");
            }
            callback.onFinish();
        }
    }

    @Override
    public void onStart(Call call) {
        // onStart is always forwarded on the calling thread.
        callback.onStart(call);
    }

    @Override
    public void onFailed(Call call, Call.ErrorType type, int code, String message, IOException exception) {
        succeeded = false;
        if (failedOnMain) {
            HttpManager.postToMain(new FailureTask(this, call, type, code, message, exception));
        } else {
            callback.onFailed(call, type, code, message, exception);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Call call, Object data) {
        succeeded = true;
        if (successOnMain) {
            HttpManager.postToMain(new SuccessTask(this, call, data));
        } else {
            callback.onSuccess(call, data);
        }
    }
}
