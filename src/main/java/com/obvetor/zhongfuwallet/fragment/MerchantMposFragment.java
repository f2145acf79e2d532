/*
 * Shows a filterable, paged list of merchants for one terminal type, with a header of merchant
 * counts above it. Filter values come from the fragment arguments. loadFromArguments, the
 * pull-refresh listener and the load-more listener each read them again before they send a
 * request. requestMerchantStats fills the header counts, and requestMerchantPage loads one page of
 * 20 rows and appends it to the adapter; loadedCount is checked against the server total to decide
 * when load more stops. The three tabs choose the sortType sent with each page request and restart
 * from page 1, and every request's Disposable is registered so onDestroy can dispose of it.
 */
package com.obvetor.zhongfuwallet.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.melneria.agentlibrary.R;
import com.obvetor.zhongfuwallet.activity.other.ModifyingRateTemplateActivity;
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

public class MerchantMposFragment extends BaseFragment {
    LinearLayout rateLayout;
    /*----------------先声明空间-----------------------*/
    ImageView rateIcon;
    TextView rateText;
    TextView totalText;
    TextView directText;
    TextView subText;
    LinearLayout tabAll;
    LinearLayout tabEnabled;
    LinearLayout tabDisabled;
    ImageView indicatorAll;
    ImageView indicatorEnabled;
    ImageView indicatorDisabled;
    /******************************条件筛选的条件******************************************************/
    int machineType=2;
    /**
     * These start empty, so the first stats call from initViews sends empty filters and no time
     * range. After the arguments are read, a missing key leaves a field null, because
     * Bundle.getString returns null for it.
     */
    String merName = "",  merNumber="", snCode="", owner="", subOrPartner="", startTime="", endTime="";
    /**
     * -2 holds only until the arguments are read; Bundle.getInt returns 0 for a missing key, not
     * -2.
     */
    int auditStatus = -2;
    int loanSeparation=0;
    /**
     * Sent as merchantInfoMark: 0 for the all tab, 1 for the enabled tab and 2 for the disabled
     * tab. It is kept across refresh and load more, so both stay on the current tab.
     */
    int sortType =0;
    /**
     * Server total for the current filters and sort, replaced by each successful page response;
     * onLoadMore compares it with loadedCount.
     */
    private int total ;     //总数
    /**
     * Starts on the all tab to match the default selection made in initViews. A click on the tab
     * that is already selected is ignored.
     */
    private int selectedTabId = R.id.tab_all;
    /**
     * Rows appended since the last reset; refresh and tab changes set it back to 0 before they
     * request page 1.
     */
    private int loadedCount;
    private LinearLayout emptyView;

    private LRecyclerView recyclerView = null;

