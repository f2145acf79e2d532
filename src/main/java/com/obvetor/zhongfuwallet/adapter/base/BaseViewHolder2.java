/*
 * View holder that caches findViewById results per id in a SparseArray, so later binds of a
 * recycled holder skip the view tree search.
 */
package com.obvetor.zhongfuwallet.adapter.base;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder2 extends RecyclerView.ViewHolder {
    private SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder2(View itemView) {
        super(itemView);
    }


    public <T extends View> T findView(int id) {
        View view = views.get(id);
        // An id that is not in the row caches null, so the lookup repeats on every call. A wrong T
        // fails with ClassCastException at the caller's assignment.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }
}
