/*
 * Shows a paged, pull-to-refresh list of service providers, opens a detail screen for a tapped
 * row, and reloads the list with filters chosen on a separate screen. initData sets up the title
 * bar and list, then asks the presenter for the first page and for the login info. The public
 * callbacks onListLoaded, onLoginInfoLoaded and finishLoading take in those results. refreshData,
 * loadNextPage and onListLoaded share the paging state (pageNo, loadedCount, total). The row whose
 * recommend code equals the stored one is removed from each page before display. Filter values go
 * to ScreenAccessoryActivity and come back under request code 100, where they are packed into
 * postAccessory for later requests.
 */
package com.obvetor.zhongfuwallet.activity.accessory;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import com.obvetor.zhongfuwallet.R;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.obvetor.zhongfuwallet.activity.accessory.model.GAcessoryListModel;
import com.obvetor.zhongfuwallet.activity.accessory.model.GLoginInfo;
import com.obvetor.zhongfuwallet.activity.accessory.postmodel.PostAcessory;
import com.obvetor.zhongfuwallet.activity.accessory.presenter.AccessoryListPresenter;
import com.obvetor.zhongfuwallet.adapter.AccessoryListAdapter2;
import com.obvetor.zhongfuwallet.common.base.MyActivity;
import com.obvetor.zhongfuwallet.common.mvp.ActivityNavigator;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.view.TitlebarView;

/**
 * @Description: 服务商列表
 */
public class AccessoryListActivity extends MyActivity<AccessoryListPresenter> implements TitlebarView.OnViewClickListener {

    @BindView(2131231895)
    LRecyclerView mRecyclerView;

    @BindView(R.id.title)
    TitlebarView titlebarView;

    @BindView(2131231748)
    LinearLayout noDataLin;

    /**
     * Row count reported by the last loaded page. loadNextPage stops requesting once loadedCount
     * reaches it.
     */
    private int total;
    private final int pageSize = 20;
    /**
     * Rows counted so far across pages, reset to 0 by refreshData. The row removed in onListLoaded
     * is not counted there, so loadNextPage adds it back.
     */
    private int loadedCount = 0;
    /**
     * 1-based page number, incremented before each load-more request.
     */
    private int pageNo = 1;

    private LRecyclerViewAdapter lRecyclerViewAdapter = null;
    private AccessoryListAdapter2 adapter = null;

    public boolean firstLoad = true;

    private String partnerName = "";
    private String partnerNumber = "";
    private String partnerPhoneNumber = "";
    private String certifyStatus = "";
    private String startTime = "";
    private String endTime = "";

    private String owner = "";

    private int partnerType;

    /**
     * Filter body sent with every list request. It is null until a filter result arrives, so the
     * first request from initData carries no filter.
     */
    private PostAcessory postAccessory = null;

    private boolean isSelf;

    /**
     * Own platform level from login info. It is 0 until onLoginInfoLoaded runs.
     */
    private int platformLevel;

    /**
     * Own recommend code from login info. It is null until onLoginInfoLoaded runs, so isSelf stays
     * false for earlier clicks.
     */
    private String recommendCode;

    /**
     * Set per page by onListLoaded. A value of -1 means the last page had no matching row.
     */
    private int selfIndex = -1;//记录自己所在列表的位置

    @Override
    public int getLayoutId() {
        return 2131427359;
    }

    /**
     * 初始化列表控件
     */
    private void initRecyclerView() {
        adapter = new AccessoryListAdapter2(this);
        // Wraps the item adapter so LRecyclerView can attach its pull-to-refresh header and
        // load-more footer.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(lRecyclerViewAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(23);
        mRecyclerView.setArrowImageView(2131165402);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(2131099808)
                .setColorResource(2131034186)
                .build();
        mRecyclerView.addItemDecoration(divider);
        // Pull-down restarts from page 1. Load-more either fetches the next page or marks the end
        // of the list.
        mRecyclerView.setOnRefreshListener(() -> {
            onRefresh();
        });
        mRecyclerView.setOnLoadMoreListener(() -> {
            onLoadMore();
        });

        mRecyclerView.setHeaderViewColor(com.melneria.agentlibrary.R.color.colorAccent, 2131034270, 2131034186);

        mRecyclerView.setFooterViewColor(com.melneria.agentlibrary.R.color.colorAccent, 2131034270, android.R.color.white);

        // The three footer hints are for the loading, no-more-data and network-error states.
        mRecyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");

        // The adapter passes the clicked view, a string id and the row position. onItemClick uses
        // the position to look up the row.
        adapter.setOnItemClickListener((view, s, i) -> {
            onItemClick(view, s, i);
        });
    }


