/*
 * Shows a paged, searchable list of whitelisted merchants and lets the user remove them, either
 * one row at a time from a swipe menu or in bulk through an edit mode with check boxes. initData
 * sets up the title bar, search box and list, then asks WhiteMangerPresenter for page 1. Results
 * come back through the public onDataLoaded, onLoadFailed and onRemoveSuccess. keyword, page,
 * loadedCount and total are shared by every load path, and reloadFirstPage resets them together
 * before a new query. Selection counters live in the activity, while each row's check and remove
 * flags live on the adapter's items.
 */
package com.obvetor.zhongfuwallet.activity.mypermission;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.luck.picture.lib.tools.DoubleUtils;
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.mypermission.model.GWhiteMangerModel;
import com.obvetor.zhongfuwallet.activity.mypermission.model.WhiteMangerModel;
import com.obvetor.zhongfuwallet.activity.mypermission.presenter.WhiteMangerPresenter;
import com.obvetor.zhongfuwallet.activity.other.BarcodeActivity;
import com.obvetor.zhongfuwallet.adapter.WhiteListAdapter2;
import com.obvetor.zhongfuwallet.dialog.ConfirmDialog;
import com.obvetor.zhongfuwallet.common.base.MyActivity;
import com.obvetor.zhongfuwallet.common.mvp.ActivityNavigator;
import com.obvetor.zhongfuwallet.listener.StatusCallback;
import com.obvetor.zhongfuwallet.util.PermissionUtils;
import com.obvetor.zhongfuwallet.util.ToastUtils2;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 白名单管理
 */
@SuppressLint({"NonConstantResourceId", "NotifyDataSetChanged"})
public class WhiteMangerActivity extends MyActivity<WhiteMangerPresenter> implements TextWatcher {
    @BindView(R.id.title)
    TitlebarView titlebarView;
    @BindView(R.id.recycler)
    LRecyclerView recycler;

