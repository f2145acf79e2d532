/*
 * Binds blacklist rows inside swipeable SwipeMenuView items: the avatar, the name with its
 * recommend code, the phone, a certification label and a selection checkbox. Two adapter-wide
 * flags, editable and swipeEnabled, are read on every bind, and their setters rebind all rows so a
 * change shows at once. The row's remove button and delete button both report back through one
 * ItemMenuClickListener that the hosting screen sets; until it does, both taps do nothing.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.mypermission.model.BlackMangerModel;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.util.DensityUtils;
import com.obvetor.zhongfuwallet.util.GlideUtils;
import com.obvetor.zhongfuwallet.view.SwipeMenuView;

public class BlackListAdapter extends BaseRecyclerAdapter2<BlackMangerModel> {
    Context context;
    /**
     * When true, every row shows its check image. It is toggled through setEditable.
     */
    boolean editable;
    /**
     * Starts true, so rows can be swiped until setSwipeEnabled(false) is called.
     */
    boolean swipeEnabled=true;
    public BlackListAdapter(Context context) {
       super(context);
       this.context=context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_black_layout;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        ImageView btn_del = holder.findView(R.id.btn_del);
        ImageView checkbox = holder.findView(R.id.iv_check);
        ImageView headIcon = holder.findView(R.id.iv_head);
        checkbox.setVisibility(editable?View.VISIBLE:View.GONE);
        ((SwipeMenuView) holder.itemView).setIos(true).setLeftSwipe(true);
        ((SwipeMenuView) holder.itemView).setSwipeEnable(swipeEnabled);
        View ll_content = holder.findView(R.id.ll_content);
        RecyclerView.LayoutParams layoutParams = (RecyclerView. LayoutParams)ll_content.getLayoutParams();
        // Margins are given in dp and converted to pixels for this context. Only position 0 gets
        // the 16dp top margin, so the list has top spacing once. Every row gets 12dp on both sides
        // and a 6dp bottom margin, which makes the gap between rows 6dp.
        int topPadding= DensityUtils.dp2px(context, 16);
        int bottomPadding= DensityUtils.dp2px(context, 6);
        int leftPadding=DensityUtils.dp2px(context, 12);
        // 检查当前项是否是第一项
        if (position == 0) {
            layoutParams.setMargins(leftPadding,topPadding,leftPadding,bottomPadding); // 设置上下左右边距
        }else {
            layoutParams.setMargins(leftPadding,0, leftPadding,bottomPadding); // 设置上下左右边距
        }
        BlackMangerModel model = items.get(position);

        // Certification status 0 shows the recommended label and leaves the name out, so a row
        // with code "A1" reads "(A1)". Any other status reads "name(A1)".
        checkbox.setImageResource(model.isCheck()?R.mipmap.ic_check:R.mipmap.ic_uncheck);
        ((TextView) holder.findView(R.id.recommended)).setVisibility(model.getCertificationStatus() == 0 ?View.VISIBLE:View.GONE);
        ((TextView) holder.findView(R.id.tv_black_name)).setText((model.getCertificationStatus() == 0 ?"": model.getName() )+"("+model.getRecommendcode()+")");
        ((TextView) holder.findView(R.id.tv_black_phone)).setText( model.getNumber() );
        // The context passed to the constructor must be an Activity because of this cast.
        GlideUtils.loadImage((Activity) context,model.getHeadIcon(),headIcon,R.mipmap.ic_touxiang);
        // The lambdas capture this bind's model and position. The remove button also reports the
        // model id; the delete button reports only the position.
        holder.findView(R.id.btn_remove).setOnClickListener(v -> notifyMenuClick(model,position, v));
        btn_del.setOnClickListener(v -> notifyDeleteClick(position, v));
    }

    private void notifyMenuClick(BlackMangerModel model,int position, View v) {
        if (menuClickListener != null){
            menuClickListener.onMenuClick(v, model.getId(), position);
        }
    }

    private void notifyDeleteClick(int position, View v) {
        if (menuClickListener != null){
            menuClickListener.onDeleteClick(position);
        }
    }
    /**
     * Rebinding every row is what shows or hides all the checkboxes at once.
     */
    public void setEditable(boolean editable) {
        this.editable=editable;
        notifyDataSetChanged();
    }
    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled=swipeEnabled;
        notifyDataSetChanged();
    }
    /**
     * Implemented by the host. onMenuClick receives the tapped view, the item id and the position;
     * onDeleteClick receives just the position.
     */
    public interface ItemMenuClickListener {
        void onMenuClick(View v,String id,int position);
        void onDeleteClick(int position);
    }
    private ItemMenuClickListener menuClickListener;

    public void setMenuClickListener(ItemMenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }
}
