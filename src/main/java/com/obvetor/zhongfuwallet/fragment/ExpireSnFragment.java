/*
 * Loads devices from the CHECK_EXPIRE_SN endpoint page by page into a pull-to-refresh, load-more
 * list, and shows an empty view when the server reports a total of zero. initData requests page 1.
 * A pull refresh clears the rows, resets the counters, requests page 1 again and posts an
 * "updateAll" event. Scrolling to the end requests the next page until loadedCount reaches total.
 * Each request runs on the io scheduler, delivers on the main thread and hands its Disposable to
 * the base class, and the callbacks use views that initViews assigns.
 */
package com.obvetor.zhongfuwallet.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.melneria.agentlibrary.R;
import com.obvetor.zhongfuwallet.adapter.ToolExpirationAdapter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.CheckExpireSnVO;
import com.obvetor.zhongfuwallet.dto.EventMessage;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.SpUtils;

import org.greenrobot.eventbus.EventBus;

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

/**
 * Paged list of expiring devices. loadedCount and total together decide when load-more stops, and
 * pageNum only moves forward, except that refresh resets it to 1 and a failed load-more steps it back.
 */
public class ExpireSnFragment extends BaseFragment {
    private LRecyclerView recyclerView = null;
    private ToolExpirationAdapter adapter = null;
    private LRecyclerViewAdapter recyclerViewAdapter = null;
    /**
     * Sent as pageSize and passed to refreshComplete; the load-more stop check uses the server
     * total, not this value.
     */
    private final int PAGE_SIZE = 20;
    private int loadedCount = 0;
    private int pageNum = 1;
    /**
     * Overwritten by every successful response; it starts at 0, so a load-more before any response
     * sets no-more because 0 >= 0.
     */
    private int total;
    LinearLayout emptyLayout;
    int rankType = 1;    // 排行方式
    int checkSnType = 2;    // 查询类型

    /**
     * Keeps loadedCount equal to the rows added since the last clear; for example, pages of 20 and
     * 7 give 27. rows must be non-null because its size is read.
     */
    private void appendRows(List<CheckExpireSnVO.DataDTO.RowsDTO> rows) {
        adapter.addAll(rows);
        loadedCount += rows.size();
    }

    /**
     * The parameter shadows the pageNum field; the callbacks read the parameter as the page this
     * request asked for and the field as the latest page requested.
     */
    private void requestPage(int pageNum) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("checkSnType", checkSnType);
        jsonObject.put("rankType", rankType);
        jsonObject.put("pageNum", pageNum);
        jsonObject.put("pageSize", PAGE_SIZE);
        String json = jsonObject.toJSONString();
        OkGo.<String>post(ApiUrls.CHECK_EXPIRE_SN)
                .upJson(json)
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The progress shown here is dismissed in onComplete or onError.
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
                        Gson gson = new Gson();
                        Logger.debug("考核到期下级机具" + stringResponse.body());
                        CheckExpireSnVO snVO = gson.fromJson(stringResponse.body(), CheckExpireSnVO.class);
                        // Only code 1 counts as success; any other code shows the server message
                        // and leaves the rows and counters as they were.
                        if (snVO.getCode() == 1) {
                            // A page-1 response replaces the list, so refreshed data is never
                            // appended after old rows.
                            if (pageNum == 1) {
                                adapter.clear();
                                recyclerViewAdapter.notifyDataSetChanged();
                                loadedCount = 0;
                            }
                            // total is re-read on every page, so a total that changes on the
                            // server also moves the load-more limit.
                            total = snVO.getData().getTotal();
                            List<CheckExpireSnVO.DataDTO.RowsDTO> rows = snVO.getData().getRows();
                            appendRows(rows);
                            recyclerView.refreshComplete(PAGE_SIZE);
                            // Visibility follows the server total, not the rows received: total 0
                            // shows the empty view and any other value hides it.
                            emptyLayout.setVisibility(total != 0 ? View.GONE : View.VISIBLE);
                        } else {
                            showToastAsync(snVO.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissProgress();
                        // Steps the counter back only for a later page that is still the latest
                        // one requested. For example, page 3 fails while the field is 3, so it
                        // drops to 2 and the next load-more asks for page 3 again. A failed page 1
                        // stays at 1.
                        if (pageNum > 1 && pageNum == ExpireSnFragment.this.pageNum) {
                            ExpireSnFragment.this.pageNum--;
                        }
                        recyclerView.refreshComplete(PAGE_SIZE);
                        recyclerView.setPullRefreshEnabled(true);
                        showToastAsync("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestError(null);
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                        recyclerView.refreshComplete(PAGE_SIZE);
                    }
                });
    }

    @Override
    protected void initViews(View root) {
        recyclerView = root.findViewById(R.id.recyclerView);
        this.emptyLayout = root.findViewById(2131231748);
        adapter = new ToolExpirationAdapter(getActivity());
        recyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(recyclerViewAdapter);
        new com.github.jdsjlzx.ItemDecoration.DividerDecoration.Builder(getActivity()).setHeight(2131099744).setPadding(2131099745).setColorResource(2131034537).build();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_drop_handle);
        recyclerView.setLoadingMoreProgressStyle(22);

        recyclerView.setOnRefreshListener(new com.github.jdsjlzx.interfaces.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the no-more state so load-more works again on the rebuilt list.
                recyclerView.setNoMore(false);
                adapter.clear();
                recyclerViewAdapter.notifyDataSetChanged();
                // Both counters are reset before the request, so the page-1 response counts from
                // zero.
                loadedCount = 0;
                pageNum = 1;
                requestPage(pageNum);
                // Every pull refresh also posts an "updateAll" EventMessage on the default
                // EventBus.
                EventBus.getDefault().post(new EventMessage("updateAll"));
            }
        });
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new com.github.jdsjlzx.interfaces.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, with total 45, pages of 20, 20 and 5 bring loadedCount to 45, and
                // the next load-more sets no-more instead of requesting page 4.
                if (loadedCount >= total) {
                    recyclerView.setNoMore(true);
                } else {
                    ++pageNum;
                    requestPage(pageNum);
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
        recyclerView.setHeaderViewColor(R.color.colorAccent, R.color.colorPrimary, R.color.light_green);
        recyclerView.setFooterViewColor(R.color.colorAccent, R.color.colorPrimary, android.R.color.white);
        // The three hints are the texts for loading, end of list and network error.
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
    }

    @Override
    protected void initData() {
        // The first page is requested directly without the refresh animation, using the field's
        // initial value of 1.
        requestPage(pageNum);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tool_expiration_single_fragment;
    }
}
