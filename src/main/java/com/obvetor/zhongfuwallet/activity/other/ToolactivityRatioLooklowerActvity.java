/*
 * Shows one partner's analysis rows as a paged list that can be pulled to refresh, extended at the
 * bottom, switched between three tabs and narrowed by a filter screen. initData reads the intent
 * extras and wires the views, and initAfterLayout fetches page 1. Refresh, load-more, tab clicks
 * and returned filters all end in loadPage. loadPage builds the request body from the shared
 * filter fields and selectIndex, posts it on an IO thread and applies the reply on the main
 * thread. The fields pageNum, loadedCount and total carry the paging state between these calls.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvetor.zhongfuwallet.R;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.adapter.TeamRateAdapter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.dto.FenXiList;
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


import java.util.List;

public class ToolactivityRatioLooklowerActvity extends BaseActivity {

    private LRecyclerView recyclerView = null;
    private TeamRateAdapter adapter = null;
    /**
     * Wraps adapter for the LRecyclerView; since the view is given this wrapper, changes to
     * adapter's rows are announced by notifying the wrapper.
     */
    private com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter wrapperAdapter = null;
    private LinearLayout emptyLayout;
    /**
     * Compared with total in onLoadMore to decide whether another page exists; reset to 0 on
     * refresh and again when page 1 arrives.
     */
    private int loadedCount = 0;//已加载条数
    private int total;//总条数
    /**
     * Page last requested; raised by load-more, set back to 1 on refresh, and lowered again when a
     * later page fails.
     */
    private int pageNum = 1;
    String copartnerId;
    String shopName;
    // 筛选页返回的条件，-1 表示未设置
    private int sortType = -1;
    /**
     * loadPage sends machineType and liveType only when above 0 and liveNum when 0 or more, so a
     * value of 0 leaves the first two out while liveNum 0 is sent; sortType is sent for any value
     * but -1.
     */
    private int machineType = -1;
    private int liveType = -1;
    private double liveNum = -1;
    TextView tabText1;
    TextView tabText2;
    TextView tabText3;
    LinearLayout tabLayout1;
    LinearLayout tabLayout2;
    LinearLayout tabLayout3;
    int selectIndex;//当前选中的tab序号 1/2/3
    int selectedTabId;//当前选中的tab id，重复点击同一个tab时不切换

    /**
     * Branches on resultCode alone, not requestCode, so any child that returns 101 with data has
     * its extras applied as filters.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent leaves the filters and the list unchanged.
        if (data == null)
            return;
        // 通过结果码判断分支
        switch (resultCode) {
            case 101: {
                // Each missing extra falls back to -1, which loadPage treats as unset, so a
                // returned Intent lacking a key clears that filter.
                liveType = data.getIntExtra("activationRate", -1);
                machineType = data.getIntExtra("machineType", -1);
                liveNum = data.getDoubleExtra("variableValue", -1);
                sortType = data.getIntExtra("sortRule", -1);
                // After the screen activity returns, this starts a refresh of the list. The refresh
                // listener resets the page to 1 so the new filters apply from the start.
                recyclerView.refresh();
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the request subscriptions that loadPage registered through addDisposable.
        clearDisposables();
    }

    @Override
    protected int getLayoutId() {
        return 2131427449;
    }

    @Override
    protected void initData() {
        // selectIndex defaults to 0 when absent; then none of the three branches below highlights
        // a tab, selectedTabId stays 0 and requests go out with type 0 until a tab is clicked.
        selectIndex = getIntent().getIntExtra("selectIndex",0);
        copartnerId = getIntent().getStringExtra("copartnerId");
        shopName = getIntent().getStringExtra("name");
        TitlebarView titlebar = (TitlebarView) findViewById(R.id.title);
        titlebar.setTitleSize(18);
        titlebar.setRightTextSize(16);
        titlebar.setLeftDrawable(2131558414);
        titlebar.setRightText("筛选");
        titlebar.setBackgroundResource(com.luck.picture.lib.R.color.white);
        titlebar.setTitle(shopName);
        titlebar.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // Passes the current filter values under the same keys that onActivityResult reads
                // back, and starts with request code 101.
                Intent intent = new Intent(ToolactivityRatioLooklowerActvity.this, ActivationRateScreenActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("isLive", true);
                intent.putExtra("lower", false);
                intent.putExtra("activationRate", liveType);
                intent.putExtra("machineType", machineType);
                intent.putExtra("variableValue", liveNum);
                intent.putExtra("sortRule", sortType);
                startActivityForResult(intent, 101);
            }
        });
        tabLayout1 = (LinearLayout) findViewById(R.id.tab1);
        tabLayout2 = (LinearLayout) findViewById(R.id.tab2);
        tabLayout3 = (LinearLayout) findViewById(R.id.tab3);
        tabText1 = (TextView) findViewById(R.id.tabText1);
        tabText2 = (TextView) findViewById(R.id.tabText2);
        tabText3 = (TextView) findViewById(R.id.tabText3);
        if (selectIndex == 1) {
            tabText1.setSelected(true);
            tabLayout1.setBackgroundResource(2131165612);
            selectedTabId = R.id.tab1;
        } else if (selectIndex == 2) {
            tabText2.setSelected(true);
            tabLayout2.setBackgroundResource(2131165612);
            selectedTabId = R.id.tab2;
        } else if (selectIndex == 3) {
            tabText3.setSelected(true);
            tabLayout3.setBackgroundResource(2131165612);
            selectedTabId = R.id.tab3;
        }
        tabLayout1.setOnClickListener(tabClickListener);
        tabLayout2.setOnClickListener(tabClickListener);
        tabLayout3.setOnClickListener(tabClickListener);

        emptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);
        recyclerView = (LRecyclerView) findViewById(R.id.recyclerView);
        // The adapter gets selectIndex both in its constructor and via setDateType; selectTab
        // later updates only the latter.
        adapter = new TeamRateAdapter(this, selectIndex);
        adapter.setDateType(selectIndex);
        wrapperAdapter = new com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        com.github.jdsjlzx.ItemDecoration.DividerDecoration divider = new com.github.jdsjlzx.ItemDecoration.DividerDecoration.Builder(this).setHeight(2131099744).setPadding(2131099745).setColorResource(2131034537).build();
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(2131165402);
        recyclerView.setLoadingMoreProgressStyle(22);
        // Pull-to-refresh, and the refresh() calls from tab clicks and filter results, reset
        // paging here before asking for page 1; setNoMore(false) re-arms load-more after an
        // earlier end of list.
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                recyclerView.setNoMore(false);
                adapter.clear();
                wrapperAdapter.notifyDataSetChanged();
                loadedCount = 0;
                pageNum = 1;
                loadPage(pageNum);
            }
        });
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: total 45 with pages of 20 loads page 2 and page 3, taking loadedCount
                // from 20 to 40 to 45; at 45 the footer switches to its no-more state instead of
                // requesting page 4.
                if (loadedCount < total) {
                    pageNum++;
                    loadPage(pageNum);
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
            public void onScrollStateChanged(int dx) {

            }

            @Override
            public void onScrolled(int dy, int state) {

            }

            @Override
            public void onScrollDown() {

            }
        });
        recyclerView.setHeaderViewColor(com.melneria.agentlibrary.R.color.colorAccent, 2131034270, 2131034564);
        recyclerView.setFooterViewColor(com.melneria.agentlibrary.R.color.colorAccent, 2131034270, android.R.color.transparent);
        // The three hints label the footer while loading, at the end of the list, and after a
        // network failure.
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
    }

    @Override
    protected void initAfterLayout() {
        // The first load runs here rather than through the refresh listener, which is why onNext
        // also clears the list when page 1 arrives.
        loadPage(pageNum);
    }

    /**
     * The parameter shadows the field: the callbacks below use the page this call asked for, and
     * touch the field only in onError.
     */
    private void loadPage(int pageNum) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("subordinateCopartnerId", this.copartnerId);
        jsonObject.put("copartnerType", 0);
        if (liveNum >= 0)
            jsonObject.put("liveNum", liveNum);
        if (liveType > 0)
            jsonObject.put("liveType", liveType);
        if (machineType > 0)
            jsonObject.put("machineType", machineType);
        // selectIndex is sent as the tab type, and a tab click refreshes the list so the rows
        // match the selected tab.
        jsonObject.put("type", selectIndex);
        if (sortType != -1)
            jsonObject.put("sortType", sortType);
        jsonObject.put("pageNum", pageNum);
        // Each load-more adds up to 20 rows; refreshComplete below is given the same size.
        jsonObject.put("pageSize", 20);
        ((Observable<Response<String>>) OkGo.<String>post(ApiUrls.PROVIDER_ANALYSIS_LIST)
                .upJson(jsonObject.toJSONString())
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The progress shown here is dismissed in onComplete or onError.
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so that onDestroy can release this request.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // The response is handed to onRequestSuccess before parsing; when the code
                        // field is not 1 the message is shown as a toast and the list is left
                        // untouched.
                        onRequestSuccess(response);
                        Logger.printLong("服务商分析列表返回", response.body());
                        // The body is parsed with Gson, and its code field decides whether rows
                        // are applied.
                        FenXiList fenXiList = new Gson().fromJson(response.body(), FenXiList.class);
                        if (fenXiList.getCode() == 1) {
                            // Uses the page this request asked for: a reply for page 1 replaces
                            // the list, any later page appends to it.
                            if (pageNum == 1) {
                                adapter.clear();
                                wrapperAdapter.notifyDataSetChanged();
                                ToolactivityRatioLooklowerActvity.this.loadedCount = 0;
                            }
                            // total is taken from every successful reply, so the load-more check
                            // uses the latest server count.
                            total = fenXiList.getData().getTotal();
                            List<FenXiList.DataDTO.RowsDTO> datas = fenXiList.getData().getRows();
                            addRows(datas);
                            // The empty view follows the server total, not the number of rows
                            // shown.
                            emptyLayout.setVisibility(ToolactivityRatioLooklowerActvity.this.total == 0 ? View.VISIBLE : View.GONE);
                        } else {
                            showToast(fenXiList.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On failure, pull refresh is turned on again and onRequestError gets
                        // null so the base class can reset its state. The progress is dismissed
                        // here because onComplete is not called after an error.
                        t.printStackTrace();
                        dismissProgress();
                        // Steps the field back only for a failed later page, and only if no newer
                        // request has changed it since; for example, page 3 failing while the
                        // field is still 3 sets it to 2, so the next load-more asks for page 3
                        // again.
                        if (pageNum > 1 && ToolactivityRatioLooklowerActvity.this.pageNum == pageNum) {
                            ToolactivityRatioLooklowerActvity.this.pageNum = pageNum - 1;
                        }
                        recyclerView.setPullRefreshEnabled(true);
                        recyclerView.refreshComplete(20);
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestError(null);
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                        recyclerView.refreshComplete(20);
                    }
                });
    }

    /**
     * A full page raises loadedCount by 20; a short last page raises it by its actual size.
     */
    private void addRows(List<FenXiList.DataDTO.RowsDTO> datas) {
        adapter.addAll(datas);
        loadedCount = loadedCount + datas.size();
    }

    private void selectTab(int which) {
        // Every tab is reset to the unselected background and state first, so exactly one is
        // highlighted afterwards; an id matching no case leaves none highlighted.
        tabLayout1.setBackgroundResource(2131165603);
        tabLayout2.setBackgroundResource(2131165603);
        tabLayout3.setBackgroundResource(2131165603);
        tabText1.setSelected(false);
        tabText2.setSelected(false);
        tabText3.setSelected(false);
        switch (which) {
            case R.id.tab1:
                selectIndex = 1;
                tabLayout1.setBackgroundResource(2131165612);
                tabText1.setSelected(true);
                // Redraws the current rows in the new mode at once; the refresh that onTabClick
                // starts next reloads them for the new type.
                adapter.setDateType(selectIndex);
                wrapperAdapter.notifyDataSetChanged();
                break;
            case R.id.tab2:
                selectIndex = 2;
                tabLayout2.setBackgroundResource(2131165612);
                tabText2.setSelected(true);
                adapter.setDateType(selectIndex);
                wrapperAdapter.notifyDataSetChanged();
                break;
            case R.id.tab3:
                selectIndex = 3;
                tabLayout3.setBackgroundResource(2131165612);
                tabText3.setSelected(true);
                adapter.setDateType(selectIndex);
                wrapperAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void onTabClick(View view) {
        // A click on the already selected tab does nothing, so it causes no reload.
        if (view.getId() != selectedTabId) {
            selectTab(view.getId());
            selectedTabId = view.getId();
            // The refresh goes through the refresh listener, which resets paging and calls
            // loadPage with the new selectIndex as type.
            recyclerView.refresh();
        }
    }

    /**
     * One listener serves all three tabs; onTabClick tells them apart by view id.
     */
    private View.OnClickListener tabClickListener = v -> onTabClick(v);
}
