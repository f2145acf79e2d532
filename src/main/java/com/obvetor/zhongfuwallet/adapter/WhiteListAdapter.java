/*
 * Lists whitelist merchants from WhiteMangerModel as cards with a check icon, merchant name,
 * merchant id and creation time, and passes taps to a WhiteItemActionListener with the merchant
 * id. bindItem sets the card margins, fills the texts and attaches the click handler; the setters
 * for checkable and swipeEnabled store the flag and rebind every row. Rows come from the items
 * list of BaseRecyclerAdapter2 and use adapter_white_list_layout.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.mypermission.model.WhiteMangerModel;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.util.DensityUtils;

public class WhiteListAdapter extends BaseRecyclerAdapter2<WhiteMangerModel> {

    Context context;
    boolean checkable;
    boolean swipeEnabled = true;

    private WhiteItemActionListener itemActionListener;

    public WhiteListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Does nothing without a listener; otherwise passes the merchant id and the position captured
     * at bind time.
     */
    private void onItemClick(WhiteMangerModel juniorListModel, int position, View view) {
        if (itemActionListener != null) {
            itemActionListener.onItemAction(view, juniorListModel.getMerId(), position);
        }
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        ImageView ivCheck = holder.findView(R.id.iv_check);
        TextView merName = holder.findView(R.id.mer_name);
        TextView merId = holder.findView(R.id.mer_id);
        TextView createTime = holder.findView(R.id.create_time);

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.findView(R.id.card).getLayoutParams();

        // 12 sets left and right, 16 the first row's top and 6 every bottom; because later rows
        // have top 0, position 0 sits 16 below the list top and later cards are 6 apart.
        int margin12 = DensityUtils.dp2px(context, 12);
        int margin16 = DensityUtils.dp2px(context, 16);
        int margin6 = DensityUtils.dp2px(context, 6);
        if (position == 0) {
            lp.setMargins(margin12, margin16, margin12, margin6); // 左、上、右、下

        } else {
            lp.setMargins(margin12, 0, margin12, margin6);
        }

        WhiteMangerModel bean = this.items.get(position);
        // The check image follows each model's isCheck on every bind, whatever the checkable flag
        // holds.
        ivCheck.setImageResource(bean.isCheck() ? R.mipmap.blue_selector_button_sel : R.mipmap.blue_selector_button_nor);
        // Each text is set only when non-empty; an empty or null value leaves the view's current
        // text in place.
        if (!TextUtils.isEmpty(bean.getMerName())) {
            merName.setText(bean.getMerName());
        }

        if (!TextUtils.isEmpty(bean.getMerId())) {
            merId.setText(bean.getMerId());
        }

        if (!TextUtils.isEmpty(bean.getCreateTime())) {
            createTime.setText(bean.getCreateTime());
        }

        holder.findView(R.id.item_layout).setOnClickListener(v -> onItemClick(bean, position, v));
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
        notifyDataSetChanged();
    }

    public void setSwipeEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
        notifyDataSetChanged();
    }

    public void setItemActionListener(WhiteItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }


    @Override
    public int getLayoutId() {
        return R.layout.adapter_white_list_layout;
    }


    public interface WhiteItemActionListener {
        void onItemAction(View view, String id, int position);
    }


}
