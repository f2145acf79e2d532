/*
 * Shows a paged list of machines for one fixed machine type, with three count figures in a list
 * header above the rows. A pull refresh copies the filter values from the fragment arguments into
 * fields, clears the rows, and sends two independent POST requests: loadList for page 1 and
 * loadCounts for the header figures. Each load-more re-reads the arguments and asks for the next
 * page until the rows received reach the server's total. loadedCount, total and page are shared by
 * the listeners and the response handlers and must be reset together. Pending requests are handed
 * to addDisposable, and onDestroy calls clearDisposables.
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

public class ToolsMposFragment extends BaseFragment {

    //机具类型
    int machineType = 4;
    /**
     * Filter fields start as null or 0 and are overwritten from the arguments on every refresh and
     * load-more, so they only hold what the last read found.
     */
    String snCodeStart = null;
    String snCodeEnd = null;
    String storageStartTime = null;
    String storageEndTime = null;
    String expireStartTime = null;
    String expireEndTime = null;
    String owner = null;
    String subordinate = null;
    String proceedsTemplateId = null;
    int stockStatus = 0;
    int activationStatus = 0;
    int dueStatus = 0;

    /**
     * Server-reported row count for the current filter, replaced by each successful list response;
     * load-more compares loadedCount against it.
     */
    private int total;
    /**
     * Number of the last page requested: set to 1 by a refresh, raised by load-more, and stepped
     * back by a failed request for that same page.
     */
    private int page;
    private LinearLayout emptyLayout;
    private LRecyclerView recyclerView = null;
    private MposMachineAdapter adapter = null;
    /**
     * Wraps adapter so the header view can sit above the rows; after clearing adapter,
     * notifyDataSetChanged is called on this wrapper.
     */
    private com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter wrapAdapter = null;
    TextView tvTotal,tvOut,tvActivated;
    /**
     * Rows appended since the last reset; kept in step with adapter only through appendRows.
     */
    private int loadedCount = 0;
    /**
     * Both the adapter and the counter have to change here together, or the load-more test against
     * total drifts from what is shown.
     */
    private void appendRows(List<ToolsMposDTO.DataDTO.RowsDTO> data) {
        adapter.addAll(data);
        loadedCount += data.size();
    }
    /**
     * Sends the same filter body as loadList, without pageNum and pageSize, and writes the three
     * counts into the header text views. The parameter order has subordinate before owner, and
     * callers pass them in that order.
     */
    public void loadCounts(String snCodeStart, String snCodeEnd, String storageStartTime, String storageEndTime, String expireStartTime, String expireEndTime, String subordinate,String owner,String proceedsTemplateId, int stockStatus, int activationStatus, int dueStatus) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("machineType", machineType);
        jsonObject.put("startSnCode", snCodeStart);
        jsonObject.put("endSnCode", snCodeEnd);
        jsonObject.put("inventoryStartDate", storageStartTime);
        jsonObject.put("inventoryEndDate", storageEndTime);
        jsonObject.put("activityStartDate", expireStartTime);
        jsonObject.put("activityEndDate", expireEndTime);
        jsonObject.put("owner", owner);
        jsonObject.put("subordinate", subordinate);
        // A null or empty template id leaves the key out of the body entirely instead of sending
        // it.
        if (!TextUtils.isEmpty(proceedsTemplateId)){
            jsonObject.put("proceedsTemplateId", proceedsTemplateId);
        }
        jsonObject.put("stockStatus", stockStatus);
        jsonObject.put("activationStatus", activationStatus);
        jsonObject.put("dueStatus", dueStatus);
        // Posts the body as JSON with the stored cookie string as a header and turns the reply
        // into an Observable of String responses. Work runs on the io scheduler and results come
        // back on the main thread, so onNext may touch views.
        OkGo.<String>post(ApiUrls.MACHINE_COUNT)
                .upJson(jsonObject.toJSONString())
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Unlike the list request, this request shows no progress indicator.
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
                        // Every response is passed to onRequestSuccess before parsing. The JSON is
                        // then read no matter what onRequestSuccess decided; a body that does not
                        // parse leaves the counters as they were.
                        onRequestSuccess(response);
                        Logger.debug("EPOS机具数量返回" + response.body());
                        ToolsnumDTO registerDTO = null;
                        try {
                            registerDTO = new Gson().fromJson(response.body(), ToolsnumDTO.class);
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                        if (registerDTO == null) {
                            return;
                        }
                        // A code of 1 means success; any other code leaves the header figures
                        // unchanged and shows the server's message instead.
                        if (registerDTO.getCode() == 1) {
                            tvTotal.setText(String.valueOf(registerDTO.getData().getTotal()));
                            tvOut.setText(String.valueOf(registerDTO.getData().getOut()));
                            tvActivated.setText(String.valueOf(registerDTO.getData().getActivated()));
                        } else {
                            showToastAsync(registerDTO.getMessage());
                        }
                    }

                    @Override
                    public void onError( Throwable e) {
                        e.printStackTrace();
                        // Only pull refresh is re-enabled here; the list's refresh-complete call
                        // comes from the list request's own handlers.
                        recyclerView.setPullRefreshEnabled(true);
                        showToastAsync("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestError(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    public void refresh() {
        // Entry point for callers. Going through the list's refresh path makes the listener below
        // re-read getArguments, so changed filter arguments take effect.
        recyclerView.refresh();
    }

    /**
     * Requests one page of rows for the given filters. Page 1 replaces the list and later pages
     * append to it. The progress indicator is shown when the request is subscribed and dismissed
     * in both onComplete and onError.
     */
    public void loadList(int pageNum, String snCodeStart, String snCodeEnd, String storageStartTime, String storageEndTime, String expireStartTime, String expireEndTime, String subordinate,String owner,String proceedsTemplateId, int stockStatus, int activationStatus, int dueStatus) {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("machineType", machineType);
        jsonObject.put("startSnCode", snCodeStart);
        jsonObject.put("endSnCode", snCodeEnd);
        jsonObject.put("inventoryStartDate", storageStartTime);
        jsonObject.put("inventoryEndDate", storageEndTime);
        jsonObject.put("activityStartDate", expireStartTime);
        jsonObject.put("activityEndDate", expireEndTime);
        jsonObject.put("subordinate", subordinate);
        jsonObject.put("owner", owner);
        if (!TextUtils.isEmpty(proceedsTemplateId)){
            jsonObject.put("proceedsTemplateId", proceedsTemplateId);
        }
        jsonObject.put("stockStatus", stockStatus);
        jsonObject.put("activationStatus", activationStatus);
        jsonObject.put("dueStatus", dueStatus);
        jsonObject.put("pageNum", pageNum);
        // The page size 20 must match the value passed to the list's refresh-complete calls in
        // onComplete and onError. If it changes, all places have to change together.
        jsonObject.put("pageSize", 20);
        OkGo.<String>post(ApiUrls.MACHINE_LIST)
                .upJson(jsonObject.toJSONString())
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Paired with dismissProgress in onComplete and onError, which together
                        // cover every way the stream ends.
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
                        Logger.debug("EPOS列表返回" + response.body());
                        ToolsMposDTO registerDTO = null;
                        try {
                            registerDTO = new Gson().fromJson(response.body(), ToolsMposDTO.class);
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                        if (registerDTO == null) {
                            return;
                        }
                        if (registerDTO.getCode() == 1) {
                            // The list is cleared again when the response arrives, so a page-1
                            // result never lands on top of rows added after the refresh listener's
                            // own clear.
                            if (pageNum == 1) {
                                adapter.clear();
                                wrapAdapter.notifyDataSetChanged();
                                loadedCount = 0;
                            }
                            total = registerDTO.getData().getTotal();
                            List<ToolsMposDTO.DataDTO.RowsDTO>  orderData = registerDTO.getData().getRows();
                            appendRows(orderData);
                            // The empty view follows the server's total, not the number of rows
                            // received, so a total of 0 shows it even before any rows are drawn.
                            emptyLayout.setVisibility(total == 0 ? View.VISIBLE : View.GONE);
                        } else {
                            showToastAsync(registerDTO.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // This runs only after a normal completion. On error the list is told the
                        // refresh finished there too, pull refresh is re-enabled and the
                        // progress is dismissed.
                        recyclerView.refreshComplete(20);
                        dismissProgress();
                    }

                    @Override
                    public void onError( Throwable e) {
                        e.printStackTrace();
                        // Rollback only applies while page still names the failed request.
                        // Example: page is 3 and page 3 fails, so page drops to 2 and the next
                        // load-more asks for 3 again. If a refresh has already set page to 1, a
                        // late failure for page 3 leaves it alone.
                        if (pageNum > 1 && pageNum == page) {
                            page--;
                        }
                        recyclerView.refreshComplete(20);
                        dismissProgress();
                        recyclerView.setPullRefreshEnabled(true);
                        showToastAsync("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestError(null);
                    }

                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tools_list;
    }

    @Override
    protected void initViews(View view) {
        // Both views must be found before the refresh at the end of this method starts the first
        // load, because the response handlers use them.
        recyclerView = (LRecyclerView) view.findViewById(R.id.recyclerview);
        emptyLayout = (LinearLayout) view.findViewById(R.id.order_empty_layout);
        adapter = new MposMachineAdapter(getActivity(),machineType);
        wrapAdapter = new com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapAdapter);
        com.github.jdsjlzx.ItemDecoration.DividerDecoration divider = new com.github.jdsjlzx.ItemDecoration.DividerDecoration.Builder(getActivity()).setHeight(2131099744).setPadding(2131099745).setColorResource(R.color.List_Background).build();
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

//        #定义下拉刷新的风格
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_small_icon);
        recyclerView.setLoadingMoreProgressStyle(22);

        //        买卖机 头部
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_tools_header, (ViewGroup) view.findViewById(android.R.id.content), false);
        tvTotal = headerView.findViewById(R.id.tv_total);
        tvOut = headerView.findViewById(R.id.tv_out);
        tvActivated = headerView.findViewById(R.id.tv_activated);
        wrapAdapter.addHeaderView(headerView);
        recyclerView.setOnRefreshListener(new com.github.jdsjlzx.interfaces.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears an earlier end-of-list state so load-more can fire again for the
                // refreshed data.
                recyclerView.setNoMore(false);
                Bundle args = getArguments();
                if (null != args) {
                    snCodeStart = args.getString("snCodestar");
                    snCodeEnd = args.getString("snCodeend");
                    storageStartTime = args.getString("storagestartime");
                    storageEndTime = args.getString("storageendtime");
                    expireStartTime = args.getString("expirestartime");
                    expireEndTime = args.getString("expireendtime");
                    owner = args.getString("owner");
                    subordinate = args.getString("subordinate");
                    proceedsTemplateId = args.getString("proceedsTemplateId");
                    // getInt gives 0 for a missing key, which matches the fields' defaults.
                    stockStatus = args.getInt("stockStatus");
                    activationStatus = args.getInt("activationStatus");
                    dueStatus = args.getInt("dueStatus");
                }
                // Rows, counter and page are reset together before the request, so a load-more
                // during the refresh starts counting from zero.
                adapter.clear();
                wrapAdapter.notifyDataSetChanged();
                loadedCount = 0;
                page = 1;
                // The list and count requests run independently, and either may finish first.
                loadList(page, snCodeStart, snCodeEnd, storageStartTime, storageEndTime, expireStartTime, expireEndTime, subordinate,owner,proceedsTemplateId, stockStatus, activationStatus,dueStatus);
                loadCounts(snCodeStart, snCodeEnd, storageStartTime, storageEndTime, expireStartTime, expireEndTime, subordinate,owner,proceedsTemplateId, stockStatus, activationStatus, dueStatus);
                //获取数量
            }
        });
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new com.github.jdsjlzx.interfaces.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Filters are read again for every page, so a page is requested with whatever the
                // arguments hold at that moment.
                Bundle args = getArguments();
                if (null != args) {
                    snCodeStart = args.getString("snCodestar");
                    snCodeEnd = args.getString("snCodeend");
                    storageStartTime = args.getString("storagestartime");
                    storageEndTime = args.getString("storageendtime");
                    expireStartTime = args.getString("expirestartime");
                    expireEndTime = args.getString("expireendtime");
                    owner = args.getString("owner");
                    subordinate = args.getString("subordinate");
                    proceedsTemplateId = args.getString("proceedsTemplateId");
                    stockStatus = args.getInt("stockStatus");
                    activationStatus = args.getInt("activationStatus");
                    dueStatus = args.getInt("dueStatus");
                }
                // Example with total 45 and pages of 20: after page 1, loadedCount is 20, so page
                // 2 is requested and brings it to 40; page 3 brings it to 45, and the next call
                // ends the list with setNoMore(true).
                if (loadedCount < total) {
                    // page advances before the request and is stepped back if the request
                    // fails.
                    page = page + 1;
                    loadList(page, snCodeStart, snCodeEnd, storageStartTime, storageEndTime, expireStartTime, expireEndTime, subordinate,owner,proceedsTemplateId, stockStatus, activationStatus,dueStatus);
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });
        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrolled(int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(int state) {
            }

            @Override
            public void onScrollUp() {
            }

            @Override
            public void onScrollDown() {
            }
        });
        recyclerView.setHeaderViewColor(R.color.colorAccent, R.color.red, 2131034186);
        recyclerView.setFooterViewColor(R.color.colorAccent, R.color.red, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        // Starts the first load through the same refresh path a user pull takes; initData stays
        // empty.
        recyclerView.refresh();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base fragment's onDestroy, so requests still pending at that point are
        // handed to clearDisposables.
        clearDisposables();
    }
}
