/*
 * Wraps a Dialog that uses the dialog_confirm layout at 80% of screen width, with a message and
 * left and right buttons. The three constructors repeat the same setup and differ only in which
 * button texts, hide flag and divider handling they apply. A click on either button calls the
 * optional ConfirmClickListener first and then dismisses the dialog. Callers must call show(), and
 * cancelable governs both the back key and outside touches.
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

public class ConfirmDialog implements View.OnClickListener {
    private Context context;
    private Dialog dialog;
    private boolean cancelable;
    private String message, leftText, rightText;
    private boolean hideLeft;
    private ConfirmClickListener listener;
    Button leftButton;
    Button rightButton;
    View line;
    TextView contentView;

    /**
     * Sets only the right button's text, so the left button keeps the layout's text. The width is
     * the screen width times 0.8, truncated: a 1080 px screen gives 864 px.
     */
    public ConfirmDialog(Context context, String message, boolean cancelable, boolean hideLeft, String rightText) {
        this.context = context;
        this.cancelable = cancelable;
        this.message = message;
        this.hideLeft = hideLeft;
        this.rightText = rightText;

        dialog = new Dialog(context, R.style.BaseDialogTheme);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setCancelable(cancelable);

        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_confirm);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (UriUtils.getScreenWidth(context) * 0.8f);
        window.setAttributes(params);

        line = window.findViewById(com.melneria.agentlibrary.R.id.line);
        contentView = (TextView) window.findViewById(com.melneria.agentlibrary.R.id.tv_content);
        leftButton = (Button) window.findViewById(R.id.left_button);
        rightButton = (Button) window.findViewById(R.id.right_button);
        rightButton.setText(rightText);
        // Only this constructor hides the divider line; the others leave it as the layout defines
        // it.
        line.setVisibility(View.GONE);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        if (this.hideLeft) {
            leftButton.setVisibility(View.GONE);
        }
        contentView.setText(message);
    }

    /**
     * Neither button text is set here, and hideLeft keeps its default of false, so both buttons
     * show with the layout's texts.
     */
    public ConfirmDialog(Context context, String message, boolean cancelable) {
        this.context = context;
        this.cancelable = cancelable;
        this.message = message;
        this.rightText = rightText;

        dialog = new Dialog(context, R.style.BaseDialogTheme);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setCancelable(cancelable);

        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_confirm);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (UriUtils.getScreenWidth(context) * 0.8f);
        window.setAttributes(params);

        line = window.findViewById(com.melneria.agentlibrary.R.id.line);
        contentView = (TextView) window.findViewById(com.melneria.agentlibrary.R.id.tv_content);
        leftButton = (Button) window.findViewById(R.id.left_button);
        rightButton = (Button) window.findViewById(R.id.right_button);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        if (hideLeft) {
            leftButton.setVisibility(View.GONE);
        }
        contentView.setText(message);
    }

    /**
     * Sets both button texts; hideLeft can still remove the left button, and the right button then
     * stands alone.
     */
    public ConfirmDialog(Context context, String message, boolean cancelable, boolean hideLeft, String leftText, String rightText) {
        this.context = context;
        this.cancelable = cancelable;
        this.message = message;
        this.hideLeft = hideLeft;
        this.leftText = leftText;
        this.rightText = rightText;

        dialog = new Dialog(context, R.style.BaseDialogTheme);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setCancelable(cancelable);

        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_confirm);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (UriUtils.getScreenWidth(context) * 0.8f);
        window.setAttributes(params);

        line = window.findViewById(com.melneria.agentlibrary.R.id.line);
        contentView = (TextView) window.findViewById(com.melneria.agentlibrary.R.id.tv_content);
        leftButton = (Button) window.findViewById(R.id.left_button);
        rightButton = (Button) window.findViewById(R.id.right_button);
        leftButton.setText(leftText);
        rightButton.setText(rightText);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        if (this.hideLeft) {
            leftButton.setVisibility(View.GONE);
        }
        contentView.setText(message);
    }


    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Fake bold thickens the strokes of the current font through the paint instead of switching to
     * a bold typeface.
     */
    public void boldContent() {
        if (contentView != null) {
            contentView.getPaint().setFakeBoldText(true);
        }

    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.left_button:
                if (listener != null) {
                    listener.onLeftClick(view);
                }
                // The dialog is dismissed whether or not a listener is set, and only after the
                // listener returns.
                dismiss();

                break;
            case R.id.right_button:
                if (listener != null) {
                    listener.onRightClick(view);
                }
                dismiss();
                break;
        }
    }

    /**
     * Optional; without a listener both buttons only dismiss the dialog.
     */
    public void setOnBtnOnClickListener(ConfirmClickListener listener) {
        this.listener = listener;
    }

    public interface ConfirmClickListener {
        void onLeftClick(View view);

        void onRightClick(View view);
    }
}
