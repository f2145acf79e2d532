/*
 * Binds one row per lower-level partner: name, code, phone and the merchant count for each
 * terminal type (MPOS, TPOS and EPOS). Tapping the row's content opens
 * ActiveExpirationListActivity for that partner. It passes the partner id, the name and the three
 * counts, so the next screen starts with them. Rows come from the items list of
 * BaseRecyclerAdapter2, and the context from the constructor starts the activity.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.other.ActiveExpirationListActivity;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.LowerMerVO;

public class LowerMerchantAdapter extends BaseRecyclerAdapter2<LowerMerVO.DataDTO.RowsDTO> {
    Context context9;
    public LowerMerchantAdapter(Context context) {
        super(context);
        this.context9=context;
    }
    @Override
    public int getLayoutId() {
        return R.layout.item_lower_merchant;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        LowerMerVO.DataDTO.RowsDTO item = items.get(position);
        LinearLayout ll_content = holder.findView(R.id.ll_content);
        TextView name = holder.findView(R.id.name);
        TextView num = holder.findView(R.id.num);
        TextView phone = holder.findView(R.id.phone);
        TextView mpos = holder.findView(R.id.mpos);
        TextView tpos = holder.findView(R.id.tpos);
        TextView epos = holder.findView(R.id.epos);
        name.setText(item.getCopartnerName());
        // Labels are prefixed (编号 for code, 手机号 for phone) and counts end with 户. An MPOS count of
        // 3 therefore reads "MPOS：3户".
        num.setText("编号:"+item.getCopartnerCode());
        phone.setText("手机号:"+item.getCopartnerPhone());
        mpos.setText("MPOS："+item.getMposNum()+"户");
        tpos.setText("TPOS："+item.getTposNum()+"户");
        epos.setText("EPOS："+item.getEposNum()+"户");
        ll_content.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The copartnerId and copartnerName extras identify the partner. The mpos, tpos
                // and epos extras carry the same counts shown in this row.
                Intent intent=new Intent(context9, ActiveExpirationListActivity.class);
                intent.putExtra("copartnerId",item.getCopartnerId());
                intent.putExtra("copartnerName",item.getCopartnerName());
                intent.putExtra("mpos",item.getMposNum());
                intent.putExtra("tpos",item.getTposNum());
                intent.putExtra("epos",item.getEposNum());
                context9.startActivity(intent);
            }
        });
    }
}
