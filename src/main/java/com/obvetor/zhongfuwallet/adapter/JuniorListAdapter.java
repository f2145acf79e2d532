/*
 * Renders JuniorListModel rows as swipeable cards with an avatar, name, phone, an optional check
 * icon and a delete image. Rows come from the items list of BaseRecyclerAdapter2 and use
 * adapter_junior_list_layout, whose root is cast to SwipeMenuView on every bind. Two adapter-wide
 * flags, checkable and swipeEnabled, apply to every row, and their setters rebind the whole list.
 * Taps on a row and on its delete image go to the single ItemActionListener, carrying the position
 * captured at bind time.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.mypermission.model.JuniorListModel;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.util.DensityUtils;
import com.obvetor.zhongfuwallet.util.GlideUtils;
import com.obvetor.zhongfuwallet.view.SwipeMenuView;

public class JuniorListAdapter extends BaseRecyclerAdapter2<JuniorListModel> {

    Context context;
    /**
     * When true every row shows its check icon; the selected or plain image comes from each
     * model's isCheck.
     */
    boolean checkable;
    /**
     * Swipe is on until setSwipeEnabled(false) is called.
     */
    boolean swipeEnabled = true;

    private ItemActionListener itemActionListener;

    public JuniorListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Does nothing when no listener is set; otherwise reports the copartner id rather than the
     * model, together with the position.
     */
    private void onItemClick(JuniorListModel juniorListModel, int position, View view) {
        if (itemActionListener != null) {
            itemActionListener.onItemAction(view, juniorListModel.getCopartnerId(), position);
        }
    }

    private void onDeleteClick(int position, View view) {
        if (itemActionListener != null) {
            itemActionListener.onItemDelete(position);
        }
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        ImageView headIcon = holder.findView(R.id.head_icon);
        ImageView deleteImage = holder.findView(R.id.delete_image);

        ImageView ivCheck = holder.findView(R.id.iv_check);
        ivCheck.setVisibility(checkable ? View.VISIBLE : View.GONE);


        ((SwipeMenuView) holder.itemView).setIos(true).setLeftSwipe(true);


        ((SwipeMenuView) holder.itemView).setSwipeEnable(swipeEnabled);


        // The cast holds only if the card view is the row root added to the RecyclerView; any
        // other parent type throws ClassCastException.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.findView(R.id.card).getLayoutParams();

        // Left and right use the 12 value, the first row gets a 12 top margin and every row a 6
        // bottom margin; since later rows have top 0, position 0 starts 12 below the list top and
        // consecutive cards are 6 apart.
        int margin16 = DensityUtils.dp2px(context, 12);
        int margin25 = DensityUtils.dp2px(context, 12);
        int margin12 = DensityUtils.dp2px(context, 6);
        if (position == 0) {
            lp.setMargins(margin16, margin25, margin16, margin12); // 左、上、右、下

        } else {
            lp.setMargins(margin16, 0, margin16, margin12);
        }

        JuniorListModel bean = this.items.get(position);
        ivCheck.setImageResource(bean.isCheck() ? R.mipmap.blue_selector_button_sel : R.mipmap.blue_selector_button_nor);
        TextView name = holder.findView(R.id.junior_name);
        TextView phone = holder.findView(R.id.phone);
        name.setText(bean.getCopartnerName());
        phone.setText(TextUtils.isEmpty(bean.getMobile()) ? "-" : bean.getMobile());
        // The cast needs the adapter to be built with an Activity context; any other Context
        // throws ClassCastException here.
        GlideUtils.loadWithPlaceholder((Activity) context, bean.getHeadIcon(), headIcon, R.mipmap.default_touxiang_head);

        // Both listeners are set again on each bind so a recycled holder reports the row it now
        // shows.
        holder.findView(R.id.item_layout).setOnClickListener(v -> onItemClick(bean, position, v));
        deleteImage.setOnClickListener(v -> onDeleteClick(position, v));
    }

    /**
     * Rebinds every row so the check icons appear or disappear at once.
     */
    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
        notifyDataSetChanged();
    }

    public void setSwipeEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
        notifyDataSetChanged();
    }

    public void setItemActionListener(ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }


    @Override
    public int getLayoutId() {
        return R.layout.adapter_junior_list_layout;
    }


    public interface ItemActionListener {
        void onItemAction(View view, String id, int position);

        void onItemDelete(int position);
    }


}
