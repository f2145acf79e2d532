/*
 * Draws one rounded dot per adapter page, centred in the view. A page-change listener keeps it in
 * step with the pager, moving the highlight and redrawing.
 */
package com.obvetor.zhongfuwallet.widget.viewpage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots under a ViewPager, one per page, the current page's dot filled and wider.
 */
public class BannerIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int selected;
    private final float dot;
    private final float gap;

    public BannerIndicator(Context context) {
        this(context, null);
    }

    public BannerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Dot height and gap are both 6dp, which is 18px each at density 3.
        dot = 6 * density;
        gap = 6 * density;
    }

    public void setUpWidthViewPager(ViewPager viewPager) {
        // The page count is read only here, so the pager needs its adapter before this call.
        count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        selected = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected = position;
                invalidate();
            }
        });
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Twice the dot height leaves room above and below the dots.
        int height = (int) (dot * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // One page or none draws nothing.
        if (count <= 1) return;
        // The extra dot pays for the selected dot's doubled width. With 3 pages, 6dp dots and 6dp
        // gaps, the total is 18 + 12 + 6 = 36dp.
        float total = count * dot + (count - 1) * gap + dot;
        float x = (getWidth() - total) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            boolean current = i == selected;
            float w = current ? dot * 2 : dot;
            paint.setColor(current ? Color.parseColor("#FF6B00") : Color.parseColor("#D8D8D8"));
            // A corner radius of half the dot height makes the ends fully round.
            canvas.drawRoundRect(x, cy - dot / 2, x + w, cy + dot / 2, dot / 2, dot / 2, paint);
            x += w + gap;
        }
    }
}
