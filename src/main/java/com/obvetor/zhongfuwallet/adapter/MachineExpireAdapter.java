package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.other.MachinedetailsActivity;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.CheckExpireSnVO;
import com.obvetor.zhongfuwallet.util.MoneyUtils;

/**
 * Binds one expiring-machine row: SN, machine type, cycle, template, activity period, remaining
 * days and amounts. Tapping the row opens machine details.
 */
public class MachineExpireAdapter extends BaseRecyclerAdapter2<CheckExpireSnVO.DataDTO.RowsDTO> {
    Context mContext;
    public MachineExpireAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getLayoutId() {
        return 2131427635;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        CheckExpireSnVO.DataDTO.RowsDTO item = items.get(position);
        LinearLayout mLlRoot = holder.findView(R.id.ll_root);
        TextView sn = holder.findView(R.id.sn);
        TextView type = holder.findView(R.id.type);
        TextView period = holder.findView(R.id.period);
        TextView money = holder.findView(R.id.money);
        // The time and day ids are resolved through library R classes rather than the app's R, so
        // they must exist under those packages.
        TextView time = holder.findView(com.obvetor.zhongfuwallet.R.id.time);
        TextView day = holder.findView(com.melneria.agentlibrary.R.id.day);
        TextView stayMoney = holder.findView(R.id.stayMoney);
        TextView transaction = holder.findView(R.id.transaction);
        sn.setText(item.getSnCode());
        // Only machine types 1, 2 and 4 get a label. Other values set no text here.
        if(item.getMachineType() == 2){
            type.setText("TPOS");
        }else if(item.getMachineType() == 4){
            type.setText("EPOS");
        }else if(item.getMachineType() == 1){
            type.setText("MPOS");
        }
        period.setText("第"+item.getStageMark()+"周期");
        money.setText(item.getProceedsTemplateName());
        // Null and empty count as missing. A missing side is shown as dashes, and every branch
        // ends with an opening parenthesis.
        if(item.getActivityStartTime()!=null&&!item.getActivityStartTime().equals("")){
            if(item.getActivityEndTime()!=null&&!item.getActivityEndTime().equals("")){
                // The date part is everything before the first space, with '-' replaced by '.'.
                // For example, "2023-05-01 10:00:00" becomes "2023.05.01". A non-empty value needs
                // a space, or substring gets -1 and throws.
                String startTime = item.getActivityStartTime().substring(0,item.getActivityStartTime().indexOf(" ")).replaceAll("-",".");
                String endTime = item.getActivityEndTime().substring(0,item.getActivityEndTime().indexOf(" ")).replaceAll("-",".");
                time.setText(startTime+"-"+endTime+"(");
            }else{
                String startTime = item.getActivityStartTime().substring(0,item.getActivityStartTime().indexOf(" ")).replaceAll("-",".");
                time.setText(startTime+"- - "+"(");
            }
        }else{
            if(item.getActivityEndTime()!=null&&!item.getActivityEndTime().equals("")){
                String endTime = item.getActivityEndTime().substring(0,item.getActivityEndTime().indexOf(" ")).replaceAll("-",".");
                time.setText("- -"+endTime+"(");
            }else{
                time.setText("- - -"+"(");
            }
        }
        day.setText("剩余"+item.getResidueDate()+"天");
        stayMoney.setText("考核金额:"+ MoneyUtils.format(item.getStageReachStandardAmount())+"元");
        transaction.setText("累计金额:"+MoneyUtils.format(item.getMachineTransAmount())+"元");
        // SingleClickListener is used here instead of a plain OnClickListener.
        mLlRoot.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(mContext, MachinedetailsActivity.class);
                // The details screen receives only machineType and snCode, not the whole row.
                intent.putExtra("machineType", item.getMachineType());
                intent.putExtra("snCode", item.getSnCode());
                mContext.startActivity(intent);
            }
        });
    }
}
