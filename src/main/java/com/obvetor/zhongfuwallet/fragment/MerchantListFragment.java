/*
 * Shows a paged, filterable list of merchants for one machine type, together with header counts of
 * total, direct and sub merchants. Filter values are read from the fragment arguments into fields.
 * Those fields feed two POST requests: loadMerchantCount fills the header counts, and loadMposPage
 * fetches list pages of 20 rows. Pull-to-refresh, load-more and the three tabs all reset or
 * advance the shared paging state (page, loadedCount, total). A request sequence number makes sure
 * only replies to the latest first-page query reach the adapter.
 */
package com.obvetor.zhongfuwallet.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.melneria.agentlibrary.R;
import com.obvetor.zhongfuwallet.adapter.MerchantMposAdapter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.MerMposDTO;
import com.obvetor.zhongfuwallet.dto.NumbermerchantsDTO;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Pages move through the page, loadedCount and total fields. Those fields are shared by the
 * refresh, load-more and tab handlers and by the reply handler, and all of them run on the main
 * thread.
 */
public class MerchantListFragment extends BaseFragment {
    //列表查询条件，从arguments读取
    int machineType = 1;//机具类型
    /**
     * The string filters start as empty strings, so the first count request sends them as empty
     * values. After getArguments supplies a bundle, each value comes from the bundle, and a key
     * missing from it yields null.
     */
    String merName = "";//商户名称
    String merNumber = "";//商户编号
    /**
     * Sent as auditStatus in both the count and list requests until the arguments replace it.
     */
    int auditStatus = -2;//商户状态
    String snCode = "";//机具编号
    String owner = "";//归属人
    String copartnerName = "";//上级/合作商判断
    String startTime = "";
    String endTime = "";
    int loanSeparation = 0;
    /**
     * Sent only in the list request. The tab handler sets it to 0 for the all tab, 1 for the
     * activated tab and 2 for the lost tab.
     */
    int merchantInfoMark=0;//全部，激活，未激活
    //商户统计数量
    TextView totalMerText;
    TextView directMerText;
    TextView subMerText;
    
    //分类切换 TAB
    LinearLayout tabAll;
    LinearLayout tabActivated;
    LinearLayout tabLost;
    ImageView indicatorAll;
    ImageView indicatorActivated;
    ImageView indicatorLost;

    private LRecyclerView list = null;
    private MerchantMposAdapter adapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;
    TextView rateTemplateText;
    ImageView rateTemplateIcon;
    /**
     * Holds the rows of the latest successful page. Each reply replaces it with the server's list
     * before that list is added to the adapter.
     */
    List<MerMposDTO.DataDTO.RowsDTO> rows=new ArrayList<>();
    /**
     * Starts on the all tab, matching the selection made in initViews. The tab listener uses it to
     * ignore taps on the tab that is already selected.
     */
    private int selectedTabId = R.id.tab_all; // 记录当前选中的TAB
    private LinearLayout emptyLayout;//空置状态
    /**
     * Server-reported total for the current query. Load-more compares loadedCount with it to
     * decide whether another page exists.
     */
    private int total;
    /**
     * Current page number. It is set to 1 on refresh and on tab change, raised by load-more, and
     * lowered again when a later page fails.
     */
    private int page;
    /**
     * Number of rows added to the adapter since the last reset. Only addRows raises it, and the
     * refresh and tab paths set it back to 0.
     */
    private int loadedCount=0;
    /**
     * Raised once for each page-1 request. Later pages reuse the current value, so every reply can
     * check that it still belongs to the latest query.
     */
    private int listRequestSeq = 0;

    LinearLayout rateTemplateLayout;

    /**
     * Keeps loadedCount equal to the number of rows actually handed to the adapter. That lets
     * load-more stop once loadedCount reaches total.
     */
    private void addRows(List<MerMposDTO.DataDTO.RowsDTO> newItems) {
        adapter.addAll(newItems);
        loadedCount += newItems.size();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mer_mpos;
    }

