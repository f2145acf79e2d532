/*
 * Shows wallet detail rows with changeType 2 from ApiUrls.WALLET_LIST in pages of 20, under a
 * header that holds a date-range label and a payout total from ApiUrls.WALLET_BILL_AMOUNT. Every
 * full reload, whether from initData, a date choice or a pull gesture, passes through onRefresh.
 * onRefresh clears the list, sets pageNo to 1, and sends both requests with the same filter
 * fields. The range is kept twice: date-only strings that reopen the dialog, and date-time strings
 * sent to the server. Load-more keeps requesting pages while loadedCount is below the reported
 * total.
 */
package com.obvetor.zhongfuwallet.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.melneria.agentlibrary.R;
import com.obvetor.zhongfuwallet.adapter.WalletListAdapter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dialog.DateRangeDialog;
import com.obvetor.zhongfuwallet.dto.BillInDTO;
import com.obvetor.zhongfuwallet.dto.WalletlistDTO;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.DateUtils;
import com.obvetor.zhongfuwallet.util.MoneyUtils;
import com.obvetor.zhongfuwallet.util.SpUtils;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包明细：分页加载列表，基于 total 判断是否继续翻页。
 */
public class WalletDetailFragment extends BaseFragment {
    /**
     * Shown only when the server's total is 0.
     */
    private LinearLayout emptyView;
    private int totalCount;//总的条数
    /**
     * Last page requested; stays 0 until onRefresh sets it to 1, is raised by load-more and is
     * lowered again when a page fails.
     */
    private int pageNo;//页码

    LinearLayout headerView;
    TextView dateRangeText;

    TextView  payOutText;
    /**
     * A new dialog is built on each open; the previous one is dismissed first.
     */
    private DateRangeDialog dateDialog;

    //查询时间
    String queryStartTime;
    /**
     * Full date-time strings sent as changeStartTime and changeEndTime; by default they run from
     * 00:00:00 today to the current moment.
     */
    String queryEndTime;
    /**
     * Date-only values passed back into the dialog so it reopens on the last choice; null before
     * the first choice and empty after the range is reset.
     */
    String selectedStartDate;
    String selectedEndDate;
    /**
     * Taken from the "machinetype" argument; stays null, and is sent as null, when the fragment
     * has no arguments.
     */
    String machineType=null;

    private LRecyclerView recyclerView = null;
    private WalletListAdapter billAdapter = null;
    private LRecyclerViewAdapter refreshWrapper = null;
    private int loadedCount=0;//已加载的条数
    /**
     * Never changed in this class, so it is always sent as 0.
     */
    int isAll=0;
    String todayDate=DateUtils.getCurrentYear();
    String currentTime=DateUtils.getTwoDigitMonth();
    private ArrayList<String> selectedItems = new ArrayList<>();

    /**
     * 追加一页明细数据。
     */
    private void addRows(List<WalletlistDTO.DataDTO.RowsDTO> rows) {
        billAdapter.addAll(rows);
        // Counts rows appended since the last refresh; load-more compares it to totalCount.
        loadedCount += rows.size();
    }


    /**
     * Sends the same body as the list request, with the current pageNo (1 after onRefresh), and
     * only updates the payout label in the header.
     */
    private void loadPayOutSummary() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("changeType",2);
        jsonObject.put("isAll",isAll);
        jsonObject.put("machineType",machineType);
        jsonObject.put("pageNo", pageNo);
        jsonObject.put("pageSize", 20);
        jsonObject.put("changeStartTime", queryStartTime);