    private void initTitleBar() {
        titlebarView = (TitlebarView) findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(18);
        titlebarView.setLeftDrawable(2131558414);
        titlebarView.setBackgroundResource(com.luck.picture.lib.R.color.white);
        titlebarView.setTitle("服务商列表");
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
     * Looks up the row by position and forwards its fields, plus the string id, to
     * AccessoryDetailsActivity. directSubordinate is true only for a row exactly one level below:
     * with platformLevel 2, a row at level 3 gives true and one at level 4 gives false. A null
     * recommend count is sent as an empty string.
     */
    private void onItemClick(View view, String s, int i) {
        GAcessoryListModel.DataBean.RowsBean rowsBean = adapter.getItems().get(i);
        if (rowsBean.getRecommendCode().equals(recommendCode)) {
            isSelf = true;
        } else {
            isSelf = false;
        }
        ActivityNavigator.with(this).
                putBoolean("isSelf", isSelf).
                putBoolean("directSubordinate", (platformLevel + 1) == rowsBean.getPlatformLevel()).
                putString("id", s).
                putString("name", rowsBean.getRealName()).
                putString("number", rowsBean.getRecommendCode()).
                putString("nickName", rowsBean.getNickname()).
                putString("idCard", rowsBean.getIdCardNo()).
                putString("mobile", rowsBean.getAccount()).
                putInt("accountStatus", rowsBean.getStatus()).
                putInt("certificationStatus", rowsBean.getCertifyStatus()).
                putString("numberOfLowerLevels", rowsBean.getRecommendCount() == null ? "" : rowsBean.getRecommendCount().toString()).
                to(AccessoryDetailsActivity.class).
                start();
    }

    /**
     * onListLoaded leaves the removed row out of loadedCount, and this increment makes up for it.
     * Example: total 21, and page 1 returns 20 rows including the own row, so 19 are added. On
     * load-more, loadedCount becomes 20, which is still below 21, so page 2 is requested.
     */
    private void loadNextPage() {
        if (selfIndex != -1) {
            loadedCount++;//计入已从列表中移除的自己那条数据
        }
        if (loadedCount < total) {
            pageNo++;
            getPresenter().loadAccessoryList(pageNo, pageSize, postAccessory);
        } else {
            // Shows the no-more footer and stops further load-more triggers.
            mRecyclerView.setNoMore(true);
        }
    }

    private void refreshData() {
        // Re-enables load-more after an earlier end of list, then clears rows and paging before
        // requesting page 1 with the current filter.
        mRecyclerView.setNoMore(false);
        adapter.clear();
        loadedCount = 0;
        pageNo = 1;
        getPresenter().loadAccessoryList(pageNo, pageSize, postAccessory);
    }

    /**
     * Takes one page: it records total, finds the row matching the stored recommend code, removes
     * it, appends the rest and counts only the appended rows. If several rows match, only the last
     * one found is removed.
     */
    public void onListLoaded(GAcessoryListModel.DataBean data) {
        // Reset before the scan, so a page without the own row leaves -1.
        selfIndex = -1;
        total = data.getTotal();

        String code = SpUtils.getString("recommendCode");
        for (int i = 0; i < data.getRows().size(); i++) {
            if (code.equals(data.getRows().get(i).getRecommendCode())) {
                selfIndex = i;
            }
        }
        if (selfIndex != -1) {//移除自己数据
            data.getRows().remove(selfIndex);
        }
        adapter.addAll(data.getRows());
        loadedCount += data.getRows().size();
        // Depends on what the adapter holds, not on total, so a first page holding only the own
        // row still shows the empty view.
        noDataLin.setVisibility(adapter.getItems().size() == 0 ? View.VISIBLE : View.GONE);
    }

    public void onLoginInfoLoaded(GLoginInfo.DataBean data) {
        // Used by onItemClick, onRightClick and the partnerType filter in onActivityResult.
        platformLevel = data.getPlatformLevel();
        recommendCode = data.getRecommendCode();
    }

    @Override
    public AccessoryListPresenter createPresenter() {
        return new AccessoryListPresenter();
    }


    /**
     * 信号关闭动画
     */
    public void finishLoading() {
        // refreshComplete(pageSize) ends the header or footer loading animation. firstLoad becomes
        // false on the first call.
        firstLoad = false;
        mRecyclerView.refreshComplete(pageSize);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        // Sends the current filter values to the filter screen under request code 100, which
        // onActivityResult checks. Start and end times are cut to the text before the first space,
        // and an empty string stays empty.
        ActivityNavigator.with(this).
                putString("owner", owner).
                putInt("platformLevel", platformLevel).
                putInt("partnerType", partnerType).
                putString("startTime", startTime.split(" ")[0]).
                putString("endTime", endTime.split(" ")[0]).
                putString("certifyStatus", certifyStatus).
                putString("partnerName", partnerName).
                putString("partnerNumber", partnerNumber).
                putString("partnerPhoneNumber", partnerPhoneNumber).
                to(ScreenAccessoryActivity.class).
                requestCode(100).
                start();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Views are built before any request, so the adapter and empty view exist when
        // onListLoaded runs.
        initTitleBar();
        initRecyclerView();
        getPresenter().loadAccessoryList(pageNo, pageSize, postAccessory);
        getPresenter().loadLoginInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning without result data leaves all filters unchanged.
        if (data == null) {
            return;
        }
        if (requestCode == 100) {
            owner = data.getStringExtra("owen");
            partnerType = data.getIntExtra("partnerType", 0);
            partnerName = data.getStringExtra("partnerName");
            partnerNumber = data.getStringExtra("partnerNumber");
            partnerPhoneNumber = data.getStringExtra("partnerPhoneNumber");
            startTime = data.getStringExtra("startTime");
            endTime = data.getStringExtra("endTime");
            certifyStatus = data.getStringExtra("certifyStatus");

            // A fresh object each time, so no field from an earlier filter carries over.
            postAccessory = new PostAcessory();
            postAccessory.setRealName(partnerNumber);
            postAccessory.setAccount(partnerPhoneNumber);
            // Parsed only when non-empty. It must then be integer text, or Integer.valueOf throws
            // NumberFormatException.
            if (!TextUtils.isEmpty(certifyStatus)) {
                postAccessory.setCertifyStatus(Integer.valueOf(certifyStatus));
            }
            postAccessory.setStartTime(startTime);
            postAccessory.setEndTime(endTime);
            // partnerType 1 limits results to the level directly below one's own. Other types
            // leave the level unset.
            if (partnerType == 1) {
                postAccessory.setPlatformLevel(platformLevel + 1);//platformLevel设置为下级是平台等级加1
            }
            // Restarts from page 1 with the new filter.
            refreshData();
        }
    }

}
