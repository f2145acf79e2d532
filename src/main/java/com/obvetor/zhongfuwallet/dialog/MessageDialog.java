/*
 * Wraps a plain Dialog holding a message with confirm and cancel buttons. It is built fully in the
 * constructor, so setMessage and the buttons work before showDialog is called. Each button click
 * goes to the registered ButtonClickListener and then closes the dialog; with no listener
 * registered, clicks do nothing and the dialog stays open.
 */
package com.obvetor.zhongfuwallet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.util.UriUtils;

public class MessageDialog implements View.OnClickListener {

    Dialog dialog;

    private boolean hideConfirm;
    private String message;

    TextView messageText;

    Button confirmButton;

    Button cancelButton;

    private Context context;

    private ButtonClickListener listener;

    public MessageDialog(Context context, String message) {
        this.context = context;
        this.message = message;
        // The dialog style and the content layout below are given as raw resource ids.
        dialog = new Dialog(context, 2131820785);
        // 点击屏幕外部退出
        dialog.setCanceledOnTouchOutside(true);
        //点击返回键 是否退出
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setContentView(2131427554);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is 80% of the screen width from UriUtils; for example, a 1080 px screen gives
        // 864 px.
        lp.width = (int) (UriUtils.getScreenWidth(context) * 0.8f);
        window.setAttributes(lp);
        // The message view id comes from another library's R class, so the layout must contain
        // that id for setText below to work.
        messageText = window.findViewById(com.melneria.agentlibrary.R.id.tv_content);
        confirmButton = window.findViewById(R.id.txt_ok);
        cancelButton = window.findViewById(R.id.txt_cancel);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // 是否隐藏确定按钮
        if (hideConfirm) {
            confirmButton.setVisibility(View.GONE);
        }
        messageText.setText(message);
    }

    public void close() {
        dialog.dismiss();
    }

    /**
     * Updates the view in place, so a dialog that is already shown changes at once.
     */
    public void setMessage(String message) {
        this.message = message;
        messageText.setText(message);
    }

    public void showDialog() {
        dialog.show();
    }

    public interface ButtonClickListener {
        public void onCancel(View v);

        public void onConfirm(View v);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; in both branches the dialog closes only after the
        // listener has run.
        switch (v.getId()) {
            case R.id.txt_ok:
                if (this.listener != null) {
                    this.listener.onConfirm(v);
                    this.close();
                }
                break;
            case R.id.txt_cancel:
                if (this.listener != null) {
                    this.listener.onCancel(v);
                    this.close();
                }
                break;
            default:
        }
    }


    /**
     * Until this is called, neither button closes the dialog.
     */
    public void setOnBtnOnClickListener(ButtonClickListener listener) {
        this.listener = listener;
    }

}
