/*
 * A base adapter that keeps one row click listener for subclasses to invoke with the clicked view
 * and position.
 */
package com.obvetor.zhongfuwallet.weight.recylerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter that holds one row click listener for its subclasses to call.
 */
public abstract class BaseRecyclerAdapter2<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Stays null until a listener is set, so subclasses must check it before calling.
     */
    protected OnItemClickListener onItemClickListener;

    public void setOnItemClickedListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
