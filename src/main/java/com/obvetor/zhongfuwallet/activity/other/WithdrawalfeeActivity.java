/*
 * Shows a paged list of withdrawal-fee profit-share rows, with a summary header, and lets the user
 * filter it through ScreeningTradingActivity. initData builds the title bar, list, header and
 * listeners, then calls refresh. Each refresh clears the rows and fires two requests in parallel:
 * loadPage for list page 1 and loadStatistics for the header totals. Load-more asks for the next
 * page until loadedCount reaches the total the server reported. Both requests build their body
 * from the same shared filter fields. A filter result with request code 101 replaces those fields
 * and triggers another refresh.
 */
package com.obvetor.zhongfuwallet.activity.other;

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
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.obvetor.zhongfuwallet.adapter.WithdrawalFeeAdapter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.dto.FenRunstatisticalDTO;
import com.obvetor.zhongfuwallet.dto.WithdrawalfeeDTO;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 提现费分润
 */

public class WithdrawalfeeActivity extends BaseActivity {
    private LRecyclerView recyclerView = null;
    private WithdrawalFeeAdapter adapter = null;
    private LRecyclerViewAdapter lRecyclerAdapter = null;
    /**
     * Running count of rows added through appendRows. Load-more compares it with total to decide
     * whether another page exists, and refresh resets it to 0.
     */
    private int loadedCount = 0;   //已加载条数
    /**
     * 1-based page number of the latest list request. Load-more increments it, refresh resets it
     * to 1, and a failed later-page request rolls it back by one.
     */
    private int pageNum = 1;
    /**
     * Row count from the last successful list response. It starts at 0, so a load-more before any
     * response sets the no-more state at once.
     */
    private int total;

    TextView tvTotalProfit;
    TextView tvSummaryTitle;
    TextView tvCredited;
    TextView tvToBeCredited;

    /*  搜索相关  */
    int creditStatus = 99;
    int extraStatus = 0;
    /**
     * 99 is the starting value of both this field and creditStatus. It is also the fallback
     * onActivityResult uses when the screening result lacks the extra.
     */
    int monthSettleStatus = 99;
    int pageSize = 20;
    /**
     * Never reassigned here, so every list and statistics request sends 3.
     */
    int profitType = 3;
    String snCode = "";
    /**
     * Never reassigned in this class; the date filter travels in startTransTime/endTransTime
     * instead.
     */
    String transTime = "";
    private LinearLayout emptyView;
    /**
     * Sent to the server as "machineType" and exchanged with the screening screen under the
     * "jtools" key.
     */
    ArrayList<String> machineTypes = new ArrayList<>();

    /**
     * True while the range comes from initDateRange. In that case the screening screen receives
     * empty dates instead of today's range.
     */
    private boolean isDefaultDate;//是否默认时间
    String startTime;
    String endTime;

