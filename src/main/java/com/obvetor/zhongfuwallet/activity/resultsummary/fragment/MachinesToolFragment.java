/*
 * Shows three activation-trend charts, one per device type coded 2, 4 and 1 and labelled TPOS,
 * EPOS and MPOS, each with a seven-day or half-year range toggle and an HTML summary line.
 * initData asks the presenter for all three series. Later, a tap on a range selector flips that
 * type's flag, restyles its two selectors and reloads only that type. The public setters turn a
 * returned list into differences between neighbouring rows, chart categories and values, then
 * write the summary for the first point and redraw. Hovering a chart point rewrites the summary
 * for that point's index, so the stored lists and chart arrays must stay aligned position for
 * position.
 */
package com.obvetor.zhongfuwallet.activity.resultsummary.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvetor.zhongfuwallet.AAChartCoreLib.AAChartCreator.AAChartModel;
import com.obvetor.zhongfuwallet.AAChartCoreLib.AAChartCreator.AAChartView;
import com.obvetor.zhongfuwallet.AAChartCoreLib.AAChartCreator.AAMoveOverEventMessageModel;
import com.obvetor.zhongfuwallet.AAChartCoreLib.AAChartCreator.AASeriesElement;
import com.obvetor.zhongfuwallet.AAChartCoreLib.AAOptionsModel.AACrosshair;
import com.obvetor.zhongfuwallet.AAChartCoreLib.AAOptionsModel.AALabels;
import com.obvetor.zhongfuwallet.AAChartCoreLib.AAOptionsModel.AAMarker;
import com.obvetor.zhongfuwallet.AAChartCoreLib.AAOptionsModel.AAOptions;
import com.obvetor.zhongfuwallet.AAChartCoreLib.AAOptionsModel.AAStyle;
import com.obvetor.zhongfuwallet.AAChartCoreLib.AAOptionsModel.AATooltip;
import com.obvetor.zhongfuwallet.AAChartCoreLib.AATools.AAGradientColor;
import com.obvetor.zhongfuwallet.AAChartCoreLib.AATools.AALinearGradientDirection;
import com.obvetor.zhongfuwallet.activity.resultsummary.model.GMachimesToolModel;
import com.obvetor.zhongfuwallet.activity.resultsummary.presenter.MachinesToolPresenter;
import com.obvetor.zhongfuwallet.common.mvp.BaseMvpFragment;
import com.obvetor.zhongfuwallet.util.ClickDebounce;
import com.obvetor.zhongfuwallet.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public  class MachinesToolFragment  extends BaseMvpFragment<MachinesToolPresenter> {
    @BindView(R.id.chart)
    AAChartView chart;
    @BindView(R.id.nearly_seven_days)
    TextView nearlySevenDays;
    @BindView(R.id.nearly_half_a_year)
    TextView nearlyHalfAYear;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.chart_epos)
    AAChartView chartEpos;
    @BindView(R.id.nearly_seven_days_epos)
    TextView nearlySevenDaysEpos;
    @BindView(R.id.nearly_half_a_year_epos)
    TextView nearlyHalfAYearEpos;
    @BindView(R.id.content_epos)
    TextView contentEpos;
    @BindView(R.id.chart_mpos)
    AAChartView chartMpos;
    @BindView(R.id.nearly_seven_days_mpos)
    TextView nearlySevenDaysMpos;
    @BindView(R.id.nearly_half_a_year_mpos)
    TextView nearlyHalfAYearMpos;
    @BindView(R.id.content_mpos)
    TextView contentMpos;
    @BindView(R.id.tool_activation_lin)
    LinearLayout toolActivationLin;
    /**
     * Appended after the hovered value in every chart tooltip.
     */
    private String unit = "台";

    /**
     * Each list holds the rows behind one chart after the setter's reversal and trimming; position
     * i matches category i and value i, and updateSummaryText indexes them directly.
     */
    private List<GMachimesToolModel.DataBean>tposData;
    private List<GMachimesToolModel.DataBean>mposData;
    private List<GMachimesToolModel.DataBean>eposData;

    /**
     * True selects the seven-day range, false the half-year one; each flag is sent to the
     * presenter as period 0 or 1 and also decides the category label format and the summary
     * wording.
     */
    private boolean tposSevenDays = true;
    private boolean mposSevenDays = true;
    private boolean eposSevenDays = true;
    /**
     * Set by highlightTab just before refreshRanges(false) reads it to choose which single series
     * to reload.
     */
    private int selectedType = 2;

    // Types: 2 = TPOS, 4 = EPOS, 1 = MPOS
    private void refreshRanges(boolean isInit) {
        // The first load requests all three series at their current ranges: TPOS through the list
        // call, EPOS through the detail call and MPOS through the stats call.
        if (isInit) {
            getPresenter().loadMachinesToolList(2, tposSevenDays ? 0 : 1);
            getPresenter().loadMachinesToolDetail(4, eposSevenDays ? 0 : 1);
            getPresenter().loadMachinesToolStats(1, mposSevenDays ? 0 : 1);
            return;
        }
        switch (selectedType) {
            case 2:
                getPresenter().loadMachinesToolList(2, tposSevenDays ? 0 : 1);
                break;
            case 4:
                getPresenter().loadMachinesToolDetail(4, eposSevenDays ? 0 : 1);
                break;
            // Any type other than 2 or 4 falls through to the MPOS stats request.
            default:
                getPresenter().loadMachinesToolStats(1, mposSevenDays ? 0 : 1);
                break;
        }
    }

    AAChartView.AAChartViewCallBack tposCallBack = new AAChartView.AAChartViewCallBack() {
        @Override
        public void chartViewDidFinishLoad(AAChartView aaChartView) {

        }

        // The hovered index is used unchanged as a list position, which holds because the setter
        // fills the categories from the same list in the same order.
        @Override
        public void chartViewMoveOverEventMessage(AAChartView aaChartView, AAMoveOverEventMessageModel aaMoveOverEventMessageModel) {
            updateSummaryText(aaMoveOverEventMessageModel.index, 2);
        }
    };
    AAChartView.AAChartViewCallBack mposCallBack = new AAChartView.AAChartViewCallBack() {
        @Override
        public void chartViewDidFinishLoad(AAChartView aaChartView) {
        }

        @Override
        public void chartViewMoveOverEventMessage(AAChartView aaChartView, AAMoveOverEventMessageModel aaMoveOverEventMessageModel) {
            updateSummaryText(aaMoveOverEventMessageModel.index, 1);
        }
    };


    AAChartView.AAChartViewCallBack eposCallBack = new AAChartView.AAChartViewCallBack() {
        @Override
        public void chartViewDidFinishLoad(AAChartView aaChartView) {
        }

        @Override
        public void chartViewMoveOverEventMessage(AAChartView aaChartView, AAMoveOverEventMessageModel aaMoveOverEventMessageModel) {
            updateSummaryText(aaMoveOverEventMessageModel.index, 4);
        }
    };

    /**
     * Filled by the setters and read by configureAAChart; each array has one entry fewer than the
     * list the presenter delivered.
     */
    private String [] tposCategories;
    private Object [] tposValues;

    private String [] mposCategories;
    private Object [] mposValues;

    private String [] eposCategories;
    private Object [] eposValues;

    @Override
    protected void initData() {
        // With isInit true, every type is requested regardless of selectedType.
        refreshRanges(true);
    }

    @Override
    public void initBundle(Bundle savedInstanceState) {

    }

    @Override
    public MachinesToolPresenter createPresenter() {
        return new MachinesToolPresenter();
    }

    /**
     * The list passed in is changed in place: it is reversed and its first element is removed. An
     * empty or single-element list is ignored and leaves the previous chart as it was.
     */
    public void setMposData(List<GMachimesToolModel.DataBean> d) {
        // With two or more rows, the first row after reversal has no predecessor to diff against,
        // which is why it is dropped and the arrays are sized size-1.
        int size=d.size();
        if(size<2){
            return;
        }
        mposData  =  new ArrayList<>();
        mposData=d;
        // Reversing makes each row follow the one before it in the returned order: rows [A, B, C]
        // become [C, B, A], then B gets B−C and A gets A−B from their activation counts, and C is
        // removed, leaving two rows.
        Collections.reverse(mposData);
        for(int i=0;i<mposData.size();i++){
            if(i!=0){
                // today is the earlier row's count and yes the current one's, so a positive result
                // means the count rose.
                int today= mposData.get(i-1).getMachineActivateNum();
                int yes = mposData.get(i).getMachineActivateNum();

                mposData.get(i).setYearOnYear(yes-today);
            }
        }
        mposData.remove(0);
        //加载数据并绘图
        mposCategories = new String[size-1];
        mposValues = new Object[size-1];
        for(int i=0;i<mposData.size();i++){
            // In seven-day mode the label is the characters at positions 5 through 9 of the
            // statistics time, so that string must have at least ten characters or substring
            // throws; half-year mode shows the whole string.
            mposCategories[i]= mposSevenDays ?mposData.get(i).getStatisticsTime().substring(5,10):mposData.get(i).getStatisticsTime();
            mposValues[i]= mposData.get(i).getMachineActivateNum();
        }
        // The summary is set to the first remaining row before drawing, so it is filled even if
        // the user never hovers.
        updateSummaryText(0, 1);
        drawMposChart();
    }
    public void setTposData(List<GMachimesToolModel.DataBean> d) {
        int size=d.size();
        if(size<2){
            return;
        }
        tposData  =  new ArrayList<>();
        // Same steps as setMposData, for type 2: the passed list is reversed and trimmed in place
        // and kept as tposData.
        tposData=d;
        Collections.reverse(tposData);
        for(int i=0;i<tposData.size();i++){
            if(i!=0){
                int today= tposData.get(i-1).getMachineActivateNum();
                int yes = tposData.get(i).getMachineActivateNum();

                tposData.get(i).setYearOnYear(yes-today);
            }
        }
        tposData.remove(0);
        //加载数据并绘图
        int length = size-1;
        tposCategories = new String[length];
        tposValues = new Object[length];
        for(int i=0;i<tposData.size();i++){
            tposCategories[i]= tposSevenDays ?tposData.get(i).getStatisticsTime().substring(5,10):tposData.get(i).getStatisticsTime();
            tposValues[i]= tposData.get(i).getMachineActivateNum();
        }
        updateSummaryText(0, 2);
        drawTposChart();

    }
    public void setEposData(List<GMachimesToolModel.DataBean> d) {
        int size=d.size();
        if(size<2){
            return;
        }
        eposData  =  new ArrayList<>();
        // Same steps for type 4, writing eposData and the EPOS arrays.
        eposData=d;
        Collections.reverse(eposData);
        for(int i=0;i<eposData.size();i++){
            if(i!=0){
                int today= eposData.get(i-1).getMachineActivateNum();
                int yes = eposData.get(i).getMachineActivateNum();

                eposData.get(i).setYearOnYear(yes-today);
            }
        }
        eposData.remove(0);
        //加载数据并绘图
        int length = size-1;
        eposCategories = new String[length];
        eposValues = new Object[length];
        for(int i=0;i<eposData.size();i++){
            eposCategories[i]= eposSevenDays ?eposData.get(i).getStatisticsTime().substring(5,10):eposData.get(i).getStatisticsTime();
            eposValues[i]= eposData.get(i).getMachineActivateNum();
        }
        updateSummaryText(0, 4);
        drawEposChart();

    }


    private void drawTposChart() {
        // The callback is assigned before drawing so hover events from this chart update the TPOS
        // summary.
        chart.callBack = tposCallBack;
        chart.aa_drawChartWithChartOptions(configureAAChart(2));
    }

    private void drawEposChart() {
        chartEpos.callBack = eposCallBack;
        chartEpos.aa_drawChartWithChartOptions(configureAAChart(4));
    }

    private void drawMposChart() {
        chartMpos.callBack = mposCallBack;
        chartMpos.aa_drawChartWithChartOptions(configureAAChart(1));
    }

    @OnClick({R.id.nearly_seven_days, R.id.nearly_half_a_year,
            R.id.nearly_seven_days_mpos, R.id.nearly_half_a_year_mpos,
            R.id.nearly_seven_days_epos, R.id.nearly_half_a_year_epos})
    public void onClick(View view) {
        // Taps that ClickDebounce reports as too fast return here, before any flag or style
        // changes.
        if (ClickDebounce.isFastClick()) return;
        switch (view.getId()) {
            case R.id.nearly_seven_days:
                // Each case sets one type's range flag and then calls highlightTab with that
                // type's code, which also triggers the reload; a tap on the already active
                // selector still reloads.
                tposSevenDays = true;
                highlightTab(2);
                break;
            case R.id.nearly_half_a_year:
                tposSevenDays = false;
                highlightTab(2);
                break;
            case R.id.nearly_seven_days_mpos:
                mposSevenDays = true;
                highlightTab(1);
                break;
            case R.id.nearly_half_a_year_mpos:
                mposSevenDays = false;
                highlightTab(1);
                break;
            case R.id.nearly_seven_days_epos:
                eposSevenDays = true;
                highlightTab(4);
                break;
            case R.id.nearly_half_a_year_epos:
                eposSevenDays = false;
                highlightTab(4);
                break;
            default:
                break;
        }
    }

    private void highlightTab(int type) {
        // Recorded first because refreshRanges(false) at the end reads it.
        selectedType = type;
        // For the tapped type only, the two selectors swap text colour and background according to
        // the flag; the other types' selectors are left as they were.
        if (type == 2) {
            nearlySevenDays.setTextColor(tposSevenDays ? getResources().getColor(com.luck.picture.lib.R.color.white) : getResources().getColor(2131034557));
            nearlySevenDays.setBackgroundResource(tposSevenDays ? 2131165460 : 2131165461);
            nearlyHalfAYear.setTextColor(tposSevenDays ? getResources().getColor(2131034557) : getResources().getColor(com.luck.picture.lib.R.color.white));
            nearlyHalfAYear.setBackgroundResource(tposSevenDays ? 2131165459 : 2131165458);
        }

        if (type == 1) {
            nearlySevenDaysMpos.setTextColor(mposSevenDays ? getResources().getColor(com.luck.picture.lib.R.color.white) : getResources().getColor(2131034557));
            nearlySevenDaysMpos.setBackgroundResource(mposSevenDays ? 2131165460 : 2131165461);
            nearlyHalfAYearMpos.setTextColor(mposSevenDays ? getResources().getColor(2131034557) : getResources().getColor(com.luck.picture.lib.R.color.white));
            nearlyHalfAYearMpos.setBackgroundResource(mposSevenDays ? 2131165459 : 2131165458);
        }

        if (type == 4) {
            nearlySevenDaysEpos.setTextColor(eposSevenDays ? getResources().getColor(com.luck.picture.lib.R.color.white) : getResources().getColor(2131034557));
            nearlySevenDaysEpos.setBackgroundResource(eposSevenDays ? 2131165460 : 2131165461);
            nearlyHalfAYearEpos.setTextColor(eposSevenDays ? getResources().getColor(2131034557) : getResources().getColor(com.luck.picture.lib.R.color.white));
            nearlyHalfAYearEpos.setBackgroundResource(eposSevenDays ? 2131165459 : 2131165458);
        }

        refreshRanges(false);
    }


    private void updateSummaryText(int index, int type) {
        int yearOnYear;
        List<GMachimesToolModel.DataBean> source;
        // Type 2 reads TPOS data, 4 EPOS data, anything else MPOS data; the chosen list must
        // already have been set by its setter, and index must lie within it.
        if (type == 2) {
            source = tposData;
        } else if (type == 4) {
            source = eposData;
        } else {
            source = mposData;
        }
        yearOnYear = source.get(index).getYearOnYear();
        boolean sevenDays;
        String typeLabel;
        if (type == 2) {
            sevenDays = tposSevenDays;
            typeLabel = "TPOS";
        } else if (type == 4) {
            sevenDays = eposSevenDays;
            typeLabel = "EPOS";
        } else {
            sevenDays = mposSevenDays;
            typeLabel = "MPOS";
        }
        // The same flag picks both the period word and the comparison word shown in the sentence.
        String period = sevenDays ? "七天" : "半年";
        String compareUnit = sevenDays ? "昨日" : "上月";
        // The sign of the difference picks the colour, trend word and amount: for example, −3
        // selects #FF3C3D, the negative trend word and "3台", while 0 selects #FF6634, no trend
        // word and a fixed word in place of a count.
        String color = yearOnYear > 0 ? "#12B27B" : (yearOnYear == 0 ? "#FF6634" : "#FF3C3D");
        String trend = yearOnYear > 0 ? "新增" : (yearOnYear == 0 ? "" : "减少");
        String number = yearOnYear > 0 ? yearOnYear + "台" : (yearOnYear == 0 ? "持平" : (-yearOnYear) + "台");
        String text = "近" + period + typeLabel + "</font>机具激活趋势，同比" + compareUnit + trend + "<font color='" + color + "'>" + number + "</font>";
        if (type == 2) {
            // Html.fromHtml renders the font tags, so the amount appears in the chosen colour.
            content.setText(Html.fromHtml(text));
        } else if (type == 4) {
            contentEpos.setText(Html.fromHtml(text));
        } else {
            contentMpos.setText(Html.fromHtml(text));
        }
    }


    private AAOptions configureAAChart(int type) {
        // Only the categories and data depend on type (2, 4, else MPOS); the styling is identical
        // for all three charts.
        Object[] colorsTheme = {"#38489F"};
        Map<String, Object> linearGradientColor = AAGradientColor.linearGradient(AALinearGradientDirection.ToTop, "rgba(255,253,252,0.45)","rgba(255,113,66,0.34)");
        AAMarker aaMarker = new AAMarker().radius((float) 2.5).symbol("circle").fillColor("#ffffff").lineWidth((float) 1).lineColor("#FF6634");

        AAChartModel aaChartModel = new AAChartModel()
                .chartType("areaspline")
                .title("")
                .subtitle("")
                .yAxisTitle("")
                .colorsTheme(colorsTheme)
                .markerSymbolStyle("innerBlank")
                .yAxisGridLineWidth((float) 1)
                .axesTextColor("#333333")
                .yAxisAllowDecimals(false)
                .categories(type==2?tposCategories: type==4?eposCategories:mposCategories)
                .dataLabelsEnabled(false)
                .legendEnabled(false)
                .touchEventEnabled(true)

                .series(new AASeriesElement[]{
                        new AASeriesElement()
                                .marker(aaMarker)
                                .data(type==2? tposValues:type==4?eposValues:mposValues)
                                .lineWidth( (float) 1.7)
                                .color("#FF6634")
                                .fillColor(linearGradientColor),
                });
        // The formatter is a JavaScript function passed as text to the chart; it shows the point's
        // category, a label, its value and the unit field concatenated in.
        AATooltip aaTooltip = new AATooltip()
                .useHTML(true)
                .formatter(" function () {\n" +
                        "        return ' <b> '\n" +
                        "        +  this.x\n" +
                        "        + ' <br/>激活数量'" +
                        "        +  this.y" +
                        "        + '</b>"
                        +unit
                        +"\n<br/> ';\n" +
                        "        }")
                .valueDecimals(2)
                .backgroundColor("#ffffff")
                .borderColor("#ffffff")
                .style(new AAStyle().color("#333333").fontSize((float) 7));

        // Both axes share this crosshair, whose width is zero and whose colour is fully
        // transparent.
        AACrosshair aaCrosshair = new AACrosshair()
                .dashStyle("LongDashDot")
                .color("#00000000")
                .width((float) 0);

        // Tooltip and axis settings are applied to the options after conversion from the model.
        AAOptions aaOptions = aaChartModel.aa_toAAOptions();
        aaOptions.tooltip(aaTooltip);
        AALabels aaLabels = new AALabels().useHTML(true).style(new AAStyle().fontSize((float) 8).fontWeight("bold").color("#333333"));
        aaOptions.xAxis
                .crosshair(aaCrosshair)
                .lineWidth((float) 0)
                .lineColor("#E8E8E8")
                .gridLineWidth((float) 0)
                .labels(aaLabels);
        aaOptions.yAxis
                .crosshair(aaCrosshair)
                .lineWidth((float) 0)
                .lineColor("#E8E8E8")
                .gridLineWidth((float) .8)
                .labels(aaLabels);
        return aaOptions;
    }

    @Override
    public int getLayoutId() {
        return 2131427591;
    }



}
