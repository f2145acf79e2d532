/*
 * Binds activity-rate statistics per partner. For MPOS, EPOS and TPOS it shows an active rate, an
 * active machine count and an activation count for the period that dateType picks. A row whose
 * partner level is exactly one above the stored platformLevel uses the top card layout, which
 * links to its lower partners. Every other row uses the bottom layout, which also shows the
 * partner's direct inviter. Both the rate-chart link and the lower-partner link pass dateType on
 * as selectIndex, so the next screen opens on the same period.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.other.ActivityRateChartActivity;
import com.obvetor.zhongfuwallet.activity.other.ToolactivityRatioLooklowerActvity;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.FenXiList;
import com.obvetor.zhongfuwallet.util.MoneyUtils;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.weight.IconFontTextView;

import java.util.List;

public class RateStatAdapter extends BaseRecyclerAdapter2<FenXiList.DataDTO.RowsDTO> {
    Context context;
    /**
     * Period selector: 1 is yesterday, 2 is last week and 3 is last month. Any other value sets
     * none of the statistic views or their titles.
     */
    int dateType;
    List<FenXiList.DataDTO.RowsDTO> rows;
    public RateStatAdapter(Context context, int dateType) {
        super(context);
        this.context=context;
        this.dateType=dateType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_rate_stat;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        FenXiList.DataDTO.RowsDTO item = items.get(position);
        LinearLayout ll_level_top = holder.findView(R.id.ll_level_top);
        LinearLayout ll_level_bottom = holder.findView(R.id.ll_level_bottom);
        LinearLayout card = holder.findView(R.id.ll_card_bg);
        LinearLayout ll_look_lower = holder.findView(R.id.ll_look_lower);
        TextView tv_name = holder.findView(R.id.tv_name);
        TextView tv_phone = holder.findView(R.id.tv_phone);
        TextView mpos_rate_iv = holder.findView(R.id.mpos_rate_tv);
        TextView mpos_rate_title = holder.findView(R.id.mpos_rate_title);
        TextView mpos_hy_iv = holder.findView(R.id.mpos_hy_tv);
        TextView mpos_hy_title = holder.findView(R.id.mpos_hy_title);
        TextView mpos_hj_tv = holder.findView(R.id.mpos_hj_tv);
        TextView epos_rate_tv = holder.findView(R.id.epos_rate_tv);
        TextView epos_rate_title = holder.findView(R.id.epos_rate_title);
        TextView epos_hy_tv = holder.findView(R.id.epos_hy_tv);
        TextView epos_hy_title = holder.findView(R.id.epos_hy_title);
        TextView epos_hj_tv = holder.findView(R.id.epos_hj_tv);
        TextView tpos_rate_tv = holder.findView(R.id.tpos_rate_tv);
        TextView tpos_rate_title = holder.findView(R.id.tpos_rate_title);
        TextView tpos_hy_tv = holder.findView(R.id.tpos_hy_tv);
        TextView tpos_hy_title = holder.findView(R.id.tpos_hy_title);
        TextView tpos_hj_tv = holder.findView(R.id.tpos_hj_tv);
        LinearLayout rate_chart = holder.findView(R.id.ll_rate_chart);
        TextView tv_tag = holder.findView(R.id.tv_tag);
        LinearLayout ll_look = holder.findView(R.id.ll_look);
        TextView tv_name_down = holder.findView(R.id.tv_name_down);
        TextView tv_phone_down = holder.findView(R.id.tv_phone_down);
        TextView tv_invite = holder.findView(R.id.tv_invite);
        // The top layout applies when the stored platformLevel plus one equals copartnerLevel. For
        // example, platformLevel 2 makes level-3 partners top rows and level-4 partners bottom
        // rows. The two containers are always set opposite to each other.
        ll_level_top.setVisibility((SpUtils.getInt("platformLevel")+1)==item.getCopartnerLevel()?View.VISIBLE:View.GONE);
        ll_level_bottom.setVisibility((SpUtils.getInt("platformLevel")+1)==item.getCopartnerLevel()?View.GONE:View.VISIBLE);
        // Both branches set every view they touch, so a recycled holder never keeps the other
        // layout's background or link visibility.
        if ((SpUtils.getInt("platformLevel")+1)==item.getCopartnerLevel()){
            card.setBackgroundResource(R.mipmap.ic_rate_chart_top);
            ll_look_lower.setVisibility(View.VISIBLE);
            tv_tag.setVisibility(View.VISIBLE);
            ll_look.setVisibility(View.VISIBLE);
        }else {
            card.setBackgroundResource(R.mipmap.ic_rate_chart_bottom);
            ll_look_lower.setVisibility(View.GONE);
            tv_tag.setVisibility(View.GONE);
            ll_look.setVisibility(View.GONE);
            // Only bottom rows fill the "down" texts, which include the direct inviter formatted
            // as name(code).
            tv_name_down.setText(item.getCopartnerName()+"("+item.getCopartnerCode()+")");
            tv_phone_down.setText(item.getCopartnerPhone());
            tv_invite.setText(item.getDirectName()+"("+item.getDirectCode()+")");
        }
        // Name and phone are set for both layouts, with the name formatted as name(code).
        tv_name.setText(item.getCopartnerName()+"("+item.getCopartnerCode()+")");
        tv_phone.setText(item.getCopartnerPhone());
        // Each branch fills the rate, the live count and their titles from the getters for the
        // matching period. Activation counts use the same getter in all three periods.
        // String.valueOf keeps counts from being read as resource ids. Titles name the period; for
        // example, dateType 2 labels the rate 上周活跃率 (last week's active rate).
        if (dateType==1){
            // Rates go through Double.valueOf and then MoneyUtils.format before they are
            // displayed.
            mpos_rate_iv.setText(MoneyUtils.format(Double.valueOf(item.getMposDayLiveRate())));
            mpos_rate_title.setText("昨日活跃率");
            mpos_hy_iv.setText(String.valueOf(item.getMposDayLiveNum()));
            mpos_hy_title.setText("昨日活跃机具");
            mpos_hj_tv.setText(String.valueOf(item.getMposActivationNum()));
            epos_rate_tv.setText(MoneyUtils.format(Double.valueOf(item.getEposDayLiveRate())));
            epos_rate_title.setText("昨日活跃率");
            epos_hy_tv.setText(String.valueOf(item.getEposDayLiveNum()));
            epos_hy_title.setText("昨日活跃机具");
            epos_hj_tv.setText(String.valueOf(item.getEposActivationNum()));
            tpos_rate_tv.setText(MoneyUtils.format(Double.valueOf(item.getTposDayLiveRate())));
            tpos_rate_title.setText("昨日活跃率");
            tpos_hy_tv.setText(String.valueOf(item.getTposDayLiveNum()));
            tpos_hy_title.setText("昨日活跃机具");
            tpos_hj_tv.setText(String.valueOf(item.getTposActivationNum()));
        }else if (dateType==2){
            mpos_rate_iv.setText(MoneyUtils.format(Double.valueOf(item.getMposWeekLiveRate())));
            mpos_rate_title.setText("上周活跃率");
            mpos_hy_iv.setText(String.valueOf(item.getMposWeekLiveNum()));
            mpos_hy_title.setText("上周活跃机具");
            mpos_hj_tv.setText(String.valueOf(item.getMposActivationNum()));
            epos_rate_tv.setText(MoneyUtils.format(Double.valueOf(item.getEposWeekLiveRate())));
            epos_rate_title.setText("上周活跃率");
            epos_hy_tv.setText(String.valueOf(item.getEposWeekLiveNum()));
            epos_hy_title.setText("上周活跃机具");
            epos_hj_tv.setText(String.valueOf(item.getEposActivationNum()));
            tpos_rate_tv.setText(MoneyUtils.format(Double.valueOf(item.getTposWeekLiveRate())));
            tpos_rate_title.setText("上周活跃率");
            tpos_hy_tv.setText(String.valueOf(item.getTposWeekLiveNum()));
            tpos_hy_title.setText("上周活跃机具");
            tpos_hj_tv.setText(String.valueOf(item.getTposActivationNum()));
        }else if (dateType==3){
            mpos_rate_iv.setText(MoneyUtils.format(Double.valueOf(item.getMposMonthLiveRate())));
            mpos_rate_title.setText("上月活跃率");
            mpos_hy_iv.setText(String.valueOf(item.getMposMonthLiveNum()));
            mpos_hy_title.setText("上月活跃机具");
            mpos_hj_tv.setText(String.valueOf(item.getMposActivationNum()));
            epos_rate_tv.setText(MoneyUtils.format(Double.valueOf(item.getEposMonthLiveRate())));
            epos_rate_title.setText("上月活跃率");
            epos_hy_tv.setText(String.valueOf(item.getEposMonthLiveNum()));
            epos_hy_title.setText("上月活跃机具");
            epos_hj_tv.setText(String.valueOf(item.getEposActivationNum()));
            tpos_rate_tv.setText(MoneyUtils.format(Double.valueOf(item.getTposMonthLiveRate())));
            tpos_rate_title.setText("上月活跃率");
            tpos_hy_tv.setText(String.valueOf(item.getTposMonthLiveNum()));
            tpos_hy_title.setText("上月活跃机具");
            tpos_hj_tv.setText(String.valueOf(item.getTposActivationNum()));
        }
        rate_chart.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                // The chart screen receives the current period as selectIndex, plus the partner's
                // id, name (as realName) and code (as recommendCode).
                Intent intent2=new Intent(context,ActivityRateChartActivity.class);
                intent2.putExtra("selectIndex",dateType);
                intent2.putExtra("copartnerId",item.getCopartnerId());
                intent2.putExtra("realName",item.getCopartnerName());
                intent2.putExtra("recommendCode",item.getCopartnerCode());
                context.startActivity(intent2);
            }
        });
        // ll_look is visible only on top rows, so only those rows can open the lower-partner
        // screen.
        ll_look.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Sends the period, the partner name and the partner id so the next screen can
                // list that partner's lower partners.
                Intent intent3=new Intent(context, ToolactivityRatioLooklowerActvity.class);
                intent3.putExtra("selectIndex",dateType);
                intent3.putExtra("name",item.getCopartnerName());
                intent3.putExtra("copartnerId",item.getCopartnerId());
                context.startActivity(intent3);
            }
        });
    }

    /**
     * Stores the period that later bindItem calls read and keeps the given list in rows. Rows
     * already bound keep their labels until they are bound again.
     */
    public void updateData(int  dateType, List<FenXiList.DataDTO.RowsDTO> rows) {
        this.dateType=dateType;
        this.rows=rows;
    }
}
