/*
 * Callback for a click on a view inside a RecyclerView item, given holder and position.
 */
package com.obvetor.zhongfuwallet.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemChildClickListener {
    /**
     * 子条目的点击事件监听
     */
    void onItemChildClick(RecyclerView.ViewHolder holder, int item_position, View view);

}
