/*
 * Shows three merchant counts and a paged merchant list, both fetched by JSON POST with the same
 * filters, which come from the fragment arguments, plus a machine type of 4. Three tabs choose
 * tabType 0, 1 or 2, sent as merchantInfoMark, and changing tab clears the list and loads page 1.
 * initViews wires everything and ends by calling recyclerView.refresh() and loadSummary, and each
 * refresh or load-more rereads the arguments before asking for a page. Load-more raises pageNum
 * before the request, and a failed request lowers it again. The rate-template entry is enabled
 * only after a reply with a nonzero total.
 */
package com.obvetor.zhongfuwallet.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.melneria.agentlibrary.R;
import com.obvetor.zhongfuwallet.activity.other.ModifyingRateTemplateActivity;
import com.obvetor.zhongfuwallet.adapter.MerchantMposAdapter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.MerMposDTO;
import com.obvetor.zhongfuwallet.dto.NumbermerchantsDTO;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.SpUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The query* fields hold the current filters. They start as empty strings, and auditStatus starts
 * at -2, until the fragment arguments overwrite them in a refresh, a load-more or loadQueryArgs.
 */
public class MposMerchantFragment extends BaseFragment {
    private LinearLayout emptyView;
    /**
     * Filled by loadSummary with the total, direct and sub merchant counts.
     */
    TextView totalMerCount, directMerCount, subMerCount;


    /**
     * Sent as "snType" in both requests and passed to the row adapter and to the rate-template
     * screen.
     */
    int machineType = 4;
    String queryMerName = "";
    String queryMerId = "";
    int queryAuditStatus = -2;
    String querySnCode = "";
    String queryOwner = "";
    String querySuborpartner = "";
    String queryStartTime = "";
    String queryEndTime = "";
    int loanSeparation = 0;
    /**
     * The entry row, its icon and its text are toggled together by the list reply, depending on
     * whether the total is zero.
     */
    LinearLayout templateEntryLayout;
    ImageView templateEntryIcon;
    TextView templateEntryText;
    /**
     * Three tabs with their indicators. Exactly one tab is selected at a time, and
     * updateTabSelection enforces this.
     */
    LinearLayout allTab, directTab, subTab;
    ImageView allTabIndicator, directTabIndicator, subTabIndicator;
    //    商户类型：0-总商户，1-直属商户，2-子代商户
    int tabType = 0;


    private int totalCount;
    private LRecyclerView recyclerView = null;
    //    适配器
    private MerchantMposAdapter merchantAdapter = null;
    private LRecyclerViewAdapter recyclerViewAdapter = null;
    /**
     * Has no explicit start value. Every path that loads sets it first, either to 1 or by
     * incrementing it before a load-more.
     */
    private int pageNum;
    /**
     * Starts on the "all" tab, which matches the selection drawn in initViews and tabType 0.
     */
    private int selectedTabId = R.id.tab_all;

    /**
     * Counts the rows added to the adapter since the last reset. Load-more compares it with
     * totalCount.
     */
    private int loadedCount = 0;

    /**
     * Holds the rows of the most recent successful page and is replaced on each reply.
     */
    List<MerMposDTO.DataDTO.RowsDTO> merchantRows = new ArrayList<>();

    /**
     * Adds a page to the adapter and advances loadedCount by its size.
     */
    private void appendRows(List<MerMposDTO.DataDTO.RowsDTO> rows) {
        merchantAdapter.addAll(rows);
        loadedCount += rows.size();
    }

    /**
     * Maps the tab id to tabType 0, 1 or 2, resets the adapter, loadedCount and pageNum, and loads
     * page 1 with the current filters. An unknown id changes nothing.
     */
    private void reloadByTab(int tabId) {
        if (tabId == R.id.tab_all) {
            tabType = 0;
            merchantAdapter.clear();
            recyclerViewAdapter.notifyDataSetChanged();
            loadedCount = 0;
            pageNum = 1;
            loadMerchantList(pageNum, queryMerName, queryMerId, queryAuditStatus, querySnCode, queryOwner, querySuborpartner, queryStartTime, queryEndTime, loanSeparation, tabType);
        } else if (tabId == R.id.tab_direct) {
            tabType = 1;
            merchantAdapter.clear();
            recyclerViewAdapter.notifyDataSetChanged();
            loadedCount = 0;
            pageNum = 1;
            loadMerchantList(pageNum, queryMerName, queryMerId, queryAuditStatus, querySnCode, queryOwner, querySuborpartner, queryStartTime, queryEndTime, loanSeparation, tabType);
        } else if (tabId == R.id.tab_sub) {
            tabType = 2;
            merchantAdapter.clear();
            recyclerViewAdapter.notifyDataSetChanged();
            loadedCount = 0;
            pageNum = 1;
            loadMerchantList(pageNum, queryMerName, queryMerId, queryAuditStatus, querySnCode, queryOwner, querySuborpartner, queryStartTime, queryEndTime, loanSeparation, tabType);
        }
    }

