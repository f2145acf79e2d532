/*
 * Shows a paged, filterable list of template-change records fetched from the server. initData
 * wires the title bar, the list and its refresh and load-more listeners, and initAfterLayout
 * requests page 1. loadPage posts the current filter fields plus page number as JSON, maps each
 * returned row into a TempRecordModel and appends it to the adapter. Pull-to-refresh and filter
 * changes reset the paging state and reload page 1, while load-more requests the next page until
 * the loaded row count reaches the server's total. Subscriptions are collected through
 * addDisposable and released in onDestroy.
 */
package com.obvetor.zhongfuwallet.activity.temp;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.temp.model.GTempRecord;
import com.obvetor.zhongfuwallet.activity.temp.model.TempRecordModel;
import com.obvetor.zhongfuwallet.activity.temp.postmodel.PostTempRecord;
import com.obvetor.zhongfuwallet.adapter.TempRecordAdapter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.dialog.DateFilterDialog;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TempChangeRecordActivity extends BaseActivity {

    private TempRecordAdapter adapter = null;   //更换模板记录列表适配器

    /**
     * Wraps adapter so LRecyclerView can add its refresh header and load-more footer; it is the
     * adapter notified after clearing.
     */
    private com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter wrapperAdapter = null;

    private LRecyclerView recyclerView=null;


    private DateFilterDialog filterDialog;

    private LinearLayout emptyView;   //空数据时提示View


    /**
     * Used both as the request page size and as the count passed to refreshComplete.
     */
    private final int PAGE_SIZE=20;

    /**
     * Total row count from the last successful response; loadMoreRecords compares loadedCount
     * against it.
     */
    private int total;

    /**
     * Holds only the rows mapped from the latest successful page, because onNext clears it before
     * appendRecords refills it.
     */
    private List<TempRecordModel> records=new ArrayList<>();

    /**
     * Rows received since the last refresh; reset to 0 in refreshRecords.
     */
    private int loadedCount = 0;

    /**
     * Last page requested; onError steps it back one when a later page fails.
     */
    private int pageNum = 1;

    /**
     * Sent unchanged in every request until applyFilter replaces it with the dialog's status.
     */
    private int auditStatus=-2;


    private String applyStartTime;

    private String  applyEndTime;


    private String snCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_temp_change_record;
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the subscriptions registered in loadPage, so a pending response is not
        // delivered to the destroyed screen.
        clearDisposables();
    }



    @Override
    protected void initData() {

        TitlebarView titlebarView = findViewById(R.id.title);
        emptyView = findViewById(R.id.emptyView);
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(R.mipmap.ic_back);
        titlebarView.setBackgroundResource(R.color.white);
        titlebarView.setRightText("筛选");
        titlebarView.setRightTextColor(getResources().getColor(2131034356));
        titlebarView.setTitle("更换模板记录");

        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

                showFilterDialog();
            }
        });



        recyclerView = findViewById(R.id.list);

        com.github.jdsjlzx.ItemDecoration.DividerDecoration divider = new com.github.jdsjlzx.ItemDecoration.DividerDecoration.Builder(this)
                .setHeight(R.dimen.dp_1)
                .setPadding(R.dimen.dp_1)
                .setColorResource(R.color.common_divider).build();
        recyclerView.addItemDecoration(divider);


        adapter = new TempRecordAdapter(this);
        wrapperAdapter = new com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        // Pull-down, and the refresh started by applyFilter, both reload from page 1.
        recyclerView.setOnRefreshListener(() -> {
            refreshRecords();

        });

        // Fired when the footer is reached; loadMoreRecords decides between fetching and showing
        // the end hint.
        recyclerView.setOnLoadMoreListener(() -> {
            loadMoreRecords();
        });
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setHeaderViewColor(R.color.colorAccent, 2131034270, R.color.common_divider);
        recyclerView.setFooterViewColor(R.color.colorAccent, 2131034270, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
    }

    @Override
    protected void initAfterLayout() {
        // pageNum is still 1 here, so the first request is page 1.
        loadPage(pageNum);
    }

    /**
     * Converts server rows to list models, then appends them to the adapter and adds their count
     * to loadedCount.
     */
    private void appendRecords(List<GTempRecord.DataDTO.RowsDTO> rowsDTOS) {
        for (GTempRecord.DataDTO.RowsDTO rowsDTO : rowsDTOS) {
            TempRecordModel tempRecordModel = new TempRecordModel();
            tempRecordModel.setApplyTime(rowsDTO.getApplyTime());
            tempRecordModel.setState(rowsDTO.getAuditStatus());

            tempRecordModel.setOldTemp(rowsDTO.getOldTemplateName());
            tempRecordModel.setNewTemp(rowsDTO.getNewTemplateName());
            tempRecordModel.setSnCode(rowsDTO.getSnCode());
            tempRecordModel.setTime(rowsDTO.getAuditTime());
            tempRecordModel.setRemark(rowsDTO.getRemark());

            records.add(tempRecordModel);

        }
       // addAll appends to the rows already shown, so earlier pages stay on screen; records holds
       // just this page, so nothing is added twice.
       adapter. addAll(records);
        // For example, after pages 1 and 2 of 20 rows each, loadedCount is 40.
        loadedCount += rowsDTOS.size();
    }

    /**
     * Requests one page of PAGE_SIZE rows with the current filter fields.
     */
    private void loadPage(int pageNum) {

        PostTempRecord postTempRecord = new PostTempRecord();
        postTempRecord.setAuditStatus(auditStatus);
        // snCode is only sent when set; an empty or null filter leaves it off the request.
        if (!TextUtils.isEmpty(snCode)){
            postTempRecord.setSnCode(snCode);
        }

        // The date range is always sent, even when null because no filter has been chosen.
        postTempRecord.setApplyStartTime(applyStartTime);
        postTempRecord.setApplyEndTime(applyEndTime);
        postTempRecord.setPageNum(pageNum);
        postTempRecord.setPageSize(PAGE_SIZE);



        Logger.debug("postTempRecord="+postTempRecord);


        // Logs the exact JSON that is posted as the request body.
        Logger.debug("postTempRecord="+new Gson().toJson(postTempRecord));

        ((Observable<Response<String>>) OkGo.<String>post(ApiUrls.TEMP_RECORD_LIST)
                .upJson(new Gson().toJson(postTempRecord))
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onLoadStart(disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    // Called before the request runs; registering the disposable is what lets
                    // onDestroy cancel it.
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        // The body is parsed by hand because the request uses StringConvert.
                        GTempRecord gTempRecord = new Gson().fromJson(stringResponse.body(), GTempRecord.class);
                        // A code of 1 means success; anything else shows the server's message
                        // instead.
                        if (gTempRecord.getCode() == 1) {
                            records.clear();
                            total=gTempRecord.getData().getTotal();
                            List<GTempRecord.DataDTO.RowsDTO> rows = gTempRecord.getData().getRows();
                            appendRecords(rows);
                            recyclerView.refreshComplete(PAGE_SIZE);
                            // The empty hint depends on the server total, not on how many rows
                            // this page returned.
                            emptyView.setVisibility(gTempRecord.getData().getTotal() == 0 ? View.VISIBLE : View.GONE);

                        } else {
                            // The refresh or load-more indicator is stopped on this path too, so
                            // the list does not keep spinning.
                            recyclerView.refreshComplete(PAGE_SIZE);
                            showToast(gTempRecord.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        e.printStackTrace();
                        // RxJava does not call onComplete after onError, so the progress dialog is
                        // dismissed here as well.
                        dismissProgress();
                        // Only rolls back if no newer page was requested since; for example, if
                        // page 3 fails, pageNum becomes 2 and the next load-more asks for page 3
                        // again. Page 1 is never rolled back.
                        if (pageNum > 1 && TempChangeRecordActivity.this.pageNum == pageNum) {
                            TempChangeRecordActivity.this.pageNum = pageNum - 1;
                        }
                        recyclerView.setPullRefreshEnabled(true);
                        recyclerView.refreshComplete(PAGE_SIZE);
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                    }

                    @Override
                    public void onComplete() {
                        // Dismisses the dialog shown by onLoadStart once the successful response
                        // has been handled.
                        dismissProgress();

                    }
                });

    }

    /**
     * Called from doOnSubscribe in loadPage; because it sits after subscribeOn, it runs on the
     * thread that called loadPage, not on the io thread.
     */
    private void onLoadStart(Disposable disposable) throws Exception {
        showProgress();
    }

    /**
     * Clears the shown rows and resets the counters before reloading page 1 with the current
     * filters.
     */
    private void refreshRecords() {
        adapter.clear();
        wrapperAdapter.notifyDataSetChanged();
        loadedCount = 0;
        pageNum = 1;
        loadPage(pageNum);
    }

    private void loadMoreRecords() {

        // Example: with total 45 and loadedCount 40, page 3 is requested and returns 5 rows; at 45
        // the footer switches to its no-more state.
        if (loadedCount < total) {
            pageNum++;
            loadPage(pageNum);
        } else {

            recyclerView.setNoMore(true);
        }
    }



    /**
     * The dialog passes the serial code first, then the start and end times, then the status; they
     * are stored before the refresh so loadPage sends them.
     */
    private void applyFilter(String s, String s1,String s2,int status) {
        snCode=s;
        auditStatus = status;
        applyStartTime=s1;
        applyEndTime=s2;


        // Starts the list's refresh, whose listener runs refreshRecords, so filtering always
        // restarts at page 1.
        recyclerView.refresh();
        filterDialog.dismiss();


    }

    private void showFilterDialog() {

        // Any previous dialog is dismissed before a new one replaces the field reference.
        if (filterDialog != null) {
            filterDialog.dismiss();
        }
        // The new dialog is prefilled with the current filter values.
        filterDialog = new DateFilterDialog(activity,applyStartTime,applyEndTime,snCode,auditStatus,R.style.myDialog);
        filterDialog.onOnclickListener((s, s1,s2,status) -> applyFilter(s,s1,s2,status));
        filterDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {

                String value = data.getStringExtra("result_string");
                // The returned "result_string" extra is shown in the open filter dialog; nothing
                // happens if no dialog exists or the value is empty.
                if (filterDialog != null && !TextUtils.isEmpty(value)) {
                    filterDialog.setInfoText(value);
                }
            }
        }
    }
}
