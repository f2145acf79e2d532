/*
 * Shows a paged list of expiring machines under one partner. The partner id, name and per-type
 * counts come in as intent extras. initData reads the extras and wires the views, then
 * initAfterLayout fetches page 1. Every load goes through requestList, which posts the current
 * rankType, copartnerId, machineType and page as JSON. On the main thread it appends the parsed
 * rows and tracks loadedCount against the server's total. Tab clicks and the sort icon change the
 * query fields and call recyclerView.refresh(), whose listener clears the list and requests page
 * 1. Load-more asks for further pages until loadedCount reaches totalRecords.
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
import com.obvetor.zhongfuwallet.adapter.MachineExpireAdapter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.base.BaseFragment.SingleClickListener;
import com.obvetor.zhongfuwallet.dto.CheckExpireSnVO;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.util.StatusBarColorUtils;
import com.obvetor.zhongfuwallet.util.StatusBarHelper;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;


import java.util.List;

/**
 * 合伙人机具到期下级机具
 */
public class ToolExpirationListActivity extends BaseActivity {

    /**
     * Tab containers. Selecting one sets machineType to "0", "1", "4" or "2" (matching its field
     * suffix) for every later request.
     */
    LinearLayout tabMachineType0;
    LinearLayout tabMachineType1;
    LinearLayout tabMachineType4;
    LinearLayout tabMachineType2;

    /**
     * setUI fills totalCountText, mposText, eposText and tposText from the intent counts.
     */
    TextView totalCountText;
    TextView statusCountText1;
    TextView mposText;
    TextView statusCountText2;
    TextView eposText;
    TextView statusCountText3;
    TextView tposText;
    TextView statusCountText4;
    ImageView sortToggleIcon;
    LinearLayout emptyStateLayout;

    /**
     * Replaced in initParams by getStringExtra, which yields null rather than "" when the extra is
     * absent.
     */
    String copartnerId = "";   //合伙人id
    String copartnerName = "";

    private LRecyclerView recyclerView = null;
    private MachineExpireAdapter adapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;

    /**
     * One page holds 20 rows; the same value is sent as pageSize and passed to the list's refreshComplete()
     * after each response.
     */
    private final int pageSize = 20;
    /**
     * Taken from the latest successful response. The load-more listener compares loadedCount with
     * it to decide whether another page exists.
     */
    private int totalRecords;  //总数据条数

    /**
     * Rows currently in the adapter. It is reset to 0 on refresh and on any page-1 response, and
     * raised only through appendRows.
     */
    private int loadedCount = 0;
    /**
     * Last page requested, starting at 1. Load-more increments it before requesting, and onError
     * rolls it back by one when the failed page was above 1.
     */
    private int pageNum = 1;
    /**
     * Set by the sort icon and cleared by the next successful response, so the layout animation
     * plays once per sort change.
     */
    private boolean refreshPending;

    /**
     * Sent as "rankType". Each tab switch resets it to 1.
     */
    int rankType = 1;//排序类型 1正序 2倒序
    /**
     * Flipped on each icon press. The icon handler then sets rankType to 1 when this is true and 2
     * when false.
     */
    private boolean sortAscending = true;//是否是正序  true：正序（1）  false:倒序(2)

    /**
     * Read from the intent in initParams with default 0, then shown and summed in setUI. They are
     * not refreshed by the list requests.
     */
    int mposIndex = 0;//mpos个数
    int eposIndex = 0;//epos个数
    int tposIndex = 0;//tpos个数

    /**
     * The tab listener ignores clicks on this id, so tapping the current tab does not reload. The
     * starting value matches the tab setUI marks selected.
     */
    private int selectedTabId = R.id.b0;
    String machineType = "0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarHelper.setDarkStatusBar(this, true);
        super.onCreate(savedInstanceState);
        StatusBarColorUtils.setTransparentStatusBar(this);
        StatusBarColorUtils.setStatusBarDarkMode(this, true, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_expiration_machine_list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearDisposables();
    }


    @Override
    protected void initData() {
        // initParams must come first, because initView sets the title from copartnerName and setUI
        // shows the counts it reads.
        initParams();
        initView();
    }

    @Override
    protected void initAfterLayout() {
        // Page 1 is requested directly with the default filters: machineType "0" and rankType 1.
        requestList(pageNum);
    }

    private void initParams() {
        copartnerId = getIntent().getStringExtra("copartnerId");
        copartnerName = getIntent().getStringExtra("copartnerName");
        mposIndex = getIntent().getIntExtra("mpos", 0);
        eposIndex = getIntent().getIntExtra("epos", 0);
        tposIndex = getIntent().getIntExtra("tpos", 0);
    }

