/*
 * Shows only incoming wallet transactions: every request carries changeType 1, the value the code
 * marks as income. The list is paged 20 at a time and filtered by isAll, machineType and a
 * changeStartTime/changeEndTime window. A header shows the credited total from the summary
 * endpoint. Pull-to-refresh clears the rows, returns to page 1 and fires both requests. Load-more
 * advances a page while loadedCount is below the server's total, and the header's date label opens
 * a DateRangeDialog whose choice rewrites the window and refreshes. Subscriptions are collected
 * with addDisposable and cleared in onDestroy.
 */
package com.obvetor.zhongfuwallet.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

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

//钱包入账
public class WalletIncomeFragment extends BaseFragment {
    /**
     * Taken from the "machinetype" fragment argument in initViews. It is null when no arguments
     * were passed and goes into both request bodies unchanged.
     */
    String machineType = null;

    /**
     * 1-based number of the list page last requested. The refresh listener sets it to 1, the
     * load-more listener increments it, and a failed later page steps it back.
     */
    private int pageNo;
    /**
     * Server-reported row count for the whole filter. Each successful list response replaces it,
     * and load-more compares it with loadedCount.
     */
    private int total;

    private LRecyclerView recyclerView = null;
    private WalletListAdapter adapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;

    /**
     * Rows appended since the last refresh. Example with total 25: page 1 gives 20, and 20 < 25 so
     * page 2 is requested; afterwards 25 is not < 25, so the footer shows no-more.
     */
    private int loadedCount = 0;
    private LinearLayout emptyLayout;

    int isAll = 0;
    String year = DateUtils.getCurrentYear();
    String month = DateUtils.getTwoDigitMonth();

    private ArrayList<String> items = new ArrayList<>();
    private DateRangeDialog dateDialog;



    /**
     * Full "date time" strings sent as the window bounds. resetDefaultDates and onDateSelected set
     * them.
     */
    String startTime;
    String endTime;

    LinearLayout headerLayout;
    TextView dateText;
    TextView incomeText;
    /**
     * Date-only values last picked, fed back to the dialog so it reopens on them. They start null
     * and become empty when the user clears the selection.
     */
    String dateFilterStart;
    String dateFilterEnd;

    /**
     * The list must be non-null because size() is read. The count drives the load-more decision.
     */
    private void appendRows(List<WalletlistDTO.DataDTO.RowsDTO> list) {
        adapter.addAll(list);
        loadedCount += list.size();
    }

