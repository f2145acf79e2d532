/*
 * Shows three area-spline charts of newly added merchants, one per data set coded 2 (chart), 4
 * (chartEpos) and 1 (chartMpos), each with its own seven-day or half-year toggle. initData asks
 * the presenter for all three sets. A toggle click flips that set's flag, restyles its two
 * buttons, stores the type in currentType and reloads only that set. Each public setter reverses
 * its list, stores each entry's change from the entry before it in yearOnYear, drops the first
 * entry, fills the date and value arrays, then draws the chart once and refreshes it afterwards.
 * Touching a point rewrites the summary line under that chart from the matching entry.
 */
package com.obvetor.zhongfuwallet.activity.resultsummary.fragment;

import android.annotation.SuppressLint;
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
import com.obvetor.zhongfuwallet.activity.resultsummary.model.GCommercialModel;
import com.obvetor.zhongfuwallet.activity.resultsummary.presenter.CommercialPresenter;
import com.obvetor.zhongfuwallet.common.mvp.BaseMvpFragment;
import com.obvetor.zhongfuwallet.util.ClickDebounce;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CommercialFragment extends BaseMvpFragment<CommercialPresenter> {
    @BindView(R.id.nearlySevenDays)
    TextView nearlySevenDays;
    @BindView(R.id.nearlyHalfAYear)
    TextView nearlyHalfAYear;
    /**
     * True means the type 2 chart shows the seven-day range; it decides the presenter's period
     * argument (0, else 1), the short date labels and the summary wording.
     */
    private boolean weekSelected = true;
    /**
     * Same seven-day flag for the type 4 chart.
     */
    private boolean eposWeekSelected = true;
    /**
     * Same seven-day flag for the type 1 chart.
     */
    private boolean mposWeekSelected = true;
    @BindView(R.id.chart)
    AAChartView chart;
    /**
     * X labels and y values of the type 2 chart, rebuilt with one slot per entry left after the
     * first is dropped, so index i matches chartDataList entry i.
     */
    private String[] chartDates;
    private Object[] amountValues;
    @BindView(R.id.content)
    TextView content;

    @BindView(R.id.nearlySevenDaysEpos)
    TextView nearlySevenDaysEpos;
    @BindView(R.id.nearlyHalfAYearEpos)
    TextView nearlyHalfAYearEpos;
    @BindView(R.id.chartEpos)
    AAChartView chartEpos;
    @BindView(R.id.nearlySevenDaysMpos)
    TextView nearlySevenDaysMpos;
    @BindView(R.id.nearlyHalfAYearMpos)
    TextView nearlyHalfAYearMpos;
    @BindView(R.id.chartMpos)
    AAChartView chartMpos;
    @BindView(R.id.contentEpos)
    TextView contentEpos;
    @BindView(R.id.contentMpos)
    TextView contentMpos;
    @BindView(R.id.transactionAmount)
    TextView transactionAmount;
    @BindView(R.id.transactionAmountEpos)
    TextView transactionAmountEpos;
    @BindView(R.id.transactionAmountMpos)
    TextView transactionAmountMpos;
    /**
     * Date and value arrays for types 4 and 1, built the same way as chartDates and amountValues.
     */
    private String[] eposDates;
    private Object[] eposValues;
    private Object[] mposValues;
    private String[] mposDates;
    /**
     * Each flag is cleared after the first draw, so later data only refreshes the options of the
     * chart already drawn.
     */
    private boolean chartInitialized = true; // 为 true 时表示图表尚未绘制
    private boolean eposInitialized = true; // 为 true 时表示图表尚未绘制
    private boolean mposInitialized = true; // 为 true 时表示图表尚未绘制
    /**
     * Trimmed, reversed lists read by point index in the move-over callbacks; each stays null
     * until the first non-empty list of its type arrives.
     */
    private List<GCommercialModel.DataBean> chartDataList;
    private List<GCommercialModel.DataBean> eposDataList;
    private List<GCommercialModel.DataBean> mposDataList;
    /**
     * Type of the last toggled chart; loadData(false) reloads only this one, and any value other
     * than 2 or 4 is loaded as type 1.
     */
    private int currentType = 2; // 当前图表类型
    /**
     * Appended to counts in the summary line.
     */
    private String unit = "户";

    @Override
    public void initBundle(Bundle savedInstanceState) {

    }

    @Override
    public CommercialPresenter createPresenter() {
        return new CommercialPresenter();
    }

    @Override
    protected void initData() {
        // First load requests all three sets at once with the initial flags, so each asks for
        // period 0.
        loadData(true);
    }



    @Override
    public int getLayoutId() {
        // Raw layout id; its views must match every @BindView id in this class.
        return 2131427582;
    }


    @OnClick({R.id.nearlySevenDays, R.id.nearlyHalfAYear, R.id.nearlySevenDaysEpos, R.id.nearlyHalfAYearEpos, R.id.nearlySevenDaysMpos, R.id.nearlyHalfAYearMpos})
    public void onClick(View view) {
        // Taps that ClickDebounce reports as fast clicks are ignored, so a double tap does not
        // fire two reloads.
        if (ClickDebounce.isFastClick()) {
            return;
        }
        // Each case sets its chart's flag before updateTimeButtons, because that call styles the
        // buttons and reloads from the flag; tapping the range already chosen still reloads it.
        switch (view.getId()) {
            case R.id.nearlySevenDays:
                weekSelected = true;
                updateTimeButtons(2);
                break;
            case R.id.nearlyHalfAYear:
                weekSelected = false;
                updateTimeButtons(2);
                break;
            case R.id.nearlySevenDaysEpos:
                eposWeekSelected = true;
                updateTimeButtons(4);
                break;
            case R.id.nearlyHalfAYearEpos:
                eposWeekSelected = false;
                updateTimeButtons(4);
                break;
            case R.id.nearlySevenDaysMpos:
                mposWeekSelected = true;
                updateTimeButtons(1);
                break;
            case R.id.nearlyHalfAYearMpos:
                mposWeekSelected = false;
                updateTimeButtons(1);
                break;
        }
    }

    /**
     * Needs at least two entries, because the first is dropped and the summary then reads index 0;
     * an empty list is ignored and leaves the previous chart as it was.
     */
    public void setEposData(List<GCommercialModel.DataBean> dataList) {
        int dataSize = dataList.size();
        if (dataSize == 0) return;

        // eposDataList becomes the caller's own list, so the reverse, the yearOnYear writes and
        // the removal below all change that list in place.
        eposDataList = new ArrayList<>();
        eposDataList = dataList;
        // 反转 List
        Collections.reverse(eposDataList);

        // Example: merchantAddNum 5, 8, 6 after reversing gives yearOnYear 3 for the second entry
        // and -2 for the third; the first keeps its old value and is then removed.
        for (int i = 0; i < eposDataList.size(); i++) {
            if (i != 0) {
                // 前一条数据的新增商户数
                int firstValue = eposDataList.get(i - 1).getMerchantAddNum();
                // 当前数据的新增商户数
                int lastValue = eposDataList.get(i).getMerchantAddNum();
                // 计算差值
                eposDataList.get(i).setYearOnYear(lastValue - firstValue);
            }
        }
        // 删除第一项数据（因为它的 yearOnYear 不需要显示）
        eposDataList.remove(0);

        // 重新定义日期和值
        eposDates = new String[dataSize - 1];
        // Sized dataSize - 1, one slot per entry left after the removal; with the example above
        // this gives two dates and the values 8 and 6.
        eposValues = new Object[dataSize - 1];

        for (int i = 0; i < eposDataList.size(); i++) {
            // In the seven-day range substring(5, 10) keeps characters five to nine, so a
            // yyyy-MM-dd string shows as MM-dd; such strings must be at least ten characters long.
            String dateString = eposDataList.get(i).getStatisticsTime();
            // 如果选择了近七天数据，则截取日期格式显示
            eposDates[i] = eposWeekSelected ? dateString.substring(5, 10) : dateString;
            eposValues[i] = eposDataList.get(i).getMerchantAddNum();
        }

        // 显示第一个节点的同比数据
        updateSummaryText(0, 4);

        // 同步图表数据数组
        syncValues(4);

        // 刷新图表
        if (!eposInitialized) {
            // Later data only swaps the options in; the callback attached on the first draw stays
            // in place.
            chartEpos.aa_refreshChartWithChartOptions(buildChartOptions(4));
        } else {
            // First data for this chart draws it and attaches eposCallBack.
            drawEposChart();
            eposInitialized = false; // 标记为已初始化
        }
    }

    /**
     * Same steps as setEposData for the type 1 chart, with the same need for at least two entries
     * and the same in-place changes to the caller's list.
     */
    public void setMposData(List<GCommercialModel.DataBean> dataList) {
        int dataSize = dataList.size();
        if (dataSize == 0) return;

        mposDataList = new ArrayList<>();
        mposDataList = dataList;
        // 反转 List
        Collections.reverse(mposDataList);

        // Each entry after the first gets its merchantAddNum minus the one before it.
        for (int i = 0; i < mposDataList.size(); i++) {
            if (i != 0) {
                // 前一条数据的新增商户数
                int firstValue = mposDataList.get(i - 1).getMerchantAddNum();
                // 当前数据的新增商户数
                int lastValue = mposDataList.get(i).getMerchantAddNum();
                // 计算差值
                mposDataList.get(i).setYearOnYear(lastValue - firstValue);
            }
        }

        // 删除第一项数据（因为它的 yearOnYear 不需要显示）
        mposDataList.remove(0);

        // 重新定义日期和值
        mposDates = new String[dataSize - 1];
        mposValues = new Object[dataSize - 1];

        for (int i = 0; i < mposDataList.size(); i++) {
            // Short MM-dd labels only while mposWeekSelected is true.
            String dateString = mposDataList.get(i).getStatisticsTime();
            // 如果选择了近七天数据，则截取日期格式显示
            mposDates[i] = mposWeekSelected ? dateString.substring(5, 10) : dateString;
            mposValues[i] = mposDataList.get(i).getMerchantAddNum();
        }

        // 显示第一个节点的同比数据
        updateSummaryText(0, 1);

        // 同步图表数据数组
        syncValues(1);

        // 刷新图表
        if (!mposInitialized) {
            // Refresh of an existing chart; the first draw goes through drawMposChart instead.
            chartMpos.aa_refreshChartWithChartOptions(buildChartOptions(1));
        } else {
            drawMposChart();
            mposInitialized = false; // 标记为已初始化
        }
    }

    /**
     * Same steps as setEposData for the type 2 chart, driven by weekSelected and chartInitialized.
     */
    public void setChartData(List<GCommercialModel.DataBean> dataList) {
        int dataSize = dataList.size();
        if (dataSize == 0) return;

        chartDataList = new ArrayList<>();
        chartDataList = dataList;
        // 反转 List
        Collections.reverse(chartDataList);

        // Differences use the reversed order, so each value compares an entry with the one listed
        // before it after reversing.
        for (int i = 0; i < chartDataList.size(); i++) {
            if (i != 0) {
                // 前一条数据的新增商户数
                int firstValue = chartDataList.get(i - 1).getMerchantAddNum();
                // 当前数据的新增商户数
                int lastValue = chartDataList.get(i).getMerchantAddNum();
                // 计算差值
                chartDataList.get(i).setYearOnYear(lastValue - firstValue);
            }
        }
        // 删除第一项数据（因为它的 yearOnYear 不需要显示）
        chartDataList.remove(0);

        // 重新定义日期和值
        chartDates = new String[dataSize - 1];
        amountValues = new Object[dataSize - 1];

        for (int i = 0; i < chartDataList.size(); i++) {
            // Labels are formatted with the flag value at the moment the data arrives.
            String dateString = chartDataList.get(i).getStatisticsTime();
            // 如果选择了近七天数据，则截取日期格式显示
            chartDates[i] = weekSelected ? dateString.substring(5, 10) : dateString;
            amountValues[i] = chartDataList.get(i).getMerchantAddNum();
        }

        // 显示第一个节点的同比数据
        updateSummaryText(0, 2);

        // 同步图表数据数组
        syncValues(2);

        // 刷新图表
        if (!chartInitialized) {
            // Refresh after the first draw keeps chartCallBack attached.
            chart.aa_refreshChartWithChartOptions(buildChartOptions(2));
        } else {
            drawChart();
            chartInitialized = false; // 标记为已初始化
        }

    }

    private void syncValues(int type) {
        Object[] values = type == 1 ? mposValues : type == 4 ? eposValues : amountValues;
        for (int i = 0; i < values.length; i++) {
            if (type == 4) {
                eposValues[i] = values[i];
            } else if (type == 1) {
                mposValues[i] = values[i];
            } else {
                amountValues[i] = values[i];
            }
        }
    }

    /**
     * Builds the options for one chart: type 2 takes chartDates and amountValues, 4 takes the epos
     * arrays and any other type the mpos arrays, so those arrays must be filled first. Line
     * colour, gradient fill, markers, tooltip and axis styles are the same for all three charts.
     */
    private AAOptions buildChartOptions(int type) {
        // 定义基本的图表颜色数组
        Object[] chartColorsArray = {"#38489F"};

        // 计算渐变填充色
        Map<String, Object> gradientColor = AAGradientColor.linearGradient(
                AALinearGradientDirection.ToTop, "rgba(255,253,252,0.45)", "rgba(255,113,66,0.34)");

        // 设置数据点标记样式
        AAMarker markerStyle = new AAMarker()
                .radius(2.5f)
                .symbol("circle")
                .fillColor("#ffffff")
                .lineWidth(1f)
                .lineColor("#FF6634");

        // 构造图表模型
        AAChartModel aaChartModel = new AAChartModel()
                .chartType("areaspline") // 图表类型
                .title("") // 图表标题
                .subtitle("") // 副标题
                .yAxisTitle("") // Y轴标题
                .colorsTheme(chartColorsArray)
                .markerSymbolStyle("innerBlank")
                .yAxisGridLineWidth(1f) // Y轴网格线宽度
                .axesTextColor("#333333") // X和Y轴文字颜色
                .categories( type == 2 ? chartDates : type==4 ? eposDates : mposDates) // X轴数据
                .dataLabelsEnabled(false) // 是否显示数据标签
                .yAxisAllowDecimals(false) // 是否允许小数
                .legendEnabled(false) // 是否显示图例
                .touchEventEnabled(true) // 是否允许触摸事件
                .series(new AASeriesElement[]{
                        new AASeriesElement()
                                .marker(markerStyle) // 单独设置数据点标记样式
                                .data(type == 2 ? amountValues : type==4 ? eposValues : mposValues) // 设置数据
                                .lineWidth(1.7f)
                                .color("#FF6634")
                                .fillColor(gradientColor)
                });

        // 定义提示框显示内容
        AATooltip aaTooltip = new AATooltip()
                .useHTML(true)
                .valueDecimals(2)
                .formatter(
                        " function () {\n" +
                                "        return ' <b> '\n" +
                                "        +  this.x\n" +
                                "        + ' <br/>新增商户:'" +
                                "        +  this.y" +
                                "        + '</b>户\n<br/> ';\n" +
                                "        }"
                )
                .backgroundColor("#ffffff")
                .borderColor("#ffffff")
                .style(new AAStyle()
                        .color("#333333")
                        .fontSize(7f)
                );

        // 设置交叉线
        AACrosshair crosshair = new AACrosshair()
                .dashStyle("LongDashDot")
                .color("#00000000")
                .width(0f);

        // 转换为 AAOptions 对象
        AAOptions chartOptions = aaChartModel.aa_toAAOptions();
        // Tooltip is set on the converted options; its JavaScript formatter prints the category as
        // x and the merchant count as y, followed by the unit.
        chartOptions.tooltip(aaTooltip);

        // 定义 X 轴和 Y 轴的标签样式
        AALabels commonAxisLabels = new AALabels()
                .useHTML(true)
                .style(new AAStyle()
                        .fontSize(8f)
                        .fontWeight("bold")
                        .color("#333333")
                );

        // 设置 X 轴样式
        chartOptions.xAxis
                .crosshair(crosshair)
                .lineWidth(0f)
                .lineColor("#E8E8E8") // 修改X轴横线颜色
                .gridLineWidth(0f) // 隐藏网格线
                .labels(commonAxisLabels);

        // 设置 Y 轴样式
        chartOptions.yAxis
                .crosshair(crosshair)
                .lineWidth(0f)
                .lineColor("#E8E8E8") // 修改Y轴竖线颜色
                .gridLineWidth(0.8f) // 显示网格线
                .labels(commonAxisLabels);

        // The axes were changed in place above: both get the transparent, zero-width crosshair and
        // no axis line, and only the y axis keeps grid lines.
        return chartOptions;
    }


    /**
     * isInit true requests all three sets; false requests only currentType. The second argument is
     * 0 for seven days and 1 for half a year, read from that type's flag. Example: after tapping
     * nearlyHalfAYearEpos, currentType is 4 and loadCommercialSummary(4, 1) runs.
     */
    @SuppressLint("NewApi")
    private void loadData(boolean isInit) {
        if (!isInit){
            switch (currentType) {
                case 2:
                    getPresenter().loadCommercialStats(2, weekSelected ? 0 : 1);
                    break;
                case 4:
                    getPresenter().loadCommercialSummary(4, eposWeekSelected ? 0 : 1);
                    break;
                case 1:
                // Type 1 and any unknown type both load the type 1 set.
                default:
                    getPresenter().loadCommercialDetail(1, mposWeekSelected ? 0 : 1);
                    break;
            }
        }else {
            getPresenter().loadCommercialStats(2, weekSelected ? 0 : 1);
            getPresenter().loadCommercialSummary(4, eposWeekSelected ? 0 : 1);
            getPresenter().loadCommercialDetail(1, mposWeekSelected ? 0 : 1);
        }

    }


    /**
     * Attaches the move-over callback before the first draw, so touches update the summary under
     * this chart.
     */
    private void drawChart() {
        chart.callBack = chartCallBack;
        // 配置并绘制图表
        AAOptions options = buildChartOptions(2);
        chart.aa_drawChartWithChartOptions(options);
    }

    /**
     * Type 4 counterpart of drawChart.
     */
    private void drawEposChart() {
        chartEpos.callBack = eposCallBack;
        // 配置并绘制图表
        AAOptions options = buildChartOptions(4);
        chartEpos.aa_drawChartWithChartOptions(options);
    }

    /**
     * Type 1 counterpart of drawChart.
     */
    private void drawMposChart() {
        chartMpos.callBack = mposCallBack;
        // 配置并绘制图表
        AAOptions options = buildChartOptions(1);
        chartMpos.aa_drawChartWithChartOptions(options);
    }


    /**
     * Restyles only the two buttons of the given type from its flag: the selected one gets white
     * text, and raw colour and drawable ids choose the other looks.
     */
    private void updateTimeButtons(int type) {
        // currentType must be set before the loadData(false) call at the end, which reads it.
        currentType = type;

        if (type == 2) {
            nearlySevenDays.setTextColor(weekSelected ? getResources().getColor(com.luck.picture.lib.R.color.white) : getResources().getColor(2131034557));
            nearlySevenDays.setBackgroundResource(weekSelected ? 2131165460 : 2131165461);
            nearlyHalfAYear.setTextColor(weekSelected ? getResources().getColor(2131034557) : getResources().getColor(com.luck.picture.lib.R.color.white));
            nearlyHalfAYear.setBackgroundResource(weekSelected ? 2131165459 : 2131165458);
        } else if (type == 4) {
            nearlySevenDaysEpos.setTextColor(eposWeekSelected ? getResources().getColor(com.luck.picture.lib.R.color.white) : getResources().getColor(2131034557));
            nearlySevenDaysEpos.setBackgroundResource(eposWeekSelected ? 2131165460 : 2131165461);
            nearlyHalfAYearEpos.setTextColor(eposWeekSelected ? getResources().getColor(2131034557) : getResources().getColor(com.luck.picture.lib.R.color.white));
            nearlyHalfAYearEpos.setBackgroundResource(eposWeekSelected ? 2131165459 : 2131165458);
        } else if (type == 1) {
            nearlySevenDaysMpos.setTextColor(mposWeekSelected ? getResources().getColor(com.luck.picture.lib.R.color.white) : getResources().getColor(2131034557));
            nearlySevenDaysMpos.setBackgroundResource(mposWeekSelected ? 2131165460 : 2131165461);
            nearlyHalfAYearMpos.setTextColor(mposWeekSelected ? getResources().getColor(2131034557) : getResources().getColor(com.luck.picture.lib.R.color.white));
            nearlyHalfAYearMpos.setBackgroundResource(mposWeekSelected ? 2131165459 : 2131165458);
        }

        loadData(false); // 更新数据
    }

    /**
     * messageModel.index is the touched point's position, which matches eposDataList because that
     * chart's labels and values were built from the list in the same order.
     */
    AAChartView.AAChartViewCallBack eposCallBack = new AAChartView.AAChartViewCallBack() {
        @Override
        public void chartViewMoveOverEventMessage(AAChartView aaChartView, AAMoveOverEventMessageModel messageModel) {
            int currentIndex = messageModel.index;
            // 更新为对应的同比数据
            updateSummaryText(currentIndex, 4);
        }

        @Override
        public void chartViewDidFinishLoad(AAChartView aaChartView) {

        }
    };

    /**
     * Same index-to-summary link for the type 2 chart.
     */
    AAChartView.AAChartViewCallBack chartCallBack = new AAChartView.AAChartViewCallBack() {
        @Override
        public void chartViewMoveOverEventMessage(AAChartView aaChartView, AAMoveOverEventMessageModel messageModel) {
            int currentIndex = messageModel.index;
            // 更新为对应的同比数据
            updateSummaryText(currentIndex, 2);
        }

        @Override
        public void chartViewDidFinishLoad(AAChartView aaChartView) {

        }
    };

    /**
     * Same index-to-summary link for the type 1 chart.
     */
    AAChartView.AAChartViewCallBack mposCallBack = new AAChartView.AAChartViewCallBack() {
        @Override
        public void chartViewMoveOverEventMessage(AAChartView aaChartView, AAMoveOverEventMessageModel messageModel) {
            int currentIndex = messageModel.index;
            // 更新为对应的同比数据
            updateSummaryText(currentIndex, 1);
        }

        @Override
        public void chartViewDidFinishLoad(AAChartView aaChartView) {

        }
    };

    // 在对应的TextView中更新显示的文案
    private void updateSummaryText(int currentIndex, int type) {
        // Reads the change from the trimmed list of the given type (2, 1, otherwise epos) at
        // currentIndex, which must lie inside that list.
        int value;
        if (type == 2) {
            value = chartDataList.get(currentIndex).getYearOnYear();
        } else if (type == 1) {
            value = mposDataList.get(currentIndex).getYearOnYear();
        } else {
            value = eposDataList.get(currentIndex).getYearOnYear();
        }

        // 判断是近七天还是半年
        boolean isLastWeek;
        // The range flag chooses both the period word and the comparison word below.
        if (type == 2) {
            isLastWeek = weekSelected;
        } else if (type == 4) {
            isLastWeek = eposWeekSelected;
        } else {
            isLastWeek = mposWeekSelected;
        }

        String timePeriod = isLastWeek ? "七天" : "半年";
        // Example: value -2 gives 2户 in red with 减少; 0 gives 持平 in orange with no word; 3 gives 3户
        // in green with 新增.
        String valueText = value > 0 ? value + unit : value == 0 ? "持平" : -value + unit;

        // 根据值的正负设置颜色
        String colorHex = value > 0 ? "#12B27B" : value == 0 ? "#FF6634" : "#FF3C3D";

        String modificationText = value > 0 ? "新增" : value == 0 ? "" : "减少";
        String periodText = isLastWeek ? "昨日" : "上月";

        // The string is HTML for Html.fromHtml, and the coloured font tag wraps only the value.
        String text = "近" + timePeriod + "</font>新增商户趋势，同比" + periodText + modificationText + "<font color='" + colorHex + "'>" + valueText + "</font>";

        // 将文本显示到对应的 TextView 中
        if (type == 4) {
            contentEpos.setText(Html.fromHtml(text)); // 修改 EPOS 图表下方文案
        } else if (type == 2) {
            content.setText(Html.fromHtml(text)); // 修改第一个图表下方文案
        } else {
            contentMpos.setText(Html.fromHtml(text)); // 修改 MPOS 图表下方文案
        }
    }


}
