/*
 * Shows a paged list of trading allowances with a header of summary totals, filtered by date
 * range, serial code, settlement and credit status, machine types and pay types. initData seeds
 * the default filters and today's date range, builds the title bar and list, then starts a
 * refresh. Each refresh clears the list and sends two POST requests built from the same filter
 * fields: one for the first page of rows and one for the summary. Load-more asks for the next page
 * while fewer rows are loaded than the server's total. The filter button opens a screening
 * activity, and its result replaces the filters and refreshes again.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvetor.zhongfuwallet.R;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.adapter.AllowanceAdapter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.dto.AllowancesDTO;
import com.obvetor.zhongfuwallet.dto.AllowancestatisticalDTO;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.DateUtils;
import com.obvetor.zhongfuwallet.util.MoneyUtils;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;


import java.util.ArrayList;
import java.util.List;

/**
 *交易津贴
 *
 */

public class TradingallowancesActivity extends BaseActivity {


    /**
     * Summary views in the list's header view, not in the activity layout; loadStatistics fills
     * them.
     */
    TextView totalProfitTv, summaryTitleTv, creditedProfitTv, pendingProfitTv;

    /**
     * Shown only when the latest successful list response reports a total of zero.
     */
    private LinearLayout emptyLayout;


    private LRecyclerView recyclerView = null;
    private AllowanceAdapter adapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;


    /**
     * Rows appended since the last refresh; load-more compares it with total to decide whether
     * another page exists.
     */
    private int loadedCount = 0;
    /**
     * Row count reported by the server in the latest successful list response.
     */
    private int total;
    /**
     * Page most recently requested: reset to 1 on refresh, and stepped back by one when a later
     * page fails.
     */
    private int pageNum = 1;
    /**
     * 99 is also the fallback for creditStatus and monthSettleStatus when they are read back from
     * the screening result.
     */
    int creditStatus = 99;//入账状态
    int tradeStatus = 0;//交易状态
    int monthSettleStatus = 99;//月结状态
    int pageSize = 20;
    int transStatus = 99;//交易状态
    int profitType = 2;//津贴类型
    String snCode = "";
    String transTime = "";

    /**
     * Date filter bounds as "date time" strings; loadStatistics splits them on the space to
     * compare dates.
     */
    String startTime, endTime;
    /**
     * True while the range is the default, midnight today until now; the screening screen then
     * gets blank dates instead of these bounds.
     */
    private boolean isDefaultDateRange;

