/*
 * Shows one partner per row with name, code, phone, and MPOS, TPOS and EPOS counts, and opens
 * SilentMerchantListActivity for that partner when the row is tapped. The click listener captures
 * the row that was bound at that moment. The activity receives the partner id, the name and the
 * three counts as Intent extras under the keys copartnerId, copartnerName, mpos, epos and tpos,
 * and it must read them back with the same keys.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.other.SilentMerchantListActivity;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.LowerMerVO;

public class LowerMerAdapter extends BaseRecyclerAdapter2<LowerMerVO.DataDTO.RowsDTO> {

    Context context4;

    public LowerMerAdapter(Context context) {
        super(context);
        this.context4 = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_lower_mer_;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        LowerMerVO.DataDTO.RowsDTO row = items.get(position);
        LinearLayout rootView = holder.findView(R.id.rootView);
        TextView name = holder.findView(R.id.tv_mer_name);
        TextView number = holder.findView(R.id.tv_mer_number);
        TextView phone = holder.findView(R.id.tv_mer_phone);
        TextView mpos = holder.findView(R.id.tv_mpos);
        TextView tpos = holder.findView(R.id.tv_tpos);
        TextView epos = holder.findView(R.id.tv_epos);
        name.setText(row.getCopartnerName());
        number.setText("编号:" + row.getCopartnerCode());
        phone.setText("手机号:" + row.getCopartnerPhone());
        mpos.setText("MPOS：" + row.getMposNum() + "户");
        tpos.setText("TPOS：" + row.getTposNum() + "户");
        epos.setText("EPOS：" + row.getEposNum() + "户");
        rootView.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View view) {

                // The stored context launches the activity. Calling startActivity on a context
                // that is not an Activity, without FLAG_ACTIVITY_NEW_TASK, throws, so this adapter
                // should be built with an Activity context.
                Intent intent = new Intent(context4, SilentMerchantListActivity.class);
                intent.putExtra("copartnerId",row.getCopartnerId());
                intent.putExtra("copartnerName",row.getCopartnerName());
                intent.putExtra("mpos",row.getMposNum());
                intent.putExtra("epos",row.getEposNum());
                intent.putExtra("tpos",row.getTposNum());
                context4.startActivity(intent);
            }
        });

    }
}
