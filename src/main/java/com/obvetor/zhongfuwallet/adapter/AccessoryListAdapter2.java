/*
 * Binds accessory-list rows of type RowsBean into item_accessory_list rows, showing the real name
 * with the recommend code, the account and the creation time. A tap on a row goes to an optional
 * AccessoryItemClickListener with the row's id and position. BaseRecyclerAdapter2 supplies items
 * and the layout hookup; bindItem fills each row and onRowClicked passes taps on.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.accessory.model.GAcessoryListModel;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.util.DensityUtils;

public class AccessoryListAdapter2 extends BaseRecyclerAdapter2<GAcessoryListModel.DataBean.RowsBean> {

    Context context;
    /**
     * Stays null until setOnItemClickListener is called, and taps are ignored while it is null.
     */
    private AccessoryItemClickListener listener;
    public AccessoryListAdapter2(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int positon) {
        final GAcessoryListModel.DataBean.RowsBean item = items.get(positon);
        LinearLayout ll_main = holder.findView(R.id.ll_main);
        // The cast assumes ll_main is the row root attached to the RecyclerView, and its margins
        // are changed in place on the existing params object.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) ll_main.getLayoutParams();
        int leftParams = DensityUtils.dp2px(context, 12);
        // Only position 0 gets a 16dp top margin. Every other row gets a zero top margin, so a
        // view recycled from the first row loses the gap. Every row gets 12dp sides.
        if (positon == 0) {
            params.setMargins(leftParams, DensityUtils.dp2px(context, 16), leftParams, 0);
        } else {
            params.setMargins(leftParams, 0, leftParams, 0);
        }

        TextView code = holder.findView(R.id.code);
        // Two tab characters separate the real name from the recommend code inside one TextView.
        code.setText(item.getRealName()+"\t\t"+item.getRecommendCode());

        TextView content = holder.findView(R.id.account);
        content.setText(item.getAccount());

        TextView time = holder.findView(com.obvetor.zhongfuwallet.R.id.time);
        time.setText(item.getCreateTime());
        // The lambda captures this bind's item and position, so a tap reports the values from the
        // latest bind of that view.
        holder.findView(R.id.ll_main).setOnClickListener(v -> onRowClicked(item, positon, v));
    }
    @Override
    public int getLayoutId() {
        return R.layout.item_accessory_list;
    }

    public void setOnItemClickListener(AccessoryItemClickListener listener) {
        this.listener = listener;
    }

    public interface AccessoryItemClickListener {
        void onItemClick(View view, String code, int position);
    }

    /**
     * Does nothing without a listener; otherwise it passes the bean's id as the listener's code
     * argument.
     */
    private void onRowClicked(GAcessoryListModel.DataBean.RowsBean bean, int positon, View view) {

        if(listener != null){
            listener.onItemClick(view, bean.getId(), positon);
        }
    }
}
