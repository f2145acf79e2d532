/*
 * Shows MachineDistributionDto items in the dialog_screen_cash_adapter layout. Each row shows the
 * item's SN code, the label given at construction, and a checkbox that mirrors the item's check
 * flag. Taps report only the row position to a MachineDistributionAdapter.ItemClickListener. The
 * adapter never writes the check flag itself, so the listener must update the item and refresh the
 * list before the checkbox shows the change.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melneria.agentlibrary.R;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.MachineDistributionDto;

public class MachineSelectAdapter extends BaseRecyclerAdapter2<MachineDistributionDto>  {
    Context mContext;
    /**
     * Every row displays this same text in its number view, and no setter exists, so it stays
     * fixed for the adapter's lifetime.
     */
    String label;

    public MachineSelectAdapter(Context context,String label) {
        super(context);
        this.mContext = context;
        this.label = label;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_screen_cash_adapter;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        MachineDistributionDto machineDto = items.get(position);
        LinearLayout dialog_screen_time_ll = holder.findView(R.id.adapter_details_item);
        TextView dialog_screen_time_tv = holder.findView(R.id.dialog_screen_time_tv);
        TextView dialog_screen_time_tv_number = holder.findView(R.id.dialog_screen_time_tv_number);
        CheckBox dialog_screen_time_cb = holder.findView(R.id.dialog_screen_time_cb);

        dialog_screen_time_tv.setText(machineDto.getSnCode());
        dialog_screen_time_tv_number.setText(label);

        // This is set from the model on every bind, so a recycled row does not keep the previous
        // item's checked state.
        dialog_screen_time_cb.setChecked(machineDto.isCheck());

        dialog_screen_time_ll.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (itemClickListener != null) {
                    // The position is the one captured at bind time; the listener is expected to
                    // look the item up in the adapter's list by it.
                    itemClickListener.onItemClick(v,position);
                }
            }
        });
    }

    /**
     * This reuses the listener type declared on MachineDistributionAdapter. It stays null until
     * the setter is called, and taps are ignored until then.
     */
    private MachineDistributionAdapter.ItemClickListener itemClickListener;

    public void setRecyclerViewOnItemClickListener(MachineDistributionAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
