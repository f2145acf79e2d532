/*
 * Binds blacklist entries to swipeable item_black_list rows and reports row actions to an optional
 * OnItemChildListener. Two list-wide flags, editMode and swipeEnabled, are applied to every row on
 * bind. Changing either one through its setter rebinds the whole list with notifyDataSetChanged.
 * Each row shows a selection mark from the model's check state, a name with the recommend code,
 * the number, the add time and a head image loaded through GlideUtils.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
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

public class BlackListAdapter2 extends BaseRecyclerAdapter2<BlackMangerModel> {

    /**
     * Used to convert dp margins and cast to Activity for image loading, so the adapter must be
     * built with an Activity context.
     */
    Context context;

    /**
     * When true, every row shows its selection icon; change it through setEditMode so rows are
     * rebound.
     */
    boolean editMode = false;

    /**
     * Applied to each row's SwipeMenuView on bind; change it through setSwipeEnabled so rows are
     * rebound.
     */
    boolean swipeEnabled = true;

    public BlackListAdapter2(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_black_list;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        TextView itemTv = holder.findView(R.id.tv_swipe);
        ImageView imgSelect = holder.findView(2131231028);
        ImageView imgHead = holder.findView(R.id.head);

        // The selection icon shows only in edit mode. The item root must be a SwipeMenuView
        // because itemView is cast to one below, set to iOS style and opened by a left swipe.
        imgSelect.setVisibility(editMode ? View.VISIBLE : View.GONE);
        ((SwipeMenuView) holder.itemView).setIos(true).setLeftSwipe(true);
        ((SwipeMenuView) holder.itemView).setSwipeEnable(swipeEnabled);

        View layout = holder.findView(R.id.layout);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ((RecyclerView.LayoutParams) layout.getLayoutParams());
        int margins_top = DensityUtils.dp2px(context, 16);
        int margins_bottom = DensityUtils.dp2px(context, 6);
        int margins_right = DensityUtils.dp2px(context, 12);

        // Every row gets 12dp side margins and a 6dp bottom margin. Only position 0 also gets a
        // 16dp top margin, which sets the gap above the list.
        if (position == 0) {
            layoutParams.setMargins(margins_right, margins_top, margins_right, margins_bottom);
        } else {
            layoutParams.setMargins(margins_right, 0, margins_right, margins_bottom);
        }
        BlackMangerModel item = items.get(position);

        imgSelect.setImageResource(item.isCheck() ? R.drawable.ic_xuanzhong : R.drawable.ic_zhifu_weixuanzhong);

        // Certification status 0 shows the closed marker and blanks the name, so an entry with
        // recommend code "A1" reads "(A1)"; other statuses read "name(A1)".
        holder.findView(R.id.closed).setVisibility((item.getCertificationStatus() == 0 ? View.VISIBLE : View.GONE));

        TextView username = holder.findView(R.id.username);
        username.setText((item.getCertificationStatus() == 0 ? "" : item.getName()) + "(" + item.getRecommendcode() + ")");
        ((TextView) holder.findView(R.id.number)).setText(item.getNumber());
        ((TextView) holder.findView(R.id.time)).setText("添加时间：" + item.getTime());
        // Casting a non-Activity context here throws ClassCastException; ic_login_linshi is passed
        // as the default image.
        GlideUtils.loadImage((Activity) context, item.getHeadIcon(), imgHead, R.drawable.ic_login_linshi);


        // These listeners capture this bind's item and position; the child click reports the
        // entry's id rather than the model.
        holder.findView(R.id.close_or_open).setOnClickListener(v -> notifyItemChildClick(item, position, v));
        // A tap on the swipe menu text is reported through onItemChildLongClick and carries only
        // the position.
        itemTv.setOnClickListener(v -> notifyItemLongClick(position, v));
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void setSwipeEnabled(boolean swipe) {
        this.swipeEnabled = swipe;
        notifyDataSetChanged();
    }

    /**
     * Both notify helpers do nothing while no listener has been set.
     */
    private void notifyItemChildClick(BlackMangerModel model, int position, View v) {
        if (this.listener != null) {
            this.listener.onItemChildClick(v, model.getId(), position);
        }
    }

    private void notifyItemLongClick(int position, View v) {
        if (this.listener != null) {
            this.listener.onItemChildLongClick(position);
        }
    }

    /**
     * Row callbacks, where id is the model's getId value and position is the bound position.
     */
    public interface OnItemChildListener {
        void onItemChildClick(View view, String id, int position);

        void onItemChildLongClick(int position);
    }

    private OnItemChildListener listener;

    public void setListener(OnItemChildListener listener) {
        this.listener = listener;
    }
}
