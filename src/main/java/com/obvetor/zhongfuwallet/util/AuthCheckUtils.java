/*
 * Builds and shows a centred, wrap-content dialog from a fixed style and layout, with a cancel
 * button and a confirm button. Confirm closes the dialog and opens VerifiedActivity; cancel only
 * closes it.
 */
package com.obvetor.zhongfuwallet.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.other.VerifiedActivity;

/**
 * For a user without real-name certification: the same prompt the withdrawal screen shows, whose
 * confirm opens the certification screen.
 */
public class AuthCheckUtils {

    public static void checkCertify(Activity activity) {
        final Dialog dialog = new Dialog(activity, 2131820787);
        View view = View.inflate(activity, 2131427555, null);
        dialog.setContentView(view);
        // Neither the back key nor an outside touch closes it, so only the two buttons do.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        TextView ok = view.findViewById(R.id.tv_ok);
        ok.setOnClickListener(v -> {
            // The dialog is dismissed before the new screen starts, so the prompt is gone when the
            // user comes back.
            dialog.dismiss();
            activity.startActivity(new Intent(activity, VerifiedActivity.class));
        });
        cancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
