/*
 * Lists candidates for a function-permission blacklist page by page, lets the user tick rows and
 * submits the ticked ids. initData needs an "id" extra, stored as authId, or it closes; after that
 * it sets up the title bar and adapter and asks the presenter for page 1. Pages are appended by
 * the public showList, and failures roll back the page counter in onLoadError. Pull-to-refresh
 * starts over at page 1, and pull-up asks for the next page while fewer than total rows are
 * loaded. The tick state lives in the row objects and is mirrored in checkedCount, isAllChecked
 * and the count label.
 */
package com.obvetor.zhongfuwallet.activity.mypermission;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;
import com.obvetor.zhongfuwallet.R;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.activity.mypermission.model.BlackMangerModel;
import com.obvetor.zhongfuwallet.activity.mypermission.model.GADDBlackListModel;
import com.obvetor.zhongfuwallet.activity.mypermission.postmodel.RemoveBlackModel;
import com.obvetor.zhongfuwallet.activity.mypermission.presenter.AddBlackPresenter;
import com.obvetor.zhongfuwallet.adapter.BlackListAdapter;
import com.obvetor.zhongfuwallet.common.base.MyActivity;
import com.obvetor.zhongfuwallet.util.ToastUtils2;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单管理
 */
public class AddBlackMangerActivity extends MyActivity<AddBlackPresenter> {
    @BindView(R.id.title)
    TitlebarView titlebarView;
    @BindView(R.id.recycler)
    LRecyclerView recycler;
    @BindView(R.id.noDataLin)
    LinearLayout noDataLin;
    @BindView(R.id.checkAllImg)
    ImageView checkAllImg;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.checkAllLin)
    LinearLayout checkAllLin;
    private RemoveBlackModel removeBlackModel;

    /**
     * Row total reported by the most recent page; requestNextPage compares it with loadedCount.
     */
    private int total;
    /**
     * Replaced by a fresh list in showList, so it holds only the last page's rows; the adapter
     * holds the full list.
     */
    private List<BlackMangerModel> models = new ArrayList<>();
    private final int pageSize = 20;
    private int loadedCount = 0;
    /**
     * Page number starting at 1; raised before a load-more request and lowered again in
     * onLoadError if that request fails.
     */
    private int page = 1;
    private BlackListAdapter adapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;
    private int lastPosition = -1;
    private boolean isAllChecked;//是否全选
    /**
     * Set when page was raised for load-more, so onLoadError knows whether to undo it.
     */
    private boolean isLoadingMore;
    /**
     * Running count of ticked rows, kept in step by selectAll, toggleItem and resetSelection and
     * compared with the row count in updateCheckAllState.
     */
    private int checkedCount;//选择数量
    private boolean hasChecked;
    private List<String> selectedIds = new ArrayList<>();//选中的服务商
    private String authId;//功能权限ID


    /**
     * 将选择的进行添加
     */
    private void submitBlacklist() {
        // Rebuilt from the rows on each call, so ids from an earlier attempt never linger. With no
        // ticked row it shows a toast and sends nothing; otherwise authId and the ids go to the
        // presenter, and the loading indicator is shown first.
        selectedIds.clear();
        for (int i = 0; i < adapter.getItems().size(); i++) {
            if (adapter.getItems().get(i).isCheck()) {
                selectedIds.add(adapter.getItems().get(i).getId());
            }
        }
        if (selectedIds.size() == 0) {
            ToastUtils2.showLong(activity, "请选择您要添加到黑名单的服务商！");
            return;
        }
        removeBlackModel = new RemoveBlackModel();
        removeBlackModel.setAuthId(authId);
        removeBlackModel.setCopartnerIds(selectedIds);
        showLoading();
        getPresenter().removeFromBlackList(removeBlackModel);
    }

    /**
     * 全选与全不选
     */
    private void selectAll() {
        // Applies isAllChecked, which onClick has already flipped, to every loaded row, then sets
        // the count to the row count or 0; with 7 rows loaded and the flag on, the label reads 7.
        for (int j = 0; j < adapter.getItems().size(); j++) {
            adapter.getItems().get(j).setCheck(isAllChecked);
        }
        wrapperAdapter.notifyDataSetChanged();
        checkAllImg.setImageResource(isAllChecked ? 2131558452 : 2131558451);
        checkedCount = isAllChecked ? adapter.getItems().size() : 0;
        number.setText(checkedCount + "");
    }

    /**
     * 选择条目
     */
    private void toggleItem(int position) {
        if (adapter.getItems() == null) {
            return;
        }
        // Flips one row and moves the count by one in matching direction. For example, with 3 rows
        // and 2 ticked, ticking the third gives 3, which equals the row count, so
        // updateCheckAllState switches to the all-checked icon.
        boolean check = adapter.getItems().get(position).isCheck();// 原始的值
        adapter.getItems().get(position).setCheck(!check);
        checkedCount += !check ? 1 : -1;
        number.setText(checkedCount + "");

        wrapperAdapter.notifyDataSetChanged();
        updateCheckAllState();
    }

    /**
     * 适配器
     */
    private void initAdapter() {
        // The list adapter is wrapped in an LRecyclerViewAdapter, which supplies the refresh
        // header and load-more footer; rows are editable (tickable) with swiping off, and a menu
        // click toggles the row at the given position.
        adapter = new BlackListAdapter(this);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recycler.setAdapter(wrapperAdapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setOnRefreshListener(this::onRefresh);
        recycler.setOnLoadMoreListener(this::onLoadMore);
        adapter.setMenuClickListener(new BlackListAdapter.ItemMenuClickListener() {
            @Override
            public void onMenuClick(View view, String itemId, int position) {
                toggleItem(position);
            }

            @Override
            public void onDeleteClick(int position) {

            }
        });
        recycler.setHeaderViewColor(com.melneria.agentlibrary.R.color.colorAccent,
                2131034270, 2131034564);
        // 设置底部加载颜色
        recycler.setFooterViewColor(com.melneria.agentlibrary.R.color.colorAccent,
                2131034270, android.R.color.white);
        // 设置底部加载文字提示
        recycler.setFooterViewHint("拼命加载中", "我是有底线的",
                "网络不给力啊，点击再试一次吧");


        adapter.setEditable(true);
        adapter.setSwipeEnabled(false);

    }

    /**
     * 标题栏
     */
    private void initTitlebar() {
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(2131558414);
        titlebarView.setBackgroundResource(com.luck.picture.lib.R.color.white);
        titlebarView.setTitle(" 添加黑名单");
        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                // Result code 100 marks leaving by the back arrow; removeSelected uses 101 when it
                // closes the screen.
                setResult(100);
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    /**
     * 更新全选按钮状态
     */
    private void updateCheckAllState() {
        // All-checked means the count equals the loaded row count, so with 0 rows and a count of 0
        // the all-checked icon is shown.
        if (adapter.getItems().size() == checkedCount) {
            isAllChecked = true;
            checkAllImg.setImageResource(2131558452);
        } else {
            isAllChecked = false;
            checkAllImg.setImageResource(2131558451);
        }
    }

    /**
     * 下拉刷新
     */
    private void onRefresh() {
        refreshList();
    }

    /**
     * 上拉加载更多
     */
    private void onLoadMore() {
        requestNextPage();
    }


    private void requestNextPage() {
        // For example, with total 45 and pageSize 20, pages 1 and 2 bring loadedCount to 40, which
        // is below 45, so page 3 is requested; after it loadedCount is 45 and the footer is set to
        // no more.
        if (loadedCount < total) {
            page++;
            isLoadingMore = true;
            getPresenter().loadBlackList(authId, page, pageSize);
        } else {
            recycler.setNoMore(true);
        }
    }

    /**
     * 刷新数据列表
     */
    private void refreshList() {
        // Selection and counters are reset and the adapter emptied before page 1 is requested,
        // because showList appends rows and adds to loadedCount rather than replacing them.
        resetSelection();

        recycler.setNoMore(false);
        isLoadingMore = false;
        models.clear();
        adapter.clear();
        wrapperAdapter.notifyDataSetChanged();
        loadedCount = 0;
        page = 1;

        getPresenter().loadBlackList(authId, page, pageSize);
    }

    /**
     * 重置选择数量和全选及UI
     */
    private void resetSelection() {
        checkedCount = 0;
        isAllChecked = false;
        for (int i = 0; i < adapter.getItems().size(); i++) {
            adapter.getItems().get(i).setCheck(false);
        }
        number.setText(checkedCount + "");
        checkAllImg.setImageResource(isAllChecked ? 2131558452 : 2131558451);
    }

    /**
     * 更新空布局视图
     */
    private void updateEmptyView() {
        // With no rows, the no-data panel replaces the select-all bar.
        noDataLin.setVisibility(adapter.getItems().size() == 0 ? View.VISIBLE : View.GONE);
        checkAllLin.setVisibility(adapter.getItems().size() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Only a failed load-more lowers page, so the next pull-up asks for the same page again;
     * refreshComplete ends whichever header or footer animation is running.
     */
    public void onLoadError() {
        dismissLoading();
        if (isLoadingMore) {
            page--;
            isLoadingMore = false;
        }
        if (recycler != null) {
            recycler.refreshComplete(pageSize);
        }
    }

    /**
     * 将选择的进行删除
     */
    public void removeSelected() {
        // Ticked rows are first flagged for removal and then taken out in a second pass. When a
        // row is removed, i steps back and size shrinks, so the row shifted into slot i is still
        // checked. For example, [A*, B*, C] becomes [B*, C] at i 0, then [C]. The screen then
        // resets selection, sets result 101 and closes.
        for (int j = 0; j < adapter.getItems().size(); j++) {
            if (adapter.getItems().get(j).isCheck()) {
                hasChecked = true;
                adapter.getItems().get(j).setRemove(true);
            }
        }
        if (!hasChecked) {
            ToastUtils2.showLong(MyApplication.getAppContext(), "当前没有任何选中！");
            return;
        }
        int size = adapter.getItems().size();
        for (int i = 0; i < size; i++) {
            if (adapter.getItems().get(i).isRemove()) {
                adapter.getItems().remove(i);
                size--;
                i--;
            }
        }

        adapter.replaceAll2(adapter.getItems());
        wrapperAdapter.notifyDataSetChanged();
        ToastUtils2.showShort(MyApplication.getAppContext(), "添加成功！");
        resetSelection();
        setResult(101);
        finish();

    }

    /**
     * 显示数据列表
     *
     * @param dataDTO
     */
    public void showList(GADDBlackListModel.DataDTO dataDTO) {
        // Maps each server row to a list model and appends it. total is overwritten by every page,
        // while loadedCount accumulates. An empty page appends nothing and refreshes the empty
        // view.
        total = dataDTO.getTotal();
        final List<GADDBlackListModel.DataDTO.RowsDTO> rows = dataDTO.getRows();
        models = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            GADDBlackListModel.DataDTO.RowsDTO rowsDTO = rows.get(i);
            BlackMangerModel model = new BlackMangerModel();
            model.setCertificationStatus(rowsDTO.getCertifyStatus());
            model.setId(rowsDTO.getId());
            model.setName(rowsDTO.getRealName());
            model.setNumber(rowsDTO.getAccount());
            model.setRecommendcode(rowsDTO.getRecommendCode());
            model.setHeadIcon(rowsDTO.getHeadIcon());
            models.add(model);
        }
        adapter.addAll(models);
        loadedCount = loadedCount + models.size();
        isLoadingMore = false;
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    @Override
    public AddBlackPresenter createPresenter() {
        return new AddBlackPresenter();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // An empty authId closes the screen before any view setup or request. The adapter must
        // exist before the first load because showList writes to it.
        if (getIntent() != null) {
            authId = getIntent().getStringExtra("id");
        }
        if (TextUtils.isEmpty(authId)) {
            ToastUtils2.showLong(activity, "功能权限ID为空！");
            finish();
            return;
        }
        initTitlebar();
        initAdapter();
        showLoading();
        getPresenter().loadBlackList(authId, page, pageSize);
    }

    /**
     * The two ids are the select-all control and the add control that the view binding wires to
     * this method. Select-all flips the flag and then applies it. Add is blocked while
     * checkedCount is 0, and submitBlacklist then rebuilds the id list from the rows themselves.
     */
    @OnClick({2131231025, 2131230838})
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131231025:
                isAllChecked = !isAllChecked;
                selectAll();
                break;
            case 2131230838:
                if (checkedCount == 0) {
                    ToastUtils2.showShort(activity, "请先选择！");
                    return;
                }
                submitBlacklist();
                break;
            default:
        }
    }

    @Override
    public int getLayoutId() {
        return 2131427369;
    }
}
