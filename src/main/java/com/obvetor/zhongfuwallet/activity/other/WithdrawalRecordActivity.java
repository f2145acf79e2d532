/*
 * Shows a paged list of withdrawal records for one machine type, loaded 20 at a time from the
 * server into a pull-to-refresh list. Refresh and load-more both go through requestRecords and
 * share three counters with it: totalCount from the server, loadedCount of rows added, and
 * pageIndex of the last page asked for. A refresh clears the adapter and resets the counters to
 * page 1. Load-more asks for the next page only while loadedCount is below totalCount. A tapped
 * row opens WithdrawalresultActivity with the row's id and the same machine type.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.adapter.WithdrawalListAdapter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.dto.WithdrawallistDTO;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 提现记录: the withdrawals of one machine type ("machineType" extra), 20 a page, with
 * pull-to-refresh and load-more. A row opens its result screen.
 */
public class WithdrawalRecordActivity extends BaseActivity {


    private LRecyclerView recyclerView;
    private LinearLayout emptyView;
    private WithdrawalListAdapter adapter;
    private LRecyclerViewAdapter wrapAdapter;
    private String machineType;
    /**
     * The total the server last reported; it is 0 until the first reply, so a load-more before
     * that only marks the list as finished.
     */
    private int totalCount;
    /**
     * Rows added to the adapter since the last refresh; compared with totalCount to decide whether
     * another page exists.
     */
    private int loadedCount = 0;
    /**
     * Number of the last page asked for, starting at 1; load-more raises it before the request,
     * and a failed page lowers it again.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawal_record;
    }

    @Override
    protected void initData() {
        machineType = getIntent().getStringExtra("machineType");
        TitlebarView titlebarView = (TitlebarView) findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(R.mipmap.titlebarview_gray_arrow);
        titlebarView.setBackgroundResource(R.color.white);
        titlebarView.setTitle("提现记录");
        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        emptyView = (LinearLayout) findViewById(R.id.empty_view);
        recyclerView = (LRecyclerView) findViewById(R.id.list_recyclerview);
        adapter = new WithdrawalListAdapter(this);
        // The listener gets a record id, and the machine type is passed along with it.
        adapter.setOnItemClickListener(id -> {
            Intent intent = new Intent(activity, WithdrawalresultActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("machineType", machineType);
            startActivity(intent);
        });
        // The list is given the wrapping adapter, which adds the refresh header and the load-more
        // footer around the rows, so changes are announced on the wrapper.
        wrapAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setOnRefreshListener(() -> {
            // A refresh starts over: the footer's no-more state is reset, the old rows are dropped
            // before the request so page 1 is not appended to them, and both counters go back to
            // their starting values.
            recyclerView.setNoMore(false);
            adapter.clear();
            wrapAdapter.notifyDataSetChanged();
            loadedCount = 0;
            pageIndex = 1;
            requestRecords(pageIndex);
        });
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(() -> {
            // Example: with a total of 45, after pages 1 and 2 loadedCount is 40, so page 3 is
            // asked for; after it, 45 is not below 45 and the footer shows that there is no more.
            if (loadedCount < totalCount) {
                requestRecords(++pageIndex);
            } else {
                recyclerView.setNoMore(true);
            }
        });
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        // Triggers the refresh listener above, so the first page goes through the same reset path
        // as a pull-to-refresh.
        recyclerView.refresh();
    }

    private void requestRecords(int pageNum) {
        // Asks for one page of 20 records with the machine type and the saved cookie; the reply
        // comes back on the main thread.
        OkGo.<String>get(ApiUrls.WITHDRAWAL_LIST)
                .params("machineType", machineType, new boolean[0])
                .params("pageNum", pageNum, new boolean[0])
                .params("pageSize", 20, new boolean[0])
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        onRequestSuccess(stringResponse);
                        Logger.debug("提现记录" + stringResponse.body());
                        WithdrawallistDTO dto = new Gson().fromJson(stringResponse.body(), WithdrawallistDTO.class);
                        // On code 1 the page's rows are appended and counted; the total is taken
                        // from every reply, so a change on the server between pages is picked up.
                        if (dto.getCode() == 1) {
                            totalCount = dto.getData().getTotal();
                            adapter.addAll(dto.getData().getRows());
                            loadedCount += dto.getData().getRows().size();
                            // The empty view follows the server total, not this page, so a later
                            // page with no rows keeps the list on screen.
                            emptyView.setVisibility(totalCount == 0 ? View.VISIBLE : View.GONE);
                        } else {
                            showToast(dto.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Undoes the rise made by load-more so the next try asks for the same page
                        // again; the pageIndex == pageNum test skips this once a later request has
                        // moved the index. Example: page 3 fails while pageIndex is 3, so
                        // pageIndex becomes 2 and the next load-more asks for page 3 again.
                        if (pageNum > 1 && pageIndex == pageNum) {
                            pageIndex = pageNum - 1;
                        }
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestError(null);
                        // RxJava calls onError instead of onComplete, so the list's loading state
                        // has to be ended here as well.
                        recyclerView.refreshComplete(20);
                    }

                    @Override
                    public void onComplete() {
                        // Ends the refresh or load-more spinner once a reply has been handled; 20
                        // is the page size passed on to the list.
                        recyclerView.refreshComplete(20);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearDisposables();
    }
}
