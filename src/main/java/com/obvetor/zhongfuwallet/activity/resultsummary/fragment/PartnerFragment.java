/*
 * Shows a chart of new partner counts for the chosen range and a line of text that compares one
 * point with the one before it. initViews finds the views and wires both range buttons to onClick,
 * while initData and onClick ask the presenter for data with switchType 0 or 1. setPartners takes
 * the loaded list, turns it into chart labels, values and a change per point, then draws the
 * chart. Moving a touch over a point calls updateSummaryText with that point's index. partners,
 * categories and values are shared state, rebuilt on each load.
 */
package com.obvetor.zhongfuwallet.activity.resultsummary.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.AAChartCoreLib.AAChartCreator.AAChartModel;
import com.obvetor.zhongfuwallet.AAChartCoreLib.AAChartCreator.AAChartView;
import com.obvetor.zhongfuwallet.AAChartCoreLib.AAChartCreator.AAMoveOverEventMessageModel;
import com.obvetor.zhongfuwallet.AAChartCoreLib.AAChartCreator.AASeriesElement;
import com.obvetor.zhongfuwallet.AAChartCoreLib.AAOptionsModel.AAMarker;
import com.obvetor.zhongfuwallet.AAChartCoreLib.AAOptionsModel.AAOptions;
import com.obvetor.zhongfuwallet.AAChartCoreLib.AATools.AAGradientColor;
import com.obvetor.zhongfuwallet.AAChartCoreLib.AATools.AALinearGradientDirection;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.resultsummary.model.GPartnerModel;
import com.obvetor.zhongfuwallet.activity.resultsummary.presenter.PartnerPresenter;
import com.obvetor.zhongfuwallet.common.mvp.BaseMvpFragment;
import com.obvetor.zhongfuwallet.util.ClickDebounce;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Trend of newly added partners (服务商) over seven days or half a year, one chart with its summary
 * line, in the style of the sibling trend tabs.
 */
public class PartnerFragment extends BaseMvpFragment<PartnerPresenter> {
    AAChartView chart;
    TextView nearlySevenDays;
    TextView nearlyHalfAYear;
    TextView content;

    /**
     * The points after reversal and after the first one is dropped; index i here matches index i
     * of categories, values and the chart.
     */
    private List<GPartnerModel.DataBean> partners;
    /**
     * True for the seven-day range, false for the half-year range; sent as switchType 0 or 1.
     */
    private boolean sevenDays = true;
    /**
     * Chart x-axis labels and y values, rebuilt by each setPartners call and read by
     * configureAAChart.
     */
    private String[] categories;
    private Object[] values;

    /**
     * As a touch moves over a point, the summary line switches to that point's change.
     */
    AAChartView.AAChartViewCallBack callBack = new AAChartView.AAChartViewCallBack() {
        @Override
        public void chartViewDidFinishLoad(AAChartView aaChartView) {
        }

        @Override
        public void chartViewMoveOverEventMessage(AAChartView aaChartView, AAMoveOverEventMessageModel messageModel) {
            updateSummaryText(messageModel.index);
        }
    };

    @Override
    public void initViews() {
        // getView() returns the root only after the view has been created; before that, the
        // lookups below would throw NullPointerException.
        View root = getView();
        chart = root.findViewById(R.id.chart);
        nearlySevenDays = root.findViewById(R.id.nearly_seven_days);
        nearlyHalfAYear = root.findViewById(R.id.nearly_half_a_year);
        content = root.findViewById(R.id.content);
        nearlySevenDays.setOnClickListener(this::onClick);
        nearlyHalfAYear.setOnClickListener(this::onClick);
    }

    @Override
    protected void initData() {
        // sevenDays starts true, so the first request sends 0.
        getPresenter().loadPartnerData(sevenDays ? 0 : 1);
    }

    @Override
    public PartnerPresenter createPresenter() {
        return new PartnerPresenter();
    }

