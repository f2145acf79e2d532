/*
 * Binds cash-back rebate records from GDataReboteModel into layout_rebate_item rows. Each row
 * shows the merchant, the SN code with its terminal model, the occurred and credit dates, the real
 * profit amount, the settlement cycle and the credit status. Row spacing depends on whether the
 * row is last in the list. A click on a row goes to the listener given through
 * setRecyclerViewOnItemClickListener, with the view and the position.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.earnings.model.GDataReboteModel;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.util.DensityUtils;
import com.obvetor.zhongfuwallet.util.MoneyUtils;
import com.obvetor.zhongfuwallet.util.StatusTexts;

public class RebateAdapter extends BaseRecyclerAdapter2<GDataReboteModel.DataDTO.RowsDTO>{
    Context context;
    public RebateAdapter(Context context) {
        super(context);
        this.context= context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_rebate_item;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int pos) {
        GDataReboteModel.DataDTO.RowsDTO rowsDTO = items.get(pos);
        View parent = holder.findView(R.id.parent);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)parent.getLayoutParams();
        // Sizes are converted from dp to pixels for each bind.
        int padding12 = DensityUtils.dp2px(context,12);
        int padding10 = DensityUtils.dp2px(context,10);
        if (pos == 0){
            layoutParams.setMargins(padding12, padding10, padding12,0);
        }
        // This if/else runs after the pos == 0 check, so its margins are the ones that stay. The
        // last row gets 10dp above and 10dp below. Every other row, including the first row of a
        // longer list, gets 8dp above and none below. A one-item list takes the last-row case.
        if (pos == items.size() -1){
            layoutParams.setMargins(padding12, padding10, padding12,padding10);
        }else {
            layoutParams.setMargins(padding12, DensityUtils.dp2px(context,8), padding12,0);
        }
        TextView money_txt = holder.findView(R.id.money_txt);
        TextView time_txt = holder.findView(R.id.time);
        TextView ruzhang_time_txt = holder.findView(R.id.ruzhang_time_txt);
        TextView type_txt = holder.findView(R.id.type_txt);
        TextView zhouqi_txt = holder.findView(R.id.zhouqi_txt);
        TextView snid_txt = holder.findView(R.id.snid_txt);
        TextView state_txt = holder.findView(R.id.state_txt);
        String mername = null;
        // An empty or null name is replaced by "-", giving "-(merId)"; the id is appended in both
        // cases.
        if (TextUtils.isEmpty(rowsDTO.getMerName())){
            mername = "-"+"("+rowsDTO.getMerId()+")";
        }else {
            mername = rowsDTO.getMerName()+"("+rowsDTO.getMerId()+")";
        }
        type_txt.setText(mername);
        // The terminal model label comes from StatusTexts.getTerminalModel, keyed by the record's
        // machineType.
        snid_txt.setText(rowsDTO.getChargeSnCode()+"("+ StatusTexts.getTerminalModel(rowsDTO.getMachineType())+")");
        time_txt.setText(TextUtils.isEmpty(rowsDTO.getOccurredTime())?"-":rowsDTO.getOccurredTime());
        ruzhang_time_txt.setText(TextUtils.isEmpty(rowsDTO.getCashBackCreditDate())?"-":rowsDTO.getCashBackCreditDate());
        money_txt.setText(MoneyUtils.format(rowsDTO.getCashBackRealProfit())+"元");
        // A value of 0 picks the first label; any other value picks the second.
        zhouqi_txt.setText(rowsDTO.getIsflagTrafficFeeMonth()==0? "日结" : "月结");
        // Statuses 0, 1 and 2 each have a label. Any other value leaves state_txt with the text it
        // already had, which on a recycled view is the previous row's status.
        if (rowsDTO.getCashBackCreditStatus()==0){
            state_txt.setText("待入账");
        }else if (rowsDTO.getCashBackCreditStatus()==1){
            state_txt.setText("已入账");
        }else if (rowsDTO.getCashBackCreditStatus()==2){
            state_txt.setText("已冲正");
        }
        // A new listener is set on every bind, capturing this bind's pos; the shared listener
        // field is read only when a click happens.
        holder.itemView.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (listener!=null){
                    listener.onItemClick(v,pos);
                }
            }
        });
    }


    /**
     * Stays null until set. While it is null, a row click is ignored.
     */
    private OnItemClickListener listener;
    public void setRecyclerViewOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    /**
     * 点击事件监听器
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int pos);

    }
}
