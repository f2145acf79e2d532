/*
 * Shows a paged list of revenue templates for one service provider, whose id, name and number
 * arrive in the intent, and opens a template screen for rows that can be configured. initData
 * registers with EventBus, reads the intent, builds the views and sends the first request. A
 * "reflashTemplateList" message or a filter result from ScreenAccessoryTemplateListActivity
 * (request code 100) reloads the list from page 1. Every request reuses one
 * PostAcessoryTemplateList, which updateRequestParams refills from pageNo, pageSize, isUse,
 * machineType and copartnerId before each send. Results come in through the public onListLoaded
 * and finishLoading.
 */
package com.obvetor.zhongfuwallet.activity.accessory;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import com.obvetor.zhongfuwallet.R;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.obvetor.zhongfuwallet.activity.accessory.model.GAcessoryTemplateList;
import com.obvetor.zhongfuwallet.activity.accessory.postmodel.PostAcessoryTemplateList;
import com.obvetor.zhongfuwallet.activity.accessory.presenter.AccessoryTemplateListPresenter;
import com.obvetor.zhongfuwallet.adapter.AccessoryTemplateAdapter;
import com.obvetor.zhongfuwallet.common.base.MyActivity;
import com.obvetor.zhongfuwallet.common.mvp.ActivityNavigator;
import com.obvetor.zhongfuwallet.util.DensityUtils;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 模板列表
 */
public class AccessoryTemplateListActivity extends MyActivity<AccessoryTemplateListPresenter> implements TitlebarView.OnViewClickListener {

    @BindView(2131231895)
    LRecyclerView mRecyclerView;

    @BindView(R.id.title)
    TitlebarView titlebarView;

    @BindView(2131231748)
    LinearLayout noDataLin;

    /**
     * Row count reported by the last page. loadNextPage compares loadedCount against it.
     */
    private int total;
    private final int pageSize = 20;
    /**
     * Rows appended since the last refresh. The list has no row removal, so it follows page sizes
     * exactly.
     */
    private int loadedCount = 0;
    private int pageNo = 1;

    private LRecyclerViewAdapter lRecyclerViewAdapter = null;
    private AccessoryTemplateAdapter adapter = null;

    public boolean firstLoad = true;

    @Override
    public int getLayoutId() {
        return 2131427362;
    }

    /**
     * 初始化列表控件
     */
    private void initRecyclerView() {
        adapter = new AccessoryTemplateAdapter(this);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);

