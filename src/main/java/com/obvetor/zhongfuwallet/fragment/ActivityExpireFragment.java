/*
 * Shows a paged list of activity expiry records fetched from ApiUrls.ACTIVITY_EXPIRE_LIST, 20 rows
 * per request, in an LRecyclerView with pull-to-refresh and load-more. The first page is requested
 * directly from initData. Pull-to-refresh resets pageNum and loadedCount to start at page 1.
 * Load-more advances pageNum only while loadedCount is below the total the server last reported.
 * EventBus messages change rankType and trigger a refresh, and the next successful page replays
 * the list's layout animation. Each request's Disposable is handed to the base class, and
 * onDestroy clears them and unregisters from EventBus.
 */
package com.obvetor.zhongfuwallet.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.melneria.agentlibrary.R;
import com.obvetor.zhongfuwallet.adapter.ActivityExpireAdapter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.ActivityExpireVO;
import com.obvetor.zhongfuwallet.dto.EventMessage;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 活动设备到期情况
 */
public class ActivityExpireFragment extends BaseFragment {


    /**
     * Shown only when the server's total is 0, not merely when the loaded list is empty.
     */
    LinearLayout emptyView;

    /**
     * Total row count from the latest successful response; load-more compares loadedCount against
     * it to decide whether another page exists.
     */
    private int totalCount;

    private LRecyclerView recyclerView = null;
    private ActivityExpireAdapter expireAdapter = null;
    private LRecyclerViewAdapter refreshWrapper = null;
    /**
     * The same value is sent as pageSize and passed to refreshComplete() when loading finishes.
     */
    private final int pageSize=20;//每页展示的条数
    /**
     * pageNum is the latest page requested: load-more raises it before the request, and a failed
     * request lowers it again; loadedCount counts rows appended since the last reset.
     */
    private int loadedCount=0,pageNum=1;//当前已加载的条数

    /**
     * Set to 1 or 2 by EventMessage and sent with every request; queryType is never changed in
     * this class, so it is always sent as 1.
     */
    int rankType=1;
    int  queryType=1;
    /**
     * Set by any EventMessage and consumed by the first successful page after it, which then plays
     * the layout animation once.
     */
    private boolean needRefresh;


    /**
     * 追加一页活动到期数据。
     */
    private void addRows(List<ActivityExpireVO.DataDTO.RowsDTO> rows) {
        expireAdapter.addAll(rows);
        // Example: with a total of 45, pages of 20, 20 and 5 bring loadedCount to 45, so the next
        // load-more calls setNoMore instead of requesting page 4.
        loadedCount += rows.size();
    }
    /**
     * 按设备状态分页加载活动到期列表。
     */
    private void loadExpirePage(int page) {
        // Request body: the two filter types plus paging, sent as JSON with the stored cookie
        // header.
        JSONObject jsonObjectParam = new JSONObject();
        jsonObjectParam.put("queryType", queryType);
        jsonObjectParam.put("rankType",rankType);

        jsonObjectParam.put("pageNum", page);
        jsonObjectParam.put("pageSize", pageSize);

        // The network call runs on the io scheduler and every callback below runs on the main
        // thread, so views can be touched directly.
        OkGo.<String>post(ApiUrls.ACTIVITY_EXPIRE_LIST)
                .upJson(jsonObjectParam.toJSONString())
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())

