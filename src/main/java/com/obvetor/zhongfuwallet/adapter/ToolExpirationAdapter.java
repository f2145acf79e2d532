package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.other.ToolExpirationListActivity;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.CheckExpireSnVO;

/**
 * Lists partners who have expiring machines, with MPOS, TPOS and EPOS counts. Tapping a row opens
 * that partner's expiration list.
 */
public class ToolExpirationAdapter extends BaseRecyclerAdapter2<CheckExpireSnVO.DataDTO.RowsDTO> {

    Context mContext;
    public ToolExpirationAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getLayoutId() {
        return 2131427636;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        CheckExpireSnVO.DataDTO.RowsDTO item = items.get(position);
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
        // The counts are concatenated as-is, so a null count displays as "null".
        mpos.setText("MPOS："+item.getMposNum()+"户");
        tpos.setText("TPOS："+item.getTposNum()+"户");
        epos.setText("EPOS："+item.getEposNum()+"户");


        mLlRoot.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The list screen gets the partner id, the name and all three counts as extras.
                // The keys must match what the screen reads.
                Intent intent = new Intent(mContext, ToolExpirationListActivity.class);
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
