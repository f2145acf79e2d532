/*
 * Shows three transaction trend charts, each with its own range buttons, total label and trend
 * sentence, and keeps a separate set of fields per chart chosen by an int code: 2 for the chart
 * fields, 4 for the epos fields and 1 for the mpos fields. initData asks the presenter for all
 * three curves, and a range button click flips that chart's seven-day flag, restyles its buttons
 * and reloads only that curve. Each set method reverses the incoming list, computes the change
 * against the previous item, drops the base item, fills the date and amount arrays, then updates
 * trend text, totals and the chart. That order matters because each step reads fields the step
 * before it wrote. Touch callbacks on the charts rerun the trend text for the touched point.
 */
package com.obvetor.zhongfuwallet.activity.resultsummary.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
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
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.resultsummary.model.GcurveDataNewModel;
import com.obvetor.zhongfuwallet.activity.resultsummary.presenter.CurveDataPresenter;
import com.obvetor.zhongfuwallet.common.mvp.BaseMvpFragment;
import com.obvetor.zhongfuwallet.util.GrowthCalculator;
import com.obvetor.zhongfuwallet.util.MoneyUtils;
import com.obvetor.zhongfuwallet.util.NumberUtils;
import com.obvetor.zhongfuwallet.util.ClickDebounce;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Presenter-backed fragment; the views below come in three groups of chart, two range buttons,
 * amount label and trend text, one group per type code.
 */
public class TransactionFragment extends BaseMvpFragment<CurveDataPresenter> {
    @BindView(R.id.chart_epos)
    AAChartView chartEpos;
    @BindView(R.id.nearly_seven_days_epos)
    TextView nearlySevenDaysEpos;
    @BindView(R.id.nearly_half_a_year_epos)
    TextView nearlyHalfAYearEpos;
    @BindView(R.id.transaction_amount_epos)
    TextView transactionAmountEpos;
    @BindView(R.id.content_epos)
    TextView contentEpos;

    @BindView(R.id.chart_mpos)
    AAChartView chartMpos;
    @BindView(R.id.nearly_seven_days_mpos)
    TextView nearlySevenDaysMpos;
    @BindView(R.id.nearly_half_a_year_mpos)
    TextView nearlyHalfAYearMpos;
    @BindView(R.id.transaction_amount_mpos)
    TextView transactionAmountMpos;
    @BindView(R.id.content_mpos)
    TextView contentMpos;

    @BindView(R.id.chart)
    AAChartView chart;
    @BindView(R.id.nearly_seven_days)
    TextView nearlySevenDays;
    @BindView(R.id.nearly_half_a_year)
    TextView nearlyHalfAYear;
    @BindView(R.id.transaction_amount)
    TextView transactionAmount;
    @BindView(R.id.content)
    TextView content;

    /**
     * Per-chart lists after reversal and base removal; index i here matches index i in the
     * matching dates and amounts arrays and in the drawn series.
     */
    private List<GcurveDataNewModel.DataBean> chartData, eposData, mposData;
    /**
     * True means the seven-day range is selected for that chart, false the half-year range; it
     * picks the load period, the date label format and the trend wording.
     */
    private boolean chartSevenDays = true;
    private boolean eposSevenDays = true;
    private boolean mposSevenDays = true;
    /**
     * True until the chart has been drawn once; the first data draws the chart and attaches its
     * callback, and later data only refreshes its options.
     */
    private boolean chartLoaded = true;
    private boolean eposLoaded = true;
    private boolean mposLoaded = true;
    /**
     * Chart categories; in seven-day mode they hold characters 5 to 9 of statisticsTime, otherwise
     * the whole string.
     */
    private String[] chartDates,eposDates,mposDates;
    /**
     * Chart series values; they first hold raw amounts, then updateTransactionAmount replaces them
     * with values scaled to the total's unit.
     */
    private Object[] chartAmounts,eposAmounts,mposAmounts;
    /**
     * Type code of the chart whose range was last clicked; refreshTrendData(false) reloads only
     * that chart.
     */
    private int selectedRange = 2;
    /**
     * Formatted totals shown in the amount labels; toUnitMultiplier reads them back, and the
     * starting value maps to a multiplier of 1.
     */
    private String chartTotal = "元",eposTotal = "元",mposTotal = "元";


    @Override
    public CurveDataPresenter createPresenter() {
        return new CurveDataPresenter();
    }

