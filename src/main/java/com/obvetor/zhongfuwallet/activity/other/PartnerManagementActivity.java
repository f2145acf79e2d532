/*
 * Shows a server-paged list, 20 rows per request, with pull-to-refresh and load-more. requestList
 * posts empty filter fields together with the page and the row count, and appends the returned
 * rows to the adapter. The shared counters loadedCount, totalPages and currentPage decide whether
 * load-more fetches another page or marks the list finished. On a failed request the page number
 * is stepped back, so the next load-more asks for the same page again. The title's right button
 * opens PartnerSelectionActivity for a result.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvetor.zhongfuwallet.R;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.adapter.AccessoryListAdapter2;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.activity.accessory.model.GAcessoryListModel;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.view.TitlebarView;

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


public class PartnerManagementActivity extends BaseActivity {

    private LRecyclerView listView = null;
    private AccessoryListAdapter2 adapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;
    /**
     * loadedCount and totalPages (the reply's total of rows) drive the load-more check.
     */
    private int loadedCount = 0;
    private int totalPages;
    /**
     * 1-based page number. It is raised before a load-more request and lowered again if that
     * request fails.
     */
    private int currentPage = 1;


    /**
     * The page number and the size 20 go both in the URL path and in the body; for example, page 3
     * posts to PARTNER_LIST + "/3/20". Progress, threading and disposal follow the same pattern as
     * the other screens: io scheduler, main-thread callbacks, and addDisposable.
     */
    private void requestList(int page) {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("realName", "");
        jsonObject.put("account", "");
        jsonObject.put("startTime", "");
        jsonObject.put("endTime", "");
        jsonObject.put("page", page);
        jsonObject.put("rows", 20);
        PostRequest request = OkGo.post(ApiUrls.PARTNER_LIST + "/" + page + "/" + 20);
        ((Observable<Response<String>>) request.upJson(jsonObject.toJSONString())
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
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
                        Logger.debug("MPOS列表返回" + response.body());
                        Gson gson = new Gson();
                        GAcessoryListModel model = gson.fromJson(response.body(), GAcessoryListModel.class);
                        if (model.getCode() == 1) {
                            // totalPages is replaced with the server total on every success, and
                            // loadedCount grows by the number of rows actually returned. This lets
                            // a short last page end paging correctly.
                            totalPages = model.getData().getTotal();
                            adapter.addAll(model.getData().getRows());
                            loadedCount += model.getData().getRows().size();
                            listView.refreshComplete(20);
                        } else {
                            showToast(model.getMessage());
                            // A page the server rejected was never loaded, so the page number is
                            // rolled back. It never goes below 1.
                            if (currentPage > 1) {
                                currentPage--;
                            }
                            listView.refreshComplete(20);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissProgress();
                        // Pull-to-refresh is enabled again, so the user can retry after a network
                        // failure.
                        listView.setPullRefreshEnabled(true);
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        listView.refreshComplete(20);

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
    protected void onDestroy() {
        super.onDestroy();

        clearDisposables();

    }

    @Override
    protected void initData() {
        //标题
        TitlebarView title = findViewById(R.id.title);
        title.setTitleSize(18);
        title.setRightTextSize(16);
        title.setLeftDrawable(2131558414);
        title.setRightText("筛选");
        title.setBackgroundResource(com.luck.picture.lib.R.color.white);
        title.setTitle("服务商列表");
        title.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                Intent intent = new Intent(PartnerManagementActivity.this, PartnerSelectionActivity.class);
                startActivityForResult(intent, 101);
            }
        });


        listView = findViewById(R.id.list_view);
        adapter = new AccessoryListAdapter2(this);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        listView.setAdapter(wrapperAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(2131099744)
                .setPadding(2131099745)
                .setColorResource(2131034537)
                .build();
        listView.addItemDecoration(divider);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setRefreshProgressStyle(23);
        listView.setArrowImageView(2131165402);
        listView.setLoadingMoreProgressStyle(22);

        listView.setOnRefreshListener(new OnRefreshListener() {
            // A refresh empties the adapter and resets both counters before requesting page 1, so
            // rows from the old result are not mixed with the new one.
            @Override
            public void onRefresh() {
                //取消添加底部加载提示
                listView.setNoMore(false);
                adapter.clear();
                wrapperAdapter.notifyDataSetChanged();
                loadedCount = 0;
                currentPage = 1;
                requestList(currentPage);
            }
        });


        listView.setLoadMoreEnabled(true);
        listView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with a total of 45, pages 1 and 2 give a loadedCount of 40, which is
                // below 45, so page 3 is requested. That brings loadedCount to 45, and the next
                // load-more marks the list as having no more rows.
                if (loadedCount < totalPages) {

                    currentPage++;
                    requestList(currentPage);
                } else {
                    listView.setNoMore(true);
                }
            }
        });

        //设置头部加载颜色
        listView.setHeaderViewColor(com.melneria.agentlibrary.R.color.colorAccent, 2131034270, 2131034186);
        //设置底部加载颜色
        listView.setFooterViewColor(com.melneria.agentlibrary.R.color.colorAccent, 2131034270, android.R.color.white);
        //设置底部加载文字提示
        listView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
    }

    @Override
    protected void initAfterLayout() {
        // The first page is requested only here. The callbacks use listView and adapter, so
        // initData must already have created them.
        requestList(currentPage);
    }

    @Override
    protected int getLayoutId() {
        return 2131427443;
    }
}