    /**
     * The list comes newest first: it is reversed, each point gets its change against the point
     * before it, and the first point, which has none, is dropped. An empty list keeps the old chart.
     */
    public void setPartners(List<GPartnerModel.DataBean> data) {
        // size is read before the first point is removed, so the arrays below get size - 1 slots,
        // which matches partners after the removal; for example, 8 points from the server give 7
        // on the chart.
        int size = data.size();
        if (size == 0) {
            return;
        }
        partners = data;
        // Reverses the caller's list in place, because partners is the same list object, not a
        // copy.
        Collections.reverse(partners);
        // Each point gets its count minus the count of the point just before it; for example,
        // counts 3, 5, 4 give changes of 2 and -1 to the second and third points.
        for (int i = partners.size() - 1; i > 0; i--) {
            partners.get(i).setYearOnYear(count(partners.get(i)) - count(partners.get(i - 1)));
        }
        partners.remove(0);
        categories = new String[size - 1];
        values = new Object[size - 1];
        for (int i = 0; i < partners.size(); i++) {
            String time = partners.get(i).getStatisticsTime();
            // For the seven-day range only characters 5 to 9 are kept, so a time of the form
            // "yyyy-MM-dd..." becomes "MM-dd"; strings shorter than 10 and all half-year labels
            // stay whole.
            categories[i] = sevenDays && time.length() >= 10 ? time.substring(5, 10) : time;
            values[i] = count(partners.get(i));
        }
        // A list of one point leaves partners empty after the removal, so no summary is set,
        // though the chart is still drawn with no points.
        if (!partners.isEmpty()) {
            updateSummaryText(0);
        }
        // The callback is set before drawing so that touch events on the new chart reach
        // updateSummaryText.
        chart.callBack = callBack;
        chart.aa_drawChartWithChartOptions(configureAAChart());
    }

    private static int count(GPartnerModel.DataBean bean) {
        // A missing count counts as 0, both for the chart value and for the change.
        return bean.getCopartnerAddNum() == null ? 0 : bean.getCopartnerAddNum();
    }

    public void onClick(View view) {
        // Taps that ClickDebounce reports as too fast are dropped before any state changes.
        if (ClickDebounce.isFastClick()) return;
        // Any view other than the seven-day button selects the half-year range.
        sevenDays = view.getId() == R.id.nearly_seven_days;
        // The two buttons swap text colour and background, so the chosen range stands out from the
        // other.
        nearlySevenDays.setTextColor(sevenDays ? getResources().getColor(com.luck.picture.lib.R.color.white) : getResources().getColor(2131034557));
        nearlySevenDays.setBackgroundResource(sevenDays ? 2131165460 : 2131165461);
        nearlyHalfAYear.setTextColor(sevenDays ? getResources().getColor(2131034557) : getResources().getColor(com.luck.picture.lib.R.color.white));
        nearlyHalfAYear.setBackgroundResource(sevenDays ? 2131165459 : 2131165458);
        getPresenter().loadPartnerData(sevenDays ? 0 : 1);
    }

    private void updateSummaryText(int index) {
        int yearOnYear = partners.get(index).getYearOnYear();
        // Positive, zero and negative changes each get their own colour and wording, and a
        // negative number is shown without its sign; for example, -3 gives 减少 with "3个", and 0
        // gives 持平.
        String color = yearOnYear > 0 ? "#12B27B" : (yearOnYear == 0 ? "#FF6634" : "#FF3C3D");
        String trend = yearOnYear > 0 ? "新增" : (yearOnYear == 0 ? "" : "减少");
        String number = yearOnYear > 0 ? yearOnYear + "个" : (yearOnYear == 0 ? "持平" : (-yearOnYear) + "个");
        // The word for the compared period follows the range: 昨日 for seven days and 上月 for half a
        // year; the font tag colours only the number.
        String text = "近" + (sevenDays ? "七天" : "半年") + "服务商新增趋势，同比" + (sevenDays ? "昨日" : "上月") + trend
                + "<font color='" + color + "'>" + number + "</font>";
        content.setText(Html.fromHtml(text));
    }

    private AAOptions configureAAChart() {
        // The area under the line fades upward between the two rgba colours given.
        Map<String, Object> gradient = AAGradientColor.linearGradient(AALinearGradientDirection.ToTop, "rgba(255,253,252,0.45)", "rgba(255,113,66,0.34)");
        AAMarker aaMarker = new AAMarker().radius((float) 2.5).symbol("circle").fillColor("#ffffff").lineWidth((float) 1).lineColor("#FF6634");
        // touchEventEnabled is what lets the callback receive move-over messages; the series sets
        // its own line colour and the gradient fill.
        return new AAChartModel()
                .chartType("areaspline")
                .title("")
                .subtitle("")
                .yAxisTitle("")
                .colorsTheme(new Object[]{"#38489F"})
                .yAxisAllowDecimals(false)
                .categories(categories)
                .dataLabelsEnabled(false)
                .legendEnabled(false)
                .touchEventEnabled(true)
                .series(new AASeriesElement[]{
                        new AASeriesElement()
                                .name("服务商")
                                .marker(aaMarker)
                                .data(values)
                                .color("#FF6634")
                                .fillColor(gradient),
                })
                .aa_toAAOptions();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_partner_trend;
    }
}