    @Override
    public int getLayoutId() {
        return 2131427601;
    }

    /**
     * Nothing is read from the bundle.
     */
    @Override

    public void initBundle(Bundle rootView) {

    }

    @Override
    protected void initData() {
        // Passing true loads all three curves at once rather than only the selected one.
        refreshTrendData(true);
    }


    @OnClick({R.id.nearly_seven_days, R.id.nearly_half_a_year,
            R.id.nearly_seven_days_epos, R.id.nearly_half_a_year_epos,
            R.id.nearly_seven_days_mpos, R.id.nearly_half_a_year_mpos})
    public void onClick(View view) {
        // A tap that follows another too quickly is dropped, so nothing changes and nothing
        // reloads.
        if (ClickDebounce.isFastClick()) {
            return;
        }
        // The flag must be set before selectRange, because selectRange styles the buttons and
        // picks the load period from it; tapping the already selected range still reloads.
        switch (view.getId()) {
            case R.id.nearly_seven_days:
                chartSevenDays = true;
                selectRange(2);
                break;
            case R.id.nearly_half_a_year:
                chartSevenDays = false;
                selectRange(2);
                break;
            case R.id.nearly_seven_days_epos:
                eposSevenDays = true;
                selectRange(4);
                break;
            case R.id.nearly_half_a_year_epos:
                eposSevenDays = false;
                selectRange(4);
                break;
            case R.id.nearly_seven_days_mpos:
                mposSevenDays = true;
                selectRange(1);
                break;
            case R.id.nearly_half_a_year_mpos:
                mposSevenDays = false;
                selectRange(1);
                break;

        }
    }

    /**
     * Takes the list newest first; it is reversed and trimmed in place, so the caller's list
     * object is the one kept and changed.
     */
    public void setEposData(List<GcurveDataNewModel.DataBean> data) {
        // An empty list, or one holding only the base element, returns before anything changes,
        // so the previous chart, totals and text stay on screen.
        int dataSize = data.size();
        if (dataSize <= 1) {
            return;
        }
        eposData = new ArrayList<>();
        eposData = data;
        // After reversing, the oldest item comes first, so each later item is compared with the
        // one before it in time.
        Collections.reverse(eposData);
        // 按时间正序计算每一项相对前一项的同比，第一项只作基准
        for (int i = 0; i < eposData.size(); i++) {
            if (i != 0) {
                BigDecimal last = BigDecimal.valueOf(eposData.get(i - 1).getTotalTransAmount());
                BigDecimal now = BigDecimal.valueOf(eposData.get(i).getTotalTransAmount());
                eposData.get(i).setYearOnYear(GrowthCalculator.percentageChange(last, now));
            }

        }
        // The base item only served as the reference for the first change, so it is dropped; with
        // 3 items such as 300, 200, 100 newest first, the reversed list is 100, 200, 300, item 200
        // is compared with 100 and item 300 with 200, and only the points 200 and 300 remain.
        eposData.remove(0);
        dataSize = dataSize - 1;
        eposDates = new String[dataSize];
        eposAmounts = new Object[dataSize];
        for (int i = 0; i < eposData.size(); i++) {
            String createTime = eposData.get(i).getStatisticsTime();
            // substring(5, 10) needs statisticsTime to be at least 10 characters long, or it
            // throws.
            eposDates[i] = eposSevenDays ? createTime.substring(5, 10) : createTime;
            eposAmounts[i] = eposData.get(i).getTotalTransAmount();
        }
        // Index 0 is the oldest remaining point, so the text first describes it until a touch
        // picks another point.
        updateTrendText(0, 4);
        // This must run before the chart options are built, because it rescales the amounts and
        // sets the total whose unit the tooltip multiplies back.
        updateTransactionAmount(4);

        if (!eposLoaded) {
            chartEpos.aa_refreshChartWithChartOptions(buildChartOptions(4));
        } else {
            drawEposChart();
            eposLoaded = false;
        }
    }

