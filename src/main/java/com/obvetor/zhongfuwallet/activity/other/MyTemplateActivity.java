/*
 * Shows the user's templates in a paged list with pull to refresh. Each request fetches one page
 * of 20 rows with the stored cookie, appends those rows to the adapter and records the total
 * reported by the server. loadedCount and pageNumber track progress: load-more requests the next
 * page only while loadedCount is below total, and refresh clears the adapter and both counters
 * before reloading page 1. The first page is requested in initAfterLayout, and subscriptions are
 * cleared in onDestroy.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvetor.zhongfuwallet.R;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.adapter.TemplateAdapter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.dto.MyTemplateDTO;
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
 * 我的模板
 */

public class MyTemplateActivity extends BaseActivity {

    private LRecyclerView recyclerView = null;
    private TemplateAdapter adapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;
    private LinearLayout emptyLayout;
    /**
     * Counts the rows actually appended since the last refresh, and is compared with total to
     * decide whether more pages remain.
     */
    private int loadedCount = 0;
    /**
     * This is the 1-based page most recently requested. onError moves it back when that request
     * fails.
     */
    private int pageNumber = 1;
    /**
     * Holds the server total from the latest successful response. It is 0 before any response, so
     * a load-more at that point marks the list as having no more rows.
     */
    private int total;

    private void appendRows(List<MyTemplateDTO.DataDTO.RowsDTO> rows) {

        adapter.addAll(rows);
        // The count grows by the rows returned, not by the page size. Pages of 20 and 7 give 27,
        // and with a total of 27 the next load-more sets no-more.
        loadedCount += rows.size();
    }

    private void loadTemplates(int number) {
        OkGo.<String>get(ApiUrls.MY_TEMPLATE_LIST)
                .params("page", number)
                .params("rows", 20)
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert()).adapt(new ObservableResponse<String>()
        ).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            // No progress dialog is shown here, because the list's own header and footer
            // indicators show loading.
            @Override
            public void accept(Disposable disposable) throws Exception {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Response<String> response) {
                onRequestSuccess(response);
                Logger.debug("我的模版" + response.body());
                MyTemplateDTO myTemplateDTO = new Gson().fromJson(response.body(), MyTemplateDTO.class);
                if (myTemplateDTO.getCode() == 1) {
                    // The total is re-read on every page, so a change on the server updates the
                    // load-more limit.
                    total = myTemplateDTO.getData().getTotal();
                    List<MyTemplateDTO.DataDTO.RowsDTO> rows = myTemplateDTO.getData().getRows();
                    appendRows(rows);
                    // Passing the page size ends the refresh or load-more indicator started by the
                    // list.
                    recyclerView.refreshComplete(20);
                    // The empty view depends on the server total rather than the adapter's row
                    // count.
                    emptyLayout.setVisibility(total != 0 ? View.GONE : View.VISIBLE);
                } else {
                    showToast(myTemplateDTO.getMessage());
                }
            }

            @Override
            public void onError(Throwable t) {
                t.printStackTrace();
                recyclerView.setPullRefreshEnabled(true);
                // A failed page is rolled back so the next load-more asks for it again. For
                // example, if page 3 fails while pageNumber is 3, it returns to 2 and the next
                // request is page 3 again. The equality check skips the rollback once a refresh
                // has reset pageNumber, and number > 1 keeps it at least 1.
                if (number > 1 && number == pageNumber) {
                    pageNumber--;
                }
                recyclerView.refreshComplete(20);
                showToast("您当前的网络状况不佳,请检查网络或者重试");
                onRequestError(null);
            }

            @Override
            public void onComplete() {
                // Pull refresh is switched back on once the request ends, both here and in
                // onError.
                recyclerView.setPullRefreshEnabled(true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearDisposables();
    }

    @Override
    protected int getLayoutId() {
        return 2131427437;
    }

    @Override
    protected void initData() {
        TitlebarView title = findViewById(R.id.title);
        title.setTitleSize(18);
        title.setRightTextSize(16);
        title.setLeftDrawable(2131558414);
        title.setBackgroundResource(com.luck.picture.lib.R.color.white);
        title.setTitle("我的模板");
        title.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });

        emptyLayout = findViewById(2131231748);
        recyclerView = findViewById(2131231527);
        adapter = new TemplateAdapter(this);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(2131099744)
                .setPadding(2131099745)
                .setColorResource(2131034537)
                .build();
        recyclerView.addItemDecoration(divider); //分割线
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(2131165402);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears a previous no-more state so that load-more works again after a refresh.
                recyclerView.setNoMore(false);

                adapter.clear();
                // The change is announced through the wrapping adapter, because that is the one
                // attached to the list, not the TemplateAdapter it wraps.
                wrapperAdapter.notifyDataSetChanged();
                // The counters are reset together with the cleared rows, so loadedCount matches
                // the adapter again and the request starts at page 1.
                loadedCount = 0;
                pageNumber = 1;
                loadTemplates(pageNumber);
            }
        });

        //pull up loading more, implement OnLoadMoreListener interface
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // While loadedCount is below total, the next page is requested. Once every
                // reported row is loaded, the footer shows its no-more state instead of making
                // another request.
                if (loadedCount < total) {
                    pageNumber++;
                    loadTemplates(pageNumber);
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });

        recyclerView.setHeaderViewColor(com.melneria.agentlibrary.R.color.colorAccent, 2131034270, 2131034186);
        recyclerView.setFooterViewColor(com.melneria.agentlibrary.R.color.colorAccent, 2131034270, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中",
                "我是有底线的",
                "网络不给力啊，点击再试一次吧");

    }

    @Override
    protected void initAfterLayout() {
        // Loads page 1 once the layout is ready. Later pages come only from load-more, and page 1
        // reloads only on refresh.
        loadTemplates(pageNumber);
    }
}
