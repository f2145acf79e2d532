/*
 * Shows one product's transfer records in an LRecyclerView, fetched 20 at a time with OkGo and
 * adapted into an RxJava Observable. The tab index from the intent is mapped to a machineType that
 * goes in every request body. The paging state is currentPage, loadedCount and total.
 * initAfterLayout fetches page 1, pull-to-refresh resets everything and fetches page 1 again, and
 * load-more fetches the next page while loadedCount is below total. Each subscription is added to
 * the activity's disposables and cleared in onDestroy.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.view.View;
import android.widget.LinearLayout;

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
import com.obvetor.zhongfuwallet.adapter.CurrentTransferAdapter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.dto.CurrentDTO;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 机具流转记录: paged transfer records (allocations, recalls) of one product, opened from the
 * machine management menu and from machine messages with extras "type" (0 MPOS, 1 EPOS, 2 TPOS)
 * and "title".
 */
public class CurrentrecordActivity extends BaseActivity {

    private LRecyclerView recyclerView;
    private CurrentTransferAdapter adapter;
    private LRecyclerViewAdapter wrapperAdapter;
    private LinearLayout emptyView;
    private int machineType;
    private int currentPage = 1;
    /**
     * Number of rows received since the last refresh; load-more compares it with total.
     */
    private int loadedCount = 0;
    /**
     * Total from the latest successful reply; it stays 0 until the first page arrives.
     */
    private int total;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_currentrecord;
    }

    @Override
    protected void initData() {
        int type = getIntent().getIntExtra("type", 0);
        // Same mapping as the other machine screens: tab 0 MPOS=1, 1 EPOS=4, 2 TPOS=2.
        machineType = type == 1 ? 4 : type == 2 ? 2 : 1;
        String name = getIntent().getStringExtra("title");
        TitlebarView title = (TitlebarView) findViewById(R.id.title);
        title.setTitleSize(18);
        title.setLeftDrawable(2131558414);
        title.setBackgroundResource(R.color.white);
        // A missing "title" extra leaves only 流转记录 as the title.
        title.setTitle((name == null ? "" : name) + "流转记录");
        title.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        emptyView = (LinearLayout) findViewById(R.id.ll_empty_view);
        recyclerView = (LRecyclerView) findViewById(R.id.lrecyclerview);
        adapter = new CurrentTransferAdapter(this);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setOnRefreshListener(new com.github.jdsjlzx.interfaces.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // No-more is cleared, the list is emptied and notified, and both counters are
                // zeroed before page 1 is requested, so the reply is counted from zero.
                recyclerView.setNoMore(false);
                adapter.clear();
                wrapperAdapter.notifyDataSetChanged();
                loadedCount = 0;
                currentPage = 1;
                loadPage(currentPage);
            }
        });
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new com.github.jdsjlzx.interfaces.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with total 45, pages 1 and 2 bring loadedCount to 40, so page 3 is
                // requested. Its 5 rows make 45, and the next load-more only sets no-more.
                if (loadedCount < total) {
                    currentPage++;
                    loadPage(currentPage);
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });
        // Footer texts for loading, no more data, and a network error with a prompt to tap and try
        // again.
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
    }

    @Override
    protected void initAfterLayout() {
        loadPage(currentPage);
    }

    private void loadPage(int page) {
        JSONObject params = new JSONObject();
        params.put("machineType", machineType);
        // The page number and page size go in the path as /page/20, the body carries only
        // machineType, and the saved cookie is added by hand as a header.
        OkGo.<String>post(ApiUrls.TRANSFER_RECORD_LIST + "/" + page + "/" + 20)
                .upJson(params.toJSONString())
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert()).adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Progress is shown when the request is subscribed; onError and onComplete
                        // both dismiss it.
                        showProgress();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so that clearDisposables in onDestroy disposes the
                        // subscription and no later callback reaches the finished activity.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // The raw string is parsed here with Gson, and only code 1 with non-null
                        // data counts as success.
                        CurrentDTO dto = new Gson().fromJson(response.body(), CurrentDTO.class);
                        if (dto != null && dto.getCode() == 1 && dto.getData() != null) {
                            total = dto.getData().getTotal();
                            if (dto.getData().getRows() != null) {
                                adapter.addAll(dto.getData().getRows());
                                loadedCount += dto.getData().getRows().size();
                            }
                            // The empty view follows the server's total rather than the size of
                            // the list.
                            emptyView.setVisibility(total != 0 ? View.GONE : View.VISIBLE);
                        } else if (dto != null) {
                            // A reply with any other code shows its message; a null parse result
                            // shows nothing.
                            showToast(dto.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgress();
                        // A failed load-more steps currentPage back so the next attempt asks for
                        // the same page again. The equality check stops an older failed page from
                        // rolling back a newer one. Example: page 3 fails while currentPage is 3,
                        // so it becomes 2, and the retry asks for page 3 again.
                        if (page > 1 && currentPage == page) {
                            currentPage = page - 1;
                        }
                        // Ends the refresh or load-more state, with 20 as the page size, so the
                        // list can be pulled or scrolled again.
                        recyclerView.refreshComplete(20);
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                    }

                    @Override
                    public void onComplete() {
                        // After a success, onComplete follows onNext; onError is the only other
                        // way the request ends. So each path ends the list state and hides the
                        // progress.
                        recyclerView.refreshComplete(20);
                        dismissProgress();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearDisposables();
    }
}
