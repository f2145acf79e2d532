/*
 * Shows one trade-analysis card per ToolJiaoYiFenXiDTO. The machine type picks a background and a
 * label. Three amount strings are parsed to double and formatted through MoneyUtils, and the
 * average card-transaction count is reduced to a short display form. The holder looks up every
 * view once at creation, so binding only sets values.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.dto.ToolJiaoYiFenXiDTO;
import com.obvetor.zhongfuwallet.util.MoneyUtils;
import com.obvetor.zhongfuwallet.weight.IconFontTextView;

import java.util.List;

public class TradeAnalysisAdapter extends RecyclerView.Adapter<TradeAnalysisAdapter.TradeAnalysisViewHolder> {

    /**
     * The constructor stores the caller's list reference, and getItemCount reads its current size,
     * so callers that change the list must notify the adapter.
     */
    List<ToolJiaoYiFenXiDTO> items;

    public TradeAnalysisAdapter(List<ToolJiaoYiFenXiDTO> items) {
        this.items = items;
    }


    /**
     * Holds the views found once per inflated card so recycling avoids repeated findViewById
     * calls.
     */
    static class TradeAnalysisViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        TextView machineTypeText;   // 机具类型
        TextView titleText;
        TextView subtitleText;
        IconFontTextView mposAvgTransAmount;// mpos平均交易金额
        IconFontTextView mposAvgCardTransNum;// mpos平均刷卡笔数
        IconFontTextView iconTrend;
        IconFontTextView totalAmount;// 交易总额
        IconFontTextView lastMonthAvgAmount;// 上月平均交易量
        TextView remarkText;

        public TradeAnalysisViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(2131232298);
            machineTypeText = itemView.findViewById(R.id.machine_type_text);
            titleText = itemView.findViewById(R.id.title_text);
            subtitleText = itemView.findViewById(R.id.subtitle_text);
            mposAvgTransAmount = itemView.findViewById(R.id.mpos_avg_trans_amount);
            mposAvgCardTransNum = itemView.findViewById(R.id.mpos_avg_card_trans_num);
            iconTrend = itemView.findViewById(R.id.icon_trend);
            totalAmount = itemView.findViewById(R.id.total_amount);
            lastMonthAvgAmount = itemView.findViewById(R.id.last_month_avg_amount);
            remarkText = itemView.findViewById(R.id.remark_text);
        }
    }

    @NonNull
    @Override
    public TradeAnalysisViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated against the parent for correct layout params, but attachToRoot is false because
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_tool_jiaoyi_fenxi_item, viewGroup, false);
        return new TradeAnalysisViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TradeAnalysisViewHolder holder, int position) {
        //绑定数据
        ToolJiaoYiFenXiDTO item = items.get(position);

        // Machine type 1 shows MPOS, 2 shows TPOS and 4 shows EPOS, each with its own background
        // drawable.
        if (item.getMachineType() == 1) {
            holder.layout.setBackgroundResource(R.drawable.bg_tool_jiaoyi_fenxi_mpos);
            holder.machineTypeText.setText("MPOS");
        } else if (item.getMachineType() == 2) {
            holder.layout.setBackgroundResource(R.drawable.bg_tool_jiaoyi_fenxi_tpos);
            holder.machineTypeText.setText("TPOS");
        } else if (item.getMachineType() == 4) {
            holder.layout.setBackgroundResource(R.drawable.bg_tool_jiaoyi_fenxi_spot);
            holder.machineTypeText.setText("EPOS");
        }
        // Double.valueOf throws NumberFormatException on a non-numeric string and
        // NullPointerException on null, so each amount field must hold a number.
        double totalAmount = Double.valueOf(item.getTotalAmount());//交易总额
        holder.totalAmount.setText(MoneyUtils.format(totalAmount));

        double aDouble = Double.valueOf(item.getLastMonthAverageTransCountAmount());//上月平均交易量
        holder.lastMonthAvgAmount.setText(MoneyUtils.format(aDouble));

        double mposAverageTransAmount = Double.valueOf(item.getMposAverageTransAmount());//mpos平均交易金额
        holder.mposAvgTransAmount.setText(MoneyUtils.format(mposAverageTransAmount));

        // 平均刷卡笔数：0 到 1 之间显示 "<1"，大于 1 时去掉小数部分
        Double mD = new Double(item.getMposAverageCardTransNum());
        // Comparing against 0 and 1 gives four outcomes: "0.4" shows "<1", "1" or "1.0" shows "1",
        // "3.7" shows "3", and "0" shows "0".
        Double mD1 = new Double("0");
        Double mD2 = new Double("1");
        int m = mD.compareTo(mD1);
        int m2 = mD.compareTo(mD2);
        if (m > 0) {
            if (m2 < 0) {
                holder.mposAvgCardTransNum.setText("<1");
            } else if (m2 > 0) {
                // Cuts the raw string at the first dot instead of rounding, so "12.9" shows "12";
                // a value without a dot, such as "25", is shown as is.
                if (item.getMposAverageCardTransNum().indexOf(".") != -1) {
                    String substring = item.getMposAverageCardTransNum().substring(0, item.getMposAverageCardTransNum().indexOf("."));
                    holder.mposAvgCardTransNum.setText(substring);
                } else {
                    holder.mposAvgCardTransNum.setText(item.getMposAverageCardTransNum());
                }
            } else {
                holder.mposAvgCardTransNum.setText("1");
            }
        } else if (m == 0) {
            holder.mposAvgCardTransNum.setText("0");
        }
    }

    @Override
    public int getItemCount() {
        // Reads the size of the list passed to the constructor.
        return items.size();
    }
}
