/*
 * Binds MPOS machine records to item_main_mpos_machine rows showing the serial number and proceeds
 * template. Tapping a row starts MachinedetailsActivity with the adapter's machine type and that
 * row's serial number. The machine type is fixed at construction and shared by every row.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.other.MachinedetailsActivity;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.ToolsMposDTO;
import com.obvetor.zhongfuwallet.util.DensityUtils;

/**
 * 机具列表适配器
 */
public class MposMachineAdapter extends BaseRecyclerAdapter2<ToolsMposDTO.DataDTO.RowsDTO> {
    Context context;
    /**
     * Passed unchanged to the details screen for every row; it is not read from the record.
     */
    int machineType;

    public MposMachineAdapter(Context context, int machineType) {
        super(context);
        this.context = context;
        this.machineType = machineType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_main_mpos_machine;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {

        // 12.5dp side margins and an 8dp gap, converted to pixels for this context on each bind.
        int margins = DensityUtils.dp2px(context, 12.5f);
        int margins2 = DensityUtils.dp2px(context, 8f);

        ToolsMposDTO.DataDTO.RowsDTO item = items.get(position);
        LinearLayout layout = holder.findView(2131231002);
        TextView snCode = holder.findView(R.id.sn_code);
        TextView proceedsTemplate = holder.findView(R.id.proceeds_template);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ((RecyclerView.LayoutParams) layout.getLayoutParams());
        // Uses the holder's adapter position rather than the position argument; only adapter
        // position 2 gets the 8dp top margin, and every other row gets none.
        if (holder.getAdapterPosition() == 2) {
            layoutParams.setMargins(margins, margins2, margins, margins2);
        } else {
            layoutParams.setMargins(margins, 0, margins, margins2);
        }

        snCode.setText(item.getSnCode());
        proceedsTemplate.setText(item.getProceedsTemplate());

        // BaseFragment.SingleClickListener delivers the click to onSingleClick; the listener
        // captures this bind's item for the serial number.
        layout.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent intent = new Intent(context, MachinedetailsActivity.class);
                intent.putExtra("machineType", machineType);
                intent.putExtra("snCode", item.getSnCode());
                context.startActivity(intent);
            }
        });
    }
}