    private MerchantMposAdapter adapter = null;
    private com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter wrapperAdapter = null;
    /**
     * Last page number requested. It is reset to 1, raised by load more, and lowered again when a
     * load-more request fails.
     */
    private int page;
    /**
     * Holds the row list from the latest successful page response, which is then appended to the
     * adapter.
     */
    List<MerMposDTO.DataDTO.RowsDTO>rows=new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return 2131427593;
    }

    /*----------------------------初始化数据-----------------------------------*/
    @Override
    protected void initData() {

    }

    /**
     * Copies the filters from the arguments and requests the header counts again. It does not
     * reload the list, but the list's refresh and load-more listeners read the same arguments, so
     * calling refresh() afterwards reloads the rows with the new filters.
     */
    public void loadFromArguments() {
        Bundle args = getArguments();
        if (args != null) {
           loanSeparation  = args.getInt("loanSeparation");
            merName = args.getString("mername");
            merNumber= args.getString("mernumber");
            auditStatus=args.getInt("auditStatus");
            snCode= args.getString("snCode");
            owner=args.getString("owner");
            subOrPartner=args.getString("suborpartner");
            startTime=args.getString("startTime");
            endTime=args.getString("endTime");
        }
        //商号信息统计
        requestMerchantStats(merName,merNumber,auditStatus,snCode,owner,subOrPartner,startTime,endTime,loanSeparation);
    }
    /**
     * Starts the LRecyclerView refresh, whose listener in initViews clears the list and requests
     * page 1. recyclerView is null until initViews has run, so this needs the views to exist.
     */
    public void refresh(){
        recyclerView.refresh();
    }


    /**
     * Unselects every tab and hides every indicator before it marks one, so at most one tab shows
     * as selected; an id that matches no tab leaves all three unselected.
     */
    private void updateTabSelection(int selectedTabId) {
        // 重置所有标签状态
        tabAll.setSelected(false);
        tabEnabled.setSelected(false);
        tabDisabled.setSelected(false);

        // 隐藏所有指示条
        indicatorAll.setVisibility(View.GONE);
        indicatorEnabled.setVisibility(View.GONE);
        indicatorDisabled.setVisibility(View.GONE);

        // 设置选中标签状态
        if (selectedTabId == R.id.tab_all) {
            tabAll.setSelected(true);
            indicatorAll.setVisibility(View.VISIBLE);
        } else if (selectedTabId == R.id.tab_enabled) {
            tabEnabled.setSelected(true);
            indicatorEnabled.setVisibility(View.VISIBLE);
        } else if (selectedTabId == R.id.tab_disabled) {
            tabDisabled.setSelected(true);
            indicatorDisabled.setVisibility(View.VISIBLE);
        }
    }

    /**
     * setNoMore(false) comes first so that load more works again after the previous tab reached
     * its end. selectedTabId changes only after the reload has been started.
     */
    private View.OnClickListener tabClickListener = new SingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            int clickedId = v.getId();
            if (clickedId != selectedTabId) {
                //重置recyclerview
                recyclerView.setNoMore(false);
                updateTabSelection(clickedId);
                reloadByTab(clickedId);
                selectedTabId = clickedId;
            }

        }
    };
    /**
     * 按所选标签设置排序方式并重新加载第一页
     * @param tabId
     */
    private void reloadByTab(int tabId) {
        // The branches differ only in sortType. Each clears the adapter, notifies the wrapping
        // adapter so the wrapped list redraws, resets loadedCount and page, and requests page 1.
        // An id that matches no tab changes nothing.
        if (tabId == R.id.tab_all) {
            sortType=0;
            adapter.clear();
            wrapperAdapter.notifyDataSetChanged();
            loadedCount = 0;
            page=1;
            requestMerchantPage(page, merName, merNumber, auditStatus, snCode, owner, subOrPartner, startTime, endTime, loanSeparation,sortType);
        } else if (tabId == R.id.tab_enabled) {
            sortType=1;
            adapter.clear();
            wrapperAdapter.notifyDataSetChanged();
            loadedCount = 0;
            page=1;
            requestMerchantPage(page, merName, merNumber, auditStatus, snCode, owner, subOrPartner, startTime, endTime, loanSeparation,sortType);

        } else if (tabId == R.id.tab_disabled) {
            sortType=2;
            adapter.clear();
            loadedCount = 0;
            wrapperAdapter.notifyDataSetChanged();
            page=1;
            requestMerchantPage(page, merName, merNumber,auditStatus, snCode, owner, subOrPartner, startTime, endTime, loanSeparation,sortType);

        }
    }


    /**
     * loadedCount grows by the size of each page returned. For example, 20 + 20 + 5 gives 45,
     * which equals a total of 45, and load more then stops.
     */
    private void appendRows(List<MerMposDTO.DataDTO.RowsDTO> rows) {
        adapter.addAll(rows);
        loadedCount += rows.size();
    }

    /***
     * Tpos商号信息统计
     */
    private void requestMerchantStats(String merName, String merNumber, int auditStatus
            , String snCode, String owner, String subOrPartner, final String startTime, final String endTime, int loanSeparation) {
        // Posts the filters as JSON with the stored cookie to the count endpoint. It uses the
        // values passed in, not the fields, and shows progress while the request runs.
        JSONObject objData = new JSONObject();
        objData.put("snType", machineType);
        objData.put("merName", merName);
        objData.put("merId", merNumber);
        objData.put("loanSeparation",loanSeparation);
        objData.put("auditStatus",auditStatus);
        objData.put("snCode",snCode);
        objData.put("diRealName",owner);
        objData.put("copartnerName",subOrPartner);
        // When start and end are both empty they are sent as they are. Otherwise the start day
        // gets " 00:00:00" and the end day gets " 23:59:59", so the range covers both whole days.
        // If only one is set, the empty one is sent as the time suffix alone.
        if (startTime.equals("") && endTime.equals("")) {
            objData.put("startTime",startTime);
            objData.put("endTime",endTime);
        } else {
            objData.put("startTime",startTime+" 00:00:00");
            objData.put("endTime",endTime+" 23:59:59");
        }
        // The network call runs on the io scheduler and the results are delivered on the main
        // thread, so onNext may set the header text views directly.
        OkGo.<String>post(ApiUrls.MERCHANT_COUNT_URL)
                .upJson(objData.toJSONString())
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
                        // Registers the request so that clearDisposables in onDestroy can dispose
                        // of it.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        onRequestSuccess(stringResponse);
                        Logger.debug("商户管理头部数据返回" + stringResponse.body());
                        Gson gson = new Gson();
                        NumbermerchantsDTO bean = gson.fromJson(stringResponse.body(), NumbermerchantsDTO.class);
                        // Code 1 means success and fills the total, direct and sub counts. Any
                        // other code shows the server message and leaves the header as it was.
                        if (bean.getCode() == 1) {
                            totalText.setText(String.valueOf(bean.getData().getTotalMer()));
                            directText.setText(String.valueOf(bean.getData().getDirectMer()));
                            subText.setText(String.valueOf(bean.getData().getSubMer()));


                        } else {
                            showToast(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // onComplete does not run after onError, so the progress shown on
                        // subscribe has to be dismissed here.
                        dismissProgress();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestError(null);
                    }

                    @Override
                    public void onComplete() {
                        //请求完成
                        dismissProgress();
                    }
                });
    }

    /**
     * Tpos商户信息
     */
    public void requestMerchantPage(int pageNum, String merName, String merNumber, int auditStatus,
                                    String snCode, String owner, String subOrPartner, final String startTime, final String endTime, int loanSeparation, int sortType) {
        // Unlike the stats request, this shows no progress dialog. The list's own header or footer
        // shows the loading state, and refreshComplete(20) in onComplete or onError ends it.
        JSONObject objData = new JSONObject();
        objData.put("snType", machineType);
        objData.put("merName", merName);
        objData.put("merId", merNumber);
        objData.put("loanSeparation",loanSeparation);
        objData.put("merchantInfoMark",sortType);
        objData.put("auditStatus", auditStatus);
        objData.put("snCode",snCode);
        objData.put("diRealName",owner);
        objData.put("copartnerName",subOrPartner);
        if (startTime.equals("") && endTime.equals("")) {
            objData.put("startTime",startTime);
            objData.put("endTime",endTime);
        } else {
            objData.put("startTime",startTime+" 00:00:00");
            objData.put("endTime",endTime+" 23:59:59");
        }
        // The page size of 20 appears in the body, in the URL path and in the refreshComplete(20) call in
        // onComplete. All three must change together, or the paging math breaks. For example, page
        // 3 goes to MERCHANT_LIST_URL/3/20.
        objData.put("page",pageNum);
        objData.put("rows", 20);
        String url = ApiUrls.MERCHANT_LIST_URL+"/"+pageNum+"/20";
        OkGo.<String>post(url)
                .upJson(objData.toJSONString())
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
                        onRequestSuccess(stringResponse);
                        Logger.debug("TPOS列表返回" + stringResponse.body());
                        Gson gson = new Gson();
                        MerMposDTO bean = gson.fromJson(stringResponse.body(), MerMposDTO.class);
                        // On success the page rows are appended, the empty view follows total
                        // rather than loadedCount, and the rate entry is enabled only when total
                        // is above 0.
                        if (bean.getCode() == 1) {
                           rows.clear();
                            total = bean.getData().getTotal();
                            rows=bean.getData().getRows();
                            appendRows(rows);     //将查询出的rows追加到循环列表的适配器数据集
                            emptyView.setVisibility(total == 0 ? View.VISIBLE : View.GONE);

                            // With no merchants, the rate entry is disabled and gets a different
                            // icon and text color.
                            if(total==0){
                                //设置不可点击
                                rateLayout.setEnabled(false);
                                rateIcon.setBackgroundResource(2131558715);
                                rateText.setTextColor(getActivity().getResources().getColor(2131034269));
                            }else {
                                rateLayout.setEnabled(true);
                                rateIcon.setBackgroundResource(2131558718);
                                rateText.setTextColor(getActivity().getResources().getColor(R.color.colorAccent));
                            }

                        } else {
                            // A code other than 1 shows the server message and appends no rows;
                            // onComplete still ends the loading state.
                            showToastAsync(bean.getMessage());

                        }
                    }




                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Turns pull refresh back on so the user can retry after a failure.
                        recyclerView.setPullRefreshEnabled(true);
                        // Steps back a failed load-more page so the next load more asks for it
                        // again. For example, page goes from 2 to 3, the request fails, and page
                        // returns to 2. The pageNum == page check leaves page alone if a later
                        // request has already changed it.
                        if (pageNum > 1 && pageNum == page) {
                            page = pageNum - 1;
                        }
                        // onComplete does not run after onError, so the loading indicator has to
                        // be ended here.
                        recyclerView.refreshComplete(20);
                        showToastAsync("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestError(null);
                    }

                    @Override
                    public void onComplete() {
                        //请求完成
                        recyclerView.refreshComplete(20);
                    }
                });
    }










    /**
     * Finds the views, wires the tabs, sets up the list with pull refresh and load more, and then
     * starts the first list and header loads.
     */
    @Override
    protected void initViews(View view) {
        /*-------------------------------查询商户统计，显示头部信息(默认显示所有)-----------------------------------*/
        rateLayout = (LinearLayout) view.findViewById(R.id.rateLayout);
        rateIcon = (ImageView) view.findViewById(R.id.rate_icon);
        rateText = (TextView)  view.findViewById(R.id.rate_text);
        totalText = (TextView) view.findViewById(R.id.total_merchants);
        directText = (TextView) view.findViewById(R.id.direct_merchants);
        subText =(TextView)  view.findViewById(R.id.sub_merchants);
        tabAll = (LinearLayout)  view.findViewById(R.id.tab_all);
        tabEnabled =(LinearLayout)  view.findViewById(R.id.tab_enabled);
        tabDisabled =(LinearLayout)  view.findViewById(R.id.tab_disabled);
        indicatorAll = (ImageView) view.findViewById(R.id.indicator_all);
        indicatorEnabled =(ImageView)  view.findViewById(R.id.indicator_enabled);
        indicatorDisabled =(ImageView)  view.findViewById(R.id.indicator_disabled);
        // 设置点击监听器
        tabAll.setOnClickListener(tabClickListener);
        tabEnabled.setOnClickListener(tabClickListener);
        tabDisabled.setOnClickListener(tabClickListener);

        // 默认选中"所有商号"
        tabAll.setSelected(true);
        indicatorAll.setVisibility(View.VISIBLE);

        emptyView = (LinearLayout)  view.findViewById(R.id.empty_view_layout);
        recyclerView = (LRecyclerView)  view.findViewById(R.id.recycler_view);
        adapter = new MerchantMposAdapter(getActivity(),machineType);
        // The wrapping adapter adds the refresh header and load-more footer around adapter. That
        // is why the code notifies the wrapping adapter after adapter.clear().
        wrapperAdapter = new com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);

        com.github.jdsjlzx.ItemDecoration.DividerDecoration divider = new com.github.jdsjlzx.ItemDecoration.DividerDecoration.Builder(getActivity())
                .setHeight(2131099744)
                .setPadding(2131099745)
                .setColorResource(2131034537).build();
        recyclerView.addItemDecoration(divider);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(2131165402);

        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setOnRefreshListener(new com.github.jdsjlzx.interfaces.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears an earlier "no more" state so that load more works again after the
                // refresh.
                recyclerView.setNoMore(false);
                //加载tpos参数
                Bundle args = getArguments();
                if (args != null) {
                    loanSeparation  = args.getInt("loanSeparation");
                    merName = args.getString("mername");
                    merNumber= args.getString("mernumber");
                    auditStatus=args.getInt("auditStatus");
                    snCode= args.getString("snCode");
                    owner=args.getString("owner");
                    subOrPartner=args.getString("suborpartner");
                    startTime=args.getString("startTime");
                    endTime=args.getString("endTime");
                }
                adapter.clear();
                wrapperAdapter.notifyDataSetChanged();

                // The counters are reset before the request so that page 1's rows start
                // loadedCount from 0.
                loadedCount = 0;
                page=1;
                requestMerchantPage(page, merName, merNumber, auditStatus, snCode, owner, subOrPartner, startTime, endTime, loanSeparation,sortType);

            }
        });
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new com.github.jdsjlzx.interfaces.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //加载tpos参数
                Bundle args = getArguments();
                if (args != null) {
                    loanSeparation  = args.getInt("loanSeparation");
                    merName = args.getString("mername");
                    merNumber= args.getString("mernumber");
                    auditStatus=args.getInt("auditStatus");
                    snCode= args.getString("snCode");
                    owner=args.getString("owner");
                    subOrPartner=args.getString("suborpartner");
                    startTime=args.getString("startTime");
                    endTime=args.getString("endTime");
                }
                // For example, with total 45: after pages 1 and 2, loadedCount is 40, so page 3 is
                // requested. After page 3 it is 45, so the footer switches to "no more".
                if (loadedCount < total) {
                    page++;
                    //显示加载更多信息
                    requestMerchantPage(page, merName, merNumber, auditStatus, snCode, owner, subOrPartner, startTime, endTime, loanSeparation,sortType);
                } else {
                    //显示已经没有更多数据
                    recyclerView.setNoMore(true);
                }


            }
        });
        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollStateChanged(int state) {

            }

            @Override
            public void onScrolled(int dx, int dy) {

            }

            @Override
            public void onScrollDown() {

            }
        });

        recyclerView.setHeaderViewColor(R.color.colorAccent, 2131034270, 2131034564);
        recyclerView.setFooterViewColor(R.color.colorAccent, 2131034270, 2131034564);

        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        // Starts the first list load through the refresh listener above.
        recyclerView.refresh();
        /********************************开始加载***********************************************************/
        requestMerchantStats(merName, merNumber, auditStatus, snCode, owner, subOrPartner, startTime, endTime,loanSeparation);
        // Opens the rate template screen for this machineType. The onNext of requestMerchantPage
        // enables this entry only when total is above 0.
        rateLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                //通道费率模板
                Intent intent = new Intent(getActivity(), ModifyingRateTemplateActivity.class);
                intent.putExtra("machineType",machineType);
                getActivity().startActivity(intent);

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes of the requests registered through addDisposable, which may still be pending
        // when the fragment is destroyed.
        clearDisposables();
    }

}
