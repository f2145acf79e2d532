/*
 * Lists SilenceMerVO merchant rows in item_merchan_layout. Each row shows the business name, a
 * machine-type label, the merchant id, the registration time, a day count and the last transaction
 * date. Dashes in dates are rewritten as dots. Tapping a row starts MerchantsDetilActivity from
 * mContext with the row's machine type and id as extras.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melneria.agentlibrary.R;
import com.obvetor.zhongfuwallet.activity.other.MerchantsDetilActivity;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.SilenceMerVO;

public class MerchantAdapter extends BaseRecyclerAdapter2<SilenceMerVO.DataDTO.RowsDTO> {

    Context mContext;

    public MerchantAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_merchan_layout;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {

        SilenceMerVO.DataDTO.RowsDTO rowsDTO = items.get(position);
        LinearLayout  rlParent = holder.findView(R.id.rlParent);
        TextView tvName = holder.findView(R.id.tvName);
        TextView tvNumber= holder.findView(R.id.tvNumber);
        TextView tvExpire= holder.findView(R.id.tvExpire);
        TextView tvDate= holder.findView(R.id.tvDate);
        TextView day= holder.findView(com.melneria.agentlibrary.R.id.day);
        TextView time= holder.findView(com.obvetor.zhongfuwallet.R.id.time);

        tvName.setText(rowsDTO.getBusinessName());
        // Only types 1, 2 and 4 get a label. For any other value tvNumber is not written, so the
        // text a recycled view already held stays in place.
        if(rowsDTO.getMachineType()==1){
            tvNumber.setText("MPOS");
        }else if(rowsDTO.getMachineType()==2){
            tvNumber.setText("TPOS");
        }else if(rowsDTO.getMachineType()==4){
            tvNumber.setText("EPOS");
        }
        tvExpire.setText("商户编号:"+rowsDTO.getMerId());
        // A null create time shows a dash. Otherwise every dash is replaced by a dot, so
        // "yyyy-MM-dd HH:mm:ss" shows as "yyyy.MM.dd HH:mm:ss" after the prefix.
        if(rowsDTO.getCreateTime()==null){
            tvDate.setText("-");
        }else{
            tvDate.setText("注册时间:"+rowsDTO.getCreateTime().replaceAll("-","."));
        }
        // The count is shown with a day suffix, for example 5 becomes "5天".
        day.setText(rowsDTO.getNoDealNum()+"天");
        if(rowsDTO.getLastTime()==null){
            time.setText("-");
        }else{
            // This keeps only the text before the first space and swaps its dashes for dots, so
            // "yyyy-MM-dd HH:mm:ss" becomes "yyyy.MM.dd".
            time.setText("上次交易时间:"+rowsDTO.getLastTime().substring(0,rowsDTO.getLastTime().indexOf(" ")).replaceAll("-","."));
        }

        rlParent.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(mContext, MerchantsDetilActivity.class);
                // The detail screen receives the row through the machineType and id keys, so
                // renaming either key breaks the hand-off.
                intent.putExtra("machineType", rowsDTO.getMachineType());
                intent.putExtra("id", rowsDTO.getId());
                mContext.startActivity(intent);
            }
        });

    }
}
