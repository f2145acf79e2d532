/*
 * Fills withdrawal_list_item2 rows with a status text, icon and amount color chosen from each
 * record's status code, plus the time and the formatted amount. Tapping a row hands the record's
 * id to the registered listener. The layout, view ids, icons and colors resolve through the R
 * class of com.melneria.agentlibrary, not the app's own R.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melneria.agentlibrary.R;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.WithdrawallistDTO;
import com.obvetor.zhongfuwallet.util.MoneyUtils;

/**
 * 提现记录
 */

public class WithdrawalListAdapter extends BaseRecyclerAdapter2<WithdrawallistDTO.DataDTO.RowsDTO> {

    Context context;
    private OnWithdrawItemClickListener listener;

    public WithdrawalListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.withdrawal_list_item2;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        WithdrawallistDTO.DataDTO.RowsDTO rowsDTO = items.get(position);
        RelativeLayout item = holder.findView(R.id.item);
        ImageView status_icon = holder.findView(R.id.status_icon);
        TextView status = holder.findView(R.id.status);
        TextView time = holder.findView(R.id.time);
        TextView amount = holder.findView(R.id.amount);

        // Statuses 1, -1 and 2 each set text, icon and amount color together, and any other code
        // leaves those three views as they were.
        if (rowsDTO.getStatus() == 1) {
            status.setText("提现成功");
            status_icon.setBackgroundResource(R.mipmap.ic_cash_success);
            amount.setTextColor(context.getResources().getColor(R.color.colorAccent));
        } else if (rowsDTO.getStatus() == -1) {
            status.setText("提现失败");
            status_icon.setBackgroundResource(R.mipmap.ic_cash_failed);
            amount.setTextColor(context.getResources().getColor(R.color.color_RED_f2));
        } else if (rowsDTO.getStatus() == 2) {
            status.setText("提现处理中");
            status_icon.setBackgroundResource(R.mipmap.ic_cash_ing);
            amount.setTextColor(context.getResources().getColor(R.color.color_ffac52));
        }
        // The time cell shows the value of getExtractCash as given.
        time.setText(rowsDTO.getExtractCash());
        // The amount is formatted by MoneyUtils and suffixed with the yuan character, after the
        // color has been set from the status above.
        amount.setText(MoneyUtils.formatMoney(rowsDTO.getExtractCashApplyAmount()) + "元");

        item.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (listener != null) {
                    // Only the record's id is passed, so the receiver gets no other field of the
                    // row.
                    listener.onItemClick(rowsDTO.getId());
                }
            }
        });

    }

    public interface OnWithdrawItemClickListener {
        void onItemClick(String id);
    }

    public void setOnItemClickListener(OnWithdrawItemClickListener listener) {
        this.listener = listener;
    }
}
