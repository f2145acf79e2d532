/*
 * Shows a paged, pull-to-refresh list of lower-level merchant rows from the expire-list endpoint,
 * twenty rows per request. initData loads page 1. A pull refresh clears the list and reloads page
 * 1. Scrolling to the end asks for the next page until the loaded count reaches the server's
 * total. Each request posts rankType, page number and page size as JSON with the stored cookie,
 * runs on the IO scheduler and is handled on the main thread, where rows are appended and the
 * empty view is toggled. loadedCount, total and pageNum are shared between the reply handler and
 * the list listeners.
 */
package com.obvetor.zhongfuwallet.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.melneria.agentlibrary.R;
import com.obvetor.zhongfuwallet.adapter.LowerMerchantAdapter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.EventMessage;
import com.obvetor.zhongfuwallet.dto.LowerMerVO;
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

import org.greenrobot.eventbus.EventBus;

public class ActivationExpireFragment extends BaseFragment {
    private LRecyclerView recyclerView=null;
    private LowerMerchantAdapter adapter=null;
    private LRecyclerViewAdapter wrapperAdapter=null;
    private final int pageSize=20;
    /**
     * Number of rows appended since the last reset; compared with total to decide whether another
     * page exists.
     */
    private int loadedCount=0;
    /**
     * Row count reported by the server in the latest successful reply; it drives both the
     * load-more check and the empty view.
     */
    private int total;
    /**
     * Last page that loaded successfully. It only advances in onNext, so a failed load-more leaves
     * it unchanged and the next scroll asks for the same page again.
     */
    private int pageNum=1;
    /**
     * Sent as rankType in every request; nothing in this class changes it from 1.
     */
    int rankType=1;
    LinearLayout emptyView;
    int defaultType=2;

    /**
     * Keeps loadedCount in step with the adapter. Every appended page must go through here, or the
     * load-more check will miscount.
     */
    private void appendRows(List<LowerMerVO.DataDTO.RowsDTO> rows) {
        adapter.addAll(rows);
        loadedCount += rows.size();
    }
    private void requestPage(int page) {
        //根据条件获取信息
        JSONObject jsonObject = new JSONObject();
        // Example body for the second page: {"rankType":1,"pageNum":2,"pageSize":20}.
        jsonObject.put("rankType", rankType);
        jsonObject.put("pageNum", page);
        jsonObject.put("pageSize", pageSize);
        OkGo.<String>post(ApiUrls.LOWER_MER_EXPIRE_LIST)
                .upJson(jsonObject.toJSONString())
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Shown when the subscription starts, before the request is sent. It is
                        // dismissed in onComplete or onError.
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//回调到主线程
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to addDisposable so it is tracked with the
                        // fragment's other subscriptions.
                        addDisposable(d);
                    }
                    @Override
                    public void onNext(Response<String> result) {
                        onRequestSuccess(result);
                        Gson gson=new Gson();
                        Logger.debug("活动到期下级机具"+result.body());
                        LowerMerVO lowerMerVO = gson.fromJson(result.body(), LowerMerVO.class);
                        // A code of 1 marks success. Any other code shows the server's message and
                        // leaves the rows and counters untouched.
                        if(lowerMerVO.getCode()==1)
                        {
                            // A page-1 reply replaces the list instead of appending to it, so the
                            // first load and a refresh both end with one copy of the first page.
                            if (page==1){
                                adapter.clear();
                                wrapperAdapter.notifyDataSetChanged();
                                loadedCount=0;
                            }
                            total = lowerMerVO.getData().getTotal();
                            List<LowerMerVO.DataDTO.RowsDTO> rows = lowerMerVO.getData().getRows();
                            appendRows(rows);
                            // Recorded only here, after the rows are in, so pageNum always names a
                            // page that is actually shown.
                            pageNum=page;
                            recyclerView.refreshComplete(pageSize);
                            // Keyed to the server total rather than the adapter size, so the empty
                            // view shows only when the server reports zero rows.
                            emptyView.setVisibility(total==0?View.VISIBLE:View.GONE);
                        }else {
                            showToastAsync(lowerMerVO.getMessage());
                        }
                    }

                    @Override
                    public void onError(final Throwable e) {
                        e.printStackTrace();
                        dismissProgress();
                        // Re-enables pull refresh and ends the loading state so the user can
                        // retry; pageNum stays at the last good page.
                        recyclerView.setPullRefreshEnabled(true);
                        recyclerView.refreshComplete(pageSize);
                        showToastAsync("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestError(null);
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();

                        recyclerView.refreshComplete(pageSize);
                    }
                });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activation_list;

    }

    @Override
    protected void initData() {
        // On a fresh fragment pageNum is 1, so this loads the first page.
        requestPage(pageNum);
    }

    @Override
    protected void initViews(View view) {
        recyclerView=view.findViewById(R.id.recyclerView);
        emptyView = view.findViewById(com.melneria.agentlibrary.R.id.empty_view);

        adapter=new LowerMerchantAdapter(getActivity());
        wrapperAdapter=new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        new DividerDecoration.Builder(getActivity()).setHeight(2131099744).setPadding(R.dimen.dp_10).setColorResource(2131034537).build();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerView.setLoadingMoreProgressStyle(22);
        // Clears the rows and counters before requesting page 1, so the reply starts from an empty
        // list. It then posts "updateAll" on the default EventBus for any registered subscribers.
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets the no-more footer left over from reaching the end, so loading more works
                // again after the refresh.
                recyclerView.setNoMore(false);
                adapter.clear();
                wrapperAdapter.notifyDataSetChanged();
                loadedCount=0;
                pageNum=1;
                requestPage(pageNum);
                EventBus.getDefault().post(new EventMessage("updateAll"));
            }
        });
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With a total of 45, scrolling fetches pages 2 and 3 as loadedCount goes 20, 40,
                // 45. Once 45 is no longer below 45, the footer switches to no-more instead of
                // requesting page 4.
                if (loadedCount<total){
                    requestPage(pageNum+1);
                }else{
                    recyclerView.setNoMore(true);
                }
            }
        });
        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener(){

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
        recyclerView.setHeaderViewColor(R.color.colorAccent, R.color.colorBg,R.color.grayFont_88);
        recyclerView.setFooterViewColor(R.color.colorAccent, R.color.colorBg, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的","网络不给力啊，点击再试一次吧");
    }
}
