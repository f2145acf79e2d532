/*
 * Fills freeze_risk_list_item rows from risk-control freeze records with the SN, remarks, creation
 * time, formatted amount and a state label. Tapping a row opens DetailsFreezeRiskActivity with
 * that row, titled by its SN.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.other.DetailsFreezeRiskActivity;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.FreezeRiskListDTO;
import com.obvetor.zhongfuwallet.util.MoneyUtils;

/**
 * 冻结（风控）
 */

public class FreezeRiskListAdapter extends BaseRecyclerAdapter2<FreezeRiskListDTO.DataDTO.RowsDTO> {

    Context context;

    public FreezeRiskListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.freeze_risk_list_item;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        FreezeRiskListDTO.DataDTO.RowsDTO rowsDTO = items.get(position);
        LinearLayout item = holder.findView(R.id.item);
        // The SN goes into the view whose id is source.
        TextView sn = holder.findView(R.id.source);//sn
        TextView remarks = holder.findView(R.id.remarks);//备注
        TextView time = holder.findView(R.id.time);//创建时间
        TextView amount = holder.findView(R.id.amount);//金额
        TextView earnings_state = holder.findView(R.id.earnings_state);//状态

        time.setText(rowsDTO.getCreateTime());
        amount.setText(MoneyUtils.formatMoney(rowsDTO.getFreezeAmount()) + "元");
        // States 0 to 3 have fixed labels, and any other value shows getFrozenStateName from the
        // server.
        if (rowsDTO.getFrozenState() == 0) {
            earnings_state.setText("冻结中");
        } else if (rowsDTO.getFrozenState() == 1) {
            earnings_state.setText("待扣款");
        } else if (rowsDTO.getFrozenState() == 2) {
            earnings_state.setText("已扣款");
        } else if (rowsDTO.getFrozenState() == 3) {
            earnings_state.setText("商户活跃取消");
        } else {
            earnings_state.setText(rowsDTO.getFrozenStateName());
        }

        // TextUtils.isEmpty treats null and "" alike, so both show "-" and the remarks cell is
        // never blank.
        remarks.setText(TextUtils.isEmpty(rowsDTO.getRemarks()) ? "-" : rowsDTO.getRemarks());
        sn.setText(rowsDTO.getSn());

        item.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent intent = new Intent(context, DetailsFreezeRiskActivity.class);
                // The title is the SN as displayed, trimmed of outer whitespace.
                intent.putExtra("title_name", sn.getText().toString().trim());
                // The row travels under the "item" key, so RowsDTO must be Serializable or
                // Parcelable for putExtra to accept it.
                intent.putExtra("item", rowsDTO);
                context.startActivity(intent);
            }
        });

    }
}
