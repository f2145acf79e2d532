/*
 * Shows a partner's machine active-rate history as three area-spline charts, one each for TPOS,
 * EPOS and MPOS machines, each with its own day, week or month toggle. initData binds the views
 * and sets each chart's starting period from the intent. initAfterLayout then fetches the
 * partner's data once by copartnerId. The response list is kept in dataList. Each update method
 * picks the entry with its machine type code, copies the chosen period's points into that chart's
 * category and value arrays plus an encoded series name, and then draws or refreshes the chart
 * through buildChartOptions. Toggle clicks rerun only that chart's update against the list already
 * loaded, with no new request.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.obvetor.zhongfuwallet.AAChartCoreLib.AAChartCreator.AAChartModel;
import com.obvetor.zhongfuwallet.AAChartCoreLib.AAChartCreator.AAChartView;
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
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.dto.HuoYueChartDTO;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 描述: 活跃率分析
 **/
public class ActivityRateChartActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Category labels and point values for the TPOS chart, rebuilt by updateTposData on each
     * period change and read by buildChartOptions(1). Both stay null until an entry with machine
     * type 2 has arrived.
     */
    private String[] tposCategories;  //分类时间
    private Object[] tposValues;   //活跃率

    /**
     * Same roles as the TPOS pair, filled by updateEposData from the entry with machine type 4.
     */
    private String[] eposCategories;  //分类时间
    private Object[] eposValues;  //活跃率

    /**
     * Same roles again, filled by updateMposData from the entry with machine type 1.
     */
    private String[] mposCategories;  //分类时间
    private Object[] mposValues;  //活跃率

    /**
     * Each holds every point's active count, encoded as activeNum, an underscore, createTime and
     * the ZF_APP separator, all joined together, e.g. 7_W1ZF_APP9_W2ZF_APP. The tooltip script in
     * buildChartOptions splits this string back apart to show the count for the hovered category.
     */
    private String tposSeriesName;  // 活跃机具数
    private String eposSeriesName;  // 活跃机具数
    private String mposSeriesName;  // 活跃机具数

    /**
     * All three start at 0, so a select call asking for period 0 finds nothing changed and returns
     * at once.
     */
    private int tposPeriod; // 0为日活跃,1为周活跃,2为月活跃
    private int eposPeriod;
    private int mposPeriod;

    /**
     * One chart view per machine type. The first update draws it, and later updates only refresh
     * it with new options.
     */
    @SuppressWarnings("FieldCanBeLocal")
    AAChartView tposChart;
    AAChartView eposChart;
    AAChartView mposChart;

    /**
     * Three toggle buttons and one title per chart, plus the partner name label. The select
     * methods restyle the toggles and titles.
     */
    @SuppressWarnings("FieldCanBeLocal")
    TextView tposDayButton, eposDayButton, mposDayButton, tposWeekButton, eposWeekButton, mposWeekButton, tposMonthButton,
            eposMonthButton, mposMonthButton, tposTitle, eposTitle, mposTitle, nameText;

    /**
     * Overwritten by every buildChartOptions call, so it only reflects the chart built most
     * recently.
     */
    AAChartModel chartModel;

    //传参进来
    int selectIndex;
    String copartnerId;
    String realName;
    String recommendCode;
    /**
     * Holds the data list from the last successful response. onNext replaces it wholesale, and all
     * three update methods read it. While it is still empty, an update finds no entry, leaves the
     * arrays unchanged and sets an empty series name.
     */
    List<HuoYueChartDTO.DataDTO> dataList = new ArrayList<>();
    /**
     * Each flag makes its update method draw the chart the first time and refresh it afterwards.
     * It is cleared right after that first draw.
     */
    private boolean tposFirstDraw = true,  eposFirstDraw = true, mposFirstDraw = true;//首次绘制标记

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rate_chart;
    }

    @Override
    protected void initData() {
        // The period fields are zero-based while this extra is one-based, which is why selectIndex
        // - 1 is passed on below. A missing extra reads as 0 and so becomes -1.
        selectIndex = getIntent().getIntExtra("selectIndex", 0); // 时间(1日,2周,3月)
        copartnerId = getIntent().getStringExtra("copartnerId"); // 合伙人ID
        realName = getIntent().getStringExtra("realName"); // 合伙人名称
        recommendCode = getIntent().getStringExtra("recommendCode"); // 合伙人recommendCode

        TitlebarView tvTitle = findViewById(R.id.title);
        tvTitle.setTitleSize(18);
        tvTitle.setLeftDrawable(R.mipmap.icon_back);
        tvTitle.setBackgroundResource(R.color.white);
        tvTitle.setTitleColor(getResources().getColor(R.color.color_333333));
        tvTitle.setTitle("活跃率分析");
        // Only the left icon acts, closing the screen; the right click does nothing.
        tvTitle.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onRightClick() {
            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });

        nameText = findViewById(R.id.name);
        tposTitle = findViewById(R.id.chart_title);
        eposTitle = findViewById(R.id.epos_chart_title);
        mposTitle = findViewById(R.id.mpos_chart_title);
        tposDayButton = findViewById(R.id.day);
        eposDayButton = findViewById(R.id.epos_day);
        mposDayButton = findViewById(R.id.mpos_day);
        tposWeekButton = findViewById(R.id.week);
        eposWeekButton = findViewById(R.id.epos_week);
        mposWeekButton = findViewById(R.id.mpos_week);
        tposMonthButton = findViewById(R.id.month);
        eposMonthButton = findViewById(R.id.epos_month);
        mposMonthButton = findViewById(R.id.mpos_month);
        tposChart = findViewById(R.id.chart);
        eposChart = findViewById(R.id.epos_chart);
        mposChart = findViewById(R.id.mpos_chart);

        // All nine toggles share this activity's onClick, which tells them apart by view id.
        tposDayButton.setOnClickListener(this);
        eposDayButton.setOnClickListener(this);
        mposDayButton.setOnClickListener(this);
        tposWeekButton.setOnClickListener(this);
        eposWeekButton.setOnClickListener(this);
        mposWeekButton.setOnClickListener(this);
        tposMonthButton.setOnClickListener(this);
        eposMonthButton.setOnClickListener(this);
        mposMonthButton.setOnClickListener(this);

        // If either extra is missing, string concatenation prints it as null.
        nameText.setText(realName + "(" + recommendCode + ")");

        // Passing isInit true only restyles the toggles and titles. The charts get their first
        // data later, from the network response, because dataList is still empty here.
        selectTposPeriod(selectIndex - 1, true);
        selectEposPeriod(selectIndex - 1, true);
        selectMposPeriod(selectIndex - 1, true);
    }

    @Override
    protected void initAfterLayout() {
        // The request is made only with a non-empty partner id. Otherwise a toast is shown and the
        // charts stay undrawn.
        if (!TextUtils.isEmpty(copartnerId)) {
            loadActiveRate(copartnerId);
        } else {
            showToast("获取合伙人ID失败，请退出重新登录");
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Each id maps to one chart and one period: day 0, week 1, month 2. Passing isInit false
        // makes that chart alone rebuild its arrays from dataList and refresh.
        switch (v.getId()) {
            case R.id.day:
                selectTposPeriod(0, false);
                break;
            case R.id.week:
                selectTposPeriod(1, false);
                break;
            case R.id.month:
                selectTposPeriod(2, false);
                break;
            case R.id.epos_day:
                selectEposPeriod(0, false);
                break;
            case R.id.epos_week:
                selectEposPeriod(1, false);
                break;
            case R.id.epos_month:
                selectEposPeriod(2, false);
                break;
            case R.id.mpos_day:
                selectMposPeriod(0, false);
                break;
            case R.id.mpos_week:
                selectMposPeriod(1, false);
                break;
            case R.id.mpos_month:
                selectMposPeriod(2, false);
                break;
        }
    }

    /**
     * Stores the period and restyles the three toggles so only the selected one gets the filled
     * background and white text. It then sets the title and, unless isInit, rebuilds the chart.
     * Choosing the period already shown returns before any of this, so repeated taps do nothing. A
     * period other than 0 or 1 takes the month title.
     */
    private void selectTposPeriod(int period, boolean isInit) {
        if (tposPeriod == period) return;
        tposPeriod = period;
        tposDayButton.setBackgroundResource(tposPeriod == 0 ? R.drawable.bg_theme_5 : R.drawable.bg_theme_5_white);
        tposWeekButton.setBackgroundResource(tposPeriod == 1 ? R.drawable.bg_theme_6 : R.drawable.bg_theme_6_white);
        tposMonthButton.setBackgroundResource(tposPeriod == 2 ? R.drawable.bg_theme_7 : R.drawable.bg_theme_7_white);
        tposDayButton.setTextColor(getResources().getColor(tposPeriod == 0 ? R.color.white : R.color.color_FF6634));
        tposWeekButton.setTextColor(getResources().getColor(tposPeriod == 1 ? R.color.white : R.color.color_FF6634));
        tposMonthButton.setTextColor(getResources().getColor(tposPeriod == 2 ? R.color.white : R.color.color_FF6634));
        tposTitle.setText(tposPeriod == 0 ? "TPOS日活跃(近7天)" : tposPeriod == 1 ? "TPOS周活跃(近4周)" : "TPOS月活跃(近6个月)");
        if (!isInit) {
            updateTposData();
        }
    }
    /**
     * Same steps as selectTposPeriod for the EPOS chart, with a different text colour for
     * unselected toggles.
     */
    private void selectEposPeriod(int period, boolean isInit) {
        if (eposPeriod == period) return;
        eposPeriod = period;
        eposDayButton.setBackgroundResource(eposPeriod == 0 ? R.drawable.bg_theme_5 : R.drawable.bg_theme_5_white);
        eposWeekButton.setBackgroundResource(eposPeriod == 1 ? R.drawable.bg_theme_6 : R.drawable.bg_theme_6_white);
        eposMonthButton.setBackgroundResource(eposPeriod == 2 ? R.drawable.bg_theme_7 : R.drawable.bg_theme_7_white);
        eposDayButton.setTextColor(getResources().getColor(eposPeriod == 0 ? R.color.white : R.color.color_FF4407));
        eposWeekButton.setTextColor(getResources().getColor(eposPeriod == 1 ? R.color.white : R.color.color_FF4407));
        eposMonthButton.setTextColor(getResources().getColor(eposPeriod == 2 ? R.color.white : R.color.color_FF4407));
        eposTitle.setText(eposPeriod == 0 ? "EPOS日活跃(近7天)" : eposPeriod == 1 ? "EPOS周活跃(近4周)" : "EPOS月活跃(近6个月)");
        if (isInit) return;
        updateEposData();
    }

    /**
     * Same steps for the MPOS chart; its unselected colour matches the EPOS toggles.
     */
    private void selectMposPeriod(int period, boolean isInit) {
        if (mposPeriod == period) return;
        mposPeriod = period;
        mposDayButton.setBackgroundResource(mposPeriod == 0 ? R.drawable.bg_theme_5 : R.drawable.bg_theme_5_white);
        mposWeekButton.setBackgroundResource(mposPeriod == 1 ? R.drawable.bg_theme_6 : R.drawable.bg_theme_6_white);
        mposMonthButton.setBackgroundResource(mposPeriod == 2 ? R.drawable.bg_theme_7 : R.drawable.bg_theme_7_white);
        mposDayButton.setTextColor(getResources().getColor(mposPeriod == 0 ? R.color.white : R.color.color_FF4407));
        mposWeekButton.setTextColor(getResources().getColor(mposPeriod == 1 ? R.color.white : R.color.color_FF4407));
        mposMonthButton.setTextColor(getResources().getColor(mposPeriod == 2 ? R.color.white : R.color.color_FF4407));
        mposTitle.setText(mposPeriod == 0 ? "MPOS日活跃(近7天)" : mposPeriod == 1 ? "MPOS周活跃(近4周)" : "MPOS月活跃(近6个月)");
        if (isInit) return;
        updateMposData();
    }

    /**
     * Finds the entry whose machine type is 4 and sizes the category and value arrays to the
     * chosen period's list. It copies each point's createTime and activeRate into the arrays and
     * appends its activeNum to the encoded series name. If several entries share type 4, the
     * arrays keep only the last one, while the name string collects points from all of them. With
     * the week period and four week points, both arrays get length 4.
     */
    private void updateEposData() {
        Logger.debug("changeCharDataEpos");
        StringBuffer x_name = new StringBuffer(); //活跃机具数拼接
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getMachineType() == 4) {
                int day = dataList.get(i).getDayInfo().size();
                int week = dataList.get(i).getWeekInfo().size();
                int month = dataList.get(i).getMonthInfo().size();

                //分类
                eposCategories = new String[eposPeriod == 0 ? day : (eposPeriod == 1 ? week : month)];
                eposValues = new Object[eposPeriod == 0 ? day : (eposPeriod == 1 ? week : month)];
                // The switch walks the same list that sized the arrays, so every index from 0 to
                // size minus 1 is filled.
                switch (eposPeriod) {
                    case 0: //日
                        for (int l = 0; l < dataList.get(i).getDayInfo().size(); l++) {
                            eposCategories[l] = dataList.get(i).getDayInfo().get(l).getCreateTime();
                            eposValues[l] = dataList.get(i).getDayInfo().get(l).getActiveRate();
                            // For activeNum 7 and createTime W1 this appends 7_W1ZF_APP. The
                            // tooltip later matches the W1 part against the hovered category.
                            x_name.append(dataList.get(i).getDayInfo().get(l).getActiveNum() + "_" + dataList.get(i).getDayInfo().get(l).getCreateTime() + "ZF_APP");
                        }
                        break;

                    case 1: // 周
                        for (int l = 0; l < dataList.get(i).getWeekInfo().size(); l++) {
                            eposCategories[l] = dataList.get(i).getWeekInfo().get(l).getCreateTime();
                            eposValues[l] = dataList.get(i).getWeekInfo().get(l).getActiveRate();
                            x_name.append(dataList.get(i).getWeekInfo().get(l).getActiveNum() + "_" + dataList.get(i).getWeekInfo().get(l).getCreateTime() + "ZF_APP");
                        }
                        break;
                    case 2: // 月
                        for (int l = 0; l < dataList.get(i).getMonthInfo().size(); l++) {
                            eposCategories[l] = dataList.get(i).getMonthInfo().get(l).getCreateTime();
                            eposValues[l] = dataList.get(i).getMonthInfo().get(l).getActiveRate();
                            x_name.append(dataList.get(i).getMonthInfo().get(l).getActiveNum() + "_" + dataList.get(i).getMonthInfo().get(l).getCreateTime() + "ZF_APP");
                        }
                        break;
                }
            }
        }
        // The first call draws the chart. Later calls refresh it in place with options built from
        // the new arrays.
        eposSeriesName = x_name.toString();
        if (eposFirstDraw) {
            drawEposChart();
            eposFirstDraw = false;
        } else {
            eposChart.aa_refreshChartWithChartOptions(buildChartOptions(2));
        }
    }

    /**
     * Same steps as updateEposData for entries of machine type 1, feeding the MPOS chart through
     * buildChartOptions(3).
     */
    private void updateMposData() {
        StringBuffer x_name = new StringBuffer(); //活跃机具数拼接
        for (int j = 0; j < dataList.size(); j++) {
            if (dataList.get(j).getMachineType() == 1) {
                //分类
                int day = dataList.get(j).getDayInfo().size();
                int week = dataList.get(j).getWeekInfo().size();
                int month = dataList.get(j).getMonthInfo().size();

                mposCategories = new String[mposPeriod == 0 ? day : (mposPeriod == 1 ? week : month)];
                mposValues = new Object[mposPeriod == 0 ? day : (mposPeriod == 1 ? week : month)];

                switch (mposPeriod) {
                    case 0: // 日
                        for (int l = 0; l < dataList.get(j).getDayInfo().size(); l++) {
                            mposCategories[l] = dataList.get(j).getDayInfo().get(l).getCreateTime();
                            mposValues[l] = dataList.get(j).getDayInfo().get(l).getActiveRate();
                            x_name.append(dataList.get(j).getDayInfo().get(l).getActiveNum() + "_" + dataList.get(j).getDayInfo().get(l).getCreateTime() + "ZF_APP");
                        }
                        break;
                    case 1: // 周
                        for (int l = 0; l < dataList.get(j).getWeekInfo().size(); l++) {
                            mposCategories[l] = dataList.get(j).getWeekInfo().get(l).getCreateTime();
                            mposValues[l] = dataList.get(j).getWeekInfo().get(l).getActiveRate();
                            x_name.append(dataList.get(j).getWeekInfo().get(l).getActiveNum() + "_" + dataList.get(j).getWeekInfo().get(l).getCreateTime() + "ZF_APP");
                        }
                        break;
                    case 2: // 月
                        for (int l = 0; l < dataList.get(j).getMonthInfo().size(); l++) {
                            mposCategories[l] = dataList.get(j).getMonthInfo().get(l).getCreateTime();
                            mposValues[l] = dataList.get(j).getMonthInfo().get(l).getActiveRate();
                            x_name.append(dataList.get(j).getMonthInfo().get(l).getActiveNum() + "_" + dataList.get(j).getMonthInfo().get(l).getCreateTime() + "ZF_APP");
                        }
                        break;
                }
            }
        }
        mposSeriesName = x_name.toString();
        if (mposFirstDraw) {
            drawMposChart();
            mposFirstDraw = false;
        } else {
            mposChart.aa_refreshChartWithChartOptions(buildChartOptions(3));
        }
    }

    /**
     * Same steps for entries of machine type 2, feeding the TPOS chart through
     * buildChartOptions(1).
     */
    private void updateTposData() {
        StringBuffer x_name = new StringBuffer();
        for (int j = 0; j < dataList.size(); j++) {
            if (dataList.get(j).getMachineType() == 2) {
                //分类
                int day = dataList.get(j).getDayInfo().size();
                int week = dataList.get(j).getWeekInfo().size();
                int month = dataList.get(j).getMonthInfo().size();

                tposCategories = new String[tposPeriod == 0 ? day : (tposPeriod == 1 ? week : month)];
                tposValues = new Object[tposPeriod == 0 ? day : (tposPeriod == 1 ? week : month)];

                switch (tposPeriod) {
                    case 0: // 日
                        for (int l = 0; l < dataList.get(j).getDayInfo().size(); l++) {
                            tposCategories[l] = dataList.get(j).getDayInfo().get(l).getCreateTime();
                            tposValues[l] = dataList.get(j).getDayInfo().get(l).getActiveRate();
                            x_name.append(dataList.get(j).getDayInfo().get(l).getActiveNum() + "_" + dataList.get(j).getDayInfo().get(l).getCreateTime() + "ZF_APP");
                        }
                        break;
                    case 1: // 周
                        for (int l = 0; l < dataList.get(j).getWeekInfo().size(); l++) {
                            tposCategories[l] = dataList.get(j).getWeekInfo().get(l).getCreateTime();
                            tposValues[l] = dataList.get(j).getWeekInfo().get(l).getActiveRate();
                            x_name.append(dataList.get(j).getWeekInfo().get(l).getActiveNum() + "_" + dataList.get(j).getWeekInfo().get(l).getCreateTime() + "ZF_APP");
                        }
                        break;
                    case 2: // 月
                        for (int l = 0; l < dataList.get(j).getMonthInfo().size(); l++) {
                            tposCategories[l] = dataList.get(j).getMonthInfo().get(l).getCreateTime();
                            tposValues[l] = dataList.get(j).getMonthInfo().get(l).getActiveRate();
                            x_name.append(dataList.get(j).getMonthInfo().get(l).getActiveNum() + "_" + dataList.get(j).getMonthInfo().get(l).getCreateTime() + "ZF_APP");
                        }
                        break;
                }
            }
        }
        tposSeriesName = x_name.toString();
        if (tposFirstDraw) {
            drawTposChart();
            tposFirstDraw = false;
        } else {
            tposChart.aa_refreshChartWithChartOptions(buildChartOptions(1));
        }
    }

    /**
     * Builds the full chart options for one machine type: 1 selects the TPOS arrays, 2 the EPOS
     * arrays, and any other value the MPOS arrays. The model carries the categories, a single
     * series and the shared orange styling. The tooltip and axis settings are then set on the
     * converted AAOptions.
     */
    private AAOptions buildChartOptions(int type) {
        Object[] colorsTheme = {"#FF6634"};
        // Vertical gradient fill under the line, between two faint orange tints.
        Map<String, Object> pointGradientParams = AAGradientColor.linearGradient(AALinearGradientDirection.ToTop, "rgba(255,102,52,0.15)", "rgba(255, 68, 7, 0.1)");
        // Small white circles with an orange outline mark each point.
        AAMarker marker = new AAMarker().radius(2.5f).symbol("circle").fillColor("#ffffff").lineWidth(1f).lineColor("#FF6634"); // 设置连接点的大小/样式
        // The legend is turned off, which keeps the encoded series name out of sight, since that
        // name doubles as per-point data for the tooltip. The y-axis ticks are whole numbers.
        chartModel = new AAChartModel().chartType("areaspline")
                .title("")
                .subtitle("")
                .yAxisTitle("")
                .colorsTheme(colorsTheme)//设置颜色主题
                .markerSymbolStyle("innerBlank") // 设置连接点的填充样式
                .yAxisGridLineWidth(1f)
                .axesTextColor("#333333") // 设置 X Y 轴文字颜色
                .categories(type == 1 ? tposCategories : type == 2 ? eposCategories : mposCategories)
                .legendEnabled(false)// 图例
                .yAxisAllowDecimals(false) // 刻度整数
                .touchEventEnabled(true)
                .series(new AASeriesElement[]{
                        new AASeriesElement()
                                .marker(marker)
                                .name(type == 1 ? tposSeriesName : type == 2 ? eposSeriesName : mposSeriesName)
                                .data(type == 1 ? tposValues : type == 2 ? eposValues : mposValues)
                                .lineWidth(1.7f)
                                .color("#FF6634")
                                .fillColor(pointGradientParams),
                });
        //自定义 tooltip 的样式
        AATooltip aaTooltip = new AATooltip()
                .shared(false)
                .useHTML(true)
                //设置提示框的HTML格式的内容字符串
                .formatter("        function(){\n" +
                        "            let x_name = this.series.name;\n" +
                        "            let countArr = x_name.split('ZF_APP');\n" +
                        "            for(let j=0; j<countArr.length;j++){\n" +
                        "                let changes= countArr[j];\n" +
                        "                let itarr = changes.split('_');\n" +
                        "                if(itarr[1] == this.x){\n" +
                        "                    x_name = itarr[0]\n" +
                        "                }\n" +
                        "            }\n" +
                        "        return '<b>' + this.x + '<br/>'+ '活跃机具(台)：<span style =' + 'color:#FF6634' + '>' + x_name + '</span><br/>'" +
                        "+ '活跃率(%): <span style =' + 'color:#FF6634' + '>' + this.y.toFixed(2) + '</span></b>' }").valueDecimals(2) // 设置取值精度为2位小数点
                .backgroundColor("#ffffff")
                .borderColor("#ffffff")
                .style(new AAStyle()
                        .color("#333333")
                        .fontSize(7f));

        //自定义十字准星样式
        AACrosshair aaCrosshair = new AACrosshair()
                .dashStyle("LongDashDot")
                .color("#00000000")
                .width(0f);
        // Conversion has to come before the tooltip and axis changes below, because they act on
        // the converted object.
        AAOptions aaOptions = chartModel.aa_toAAOptions();
        // The formatter script splits the series name on ZF_APP, then each piece on an underscore.
        // When the second part equals the hovered x, it shows the first part as the active count.
        // For the name 7_W1ZF_APP9_W2ZF_APP and x W2 it shows 9. If nothing matches, the whole
        // name is shown. The rate follows with two decimals. The crosshair set on both axes is
        // transparent with zero width, so no guide line appears.
        aaOptions.tooltip(aaTooltip);
        AALabels aaLabels = new AALabels().useHTML(true) // 允许使用HTML
                .style(new AAStyle().fontSize(8f).fontWeight("thin").color("#333333"));
        // The x-axis line is hidden with width 0, and there are no vertical grid lines. Labels use
        // the small HTML style defined above.
        aaOptions.xAxis
                .crosshair(aaCrosshair) // 设置水平轴伴随线样式(即: 两轴相交时浮现在X轴上的那根线)
                .lineWidth(0f)
                .lineColor("#E8E8E8")
                .gridLineWidth(0f)
                .labels(aaLabels);
        // The y-axis keeps thin horizontal grid lines at width 0.8, while its own axis line stays
        // hidden.
        aaOptions.yAxis// y轴样式
                .crosshair(aaCrosshair) // 设置垂直轴伴随线样式
                .lineWidth(0f)
                .lineColor("#E8E8E8")
                .gridLineWidth(0.8f)// 网格线宽度
                .labels(aaLabels);
        return aaOptions;
    }

    /**
     * Initial render, called only while the TPOS first-draw flag is set. After that, updates use
     * aa_refreshChartWithChartOptions instead.
     */
    private void drawTposChart() {
        AAOptions aaOptions = buildChartOptions(1);
        tposChart.aa_drawChartWithChartOptions(aaOptions);
    }
    /**
     * Initial render of the EPOS chart, with type 2 options.
     */
    private void drawEposChart() {
        AAOptions aaOptions = buildChartOptions(2);
        eposChart.aa_drawChartWithChartOptions(aaOptions);
    }

    /**
     * Initial render of the MPOS chart, with type 3 options.
     */
    private void drawMposChart() {
        AAOptions aaOptions = buildChartOptions(3);
        mposChart.aa_drawChartWithChartOptions(aaOptions);
    }

    // 获取合伙人活跃率图表数据
    private void loadActiveRate(String copartnerId) {
        // GET request carrying the partner id as a query parameter and the stored cookie as a
        // header. The body is converted to a String and wrapped as an RxJava Observable of the
        // response.
        Observable<Response<String>> observable = OkGo.<String>get(ApiUrls.ACTIVE_RATE_CHART)
                .params("copartnerId", copartnerId)
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());

        // The request is subscribed on the io scheduler, and observeOn hands the results to the
        // main thread, where the chart views can be touched. The progress shown at subscribe time
        // is dismissed in onError or onComplete.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so that clearDisposables in onDestroy can cancel a request
                        // still running when the screen closes.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        onRequestSuccess(response);
                        Logger.printLong("活跃率图表数据返回", response.body());
                        // The body is parsed as HuoYueChartDTO. Code 1 means success, and any
                        // other code shows the server's message as a toast.
                        HuoYueChartDTO chartDTO = new Gson().fromJson(response.body(), HuoYueChartDTO.class);
                        String msg = chartDTO.getMessage();
                        if (chartDTO.getCode() == 1) {
                            // The old list is emptied and replaced by the response list, then all
                            // three charts are rebuilt from it. On this first pass each first-draw
                            // flag makes its chart draw rather than refresh.
                            dataList.clear();
                            dataList = chartDTO.getData();
                            updateEposData(); // 设置epos数据
                            updateTposData(); // 设置Tpos数据
                            updateMposData(); // 设置Mpos数据
                        } else {
                            showToast(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure the progress is hidden and a network toast is shown. The
                        // charts keep whatever they showed before.
                        throwable.printStackTrace();
                        dismissProgress();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        // The failure is passed on to the base handler with a null argument.
                        onRequestError(null);
                    }

                    @Override
                    public void onComplete() {
                        // Normal end of the single response; hides the progress shown at subscribe
                        // time.
                        dismissProgress();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown and cancels any pending chart request registered in
        // onSubscribe.
        clearDisposables();
    }
}
