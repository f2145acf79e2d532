/*
 * Shows a performance summary: a header with the total amount and three counts, and below it a
 * paged list of per-day or per-month summary rows filtered by date range and product type. At
 * startup the list is built with two inflated header views, loading is shown and the presenter is
 * asked for the summary. showPerformanceSummary then fills the header, records its start time as
 * the earliest selectable date and requests the first list page. Each filter change (day/month
 * tab, date range, year-month picker, product type) builds a new PosSummaryListModel from the
 * shared fields startTime, endTime, switchType and machineType, and replaces the list. Paging
 * reuses that request with its end time moved back to the last row's statistics time;
 * onSummaryListLoaded appends or replaces depending on loadingMore.
 */
package com.obvetor.zhongfuwallet.activity.resultsummary;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.melneria.agentlibrary.R;
import com.obvetor.zhongfuwallet.activity.resultsummary.model.GPerformanceSummary;
import com.obvetor.zhongfuwallet.activity.resultsummary.model.GSummaryListModel;
import com.obvetor.zhongfuwallet.activity.resultsummary.postmodel.PosSummaryListModel;
import com.obvetor.zhongfuwallet.activity.resultsummary.presenter.ResultSummaryPresenter;
import com.obvetor.zhongfuwallet.adapter.SummaryListAdapter;
import com.obvetor.zhongfuwallet.common.base.MyActivity;
import com.obvetor.zhongfuwallet.common.mvp.ActivityNavigator;
import com.obvetor.zhongfuwallet.dialog.DateRangeDialog;
import com.obvetor.zhongfuwallet.dialog.TipDialog;
import com.obvetor.zhongfuwallet.dto.UserInfo;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.manager.StickLayoutManager;
import com.obvetor.zhongfuwallet.util.DateRangePicker;
import com.obvetor.zhongfuwallet.util.DateUtils;
import com.obvetor.zhongfuwallet.util.MoneyUtils;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.util.StatusBarColorUtils;

import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

public class ResultSummaryActivity extends MyActivity<ResultSummaryPresenter> {
    @BindView(R.id.recycle_view)
    LRecyclerView mRecyclerView;
    @BindView(R.id.stick_item)
    LinearLayout mStickyView;

    /**
     * 0 selects daily rows, with dates like "2021-06-01" picked in DateRangeDialog; 1 selects
     * monthly rows, with "2021-06"-style values picked in the year-month picker. Tab styling, date
     * formats and the filter dialog shown in onClick all branch on it.
     */
    public int switchType = 0;
    @BindView(R.id.day) TextView homeDay;
    @BindView(R.id.month) TextView homeMonth;
    @BindView(R.id.type_name) TextView homeType;
    /**
     * typeText and productTypeText sit in the inflated summary header and mirror the bound
     * homeType and productType. Every filter handler sets both members of each pair to the same
     * text.
     */
    private TextView typeText;
    @BindView(R.id.product_type) TextView productType;
    private TextView productTypeText;

    private Typeface dinTypeface;
    private ImageView trendIcon;
    private TextView timeRangeText;
    private TextView amountText;
    private TextView snNumText;
    private TextView copNumText;
    private TextView merNumText;

    /**
     * A fresh page with fewer rows than this marks the list as finished. The same value is passed
     * to refreshComplete.
     */
    private final int pageSize = 20;
    private int pageIndex = 0;
    private LRecyclerViewAdapter headerAdapter = null;
    private SummaryListAdapter summaryAdapter = null;

    private TextView dayTab;
    private TextView monthTab;
    private TextView helpText;

    /**
     * Kept so that onLoadMore can resend the same filters and only move the end time back.
     */
    private PosSummaryListModel listRequest;

    private DateRangePicker yearMonthPicker;
    /**
     * Initial picker selection, reset to 0 (the "全部" row) when the tab changes.
     */
    private int yearIndex;
    private int monthIndex;
    /**
     * Parallel picker columns: monthList.get(i) holds the two-digit months that belong to
     * yearList.get(i).
     */
    private List<String> yearList = new ArrayList<>();
    private List<List<String>> monthList = new ArrayList<>();
    /**
     * Earliest selectable date. resetDateRange overwrites it from UserInfo and falls back to this
     * default when that value is empty.
     */
    private String createTime = "2021-06-01";
    /**
     * True only while a load-more response is awaited. It makes onSummaryListLoaded append instead
     * of replace, and requestSummaryList clears it.
     */
    private boolean loadingMore;
    private boolean firstLoad;
    public boolean needReload = true;
    /**
     * 激活机具说明
     */
    private TipDialog activationDialog;
    private LinearLayout dateFilterLayout;
    private LinearLayout productFilterLayout;
    private DateRangeDialog dateRangeDialog;