                .subscribeOn(Schedulers.io())

                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Progress is shown when the request starts and dismissed in either
                        // onError or onComplete.
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>(){
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Registering the Disposable lets clearDisposables in onDestroy cancel a
                        // request that is still running.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        onRequestSuccess(response);
                        Gson gson = new Gson();
                        Logger.debug("活动到期库存机具" + response.body());
                        ActivityExpireVO listDto = gson.fromJson(response.body(), ActivityExpireVO.class);

                        if (listDto.getCode() == 1) {
                            // The initial load from initData does not go through onRefresh, so
                            // page 1 clears the list here and resets loadedCount before the new
                            // rows are added.
                            if (page == 1) {
                                expireAdapter.clear();
                                refreshWrapper.notifyDataSetChanged();
                                loadedCount = 0;
                            }
                            // Overwritten by every page, so a total that changes on the server
                            // takes effect at the next load-more check.
                            totalCount = listDto.getData().getTotal();//总的条数
                            List<ActivityExpireVO.DataDTO.RowsDTO> rows=listDto.getData().getRows();
                            addRows(rows);
                            if (needRefresh) {
                                needRefresh = false;
                                playLayoutAnimation();
                            }
                            // Also called again in onComplete, so a successful page calls refreshComplete()
                            // twice.
                            recyclerView.refreshComplete(pageSize);
                            emptyView.setVisibility(totalCount == 0 ? View.VISIBLE : View.GONE);
                        } else {
                            // Any code other than 1 leaves the list unchanged and only shows the
                            // server's message; onComplete still ends the loading state.
                            showToastAsync(listDto.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissProgress();
                        recyclerView.setPullRefreshEnabled(true);
                        // Rolls back only if the failed page is still the latest requested.
                        // Example: page 3 fails, pageNum goes from 3 to 2, and the next load-more
                        // asks for page 3 again.
                        if (page > 1 && page == pageNum) {
                            pageNum--;
                        }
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
    /**
     * Installs a fall-down animation on the list, with each child starting 0.2 of the animation's
     * duration after the one before it, in normal order.
     */
    private void playLayoutAnimation() {
        // 刷新后重置列表入场动画。
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.layout_animation_fall_down);
        LayoutAnimationController controller = new LayoutAnimationController(animation);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        controller.setDelay(0.2f);
        recyclerView.setLayoutAnimation(controller);
    }
    /**
     * Only the two listed types change rankType and refresh; every other type still sets
     * needRefresh. Example: "updateloseactivity" sets rankType 2, and refresh() reloads from page
     * 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(EventMessage info) {
        // 接收列表切换事件并按类型刷新数据。
        needRefresh = true;
        if (info.getType().equals("updateIsactivity")) {
            rankType = 1;
            recyclerView.refresh();
        } else if (info.getType().equals("updateloseactivity")) {
            rankType = 2;
            recyclerView.refresh();
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_activity_expire;
    }

    @Override
    protected void initData() {
        // Loads page 1 directly, without the refresh header; the page-1 branch in onNext does the
        // clearing.
        loadExpirePage(pageNum);
    }

    @Override
    protected void initViews(View view) {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        // 绑定空视图与下拉刷新上拉分页列表。
        recyclerView = view.findViewById(R.id.recylcerview);
        emptyView=view.findViewById(R.id.emptyview);
        expireAdapter = new ActivityExpireAdapter(getActivity());
        refreshWrapper = new LRecyclerViewAdapter(expireAdapter);
        recyclerView.setAdapter(refreshWrapper);

        // 构建分割线，但未添加到列表
        new com.github.jdsjlzx.ItemDecoration.DividerDecoration.Builder(getActivity())
                .setHeight(2131099744)
                .setPadding(2131099745)
                .setColorResource(2131034537)
                .build();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);

        // Clears the list before page 1 arrives, so stale rows never mix with new ones. The
        // "updateAll" post also reaches this fragment's own handler, which sets needRefresh but
        // neither changes rankType nor refreshes again.
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                recyclerView.setNoMore(false);
                expireAdapter.clear();
                refreshWrapper.notifyDataSetChanged();
                loadedCount = 0;
                pageNum=1;
                loadExpirePage( pageNum);
                EventBus.getDefault().post(new EventMessage("updateAll"));

            }
        });

        recyclerView.setLoadMoreEnabled(true);

        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // More pages exist while fewer rows are loaded than the last reported total.
                if (loadedCount < totalCount) {
                    pageNum+=1;
                    loadExpirePage(pageNum);
                } else {

                    recyclerView.setNoMore(true);
                }
            }
        });

        // 空的滚动监听
        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollDown() {
            }

            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollStateChanged(int scrollState) {
            }

            @Override
            public void onScrolled(int dx, int dy) {

            }
        });

        //*设置头部加载颜色*//
        recyclerView.setHeaderViewColor(R.color.colorAccent, R.color.colorPrimary, R.color.black_33);
        //*设置底部加载颜色*//
        recyclerView.setFooterViewColor(R.color.colorAccent, R.color.colorPrimary, android.R.color.white);
        //*设置底部加载文字提示*//
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");



    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests before the EventBus registration ends.
        clearDisposables();
        EventBus.getDefault().unregister(this);
    }
}
