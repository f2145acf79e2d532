/*
 * Shows an activity-rate screen for machines. A header with three period tabs and a horizontal
 * ratio strip sits above a paged partner list in an LRecyclerView. initData starts two independent
 * requests: one GET to TOOL_RATIO feeds the strip, and one POST to PARTNER_ANALYSIS_LIST loads
 * list pages. Pull-to-refresh resets the paging state and repeats both requests, and load-more
 * asks for the next page while loadedCount is below total. Filter values come back from
 * ActivationRateScreenActivity through onActivityResult and go into every list request body.
 * Switching tabs changes type, re-renders the last rows and reloads only the ratio data.
 */
package com.obvetor.zhongfuwallet.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.melneria.agentlibrary.R;
import com.obvetor.zhongfuwallet.activity.other.ActivationRateScreenActivity;
import com.obvetor.zhongfuwallet.activity.other.ActivityRateChartActivity;
import com.obvetor.zhongfuwallet.adapter.RateStatAdapter;
import com.obvetor.zhongfuwallet.adapter.RatioAdapter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.FenXiList;
import com.obvetor.zhongfuwallet.dto.ToolRatio;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.SpUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @Description: 活跃率 合作伙伴详情
 */
public class ActivationRateFragment extends BaseFragment {
    /**
     * Bound from the list header in initViews; selectTab resets all three and then highlights the
     * chosen one.
     */
    LinearLayout tab1Layout;
    LinearLayout tab2Layout;
    LinearLayout tab3Layout;
    TextView tab1Text;
    TextView tab2Text;
    TextView tab3Text;
    TextView filterText;
    RecyclerView rateRecycler;
    /**
     * Replaced by a new RatioAdapter on every successful ratio response.
     */
    RatioAdapter rateAdapter;

    private LinearLayout emptyView;
    /**
     * 已加载的条数
     */
    private int loadedCount ;
    /**
     * Item count reported by the last successful list response; load-more compares loadedCount
     * against it to decide whether another page exists.
     */
    private int total;
    private LRecyclerView recyclerView = null;
    private RateStatAdapter partnerAdapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;
    /**
     * One-based page index: load-more increments it, refresh resets it to 1, and a failed later
     * page rolls it back.
     */
    private int pageNum = 1;
    /**
     * Starts at the first tab, which initViews marks as selected so the UI and this id agree.
     */
    private int selectedTabId = R.id.tab1_layout;
    /**
     * Period tab value 1, 2 or 3. It is sent as "type" in the list body, passed to both adapters,
     * chooses the rule dialog text and becomes the chart screen's "selectIndex".
     */
    int type = 1;
    List<ToolRatio.DataDTO> rateData = new ArrayList<>();
    Dialog ruleDialog;

    /**
     * Recomputed in onActivityResult: 1 when no copartnerId is chosen and machineType is -1,
     * otherwise 0.
     */
    int copartnerType = 1;
    /**
     * 排序规则
      */
    private  int sortType =-1;
    /**
     * 机器类型
     */
    private int machineType = -1;
    /**
     * 活跃率
     */
    private int liveType = -1;

    /**
     * 变量
     */
    private  double liveNum =-1;