    @Override
    protected void initViews(View view) {
        rateTemplateLayout = (LinearLayout) view.findViewById(R.id.rate_template_layout);
        rateTemplateIcon = (ImageView) view.findViewById(R.id.rate_template_icon);
        rateTemplateText = (TextView) view.findViewById(R.id.rate_template_text);
        totalMerText = (TextView) view.findViewById(R.id.total_mer_text);
        directMerText = (TextView) view.findViewById(R.id.direct_mer_text);
        subMerText = (TextView) view.findViewById(R.id.sub_mer_text);

        tabAll = (LinearLayout) view.findViewById(R.id.tab_all);
        tabActivated = (LinearLayout) view.findViewById(R.id.tab_activated);
        tabLost = (LinearLayout) view.findViewById(R.id.tab_lost);
        indicatorAll = (ImageView) view.findViewById(R.id.indicator_all);
        indicatorActivated = (ImageView) view.findViewById(R.id.indicator_activated);
        indicatorLost = (ImageView) view.findViewById(R.id.indicator_lost);

        // 设置TAB点击监听
        tabAll.setOnClickListener(tabClickListener);
        tabActivated.setOnClickListener(tabClickListener);
        tabLost.setOnClickListener(tabClickListener);

        // 默认选中"全部"TAB
        tabAll.setSelected(true);
        indicatorAll.setVisibility(View.VISIBLE);
        emptyLayout = (LinearLayout) view.findViewById(R.id.empty_layout);
        list = (LRecyclerView) view.findViewById(R.id.list);
        // The adapter is built with machineType before any arguments are read, so it keeps that
        // initial value.
        adapter = new MerchantMposAdapter(getActivity(),machineType);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        list.setAdapter(wrapperAdapter);
        com.github.jdsjlzx.ItemDecoration.DividerDecoration divider = new com.github.jdsjlzx.ItemDecoration.DividerDecoration.Builder(getActivity())
                .setHeight(R.dimen.px_1)
                .setPadding(R.dimen.px_padding)
                .setColorResource(R.color.line2)
                .build();

        list.addItemDecoration(divider);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // 下拉刷新与加载更多的进度样式
        list.setRefreshProgressStyle(23);
        list.setArrowImageView(R.drawable.ic_dropdown);
        list.setLoadingMoreProgressStyle(22);
        // Starts a new query from page 1 using the current argument values. A refresh therefore
        // picks up filters that were changed in the bundle since the last load.
        list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the no-more footer state so that load-more works again after a previous
                // query reached its end.
                list.setNoMore(false);

                Bundle arguments = getArguments();
                if (arguments != null){
                    loanSeparation = arguments.getInt("loanSeparation");
                    merName = arguments.getString("mername");
                    merNumber = arguments.getString("mernumber");
                    auditStatus = arguments.getInt("auditStatus");
                    snCode = arguments.getString("snCode");
                    owner = arguments.getString("owner");
                    copartnerName = arguments.getString("suborpartner");
                    startTime = arguments.getString("startTime");
                    endTime = arguments.getString("endTime");
                }
                // The adapter is emptied and loadedCount reset before the request goes out. As a
                // result, rows from the new query never mix with rows from the old one.
                adapter.clear();
                wrapperAdapter.notifyDataSetChanged();
                loadedCount=0;
                page=1;
                loadMposPage(page,merName,merNumber,auditStatus,snCode,owner,copartnerName,startTime,endTime,loanSeparation,merchantInfoMark);

            }
        });
        list.setLoadMoreEnabled(true);
        // Re-reads the arguments and then asks for the next page only while rows are still
        // missing. For example, with total 45, pages give 20 and then 40 rows, a third load-more
        // requests page 3, and the next one finds 45 of 45 and marks the end.
        list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Bundle arguments = getArguments();
                if (arguments != null){
                    loanSeparation = arguments.getInt("loanSeparation");
                    merName = arguments.getString("mername");
                    merNumber = arguments.getString("mernumber");
                    auditStatus = arguments.getInt("auditStatus");
                    snCode = arguments.getString("snCode");
                    owner = arguments.getString("owner");
                    copartnerName = arguments.getString("suborpartner");
                    startTime = arguments.getString("startTime");
                    endTime = arguments.getString("endTime");
                }
                if (loadedCount < total) {
                    page++;
                    loadMposPage(page,merName,merNumber,auditStatus,snCode,owner,copartnerName,startTime,endTime,loanSeparation,merchantInfoMark);
                } else {
                    // Shows the end-of-list footer instead of sending a request that would return
                    // no rows.
                    list.setNoMore(true);
                }
            }
        });

        list.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollStateChanged(int onState) {

            }

            @Override
            public void onScrolled(int dx, int dy) {

            }

            @Override
            public void onScrollDown() {

            }
        });

        list.setHeaderViewColor(R.color.colorAccent, R.color.transparent_gray, R.color.white);
        list.setFooterViewColor(R.color.colorAccent, R.color.transparent_gray, R.color.white);
        list.setFooterViewHint("拼命加载中","我是有底线的","网络不给力啊，点击再试一次吧");
        // Triggers the refresh listener, which loads page 1 with whatever filters the arguments
        // hold at this point.
        list.refresh();
        // The header counts are requested once here with the field values as they are at this
        // moment. reloadWithArguments requests them again later.
        loadMerchantCount(merName,merNumber,auditStatus,snCode,owner,copartnerName,startTime,endTime,loanSeparation);
        
        // 费率模版按钮点击事件
        rateTemplateLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                android.content.Intent intent = new android.content.Intent(getActivity(),
                        com.obvetor.zhongfuwallet.activity.other.ModifyingRateTemplateActivity.class);
                intent.putExtra("machineType", machineType);
                getActivity().startActivity(intent);
            }
        });
    }
    
    /**
     * TAB点击监听器
     */
    private View.OnClickListener tabClickListener = new SingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            // A tap on the tab that is already selected does nothing, so it neither clears the
            // list nor sends a request.
            if (v.getId() != selectedTabId) {
                list.setNoMore(false);
                updateTabSelection(v.getId());
                // 根据不同的TAB加载不同的数据
                reloadByTab(v.getId());
                // selectedTabId is updated only after the reload has been started, so the
                // comparison above always uses the previously selected tab.
                selectedTabId = v.getId();
            }
        }
    };
    
    /**
     * 根据TAB切换加载不同数据
     */
    private void reloadByTab(int tabId) {
        // Each branch sets merchantInfoMark, clears the adapter, resets paging to page 1 and loads
        // the list. The filter fields are reused as last read and are not re-read from the
        // arguments. An id that matches none of the three tabs changes nothing.
        if (tabId == R.id.tab_all) {
            merchantInfoMark=0;
            adapter.clear();
            wrapperAdapter.notifyDataSetChanged();
            loadedCount = 0;
            page = 1;
            loadMposPage(page, merName, merNumber, auditStatus, snCode, owner, copartnerName, startTime, endTime, loanSeparation, merchantInfoMark);
        } else if (tabId == R.id.tab_activated) {
            merchantInfoMark=1;
            adapter.clear();
            wrapperAdapter.notifyDataSetChanged();
            loadedCount = 0;
            page = 1;
            loadMposPage(page, merName, merNumber, auditStatus, snCode, owner, copartnerName, startTime, endTime, loanSeparation, merchantInfoMark);
        } else if (tabId == R.id.tab_lost) {
            merchantInfoMark=2;
            adapter.clear();
            wrapperAdapter.notifyDataSetChanged();
            loadedCount = 0;
            page = 1;
            loadMposPage(page, merName, merNumber, auditStatus, snCode, owner, copartnerName, startTime, endTime, loanSeparation, merchantInfoMark);
        }
    }
    
    /**
     * 更新TAB选中状态
     */
    private void updateTabSelection(int tabId) {
        // 清除所有选中状态
        tabAll.setSelected(false);
        tabActivated.setSelected(false);
        tabLost.setSelected(false);
        
        indicatorAll.setVisibility(View.GONE);
        indicatorActivated.setVisibility(View.GONE);
        indicatorLost.setVisibility(View.GONE);
        
        // 设置选中状态
        if (tabId == R.id.tab_all) {
            tabAll.setSelected(true);
            indicatorAll.setVisibility(View.VISIBLE);
        } else if (tabId == R.id.tab_activated) {
            tabActivated.setSelected(true);
            indicatorActivated.setVisibility(View.VISIBLE);
        } else if (tabId == R.id.tab_lost) {
            tabLost.setSelected(true);
            indicatorLost.setVisibility(View.VISIBLE);
        }
    }
    @Override
    protected void initData() {
    	
    }

    /**
     * Posts the same filters as the list request, but without the tab mark or paging fields. A
     * reply with code 1 writes the three counts into the header views, and any other code shows
     * the server message.
     */
    private void loadMerchantCount(String merName,String merNumber,int auditStatus, String snCode, String owner, String copartnerName, String startTime, String endTime, int loanSeparation){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("snType", machineType);
        jsonObject.put("merName", merName);
        jsonObject.put("merId",merNumber);
        jsonObject.put("loanSeparation",loanSeparation);
        jsonObject.put("auditStatus",auditStatus);
        jsonObject.put("snCode",snCode);
        jsonObject.put("diRealName",owner);
        jsonObject.put("copartnerName",copartnerName);
        // When both times are empty they are sent empty. Otherwise the start gets 00:00:00 and the
        // end gets 23:59:59 appended, so the range covers whole days. equals is called on both
        // strings, so neither may be null here.
        if(startTime.equals("") && endTime.equals("")) {
            jsonObject.put("startTime", startTime);
            jsonObject.put("endTime", endTime);
        }else {
            jsonObject.put("startTime", startTime + " " + "00:00:00");
            jsonObject.put("endTime", endTime + " " + "23:59:59");
        }
        OkGo.<String>post(ApiUrls.merchantNumberUrl)
                .upJson(jsonObject.toJSONString())
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Only this count request shows the progress dialog. onError and
                        // onComplete dismiss it.
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription lets clearDisposables in onDestroy stop
                        // delivery once the fragment is gone.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        onRequestSuccess(stringResponse);
                        Logger.debug("商户管理头部数据返回" + stringResponse.body());
                        NumbermerchantsDTO numbermerchantsDTO = new Gson().fromJson(stringResponse.body(),NumbermerchantsDTO.class);
                        // Code 1 is the only value treated as success. Any other code leaves the
                        // header counts as they were.
                        if (numbermerchantsDTO.getCode() == 1){
                            MerchantListFragment.this.totalMerText.setText(String.valueOf(numbermerchantsDTO.getData().getTotalMer()));
                            MerchantListFragment.this.directMerText.setText(String.valueOf(numbermerchantsDTO.getData().getDirectMer()));
                            MerchantListFragment.this.subMerText.setText(String.valueOf(numbermerchantsDTO.getData().getSubMer()));
                        }else {
                            MerchantListFragment.this.showToast(numbermerchantsDTO.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissProgress();
                        MerchantListFragment.this.showToast("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestError(null);
                    }

                    @Override
                    public void onComplete() {dismissProgress();
                    }
                });
    }
    /**
     * 从arguments读取查询条件并加载商户统计数量
     */
    public void reloadWithArguments(){
        // Copies the filters from the arguments into the fields and reloads only the header
        // counts. The list is not reloaded here, and refreshList does that.
        Bundle arguments = getArguments();
        if (arguments != null){
            loanSeparation = arguments.getInt("loanSeparation");
            merName = arguments.getString("mername");
            merNumber = arguments.getString("mernumber");
            auditStatus = arguments.getInt("auditStatus");
            snCode = arguments.getString("snCode");
            owner = arguments.getString("owner");
            copartnerName = arguments.getString("suborpartner");
            startTime = arguments.getString("startTime");
            endTime = arguments.getString("endTime");
        }
        loadMerchantCount(merName,merNumber,auditStatus,snCode,owner,copartnerName,startTime,endTime,loanSeparation);
    }
    /**
     * 刷新列表数据
     */
    public void refreshList() {
        // Starts the refresh listener, which re-reads the arguments and loads page 1 again.
        list.refresh();
    }
    /**
     * Sends one list page and merges the reply into the adapter. The page number and page size of
     * 20 go both in the JSON body and as path segments on the URL. Replies from an out-of-date
     * query are dropped, and the rate-template button is enabled or greyed depending on whether
     * the query matched anything.
     */
    public void loadMposPage(int page, String merName, String merNumber,
                                int auditStatus, String snCode, String owner ,String copartnerName, String startTime, String endTime, int loanSeparation, int merchantInfoMark){
            JSONObject jsonObject = new JSONObject();
        jsonObject.put("snType", machineType);
        jsonObject.put("merName", merName);
        jsonObject.put("merId",merNumber);
        jsonObject.put("loanSeparation",loanSeparation);
        jsonObject.put("merchantInfoMark",merchantInfoMark);
        jsonObject.put("auditStatus",auditStatus);
        jsonObject.put("snCode",snCode);
        jsonObject.put("diRealName",owner);
        jsonObject.put("copartnerName",copartnerName);
        if(startTime.equals("") && endTime.equals("")) {
            jsonObject.put("startTime", startTime);
            jsonObject.put("endTime", endTime);
        }else {
            jsonObject.put("startTime", startTime + " " + "00:00:00");
            jsonObject.put("endTime", endTime + " " + "23:59:59");
        }
            jsonObject.put("page", page);
            jsonObject.put("rows", 20);
            // A page-1 request starts a new query and takes a new sequence number, while a later
            // page joins the current one. For example, a refresh takes seq 1, and a tab switch
            // before its reply takes seq 2. The seq-1 reply then fails the check below and is
            // ignored.
            final int seq = page == 1 ? ++listRequestSeq : listRequestSeq;
            OkGo.<String>post(ApiUrls.mposListUrl+"/"+page+"/"+20)
                    .upJson(jsonObject.toJSONString())
                    .headers("cookie", SpUtils.getString("cookie"))
                    .converter(new StringConvert())
                    .adapt(new ObservableResponse<String>())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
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
                            // A reply to a superseded query returns before touching total, the
                            // rows or the adapter.
                            if (seq != listRequestSeq) {
                                return;
                            }
                            onRequestSuccess(stringResponse);
                            Logger.debug("MPOS列表返回" + stringResponse.body());
                            MerMposDTO merMposDTO = new Gson().fromJson(stringResponse.body(), MerMposDTO.class);
                            if (merMposDTO.getCode() == 1) {
                                // The previous page's list is cleared before being replaced by the
                                // new page's rows. The new rows are then appended to the adapter.
                                rows.clear();
                                total = merMposDTO.getData().getTotal();
                                rows = merMposDTO.getData().getRows();
                                addRows(rows);
                                adapter.notifyDataSetChanged();
                                // The empty view depends on the server total and not on the loaded
                                // row count. It shows only when the whole query matched nothing.
                                emptyLayout.setVisibility(total == 0 ? View.VISIBLE : View.GONE);

                                // 当 total 为 0 时，禁用按钮并设置灰色图标和文字
                                if (total == 0) {
                                    // With no merchants, the rate-template button is disabled and
                                    // drawn grey. Any non-zero total enables it again with the
                                    // accent colours.
                                    rateTemplateLayout.setEnabled(false);
                                    rateTemplateIcon.setBackgroundResource(R.mipmap.icon_rate_template_grey);
                                    rateTemplateText.setTextColor(getActivity().getResources().getColor(R.color.gray2));
                                } else {
                                    rateTemplateLayout.setEnabled(true);
                                    rateTemplateIcon.setBackgroundResource(R.mipmap.icon_rate_template_yellow);
                                    rateTemplateText.setTextColor(getActivity().getResources().getColor(R.color.colorAccent));
                                }
                            } else {
                                showToastAsync(merMposDTO.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            list.setPullRefreshEnabled(true);
                            // A failed later page lowers page back again, but only while this
                            // reply is still for the current query and page. That way the next
                            // load-more asks for the same page again. For example, if page 3
                            // fails, page returns to 2 and the next load-more retries page 3.
                            if (seq == listRequestSeq && page > 1 && page == MerchantListFragment.this.page) {
                                MerchantListFragment.this.page--;
                            }
                            // Ends the spinner on failure with the page size of 20.
                            list.refreshComplete(20);
                            showToastAsync("您当前的网络状况不佳,请检查网络或者重试");
                            onRequestError(null);
                        }

                        @Override
                        public void onComplete() {
                            // Ends the refresh or load-more spinner with page size 20. It runs
                            // only on success; onError ends the spinner itself.
                            list.refreshComplete(20);
                        }
                    });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes every subscription registered through addDisposable, so no pending reply
        // updates views after destruction.
        clearDisposables();
    }
}
