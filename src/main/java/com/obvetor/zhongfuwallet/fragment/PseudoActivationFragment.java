/*
 * Shows a paged list of machines from the pseudo-activation endpoint. The request is keyed by
 * checkSnType and a rankType that EventBus messages switch between 1 and 2. Refresh resets paging
 * and loads page 1, load-more asks for the next page while rows remain, and each successful reply
 * appends its rows and updates the empty view. The fragment registers on EventBus in initViews and
 * unregisters in onDestroy. A pending needReload flag makes the next successful reply set a layout
 * animation on the list.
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
import com.obvetor.zhongfuwallet.adapter.PseudoActivationAdapter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.EventMessage;
import com.obvetor.zhongfuwallet.dto.PseudoActivationVO;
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
 * Paging state (page, loadedCount, total) is shared between the refresh and load-more handlers and
 * the reply handler, which all run on the main thread.
 */
public class PseudoActivationFragment extends BaseFragment {
    private LRecyclerView list = null;
    private PseudoActivationAdapter adapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;
    /**
     * Used both as the requested page size and as the count passed to refreshComplete.
     */
    private final int pageSize=20;
    private int loadedCount=0;
    private int total;
    private int page=1;
    /**
     * Set by every EventBus message this fragment receives. The next successful reply clears it
     * and installs the list animation.
     */
    private boolean needReload;
    /**
     * Sent as rankType. Only the updateIsactivation message (1) and the updateloseactivation
     * message (2) change it.
     */
    int rankType=1;
    int checkSnType=1;
    LinearLayout emptyLayout;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_passage;
    }

    @Override
    protected void initData() {
    // Loads page 1 directly without clearing the adapter first. The page-1 branch in the reply
    // handler clears it instead.
    loadActivationPage(page);
    }

    @Override
    protected void initViews(View view) {
         // Registration is paired with the unregister call in onDestroy. Without that call,
         // EventBus would keep delivering to the destroyed fragment.
         EventBus.getDefault().register(this);
        list = (LRecyclerView) view.findViewById(R.id.list);
        emptyLayout = (LinearLayout) view.findViewById(R.id.empty_layout);
        adapter = new PseudoActivationAdapter(getActivity());
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        list.setAdapter(wrapperAdapter);
        new com.github.jdsjlzx.ItemDecoration.DividerDecoration.Builder(getActivity())
                .setHeight(R.dimen.px_1)
                .setPadding(R.dimen.px_padding)
                .setColorResource(R.color.line2)
                .build();
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // 下拉刷新与加载更多的进度样式
        list.setRefreshProgressStyle(23);
        list.setArrowImageView(R.drawable.ic_dropdown);
        list.setLoadingMoreProgressStyle(22);
        list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets the no-more state, the adapter and paging, then loads page 1. It also
                // posts updateAll. Because this fragment is itself subscribed, that post sets
                // needReload here too, so the reply to this refresh installs the list animation.
                list.setNoMore(false);
                adapter.clear();
                wrapperAdapter.notifyDataSetChanged();
                loadedCount=0;
                page=1;
                loadActivationPage(page);
                EventBus.getDefault().post(new EventMessage("updateAll"));
            }
        });
        list.setLoadMoreEnabled(true);
        list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests another page only while rows remain. For example, with total 30, page 2
                // is fetched after 20 rows, and once 30 rows are loaded the end-of-list footer is
                // shown instead.
                if (loadedCount < total) {
                    page++;
                    loadActivationPage(page);
                } else {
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

        list.setHeaderViewColor(R.color.colorAccent, R.color.transparent_gray, R.color.blue);
        list.setFooterViewColor(R.color.colorAccent, R.color.transparent_gray, android.R.color.white);
        list.setFooterViewHint("拼命加载中","我是有底线的","网络不给力啊，点击再试一次吧");
    }
    private void addRows(List<PseudoActivationVO.DataDTO.RowsDTO> newItems) {
        adapter.addAll(newItems);
        loadedCount += newItems.size();
    }
    /**
     * Posts checkSnType, rankType, pageNum and pageSize, and then handles the reply on the main
     * thread. Code 1 appends the rows and refreshes the empty view. Any other code only shows the
     * server message.
     */
    private void loadActivationPage(int pageNum) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("checkSnType", checkSnType);
            jsonObject.put("rankType",rankType);
            jsonObject.put("pageNum", pageNum);
            jsonObject.put("pageSize", pageSize);
            OkGo.<String>post(ApiUrls.pseudoActivationUrl)
                    .upJson(jsonObject.toJSONString())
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
                            Logger.debug("伪激活库存机具" + stringResponse.body());
                            PseudoActivationVO vo = new Gson().fromJson(stringResponse.body(), PseudoActivationVO.class);
                            if (vo.getCode() == 1) {
                                // A page-1 reply empties the adapter and loadedCount before adding
                                // rows. This also covers the initData load, which clears nothing
                                // before sending.
                                if(pageNum==1){
                                    adapter.clear();
                                    wrapperAdapter.notifyDataSetChanged();
                                    loadedCount = 0;
                                }
                                total = vo.getData().getTotal();
                                List<PseudoActivationVO.DataDTO.RowsDTO> rows = vo.getData().getRows();
                                addRows(rows);
                                // The pending flag is consumed here, so the animation is installed
                                // once per received event and not on every page.
                                if (needReload) {
                                needReload = false;
                                playListAnimation();
                            }
                                list.refreshComplete(pageSize);
                                // The empty view shows only when the server reports a total of 0
                                // for the whole query.
                                emptyLayout.setVisibility(total == 0 ? View.VISIBLE : View.GONE);
                            } else {
                                showToastAsync(vo.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            dismissProgress();
                            list.setPullRefreshEnabled(true);
                            // A failed later page lowers page back, but only while page still
                            // equals the failed number. That way the next load-more requests the
                            // same page again.
                            if (pageNum > 1 && page == pageNum) {
                                page--;
                            }
                            list.refreshComplete(pageSize);
                            showToastAsync("您当前的网络状况不佳,请检查网络或者重试");
                            onRequestError(null);
                        }

                        @Override
                        public void onComplete() {
                            dismissProgress();
                            list.refreshComplete(pageSize);
                        }
                    });
    }
    /**
     * Installs a layout animation that starts each item with a delay of 0.2 of the animation
     * length after the one before. The list shows it on its next layout pass.
     */
    private void playListAnimation() {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.list_anim);
        LayoutAnimationController controller = new LayoutAnimationController(animation);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        controller.setDelay(0.2f);
        list.setLayoutAnimation(controller);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(EventMessage message){
        needReload=true;
        if(message.getType().equals("updateIsactivation")){
            rankType=1;
            list.refresh();
        }else if(message.getType().equals("updateloseactivation")){
            rankType=2;
            list.refresh();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        clearDisposables();
        // Unregisters from EventBus after the subscriptions are disposed, matching the
        // registration made in initViews.
        EventBus.getDefault().unregister(this);
    }
}