    /**
     * Filter values echoed back to the filter screen so it reopens with the previous choice;
     * copartnerId is also sent in the list body.
     */
    private String partnerName = "";
    private String partnerNumber ="";
    private String copartnerId =null;
    /**
     * Holds only the rows of the most recent page, not the whole list, and selectTab hands it to
     * updateData.
     */
    List<FenXiList.DataDTO.RowsDTO> rows = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_activation_rate;
    }

    /**
     * Both requests run independently; each shows progress when subscribed and dismisses it on
     * completion or error.
     */
    @Override
    protected void initData() {
        loadRatioData();
        loadPartnerList(pageNum);
    }

    /**
     * The header is added to wrapperAdapter, so it scrolls with the partner list and sits above
     * the loaded rows.
     */
    @Override
    protected void initViews(View view) {
        emptyView = view.findViewById(R.id.empty_view);
        recyclerView = view.findViewById(R.id.recycler_view);
        // The adapter starts with type 1, matching the initially selected first tab.
        partnerAdapter = new RateStatAdapter(getActivity(),type);
        wrapperAdapter = new LRecyclerViewAdapter(partnerAdapter);
        recyclerView.setAdapter(wrapperAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(getActivity())
                .setHeight(R.dimen.dp_0_5)
                .setPadding(R.dimen.dp_1)
                .setColorResource(R.color.split_line)
                .build();
        recyclerView.addItemDecoration(divider);
        //设置下拉刷新样式
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setRefreshProgressStyle(23);
        //设置箭头图片
        recyclerView.setArrowImageView(R.drawable.ic_arrow_down);
        recyclerView.setLoadingMoreProgressStyle(22);

        // attachToRoot is false, so the header comes back unattached and is later added through
        // addHeaderView.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_header_rate_stat, (ViewGroup) view.findViewById(android.R.id.content),false);
        rateRecycler = headerView.findViewById(R.id.rate_recycler);
        LinearLayout ruleLayout = headerView.findViewById(R.id.rule_layout);
        LinearLayout chartLayout = headerView.findViewById(R.id.chart_layout);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Horizontal, so the ratio items from TOOL_RATIO scroll sideways inside the header.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rateRecycler.setLayoutManager(linearLayoutManager);

        filterText = headerView.findViewById(R.id.fliter_text);
        // Passes the current filter values so the screen can show them. Request code 101 and the
        // extra keys must match what onActivityResult reads back.
        filterText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(getActivity(),ActivationRateScreenActivity.class);
                intent.putExtra("type",1);
                intent.putExtra("isLive", true);
                intent.putExtra("lower",false);
                intent.putExtra("activationRate",liveType);
                intent.putExtra("machineType",machineType);
                intent.putExtra("variableValue",liveNum);
                intent.putExtra("sortRule",sortType);
                intent.putExtra("owerid", copartnerId);
                intent.putExtra("partnerName",partnerName);
                intent.putExtra("partnerNumber", partnerNumber);
                startActivityForResult(intent,101);
            }
        });
        // Opens the rule dialog for whichever period tab is currently selected.
        ruleLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showRateDialog(type);
            }
        });
        // The chart screen gets the selected period and ids read from SpUtils, not the copartnerId
        // chosen in the filter.
        chartLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityRateChartActivity.class);
                intent.putExtra("selectIndex",type);
                intent.putExtra("copartnerId",SpUtils.getString("copartnerId"));
                intent.putExtra("realName",SpUtils.getString("realName"));
                intent.putExtra("recommendCode",SpUtils.getString("recommendCode"));
                startActivity(intent);
            }
        });


        tab1Layout = headerView.findViewById(R.id.tab1_layout);
        tab2Layout = headerView.findViewById(R.id.tab2_layout);
        tab3Layout = headerView.findViewById(R.id.tab3_layout);
        tab1Text = headerView.findViewById(R.id.tab1_text);
        tab2Text = headerView.findViewById(R.id.tab2_text);
        tab3Text = headerView.findViewById(R.id.tab3_text);

          //默认第一个选中状态
        tab1Text.setSelected(true);
        // Mirrors the highlight that selectTab applies, since selectTab is not called for the
        // default tab.
        tab1Layout.setBackgroundResource(R.drawable.shape_green_border_bg);

        tab1Layout.setOnClickListener(tabClickListener);
        tab2Layout.setOnClickListener(tabClickListener);
        tab3Layout.setOnClickListener(tabClickListener);

        wrapperAdapter.addHeaderView(headerView);

        // Clears the shown rows and counters before reloading, so page 1 replaces the list instead
        // of being appended to stale items.
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                recyclerView.setNoMore(false);
                partnerAdapter.clear();
                wrapperAdapter.notifyDataSetChanged();
                loadedCount  = 0;
                pageNum = 1;
                loadRatioData();
                loadPartnerList(pageNum);
            }
        });

        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getArguments();
                // For example, with total 45 and two pages of 20 loaded, loadedCount is 40 and
                // page 3 is requested. After it adds 5 rows, loadedCount is 45 and the next
                // load-more marks the list as having no more.
                if (loadedCount < total) {
                    pageNum += 1;
                 loadPartnerList(pageNum);
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });

        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {
            }

            @Override
            public void onScrollStateChanged(int state) {

            }

            @Override
            public void onScrolled(int dx, int dy) {

            }


        });

        //设置头部加载颜色
        recyclerView.setHeaderViewColor(R.color.colorAccent, R.color.dkhint, R.color.white);
       //设置底部加载颜色
        recyclerView.setFooterViewColor(R.color.colorAccent, R.color.dkhint, android.R.color.transparent);
        //设置底部加载文字提示
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
    }


    /**
     * Shared by all three tab layouts; onTabClick tells them apart by view id.
     */
    private View.OnClickListener tabClickListener = v -> onTabClick(v);

    private void onTabClick(View v) {
        // Tapping the already selected tab does nothing, which avoids a redundant ratio reload.
        if (v.getId() == selectedTabId) {
            return;
        }
        selectTab(v.getId());
        selectedTabId = v.getId();
    }


    /**
     * Each case sets type before calling updateData and loadRatioData, so both the list and the
     * new RatioAdapter use the new period. The partner list itself is not re-requested here.
     */
    private void selectTab(int id) {
        tab1Layout.setBackgroundResource(R.drawable.shape_black_standard_bg);
        tab2Layout.setBackgroundResource(R.drawable.shape_black_standard_bg);
        tab3Layout.setBackgroundResource(R.drawable.shape_black_standard_bg);
        tab1Text.setSelected(false);
        tab2Text.setSelected(false);
        tab3Text.setSelected(false);
        switch (id) {
            case R.id.tab1_layout:
                type = 1;
                tab1Layout.setBackgroundResource(R.drawable.shape_green_border_bg);
                tab1Text.setSelected(true);
                partnerAdapter.updateData(type,rows);
                loadRatioData();
                wrapperAdapter.notifyDataSetChanged();
                break;
            case R.id.tab2_layout:
                type = 2;
                tab2Layout.setBackgroundResource(R.drawable.shape_green_border_bg);
                tab2Text.setSelected(true);
                partnerAdapter.updateData(type,rows);
                loadRatioData();
                wrapperAdapter.notifyDataSetChanged();
                break;
            case R.id.tab3_layout:
                type = 3;
                tab3Layout.setBackgroundResource(R.drawable.shape_green_border_bg);
                tab3Text.setSelected(true);
                partnerAdapter.updateData(type,rows);
                loadRatioData();
                wrapperAdapter.notifyDataSetChanged();
                break;
        }
    }


    /**
     * Uses the same pattern the week helpers parse, so its result can be passed straight to them.
     */
    private  String today(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");

        Date today = new Date(System.currentTimeMillis());
        return sdf.format(today);
    }

    /**
     * 获取指定日期上一周的周一
     *
     * @param strDate 指定日期
     * @return 指定日期上一周的周一
     */
    public static String getWeekMonday(String strDate) {
        // If parsing fails, date stays null and cal.setTime throws.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        Date date = null;
        try {
            date = sdf.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // set(DAY_OF_WEEK) moves within the Calendar's current week, whose first day depends on
        // the locale. With a Sunday-first week, moving a Sunday back to Saturday keeps it in the
        // Monday-to-Sunday week it ends.
        if (Calendar.SUNDAY == cal.get(Calendar.DAY_OF_WEEK)) {
            cal.add(Calendar.DATE, -1);
        }
        cal.add(Calendar.DATE, -7);
        // For example, a Wednesday input goes back 7 days to the previous Wednesday, then to the
        // Monday two days before it.
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return "" + sdf.format(cal.getTime());
    }

    /**
     * 获取指定日期上一周的周日
     *
     * @param strDate 指定日期
     * @return 指定日期上一周的周日
     */
    public static String getWeekSunday(String strDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        Date date = null;
        try {
            date = sdf.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        if (Calendar.SUNDAY == cal.get(Calendar.DAY_OF_WEEK)) {
            cal.add(Calendar.DATE, -1);
        }
        // There is no 7-day step here. With a Sunday-first week, a Wednesday input gives the
        // Sunday three days earlier, the end of the previous Monday-to-Sunday week.
        cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        return "" + sdf.format(cal.getTime());
    }

    public static String getDateDaysAgo(int numDays) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        Date currentDate = new Date();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);

        // Calendar is lenient by default, so a day before the 1st rolls into the previous month.
        // For example, the 1st with numDays 2 gives the second-to-last day of the prior month.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - numDays);
        Date previousDate = null;
        try {
            // Parsing the formatted string back yields a date at midnight, and formatting it again
            // gives the same day string.
            previousDate = sdf.parse(sdf.format(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return sdf.format(previousDate);
    }

    private void loadRatioData(){
       // The cookie saved in SpUtils is sent as a header, and StringConvert returns the raw body
       // so Gson can parse it below.
       GetRequest<String> getRequest = OkGo.<String>get(ApiUrls.TOOL_RATIO).headers("cookie", SpUtils.getString("cookie")).converter(new StringConvert());
       Observable<Response<String>> observable = getRequest.adapt(new ObservableResponse<String>());
        // The request runs on the io scheduler and results are delivered on the main thread, so
        // the views can be changed in onNext.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                       showProgress();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so that clearDisposables in onDestroy covers this request.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        onRequestSuccess(response);

                        Logger.debug("个人分析-机具活跃率"+response.body());
                        ToolRatio ratio = new Gson().fromJson(response.body(),ToolRatio.class);
                        // Only code 1 counts as success; any other code shows the server message
                        // and keeps the previous strip.
                        if (ratio.getCode() == 1){
                            rateData = ratio.getData();
                            // The adapter is created with the type current when the response
                            // arrives.
                            rateAdapter = new RatioAdapter(rateData, type);
                            rateRecycler.setAdapter(rateAdapter);
                        }else{
                            showToast(ratio.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissProgress();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestError(null);
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                    }
                });
    }


    /**
     * 获取指定日期上一周之前的周日
     */
    public static String getPreviousWeekSunday(String strDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        Date date = null;
        try {
            date = sdf.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        if (Calendar.SUNDAY == cal.get(Calendar.DAY_OF_WEEK)) {
            cal.add(Calendar.DATE, -1);
        }

        // This is getWeekSunday plus a 7-day step back, so its result is the Sunday one week
        // before getWeekSunday's for the same input.
        cal.add(Calendar.DATE, -7);

        cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

        return "" + sdf.format(cal.getTime());
    }

    /**
     * Optional filters are sent only when set. liveNum must be at least 0; liveType and
     * machineType must be above 0; sortType must differ from -1. For example, after a filter
     * returning liveType 2 and the rest at -1, the body holds liveType but not liveNum,
     * machineType or sortType.
     */
    private void loadPartnerList(int page){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("copartnerId",copartnerId);
        jsonObject.put("copartnerType",copartnerType);
        if (liveNum >=0) {
            jsonObject.put("liveNum", liveNum);
        }
        if (liveType > 0) {
            jsonObject.put("liveType", liveType);
        }


        if (machineType > 0) {
            jsonObject.put("machineType", machineType);
        }
        jsonObject.put("type", type);
        if (sortType != -1) {
            jsonObject.put("sortType", sortType);
        }

        jsonObject.put("pageNum", page);
        // The page size of 20 matches the count passed to refreshComplete.
        jsonObject.put("pageSize", 20);
        PostRequest<String> postRequest = OkGo.<String>post(ApiUrls.PARTNER_ANALYSIS_LIST).upJson(jsonObject.toJSONString()).headers("cookie", SpUtils.getString("cookie")).converter(new StringConvert());
        Observable<Response<String>> observable = postRequest.adapt(new ObservableResponse<String>());

        observable.subscribeOn(Schedulers.io())//请求在IO线程中执行
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                       showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更新UI
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        onRequestSuccess(response);
                        Logger.printLong("服务商分析列表返回", response.body());
                        FenXiList fenXiList = new Gson().fromJson(response.body(), FenXiList.class);
                        if (fenXiList.getCode() == 1){
                            // The first page clears the adapter and the counter, so a refresh or
                            // new filter replaces the list instead of appending to it.
                            if (page == 1) {
                                partnerAdapter.clear();
                                wrapperAdapter.notifyDataSetChanged();
                                loadedCount = 0;
                            }
                            total = fenXiList.getData().getTotal();

                            // rows is overwritten with this page only; appendRows then adds it to
                            // the adapter and to loadedCount.
                            rows = fenXiList.getData().getRows();
                            appendRows(rows);
                            // Visibility depends on the server total, not on how many rows are in
                            // the adapter.
                            emptyView.setVisibility(total == 0 ? View.VISIBLE: View.GONE);
                        }else{
                            showToastAsync(fenXiList.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissProgress();
                        recyclerView.setPullRefreshEnabled(true);
                        // Rolls back only if no newer page was requested meanwhile. For example,
                        // if page 3 fails while pageNum is 3, pageNum returns to 2 so the next
                        // load-more asks for page 3 again.
                        if (page > 1 && page == pageNum) {
                            pageNum = page - 1;
                        }
                        // Ends the refresh or load-more indicator even on failure, so the list can
                        // be pulled again.
                        recyclerView.refreshComplete(20);
                        showToastAsync("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestError(null);
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                        //结束刷新状态，每页20条
                        recyclerView.refreshComplete(20);
                    }
                });
    }

    /**
     * loadedCount counts items appended since the last reset to 0 on page 1 or refresh.
     */
    private void appendRows(List<FenXiList.DataDTO.RowsDTO> rowsDTOS){
        partnerAdapter.addAll(rowsDTOS);
        loadedCount += rowsDTOS.size();
    }


    private void showRateDialog(int type){
        // A new dialog is built on each call. It cannot be cancelled, so only the ok button closes
        // it.
        ruleDialog = new Dialog(getActivity(), R.style.DialogStyle);
        View view = View.inflate(getActivity(), R.layout.dialog_active_rule, null);
        // 设置布局
        ruleDialog.setContentView(view);
        ruleDialog.setCancelable(false);
        Window window = ruleDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ruleDialog.show();

        TextView  contentText = view.findViewById(R.id.text_content);
        if (type == 1){
            // The highlight offsets assume fixed lengths: "活跃率=截止" is 6 chars and a "yyyy年MM月dd日"
            // date is 11, so the first date spans 6 to 17. Six more chars put the second date at
            // 23 to 34, and twelve more put the third at 46 to 57.
            SpannableStringBuilder builder1 = new SpannableStringBuilder("活跃率=截止"+getDateDaysAgo(2)+"已激活机具在" + getDateDaysAgo(1) + "产生过交易的机具数/截止"+getDateDaysAgo(2)+"已激活机具。");
            builder1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green)), 6, 17, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green)), 23, 34, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green)), 46, 57, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            contentText.setText(builder1);
        }else if (type == 2){
            // The window runs from getWeekMonday to getWeekSunday, joined by "至", which is 11 + 1
            // + 11 = 23 chars, spanning 23 to 46. The cutoff date then spans 58 to 69.
            SpannableStringBuilder builder2 = new SpannableStringBuilder("活跃率=截止"+getPreviousWeekSunday(today())+"已激活机具在" + getWeekMonday(today()) + "至" + getWeekSunday(today()) + "产生过交易的机具数/截止"+getPreviousWeekSunday(today())+"已激活机具。");
            builder2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green)), 6, 17, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green)), 23, 46, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green)), 58, 69, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            contentText.setText(builder2);
        } else if (type == 3) {
            // A "yyyy年MM月" month is 8 chars, so the spans are 6 to 14, 20 to 28 and 40 to 48.
            SpannableStringBuilder builder3 = new SpannableStringBuilder("活跃率=截止"+getMonthsAgo(2)+"已激活机具在" + getMonthsAgo(1) + "产生过交易的机具数/截止"+getMonthsAgo(2)+"已激活机具。");
            builder3.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green)), 6, 14, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder3.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green)), 20, 28, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder3.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green)), 40, 48, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            contentText.setText(builder3);
        }

        TextView sureText = view.findViewById(R.id.tv_ok);
        sureText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ruleDialog.dismiss();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent keeps every current filter.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 101:
              // The -1 defaults are the same "not set" values that loadPartnerList checks before
              // sending each filter.
              liveType = data.getIntExtra("activationRate",-1);
              machineType = data.getIntExtra("machineType",-1);
              liveNum = data.getDoubleExtra("variableValue",-1);
              sortType = data.getIntExtra("sortRule",-1);
              copartnerId = data.getStringExtra("owerid");
              partnerName = data.getStringExtra("partnerName");
              partnerNumber = data.getStringExtra("partnerNumber");

              if(TextUtils.isEmpty(copartnerId)&& machineType ==-1){
                  copartnerType =1;
              }else {
                  copartnerType = 0;
              }
              // Asks the list to refresh so the new filter values are used for page 1.
              recyclerView.refresh();

              break;
            default:
                break;
        }
    }

    public String getMonthsAgo(int monthsAgo) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Only year and month are formatted, so day clamping by add does not matter. For example,
        // January minus 1 gives December of the previous year.
        calendar.add(Calendar.MONTH, -monthsAgo);
        return sdf.format(calendar.getTime());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the addDisposable calls in both request observers.
        clearDisposables();

    }
}