    /**
     * Posts the same filter, including changeType 1, to summaryUrl with the stored cookie. Only
     * the credit amount is shown in the header.
     */
    private void loadIncomeSummary() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("changeType", 1);//1=入账
        jsonObject.put("isAll", isAll);
        jsonObject.put("machineType", machineType);
        jsonObject.put("pageNo", pageNo);
        jsonObject.put("pageSize", 20);
        jsonObject.put("changeStartTime", startTime);
        jsonObject.put("changeEndTime", endTime);
        ((Observable) OkGo.<String>post(ApiUrls.summaryUrl)
                .upJson(jsonObject.toJSONString())
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse()))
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
                        // Registered so clearDisposables in onDestroy can cancel an in-flight
                        // request before its callbacks reach destroyed views.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        onRequestSuccess(stringResponse);
                        Logger.debug("钱包明细入账出账返回" + stringResponse.body());
                        BillInDTO incomeInDTO = new Gson().fromJson(stringResponse.body(), BillInDTO.class);
                        // Only code 1 counts as success. Other codes toast the server message, and
                        // the header keeps its previous amount.
                        if (incomeInDTO.getCode() == 1) {
                            incomeText.setText("入账：¥" + MoneyUtils.format(incomeInDTO.getData().getCreditAmount()));
                        } else {
                            showToastAsync(incomeInDTO.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Pull-to-refresh is re-enabled on failure, so the user can retry. The
                        // header amount is left unchanged.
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
     * Dismisses any dialog still open before replacing the reference, so only one picker shows.
     * The new dialog starts from the last chosen dates.
     */
    private void showDateDialog() {
        if (dateDialog != null) {
            dateDialog.dismiss();
        }

        dateDialog = new DateRangeDialog(context, dateFilterStart, dateFilterEnd, true, R.style.dialog_bottom);
        dateDialog.onOnclickListener((start, end) -> onDateSelected(start, end));
        dateDialog.show();
    }

    /**
     * Window from midnight today up to now. For example, at 09:15 it runs from today 00:00:00 to
     * the current time from DateUtils.getNowDateTime.
     */
    private void resetDefaultDates() {
        startTime = DateUtils.formatNow("yyyy-MM-dd") + " " + "00:00:00";
        endTime = DateUtils.getNowDateTime();
    }

    /**
     * Two empty values mean the selection was cleared, so the default today window and label
     * return. Otherwise the dates are widened to whole days, so "X" becomes "X 00:00:00" at the
     * start and "Y 23:59:59" at the end.
     */
    private void onDateSelected(String start, String end) {
        if (TextUtils.isEmpty(start) && TextUtils.isEmpty(end)) {
            resetDefaultDates();
            dateFilterStart = "";
            dateFilterEnd = "";
            dateText.setText("今天");
        } else {
            startTime = start;
            endTime = end;
            dateText.setText(startTime + " - " + endTime);
            // The plain dates are stored before the suffixes are added, because the dialog expects
            // date-only values.
            dateFilterStart = startTime;
            dateFilterEnd = endTime;
            startTime = startTime + " 00:00:00";
            endTime = endTime + " 23:59:59";
        }

        // Fires the refresh listener, which reloads the list and income total with the new window.
        // The dialog is closed afterwards.
        recyclerView.refresh();
        dateDialog.dismiss();
    }

    /**
     * The pageNo parameter shadows the field. The error handler relies on that to check whether
     * the failed page is still the current one.
     */
    private void loadPage(int pageNo) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("changeType", 1);//1=入账
        jsonObject.put("isAll", isAll);
        jsonObject.put("machineType", machineType);
        jsonObject.put("pageNo", pageNo);
        jsonObject.put("pageSize", 20);
        jsonObject.put("changeStartTime", startTime);
        jsonObject.put("changeEndTime", endTime);
        ((Observable) OkGo.<String>post(ApiUrls.listUrl)
                .upJson(jsonObject.toJSONString())
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse()))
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
                    public void onNext(Response<String> stringResponse) {
                        onRequestSuccess(stringResponse);
                        Logger.debug("钱包明细列表返回" + stringResponse.body());
                        WalletlistDTO walletlistDTO = new Gson().fromJson(stringResponse.body(), WalletlistDTO.class);
                        if (walletlistDTO.getCode() == 1) {
                            total = walletlistDTO.getData().getTotal();
                            List<WalletlistDTO.DataDTO.RowsDTO> rows = walletlistDTO.getData().getRows();
                            appendRows(rows);
                            // A total of 0 shows emptyLayout; otherwise it is hidden.
                            emptyLayout.setVisibility(total == 0 ? View.VISIBLE : View.GONE);
                        } else {
                            showToastAsync(walletlistDTO.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Ends the loading indicator after a successful response, passing the page
                        // size of 20.
                        recyclerView.refreshComplete(20);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A page beyond the first is rolled back only when it is still the current
                        // page. For example, if page 2 fails, pageNo becomes 1 and the next
                        // load-more requests page 2 again. A failed page 1 is left as is.
                        if (pageNo > 1 && pageNo == WalletIncomeFragment.this.pageNo) {
                            WalletIncomeFragment.this.pageNo = pageNo - 1;
                        }
                        recyclerView.refreshComplete(20);
                        recyclerView.setPullRefreshEnabled(true);
                        showToastAsync("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestError(null);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        // Uses the same list layout as WalletBillFragment.
        return R.layout.frg_device_list;
    }

    @Override
    protected void initData() {
        // Triggers the refresh listener for the first load. It depends on initViews having created
        // recyclerView and its listeners.
        recyclerView.refresh();
    }

    @Override
    protected void initViews(View view) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            machineType = arguments.getString("machinetype");
        }
        // Sets the default window before anything can trigger a request.
        resetDefaultDates();

        recyclerView = view.findViewById(R.id.recycler_view_device);
        emptyLayout = view.findViewById(R.id.emptyLayout);

        adapter = new WalletListAdapter(getActivity());
        // The wrapper adapter carries the header above WalletListAdapter's rows.
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);

        // The parent supplies layout parameters only. The header is attached later through
        // addHeaderView.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.wallet_income_header, (ViewGroup) view.findViewById(android.R.id.content), false);

        headerLayout = header.findViewById(R.id.header_layout);
        dateText = header.findViewById(R.id.date_text);
        incomeText = header.findViewById(R.id.income_text);
        dateText.setText(year + "年" + month + "月");
        // The label finally shows the default today text, which matches the window set by
        // resetDefaultDates.
        dateText.setText("今天");
        dateText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showDateDialog();
            }
        });
        wrapperAdapter.addHeaderView(header);

        recyclerView.setOnRefreshListener(new com.github.jdsjlzx.interfaces.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting no-more, the rows, loadedCount and pageNo before the request keeps
                // old-filter rows from mixing with the new page 1.
                recyclerView.setNoMore(false);
                adapter.clear();
                wrapperAdapter.notifyDataSetChanged();
                loadedCount = 0;
                pageNo = 1;
                loadPage(pageNo);
                loadIncomeSummary();
            }
        });
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new com.github.jdsjlzx.interfaces.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Another page is requested only while fewer rows are loaded than the server's
                // total. Otherwise the footer is switched to its no-more state.
                if (loadedCount < total) {
                    pageNo++;
                    loadPage(pageNo);
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });

        recyclerView.setHeaderViewColor(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        recyclerView.setFooterViewColor(R.color.colorAccent, R.color.colorPrimary, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every request subscription registered through addDisposable.
        clearDisposables();
    }

}
