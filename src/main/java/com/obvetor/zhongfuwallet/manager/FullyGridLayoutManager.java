/*
 * Makes a RecyclerView grid report a size that fits all its rows or columns rather than the space
 * it is offered. onMeasure walks every adapter position and has measureScrapChild measure a
 * recycler view into the shared mMeasuredDimension buffer. It adds one item size per row
 * (vertical) or per column (horizontal), and takes the first item's size for the other axis. An
 * EXACTLY spec on either axis overrides the computed value.
 */
package com.obvetor.zhongfuwallet.manager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FullyGridLayoutManager extends GridLayoutManager {
    /**
     * Output buffer shared across calls: index 0 holds a width and index 1 a height, both
     * including the view's margins. When a measurement is skipped or throws, the previous values
     * stay in place and are added again by onMeasure.
     */
    private int[] mMeasuredDimension = new int[2];
    final RecyclerView.State mAdapterState = new RecyclerView.State();

    public FullyGridLayoutManager(Context context, int spanCount,
                                  int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);

    }

    /**
     * Measures the view the recycler supplies for adapter position 0 against the given specs,
     * after deducting this manager's padding, and writes the margin-inclusive size into
     * measuredDimension. Nothing is written when position is not below getItemCount().
     */
    private void measureScrapChild(RecyclerView.Recycler recycler, int position, int widthSpec,
                                   int heightSpec, int[] measuredDimension) {
        // The position is checked against the adapter's real item count.
        boolean isValid = position < getItemCount();

        if (isValid) {
            try {
                View view = recycler.getViewForPosition(0);
                if (view != null) {
                    final RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();

                    final int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                            getPaddingLeft() + getPaddingRight(), p.width);
                    final int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                            getPaddingTop() + getPaddingBottom(), p.height);

                    view.measure(childWidthSpec, childHeightSpec);
                    measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                    // Hands the measured view back to the recycler so the later layout pass can
                    // reuse it.
                    recycler.recycleView(view);
                }
            } catch (Exception e) {
                // A failure is only printed, and the buffer keeps whatever it held before.
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {

        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        int count = getItemCount();
        int span = getSpanCount();
        for (int i = 0; i < count; i++) {
            measureScrapChild(recycler, i,
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    mMeasuredDimension);
            if (getOrientation() == GridLayoutManager.HORIZONTAL){
                // Only the first item of each span group adds to the total, so the sum counts rows
                // or columns rather than items: with 7 items and span 3, indices 0, 3 and 6 add,
                // giving three item sizes.
                if (i % span == 0){
                    width = width + mMeasuredDimension[0];
                }
                if (i == 0){
                    height = mMeasuredDimension[1];
                }
            } else {
                if (i % span == 0){
                    height = height + mMeasuredDimension[1];
                }
                if (i == 0){
                    width = mMeasuredDimension[0];
                }
            }
        }
        // A fixed parent size wins over the content size, on each axis separately.
        if (widthMode == View.MeasureSpec.EXACTLY){
            width = widthSize;
        }
        if (heightMode == View.MeasureSpec.EXACTLY){
            height = heightSize;
        }
        setMeasuredDimension(width, height);
    }
  }
