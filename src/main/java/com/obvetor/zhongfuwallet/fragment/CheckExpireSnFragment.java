/*
 * Shows a paged list of stock machine rows from the check-expire endpoint, twenty per request,
 * with pull refresh, load more and a slide-in animation after events. The fragment registers on
 * the default EventBus in initViews and unregisters in onDestroy. Incoming messages can switch
 * rankType between 1 and 2 and refresh the list, which reloads page 1. requestPage posts
 * checkSnType, rankType, page and page size with the stored cookie, runs on the IO scheduler and
 * applies the reply on the main thread. pageNum is advanced before a load-more request and stepped
 * back if that request fails, keeping it in step with loadedCount and total.
 */
package com.obvetor.zhongfuwallet.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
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
import com.obvetor.zhongfuwallet.adapter.MachineExpireAdapter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.CheckExpireSnVO;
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

public class CheckExpireSnFragment extends BaseFragment {
    /**
     * Set by any EventMessage and cleared once the animation is applied, so only the first
     * successful reply after a message animates.
     */
    private boolean needAnimation;
    private LRecyclerView recyclerView=null;
    private MachineExpireAdapter adapter=null;
    private LRecyclerViewAdapter wrapperAdapter=null;
    private final int pageSize=20;
    /**
     * Rows appended since the last reset; compared with total before each load-more.
     */
    private int loadedCount=0;
    private int total;
    /**
     * Page currently requested or shown. onLoadMore raises it before sending, and onError lowers
     * it again on failure.
     */
    private int pageNum=1;
    LinearLayout emptyView;
    int rankType=1;
    /**
     * Sent as checkSnType in every request; nothing in this class changes it from 1.
     */
    int checkSnType=1;
    /**
     * Runs on the main thread. Every message sets needAnimation, including the "updateAll" this
     * fragment posts from its own refresh listener, so a pull refresh also animates its reply.
     * Only the two types below change rankType and refresh; any other type leaves the rows as they
     * are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(EventMessage eventMessage){
        needAnimation=true;
        if (eventMessage.getType().equals("updateIsexamine")){
            rankType=1;
            // Asks the list to refresh, which runs the refresh listener in initViews and reloads
            // page 1 with the new rankType.
            recyclerView.refresh();
        }else if (eventMessage.getType().equals("updateloseexamine")){
            rankType=2;
            recyclerView.refresh();
        }
    }
    /**
     * Keeps loadedCount equal to the rows added, which the load-more check relies on.
     */
    private void appendRows(List<CheckExpireSnVO.DataDTO.RowsDTO> rows) {
        adapter.addAll(rows);
        loadedCount += rows.size();
    }

    private void requestPage(int page) {
        //根据条件获取信息
        JSONObject jsonObject = new JSONObject();
        // Example body for page 2 after a switch to rankType 2:
        // {"checkSnType":1,"rankType":2,"pageNum":2,"pageSize":20}.
        jsonObject.put("checkSnType", checkSnType);
        jsonObject.put("rankType", rankType);
        jsonObject.put("pageNum", page);
        jsonObject.put("pageSize", pageSize);
        OkGo.<String>post(ApiUrls.CHECK_EXPIRE_SN_LIST)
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
                .observeOn(AndroidSchedulers.mainThread())//回调到主线程
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                    @Override
                    public void onNext(Response<String> result) {
                        onRequestSuccess(result);
                        Gson gson=new Gson();
                        Logger.debug("考核到期库存机具"+result.body());
                        CheckExpireSnVO checkExpireSnVO = gson.fromJson(result.body(),CheckExpireSnVO.class);
                        // A code of 1 marks success. Other codes only show the server message and
                        // leave the rows and counters as they were.
                        if(checkExpireSnVO.getCode()==1)
                        {
                            // A page-1 reply replaces the list, so a refresh or a rankType switch
                            // never mixes old rows with new ones.
                            if (page==1){
                                adapter.clear();
                                wrapperAdapter.notifyDataSetChanged();
                                loadedCount=0;
                            }
                            total = checkExpireSnVO.getData().getTotal();
                            List<CheckExpireSnVO.DataDTO.RowsDTO> rows = checkExpireSnVO.getData().getRows();
                            appendRows(rows);
                            // The animation is set after the new rows are added, so it covers the
                            // refreshed list.
                            if (needAnimation){
                                needAnimation=false;
                                playListAnimation();
                            }
                            recyclerView.refreshComplete(pageSize);
                            // Driven by the server total, so the empty view appears only when the
                            // server reports zero rows.
                            emptyView.setVisibility(total==0?View.VISIBLE:View.GONE);
                        }else {
                            showToastAsync(checkExpireSnVO.getMessage());
                        }
                    }

                    @Override
                    public void onError(final Throwable e) {
                        e.printStackTrace();
                        dismissProgress();
                        recyclerView.setPullRefreshEnabled(true);
                        // Rolls back the increment made in onLoadMore. For example, a failed page
                        // 3 returns pageNum to 2, so the next scroll asks for 3 again. The page ==
                        // pageNum check skips the rollback once pageNum has already moved on, and
                        // page 1 is never lowered to 0.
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
    private void playListAnimation() {
        // Loads the slide-in animation from the library resources, using the context held by
        // BaseFragment.
        Animation animation = AnimationUtils.loadAnimation(context, com.melneria.agentlibrary.R.anim.design_bottom_sheet_slide_in);
        LayoutAnimationController layoutAnimation = new LayoutAnimationController(animation);
        layoutAnimation.setOrder(LayoutAnimationController.ORDER_NORMAL);//子项的显示顺序
        // Each child starts 0.2 of the animation's duration after the previous one, in list order.
        layoutAnimation.setDelay(0.2f);
        // Stored on the list so that it plays when the children are next laid out.
        recyclerView.setLayoutAnimation(layoutAnimation);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.expiration_in_stock;

    }

    @Override
    protected void initData() {
      // pageNum is 1 on a fresh fragment, so the first load is page 1.
      requestPage(pageNum);
    }

    @Override
    protected void initViews(View view) {
        //注册EventBus
        EventBus.getDefault().register(this);
        recyclerView=view.findViewById(R.id.recyclerView);
        emptyView = view.findViewById(com.melneria.agentlibrary.R.id.empty_view);

        adapter=new MachineExpireAdapter(getActivity());
        wrapperAdapter=new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        new DividerDecoration.Builder(getActivity()).setHeight(2131099744).setPadding(R.dimen.dp_10).setColorResource(2131034537).build();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerView.setLoadingMoreProgressStyle(22);
        // Clears rows and counters before requesting page 1. The "updateAll" post also reaches
        // this fragment's own subscriber, which sets needAnimation.
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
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
                // With a total of 45, pages 2 and 3 are fetched as loadedCount goes 20, 40, 45.
                // After that, 45 is not below 45, so the footer shows no-more instead of
                // requesting page 4.
                if (loadedCount<total){
                    // Raised before the request so that both the reply and onError see the page in
                    // flight.
                    pageNum+=1;
                    requestPage(pageNum);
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
    @Override
    public void onDestroy() {
        super.onDestroy();
        clearDisposables();
        EventBus.getDefault().unregister(this);
    }
}
