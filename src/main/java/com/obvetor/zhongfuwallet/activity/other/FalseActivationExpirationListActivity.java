/*
 * Shows a paged, pull-to-refresh list of pseudo-activated machines for one partner, whose id, name
 * and three per-category counts arrive as intent extras. initData wires the views and listeners,
 * and initAfterLayout fetches the first page. Every fetch goes through loadPage, which posts the
 * current machineType, sortType, pageNum and pageSize as JSON; on success it appends the rows to
 * the adapter and updates loadedCount and total. Tab clicks and the sort button change these
 * filter fields and then call refresh(), whose listener clears the list and reloads page 1, while
 * scrolling to the end asks for the next page as long as loadedCount is below total. Request
 * subscriptions are registered with addDisposable and cleared in onDestroy.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.adapter.PseudoActivationAdapter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.base.BaseFragment.SingleClickListener;
import com.obvetor.zhongfuwallet.dto.PseudoActivationVO;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.util.StatusBarColorUtils;
import com.obvetor.zhongfuwallet.util.StatusBarHelper;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;


import java.util.List;

public class FalseActivationExpirationListActivity extends BaseActivity {
    LinearLayout tab1;
    LinearLayout tab4;
    LinearLayout tab2;
    LinearLayout tabAll;
    TextView totalCountText;
    TextView titleText1;
    TextView mPositionCountText;
    TextView titleText2;
    TextView ePositionCountText;
    TextView titleText3;
    TextView tPositionCountText;
    TextView titleText4;
    private LRecyclerView recyclerView = null;
    ImageView sortImage;
    LinearLayout emptyLayout;

    private PseudoActivationAdapter adapter = null;
    /**
     * Set by the sort button and cleared by the next successful load, so only the first result
     * after a sort change plays playLayoutAnimation.
     */
    private boolean animateNext;  // 标记下一次加载是否需要播放动画
    private LRecyclerViewAdapter wrapperAdapter = null;
    /**
     * Page counter for the list. Inside loadPage it is shadowed by a parameter of the same name.
     * Refresh, tab changes and sort changes reset it to 1, and load more raises it.
     */
    private int pageNum = 1;
    /**
     * Sent as rankType, either 1 or 2. The sort toggle sets it, and every tab change puts it back
     * to 1.
     */
    int sortType = 1;  // 默认为正序
    /**
     * Rows appended since the list was last cleared. It is compared with total to decide whether
     * load more may fetch another page.
     */
    private int loadedCount = 0;
    /**
     * Row count reported by the last successful response for the current filter. It is zero until
     * a response arrives, and a value of zero shows emptyLayout.
     */
    private int total;
    /**
     * Sent with every request and also passed to refreshComplete.
     */
    private final int pageSize = 20;
    /**
     * Flipped on each sort click. It starts true, so the first click selects sortType 2.
     */
    private boolean ascending = true;
    String copartnerId = "";
    String copartnerName = "";
    // 跟踪当前选中的选项卡ID
    private int selectedTabId = R.id.tabAll;
    // machineType: 选中tab的对应值
    String machineType = "0";

    /**
     * Counts from the mpos, epos and tpos extras, each defaulting to 0. They fill the per-tab
     * badges, and their sum fills the all badge.
     */
    int mPosition = 0;
    int ePosition = 0;
    int tPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_false_activation_expiration_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarHelper.setDarkStatusBar(this, true);
        super.onCreate(savedInstanceState);
        StatusBarColorUtils.setTransparentStatusBar(this);
        StatusBarColorUtils.setStatusBarDarkMode(this, true, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the subscriptions that loadPage registered in onSubscribe.
        clearDisposables();
    }

    @Override
    protected void initData() {
        // getStringExtra returns null for an absent extra, which replaces the empty-string
        // defaults of these fields.
        copartnerId = getIntent().getStringExtra("copartnerId");
        copartnerName = getIntent().getStringExtra("copartnerName");
        mPosition = getIntent().getIntExtra("mpos",0);
        ePosition = getIntent().getIntExtra("epos",0);
        tPosition = getIntent().getIntExtra("tpos",0);

        TitlebarView titlebar = (TitlebarView) findViewById(R.id.title);
        titlebar.setTitleSize(18);
        titlebar.setLeftDrawable(R.mipmap.ic_back);
        titlebar.setBackgroundResource(R.color.white);
        titlebar.setTitle(copartnerName);
        titlebar.setTitleColor(getResources().getColor(R.color.color_000));
        titlebar.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        tabAll = (LinearLayout) findViewById(R.id.tabAll);
        tab1 = (LinearLayout) findViewById(R.id.tab1);
        tab4 = (LinearLayout) findViewById(R.id.tab4);
        tab2 = (LinearLayout) findViewById(R.id.tab2);
        totalCountText = (TextView) findViewById(R.id.totalCountText);
        titleText1 = (TextView) findViewById(R.id.titleText1);
        mPositionCountText = (TextView) findViewById(R.id.mPositionCountText);
        titleText2 = (TextView) findViewById(R.id.titleText2);
        ePositionCountText = (TextView) findViewById(R.id.ePositionCountText);
        titleText3 = (TextView) findViewById(R.id.titleText3);
        tPositionCountText = (TextView) findViewById(R.id.tPositionCountText);
        titleText4 = (TextView) findViewById(R.id.titleText4);
        recyclerView = (LRecyclerView) findViewById(R.id.recyclerView);
        sortImage = (ImageView) findViewById(R.id.sortImage);
        emptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);

        // Rows live in PseudoActivationAdapter, and the LRecyclerViewAdapter wrapper is what the
        // list displays, so change notifications go to the wrapper.
        adapter = new PseudoActivationAdapter(this);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);

        new com.github.jdsjlzx.ItemDecoration.DividerDecoration.Builder(this)
                .setHeight(2131099744)
                .setPadding(2131099745)
                .setColorResource(2131034537)
                .build();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerView.setLoadingMoreProgressStyle(22);
        // Both pull-down and every refresh() call end here. The listener clears the footer's
        // no-more state, empties the adapter and loadedCount, and fetches page 1.
        recyclerView.setOnRefreshListener(new com.github.jdsjlzx.interfaces.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 刷新时应该重置到第一页
                recyclerView.setNoMore(false);
                adapter.clear();
                wrapperAdapter.notifyDataSetChanged();
                loadedCount = 0;
                pageNum = 1; // 重置到第一页
                loadPage(pageNum);
            }
        });
        recyclerView.setLoadMoreEnabled(true);
        // Example with total 45: pages 1 and 2 bring loadedCount to 40, which is still below 45,
        // so page 3 is fetched and brings it to 45. The next call then only marks the footer as
        // having no more.
        recyclerView.setOnLoadMoreListener(new com.github.jdsjlzx.interfaces.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // 只有在还有更多数据时才进行加载
                if (loadedCount < total) {
                    // Incremented before the call and stepped back in onError if the request
                    // fails. A later refresh resets it to 1.
                    pageNum++;
                    loadPage(pageNum);
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });
        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {}
            @Override
            public void onScrollStateChanged(int state) {}
            @Override
            public void onScrolled(int dx, int dy) {}
            @Override
            public void onScrollDown() {}
        });
        recyclerView.setHeaderViewColor(com.melneria.agentlibrary.R.color.colorAccent, R.color.light_blue,
                R.color.color_ccc);
        recyclerView.setFooterViewColor(com.melneria.agentlibrary.R.color.colorAccent, R.color.light_blue,
                android.R.color.white);
        recyclerView.setFooterViewHint(
                "拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");

        // 排序
        sortImage.setImageResource(R.mipmap.quick_up);
        sortImage.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Example: ascending starts true, so the first click flips it to false, sends
                // rankType 2 and keeps the quick_up icon. A second click goes back to rankType 1
                // with quick_down.
                animateNext = true; // 设置下一次加载需要动画
                // 切换排序方式
                ascending = !ascending;
                if (ascending) {
                    // 正序
                    pageNum = 1;
                    sortType = 1;
                    recyclerView.refresh();
                    sortImage.setImageResource(R.mipmap.quick_down);
                } else {
                    // 倒序
                    pageNum = 1;
                    sortType = 2;
                    recyclerView.refresh();
                    sortImage.setImageResource(R.mipmap.quick_up);
                }
            }
        });

        // 选项点击事件
        tabAll.setOnClickListener(tabClickListener);
        tab4.setOnClickListener(tabClickListener);
        tab2.setOnClickListener(tabClickListener);
        tab1.setOnClickListener(tabClickListener);

        // 设置默认选中的选项卡
        tabAll.setSelected(true);
        // The all badge is the sum of the three extras: mpos 3, epos 5 and tpos 2 show 10.
        // Responses never update these badges.
        totalCountText.setText(String.valueOf(mPosition+ePosition+tPosition));
        mPositionCountText.setText(String.valueOf(mPosition));
        ePositionCountText.setText(String.valueOf(ePosition));
        tPositionCountText.setText(String.valueOf(tPosition));
    }

    @Override
    protected void initAfterLayout() {
        // The first fetch uses the defaults: the all tab with machineType "0", sortType 1 and page
        // 1.
        loadPage(pageNum);
    }

    private View.OnClickListener tabClickListener = new SingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            // Clears no-more state before switching, since the previous tab may have reached its
            // end.
            if (v.getId() != selectedTabId) {
                recyclerView.setNoMore(false);
                selectTab(v.getId());
                // Recorded after selectTab has started the reload, so a repeated tap on the same
                // tab is ignored.
                selectedTabId = v.getId();
            }
        }
    };

    /**
     * rows must be non-null because its size is read. On a page-1 response the caller clears the
     * adapter first, so loadedCount matches what is shown.
     */
    private void appendRows(List<PseudoActivationVO.DataDTO.RowsDTO> rows) {
        adapter.addAll(rows);
        loadedCount += rows.size();
    }

    /**
     * Every tab is deselected before exactly one is reselected. Each case resets page and sort
     * before refresh() reloads through the refresh listener.
     */
    private void selectTab(int tabId) {
        // 重置所有tab的状态
        tabAll.setSelected(false);
        tab4.setSelected(false);
        tab2.setSelected(false);
        tab1.setSelected(false);

        // An id outside the four cases leaves every tab deselected and triggers no reload.
        switch (tabId) {
            case R.id.tabAll:
                // machineType: 0
                tabAll.setSelected(true);
                machineType = "0";
                pageNum = 1;
                sortType = 1;
                recyclerView.refresh();
                break;
            case R.id.tab4:
                // machineType: 4
                tab4.setSelected(true);
                machineType = "4";
                pageNum = 1;
                sortType = 1;
                recyclerView.refresh();
                break;
            case R.id.tab2:
                // machineType: 2
                tab2.setSelected(true);
                machineType = "2";
                pageNum = 1;
                sortType = 1;
                recyclerView.refresh();
                break;
            case R.id.tab1:
                // machineType: 1
                tab1.setSelected(true);
                machineType = "1";
                pageNum = 1;
                sortType = 1;
                recyclerView.refresh();
                break;
        }
    }

    // 加载数据
    private void loadPage(int pageNum) {
        // The request body carries the current filter, the sort order and the requested page.
        // Because the page comes from the parameter, concurrent refresh and load-more requests
        // each send their own page.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("rankType", sortType);
        jsonObject.put("copartnerId", copartnerId);
        jsonObject.put("machineType", machineType);
        jsonObject.put("pageNum", pageNum);
        jsonObject.put("pageSize", pageSize);

        ((Observable) OkGo.<String>post(ApiUrls.PSEUDO_ACTIVATION_MACHINE_LIST)
                .upJson(jsonObject.toJSONString())
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Because doOnSubscribe sits below subscribeOn, this runs on the thread
                        // that subscribes, the main thread when called from the listeners, while
                        // the POST itself runs on the io scheduler.
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that onDestroy can clear it.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> t) {
                        // Reports success to the base class before the body is parsed.
                        onRequestSuccess(t);
                        Gson gson = new Gson();
                        Logger.debug("伪激活下级机具列表" + t.body());
                        PseudoActivationVO vo = gson.fromJson(t.body(), PseudoActivationVO.class);
                        // A code of 1 means success. Any other code shows the server message and
                        // leaves the rows, total and loadedCount unchanged. pageNum inside this
                        // callback is loadPage's parameter, so the list is cleared only for a
                        // response to a page-1 request, even if the field has changed since.
                        if (vo.getCode() == 1) {
                            // 如果是刷新操作，清空现有数据
                            if (pageNum == 1) {
                                adapter.clear();  // 清空当前所有数据
                                wrapperAdapter.notifyDataSetChanged();
                                loadedCount = 0;  // 重置加载计数
                            }
                            // Overwritten on each success, so it always reflects the latest
                            // response for the current filter.
                            total = vo.getData().getTotal();

                            // 获取新数据并添加
                            List<PseudoActivationVO.DataDTO.RowsDTO> rows = vo.getData().getRows();
                            appendRows(rows);  // 添加新数据到列表中

                            if (animateNext) {
                                animateNext = false; // ✅ 重置为不动画
                                playLayoutAnimation();  // 加载动画
                            }

                            // Ends the header or footer loading state so that the next pull or
                            // scroll can start a new request.
                            recyclerView.refreshComplete(pageSize);

                            // 判断是否有数据
                            emptyLayout.setVisibility(total == 0 ? View.VISIBLE : View.GONE);
                            // When total is 0, the empty view is shown and the sort button is
                            // hidden, since there is nothing to reorder.
                            sortImage.setVisibility(total == 0 ? View.GONE : View.VISIBLE);
                        } else {
                            showToast(vo.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        dismissProgress();
                        // The failed page number is rolled back only if the field still holds it.
                        // Example: load more raised the field from 2 to 3 and page 3 fails, so the
                        // field returns to 2 and the next scroll retries page 3. If a refresh has
                        // meanwhile reset the field to 1, nothing changes.
                        if (pageNum > 1 && FalseActivationExpirationListActivity.this.pageNum == pageNum) {
                            FalseActivationExpirationListActivity.this.pageNum--;
                        }
                        recyclerView.refreshComplete(pageSize);
                        // Pull-down is switched back on so the user can retry after a failure.
                        recyclerView.setPullRefreshEnabled(true);
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        // Reports the failure to the base class after the list state has been
                        // restored.
                        onRequestError(null);
                    }

                    @Override
                    public void onComplete() {
                        // Dismisses progress and ends the loading state once the response has been
                        // handled.
                        dismissProgress();
                        recyclerView.refreshComplete(pageSize);
                    }
                });
    }

    private void playLayoutAnimation() {
        //1.为list 设置动画
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.list_layout_anim);
        LayoutAnimationController layoutAnimationController = new LayoutAnimationController(animation);
        //2. 设置动画出现出现的顺序
        layoutAnimationController.setOrder(LayoutAnimationController.ORDER_NORMAL);
        //3.为动画设置一个延时时间
        layoutAnimationController.setDelay(0.2f);
        //4.为list设置动画控制器
        recyclerView.setLayoutAnimation(layoutAnimationController);
    }

}