        // The header line appears only when both name and number came in the intent. This is why
        // readIntentExtras must run before this method.
        if (!TextUtils.isEmpty(accessoryName) && !TextUtils.isEmpty(accessoryNumber)) {
            View headerView = LayoutInflater.from(this).inflate(2131427875, null);
            // Header height of 48dp, converted to pixels.
            headerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 48.0F)));
            TextView contentTv = (TextView) headerView.findViewById(2131231728);
            contentTv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            contentTv.setText("名称:" + accessoryName + "\t\t" + "编号:" + accessoryNumber);
            lRecyclerViewAdapter.addHeaderView(headerView);
        }
        mRecyclerView.setAdapter(lRecyclerViewAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(23);
        mRecyclerView.setArrowImageView(2131165402);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setOnRefreshListener(() -> {
            onRefresh();
        });
        mRecyclerView.setOnLoadMoreListener(() -> {
            onLoadMore();
        });

        mRecyclerView.setHeaderViewColor(com.melneria.agentlibrary.R.color.colorAccent, 2131034270, 2131034186);

        mRecyclerView.setFooterViewColor(com.melneria.agentlibrary.R.color.colorAccent, 2131034270, android.R.color.white);

        mRecyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");

        // The adapter passes the clicked view, a string id and the row position. Only the position
        // is used.
        adapter.setOnItemClickListener((view, s, i) -> {
            onItemClick(view, s, i);
        });
    }


    private void initTitleBar() {
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(18);
        titlebarView.setLeftDrawable(2131558414);
        titlebarView.setBackgroundResource(com.luck.picture.lib.R.color.white);
        titlebarView.setTitle("服务商收益模板");
        titlebarView.setRightText("筛选");
        titlebarView.setOnViewClick(this);
    }

    private void onRefresh() {
        refreshData();
    }

    private void onLoadMore() {
        loadNextPage();
    }

    /**
     * Rows not flagged as direct sharing do nothing. isFlag 2 shows a dialog asking the user to
     * have their superior configure this template's cost first. Any other row opens
     * AccessoryTemplateActivity with the template fields and the provider id, name and number from
     * the intent.
     */
    private void onItemClick(View view, String s, int i) {
        if (adapter.getItems().get(i).getIsDirectCopartner() != 1) {
            return;//非直接分润不配置
        }
        if (adapter.getItems().get(i).getIsFlag() == 2) {
            showCostConfigDialog();
            return;
        }
        ActivityNavigator.with(context).
                to(AccessoryTemplateActivity.class).
                putInt("isUse", adapter.getItems().get(i).getIsUse()).
                putString("proceedsTemplateDetailId", adapter.getItems().get(i).getProceedsTemplateDetailId()).
                putString("id", copartnerId).
                putInt("machineType", adapter.getItems().get(i).getMachineType()).
                putString("templateName", adapter.getItems().get(i).getTemplateName()).
                putString("name", accessoryName).
                putString("number", accessoryNumber).
                start();
    }

    private void dismissDialog(View view) {
        // Closes the most recently shown dialog. The clicked view is ignored.
        tipDialog.dismiss();
    }

    /**
     * The page number reaches the request only through postTemplateList, so updateRequestParams
     * must follow pageNo++. Example: total 45. After pages 1 and 2, loadedCount is 40, so page 3
     * is requested. After page 3 it is 45, so the end is marked.
     */
    private void loadNextPage() {
        if (loadedCount < total) {
            pageNo++;
            updateRequestParams();
            getPresenter().loadTemplateList(postTemplateList);
        } else {
            mRecyclerView.setNoMore(true);
        }
    }

    /**
     * Clears rows and paging, re-enables load-more and requests page 1 with the current isUse and
     * machineType.
     */
    private void refreshData() {
        mRecyclerView.setNoMore(false);
        adapter.clear();
        loadedCount = 0;
        pageNo = 1;
        updateRequestParams();
        getPresenter().loadTemplateList(postTemplateList);
    }

    /**
     * Appends the whole page. The empty view follows total, so it shows when the server reports no
     * rows for the query.
     */
    public void onListLoaded(GAcessoryTemplateList.DataBean data) {
        total = data.getTotal();
        adapter.addAll(data.getRows());
        loadedCount += data.getRows().size();
        noDataLin.setVisibility(total == 0 ? View.VISIBLE : View.GONE);
    }


    @Override
    public AccessoryTemplateListPresenter createPresenter() {
        return new AccessoryTemplateListPresenter();
    }

    /**
     * 信号关闭动画
     */
    public void finishLoading() {
        // Ends the header or footer loading animation. firstLoad becomes false on the first call.
        firstLoad = false;
        mRecyclerView.refreshComplete(pageSize);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        // Sends the current isUse and machineType to the filter screen. Its result comes back
        // through onActivityResult with code 100.
        ActivityNavigator.with(this).
                putInt("isUse", isUse).
                putInt("machineType", machineType).
                to(ScreenAccessoryTemplateListActivity.class).
                requestCode(100).
                start();
    }


    /**
     * Filled from the intent and null if an extra is absent. machineType and isUse stay 0 until a
     * filter result arrives.
     */
    private String accessoryName;
    private String accessoryNumber;
    private String copartnerId;
    private int machineType;
    private int isUse;

    /**
     * 获取上一个页面传递的参数
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        // Without an intent, the provider fields stay null, the header is skipped and copartnerId
        // is sent as null.
        if (intent == null) {
            return;
        }
        copartnerId = intent.getStringExtra("id");
        accessoryName = intent.getStringExtra("name");
        accessoryNumber = intent.getStringExtra("number");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registered before the first request, so refresh messages are received while the screen
        // lives. onDestroy unregisters it.
        EventBus.getDefault().register(this);

        readIntentExtras();
        initTitleBar();
        initRecyclerView();
        // postTemplateList starts null, so it must be built here before the first loadTemplateList
        // call.
        updateRequestParams();
        getPresenter().loadTemplateList(postTemplateList);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == 100) {
            // Missing extras fall back to 0.
            isUse = data.getIntExtra("isUse", 0);
            machineType = data.getIntExtra("machineType", 0);
            updateRequestParams();
            refreshData();
        }
    }


    /**
     * One request object shared by all loads. It is created lazily and changed in place by
     * updateRequestParams.
     */
    private PostAcessoryTemplateList postTemplateList = null;

    private void updateRequestParams() {
        if (postTemplateList == null) {
            postTemplateList = new PostAcessoryTemplateList();
        }
        postTemplateList.setPageNo(pageNo);
        postTemplateList.setPageSize(pageSize);
        postTemplateList.setIsUse(isUse);
        postTemplateList.setMachineType(machineType);
        postTemplateList.setCopartnerId(copartnerId);
    }

    private Dialog tipDialog = null;

    /**
     * Builds a new dialog on each call and keeps only the latest in tipDialog. It is not
     * cancelable, so only the OK button closes it. One view and the divider line are hidden, and
     * only the message and OK remain visible.
     */
    private void showCostConfigDialog() {
        tipDialog = new Dialog(this, 2131820787);
        View dialogView = View.inflate(this, 2131427547, null);
        tipDialog.setContentView(dialogView);
        tipDialog.setCancelable(false);

        Window dialogWindow = tipDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(2131821290);
        dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipDialog.show();

        dialogView.findViewById(2131232380).setVisibility(View.GONE);
        dialogView.findViewById(com.melneria.agentlibrary.R.id.line).setVisibility(View.GONE);

        TextView titleTv = dialogView.findViewById(2131232543);
        titleTv.setText("请先联系上级配置该模板成本！");

        TextView tv_ok = (TextView) dialogView.findViewById(com.melneria.agentlibrary.R.id.tv_ok);
        tv_ok.setTextColor(context.getResources().getColor(2131034356));
        tv_ok.setOnClickListener(view -> {
            dismissDialog(view);
        });
    }

    /**
     * Delivered on the main thread because of ThreadMode.MAIN, so refreshData can touch views. Any
     * string other than "reflashTemplateList" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String messageEvent) {
        if (messageEvent.equals("reflashTemplateList")) {
            refreshData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
