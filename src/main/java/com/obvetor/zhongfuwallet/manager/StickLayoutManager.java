/*
 * Shows or hides a separate sticky view over a vertical list, depending on whether the item at
 * stickyPosition has begun to scroll out past the top. The check runs after each completed layout
 * and after each scroll that actually moves the list. Visibility changes are posted to the sticky
 * view instead of being applied inside the layout or scroll call. Nothing is shown or hidden until
 * attachStickyView supplies a non-null view.
 */
package com.obvetor.zhongfuwallet.manager;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class StickLayoutManager extends LinearLayoutManager {

    /**
     * -1 means no sticky item; in that case any scroll hides the sticky view.
     */
    private int stickyPosition = -1;
    private View stickyView;

    public StickLayoutManager(Context context) {
        super(context);
    }

    public StickLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Hides while the sticky item is still below the first visible row and shows once it is above
     * it. When it is the first visible row, shows only if its top edge is above the list's top.
     * For stickyPosition 5: first visible 3 hides; first visible 5 with top -12 shows; top 0
     * hides; first visible 6 shows.
     */
    private void updateStickyVisibility() {
        if (findFirstVisibleItemPosition() < stickyPosition) {
            hideSticky();
        } else {
            if (findFirstVisibleItemPosition() == stickyPosition) {
                View view = findViewByPosition(stickyPosition);
                if (view != null) {
                    if (view.getTop() < 0) {
                        showSticky();
                    } else {
                        hideSticky();
                    }
                } else {
                    hideSticky();
                }
            } else {
                showSticky();
            }
        }
    }

    private void hideSticky() {
        // The visibility check skips posting when the view already has the target state.
        if (stickyView != null && stickyView.getVisibility() != View.GONE) {
            stickyView.post(new Runnable() {
                @Override
                public void run() {
                    stickyView.setVisibility(View.GONE);
                }
            });
        }
    }

    private void showSticky() {
        if (stickyView != null && stickyView.getVisibility() != View.VISIBLE) {
            stickyView.post(new Runnable() {
                @Override
                public void run() {
                    stickyView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    public void setStickyPosition(int stickyPosition) {
        this.stickyPosition = stickyPosition;
    }

    public void attachStickyView(View stickyView, int stickyViewElevation) {
        this.stickyView = stickyView;
        // Elevation is applied only on API 21 and up and only for a positive value; the view is
        // stored first regardless, even when it is null.
        if (stickyView != null && stickyViewElevation > 0 && Build.VERSION.SDK_INT >= 21) {
            // The tag marks a view as already raised, so a view that carries any tag, including
            // one set elsewhere, is left unchanged.
            if (stickyView.getTag() != null) {
                return;
            }
            stickyView.setTag(true);
            stickyView.animate().z(stickyViewElevation);
        }
    }

    /**
     * Re-evaluates after every layout, such as one triggered by an adapter change, not only on
     * scroll.
     */
    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        updateStickyVisibility();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        // A zero result, as at either end of the list, leaves visibility untouched.
        if (Math.abs(scrolled) > 0) {
            if (stickyPosition == -1) {
                hideSticky();
            } else {
                updateStickyVisibility();
            }
        }
        return scrolled;
    }
}
