/*
 * Lists application records in pages of 20 with pull-to-refresh and load-more. The first page is
 * requested after layout. A refresh clears the adapter, resets loadedCount and pageNum to their
 * start values and asks for page 1, while load-more asks for the next page only while loadedCount
 * is below the total the server last reported. Filters come back from
 * ZApplyrecordSelectionActivity through onActivityResult and are applied by refreshing. pageNum,
 * loadedCount and total are shared by the listeners and the request callbacks, which run on the
 * main thread.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvetor.zhongfuwallet.R;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.adapter.ZapplyListAdapter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.dto.ZapplyDTO;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 申请记录列表
 */
public class ZApplyrecordActivity extends BaseActivity {

    /**
     * Filter values sent with each request; they start null and change only when the selection
     * screen returns.
     */
    String machineType = null;
    String modelId = null;
    String status = null;
    String snCode = null;
    String applyStartDate = null;
    String applyEndDate = null;


    String auditStartDate = null;
    String auditEndDate = null;


    /**
     * Record count from the most recent successful response; load-more compares it with
     * loadedCount, which grows by each page's row count and is reset to 0 on refresh.
     */
    private int total;

    //空列表布局
    private LinearLayout emptyView = null;
    private LRecyclerView recyclerView = null;
    //数据适配器
    private ZapplyListAdapter adapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;

