/*
 * Creates the dialog once per callback, so a callback instance reused for several requests shows
 * and hides the same dialog. onStart shows it only after the parent has set up the request.
 */
package com.obvetor.zhongfuwallet.net.callback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.obvetor.zhongfuwallet.util.LoadingDialog2;

import com.lzy.okgo.request.base.Request;

/**
 * Base callback that shows a LoadingDialog2 when a request starts and hides it in onFinish(), but only
 * while the hosting Activity is neither finishing nor destroyed.
 */
public abstract class DialogCallback<T> extends ResponseCallback<T> {

    private Context context;
    private LoadingDialog2 dialog;

    public DialogCallback(Context context) {
        initDialog(context, null);
    }

    /**
     * The message argument is not used. If building the dialog throws, dialog stays null, both
     * onStart and onFinish skip it, and the request proceeds without one.
     */
    private void initDialog(Context context, String message) {
        this.context = context;
        try {
            dialog = new LoadingDialog2(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
        // Only a dialog that is showing is dismissed; with a non-Activity context it is dismissed
        // without the lifecycle check.
        if (dialog != null && dialog.isShowing()) {
            if (context != null) {
                if (context instanceof Activity) {
                    // 先判断Activity是否还在运行
                    Activity activity = (Activity) context;
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        dialog.dismiss();
                    }
                } else {
                    dialog.dismiss();
                }

            }

        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onStart(Request<T, ? extends Request> request) {
        // The parent runs first, so the cookie header is added before the dialog appears.
        super.onStart(request);
        // The isShowing check stops a second start on the same callback from showing the dialog
        // again.
        if (dialog != null && !dialog.isShowing()) {
            if (context != null) {
                if (context instanceof Activity) {
                    // 先判断Activity是否还在运行
                    Activity activity = (Activity) context;
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        dialog.show();
                    }
                } else {
                    dialog.show();
                }
            }

        }
    }

}
