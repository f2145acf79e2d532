// Stand-in for LRecyclerView (com.github.jdsjlzx, not served): a RecyclerView with pull-to-refresh (a downward
// drag at the top, or refresh()) and load-more (when the last row shows after a scroll), with a plain text
// header and footer row that tell the state. No animations.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class LRecyclerView extends RecyclerView {

    public interface LScrollListener {
        void onScrollUp();

        void onScrollDown();

        void onScrolled(int distanceX, int distanceY);

        void onScrollStateChanged(int state);
    }

    private boolean pullRefreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingData;
    private boolean noMore;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private LScrollListener scrollListener;
    private final TextView refreshHeader;
    private final TextView footer;
    private String loadingHint = "正在加载...";
    private String noMoreHint = "已经全部加载完毕";
    private final String refreshHint = "正在刷新...";
    private int scrolledX;
    private int scrolledY;
    private float downY = -1;

    public LRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public LRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeader = stateRow(context);
        footer = stateRow(context);
    }

    private static TextView stateRow(Context context) {
        TextView row = new TextView(context);
        row.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return row;
    }

    /** Shows a state row with the text, or hides it (height 0) when text is null. */
    private static void showRow(TextView row, String text) {
        ViewGroup.LayoutParams lp = row.getLayoutParams();
        lp.height = text == null ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        row.setText(text == null ? "" : text);
        row.setLayoutParams(lp);
    }

    private void updateFooter() {
        showRow(footer, !loadMoreEnabled ? null : noMore ? noMoreHint : loadingData ? loadingHint : null);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof LRecyclerViewAdapter) {
            ((LRecyclerViewAdapter) adapter).setSpecialViews(refreshHeader, footer);
        }
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        if (!enabled) loadingData = false;
        updateFooter();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setLScrollListener(LScrollListener listener) {
        scrollListener = listener;
    }

    /**
     * Starts a refresh as a pull would: the header shows and OnRefreshListener.onRefresh runs. Ignored while one runs
     * (until refreshComplete), as the library does.
     */
    public void refresh() {
        if (refreshing || !pullRefreshEnabled || refreshListener == null) return;
        refreshing = true;
        loadingData = false;
        scrolledX = 0;
        scrolledY = 0;
        showRow(refreshHeader, refreshHint);
        updateFooter();
        scrollToPosition(0);
        refreshListener.onRefresh();
    }

    /** Ends the running refresh or load-more; pageSize is the size of the page just asked for. */
    public void refreshComplete(int pageSize) {
        refreshing = false;
        loadingData = false;
        showRow(refreshHeader, null);
        updateFooter();
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingData = false;
        updateFooter();
    }

    public void setRefreshProgressStyle(int style) {
        // one plain text header whatever the style
    }

    public void setLoadingMoreProgressStyle(int style) {
        // one plain text footer whatever the style
    }

    public void setArrowImageView(int drawableRes) {
        refreshHeader.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
    }

    /** Colours are colour resources. */
    public void setHeaderViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        refreshHeader.setTextColor(ContextCompat.getColor(getContext(), hintColor));
        refreshHeader.setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColor));
    }

    /** Colours are colour resources. */
    public void setFooterViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        footer.setTextColor(ContextCompat.getColor(getContext(), hintColor));
        footer.setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColor));
    }

    /** noNetwork is not shown: nothing reports a network error to the list. */
    public void setFooterViewHint(String loading, String noMore, String noNetwork) {
        loadingHint = loading;
        noMoreHint = noMore;
        updateFooter();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = atTop() ? ev.getRawY() : -1;
                break;
            case MotionEvent.ACTION_UP:
                float pull = 80 * getResources().getDisplayMetrics().density;
                if (downY >= 0 && !refreshing && atTop() && ev.getRawY() - downY > pull) refresh();
                downY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * At the top: the refresh header row (position 0, 0 px while hidden, so not counted by canScrollVertically) is
     * attached, or, with an adapter of no header, the first row is fully shown.
     */
    private boolean atTop() {
        if (refreshHeader.getParent() == this) return true;
        LayoutManager lm = getLayoutManager();
        if (lm instanceof LinearLayoutManager) return ((LinearLayoutManager) lm).findFirstCompletelyVisibleItemPosition() == 0;
        return !canScrollVertically(-1);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        scrolledX += dx;
        scrolledY += dy;
        if (scrollListener != null) {
            if (dy > 0) scrollListener.onScrollUp();
            else if (dy < 0) scrollListener.onScrollDown();
            scrollListener.onScrolled(scrolledX, scrolledY);
        }
        if (dy > 0) checkLoadMore();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (scrollListener != null) scrollListener.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) checkLoadMore();
    }

    /** Asks for the next page when the last row of the list (the one above the footer) is on screen. */
    private void checkLoadMore() {
        if (!loadMoreEnabled || loadMoreListener == null || loadingData || refreshing || noMore) return;
        LayoutManager lm = getLayoutManager();
        if (lm == null || lm.getItemCount() == 0) return;
        int last = -1;
        if (lm instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            for (int p : ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null)) last = Math.max(last, p);
        }
        int lastRow = lm.getItemCount() - 1 - (getAdapter() instanceof LRecyclerViewAdapter ? 1 : 0);
        if (last >= lastRow) {
            loadingData = true;
            updateFooter();
            loadMoreListener.onLoadMore();
        }
    }
}
