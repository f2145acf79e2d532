/*
 * Binds merchant rows from SilenceMerVO into item_merchant, showing the business name, a POS type
 * label, the merchant id, the registration time, the count of days without deals and the date of
 * the last transaction. Tapping a row opens MerchantsDetilActivity with the machine type and id as
 * extras, through BaseFragment.SingleClickListener.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.other.MerchantsDetilActivity;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.SilenceMerVO;

public class MerchantAdapter2 extends BaseRecyclerAdapter2<SilenceMerVO.DataDTO.RowsDTO> {

    Context context;
    public MerchantAdapter2(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public void bindItem(BaseViewHolder2 holder, int positon) {
        final SilenceMerVO.DataDTO.RowsDTO item = items.get(positon);
        LinearLayout main = holder.findView(R.id.ll_main);
        TextView mer_name = holder.findView(R.id.title);
        TextView type = holder.findView(R.id.pos_type);
        TextView code = holder.findView(R.id.mer_code);
        TextView content = holder.findView(R.id.create_time);
        TextView day = holder.findView(com.melneria.agentlibrary.R.id.day);
        TextView time = holder.findView(com.obvetor.zhongfuwallet.R.id.time);
        mer_name.setText(item.getBusinessName());
        // Machine types 1, 2 and 4 map to MPOS, TPOS and EPOS. Any other value leaves the label
        // unchanged, so a recycled view keeps its previous text.
        if (item.getMachineType() == 1) {
            type.setText("MPOS");
        } else if (item.getMachineType() == 2) {
            type.setText("TPOS");
        } else if (item.getMachineType() == 4) {
            type.setText("EPOS");
        }
        code.setText("商户编号:"+ item.getMerId());
        // A null creation time shows a single dash instead of the prefixed text.
        if (item.getCreateTime() == null) {
            content.setText("-");
        } else {
            // Dashes become dots, so a value like yyyy-MM-dd displays as yyyy.MM.dd.
            content.setText("注册时间:"+ item.getCreateTime().replaceAll("-", "."));
        }
        day.setText(""+item.getNoDealNum()+"天");
        if (item.getLastTime()==null) {
            time.setText("-");
        } else {
            // Keeps only the text before the first space and swaps dashes for dots, so "yyyy-MM-dd
            // HH:mm:ss" displays as "yyyy.MM.dd".
            time.setText("上次交易时间:"+ item.getLastTime().substring(0, item.getLastTime().indexOf(" ")).replaceAll("-", "."));
        }
        main.setOnClickListener(new BaseFragment.SingleClickListener(){

            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(context, MerchantsDetilActivity.class);
                // The detail screen receives the machine type under "machineType" and the row id
                // under "id".
                intent.putExtra("machineType", item.getMachineType());
                intent.putExtra("id", item.getId());
                context.startActivity(intent);
            }
        });
    }
    @Override
    public int getLayoutId() {
        return R.layout.item_merchant;
    }
}
