/*
 * Shows a paged list of junior service providers tied to a rule id from the launching intent, and
 * lets the user unbind them one at a time by swipe-delete or in bulk through an edit mode with
 * per-row and select-all checks. Pages are requested through the presenter with pageIndex and
 * pageSize. Results come back through the public showJuniorList and finishLoading. Removal runs
 * confirm dialog, then removeJunior sending bindCopartnerRule requests, then onRemoveSuccess, then
 * removeItems. pendingRemove and removePosition carry which kind of removal was confirmed across
 * those steps. selectedCount, allChecked and the items' check flags are shared state that every
 * selection method keeps in step with the counter label.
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
import com.obvetor.zhongfuwallet.activity.mypermission.model.GJuniorPartnerModel;
import com.obvetor.zhongfuwallet.activity.mypermission.model.JuniorListModel;
import com.obvetor.zhongfuwallet.activity.mypermission.presenter.JuniorPartnerPresenter;
import com.obvetor.zhongfuwallet.adapter.JuniorListAdapter2;
import com.obvetor.zhongfuwallet.common.base.MyActivity;
import com.obvetor.zhongfuwallet.common.mvp.ActivityNavigator;
import com.obvetor.zhongfuwallet.dialog.ConfirmDialog;
import com.obvetor.zhongfuwallet.util.ToastUtils2;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import java.util.ArrayList;
import java.util.List;

public class JuniorPartnerActivity extends MyActivity<JuniorPartnerPresenter> {

    @BindView(R.id.title)
    TitlebarView titlebarView;
    @BindView(R.id.recycler)
    LRecyclerView recycler;
    @BindView(R.id.no_data_lin)
    LinearLayout noDataLin;
    @BindView(R.id.check_all_img)
    ImageView checkAllImg;
    @BindView(R.id.check_all_lin)
    LinearLayout checkAllLin;
    @BindView(R.id.add_black_manger)
    LinearLayout addBlackManger;
    @BindView(R.id.number)
    TextView number;

    /**
     * Holds only the most recently received page's converted rows; the adapter keeps the
     * accumulated list.
     */
    private List<JuniorListModel> juniorList;
    /**
     * Sent as the page size with every request and also passed to refreshComplete when a load
     * ends.
     */
    private final int pageSize = 20;
    private JuniorListAdapter2 adapter = null;
    private LRecyclerViewAdapter lRecyclerAdapter = null;
    private ConfirmDialog dialog;
    private boolean hasChecked;
    private boolean allChecked;
    /**
     * Total row count reported by the server; loadNextPage compares it with loadedCount to decide
     * whether another page exists.
     */
    private int total;
    private int loadedCount = 0;
    /**
     * One-based page number, bumped before a load-more request and stepped back in finishLoading
     * if that page never arrived.
     */
    private int pageIndex = 1;
    /**
     * Set when a next-page request goes out and cleared by showJuniorList; if it is still set in
     * finishLoading, the page is treated as not received.
     */
    private boolean isLoadingMore;
    private boolean editMode;
    private int selectedCount; //选中的个数
    private String ruleId;
    /**
     * -1 means no single-row removal is pending; a swipe-delete stores the row index here before
     * the confirm dialog opens.
     */
    private int removePosition = -1;
    /**
     * True selects single-row removal at removePosition, false selects bulk removal of checked
     * rows; onRemoveSuccess reads it to choose the local update.
     */
    private boolean pendingRemove;
    private List<String> selectedIds = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return 2131427415;
    }

    /**
     * Applies a confirmed unbind to the local list. On the single-row path the range-changed
     * notice rebinds the rows that shifted up: with 5 items and index 1 removed, rows 1 to 3 of
     * the remaining 4 are refreshed. When the removed row was the last one, the index equals the
     * new size and nothing shifted.
     */
    private void removeItems(boolean isRemove) {
        if (isRemove && removePosition != -1) {
            adapter.getItems().remove(removePosition);
            adapter.notifyItemRemoved(removePosition);
            if (removePosition != adapter.getItems().size()) {
                adapter.notifyItemRangeChanged(removePosition, adapter.getItems().size() - removePosition);
            }
            removePosition = -1;
            updateEmptyView();
        } else {
            // 选中删除
            for (int i = 0; i < adapter.getItems().size(); i++) {
                if (adapter.getItems().get(i).isCheck()) {
                    hasChecked = true;
                    adapter.getItems().get(i).setRemove(true);
                }
            }
            if (hasChecked) {  //有选中删除
                int size1w = adapter.getItems().size();
                for (int i = 0; i < size1w; i++) {
                    if (adapter.getItems().get(i).isRemove()) {
                        // After a removal the next row slides into index i, so i is stepped back
                        // and the bound shrunk. With [a*, b*, c], removing a at i=0 leaves [b*,
                        // c], and i returns to 0 so b is tested too.
                        adapter.getItems().remove(i);
                        size1w--;
                        i--;
                    }
                }
                lRecyclerAdapter.notifyDataSetChanged();
                resetSelection();
                updateEmptyView();
            } else {
                ToastUtils2.showLong(MyApplication.getAppContext(), "当前没有任何选中！");
            }
        }
    }

    /**
     * Copies allChecked onto every row, then sets selectedCount to the row count or 0, so the
     * label reads e.g. "已选12人" after selecting 12 rows.
     */
    private void applyCheckAll() {
        for (int i = 0; i < adapter.getItems().size(); i++) {
            adapter.getItems().get(i).setCheck(allChecked);
        }
        lRecyclerAdapter.notifyDataSetChanged();
        checkAllImg.setImageResource(allChecked ? 2131558520 : 2131165294);
        selectedCount = allChecked ? adapter.getItems().size() : 0;
        number.setText("已选" + selectedCount + "人");
    }

    /**
     * Ignores taps outside edit mode. It flips one row and moves selectedCount by one: with 3 rows
     * and 2 selected, checking the third gives 3, and updateCheckAllState then lights the
     * select-all icon.
     */
    private void toggleItemCheck(int position) {
        if (adapter.getItems() == null || !editMode) {
            return;
        }
        boolean current = adapter.getItems().get(position).isCheck();
        adapter.getItems().get(position).setCheck(!current);
        selectedCount += current ? -1 : 1;
        number.setText("已选" + selectedCount + "人");
        lRecyclerAdapter.notifyDataSetChanged();
        updateCheckAllState();
    }

    private void initRecycler() {
        adapter = new JuniorListAdapter2(this);
        lRecyclerAdapter = new LRecyclerViewAdapter(adapter);
        recycler.setAdapter(lRecyclerAdapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));

        recycler.setOnRefreshListener(this::onRefresh);
        recycler.setOnLoadMoreListener(this::onLoadMore);
        adapter.setListener(new JuniorListAdapter2.ItemActionListener() {
            @Override
            public void onItemClick(View v, String id, int position) {
                toggleItemCheck(position);
            }

            @Override
            public void onItemDelete(int position) {
                // The index is kept for removeJunior and removeItems, and pendingRemove true
                // routes both to the single-row path.
                removePosition = position;
                pendingRemove = true;
                // 单个删除
                showConfirmDialog("移出后将收回该服务商的费率增值权限", pendingRemove);
            }
        });

        recycler.setHeaderViewColor(com.melneria.agentlibrary.R.color.colorAccent, 2131034270, 2131034564);
        recycler.setFooterViewColor(com.melneria.agentlibrary.R.color.colorAccent, 2131034270, android.R.color.white);
        recycler.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
    }


    private void initTitleBar() {
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(2131558414);
        titlebarView.setBackgroundResource(com.luck.picture.lib.R.color.white);
        titlebarView.setRightTextSize(16);
        titlebarView.setRightText("编辑");
        titlebarView.setTitle("下级服务商");
        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                setEditMode(!editMode);
            }
        });
    }

    /**
     * Switches between browse mode (add entry visible, swipe-delete on) and edit mode (select-all
     * bar visible, rows selectable, swipe off). resetSelection clears all checks, so each switch
     * starts from zero selected.
     */
    private void setEditMode(boolean flag) {
        editMode = flag;
        addBlackManger.setVisibility(editMode ? View.GONE : View.VISIBLE);
        checkAllLin.setVisibility(editMode ? View.VISIBLE : View.GONE);
        titlebarView.setRightText(editMode ? "取消" : "编辑");
        adapter.setSelectable(editMode);
        adapter.setSwipeEnabled(!editMode);
        resetSelection();
    }

    /**
     * Select-all is on exactly when selectedCount equals the row count; with no rows and none
     * selected the counts match, so it also reads as on.
     */
    private void updateCheckAllState() {
        if (adapter.getItems().size() == selectedCount) {
            allChecked = true;
            checkAllImg.setImageResource(2131558520);
        } else {
            allChecked = false;
            checkAllImg.setImageResource(2131165294);
        }
    }

    private void onRefresh() {


        reloadData();

    }

    private void onLoadMore() {
        loadNextPage();
    }

    /**
     * Requests another page only while loadedCount < total. With total 45 and pages of 20, loaded
     * 40 leads to page 3, and after 45 the footer is set to no more.
     */
    private void loadNextPage() {
        if (loadedCount < total) {
            pageIndex++;
            isLoadingMore = true;
            getPresenter().loadPartnerList(ruleId,pageIndex, this.pageSize);
        } else {
            recycler.setNoMore(true);
        }
    }

    /**
     * Restarts from page 1. isLoadingMore is cleared so finishLoading does not step pageIndex back
     * for this request.
     */
    private void reloadData() {
        resetSelection();
        recycler.setNoMore(false);
        isLoadingMore = false;
        // juniorList is created only in showJuniorList, so it is null until a page has arrived.
        if (juniorList != null) {
            juniorList.clear();
        }
        adapter.clear();
        lRecyclerAdapter.notifyDataSetChanged();
        loadedCount = 0;
        pageIndex = 1;
        getPresenter().loadPartnerList(ruleId,pageIndex, this.pageSize);

    }


    /**
     * With isRemove set, unbinds the row at removePosition, so that index must be set before this
     * runs; otherwise unbinds every checked row.
     */
    private void removeJunior(boolean isRemove) {
        showLoading();
        // Single-row path: removePosition must still hold a valid index here.
        if (isRemove) {
            getPresenter().bindCopartnerRule(adapter.getItems().get(removePosition).getCopartnerId(),ruleId);
        } else {
            // Bulk path: one bindCopartnerRule request is sent per checked row, behind a single
            // showLoading.
            for (int i = 0; i < adapter.getItems().size(); i++) {
                if (adapter.getItems().get(i).isCheck()) {
                    getPresenter().bindCopartnerRule(adapter.getItems().get(i).getCopartnerId(), ruleId);
                }
            }
        }

    }

    /**
     * Clears every row's check, the counter, select-all and pendingRemove; removePosition is left
     * as it is.
     */
    private void resetSelection() {
        selectedCount = 0;
        pendingRemove = false;
        allChecked = false;
        for (int i = 0; i < adapter.getItems().size(); i++) {
            adapter.getItems().get(i).setCheck(false);
        }
        number.setText("已选" + selectedCount + "人");
        checkAllImg.setImageResource(allChecked ? 2131558520 : 2131165294);
    }

    /**
     * Shows the empty placeholder when no rows remain. In that case edit mode is forced off, so
     * the add entry and the "编辑" label come back.
     */
    private void updateEmptyView() {
        noDataLin.setVisibility(adapter.getItems().size() == 0 ? View.VISIBLE : View.GONE);
        if(editMode){
            checkAllLin.setVisibility(adapter.getItems().size() == 0 ? View.GONE : View.VISIBLE);
        }

        if (adapter.getItems().size() == 0) {
            editMode = false;
            adapter.setSelectable(false);
            adapter.setSwipeEnabled(!editMode);
        }
        addBlackManger.setVisibility(editMode ? View.GONE : View.VISIBLE);
        titlebarView.setRightText(editMode ? "取消" : "编辑");
    }

    /**
     * The pendingRemove parameter shadows the field, and the value passed in is what the confirm
     * button acts on. Any earlier dialog is dismissed first; cancel does nothing and leaves
     * removePosition set.
     */
    private void showConfirmDialog(String msg, boolean pendingRemove) {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new ConfirmDialog(context, msg, false);
        dialog.setOnBtnOnClickListener(new ConfirmDialog.ConfirmClickListener() {
            @Override
            public void onRightClick(View v) {
                removeJunior(pendingRemove);
            }

            @Override
            public void onLeftClick(View v) {
            }
        });
        dialog.show();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 获取上个页面传递的参数
        if (getIntent() != null) {
            ruleId = getIntent().getStringExtra("id");
        }
        // Without a rule id the screen closes before any view setup or request.
        if (TextUtils.isEmpty(ruleId)) {
            ToastUtils2.showLong(context, "规则ID为空！");
            finish();
            return;
        }
        initTitleBar();
        initRecycler();
        getPresenter().loadPartnerList(ruleId,pageIndex, this.pageSize);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 101 refreshes the list so rows added on the add screen appear.
        if (resultCode == 101) {
            recycler.refresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.add, R.id.add_black_manger, R.id.check_all})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add:
                // The button with id add starts bulk removal. It exits silently on an empty list
                // and warns when nothing is checked; pendingRemove false selects the bulk path.
                if (adapter.getItems().size() == 0) {
                    return;
                }
                if (selectedCount == 0) {
                    ToastUtils2.showShort(context, "请先选择！");
                    return;
                }
                pendingRemove = false;
                showConfirmDialog("移出后将收回该服务商的费率增值权限", pendingRemove);
                break;
            case R.id.add_black_manger:
                // Passes the rule id to the add screen under "id" with request code 101, which
                // onActivityResult checks.
                ActivityNavigator
                        .with(context)
                        .putExtra("id", ruleId)
                        .to(AddJuniorPartnerActivity.class)
                        .requestCode(101)
                        .start();
                break;

            case R.id.check_all:
                if (adapter.getItems().size() == 0) {
                    ToastUtils2.showLong(context, "没有可选的服务商！");
                    return;
                }
                // Flips select-all and pushes the new state to every row.
                allChecked = !allChecked;
                applyCheckAll();
                break;
        }
    }

    @Override
    public JuniorPartnerPresenter createPresenter() {
        return new JuniorPartnerPresenter();
    }

    /**
     * Converts each server row into a JuniorListModel and appends it to the adapter. It adds the
     * count to loadedCount and clears isLoadingMore so finishLoading keeps the new pageIndex. It
     * then refreshes the empty view and select-all state.
     */
    public void showJuniorList(GJuniorPartnerModel.DataDTO data) {
        total = data.getTotal();
        juniorList = new ArrayList<>();
        for (int i = 0; i < data.getRows().size(); i++) {
            JuniorListModel juniorListModel = new JuniorListModel();
            juniorListModel.setCopartnerId(data.getRows().get(i).getCopartnerId());
            juniorListModel.setCopartnerName(data.getRows().get(i).getCopartnerName());
            juniorListModel.setCreateTime(data.getRows().get(i).getCreateTime());
            juniorListModel.setMobile(data.getRows().get(i).getMobile());
            juniorListModel.setRuleId(data.getRows().get(i).getRuleId());
            juniorListModel.setRecommendCode(data.getRows().get(i).getRecommendCode());
            juniorListModel.setHeadIcon(data.getRows().get(i).getHeadIcon());
            juniorList.add(juniorListModel);
        }
        adapter.addAll(juniorList);
        loadedCount += juniorList.size();
        isLoadingMore = false;
        adapter.notifyDataSetChanged();
        updateEmptyView();
        updateCheckAllState();

    }

    /**
     * If isLoadingMore is still set, the page index is stepped back so the same page is requested
     * next time.
     */
    public void finishLoading() {
        dismissLoading();
        if (isLoadingMore) {
            pageIndex--;
            isLoadingMore = false;
        }
        if (recycler != null) {
            recycler.refreshComplete(pageSize);
        }
    }

    /**
     * Shows a toast, then updates the list locally, using the pendingRemove field to pick the
     * single-row or bulk path.
     */
    public void onRemoveSuccess() {
        ToastUtils2.showShort(context, "删除成功！");
        removeItems(pendingRemove);
    }
}
