/*
 * Shows a paged list of value-added rate profit-share records under a header of summary totals,
 * filtered by dates, settlement status, credit status, SN code and machine types chosen on a
 * separate filter screen. A pull-to-refresh on the LRecyclerView resets paging and sends two
 * independent POSTs: requestProfitList fetches one page of rows and requestProfitStats fetches the
 * summary figures. Load-more asks for the next page while loadedCount is below the server's total.
 * The filter screen is opened with request code 101, and its result rewrites the shared filter
 * fields and calls refresh, so each query reads the latest filter state. Both requests send the
 * stored cookie, run on the io scheduler, deliver on the main thread and register their Disposable
 * so onDestroy can clear it.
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

import com.alibaba.fastjson.JSONObject;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.adapter.TranProceedsAdapter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.dto.TranProceedsDTO;
import com.obvetor.zhongfuwallet.dto.FenRunstatisticalDTO;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.DateUtils;
import com.obvetor.zhongfuwallet.util.MoneyUtils;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.schedulers.Schedulers;

public class ValueAddedFenRunActivity extends BaseActivity {


    private LRecyclerView recyclerView = null;
    private TranProceedsAdapter adapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;
    /**
     * Rows appended since the last refresh, compared with total in onLoadMore to decide whether
     * another page exists. For example, with total 45 and pageSize 20, pages 1, 2 and 3 load
     * (20+20+5), and the next load-more sets no-more because 45 is not below 45.
     */
    private int loadedCount = 0;
    /**
     * Total record count from the data of the latest successful list reply. It is not reset on
     * refresh.
     */
    private int total;

    private LinearLayout emptyLayout;

    /**
     * Page being requested. It is reset to 1 on refresh, incremented on load-more, and stepped
     * back by one when a list request fails after page 1.
     */
    private int pageNum = 1;
    int pageSize = 20;

    /**
     * Sent only in the list request body; the stats request omits it.
     */
    int profitType = 1;
    int tradeStatus = 99;
    // 入账状态
    int creditStatus = 99;
    // 分润状态

    int profitStatus = 0;
    // 结算状态
    int monthSettleStatus = 99;


    /**
     * Filter dates as "yyyy-MM-dd 23:00:00" strings. Both get the same time suffix whether they
     * come from setDefaultDates or from the filter screen.
     */
    String startDate, endDate;
    /**
     * Start time actually sent to the server, recomputed from startDate by prepareDates before
     * each request.
     */
    private String queryStartTime;
    TextView totalProfitView, titleView, creditProfitView, pendingCreditProfitView;
    String snCode = "";
    String keyword = "";

    /**
     * Filter lists handed to the filter screen and replaced by its result. initData seeds them
     * with "0" and "99", and machineTypes is sent as the machineType array.
     */
    ArrayList<String> machineTypes = new ArrayList<>();
    ArrayList<String> tradingTypes = new ArrayList<>();
    /**
     * True while the dates are today's defaults. The filter button then sends empty dates, so the
     * filter screen receives no explicit range.
     */
    private boolean isDefaultDate;

    @Override
    protected int getLayoutId() {
        return 2131427481;
    }

    /**
     * 处理从筛选页面返回的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only the filter screen's result; 101 matches the request code used in
        // onRightClick.
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {

            startDate = data.getStringExtra("startTransTime");
            endDate = data.getStringExtra("endTransTime");
            // If either date is missing, both fall back to today's defaults rather than keeping a
            // half-open range.
            if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
                isDefaultDate = true;
                startDate = "";
                endDate = "";
                setDefaultDates();
            } else {
                isDefaultDate = false;
                // Picked dates get the same fixed suffix as the defaults, so prepareDates and the
                // title check in requestProfitStats see one format.
                startDate = startDate + " 23:00:00";
                endDate = endDate + " 23:00:00";
            }
            snCode = data.getStringExtra("snCode");
            monthSettleStatus = data.getIntExtra("monthSettleStatus", 99);
            creditStatus = data.getIntExtra("creditStatus", 99);
            machineTypes = data.getStringArrayListExtra("jtools");
            tradingTypes = data.getStringArrayListExtra("tradingtype");
            // refresh fires the OnRefreshListener, which clears the list and reloads page 1 and
            // the summary with the new filters.
            recyclerView.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the request subscriptions registered through addDisposable in both observers.
        clearDisposables();
    }

    @Override
    protected void initData() {

        // Defaults before the first load are machine type "0", trading type "99" and today's
        // dates.
        machineTypes.clear();
        tradingTypes.clear();
        machineTypes.add("0");
        tradingTypes.add("99");
        setDefaultDates();

        emptyLayout = findViewById(R.id.empty_book_layout);

        TitlebarView titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(2131558414);
        titlebarView.setBackgroundResource(com.luck.picture.lib.R.color.white);
        titlebarView.setTitle("费率增值分润");
        titlebarView.setRightText("筛选");
        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                Intent intent = new Intent(activity, ScreeningTradingActivity.class);
                intent.putExtra("title", "费率增值分润筛选");
                intent.putExtra("timerType", 2);
                // Current filter values are passed so the filter screen can start from them;
                // default dates go as empty strings.
                intent.putExtra("startTransTime", isDefaultDate ? "" : startDate);
                intent.putExtra("endTransTime", isDefaultDate ? "" : endDate);
                intent.putExtra("monthSettleStatus", monthSettleStatus);
                intent.putExtra("creditStatus", creditStatus);
                intent.putExtra("snCode", snCode);
                intent.putStringArrayListExtra("tradingtype", tradingTypes);
                intent.putStringArrayListExtra("jtools",
                        machineTypes);
                startActivityForResult(intent, 101);
            }
        });
        recyclerView = this.findViewById(R.id.list);

        adapter = new TranProceedsAdapter(this);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(2131165402);
        recyclerView.setLoadingMoreProgressStyle(22);
        // The header is inflated against the content view only for its layout params, not attached
        // there. It is then added to the wrapper adapter as the list header holding the summary
        // fields.
        View view = LayoutInflater.from(this).inflate(2131427721, (ViewGroup) findViewById(android.R.id.content), false);

        totalProfitView = view.findViewById(R.id.profit);
        titleView = view.findViewById(R.id.time);
        titleView.setText("增值费率分润汇总(今天)");
        creditProfitView = view.findViewById(R.id.credit_profit);
        pendingCreditProfitView = view.findViewById(R.id.pending_credit_profit);
        wrapperAdapter.addHeaderView(view);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts paging over: the no-more flag, adapter rows, loadedCount and
                // pageNum are reset before page 1 and the summary are requested again.
                recyclerView.setNoMore(false);
                adapter.clear();
                wrapperAdapter.notifyDataSetChanged();
                loadedCount = 0;
                pageNum = 1;
                requestProfitList(pageNum);
                requestProfitStats();
            }
        });
        recyclerView.setLoadMoreEnabled(true);

        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (loadedCount < total) {
                    pageNum++;
                    requestProfitList(pageNum);
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });

        recyclerView
                .setHeaderViewColor(com.melneria.agentlibrary.R.color.colorAccent, 2131034270,
                        2131034564);
        recyclerView.setFooterViewColor(
                com.melneria.agentlibrary.R.color.colorAccent, 2131034270,
                android.R.color.transparent);
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的",
                "网络不给力啊，点击再试一次吧");
        // Starts the first load through the refresh listener set above.
        recyclerView.refresh();

    }

    /**
     * Sets both dates to today with the 23:00:00 suffix and marks them as defaults.
     */
    private void setDefaultDates() {
        isDefaultDate = true;
        startDate = DateUtils.formatNow("yyyy-MM-dd") + " 23:00:00";
        endDate = DateUtils.formatNow("yyyy-MM-dd") + " 23:00:00";
    }

    /**
     * Appends a page and adds its size to loadedCount, which drives the load-more check.
     */
    private void addRows(List<TranProceedsDTO.DataDTO.RowsDTO> rows) {
        adapter.addAll(rows);
        loadedCount += rows.size();
    }

    private void requestProfitList(int page) {
        // prepareDates runs first so queryStartTime reflects the current startDate.
        prepareDates();
        JSONObject obj = new JSONObject();
        obj.put("creditStatus", creditStatus);
        obj.put("machineType", machineTypes);
        obj.put("monthSettleStatus", monthSettleStatus);
        obj.put("pageNum", page);
        obj.put("pageSize", pageSize);
        obj.put("profitType", profitType);
        obj.put("snCode", snCode);
        // With both a start and an end time, the range is sent as startTransTime and endTransTime.
        // If either is empty, the body carries transTime 0 instead.
        if (TextUtils.isEmpty(queryStartTime) || TextUtils.isEmpty(endDate)) {
            obj.put("transTime", 0);
        } else {
            obj.put("startTransTime", queryStartTime);
            obj.put("endTransTime", endDate);
        }
        // The reply is converted to a plain String and parsed with Gson in onNext.
        OkGo.<String>post(ApiUrls.VALUE_ADDED_PROFIT_LIST)
                .upJson(obj.toJSONString())
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Observer<Response<String>>() {


                            @Override
                            public void onSubscribe(Disposable d) {
                                // Registers the subscription so clearDisposables in onDestroy can
                                // dispose it.
                                addDisposable(d);
                            }

                            @Override
                            public void onNext(Response<String> response) {
                                // Every reply is passed to onRequestSuccess before parsing; the body
                                // is then parsed regardless.
                                onRequestSuccess(response);
                                Logger.debug("增值分润列表" + (String) response.body());
                                TranProceedsDTO dto = new Gson().fromJson(response.body(), TranProceedsDTO.class);
                                // Code 1 is treated as success: total and rows come from data, and
                                // the empty view shows only when total is 0. Any other code shows
                                // the server message.
                                if (dto.getCode() == 1) {
                                    total = dto.getData().getTotal();
                                    List<TranProceedsDTO.DataDTO.RowsDTO> rows = dto.getData().getRows();
                                    addRows(rows);
                                    emptyLayout.setVisibility(total == 0 ? View.VISIBLE : View.GONE);
                                } else {
                                    showToast(dto.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                // Undoes the increment from onLoadMore so the next load-more asks
                                // for the same page again; page 1 is never decremented.
                                if (pageNum > 1) {
                                    pageNum--;
                                }
                                // Ends the refresh or load-more indicator and re-enables
                                // pull-to-refresh on failure, as onComplete does on success.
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
                        }
                );
    }

    private void prepareDates() {
        // queryStartTime is derived from startDate through DateUtils.getTimeBefore. An empty
        // startDate is copied through unchanged, which makes both requests send transTime 0.
        if (!TextUtils.isEmpty(startDate))
            queryStartTime = DateUtils.getTimeBefore('5', startDate);
        else {
            queryStartTime = startDate;
        }
    }

    /**
     * Requests summary totals with the same filters as the list. It runs alongside
     * requestProfitList on each refresh but not on load-more.
     */
    private void requestProfitStats() {
        prepareDates();
        JSONObject obj = new JSONObject();
        obj.put("creditStatus", creditStatus);
        obj.put("machineType", machineTypes);
        obj.put("monthSettleStatus", monthSettleStatus);
        obj.put("pageNum", pageNum);
        obj.put("pageSize", pageSize);
        obj.put("snCode", snCode);
        if (TextUtils.isEmpty(queryStartTime) || TextUtils.isEmpty(endDate)) {
            obj.put("transTime", 0);
        } else {
            obj.put("startTransTime", queryStartTime);
            obj.put("endTransTime", endDate);
        }
        OkGo.<String>post(ApiUrls.VALUE_ADDED_PROFIT_STATS)
                .upJson(obj.toJSONString())
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Observer<Response<String>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                addDisposable(d);
                            }

                            @Override
                            public void onNext(Response<String> response) {
                                onRequestSuccess(response);
                                Logger.debug("增值分润统计" + (String) response.body());
                                FenRunstatisticalDTO dto = new Gson().fromJson(response.body(), FenRunstatisticalDTO.class);

                                if (dto.getCode() == 1) {
                                    totalProfitView.setText(MoneyUtils.format(dto.getData().getTotalRealProfit()));
                                    // The header reads today only when the date parts of both
                                    // startDate and endDate equal today's date. Otherwise it shows
                                    // the two date parts joined by a hyphen, taken from startDate
                                    // rather than the shifted queryStartTime.
                                    if ((endDate.split(" ")[0]).equals(DateUtils.getNowDateTime().split(" ")[0]) && (startDate.split(" ")[0]).equals(DateUtils.getNowDateTime().split(" ")[0])) {
                                        titleView.setText("增值费率分润汇总(今天)");
                                    } else {
                                        titleView.setText("增值费率分润汇总(" + startDate.split(" ")[0] + "-" + endDate.split(" ")[0] + ")");
                                    }
                                    // Credited and to-be-credited totals fill the other two header
                                    // fields.
                                    creditProfitView.setText(MoneyUtils.format(dto.getData().getCreditTotalRealProfit()));
                                    pendingCreditProfitView.setText(MoneyUtils.format(dto.getData().getToBeCreditTotalRealProfit()));
                                } else {
                                    showToast(dto.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                // A stats failure only shows a toast; unlike the list request, it
                                // leaves the refresh indicator alone.
                                showToast("您当前的网络状况不佳,请检查网络或者重试");
                                onRequestError(null);
                            }

                            @Override
                            public void onComplete() {

                            }
                        }
                );
    }
}
