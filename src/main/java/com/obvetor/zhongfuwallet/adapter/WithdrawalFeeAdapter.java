/*
 * Shows WithdrawalfeeDTO rows with the same view ids and pay-type mapping as TranProceedsAdapter.
 * Each row has the pay-type icon and label with the formatted transaction amount, the transaction
 * time, the withdrawal profit followed by 元, and a posting status. A tap starts
 * WithdrawalfeeDetailsActivity with the row as the "item" extra.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melneria.agentlibrary.R;
import com.obvetor.zhongfuwallet.activity.other.WithdrawalfeeDetailsActivity;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.dto.WithdrawalfeeDTO;
import com.obvetor.zhongfuwallet.util.MoneyUtils;

public class WithdrawalFeeAdapter extends BaseRecyclerAdapter2<WithdrawalfeeDTO.DataBean.RowsBean> {
    Context mContext;

    public WithdrawalFeeAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public int getLayoutId() {
        // This is a raw layout id; the layout it resolves to must hold adapter_details_item and
        // the five item_details views below.
        return 2131427572;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        // Declared final so the anonymous click listener below can capture this row.
        final WithdrawalfeeDTO.DataBean.RowsBean rowsBean = items.get(position);
        RelativeLayout adapter_details_item = holder.findView(R.id.adapter_details_item);
        ImageView item_details_img = holder.findView(R.id.item_details_img);
        TextView item_details_tv = holder.findView(R.id.item_details_tv);
        TextView item_details_time = holder.findView(R.id.item_details_time);
        TextView item_details_money = holder.findView(R.id.item_details_money);
        TextView item_details_status = holder.findView(R.id.item_details_status);

        //交易方式,00:刷卡；01:微信；02:支付宝；03、06:银联二维码；05：快捷支付
        if (rowsBean.getPayType() ==  0) {

            // Only the pay types in the comment above are handled. Any other code, such as 4,
            // leaves the icon and label from the view's previous binding.
            item_details_img.setBackgroundResource(R.mipmap.card_swiping);
            String b = MoneyUtils.format(rowsBean.getTransAmount());
            item_details_tv.setText("刷卡 ¥ " + b);
        }else if (rowsBean.getPayType() ==  1){
            item_details_img.setBackgroundResource(R.mipmap.micro_message);
            String b = MoneyUtils.format(rowsBean.getTransAmount());
            item_details_tv.setText("微信 ¥ " + b);
        }else if (rowsBean.getPayType() ==  2){
            item_details_img.setBackgroundResource(R.mipmap.pay_treasure);
            String b = MoneyUtils.format(rowsBean.getTransAmount());
            item_details_tv.setText("支付宝 ¥ " + b);
        }else if (rowsBean.getPayType() ==  3 || rowsBean.getPayType() ==  6){
            item_details_img.setBackgroundResource(R.mipmap.two_dimension_code);
            String b = MoneyUtils.format(rowsBean.getTransAmount());
            item_details_tv.setText("银联二维码 ¥ " + b);
        }else if (rowsBean.getPayType() ==  5){
            item_details_img.setBackgroundResource(R.mipmap.quick_payment_icon);
            String b = MoneyUtils.format(rowsBean.getTransAmount());
            item_details_tv.setText("快捷 ¥ " + b);
        }
        item_details_time.setText(rowsBean.getTransTime());
        //提现手续费
        String b = MoneyUtils.format(rowsBean.getWithdrawalRealProfit());
        // If MoneyUtils.format returns "0.30", this view shows "0.30元".
        item_details_money.setText(b+"元");
        //分润入账状态
        if (rowsBean.getWithdrawalCreditStatus() ==  0){

            // Only credit statuses 0 (pending) and 1 (credited) are handled, each split by month
            // flag 0 (daily) or 1 (monthly). Any other combination leaves the status text
            // unchanged.
            if (rowsBean.getIsflagWithdrawalMonth() ==  0){
                item_details_status.setText("待入账/日结");
            } else if (rowsBean.getIsflagWithdrawalMonth() ==  1){
                item_details_status.setText("待入账/月结");
            }

        }else if (rowsBean.getWithdrawalCreditStatus() ==  1){

            if (rowsBean.getIsflagWithdrawalMonth() ==  0){
                item_details_status.setText("已入账/日结");
            } else if (rowsBean.getIsflagWithdrawalMonth() ==  1){
                item_details_status.setText("已入账/月结");
            }
        }


        adapter_details_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started from mContext with no intent flags, so the constructor's
                // Context must be able to start activities.
                Intent intent = new Intent(mContext, WithdrawalfeeDetailsActivity.class);
                // The row is sent whole under the key "item", which Intent.putExtra accepts only
                // as a Serializable or Parcelable.
                intent.putExtra("item", rowsBean);
                mContext.startActivity(intent);
            }
        });

    }
}
