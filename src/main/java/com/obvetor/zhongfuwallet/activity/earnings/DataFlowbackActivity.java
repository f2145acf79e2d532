/*
 * Shows a paged list of traffic-fee cashback rows and lets the user narrow it. The refresh
 * listener resets the paging counters and asks for page 1, and the load-more listener asks for the
 * next page until loadedCount reaches totalRecords. requestRecords builds a JSON body from the
 * filter fields, posts it with the saved cookie and appends each successful page to the adapter.
 * The title bar's right button hands the filters to ScreeningDataActivity, whose result replaces
 * them and refreshes the list from page 1.
 */
package com.obvetor.zhongfuwallet.activity.earnings;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.earnings.model.GDataReboteModel;
import com.obvetor.zhongfuwallet.activity.other.ScreeningDataActivity;
import com.obvetor.zhongfuwallet.adapter.RebateAdapter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.common.mvp.ActivityNavigator;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 流量费返现: paged list of traffic-fee cashback rows, filtered through ScreeningDataActivity; a row
 * opens DataFlowDetailsActivity.
 */
public class DataFlowbackActivity extends BaseActivity {


    private LRecyclerView listView;
    private LinearLayout emptyView;
    private TextView totalCountView;
    private RebateAdapter rebateAdapter;
    private LRecyclerViewAdapter listAdapter;
    /**
     * Page most recently asked for: the refresh listener sets it to 1, load-more pre-increments
     * it, and onError steps it back after a failed later page.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    private int loadedCount = 0;
    /**
     * Row count the server last reported; a missing total counts as 0, which also shows the empty
     * view.
     */
    private int totalRecords;