    private OptionsPickerView productPicker;

    private ArrayList<String> productTypeList = new ArrayList<>();
    private int machineType;

    /**
     * Binds the summary_header views and sends the trend icon and help text clicks to the shared
     * onClick handler. The DIN typeface is applied to the four figures only when it is non-null.
     */
    private void initHeaderViews(View headerView) {
        trendIcon = headerView.findViewById(R.id.trend_icon);
        timeRangeText = headerView.findViewById(R.id.time_period);
        amountText = headerView.findViewById(R.id.amount);
        snNumText = headerView.findViewById(R.id.sn_num);
        copNumText = headerView.findViewById(R.id.cop_num);
        merNumText = headerView.findViewById(R.id.mer_num);
        helpText = headerView.findViewById(R.id.help_text);

        trendIcon.setOnClickListener(this::onClick);
        helpText.setOnClickListener(this::onClick);

        // initData calls initView before initRecyclerView, so the typeface is already loaded when
        // this runs.
        if (dinTypeface == null) return;
        amountText.setTypeface(dinTypeface);
        snNumText.setTypeface(dinTypeface);
        copNumText.setTypeface(dinTypeface);
        merNumText.setTypeface(dinTypeface);
    }

    /**
     * summary_content holds a second set of day/month tabs and filter buttons. Their ids fall into
     * the same onClick cases as the bound day, month, type_name_layout and product_type_layout
     * views.
     */
    private void initSummaryViews(View summaryView) {
        dayTab = summaryView.findViewById(R.id.day_text);
        monthTab = summaryView.findViewById(R.id.month_text);
        dateFilterLayout = summaryView.findViewById(R.id.date_filter);
        productFilterLayout = summaryView.findViewById(R.id.product_filter);
        typeText = summaryView.findViewById(R.id.type1_name);
        productTypeText = summaryView.findViewById(R.id.product_type1);

        dayTab.setOnClickListener(this::onClick);
        monthTab.setOnClickListener(this::onClick);
        dateFilterLayout.setOnClickListener(this::onClick);
        productFilterLayout.setOnClickListener(this::onClick);
    }

    /**
     * Shows loading and asks for the header summary. The list request follows from
     * showPerformanceSummary.
     */
    private void loadData() {
        resetState();
        getPresenter().loadPerformanceSummary();
    }

    /**
     * Clears both the adapter and its backing item list, then sends a request built from the
     * current fields. machineType is set only when non-zero, so 0 ("全部") sends no product filter.
     * This method always replaces the list; appending happens only through onLoadMore.
     */
    private void requestSummaryList() {
        loadingMore = false;
        summaryAdapter.clear();
        summaryAdapter.getItems().clear();
        listRequest = new PosSummaryListModel();
        listRequest.setStartTime(startTime);
        listRequest.setEndTime(endTime);
        listRequest.setSwitchType(switchType);
        if(machineType!=0){
            listRequest.setMachineType(machineType);
        }
        getPresenter().uploadSummaryList(listRequest);
    }