    /**
     * Same steps as setEposData, with the mpos fields and type code 1.
     */
    public void setMposData(List<GcurveDataNewModel.DataBean> data) {
        int dataSize = data.size();
        if (dataSize <= 1) {
            return;
        }
        mposData = new ArrayList<>();
        mposData = data;
        Collections.reverse(mposData);
        for (int i = 0; i < mposData.size(); i++) {
            if (i != 0) {
                BigDecimal last = BigDecimal.valueOf(mposData.get(i - 1).getTotalTransAmount());
                BigDecimal now = BigDecimal.valueOf(mposData.get(i).getTotalTransAmount());
                mposData.get(i).setYearOnYear(GrowthCalculator.percentageChange(last, now));
            }

        }
        mposData.remove(0);
        dataSize = dataSize - 1;
        mposDates = new String[dataSize];
        mposAmounts = new Object[dataSize];
        for (int i = 0; i < mposData.size(); i++) {
            String createTime = mposData.get(i).getStatisticsTime();
            mposDates[i] = mposSevenDays ? createTime.substring(5, 10) : createTime;
            mposAmounts[i] = mposData.get(i).getTotalTransAmount();
        }
        updateTrendText(0, 1);
        updateTransactionAmount(1);

        if (!mposLoaded) {
            chartMpos.aa_refreshChartWithChartOptions(buildChartOptions(1));
        } else {
            drawMposChart();
            mposLoaded = false;
        }

    }

    /**
     * Same steps as setEposData, with the chart fields and type code 2.
     */
    public void setChartData(List<GcurveDataNewModel.DataBean> data) {
        int dataSize = data.size();
        if (dataSize <= 1) {
            return;
        }
        chartData = new ArrayList<>();
        chartData = data;
        Collections.reverse(chartData);
        for (int i = 0; i < chartData.size(); i++) {
            if (i != 0) {
                BigDecimal last = BigDecimal.valueOf(chartData.get(i - 1).getTotalTransAmount());
                BigDecimal now = BigDecimal.valueOf(chartData.get(i).getTotalTransAmount());
                chartData.get(i).setYearOnYear(GrowthCalculator.percentageChange(last, now));
            }
        }
        chartData.remove(0);
        dataSize = dataSize - 1;
        chartDates = new String[dataSize];
        chartAmounts = new Object[dataSize];
        for (int i = 0; i < chartData.size(); i++) {
            String createTime = chartData.get(i).getStatisticsTime();
            chartDates[i] = chartSevenDays ? createTime.substring(5, 10) : createTime;
            chartAmounts[i] = chartData.get(i).getTotalTransAmount();
        }
        updateTrendText(0, 2);
        updateTransactionAmount(2);

        if (!chartLoaded) {
            chart.aa_refreshChartWithChartOptions(buildChartOptions(2));
        } else {
            drawChart();
            chartLoaded = false;
        }

    }

    /**
     * Adds up the raw amounts of one chart, stores the formatted total, then replaces each amount
     * with MoneyUtils.share of the total and that amount.
     */
    private void updateTransactionAmount(int type) {
        double sumTotal = 0;
        if (type == 4) {
            for (int i = 0; i < eposAmounts.length; i++) {
                // Each amount goes through String.valueOf before parsing, so boxed numbers of any
                // type become one double.
                sumTotal += NumberUtils.toDouble(String.valueOf(eposAmounts[i]));
            }
            eposTotal = MoneyUtils.formatDisplay(NumberUtils.toDouble(sumTotal));
        } else if (type == 1) {
            for (int i = 0; i < mposAmounts.length; i++) {
                sumTotal += NumberUtils.toDouble(String.valueOf(mposAmounts[i]));
            }
            mposTotal = MoneyUtils.formatDisplay(NumberUtils.toDouble(sumTotal));
        } else {
            for (int i = 0; i < chartAmounts.length; i++) {
                sumTotal += NumberUtils.toDouble(String.valueOf(chartAmounts[i]));
            }
            chartTotal = MoneyUtils.formatDisplay(NumberUtils.toDouble(sumTotal));
        }
        // 按合计金额所用的单位换算每个数据点
        Object[] amounts = type == 1 ? mposAmounts : (type == 4 ? eposAmounts : chartAmounts);
        for (int i = 0; i < amounts.length; i++) {
            if (type == 4) {
                eposAmounts[i] = NumberUtils.toDouble(MoneyUtils.share(NumberUtils.toDouble(sumTotal), NumberUtils.toDouble(amounts[i])));
            } else if (type == 1) {
                mposAmounts[i] = NumberUtils.toDouble(MoneyUtils.share(NumberUtils.toDouble(sumTotal), NumberUtils.toDouble(amounts[i])));
            } else {
                chartAmounts[i] = NumberUtils.toDouble(MoneyUtils.share(NumberUtils.toDouble(sumTotal), NumberUtils.toDouble(amounts[i])));
            }
        }
        // All three labels are set on every call, so the other two charts show their last stored
        // totals, or the starting unit if they never got data.
        transactionAmount.setText("交易金额(" + chartTotal + ")");
        transactionAmountEpos.setText("交易金额(" + eposTotal + ")");
        transactionAmountMpos.setText("交易金额(" + mposTotal + ")");

    }

