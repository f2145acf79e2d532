/*
 * Shows a filtered, paged list of machines of machineType 2, under a header that gives total, out
 * and activated counts. Each pull refresh copies the filter from the fragment arguments into
 * fields, clears the rows and sends two independent requests: page 1 to TOOL_LIST, and the counts
 * to TOOL_COUNT, which fill the header. Load-more re-reads the arguments and requests the next
 * page until loadedCount reaches total. initData does nothing, so the first load comes from the
 * refresh() call at the end of initViews, and reload triggers the same path. Pending requests are
 * disposed in onDestroy.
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

public class MposListFragment extends BaseFragment {

    /**
     * Fixed at 2, sent as machineType by both requests and given to the adapter.
     */
    int machineType = 2;    // 机具类型
    /**
     * These filter fields stay null until a refresh or load-more copies them from the arguments;
     * the two request methods receive them as parameters rather than reading the fields.
     */
    String snCodeStart = null;    // sn号码开始范围
    String snCodeEnd = null;    // sn号码结束范围
    String storageStartTime = null;    // 入库开始时间
    String storageEndTime = null;    // 入库结束时间
    String expireStartTime = null;    // 激活开始时间
    String expireEndTime = null;    // 激活结束时间
    String subordinate = null;    // 下级
    String owner = null;    // 所属人
    String proceedsTemplateId = null;    // 分润模板id
    /**
     * The status fields default to 0, and Bundle.getInt returns 0 for a missing key, so an absent
     * status is always sent as 0.
     */
    int stockStatus = 0;    // 出入库状态
    int activationStatus = 0;    // 激活状态
    int dueStatus = 0;    // 到期状态

    /**
     * Created from the header layout in initViews and written only by requestCount.
     */
    TextView totalCountView, outCountView, activatedCountView;
    private int total;
    /**
     * Starts at 0, but every refresh sets it to 1 before the first list request.
     */
    private int pageNum;
    private LinearLayout emptyLayout;
    private LRecyclerView recyclerView = null;
    private MposMachineAdapter adapter = null;
    private LRecyclerViewAdapter recyclerViewAdapter = null;
    /**
     * Counts the rows appended since the last clear; load-more compares it with total.
     */
    private int loadedCount = 0;

    /**
     * For example, pages of 20 and 20 leave loadedCount at 40; rows must be non-null because its
     * size is read.
     */
    private void appendRows(List<ToolsMposDTO.DataDTO.RowsDTO> rows) {
        adapter.addAll(rows);
        loadedCount += rows.size();
    }

    /**
     * Posts the same filter as requestList, without the paging fields, and writes the three counts
     * into the header. proceedsTemplateId is added only when it is non-empty; other null filters
     * are put as null, which fastjson's toJSONString leaves out by default.
     */
    public void requestCount(String snCodeStart, String snCodeEnd, String storageStartTime, String storageEndTime,
                             String expireStartTime, String expireEndTime, String subordinate,
                             String owner, String proceedsTemplateId, int stockStatus, int activationStatus, int dueStatus) {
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
        if (!TextUtils.isEmpty(proceedsTemplateId)) {
            jsonObject.put("proceedsTemplateId", proceedsTemplateId);
        }
        jsonObject.put("stockStatus", stockStatus);
        jsonObject.put("activationStatus", activationStatus);
        jsonObject.put("dueStatus", dueStatus);
        String json = jsonObject.toJSONString();
        OkGo.<String>post(ApiUrls.TOOL_COUNT)
                .upJson(json)
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // No progress is shown for the count request; requestList shows and dismisses
                    // it.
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
                    public void onNext(Response<String> stringResponse) {
                        onRequestSuccess(stringResponse);
                        Logger.debug("TPOS机具数量返回" + stringResponse.body());
                        ToolsnumDTO toolsnumDTO = new Gson().fromJson(stringResponse.body(), ToolsnumDTO.class);
                        // Only code 1 updates the header; any other code toasts the server message
                        // and keeps the previous counts.
                        if (toolsnumDTO.getCode() == 1) {
                            totalCountView.setText(String.valueOf(toolsnumDTO.getData().getTotal()));
                            outCountView.setText(String.valueOf(toolsnumDTO.getData().getOut()));
                            activatedCountView.setText(String.valueOf(toolsnumDTO.getData().getActivated()));
                        } else {
                            showToastAsync(toolsnumDTO.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed count touches neither the page counter nor the refresh state;
                        // it re-enables pull refresh and shows the same toast, so a refresh where
                        // both requests fail toasts twice.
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
     * Runs the refresh listener, which reads the filter from getArguments(), so changes made to
     * that Bundle before this call shape the new list and counts.
     */
    public void reload(){
        recyclerView.refresh();
    }


    /**
     * The pageNum parameter shadows the field: the response handling uses the page this request
     * asked for, and the error path compares it with the latest page requested.
     */
    public void requestList(int pageNum, String snCodeStart, String snCodeEnd, String storageStartTime,
                            String storageEndTime, String expireStartTime, String expireEndTime, String subordinate,
                            String owner, String proceedsTemplateId, int stockStatus, int activationStatus, int dueStatus) {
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
        // Left out of the body when null or empty; the other filters are always put.
        if (!TextUtils.isEmpty(proceedsTemplateId)) {
            jsonObject.put("proceedsTemplateId", proceedsTemplateId);
        }
        jsonObject.put("stockStatus", stockStatus);
        jsonObject.put("activationStatus", activationStatus);
        jsonObject.put("dueStatus", dueStatus);

        jsonObject.put("pageNum", pageNum);
        // A fixed page size of 20, the same count passed to refreshComplete below.
        jsonObject.put("pageSize", 20);
        String json = jsonObject.toJSONString();

        OkGo.<String>post(ApiUrls.TOOL_LIST)
                .upJson(json)
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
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
                    public void onNext(Response<String> stringResponse) {
                        onRequestSuccess(stringResponse);
                        Logger.debug("TPOS列表返回" + stringResponse.body());
                        ToolsMposDTO mposDTO = new Gson().fromJson(stringResponse.body(), ToolsMposDTO.class);
                        // Only code 1 changes the list; any other code shows the server message
                        // and leaves the rows and total untouched.
                        if (mposDTO.getCode() == 1) {
                            // The page-1 response clears the rows and resets loadedCount again
                            // before appending, so rows from an earlier load never stay in front
                            // of the new ones.
                            if (pageNum == 1) {
                                adapter.clear();
                                recyclerViewAdapter.notifyDataSetChanged();
                                loadedCount = 0;
                            }
                            // total comes from each list response and sets the load-more limit;
                            // the header counts come separately from requestCount.
                            total = mposDTO.getData().getTotal();
                            List<ToolsMposDTO.DataDTO.RowsDTO> rows = mposDTO.getData().getRows();
                            appendRows(rows);
                            // total 0 shows the empty view and any other value hides it, whatever
                            // the rows contain.
                            emptyLayout.setVisibility(total != 0 ? View.GONE : View.VISIBLE);
                        } else {
                            showToastAsync(mposDTO.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissProgress();
                        // Steps back only for a later page that is still the latest requested. For
                        // example, page 2 fails while the field is 2, so the field drops to 1 and
                        // the next load-more retries page 2. A failed page 1 is left alone.
                        if (pageNum > 1 && pageNum == MposListFragment.this.pageNum) {
                            MposListFragment.this.pageNum--;
                        }
                        recyclerView.refreshComplete(20);
                        recyclerView.setPullRefreshEnabled(true);
                        showToastAsync("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestError(null);
                    }

                    @Override
                    public void onComplete() {
                        // Runs only after a normal completion. The error path completes the
                        // refresh itself and also restores pull-to-refresh.
                        recyclerView.refreshComplete(20);
                        dismissProgress();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tool_mpos_detail_fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(View root) {
        recyclerView = root.findViewById(R.id.recyclerView);
        this.emptyLayout = root.findViewById(2131231748);
        // The adapter receives the same machineType that the requests send.
        adapter = new MposMachineAdapter(getActivity(),machineType);
        recyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(recyclerViewAdapter);
        com.github.jdsjlzx.ItemDecoration.DividerDecoration divider = new com.github.jdsjlzx.ItemDecoration.DividerDecoration.Builder(getActivity())
                .setHeight(2131099744)
                .setPadding(2131099745)
                .setColorResource(2131034537)
                .build();
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_drop_handle);
        recyclerView.setLoadingMoreProgressStyle(22);
        //加载头部
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.tool_mpos_header_view, (ViewGroup) root.findViewById(android.R.id.content), false);
        totalCountView = header.findViewById(R.id.total_count_header);
        outCountView = header.findViewById(R.id.out_count_header);
        activatedCountView = header.findViewById(R.id.activated_count_header);
        // The header belongs to the LRecyclerViewAdapter wrapper, while clear() is called on the
        // inner adapter, so the counts header remains when the rows are reset.
        recyclerViewAdapter.addHeaderView(header);
        recyclerView.setOnRefreshListener(new com.github.jdsjlzx.interfaces.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the no-more state so load-more can run again after the reload.
                recyclerView.setNoMore(false);
                // With a null Bundle the fields keep their previous values; getString returns null
                // for any missing key.
                Bundle arguments = getArguments();
                if (arguments != null) {
                    snCodeStart = arguments.getString("snCodestar");    // sn号码开始范围
                    snCodeEnd = arguments.getString("snCodeend");    // sn号码结束范围
                    storageStartTime = arguments.getString("storagestartime");    // 入库开始时间
                    storageEndTime = arguments.getString("storageendtime");    // 入库结束时间
                    expireStartTime = arguments.getString("expirestartime");    // 激活开始时间
                    expireEndTime = arguments.getString("expireendtime");    // 激活结束时间
                    subordinate = arguments.getString("subordinate");    // 下级
                    owner = arguments.getString("owner");    // 所属人
                    proceedsTemplateId = arguments.getString("proceedsTemplateId");    // 分润模板id
                    stockStatus = arguments.getInt("stockStatus");    // 出入库状态
                    activationStatus = arguments.getInt("activationStatus");    // 激活状态
                    dueStatus = arguments.getInt("dueStatus");    // 到期状态
                }
                // Resets the rows and both counters before the new requests, so the page-1
                // response starts from an empty list.
                adapter.clear();
                recyclerViewAdapter.notifyDataSetChanged();
                loadedCount = 0;
                pageNum = 1;
                // The list and count requests run side by side and finish in either order; neither
                // waits for the other.
                requestList(pageNum, snCodeStart, snCodeEnd, storageStartTime, storageEndTime, expireStartTime, expireEndTime, subordinate, owner, proceedsTemplateId, stockStatus, activationStatus, dueStatus);
                requestCount(snCodeStart, snCodeEnd, storageStartTime, storageEndTime, expireStartTime, expireEndTime, subordinate, owner, proceedsTemplateId, stockStatus, activationStatus, dueStatus);
            }
        });
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new com.github.jdsjlzx.interfaces.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more reads the Bundle again, so a later page uses the current arguments
                // even if they changed after page 1 was loaded.
                Bundle arguments = getArguments();
                if (arguments != null) {
                    snCodeStart = arguments.getString("snCodestar");    // sn号码开始范围
                    snCodeEnd = arguments.getString("snCodeend");    // sn号码结束范围
                    storageStartTime = arguments.getString("storagestartime");    // 入库开始时间
                    storageEndTime = arguments.getString("storageendtime");    // 入库结束时间
                    expireStartTime = arguments.getString("expirestartime");    // 激活开始时间
                    expireEndTime = arguments.getString("expireendtime");    // 激活结束时间
                    subordinate = arguments.getString("subordinate");    // 下级
                    owner = arguments.getString("owner");    // 所属人
                    proceedsTemplateId = arguments.getString("proceedsTemplateId");    // 分润模板id
                    stockStatus = arguments.getInt("stockStatus");    // 出入库状态
                    activationStatus = arguments.getInt("activationStatus");    // 激活状态
                    dueStatus = arguments.getInt("dueStatus");    // 到期状态
                }
                // An empty first result stops at once, because total 0 and loadedCount 0 give 0 >=
                // 0; with total 45, pages of 20, 20 and 5 reach 45 and stop.
                if (loadedCount >= total) {
                    recyclerView.setNoMore(true);
                } else {
                    // The field advances before the request, and onError steps it back if this
                    // page fails while it is still the latest.
                    ++pageNum;
                    requestList(pageNum, snCodeStart, snCodeEnd, storageStartTime, storageEndTime, expireStartTime, expireEndTime, subordinate, owner, proceedsTemplateId, stockStatus, activationStatus, dueStatus);
                }
            }
        });
        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {

            @Override
            public void onScrollStateChanged(int firstItemPos) {

            }

            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {

            }

            @Override
            public void onScrolled(int dx, int dy) {

            }
        });
        recyclerView.setHeaderViewColor(R.color.colorAccent, R.color.colorPrimary, R.color.shape_month_bg);
        recyclerView.setFooterViewColor(R.color.colorAccent, R.color.colorPrimary, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        // Triggers the refresh listener, which is the only initial load, since initData is empty.
        recyclerView.refresh();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the held subscriptions stops pending responses from reaching these callbacks
        // after the fragment is destroyed.
        clearDisposables();// 取消订阅
    }
}
