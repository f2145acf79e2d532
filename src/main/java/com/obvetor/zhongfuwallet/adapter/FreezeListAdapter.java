/*
 * Fills freeze_list_item rows from FreezeListDTO rows with the creation time, the amount formatted
 * by MoneyUtils plus a yuan suffix, a state label and a source label, each chosen from a numeric
 * code. Tapping a row opens DetailsFreezeActivity. It passes the row object, the machine type
 * given to the constructor and the source label exactly as shown. The machine type is fixed for
 * each adapter instance, so a list of another type needs a new adapter.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.other.DetailsFreezeActivity;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.FreezeListDTO;
import com.obvetor.zhongfuwallet.util.MoneyUtils;

/**
 * 冻结（预冻清册）
 */

public class FreezeListAdapter extends BaseRecyclerAdapter2<FreezeListDTO.DataDTO.RowsDTO> {

    Context context;
    /**
     * Binding never reads this value; it is only passed on to the detail screen under the
     * "machinetype" extra.
     */
    String machineType;

    public FreezeListAdapter(Context context, String machineType) {
        super(context);
        this.context = context;
        this.machineType = machineType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.freeze_list_item;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        FreezeListDTO.DataDTO.RowsDTO rowsDTO = items.get(position);
        LinearLayout item = holder.findView(R.id.item);
        TextView source = holder.findView(R.id.source);//来源
        TextView time = holder.findView(R.id.time);//创建时间
        TextView amount = holder.findView(R.id.amount);//金额
        TextView earnings_state = holder.findView(R.id.earnings_state);

        time.setText(rowsDTO.getCreateTime());
        amount.setText(MoneyUtils.formatMoney(rowsDTO.getPreFrozenAmount()) + "元");
        // States 0, 1 and 2 get fixed labels, and any other state shows the server's text from
        // getFrozenStateTxt.
        if (rowsDTO.getFrozenState() == 0) {
            earnings_state.setText("待出账");
        } else if (rowsDTO.getFrozenState() == 1) {
            earnings_state.setText("已出账");
        } else if (rowsDTO.getFrozenState() == 2) {
            earnings_state.setText("已解冻");
        } else {
            earnings_state.setText(rowsDTO.getFrozenStateTxt());
        }

        // The server's source text is written first, then overwritten when the code matches a
        // value in the chain below. Code 2, for example, always shows its fixed label whatever the
        // server sent, while a code outside the chain keeps the server text.
        if (!TextUtils.isEmpty(rowsDTO.getFreezingSourcesTxt())) {
            source.setText(rowsDTO.getFreezingSourcesTxt());
        }
        // The branches are not in numeric order (14 follows 2), but each tests a different code,
        // so order does not change the result. A new code can go anywhere as long as no value
        // appears twice, since the first match wins.
        if (rowsDTO.getFreezingSources() == 1) {
            source.setText("分润日结");
        } else if (rowsDTO.getFreezingSources() == 2) {
            source.setText("分润月结");
        } else if (rowsDTO.getFreezingSources() == 14) {
            source.setText("分润冲正");
        } else if (rowsDTO.getFreezingSources() == 3) {
            source.setText("提现费月结");
        } else if (rowsDTO.getFreezingSources() == 4) {
            source.setText("提现费日结");
        } else if (rowsDTO.getFreezingSources() == 15) {
            source.setText("提现费冲正");
        } else if (rowsDTO.getFreezingSources() == 5) {
            source.setText("津贴月结");
        } else if (rowsDTO.getFreezingSources() == 6) {
            source.setText("津贴日结");
        } else if (rowsDTO.getFreezingSources() == 16) {
            source.setText("津贴冲正");
        } else if (rowsDTO.getFreezingSources() == 7) {
            source.setText("调账入账");
        } else if (rowsDTO.getFreezingSources() == 8) {
            source.setText("调账出账");
        } else if (rowsDTO.getFreezingSources() == 9) {
            source.setText("创业金-借出");
        } else if (rowsDTO.getFreezingSources() == 10) {
            source.setText("创业金-还款");
        } else if (rowsDTO.getFreezingSources() == 11) {
            source.setText("首次激活奖励");
        } else if (rowsDTO.getFreezingSources() == 12) {
            source.setText("重复激活奖励");
        } else if (rowsDTO.getFreezingSources() == 17) {
            source.setText("到期激活奖励");
        } else if (rowsDTO.getFreezingSources() == 19) {
            // Codes 19, 20, 29, 30 and 31 append the row's SN code in parentheses, so code 19 with
            // SN "X1" shows its label followed by "(X1)".
            source.setText("未激活扣款(" + rowsDTO.getSnCode() + ")");
        } else if (rowsDTO.getFreezingSources() == 13) {
            source.setText("达标奖励");
        } else if (rowsDTO.getFreezingSources() == 20) {
            source.setText("未达标扣款(" + rowsDTO.getSnCode() + ")");
        } else if (rowsDTO.getFreezingSources() == 21) {
            source.setText("提现");
        } else if (rowsDTO.getFreezingSources() == 22) {
            source.setText("提现返回");
        } else if (rowsDTO.getFreezingSources() == 23) {
            source.setText("流量费返现日结");
        } else if (rowsDTO.getFreezingSources() == 24) {
            source.setText("流量费返现月结");
        } else if (rowsDTO.getFreezingSources() == 26) {
            source.setText("增值分润日结");
        } else if (rowsDTO.getFreezingSources() == 27) {
            source.setText("增值分润月结");
        } else if (rowsDTO.getFreezingSources() == 28) {
            source.setText("增值分润冲正");
        } else if (rowsDTO.getFreezingSources() == 29) {
            source.setText("未达标扣回返现(" + rowsDTO.getSnCode() + ")");
        } else if (rowsDTO.getFreezingSources() == 30) {
            source.setText("投诉扣回激活返现(" + rowsDTO.getSnCode() + ")");
        } else if (rowsDTO.getFreezingSources() == 31) {
            source.setText("投诉扣回达标返现(" + rowsDTO.getSnCode() + ")");
        }


        item.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The title is read from the source TextView when the row is tapped. The detail
                // screen therefore gets the label shown in the row, including any SN appended
                // above, trimmed of outer whitespace.
                Intent intent = new Intent(context, DetailsFreezeActivity.class);
                intent.putExtra("title_name", source.getText().toString().trim());
                intent.putExtra("machinetype", machineType);
                // Passing the row as an Intent extra needs RowsDTO to be Serializable or
                // Parcelable, and the detail screen reads it back under "item".
                intent.putExtra("item", rowsDTO);
                context.startActivity(intent);
            }
        });
    }
}