    /**
     * The callback is attached before drawing so touch events from this chart reach
     * updateTrendText with code 2.
     */
    private void drawChart() {
        chart.callBack = chartCallBack;
        chart.aa_drawChartWithChartOptions(buildChartOptions(2));
    }

    private void drawEposChart() {
        chartEpos.callBack = eposCallBack;
        chartEpos.aa_drawChartWithChartOptions(buildChartOptions(4));
    }


    private void drawMposChart() {
        chartMpos.callBack = mposCallBack;
        chartMpos.aa_drawChartWithChartOptions(buildChartOptions(1));
    }

    /**
     * Builds fresh options from the arrays and total of one type: 2 uses the chart fields, 4 the
     * epos fields, and any other code the mpos fields.
     */
    private AAOptions buildChartOptions(int type) {
        Object[] colorsTheme = {"#38489F"};
        Map<String, Object> gradientColor = AAGradientColor.linearGradient(AALinearGradientDirection.ToTop,
                "rgba(255,253,252,0.45)", "rgba(255,113,66,0.34)");
        AAMarker aaMarker = new AAMarker()
                .radius(2.5f)
                .symbol("circle")
                .fillColor("#ffffff")
                .lineWidth(1f)
                .lineColor("#FF6634");
        AAChartModel aaChartModel = new AAChartModel()
                .chartType("areaspline")
                .title("")
                .subtitle("")
                .yAxisTitle("")
                .colorsTheme(colorsTheme)
                .markerSymbolStyle("innerBlank")
                .yAxisGridLineWidth(1f)
                .axesTextColor("#333333")
                .categories(type == 2 ? chartDates : (type == 4 ? eposDates : mposDates))
                .dataLabelsEnabled(false)
                .yAxisAllowDecimals(false)
                .legendEnabled(false)
                .touchEventEnabled(true)
                .series(new AASeriesElement[]{
                        new AASeriesElement()
                                .marker(aaMarker)
                                .data(type == 2 ? chartAmounts : (type == 4 ? eposAmounts : mposAmounts))
                                .lineWidth(1.7f)
                                .color("#FF6634")
                                .fillColor(gradientColor),
                });

        // 提示框中的金额乘回单位倍数，显示为以元计的金额
        AATooltip aaTooltip = new AATooltip()
                .useHTML(true)
                .valueDecimals(2)
                .formatter(" function () {\n" +
                        "        return ' <b> '\n" +
                        "        +  this.x\n" +
                        "        + ' <br/>交易额'" +
                        "        +  (this.y*" + toUnitMultiplier(type == 2 ? chartTotal : (type == 4 ? eposTotal : mposTotal)) +
                        ").toFixed(2)" +
                        "        + '</b>" + "元" + "\n" + "<br/> ';\n" +
                        "        }")
                .backgroundColor("#ffffff")
                .borderColor("#ffffff")
                .style(new AAStyle()
                        .color("#333333")
                        .fontSize(7f));
        // Transparent colour and zero width keep the crosshair from showing.
        AACrosshair aaCrosshair = new AACrosshair()
                .dashStyle("LongDashDot")
                .color("#00000000")
                .width(0f);

        // The tooltip set here replaces the one produced from the chart model.
        AAOptions aaOptions = aaChartModel.aa_toAAOptions()
                .tooltip(aaTooltip);
        AALabels aaLabels = new AALabels()
                .useHTML(true)
                .style(new AAStyle()
                        .fontSize(8f)
                        .fontWeight("bold")
                        .color("#333333"));
        // The x axis has no line or grid, only labels; the y axis below keeps light grid lines.
        aaOptions
                .xAxis
                .crosshair(aaCrosshair)
                .lineWidth(0f)
                .lineColor("#E8E8E8")
                .gridLineWidth(0f)
                .labels(aaLabels);
        aaOptions
                .yAxis
                .crosshair(aaCrosshair)
                .lineWidth(0f)
                .lineColor("#E8E8E8")
                .gridLineWidth(0.8f)
                .labels(aaLabels);

        return aaOptions;
    }