        jsonObject.put("changeEndTime",queryEndTime);
        OkGo.<String>post(ApiUrls.WALLET_BILL_AMOUNT)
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
                .subscribe(new Observer<Response<String>>(){
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // Runs before the body is parsed, so every response, including one whose
                        // code is not 1, passes through the base success hook first.
                        onRequestSuccess(response);
                        Logger.debug("入账出账返回" + response.body());
                        BillInDTO inDto = new Gson().fromJson(response.body(), BillInDTO.class);
                        if (inDto.getCode() == 1) {

                            // The amount is formatted with MoneyUtils and prefixed with the payout
                            // label and currency sign.
                            payOutText.setText("出账：¥"+MoneyUtils.formatAmount(inDto.getData().getPayOutAmount()));

                        } else {
                            showToastAsync(inDto.getMessage());
                            Toast.makeText(getActivity(), inDto.getMessage(), Toast.LENGTH_SHORT).show();

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        recyclerView.setPullRefreshEnabled(true);
                        showToastAsync("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestError(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * 打开日期范围选择弹窗。
     */
    private void showDateDialog() {
        // Closes any dialog still open before a new one replaces the reference.
        if (dateDialog != null) {
            dateDialog.dismiss();
        }
        // The current date-only selection is passed in so the dialog opens on it.
        dateDialog = new DateRangeDialog(context,selectedStartDate, selectedEndDate,true,R.style.MyDialog);
        dateDialog.onOnclickListener((startDate, endDate) -> onDateSelected(startDate, endDate));
        dateDialog.show();
    }

    /**
     * 将查询时间范围重置为今天。
     */
    private void resetDateRange() {
        // Start of today at 00:00:00, end at the current date-time.
        queryStartTime = DateUtils.formatNow("yyyy-MM-dd")+" 00:00:00";
        queryEndTime = DateUtils.getNowDateTime();
    }

    /**
     * 应用日期选择结果，并刷新列表。
     */
    private void onDateSelected(String startDate, String endDate) {
        // 确认时更新
        if (TextUtils.isEmpty(startDate)&& TextUtils.isEmpty(endDate)) {
            // The range goes back to today only when both dates are empty; otherwise each value is
            // used as given.
            resetDateRange();
            selectedStartDate = "";
            selectedEndDate = "";
            dateRangeText.setText("今天");
        }else {
            // Example: picking dates S and E sets the label to "S - E", keeps S and E for the
            // dialog, then sends "S 00:00:00" to "E 23:59:59". The date-only copies must be saved
            // before the times are appended.
            queryStartTime = startDate;
            queryEndTime = endDate;
            dateRangeText.setText(queryStartTime + " - " + queryEndTime);
            selectedStartDate=queryStartTime;
            selectedEndDate=queryEndTime;
            queryStartTime=queryStartTime+" 00:00:00";
            queryEndTime=queryEndTime+ " 23:59:59";
        }
        // Runs onRefresh, which reloads page 1 and the payout total using the new range.
        recyclerView.refresh();

        // Uses the field, which is the dialog that delivered this result.
        dateDialog.dismiss();

    }

    /**
     * 拼装分页请求并展示钱包明细。
     *
     * @param pageToLoad 请求页码
     */
    private void loadBillPage(int pageToLoad){

        // Same body as the summary request except that pageNo is the requested page, so both
        // requests always use the same filters.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("changeType",2);
        jsonObject.put("isAll",isAll);
        jsonObject.put("machineType",machineType);
        jsonObject.put("pageNo", pageToLoad);
        jsonObject.put("pageSize", 20);
        jsonObject.put("changeStartTime", queryStartTime);

        jsonObject.put("changeEndTime",queryEndTime);
        OkGo.<String>post(ApiUrls.WALLET_LIST)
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
                .subscribe(new Observer<Response<String>>(){
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        onRequestSuccess(response);
                        Logger.debug("钱包明细列表返回" + response.body());
                        WalletlistDTO listDTO = new Gson().fromJson(response.body(), WalletlistDTO.class);
                        // No page-1 clearing is done here because every reload goes through
                        // onRefresh, which has already cleared the adapter.
                        if (listDTO.getCode() == 1) {
                            totalCount = listDTO.getData().getTotal();//总的条数
                            List<WalletlistDTO.DataDTO.RowsDTO> rows=listDTO.getData().getRows();
                            addRows(rows);
                            // Based on the server total, so a later page that returns no rows does
                            // not show the empty view.
                            emptyView.setVisibility(totalCount == 0 ? View.VISIBLE : View.GONE);
                        } else {
                            showToastAsync(listDTO.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        recyclerView.setPullRefreshEnabled(true);
                        showToastAsync("您当前的网络状况不佳,请检查网络或者重试");
                        // Rolls back only if this failed page is still the latest requested.
                        // Example: page 4 fails, pageNo goes from 4 to 3, and the next load-more
                        // retries page 4.
                        if (pageToLoad > 1 && pageNo == pageToLoad) {
                            pageNo -= 1;
                        }
                        recyclerView.refreshComplete(20);
                        onRequestError(null);
                    }

                    @Override
                    public void onComplete() {

                        // Ends the load-more state on completion. The error path also ends it,
                        // after re-enabling pull-to-refresh.
                        recyclerView.refreshComplete(20);

                    }
                });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.walletdetailfragment_layout;
    }

    @Override
    protected void initData() {
        // Starts the first load through the refresh header, so it takes the same onRefresh path as
        // later reloads.
        recyclerView.refresh();
    }

    @Override
    protected void initViews(View view) {
        // 绑定列表、空视图和头部交易汇总控件。

        Bundle arguments = getArguments();
        if (arguments != null) {
            // The argument key is lowercase "machinetype".
            machineType = arguments.getString("machinetype");
        }

        // Today's range must be set before the first refresh sends any request.
        resetDateRange();

        recyclerView = view.findViewById(R.id.recylcerview);
        emptyView=view.findViewById(R.id.emptyview);
        billAdapter = new WalletListAdapter(getActivity());
        refreshWrapper = new LRecyclerViewAdapter(billAdapter);
        recyclerView.setAdapter(refreshWrapper);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);

        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        // Inflated with a parent for layout params only (attachToRoot false), because the wrapper
        // adds it as a list header.
        View headView = mInflater
                .inflate(R.layout.walletdetailfragment_headview, (ViewGroup) view.findViewById(android.R.id.content),
                        false);

        headerView = headView.findViewById(R.id.filter_bar);
        dateRangeText = headView.findViewById(R.id.date_range_text);
        payOutText= headView.findViewById(R.id.in_amount);
        dateRangeText.setText("今天");
        dateRangeText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
               showDateDialog();
            }
        });


        // The header belongs to the wrapper, not billAdapter, so billAdapter.clear() on refresh
        // keeps the date label and payout total.
        refreshWrapper.addHeaderView(headView);

        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the no-more state so load-more works again after a reload that had
                // reached the end.
                recyclerView.setNoMore(false);
                billAdapter.clear();
                refreshWrapper.notifyDataSetChanged();
                loadedCount = 0;
                pageNo = 1;
                loadBillPage(pageNo);
                // The summary is reloaded on every refresh but not on load-more, because it
                // depends only on the filters.
                loadPayOutSummary();
            }
        });

        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // More pages exist while fewer rows are loaded than the total last reported.
                if (loadedCount < totalCount) {
                    pageNo+=1;
                    loadBillPage(pageNo);
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });

        //*设置头部加载颜色*//
        recyclerView.setHeaderViewColor(R.color.colorAccent, R.color.colorPrimary, 2131034564);
        //*设置底部加载颜色*//
        recyclerView.setFooterViewColor(R.color.colorAccent, R.color.colorPrimary, android.R.color.white);
        //*设置底部加载文字提示*//
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any list or summary request still running.
        clearDisposables();
    }
}
