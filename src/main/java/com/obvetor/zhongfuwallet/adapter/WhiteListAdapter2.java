/*
 * Binds WhiteMangerModel entries into swipe-menu rows. Each item view is cast to SwipeMenuView and
 * set to iOS-style left swipe. Swiping can be switched off for all rows with setSwipeEnabled. A
 * tap on the action view reports the row position to an OnMenuClickListener. Both setters store a
 * flag and call notifyDataSetChanged so every visible row is bound again.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melneria.agentlibrary.R;
import com.obvetor.zhongfuwallet.activity.mypermission.model.WhiteMangerModel;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.util.DensityUtils;
import com.obvetor.zhongfuwallet.view.SwipeMenuView;

public class WhiteListAdapter2 extends BaseRecyclerAdapter2<WhiteMangerModel> {

    Context mContext;

    public WhiteListAdapter2(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_whitelist_layout;
    }


    private OnMenuClickListener menuClickListener;
    boolean selectMode;
    /**
     * Swiping starts enabled, and the flag is applied to the item view on every bind.
     */
    boolean swipeEnabled = true;

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        TextView tvUserName = holder.findView(R.id.tvName);
        TextView tvPhone = holder.findView(R.id.tvPhone);
        TextView tvRegisterTime  = holder.findView(R.id.tvRegisterTime);
        TextView tvCreateTime = holder.findView(R.id.tvCreateTime);
        TextView tvAction = holder.findView(R.id.tvAction);
        ((SwipeMenuView) holder.itemView).setIos(true).setLeftSwipe(true);
        ((SwipeMenuView) holder.itemView).setSwipeEnable(swipeEnabled);
        // This cast only succeeds when rlParent's layout params are RecyclerView.LayoutParams,
        // that is, when rlParent is the view the RecyclerView holds directly.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.findView(R.id.rlParent).getLayoutParams();
        // These are dp values converted to pixels: 13 for the first row's top margin, 6 for every
        // bottom, 12 for each side.
        int marginTop = DensityUtils.dp2px(mContext, 13.0F);
        int bottomTop = DensityUtils.dp2px(mContext, 6.0F);
        int leftRightTop = DensityUtils.dp2px(mContext, 12.0F);

        // Both branches set all four margins, so a recycled first-row view loses its extra top
        // margin when it is bound at another position.
        if (position == 0) {
            layoutParams.setMargins(leftRightTop, marginTop, leftRightTop, bottomTop);
        } else {
            layoutParams.setMargins(leftRightTop, 0, leftRightTop, bottomTop);
        }
        WhiteMangerModel userModel = items.get(position);
        // Empty fields are skipped, which leaves whatever text the recycled view showed before.
        if(!TextUtils.isEmpty(userModel.getMerName())){
            tvUserName.setText(userModel.getMerName());
        }
        if(!TextUtils.isEmpty(userModel.getMerId())){
            tvPhone.setText(userModel.getMerId());
        }
        if(!TextUtils.isEmpty(userModel.getRegisterTime())){
            tvRegisterTime.setText(userModel.getRegisterTime());
        }
        if(!TextUtils.isEmpty(userModel.getCreateTime())){
            tvCreateTime.setText(userModel.getCreateTime());
        }
        // The position captured at bind time is what the menu listener receives.
        tvAction.setOnClickListener(v -> dispatchMenuClick(position, v));
    }



    /**
     * With no listener set, the tap is dropped.
     */
    private void dispatchMenuClick(int position, View v) {
        if (menuClickListener != null) {
            menuClickListener.onMenuClick(position);
        }
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        // This rebinds every row so views pick up the new value.
        notifyDataSetChanged();
    }

    public void setSwipeEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
        // Each rebound row passes the new flag to its SwipeMenuView through setSwipeEnable.
        notifyDataSetChanged();
    }


    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.menuClickListener = listener;
    }

    public interface OnMenuClickListener {
        void onMenuClick(int position);
    }

}