    /** 99 is "all", as ScreeningDataActivity reads it. */
    private int creditStatus = 99;
    private String merInfo;
    private String snCode;
    private String proceedsTemplateId;
    /**
     * Not sent in the request; it only goes to ScreeningDataActivity and comes back in its result.
     */
    private String proceedsTemplateName;
    private String startTransTime;
    private String endTransTime;
    private String startCashBackCreditDate;
    private String endCashBackCreditDate;
    /**
     * Sent as the machineType array on every request; initData seeds it with "0", and it never
     * becomes null because a missing result extra is replaced by an empty list.
     */
    private ArrayList<String> machineTypes = new ArrayList<>();
    private ArrayList<String> tradingTypes = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_flowback;
    }

    @Override
    protected void initData() {
        machineTypes.add("0");
        TitlebarView titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(2131558414);
        titlebarView.setBackgroundResource(com.luck.picture.lib.R.color.white);
        titlebarView.setTitle("流量费返现");
        titlebarView.setRightText("筛选");
        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                Intent intent = new Intent(activity, ScreeningDataActivity.class);
                intent.putExtra("title", "流量费返现筛选");
                intent.putExtra("creditStatus", creditStatus);
                intent.putExtra("merInfo", merInfo);
                intent.putExtra("snCode", snCode);
                intent.putExtra("proceedsTemplateId", proceedsTemplateId);
                intent.putExtra("proceedsTemplateName", proceedsTemplateName);
                intent.putExtra("startTransTime", startTransTime);
                intent.putExtra("endTransTime", endTransTime);
                intent.putExtra("startCashBackCreditDate", startCashBackCreditDate);
                intent.putExtra("endCashBackCreditDate", endCashBackCreditDate);
                intent.putStringArrayListExtra("jtools", machineTypes);
                intent.putStringArrayListExtra("tradingtype", tradingTypes);
                // Request code 101 is matched in onActivityResult together with RESULT_OK; any
                // other result leaves the filters untouched.
                startActivityForResult(intent, 101);
            }
        });
        emptyView = findViewById(R.id.empty_view);
        totalCountView = findViewById(R.id.total_count);
        listView = findViewById(R.id.list_recyclerview);
        rebateAdapter = new RebateAdapter(this);
        // Opens the detail screen with the tapped row, taken from the adapter's item list, as the
        // "data" extra.
        rebateAdapter.setRecyclerViewOnItemClickListener((view, pos) ->
                ActivityNavigator.with(activity).to(DataFlowDetailsActivity.class).putExtra("data", rebateAdapter.getItems().get(pos)).start());
        listAdapter = new LRecyclerViewAdapter(rebateAdapter);
        listView.setAdapter(listAdapter);
        listView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is cleared and loadedCount zeroed before page 1 is requested, so rows from
        // an earlier filter never mix with the new ones and load-more counts from zero.
        listView.setOnRefreshListener(() -> {
            listView.setNoMore(false);
            rebateAdapter.clear();
            listAdapter.notifyDataSetChanged();
            loadedCount = 0;
            pageNum = 1;
            requestRecords(pageNum);
        });
        listView.setLoadMoreEnabled(true);
        listView.setOnLoadMoreListener(() -> {
            // Example with pageSize 20 and a total of 45: after pages 1 and 2 loadedCount is 40,
            // so page 3 is requested. It brings 5 rows, making 45, and the next pull marks the
            // list as having no more.
            if (loadedCount < totalRecords) {
                requestRecords(++pageNum);
            } else {
                listView.setNoMore(true);
            }
        });
        listView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        listView.refresh();
    }

    private void requestRecords(int pageNum) {
        // Sorts the shared list in place by string order, so the array sent and the list later
        // handed to the filter screen are in the same ascending order.
        Collections.sort(machineTypes);
        JSONObject params = new JSONObject();
        // Each filter is sent only when set: 99 for creditStatus and null or empty texts mean no
        // filter, so their keys are left out of the body.
        if (creditStatus != 99) params.put("creditStatus", creditStatus);
        if (!TextUtils.isEmpty(merInfo)) params.put("merInfo", merInfo);
        if (!TextUtils.isEmpty(snCode)) params.put("snCode", snCode);
        if (!TextUtils.isEmpty(proceedsTemplateId)) params.put("proceedsTemplateId", proceedsTemplateId);
        if (!TextUtils.isEmpty(startTransTime)) params.put("startTransTime", startTransTime);
        if (!TextUtils.isEmpty(endTransTime)) params.put("endTransTime", endTransTime);
        if (!TextUtils.isEmpty(startCashBackCreditDate)) params.put("startCashBackCreditDate", startCashBackCreditDate);
        if (!TextUtils.isEmpty(endCashBackCreditDate)) params.put("endCashBackCreditDate", endCashBackCreditDate);
        params.put("machineType", machineTypes);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // The cookie saved in preferences goes with every call. The work runs on the io scheduler,
        // and results come back on the main thread, where the views can be changed.
        OkGo.<String>post(ApiUrls.DATA_CASHBACK_LIST).upJson(params.toJSONString()).headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert()).adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription with the screen; clearDisposables in
                        // onDestroy is called on the same store.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        onRequestSuccess(stringResponse);
                        Logger.debug("流量费返现列表" + stringResponse.body());
                        GDataReboteModel model = new Gson().fromJson(stringResponse.body(), GDataReboteModel.class);
                        // Code 1 means success; any other code shows the server's message and
                        // leaves the list as it was.
                        if (model.getCode() == 1) {
                            totalRecords = model.getData().getTotal() == null ? 0 : model.getData().getTotal();
                            rebateAdapter.addAll(model.getData().getRows());
                            // A success reply must carry a rows list, even an empty one, because
                            // its size is read directly.
                            loadedCount += model.getData().getRows().size();
                            totalCountView.setText("共" + totalRecords + "笔");
                            // The empty view follows the server total, not the rows on screen, so
                            // it shows only when the total is 0.
                            emptyView.setVisibility(totalRecords == 0 ? View.VISIBLE : View.GONE);
                        } else {
                            showToast(model.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Steps the page counter back only if this request was for a later page
                        // and no newer page has been asked for since. For example, a failed page 3
                        // sets the field to 2, so the next load-more asks for page 3 again.
                        if (pageNum > 1 && DataFlowbackActivity.this.pageNum == pageNum) {
                            DataFlowbackActivity.this.pageNum = pageNum - 1;
                        }
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestError(null);
                        // The refresh or load-more state is ended here too, because onComplete
                        // does not run after onError.
                        listView.refreshComplete(pageSize);
                    }

                    @Override
                    public void onComplete() {
                        listView.refreshComplete(pageSize);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request 101 with RESULT_OK and data replaces the filters; backing out
        // keeps the current ones.
        if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
            // A missing creditStatus extra falls back to 99, the no-filter value.
            creditStatus = data.getIntExtra("creditStatus", 99);
            merInfo = data.getStringExtra("merInfo");
            snCode = data.getStringExtra("snCode");
            proceedsTemplateId = data.getStringExtra("proceedsTemplateId");
            proceedsTemplateName = data.getStringExtra("proceedsTemplateName");
            startTransTime = data.getStringExtra("startTransTime");
            endTransTime = data.getStringExtra("endTransTime");
            startCashBackCreditDate = data.getStringExtra("startCashBackCreditDate");
            endCashBackCreditDate = data.getStringExtra("endCashBackCreditDate");
            ArrayList<String> tools = data.getStringArrayListExtra("jtools");
            // A missing list becomes an empty one, so requestRecords can still sort it.
            machineTypes = tools == null ? new ArrayList<>() : tools;
            ArrayList<String> types = data.getStringArrayListExtra("tradingtype");
            tradingTypes = types == null ? new ArrayList<>() : types;
            // Reloads from page 1 with the new filters through the refresh listener.
            listView.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addDisposable in onSubscribe, so the subscriptions of this screen are cleared
        // when it is destroyed.
        clearDisposables();
    }
}
