/*
 * Shows one partner's transaction statistics per row for MPOS, EPOS and TPOS terminals, with a
 * link to the partner's chart screen. It binds the same fields and uses the same card-count
 * labelling as the partner analysis adapter. Unlike that adapter, it has no direct or indirect
 * variant and no subordinate list link. bindItem reads the row from the base adapter's items,
 * formats amounts through MoneyUtils.formatAmount and gives each average-card-count string a short
 * label.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.other.TransactionAnalysisChartActivity;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.JiaoYiFenXiList;
import com.obvetor.zhongfuwallet.util.MoneyUtils;
import com.obvetor.zhongfuwallet.weight.IconFontTextView;

public class TransactionAnalysisAdapter extends BaseRecyclerAdapter2<JiaoYiFenXiList.DataDTO.RowsDTO> {
    /**
     * Used only to build and start the chart intent from the click listener.
     */
    Context context;

    public TransactionAnalysisAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_transaction_analysis;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, final int position) {
        // position comes straight from the base adapter and must be within items; nothing here
        // checks the bound.
        JiaoYiFenXiList.DataDTO.RowsDTO rowsDTO = items.get(position);
        TextView name = holder.findView(R.id.name);
        TextView jihuo_phone = holder.findView(R.id.jihuo_phone);
        // Each terminal kind has four views: average transaction amount, average card count, last
        // month's total amount and last month's average per count.
        IconFontTextView MposAverageTransAmount = holder.findView(R.id.MposAverageTransAmount);
        IconFontTextView MposAverageCardTransNum = holder.findView(R.id.MposAverageCardTransNum);
        IconFontTextView EposAverageTransAmount = holder.findView(R.id.EposAverageTransAmount);
        IconFontTextView EposAverageCardTransNum = holder.findView(R.id.EposAverageCardTransNum);
        IconFontTextView TposAverageTransAmount = holder.findView(R.id.TposAverageTransAmount);
        IconFontTextView TposAverageCardTransNum = holder.findView(R.id.TposAverageCardTransNum);
        LinearLayout charts = holder.findView(R.id.charts);
        IconFontTextView MposLastMonthTransTotalAmount = holder.findView(R.id.MposLastMonthTransTotalAmount);
        IconFontTextView MposLastMonthAverageTransCountAmount = holder.findView(R.id.MposLastMonthAverageTransCountAmount);

        IconFontTextView EposLastMonthTransTotalAmount = holder.findView(R.id.EposLastMonthTransTotalAmount);
        IconFontTextView EposLastMonthAverageTransCountAmount = holder.findView(R.id.EposLastMonthAverageTransCountAmount);

        IconFontTextView TposLastMonthTransTotalAmount = holder.findView(R.id.TposLastMonthTransTotalAmount);
        IconFontTextView TposLastMonthAverageTransCountAmount = holder.findView(R.id.TposLastMonthAverageTransCountAmount);
        // MPOS last-month values are set before the name; the order has no effect because each
        // call writes a different view.
        MposLastMonthTransTotalAmount.setText(MoneyUtils.formatAmount(rowsDTO.getMposLastMonthTransTotalAmount()));
        MposLastMonthAverageTransCountAmount.setText(MoneyUtils.formatAmount(rowsDTO.getMposLastMonthAverageTransCountAmount()));
        name.setText(rowsDTO.getCopartnerName()+"("+rowsDTO.getCopartnerCode()+")");
        jihuo_phone.setText(rowsDTO.getCopartnerPhone());
        MposAverageTransAmount.setText(MoneyUtils.formatAmount(rowsDTO.getMposAverageTransAmount()));
        // The count string is parsed by the Double constructor, so a null or non-numeric value
        // throws and the row does not finish binding.
        Double e = new Double(rowsDTO.getMposAverageCardTransNum());
        Double v = new Double("0");
        Double v1 = new Double("1");
        // i is the sign against 0 and i1 the sign against 1; together they split the value into
        // zero, below one, exactly one and above one.
        int i = e.compareTo(v);//比较两个值 值大于0，而小于1显示小于1
        int i1 = e.compareTo(v1);//比较两个值

        // Worked cases: "0.25" shows "<1", "3.9" is cut at the first dot to "3" with no rounding,
        // and "15" stays "15". "1.0" equals 1 and shows "1", and "0.0" shows "0".
        if (i > 0) {
            if (i1 < 0) {
                MposAverageCardTransNum.setText("<1");
            } else if (i1 > 0) {
                // The cut is made at the first dot of the raw string, so the digits before it show
                // as received. A value like "2e3" has no dot and is shown unchanged.
                if (rowsDTO.getMposAverageCardTransNum().indexOf(".") != -1) {
                    MposAverageCardTransNum.setText(rowsDTO.getMposAverageCardTransNum().substring(0, rowsDTO.getMposAverageCardTransNum().indexOf(".")));

                } else {
                    MposAverageCardTransNum.setText(rowsDTO.getMposAverageCardTransNum());

                }
            } else {
                MposAverageCardTransNum.setText("1");
            }
        } else if (i == 0 || i > 0) {
            MposAverageCardTransNum.setText("0");
        }
        // EPOS amounts are formatted the same way as the MPOS ones before its count label is
        // worked out.
        EposAverageTransAmount.setText(MoneyUtils.formatAmount(rowsDTO.getEposAverageTransAmount()));
        EposLastMonthTransTotalAmount.setText(MoneyUtils.formatAmount(rowsDTO.getEposLastMonthTransTotalAmount()));
        EposLastMonthAverageTransCountAmount.setText(MoneyUtils.formatAmount(rowsDTO.getEposLastMonthAverageTransCountAmount()));
        // Same steps as MPOS, for the EPOS count.
        Double me = new Double(rowsDTO.getEposAverageCardTransNum());
        Double mv = new Double("0");
        Double mv1 = new Double("1");
        int mi = me.compareTo(mv);//比较两个值 值大于0，而小于1显示小于1
        int mi1 = me.compareTo(mv1);//比较两个值

        if (mi > 0) {
            if (mi1 < 0) {
                EposAverageCardTransNum.setText("<1");
            } else if (mi1 > 0) {
                if (rowsDTO.getEposAverageCardTransNum().indexOf(".") != -1) {
                    EposAverageCardTransNum.setText(rowsDTO.getEposAverageCardTransNum().substring(0, rowsDTO.getEposAverageCardTransNum().indexOf(".")));

                } else {
                    EposAverageCardTransNum.setText(rowsDTO.getEposAverageCardTransNum());

                }
            } else {
                EposAverageCardTransNum.setText("1");
            }
        } else if (mi == 0 || mi > 0) {
            EposAverageCardTransNum.setText("0");
        }


        TposAverageTransAmount.setText(MoneyUtils.formatAmount(rowsDTO.getTposAverageTransAmount()));
        TposLastMonthTransTotalAmount.setText(MoneyUtils.formatAmount(rowsDTO.getTposLastMonthTransTotalAmount()));
        TposLastMonthAverageTransCountAmount.setText(MoneyUtils.formatAmount(rowsDTO.getTposLastMonthAverageTransCountAmount()));
        // Same steps again, for the TPOS count.
        Double te = new Double(rowsDTO.getTposAverageCardTransNum());
        Double tv = new Double("0");
        Double tv1 = new Double("1");
        int ti = te.compareTo(tv);//比较两个值 值大于0，而小于1显示小于1
        int ti1 = te.compareTo(tv1);//比较两个值

        if (ti > 0) {
            if (ti1 < 0) {
                TposAverageCardTransNum.setText("<1");
            } else if (ti1 > 0) {
                if (rowsDTO.getTposAverageCardTransNum().indexOf(".") != -1) {
                    TposAverageCardTransNum.setText(rowsDTO.getTposAverageCardTransNum().substring(0, rowsDTO.getTposAverageCardTransNum().indexOf(".")));

                } else {
                    TposAverageCardTransNum.setText(rowsDTO.getTposAverageCardTransNum());

                }
            } else {
                TposAverageCardTransNum.setText("1");
            }
        } else if (ti == 0 || ti > 0) {
            TposAverageCardTransNum.setText("0");
        }


        // The listener is replaced on every bind and captures the row just bound, so copartnerId,
        // realName and recommendCode always match the row on screen.
        charts.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(context, TransactionAnalysisChartActivity.class);
                intent.putExtra("copartnerId", rowsDTO.getCopartnerId());
                intent.putExtra("realName", rowsDTO.getCopartnerName());
                intent.putExtra("recommendCode", rowsDTO.getCopartnerCode());

                context.startActivity(intent);
            }
        });
    }
}
