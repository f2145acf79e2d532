/*
 * Shows a paged, checkable list of merchants, optionally narrowed by a filter dialog, and submits
 * up to 50 checked merchant ids through the presenter. The four filter values start empty and are
 * sent with every page request; applying the dialog stores new values and refreshes the list from
 * page 1. Each response sets totalCount and appends rows, loadNextPage asks for more while fewer
 * rows are loaded, and onLoadFailed steps pageIndex back when a next-page load fails. Selection
 * works as a counter mirrored from row check flags, and after a successful add the checked rows
 * are dropped and the activity finishes with result 101.
 */
package com.obvetor.zhongfuwallet.activity.mypermission;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.mypermission.model.GAddWhiteMangerModel;
import com.obvetor.zhongfuwallet.activity.mypermission.model.WhiteMangerModel;
import com.obvetor.zhongfuwallet.activity.mypermission.postmodel.AddWhiteManggerModel;
import com.obvetor.zhongfuwallet.activity.mypermission.presenter.AddWhiteMangerPresenter;
import com.obvetor.zhongfuwallet.adapter.WhiteListAdapter;
import com.obvetor.zhongfuwallet.common.base.MyActivity;
import com.obvetor.zhongfuwallet.dialog.QueryDialog;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.ToastUtils2;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import java.util.ArrayList;
import java.util.List;

public class AddWhiteMangerActivity extends MyActivity<AddWhiteMangerPresenter> {

