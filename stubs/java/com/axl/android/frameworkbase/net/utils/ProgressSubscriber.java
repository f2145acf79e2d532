// Stand-in for com.axl.android.frameworkbase.net.utils.ProgressSubscriber (private framework, served by no
// registry): shows a progress dialog while a request runs and hands the result to _onNext / _onError.
package com.axl.android.frameworkbase.net.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import androidx.annotation.NonNull;

import java.io.IOException;

import io.reactivex.subscribers.DisposableSubscriber;
import retrofit2.HttpException;

public abstract class ProgressSubscriber<T> extends DisposableSubscriber<T> {

    /** The message every failed request (network, HTTP status) reports. */
    public static final String REQUEST_FAILED = "请求失败，请稍后再试...";

    private final Context context;
    private final boolean showDialog;
    private ProgressDialog dialog;

    public ProgressSubscriber(Context context) {
        this(context, true);
    }

    public ProgressSubscriber(Context context, boolean showDialog) {
        this.context = context;
        this.showDialog = showDialog;
    }

    protected abstract void _onNext(@NonNull T t);

    protected abstract void _onError(String message);

    @Override
    protected void onStart() {
        if (showDialog && context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = new ProgressDialog(context);
            dialog.setMessage("加载中...");
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnCancelListener(d -> dispose());
            dialog.show();
        }
        super.onStart();
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        dismissDialog();
        String message;
        if (e instanceof IOException || e instanceof HttpException) {
            message = REQUEST_FAILED;
        } else {
            message = e.getMessage() != null ? e.getMessage() : e.toString();
        }
        _onError(message);
    }

    @Override
    public void onComplete() {
        dismissDialog();
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
