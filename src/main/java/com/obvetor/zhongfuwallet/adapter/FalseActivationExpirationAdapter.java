package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.other.FalseActivationExpirationListActivity;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.PseudoActivationVO;

/**
 * Partner summary for pseudo-activation expirations. It mirrors ToolExpirationAdapter but uses
 * PseudoActivationVO rows and opens a different list screen.
 */
public class FalseActivationExpirationAdapter extends BaseRecyclerAdapter2<PseudoActivationVO.DataDTO.RowsDTO> {
    Context mContext;
    public FalseActivationExpirationAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getLayoutId() {
        return 2131427664;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        PseudoActivationVO.DataDTO.RowsDTO item = items.get(position);
        LinearLayout mLlRoot = holder.findView(R.id.ll_root);
        TextView name = holder.findView(R.id.name);
        TextView number = holder.findView(R.id.number);
        TextView phone = holder.findView(R.id.phone);
        TextView mpos = holder.findView(R.id.mpos);
        TextView tpos = holder.findView(R.id.tpos);
        TextView epos = holder.findView(R.id.epos);
        name.setText(item.getCopartnerName());
        number.setText("编号:"+item.getCopartnerCode());
        phone.setText("手机号:"+item.getCopartnerPhone());
        // The three counts are shown with the 户 unit.
        mpos.setText("MPOS："+item.getMposNum()+"户");
        tpos.setText("TPOS："+item.getTposNum()+"户");
        epos.setText("EPOS："+item.getEposNum()+"户");

        mLlRoot.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The extra keys are identical to ToolExpirationAdapter's, so both list screens
                // read the same names.
                Intent intent = new Intent(mContext, FalseActivationExpirationListActivity.class);
                intent.putExtra("copartnerId",item.getCopartnerId());
                intent.putExtra("copartnerName",item.getCopartnerName());
                intent.putExtra("mpos",item.getMposNum());
                intent.putExtra("tpos",item.getTposNum());
                intent.putExtra("epos",item.getEposNum());
                mContext.startActivity(intent);
            }
        });
    }
}
