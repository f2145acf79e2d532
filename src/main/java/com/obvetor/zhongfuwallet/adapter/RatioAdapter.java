/*
 * Shows one activity-rate card per terminal kind, with the reporting period fixed for the whole
 * adapter by mode. The list and mode are given once in the constructor. onCreateViewHolder
 * inflates ratio_item and looks up its views once per holder, and onBindViewHolder only sets text
 * and backgrounds on those cached views.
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
import com.obvetor.zhongfuwallet.dto.ToolRatio;
import com.obvetor.zhongfuwallet.util.MoneyUtils;
import com.obvetor.zhongfuwallet.weight.IconFontTextView;

import java.util.List;

/**
 * 活跃率
 */
public class RatioAdapter extends RecyclerView.Adapter<RatioAdapter.RatioViewHolder> {
    List<ToolRatio.DataDTO> items;
    /**
     * 1 selects yesterday, 2 last week and 3 last month; any other value leaves the rate fields
     * and their captions untouched.
     */
    int mode;

    public RatioAdapter(List<ToolRatio.DataDTO> items, int mode) {
        this.items = items;
        this.mode = mode;
    }

    @NonNull
    @Override
    public RatioAdapter.RatioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ratio_item, parent, false);
        return new RatioViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RatioAdapter.RatioViewHolder holder, int position) {

        ToolRatio.DataDTO dataDTO = items.get(position);
        // Machine type 1 is MPOS, 2 is TPOS and 4 is EPOS; other types change neither the
        // background nor the label.
        if (dataDTO.getMachineType() == 1) {
            holder.background.setBackgroundResource(R.mipmap.mpos);
            holder.tposTxt.setText("MPOS");
        } else if (dataDTO.getMachineType() == 2) {
            holder.background.setBackgroundResource(R.mipmap.tpos);
            holder.tposTxt.setText("TPOS");
        } else if (dataDTO.getMachineType() == 4) {
            holder.background.setBackgroundResource(R.mipmap.epos);
            holder.tposTxt.setText("EPOS");
        }
        // The rate goes through Double.valueOf before MoneyUtils.formatRate, while the live count
        // is shown with String.valueOf. The captions name the period: mode 2 gives captions for
        // last week's rate and last week's active terminals.
        if (mode == 1) {
            holder.data1.setText(MoneyUtils.formatRate(Double.valueOf(dataDTO.getDayLiveRate())));
            holder.data2.setText(String.valueOf(dataDTO.getDayLiveNum()));
            holder.text1.setText("昨日活跃率");
            holder.text2.setText("昨日活跃机具");
        }else if(mode ==2){
            holder.data1.setText(MoneyUtils.formatRate(Double.valueOf(dataDTO.getWeekLiveRate())));
            holder.data2.setText(String.valueOf(dataDTO.getWeekLiveNum()));
            holder.text1.setText("上周活跃率");
            holder.text2.setText("上周活跃机具");

        }else if (mode ==3){
            holder.data1.setText(MoneyUtils.formatRate(Double.valueOf(dataDTO.getMonthLiveRate())));
            holder.data2.setText(String.valueOf(dataDTO.getMonthLiveNum()));
            holder.text1.setText("上月活跃率");
            holder.text2.setText("上月活跃机具");

        }
        // The activation count is shown for every mode.
        holder.data3.setText(String.valueOf(dataDTO.getActivationNum()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the row's views so binding never repeats findViewById.
     */
    static class RatioViewHolder extends RecyclerView.ViewHolder {
        LinearLayout background;
        TextView tposTxt, text1, text2;
        IconFontTextView data1, data2, data3;

        public RatioViewHolder(@NonNull View view) {
            super(view);
            background = view.findViewById(2131232298);
            tposTxt = view.findViewById(R.id.tposTxt);
            text1 = view.findViewById(R.id.text1);
            text2 = view.findViewById(R.id.text2);
            data1 = view.findViewById(R.id.data1);
            data2 = view.findViewById(R.id.data2);
            data3 = view.findViewById(R.id.data3);
        }
    }
}
