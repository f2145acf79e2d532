/*
 * Shows a paged, checkable list of partners that can be added under one rule, and submits the
 * checked ones through the presenter. initData reads the rule id from the launching intent's "id"
 * extra and finishes at once if it is empty; otherwise it sets up the title bar and list and
 * requests page 1. The presenter answers through onListLoaded, onLoadFailed and onAddSuccess. The
 * adapter's items carry the check flags, while checkedCount, allChecked, the counter text and the
 * check-all icon mirror them. After a successful add the checked rows are dropped and the activity
 * finishes with result 101; the back arrow finishes with 100.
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

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.mypermission.model.GADDJuniorPartnerModel;
import com.obvetor.zhongfuwallet.activity.mypermission.model.JuniorListModel;
import com.obvetor.zhongfuwallet.activity.mypermission.postmodel.AddJuniorPartnerModel;
import com.obvetor.zhongfuwallet.activity.mypermission.presenter.AddJuniorPartnerPresenter;
import com.obvetor.zhongfuwallet.adapter.JuniorListAdapter;
import com.obvetor.zhongfuwallet.common.base.MyActivity;
import com.obvetor.zhongfuwallet.util.ToastUtils2;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import java.util.ArrayList;
import java.util.List;

public class AddJuniorPartnerActivity extends MyActivity<AddJuniorPartnerPresenter> {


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
    /**
     * The adapter owns the rows and their check and remove flags; wrapperAdapter wraps it for the
     * LRecyclerView and is what most redraws notify.
     */
    private JuniorListAdapter adapter;
    private LRecyclerViewAdapter wrapperAdapter;
    private boolean loadingMore;
    private List<JuniorListModel> juniorList = new ArrayList<>();
    /**
     * Rows appended since the last refresh, compared with totalCount in loadNextPage to decide
     * whether another page exists.
     */
    private int loadedCount;
    private final int pageSize = 20;
    private int pageIndex = 1;
    private int totalCount;
    /**
     * Number of rows whose check flag is set, kept in step by toggleItem, toggleCheckAll and
     * resetSelection and shown in the number view.
     */
    private int checkedCount;
    private boolean allChecked;
    private int selectedIndex = -1;
    private String ruleId;
    private boolean anyRemoved;
    private List<String> selectedIds = new ArrayList<>();
    private AddJuniorPartnerModel postModel;

    @OnClick({R.id.check_all, R.id.add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.check_all:
                // The flag is flipped before toggleCheckAll because that method copies the new
                // value onto every row.
                allChecked =  !allChecked;
                toggleCheckAll();
                break;
            case R.id.add:
                // The counter is checked here and the rows again in submitSelected, so tapping add
                // with nothing selected sends no request.
                if (checkedCount==0){
                    ToastUtils2.showShort(context,"请先选择！");
                    return;
                }
                submitSelected();
                break;
        }
    }
    /**
     * Gathers the copartner ids of the checked rows in list order and sends them with the rule id
     * in one request; the loading indicator stays up until the presenter calls back.
     */
    private void submitSelected(){
        selectedIds.clear();
        for (int i=0;i<adapter.getItems().size();i++){
             if (adapter.getItems().get(i).isCheck()){
                 selectedIds.add(adapter.getItems().get(i).getCopartnerId());
             }
        }
        if (selectedIds.size()==0){
            ToastUtils2.showLong(context,"请选择您要添加的服务商！");
            return;
        }
        postModel = new AddJuniorPartnerModel();
        postModel.setRuleId(ruleId);
        postModel.setCopartnerIds(selectedIds);
        showLoading();
        getPresenter().addJuniorPartners(postModel);
    }
    /**
     * Example: with 7 rows and allChecked true, all 7 are checked and the counter reads 7; with
     * false it reads 0. The count is taken from the row total, which matches only because every
     * row gets the same flag.
     */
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
     * idx is the adapter position from the row listener. Example: an unchecked row with
     * checkedCount 2 becomes checked, the count goes to 3, and updateCheckAllState then compares 3
     * with the row total.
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
     * Pull-to-refresh restarts from page 1 through refreshData; load-more is switched off here, so
     * only the refresh path requests pages.
     */
    private void initRecycler() {
        adapter = new JuniorListAdapter(this);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recycler.setAdapter(wrapperAdapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setOnRefreshListener(() -> onRefresh());
        recycler.setOnLoadMoreListener(() -> onLoadMore());
        recycler.setLoadMoreEnabled(false);

        // Any row action toggles that row's check, ignoring the view and action string; the delete
        // callback is empty and swiping is turned off below.
        adapter.setItemActionListener(new JuniorListAdapter.ItemActionListener() {
            @Override
            public void onItemAction(View view, String action, int position) {
                toggleItem(position);
            }

            @Override
            public void onItemDelete(int position) {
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

    private void initTitleBar() {
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(R.mipmap.back);
        titlebarView.setBackgroundResource(R.color.white);
        titlebarView.setTitle("添加下级服务商");
        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                // Result 100 marks a back-arrow exit, apart from the 101 that onAddSuccess sets.
                setResult(100);
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
    }

    /**
     * The check-all icon turns green only when the counter equals the row total; with no rows and
     * a count of 0 this also counts as all checked.
     */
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
     * pageIndex is advanced before the request; once loadedCount reaches totalCount the footer is
     * set to no-more instead of requesting.
     */
    private void loadNextPage() {
        loadingMore = true;
        if (loadedCount < totalCount) {
            pageIndex++;
            getPresenter().loadJuniorPartners(ruleId, pageIndex, pageSize);
        } else {
            recycler.setNoMore(true);
        }
    }

    /**
     * Selection is reset first, while the old rows are still in the adapter, then the rows and
     * counters are cleared and page 1 is requested again for the same rule.
     */
    private void refreshData() {
        resetSelection();

        recycler.setNoMore(false);
        loadingMore = false;
        // juniorList starts empty and is replaced by onListLoaded, so it is never null here.
        juniorList.clear();
        adapter.clear();
        wrapperAdapter.notifyDataSetChanged();
        loadedCount = 0;
        pageIndex = 1;

        getPresenter().loadJuniorPartners(ruleId, pageIndex, pageSize);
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
     * Hides the loading indicator and ends the list's refresh state; pageIndex is left as it is.
     * The null check covers a call after the views were unbound.
     */
    public void onLoadFailed() {
        dismissLoading();
        if (recycler != null) {
            recycler.refreshComplete(pageSize);
        }
    }
    /**
     * Checked rows are first marked for removal and then deleted. Removing at i shifts the next
     * row into i, so i steps back to look at it: [A*, B*, C] removes A, then B at index 0, and
     * leaves [C].
     */
    public void onAddSuccess(){
        ToastUtils2.showShort(context,"添加成功！");
        for (int i=0;i<adapter.getItems().size();i++){
                if (adapter.getItems().get(i).isCheck()){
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
     * Each server row becomes a JuniorListModel with six fields copied. Rows are appended, so
     * pages accumulate and loadedCount grows by the page size, for example 20 after one full page.
     * An empty result shows the no-data view and hides the check-all bar.
     */
    public void onListLoaded(List<GADDJuniorPartnerModel.DataDTO> rows) {
        juniorList = new ArrayList<>();
        for (GADDJuniorPartnerModel.DataDTO rowsDTO :rows){
            JuniorListModel model = new JuniorListModel();
            model.setCopartnerId(rowsDTO.getCopartnerId());
            model.setCopartnerName(rowsDTO.getCopartnerName());
            model.setRecommendCode(rowsDTO.getRecommendCode());
            model.setMobile(rowsDTO.getMobile());
            model.setRuleId(rowsDTO.getRuleId());
            model.setHeadIcon(rowsDTO.getHeadIcon());
            juniorList.add(model);
        }
        adapter.addAll(juniorList);
        loadedCount += juniorList.size();
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_junior;
    }

    @Override
    public AddJuniorPartnerPresenter createPresenter() {
        return new AddJuniorPartnerPresenter();
    }

    /**
     * A missing or empty "id" extra shows a toast and finishes before any view setup or request;
     * otherwise page 1 is loaded with pageIndex still at its initial value.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            ruleId = getIntent().getStringExtra("id");
        }
        if (TextUtils.isEmpty(ruleId)) {
            ToastUtils2.showLong(context, "规则ID为空！");
            finish();
            return;
        }
        initTitleBar();
        initRecycler();
        showLoading();
        getPresenter().loadJuniorPartners(ruleId, pageIndex, pageSize);
    }

}
