/*
 * Shows a paged list of members blacklisted for one permission, whose id comes from the intent,
 * and lets the user remove them one at a time or in bulk. The presenter loads pages of pageSize
 * rows and calls back showBlackList or onLoadFailed. page, loadedCount and total decide whether to
 * load more, and loadingMore lets a failed load roll back the page counter. Edit mode, toggled
 * from the titlebar, enables per-item checks and a select-all row; toggleItem, applyCheckAll and
 * resetSelection keep selectedCount, allChecked and the items' check flags in step. Removal passes
 * through a confirm dialog and a presenter request built from pendingIds, and confirmRemove
 * updates the local list using removeSingle to pick the single or batch path.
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
import com.obvetor.zhongfuwallet.activity.mypermission.model.BlackMangerModel;
import com.obvetor.zhongfuwallet.activity.mypermission.model.GBlackMangerModel;
import com.obvetor.zhongfuwallet.activity.mypermission.postmodel.RemoveBlackModel;
import com.obvetor.zhongfuwallet.activity.mypermission.presenter.BlackMangerPresenter;
import com.obvetor.zhongfuwallet.adapter.BlackListAdapter2;
import com.obvetor.zhongfuwallet.common.base.MyActivity;
import com.obvetor.zhongfuwallet.common.mvp.ActivityNavigator;
import com.obvetor.zhongfuwallet.dialog.ConfirmDialog;
import com.obvetor.zhongfuwallet.util.ToastUtils2;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import java.util.ArrayList;
import java.util.List;

public class BlackMangerActivity extends MyActivity<BlackMangerPresenter> {


    @BindView(R.id.title)
    TitlebarView titlebarView;
    @BindView(R.id.recycler)
    LRecyclerView recycler;
    @BindView(R.id.no_data_lin)
    LinearLayout noDataLin;
    @BindView(R.id.check_all_img)
    ImageView checkAllImg;
    @BindView(R.id.add_black_manger)
    LinearLayout addBlackManger;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.check_all_lin)
    LinearLayout checkAllLin;
    //全选
    private boolean allChecked;
    //编辑状态
    private boolean editMode;
    //是否有选中
    private boolean hasSelected;
    //选中数量
    private int selectedCount;
    /**
     * Row count reported by the server; loading more stops once loadedCount reaches it.
     */
    private int total;
    private List<BlackMangerModel> models;
    private final int pageSize = 20;
    /**
     * True only while a next-page request is pending, so onLoadFailed knows whether to undo the
     * page increment.
     */
    private boolean loadingMore;
    /**
     * Rows appended so far across all pages; reset to zero on refresh.
     */
    private int loadedCount = 0;
    private int page = 1;
    private BlackListAdapter2 adapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;
    private ConfirmDialog confirmDialog;
    //权限ID
    private String authId;

    private RemoveBlackModel removeModel;
    /**
     * True when the pending removal came from a long-press on one item, false for a batch of
     * checked items.
     */
    private boolean removeSingle;

    /**
     * Adapter position of the long-pressed item awaiting removal, or -1 when there is none.
     */
    private int pendingRemovePosition = -1;
    /**
     * Ids sent in the remove request: one id after a long-press, or rebuilt from the checked items
     * for a batch.
     */
    private List<String> pendingIds = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return 2131427379;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // A missing or empty id closes the screen before the titlebar, adapter or first request
        // are set up, since every request needs it.
        if (getIntent() != null) {
            authId = getIntent().getStringExtra("id");
        }
        if (TextUtils.isEmpty(authId)) {
            ToastUtils2.showLong(context, "功能权限ID为空！");
            finish();
            return;
        }
        initTitlebar();
        initAdapter();
        getPresenter().loadBlackMembers(authId, page, pageSize);

    }

    @Override
    public BlackMangerPresenter createPresenter() {
        return new BlackMangerPresenter();
    }

    private void initTitlebar() {
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(2131558414);
        titlebarView.setBackgroundResource(com.luck.picture.lib.R.color.white);
        titlebarView.setRightTextSize(16);
        titlebarView.setRightText("编辑");
        titlebarView.setTitle("黑名单管理");
        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // Switching edit mode also clears any selection, through setEditMode.
                setEditMode(!editMode);
            }
        });
    }

    private void initAdapter() {
        adapter = new BlackListAdapter2(this);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recycler.setAdapter(wrapperAdapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh restarts from page 1, while load-more asks for the next page.
        recycler.setOnRefreshListener(this::onRefresh);
        recycler.setOnLoadMoreListener(this::onLoadMore);
        adapter.setListener(new BlackListAdapter2.OnItemChildListener() {
            @Override
            public void onItemChildClick(View child, String tag, int position) {
                toggleItem(position);
            }

            @Override
            public void onItemChildLongClick(int position) {
                // A long-press records one item's position and id and asks for confirmation; this
                // path ignores the check flags.
                pendingRemovePosition = position;
                pendingIds.clear();
                pendingIds.add(adapter.getItems().get(position).getCopartnerId());
                removeSingle = true;
                showConfirmDialog("确定移出黑名单?", removeSingle);
            }
        });
        recycler.setHeaderViewColor(com.melneria.agentlibrary.R.color.colorAccent,
                2131034270, 2131034564);
        recycler.setFooterViewColor(com.melneria.agentlibrary.R.color.colorAccent,
                2131034270, android.R.color.white);
        recycler.setFooterViewHint("拼命加载中", "我是有底线的",
                "网络不给力啊，点击再试一次吧");
    }

    private void onRefresh() {
        refreshData();
    }

    private void onLoadMore() {
        loadNextPage();
    }

    private void loadNextPage() {
        // With total 45 and pageSize 20, pages 1 and 2 leave loadedCount at 40, which is below 45,
        // so page 3 is requested; at 45 the list is marked as having no more.
        if (loadedCount < total) {
            page++;
            loadingMore = true;
            getPresenter().loadBlackMembers(authId, page, pageSize);
        } else {
            recycler.setNoMore(true);
        }
    }

    private void refreshData() {
        // Drops the loaded rows and selection and restarts at page 1, so the response replaces the
        // list instead of appending to it.
        recycler.setNoMore(false);
        loadingMore = false;
        if (models != null) {
            models.clear();
        }
        adapter.clear();
        wrapperAdapter.notifyDataSetChanged();
        loadedCount = 0;
        page = 1;
        resetSelection();
        getPresenter().loadBlackMembers(authId, page, pageSize);
    }

    private void removeBlack(boolean remove) {
        // For a batch the ids are rebuilt from the checked items; for a single removal pendingIds
        // still holds the id stored by the long-press.
        if (!remove) {
            pendingIds.clear();
            for (int i = 0; i < adapter.getItems().size(); i++) {
                if (adapter.getItems().get(i).isCheck()) {
                    pendingIds.add(adapter.getItems().get(i).getCopartnerId());
                }
            }
        }
        removeModel = new RemoveBlackModel();
        removeModel.setAuthId(authId);
        removeModel.setCopartnerIds(pendingIds);
        showLoading();
        getPresenter().removeBlackMembers(removeModel);
    }

    public void confirmRemove() {
        removeItems(removeSingle);
    }

    private void removeItems(boolean single) {
        // The single path removes only the recorded position, then resets it to -1.
        if (single && pendingRemovePosition != -1) {
            adapter.getItems().remove(pendingRemovePosition);
            adapter.notifyItemRemoved(pendingRemovePosition);
            // Rows after the removed one shift up. With 5 items and position 2 removed, size
            // becomes 4, so positions 2 and 3 are rebound; removing the last row needs no rebind.
            if (pendingRemovePosition != adapter.getItems().size()) {
                adapter.notifyItemRangeChanged(pendingRemovePosition, adapter.getItems().size() - pendingRemovePosition);
            }
            pendingRemovePosition = -1;
            updateEmptyView();
        } else {
            // Checked items are first marked for removal, so the second loop can delete them
            // without reading check flags during the shifts.
            for (int i = 0; i < adapter.getItems().size(); i++) {
                if (adapter.getItems().get(i).isCheck()) {
                    hasSelected = true;
                    adapter.getItems().get(i).setRemove(true);
                }
            }
            if (!hasSelected) {
                ToastUtils2.showLong(MyApplication.getAppContext(), "当前没有任何选中！");
                return;
            }

            // After a removal the next item slides into index i, so i and the bound l both step
            // back. For [A*, B*, C], A and then B are removed at index 0, leaving C, and the loop
            // ends.
            for (int i = 0, l = adapter.getItems().size(); i < l; i++) {
                if (adapter.getItems().get(i).isRemove()) {
                    adapter.getItems().remove(i);
                    i--;
                    l--;
                }
            }
            wrapperAdapter.notifyDataSetChanged();
            resetSelection();
            updateEmptyView();
        }
    }

    private void applyCheckAll() {
        int count = 0;
        for (int i = 0; i < adapter.getItems().size(); i++) {
            adapter.getItems().get(i).setCheck(allChecked);
        }
        wrapperAdapter.notifyDataSetChanged();
        checkAllImg.setImageResource(allChecked ? 2131558452 : 2131558451);
        // Every item now carries the allChecked flag, so the count is either the full list size or
        // zero.
        selectedCount = allChecked ? adapter.getItems().size() : count;
        number.setText(selectedCount + "");
    }

    private void toggleItem(int position) {
        if (adapter.getItems() == null) {
            return;
        }
        if (!editMode) {
            return;
        }
        boolean flag = adapter.getItems().get(position).isCheck();
        adapter.getItems().get(position).setCheck(!flag);
        // Adds 1 when an item becomes checked and subtracts 1 when it is unchecked; toggles are
        // ignored outside edit mode.
        selectedCount = selectedCount + (!flag ? 1 : -1);
        number.setText(selectedCount + "");
        wrapperAdapter.notifyDataSetChanged();
        updateCheckAllState();
    }

    private void setEditMode(boolean flag) {
        editMode = flag;
        // Edit mode hides the add row, shows the select-all row and disables swipe, and leaving it
        // does the reverse.
        addBlackManger.setVisibility(flag ? View.GONE : View.VISIBLE);
        checkAllLin.setVisibility(editMode ? View.VISIBLE : View.GONE);
        titlebarView.setRightText(editMode ? "取消" : "编辑");
        adapter.setEditMode(editMode);
        adapter.setSwipeEnabled(!editMode);
        resetSelection();
    }

    private void updateCheckAllState() {
        // Select-all shows as on when selectedCount equals the list size, for example 3 of 3. An
        // empty list with nothing selected also matches.
        if (adapter.getItems().size() == (selectedCount)) {
            allChecked = true;
            checkAllImg.setImageResource(2131558452);
        } else {
            allChecked = false;
            checkAllImg.setImageResource(2131558451);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 101 reloads the list from the first page; the add screen is started with
        // request code 101.
        if (resultCode == 101) {
            recycler.refresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.add_black_manger, 2131231025, R.id.add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_black_manger:
                ActivityNavigator.with(context).putString("id", authId).to(AddBlackMangerActivity.class).requestCode(101).start();
                break;
            case 2131231025:
                // Select-all on an empty list shows a toast and changes nothing.
                if (adapter.getItems().size() == 0) {
                    ToastUtils2.showLong(context, "没有可选的服务商！");
                    return;
                }
                allChecked = !allChecked;
                applyCheckAll();
                break;
            case R.id.add:
                if (adapter.getItems().size() == 0) {
                    return;
                }
                // Batch removal needs at least one checked item and clears removeSingle, so the
                // dialog takes the batch path.
                if (selectedCount == 0) {
                    ToastUtils2.showShort(context, "请先选择！");
                    return;
                }
                removeSingle = false;
                showConfirmDialog("确定移出黑名单?", removeSingle);
                break;
        }
    }

    /**
     * Unchecks every item and zeroes the counter and select-all state, keeping the UI and flags
     * consistent.
     */
    private void resetSelection() {
        selectedCount = 0;
        removeSingle = false;
        allChecked = false;
        for (int i = 0; i < adapter.getItems().size(); i++) {
            adapter.getItems().get(i).setCheck(false);
        }
        number.setText(selectedCount + "");
        checkAllImg.setImageResource(allChecked ? 2131558452 : 2131558451);
    }

    private void updateEmptyView() {
        noDataLin.setVisibility(adapter.getItems().size() == 0 ? View.VISIBLE : View.GONE);
        if (editMode) {
            checkAllLin.setVisibility(adapter.getItems().size() == 0 ? View.GONE : View.VISIBLE);
        }

        // Once the list is empty, edit mode is switched off and the titlebar's right text is
        // blanked, so editing cannot be entered.
        if (adapter.getItems().size() == 0) {
            editMode = false;
            adapter.setEditMode(editMode);
            adapter.setSwipeEnabled(!editMode);
        }
        addBlackManger.setVisibility(editMode ? View.GONE : View.VISIBLE);
        titlebarView.setRightText(adapter.getItems().size() == 0 ? "" : editMode ? "取消" : "编辑");
    }

    private void showConfirmDialog(String msg, boolean removeSingle) {
        // Any earlier dialog is dismissed first, so at most one confirm dialog is shown.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        confirmDialog = new ConfirmDialog(context, msg, false);
        confirmDialog.setOnBtnOnClickListener(new ConfirmDialog.ConfirmClickListener() {
            @Override
            public void onRightClick(View view) {
                confirmDialog.dismiss();
                // The parameter, not the field, picks whether the single id or the checked items
                // are sent.
                removeBlack(removeSingle);
            }

            @Override
            public void onLeftClick(View view) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    public void onLoadFailed() {
        dismissLoading();
        // If loading page 3 fails, page drops back to 2, so the next load-more asks for page 3
        // again.
        if (loadingMore) {
            page--;
            loadingMore = false;
        }
        if (recycler != null) {
            // Ends the refresh or load-more indicator even when the load failed.
            recycler.refreshComplete(pageSize);
        }
    }

    public void showBlackList(GBlackMangerModel.DataBean whiteMangerModel) {
        // Overwritten by each page's response; loading more is compared against it.
        total = whiteMangerModel.getTotal();
        models = new ArrayList<>();
        BlackMangerModel model;
        for (GBlackMangerModel.DataBean.RowsBean rowsBean : whiteMangerModel.getRows()) {
            model = new BlackMangerModel();
            model.setCertificationStatus(rowsBean.getCertifyStatus());
            model.setId(rowsBean.getId());
            model.setCopartnerId(rowsBean.getCopartnerId());
            model.setName(rowsBean.getCopartnerName());
            model.setNumber(rowsBean.getAccount());
            model.setRecommendcode(rowsBean.getCopartnerCode());
            model.setTime(rowsBean.getCreateTime());
            model.setHeadIcon(rowsBean.getHeadIcon());
            models.add(model);
        }
        // Appends the new rows after the existing ones; refreshData clears the list beforehand
        // when starting over.
        adapter.addAll(models);
        loadedCount += models.size();
        loadingMore = false;
        adapter.notifyDataSetChanged();
        updateEmptyView();
        // Rechecked after appending, because new unchecked rows make the list larger than
        // selectedCount.
        updateCheckAllState();
    }
}
