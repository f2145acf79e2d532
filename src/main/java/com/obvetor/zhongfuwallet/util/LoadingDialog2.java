/*
 * Builds its view in code: a padded vertical box with a rounded, translucent black background that
 * holds the system sync icon and the label. The window itself is transparent and undimmed, so only
 * the box shows over the screen. The rotation is prepared once and reused, and nothing starts it
 * until restartAnimation is called, so the icon stays still until then.
 */
package com.obvetor.zhongfuwallet.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The progress dialog shown while a request runs: a turning icon over "加载中...". Not
 * cancelable by touching outside.
 */
public class LoadingDialog2 extends Dialog {
    private final ImageView icon;
    private final RotateAnimation rotation;

    public LoadingDialog2(Context context) {
        super(context);
        // The box gets 20dp of padding on every side, and the label gets half of that above it.
        int pad = DensityUtils.dp2px(context, 20);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(DensityUtils.dp2px(context, 8));
        box.setBackground(bg);
        icon = new ImageView(context);
        icon.setImageResource(android.R.drawable.ic_popup_sync);
        box.addView(icon, new LinearLayout.LayoutParams(DensityUtils.dp2px(context, 36), DensityUtils.dp2px(context, 36)));
        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setTextColor(Color.WHITE);
        text.setPadding(0, pad / 2, 0, 0);
        box.addView(text);
        setContentView(box);
        // Outside touches are ignored, but the dialog stays cancelable, so the back key still
        // closes it.
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A dim of 0 leaves the screen behind at full brightness.
            getWindow().setDimAmount(0f);
        }
        // Pivots at half the icon's own width and height, so the icon spins around its centre: one
        // turn per second, without end, at the steady rate the linear interpolator gives.
        rotation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotation.setDuration(1000);
        rotation.setRepeatCount(Animation.INFINITE);
        rotation.setInterpolator(new LinearInterpolator());
    }

    /** Starts the icon's turn from the beginning. */
    public void restartAnimation() {
        // Clearing first resets the turn to 0 degrees, even when it is already running.
        icon.clearAnimation();
        icon.startAnimation(rotation);
    }
}
