/*
 * Lists team members from FenXiList with, for each of MPOS, EPOS and TPOS, an activity rate, an
 * active machine count and an activated machine count for one period chosen by dateType. bindItem
 * reads the period from the shared dateType field, picks the matching getters and captions, and
 * sets a click on the rate area that opens ActivityRateChartActivity for that member. The
 * constructor sets the first period and setDateType changes it. Rows come from the items list of
 * BaseRecyclerAdapter2 and use adapter_team_rate_layout.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.other.ActivityRateChartActivity;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.base.BaseFragment.SingleClickListener;
import com.obvetor.zhongfuwallet.dto.FenXiList;
import com.obvetor.zhongfuwallet.util.MoneyUtils;
import com.obvetor.zhongfuwallet.weight.IconFontTextView;

public class TeamRateAdapter extends BaseRecyclerAdapter2<FenXiList.DataDTO.RowsDTO> {

    // 1: yesterday, 2: last week, 3: last month
    int dateType;
    Context context;

    /**
     * type must be 1, 2 or 3 for bindItem to fill the values, and it is also what the chart screen
     * receives as selectIndex.
     */
    public TeamRateAdapter(Context context,int type) {
        super(context);
        this.context=context;
        this.dateType = type;
    }


    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        // The views come in three groups of five, one per machine type: a rate value, its caption,
        // an active count, its caption and an activated count.
        FenXiList.DataDTO.RowsDTO bean = items.get(position);
        LinearLayout layoutContent= holder.findView(R.id.layout_content);
        TextView name = holder.findView(R.id.name);
        TextView code = holder.findView(R.id.code);
        IconFontTextView dayRateMpos = holder.findView(R.id.mpos_rate_explain_text);
        TextView hint11 = holder.findView(R.id.that_is_the_day_rate);
        IconFontTextView dayActiveMpos = holder.findView(R.id.mpos_num_text);
        TextView hint12 = holder.findView(R.id.that_is_the_day_active_machine);
        IconFontTextView deviceNumberMpos = holder.findView(R.id.mpos_activation_num_text);
        IconFontTextView dayRateEpos = holder.findView(R.id.epos_rate_explain_text);
        TextView hint21 = holder.findView(R.id.epos_that_is_the_day_rate);
        IconFontTextView dayActiveEpos = holder.findView(R.id.epos_num_text);
        TextView hint22 = holder.findView(R.id.epos_that_is_the_day_active_machine);
        IconFontTextView deviceNumberEpos = holder.findView(R.id.epos_activation_num_text);
        IconFontTextView dayRateTpos = holder.findView(R.id.tpos_rate_explain_text);
        TextView hint31 = holder.findView(R.id.tpos_that_is_the_day_rate);
        IconFontTextView dayActiveTpos = holder.findView(R.id.tpos_num_text);
        TextView hint32 = holder.findView(R.id.tpos_that_is_the_day_active_machine);
        IconFontTextView deviceNumberTpos = holder.findView(R.id.tpos_activation_num_text);
        LinearLayout fenXilayout = holder.findView(R.id.rate_explain_layout);
        // For a member with name N and code C the title reads N(C); the phone number goes into the
        // second text view.
        name.setText(bean.getCopartnerName() + "(" + bean.getCopartnerCode()  + ")");
        code.setText(bean.getCopartnerPhone());

        // Each period uses its own rate and active count getters (day, week or month) with
        // captions for yesterday, last week or last month; the activated count uses the same
        // getter in all three periods. Any other dateType leaves every value and caption view
        // untouched.
        if (dateType == 1) {
            // Rates pass through Double.valueOf and MoneyUtils.formatNumber, while counts are
            // turned into text with String.valueOf.
            dayRateMpos.setText(MoneyUtils.formatNumber(Double.valueOf(bean.getMposDayLiveRate())));
            hint11.setText("昨日活跃率");
            dayActiveMpos.setText(String.valueOf(bean.getMposDayLiveNum()));
            hint12.setText("昨日活跃机具");
            deviceNumberMpos.setText(String.valueOf(bean.getMposActivationNum()));

            dayRateEpos.setText(MoneyUtils.formatNumber(Double.valueOf(bean.getEposDayLiveRate())));
            hint21.setText("昨日活跃率");
            dayActiveEpos.setText(String.valueOf(bean.getEposDayLiveNum()));
            hint22.setText("昨日活跃机具");
            deviceNumberEpos.setText(String.valueOf(bean.getEposActivationNum()));
            dayRateTpos.setText(MoneyUtils.formatNumber(Double.valueOf(bean.getTposDayLiveRate())));
            hint31.setText("昨日活跃率");
            dayActiveTpos.setText(String.valueOf(bean.getTposDayLiveNum()));
            hint32.setText("昨日活跃机具");
            deviceNumberTpos.setText(String.valueOf(bean.getTposActivationNum()));
        } else if (dateType == 2) {
            dayRateMpos.setText(MoneyUtils.formatNumber(Double.valueOf(bean.getMposWeekLiveRate())));
            hint11.setText("上周活跃率");
            dayActiveMpos.setText(String.valueOf(bean.getMposWeekLiveNum()));
            hint12.setText("上周活跃机具");
            deviceNumberMpos.setText(String.valueOf(bean.getMposActivationNum()));
            dayRateEpos.setText(MoneyUtils.formatNumber(Double.valueOf(bean.getEposWeekLiveRate())));
            hint21.setText("上周活跃率");
            dayActiveEpos.setText(String.valueOf(bean.getEposWeekLiveNum()));
            hint22.setText("上周活跃机具");
            deviceNumberEpos.setText(String.valueOf(bean.getEposActivationNum()));
            dayRateTpos.setText(MoneyUtils.formatNumber(Double.valueOf(bean.getTposWeekLiveRate())));
            hint31.setText("上周活跃率");
            dayActiveTpos.setText(String.valueOf(bean.getTposWeekLiveNum()));
            hint32.setText("上周活跃机具");
            deviceNumberTpos.setText(String.valueOf(bean.getTposActivationNum()));
        } else if (dateType == 3) {
            dayRateMpos.setText(MoneyUtils.formatNumber(Double.valueOf(bean.getMposMonthLiveRate())));
            hint11.setText("上月活跃率");
            dayActiveMpos.setText(String.valueOf(bean.getMposMonthLiveNum()));
            hint12.setText("上月活跃机具");
            deviceNumberMpos.setText(String.valueOf(bean.getMposActivationNum()));
            dayRateEpos.setText(MoneyUtils.formatNumber(Double.valueOf(bean.getEposMonthLiveRate())));
            hint21.setText("上月活跃率");
            dayActiveEpos.setText(String.valueOf(bean.getEposMonthLiveNum()));
            hint22.setText("上月活跃机具");
            deviceNumberEpos.setText(String.valueOf(bean.getEposActivationNum()));
            dayRateTpos.setText(MoneyUtils.formatNumber(Double.valueOf(bean.getTposMonthLiveRate())));
            hint31.setText("上月活跃率");
            dayActiveTpos.setText(String.valueOf(bean.getTposMonthLiveNum()));
            hint32.setText("上月活跃机具");
            deviceNumberTpos.setText(String.valueOf(bean.getTposActivationNum()));
        }

        // The handler reads dateType when tapped, not when bound, and sends it as selectIndex with
        // the member's id, name and code under copartnerId, realName and recommendCode.
        fenXilayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent intent = new Intent(context, ActivityRateChartActivity.class);
                intent.putExtra("selectIndex", dateType);
                intent.putExtra("copartnerId", bean.getCopartnerId());
                intent.putExtra("realName", bean.getCopartnerName());
                intent.putExtra("recommendCode", bean.getCopartnerCode());
                context.startActivity(intent);

            }
        });
    }
    /**
     * Only stores the period; rows already bound keep showing the old period until the caller
     * triggers a rebind, for example with notifyDataSetChanged.
     */
    public void setDateType(int type) {
        this.dateType = type;
    }


    @Override
    public int getLayoutId() {
        return R.layout.adapter_team_rate_layout;
    }
}