    /**
     * A tap on the tab that is already selected is ignored. Otherwise the "no more" state is
     * cleared, the tab is redrawn and the list is reloaded. selectedTabId is updated last.
     */
    private View.OnClickListener tabClickListener = new SingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            int id = v.getId();
            if (id == selectedTabId) return; // avoid duplicate click

            recyclerView.setNoMore(false);
            updateTabSelection(id);
            reloadByTab(id);
            selectedTabId = id;
        }
    };

    /**
     * Clears the selected state and indicator of all three tabs before marking the chosen one, so
     * a stale selection cannot stay visible.
     */
    private void updateTabSelection(int id) {
        // reset
        allTab.setSelected(false);
        directTab.setSelected(false);
        subTab.setSelected(false);
        allTabIndicator.setVisibility(View.GONE);
        directTabIndicator.setVisibility(View.GONE);
        subTabIndicator.setVisibility(View.GONE);

        if (id == R.id.tab_all) {
            allTab.setSelected(true);
            allTabIndicator.setVisibility(View.VISIBLE);
        } else if (id == R.id.tab_direct) {
            directTab.setSelected(true);
            directTabIndicator.setVisibility(View.VISIBLE);
        } else if (id == R.id.tab_sub) {
            subTab.setSelected(true);
            subTabIndicator.setVisibility(View.VISIBLE);
        }
    }


    /*
     * 查询头部
     * */
    private void loadSummary(String queryMerName, String queryMerId, int queryAuditStatus, String querySnCode, String queryOwner, String querySuborpartner, String queryStartTime, String queryEndTime, int loanSeparation) {
        // Builds the same filter body as the list request, except for merchantInfoMark and the
        // paging fields.
        JSONObject params = new JSONObject();
        params.put("snType", machineType);
        params.put("merName", queryMerName);
        params.put("merId", queryMerId);
        params.put("loanSeparation", loanSeparation);
        params.put("auditStatus", queryAuditStatus);
        params.put("snCode", querySnCode);
        params.put("diRealName", queryOwner);
        params.put("copartnerName", querySuborpartner);
//      注意！时间应该查询一天而不是一个时间点
        if (!queryStartTime.equals("") || !queryEndTime.equals("")) {
            params.put("startTime", queryStartTime + " 00:00:00");
            params.put("endTime", queryEndTime + " 23:59:59");
        } else {
            params.put("startTime", queryStartTime);
            params.put("endTime", queryEndTime);
        }

        // Posted with the stored cookie header. The work runs on io, and the reply is handled on
        // the main thread, where the count views are updated.
        OkGo.<String>post(ApiUrls.MERCHANT_COUNT_URL).upJson(params.toJSONString()).headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert()).adapt(new ObservableResponse<String>()).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        onRequestSuccess(stringResponse);
                        Logger.debug("商户管理头部数据返回" + stringResponse.body());
                        NumbermerchantsDTO response = new Gson().fromJson(stringResponse.body(), NumbermerchantsDTO.class);
                        // A code of 1 fills the three count views. Other codes only show the
                        // server message.
                        if (response.getCode() == 1) {//成功的情况
                            totalMerCount.setText(String.valueOf(response.getData().getTotalMer()));
                            directMerCount.setText(String.valueOf(response.getData().getDirectMer()));
                            subMerCount.setText(String.valueOf(response.getData().getSubMer()));
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissProgress();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestError(null);
                    }
                });
    }

    /**
     * Reads the filters from the fragment arguments into the fields and reloads only the counts.
     * The list keeps what it shows until the next refresh or load-more.
     */
    public void loadQueryArgs() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            loanSeparation = bundle.getInt("loanSeparation");
            queryMerName = bundle.getString("mername");
            queryMerId = bundle.getString("mernumber");
            queryAuditStatus = bundle.getInt("auditStatus");
            querySnCode = bundle.getString("snCode");
            queryOwner = bundle.getString("owner");
            querySuborpartner = bundle.getString("suborpartner");
            queryStartTime = bundle.getString("startTime");
            queryEndTime = bundle.getString("endTime");
        }
        loadSummary(queryMerName, queryMerId, queryAuditStatus, querySnCode, queryOwner, querySuborpartner, queryStartTime, queryEndTime, loanSeparation);
    }

    /**
     * Starts the list's refresh. Its listener rereads the arguments and reloads page 1.
     */
    public void finishRefresh() {
        recyclerView.refresh();
    }

    /*
     * 查询底部列表
     * */
    public void loadMerchantList(int pageNum, String queryMerName, String queryMerId, int queryAuditStatus, String querySnCode, String queryOwner, String querySuborpartner, String queryStartTime, String queryEndTime, int loanSeparation, int merchantInfoMark) {
        // The parameters shadow the fields of the same names, which is why onError refers to the
        // field as MposMerchantFragment.this.pageNum.
        JSONObject params = new JSONObject();
        params.put("snType", machineType);
        params.put("merName", queryMerName);
        params.put("merId", queryMerId);
        params.put("loanSeparation", loanSeparation);
        params.put("merchantInfoMark", merchantInfoMark);
        params.put("auditStatus", queryAuditStatus);
        params.put("snCode", querySnCode);
        params.put("diRealName", queryOwner);
        params.put("copartnerName", querySuborpartner);
//      注意！时间应该查询一天而不是一个时间点
        if (!queryStartTime.equals("") || !queryEndTime.equals("")) {
            params.put("startTime", queryStartTime + " 00:00:00");
            params.put("endTime", queryEndTime + " 23:59:59");
        } else {
            params.put("startTime", queryStartTime);
            params.put("endTime", queryEndTime);
        }
        // The page and the size of 20 are sent both in the body and in the URL path. Page 3, for
        // example, posts to MERCHANT_LIST_URL + "/3/20".
        params.put("page", pageNum);
        params.put("rows", 20);

        OkGo.<String>post(ApiUrls.MERCHANT_LIST_URL + "/" + pageNum + "/20").upJson(params.toJSONString()).headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert()).adapt(new ObservableResponse<String>()).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        onRequestSuccess(stringResponse);
                        Logger.debug("EPOS列表返回" + stringResponse.body());
                        // The body is parsed with Gson into MerMposDTO. Only code 1 changes the
                        // list.
                        MerMposDTO response = new Gson().fromJson(stringResponse.body(), MerMposDTO.class);
                        if (response.getCode() == 1) {//成功的情况
                            merchantRows.clear();

                            totalCount = response.getData().getTotal();
                            merchantRows = response.getData().getRows();
                            appendRows(merchantRows);

                            // Both the empty view and the template entry depend on the server
                            // total, not on the size of this page.
                            emptyView.setVisibility(totalCount == 0 ? View.VISIBLE : View.GONE);
                            if (totalCount == 0) {
                                // With no merchants, the template entry is disabled and drawn with
                                // the inactive icon and colour. Otherwise it is enabled and uses
                                // the accent colour.
                                templateEntryLayout.setEnabled(false);
                                templateEntryIcon.setBackgroundResource(2131558715);
                                templateEntryText.setTextColor(getActivity().getResources().getColor(2131034269));
                            } else {
                                templateEntryLayout.setEnabled(true);
                                templateEntryIcon.setBackgroundResource(2131558718);
                                templateEntryText.setTextColor(getActivity().getResources().getColor(R.color.colorAccent));
                            }
                        } else {
                            showToastAsync(response.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Tells the list that a page of up to 20 has finished, so the refresh or
                        // load-more state ends. onError ends it the same way.
                        recyclerView.refreshComplete(20);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        recyclerView.setPullRefreshEnabled(true);
                        // Load-more raised the field before requesting. If that page fails and no
                        // refresh or tab change has since reset the field, it is lowered again.
                        // For example, pageNum goes 2 to 3, page 3 fails, pageNum returns to 2,
                        // and the next load-more asks for page 3 again. Page 1 is never lowered.
                        if (pageNum > 1 && MposMerchantFragment.this.pageNum == pageNum) {
                            MposMerchantFragment.this.pageNum--;
                        }
                        recyclerView.refreshComplete(20);
                        // onRequestError gets null because a failed request has no Response.
                        showToastAsync("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestError(null);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        // Layout resource id the base fragment inflates.
        return 2131427593;
    }

    /**
     * Nothing loads here. The first list and count requests start at the end of initViews.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(final View view) {
        // Template entry views, whose enabled state and look are set by each list reply.
        templateEntryLayout = view.findViewById(R.id.templateEntry);
        templateEntryIcon = view.findViewById(R.id.icon);
        templateEntryText = view.findViewById(R.id.text);
        totalMerCount = view.findViewById(R.id.total_number);
        directMerCount = view.findViewById(R.id.contract);
        subMerCount = view.findViewById(R.id.uncontracted);
        //tabs
        allTab = view.findViewById(R.id.tab_all);
        directTab = view.findViewById(R.id.tab_direct);
        subTab = view.findViewById(R.id.tab_sub);
        allTabIndicator = view.findViewById(R.id.indicator_all);
        directTabIndicator = view.findViewById(R.id.indicator_direct);
        subTabIndicator = view.findViewById(R.id.indicator_sub);
        allTab.setOnClickListener(tabClickListener);
        directTab.setOnClickListener(tabClickListener);
        subTab.setOnClickListener(tabClickListener);
        // Starts with the "all" tab drawn as selected, matching selectedTabId and tabType 0.
        allTab.setSelected(true);
        allTabIndicator.setVisibility(View.VISIBLE);
        emptyView = view.findViewById(R.id.empty_view);
        recyclerView = (LRecyclerView) view.findViewById(R.id.recyclerview);
        //adapter
        merchantAdapter = new MerchantMposAdapter(getActivity(), machineType);
        // LRecyclerViewAdapter wraps the row adapter to add the refresh header and load-more
        // footer.
        recyclerViewAdapter = new LRecyclerViewAdapter(merchantAdapter);
        recyclerView.setAdapter(recyclerViewAdapter);

        DividerDecoration divider = new DividerDecoration.Builder(getActivity())
                .setHeight(2131099744)
                .setPadding(2131099745)
                .setColorResource(2131034537)
                .build();
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(2131165402);
        recyclerView.setLoadingMoreProgressStyle(22);
        // Each refresh rereads the arguments so it uses the latest filters. It keeps the current
        // tabType and resets the list to page 1.
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                recyclerView.setNoMore(false);

                Bundle bundle = getArguments();
                if (bundle != null) {
                    loanSeparation = bundle.getInt("loanSeparation");
                    queryMerName = bundle.getString("mername");
                    queryMerId = bundle.getString("mernumber");
                    queryAuditStatus = bundle.getInt("auditStatus");
                    querySnCode = bundle.getString("snCode");
                    queryOwner = bundle.getString("owner");
                    querySuborpartner = bundle.getString("suborpartner");
                    queryStartTime = bundle.getString("startTime");
                    queryEndTime = bundle.getString("endTime");
                }

//                业务逻辑
                merchantAdapter.clear();
                recyclerViewAdapter.notifyDataSetChanged();
                loadedCount = 0;
                pageNum = 1;
                loadMerchantList(pageNum, queryMerName, queryMerId, queryAuditStatus, querySnCode, queryOwner, querySuborpartner, queryStartTime, queryEndTime, loanSeparation, tabType);
            }
        });
        recyclerView.setLoadMoreEnabled(true);
        // Load-more also rereads the arguments first, so a page after the first uses the current
        // filters.
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Bundle bundle = getArguments();
                if (bundle != null) {
                    loanSeparation = bundle.getInt("loanSeparation");
                    queryMerName = bundle.getString("mername");
                    queryMerId = bundle.getString("mernumber");
                    queryAuditStatus = bundle.getInt("auditStatus");
                    querySnCode = bundle.getString("snCode");
                    queryOwner = bundle.getString("owner");
                    querySuborpartner = bundle.getString("suborpartner");
                    queryStartTime = bundle.getString("startTime");
                    queryEndTime = bundle.getString("endTime");
                }
//                业务逻辑
                if (loadedCount < totalCount) {
                    pageNum++;
                    loadMerchantList(pageNum, queryMerName, queryMerId, queryAuditStatus, querySnCode, queryOwner, querySuborpartner, queryStartTime, queryEndTime, loanSeparation, tabType);
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });
        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollStateChanged(int state) {
            }

            @Override
            public void onScrolled(int dx, int dy) {
            }

            @Override
            public void onScrollDown() {
            }

            @Override
            public void onScrollUp() {
            }
        });
        recyclerView.setHeaderViewColor(R.color.colorAccent, 2131034270, 2131034564);
        recyclerView.setFooterViewColor(R.color.colorAccent, 2131034270, 2131034564);
        // Footer texts for loading, for the end of the list and for a network failure with a tap
        // to retry.
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        // Starts the first refresh, whose listener loads page 1. The counts are requested right
        // after.
        recyclerView.refresh();
        loadSummary(queryMerName, queryMerId, queryAuditStatus, querySnCode, queryOwner, querySuborpartner, queryStartTime, queryEndTime, loanSeparation);

        // Opens the rate-template screen for this machine type. The entry only responds while the
        // last list reply reported merchants.
        templateEntryLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(getActivity(), ModifyingRateTemplateActivity.class);
                intent.putExtra("machineType", machineType);
                getActivity().startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroy() {
        // After the base teardown, clearDisposables clears the subscriptions that each request
        // registered through addDisposable.
        super.onDestroy();
        clearDisposables();
    }

}
