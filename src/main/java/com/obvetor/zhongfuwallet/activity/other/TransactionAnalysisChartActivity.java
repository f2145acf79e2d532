/*
 * Shows a partner's recent transaction figures as three area-spline charts, one per machine type,
 * with four tabs that switch the metric being plotted. The partner ID, name and code come from the
 * launching Intent. loadChartData fetches the data over HTTP, parses it with Gson into dataList,
 * and calls handleChartData. That method uses selectedDataType to pick one list per entry, turns
 * it into the category and value arrays of the matching chart, and then draws or refreshes that
 * chart. Those arrays, selectedDataType and the three not-drawn flags are shared state, so the
 * arrays must be filled before configureChartOptions reads them.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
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
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.dto.JiaoYiChartDTO;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.view.TitlebarView;
import com.obvetor.zhongfuwallet.log.Logger;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TransactionAnalysisChartActivity extends BaseActivity {
    /**
     * Read from the Intent in initData; sent as the only query parameter of the chart request and
     * reused on every tab switch.
     */
    String copartnerId;
    String realName;
    String recommendCode;
    // TPOS、EPOS、MPOS 标题
    TextView tposLabel;
    TextView eposLabel;
    TextView mposLabel;
    // 图表标题
    TextView chartOneTitle;
    TextView chartTwoTitle;
    TextView chartThreeTitle;
    // 用户信息
    TextView userInfoText;
    // 三个图表
    AAChartView chartOne;
    AAChartView chartTwo;
    AAChartView chartThree;
    private LinearLayout tabTransAverageLayout;
    private LinearLayout tabCardCountLayout;
    private ImageView indicatorTransAverage;
    private ImageView indicatorCardCount;
    private TextView tabTransAverage;
    private TextView tabCardCount;
    private LinearLayout tabAvgPerTxLayout;
    private ImageView indicatorAvgPerTx;
    private TextView tabAvgPerTx;
    private LinearLayout tabTotalAmountLayout;
    private ImageView indicatorTotalAmount;
    private TextView tabTotalAmount;

    // 当前选中的tab id
    private int selectedTabId = R.id.tab_trans_average;
    // 当前选中tab：0=台均交易, 1=台均刷卡笔数, 2=笔均交易, 3=交易金额汇总
    private int selectedDataType = 0;

    /**
     * Replaced by the parsed response list on each successful fetch; each entry carries a machine
     * type and one dated series per metric.
     */
    List<JiaoYiChartDTO.DataDTO> dataList = new ArrayList<>();
    /**
     * Category labels (reformatted dates) and y values for each chart, written by handleChartData
     * and read by initChartModel. Each categories array and its values array always have the same
     * length, because both are allocated from the same list size.
     */
    private String[] chartOneCategories;
    private Object[] chartOneValues;
    private String[] chartTwoCategories;
    private Object[] chartTwoValues;
    private String[] chartThreeCategories;
    private Object[] chartThreeValues;

    /**
     * True until the matching chart has had its first aa_drawChartWithChartOptions call; after
     * that handleChartData uses aa_refreshChartWithChartOptions instead.
     */
    private boolean chartOneNotDrawn = true;
    private boolean chartTwoNotDrawn = true;
    private boolean chartThreeNotDrawn = true;

    /**
     * Calls clearDisposables after the superclass teardown; the network subscription was passed to
     * addDisposable in loadChartData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearDisposables();
    }

    @Override
    protected void initData() {
        // 传递过来的参数
        Intent intent = getIntent();
        // Missing extras come back as null, so the user info line would read "null(null)" and
        // initAfterLayout would show the failure toast instead of loading.
        copartnerId = intent.getStringExtra("copartnerId");
        realName = intent.getStringExtra("realName");
        recommendCode = intent.getStringExtra("recommendCode");

        // Title bar setup; its left icon closes the screen and its right click does nothing.
        TitlebarView titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(R.drawable.title_back);
        titlebarView.setBackgroundResource(R.color.white);
        titlebarView.setTitleColor(getResources().getColor(R.color.color_A4));
        titlebarView.setTitle("交易图表分析");
        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });

        tposLabel = findViewById(R.id.tv_tpos_label);
        eposLabel = findViewById(R.id.tv_epos_label);
        mposLabel = findViewById(R.id.tv_mpos_label);

        chartOneTitle = findViewById(R.id.tv_chart_one_title);
        chartTwoTitle = findViewById(R.id.tv_chart_two_title);
        chartThreeTitle = findViewById(R.id.tv_chart_three_title);

        chartOne = findViewById(R.id.chart_one);
        chartTwo = findViewById(R.id.chart_two);
        chartThree = findViewById(R.id.chart_three);

        userInfoText = findViewById(R.id.tv_user_info);
        // Shows the name with the recommend code in parentheses, e.g. name "A" and code "B" give
        // "A(B)".
        userInfoText.setText(realName+"("+recommendCode+")");

        tabTransAverageLayout = findViewById(R.id.tab_trans_average);
        tabCardCountLayout = findViewById(R.id.tab_card_count);
        indicatorTransAverage = findViewById(R.id.indicator_trans_average);
        indicatorCardCount = findViewById(R.id.indicator_card_count);
        tabTransAverage = findViewById(R.id.tv_trans_average);
        tabCardCount = findViewById(R.id.tv_card_count);
        tabAvgPerTxLayout = findViewById(R.id.tab_avg_per_tx);
        indicatorAvgPerTx = findViewById(R.id.indicator_avg_per_tx);
        tabAvgPerTx = findViewById(R.id.tv_avg_per_tx);
        tabTotalAmountLayout = findViewById(R.id.tab_total_amount);
        indicatorTotalAmount = findViewById(R.id.indicator_total_amount);
        tabTotalAmount = findViewById(R.id.tv_total_amount);

        // 默认选中第一个Tab
        indicatorTransAverage.setVisibility(View.VISIBLE);
        tabTransAverage.setSelected(true);

        // All four tabs share one listener, and onTabClick tells them apart by view ID.
        tabTransAverageLayout.setOnClickListener(tabClickListener);
        tabCardCountLayout.setOnClickListener(tabClickListener);
        tabAvgPerTxLayout.setOnClickListener(tabClickListener);
        tabTotalAmountLayout.setOnClickListener(tabClickListener);
    }

    @Override
    protected void initAfterLayout() {
        // Makes the first fetch only when initData found a non-empty partner ID; otherwise no
        // chart is ever drawn.
        if (!TextUtils.isEmpty(copartnerId)){
            loadChartData(copartnerId);
        }else {
            showToast("获取合伙人ID失败，请退出重新登录");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction_analysis_chart;
    }

    /**
     * Builds the base chart model for one chart. A type of 1 reads the chartOne arrays, 2 reads
     * chartTwo, and any other value reads chartThree, so the arrays must be filled before this
     * runs. The single series is an orange line with hollow circle markers over a vertical orange
     * gradient fill, with data labels and the legend turned off.
     */
    private AAChartModel initChartModel(int type) {
        return new AAChartModel()
                .chartType("areaspline")
                .title("")
                .subtitle("")
                .yAxisTitle("")
                .colorsTheme(new Object[]{"#FF6634"})
                .markerSymbolStyle("innerBlank")
                .yAxisGridLineWidth(1f)
                .axesTextColor("#333333")
                .categories(type == 1 ? chartOneCategories : type == 2 ? chartTwoCategories : chartThreeCategories)
                .dataLabelsEnabled(false)
                .legendEnabled(false)
                .yAxisAllowDecimals(false)
                .touchEventEnabled(true)
                .series(new AASeriesElement[]{new AASeriesElement()
                        .marker(new AAMarker()
                                .radius(2.5f)
                                .symbol("circle")
                                .fillColor("#ffffff")
                                .lineWidth(1f)
                                .lineColor("#FF6634"))
                        .data(type == 1 ? chartOneValues : type == 2 ? chartTwoValues : chartThreeValues)
                        .lineWidth(1.7f)
                        .color("#FF6634")
                        .fillColor(AAGradientColor.linearGradient(
                                        AALinearGradientDirection.ToTop,
                                        "rgba(255,102,52,0.15)",
                                        "rgba(255, 68, 7, 0.1)")
                        )
                });
    }

    /**
     * Turns the base model into AAOptions and then overrides the tooltip, the crosshairs and the
     * axis styling. The tooltip label depends on selectedDataType at call time, so a refresh after
     * a tab switch picks up the new metric's label.
     */
    private AAOptions configureChartOptions(int type) {
        AAChartModel chartModel = initChartModel(type);
        // The formatter is JavaScript run inside the chart view. It prints the category (this.x)
        // in bold, a line break, the metric label, and then this.y rounded by toFixed(2) in
        // orange; for example, a y of 3 shows as "3.00".
        AATooltip aaTooltip = new AATooltip()
                .useHTML(true)
                .formatter(" function () {\n" +
                        "        return ' <b> '\n" +
                        "        +  this.x\n" +
                        "        + ' <br/>" +
                        (selectedDataType == 0 ? "台均交易(元)：" :
                                selectedDataType == 1 ? "台均刷卡笔数(笔)：" :
                                        selectedDataType == 2 ? "交易笔数(元)：" : "交易总额(元)：") +
                        "'   +" +
                        "'<span style =' + 'color:#FF6634' + '>'  +  " +
                        "(this.y).toFixed(2)" +
                        " + '</span>'" +
                        "        + '</b>\n" +
                        "<br/> ';\n" +
                        "        }")
                .valueDecimals(2)
                .backgroundColor("#ffffff")
                .borderColor("#ffffff")
                .style(new AAStyle()
                        .color("#333333")
                        .fontSize(7f)
                );
        // Width 0 and a fully transparent color keep both crosshairs out of sight while the option
        // stays set.
        AACrosshair aaCrosshair = new AACrosshair()
                .dashStyle("LongDashDot")
                .color("#00000000")
                .width(0f);

        // The options object is taken from the model first, so the tooltip and axis settings below
        // override whatever the model produced.
        AAOptions chartOptions = chartModel.aa_toAAOptions();

        chartOptions.tooltip(aaTooltip);

        AALabels aaLabels = new AALabels()
                .useHTML(true)
                .style(new AAStyle()
                        .fontSize(8f)
                        .fontWeight("thin")
                        .color("#333333")
                );
        // The x axis has no axis line and no grid lines, and both axes share the same 8-size label
        // style.
        chartOptions.xAxis
                .crosshair(aaCrosshair)
                .lineWidth(0f)
                .lineColor("#E8E8E8")
                .gridLineWidth(0f)
                .labels(aaLabels);
        // Only the y axis draws grid lines (0.8 wide), giving horizontal guides across the chart.
        chartOptions.yAxis
                .crosshair(aaCrosshair)
                .lineWidth(0f)
                .lineColor("#E8E8E8")
                .gridLineWidth(0.8f)
                .labels(aaLabels);
        return chartOptions;
    }

    /**
     * 加载图表数据
     */
    private void loadChartData(String copartnerId) {
        // GET request with the partner ID and the cookie saved in SpUtils, converted to a String
        // body and exposed as an RxJava Observable. The network work runs on the io scheduler and
        // the callbacks on the main thread, which lets onNext touch views and charts directly.
        OkGo.<String>get(ApiUrls.TRANSACTION_CHART_URL)
                .params("copartnerId", copartnerId)
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to addDisposable; onDestroy later calls
                        // clearDisposables.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // onRequestSuccess runs before the body is parsed, so it runs even when
                        // the server returns a non-success code.
                        onRequestSuccess(response);
                        Logger.printLong("活跃率图表数据返回",response.body());
                        // The whole body is parsed into JiaoYiChartDTO. A code of 1 counts as
                        // success, and any other code only shows the server's message while
                        // leaving the existing charts as they are.
                        JiaoYiChartDTO jiaoYiChartDTO = new Gson().fromJson(response.body(), JiaoYiChartDTO.class);
                        String message = jiaoYiChartDTO.getMessage();
                        Integer code = jiaoYiChartDTO.getCode();
                        if (code == 1){
                            dataList.clear();
                            // The field now points at the list returned by getData rather than the
                            // cleared one, and handleChartData reads the selectedDataType that was
                            // set before this request started.
                            dataList = jiaoYiChartDTO.getData();
                            handleChartData();
                        }else {
                            showToast(message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        // Shows a network error toast and then calls onRequestError with null; the
                        // charts keep whatever they last showed.
                        onRequestError(null);
                    }

                    @Override
                    public void onComplete() {
                        // The progress dialog is dismissed only on completion; the error path
                        // relies on onRequestError.
                        dismissProgress();
                    }
                });
    }

    /**
     * Builds the options from the current chartOne arrays and draws the chart for the first time;
     * later updates go through the refresh branch in handleChartData.
     */
    private void drawChartOne() {
        AAOptions chartOptions = configureChartOptions(1);
        chartOne.aa_drawChartWithChartOptions(chartOptions);
    }

    private void drawChartTwo() {
        AAOptions chartOptions = configureChartOptions(2);
        chartTwo.aa_drawChartWithChartOptions(chartOptions);
    }

    private void drawChartThree() {
        AAOptions chartOptions = configureChartOptions(3);
        chartThree.aa_drawChartWithChartOptions(chartOptions);
    }

    /**
     * Tab点击事件监听
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        // Forwards every tab click to onTabClick.
        @Override
        public void onClick(View v) {
            onTabClick(v);
        }
    };

    /**
     * Tab点击处理
     */
    private void onTabClick(View v) {
        // A click on the tab that is already selected does nothing, so it neither refetches nor
        // redraws. selectedTabId changes only after updateTabSelection has run.
        if (v.getId() != selectedTabId) {
            updateTabSelection(v.getId());
            selectedTabId = v.getId();
        }
    }

    /**
     * 更新Tab选中状态
     */
    private void updateTabSelection(int tabId) {
        // Clears the selection and indicator on all four tabs before the switch marks one tab, so
        // exactly one tab looks selected afterwards.
        tabTransAverage.setSelected(false);
        tabCardCount.setSelected(false);
        tabAvgPerTx.setSelected(false);
        tabTotalAmount.setSelected(false);
        indicatorTransAverage.setVisibility(View.INVISIBLE);
        indicatorCardCount.setVisibility(View.INVISIBLE);
        indicatorAvgPerTx.setVisibility(View.INVISIBLE);
        indicatorTotalAmount.setVisibility(View.INVISIBLE);

        // Each case sets selectedDataType before calling loadChartData, because handleChartData
        // and the tooltip read that field when the response arrives. Every tab switch makes a new
        // request instead of reusing dataList. The titles change right away, while the charts only
        // change once the response comes back.
        switch (tabId) {
            case R.id.tab_trans_average:
                selectedDataType = 0;
                tabTransAverage.setSelected(true);
                indicatorTransAverage.setVisibility(View.VISIBLE);
                loadChartData(copartnerId);
                updateChartTitles();
                break;
            case R.id.tab_card_count:
                selectedDataType = 1;
                tabCardCount.setSelected(true);
                indicatorCardCount.setVisibility(View.VISIBLE);
                loadChartData(copartnerId);
                updateChartTitles();
                break;
            case R.id.tab_avg_per_tx:
                selectedDataType = 2;
                tabAvgPerTx.setSelected(true);
                indicatorAvgPerTx.setVisibility(View.VISIBLE);
                loadChartData(copartnerId);
                updateChartTitles();
                break;
            case R.id.tab_total_amount:
                selectedDataType = 3;
                tabTotalAmount.setSelected(true);
                indicatorTotalAmount.setVisibility(View.VISIBLE);
                loadChartData(copartnerId);
                updateChartTitles();
                break;
        }
    }

    /**
     * 更新图表标题
     */
    private void updateChartTitles() {
        // Sets the three section labels and the three chart titles for the current metric; values
        // outside 0 to 3 leave the text unchanged.
        if (selectedDataType == 0) {
            // 台均交易
            tposLabel.setText("TPOS台均交易(近6个月）");
            eposLabel.setText("EPOS台均交易(近6个月）");
            mposLabel.setText("MPOS台均交易(近6个月）");
            chartOneTitle.setText("台均交易(元）");
            chartTwoTitle.setText("台均交易(元）");
            chartThreeTitle.setText("台均交易(元）");
        } else if (selectedDataType == 1) {
            // 台均刷卡笔数
            tposLabel.setText("TPOS台均刷卡笔数(近6个月)");
            eposLabel.setText("EPOS台均刷卡笔数(近6个月)");
            mposLabel.setText("MPOS台均刷卡笔数(近6个月)");
            chartOneTitle.setText("台均刷卡笔数(笔）");
            chartTwoTitle.setText("台均刷卡笔数(笔）");
            chartThreeTitle.setText("台均刷卡笔数(笔）");
        } else if (selectedDataType == 2) {
            // 笔均交易
            tposLabel.setText("TPOS笔均交易(近6个月)");
            eposLabel.setText("EPOS笔均交易(近6个月)");
            mposLabel.setText("MPOS笔均交易(近6个月)");
            chartOneTitle.setText("笔均交易(元）");
            chartTwoTitle.setText("笔均交易(元）");
            chartThreeTitle.setText("笔均交易(元）");
        } else if (selectedDataType == 3) {
            // 交易金额汇总
            tposLabel.setText("TPOS交易金额汇总(近6个月)");
            eposLabel.setText("EPOS交易金额汇总(近6个月)");
            mposLabel.setText("MPOS交易金额汇总(近6个月)");
            chartOneTitle.setText("交易金额(元）");
            chartTwoTitle.setText("交易金额(元）");
            chartThreeTitle.setText("交易金额(元）");
        }
    }

    /**
     * 处理图表数据
     */
    private void handleChartData() {
        // Branches on selectedDataType to choose which list of each entry to plot: 0 uses the
        // average transaction amounts, 1 the average card transaction counts, 2 the
        // per-transaction amounts, and anything else the monthly totals. An empty dataList returns
        // early, so all charts keep their previous content.
        if (selectedDataType == 0) {
            // 台均交易
            if (dataList.size() == 0) return;
            for (int i = 0; i < dataList.size(); i++) {
                // Machine type 2 feeds chartOne, 4 feeds chartTwo and 1 feeds chartThree, and
                // entries of any other type are ignored. If two entries share a type, the later
                // one overwrites the arrays and refreshes the chart again.
                if (dataList.get(i).getMachineType() == 2) {
                    // chartOne
                    int size = dataList.get(i).getAverageTransAmountList().size();
                    // An empty list skips only this machine type. Charts for entries later in
                    // dataList are still updated.
                    if (size == 0) continue;
                    // Fresh arrays are sized to this list, so the chart gets exactly one point per
                    // month returned.
                    chartOneCategories = new String[size];
                    chartOneValues = new Object[size];
                    for (int j = 0; j < dataList.get(i).getAverageTransAmountList().size(); j++) {
                        String averageTransAmountListDateStr = dataList.get(i).getAverageTransAmountList().get(j).getDateStr();
                        // Reformats the date text: the part before 年 becomes the first field and
                        // the part between 年 and 月 the second, joined by a hyphen, so "X年Y月"
                        // becomes "X-Y". A string without 年 or 月 makes indexOf return -1, and
                        // substring then throws StringIndexOutOfBoundsException.
                        String substring1 = averageTransAmountListDateStr.substring(0, averageTransAmountListDateStr.indexOf("年"));
                        String substring2 = averageTransAmountListDateStr.substring(substring1.length() + 1, averageTransAmountListDateStr.length());
                        String substring3 = substring2.substring(0, substring2.indexOf("月"));
                        chartOneCategories[j] = substring1 + "-" + substring3;
                        chartOneValues[j] = dataList.get(i).getAverageTransAmountList().get(j).getValue();
                    }
                    // The first time this chart is drawn, it is created; after that the same view
                    // is refreshed with newly built options, and the flag stays false for the life
                    // of the screen.
                    if (chartOneNotDrawn) {
                        drawChartOne();
                        chartOneNotDrawn = false;
                    } else {
                        // configureChartOptions(1) is built only after the arrays above are
                        // filled, so the refresh shows the new series and the label for the
                        // current metric.
                        chartOne.aa_refreshChartWithChartOptions(configureChartOptions(1));
                    }
                } else if (dataList.get(i).getMachineType() == 4) {
                    // chartTwo
                    int size = dataList.get(i).getAverageTransAmountList().size();
                    if (size == 0) continue;
                    chartTwoCategories = new String[size];
                    chartTwoValues = new Object[size];
                    for (int j = 0; j < dataList.get(i).getAverageTransAmountList().size(); j++) {
                        String averageTransAmountListDateStr = dataList.get(i).getAverageTransAmountList().get(j).getDateStr();
                        String substring1 = averageTransAmountListDateStr.substring(0, averageTransAmountListDateStr.indexOf("年"));
                        String substring2 = averageTransAmountListDateStr.substring(substring1.length() + 1, averageTransAmountListDateStr.length());
                        String substring3 = substring2.substring(0, substring2.indexOf("月"));
                        chartTwoCategories[j] = substring1 + "-" + substring3;
                        chartTwoValues[j] = dataList.get(i).getAverageTransAmountList().get(j).getValue();
                    }
                    if (chartTwoNotDrawn) {
                        drawChartTwo();
                        chartTwoNotDrawn = false;
                    } else {
                        chartTwo.aa_refreshChartWithChartOptions(configureChartOptions(2));
                    }
                } else if (dataList.get(i).getMachineType() == 1) {
                    // chartThree
                    int size = dataList.get(i).getAverageTransAmountList().size();
                    if (size == 0) continue;
                    chartThreeCategories = new String[size];
                    chartThreeValues = new Object[size];
                    for (int j = 0; j < dataList.get(i).getAverageTransAmountList().size(); j++) {
                        String averageTransAmountListDateStr = dataList.get(i).getAverageTransAmountList().get(j).getDateStr();
                        String substring1 = averageTransAmountListDateStr.substring(0, averageTransAmountListDateStr.indexOf("年"));
                        String substring2 = averageTransAmountListDateStr.substring(substring1.length() + 1, averageTransAmountListDateStr.length());
                        String substring3 = substring2.substring(0, substring2.indexOf("月"));
                        chartThreeCategories[j] = substring1 + "-" + substring3;
                        chartThreeValues[j] = dataList.get(i).getAverageTransAmountList().get(j).getValue();
                    }
                    if (chartThreeNotDrawn) {
                        drawChartThree();
                        chartThreeNotDrawn = false;
                    } else {
                        chartThree.aa_refreshChartWithChartOptions(configureChartOptions(3));
                    }
                }
            }
        } else if (selectedDataType == 1) {
            // 台均刷卡笔数
            if (dataList.size() == 0) return;
            // Same per-machine-type mapping as the branch above, applied to the average card
            // transaction count lists.
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getMachineType() == 2) {
                    // chartOne
                    int size = dataList.get(i).getAverageCardTransNumList().size();
                    // As above, an empty list skips only this machine type.
                    if (size == 0) continue;
                    chartOneCategories = new String[size];
                    chartOneValues = new Object[size];
                    for (int j = 0; j < dataList.get(i).getAverageCardTransNumList().size(); j++) {
                        String averageCardTransNumListDateStr = dataList.get(i).getAverageCardTransNumList().get(j).getDateStr();
                        String substring1 = averageCardTransNumListDateStr.substring(0, averageCardTransNumListDateStr.indexOf("年"));
                        String substring2 = averageCardTransNumListDateStr.substring(substring1.length() + 1, averageCardTransNumListDateStr.length());
                        String substring3 = substring2.substring(0, substring2.indexOf("月"));
                        chartOneCategories[j] = substring1 + "-" + substring3;
                        chartOneValues[j] = toDouble(dataList.get(i).getAverageCardTransNumList().get(j).getValue());
                    }
                    if (chartOneNotDrawn) {
                        drawChartOne();
                        chartOneNotDrawn = false;
                    } else {
                        chartOne.aa_refreshChartWithChartOptions(configureChartOptions(1));
                    }
                } else if (dataList.get(i).getMachineType() == 4) {
                    // chartTwo
                    int size = dataList.get(i).getAverageCardTransNumList().size();
                    if (size == 0) continue;
                    chartTwoCategories = new String[size];
                    chartTwoValues = new Object[size];
                    for (int j = 0; j < dataList.get(i).getAverageCardTransNumList().size(); j++) {
                        String averageCardTransNumListDateStr = dataList.get(i).getAverageCardTransNumList().get(j).getDateStr();
                        String substring1 = averageCardTransNumListDateStr.substring(0, averageCardTransNumListDateStr.indexOf("年"));
                        String substring2 = averageCardTransNumListDateStr.substring(substring1.length() + 1, averageCardTransNumListDateStr.length());
                        String substring3 = substring2.substring(0, substring2.indexOf("月"));
                        chartTwoCategories[j] = substring1 + "-" + substring3;
                        chartTwoValues[j] = toDouble(dataList.get(i).getAverageCardTransNumList().get(j).getValue());
                    }
                    if (chartTwoNotDrawn) {
                        drawChartTwo();
                        chartTwoNotDrawn = false;
                    } else {
                        chartTwo.aa_refreshChartWithChartOptions(configureChartOptions(2));
                    }
                } else if (dataList.get(i).getMachineType() == 1) {
                    // chartThree
                    int size = dataList.get(i).getAverageCardTransNumList().size();
                    if (size == 0) continue;
                    chartThreeCategories = new String[size];
                    chartThreeValues = new Object[size];
                    for (int j = 0; j < dataList.get(i).getAverageCardTransNumList().size(); j++) {
                        String averageCardTransNumListDateStr = dataList.get(i).getAverageCardTransNumList().get(j).getDateStr();
                        String substring1 = averageCardTransNumListDateStr.substring(0, averageCardTransNumListDateStr.indexOf("年"));
                        String substring2 = averageCardTransNumListDateStr.substring(substring1.length() + 1, averageCardTransNumListDateStr.length());
                        String substring3 = substring2.substring(0, substring2.indexOf("月"));
                        chartThreeCategories[j] = substring1 + "-" + substring3;
                        chartThreeValues[j] = toDouble(dataList.get(i).getAverageCardTransNumList().get(j).getValue());
                    }
                    if (chartThreeNotDrawn) {
                        drawChartThree();
                        chartThreeNotDrawn = false;
                    } else {
                        chartThree.aa_refreshChartWithChartOptions(configureChartOptions(3));
                    }
                }
            }
        } else if (selectedDataType == 2) {
            // 笔均交易
            if (dataList.size() == 0) return;
            // Same mapping applied to the per-transaction amount lists.
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getMachineType() == 2) {
                    // chartOne
                    int size = dataList.get(i).getMonthTransCountAmounts().size();
                    // An empty list skips only this machine type here as well.
                    if (size == 0) continue;
                    chartOneCategories = new String[size];
                    chartOneValues = new Object[size];
                    for (int j = 0; j < dataList.get(i).getMonthTransCountAmounts().size(); j++) {
                        String monthTransCountAmountsDateStr = dataList.get(i).getMonthTransCountAmounts().get(j).getDateStr();
                        String substring1 = monthTransCountAmountsDateStr.substring(0, monthTransCountAmountsDateStr.indexOf("年"));
                        String substring2 = monthTransCountAmountsDateStr.substring(substring1.length() + 1, monthTransCountAmountsDateStr.length());
                        String substring3 = substring2.substring(0, substring2.indexOf("月"));
                        chartOneCategories[j] = substring1 + "-" + substring3;
                        chartOneValues[j] = toDouble(dataList.get(i).getMonthTransCountAmounts().get(j).getValue());
                    }
                    if (chartOneNotDrawn) {
                        drawChartOne();
                        chartOneNotDrawn = false;
                    } else {
                        chartOne.aa_refreshChartWithChartOptions(configureChartOptions(1));
                    }
                } else if (dataList.get(i).getMachineType() == 4) {
                    // chartTwo
                    int size = dataList.get(i).getMonthTransCountAmounts().size();
                    if (size == 0) continue;
                    chartTwoCategories = new String[size];
                    chartTwoValues = new Object[size];
                    for (int j = 0; j < dataList.get(i).getMonthTransCountAmounts().size(); j++) {
                        String monthTransCountAmountsDateStr = dataList.get(i).getMonthTransCountAmounts().get(j).getDateStr();
                        String substring1 = monthTransCountAmountsDateStr.substring(0, monthTransCountAmountsDateStr.indexOf("年"));
                        String substring2 = monthTransCountAmountsDateStr.substring(substring1.length() + 1, monthTransCountAmountsDateStr.length());
                        String substring3 = substring2.substring(0, substring2.indexOf("月"));
                        chartTwoCategories[j] = substring1 + "-" + substring3;
                        chartTwoValues[j] = toDouble(dataList.get(i).getMonthTransCountAmounts().get(j).getValue());
                    }
                    if (chartTwoNotDrawn) {
                        drawChartTwo();
                        chartTwoNotDrawn = false;
                    } else {
                        chartTwo.aa_refreshChartWithChartOptions(configureChartOptions(2));
                    }
                } else if (dataList.get(i).getMachineType() == 1) {
                    // chartThree
                    int size = dataList.get(i).getMonthTransCountAmounts().size();
                    if (size == 0) continue;
                    chartThreeCategories = new String[size];
                    chartThreeValues = new Object[size];
                    for (int j = 0; j < dataList.get(i).getMonthTransCountAmounts().size(); j++) {
                        String monthTransCountAmountsDateStr = dataList.get(i).getMonthTransCountAmounts().get(j).getDateStr();
                        String substring1 = monthTransCountAmountsDateStr.substring(0, monthTransCountAmountsDateStr.indexOf("年"));
                        String substring2 = monthTransCountAmountsDateStr.substring(substring1.length() + 1, monthTransCountAmountsDateStr.length());
                        String substring3 = substring2.substring(0, substring2.indexOf("月"));
                        chartThreeCategories[j] = substring1 + "-" + substring3;
                        chartThreeValues[j] = toDouble(dataList.get(i).getMonthTransCountAmounts().get(j).getValue());
                    }
                    if (chartThreeNotDrawn) {
                        drawChartThree();
                        chartThreeNotDrawn = false;
                    } else {
                        chartThree.aa_refreshChartWithChartOptions(configureChartOptions(3));
                    }
                }
            }
        } else {
            // 交易金额汇总
            if (dataList.size() == 0) return;
            // The final branch handles every selectedDataType other than 0, 1 and 2, using the
            // monthly total amount lists.
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getMachineType() == 2) {
                    // chartOne
                    int size = dataList.get(i).getMonthTransAmounts().size();
                    // An empty list skips only this machine type here as well.
                    if (size == 0) continue;
                    chartOneCategories = new String[size];
                    chartOneValues = new Object[size];
                    for (int j = 0; j < dataList.get(i).getMonthTransAmounts().size(); j++) {
                        String monthTransAmountsDateStr = dataList.get(i).getMonthTransAmounts().get(j).getDateStr();
                        String substring1 = monthTransAmountsDateStr.substring(0, monthTransAmountsDateStr.indexOf("年"));
                        String substring2 = monthTransAmountsDateStr.substring(substring1.length() + 1, monthTransAmountsDateStr.length());
                        String substring3 = substring2.substring(0, substring2.indexOf("月"));
                        chartOneCategories[j] = substring1 + "-" + substring3;
                        chartOneValues[j] = toDouble(dataList.get(i).getMonthTransAmounts().get(j).getValue());
                    }
                    if (chartOneNotDrawn) {
                        drawChartOne();
                        chartOneNotDrawn = false;
                    } else {
                        chartOne.aa_refreshChartWithChartOptions(configureChartOptions(1));
                    }
                } else if (dataList.get(i).getMachineType() == 4) {
                    // chartTwo
                    int size = dataList.get(i).getMonthTransAmounts().size();
                    if (size == 0) continue;
                    chartTwoCategories = new String[size];
                    chartTwoValues = new Object[size];
                    for (int j = 0; j < dataList.get(i).getMonthTransAmounts().size(); j++) {
                        String monthTransAmountsDateStr = dataList.get(i).getMonthTransAmounts().get(j).getDateStr();
                        String substring1 = monthTransAmountsDateStr.substring(0, monthTransAmountsDateStr.indexOf("年"));
                        String substring2 = monthTransAmountsDateStr.substring(substring1.length() + 1, monthTransAmountsDateStr.length());
                        String substring3 = substring2.substring(0, substring2.indexOf("月"));
                        chartTwoCategories[j] = substring1 + "-" + substring3;
                        chartTwoValues[j] = toDouble(dataList.get(i).getMonthTransAmounts().get(j).getValue());
                    }
                    if (chartTwoNotDrawn) {
                        drawChartTwo();
                        chartTwoNotDrawn = false;
                    } else {
                        chartTwo.aa_refreshChartWithChartOptions(configureChartOptions(2));
                    }
                } else if (dataList.get(i).getMachineType() == 1) {
                    // chartThree
                    int size = dataList.get(i).getMonthTransAmounts().size();
                    if (size == 0) continue;
                    chartThreeCategories = new String[size];
                    chartThreeValues = new Object[size];
                    for (int j = 0; j < dataList.get(i).getMonthTransAmounts().size(); j++) {
                        String monthTransAmountsDateStr = dataList.get(i).getMonthTransAmounts().get(j).getDateStr();
                        String substring1 = monthTransAmountsDateStr.substring(0, monthTransAmountsDateStr.indexOf("年"));
                        String substring2 = monthTransAmountsDateStr.substring(substring1.length() + 1, monthTransAmountsDateStr.length());
                        String substring3 = substring2.substring(0, substring2.indexOf("月"));
                        chartThreeCategories[j] = substring1 + "-" + substring3;
                        chartThreeValues[j] = toDouble(dataList.get(i).getMonthTransAmounts().get(j).getValue());
                    }
                    if (chartThreeNotDrawn) {
                        drawChartThree();
                        chartThreeNotDrawn = false;
                    } else {
                        chartThree.aa_refreshChartWithChartOptions(configureChartOptions(3));
                    }
                }
            }
        }
    }

    /**
     * Converts any value to Double by going through its toString text, BigDecimal and
     * toPlainString. For example, "1E+3" becomes "1000" and then 1000.0, and "3.10" becomes 3.1. A
     * null argument throws NullPointerException, and text that is not a number makes the
     * BigDecimal constructor throw NumberFormatException.
     */
    public static Double toDouble(Object obj) {
        return Double.parseDouble(new BigDecimal(obj.toString()).toPlainString());
    }
}
