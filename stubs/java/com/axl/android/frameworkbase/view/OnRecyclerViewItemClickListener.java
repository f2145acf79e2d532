// Stand-in for com.axl.android.frameworkbase.view.OnRecyclerViewItemClickListener (private framework,
// served by no registry).
package com.axl.android.frameworkbase.view;

import android.view.View;

public interface OnRecyclerViewItemClickListener<T> {
    void onItemClick(View view, T item, int position);
}