    // 手指在图表上移动时，更新对应图表的趋势文字
    AAChartView.AAChartViewCallBack chartCallBack = new AAChartView.AAChartViewCallBack() {
        @Override
        public void chartViewDidFinishLoad(AAChartView aaChartView) {
        }

        @Override
        public void chartViewMoveOverEventMessage(AAChartView aaChartView, AAMoveOverEventMessageModel aaMoveOverEventMessageModel) {
            // The index is the point's position in the series, which equals its position in
            // chartData because both come from the same loop.
            updateTrendText(aaMoveOverEventMessageModel.index, 2);
        }
    };
    /**
     * Same as chartCallBack, but for the epos chart with code 4.
     */
    AAChartView.AAChartViewCallBack eposCallBack = new AAChartView.AAChartViewCallBack() {
        @Override
        public void chartViewDidFinishLoad(AAChartView aaChartView) {
        }

        @Override
        public void chartViewMoveOverEventMessage(AAChartView aaChartView, AAMoveOverEventMessageModel aaMoveOverEventMessageModel) {
            updateTrendText(aaMoveOverEventMessageModel.index, 4);
        }
    };
    /**
     * Same as chartCallBack, but for the mpos chart with code 1.
     */
    AAChartView.AAChartViewCallBack mposCallBack = new AAChartView.AAChartViewCallBack() {
        @Override
        public void chartViewDidFinishLoad(AAChartView aaChartView) {
        }

        @Override
        public void chartViewMoveOverEventMessage(AAChartView aaChartView, AAMoveOverEventMessageModel aaMoveOverEventMessageModel) {
            updateTrendText(aaMoveOverEventMessageModel.index, 1);
        }
    };

    /**
     * Turns the unit part of a formatted total into the factor that undoes the scaling; for
     * example a total shown in 万元 gives 10000, so a point of 1.5 shows as 15000.00 in the tooltip.
     */
    private int toUnitMultiplier(String unitStr) {
        if (unitStr.equals("元")) {
            return 1;
        } else if (unitStr.equals("百元")) {
            return 100;
        } else if (unitStr.equals("千元")) {
            return 1000;
        } else if (unitStr.equals("万元")) {
            return 10000;
        } else if (unitStr.equals("十万元")) {
            return 100000;
        } else if (unitStr.equals("百万元")) {
            return 1000000;
        } else if (unitStr.equals("千万元")) {
            return 10000000;
        } else {
            // A total whose text matches none of the units above gets a factor of 1, the same as
            // plain 元.
            return 1;
        }
    }


    /**
     * The second argument to each load is 0 for the seven-day range and 1 for the half-year range,
     * taken from that chart's flag.
     */
    private void refreshTrendData(boolean isHiddenLoading) {
        if (isHiddenLoading) {
            getPresenter().loadPartnerCurve(2, (chartSevenDays ? 0 : 1));
            getPresenter().loadTransactionCurve(4, (eposSevenDays ? 0 : 1));
            getPresenter().loadMachineCurve(1, (mposSevenDays ? 0 : 1));

        } else {
            // Only the chart whose buttons were last clicked is reloaded; any code other than 2 or
            // 4 reloads the mpos curve.
            if (selectedRange ==2){
                getPresenter().loadPartnerCurve(2, (chartSevenDays ? 0 : 1));
            }else if (selectedRange ==4){
                getPresenter().loadTransactionCurve(4, (eposSevenDays ? 0 : 1));
            }else{
                getPresenter().loadMachineCurve(1, (mposSevenDays ? 0 : 1));
            }
        }
    }