    private void initView() {
        TitlebarView title = findViewById(R.id.title);
        title.setTitleSize(18);
        title.setLeftDrawable(R.mipmap.icon_back_right);
        title.setBackgroundResource(R.color.color_F5F5F5);
        title.setTitle(copartnerName);
        title.setTitleColor(getResources().getColor(R.color.color333333));
        title.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                // The back arrow closes the screen; the right slot does nothing here.
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        //绑定控件
        tabMachineType0 = findViewById(R.id.b0);
        tabMachineType1 = findViewById(R.id.b1);
        tabMachineType4 = findViewById(R.id.b4);
        tabMachineType2 = findViewById(R.id.b2);

        totalCountText = findViewById(R.id.tv_total_count);
        statusCountText1 = findViewById(R.id.tv_mpos_count);
        mposText = findViewById(R.id.tv_mpos);

        statusCountText2 = findViewById(R.id.tv_epos_count);
        eposText = findViewById(R.id.tv_epos);

        statusCountText3 = findViewById(R.id.tv_tpos_count);
        tposText = findViewById(R.id.tv_tpos);

        statusCountText4 = findViewById(R.id.tv_sim_count);

        //列表
        recyclerView = findViewById(R.id.lrv);
        sortToggleIcon = findViewById(R.id.action_iv_sort);
        emptyStateLayout = findViewById(R.id.empty_state);
        adapter = new MachineExpireAdapter(this);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        new com.github.jdsjlzx.ItemDecoration.DividerDecoration.Builder(this)
                .setHeight(2131099744)
                .setPadding(R.dimen.dp_1_px)
                .setColorResource(R.color.colorCCCCCC)
                .build();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置刷新Header
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(2131165402);
        //设置底部加载样式
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setOnRefreshListener(new com.github.jdsjlzx.interfaces.OnRefreshListener() {
            @Override
            public void onRefresh() {
                recyclerView.setNoMore(false);
                adapter.clear();
                wrapperAdapter.notifyDataSetChanged();
                loadedCount = 0;
                pageNum = 1;
                requestList(pageNum);
            }
        });
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new com.github.jdsjlzx.interfaces.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: totalRecords 45 with pages of 20. After two pages loadedCount is 40 <
                // 45, so page 3 is requested. Once it brings the count to 45, the next scroll sets
                // the no-more footer instead.
                if (loadedCount < totalRecords) {
                    pageNum++;
                    requestList(pageNum);
                } else {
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
        recyclerView.setHeaderViewColor(
                com.melneria.agentlibrary.R.color.colorAccent,
                R.color.color373737,
                R.color.white
        );
        recyclerView.setFooterViewColor(
                com.melneria.agentlibrary.R.color.colorAccent,
                R.color.color373737,
                android.R.color.white
        );
        // Footer texts for loading, end of list and load failure, in that order.
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        sortToggleIcon.setImageResource(R.mipmap.sx_down);
        sortToggleIcon.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Pressing the icon flips the order, resets to page 1 and starts a pull-to-refresh
                // through refresh(), whose refresh listener issues the request with the new rankType.
                refreshPending = true;
                sortAscending = !sortAscending;
                if(sortAscending){
                    pageNum = 1;
                    rankType = 1;
                    recyclerView.refresh();
                    sortToggleIcon.setImageResource(R.mipmap.sx_up);
                }else {
                    pageNum = 1;
                    rankType = 2;
                    recyclerView.refresh();
                    sortToggleIcon.setImageResource(R.mipmap.sx_down);
                }
            }
        });
        tabMachineType0.setOnClickListener(tabClickListener);
        tabMachineType4.setOnClickListener(tabClickListener);
        tabMachineType2.setOnClickListener(tabClickListener);
        tabMachineType1.setOnClickListener(tabClickListener);

        setUI();
    }

    /**
     * 更新显示的UI
     */
    private void setUI(){
        // Marks the first tab selected to match the initial selectedTabId. The total is the sum of
        // the three counts, e.g. 3 + 5 + 2 shows 10.
        tabMachineType0.setSelected(true);
        totalCountText.setText(String.valueOf(mposIndex + eposIndex + tposIndex));
        mposText.setText(String.valueOf(mposIndex));
        eposText.setText(String.valueOf(eposIndex));
        tposText.setText(String.valueOf(tposIndex));
    }

    private void appendRows(List<CheckExpireSnVO.DataDTO.RowsDTO> rows) {
        // Adding rows and raising loadedCount together keeps the count equal to the adapter size
        // that load-more relies on.
        adapter.addAll(rows);
        loadedCount += rows.size();
    }

    private View.OnClickListener tabClickListener = new SingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            if (v.getId() != selectedTabId) {
                // Clears any "no more" footer state left by the previous tab before the new query
                // refreshes the list.
                recyclerView.setNoMore(false);
                selectTab(v.getId());
                selectedTabId = v.getId();
            }
        }
    };

    /**
     * 判断点击了不同的导航栏 进行查询
     */
    private void selectTab(int tabId) {
        // All four tabs are deselected first so that exactly one ends up selected. Each case then
        // sets machineType, returns to page 1 with rankType 1 and triggers a refresh.
        tabMachineType0.setSelected(false);
        tabMachineType4.setSelected(false);
        tabMachineType2.setSelected(false);
        tabMachineType1.setSelected(false);

        switch (tabId) {
            case R.id.b0:
                tabMachineType0.setSelected(true);
                machineType = "0";
                pageNum = 1;
                rankType = 1;
                recyclerView.refresh();
                break;
            case R.id.b4:
                tabMachineType4.setSelected(true);
                machineType = "4";
                pageNum = 1;
                rankType = 1;
                recyclerView.refresh();
                break;
            case R.id.b2:
                tabMachineType2.setSelected(true);
                machineType = "2";
                pageNum = 1;
                rankType = 1;
                recyclerView.refresh();
                break;
            case R.id.b1:
                tabMachineType1.setSelected(true);
                machineType = "1";
                pageNum = 1;
                rankType = 1;
                recyclerView.refresh();
                break;
        }
    }

    private void requestList(final int pageNum) {
        // The body is built from the fields at call time. The parameter pageNum shadows the field,
        // so the callbacks below see the page that was actually requested.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("rankType", rankType);
        jsonObject.put("copartnerId", copartnerId);
        jsonObject.put("machineType", machineType);
        jsonObject.put("pageNum", pageNum);
        jsonObject.put("pageSize",pageSize);
        ((Observable) OkGo.<String>post(ApiUrls.CHECK_EXPIRE_SN_LIST)
                .upJson(jsonObject.toJSONString())
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert()).adapt(new ObservableResponse()))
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

                        // Registered so clearDisposables in onDestroy can end this subscription.
                        addDisposable(d);
                    }
    
                    @Override
                    public void onNext(Response<String> response) {
                        onRequestSuccess(response);
                        Logger.debug("考核到期下级机具列表" + response.body());
                        Gson gson = new Gson();
                        CheckExpireSnVO checkExpireSnVO = gson.fromJson(response.body(), CheckExpireSnVO.class);
                        if (checkExpireSnVO.getCode() == 1) {
                            // Page 1 clears the adapter even after onRefresh already did, so the
                            // initial load and any refresh both start from an empty list.
                            if (pageNum == 1) {
                                adapter.clear();
                                wrapperAdapter.notifyDataSetChanged();
                                loadedCount = 0;
                            }
                            // The total is overwritten on every page, so a changed server count
                            // takes effect on the next load-more check.
                            totalRecords = checkExpireSnVO.getData().getTotal();
                            appendRows(checkExpireSnVO.getData().getRows());
                            if (refreshPending) {
                                refreshPending = false;
                                playLayoutAnimation();
                            }
                            // Ends the header or footer loading state for this response.
                            // onComplete calls it again afterwards.
                            recyclerView.refreshComplete(pageSize);
                            //如果数据为空就显示空白页面
                            emptyStateLayout.setVisibility(totalRecords == 0 ? View.VISIBLE : View.GONE);
                            // The sort icon is hidden while the result is empty, because there is
                            // nothing to reorder.
                            sortToggleIcon.setVisibility(totalRecords == 0 ?View.GONE:View.VISIBLE);
                        } else {
                            // A code other than 1 leaves the rows, counters and empty view as they
                            // were, and only shows the server message.
                            showToast(checkExpireSnVO.getMessage());
                        }
                    }
    
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissProgress();
                        recyclerView.setPullRefreshEnabled(true);
                        // Example: load-more raised pageNum to 3 and that request failed, so
                        // pageNum returns to 2 and the next load-more asks for page 3 again. A
                        // failed page 1 leaves it at 1.
                        if (pageNum > 1) {
                            ToolExpirationListActivity.this.pageNum = pageNum - 1;
                        }
                        recyclerView.refreshComplete(pageSize);
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestError(null);
                    }
    
                    @Override
                    public void onComplete() {
                        dismissProgress();
                        // Dismisses the progress shown in doOnSubscribe once the single response
                        // has been handled.
                        recyclerView.refreshComplete(pageSize);
                    }
                });
    }

    // RecyclerView 加载动画
    private void playLayoutAnimation() {
        // Children slide in one after another in list order. The 0.2 delay is a fraction of the
        // animation's duration between items. It is applied only when refreshPending was set.
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.layout_translate);
        LayoutAnimationController controller = new LayoutAnimationController(animation);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        controller.setDelay(0.2f);
        recyclerView.setLayoutAnimation(controller);
    }
}
