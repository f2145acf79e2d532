/*
 * Binds permission entries to item_quanxian_fenxi_quanxian cards in two forms, chosen by the
 * model's type. Type 1 is a merchant-whitelist card with whitelist and add-rate actions and no
 * switch. Any other type is a blacklist card with a switch. The whitelist text, add-rate text and
 * card body all report to one OnItemClickListener with the entry id and position, so the receiver
 * tells them apart by the view passed. Switch toggles go to a separate OnItemCheckListener, and
 * both listeners are optional.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.mypermission.model.MyPermissionModel;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.util.DensityUtils;

public class PermissionAdapter extends BaseRecyclerAdapter2<MyPermissionModel> {
    /**
     * Used only to convert dp margins to pixels.
     */
    Context context;

    public PermissionAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_quanxian_fenxi_quanxian;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {

        LinearLayout layout = holder.findView(R.id.layout);
        RelativeLayout layoutItem_gongnengquanxian = holder.findView(R.id.layout_item_gongnengquanxian);
        TextView permissionName_item_gongnengquanxian = holder.findView(R.id.permissionName_item_gongnengquanxian);
        TextView whitelistTV = holder.findView(R.id.whitelist_tv);
        TextView addRate = holder.findView(R.id.add_rate);
        TextView permissionClass_item_gongnengquanxian = holder.findView(R.id.permissionClass_item_gongnengquanxian);
        TextView permissionDescribe_item_gongnengquanxian = holder.findView(R.id.permissionDescribe_item_gongnengquanxian);
        ImageView icon = holder.findView(R.id.icon);
        SwitchButton switchButton = holder.findView(R.id.switchButton2);

        // Every card gets 12dp side margins and a 6dp bottom margin. Only position 0 also gets a
        // 16dp top margin.
        int margins_bottom = DensityUtils.dp2px(context, 6);
        int margins_top = DensityUtils.dp2px(context, 16);
        int margins_right = DensityUtils.dp2px(context, 12);

        // Both branches need the same layout-params cast, and the item root must have RecyclerView
        // layout params.
        if (position == 0) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ((RecyclerView.LayoutParams) layout.getLayoutParams());
            layoutParams.setMargins(margins_right, margins_top, margins_right, margins_bottom);
        } else {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ((RecyclerView.LayoutParams) layout.getLayoutParams());
            layoutParams.setMargins(margins_right, 0, margins_right, margins_bottom);
        }

        permissionName_item_gongnengquanxian.setText(items.get(position).getPermissionName());//权限名称
        // setChecked runs before this bind's listener is attached, so the listener left over from
        // the previously bound item is cleared first.
        switchButton.setOnCheckedChangeListener(null);
        switchButton.setChecked(items.get(position).isCheck());
        // Each branch sets every property the other changes (description text and size, class
        // label, visibility of the two actions and the switch, and the icon), so a card recycled
        // from the other type is fully reset. Type 1 uses an 11sp description with a heading line;
        // others use 13sp.
        if (items.get(position).getType() == 1) {
            permissionDescribe_item_gongnengquanxian.setText("功能权限描述：" + "\n" + items.get(position).getPermissionDescribe());//权限描述
            permissionClass_item_gongnengquanxian.setText("商户白名单");//权限分类
            whitelistTV.setVisibility(View.VISIBLE);
            addRate.setVisibility(View.VISIBLE);
            permissionDescribe_item_gongnengquanxian.setTextSize(11);  //功能权限描述
            switchButton.setVisibility(View.GONE);
            icon.setImageResource(R.drawable.ic_qian_bao_comm_zu);
        } else {
            permissionDescribe_item_gongnengquanxian.setText(items.get(position).getPermissionDescribe());//权限描述
            permissionClass_item_gongnengquanxian.setText("黑名单");//权限分类
            whitelistTV.setVisibility(View.GONE);
            addRate.setVisibility(View.GONE);
            permissionDescribe_item_gongnengquanxian.setTextSize(13);  //功能权限描述
            switchButton.setVisibility(View.VISIBLE);
            //根据数据修改图标
            icon.setImageResource(R.drawable.ic_qian_bao_comm_hei);

        }
        // The three click listeners capture this bind's position and read items at click time, so
        // the reported id is that of the entry at that index when tapped.
        whitelistTV.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (clickListener != null) {
                    clickListener.onItemClick(view, items.get(position).getId(), position);
                }
            }
        });
        // The rate rules of a rate permission (MyPermissionActivity opens them for add_rate).
        addRate.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (clickListener != null) {
                    clickListener.onItemClick(view, items.get(position).getId(), position);
                }
            }
        });
        // The card body uses the same callback as the two action texts; the receiver distinguishes
        // them by the clicked view.
        layoutItem_gongnengquanxian.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (clickListener != null) {
                    clickListener.onItemClick(view, items.get(position).getId(), position);
                }
            }
        });
        // Attached after setChecked, so restoring the saved state does not fire it; only later
        // toggles report the position and new state.
        switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onCheckChanged(position, buttonView, isChecked);

        });
    }

    public void setRecyclerViewOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
        this.checkListener = onItemCheckListener;
    }

    /**
     * Drops the change when no check listener has been set.
     */
    private void onCheckChanged(int position, CompoundButton compoundButton, boolean isChecked) {
        if (this.checkListener != null) {
            this.checkListener.onItemCheck(compoundButton, isChecked, position);
        }
    }

    /**
     * Receives the toggled switch, its new checked state and the bound position.
     */
    public interface OnItemCheckListener {
        void onItemCheck(View view, boolean isChecked, int position);
    }

    private OnItemCheckListener checkListener;

    /**
     * The one click callback for the whitelist text, the add-rate text and the card body.
     */
    public void setRecyclerViewOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.clickListener = onItemClickListener;
    }

    private OnItemClickListener clickListener;

    /**
     * The id passed is the entry's getId value.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, String id, int position);
    }
}
