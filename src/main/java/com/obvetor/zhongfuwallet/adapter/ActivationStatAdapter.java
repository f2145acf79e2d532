/*
 * Shows one card per ToolJiHuoDTO in a RecyclerView, each giving a machine category's activation
 * rate, activated count and total stock. The constructor keeps the caller's list, and getItemCount
 * and onBindViewHolder read from it on every call, so they follow whatever the list holds at that
 * moment. onCreateViewHolder inflates activation_stat_item and StatViewHolder looks up the row's
 * views once, so onBindViewHolder only fills them.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.dto.ToolJiHuoDTO;
import com.obvetor.zhongfuwallet.util.MoneyUtils;
import com.obvetor.zhongfuwallet.weight.IconFontTextView;

import java.util.List;

public class ActivationStatAdapter extends RecyclerView.Adapter<ActivationStatAdapter.StatViewHolder> {
    /**
     * Holds the caller's list object itself, so later changes to it show once the caller notifies
     * the adapter.
     */
    List<ToolJiHuoDTO> items;

    public ActivationStatAdapter(List<ToolJiHuoDTO> items) {
        this.items = items;
    }

    @Override
    public StatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the layout params of the XML root are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activation_stat_item, parent, false);
        return new StatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StatViewHolder holder, int position) {
        ToolJiHuoDTO item = items.get(position);
        // Machine type 1, 2 and 4 pick the MPOS, TPOS and EPOS icon and name; any other value
        // leaves the icon and name as the holder last had them.
        if (item.getMachineType() == 1) {
            holder.iconLayout.setBackgroundResource(R.mipmap.mpos_app_icon);
            holder.typeText.setText("MPOS");
        } else if (item.getMachineType() == 2) {
            holder.iconLayout.setBackgroundResource(R.mipmap.tpos_app_icon);
            holder.typeText.setText("TPOS");
        } else if (item.getMachineType() == 4) {
            holder.iconLayout.setBackgroundResource(R.mipmap.epos_app_icon);
            holder.typeText.setText("EPOS");
        }
        // The rate goes through Double.valueOf and MoneyUtils.formatNumber, while the two counts
        // are set as returned; the same mpos-prefixed getters are used whatever the machine type.
        holder.activationRateText.setText(MoneyUtils.formatNumber(Double.valueOf(item.getMposActivationRate())));
        holder.activationNumText.setText(item.getMposActivationNum());
        holder.totalNumText.setText(item.getMposTotalNum());
        // The three captions are fixed text, written again on every bind: activation rate up to
        // yesterday, historical activated machines, and total stock machines.
        holder.rateLabelText.setText("截止昨日激活率");
        holder.historyLabelText.setText("历史激活机具");
        holder.stockLabelText.setText("总库存机具");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the row's views so binding does not repeat findViewById; ids pair with fields by
     * their role in the layout, for example that_was_the_first_hour holds the rate caption.
     */
    static class StatViewHolder extends RecyclerView.ViewHolder {
        LinearLayout iconLayout;
        TextView typeText;
        IconFontTextView activationRateText;
        IconFontTextView activationNumText;
        IconFontTextView totalNumText;
        TextView rateLabelText;
        TextView historyLabelText;
        TextView stockLabelText;


        public StatViewHolder(View itemView) {

            super(itemView);
            iconLayout = (LinearLayout) itemView.findViewById(R.id.icon_layout);
            typeText = (TextView) itemView.findViewById(R.id.mpos_text);
            rateLabelText = (TextView) itemView.findViewById(R.id.that_was_the_first_hour);
            historyLabelText = (TextView) itemView.findViewById(R.id.historical_activation_machine);
            activationRateText = (IconFontTextView) itemView.findViewById(R.id.activation_rate);
            activationNumText = (IconFontTextView) itemView.findViewById(R.id.mpos_machine_number);
            totalNumText = (IconFontTextView) itemView.findViewById(R.id.this_is_the_total_number);
            stockLabelText = (TextView) itemView.findViewById(R.id.total_inventory_machine);
        }
    }
}
