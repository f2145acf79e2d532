/*
 * Lists the user's settlement-card replacement records in pages of 20, with pull-to-refresh and
 * load-more. initData wires up the list and its listeners and then starts a refresh. The refresh
 * listener resets the paging state and asks for page 1, while the load-more listener asks for the
 * next page as long as fewer rows are loaded than the server's total. requestRecords posts to the
 * paged endpoint with the stored cookie, parses the reply on the main thread and passes the rows
 * to appendRows. totalCount, loadedCount and pageIndex are shared by these listeners and
 * callbacks.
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
import com.obvetor.zhongfuwallet.adapter.ReplaceAdapter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.dto.ReplaceDTO;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.schedulers.Schedulers;

public class ReplaceRecordActivity extends BaseActivity {

    private LRecyclerView recyclerView = null;
    LinearLayout emptyView;

    private ReplaceAdapter adapter = null;
    private LRecyclerViewAdapter wrapAdapter = null;
    /**
     * Total record count from the last successful reply. It stays 0 until the first reply arrives,
     * and load-more compares loadedCount against it.
     */
    private int totalCount;

    //已经加载条数
    private int loadedCount = 0;
    /**
     * One-based page number of the latest request. Refresh resets it to 1, and load-more
     * increments it before asking.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_replacerecord;
    }

    @Override
    protected void initAfterLayout() {
    }

    @Override
    protected void initData() {

        TitlebarView titlebarView = (TitlebarView) findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(R.mipmap.titlebarview_gray_arrow);
        titlebarView.setBackgroundResource(R.color.white);
        titlebarView.setTitle("更换记录");
        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();


            }

            @Override
            public void onRightClick() {


            }
        });


        emptyView = (LinearLayout) findViewById(R.id.linearLayout);


        recyclerView = (LRecyclerView) findViewById(R.id.rv);

        adapter = new ReplaceAdapter(this);

        // The library's wrapper adapter adds the refresh header and load-more footer around
        // ReplaceAdapter, so data-change notices go to the wrapper.
        wrapAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapAdapter);

        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.space_order)
                .setPadding(R.dimen.space_padding)
                .setColorResource(R.color.line_color)
                .build();
        recyclerView.addItemDecoration(divider);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置刷新的头
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);

        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {


                // A refresh clears the no-more flag, the rows and both counters, so the page-1
                // reply starts a fresh list instead of being appended to stale rows with stale
                // counts.
                recyclerView.setNoMore(false);
                adapter.clear();
                wrapAdapter.notifyDataSetChanged();
                loadedCount = 0;
                pageIndex = 1;
                requestRecords(pageIndex);
            }
        });

        //设置是否可加载更多,出现加载更多的loadingView,当调用setNoMore的时候不会加载
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {


                // Worked example: with totalCount 45, the replies add 20, 20 and 5 rows. After the
                // third reply loadedCount is 45, so the next load-more only sets no-more and never
                // asks for page 4.
                if (loadedCount < totalCount) {
                    pageIndex++;
                    requestRecords(pageIndex);
                }else{

                    recyclerView.setNoMore(true);

                }

            }
        });

        //recyclerview滚动监听;
        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollDown() {

            }

            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollStateChanged(int state) {
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {
            }
        });

        //设置头部加载颜色
        recyclerView.setHeaderViewColor(R.color.colorAccent, R.color.holo_orange_light,  R.color.font_gray_main);
        //设置底部加载颜色
        recyclerView.setFooterViewColor(R.color.colorAccent, R.color.holo_orange_light, android.R.color.white);
        //设置底部加载文字
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");

        // Puts the list into its refreshing state, which runs the refresh listener above and so
        // loads page 1.
        recyclerView.refresh();
    }

    /**
     * The parameter shadows the pageIndex field. The URL ends in the page number and a page size
     * of 20, so page 3 appends "/3/20" to the list endpoint. The body is an empty JSON object.
     */
    private void requestRecords(int pageIndex) {
        PostRequest<String> request = OkGo.<String>post(ApiUrls.REPLACE_RECORD_LIST +"/"+ pageIndex +"/20")
                .upJson("{}")
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert());
        // The OkGo request is adapted to an RxJava Observable. It runs on an IO thread and is
        // observed on the main thread, so the callbacks below may touch views.
        Observable observable = (Observable) request.adapt(new ObservableResponse());

        observable.subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Handed to the base activity, whose clearDisposables is called in onDestroy.
                addDisposable(d);
            }

            @Override
            public void onNext(Response<String> stringResponse) {
                onRequestSuccess(stringResponse);
                Logger.debug("更换结算卡列表" + stringResponse.body());

                ReplaceDTO replaceDTO = new Gson().fromJson(stringResponse.body(), ReplaceDTO.class);
                if (replaceDTO.getCode() == 1) {

                    // Total and rows are read only when code is 1; other codes show the server
                    // message and end the loading state.
                    totalCount = replaceDTO.getData().getTotal();
                    List<ReplaceDTO.DataDTO.RowsDTO> rows = replaceDTO.getData().getRows();
                    appendRows(rows);
                    // The argument 20 matches the page size in the request URL.
                    recyclerView.refreshComplete(20);

                } else {
                    showToast(replaceDTO.getMessage());
                    recyclerView.refreshComplete(20);
                }

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // A failed load-more rolls pageIndex back by one, but only while the field still
                // holds the page this call asked for. This means a refresh that has since reset it
                // to 1 is not undone, and page 1 is never rolled back. For example, a failed
                // page-3 request returns pageIndex to 2, and the next load-more asks for page 3
                // again.
                if (pageIndex > 1 && ReplaceRecordActivity.this.pageIndex == pageIndex) {
                    ReplaceRecordActivity.this.pageIndex = pageIndex - 1;
                }
                // Pull-to-refresh is switched on again after both failure and completion.
                recyclerView.setPullRefreshEnabled(true);
                showToast("您当前的网络状况不佳,请检查网络或者重试");
                recyclerView.refreshComplete(20);
                onRequestError(null);

            }

            @Override
            public void onComplete() {
                recyclerView.setPullRefreshEnabled(true);
            }
        });
    }

    /**
     * Adds one page's rows and counts them toward loadedCount. The empty view depends on the
     * adapter's total item count, so it appears only when the whole list is empty, not when a
     * later page is empty.
     */
    private void appendRows(List<ReplaceDTO.DataDTO.RowsDTO> rows) {
        adapter.addAll(rows);
        loadedCount += rows.size();
        if (adapter.getItems().size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the disposables registered in onSubscribe once the screen is destroyed.
        clearDisposables();
    }
}
