/*
 * Moves its content with scrollTo instead of moving children. The menu buttons are laid out
 * outside the row's bounds, and a positive scroll (left swipe) or a negative scroll reveals them.
 * onInterceptTouchEvent decides whether a gesture is a horizontal drag; onTouchEvent then follows
 * the finger and snaps on release. A static openView, shared by all rows, tracks the open row so
 * that others can close it.
 */
package com.obvetor.zhongfuwallet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row whose first child is the content and whose other children are menu buttons kept
 * beside it (right of it with left swipe, left of it otherwise). Dragging sideways reveals the
 * menu; on release it opens fully when dragged past half the menu, else closes. In iOS mode only
 * one row is open at a time, and a touch on an open row's content closes it instead of clicking.
 * Its children get RecyclerView.LayoutParams, so a list adapter can set the content's margins as it
 * would a plain row's.
 */
public class SwipeMenuView extends ViewGroup {
    /**
     * Shared by every instance. open sets it; quickClose or detaching clears it, but only when it
     * points at that same row, so a detached row is not kept.
     */
    private static SwipeMenuView openView;
    private boolean swipeEnable = true;
    private boolean ios = true;
    private boolean leftSwipe = true;
    private int menuWidth;
    /**
     * Set on the down event by whichever touch method sees it. downX is the start for the slop
     * check and lastX is the previous point for drag deltas.
     */
    private float downX, lastX;
    private final int touchSlop;

    public SwipeMenuView(Context context) {
        this(context, null);
    }

    public SwipeMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuView setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        if (!swipeEnable) quickClose();
        return this;
    }

    public SwipeMenuView setIos(boolean ios) {
        this.ios = ios;
        return this;
    }

    public SwipeMenuView setLeftSwipe(boolean leftSwipe) {
        this.leftSwipe = leftSwipe;
        return this;
    }

    /**
     * Any non-zero scroll counts, so a half-dragged row also reads as open.
     */
    public boolean isOpen() {
        return getScrollX() != 0;
    }

    public void quickClose() {
        scrollTo(0, 0);
        if (openView == this) openView = null;
    }

    private void open() {
        // Only in ios mode is another open row closed. Otherwise several rows can stay open, and
        // openView still moves to this one.
        if (ios && openView != null && openView != this) openView.quickClose();
        scrollTo(leftSwipe ? menuWidth : -menuWidth, 0);
        openView = this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // The content gets the row's width as an exact spec, and measureChildWithMargins takes
            // the child's margins off it. Menu children get at most that width, and each adds its
            // width plus its horizontal margins to menuWidth.
            if (i == 0) {
                measureChildWithMargins(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), 0, heightMeasureSpec, 0);
            } else {
                measureChildWithMargins(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), 0, heightMeasureSpec, 0);
                menuWidth += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        // resolveSize keeps the tallest child plus padding within what the parent allows.
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        // Menu buttons fill the row's height beside the content.
        View content = getChildAt(0);
        if (content == null) return;
        int rowHeight = content.getMeasuredHeight();
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // A second pass forces each visible menu child to its first measured width and the
            // content's height, so the buttons match the row.
            child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        View content = getChildAt(0);
        if (content == null) return;
        MarginLayoutParams clp = (MarginLayoutParams) content.getLayoutParams();
        int contentTop = top + clp.topMargin;
        content.layout(clp.leftMargin, contentTop, clp.leftMargin + content.getMeasuredWidth(), contentTop + content.getMeasuredHeight());
        // Menu children start just past the content's right margin and stack rightward, or end at
        // its left margin and stack leftward. Either way they sit outside the row until scrolled
        // in.
        int right = clp.leftMargin + content.getMeasuredWidth() + clp.rightMargin;
        int left = clp.leftMargin;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth();
            if (leftSwipe) {
                child.layout(right, contentTop, right + w, contentTop + child.getMeasuredHeight());
                right += w;
            } else {
                child.layout(left - w, contentTop, left, contentTop + child.getMeasuredHeight());
                left -= w;
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new RecyclerView.LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Margins are copied when the incoming params carry them. checkLayoutParams accepts only
        // RecyclerView.LayoutParams, so other params are converted here, which keeps the
        // MarginLayoutParams casts in measuring and layout valid.
        return p instanceof MarginLayoutParams ? new RecyclerView.LayoutParams((MarginLayoutParams) p) : new RecyclerView.LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof RecyclerView.LayoutParams;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnable) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                // In ios mode a new touch closes any other open row at once, before it is known
                // whether the gesture is a drag.
                if (ios && openView != null && openView != this) {
                    openView.quickClose();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance counts. Past the slop the row takes the gesture and
                // stops the parent from intercepting. lastX still holds the down point, so the
                // first drag step in onTouchEvent covers all movement made before the intercept.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            // With a left swipe, the open menu covers the rightmost menuWidth pixels, so the
            // content lies left of getWidth() - menuWidth. With width 1080 and a 300 menu, a tap
            // at x < 780 closes the row. Returning true sends the child a cancel, so its click
            // does not fire.
            case MotionEvent.ACTION_UP:
                // A tap on the content of an open row only closes it.
                if (ios && isOpen() && (leftSwipe ? ev.getX() < getWidth() - menuWidth : ev.getX() > menuWidth)) {
                    quickClose();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnable) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                // Returning true keeps the gesture when no child took the down event.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging left gives a positive dx and raises the scroll, which is clamped to the
                // menu. With a 300 menu and scroll 280, a 40px drag left gives 320, held at 300.
                float dx = lastX - ev.getX();
                lastX = ev.getX();
                int x = (int) (getScrollX() + dx);
                x = leftSwipe ? Math.max(0, Math.min(menuWidth, x)) : Math.min(0, Math.max(-menuWidth, x));
                scrollTo(x, 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Integer halving: a 301px menu opens once the scroll passes 150.
                if (Math.abs(getScrollX()) > menuWidth / 2) open();
                else quickClose();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (openView == this) openView = null;
        super.onDetachedFromWindow();
    }
}
