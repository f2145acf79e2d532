/*
 * Fills one partner card per row with transaction statistics for MPOS, EPOS and TPOS terminals.
 * Each card links to a chart screen, and direct partners also link to a subordinate list screen.
 * bindItem picks the layout variant from isDirectly, writes name and phone, and formats each
 * amount through MoneyUtils.formatAmount. Each average-card-count string becomes a short label
 * through the same comparison steps. The two click listeners capture the bound row and start their
 * activities through the context given to the constructor.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.other.ToolsJiaoYiFenXiListlooklowerActivity;
import com.obvetor.zhongfuwallet.activity.other.TransactionAnalysisChartActivity;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.JiaoYiFenXiList;
import com.obvetor.zhongfuwallet.util.MoneyUtils;
import com.obvetor.zhongfuwallet.weight.IconFontTextView;

/**
 * 合伙人交易分析
 */
public class PartnerTransactionAnalysisAdapter extends BaseRecyclerAdapter2<JiaoYiFenXiList.DataDTO.RowsDTO> {
    /**
     * Builds and starts the intents in the click listeners; it is the same context handed to the
     * base adapter.
     */
    Context context;
    public PartnerTransactionAnalysisAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_copartner;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, final int position) {
        JiaoYiFenXiList.DataDTO.RowsDTO rowsDTO = items.get(position);
        LinearLayout tuanduiLayout =holder.findView(R.id.tuanduiLayout);
        LinearLayout wutuanduiLayout =holder.findView(R.id.wutuanduiLayout);
        LinearLayout backgroundEpos =holder.findView(2131231576);
        LinearLayout zhishu =holder.findView(R.id.zhishu);
        TextView name =holder.findView(R.id.name);
        TextView jihuo_phone =holder.findView(R.id.jihuo_phone);


        // Each terminal kind has four views: average transaction amount, average card count, last
        // month's total amount and last month's average per count. The same four ids repeat for
        // EPOS and TPOS below.
        IconFontTextView MposAverageTransAmount= holder.findView(R.id.MposAverageTransAmount);
        IconFontTextView MposAverageCardTransNum= holder.findView(R.id.MposAverageCardTransNum);
        IconFontTextView MposLastMonthTransTotalAmount= holder.findView(R.id.MposLastMonthTransTotalAmount);
        IconFontTextView MposLastMonthAverageTransCountAmount= holder.findView(R.id.MposLastMonthAverageTransCountAmount);


        IconFontTextView EposAverageTransAmount= holder.findView(R.id.EposAverageTransAmount);
        IconFontTextView EposAverageCardTransNum= holder.findView(R.id.EposAverageCardTransNum);
        IconFontTextView EposLastMonthTransTotalAmount= holder.findView(R.id.EposLastMonthTransTotalAmount);
        IconFontTextView EposLastMonthAverageTransCountAmount= holder.findView(R.id.EposLastMonthAverageTransCountAmount);


        IconFontTextView TposAverageTransAmount= holder.findView(R.id.TposAverageTransAmount);
        IconFontTextView TposAverageCardTransNum= holder.findView(R.id.TposAverageCardTransNum);
        IconFontTextView TposLastMonthTransTotalAmount= holder.findView(R.id.TposLastMonthTransTotalAmount);
        IconFontTextView TposLastMonthAverageTransCountAmount= holder.findView(R.id.TposLastMonthAverageTransCountAmount);


        TextView reward_item_name1 =holder.findView(R.id.reward_item_name1);
        TextView reward_item_career =holder.findView(R.id.reward_item_career);
        TextView reward_item_opening_bank =holder.findView(R.id.reward_item_opening_bank);


        LinearLayout charts =holder.findView(R.id.charts);
        TextView dilimiaoshu =holder.findView(R.id.dilimiaoshu);
        LinearLayout details =holder.findView(R.id.details);


        // isDirectly 0 shows wutuanduiLayout and hides tuanduiLayout; any other value does the
        // reverse.
        tuanduiLayout.setVisibility(rowsDTO.getIsDirectly() == 0 ? View.GONE : View.VISIBLE);
        wutuanduiLayout.setVisibility(rowsDTO.getIsDirectly() == 0 ? View.VISIBLE : View.GONE);
        // Value 1 gets the team background and shows zhishu, the description text and the details
        // link.
        if(rowsDTO.getIsDirectly()==1){
            backgroundEpos.setBackgroundResource(R.mipmap.transaction_analysis_team);
            zhishu.setVisibility(View.VISIBLE);
            dilimiaoshu.setVisibility(View.VISIBLE);
            details.setVisibility(View.VISIBLE);
        }else if(rowsDTO.getIsDirectly()==0){
            backgroundEpos.setBackgroundResource(R.mipmap.ic_without_team);
            zhishu.setVisibility(View.GONE);
            dilimiaoshu.setVisibility(View.GONE);
            details.setVisibility(View.GONE);
            reward_item_name1.setText(rowsDTO.getCopartnerName()+"("+rowsDTO.getCopartnerCode()+")");
            reward_item_career.setText(rowsDTO.getCopartnerPhone());
            reward_item_opening_bank.setText(rowsDTO.getDirectName()+"("+rowsDTO.getDirectCode()+")");
        }

        // The title line and phone are set whatever isDirectly is.
        name.setText(rowsDTO.getCopartnerName()+"("+rowsDTO.getCopartnerCode()+")");
        jihuo_phone.setText(rowsDTO.getCopartnerPhone());
        // Amounts go only through MoneyUtils.formatAmount; only the card counts get the custom
        // label below.
        MposAverageTransAmount.setText(MoneyUtils.formatAmount(rowsDTO.getMposAverageTransAmount()));
        MposLastMonthTransTotalAmount.setText(MoneyUtils.formatAmount(rowsDTO.getMposLastMonthTransTotalAmount()));
        MposLastMonthAverageTransCountAmount.setText(MoneyUtils.formatAmount(rowsDTO.getMposLastMonthAverageTransCountAmount()));
        // The average card count arrives as a string and is parsed by the Double constructor. A
        // null or non-numeric string throws here and stops this row from binding.
        Double e = new Double(rowsDTO.getMposAverageCardTransNum());
        Double v =new Double("0");
        Double v1 =new Double("1");
        // i is the sign of the value against 0 and i1 its sign against 1; together they pick the
        // label below.
        int i = e.compareTo(v);//比较两个值 值大于0，而小于1显示小于1
        int i1 = e.compareTo(v1);//比较两个值

        // Worked cases: "0.4" gives "<1", "12.8" is cut at the first dot to "12", "7" is shown as
        // is, "1.00" equals 1 and shows "1", and "0" shows "0".
        if(i > 0){
            if(i1 < 0){
                MposAverageCardTransNum.setText("<1");
            }else if(i1 > 0) {
                // Truncation works on the raw string, not the parsed number, so the digits shown
                // are exactly those before the dot, with no rounding.
                if(rowsDTO.getMposAverageCardTransNum().indexOf(".") != -1){
                    MposAverageCardTransNum.setText(rowsDTO.getMposAverageCardTransNum().substring(0,rowsDTO.getMposAverageCardTransNum().indexOf(".")));

                }else {
                    MposAverageCardTransNum.setText(rowsDTO.getMposAverageCardTransNum());

                }
            }else {
                MposAverageCardTransNum.setText("1");
            }
        }else if (i ==0 || i > 0){
            MposAverageCardTransNum.setText("0");
        }
        EposAverageTransAmount.setText(MoneyUtils.formatAmount(rowsDTO.getEposAverageTransAmount()));
        EposLastMonthTransTotalAmount.setText(MoneyUtils.formatAmount(rowsDTO.getEposLastMonthTransTotalAmount()));
        EposLastMonthAverageTransCountAmount.setText(MoneyUtils.formatAmount(rowsDTO.getEposLastMonthAverageTransCountAmount()));
        // Same parse-and-compare steps as for MPOS, applied to the EPOS average card count.
        Double   me = new Double(rowsDTO.getEposAverageCardTransNum());
        Double   mv =new Double("0");
        Double   mv1 =new Double("1");
        int   mi = me.compareTo(mv);//比较两个值 值大于0，而小于1显示小于1
        int   mi1 = me.compareTo(mv1);//比较两个值

        if(mi > 0){
            if(mi1 < 0){
                EposAverageCardTransNum.setText("<1");
            }else if(mi1 > 0) {
                if(rowsDTO.getEposAverageCardTransNum().indexOf(".") != -1){
                    EposAverageCardTransNum.setText(rowsDTO.getEposAverageCardTransNum().substring(0,rowsDTO.getEposAverageCardTransNum().indexOf(".")));

                }else {
                    EposAverageCardTransNum.setText(rowsDTO.getEposAverageCardTransNum());

                }
            }else {
                EposAverageCardTransNum.setText("1");
            }
        }else if (mi ==0 || mi > 0){
            EposAverageCardTransNum.setText("0");
        }


        TposAverageTransAmount.setText(MoneyUtils.formatAmount(rowsDTO.getTposAverageTransAmount()));
        TposLastMonthTransTotalAmount.setText(MoneyUtils.formatAmount(rowsDTO.getTposLastMonthTransTotalAmount()));
        TposLastMonthAverageTransCountAmount.setText(MoneyUtils.formatAmount(rowsDTO.getTposLastMonthAverageTransCountAmount()));
        // Same steps again for the TPOS average card count.
        Double   te = new Double(rowsDTO.getTposAverageCardTransNum());
        Double   tv =new Double("0");
        Double   tv1 =new Double("1");
        int   ti = te.compareTo(tv);//比较两个值 值大于0，而小于1显示小于1
        int   ti1 = te.compareTo(tv1);//比较两个值

        if(ti > 0){
            if(ti1 < 0){
                TposAverageCardTransNum.setText("<1");
            }else if(ti1 > 0) {
                if(rowsDTO.getTposAverageCardTransNum().indexOf(".") != -1){
                    TposAverageCardTransNum.setText(rowsDTO.getTposAverageCardTransNum().substring(0,rowsDTO.getTposAverageCardTransNum().indexOf(".")));

                }else {
                    TposAverageCardTransNum.setText(rowsDTO.getTposAverageCardTransNum());

                }
            }else {
                TposAverageCardTransNum.setText("1");
            }
        }else if (ti ==0 || ti > 0){
            TposAverageCardTransNum.setText("0");
        }





        // Opens the chart screen with copartnerId, realName and recommendCode. The listener is
        // replaced on each bind, so it always carries the row just bound.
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



        // The details view is hidden for isDirectly 0, so this tap matters only for rows that show
        // it. It passes copartnerId and name to the subordinate list screen.
        details.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(context, ToolsJiaoYiFenXiListlooklowerActivity.class);
                intent.putExtra("copartnerId", rowsDTO.getCopartnerId());
                intent.putExtra("name", rowsDTO.getCopartnerName());
                context.startActivity(intent);
            }
        });





    }
}
