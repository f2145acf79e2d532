/*
 * Shows a paged list of silent merchants, requesting 20 rows at a time from the silent merchant
 * endpoint with a fixed merType and a switchable rankType. initData requests page 1. The
 * pull-refresh listener starts again from page 1, and load more advances pageNum while loadedCount
 * is below the server total. EventBus messages set rankType to 1 or 2 and trigger a refresh, and
 * they also set up a one-time layout animation for the next successful load. The fragment
 * registers with EventBus in initViews and unregisters in onDestroy, where it also disposes of
 * pending requests.
 */
package com.obvetor.zhongfuwallet.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.melneria.agentlibrary.R;
import com.obvetor.zhongfuwallet.adapter.MerchantAdapter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.EventMessage;
import com.obvetor.zhongfuwallet.dto.SilenceMerVO;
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

public class SilentMerchantFragment extends BaseFragment {
    LinearLayout emptyView;
    private int total ;     //总数
    private boolean needRefresh;    //下次加载完成后是否播放列表动画
    private LRecyclerView recyclerView = null;

    private MerchantAdapter adapter = null;
    private com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter wrapperAdapter = null;
    /**
     * Sent as pageSize in the request body and passed to refreshComplete, so both use the same
     * size.
     */
    private final int pageSize = 20;
    private int loadedCount = 0;
    /**
     * Current page number. Failed or refused load-more requests lower it again.
     */
    private int pageNum = 1;
    /**
     * 1 by default; EventMessage sets it to 1 or 2, and each refresh and page request sends it.
     */
    int rankType = 1;
    int merType  = 1;
    @Override
    protected int getLayoutId() {
        return 2131427586;
    }
    @Override
    protected void initData() {
        requestPage(pageNum);
    }

    @Override
    protected void initViews(View view) {
        // Must be matched by the unregister call in onDestroy.
        EventBus.getDefault().register(this);  //订阅事件
        recyclerView =  view.findViewById(R.id.recycler_view);
        emptyView = (LinearLayout) view.findViewById(R.id.empty_view_layout);
        adapter = new MerchantAdapter(getActivity());
        wrapperAdapter = new com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        //构建分割线，未添加到列表
        new com.github.jdsjlzx.ItemDecoration.DividerDecoration.Builder(getActivity())
                .setHeight(2131099744)
                .setPadding(2131099745)
                .setColorResource(2131034537).build();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(2131165402);
        recyclerView.setLoadingMoreProgressStyle(22);
        // Clears the list, resets the counters, requests page 1 and then posts "updateAll".
        // Because this fragment is registered too, EventMessage here also receives that post and
        // sets needRefresh, so the page-1 response plays the layout animation.
        recyclerView.setOnRefreshListener(new com.github.jdsjlzx.interfaces.OnRefreshListener() {
            @Override
            public void onRefresh() {
                recyclerView.setNoMore(false);
                adapter.clear();
                wrapperAdapter.notifyDataSetChanged();
                loadedCount = 0;
                pageNum = 1;
                requestPage(pageNum);
                EventBus.getDefault().post(new EventMessage("updateAll"));
            }
        });
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new com.github.jdsjlzx.interfaces.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, with total 30: after page 1, loadedCount is 20, so page 2 is
                // requested. After page 2 it is 30, so the footer switches to "no more".
                if (loadedCount < total) {
                    pageNum++;
                    //显示加载更多信息
                    requestPage(pageNum);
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
        //设置头部与底部的颜色及提示文字
        recyclerView.setHeaderViewColor(R.color.colorAccent, 2131034270, 2131034186);
        recyclerView.setFooterViewColor(R.color.colorAccent, 2131034270, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
    }
    /**
     * The parameter shadows the pageNum field, which is why the rollback code refers to the field
     * as SilentMerchantFragment.this.pageNum.
     */
    private void requestPage(final int pageNum) {
        JSONObject objData = new JSONObject();
        objData.put("merType", merType);
        objData.put("rankType", rankType);
        objData.put("pageNum", pageNum);
        objData.put("pageSize", pageSize);

        OkGo.<String>post(ApiUrls.SILENT_MERCHANT_URL)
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
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        onRequestSuccess(stringResponse);
                        Logger.debug("沉默商户直属商户" + stringResponse.body());
                        Gson gson = new Gson();
                        SilenceMerVO bean = gson.fromJson(stringResponse.body(), SilenceMerVO.class);
                        if (bean.getCode() == 1) {
                            // A page-1 response always replaces the list instead of appending,
                            // even if rows were added after the request was sent.
                            if (pageNum == 1) {
                                adapter.clear();
                                wrapperAdapter.notifyDataSetChanged();
                                loadedCount = 0;
                            }
                            total = bean.getData().getTotal();
                            List<SilenceMerVO.DataDTO.RowsDTO> rows = bean.getData().getRows();
                            appendRows(rows);
                            // Plays the animation once, then clears the flag so later pages do not
                            // animate.
                            if (needRefresh) {
                                needRefresh = false;
                                startLayoutAnimation();
                            }
                            // Ends the header or footer loading state for this page.
                            recyclerView.refreshComplete(pageSize);
                            emptyView.setVisibility(total == 0 ? View.VISIBLE : View.GONE);


                        } else {
                            // When the server refuses a load-more page, pageNum is stepped back.
                            // For example, it goes from 2 to 3, the server refuses page 3, and it
                            // returns to 2. This happens only if the field still equals this
                            // request's page.
                            if (pageNum > 1 && SilentMerchantFragment.this.pageNum == pageNum) {
                                SilentMerchantFragment.this.pageNum = pageNum - 1;
                            }
                            showToastAsync(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissProgress();
                        if (pageNum > 1 && SilentMerchantFragment.this.pageNum == pageNum) {
                            SilentMerchantFragment.this.pageNum = pageNum - 1;
                        }
                        // onComplete does not follow onError, so the loading state and the
                        // progress shown on subscribe are ended here.
                        recyclerView.refreshComplete(pageSize);
                        recyclerView.setPullRefreshEnabled(true);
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

    private void appendRows(List<SilenceMerVO.DataDTO.RowsDTO> rows) {
        adapter.addAll(rows);
        loadedCount += rows.size();
    }

    /**
     * Sets a layout animation controller on the list, which starts the next time it lays out.
     * Items animate in order, each one delayed by 0.2 of the animation's duration after the one
     * before.
     */
    private void startLayoutAnimation() {
        Animation animation = AnimationUtils.loadAnimation(context, 2130772014);
        LayoutAnimationController controller = new LayoutAnimationController(animation);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        controller.setDelay(0.2f);
        recyclerView.setLayoutAnimation(controller);
    }
    /**
     * Any event type sets needRefresh. Only the two types below change rankType and refresh the
     * list; other types, such as "updateAll", only set up the animation for the next load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(EventMessage eventMessage) {
        needRefresh = true;
        if (eventMessage.getType().equals("updateIsbusiness")) {
            rankType=1;
            recyclerView.refresh();
        }else if(eventMessage.getType().equals("updatelosebusiness")){
            rankType=2;
            recyclerView.refresh();
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        clearDisposables();
        // Matches the register call in initViews so that EventBus stops delivering to this
        // fragment.
        EventBus.getDefault().unregister(this);  //取消订阅事件
    }
}
