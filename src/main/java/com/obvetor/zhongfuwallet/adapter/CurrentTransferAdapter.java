package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.dto.CurrentDTO;

/**
 * Binds one transfer record: SN range, machine count, target, time, and an icon chosen by transfer
 * type.
 */
public class CurrentTransferAdapter extends BaseRecyclerAdapter2<CurrentDTO.DataDTO.RowsDTO> {
    Context mContext;
    public CurrentTransferAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getLayoutId() {
        return 2131427516;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        CurrentDTO.DataDTO.RowsDTO item = items.get(position);
        // The view with id "money" holds the start SN, and mMtvStart holds the end SN. The ids do
        // not match their contents.
        TextView mTvTemplate = holder.findView(R.id.money);
        mTvTemplate.setText(item.getStartSnCode());
        TextView mMtvStart = holder.findView(R.id.mMtvStart);
        mMtvStart.setText(item.getEndSnCode());
        TextView mTvSum = holder.findView(R.id.mTvSum);
        // The machine count is wrapped in parentheses with the 台 unit, for example "(5台)".
        mTvSum.setText("("+item.getMachineNum()+"台)");
        TextView mTv = holder.findView(R.id.mMtvTitle);
        mTv.setText(item.getTo());
        TextView mTv1 = holder.findView(R.id.mMtvTemplate);
        mTv1.setText(item.getTransferTime());
        ImageView mImgMachine = holder.findView(R.id.mImgMachine);

        // 按转让类型设置机具图标
        if(item.getTransferType() == 1){
            // Only transfer types 1 to 3 set an icon. Other values leave the background unchanged
            // here.
            mImgMachine.setBackgroundResource(2131558652);
        }else if(item.getTransferType() == 2){
            mImgMachine.setBackgroundResource(2131558714);
        }else if(item.getTransferType() == 3){
            mImgMachine.setBackgroundResource(2131558699);
        }
    }
}
