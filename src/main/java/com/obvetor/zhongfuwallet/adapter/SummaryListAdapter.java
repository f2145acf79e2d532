/*
 * Shows daily summary rows from GSummaryListModel: the statistics date, the total amount formatted
 * by MoneyUtils, and the trade, SN and merchant counts. The amount and counts are drawn in a DIN
 * font bundled in the app's assets, loaded once when the adapter is built.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;

import com.obvetor.zhongfuwallet.activity.resultsummary.model.GSummaryListModel;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.util.MoneyUtils;

/**
 * 汇总明细list
 */

public class SummaryListAdapter extends BaseRecyclerAdapter2<GSummaryListModel.DataBean> {

    Context context;
    private OnSummaryClickListener listener;
    Typeface typeface;

    public SummaryListAdapter(Context context) {
        super(context);
        this.context = context;
        // Loaded once per adapter from the assets folder and reused on every bind instead of being
        // read again for each row.
        typeface = Typeface.createFromAsset(context.getAssets(),"fonts/DIN Alternate Bold.ttf");
    }

    @Override
    public int getLayoutId() {
        return R.layout.summary_list_item;

    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        TextView time = holder.findView(R.id.time);//日期
        TextView sum_amount = holder.findView(R.id.sum_amount);//总金额
        TextView cop = holder.findView(R.id.cop);//总交易（笔）
        TextView sn = holder.findView(R.id.sn);//总交易（有交易的sn,笔数）
        TextView mer = holder.findView(R.id.mer);//总交易（有交易的商户，笔数）

        // If the typeface is null, rows still bind, just in the default font.
        if (typeface != null){
            sum_amount.setTypeface(typeface);
            cop.setTypeface(typeface);
            sn.setTypeface(typeface);
            mer.setTypeface(typeface);
        }

        final GSummaryListModel.DataBean gSummaryListModel = items.get(position);
        time.setText(gSummaryListModel.getStatisticsTime());
        sum_amount.setText(MoneyUtils.formatMoney(gSummaryListModel.getSumTransAmount()));
        // Appending "" turns the count into a String. An int passed to setText would be read as a
        // string resource id.
        cop.setText(gSummaryListModel.getCopNum() + "");
        sn.setText(gSummaryListModel.getSnNum() + "");
        mer.setText(gSummaryListModel.getMerNum() + "");
    }

    public interface OnSummaryClickListener {

    }

    public void setItemClickListener(OnSummaryClickListener listener) {
        this.listener = listener;
    }
}
