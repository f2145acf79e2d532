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
import com.obvetor.zhongfuwallet.dto.PseudoActivationVO;
import com.obvetor.zhongfuwallet.util.MoneyUtils;

/**
 * Same layout logic as MachineExpireAdapter, but for pseudo-activation rows. It uses the assess
 * start and end times and the debit-card transaction amount, and has no cycle field.
 */
public class PseudoActivationAdapter extends BaseRecyclerAdapter2<PseudoActivationVO.DataDTO.RowsDTO> {
    Context mContext;
    public PseudoActivationAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getLayoutId() {
        return 2131427663;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        PseudoActivationVO.DataDTO.RowsDTO item = items.get(position);
        LinearLayout mLlRoot = holder.findView(R.id.ll_root);
        TextView sn = holder.findView(R.id.sn);
        TextView type = holder.findView(R.id.type);
        TextView money = holder.findView(R.id.money);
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
        money.setText(item.getProceedsTemplateName());
        // Null and empty are treated alike and shown as dashes. Each text ends with "(".
        if(item.getAssessStartTime()!=null&&!item.getAssessStartTime().equals("")){
            if(item.getAssessEndTime()!=null&&!item.getAssessEndTime().equals("")){
                // A non-empty time must contain a space. Only the date before it is kept, with
                // dots in place of '-'.
                String startTime = item.getAssessStartTime().substring(0,item.getAssessStartTime().indexOf(" ")).replaceAll("-",".");
                String endTime = item.getAssessEndTime().substring(0,item.getAssessEndTime().indexOf(" ")).replaceAll("-",".");
                time.setText(startTime+"-"+endTime+"(");
            }else{
                String startTime = item.getAssessStartTime().substring(0,item.getAssessStartTime().indexOf(" ")).replaceAll("-",".");
                time.setText(startTime+"- - "+"(");
            }
        }else{
            if(item.getAssessEndTime()!=null&&!item.getAssessEndTime().equals("")){
                String endTime = item.getAssessEndTime().substring(0,item.getAssessEndTime().indexOf(" ")).replaceAll("-",".");
                time.setText("- -"+endTime+"(");
            }else{
                time.setText("- - -"+"(");
            }
        }
        day.setText("剩余"+item.getResidueDate()+"天");
        stayMoney.setText("考核金额:"+ MoneyUtils.format(item.getStageReachStandardAmount())+"元");
        // The accumulated amount here comes from getDebitCardTransAmount, not the machine total.
        transaction.setText("累计金额:"+MoneyUtils.format(item.getDebitCardTransAmount())+"元");
        mLlRoot.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(mContext, MachinedetailsActivity.class);
                intent.putExtra("machineType", item.getMachineType());
                intent.putExtra("snCode", item.getSnCode());
                mContext.startActivity(intent);
            }
        });
    }
}
