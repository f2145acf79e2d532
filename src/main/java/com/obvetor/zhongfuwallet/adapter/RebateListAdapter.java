/*
 * Binds cashback records into select_rebate_item cards showing the activation type label, merchant
 * name with id, SN with terminal model, first-trade and credit times, the formatted amount and a
 * credit-status label. It also sets each card's margins from its position so the last card keeps
 * space below it. Taps go to the registered OnRebateItemClickListener as the clicked view and the
 * adapter position.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.earnings.model.GDataReboteNewModel;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.util.DensityUtils;
import com.obvetor.zhongfuwallet.util.MoneyUtils;
import com.obvetor.zhongfuwallet.util.StatusTexts;

/**
 * 返现
 */

public class RebateListAdapter extends BaseRecyclerAdapter2<GDataReboteNewModel.DataDTO.RowsDTO> {

    Context context;
    private OnRebateItemClickListener listener;

    public RebateListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        final GDataReboteNewModel.DataDTO.RowsDTO details = items.get(position);
        // The cast to RecyclerView.LayoutParams works only when main is the row view attached
        // directly to the RecyclerView.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.findView(R.id.main).getLayoutParams();
        // A 12dp side margin and a 10dp top margin, converted to pixels for the current screen
        // density.
        int L = DensityUtils.dp2px(context, 12.0F);
        int T = DensityUtils.dp2px(context, 10.0F);

        if (position == 0) {
            params.setMargins(L, T, L, 0);
        }

        // The last card gets 10dp above and below, and every other card gets 8dp above and none
        // below, so the gap between cards comes only from top margins. With three items, positions
        // 0 and 1 get 8dp on top and position 2 gets 10dp on top and bottom. A list with one item
        // gets 10dp on both.
        if (position == items.size() - 1) {
            params.setMargins(L, T, L, T);
        } else {
            int T2 = DensityUtils.dp2px(context, 8.0F);
            params.setMargins(L, T2, L, 0);
        }

        TextView type = holder.findView(R.id.type);//返现类型
        TextView amount = holder.findView(R.id.amount);//成功奖励額
        TextView time_trans_1 = holder.findView(R.id.time_trans);//首笔交易时间
        TextView multiple_return_time = holder.findView(R.id.multiple_return_time);//到账时间
        TextView mer = holder.findView(R.id.mer);//商户名称
        TextView sn_code = holder.findView(R.id.sn_code);//返现的sn号
        TextView state = holder.findView(R.id.state);//到账状态


        type.setText(StatusTexts.getActivationStatusText(details.getRepeatFlag()));
        // A missing merchant name shows as "-" before the id, so it reads "-(M1)" rather than
        // "Shop(M1)".
        mer.setText(TextUtils.isEmpty(details.getMerName()) ? "-(" + details.getMerId() + ")" : details.getMerName() + "(" + details.getMerId() + ")");
        sn_code.setText(details.getSnCode() + "(" + StatusTexts.getTerminalModel(details.getMachineType()) + ")");

        // Empty or null first-trade and credit times both show "-".
        time_trans_1.setText(TextUtils.isEmpty(details.getTransTime()) ? "-" : details.getTransTime());
        multiple_return_time.setText(!TextUtils.isEmpty(details.getCreditTime()) ? details.getCreditTime() : "-");
        amount.setText(MoneyUtils.formatMoney(details.getActivationRealProfit()) + "元");

        // Only credit statuses 0, 1 and 2 write a label here.
        if (details.getCreditStatus() == 0) {
            state.setText("待入账");
        } else if (details.getCreditStatus() == 1) {
            state.setText("已入账");
        } else if (details.getCreditStatus() == 2) {
            state.setText("已冲正");
        }

        //条目点击事件
        holder.itemView.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (listener != null) {
                    // position is the value captured when the row was last bound, not looked up at
                    // tap time.
                    listener.onItemClick(view, position);
                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.select_rebate_item;
    }

    public interface OnRebateItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setRecyclerViewOnItemClickListener(OnRebateItemClickListener listener) {
        this.listener = listener;
    }
}