    @BindView(R.id.title)
    TitlebarView titlebarView;
    @BindView(R.id.recycler)
    LRecyclerView recycler;
    @BindView(R.id.no_data_lin)
    LinearLayout noDataLin;
    @BindView(R.id.check_all_img)
    ImageView checkAllImg;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.check_all_lin)
    LinearLayout checkAllLin;
    private WhiteListAdapter adapter;
    private LRecyclerViewAdapter wrapperAdapter;
    private boolean loadingMore;
    private List<WhiteMangerModel> whiteList = new ArrayList<>();
    private int loadedCount;
    private final int pageSize = 20;
    private int pageIndex = 1;
    private int totalCount;
    private int checkedCount;
    private boolean allChecked;
    private int selectedIndex = -1;
    private boolean anyRemoved;
    /**
     * Rebuilt from the checked rows on each submit.
     */
    private List<String> selectedMerIds = new ArrayList<>();
    private AddWhiteManggerModel postModel;
    /**
     * At most one dialog is kept; the filter fields hold the last applied values and prefill the
     * next dialog.
     */
    private QueryDialog filterDialog;
    private String filterKeyword = "";
    private String filterStartTime = "";
    private String filterEndTime = "";
    private String filterMerchantId = "";

    @OnClick({R.id.check_all, R.id.add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.check_all:
            case 2131231025:
                allChecked = !allChecked;
                toggleCheckAll();
                break;
            case R.id.add:
                if (checkedCount == 0) {
                    ToastUtils2.showShort(context, "请先选择！");
                    return;
                }
                submitSelected();
                break;
        }
    }

    /**
     * Nothing is sent when no row is checked or when more than 50 are; for example, 51 checked
     * rows show a toast and the selection is kept. Unlike the partner screen, no rule id is sent.
     */
    private void submitSelected() {
        selectedMerIds.clear();
        for (int i = 0; i < adapter.getItems().size(); i++) {
            if (adapter.getItems().get(i).isCheck()) {
                selectedMerIds.add(adapter.getItems().get(i).getMerId());
            }
        }
        if (selectedMerIds.size() == 0) {
            ToastUtils2.showLong(context, "请选择您要添加的商户！");
            return;
        }
        if (selectedMerIds.size() > 50) {
            ToastUtils2.showLong(context, "批量添加最大支持50个商户！");
            return;
        }
        postModel = new AddWhiteManggerModel();
        postModel.setMerIds(selectedMerIds);
        showLoading();
        getPresenter().addWhiteMembers(postModel);
    }

    private void toggleCheckAll() {
        for (int i = 0; i < adapter.getItems().size(); i++) {
            adapter.getItems().get(i).setCheck(allChecked);
        }
        wrapperAdapter.notifyDataSetChanged();
        checkAllImg.setImageResource(allChecked ? R.mipmap.yes_green : R.mipmap.yes_gray);
        checkedCount = allChecked ? adapter.getItems().size() : 0;
        number.setText(checkedCount + "");
    }

    /**
     * The count moves by one per tap, so it stays equal to the number of checked rows only while
     * every change goes through this method, toggleCheckAll or resetSelection.
     */
    private void toggleItem(int idx) {
        if (adapter.getItems() == null) return;
        boolean checked = adapter.getItems().get(idx).isCheck();
        adapter.getItems().get(idx).setCheck(!checked);
        checkedCount += checked ? -1 : 1;
        number.setText(checkedCount + "");
        wrapperAdapter.notifyDataSetChanged();
        updateCheckAllState();
    }

    /**
     * Load-more stays enabled here, so reaching the end of the list calls onLoadMore and
     * loadNextPage.
     */
    private void initRecycler() {
        adapter = new WhiteListAdapter(this);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recycler.setAdapter(wrapperAdapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setOnRefreshListener(() -> onRefresh());
        recycler.setOnLoadMoreListener(() -> onLoadMore());

        adapter.setItemActionListener(new WhiteListAdapter.WhiteItemActionListener() {
            @Override
            public void onItemAction(View view, String action, int position) {
                toggleItem(position);
            }
        });

        recycler.setHeaderViewColor(
                com.melneria.agentlibrary.R.color.colorAccent,
                com.melneria.agentlibrary.R.color.windowBackground,
                R.color.playground_no_data);
        recycler.setFooterViewColor(
                com.melneria.agentlibrary.R.color.colorAccent,
                com.melneria.agentlibrary.R.color.windowBackground,
                android.R.color.white);
        recycler.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");

        adapter.setCheckable(true);
        adapter.setSwipeEnabled(false);
    }

    /**
     * The right text opens the filter dialog; the back arrow finishes without setting a result.
     */
    private void initTitleBar() {
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(R.mipmap.back);
        titlebarView.setBackgroundResource(R.color.white);
        titlebarView.setTitle("添加白名单");
        titlebarView.setRightText("筛选");
        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                showFilterDialog();
            }
        });
    }

    private void updateCheckAllState() {
        if (adapter.getItems().size() == checkedCount) {
            allChecked = true;
            checkAllImg.setImageResource(R.mipmap.yes_green);
        } else {
            allChecked = false;
            checkAllImg.setImageResource(R.mipmap.yes_gray);
        }
    }

    private void onRefresh() {
        refreshData();
    }

    private void onLoadMore() {
        loadNextPage();
    }

    /**
     * The values are stored before the list is asked to refresh, so any request that refresh makes
     * uses the new filter; the dialog is closed after that.
     */
    private void applyFilter(String merchantId, String startTime, String endTime, String keyword) {
        Logger.debug("startTime=" + startTime);
        Logger.debug("endTime=" + endTime);
        filterMerchantId = merchantId;
        filterStartTime = startTime;
        filterEndTime = endTime;
        filterKeyword = keyword;
        recycler.refresh();
        filterDialog.dismiss();
    }

    /**
     * Example: with totalCount 45 after two pages, loadedCount 40 is below 45, so page 3 is
     * requested; once it arrives loadedCount is 45 and the next call sets no-more. loadingMore
     * marks the request so a failure can undo the increment.
     */
    private void loadNextPage() {
        Logger.debug("mCurrentCounter=" + loadedCount + " TOTAL_COUNTER=" + totalCount);
        if (loadedCount < totalCount) {
            pageIndex++;
            loadingMore = true;
            getPresenter().loadWhiteMembers(filterKeyword, filterStartTime, filterEndTime, filterMerchantId, pageIndex, pageSize);
        } else {
            recycler.setNoMore(true);
        }
    }

    /**
     * Selection is cleared while the old rows still exist, then rows, counters and page are reset
     * and page 1 is requested with the current filter values.
     */
    private void refreshData() {
        resetSelection();

        recycler.setNoMore(false);
        loadingMore = false;
        // whiteList starts empty and is replaced by each onListLoaded.
        whiteList.clear();
        adapter.clear();
        wrapperAdapter.notifyDataSetChanged();
        loadedCount = 0;
        pageIndex = 1;

        getPresenter().loadWhiteMembers(filterKeyword, filterStartTime, filterEndTime, filterMerchantId, pageIndex, pageSize);
    }

    private void resetSelection() {
        checkedCount = 0;
        allChecked = false;
        for (int i = 0; i < adapter.getItems().size(); i++) {
            adapter.getItems().get(i).setCheck(false);
        }
        number.setText(checkedCount + "");
        checkAllImg.setImageResource(allChecked ? R.mipmap.yes_green : R.mipmap.yes_gray);
    }

    private void updateEmptyView() {
        noDataLin.setVisibility(adapter.getItems().size() == 0 ? View.VISIBLE : View.GONE);
        checkAllLin.setVisibility(adapter.getItems().size() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Any open dialog is dismissed and a new one is built, prefilled with the current filter. Its
     * callback returns merchant id, start time, end time and keyword in that order, which
     * applyFilter stores in the matching fields.
     */
    private void showFilterDialog() {
        if (filterDialog != null) {
            filterDialog.dismiss();
        }
        filterDialog = new QueryDialog(context, filterStartTime, filterEndTime, filterMerchantId, filterKeyword, R.style.DialogStyle1);
        filterDialog.onOnclickListener((merchantId, startTime, endTime, keyword) -> {
            applyFilter(merchantId, startTime, endTime, keyword);
        });
        filterDialog.show();
    }

    /**
     * Only a failed next-page load rolls the page back. Example: if page 3 fails, pageIndex
     * returns to 2, so the next load-more asks for page 3 again. A failed refresh keeps page 1.
     */
    public void onLoadFailed() {
        dismissLoading();
        if (loadingMore) {
            pageIndex--;
            loadingMore = false;
        }
        if (recycler != null) {
            recycler.refreshComplete(pageSize);
        }
    }

    /**
     * The two-pass removal works as in the partner screen: checked rows are flagged, then deleted
     * with the index stepped back after each removal so the shifted row is still examined.
     */
    public void onAddSuccess() {
        ToastUtils2.showShort(context, "添加成功！");
        for (int i = 0; i < adapter.getItems().size(); i++) {
            if (adapter.getItems().get(i).isCheck()) {
                anyRemoved = true;
                adapter.getItems().get(i).setRemove(true);
            }
        }
        if (!anyRemoved) {
            ToastUtils2.showLong(MyApplication.getAppContext(), "当前没有任何选中！");
            return;
        }
        // Drop the entries that were just added from the list
        int originalCount = adapter.getItems().size();
        for (int i = 0; i < originalCount; i++) {
            if (adapter.getItems().get(i).isRemove()) {
                adapter.getItems().remove(i);
                originalCount--;
                i--;
            }
        }
        adapter.replaceAll2(adapter.getItems());
        wrapperAdapter.notifyDataSetChanged();
        resetSelection();
        setResult(101);
        finish();
    }

    /**
     * totalCount is replaced from every response, so paging follows the latest server total. Four
     * fields are copied per row, with dmCode becoming the merchant id that submitSelected sends.
     */
    public void onListLoaded(GAddWhiteMangerModel.DataDTO data) {
        totalCount = data.getTotal();
        whiteList = new ArrayList<>();
        for (GAddWhiteMangerModel.DataDTO.RowsDTO rowsDTO : data.getRows()) {
            WhiteMangerModel model = new WhiteMangerModel();
            model.setMerName(rowsDTO.getBusinessName());
            model.setCreateTime(rowsDTO.getCreateTime());
            model.setMerId(rowsDTO.getDmCode());
            model.setMobile(rowsDTO.getBusinessPhone());
            whiteList.add(model);
        }
        adapter.addAll(whiteList);
        loadedCount += whiteList.size();
        adapter.notifyDataSetChanged();
        updateEmptyView();
        loadingMore = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_whitelist;
    }

    @Override
    public AddWhiteMangerPresenter createPresenter() {
        return new AddWhiteMangerPresenter();
    }

    /**
     * The first request uses the empty filter values and page 1; no intent extras are read.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initTitleBar();
        initRecycler();
        showLoading();
        getPresenter().loadWhiteMembers(filterKeyword, filterStartTime, filterEndTime, filterMerchantId, pageIndex, pageSize);
    }

    /**
     * Returns without data are ignored. For request code 101, a non-empty "result_string" extra is
     * written into the open filter dialog's remark.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }

        switch (requestCode) {
            case 101:
                String resultString = data.getStringExtra("result_string");
                if (filterDialog != null && !TextUtils.isEmpty(resultString)) {
                    filterDialog.setRemark(resultString);
                }
                break;
        }
    }

}
