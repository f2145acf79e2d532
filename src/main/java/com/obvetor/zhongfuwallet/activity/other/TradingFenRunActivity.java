/*
 * Shows a paged list of trading profit-share records with a summary header of profit totals.
 * Pull-to-refresh clears the rows, goes back to page 1, and sends two POST requests: one for the
 * list and one for the statistics. Load-more asks for the next page only while loadedCount is
 * below the server's totalCount. The filter fields hold the current filter. They are sent to
 * ScreeningTradingActivity, read back under request code 101, and then a refresh reloads the
 * screen with them. Both requests run on the io scheduler and report on the main thread, and their
 * disposables are cleared in onDestroy.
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

import com.alibaba.fastjson.JSONObject;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.adapter.TradingListAdapter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.dto.FenRunstatisticalDTO;
import com.obvetor.zhongfuwallet.dto.TradingListDTO;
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

public class TradingFenRunActivity extends BaseActivity {
    private LRecyclerView recyclerView = null;
    private TradingListAdapter adapter = null;
    private LRecyclerViewAdapter wrapAdapter = null;
    /**
     * Counts the rows added to the adapter since the last refresh; the load-more listener compares
     * it with totalCount to decide whether another page exists.
     */
    private int loadedCount = 0;
    /**
     * Holds the total from the latest successful list response; it stays 0 until the first
     * response arrives.
     */
    private int totalCount;
    private int pageNum = 1;
    private LinearLayout emptyLayout;
    TextView totalProfitText, summaryTitleText, creditedProfitText, pendingCreditProfitText;
    /**
     * Both request bodies send these filter values; creditStatus and monthSettleStatus start at
     * 99, the same value onActivityResult falls back to when the screening result lacks that
     * extra.
     */
    int creditStatus = 99, settleType = 0, monthSettleStatus = 99, pageSize = 20, statusFilter = 99, profitType = 1;
    //交易时间
    String snCode = "", transTime = "", startTransTime, endTransTime;
    ArrayList<String> machineTypes = new ArrayList<>();
    ArrayList<String> payTypes = new ArrayList<>();
    private boolean useTodayRange; // 记录接口请求时是否使用了“今天”时间（时间置空的依据）

    @Override
    protected int getLayoutId() {
        return 2131427481;
    }

    //    筛选回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 101:
                    startTransTime = data.getStringExtra("startTransTime");
                    endTransTime = data.getStringExtra("endTransTime");
                    // A custom range needs both dates; if either is blank the range falls back to
                    // today, so a half-filled range never reaches a request, and the appended
                    // times turn the day strings into bounds for that day.
                    if (!TextUtils.isEmpty(startTransTime) && !TextUtils.isEmpty(endTransTime)) {
                        startTransTime = startTransTime + " 00:00:00";
                        endTransTime = endTransTime + " 23:00:00";
                        useTodayRange = false; // 是自定义时间
                    } else {
                        setTodayRange();
                    }
                    snCode = data.getStringExtra("snCode");
                    monthSettleStatus = data.getIntExtra("monthSettleStatus", 99);
                    creditStatus = data.getIntExtra("creditStatus", 99);
                    machineTypes = data.getStringArrayListExtra("jtools");
                    payTypes = data.getStringArrayListExtra("tradingtype");
                    // refresh() triggers the OnRefreshListener set in initData, which clears the
                    // rows and sends both requests with the new filter.
                    recyclerView.refresh();
                    break;
                default:
            }
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        // Disposes the subscriptions registered through addDisposable so that a pending response
        // cannot update views after the screen is gone.
        clearDisposables();
    }

    @Override
    protected void initAfterLayout() {
    }

    @Override
    protected void initData() {
        // The defaults (machine type "0", pay type "99", today's range) must be in place before
        // the refresh() at the end of this method sends the first requests.
        machineTypes.clear();
        payTypes.clear();
        machineTypes.add("0");
        payTypes.add("99");
        setTodayRange();

        TitlebarView titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(2131558414);
        titlebarView.setBackgroundResource(com.luck.picture.lib.R.color.white);
        titlebarView.setTitle("交易分润");

        titlebarView.setRightText("筛选");
        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                Intent intent = new Intent(TradingFenRunActivity.this, ScreeningTradingActivity.class);
                intent.putExtra("title", "交易分润筛选");
                intent.putExtra("timerType", 1);
                // 使用“今天”时传空，否则传实际请求时间
                intent.putExtra("startTransTime", useTodayRange ? "" : startTransTime);
                intent.putExtra("endTransTime", useTodayRange ? "" : endTransTime);
                intent.putExtra("monthSettleStatus", monthSettleStatus);
                intent.putExtra("creditStatus", creditStatus);
                intent.putExtra("snCode", snCode);
                intent.putStringArrayListExtra("tradingtype", payTypes);
                intent.putStringArrayListExtra("jtools", machineTypes);
                startActivityForResult(intent, 101);
            }
        });
        emptyLayout = findViewById(R.id.empty_layout);
        recyclerView = findViewById(R.id.recyclerView);
        emptyLayout.setBackgroundResource(2131034564);
        adapter = new TradingListAdapter(this);
        wrapAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(2131165402);  //设置下拉刷新箭头
        recyclerView.setLoadingMoreProgressStyle(22);
        // The content view is passed only to supply layout params (attachToRoot is false); the
        // header then goes into the wrapping adapter so it scrolls above the rows, and its
        // TextViews stay in fields for requestStatistics to fill.
        View header = LayoutInflater.from(this).inflate(2131427702, (ViewGroup) findViewById(android.R.id.content), false);
        totalProfitText = header.findViewById(R.id.amount);
        summaryTitleText = header.findViewById(R.id.time);
        summaryTitleText.setText("交易分润汇总(今天)");

        creditedProfitText = header.findViewById(R.id.asdasdasd);
        pendingCreditProfitText = header.findViewById(R.id.xdxd);
        wrapAdapter.addHeaderView(header);
        //设置下拉刷新监听
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // setNoMore(false) re-enables footer loading after an earlier "no more" state;
                // counters and page go back to the start so the two requests describe the same
                // first page and summary.
                recyclerView.setNoMore(false);
                adapter.clear();
                wrapAdapter.notifyDataSetChanged();
                loadedCount = 0;  // 重置已加载数量
                pageNum = 1;
                requestTradingList(pageNum);
                requestStatistics();

            }
        });

        //设置上拉加载监听
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: a total of 45 with page size 20 gives loadedCount values of 20, 40 and
                // 45; at 45 the check fails and the footer switches to its no-more hint.
                if (loadedCount < totalCount) {
                    pageNum++;
                    requestTradingList(pageNum);
                } else {
                    // 已经加载完所有数据，显示没有更多数据状态
                    recyclerView.setNoMore(true);
                }
            }
        });
        recyclerView.setHeaderViewColor(com.melneria.agentlibrary.R.color.colorAccent, 2131034270, 2131034564);
        recyclerView.setFooterViewColor(com.melneria.agentlibrary.R.color.colorAccent, 2131034270, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        recyclerView.refresh();
    }

    // 设置“今天”时间范围（并记录标记）
    private void setTodayRange() {
        useTodayRange = true;
        // requestStatistics compares the date part of both bounds with the current date to choose
        // the "(今天)" summary title.
        startTransTime = DateUtils.formatNow("yyyy-MM-dd") + " 00:00:00";
        endTransTime = DateUtils.formatNow("yyyy-MM-dd") + " 23:00:00";
    }

    /**
     * Builds the filter body as JSON and posts it with the stored cookie header; the pageNum
     * parameter shadows the field, and the body uses the parameter.
     */
    private void requestTradingList(int pageNum) {
        JSONObject object = new JSONObject();
        object.put("creditStatus", creditStatus);
        object.put("machineType", machineTypes);
        object.put("monthSettleStatus", monthSettleStatus);
        object.put("pageNum", pageNum);
        object.put("pageSize", pageSize);
        object.put("payType", payTypes);
        object.put("profitType", profitType);
        object.put("snCode", snCode);
        object.put("transTime", transTime);
        // Dates are sent only when both are non-empty; the start goes through
        // DateUtils.getTimeBefore with '0', while the end is sent as stored.
        if (!TextUtils.isEmpty(startTransTime) && !TextUtils.isEmpty(endTransTime)) {
            object.put("startTransTime", DateUtils.getTimeBefore('0', startTransTime));
            object.put("endTransTime", endTransTime);
        }

        // The request is subscribed on the io scheduler and observed on the main thread, so the
        // callbacks below can touch the adapter and views directly.
        OkGo.<String>post(ApiUrls.TRADING_PROFIT_LIST)
                .upJson(object.toJSONString())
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
                    public void onSubscribe(Disposable d) {
                        // Registering the disposable lets onDestroy cancel a request that is still
                        // pending.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // The response is first passed to onRequestSuccess, then parsed; a code
                        // other than 1 only shows the server message and leaves rows unchanged.
                        onRequestSuccess(response);
                        Logger.debug("交易分润" + response.body());
                        TradingListDTO dto = new Gson().fromJson(response.body(), TradingListDTO.class);
                        // Rows are appended, never replaced; a fresh list depends on the refresh
                        // listener having cleared the adapter first. The empty layout depends only
                        // on the server total, not on the page.
                        if (dto.getCode() == 1) {
                            totalCount = dto.getData().getTotal();
                            List<TradingListDTO.DataDTO.RowsDTO> datas = dto.getData().getRows();
                            appendRows(datas);
                            if (totalCount == 0) {
                                emptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                emptyLayout.setVisibility(View.GONE);
                            }
                        } else {
                            showToast(dto.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On failure the page counter steps back, so the next load-more asks for
                        // the same page again. Example: page 3 fails while the field is still 3,
                        // the field becomes 2, and the next onLoadMore increments it back to 3.
                        // Page 1 is never rolled back.
                        if (pageNum > 1 && TradingFenRunActivity.this.pageNum == pageNum) {
                            TradingFenRunActivity.this.pageNum = pageNum - 1;
                        }
                        // The loading state is ended here as well as in onComplete, so the spinner
                        // stops whether the request succeeds or fails.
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
     * loadedCount grows by the rows actually returned, so a short last page still brings it up to
     * totalCount and ends paging.
     */
    private void appendRows(List<TradingListDTO.DataDTO.RowsDTO> datas) {
        adapter.addAll(datas);
        loadedCount += datas.size();
    }

    /**
     * Sends the same filter body as the list request to the statistics endpoint and fills the
     * header; it does not page, so it has no rollback on error.
     */
    private void requestStatistics() {
        JSONObject object = new JSONObject();
        object.put("creditStatus", creditStatus);
        object.put("machineType", machineTypes);
        object.put("monthSettleStatus", monthSettleStatus);
        object.put("pageNum", pageNum);
        object.put("pageSize", pageSize);
        object.put("payType", payTypes);
        object.put("profitType", profitType);
        object.put("snCode", snCode);
        object.put("transTime", transTime);
        if (!TextUtils.isEmpty(startTransTime) && !TextUtils.isEmpty(endTransTime)) {
            object.put("startTransTime", DateUtils.getTimeBefore('0', startTransTime));
            object.put("endTransTime", endTransTime);
        }
        OkGo.<String>post(ApiUrls.TRADING_PROFIT_STATISTICS)
                .upJson(object.toJSONString())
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
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        onRequestSuccess(response);
                        Logger.debug("交易分润统计" + response.body());
                        FenRunstatisticalDTO dto = new Gson().fromJson(response.body(), FenRunstatisticalDTO.class);
                        if (dto.getCode() == 1) {
                            totalProfitText.setText(MoneyUtils.format(dto.getData().getTotalRealProfit()));
                            // The summary title reads "(今天)" only when the date parts of both
                            // bounds equal today's date part; any other range shows "(start-end)"
                            // built from the two date parts.
                            if (startTransTime.split(" ")[0].equals(DateUtils.getNowDateTime().split(" ")[0]) && endTransTime.split(" ")[0].equals(DateUtils.getNowDateTime().split(" ")[0])) {
                                summaryTitleText.setText("交易分润汇总(今天)");
                            } else {
                                summaryTitleText.setText("交易分润汇总(" + startTransTime.split(" ")[0] + "-" + endTransTime.split(" ")[0] + ")");
                            }
                            // All three amounts go through MoneyUtils.format; only the credited
                            // and pending labels add a text prefix and a currency sign.
                            creditedProfitText.setText("已入账：¥" + MoneyUtils.format(dto.getData().getCreditTotalRealProfit()));
                            pendingCreditProfitText.setText("待入账：¥" + MoneyUtils.format(dto.getData().getToBeCreditTotalRealProfit()));
                        } else {
                            showToast(dto.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the header keeps the values from the last successful response;
                        // only the toast and onRequestError run.
                        e.printStackTrace();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestError(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
