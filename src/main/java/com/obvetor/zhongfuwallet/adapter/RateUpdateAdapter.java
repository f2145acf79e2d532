/*
 * Shows a list of rate and fee change records in layout_rate_update_item rows. Each bind reads one
 * RateUpdataModel from items and writes the rule name, the partner name, the old and new rates,
 * the old and new withdrawal fees and the creation time. Missing values show as "-". The record's
 * addedType decides whether the rate rows, the fee rows or both are visible. The first row gets an
 * extra top margin.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.mypermission.model.RateUpdataModel;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.util.DensityUtils;

public class RateUpdateAdapter extends BaseRecyclerAdapter2<RateUpdataModel> {
    Context context;
    public RateUpdateAdapter(Context context) {
        super(context);
        this.context = context;
    }
    boolean enabled = true;

    @Override
    public int getLayoutId() {
        return R.layout.layout_rate_update_item;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int pos) {
        LinearLayout yuanlirate_txt = holder.findView(R.id.yuanlirate_txt);
        LinearLayout new_yuanlirate_txt = holder.findView(R.id.new_yuanlirate_txt);
        LinearLayout tixian_fee_txt = holder.findView(R.id.tixian_fee_txt);
        LinearLayout new_tixian_fee_txt = holder.findView(R.id.new_tixian_fee_txt);
        TextView status_txt = holder.findView(R.id.status_txt);
        TextView type_txt = holder.findView(R.id.sn_no_txt);
        TextView old_rate_text = holder.findView(R.id.old_rate_text);
        TextView new_rate_text = holder.findView(R.id.new_rate_text);
        TextView old_tixian_fee_text = holder.findView(R.id.old_tixian_fee_text);
        TextView new_tixian_fee_text = holder.findView(R.id.new_tixian_fee_text);
        TextView time_txt = holder.findView(R.id.time);
        View parent = holder.findView(R.id.parent);
        // The cast needs the parent view to be the item's root, because only then does it carry
        // RecyclerView.LayoutParams.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) parent.getLayoutParams();
        int padding10 = DensityUtils.dp2px(context,  10f);
        int padding8 = DensityUtils.dp2px(context, 8f);
        int padding12 = DensityUtils.dp2px(context, 12f);
        // The first row gets 10dp of top margin and every other row gets none; 12dp on each side
        // and 8dp below apply to all rows. Both branches set every margin, so recycled views never
        // keep a stale top margin.
        if (pos == 0) {
            layoutParams.setMargins(padding12, padding10, padding12, padding8);
        } else {
            layoutParams.setMargins(padding12, 0, padding12, padding8);
        }

        RateUpdataModel rateUpdataModel = items.get(pos);
        // TextUtils.isEmpty covers both null and "", so either one shows "-".
        status_txt.setText(TextUtils.isEmpty(rateUpdataModel.getRuleName()) ? "-" : rateUpdataModel.getRuleName());
        type_txt.setText(TextUtils.isEmpty(rateUpdataModel.getCopartnerName()) ? "-" : rateUpdataModel.getCopartnerName());
        // The rates are compared with null, so they are boxed values. A missing rate shows "-",
        // and a present one shows the value with "%" appended, for example 0.6 becomes "0.6%".
        old_rate_text.setText(rateUpdataModel.getBeforeRate() == null ? "-" : rateUpdataModel.getBeforeRate() + "%");
        new_rate_text.setText(rateUpdataModel.getAfterRate() == null ? "-" : rateUpdataModel.getAfterRate() + "%");
        // Fees use the same null rule, but their suffix is a per-transaction amount unit instead
        // of "%".
        old_tixian_fee_text.setText(rateUpdataModel.getBeforeFee() == null ? "-" : rateUpdataModel.getBeforeFee() + "元/笔");
        new_tixian_fee_text.setText(rateUpdataModel.getAfterFee() == null ? "-" : rateUpdataModel.getAfterFee() + "元/笔");
        // The "" + prefix only forces string concatenation; non-empty times are shown exactly as
        // the server sends them.
        time_txt.setText(TextUtils.isEmpty(rateUpdataModel.getCreateTime()) ? "-" : "" + rateUpdataModel.getCreateTime());

        // Type 1 hides the fee rows, type 2 hides the rate rows; each branch makes the
        // other pair visible again, so a recycled view shows the right pair.
        if (rateUpdataModel.getAddedType() == 1) {
            new_tixian_fee_txt.setVisibility(View.GONE);
            tixian_fee_txt.setVisibility(View.GONE);
            new_yuanlirate_txt.setVisibility(View.VISIBLE);
            yuanlirate_txt.setVisibility(View.VISIBLE);
        } else if (rateUpdataModel.getAddedType() == 2) {
            new_yuanlirate_txt.setVisibility(View.GONE);
            yuanlirate_txt.setVisibility(View.GONE);
            new_tixian_fee_txt.setVisibility(View.VISIBLE);
            tixian_fee_txt.setVisibility(View.VISIBLE);
        } else {
            new_tixian_fee_txt.setVisibility(View.VISIBLE);
            tixian_fee_txt.setVisibility(View.VISIBLE);
            new_yuanlirate_txt.setVisibility(View.VISIBLE);
            yuanlirate_txt.setVisibility(View.VISIBLE);
        }
    }


}
