/*
 * Builds its four children in code inside a RelativeLayout: the left icon at the start, the title
 * centred, and the right text and right icon sharing the end slot. The setters switch which of the
 * two right views shows. One stored listener receives both left and right clicks, and may supply
 * an extra view that is added at the end when the listener is set.
 */
package com.obvetor.zhongfuwallet.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The title bar of the screens: a back icon on the left, the title in the middle and a text or
 * icon on the right. Clicks on the left and right parts go to the OnViewClickListener.
 */
public class TitlebarView extends RelativeLayout {
    private final ImageView leftImage;
    private final TextView titleText;
    private final TextView rightText;
    private final ImageView rightImage;
    private OnViewClickListener listener;

    public TitlebarView(Context context) {
        this(context, null);
    }

    public TitlebarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitlebarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 48dp matches the 48dp square icon slots at either end.
        setMinimumHeight(dp(48));
        int pad = dp(12);

        leftImage = new ImageView(context);
        leftImage.setPadding(pad, pad, pad, pad);
        leftImage.setImageResource(com.obvetor.zhongfuwallet.R.drawable.back_icon); // the back icon until a screen gives its own
        LayoutParams leftParams = new LayoutParams(dp(48), dp(48));
        leftParams.addRule(ALIGN_PARENT_START);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftImage, leftParams);

        titleText = new TextView(context);
        titleText.setTextColor(Color.BLACK);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleText.setSingleLine(true);
        titleText.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        // Equal 56dp margins keep the title clear of the 48dp icons at either end while it stays
        // centred in the bar.
        titleParams.setMargins(dp(56), 0, dp(56), 0);
        addView(titleText, titleParams);

        rightText = new TextView(context);
        rightText.setTextColor(Color.BLACK);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightText.setGravity(Gravity.CENTER);
        rightText.setPadding(pad, 0, pad, 0);
        // Hidden until setRightText or setRightVisible shows it.
        rightText.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        rightParams.addRule(ALIGN_PARENT_END);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightText, rightParams);

        rightImage = new ImageView(context);
        rightImage.setPadding(pad, pad, pad, pad);
        rightImage.setVisibility(GONE);
        LayoutParams rightImageParams = new LayoutParams(dp(48), dp(48));
        rightImageParams.addRule(ALIGN_PARENT_END);
        rightImageParams.addRule(CENTER_VERTICAL);
        addView(rightImage, rightImageParams);

        // The listener is read at click time, so one set later still receives clicks. With none
        // set, clicks do nothing.
        leftImage.setOnClickListener(v -> {
            if (listener != null) listener.onLeftClick();
        });
        // Text and icon share one listener, so either one reports onRightClick.
        OnClickListener right = v -> {
            if (listener != null) listener.onRightClick();
        };
        rightText.setOnClickListener(right);
        rightImage.setOnClickListener(right);
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 12dp at density 1.3 is 15.6, plus 0.5 gives 16.1, which the
        // cast drops to 16.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The listener may also hand a view to show on the right, in place of the right text. */
    public void setOnViewClick(OnViewClickListener listener) {
        this.listener = listener;
        // Only a View with no parent is added, so setting the same listener again does not add its
        // view twice. Anything else returned is ignored, and the listener is stored either way.
        Object extra = listener == null ? null : listener.getExtraView();
        if (extra instanceof View && ((View) extra).getParent() == null) {
            rightText.setVisibility(GONE);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(ALIGN_PARENT_END);
            params.addRule(CENTER_VERTICAL);
            // Added last, it sits above the right text and icon in the same end slot.
            addView((View) extra, params);
        }
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /** Size in sp. */
    public void setTitleSize(int size) {
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setTitleColor(int color) {
        titleText.setTextColor(color);
    }

    public void setLeftDrawable(int resId) {
        leftImage.setImageResource(resId);
    }

    public void setRightText(String text) {
        rightText.setText(text);
        // Null or empty text hides the text view, and the icon is hidden either way.
        rightText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        rightImage.setVisibility(GONE);
    }

    /** Size in sp. */
    public void setRightTextSize(int size) {
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setRightTextColor(int color) {
        rightText.setTextColor(color);
    }

    /** An icon on the right, in place of the right text. */
    public void setRightDrawable(int resId) {
        rightImage.setImageResource(resId);
        // Showing one right view always hides the other, so text and icon never overlap in the end
        // slot.
        rightImage.setVisibility(VISIBLE);
        rightText.setVisibility(GONE);
    }

    /** Shows or hides the right part, text or icon. */
    public void setRightVisible(boolean visible) {
        // Chooses the icon when the image view holds a drawable, and the text otherwise.
        boolean icon = rightImage.getDrawable() != null;
        rightText.setVisibility(visible && !icon ? VISIBLE : GONE);
        rightImage.setVisibility(visible && icon ? VISIBLE : GONE);
    }

    public interface OnViewClickListener {
        /**
         * Called from the left icon's click.
         */
        void onLeftClick();

        /** Screens without a right part need not handle it. */
        default void onRightClick() {
        }

        /** A view for the right end of the bar, or null for none. */
        default Object getExtraView() {
            return null;
        }
    }
}