    /**
     * Sets selectedRange first, because refreshTrendData reads it at the end.
     */
    private void selectRange(int payWay) {
        selectedRange = payWay;
        if (payWay == 2) {
            // The two buttons swap text colour and background, so the button matching the current
            // flag gets white text and the other gets the other colour.
            nearlySevenDays.setTextColor(chartSevenDays ? getResources().getColor(R.color.white) : getResources().getColor(2131034557));
            nearlySevenDays.setBackgroundResource(chartSevenDays ? 2131165460 : 2131165461);
            nearlyHalfAYear.setTextColor(chartSevenDays ? getResources().getColor(2131034557) : getResources().getColor(R.color.white));
            nearlyHalfAYear.setBackgroundResource(chartSevenDays ? 2131165459 : 2131165458);
        }
        if (payWay == 4) {
            nearlySevenDaysEpos.setTextColor(eposSevenDays ? getResources().getColor(R.color.white) : getResources().getColor(2131034557));
            nearlySevenDaysEpos.setBackgroundResource(eposSevenDays ? 2131165460 : 2131165461);
            nearlyHalfAYearEpos.setTextColor(eposSevenDays ? getResources().getColor(2131034557) : getResources().getColor(R.color.white));
            nearlyHalfAYearEpos.setBackgroundResource(eposSevenDays ? 2131165459 : 2131165458);
        }
        if (payWay == 1) {
            nearlySevenDaysMpos.setTextColor(mposSevenDays ? getResources().getColor(R.color.white) : getResources().getColor(2131034557));
            nearlySevenDaysMpos.setBackgroundResource(mposSevenDays ? 2131165460 : 2131165461);
            nearlyHalfAYearMpos.setTextColor(mposSevenDays ? getResources().getColor(2131034557) : getResources().getColor(R.color.white));
            nearlyHalfAYearMpos.setBackgroundResource(mposSevenDays ? 2131165459 : 2131165458);
        }
        refreshTrendData(false);
    }


    /**
     * Builds the trend sentence for one point: a positive change shows the rise wording, green and
     * the first icon; zero shows the flat wording in orange with no icon; a negative change shows
     * the fall wording, red, the second icon and its absolute value.
     */
    private void updateTrendText(int index, int type) {
        // The list and the flag are picked by different rules: for the value, code 2 is chartData,
        // 1 is mposData and any other code eposData, while the flag uses 2, 4 and then mpos.
        double v = type == 2 ? chartData.get(index).getYearOnYear() : (type == 1 ? mposData.get(index).getYearOnYear() : eposData.get(index).getYearOnYear());
        boolean selectedSevenDays = type == 2 ? chartSevenDays : (type == 4 ? eposSevenDays : mposSevenDays);
        String rangeText = selectedSevenDays ? "七天" : "半年";
        String lastText = selectedSevenDays ? "昨日" : "上月";
        String iconImg = v > 0 ? "<img src=\"2131558684\">" : (v == 0.0 ? "" : "<img src=\"2131558680\">");
        String ratioColor = v > 0 ? "#12B27B" : (v == 0.0 ? "#FF6634" : "#FF3C3D");
        String ratioStatus = v > 0 ? "上升" : (v == 0.0 ? "" : "下降");
        // For v = -12.5 the text is built from 12.5 plus a percent sign, so the direction is
        // carried by the wording and colour, not by a minus sign.
        String ratio = v > 0 ? NumberUtils.formatWithScale(String.valueOf(v)) + "%" : (v == 0.0 ? "持平" : NumberUtils.formatWithScale(String.valueOf(-v)) + "%");
        String flag = "近" + rangeText + "</font>交易趋势，同比" + lastText + ratioStatus + "<font color='" + ratioColor + "'>" + ratio + "</font>  " + iconImg;
        if (type == 4) {
            // Html.fromHtml calls ResourceImageGetter for each img tag and places the returned
            // drawable in the text.
            contentEpos.setText(Html.fromHtml(flag, new TransactionFragment.ResourceImageGetter(), null));
        } else if (type == 2) {
            content.setText(Html.fromHtml(flag, new TransactionFragment.ResourceImageGetter(), null));
        } else {
            contentMpos.setText(Html.fromHtml(flag, new TransactionFragment.ResourceImageGetter(), null));
        }

    }

    // img 标签的 src 为 drawable 资源 id
    private final class ResourceImageGetter implements Html.ImageGetter {
        @Override
        public Drawable getDrawable(String imageIdStr) {
            // The src text is parsed as a number, so anything that is not digits throws
            // NumberFormatException.
            int drawableId = Integer.parseInt(imageIdStr);
            Drawable drawable = getResources().getDrawable(drawableId);
            // The top edge at -8 makes the box 8 pixels taller than the image and starting above
            // its origin, so the icon is drawn stretched upward rather than at its own size.
            drawable.setBounds(0, -8, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        }
    }
}
