/*
 * Binds a selectable list of machines, each showing its SN, its proceeds template and a checkbox
 * that mirrors the bean's check flag. The adapter never changes the selection itself. A tap on the
 * row forwards the position to an ItemClickListener, and the host must update the bean's flag and
 * rebind before the checkbox changes.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.MachineDistributionDto;

public class MachineDistributionAdapter extends BaseRecyclerAdapter2<MachineDistributionDto> {
    Context context7;
    public MachineDistributionAdapter(Context context) {
       super(context);
       this.context7=context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_machine_distribution;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        MachineDistributionDto bean = items.get(position);
        LinearLayout ll_content = holder.findView(R.id.ll_item);
        TextView tv_sn = holder.findView(R.id.tv_sn);
        TextView tv_template = holder.findView(R.id.tv_template);
        CheckBox checkBox = holder.findView(R.id.checkBox);
        // Appending "" makes a String, so a numeric SN is never read as a resource id.
        tv_sn.setText(bean.getSnCode() + "");
        tv_template.setText(bean.getProceedsTemplate());
        checkBox.setChecked(bean.isCheck());
        ll_content.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // With no listener registered, a tap does nothing. The position sent is the one
                // captured by this bind.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v,position);
                }
            }
        });
    }

    private ItemClickListener itemClickListener;
    public void setRecyclerViewOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }
}
