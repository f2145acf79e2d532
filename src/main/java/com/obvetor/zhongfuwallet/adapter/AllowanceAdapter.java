/*
 * Binds each allowance record to an item_allowance_list row. The pay type picks an icon and a
 * labelled amount. Transaction time and real profit are shown as text. Credit status and the
 * monthly flag together choose one of four settlement labels. Tapping the row starts
 * AllowanceDetailsActivity with the whole record as the "item" extra.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.other.AllowanceDetailsActivity;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.dto.AllowancesDTO;
import com.obvetor.zhongfuwallet.util.MoneyUtils;

/**
 * 津贴详情列表
 */
public class AllowanceAdapter extends BaseRecyclerAdapter2<AllowancesDTO.DataDTO.RowsDTO> {

    /**
     * Kept so the row click can build an Intent and start AllowanceDetailsActivity from it.
     */
    Context context;

    public AllowanceAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_allowance_list;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        // Rows come from the inherited items list, indexed by the bound position.
        AllowancesDTO.DataDTO.RowsDTO item = items.get(position);

        // Row container whose click listener, set at the end of bind, opens the details screen.
        RelativeLayout layout = holder.findView(2131231002);
        ImageView iv = holder.findView(R.id.type_icon);
        TextView transAmountTV = holder.findView(R.id.transAmountTV);//交易金额
        TextView transTime = holder.findView(R.id.transTime);//交易时间
        TextView allowanceRealProfit = holder.findView(R.id.allowanceRealProfit);//实际利润
        TextView creditStatusTV = holder.findView(R.id.creditStatusTV);
        //0:刷卡,1:微信,2:支付宝,3和6:银联二维码,5:快捷
        if (item.getPayType() == 0) {
            // Each branch pairs an icon with a Chinese label and the amount formatted by
            // MoneyUtils; for example, pay type 5 with amount 100 shows "快捷 ¥ " followed by the
            // formatted 100. Types 3 and 6 share one branch.
            iv.setBackgroundResource(R.drawable.ic_zhi_fu_bao);
            String transAmount = "刷卡 ¥ " + MoneyUtils.format(item.getTransAmount());
            transAmountTV.setText(transAmount);  //交易金额
        } else if (item.getPayType() == 1) {
            iv.setBackgroundResource(R.drawable.ic_wei_xin);
            String transAmount = "微信 ¥ " + MoneyUtils.format(item.getTransAmount());
            transAmountTV.setText(transAmount);  //交易金额
        } else if (item.getPayType() == 2) {
            iv.setBackgroundResource(R.drawable.ic_mail);
            String transAmount = "支付宝 ¥ " + MoneyUtils.format(item.getTransAmount());
            transAmountTV.setText(transAmount);  //交易金额
        } else if (item.getPayType() == 3 || item.getPayType() == 6) {
            iv.setBackgroundResource(R.drawable.ic_yin_lian);
            String transAmount = "银联二维码 ¥ " + MoneyUtils.format(item.getTransAmount());
            transAmountTV.setText(transAmount);  //交易金额
        } else if (item.getPayType() == 5) {
            iv.setBackgroundResource(R.drawable.ic_kuai_jie);
            String transAmount = "快捷 ¥ " + MoneyUtils.format(item.getTransAmount());
            transAmountTV.setText(transAmount);  //交易金额
        }

        transTime.setText(item.getTransTime());
        // The profit is formatted by MoneyUtils with "元" appended, with no pay-type prefix.
        allowanceRealProfit.setText(MoneyUtils.format(item.getAllowanceRealProfit()) + "元");

        // As the labels show, credit status 0 reads as pending and 1 as credited, and monthly flag
        // 0 as daily and 1 as monthly; status 1 with flag 0 gives "已入账/日结".
        if (item.getCreditStatus() == 0) {
            if (item.getIsflagAllowanceMonth() == 0) {
                creditStatusTV.setText("待入账/日结");
            } else if (item.getIsflagAllowanceMonth() == 1) {
                creditStatusTV.setText("待入账/月结");
            }
        } else if (item.getCreditStatus() == 1) {
            if (item.getIsflagAllowanceMonth() == 0) {
                creditStatusTV.setText("已入账/日结");
            } else if (item.getIsflagAllowanceMonth() == 1) {
                creditStatusTV.setText("已入账/月结");
            }
        }

        // A new listener is set on every bind and captures that bind's item, so a recycled row
        // always opens the record it currently shows.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AllowanceDetailsActivity.class);
                // putExtra with an object compiles only for a Serializable or Parcelable value;
                // the receiving activity must read it back under the key "item".
                intent.putExtra("item", item);
                context.startActivity(intent);

            }
        });
    }
}
