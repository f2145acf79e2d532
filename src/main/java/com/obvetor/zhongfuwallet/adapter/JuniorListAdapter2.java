/*
 * Binds junior list entries into swipeable rows that show name, mobile ("-" when empty), creation
 * time and avatar, plus an optional selection icon and a left-swipe delete button. Taps on the row
 * and on the delete button go to an optional ItemActionListener with the row position, and a row
 * tap also carries the entry's rule id. The selectable and swipeEnabled flags apply to every row,
 * and each setter rebinds the whole list. Items come from the base adapter's list.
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

public class JuniorListAdapter2 extends BaseRecyclerAdapter2<JuniorListModel> {
    Context mContext;

    public JuniorListAdapter2(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Does nothing when no listener is set; the id passed on is the entry's rule id, not its
     * position.
     */
    private void dispatchItemClick(JuniorListModel juniorListModel, int i, View v) {
        if (listener != null) {
            listener.onItemClick(v, juniorListModel.getRuleId(), i);
        }
    }

    /**
     * Only the position reaches the listener, and nothing is removed from the list here, so any
     * removal and refresh is left to the listener.
     */
    private void dispatchItemDelete(int i, View v) {
        if (listener != null) {
            listener.onItemDelete(i);
        }
    }


    private ItemActionListener listener;

    public interface ItemActionListener {
        void onItemDelete(int position);

        void onItemClick(View view, String id, int position);
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        ImageView userIcon= holder.findView(R.id.ivUserAvatar3);
        TextView tvDel = holder.findView(R.id.tvDel);
        ImageView ivSelect = holder.findView(R.id.ivSelect);
        // Every bind reapplies the visibility because recycled rows would otherwise keep the state
        // of the item they last showed.
        ivSelect.setVisibility(selectable ? View.VISIBLE : View.GONE);
        // The item layout's root must be a SwipeMenuView, or this cast throws ClassCastException.
        SwipeMenuView swipeMenuView = (SwipeMenuView) holder.itemView;
        swipeMenuView.setIos(true).setLeftSwipe(true);
        swipeMenuView.setSwipeEnable(swipeEnabled);

        View contentLayout = holder.findView(R.id.contentLayout3);
        // The cast requires the content layout to carry RecyclerView.LayoutParams; any other
        // params type throws ClassCastException.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) contentLayout.getLayoutParams();

        int side = DensityUtils.dp2px(mContext, 12.0f);
        int top = DensityUtils.dp2px(mContext, 16.0f);
        int bottom = DensityUtils.dp2px(mContext, 6.0f);
        // Only the first row gets a top margin, so rows are spaced by the 6dp bottom margin alone:
        // position 0 gets (12, 16, 12, 6) dp and position 3 gets (12, 0, 12, 6) dp. Both branches
        // set margins because a recycled former first row would otherwise keep its 16dp top.
        if (position == 0) {
            params.setMargins(side, top, side, bottom);
        } else {
            params.setMargins(side, 0, side, bottom);
        }
        JuniorListModel juniorListModel = items.get(position);
        ivSelect.setImageResource(juniorListModel.isCheck() ? 2131558520 : R.drawable.copy_bt);

        ((TextView) holder.findView(R.id.nameTv)).setText(juniorListModel.getCopartnerName());
        ((TextView) holder.findView(2131231760)).setText(TextUtils.isEmpty(juniorListModel.getMobile()) ? "-" : juniorListModel.getMobile());
        ((TextView) holder.findView(com.obvetor.zhongfuwallet.R.id.time)).setText("添加时间：" + juniorListModel.getCreateTime());

        // Requires the adapter's context to be an Activity; any other context throws
        // ClassCastException here.
        GlideUtils.loadImage((Activity) mContext, juniorListModel.getHeadIcon(), userIcon, 2131558614);

        // The lambdas capture the position at bind time, and each bind replaces the previous
        // listeners on the recycled views.
        holder.findView(R.id.rootView).setOnClickListener((v) -> dispatchItemClick(juniorListModel, position, v));

        tvDel.setOnClickListener((v) -> dispatchItemDelete(position, v));

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_junor_info2;
    }

    boolean selectable;

    /**
     * notifyDataSetChanged rebinds every row, so the new flag reaches rows already on screen.
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        this.notifyDataSetChanged();
    }

    /**
     * Swiping is on unless turned off through the setter.
     */
    boolean swipeEnabled = true;

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
        this.notifyDataSetChanged();
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }
}
