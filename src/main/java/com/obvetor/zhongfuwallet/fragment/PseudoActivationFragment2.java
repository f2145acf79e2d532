/*
 * Shows a paged list of pseudo-activation records fetched from the server, twenty rows per page,
 * with pull-to-refresh at the top and load-more at the bottom. initData asks for the first page,
 * the refresh listener clears the list and starts again from page one, and the load-more listener
 * moves to the next page only while fewer rows are loaded than the server total. requestPage posts
 * a JSON body with the saved cookie, makes the call on an IO thread and handles the reply on the
 * main thread: page one replaces the list, later pages are appended. pageNum, loadedCount and
 * total are shared by all these paths and must stay in step.
 */
package com.obvetor.zhongfuwallet.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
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
import com.obvetor.zhongfuwallet.adapter.FalseActivationExpirationAdapter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.EventMessage;
import com.obvetor.zhongfuwallet.dto.PseudoActivationVO;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.SpUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class PseudoActivationFragment2 extends BaseFragment {
    private LRecyclerView recyclerView = null;
    private FalseActivationExpirationAdapter adapter = null;   //查询伪激活列表adapter
    private LRecyclerViewAdapter wrapperAdapter = null; //adapter加入上拉刷新
    private final int pageSize = 20; //每页加载条数
    /**
     * Row count the server reports for the whole query, set on each successful reply and compared
     * with loadedCount to decide whether load-more may go on.
     */
    private int total;
    /**
     * Rows added since the last reset; set back to zero on refresh and when page one arrives.
     */
    private int loadedCount = 0;

    /**
     * Page most recently asked for, starting at 1; raised before each load-more request and
     * lowered again if that request fails.
     */
    private int pageNum = 1;
    LinearLayout emptyView;
    /**
     * Sort type and query type are sent as they are in every request body; nothing in this class
     * assigns them again.
     */
    int rankType =1;//排序类型
    int checkSnType=2;//查询类型

    @Override
    protected int getLayoutId() {
        return 2131427595;
    }

    /**
     * 把加载的数据加入容器
     *
     * @param all
     */
    private void appendRows(List<PseudoActivationVO.DataDTO.RowsDTO> all) {
        // The counter grows by the batch size, so after two full pages it is 40.
        adapter.addAll(all);
        loadedCount += all.size();
    }

    /**
     * 请求列表数据
     *
     * @param page
     */
    private void requestPage(final int page) {

        // Takes page as a parameter instead of reading pageNum, so the callbacks can check which
        // page this reply belongs to.
        JSONObject json = new JSONObject();
        json.put("checkSnType", checkSnType);
        json.put("rankType", rankType);
        json.put("pageNum", page);
        json.put("pageSize", pageSize);
        OkGo.<String>post(ApiUrls.PSEUDO_ACTIVATION_LIST)
                .upJson(json.toJSONString())
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The progress indicator is hidden again in onComplete or onError.
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Passes the subscription to BaseFragment through addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        onRequestSuccess(response);
                        Gson gson = new Gson();
                        Logger.debug("伪激活下级机具" + response.body());
                        PseudoActivationVO pseudoActivationVO = gson.fromJson(response.body(), PseudoActivationVO.class);
                        // A code of 1 means success; any other code leaves the list as it is.
                        if (pseudoActivationVO.getCode() == 1) {
                            // Page one replaces the list: clearing the adapter and the counter
                            // first stops a refresh from doubling the rows.
                            if (page == 1) {
                                adapter.clear();
                                wrapperAdapter.notifyDataSetChanged();
                                loadedCount = 0;
                            }
                            total = pseudoActivationVO.getData().getTotal();
                            List<PseudoActivationVO.DataDTO.RowsDTO> all = pseudoActivationVO.getData().getRows();
                            appendRows(all);
                            // Ends the header or footer loading state after the rows are added.
                            recyclerView.refreshComplete(pageSize);
                            // The empty view depends on the server total, not on how many rows are
                            // shown.
                            emptyView.setVisibility(total==0?View.VISIBLE:View.GONE);
                        } else {
                            // The server message is shown; the loading state is ended later by
                            // onComplete.
                            showToastAsync(pseudoActivationVO.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissProgress();
                        recyclerView.setPullRefreshEnabled(true);
                        recyclerView.refreshComplete(pageSize);
                        // Rolls back a failed load-more: if page 3 fails while pageNum is 3,
                        // pageNum goes back to 2, so the next load-more asks for page 3 again.
                        // Page one is never rolled back.
                        if (page > 1 && page == pageNum) {
                            pageNum--;
                        }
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
    protected void initData() {
        // pageNum is still 1 here, so this loads the first page.
        requestPage(pageNum);
    }

    @Override
    protected void initViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        emptyView = (LinearLayout) rootView.findViewById(R.id.llEmpty);
        adapter = new FalseActivationExpirationAdapter(this.getActivity());//查询列表
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);

        //构建分割线（未添加到列表）
        new com.github.jdsjlzx.ItemDecoration.DividerDecoration.Builder(getActivity()).setHeight(2131099744).setPadding(2131099745).setColorResource(2131034537).build();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(2131165402);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the no-more flag lets load-more work again after the state is reset to
                // page one.
                recyclerView.setNoMore(false);
                adapter.clear();
                wrapperAdapter.notifyDataSetChanged();
                loadedCount = 0;
                pageNum = 1;
                requestPage(pageNum);
                // Posts "updateAll" on the default EventBus, so other subscribers can refresh as
                // well.
                EventMessage eventMessage = new EventMessage("updateAll");
                EventBus.getDefault().post(eventMessage);
            }
        });
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With a total of 45, pages 1 and 2 give 40 rows, so page 3 is asked for; after it
                // 45 rows are loaded and the next call sets no-more.
                if (loadedCount < total) {
                    pageNum++;
                    requestPage(pageNum);
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });
        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollDown() {

            }

            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollStateChanged(int state) {

            }

            @Override
            public void onScrolled(int dx, int dy) {

            }
        });
        recyclerView.setHeaderViewColor(R.color.colorAccent, 2131034270, 2131034186);
        recyclerView.setFooterViewColor(R.color.colorAccent, 2131034270, android.R.color.white);
        // Footer hints for loading, no more data, and a network failure with tap to retry.
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
    }

}
