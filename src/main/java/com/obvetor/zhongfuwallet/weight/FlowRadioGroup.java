/*
 * Lays out radio buttons left to right and wraps them onto a new row when the next one would pass
 * the right padding, like a flow layout. onMeasure sizes every child with the group's own specs,
 * then groups the children into rows to find the widest row and the sum of the row heights.
 * onLayout repeats the same wrapping test against the final width and places each child. Both
 * passes cast child params to MarginLayoutParams and count margins in each child's footprint, so
 * the two tests must stay in step or children would land in rows that were never measured.
 */
package com.obvetor.zhongfuwallet.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/**
 * 可换行的流式布局
 */
public class FlowRadioGroup extends RadioGroup {

    public FlowRadioGroup(Context context) {
        super(context);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int left = getPaddingLeft();//左边可用位置
        int top = getPaddingTop();//上边可用位置
        int height = 0;//记录当前行的最大高度

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;

            // Wraps when the child's right edge plus the right padding would pass the group's
            // width; e.g. width 300, padding 10 and children 100 wide with margins: the third
            // child gives 210+100+10=320, so it starts row two.
            if (left + childWidth + getPaddingRight() > r - l) {//换行
                left = getPaddingLeft();
                // The row just finished adds its tallest child to top, and the wrapping child's
                // height becomes the new row's starting height.
                top += height;
                height = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            } else
                height = Math.max(height, child.getMeasuredHeight() + params.bottomMargin + params.topMargin);

            left += params.leftMargin;
            child.layout(left,
                    top + params.topMargin,
                    left + child.getMeasuredWidth(),
                    top + params.topMargin + child.getMeasuredHeight());
            left += params.rightMargin + child.getMeasuredWidth();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int w_measureMode = MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int h_measureMode = MeasureSpec.getMode(heightMeasureSpec);

        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int childCount = getChildCount();
        int maxLineWidth = 0;
        int maxLineHeight = 0;
        int lineHeight = 0;
        int lineWidth = 0;

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            // Same test as in onLayout, but lineWidth excludes padding, so both paddings are added
            // here; an oversize first child only starts a row, since the empty row before it adds
            // zero height.
            if (lineWidth + childWidth + getPaddingLeft() + getPaddingRight() > width) {
                maxLineWidth = Math.max(lineWidth, maxLineWidth);
                lineWidth = childWidth;
                maxLineHeight += lineHeight;
                lineHeight = child.getMeasuredHeight() + params.bottomMargin + params.topMargin;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + params.bottomMargin + params.topMargin);
            }

            // The last row never triggers a wrap, so it is closed here; with no children the
            // measured size is padding only.
            if (i == childCount - 1) {
                maxLineWidth = Math.max(lineWidth, maxLineWidth);
                maxLineHeight += lineHeight;
            }
        }

        width = w_measureMode == MeasureSpec.EXACTLY ? width : maxLineWidth + getPaddingLeft() + getPaddingRight();
        height = h_measureMode == MeasureSpec.EXACTLY ? height : maxLineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }


}
