/*
 * Shows a paged list of a partner's subordinates with activation statistics, filtered by values
 * chosen on a separate screen. initData reads copartnerId and name and wires the title and list;
 * initAfterLayout requests page 1. The title's right button opens ActivationRateScreenActivity
 * with the current filters under request code 101. onActivityResult stores the returned filters
 * and calls recyclerView.refresh(), whose listener clears the list and reloads from page 1.
 * requestList sends a filter key only when its value passes a threshold, so the -1 defaults leave
 * all of them out.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.adapter.ActivationStatAdapter2;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.dto.JiHuoFnXiList;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;


import java.util.List;

/**
 * 激活率下级列表
 */
public class ToolactivationRateLooklowerActivity extends BaseActivity {

    /**
     * Read from intent extras in initData. copartnerId is sent as "appViewSubordinates" and name
     * becomes the title.
     */
    String copartnerId;
    String name;
    private LinearLayout emptyStateLayout;

    private LRecyclerView recyclerView = null;
    private ActivationStatAdapter2 adapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;
    private int totalRecords; //总数据条数
    private int loadedCount = 0;//已经加载的条数
    private int pageNum = 1;//加载页数
    //参数
    private int sortRule = -1;//排序规则
    /**
     * -1 means unset. requestList sends machineType, activationRate and sortRule only when above
     * 0.
     */
    private int machineType = -1;//机具类型
    private int activationRate = -1;//激活率
    /**
     * Unlike the other filters, this one is sent when it is 0 or more. A returned 0.0 is therefore
     * included, while -1 is omitted.
     */
    private double variableValue = -1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_tool_socre;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearDisposables();
    }


    @Override
    protected void initData() {
        copartnerId = getIntent().getStringExtra("copartnerId");
        name = getIntent().getStringExtra("name");
        TitlebarView title = findViewById(R.id.title);
        title.setTitleSize(18);
        title.setRightTextSize(16);
        title.setLeftDrawable(R.mipmap.icon_back_right);
        title.setRightText("筛选");
        title.setBackgroundResource(com.luck.picture.lib.R.color.white);
        title.setTitle(name);
        title.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                //跳转到筛选页面
                Intent intent = new Intent(ToolactivationRateLooklowerActivity.this,ActivationRateScreenActivity.class);
                // The current filter values go along so the screen can start from them. Its result
                // arrives in onActivityResult under code 101.
                intent.putExtra("title","激活率筛选");
                intent.putExtra("type",0);
                intent.putExtra("lower",true);
                intent.putExtra("activationRate",activationRate);
                intent.putExtra("machineType",machineType);
                intent.putExtra("variableValue",variableValue);
                intent.putExtra("sortRule",sortRule);
                startActivityForResult(intent,101 );
            }
        });

        emptyStateLayout = findViewById(R.id.empty_state);
        //列表
        recyclerView = findViewById(2131231895);
        adapter = new ActivationStatAdapter2(this);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        com.github.jdsjlzx.ItemDecoration.DividerDecoration divider = new com.github.jdsjlzx.ItemDecoration.DividerDecoration.Builder(this)
                .setHeight(2131099744)
                .setPadding(R.dimen.dp_1_px)
                .setColorResource(R.color.colorCCCCCC)
                .build();
        // The divider is attached here so rows are separated.
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置刷新Header
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(2131165402);
        //设置底部加载样式
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setOnRefreshListener(new com.github.jdsjlzx.interfaces.OnRefreshListener() {
            @Override
            public void onRefresh() {
                recyclerView.setNoMore(false);
                adapter.clear();
                wrapperAdapter.notifyDataSetChanged();
                loadedCount = 0;
                pageNum = 1;
                requestList(pageNum);
            }
        });
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new com.github.jdsjlzx.interfaces.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: totalRecords 30. After page 1, loadedCount is 20 < 30, so page 2 is
                // requested. After it the count is 30, and the next scroll marks the list as
                // having no more.
                if (loadedCount < totalRecords) {
                    pageNum++;
                    requestList(pageNum);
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
            public void onScrollStateChanged(int i) {

            }

            @Override
            public void onScrolled(int i, int i1) {

            }

            @Override
            public void onScrollDown() {

            }
        });
        recyclerView.setHeaderViewColor(
                com.melneria.agentlibrary.R.color.colorAccent,
                R.color.color373737,
                R.color.color_F5F5F5
        );
        recyclerView.setFooterViewColor(
                com.melneria.agentlibrary.R.color.colorAccent,
                R.color.color373737,
                android.R.color.transparent
        );
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
    }

    @Override
    protected void initAfterLayout() {
        requestList(pageNum);
    }

    private void appendRows(List<JiHuoFnXiList.DataDTO.RowsDTO> rows) {
        adapter.addAll(rows);
        loadedCount += rows.size();
    }

    private void requestList(final int pageNum) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("appViewSubordinates",copartnerId );
        // Example: variableValue 0 and activationRate 0 produce "appVariableValue": 0 but no
        // "appVariable" key.
        if (variableValue >= 0){
            jsonObject.put("appVariableValue",variableValue );
        }
        if (activationRate >0){
            jsonObject.put("appVariable",activationRate );
        }
        if (machineType > 0){
            jsonObject.put("machineType",machineType );
        }
        if (sortRule > 0){
            jsonObject.put("sortRule",sortRule );
        }
        jsonObject.put("pageNum", pageNum);
        // Page size is fixed at 20 and must match the value passed to refreshComplete() in onComplete.
        jsonObject.put("pageSize",20);
        ((Observable) OkGo.<String>post(ApiUrls.ACTIVATION_RATE_SUBORDINATE_LIST)
                .upJson(jsonObject.toJSONString())
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert()).adapt(new ObservableResponse()))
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

                        // Registered so clearDisposables in onDestroy can end this subscription.
                        addDisposable(d);
                    }
    
                    @Override
                    public void onNext(Response<String> response) {
                        onRequestSuccess(response);
                        Logger.printLong("服务商分析下级列表返回", response.body());
                        Gson gson = new Gson();
                        JiHuoFnXiList jiHuoFnXiList = gson.fromJson(response.body(), JiHuoFnXiList.class);
                        if (jiHuoFnXiList.getCode() == 1) {
                            // Page 1 clears the adapter and loadedCount, so the first load and
                            // every refresh start from an empty list.
                            if (pageNum == 1) {
                                adapter.clear();
                                wrapperAdapter.notifyDataSetChanged();
                                loadedCount = 0;
                            }
                            // The total is refreshed on every page and drives both the load-more
                            // check and the empty view.
                            totalRecords = jiHuoFnXiList.getData().getTotal();
                            appendRows(jiHuoFnXiList.getData().getRows());
                            //如果数据为空就显示空白页面
                            emptyStateLayout.setVisibility(totalRecords == 0 ? View.VISIBLE : View.GONE);
                        } else {
                            // A code other than 1 leaves the rows and counters unchanged; only the
                            // server message is shown.
                            showToast(jiHuoFnXiList.getMessage());
                        }
                    }
    
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissProgress();
                        // The rollback happens only if the field still holds the failed page. If a
                        // refresh has reset it to 1 meanwhile, it is left alone. Example: page 3
                        // fails while the field is 3, so the field becomes 2.
                        if (pageNum > 1 && ToolactivationRateLooklowerActivity.this.pageNum == pageNum) {
                            ToolactivationRateLooklowerActivity.this.pageNum = pageNum - 1;
                        }
                        recyclerView.refreshComplete(20);
                        // Pull-to-refresh is re-enabled so the user can retry after a failure.
                        recyclerView.setPullRefreshEnabled(true);
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestError(null);
                    }
    
                    @Override
                    public void onComplete() {
                        // Ends the loading indicator after onNext, since onNext itself does not
                        // call refreshComplete.
                        dismissProgress();
                        recyclerView.refreshComplete(20);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screen closed without a result intent leaves the filters unchanged and triggers no
        // reload.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 101:
                // Any extra the filter screen omits falls back to -1, which drops that key from
                // the next request.
                activationRate = data.getIntExtra("activationRate",-1);
                machineType = data.getIntExtra("machineType",-1);
                variableValue = data.getDoubleExtra("variableValue",-1);
                sortRule = data.getIntExtra("sortRule",-1);
                //筛选后重新请求数据
                recyclerView.refresh();
                break;
            default:
                break;
        }
    }
}
