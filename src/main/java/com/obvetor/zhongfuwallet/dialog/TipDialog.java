/*
 * Single-button dialog at 80% of screen width with an optional title and message; the message is
 * set only when non-empty, so an empty one leaves the layout's own text. The OK button forwards to
 * the optional TipClickListener but never dismisses the dialog, so callers must call dismiss()
 * themselves.
 */
package com.obvetor.zhongfuwallet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.util.UriUtils;

public class TipDialog implements View.OnClickListener {
    private Context mContext;
    private Dialog mDialog;
    private boolean cancelable;
    private String mMessage, buttonText;
    private TipClickListener listener;
    Button okButton;
    TextView messageView;
    TextView titleView;

    public TipDialog(Context mContext, String mMessage, boolean cancelable, String buttonText) {
        this.mContext = mContext;
        this.cancelable = cancelable;
        this.mMessage = mMessage;
        this.buttonText = buttonText;
        mDialog = new Dialog(mContext, R.style.BaseDialogTheme);
        mDialog.setCanceledOnTouchOutside(cancelable);
        // The back key always cancels, while outside touches follow the cancelable flag.
        mDialog.setCancelable(true);

        Window window = mDialog.getWindow();
        window.setContentView(R.layout.dialog_tip);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (UriUtils.getScreenWidth(mContext) * 0.8f);
        window.setAttributes(params);

        messageView = (TextView) window.findViewById(com.melneria.agentlibrary.R.id.tv_content);
        titleView = (TextView) window.findViewById(R.id.title);
        okButton = (Button) window.findViewById(R.id.right_button);
        okButton.setText(buttonText);
        okButton.setOnClickListener(this);
        if (!TextUtils.isEmpty(mMessage)) {
            messageView.setText(mMessage);
        }

    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /**
     * Can be called before or after show(), since the title view is found in the constructor.
     */
    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void show() {
        mDialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_button:
                // The dialog stays open after the click; closing it is left to the listener or
                // caller.
                if (listener != null) {
                    listener.onOkClick(view);
                }
                break;
        }
    }

    public void setOnBtnOnClickListener(TipClickListener listener) {
        this.listener = listener;
    }

    public interface TipClickListener {
        void onOkClick(View view);
    }
}