    //已经加载进来的数据项数量
    private int loadedCount = 0;
    //当前页码
    private int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return 2131427499;
    }

    /**
     * 将记录追加到列表
     *
     * @param rows
     */
    private void appendRecords(List<ZapplyDTO.DataDTO.RowsDTO> rows) {
        // Adds a page to the inner adapter and counts it, e.g. after two full pages loadedCount is
        // 40; with total 45 the next load-more asks for page 3.
        adapter.addAll(rows);
        loadedCount += rows.size();
    }

    /**
     * 请求申请记录
     *
     * @param pageNum 页数
     */
    private void requestRecords(int pageNum) {
        // The parameter shadows the pageNum field so the error callback can compare the page that
        // failed with the current one; pageSize is fixed at 20.
        OkGo.<String>get(ApiUrls.APPLY_RECORD_LIST)
                .params("machineType", machineType, new boolean[0])
                .params("modelId", modelId, new boolean[0])
                .params("status", status, new boolean[0])
                .params("snCode", snCode, new boolean[0])
                .params("applyStartDate", applyStartDate, new boolean[0])
                .params("applyEndDate", applyEndDate, new boolean[0])
                .params("pageNum", pageNum, new boolean[0])
                .params("pageSize", 20, new boolean[0])
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                                   @Override
                                   public void accept(Disposable b_) throws Exception {
                                       showProgress();
                                   }
                               }
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable b_) {
                        // Kept so that clearDisposables in onDestroy can cancel a request still in
                        // flight.
                        addDisposable(b_);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        onRequestSuccess(response);
                        Logger.debug("申请记录列表返回" + response.body());
                        Gson gson = new Gson();
                        ZapplyDTO params = gson.fromJson(response.body(), ZapplyDTO.class);
                        if (params.getCode() == 1) {
                            // total is replaced on every page, so the load-more check follows the
                            // server's latest count.
                            total = params.getData().getTotal();
                            List<ZapplyDTO.DataDTO.RowsDTO> items = params.getData().getRows();
                            appendRecords(items);
                            // Ends the refresh or load-more indicator; 20 matches the requested
                            // page size.
                            recyclerView.refreshComplete(20);
                            // The empty view depends on the server total, not on this page's rows,
                            // so it shows only when no record matches at all.
                            emptyView.setVisibility(total != 0 ? View.GONE : View.VISIBLE);
                        } else {
                            showToast(params.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e1) {
                        e1.printStackTrace();
                        dismissProgress();
                        // Load-more increments pageNum before requesting, so a failed page is
                        // rolled back to allow a retry: with the field at 3 and page 3 failing, it
                        // goes back to 2 and the next load-more asks for 3 again. If a refresh has
                        // reset the field to 1 in the meantime, the values differ and nothing
                        // changes.
                        if (pageNum > 1 && ZApplyrecordActivity.this.pageNum == pageNum) {
                            ZApplyrecordActivity.this.pageNum = pageNum - 1;
                        }
                        recyclerView.refreshComplete(20);
                        // Pull refresh is turned back on so the list can be reloaded from the
                        // start after a failure.
                        recyclerView.setPullRefreshEnabled(true);
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestError(null);
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Filters are applied only for result code 101, the same number onRightClick uses as its
        // request code. The extras toolsid, sncode and createStartDate/createEndDate fill modelId,
        // snCode and the apply dates.
        if (resultCode == 101) {
            machineType = data.getStringExtra("machineType");
            modelId = data.getStringExtra("toolsid");
            status = data.getStringExtra("status");
            snCode = data.getStringExtra("sncode");
            applyStartDate = data.getStringExtra("createStartDate");
            applyEndDate = data.getStringExtra("createEndDate");
            auditStartDate = data.getStringExtra("auditStartDate");
            auditEndDate = data.getStringExtra("auditEndDate");

            // Refreshing restarts the list so the next requests carry the new filter values.
            recyclerView.refresh();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearDisposables();
    }

    @Override
    protected void initData() {
        TitlebarView titlebar = findViewById(R.id.title);
        titlebar.setTitleSize(18);
        titlebar.setRightTextSize(16);
        titlebar.setLeftDrawable(2131558414);
        titlebar.setRightText("筛选");
        titlebar.setBackgroundResource(com.luck.picture.lib.R.color.white);
        titlebar.setTitle("申请记录");
        titlebar.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                Intent intent = new Intent(ZApplyrecordActivity.this, ZApplyrecordSelectionActivity.class);
                // The chosen filters come back through onActivityResult.
                startActivityForResult(intent, 101);
            }
        });


        emptyView = findViewById(R.id.emptyView);

        recyclerView = findViewById(R.id.recyclerView);

        adapter = new ZapplyListAdapter(ZApplyrecordActivity.this);
        // Rows are added to the inner adapter; the view holds the LRecyclerViewAdapter wrapper,
        // and that wrapper is what gets notified when the list is cleared.
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);

        com.github.jdsjlzx.ItemDecoration.DividerDecoration divider = new com.github.jdsjlzx.ItemDecoration.DividerDecoration.Builder(ZApplyrecordActivity.this)
                .setHeight(2131099744)
                .setPadding(2131099745)
                .setColorResource(2131034537)
                .build();
        recyclerView.addItemDecoration(divider);

        recyclerView.setLayoutManager(new LinearLayoutManager(ZApplyrecordActivity.this));

        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(2131165402);
        recyclerView.setLoadingMoreProgressStyle(22);

        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Order matters: the no-more state is cleared so load-more works again, the list
                // is emptied, loadedCount and pageNum are reset, and only then is page 1
                // requested, so the appended rows and the count both start from zero.
                recyclerView.setNoMore(false);

                adapter.clear();
                wrapperAdapter.notifyDataSetChanged();

                loadedCount = 0;

                pageNum = 1;

                requestRecords(pageNum);
            }
        });

        recyclerView.setLoadMoreEnabled(true);

        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With total 45, loadedCount 40 requests page 3, while loadedCount 45 marks the
                // list as having no more and sends no request.
                if (loadedCount < total) {
                    pageNum++;
                    requestRecords(pageNum);

                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });

        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollStateChanged(int state) {

            }

            @Override
            public void onScrolled(int dx, int dy) {

            }


            @Override
            public void onScrollDown() {

            }
        });

        recyclerView.setHeaderViewColor(com.melneria.agentlibrary.R.color.colorAccent, 2131034270, 2131034186);
        recyclerView.setFooterViewColor(com.melneria.agentlibrary.R.color.colorAccent, 2131034270, android.R.color.white);

        // Footer hints for loading, the end of the list, and a failed load that can be tapped to
        // retry.
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
    }

    @Override
    protected void initAfterLayout() {
        // The first load uses pageNum 1 and the initial zero counters without going through
        // onRefresh.
        requestRecords(pageNum);
    }


}
