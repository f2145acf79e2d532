/*
 * Base callback with empty onStart and onFinish, so subclasses supply only onSuccess and onFailed.
 */
package com.tencent.cloud.huiyansdkface.http;

/**
 * 提供onStart与onFinish空实现的回调
 */
public abstract class SimpleCallback<T> implements Call.TypedCallback<T> {

    @Override
    public void onStart(Call call) {

    }

    @Override
    public void onFinish() {

    }
}
