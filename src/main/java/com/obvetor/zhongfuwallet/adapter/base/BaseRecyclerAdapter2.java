/*
 * Base RecyclerView adapter that owns the item list: subclasses supply a layout id and bindItem,
 * while the base class inflates rows into BaseViewHolder2 instances. A full bind goes to bindItem
 * and a bind with payloads goes to onPartialBind. addAll, clear and replaceAll2 change the list
 * and send the matching notification.
 */
package com.obvetor.zhongfuwallet.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseRecyclerAdapter2<T> extends RecyclerView.Adapter<BaseViewHolder2> {
    protected List<T> items = new ArrayList<>();
    protected Context context;
    /**
     * Fetched once in the constructor and reused for every row inflation.
     */
    private LayoutInflater inflater;

    public BaseRecyclerAdapter2(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Notifies only the appended range, starting at the old size: with 5 items, adding 3 calls
     * notifyItemRangeInserted(5, 3). An empty collection makes addAll return false, so no
     * notification is sent, and a null collection throws NullPointerException.
     */
    public void addAll(Collection<T> items) {
        int count = this.items.size();
        if (this.items.addAll(items)) {
            notifyItemRangeInserted(count, items.size());
        }
    }

    /**
     * Returns the backing list itself, so changes made through it send no notifications to the
     * RecyclerView.
     */
    public List<T> getItems() {
        return items;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder2 holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder2 holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind through bindItem.
        if (payloads.isEmpty()) {
            this.onBindViewHolder(holder, position);
        } else {
            onPartialBind(holder, position, payloads);
        }
    }

    /**
     * The default ignores payloads, so a partial update leaves the row unchanged unless a subclass
     * overrides this.
     */
    public void onPartialBind(BaseViewHolder2 holder, int position, List<Object> payloads) {

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout's root params are resolved.
        View itemView = inflater.inflate(getLayoutId(), parent, false);
        return new BaseViewHolder2(itemView);
    }

    public abstract void bindItem(BaseViewHolder2 holder, int position);

    public abstract int getLayoutId();

    public void replaceAll2(Collection<T> items) {
        this.items.clear(); //清空当前的数据
        this.items.addAll(items);//添加新数据
        notifyDataSetChanged();
    }

}
