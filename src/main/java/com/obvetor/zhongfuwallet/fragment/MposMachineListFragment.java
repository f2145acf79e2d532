/*
 * Shows a paged list of MPOS machines with a header of total, out and activated counts, filtered
 * by values read from the fragment arguments. initViews wires an LRecyclerView to a wrapper
 * adapter with a header view, then starts a refresh. The refresh listener runs refreshData, which
 * resets paging and sends both the list request and the count request. The load-more listener runs
 * loadMore, which asks for the next page until loadedCount reaches totalCount. Requests run on the
 * io scheduler and deliver on the main thread, and their subscriptions are handed to the base
 * class and cleared in onDestroy.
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
import com.obvetor.zhongfuwallet.adapter.MposMachineAdapter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.ToolsMposDTO;
import com.obvetor.zhongfuwallet.dto.ToolsnumDTO;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.SpUtils;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;


public class MposMachineListFragment extends BaseFragment {

    /**
     * Machine type sent in every request and passed to the adapter; the adapter only receives it
     * in initViews, so it must be set before then.
     */
    int machineType = 1;
    TextView tvOut;
    TextView tvActivated;
    TextView tvTotal;
    //传过来的筛选字段值
    String startSnCode = null;
    String endSnCode = null;
    String storageStartTime = null;
    String storageEndTime = null;
    String expireStartTime = null;
    String expireEndTime = null;
    String owner = null;
    String subordinate = null;
    String proceedsTemplateId = null;
    /**
     * The status filters start at 0 and are overwritten with Bundle.getInt, which also yields 0
     * for a missing key, so an absent status and status 0 are sent the same way.
     */
    int stockStatus = 0;
    int activationStatus = 0;
    int dueStatus = 0;


    private LRecyclerView recyclerView = null;
    private MposMachineAdapter mposAdapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;//Warpper 应用于添加头部 尾部
    private LinearLayout emptyLayout;

    /**
     * Counts rows added since the last page-1 load; loadMore compares it with totalCount to decide
     * whether another page is requested.
     */
    private int loadedCount = 0;
    /**
     * Total from the latest successful list response; it stays 0 until one arrives, so a load-more
     * before that ends with no-more.
     */
    private int totalCount;
    /**
     * Page of the most recent list request; refresh sets it to 1 and each page holds 20 rows.
     */
    private int pageNum;

    @Override
    protected void initViews(View view) {
        emptyLayout =view.findViewById(R.id.empty_layout);
        recyclerView = (LRecyclerView) view.findViewById(R.id.list);
        mposAdapter = new MposMachineAdapter(getActivity(),machineType);
        wrapperAdapter = new LRecyclerViewAdapter(mposAdapter);

        recyclerView.setAdapter(wrapperAdapter);

        //设置分割线
        com.github.jdsjlzx.ItemDecoration.DividerDecoration divider = new com.github.jdsjlzx.ItemDecoration.DividerDecoration.Builder(getActivity())
                .setHeight(2131099744)
                .setPadding(2131099745)
                .setColorResource(R.color.shadow)
                .build();
        recyclerView.addItemDecoration(divider);

        //RecyclerView有三种初始化方式（线性、网格、瀑布）
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));//线型的效果

        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerView.setLoadingMoreProgressStyle(22);

        //添加顶部统计部分
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_count_header, (ViewGroup) view.findViewById(android.R.id.content), false);
        // The count TextViews are kept in fields because loadMachineCount fills them later, so
        // they must be found before any count response arrives.
        tvTotal = (TextView) headerView.findViewById(R.id.text_total);
        tvOut = (TextView) headerView.findViewById(R.id.text_out);
        tvActivated = (TextView) headerView.findViewById(R.id.text_activated);
        wrapperAdapter.addHeaderView(headerView);

        // The call to recyclerView.refresh() at the end of initViews and the public refresh()
        // method both load through this listener.
        recyclerView.setOnRefreshListener(() -> {
            refreshData();
        });
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(() -> {
            loadMore();
        });

        // 滚动回调无需处理
        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {

            @Override
            public void onScrollUp() {
            }

            @Override
            public void onScrolled(int perView, int endView) {
            }

            @Override
            public void onScrollDown() {
            }

            @Override
            public void onScrollStateChanged(int newState) {
            }
        });

        //设置头部加载颜色
        recyclerView.setHeaderViewColor(R.color.colorAccent, R.color.colorPrimary, 2131034186);
        //设置底部加载颜色
        recyclerView.setFooterViewColor(R.color.colorAccent, R.color.colorPrimary, android.R.color.white);
        //设置底部加载文字提示
        recyclerView.setFooterViewHint("拼命加载中","我是有底线的","网络不给力啊，点击再试一次吧");


        // Comes last, after the listeners are set, so the first load goes through refreshData.
        recyclerView.refresh();
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Clears a no-more state left by the previous filter set, so load-more works again after a
        // refresh.
        recyclerView.setNoMore(false);
        // Filters are read again on each refresh, so a caller can change the arguments and call
        // refresh() to apply them; a missing string key leaves its field null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            startSnCode = bundle.getString("snCodestar");
            endSnCode = bundle.getString("snCodeend");

            storageStartTime = bundle.getString("storagestartime");
            storageEndTime = bundle.getString("storageendtime");

            expireStartTime = bundle.getString("expirestartime");
            expireEndTime = bundle.getString("expireendtime");

            owner = bundle.getString("owner");
            subordinate = bundle.getString("subordinate");

            proceedsTemplateId = bundle.getString("proceedsTemplateId");

            stockStatus = bundle.getInt("stockStatus");
            activationStatus = bundle.getInt("activationStatus");
            dueStatus = bundle.getInt("dueStatus");


        }

        // Old rows disappear at once, before the response arrives, and loadedCount is reset to
        // match the empty adapter.
        mposAdapter.clear();
        wrapperAdapter.notifyDataSetChanged();
        loadedCount = 0;
        pageNum = 1;
        // The list and count requests run in parallel and finish independently; only the list
        // request shows progress and ends the refresh indicator.
        loadMachines(pageNum, startSnCode, endSnCode, storageStartTime, storageEndTime,
                expireStartTime, expireEndTime, subordinate, owner, proceedsTemplateId,
                stockStatus, activationStatus, dueStatus);
        loadMachineCount(startSnCode, endSnCode, storageStartTime, storageEndTime,
                expireStartTime, expireEndTime, subordinate, owner, proceedsTemplateId,
                stockStatus, activationStatus, dueStatus);

    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Arguments are read again here too, so each page uses whatever filters the arguments hold
        // at that moment.
        Bundle bundle = getArguments();
        if (bundle != null) {
            startSnCode = bundle.getString("snCodestar");
            endSnCode = bundle.getString("snCodeend");

            storageStartTime = bundle.getString("storagestartime");
            storageEndTime = bundle.getString("storageendtime");

            expireStartTime = bundle.getString("expirestartime");
            expireEndTime = bundle.getString("expireendtime");

            owner = bundle.getString("owner");
            subordinate = bundle.getString("subordinate");

            proceedsTemplateId = bundle.getString("proceedsTemplateId");

            stockStatus = bundle.getInt("stockStatus");
            activationStatus = bundle.getInt("activationStatus");
            dueStatus = bundle.getInt("dueStatus");
        }
        // With totalCount 45, page 1 brings loadedCount to 20, load-more fetches page 2 (40) and
        // then page 3 (45); the next call finds 45 not below 45 and sets no-more.
        if (loadedCount < totalCount) {
            // The page number is advanced before the request; a failed page steps it back, so
            // the next load-more retries that page.
            pageNum++;
            loadMachines(pageNum, startSnCode, endSnCode, storageStartTime, storageEndTime, expireStartTime, expireEndTime, subordinate, owner, proceedsTemplateId, stockStatus, activationStatus, dueStatus);
        } else {
            recyclerView.setNoMore(true);
        }
    }

    /**
     * 加载机具信息
     */
    public void loadMachines(int pageNum, String startSnCode, String endSnCode, String storageStartTime, String storageEndTime, String expireStartTime,
                              String expireEndTime, String subordinate, String owner, String proceedsTemplateId, int stockStatus, int activationStatus,
                              int dueStatus) {
        // The parameters shadow the fields, so pageNum here is the page this request asked for,
        // which onError compares with the field.
        JSONObject params = new JSONObject();
        params.put("machineType", machineType);//机具类型
        params.put("startSnCode", startSnCode);//起始机具编码
        params.put("endSnCode", endSnCode);//结束机具编码
        params.put("inventoryStartDate", storageStartTime);//入库开始时段
        params.put("inventoryEndDate", storageEndTime);//入库结束时段
        params.put("activityStartDate", expireStartTime);//激活开始时段
        params.put("activityEndDate", expireEndTime);//激活结束时段
        params.put("subordinate", subordinate);
        params.put("owner", owner);//所属供应商
        // The template id is sent only when it is non-empty, while the other string filters are
        // put even when they are null.
        if (!TextUtils.isEmpty(proceedsTemplateId)) {
            params.put("proceedsTemplateId", proceedsTemplateId);
        }
        params.put("stockStatus", stockStatus); //库存状态
        params.put("activationStatus", activationStatus);//激活状态
        params.put("dueStatus", dueStatus);
        params.put("pageNum", pageNum); //页码
        params.put("pageSize", 20); //条数

        // The stored cookie is sent as a header; the body comes back as a String and is parsed
        // with Gson in onNext.
        OkGo.<String>post(ApiUrls.MACHINE_LIST)
                .upJson(params.toJSONString())
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Progress appears when the request is subscribed and is dismissed in
                        // onComplete or onError.
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Handing the disposable to the base class lets clearDisposables in
                        // onDestroy dispose of a request still in flight.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        onRequestSuccess(response);
                        Logger.debug("MPOS列表返回" + response.body());
                        // A code of 1 counts as success; any other code shows the server's message
                        // and leaves the list as it is.
                        ToolsMposDTO baseDTO = new Gson().fromJson(response.body(), ToolsMposDTO.class);
                        if (baseDTO.getCode() == 1) {

                            // A page-1 response clears the list again so it replaces whatever is
                            // shown, with loadedCount reset to match.
                            if (pageNum == 1) {
                                mposAdapter.clear();
                                wrapperAdapter.notifyDataSetChanged();
                                loadedCount = 0;
                            }
                            // The total is taken from every page, so a change on the server
                            // between pages changes when loading stops.
                            totalCount = baseDTO.getData().getTotal();
                            List<ToolsMposDTO.DataDTO.RowsDTO> rows = baseDTO.getData().getRows();
                            addRows(rows);
                            // The empty view follows the server total, not the number of rows on
                            // screen.
                            emptyLayout.setVisibility(totalCount == 0 ? View.VISIBLE : View.GONE);
                        } else {
                            showToastAsync(baseDTO.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissProgress();
                        // Pull-to-refresh is re-enabled so the user can retry after a network
                        // error.
                        recyclerView.setPullRefreshEnabled(true);
                        // Steps back only a page-2-or-later request that is still the latest; if a
                        // refresh has reset the field to 1 in the meantime, the values differ and
                        // the field is left alone. Example: field 3, request for page 3 fails,
                        // field becomes 2, and the next load-more asks for page 3 again.
                        if (pageNum > 1 && pageNum == MposMachineListFragment.this.pageNum) {
                            MposMachineListFragment.this.pageNum--;
                        }
                        // Passes the request's page size of 20 while ending the refresh or
                        // load-more indicator on this error path.
                        recyclerView.refreshComplete(20);
                        showToastAsync("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestError(null);
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                        // Called on both success and business failure codes, but not on network
                        // errors, so onError ends the refresh on its own path.
                        recyclerView.refreshComplete(20);

                    }
                });
    }

    /**
     *  加载机具数量统计
     */
    public void loadMachineCount(String startSnCode, String endSnCode, String storageStartTime,
                                 String storageEndTime, String expireStartTime, String expireEndTime, String subordinate,
                                 String owner, String proceedsTemplateId, int stockStatus, int activationStatus, int dueStatus) {
        JSONObject params = new JSONObject();
        // Sends the same filter body as loadMachines but without pageNum and pageSize, so the
        // header counts are not limited to one page.
        params.put("machineType", machineType);//机具类型
        params.put("startSnCode", startSnCode);//起始机具编码
        params.put("endSnCode", endSnCode);//结束机具编码
        params.put("inventoryStartDate", storageStartTime);//入库开始时段
        params.put("inventoryEndDate", storageEndTime);//入库结束时段
        params.put("activityStartDate", expireStartTime);//激活开始时段
        params.put("activityEndDate", expireEndTime);//激活结束时段
        params.put("subordinate", subordinate);
        params.put("owner", owner);//所属供应商
        if (!TextUtils.isEmpty(proceedsTemplateId)) {
            params.put("proceedsTemplateId", proceedsTemplateId);
        }
        params.put("stockStatus", stockStatus); //库存状态
        params.put("activationStatus", activationStatus);//激活状态
        params.put("dueStatus", dueStatus);

        OkGo.<String>post(ApiUrls.MACHINE_COUNT)
                .upJson(params.toJSONString())
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // No progress indicator here; the list request sent alongside it already shows
                    // one.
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
                    public void onNext(Response<String> response) {
                        onRequestSuccess(response);
                        Logger.debug("MPOS机具数量返回" + response.body());
                        ToolsnumDTO baseDTO = new Gson().fromJson(response.body(), ToolsnumDTO.class);
                        if (baseDTO.getCode() == 1) {
                            // All three header counts come from one response; on a code other than
                            // 1 they keep their previous text.
                            tvTotal.setText(String.valueOf(baseDTO.getData().getTotal()));
                            tvOut.setText(String.valueOf(baseDTO.getData().getOut()));
                            tvActivated.setText(String.valueOf(baseDTO.getData().getActivated()));
                        } else {
                            showToastAsync(baseDTO.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Does not call refreshComplete, because the list request ends the refresh
                        // indicator.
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
     * 添加行
     */
    private void addRows(List<ToolsMposDTO.DataDTO.RowsDTO> rows) {
        // loadedCount counts the rows received, so it stays equal to the adapter's row count as
        // long as only this method and the page-1 clears change the adapter.
        mposAdapter.addAll(rows);
        loadedCount += rows.size();
    }



    /**
     * Starts a refresh, which reloads the list with the filters in the arguments.
     */
    public void refresh() {
        recyclerView.refresh();
    }

    @Override
    protected void initData() {


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes of the subscriptions registered in the onSubscribe callbacks of both requests.
        clearDisposables();
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain empty_layout and list, which initViews looks up by id.
        return R.layout.fragment_machinewms;
    }
}