    @Override
    protected int getLayoutId() {
        return 2131427481;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the screening result started with request code 101 is handled. A custom range needs
        // both dates; otherwise the range falls back to today. Example: dates A and B become "A
        // 00:00:00" and "B 23:59:59", so both whole days are covered.
        if (resultCode == RESULT_OK && requestCode == 101) {
            if (!TextUtils.isEmpty(data.getStringExtra("startTransTime")) && !TextUtils.isEmpty(data.getStringExtra("endTransTime"))) {
                isDefaultDate = false;
                startTime = data.getStringExtra("startTransTime") + " 00:00:00";
                endTime = data.getStringExtra("endTransTime") + " 23:59:59";
            } else {
                initDateRange();
            }
            snCode = data.getStringExtra("snCode");
            monthSettleStatus = data.getIntExtra("monthSettleStatus", 99);
            creditStatus = data.getIntExtra("creditStatus", 99);
            machineTypes = data.getStringArrayListExtra("jtools");
            // Fires the OnRefreshListener, which reloads page 1 and the statistics with the new
            // filters.
            recyclerView.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super; both request observers hand their subscriptions to addDisposable in
        // onSubscribe.
        clearDisposables();
    }


    @Override
    protected void initData() {
        // Clearing first keeps exactly one "0" entry even if initData runs again.
        machineTypes.clear();
        machineTypes.add("0");
        initDateRange();
        TitlebarView title = (TitlebarView) findViewById(R.id.title);
        title.setTitleSize(18);
        title.setRightTextSize(16);
        title.setLeftDrawable(2131558414);
        title.setBackgroundResource(com.luck.picture.lib.R.color.white);
        title.setTitle("提现费分润");
        title.setRightText("筛选");
        title.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // timerType 2 and an empty "tradingtype" list are fixed values. The result comes
                // back to onActivityResult under code 101.
                Intent intent = new Intent(activity, ScreeningTradingActivity.class);
                intent.putExtra("title", "提现费分润筛选");
                intent.putExtra("timerType",2);
                // An empty string means the default today range is active, so nothing is passed
                // for the screen to prefill.
                intent.putExtra("startTransTime", isDefaultDate?"":startTime);
                intent.putExtra("endTransTime", isDefaultDate?"":endTime);
                intent.putExtra("monthSettleStatus", monthSettleStatus);
                intent.putExtra("creditStatus", creditStatus);
                intent.putExtra("snCode", snCode);
                intent.putStringArrayListExtra("tradingtype",new ArrayList<>());
                intent.putStringArrayListExtra("jtools",machineTypes);
                startActivityForResult(intent, 101);
            }
        });
        emptyView=(LinearLayout)findViewById(R.id.emptyView);
        recyclerView = findViewById(R.id.recycler_view);
        adapter = new WithdrawalFeeAdapter(this);
        lRecyclerAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(lRecyclerAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(2131099744)
                .setPadding(2131099745)
                .setColorResource(2131034537)
                .build();
        recyclerView.addItemDecoration(divider);
        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置刷新样式
        recyclerView.setRefreshProgressStyle(23);
        //设置头部下拉刷新箭头
        recyclerView.setArrowImageView(2131165402);
        //设置底部加载样式
        recyclerView.setLoadingMoreProgressStyle(22);

        // The content root is passed only to supply layout params (attach is false). The adapter
        // then places the header above the rows.
        View header = LayoutInflater.from(this).inflate(2131427722, (ViewGroup) findViewById(android.R.id.content), false);
        tvTotalProfit = (TextView) header.findViewById(R.id.tv_profit);
        tvSummaryTitle = (TextView) header.findViewById(R.id.time);
        // This assumes the default today range; loadStatistics rewrites the title after each
        // response.
        tvSummaryTitle.setText("提现费分润汇总(今天)");
        tvCredited = (TextView) header.findViewById(R.id.tv_credited);
        tvToBeCredited = (TextView) header.findViewById(R.id.tv_to_be_credited);
        lRecyclerAdapter.addHeaderView(header);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The order matters. Load-more is re-enabled, the adapter is emptied and notified,
                // and the counters are reset before page 1 and the statistics are requested.
                recyclerView.setNoMore(false);
                adapter.clear();
                lRecyclerAdapter.notifyDataSetChanged();
                loadedCount = 0;
                pageNum = 1;
                loadPage(pageNum);
                loadStatistics();
            }
        });
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: total 45, pageSize 20. After pages 1 and 2, loadedCount is 40, which is
                // less than 45, so page 3 is requested. Once 45 rows are loaded, the next
                // load-more only sets the no-more state.
                if (loadedCount < total) {
                    pageNum += 1;
                    loadPage(pageNum);
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });
        recyclerView.setHeaderViewColor(com.melneria.agentlibrary.R.color.colorAccent, 2131034270, 2131034564);
        recyclerView.setFooterViewColor(com.melneria.agentlibrary.R.color.colorAccent, 2131034270, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");

        // Starting through refresh runs the same path as pull-to-refresh, so the list and header
        // load together.
        recyclerView.refresh();

    }

    /**
     * The parameter shadows the field. onError compares the two to tell whether the field still
     * refers to this request.
     */
    private void loadPage(int pageNum) {
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("creditStatus",creditStatus);
        jsonObject.put("machineType",machineTypes);
        jsonObject.put("monthSettleStatus",monthSettleStatus);
        jsonObject.put("pageNum",pageNum);
        jsonObject.put("pageSize",pageSize);
        jsonObject.put("profitType",profitType);
        jsonObject.put("snCode",snCode);
        jsonObject.put("transTime",transTime);
        // The range is sent only when both bounds are set. The start goes through
        // DateUtils.getTimeBefore('0', ...), while the end is sent unchanged.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            jsonObject.put("startTransTime", DateUtils.getTimeBefore('0', startTime));
            jsonObject.put("endTransTime", endTime);
        }
        OkGo.<String>post(ApiUrls.WITHDRAWAL_FEE_LIST)
                .upJson(jsonObject.toJSONString())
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
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onNext(Response<String> stringResponse) {
                        onRequestSuccess(stringResponse);
                        Logger.debug("提现费分润"+stringResponse.body());
                        WithdrawalfeeDTO result= new Gson().fromJson(stringResponse.body(), WithdrawalfeeDTO.class);
                        // Code 1 counts as success; any other code toasts the server message and
                        // leaves the list as it is. The empty view follows total, not the size of
                        // this page.
                        if (result.getCode()==1){
                            total=result.getData().getTotal();
                            List<WithdrawalfeeDTO.DataBean.RowsBean> rows=result.getData().getRows();
                            appendRows(rows);
                            emptyView.setVisibility(total==0?View.VISIBLE:View.GONE);
                        }else {
                            showToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The rollback happens only for a later page whose number the field still
                        // holds. Example: load-more sets the field to 3 and page 3 fails, so the
                        // field returns to 2 and the next load-more asks for page 3 again.
                        if (pageNum > 1 && WithdrawalfeeActivity.this.pageNum == pageNum) {
                            WithdrawalfeeActivity.this.pageNum = pageNum - 1;
                        }
                        // onError and onComplete both end the refresh indicator with the same
                        // argument and re-enable pull refresh.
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

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }


    /**
     * Sends the same filter body as the list request, including the current pageNum. The result
     * only fills the header views.
     */
    private void loadStatistics() {
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("creditStatus",creditStatus);
        jsonObject.put("machineType",machineTypes);
        jsonObject.put("monthSettleStatus",monthSettleStatus);
        jsonObject.put("pageNum",pageNum);
        jsonObject.put("pageSize",pageSize);
        jsonObject.put("profitType",profitType);
        jsonObject.put("snCode",snCode);
        jsonObject.put("transTime",transTime);
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            jsonObject.put("startTransTime", DateUtils.getTimeBefore('0', startTime));
            jsonObject.put("endTransTime", endTime);
        }
        OkGo.<String>post(ApiUrls.WITHDRAWAL_FEE_STATISTICS)
                .upJson(jsonObject.toJSONString())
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
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onNext(Response<String> stringResponse) {
                        onRequestSuccess(stringResponse);
                        Logger.debug("提现费分润统计"+stringResponse.body());
                        FenRunstatisticalDTO result= new Gson().fromJson(stringResponse.body(), FenRunstatisticalDTO.class);
                        if (result.getCode()==1){
                            tvTotalProfit.setText(MoneyUtils.formatMoney(result.getData().getTotalRealProfit()));
                            // The text before the first space in startTime, endTime and the
                            // current time is compared. "Today" is shown only when both bounds
                            // fall on the current date. Example: "A 00:00:00" to "B 23:59:59" on
                            // another day gives "(A-B)".
                            if (endTime.split(" ")[0].equals(DateUtils.getNowDateTime().split(" ")[0])&&startTime.split(" ")[0].equals(DateUtils.getNowDateTime().split(" ")[0])){
                                tvSummaryTitle.setText("提现费分润汇总(今天)");
                            }else {
                                tvSummaryTitle.setText("提现费分润汇总("+startTime.split(" ")[0]+"-"+endTime.split(" ")[0]+")");
                            }
                            tvCredited.setText("已入账：¥"+MoneyUtils.formatMoney(result.getData().getCreditTotalRealProfit()));
                            tvToBeCredited.setText("待入账：¥"+MoneyUtils.formatMoney(result.getData().getToBeCreditTotalRealProfit()));
                        }else {
                            showToast(result.getMessage());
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

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }


    /**
     * Adds the rows to the adapter and grows loadedCount by their number, so load-more can compare
     * it with total.
     */
    private void appendRows(List<WithdrawalfeeDTO.DataBean.RowsBean> rows) {
        adapter.addAll(rows);
        loadedCount += rows.size();
    }

    /**
     * The default range runs from the start of today to the current moment, and is flagged so the
     * screening screen gets empty dates.
     */
    private void initDateRange() {
        isDefaultDate=true;
        startTime = DateUtils.formatNow("yyyy-MM-dd") + " 00:00:00";
        endTime =DateUtils.getNowDateTime();
    }

}
