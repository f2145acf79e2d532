// Stand-in for LRecyclerView's LRecyclerViewAdapter (com.github.jdsjlzx, not served): wraps the list's own
// adapter and puts the refresh header row, the added header views and the load-more footer row around its rows.
package com.github.jdsjlzx.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    private static final int TYPE_HEADER = 10002;

    private final RecyclerView.Adapter innerAdapter;
    private final List<View> headerViews = new ArrayList<>();
    private View refreshHeader;
    private View footer;

    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
        // Every change in the inner adapter is passed on as a full data-set change, so rows never
        // animate. The library passes on the changed range instead, moved down by the header rows.
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    /** Called by LRecyclerView.setAdapter: its refresh header and load-more footer rows. */
    void setSpecialViews(View refreshHeader, View footer) {
        this.refreshHeader = refreshHeader;
        this.footer = footer;
        notifyDataSetChanged();
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyDataSetChanged();
    }

    private int headerCount() {
        return (refreshHeader != null ? 1 : 0) + headerViews.size();
    }

    @Override
    public int getItemCount() {
        return headerCount() + innerAdapter.getItemCount() + (footer != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (refreshHeader != null && position == 0) return TYPE_REFRESH_HEADER;
        int inner = position - headerCount();
        if (inner < 0) return TYPE_HEADER + position - (refreshHeader != null ? 1 : 0);
        if (inner >= innerAdapter.getItemCount()) return TYPE_FOOTER;
        return innerAdapter.getItemViewType(inner);
    }

    private static boolean isSpecial(int viewType) {
        return viewType >= TYPE_REFRESH_HEADER && viewType < TYPE_HEADER + 1000;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (!isSpecial(viewType)) return innerAdapter.onCreateViewHolder(parent, viewType);
        View view = viewType == TYPE_REFRESH_HEADER ? refreshHeader
                : viewType == TYPE_FOOTER ? footer : headerViews.get(viewType - TYPE_HEADER);
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!isSpecial(holder.getItemViewType())) innerAdapter.onBindViewHolder(holder, position - headerCount());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (!isSpecial(holder.getItemViewType())) innerAdapter.onBindViewHolder(holder, position - headerCount(), payloads);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (!isSpecial(holder.getItemViewType())) innerAdapter.onViewRecycled(holder);
    }
}
