/*
 * Lists the user's permissions with an on/off switch per row and links to rate, white-list and
 * black-list screens. Loading has two stages. loadMyPermissions fills switchable rows through
 * showPermissionList, which then requests rate permissions. showRatePermissions appends those as
 * type 1 rows and adds them to total. Switch changes go through a confirm dialog: confirm sends
 * switchAuthority, cancel flips the switch back, and ignoreSwitchChange swallows the resulting
 * check callback. markFrontDeskRefresh makes onDestroy post "callbackFrontDesk" on EventBus.
 */
package com.obvetor.zhongfuwallet.activity.mypermission;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.kyleduo.switchbutton.SwitchButton;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.mypermission.model.GMyPermissionModel;
import com.obvetor.zhongfuwallet.activity.mypermission.model.GRatePermission;
import com.obvetor.zhongfuwallet.activity.mypermission.model.MyPermissionModel;
import com.obvetor.zhongfuwallet.activity.mypermission.presenter.MyPermissionPresenter;
import com.obvetor.zhongfuwallet.adapter.PermissionAdapter;
import com.obvetor.zhongfuwallet.common.base.MyActivity;
import com.obvetor.zhongfuwallet.common.mvp.ActivityNavigator;
import com.obvetor.zhongfuwallet.dialog.ConfirmDialog;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyPermissionActivity extends MyActivity<MyPermissionPresenter> {

    @BindView(R.id.title)
    TitlebarView titlebarView;
    @BindView(R.id.recycler)
    LRecyclerView recycler;
    @BindView(R.id.no_data_lin)
    LinearLayout noDataLin;

    private List<MyPermissionModel> permissionList;
    private final int pageSize = 20;
    private PermissionAdapter adapter = null;
    private LRecyclerViewAdapter lRecyclerAdapter = null;
    /**
     * Set from the server total in showPermissionList, then raised by the number of rate rows.
     */
    private int total;
    private int loadedCount = 0;
    private int pageIndex = 1;
    private boolean isLoadingMore;
    /**
     * The switch whose change is waiting for confirmation or server result; cancel and
     * revertSwitch set it back.
     */
    private SwitchButton currentSwitch;
    private String permissionId;
    private ConfirmDialog dialog;
    private boolean needRefreshFrontDesk;
    /**
     * One-shot flag: the next onItemCheck call clears it and returns without a dialog, so setting
     * a switch from code does not ask again.
     */
    private boolean ignoreSwitchChange;
    /**
     * State to restore if the server rejects a change, always the opposite of the requested state.
     */
    private boolean pendingEnabled;

    @Override
    public int getLayoutId() {
        return 2131427436;
    }

    private void initRecycler() {
        adapter = new PermissionAdapter(this);
        lRecyclerAdapter = new LRecyclerViewAdapter(adapter);
        recycler.setAdapter(lRecyclerAdapter);
        // Load-more is switched off here; the list is filled by the first-page request and
        // pull-to-refresh.
        recycler.setLoadMoreEnabled(false);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setRefreshProgressStyle(23);
        recycler.setArrowImageView(2131165402);
        recycler.setLoadingMoreProgressStyle(22);
        recycler.setOnRefreshListener(this::onRefresh);
        recycler.setOnLoadMoreListener(this::onLoadMore);
        adapter.setRecyclerViewOnItemClickListener(this::onItemClick);
        adapter.setRecyclerViewOnItemCheckListener(this::onItemCheck);
        recycler.setHeaderViewColor(com.melneria.agentlibrary.R.color.colorAccent, 2131034270, 2131034186);
        recycler.setFooterViewColor(com.melneria.agentlibrary.R.color.colorAccent, 2131034270, android.R.color.white);
        recycler.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
    }

    private void initTitleBar() {
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(2131558414);
        titlebarView.setBackgroundResource(com.luck.picture.lib.R.color.white);
        titlebarView.setTitle("我的权限");
        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
    }

    private void onRefresh() {
        reloadData();
    }

    private void onLoadMore() {
        loadNextPage();
    }

    /**
     * The add_rate view opens the rate screen with the row's name and id. Any other click opens
     * the white-list screen for type 1 rows, without extras, or the black-list screen with the id.
     */
    private void onItemClick(View v, String id, int position) {
        if (v.getId() == R.id.add_rate) {
            ActivityNavigator
                    .with(context)
                    .putExtra("name", adapter.getItems().get(position).getPermissionName())
                    .putExtra("id", id)
                    .to(RatePermissionActivity.class)
                    .start();
        } else {
            if (adapter.getItems().get(position).getType() == 1) { // 白名单
                ActivityNavigator
                        .with(context)
                        .to(WhiteMangerActivity.class)
                        .start();
            } else { // 黑名单
                ActivityNavigator
                        .with(context)
                        .putExtra("id", id)
                        .to(BlackMangerActivity.class)
                        .start();
            }

        }
    }

    /**
     * Records the row's id in permissionId for the later switchAuthority call and picks the prompt
     * by the new switch state.
     */
    private void onItemCheck(View view, boolean isChecked, int position) {
        if (ignoreSwitchChange) {
            ignoreSwitchChange = false;
            return;
        }

        permissionId = adapter.getItems().get(position).getId();
        String message;
        if (isChecked) {
            message = "确定开启该功能权限?";
        } else {
            message = "确定关闭该功能权限?";
        }
        showSwitchConfirm(message, view, isChecked);
    }

    /**
     * Requests the next page while loadedCount < total, otherwise marks the footer as having no
     * more.
     */
    private void loadNextPage() {
        isLoadingMore = true;
        if (loadedCount < total) {
            pageIndex++;
            getPresenter().loadMyPermissions(pageIndex, this.pageSize);
        } else {
            recycler.setNoMore(true);
        }
    }

    /**
     * Restarts from page 1. total is not cleared here, but showPermissionList overwrites it from
     * the server before rate rows add to it again.
     */
    private void reloadData() {
        recycler.setNoMore(false);
        isLoadingMore = false;
        // permissionList is null until a page has arrived, since it is created only in the show
        // methods.
        if (permissionList != null) {
            permissionList.clear();
        }
        adapter.clear();
        lRecyclerAdapter.notifyDataSetChanged();
        loadedCount = 0;
        pageIndex = 1;
        getPresenter().loadMyPermissions(pageIndex, this.pageSize);
    }

    /**
     * On confirm, switching on sends status 0 and switching off sends 1, matching
     * showPermissionList where status 0 shows as checked. For example, turning a switch on calls
     * switchAuthority(id, 0) and sets pendingEnabled false, so revertSwitch would turn it back
     * off.
     */
    private void showSwitchConfirm(String msg, View view, boolean isChecked) {
        currentSwitch = (SwitchButton) view;
        if (currentSwitch == null) {
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new ConfirmDialog(context, msg, false);
        dialog.setOnBtnOnClickListener(new ConfirmDialog.ConfirmClickListener() {
            @Override
            public void onRightClick(View v) {
                pendingEnabled = !isChecked;
                dialog.dismiss();
                getPresenter().switchAuthority(permissionId, isChecked ? 0 : 1);
            }

            @Override
            public void onLeftClick(View v) {
                // The flag is raised before setChecked so that, if the programmatic change reaches
                // onItemCheck, no new dialog opens.
                ignoreSwitchChange = true;
                currentSwitch.setChecked(!isChecked);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitleBar();
        initRecycler();
        // The loading indicator shown here is dismissed by finishLoading.
        showLoading();
        getPresenter().loadMyPermissions(pageIndex, this.pageSize);
    }

    @Override
    public MyPermissionPresenter createPresenter() {
        return new MyPermissionPresenter();
    }

    public void finishLoading() {
        dismissLoading();
        if (recycler != null) {
            recycler.refreshComplete(pageSize);
        }
    }

    /**
     * Builds type 1 rows with only name and description, no id or switch state. Their count is
     * added to total and loadedCount, and they are appended after the switchable rows.
     */
    public void showRatePermissions(GRatePermission rateList) {
        permissionList = new ArrayList<>();
        for (GRatePermission.DataDTO data : rateList.getData()) {
            MyPermissionModel permissionModel = new MyPermissionModel();
            permissionModel.setType(1);
            permissionModel.setPermissionName(data.getPermissionName());
            permissionModel.setPermissionDescribe(data.getPermissionDescribe());
            permissionList.add(permissionModel);
        }
        total += permissionList.size();
        loadedCount += permissionList.size();
        noDataLin.setVisibility(total == 0 ? View.VISIBLE : View.GONE);
        adapter.addAll(permissionList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Asks the presenter for rate permissions only; their rows arrive through showRatePermissions.
     */
    public void queryStatus() {
        getPresenter().loadRatePermission();
    }


    /**
     * A null row list shows the empty placeholder and returns early, so no rate permissions are
     * requested. Otherwise each row's switchStatus 0 maps to checked. After the rows are appended,
     * the rate permission request is sent.
     */
    public void showPermissionList(GMyPermissionModel.DataDTO dataDTO) {
        permissionList = new ArrayList<>();
        total = dataDTO.getTotal();
        List<GMyPermissionModel.DataDTO.RowsDTO> rows = dataDTO.getRows();
        if (rows == null) {
            noDataLin.setVisibility(View.VISIBLE);
            return;
        }
        for (GMyPermissionModel.DataDTO.RowsDTO row : dataDTO.getRows()) {
            MyPermissionModel permissionModel = new MyPermissionModel();
            permissionModel.setId(row.getId());
            permissionModel.setCheck(row.getSwitchStatus() == 0);
            permissionModel.setPermissionName(row.getPermissionName());
            permissionModel.setPermissionDescribe(row.getPermissionDescribe());
            permissionList.add(permissionModel);
        }
        loadedCount += permissionList.size();
        noDataLin.setVisibility(total == 0 ? View.VISIBLE : View.GONE);
        adapter.addAll(permissionList);
        adapter.notifyDataSetChanged();
        getPresenter().loadRatePermission();
    }

    public void markFrontDeskRefresh() {
        needRefreshFrontDesk = true;
    }

    /**
     * The flag is raised only around setChecked and cleared straight after, so it can swallow a
     * callback fired during that call and nothing later.
     */
    public void revertSwitch() {
        if (currentSwitch != null) {
            ignoreSwitchChange = true;
            currentSwitch.setChecked(pendingEnabled);
            ignoreSwitchChange = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The event is posted only if markFrontDeskRefresh ran during this screen's life.
        if (needRefreshFrontDesk) {
            EventBus.getDefault().post("callbackFrontDesk");
        }
    }
}
