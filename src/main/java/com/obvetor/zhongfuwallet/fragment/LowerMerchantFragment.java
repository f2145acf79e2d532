/*
 * Loads a paged list of rows from a JSON POST endpoint and shows it in a pull-to-refresh,
 * load-more LRecyclerView. initData asks for page 1. A pull-to-refresh clears the list and asks
 * for page 1 again, and load-more asks for pageNum + 1 only while loadedCount is below the
 * server's totalCount. Each successful reply replaces the list when it is page 1 and appends to it
 * otherwise. It then records pageNum, totalCount and loadedCount, which the listeners read to
 * choose the next page. A refresh also posts an "updateAll" EventBus message.
 */
package com.obvetor.zhongfuwallet.fragment;

import android.view.View;
import android.widget.LinearLayout;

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
import com.obvetor.zhongfuwallet.adapter.LowerMerAdapter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.EventMessage;
import com.obvetor.zhongfuwallet.dto.LowerMerVO;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.SpUtils;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * The list state lives in three fields: pageNum, loadedCount and totalCount. Only the request
 * callbacks and the refresh listener write them, and all of that runs on the main thread.
 */
public class LowerMerchantFragment extends BaseFragment {

    LinearLayout emptyView;
    private int totalCount;
    private LRecyclerView recyclerView = null;
    private LowerMerAdapter lowerMerAdapter = null;
    private LRecyclerViewAdapter recyclerViewAdapter = null;


    /**
     * Sent as the request's pageSize and passed to refreshComplete, so the list expects pages of
     * up to 20 rows.
     */
    private final int pageSize = 20;
    
    /**
     * Counts the rows appended since the last reset. Load-more compares it with totalCount to
     * decide whether another page exists.
     */
    private int loadedCount = 0;

    /**
     * Holds the last page that loaded successfully. It changes only in onNext, so a failed
     * load-more leaves it alone and the next load-more asks for the same page again.
     */
    private int pageNum = 1;

    /**
     * Sent unchanged as "rankType" in every list request.
     */
    int rankType = 1;
    int defaultRankType = 2;

    /**
     * Keeps loadedCount in step with the adapter. For example, two pages of 20 and 5 rows give
     * loadedCount 25.
     */
    private void appendRows(List<LowerMerVO.DataDTO.RowsDTO> rows) {
        lowerMerAdapter.addAll(rows);
        loadedCount += rows.size();
    }

    /**
     * 获取下级商户
     */
    private void requestLowerMerchants(int page) {
        // The body carries the rank type, the requested page number and the fixed page size.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("rankType", rankType);
        jsonObject.put("pageNum", page);
        jsonObject.put("pageSize", pageSize);

        // The body is posted as JSON with the stored "cookie" string as a cookie header. The
        // request runs on the io scheduler and results come back on the main thread, so the view
        // changes in the callbacks happen on the UI thread.
        OkGo.<String>post(ApiUrls.LOWER_MERCHANT_LIST_URL).upJson(jsonObject.toJSONString()).headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert()).adapt(new ObservableResponse<String>()).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The progress indicator shown here is dismissed in onComplete or onError.
                        showProgress();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Registers the subscription with the base fragment so it can be disposed
                        // later.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        onRequestSuccess(stringResponse);
                        Gson gson = new Gson();
                        Logger.debug("沉默商户下级商户" + stringResponse.body());

                        // The body is parsed with Gson into LowerMerVO. A code of 1 means success,
                        // and anything else only shows the server message.
                        LowerMerVO responseJson = gson.fromJson(stringResponse.body(), LowerMerVO.class);
                        if (responseJson.getCode() == 1) {

                            // Page 1 replaces the list rather than appending, which covers both
                            // the first load and a pull-to-refresh.
                            if (page == 1) {
                                lowerMerAdapter.clear();
                                recyclerViewAdapter.notifyDataSetChanged();
                                loadedCount = 0;
                            }

                            // pageNum moves forward only here, after the page has actually
                            // arrived.
                            pageNum = page;
                            totalCount = responseJson.getData().getTotal();
                            List<LowerMerVO.DataDTO.RowsDTO> rows = responseJson.getData().getRows();
                            appendRows(rows);
                            recyclerView.refreshComplete(pageSize);
                            // The empty view follows the server total rather than the rows in this
                            // page.
                            emptyView.setVisibility(totalCount == 0 ? View.VISIBLE : View.GONE);
                        } else {
                            showToastAsync(responseJson.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext on success. refreshComplete is called again here, so
                        // the footer and header leave their loading state even when the reply code
                        // was not 1.
                        dismissProgress();
                        recyclerView.refreshComplete(pageSize);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissProgress();
                        // Re-enables pull-to-refresh so the user can retry after a failed request.
                        recyclerView.setPullRefreshEnabled(true);
                        recyclerView.refreshComplete(pageSize);
//                        错误
                        showToastAsync("您当前的网络状况不佳,请检查网络或者重试");
                        // Passes null to the base error hook because no Response exists when the
                        // request fails.
                        onRequestError(null);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        // Layout resource id the base fragment inflates.
        return 2131427590;
    }

    @Override
    protected void initData() {
        // pageNum starts at 1, so the first load asks for page 1.
        requestLowerMerchants(pageNum);
    }

    @Override
    protected void initViews(View view) {

        recyclerView = view.findViewById(R.id.recyclerview);
        emptyView = (LinearLayout) view.findViewById(R.id.empty_view);
        //adapter
        lowerMerAdapter = new LowerMerAdapter(getActivity());
        // LRecyclerViewAdapter wraps the row adapter to add the refresh header and load-more
        // footer rows.
        recyclerViewAdapter = new LRecyclerViewAdapter(lowerMerAdapter);
        recyclerView.setAdapter(recyclerViewAdapter);


        new DividerDecoration.Builder(getActivity())
                .setHeight(2131099744)
                .setPadding(2131099745)
                .setColorResource(2131034537)
                .build();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(2131165402);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the "no more" state so load-more works again after a list that had
                // reached its end.
                recyclerView.setNoMore(false);
                lowerMerAdapter.clear();
                recyclerViewAdapter.notifyDataSetChanged();
                loadedCount = 0;
                pageNum = 1;
                requestLowerMerchants(pageNum);

                // Lets other EventBus subscribers know that a full refresh happened.
                EventBus.getDefault().post(new EventMessage("updateAll"));
            }
        });
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, with totalCount 45 and pageNum 2, loadedCount 40 asks for page 3.
                // Once all 45 rows are loaded, the footer switches to "no more".
                if (loadedCount < totalCount) {
                    requestLowerMerchants(pageNum + 1);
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
        recyclerView.setHeaderViewColor(R.color.colorAccent, 2131034270, 2131034186);
        recyclerView.setFooterViewColor(R.color.colorAccent, 2131034270, android.R.color.white);
        // Footer texts for loading, for the end of the list and for a network failure with a tap
        // to retry.
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
    }

}
