/*
 * Shows a paged list of frozen cashback records under a summary header, both loaded for one shared
 * set of filters. initData builds the title bar, list and header, then starts a refresh. Each
 * refresh clears the list, resets paging, and sends requestRecords for page 1 and
 * requestStatistics at the same time. The filter fields start as today's whole-day transaction
 * range. When the filter screen returns through onActivityResult, they are replaced and the list
 * refreshes again. Scrolling to the bottom calls loadMore, which asks for the next page until
 * loadedCount reaches the server's total.
 */
package com.obvetor.zhongfuwallet.activity.earnings;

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
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.obvetor.zhongfuwallet.activity.earnings.model.GDataReboteNewModel;
import com.obvetor.zhongfuwallet.activity.earnings.model.GFreezecashStatisticsModel;
import com.obvetor.zhongfuwallet.adapter.RebateListAdapter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.common.mvp.ActivityNavigator;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.DateUtils;
import com.obvetor.zhongfuwallet.util.MoneyUtils;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FreezecashBackNewActivity extends BaseActivity {


    private LinearLayout emptyView;
    private LRecyclerView listView = null;
    private RebateListAdapter rebateAdapter = null;
    private LRecyclerViewAdapter listAdapter = null;
    /**
     * Counts the rows appended since the last refresh; loadMore compares it with totalRecords to
     * decide whether another page exists.
     */
    private int loadedCount = 0;
    /**
     * The total the server reports for the current filters; every successful list response
     * overwrites it.
     */
    private int totalRecords;
    /**
     * The last page requested: reset to 1 on refresh, raised before each load-more request, and
     * stepped back when a later page fails.
     */
    private int pageNum = 1;
    TextView summaryTitleView;
    TextView totalProfitView;
    TextView totalCountView;
    TextView creditProfitView;
    TextView toBeCreditProfitView;
    int offset = 0;
    /**
     * Starts as the single entry "0" and is sent as the machineType array by both requests; the
     * filter screen's result replaces the whole list.
     */
    ArrayList<String> machineTypes = new ArrayList<>();
    private boolean isToday;
    /**
     * -1 means no credit status filter, and the key is then left out of both requests.
     */
    int creditStatus =-1;
    String snCode;
    String merInfo;
    int pageSize =20;
    /**
     * The transaction range as "yyyy-MM-dd HH:mm:ss" strings; unlike the optional filters it is
     * always sent.
     */
    String transStartTime;
    String transEndTime;
    String creditStartTime;
    String creditEndTime;
    ArrayList<String> tradingTypes = new ArrayList<>();
    String proceedsTemplateId;
    String proceedsTemplateName;

    @Override
    protected int getLayoutId() {
        return 2131427394;
    }

    @Override
    protected void initData() {
        // Clearing before adding makes the first request go out with exactly one machine type,
        // "0".
        machineTypes.clear();
        tradingTypes.clear();
        machineTypes.add("0");
        // Must run before the refresh at the end of this method, because both requests send the
        // range unconditionally and the statistics callback splits it.
        initDefaultTime();
        emptyView = (LinearLayout) findViewById(R.id.empty_view);
        TitlebarView titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(2131558414);
        titlebarView.setBackgroundResource(com.luck.picture.lib.R.color.white);
        titlebarView.setTitle("冻结返现");
        titlebarView.setRightText("筛选");
        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // Passes every current filter so the filter screen opens prefilled; 101 is the
                // request code onActivityResult checks for.
                Intent intent = new Intent(activity, ScreeningFreeCashBackActivity.class);
                intent.putExtra("isToDay",true);
                intent.putExtra("creditStatus",creditStatus);
                intent.putExtra("transStartTime",transStartTime);
                intent.putExtra("transEndTime",transEndTime);
                intent.putExtra("creditStartTime",creditStartTime);
                intent.putExtra("creditEndTime",creditEndTime);
                intent.putExtra("snCode",snCode);
                intent.putStringArrayListExtra("tradingtype",tradingTypes);
                intent.putStringArrayListExtra("jtools",machineTypes);
                intent.putExtra("merInfo",merInfo);
                intent.putExtra("proceedsTemplateId",proceedsTemplateId);
                intent.putExtra("proceedsTemplateName",proceedsTemplateName);



                startActivityForResult(intent, 101);
            }
        });
        listView = (LRecyclerView) findViewById(R.id.list_recyclerview);
        rebateAdapter = new RebateListAdapter(this);
        listAdapter = new LRecyclerViewAdapter(rebateAdapter);
        listView.setAdapter(listAdapter);
        com.github.jdsjlzx.ItemDecoration.DividerDecoration dividerDecoration = new com.github.jdsjlzx.ItemDecoration.DividerDecoration.Builder(this)
                .setHeight(2131099744)
                .setPadding(2131099745)
                .setColorResource(2131034537)
                .build();
        listView.addItemDecoration(dividerDecoration);
        listView.setLayoutManager(new LinearLayoutManager(this));
        //设置下拉刷新Progress的样式
        listView.setRefreshProgressStyle(23);
        listView.setArrowImageView(2131165402);
        //设置加载更多Progress的样式
        listView.setLoadingMoreProgressStyle(22);
        //头部数据
        View headerView = LayoutInflater.from(this).inflate(2131427695, (ViewGroup) findViewById(android.R.id.content), false);
         summaryTitleView = headerView.findViewById(R.id.time);
        summaryTitleView.setText("冻结返现汇总(今天)");
        totalProfitView = (TextView) headerView.findViewById(R.id.totalAmount);
        totalCountView = headerView.findViewById(R.id.totalcount);
        creditProfitView = headerView.findViewById(R.id.creditAmount);
        toBeCreditProfitView = headerView.findViewById(R.id.tobeCreditAmount);
        listAdapter.addHeaderView(headerView);
        // Pull-to-refresh and the refresh() call below both lead to refreshData, so the first load
        // takes the same path as a manual pull.
        listView.setOnRefreshListener(() -> refreshData());
        listView.setLoadMoreEnabled(true);
        listView.setOnLoadMoreListener(() -> loadMore());
        //点击事件
        rebateAdapter.setRecyclerViewOnItemClickListener((itemView, position) -> onItemClick(itemView, position));
        //设置下拉刷新箭头的颜色
        listView.setHeaderViewColor(com.melneria.agentlibrary.R.color.colorAccent, 2131034270, 2131034564);
        //设置上拉刷新箭头的颜色
        listView.setFooterViewColor(com.melneria.agentlibrary.R.color.colorAccent, 2131034270, android.R.color.transparent);
        //设置底部加载文字
        listView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        listView.refresh();
    }

    /**
     * Adds one page of rows to the adapter and advances loadedCount by that page's row count.
     */
    private void appendRows(List<GDataReboteNewModel.DataDTO.RowsDTO> rows) {
        rebateAdapter.addAll(rows);
        loadedCount += rows.size();
    }

    /**
     * The parameter shadows the field, so the callbacks can tell which page this response belongs
     * to even if the field has changed since.
     */
    private void requestRecords(int pageNum) {

        // Sorting sends the machine types in ascending string order; requestStatistics sorts the
        // same list the same way.
        Collections.sort(machineTypes);
        JSONObject paramJSON = new JSONObject();
        // Optional filters are added only when set; TextUtils.isEmpty treats null and "" alike, so
        // a cleared field drops the key instead of sending an empty value.
        if(creditStatus!=-1)paramJSON.put("creditStatus", creditStatus);
        if(!TextUtils.isEmpty(merInfo))paramJSON.put("merInfo", merInfo);
        if(!TextUtils.isEmpty(proceedsTemplateId))paramJSON.put("proceedsTemplateId", proceedsTemplateId);
        paramJSON.put("machineType", machineTypes);
        paramJSON.put("pageNum", pageNum);
        paramJSON.put("pageSize", pageSize);
        if(!TextUtils.isEmpty(snCode))paramJSON.put("snCode", snCode);
        if(!TextUtils.isEmpty(creditStartTime))paramJSON.put("creditStartTime", creditStartTime);
        if(!TextUtils.isEmpty(creditEndTime))paramJSON.put("creditEndTime", creditEndTime);
        paramJSON.put("transStartTime", transStartTime);
        paramJSON.put("transEndTime", transEndTime);

        // Runs the POST on the io scheduler with the stored cookie as a header and delivers the
        // callbacks on the main thread; the doOnSubscribe consumer is empty.
        OkGo.<String>post(ApiUrls.FREEZE_CASHBACK_LIST).upJson(paramJSON.toJSONString()).headers("cookie", SpUtils.getString("cookie")).converter(new StringConvert()).adapt(new ObservableResponse<String>()).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {

            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registered so that clearDisposables in onDestroy covers this request.
                addDisposable(d);
            }

            @Override
            public void onNext(Response<String> stringResponse) {
                onRequestSuccess(stringResponse);
                Logger.debug("流量费返现列表" + stringResponse.body());
                GDataReboteNewModel model = new Gson().fromJson(stringResponse.body(), GDataReboteNewModel.class);
                // Code 1 means success; any other code shows the server message and leaves the
                // list as it was.
                if (model.getCode() == 1) {

                    totalRecords = model.getData().getTotal();
                    List<GDataReboteNewModel.DataDTO.RowsDTO> rows = model.getData().getRows();
                    appendRows(rows);
                    // The empty view follows the server total, not the number of rows loaded so
                    // far.
                    emptyView.setVisibility(totalRecords == 0 ? View.VISIBLE : View.GONE);
                    totalCountView.setText("" + totalRecords);
                } else {
                    showToast(model.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Example: loadMore raised pageNum from 2 to 3 and page 3 fails, so pageNum goes
                // back to 2 and the next load-more asks for page 3 again. Nothing is rolled back
                // if a refresh has since reset the field, or if page 1 failed.
                if (pageNum > 1 && FreezecashBackNewActivity.this.pageNum == pageNum) {
                    FreezecashBackNewActivity.this.pageNum = pageNum - 1;
                }
                // Ends the refresh or load-more indicator and turns pull-to-refresh back on, so
                // the user can retry after an error.
                listView.refreshComplete(20);
                listView.setPullRefreshEnabled(true);
                showToast("您当前的网络状况不佳,请检查网络或者重试");
                onRequestError(null);
            }

            @Override
            public void onComplete() {
                listView.refreshComplete(20);
                listView.setPullRefreshEnabled(true);
            }
        });
    }

    private void requestStatistics() {

        // Uses the same filters as the list so the header totals describe the rows shown below
        // them.
        Collections.sort(machineTypes);
        JSONObject params = new JSONObject();
        if (!TextUtils.isEmpty(creditStartTime)) {
            params.put("creditStartTime", creditStartTime);
        }
        if (!TextUtils.isEmpty(creditEndTime)) {
            params.put("creditEndTime",creditEndTime);
        }
        if (creditStatus != -1) params.put("creditStatus", creditStatus);
        params.put("machineType", machineTypes);
        if (!TextUtils.isEmpty(merInfo)) {
            params.put("merInfo", merInfo);
        }
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(proceedsTemplateId)) {
            params.put("proceedsTemplateId", proceedsTemplateId);
        }
        if (!TextUtils.isEmpty(snCode)) {
            params.put("snCode", snCode);
        }
        params.put("transEndTime", transEndTime);
        params.put("transStartTime", transStartTime);
        OkGo.<String>post(ApiUrls.FREEZE_CASHBACK_STATISTICS).upJson(params.toJSONString()).headers("cookie", SpUtils.getString("cookie")).converter(new StringConvert()).adapt(new ObservableResponse<String>()).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {

            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Response<String> stringResponse) {
                onRequestSuccess(stringResponse);
                Logger.debug("流量费返现统计" + stringResponse.body());
                GFreezecashStatisticsModel model = new Gson().fromJson(stringResponse.body(), GFreezecashStatisticsModel.class);
                if (model.getCode() == 1) {

                    totalProfitView.setText(MoneyUtils.format(model.getData().getTotalActivationRealProfit()));
                    creditProfitView.setText(MoneyUtils.format(model.getData().getCreditActivationRealProfit()));
                    toBeCreditProfitView.setText(MoneyUtils.format(model.getData().getToBeCreditActivationRealProfit()));
                    // split(" ")[0] keeps only the yyyy-MM-dd part. When both ends fall on the
                    // current day, the title says today; otherwise it shows "start-end", such as a
                    // range picked from day A to day B giving "(A-B)".
                    if (transStartTime.split(" ")[0].equals(DateUtils.getNowDateTime().split(" ")[0]) && transEndTime.split(" ")[0].equals(DateUtils.getNowDateTime().split(" ")[0])) {
                        summaryTitleView.setText("冻结返现汇总(今天)");
                    } else {
                        summaryTitleView.setText("冻结返现汇总("+transStartTime.split(" ")[0]+"-"+transEndTime.split(" ")[0]+")");
                    }
                } else {
                    showToast(model.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                showToast("您当前的网络状况不佳,请检查网络或者重试");
                onRequestError(null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Builds today's whole-day range, from 00:00:00 to 23:59:59. It is used at startup and
     * whenever the filter screen returns without both dates.
     */
    private void initDefaultTime() {
        isToday = true;
        transStartTime = DateUtils.formatNow("yyyy-MM-dd") + " 00:00:00";
        transEndTime = DateUtils.formatNow("yyyy-MM-dd") + " 23:59:59";


    }

    /**
     * setNoMore(false) re-enables the load-more footer after an earlier end-of-list. The adapter
     * is cleared and notified before the counters reset, so old rows disappear at once. The
     * statistics request runs alongside the page 1 request.
     */
    private void refreshData() {
        listView.setNoMore(false);
        rebateAdapter.clear();
        listAdapter.notifyDataSetChanged();
        loadedCount = 0;
        this.pageNum = 1;
        this.requestRecords(pageNum);
        requestStatistics();

    }

    /**
     * Example: with 45 records and pages of 20, loadedCount goes 20, then 40 (pages 2 and 3 are
     * requested), then 45, which is no longer below the total and marks the list as finished.
     */
    private void loadMore() {
        if (loadedCount < totalRecords) {
            this.requestRecords(++pageNum);
        } else {
            listView.setNoMore(true);
        }
    }

    private void onItemClick(View view, int position) {
        // The position indexes rebateAdapter's item list. The row is cast to Serializable to
        // travel as the "data" extra, so a row type that does not implement it would throw
        // ClassCastException.
        ActivityNavigator.with(activity).to(FreezeCashbackDetailsActivity.class).putExtra("data", (Serializable) rebateAdapter.getItems().get(position)).start();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 101 changes the filters; backing out of the filter screen
        // keeps the current filters and list.
        if (resultCode == RESULT_OK && requestCode == 101) {
            proceedsTemplateId = data.getStringExtra("proceedsTemplateId");
            proceedsTemplateName = data.getStringExtra("proceedsTemplateName");
            merInfo = data.getStringExtra("merInfo");
            snCode = data.getStringExtra("snCode");
            creditStatus = data.getIntExtra("creditStatus",-1);
            machineTypes = data.getStringArrayListExtra("jtools");
            tradingTypes = data.getStringArrayListExtra("tradingtype");
            String startTime = data.getStringExtra("transStartTime");
            String endTime = data.getStringExtra("transEndTime");
            // The filter screen returns plain days, and the time parts are added here to cover
            // both whole days. If either day is empty, the range falls back to today.
            if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                transStartTime = startTime + " 00:00:00";
                transEndTime = endTime+ " 23:59:59";
                isToday = false;
            } else {
                initDefaultTime();
            }
            creditStartTime = data.getStringExtra("creditStartTime");
            creditEndTime = data.getStringExtra("creditEndTime");
            //调起接口刷新数据
            listView.refresh();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and releases every subscription registered through
        // addDisposable in the two request methods.
        clearDisposables();
    }
}
