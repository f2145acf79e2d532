package com.obvetor.zhongfuwallet.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfuwallet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SwipeMenuViewTest {

    private static void drag(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, toX, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, toX, 50, 0));
    }

    @Test
    public void swipingARowPastHalfItsMenuOpensItAndAShortSwipeClosesIt() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        SwipeMenuView row = (SwipeMenuView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_whitelist_layout, parent, false);
        // The adapter sets the row's margins through RecyclerView.LayoutParams.
        RecyclerView.LayoutParams content = (RecyclerView.LayoutParams) row.findViewById(R.id.rlParent).getLayoutParams();
        content.setMargins(24, 0, 24, 0);
        row.setIos(true).setLeftSwipe(true);
        row.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, 1000, row.getMeasuredHeight());
        View menu = row.findViewById(R.id.tvAction);
        assertEquals(1000, menu.getLeft());

        drag(row, 900, 900 - menu.getWidth());
        assertTrue(row.isOpen());
        assertEquals(menu.getWidth(), row.getScrollX());

        row.quickClose();
        drag(row, 900, 900 - menu.getWidth() / 4f);
        assertFalse(row.isOpen());

        row.setSwipeEnable(false);
        drag(row, 900, 100);
        assertFalse(row.isOpen());
    }
}
