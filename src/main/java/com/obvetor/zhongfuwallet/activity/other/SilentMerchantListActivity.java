/*
 * Shows a paged list of merchants for one partner, whose id, name and per-type counts arrive as
 * intent extras, with tabs that filter by machine type and a button that flips the sort order.
 * Each tab change or sort flip sets the shared pageNum, rankType and machineType fields and calls
 * recyclerView.refresh(), whose listener empties the adapter and calls loadPage for page 1.
 * Scrolling to the end calls loadPage for the next page while loadedCount is below total. loadPage
 * posts those fields as JSON and, on the main thread, appends the returned rows, stores total and
 * toggles the empty view and the sort button.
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

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.model.Response;
import com.melneria.agentlibrary.R;
import com.obvetor.zhongfuwallet.adapter.MerchantAdapter2;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.SilenceMerVO;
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

public class SilentMerchantListActivity extends BaseActivity {

    LinearLayout emptyLayout;
     /**
      * Partner id sent as copartnerId in every request body.
      */
     String copartnerId = "";
    String copartnerName = "";

      /**
       * Per-type counts from the intent; they only feed the header texts in initData and are not
       * updated from server responses.
       */
      int mpos;
      int epos;
      int tpos;
      LinearLayout allTab;      // "全部" 按钮
      LinearLayout type1Tab;
      LinearLayout type4Tab;
      LinearLayout type2Tab;

     TextView totalText;       // 全部数量
     TextView totalLabel;
     TextView mposText;        // MPOS 数量
     TextView mposLabel;
     TextView eposText;        // EPOS 数量
     TextView eposLabel;
     TextView tposText;        // TPOS 数量
     TextView tposLabel;
    private LRecyclerView recyclerView = null;
    private MerchantAdapter2 merchantAdapter = null;
    /**
     * Rows are added to and cleared from merchantAdapter, but change notifications go through
     * lRecyclerAdapter, which wraps it for the recycler view.
     */
    private LRecyclerViewAdapter lRecyclerAdapter = null;

     ImageView toggleImage;

    /**
     * Sent as pageSize in each request and also passed to refreshComplete after every response.
     */
    private final int pageSize = 20;
    /**
     * Server-reported row count for the current filter, overwritten by each successful page and
     * compared with loadedCount to decide whether another page exists.
     */
    private int total;
    private int loadedCount = 0;
    /**
     * Field copy of the page number: onLoadMore increments it before loadPage, the tab and sort
     * handlers set it to 1, and onError rolls it back after a failed later page.
     */
    private int pageNum = 1;

    /**
     * Set only by the sort button and cleared by the next successful response, so the slide-in
     * animation plays once per sort flip.
     */
    private boolean animateLayout;
     /**
      * Sent as rankType: 1 for ascending, 2 for descending; every tab change resets it to 1.
      */
     int rankType = 1;
     private boolean sortAscending = true;
    /**
     * Starts on the All tab, matching allTab.setSelected(true) in initData, so a first tap on All
     * is ignored.
     */
    private int selectedTabId = R.id.all_tab;

     /**
      * Null for the All tab, otherwise "1", "2" or "4" depending on the selected tab.
      */
     String machineType = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarHelper.setDarkStatusBar(this, true);

        super.onCreate(savedInstanceState);

        StatusBarColorUtils.setTransparentStatusBar(this);
        StatusBarColorUtils.setStatusBarDarkMode(this,true,true);
    }

    @Override
    protected int getLayoutId() {
        return 2131427466;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Counterpart of addDisposable in loadPage's onSubscribe; subscriptions registered there
        // are handed to clearDisposables when the screen is destroyed.
        clearDisposables();
    }

    @Override
    protected void initData() {
         // getStringExtra returns null when an extra is absent, so the "" defaults can become null
         // here.
         copartnerId = getIntent().getStringExtra("copartnerId");
        copartnerName = getIntent().getStringExtra("copartnerName");
       // Missing count extras default to 0.
       mpos = getIntent().getIntExtra("mpos", 0);
       epos = getIntent().getIntExtra("epos", 0);
       tpos = getIntent().getIntExtra("tpos", 0);

        TitlebarView title = findViewById(R.id.title);

        title.setTitleSize(18);
        title.setLeftDrawable(2131558414);
        title.setBackgroundResource(2131034564);
        title.setTitle(copartnerName);
        title.setTitleColor(getResources().getColor(2131034556));
        title.setOnViewClick(new TitlebarView.OnViewClickListener() {

            @Override
            public void onLeftClick() {
                // The title bar's left icon closes the screen.
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });



        // 初始化顶部筛选栏
        allTab = findViewById(R.id.all_tab);
        type1Tab = findViewById(R.id.type1_tab);
         type4Tab = findViewById(R.id.type4_tab);
         type2Tab = findViewById(R.id.type2_tab);
        totalText = findViewById(R.id.total_text);
        totalLabel = findViewById(R.id.total_label);
        mposText = findViewById(R.id.mpos_text);
        mposLabel = findViewById(R.id.mpos_label);
        eposText = findViewById(R.id.epos_text);
        eposLabel = findViewById(R.id.epos_label);
        tposText = findViewById(R.id.tpos_text);
        tposLabel = findViewById(R.id.tpos_label);
         recyclerView = findViewById(R.id.recyclerview);
         toggleImage = findViewById(R.id.toggle_image);
        emptyLayout = findViewById(R.id.empty_container);
         merchantAdapter = new MerchantAdapter2(this);
         lRecyclerAdapter = new LRecyclerViewAdapter(merchantAdapter);
        recyclerView.setAdapter(lRecyclerAdapter);
        new com.github.jdsjlzx.ItemDecoration.DividerDecoration.Builder(this)
                .setHeight(2131099744)
                .setPadding(2131099745)
                .setColorResource(2131034537)
                .build();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(2131165402);

        recyclerView.setLoadingMoreProgressStyle(22);
        // Runs for pull-to-refresh and for the refresh() calls made by the tab and sort handlers.
        // The adapter is emptied and loadedCount and pageNum reset before page 1 is requested, so
        // rows from the old filter or order are not mixed with the new ones.
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears a previous end-of-list state so load-more works again after the refresh.
                recyclerView.setNoMore(false);
                merchantAdapter.clear();
                lRecyclerAdapter.notifyDataSetChanged();
                loadedCount = 0;
                pageNum = 1;
                loadPage(pageNum);
            }
        });
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with total 45 and pageSize 20, pages 1 to 3 bring loadedCount to 20, 40
                // and then 45. The next call finds 45 is not below 45 and marks the list as
                // finished.
                if (loadedCount < total) {
                    pageNum++;
                    loadPage(pageNum);
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });

        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrolled(int state, int firstPosition) {

            }

            @Override
            public void onScrollStateChanged(int dx) {

            }

            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {

            }
        });
        recyclerView.setHeaderViewColor(R.color.colorAccent, 2131034270, 2131034186);
        recyclerView.setFooterViewColor(R.color.colorAccent, 2131034270, android.R.color.white);
        recyclerView.setFooterViewHint(
                "拼命加载中",
                "我是有底线的",
                "网络不给力啊，点击再试一次吧");

        // 添加切换按钮点击事件
        toggleImage.setImageResource(2131558631);
        toggleImage.setOnClickListener(new BaseFragment.SingleClickListener(){

            @Override
            public void onSingleClick(View v) {
                // Each tap flips the direction, with rankType 1 for ascending and 2 for
                // descending, then resets to page 1; recyclerView.refresh() triggers the reload.
                animateLayout = true;
                // The sort starts ascending with rankType 1, so the first tap switches to rankType
                // 2.
                sortAscending = !sortAscending;
                if (sortAscending) {
                    pageNum = 1;
                    rankType = 1;
                    recyclerView.refresh();
                    toggleImage.setImageResource(2131558632);
                } else {
                    pageNum = 1;
                    rankType = 2;
                    recyclerView.refresh();
                    toggleImage.setImageResource(2131558631);
                }
            }
        });



        // 设置点击监听器
        allTab.setOnClickListener(tabClickListener);
        type4Tab.setOnClickListener(tabClickListener);
        type2Tab.setOnClickListener(tabClickListener);
        type1Tab.setOnClickListener(tabClickListener);

        // Only the All tab starts selected, in line with the initial selectedTabId and the null
        // machineType.
        allTab.setSelected(true);

        // The All count is the sum of the three extras; for example, mpos 3, epos 5 and tpos 2
        // show 10.
        totalText.setText(String.valueOf(mpos+epos+tpos));
        mposText.setText(String.valueOf(mpos));
        eposText.setText(String.valueOf(epos));
        tposText.setText(String.valueOf(tpos));
    }

    @Override
    protected void initAfterLayout() {
        // First load, for page 1 with rankType 1 and no machine type filter.
        loadPage(pageNum);
    }


     private View.OnClickListener tabClickListener = new BaseFragment.SingleClickListener(){


         @Override
         public void onSingleClick(View v) {
             // A tap on the tab that is already selected does nothing, so it causes no reload. For
             // a new tab, the load-more footer is reset before the new filter loads.
             if (v.getId() != selectedTabId) {
                 recyclerView.setNoMore(false);
                 selectTab(v.getId());
                 selectedTabId = v.getId();
             }
         }
     };


     /**
      * Clears the selected state of all four tabs, then selects only the tapped one, sets its
      * machineType and restarts at page 1 with rankType 1 through refresh(). An id that matches no
      * case leaves every tab unselected and starts no reload.
      */
     private void selectTab(int tabId) {
        // 重置所有按钮状态
        allTab.setSelected(false);
        type4Tab.setSelected(false);
        type2Tab.setSelected(false);
        type1Tab.setSelected(false);
         switch (tabId) {
             case R.id.all_tab:
                 allTab.setSelected(true);
                 machineType = null;  // 全部
                 pageNum=1;
                 rankType=1;
                 recyclerView.refresh();
                 break;

             case R.id.type4_tab:
                 type4Tab.setSelected(true);
                 machineType = "4";
                 pageNum=1;
                 rankType=1;
                 recyclerView.refresh();
                 break;
             case R.id.type2_tab:
                 type2Tab.setSelected(true);
                 machineType = "2";
                 pageNum=1;
                 rankType=1;
                 recyclerView.refresh();
                 break;
             case R.id.type1_tab:
                 type1Tab.setSelected(true);
                 machineType = "1";
                 pageNum=1;
                 rankType=1;
                 recyclerView.refresh();
                 break;

         }
    }

    /**
     * The parameter shadows the pageNum field, so the callbacks below see the page this request
     * was made for, even if the field changes while the request is in flight.
     */
    private void loadPage(int pageNum) {
        JSONObject param = new JSONObject();
        param.put("merType", 2);
        param.put("rankType", rankType);
        param.put("copartnerId", copartnerId);
        // 每次请求都传递machineType(null表示全部)
        param.put("machineType", machineType);
        param.put("pageNum", pageNum);
        param.put("pageSize", pageSize);
        // The body is the JSON text of param, and the stored cookie is sent as a cookie header.
        // fastjson's toJSONString leaves out null values by default, so for the All tab the
        // machineType key is absent from the body.
        PostRequest request = OkGo.<String>post(ApiUrls.SILENT_MERCHANT_LIST)
                .upJson(param.toJSONString())
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert());
        ((Observable<Response<String>>) request.adapt(new ObservableResponse()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Because doOnSubscribe sits after subscribeOn, this runs on the thread
                        // that called loadPage before the request starts on the io scheduler.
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
                    public void onNext(Response<String> response) {
                        // Runs for every response before the code is checked; a body that Gson
                        // cannot parse is reported and skipped.
                        onRequestSuccess(response);
                        Logger.debug("沉默商户下级列表" + response.body());
                        SilenceMerVO bean;
                        try {
                            bean = new Gson().fromJson(response.body(), SilenceMerVO.class);
                        } catch (JsonSyntaxException e) {
                            bean = null;
                        }
                        if (bean == null) {
                            showToast("您当前的网络状况不佳,请检查网络或者重试");
                            return;
                        }
                        if (bean.getCode() == 1 && bean.getData() != null) {
                            // Only a page-1 response clears the list. This also covers the first
                            // load from initAfterLayout, which does not go through onRefresh.
                            if (pageNum == 1) {
                                merchantAdapter.clear();
                                lRecyclerAdapter.notifyDataSetChanged();
                                loadedCount = 0;
                            }
                            // Replaced on every page, so the load-more check always uses the
                            // latest count the server reports.
                            total = bean.getData().getTotal();
                            List<SilenceMerVO.DataDTO.RowsDTO> list = bean.getData().getRows();
                            appendRows(list);
                            // 添加布局动画
                            if (animateLayout) {
                                animateLayout = false;
                                playLayoutAnimation();
                            }
                            // Ends the header or footer loading state once the new rows are in the
                            // adapter.
                            recyclerView.refreshComplete(pageSize);

                            // A total of 0 shows the empty layout and hides the sort button, since
                            // there is nothing to sort.
                            emptyLayout.setVisibility((total == 0) ? View.VISIBLE : View.GONE);
                            toggleImage.setVisibility(total == 0 ? View.GONE : View.VISIBLE);

                        } else {
                            // A code other than 1, or missing data, leaves the list as it is and
                            // shows the server's message.
                            showToast(bean.getMessage());
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissProgress();
                        recyclerView.setPullRefreshEnabled(true);
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        // Goes through the base class's success handler with null after a failure;
                        // the list's loading state is completed and a failed page is requested again next time.
                        recyclerView.refreshComplete(pageSize);
                        // Example: if page 3 fails, the field becomes 2 and the next load-more
                        // requests page 3 again. A failed page 1 keeps the field at 1.
                        if (pageNum > 1) {
                            SilentMerchantListActivity.this.pageNum = pageNum - 1;
                        }
                        onRequestError(null);
                    }

                    @Override
                    public void onComplete() {
                        // onNext never dismisses the progress indicator, so on a normal response
                        // it is dismissed here, after the rows have been handled.
                        dismissProgress();
                        recyclerView.refreshComplete(pageSize);
                    }
                });

    }
    /**
     * rows.size() is read directly, so the list must not be null. loadedCount counts the rows
     * actually received, so a short final page stops paging on the next load-more.
     */
    private void appendRows(List<SilenceMerVO.DataDTO.RowsDTO> rows) {
        merchantAdapter.addAll(rows);
        loadedCount += rows.size();
    }
     /**
      * Each child starts 0.2 of the animation's duration after the one before it, in normal order.
      * The controller is attached to the recycler view after the new rows have been added.
      */
     private void playLayoutAnimation() {
        Animation slideLeftAnimation = AnimationUtils.loadAnimation(activity, 2130772014);
        LayoutAnimationController layoutAnimationController = new LayoutAnimationController(slideLeftAnimation);
        layoutAnimationController.setOrder(LayoutAnimationController.ORDER_NORMAL);
        layoutAnimationController.setDelay(0.2f);
        recyclerView.setLayoutAnimation(layoutAnimationController);
    }

}
