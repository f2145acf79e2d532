/*
 * Binds one partner row of activation statistics into a list item, reading rows from the items
 * list held by BaseRecyclerAdapter2 and the row layout named by getLayoutId. Each row shows the
 * partner's name with code and phone, then three matching blocks for MPOS, EPOS and TPOS, each
 * with an activation rate, a historical activated-device count and a total stock count under fixed
 * captions. The isDirectly flag chooses between a direct and a subordinate header and picks the
 * row background. Tapping the device block opens ToolactivationRateLooklowerActivity with the
 * partner's name and copartnerId as extras.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.activity.other.ToolactivationRateLooklowerActivity;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.JiHuoFnXiList;
import com.obvetor.zhongfuwallet.util.MoneyUtils;
import com.obvetor.zhongfuwallet.weight.IconFontTextView;

/**
 * 激活统计
 */
public class ActivationRateAdapter extends BaseRecyclerAdapter2<JiHuoFnXiList.DataDTO.RowsDTO> {
    /**
     * Kept so the click handler can build and start an Intent; it is the same Context passed to
     * the base adapter.
     */
    Context context;

    public ActivationRateAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        // position indexes straight into the base adapter's items list, so it must be within that
        // list's bounds.
        JiHuoFnXiList.DataDTO.RowsDTO item = items.get(position);
        LinearLayout storeAllLayout = holder.findView(2131231576);
        LinearLayout directLayout = holder.findView(2131231516);
        LinearLayout subordinateLayout = holder.findView(2131231517);
        LinearLayout directOnlyLayout = holder.findView(2131231753);
        TextView  storeNameText = holder.findView(2131231729);
        TextView  storePhoneText = holder.findView(2131232480);
        TextView mposActivationRateText = holder.findView(2131232426);
        TextView mposActivationRateLabel = holder.findView(2131232516);
        TextView mposActivationNumText = holder.findView(2131232430);
        TextView mposActivationNumTotalLabel = holder.findView(2131232520);
        TextView mposActivationTotalText = holder.findView(2131232450);
        TextView mposActivationTotalLabel = holder.findView(2131231687);
        TextView subNameText = holder.findView(2131231726);
        TextView subPhoneText = holder.findView(2131231815);
        TextView subTipText = holder.findView(2131232717);
        TextView eposActivationRateText = holder.findView(2131232424);
        TextView eposActivationRateLabel = holder.findView(2131232514);
        TextView eposActivationNumText = holder.findView(2131232428);
        TextView eposActivationNumTotalLabel = holder.findView(2131232518);
        TextView eposActivationTotalText = holder.findView(2131232448);
        TextView eposActivationTotalLabel = holder.findView(2131231205);
        TextView tposActivationRateText = holder.findView(2131232425);
        TextView tposActivationRateLabel = holder.findView(2131232515);
        TextView tposActivationNumText = holder.findView(2131232429);
        TextView tposActivationNumTotalLabel = holder.findView(2131232519);
        TextView tposActivationTotalText = holder.findView(2131232449);
        TextView tposActivationTotalLabel = holder.findView(2131232314);
        LinearLayout posItemLayout = holder.findView(2131231569);

        //是否直属下级
        directLayout.setVisibility(item.getIsDirectly() == 0 ? View.GONE : View.VISIBLE);
        // With the line above, isDirectly 0 shows the subordinate header and hides the direct one,
        // and any other value does the reverse; the branches below then adjust the remaining
        // layouts.
        subordinateLayout.setVisibility(item.getIsDirectly() == 0 ? View.VISIBLE : View.GONE);
        // For 1 the row gets its direct background, and both the direct-only header and the device
        // block become visible.
        if (item.getIsDirectly() == 1) {
            storeAllLayout.setBackgroundResource(2131558705);
            directOnlyLayout.setVisibility(View.VISIBLE);
            posItemLayout.setVisibility(View.VISIBLE);
        } else if (item.getIsDirectly() == 0) {
            // For 0 the row gets the other background, the device block is hidden, and the
            // subordinate header is filled with name(code), phone and the subordinate info text.
            storeAllLayout.setBackgroundResource(2131558706);
            subordinateLayout.setVisibility(View.VISIBLE);
            directOnlyLayout.setVisibility(View.GONE);
            posItemLayout.setVisibility(View.GONE);
            subNameText.setText(item.getCopartnerName() + "(" + item.getCopartnerCode() + ")");
            subPhoneText.setText(item.getCopartnerPhone());
            subTipText.setText(item.getSubordinateInfo());
        }
        // Name and code are joined as name(code), e.g. name "Li" and code "A12" give "Li(A12)"; a
        // null value would appear as the text "null" through string concatenation.
        storeNameText.setText(item.getCopartnerName() + "(" + item.getCopartnerCode() + ")");
        storePhoneText.setText(item.getCopartnerPhone());
        //设置内容
        mposActivationRateText.setText(MoneyUtils.formatDouble(Double.valueOf(item.getMposActivationRate())));
        // Captions are set in code on every bind, so the same three captions repeat in the MPOS,
        // EPOS and TPOS blocks and replace any text the layout gives these views.
        mposActivationRateLabel.setText("截止昨日激活率");
        // String.valueOf keeps a numeric count from reaching setText(int), which would treat the
        // number as a string resource id.
        mposActivationNumText.setText(String.valueOf(item.getMposActivationNum()));
        mposActivationNumTotalLabel.setText("历史激活机具");
        mposActivationTotalText.setText(String.valueOf(item.getMposTotalNum()));
        mposActivationTotalLabel.setText("总库存机具");
        eposActivationRateText.setText(MoneyUtils.formatDouble(Double.valueOf(item.getEposActivationRate())));
        eposActivationRateLabel.setText("截止昨日激活率");
        eposActivationNumText.setText(String.valueOf(item.getEposActivationNum()));
        eposActivationNumTotalLabel.setText("历史激活机具");
        eposActivationTotalText.setText(String.valueOf(item.getEposTotalNum()));
        eposActivationTotalLabel.setText("总库存机具");
        tposActivationRateText.setText(MoneyUtils.formatDouble(Double.valueOf(item.getTposActivationRate())));
        tposActivationRateLabel.setText("截止昨日激活率");
        tposActivationNumText.setText(String.valueOf(item.getTposActivationNum()));
        tposActivationNumTotalLabel.setText("历史激活机具");
        tposActivationTotalText.setText(String.valueOf(item.getTposTotalNum()));
        tposActivationTotalLabel.setText("总库存机具");
        //点击查看下级激活率
        posItemLayout.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // context must be able to start activities on its own, because no
                // FLAG_ACTIVITY_NEW_TASK is added to the Intent.
                Intent intent = new Intent(context, ToolactivationRateLooklowerActivity.class);
                intent.putExtra("name", item.getCopartnerName());
                intent.putExtra("copartnerId", item.getCopartnerId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        // Layout resource the base adapter inflates for each row; every view id looked up in
        // bindItem must exist in it.
        return 2131427642;
    }
}
