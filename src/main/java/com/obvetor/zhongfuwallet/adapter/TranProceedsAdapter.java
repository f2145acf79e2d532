/*
 * Shows TranProceedsDTO transaction rows. Each row has an icon and label chosen by pay type with
 * the formatted transaction amount, the transaction time, the formatted real profit followed by 元,
 * and a posting status built from the credit status and the month flag. All amounts are formatted
 * with MoneyUtils.format. A tap starts ValueFenRunDetailsActivity with the row as the "item"
 * extra.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melneria.agentlibrary.R;
import com.obvetor.zhongfuwallet.activity.other.ValueFenRunDetailsActivity;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.dto.TranProceedsDTO;
import com.obvetor.zhongfuwallet.util.MoneyUtils;

public class TranProceedsAdapter extends BaseRecyclerAdapter2<TranProceedsDTO.DataDTO.RowsDTO> {
    Context mContext;

    public TranProceedsAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_transaction_details;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        TranProceedsDTO.DataDTO.RowsDTO rowsDTO = items.get(position);
        RelativeLayout adapter_details_item = holder.findView(R.id.adapter_details_item);
        ImageView item_details_img = holder.findView(R.id.item_details_img);
        TextView item_details_tv = holder.findView(R.id.item_details_tv);
        TextView item_details_time = holder.findView(R.id.item_details_time);
        TextView item_details_money = holder.findView(R.id.item_details_money);
        TextView item_details_status = holder.findView(R.id.item_details_status);
        // Pay types 0, 1, 2, 3 or 6, and 5 each set their own icon and label, with 3 and 6 sharing
        // one. Any other value, such as 4, writes neither, so a recycled row keeps the previous
        // icon and text.
        if (rowsDTO.getPayType() ==  0) {

            item_details_img.setBackgroundResource(R.mipmap.card_swiping);
            String b = MoneyUtils.format(rowsDTO.getTransAmount());
            item_details_tv.setText("刷卡 ¥ " + b);
        }else if (rowsDTO.getPayType() ==  1){
            item_details_img.setBackgroundResource(R.mipmap.micro_message);
            String b = MoneyUtils.format(rowsDTO.getTransAmount());
            item_details_tv.setText("微信 ¥ " + b);
        }else if (rowsDTO.getPayType() ==  2){
            item_details_img.setBackgroundResource(R.mipmap.pay_treasure);
            String b = MoneyUtils.format(rowsDTO.getTransAmount());
            item_details_tv.setText("支付宝 ¥ " + b);
        }else if (rowsDTO.getPayType() ==  3 || rowsDTO.getPayType() ==  6){
            item_details_img.setBackgroundResource(R.mipmap.two_dimension_code);
            String b = MoneyUtils.format(rowsDTO.getTransAmount());
            item_details_tv.setText("银联二维码 ¥ " + b);
        }else if (rowsDTO.getPayType() ==  5){
            item_details_img.setBackgroundResource(R.mipmap.quick_payment_icon);
            String b = MoneyUtils.format(rowsDTO.getTransAmount());
            item_details_tv.setText("快捷 ¥ " + b);
        }
        item_details_time.setText(rowsDTO.getTransTime());
        // This profit is what the row highlights. If MoneyUtils.format returns "1.50", the view
        // shows "1.50元".
        String b = MoneyUtils.format(rowsDTO.getTransRealProfit());
        item_details_money.setText(b+"元");
        //分润入账状态
        if (rowsDTO.getProceedsCreditStatus() ==  0){
            if (rowsDTO.getIsflagProceedsMonth() ==  0){
                item_details_status.setText("待入账/日结");
            } else if (rowsDTO.getIsflagProceedsMonth() ==  1){
                item_details_status.setText("待入账/月结");
            }

        }else if (rowsDTO.getProceedsCreditStatus() ==  1){

            if (rowsDTO.getIsflagProceedsMonth() ==  0){
                item_details_status.setText("已入账/日结");
            } else if (rowsDTO.getIsflagProceedsMonth() ==  1){
                item_details_status.setText("已入账/月结");
            }
        }else if (rowsDTO.getProceedsCreditStatus() ==  2) {
            if (rowsDTO.getIsflagProceedsMonth() ==  0){
                item_details_status.setText("已冲正/日结");
            } else if (rowsDTO.getIsflagProceedsMonth() ==  1){
                item_details_status.setText("已冲正/月结");
            }
        }
        // The lambda captures the row bound here, so the detail screen gets this row's data.
        adapter_details_item.setOnClickListener(v -> openDetails(rowsDTO, v));

    }

    private void openDetails(TranProceedsDTO.DataDTO.RowsDTO rowsDTO, View v) {
        Intent intent = new Intent(mContext, ValueFenRunDetailsActivity.class);
        // The row goes through the intent as an extra, which compiles only because Intent.putExtra
        // accepts its type as Serializable or Parcelable.
        intent.putExtra("item", rowsDTO);
        mContext.startActivity(intent);
    }
}
