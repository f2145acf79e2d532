/*
 * Shows one centered, non-cancelable dialog from a caller-supplied layout and keeps the dialog and
 * its title, cancel and confirm views in static fields, so the setters and dismiss can reach them
 * without a reference. show must run before setTitleText or setConfirmText. Both button clicks
 * close the dialog and clear the statics, after which the setters do nothing.
 */
package com.obvetor.zhongfuwallet.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;

import com.obvetor.zhongfuwallet.base.BaseFragment;

/**
 * 确认对话框工具
 */
public class LoadingDialog {

    /**
     * Holds the dialog of the most recent show call; each call replaces it and dismiss sets it
     * back to null.
     */
    public static Dialog dialog;

    public static TextView cancelView;

    public static TextView confirmView;

    public static TextView titleView;

    public interface OnConfirmListener {
        void onClick(View view);
    }


    public static void show(Context context, int contentView, final OnConfirmListener listener) {

        dialog = new Dialog(context, 2131820787);

        final View view = View.inflate(context, contentView, null);

        dialog.setContentView(view);
        // Back presses do not close the dialog; only the two buttons or dismiss do.
        dialog.setCancelable(false);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(2131821290);//修改动画
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        dialog.show();

        titleView = view.findViewById(R.id.title);
        // The layout must contain the tv_cancel and tv_ok views, since a click listener is set on
        // each; a missing title view only makes setTitleText a no-op.
        cancelView = view.findViewById(R.id.tv_cancel);
        confirmView = view.findViewById(com.melneria.agentlibrary.R.id.tv_ok);
        confirmView.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The listener runs before the dialog is closed, so it still sees the static views
                // set.
                if (listener != null) {
                    listener.onClick(v);
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                dismiss();
            }
        });
        cancelView.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                dismiss();
            }
        });

    }


    //设置按钮标题
    public static void setConfirmText(String text) {
        if (confirmView != null) {
            confirmView.setText(text);
        }
    }

    //设置标题
    public static void setTitleText(String text) {
        if (titleView != null) {
            titleView.setText(text);
        }
    }


    //关闭
    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = null;
        confirmView = null;
        titleView = null;
        cancelView = null;
    }



}