    @BindView(R.id.noData_lin)
    LinearLayout noDataLin;
    @BindView(R.id.checkAll_img)
    ImageView checkAllImg;
    @BindView(R.id.number)
    TextView number;//已选人数
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.checkAll_lin)
    LinearLayout checkAllLin;
    @BindView(R.id.addBlackManger)
    LinearLayout addBlackManger;

    // Mirrors the 全选 icon; it is flipped by the check-all click and recomputed by
    // updateCheckAllState and resetSelection.
    private boolean checkAll;
    // Holds only the rows from the most recent page response, and is null until the first
    // onDataLoaded.
    private List<WhiteMangerModel> models;

    private final int pageSize = 20; // 每页数据的数量

    // Running count of rows received since the last reloadFirstPage; loadMore compares it with
    // total to decide whether another page exists.
    private int loadedCount = 0; // 已加载的数据数量，初始化为0
    private int total; // 记录数据总数量
    private int page = 1; // 从第1页开始加载

    private WhiteListAdapter2 adapter = null;
    private LRecyclerViewAdapter lAdapter = null;

    // Number of checked rows shown in the 已选 label; the bulk remove click refuses to act while it
    // is 0.
    private int selectedCount; // 记录选中的数量
    private ConfirmDialog dialog;
    // Adapter position picked from a row's swipe menu; -1 means no single row is waiting for
    // removal.
    private int selectedPosition = -1;
    private List<String> selectedIds = new ArrayList<>();
    // When true, the confirmed action targets only selectedPosition; when false, it targets every
    // checked row.
    private  boolean pendingRemove;//是否删除单个




    // Search term sent with every page request and kept across paging, so later pages use the same
    // filter.
    private String keyword = "";


    @Override
    public int getLayoutId() {
        // Makes the window pan instead of resize when the keyboard opens for the search box.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return 2131427492;
    }




    @Override
    public void initData(Bundle bundle) {
        // The views must exist before the first request, because onDataLoaded writes into the
        // adapter created by initRecycler.
        initTitleBar();
        //搜索栏
        initSearch();

        initRecycler();

        // 加载第一页数据
        getPresenter().loadWhiteList(keyword, page, pageSize);



    }

    private void initTitleBar() {
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(2131558414);
        titlebarView.setBackgroundResource(com.luck.picture.lib.R.color.white);
        titlebarView.setRightTextSize(16);
        titlebarView.setRightText("编辑");
        titlebarView.setTitle(" 商户费率增值白名单");
        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // The right-hand title text toggles edit mode; editMode is the field declared
                // further down.
                setEditMode(!editMode);
            }
        });
    }

    // In edit mode, the add bar is swapped for the check-all bar, rows become selectable and
    // swiping is turned off, so check boxes and the swipe menu are never active together. Any
    // earlier selection is cleared in both directions.
    private void setEditMode(boolean flag) {
        editMode = flag;
        addBlackManger.setVisibility(editMode ? View.GONE : View.VISIBLE);
        checkAllLin.setVisibility(editMode ? View.VISIBLE : View.GONE);
        titlebarView.setRightText(editMode ? "取消" : "编辑");
        adapter.setSelectMode(editMode);
        adapter.setSwipeEnabled(!editMode);
        resetSelection();
    }

    private void initRecycler() {

        adapter = new WhiteListAdapter2(this);
        // The wrapper adds the pull-to-refresh header and the load-more footer around the item
        // adapter, which is why whole-list changes are sometimes announced through lAdapter.
        lAdapter = new LRecyclerViewAdapter(adapter);
        recycler.setAdapter(lAdapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));

        // Pulling down restarts from page 1, and reaching the bottom asks for the next page.
        recycler.setOnRefreshListener(this::onRefresh);
        recycler.setOnLoadMoreListener(this::onLoadMore);


        adapter.setOnMenuClickListener(new WhiteListAdapter2.OnMenuClickListener() {
            @Override
            public void onMenuClick(int position) {
                // 添加移出白名单按钮的点击事件
                selectedPosition = position;
                // The row is remembered so that removeMerchant and, after success, removeSelected
                // act on this position alone.
                pendingRemove = true;
                showConfirmDialog("确认移出白名单？",pendingRemove);

            }
        });


        recycler.setHeaderViewColor(com.melneria.agentlibrary.R.color.colorAccent, 2131034270, 2131034564);
        recycler.setFooterViewColor(com.melneria.agentlibrary.R.color.colorAccent, 2131034270, android.R.color.white);
        // Footer texts for loading, no more data, and a failed load.
        recycler.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");

    }


    private void initSearch() {
        search.addTextChangedListener(this);
        //点击搜索后
        search.setOnEditorActionListener((v, actionId, event) -> {
            // Search runs on the keyboard's send action or a hardware Enter key; event is null for
            // soft-keyboard actions, hence the null check.
            if (actionId == EditorInfo.IME_ACTION_SEND ||
                    (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // 防止重复触发
                if (DoubleUtils.isFastDoubleClick()) {
                    // Returning true still consumes the action, so a rapid second press neither
                    // reloads nor reaches the default handler.
                    return true;
                }
                // 获取搜索框中的搜索词
                keyword = v.getText().toString();
                reloadFirstPage();
                return true;
            }
            return false;
        });
    }


    private void onRefresh() {
        reloadFirstPage();
    }


    private void onLoadMore() {
        loadMore();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // Only an emptied box triggers a load here, resetting keyword and reloading page 1; typed
        // text waits for the search action.
        if (TextUtils.isEmpty(s)) {
            keyword = "";
            reloadFirstPage();
        }
    }

    // Example with total 45 and pageSize 20: successive loads bring loadedCount to 20, 40 and 45,
    // so pages 2 and 3 are requested and the next scroll to the bottom marks the list as finished.
    // loadingMore lets onLoadFailed undo the page increment.
    private void loadMore() {
        //表示当前加载的数据数量小于总数据数量时，它会将页码加1。这样，就可以加载下一页数据
        if(loadedCount < total){
            page++;
            loadingMore = true;
            getPresenter().loadWhiteList(keyword, page, pageSize);
        }else{
            //没有更多
            recycler.setNoMore(true);
        }
    }

    // Clears the selection, the no-more flag, the adapter rows and the counters before asking for
    // page 1, so the response appends to an empty list and loadedCount restarts from 0.
    private void reloadFirstPage() {
        resetSelection();
        recycler.setNoMore(false);
        loadingMore = false;
        // 首次数据返回前列表尚未创建
        if (models != null) {
            models.clear();
        }
        adapter.clear();
        lAdapter.notifyDataSetChanged();
        loadedCount = 0;
        page = 1;
        getPresenter().loadWhiteList(keyword, page, pageSize);
    }

    @Override
    public WhiteMangerPresenter createPresenter() {
        return new WhiteMangerPresenter();
    }

    // After a failed next-page load the page number is rolled back, so a retry asks for the same
    // page; for example, page 3 drops back to 2 and the next loadMore requests 3 again.
    // refreshComplete then ends the header or footer indicator.
    public void onLoadFailed() {
        dismissProgress();
        if (loadingMore) {
            page--;
            loadingMore = false;
        }
        if (recycler != null) {
            recycler.refreshComplete(pageSize);
        }
    }

    // Copies each response row into a WhiteMangerModel, appends the rows to the adapter and
    // advances loadedCount by that page's row count, while total is overwritten from every
    // response. The empty view, edit bar and check-all icon are then recomputed.
    @SuppressLint("NotifyDataSetChanged")
    public void onDataLoaded(GWhiteMangerModel.DataDTO dataDTO) {
        total = dataDTO.getTotal(); // 更新总数量
        models = new ArrayList<>();

        for (GWhiteMangerModel.DataDTO.RowsDTO g : dataDTO.getRows()) {
            WhiteMangerModel model = new WhiteMangerModel();
            model.setRuleId(g.getRuleId());//规则Id
            model.setMerId(g.getMerId());
            model.setCreateTime(g.getCreateTime());
            model.setRegisterTime(g.getRegisterTime());
            model.setMerName(g.getMerName());
            model.setMobile(g.getMobile());
            models.add(model);
        }
        adapter.addAll(models);
        loadedCount += models.size(); // 更新已加载数量
        loadingMore = false;
        adapter.notifyDataSetChanged();
        updateEmptyView();
        // 更新勾选状态
        updateCheckAllState();
    }




    private boolean editMode = false;






    // Sets every loaded row's check flag to checkAll and makes selectedCount either the full row
    // count or 0, so a partial selection is replaced rather than merged.
    @SuppressLint("NotifyDataSetChanged")
    private void applyCheckAll() {
        for (int i = 0; i < adapter.getItems().size(); i++) {
            adapter.getItems().get(i).setCheck(checkAll);
        }
        lAdapter.notifyDataSetChanged();//更新数据 所有数据
        checkAllImg.setImageResource(checkAll ? 2131558520 : 2131165294);
        // 更新 selectedCount
        selectedCount = checkAll ? adapter.getItems().size() : 0;
        number.setText("已选" + selectedCount + "人");
    }


    // For a single removal it sends the merId at selectedPosition; otherwise it sends one
    // deleteWhite request per checked row, so three checked rows produce three requests.
    @SuppressLint("NotifyDataSetChanged")
    private void removeMerchant(boolean pendingRemove) {
            dismissProgress();
            if (pendingRemove) {
                getPresenter().deleteWhite(adapter.getItems().get(selectedPosition).getMerId());
            } else {
                for (int i = 0; i < adapter.getItems().size(); i++) {
                    if (adapter.getItems().get(i).isCheck()) {
                        getPresenter().deleteWhite(adapter.getItems().get(i).getMerId());
                    }
                }
            }
    }


    // Called after a successful deletion; the list is updated locally according to pendingRemove
    // instead of being reloaded.
    @SuppressLint("NotifyDataSetChanged")
    public void onRemoveSuccess() {
        ToastUtils2.showShort(activity, "移出成功！");
        removeSelected(pendingRemove);
    }

    private boolean hasChecked ;

    // With pendingRemove and a stored position, it drops that one row. Otherwise it removes
    // checked rows in two passes, first flagging them and then deleting the flagged ones.
    @SuppressLint("NotifyDataSetChanged")
    private void removeSelected( boolean pendingRemove) {

        if(pendingRemove == true){
            if (selectedPosition != -1) {
                adapter.getItems().remove(selectedPosition);
                adapter.notifyItemRemoved(selectedPosition);

                if (selectedPosition != adapter.getItems().size()) {
                    // Rows after the removed one shift up, so their bound positions are refreshed.
                    // For example, removing position 1 from 5 rows leaves 4 and rebinds positions
                    // 1 to 3; if the last row was removed, nothing follows it.
                    adapter.notifyItemRangeChanged(selectedPosition, adapter.getItems().size() - selectedPosition);
                }
                selectedPosition = -1;
                updateEmptyView();

                return;
            }
        }

        
        // 遍历并标记选中的项
        for (int i = 0; i < adapter.getItems().size(); i++) {
            if (adapter.getItems().get(i).isCheck()) {
                hasChecked = true;
                adapter.getItems().get(i).setRemove(true);
            }

        }
        if(hasChecked != true){
            ToastUtils2.showLong(MyApplication.getAppContext(), "当前没有任何选中！");
            return;
        }

        // 移除标记的项
        for (int i = 0; i < adapter.getItems().size(); i++) {
            if (adapter.getItems().get(i).isRemove()) {
                // Example: with rows A, B and C where A and B are flagged, A is removed at index
                // 0, B moves to index 0 and is checked again after the decrement, and C stays.
                adapter.getItems().remove(i);
                i--; // 移除项后，adapter的大小会减小，所以i需要减1
            }
        }

        lAdapter.notifyDataSetChanged(); // 更新数据

        // 重置 selectedCount
        resetSelection();

        // 更新 UI
        updateEmptyView();
    }

    // Handles the four clicks bound in the layout: addBlackManger opens AddWhiteMangerActivity
    // with request code 101, the 全选 row toggles every row, add removes the checked rows after
    // confirmation, and barcode starts the scanner.
    @OnClick({R.id.addBlackManger,2131231025,R.id.barcode,R.id.add})
    public void onClick(View view) {
        switch (view.getId()) {
            //  添加白名单
            case R.id.addBlackManger:
                ActivityNavigator.with(activity).to(AddWhiteMangerActivity.class).requestCode(101).start();
                break;
            //全选
            case 2131231025:
                // With no rows there is nothing to toggle, so checkAll stays unchanged.
                if (adapter.getItems().size() == 0) {
                    ToastUtils2.showLong(activity, "没有可选的服务商！");
                    return;
                } else {
                    checkAll = !checkAll;
                    applyCheckAll();
                }
                break;
            case R.id.add:
                // A bulk removal needs at least one checked row; pendingRemove false then makes
                // the confirmed action cover every checked row.
                if (adapter.getItems().size() == 0) {
                    return;
                } else {
                    if(selectedCount == 0){
                        ToastUtils2.showShort(activity,"请先选择！");
                        return;
                    }
                    pendingRemove = false; //取消单个商户操作
                    showConfirmDialog("确认移出白名单？",pendingRemove);
                }
                break;
            case R.id.barcode:

                //扫描条码
                openScanner();
                break;

        }
    }

    // The all-checked icon is shown when selectedCount equals the number of loaded rows; for
    // example, 20 rows with 20 selected gives true, and 19 selected gives false.
    private void updateCheckAllState() {
        if (adapter.getItems().size() == selectedCount) {
            checkAll = true;
            checkAllImg.setImageResource(2131558520);
        } else {
            checkAll = false;
            checkAllImg.setImageResource(2131165294);
        }
    }

    // Clears both the counters and each row's check flag, so the label, icon and rows agree on
    // 已选0人; it does not notify the adapter itself.
    private void resetSelection() {
        selectedCount = 0;//重置勾选数量
        pendingRemove = false; //重置移除动作
        checkAll = false;
        for (int i = 0; i < adapter.getItems().size(); i++) {
            adapter.getItems().get(i).setCheck(false);
        }
        //动态的更新选择中的人数
        String content = "已选" + selectedCount + "人";
        number.setText(content);
        checkAllImg.setImageResource(checkAll ? 2131558520 : 2131165294);
    }


    // Shows the no-data view when the adapter is empty and, in that case, leaves edit mode so the
    // add bar returns and swiping is enabled again. Otherwise the check-all bar is visible only in
    // edit mode.
    private void updateEmptyView() {
        noDataLin.setVisibility(adapter.getItems().size() == 0 ? View.VISIBLE : View.GONE);
        if (editMode) {
            checkAllLin.setVisibility(adapter.getItems().size() == 0 ? View.GONE : View.VISIBLE);
        }

        if (adapter.getItems().size() == 0) {
            editMode = false;
            adapter.setSelectMode(editMode);
            adapter.setSwipeEnabled(!editMode);
        }
        addBlackManger.setVisibility(editMode ? View.GONE : View.VISIBLE);
        titlebarView.setRightText(editMode ? "取消" : "编辑");
    }


    // Any open dialog is dismissed before a new one replaces it, so only one confirmation is shown
    // at a time. The pendingRemove value passed in is captured when the dialog is built and handed
    // to removeMerchant by the right button; the left button has no handler code.
    private void showConfirmDialog(String text ,boolean pendingRemove) {
        if(dialog != null){
            dialog.dismiss();
        }
        dialog = new ConfirmDialog(activity,text,false);
        dialog.setOnBtnOnClickListener(new ConfirmDialog.ConfirmClickListener() {
            @Override
            public void onRightClick(View view) {
                removeMerchant(pendingRemove);
            }
            @Override
            public void onLeftClick(View view) {

            }
        });
        dialog.show();
    }
    // A result code of 101 asks the list to refresh; request code 111 carries the barcode scan
    // result.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 101) {
            //刷新数据
            recycler.refresh();
        }
        // 处理二维码扫描结果
        //条形码界面扫描，返回条形码内容信息
        if (requestCode == 111) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // result_type 1 carries the scanned text in result_string, and 2 signals a failed
                // decode.
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    keyword = result;
                    //分析条形码并设置
                    if (TextUtils.isEmpty(result)) {
                        return;
                    }
                    // The scanned text is put in the search box with the cursor at its end.
                    // Because the text is non-empty, afterTextChanged does not reload, so the
                    // reload is done explicitly.
                    search.setText(keyword);
                    search.setSelection(String.valueOf(keyword).length());
                    reloadFirstPage();
                } else if (bundle.getInt("result_type") == 2) {
                    showToast("解析条码失败");
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    // True only while a next-page request is out; it tells onLoadFailed whether the page number
    // must be rolled back.
    private  boolean loadingMore;
    // Requests camera permission first. The callback's onStart shows a hint about enabling the
    // permission in settings, and onStop opens BarcodeActivity with request code 111, whose result
    // onActivityResult handles.
    private void openScanner() {
        PermissionUtils.requestPermissions((FragmentActivity) activity, new StatusCallback() {
            @Override
            public void onStart() {
                showMessageDialog("在设置-应用中开启相机应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onStop() {
                Intent intent = new Intent(WhiteMangerActivity.this, BarcodeActivity.class);
                startActivityForResult(intent, 111);
            }

            @Override
            public void onReset() {
            }
        }, Manifest.permission.CAMERA);
    }

}
