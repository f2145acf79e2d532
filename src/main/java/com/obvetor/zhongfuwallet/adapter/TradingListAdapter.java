package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.other.TradingDetailsActivity;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.dto.TradingListDTO;
import com.obvetor.zhongfuwallet.util.MoneyUtils;

/**
 * Binds one transaction row: a pay-type label with the amount, the time, the profit, and the
 * credit and settlement status. Tapping the row opens the details screen.
 */
public class TradingListAdapter extends BaseRecyclerAdapter2<TradingListDTO.DataDTO.RowsDTO> {
    Context mContext;
    public TradingListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getLayoutId() {
        return 2131427572;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        // The row is read from the base adapter's items list by its adapter position.
        TradingListDTO.DataDTO.RowsDTO item = items.get(position);
        RelativeLayout relative = holder.findView(R.id.relative);
        ImageView paymentImg = holder.findView(R.id.paymentImg);
        TextView paymentTv = holder.findView(R.id.paymentTv);
        TextView timeTv = holder.findView(R.id.timeTv);
        TextView accountTV = holder.findView(R.id.accountTV);
        TextView mTvLeft = holder.findView(R.id.mTvLeft);
        // Pay types 3 and 6 share one label and icon. Any other value sets neither the icon nor
        // the amount text in this method.
        if(item.getPayType() == 0){
            paymentImg.setBackgroundResource(2131558481);
            paymentTv.setText("刷卡 ¥ "+ MoneyUtils.format(item.getTransAmount()));
        }else if(item.getPayType() == 1){
            paymentImg.setBackgroundResource(2131558484);
            paymentTv.setText("微信 ¥ "+MoneyUtils.format(item.getTransAmount()));
        }else if(item.getPayType() == 2){
            paymentImg.setBackgroundResource(2131558480);
            paymentTv.setText("支付宝 ¥ "+MoneyUtils.format(item.getTransAmount()));
        }else if(item.getPayType() == 3||item.getPayType() == 6){
            paymentImg.setBackgroundResource(2131558483);
            paymentTv.setText("银联二维码 ¥ "+MoneyUtils.format(item.getTransAmount()));
        }else if(item.getPayType() == 5){
            paymentImg.setBackgroundResource(2131558482);
            paymentTv.setText("快捷 ¥ "+MoneyUtils.format(item.getTransAmount()));
        }
        timeTv.setText(item.getTransTime());
        // The profit is formatted by MoneyUtils and suffixed with the yuan unit.
        accountTV.setText(MoneyUtils.format(item.getTransRealProfit())+"元");
        // Status 0 or 1 combined with month flag 0 or 1 gives four labels. Any other combination
        // leaves mTvLeft untouched here.
        if(item.getProceedsCreditStatus() == 0){//未入账
            if(item.getIsflagProceedsMonth() == 0){//非月结
                mTvLeft.setText("待入账/日结");
            }else if(item.getIsflagProceedsMonth() == 1){
                mTvLeft.setText("待入账/月结");
            }
        }else if(item.getProceedsCreditStatus() == 1){
            if(item.getIsflagProceedsMonth() == 0){//非月结
                mTvLeft.setText("已入账/日结");
            }else if(item.getIsflagProceedsMonth() == 1){
                mTvLeft.setText("已入账/月结");
            }
        }

        relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TradingDetailsActivity.class);
                // The whole row object goes into the extra, so RowsDTO must be Serializable or
                // Parcelable for putExtra to accept it.
                intent.putExtra("item",item);
                mContext.startActivity(intent);
            }
        });
    }
}
