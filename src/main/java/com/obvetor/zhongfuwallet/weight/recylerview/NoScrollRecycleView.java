/*
 * A RecyclerView measured to the height of all its rows, with nested scrolling off.
 */
package com.obvetor.zhongfuwallet.weight.recylerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that is as tall as all its rows and does not scroll, for lists inside a dialog
 * or a scrolling page.
 */
public class NoScrollRecycleView extends RecyclerView {

    public NoScrollRecycleView(Context context) {
        super(context);
        // With nested scrolling off, its scrolls are not shared with an enclosing scrolling
        // parent.
        setNestedScrollingEnabled(false);
    }

    public NoScrollRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec holds. Given AT_MOST with it,
        // the layout manager lays out every row and the view takes their total height.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