    /**
     * Builds the year column from createTime's year to the current year, with "全部" inserted first.
     * For each year it keeps the months from monthsBetween that start with that year. Example:
     * with createTime "2021-06-01", "2021-06" splits to "06" and goes into the 2021 list, while
     * the "全部" row gets an empty list. On any exception the trace is printed and no picker is
     * shown.
     */
    @SuppressLint("NewApi")
    private void showYearMonthPicker() {
        yearList.clear();
        monthList.clear();
        yearMonthPicker = new DateRangePicker();
        yearMonthPicker.setRangeListener((startDate, endDate) -> onYearMonthSelected(startDate, endDate));
        List<String> yearsBetween = new ArrayList<>();
        String startYear;
        String endYear;
        try {
            startYear = createTime.substring(0, 4);
            endYear = DateUtils.getCurrentYear();
            yearList = DateUtils.yearsBetween(startYear, endYear);
            yearList.add(0, "全部");
            // These locals shadow the startTime/endTime fields. They only bound the picker's
            // months and do not change the query range.
            String startTime = createTime.substring(0, 7);
            String endTime = DateUtils.getCurrentYearMonth();
            List<String> monthsBetween = DateUtils.monthsBetween(startTime, endTime);
            for (int y = 0; y < yearList.size(); y++) {
                List<String> months = new ArrayList<>();
                for (int m = 0; m < monthsBetween.size(); m++) {
                    if (monthsBetween.get(m).substring(0, 4).equals(yearList.get(y))) {
                        months.add(monthsBetween.get(m).split("-")[1]);
                    }
                }
                monthList.add(months);
            }
            yearMonthPicker.showDateRange(this, R.layout.area_datepicker_custom_picker, yearIndex, monthIndex, yearList, monthList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces any open dialog with a new one seeded with the current startDate/endDate (empty
     * after a reset) and createTime. Its callback is onDateRangeConfirmed.
     */
    private void showDateRangeDialog() {
        if (dateRangeDialog != null) dateRangeDialog.dismiss();
        dateRangeDialog = new DateRangeDialog(context, startDate, endDate, createTime, false, R.style.DateRangeTheme);
        dateRangeDialog.onOnclickListener((startDate, endDate) -> onDateRangeConfirmed(startDate, endDate));
        dateRangeDialog.show();
    }

    /**
     * The list is rebuilt on every open. Picker positions 0-3 give the names that
     * onProductTypeSelected turns into machineType values.
     */
    private void showProductTypePicker() {
        productTypeList.clear();
        productPicker = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> onProductTypeSelected(options1, option2, options3, v))
                .setTextColorCenter(getResources().getColor(R.color.picker_center_text))
                .setLayoutRes(R.layout.pickerview_custom_picker_1, this::bindPickerButtons)
                .build();
        Dialog dialog = productPicker.getDialog();
        if (dialog != null) {
            // Pins the picker container full width at the bottom of its dialog.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            productPicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
        productTypeList.add("全部");
        productTypeList.add("MPOS");
        productTypeList.add("EPOS");
        productTypeList.add("TPOS");
        productPicker.setPicker(productTypeList);
        productPicker.show();
    }

    /**
     * Handles both the ButterKnife-bound ids in the annotation and the header views registered in
     * initHeaderViews and initSummaryViews, so each pair of ids shares one case.
     */
    @OnClick({R.id.day, R.id.month, R.id.type_name_layout,
            R.id.back_top, R.id.back, R.id.tv_title, R.id.product_type_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.help_text:
                showActivationHelp();
                break;
            case R.id.day:
            case R.id.day_text:
                // Tapping the tab that is already selected does nothing. Otherwise every pending
                // OkGo request is cancelled first, so a late response for the old granularity
                // cannot be added to the list that updateTabStyle is about to reload.
                if (switchType == 0) return;
                switchType = 0;
                OkGo.getInstance().cancelAll();
                resetState();
                updateTabStyle();
                break;
            case R.id.month:
            case R.id.month_text:
                if (switchType == 1) return;
                switchType = 1;
                OkGo.getInstance().cancelAll();
                resetState();
                updateTabStyle();
                break;
            case R.id.trend_icon:
                ActivityNavigator.with(context).to(ResultSummaryTrendActivity.class).start();
                break;
            case R.id.product_filter:
            case R.id.product_type_layout:
                showProductTypePicker();
                break;
            case R.id.date_filter:
            case R.id.type_name_layout:
                // Daily mode picks exact dates, monthly mode picks year-month ranges.
                if (switchType == 0) showDateRangeDialog();
                else showYearMonthPicker();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.back_top:
                mRecyclerView.smoothScrollToPosition(0);
                break;
            case R.id.tv_title:
                // Scrolls to the top only while the sticky bar is visible.
                if (mStickyView.getVisibility() == View.VISIBLE) mRecyclerView.smoothScrollToPosition(0);
                break;
        }
    }

    /**
     * Wraps SummaryListAdapter in LRecyclerViewAdapter so the two inflated views can be added as
     * headers ahead of the rows. The sticky settings below are tied to that layout, so adding or
     * reordering headers affects them.
     */
    private void initRecyclerView() {
        mRecyclerView.setPullRefreshEnabled(false);
        summaryAdapter = new SummaryListAdapter(this);
        headerAdapter = new LRecyclerViewAdapter(summaryAdapter);
        mRecyclerView.setAdapter(headerAdapter);
        View headerView = LayoutInflater.from(context).inflate(R.layout.summary_header, findViewById(android.R.id.content), false);
        View summaryView = LayoutInflater.from(context).inflate(R.layout.summary_content, findViewById(android.R.id.content), false);
        initHeaderViews(headerView);
        initSummaryViews(summaryView);

        headerAdapter.addHeaderView(headerView);
        headerAdapter.addHeaderView(summaryView);

        StickLayoutManager layoutManager = new StickLayoutManager(this);
        // vertical
        layoutManager.setOrientation(1);
        layoutManager.setStickyPosition(2);
        layoutManager.attachStickyView(mStickyView, 1 );
        mRecyclerView.setLayoutManager(layoutManager);
        DividerDecoration itemDecoration = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.one_dp)
                .setColorResource(R.color.colorSplitLine)
                .build();
        mRecyclerView.addItemDecoration(itemDecoration);
        summaryAdapter.setItemClickListener(SummaryItemListener.INSTANCE);
        mRecyclerView.setOnRefreshListener(this::onRefresh);
        mRecyclerView.setOnLoadMoreListener(this::onLoadMore);
        //设置加载颜色与提示文字
        mRecyclerView.setHeaderViewColor(R.color.colorAccent, R.color.common_bg, R.color.text_color99);
        mRecyclerView.setFooterViewColor(R.color.colorAccent, R.color.common_bg, android.R.color.white);
        mRecyclerView.setFooterViewHint("拼命加载中",
                "我是有底线的",
                "网络不给力啊，点击再试一次吧");
    }

    private String startTime;
    private String endTime;
    private String startDate;
    private String endDate;

    /**
     * Recomputes the full range from the account start date. Example with createTime "2021-06-01":
     * daily mode gives startTime "2021-06-01" and endTime today's date; monthly mode gives
     * "2021-06" and the current year-month.
     */
    @SuppressLint("NewApi")
    private void resetDateRange() {
        String myCreateTime = "2021-06-01";
        if (TextUtils.isEmpty(UserInfo.getInstance().getCreateTime()))
            myCreateTime = "2021-06-01";
        else
            myCreateTime = UserInfo.getInstance().getCreateTime();
        createTime = myCreateTime;
        startTime = switchType == 0 ? myCreateTime :
                myCreateTime.substring(0, 7);
        endTime = switchType == 0 ? DateUtils.getTodayDate() :
                DateUtils.getCurrentYearMonth();
    }

    /**
     * The picker returns "全部" or dotted "yyyy.MM" values. "全部" restores the full range; otherwise
     * "2022.03" becomes "2022-03".
     */
    private void onYearMonthSelected(String startDate, String endDate) {
        if (startDate.equals("全部")) {
            typeText.setText("全部");
            homeType.setText("全部");
            resetDateRange();
            resetState();
            requestSummaryList();
        } else {
            // split takes a regex, so the dot is escaped; an unescaped "." would match every
            // character.
            String startYear = startDate.split("\\.")[0];
            String startMonth = startDate.split("\\.")[1];
            String endYear = endDate.split("\\.")[0];
            String endMonth = endDate.split("\\.")[1];
            typeText.setText(startDate + " - " + endDate);
            homeType.setText(startDate + " - " + endDate);
            startTime = startYear + "-" + startMonth;
            endTime = endYear + "-" + endMonth;
            resetState();
            requestSummaryList();
        }

    }

    /**
     * Both values empty means the selection was cleared, so the full range is restored. Otherwise
     * the dates are kept in startDate/endDate, which reopen the dialog at this selection, and
     * shown with dots: "2022-03-01" becomes "2022.03.01".
     */
    private void onDateRangeConfirmed(String startDate, String endDate) {
        if (TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)) {
            this.startDate = "";
            this.endDate = "";
            typeText.setText("全部");
            homeType.setText("全部");
            resetDateRange();
        } else {
            this.startDate = startDate;
            this.endDate = endDate;
            typeText.setText(this.startDate.replaceAll("-", ".") + " - " + this.endDate.replaceAll("-", "."));
            homeType.setText(this.startDate.replaceAll("-", ".") + " - " + this.endDate.replaceAll("-", "."));
            startTime = startDate;
            endTime = endDate;
        }
        // Clears the finished state and the paging cursor, so load-more starts again from the new
        // range's end.
        mRecyclerView.setNoMore(false);
        mRecyclerView.setLoadMoreEnabled(true);
        lastStatisticsTime = "";
        resetState();
        requestSummaryList();
        dateRangeDialog.dismiss();
    }

    /**
     * Maps the chosen name to machineType: 全部 → 0, MPOS → 1, EPOS → 4, TPOS → 2. The current date
     * range and switchType are kept.
     */
    private void onProductTypeSelected(int options1, int option2, int options3, View v) {
        String productTypeName = productTypeList.get(options1);
        productType.setText(productTypeName);
        productTypeText.setText(productTypeName);
        if (productTypeName.equals("全部")) {
            machineType = 0;
        }
        if (productTypeName.equals("MPOS")) {
            machineType = 1;
        }
        if (productTypeName.equals("EPOS")) {
            machineType = 4;
        }
        if (productTypeName.equals("TPOS")) {
            machineType = 2;
        }

        requestSummaryList();
    }

    /**
     * Wires the custom layout's finish and cancel buttons. Finish calls returnData, which delivers
     * the selection to onProductTypeSelected before the picker closes.
     */
    private void bindPickerButtons(View arge1) {
        TextView tvFinish = arge1.findViewById(R.id.tv_finish);
        TextView tvCancel = arge1.findViewById(R.id.tv_cancel);
        tvFinish.setOnClickListener(this::onPickerConfirm);
        tvCancel.setOnClickListener(this::onPickerCancel);
    }

    private String lastStatisticsTime;

    private void onRefresh() {
        mRecyclerView.setNoMore(false);
        pageIndex = 0;
        requestSummaryList();
    }

    /**
     * With no rows there is no last statistics time to page from, so nothing is requested.
     * Otherwise the last row's statisticsTime becomes the end time of the same request. The start
     * time stays fixed, and the response begins with that same row again.
     */
    private void onLoadMore() {
        if(summaryAdapter.getItems().size()==0) {
            Logger.debug("loadMore size=0");
            return;
        }
        Logger.debug("loadMore");
        loadingMore = true;
        lastStatisticsTime = summaryAdapter.getItems().get(summaryAdapter.getItems().size() - 1).getStatisticsTime();
        listRequest.setEndTime(lastStatisticsTime);
        getPresenter().uploadSummaryList(listRequest);
    }

    private void onPickerConfirm(View arge1) {
        productPicker.returnData();
        productPicker.dismiss();
    }

    private void onPickerCancel(View arge1) {
        productPicker.dismiss();
    }

    /**
     * Ignores null data and the case where the header views are not built yet. The summary's start
     * time is stored in UserInfo and in preferences under "createTime", then resetDateRange reads
     * it back, so the list range starts from that date. Example: "2021-06-01" to "2021-07-31" is
     * shown as "统计时间：2021.06.01-2021.07.31".
     */
    public void showPerformanceSummary(GPerformanceSummary.DataBean data) {
        if (data != null && null != amountText) {
            amountText.setText(MoneyUtils.formatAmount(data.getSumTransAmount()));
            snNumText.setText(data.getSnNum() + "");
            copNumText.setText(data.getCopNum() + "");
            merNumText.setText(data.getMerNum() + "");
            timeRangeText.setText("统计时间：" + data.getStartTime().replaceAll("-", ".") +
                    "-" + data.getEndTime().replaceAll("-", "."));
            UserInfo.getInstance().setCreateTime(data.getStartTime());
            SpUtils.putString("createTime", data.getStartTime());
            resetDateRange();
            requestSummaryList();
        }
    }

    /**
     * resetDateRange runs first so that startTime/endTime exist. initView runs before
     * initRecyclerView so the fonts apply. loadData runs last because the list request needs
     * summaryAdapter.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarColorUtils.setStatusBarDarkMode(this, true, false);
        resetDateRange();
        initView();
        initRecyclerView();
        loadData();
    }

    private void initView() {
        dinTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/DIN Alternate Bold.ttf");
    }

    /**
     * 显示激活机具说明
     */
    private void showActivationHelp() {
        if (activationDialog != null) activationDialog.dismiss();
        activationDialog = new TipDialog(context, null, true, "我知道了");
        activationDialog.setOnBtnOnClickListener(new TipDialog.TipClickListener() {
            @Override
            public void onOkClick(View view) {
                activationDialog.dismiss();
            }
        });
        activationDialog.setTitle("激活机具说明");
        activationDialog.show();
    }

    /**
     * 更新按日、按月标签的样式
     */
    private void updateTabStyle() {
        needReload = true;
        dayTab.setTextColor(switchType == 0 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.text_color66));
        dayTab.setBackgroundResource(switchType == 0 ? R.drawable.btn_bg_selected_left : R.drawable.btn_filter_gray);

        monthTab.setTextColor(switchType == 0 ? getResources().getColor(R.color.text_color66) : getResources().getColor(R.color.white));
        monthTab.setBackgroundResource(switchType == 0 ? R.drawable.btn_filter_gray_right : R.drawable.btn_bg_selected_right);

        homeDay.setTextColor(switchType == 0 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.text_color66));
        homeDay.setBackgroundResource(switchType == 0 ? R.drawable.btn_bg_selected_left : R.drawable.btn_filter_gray);

