/*
 * Shows a list of merchant fee-change requests, shaped by two constructor values. mode 1 shows the
 * swipe-rate and withdrawal-fee block; any other mode shows the debit/credit block, worded by
 * whether loanSeparation is "1" (one combined rate) or "2" (separate debit rate, debit cap and
 * credit rate). viewType 1 shows the merchant fields and 2 hides them. Every row also shows the
 * change time and a status whose text and colour follow applyStatus, and the remark line appears
 * only for rejected requests.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melneria.agentlibrary.R;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.dto.ModifymerchantsDTO;

/**
 * 修改记录
 */
public class ModifyRecordAdapter extends BaseRecyclerAdapter2<ModifymerchantsDTO.DataDTO.RowsDTO> {
    Context context;
    //1：显示刷卡费率和提现费，其他：显示借贷费率
    int mode;
    //1：显示商户信息，2：不显示商户信息
    int viewType;

    /**
     * mode and viewType are fixed for the adapter's life, since no setters exist; showing a
     * different layout needs a new adapter.
     */
    public ModifyRecordAdapter(Context context, int mode, int viewType) {
        super(context);
        this.context = context;
        this.mode = mode;
        this.viewType = viewType;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        ModifymerchantsDTO.DataDTO.RowsDTO data = items.get(position);
        //修改时间
        TextView modifyTimeText = holder.findView(2131231725);
        TextView merNameText = holder.findView(2131230982);
        TextView merIdText = holder.findView(2131230978);
        TextView modifyTypeText = holder.findView(2131231778);
        TextView explainText = holder.findView(2131230979);
        TextView detailText = holder.findView(2131230965);
        LinearLayout loanSeparationLayout = holder.findView(2131231589);
        TextView statusText = holder.findView(2131232151);
        //借记卡费率
        TextView debitCardRateText = holder.findView(2131231777);
        //借记卡封顶费
        TextView debitCardCappingText = holder.findView(2131232100);
        //贷记卡费率
        TextView creditCardRateText = holder.findView(2131231882);
        //机具SN
        TextView merSnText = holder.findView(2131231685);
        //刷卡费率
        TextView swipingRateText = holder.findView(2131231683);
        //提现费
        TextView extractionFeeText = holder.findView(2131231686);
        //判断显示的模式
        LinearLayout modeOneLayout = holder.findView(2131231614);
        LinearLayout modeOtherLayout = holder.findView(2131231599);
        //设置内容
        modifyTimeText.setText("修改时间：" + data.getCreateTime());
        //模式一
        if(mode==1){
            // Both fee blocks get their visibility set, so a recycled row shows exactly one of
            // them.
            modeOneLayout.setVisibility(View.VISIBLE);
            modeOtherLayout.setVisibility(View.GONE);
            // Values are joined as returned, e.g. agentCost 0.6 and extractionFee 3 give
            // "刷卡费率：0.6%" and "提现费：3元/每笔".
            swipingRateText.setText("刷卡费率：" + data.getAgentCost() + "%");
            extractionFeeText.setText("提现费：" + data.getExtractionFee() + "元/每笔");
            //判断显示模式
            if (viewType == 1) {
                //显示商户信息
                merNameText.setVisibility(View.VISIBLE);
                merIdText.setVisibility(View.VISIBLE);
                merNameText.setText("商户信息：" + data.getMerName());
                merIdText.setText("商户编号：" + data.getMerId());
                // Only mode 1 fills the SN line; viewType 2 hides it together with the merchant
                // name and id.
                merSnText.setVisibility(View.VISIBLE);
                merSnText.setText("机具SN：" + data.getSnCode());
            } else if (viewType == 2) {
                //不显示商户信息
                merNameText.setVisibility(View.GONE);
                merIdText.setVisibility(View.GONE);
                merSnText.setVisibility(View.GONE);
            }
        }else {
            // In this mode the SN line is neither filled nor has its visibility set; only the
            // merchant name and id follow viewType.
            modeOneLayout.setVisibility(View.GONE);
            modeOtherLayout.setVisibility(View.VISIBLE);
            if (viewType == 1) {
                //显示商户信息
                merNameText.setVisibility(View.VISIBLE);
                merIdText.setVisibility(View.VISIBLE);
                merNameText.setText("商户信息：" + data.getMerName());
                merIdText.setText("商户编号：" + data.getMerId());
            } else if (viewType == 2) {
                //不显示商户信息
                merNameText.setVisibility(View.GONE);
                merIdText.setVisibility(View.GONE);
            }
            // Compared against the string codes "1" and "2"; the value must be non-null, since
            // equals is called on it.
            if (data.getLoanSeparation().equals("1")) {
                modifyTypeText.setText("修改类型：借贷不分离");
                detailText.setVisibility(View.VISIBLE);
                loanSeparationLayout.setVisibility(View.GONE);
                // Combined mode shows one rate line, e.g. debitCreditCardRate 0.55 gives
                // "借记卡/贷记卡费率：0.55%", and hides the separate-rate layout.
                detailText.setText("借记卡/贷记卡费率：" + data.getDebitCreditCardRate() + "%");
            } else if (data.getLoanSeparation().equals("2")) {
                modifyTypeText.setText("修改类型：借贷分离");
                detailText.setVisibility(View.GONE);
                // Separated mode hides the combined line and fills the three fields inside
                // loanSeparationLayout.
                loanSeparationLayout.setVisibility(View.VISIBLE);
                //借记卡费率
                debitCardRateText.setText("借记卡费率：" + data.getDebitCardRate() + "%");
                //借记卡封顶费
                debitCardCappingText.setText("借记卡封顶费：" + data.getDebitCardCapping() + "元/每笔");
                //贷记卡费率
                creditCardRateText.setText("贷记卡费率：" + data.getCreditCardRate() + "%");
            }
        }

        // Reset before the status check so that a recycled row which showed a rejection remark
        // does not carry it into another status.
        explainText.setVisibility(View.GONE);
        // applyStatus codes are compared as strings, so the value must be non-null. "0" takes
        // colorAccent from the imported library R class, while "1" and "-1" use numeric colour
        // resource ids.
        if (data.getApplyStatus().equals("0")) {
            statusText.setText("待审批");
            statusText.setTextColor(context.getResources().getColor(R.color.colorAccent));
        } else if (data.getApplyStatus().equals("1")) {
            statusText.setText("已通过");
            statusText.setTextColor(context.getResources().getColor(2131034202));
        } else if (data.getApplyStatus().equals("-1")) {
            statusText.setText("未通过");
            statusText.setTextColor(context.getResources().getColor(2131034201));
            // The explanation is only shown for rejections; it is hidden above for the other states.
            explainText.setVisibility(View.VISIBLE);
            // Null and empty remarks both fall back to "说明：-".
            if (data.getRemark() != null && !data.getRemark().equals("")) {
                explainText.setText("说明：" + data.getRemark());
            } else {
                explainText.setText("说明：-");
            }
        }
    }

    @Override
    public int getLayoutId() {
        // Row layout inflated by the base adapter; it must contain every id looked up in bindItem.
        return 2131427659;
    }
}