    //交易类型
    ArrayList<String> payTypes = new ArrayList<>();
    //机具类型
    ArrayList<String> machineTypes = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return 2131427481;
    }

    @Override
    protected void initAfterLayout() {

    }

    @Override
    protected void initData() {
        // Cleared before seeding so each list is sent with just its default entry until a
        // screening result replaces it.
        machineTypes.clear();
        payTypes.clear();

        machineTypes.add("0");
        payTypes.add("99");

        // Must run before the first refresh, which reads startTime and endTime for both request
        // bodies and for the summary title.
        initDefaultDateRange();

        emptyLayout = findViewById(R.id.empty_layout);
        TitlebarView titlebarView = findViewById(R.id.title);

        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(2131558414);
        titlebarView.setBackgroundResource(com.luck.picture.lib.R.color.white);
        titlebarView.setTitle("交易津贴");
        titlebarView.setRightText("筛选");
        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // Passes the current filters so the screening screen can show them; the result
                // returns to onActivityResult under request code 101.
                Intent yestIntent = new Intent(activity, ScreeningTradingActivity.class);
                yestIntent.putExtra("title", "交易津贴筛选");
                yestIntent.putExtra("timerType", 3);
                yestIntent.putExtra("startTransTime", isDefaultDateRange ? "" : startTime);
                yestIntent.putExtra("endTransTime", isDefaultDateRange ? "" : endTime);
                yestIntent.putExtra("monthSettleStatus", monthSettleStatus);
                yestIntent.putExtra("creditStatus", creditStatus);
                yestIntent.putExtra("snCode", snCode);
                yestIntent.putStringArrayListExtra("tradingtype", payTypes);
                yestIntent.putStringArrayListExtra("jtools", machineTypes);
                startActivityForResult(yestIntent, 101);
            }
        });

        recyclerView = (LRecyclerView) findViewById(R.id.list);
        adapter = new AllowanceAdapter(this);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        com.github.jdsjlzx.ItemDecoration.DividerDecoration divider = new com.github.jdsjlzx.ItemDecoration.DividerDecoration.Builder(this).setHeight(2131099744).setPadding(2131099745).setColorResource(2131034537)
                .build();
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(23);//设置下拉刷新Progress的样式
        recyclerView.setArrowImageView(2131165402);
        recyclerView.setLoadingMoreProgressStyle(22);
        // Inflated against the content view for its layout params but not attached; addHeaderView
        // places it above the rows.
        View view = LayoutInflater.from(this).inflate(2131427720, ((ViewGroup) findViewById(android.R.id.content)), false);
        totalProfitTv = view.findViewById(R.id.total_profit_tv);
        summaryTitleTv = view.findViewById(R.id.time);
        // Default-range title; loadStatistics replaces it after each successful summary response.
        summaryTitleTv.setText("交易津贴汇总(今天)");
        creditedProfitTv = view.findViewById(R.id.credited_profit_tv);
        pendingProfitTv = view.findViewById(R.id.pending_profit_tv);

        wrapperAdapter.addHeaderView(view);

        recyclerView.setOnRefreshListener(new com.github.jdsjlzx.interfaces.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The no-more flag, rows and paging counters are reset before requesting, so a new
                // filter set starts from page 1 with an empty adapter.
                recyclerView.setNoMore(false);
                adapter.clear();
                wrapperAdapter.notifyDataSetChanged();
                loadedCount = 0;
                pageNum = 1;
                loadTradingList(pageNum);
                loadStatistics();

            }
        });


        //设置是否支持加载更多
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new com.github.jdsjlzx.interfaces.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example with total 45 and pageSize 20: pages 2 and 3 are fetched while
                // loadedCount is 20, then 40; after page 3 it is 45, so the next call marks no
                // more.
                if (loadedCount < total) {
                    pageNum = pageNum + 1;
                    loadTradingList(pageNum);
                } else {
                    recyclerView.setNoMore(true);
                }

            }
        });


        recyclerView.setHeaderViewColor(com.melneria.agentlibrary.R.color.colorAccent, 2131034270, 2131034564);//设置头部加载颜色
        recyclerView.setFooterViewColor(com.melneria.agentlibrary.R.color.colorAccent, 2131034270, android.R.color.white);//设置底部加载颜色
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");//设置底部提示文字
        // Runs the same reset-and-load path as a pull-down, so the first page and the summary load
        // when the screen opens.
        recyclerView.refresh();//加载网络
    }

    /**
     * Sets the range to today 00:00:00 through the current time and flags it as the default.
     */
    private void initDefaultDateRange() {
        isDefaultDateRange = true;
        startTime = DateUtils.formatNow("yyyy-MM-dd") + " 00:00:00";
        endTime = DateUtils.getNowDateTime();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out, keeps the current filters and list.
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            String stime = data.getStringExtra("startTransTime");
            String dtime = data.getStringExtra("endTransTime");
            // Picked dates become whole days, from 00:00:00 on the first to 23:59:59 on the last;
            // if either is blank, the default today-so-far range is restored.
            if (!TextUtils.isEmpty(stime) && !TextUtils.isEmpty(dtime)) {
                isDefaultDateRange = false;
                startTime = stime + " 00:00:00";
                endTime = dtime + " 23:59:59";
            } else {
                initDefaultDateRange();
            }
            // Filters are overwritten from the result rather than merged, then the refresh reloads
            // page 1 and the summary with them.
            snCode = data.getStringExtra("snCode");
            monthSettleStatus = data.getIntExtra("monthSettleStatus", 99);
            creditStatus = data.getIntExtra("creditStatus", 99);
            machineTypes = data.getStringArrayListExtra("jtools");
            payTypes = data.getStringArrayListExtra("tradingtype");
            recyclerView.refresh();
        }
    }

    /**
     * The pageNum parameter shadows the field; the error handler compares the two to tell whether
     * this request is still the latest page asked for.
     */
    private void loadTradingList(int pageNum) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("creditStatus", creditStatus);
        jsonObject.put("machineType", machineTypes);
        jsonObject.put("monthSettleStatus", monthSettleStatus);
        jsonObject.put("pageNum", pageNum);
        jsonObject.put("pageSize", pageSize);
        jsonObject.put("payType", payTypes);
        jsonObject.put("profitType", profitType);
        jsonObject.put("snCode", snCode);
        jsonObject.put("transTime", transTime);

        // Date bounds are sent only when both are set; startTime goes through
        // DateUtils.getTimeBefore, while endTime is sent as is.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            jsonObject.put("startTransTime", DateUtils.getTimeBefore('0', startTime));
            jsonObject.put("endTransTime", endTime);
        }
        ((Observable) OkGo.<String>post(ApiUrls.ALLOWANCE_LIST).upJson(jsonObject.toJSONString())
                .headers("cookie", SpUtils.getString("cookie")).converter(new StringConvert()).adapt(new ObservableResponse()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    // Registered so clearDisposables in onDestroy can cancel a request still in
                    // flight.
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> s) {
                        // onRequestSuccess runs on every response before parsing. The body is then
                        // parsed regardless, and only code 1 counts as success.
                        onRequestSuccess(s);
                        Logger.debug("交易津贴列表" + s.body());
                        AllowancesDTO allowancesDTO = new Gson().fromJson(s.body(), AllowancesDTO.class);
                        if (allowancesDTO.getCode() == 1) {
                            // total is refreshed on every successful page, so the load-more check
                            // uses the server's latest count.
                            total = allowancesDTO.getData().getTotal();
                            List<AllowancesDTO.DataDTO.RowsDTO> rows = allowancesDTO.getData().getRows();

                            addRows(rows);
                            // The empty view follows the server total, not the rows in this page.
                            emptyLayout.setVisibility(total == 0 ? View.VISIBLE : View.GONE);
                        } else {
                            showToast(allowancesDTO.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        // Steps back only when a later page failed and is still the current one,
                        // so the next load-more asks for that page again; a failed page 1 leaves
                        // it at 1.
                        if (pageNum > 1 && TradingallowancesActivity.this.pageNum == pageNum) {
                            TradingallowancesActivity.this.pageNum = pageNum - 1;
                        }
                        // Ends the refresh or load-more indicator and re-enables pull-down.
                        recyclerView.refreshComplete(20);
                        recyclerView.setPullRefreshEnabled(true);
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestError(null);

                    }

                    @Override
                    public void onComplete() {
                        recyclerView.refreshComplete(20);
                        recyclerView.setPullRefreshEnabled(true);
                    }
                });

    }

    /**
     * loadedCount grows by the rows actually returned, so a short last page still ends paging once
     * it reaches total.
     */
    private void addRows(List<AllowancesDTO.DataDTO.RowsDTO> rows) {
        adapter.addAll(rows);
        loadedCount += rows.size();
    }

    /**
     * Builds the same filter body as loadTradingList but reads the pageNum field, which onRefresh
     * has just set to 1; the response only updates the header.
     */
    private void loadStatistics() {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("creditStatus", creditStatus);
        jsonObject.put("machineType", machineTypes);
        jsonObject.put("monthSettleStatus", monthSettleStatus);
        jsonObject.put("pageNum", pageNum);
        jsonObject.put("pageSize", pageSize);
        jsonObject.put("payType", payTypes);
        jsonObject.put("profitType", profitType);
        jsonObject.put("snCode", snCode);
        jsonObject.put("transTime", transTime);

        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            jsonObject.put("startTransTime", DateUtils.getTimeBefore('0', startTime));
            jsonObject.put("endTransTime", endTime);
        }
        ((Observable) OkGo.<String>post(ApiUrls.ALLOWANCE_STATISTICS).upJson(jsonObject.toJSONString())
                .headers("cookie", SpUtils.getString("cookie")).converter(new StringConvert()).adapt(new ObservableResponse()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> s) {
                        onRequestSuccess(s);
                        Logger.debug("交易津贴统计" + s.body());
                        AllowancestatisticalDTO allowancesDTO = new Gson().fromJson(s.body(), AllowancestatisticalDTO.class);
                        if (allowancesDTO.getCode() == 1) {
                            totalProfitTv.setText(MoneyUtils.formatMoney(allowancesDTO.getData().getTotalAllowanceRealProfit()));

                            // The title says today only when the date parts of both bounds equal
                            // today's date; otherwise it shows the start and end dates joined with
                            // a dash.
                            if (endTime.split(" ")[0].equals(DateUtils.getNowDateTime().split(" ")[0])
                                    && startTime.split(" ")[0].equals(DateUtils.getNowDateTime().split(" ")[0]))
                                summaryTitleTv.setText("交易津贴汇总(今天)");
                            else
                                summaryTitleTv.setText("交易津贴汇总(" + startTime.split(" ")[0] + "-" + endTime.split(" ")[0] + ")");
                            // The credited and pending amounts get a yuan-sign prefix; the total
                            // above is shown without one.
                            creditedProfitTv.setText("已入账：¥" + MoneyUtils.formatMoney(allowancesDTO.getData().getCreditTotalAllowanceRealProfit()));
                            pendingProfitTv.setText("待入账：¥" + MoneyUtils.formatMoney(allowancesDTO.getData().getToBeCreditTotalAllowanceRealProfit()));

                        } else {
                            showToast(allowancesDTO.getMessage());

                        }

                    }

                    // Unlike the list request, this leaves the refresh indicator alone; the list
                    // request's callbacks end it.
                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestError(null);

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Cancels requests still running so their callbacks do not touch views of a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearDisposables();
    }
}