        homeMonth.setTextColor(switchType == 0 ? getResources().getColor(R.color.text_color66) : getResources().getColor(R.color.white));
        homeMonth.setBackgroundResource(switchType == 0 ? R.drawable.btn_filter_gray_right : R.drawable.btn_bg_selected_right);

        // Besides restyling, switching tabs clears every filter: labels, the dialog selection, the
        // picker position and the product type.
        typeText.setText("全部");
        homeType.setText("全部");

        productType.setText("全部");
        productTypeText.setText("全部");

        mRecyclerView.setLoadMoreEnabled(true);
        startDate = "";
        endDate = "";

        yearIndex = 0;
        monthIndex = 0;

        firstLoad = true;

        machineType = 0;
        // Must run after onClick has set the new switchType, since the range format depends on it.
        resetDateRange();
        mRecyclerView.setNoMore(false);
        pageIndex = 0;
        requestSummaryList();
    }

    /**
     * Shows the loading indicator before a fresh query; onLoadFailed or onRequestError hides it.
     */
    private void resetState() {
        showLoading();
    }

    /**
     * Only hides the loading indicator; the list and footer are left unchanged.
     */
    public void onLoadFailed() {
        dismissLoading();
    }

    /** The row listener set on the summary list; its interface has no callbacks. */
    private enum SummaryItemListener implements SummaryListAdapter.OnSummaryClickListener { INSTANCE }

    /**
     * Hides loading and ends the footer's loading state, so the list can accept another load-more
     * attempt.
     */
    public void onRequestError() {
        dismissLoading();
        mRecyclerView.refreshComplete(pageSize);
        summaryAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Cancels OkGo requests tagged with this activity's local class name.
        super.onDestroy();
        OkGo.getInstance().cancelTag(getLocalClassName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_result_summary;
    }

    @Override
    public ResultSummaryPresenter createPresenter() {
        return new ResultSummaryPresenter();
    }

    /**
     * 汇总列表加载完成时回调
     */
    public void onSummaryListLoaded(List<GSummaryListModel.DataBean> jsonArray) {
        // During load-more, one row or fewer means only the repeated boundary row (or nothing)
        // came back. Reaching startTime also means the range is exhausted; in both cases the list
        // is marked finished and nothing is added.
        if(loadingMore) {
            Logger.debug("isTime " + lastStatisticsTime + "  postStartTime=" + startTime);
            if (jsonArray.size() <= 1 || lastStatisticsTime.equals(startTime)) {
                Logger.debug("没有数据了");
                mRecyclerView.setNoMore(true);
                return;
            }else {
                //下滑分页逻辑：上次结束时间作为下次开始循环的起始时间，返回结果里包含上次结束的同一天，要去除掉，否则会重复
                jsonArray.remove(0);
                summaryAdapter.addAll(jsonArray);
            }
        }else {
            // For a fresh query, a short page ends paging. For example, 12 rows (fewer than 20)
            // sets no-more, while 20 rows allow another load.
            summaryAdapter.addAll(jsonArray);
            if (jsonArray.size() < pageSize) mRecyclerView.setNoMore(true);
            else mRecyclerView.setNoMore(false);
        }
        if (firstLoad) {
            firstLoad = false;
        }
        // Ends the loading header and footer, then redraws the wrapped adapter's rows.
        mRecyclerView.refreshComplete(pageSize);
        summaryAdapter.notifyDataSetChanged();
    }
}
