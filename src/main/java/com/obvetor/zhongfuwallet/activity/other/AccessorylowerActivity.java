/*
 * Lets the user pick a subordinate service provider from a paged list or a search, and returns the
 * chosen name, recommend code and id to the calling screen through setResult. initData reads the
 * intent extras, wires the views, then loads page 1 via requestAccessoryList; pull-to-refresh and
 * load-more reach the same request through refreshData and loadNextPage. Each successful response
 * refills dataList, and showList hands it to addData, which replaces the list on page 1 and
 * appends on later pages. A search turns paging off; emptying the search box turns it back on and
 * refreshes. pageNum, total, currentCount and selfIndex decide when paging stops.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvetor.zhongfuwallet.R;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.core.net.exception.ApiException;
import com.obvetor.zhongfuwallet.net.callback.ResponseCallback;
import com.obvetor.zhongfuwallet.activity.accessory.model.AccessoryModel;
import com.obvetor.zhongfuwallet.activity.accessory.model.GAcessoryListModel;
import com.obvetor.zhongfuwallet.activity.accessory.model.GAcessoryListModel2;
import com.obvetor.zhongfuwallet.activity.accessory.postmodel.PostAcessory;
import com.obvetor.zhongfuwallet.adapter.AccessoryListAdapter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.UserInfo;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.util.ToastUtils2;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 直属下级
 */
public class AccessorylowerActivity extends BaseActivity {
    /**
     * Shown only when the adapter holds no items after showList.
     */
    private LinearLayout emptyLayout;
    /**
     * Read from the "deletehis" extra, default 1: value 1 appends the user's own entry to results,
     * value 2 drops rows carrying the stored recommend code.
     */
    int deleteHistory;
    EditText searchEdit;
    ImageView clearButton;
    /**
     * At most one of these two is non-empty after a search, and requestSearchList sends only that
     * one.
     */
    String searchRealName = "";
    String searchRecommendCode = "";
    /**
     * With partnerType 1, list requests and search results are limited to platformLevel + 1, one
     * level below the caller.
     */
    private int platformLevel, partnerType;
    private LRecyclerView recyclerView = null;
    private AccessoryListAdapter accessoryAdapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;
    private List<AccessoryModel> dataList = new ArrayList<>();
    private PostAcessory requestBody = null;
    /**
     * Used both as the page size in the request path and as the count passed to refreshComplete.
     */
    private final int pageSize = 20;
    /**
     * total comes from the latest list response; currentCount counts rows actually added to the
     * adapter and is compared with total to stop paging.
     */
    private int total, currentCount = 0;
    public int pageNum = 1;
    /**
     * -1 means no row was dropped from the current page; any other value tells loadNextPage to
     * count one dropped row back in.
     */
    private int selfIndex = -1;
    /**
     * Default result code, replaced by the "resultCode" extra so the caller can tell which request
     * the result answers.
     */
    private int resultCode = 102;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accessorylower;
    }

    /**
     * 提交分页数据
     */
    private void addData(List<AccessoryModel> list) {
        // Page 1, which includes every search since the search listener sets pageNum to 1,
        // replaces the adapter contents instead of appending.
        if (pageNum <= 1) {
            accessoryAdapter.clear();
        }
        // Under deletehis 2, a row whose recommend code equals the one stored under
        // "recommendCode" is removed before display, and selfIndex records that a row was dropped.
        if (deleteHistory == 2) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getRecommendCode().equals(SpUtils.getString("recommendCode"))) {
                    selfIndex = i;
                    list.remove(i);
                }
            }
        }
        accessoryAdapter.addAll(list);
        // Only rows actually shown are counted, so a dropped row leaves currentCount one short of
        // what the server sent.
        currentCount += list.size();
    }

    private void onRefresh() {
        refreshData();
    }

    private void onLoadMore() {
        loadNextPage();
    }

    /**
     * 加载更多
     */
    private void loadNextPage() {
        // Counts the dropped row back in before comparing with total. For example, with total 21
        // and 20 rows shown, this makes 21 and paging stops. selfIndex is reset here, so the
        // dropped row is counted only once.
        if (selfIndex != -1) {
            currentCount++;
            selfIndex = -1;
        }
        // Example: total 45 with 40 rows shown asks for page 3; with 45 shown, the footer switches
        // to its no-more state.
        if (currentCount < total) {
            // 可以继续请求
            pageNum++;
            requestAccessoryList(false);
        } else {
            // 显示没有更多了提示
            recyclerView.setNoMore(true);
        }
    }

    /**
     * Pull-to-refresh path: resets the counters and the no-more footer and reloads page 1 without
     * the progress dialog.
     */
    private void refreshData() {
        accessoryAdapter.clear();
        currentCount = 0;
        recyclerView.setNoMore(false);
        pageNum = 1;
        requestAccessoryList(false);
    }

    /**
     * Search results are a single unpaged list, so pull-to-refresh and load-more are disabled
     * until the search box is emptied.
     */
    private void startSearch() {
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        requestSearchList();
    }

    /**
     * 展示服务商列表
     */
    private void showList() {
        // Re-runs on every successful response; the empty view reflects the adapter after adding,
        // not only the latest page.
        addData(dataList);
        emptyLayout.setVisibility(accessoryAdapter.getItems().size() == 0 ? View.VISIBLE : View.GONE);
        accessoryAdapter.setOnItemClickListener(new AccessoryListAdapter.OnAccessoryClickListener() {
            @Override
            public void onItemClick(String realName, String recommendCode, String owerid) {
                // A name exactly 11 characters long is returned as an empty string; other names
                // pass through unchanged.
                if (realName != null && realName.length() == 11) {
                    realName = "";
                }
                Intent intent = new Intent();
                intent.putExtra("realName", realName);
                intent.putExtra("recommendCode", recommendCode);
                intent.putExtra("owerid", owerid);
                // Returns the pick under the caller-supplied result code and closes this screen.
                setResult(resultCode, intent);
                finish();
            }
        });
    }

    /**
     * 服务商下级列表
     */
    public void requestAccessoryList(boolean isShowDialog) {
        // A fresh body per request; unless partnerType is 1, no level is set and the body stays at
        // its defaults.
        requestBody = new PostAcessory();
        if (partnerType == 1)
            requestBody.setPlatformLevel(platformLevel + 1);
        // Page number and page size are path segments, e.g. the second page requests ".../2/20".
        OkGo.<GAcessoryListModel>post(ApiUrls.AGENT_SUBORDINATE_LIST + "/" + pageNum + "/" + pageSize)
                .tag(getLocalClassName())
                .upJson(JSON.toJSONString(requestBody))
                .execute(new ResponseCallback<GAcessoryListModel>() {
                    @Override
                    public void onSuccess(Response<GAcessoryListModel> response) {
                        // A code other than 1 counts as failure: its message is shown and nothing
                        // is added, though onFinish still ends the loading indicator.
                        if (response.body().getCode() != 1) {
                            ToastUtils2.showLong(MyApplication.getAppContext(),response.body().getMessage());
                            return;
                        }
                        if (response.body().getData() != null && response.body().getData().getRows() != null) {
                            // dataList is cleared so it holds only this page before addData merges
                            // it into the adapter.
                            total = response.body().getData().getTotal();
                            dataList.clear();
                            for (GAcessoryListModel.DataBean.RowsBean rowsBean : response.body().getData().getRows()) {
                                dataList.add(new AccessoryModel(rowsBean.getRealName(), rowsBean.getRecommendCode(),
                                        rowsBean.getId()));
                            }
                            // Under deletehis 1, the default, and partnerType 1, the caller's own
                            // entry is appended after the server rows of the last page.
                            if (deleteHistory == 1 && partnerType == 1 && pageNum * pageSize >= total) {
                                // With total 45, pages 1 and 2 (20 and 40 < 45) skip this, and
                                // page 3 (60 >= 45) appends the entry; a total of 0 appends it on
                                // page 1.
                                dataList.add(new AccessoryModel(UserInfo.getInstance().getRealName(), UserInfo.getInstance().getRecommendCode(),
                                        UserInfo.getInstance().getId()));
                            }
                            showList();
                        }
                    }

                    @Override
                    public void onError(Response<GAcessoryListModel> response) {
                        super.onError(response);
                        // Undoes the increment made by loadNextPage so the next load-more asks for
                        // the same page again; page 1 stays 1.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        // Only failures carrying an ApiException show a message; other errors are
                        // left to the base callback.
                        if (response.getException() instanceof ApiException){
                            ToastUtils2.showLong(MyApplication.getAppContext(),((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onStart(Request<GAcessoryListModel, ? extends Request> request) {
                        super.onStart(request);
                        // Only the first load from initData passes true; refresh and load-more
                        // rely on the list's own header and footer.
                        if (isShowDialog) {
                            showProgress();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissProgress();
                        // Runs after success and failure alike, so the pull or load-more indicator
                        // never stays spinning.
                        recyclerView.refreshComplete(pageSize);
                    }
                });
    }

    /**
     * 服务商搜索
     */
    public void requestSearchList() {
        OkGo
                .<GAcessoryListModel2>get(ApiUrls.AGENT_SEARCH)
                .tag(getLocalClassName())
                .params(TextUtils.isEmpty(searchRecommendCode) ? "realName" : "recommendCode",
                        TextUtils.isEmpty(searchRecommendCode) ? searchRealName : searchRecommendCode)
                .execute(new ResponseCallback<GAcessoryListModel2>() {

                    @Override
                    public void onSuccess(Response<GAcessoryListModel2> response) {
                        if (response.body().getCode() != 1) {
                            ToastUtils2.showLong(MyApplication.getAppContext(),response.body().getMessage());
                            return;
                        }
                        if (response.body().getData() != null && response.body().getData() != null) {
                            if (response.body().getCode() == 1) {
                                List<GAcessoryListModel2.DataBean> list = response.body().getData();
                                dataList.clear();
                                for (GAcessoryListModel2.DataBean dataBean : list) {
                                    // For partnerType 1, results that are not exactly one level
                                    // below the caller are skipped, matching the level sent by the
                                    // list request.
                                    if (partnerType == 1 && (platformLevel + 1) != dataBean.getPlatformLevel()) {
                                        continue;
                                    }
                                    dataList.add(new AccessoryModel(dataBean.getRealName(), dataBean.getRecommendCode(),
                                            dataBean.getId()));
                                }
                                // Unlike the paged list, search results are a single batch, so the
                                // own entry is appended on every successful search under deletehis
                                // 1.
                                if (deleteHistory == 1 && partnerType == 1) {
                                    dataList.add(new AccessoryModel(UserInfo.getInstance().getRealName(), UserInfo.getInstance().getRecommendCode(),
                                            UserInfo.getInstance().getId()));
                                }
                                showList();
                            } else {
                                if (response.body().getMessage().equals("没有找到相关服务商")) {
                                    return;
                                } else {
                                    showToast(response.body().getMessage());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<GAcessoryListModel2> response) {
                        super.onError(response);

                        if (response.getException() instanceof ApiException){
                            ToastUtils2.showLong(MyApplication.getAppContext(),((ApiException) response.getException()).getErrorBean().message);
                        }

                    }

                    @Override
                    public void onStart(Request<GAcessoryListModel2, ? extends Request> request) {
                        super.onStart(request);

                        // A search always shows the progress dialog, since pull-to-refresh is
                        // disabled while searching.
                        showProgress();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissProgress();
                        recyclerView.refreshComplete(pageSize);
                    }

                });

    }

    public String getSearchText() {
        // Trimmed, so input made of spaces only counts as empty.
        return searchEdit.getText().toString().trim();
    }

    /**
     * 搜索
     */
    public void setupSearchListener() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 搜索按钮
                    if (!getSearchText().equals("")) {//不为空
                        // A single character shows a hint instead of searching.
                        if (getSearchText().length() >= 2) {
                            //中文
                            if (getSearchText().substring(0, 2).matches("[\u4e00-\u9fa5]+")) {
                                searchRealName = getSearchText();
                                searchRecommendCode = "";
                                pageNum = 1;
                                startSearch();
                            } else { //编号
                                searchRealName = "";
                                searchRecommendCode = getSearchText();
                                pageNum = 1;
                                startSearch();
                            }
                        } else {
                            showToast("请输入正确服务商名称或编号");
                        }
                    }
                    // The search action is consumed even for empty input, which then does nothing.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.clearDisposables();
    }

    int type, searchType;

    @Override
    protected void initData() {
        // Each extra falls back to a default when absent: deletehis 1, platformLevel 0, resultCode
        // 102, partnerType 0, type 0.
        deleteHistory = getIntent().getIntExtra("deletehis", 1);
        platformLevel = getIntent().getIntExtra("platformLevel", 0);
        resultCode = getIntent().getIntExtra("resultCode", 102);
        partnerType = getIntent().getIntExtra("partnerType", 0);
        type = getIntent().getIntExtra("type", 0);

        // Maps type 0 to 1, 1 to 4, 2 to 2 and 3 to 3; any other type leaves searchType at 0.
        if (type == 0) {
            searchType = 1;
        }
        if (type == 1) {
            searchType = 4;
        }
        if (type == 2) {
            searchType = 2;
        }
        if (type == 3) {
            searchType = 3;
        }

        TitlebarView titleBar = findViewById(R.id.title);
        titleBar.setTitleSize(18);
        titleBar.setRightTextSize(16);
        titleBar.setLeftDrawable(2131558414);
        titleBar.setBackgroundResource(com.luck.picture.lib.R.color.white);
        // The title follows partnerType, the same flag that limits results to the next level.
        titleBar.setTitle(partnerType == 1 ? "直属下级" : "所属下级");
        titleBar.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        emptyLayout = findViewById(R.id.empty_layout);
        searchEdit = findViewById(R.id.search_edit);
        clearButton = findViewById(R.id.search_clear);
        clearButton.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // With text present, setting it to "" fires the TextWatcher below, which
                // re-enables paging and refreshes the list.
                if (searchEdit.length() == 0)
                    return;
                // 清除文本编辑栏、搜索文本
                searchEdit.setText("");
                accessoryAdapter.clear();
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the box, including by the clear button, restores paging and refreshes;
                // recyclerView.refresh() then triggers the refresh.
                if (TextUtils.isEmpty(s.toString())) {
                    accessoryAdapter.clear();
                    recyclerView.setPullRefreshEnabled(true);
                    recyclerView.setLoadMoreEnabled(true);
                    recyclerView.refresh();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchEdit.setHint("请输入服务商名称或编号");
        setupSearchListener();

        recyclerView = findViewById(R.id.swipe_target_materialdesign);
        accessoryAdapter = new AccessoryListAdapter(this);
        // The list is given the wrapper, while data changes go through accessoryAdapter.
        wrapperAdapter = new LRecyclerViewAdapter(accessoryAdapter);
        recyclerView.setAdapter(wrapperAdapter);
        // 分隔线
        com.github.jdsjlzx.ItemDecoration.DividerDecoration divider = new com.github.jdsjlzx.ItemDecoration.DividerDecoration.Builder(this)
                .setHeight(2131099744)
                .setPadding(2131099745)
                .setColorResource(2131034537)
                .build();
        recyclerView.addItemDecoration(divider);
        // 布局管理
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.pull_to_refresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setPullRefreshEnabled(true);//开启下拉刷新
        recyclerView.setLoadMoreEnabled(true); //开启加载更多
        // Both gestures funnel into refreshData and loadNextPage, sharing one request method with
        // the initial load.
        recyclerView.setOnRefreshListener(() -> onRefresh());
        recyclerView.setOnLoadMoreListener(() -> onLoadMore());
        recyclerView.setHeaderViewColor(com.melneria.agentlibrary.R.color.colorAccent, R.color.textColorDeep, R.color.bgWhite);//设置头部加载颜色
        recyclerView.setFooterViewColor(com.melneria.agentlibrary.R.color.colorAccent, R.color.textColorDeep, android.R.color.white);//设置底部加载颜色
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");//设置底部加载文字提示
        // Initial load of page 1 with the progress dialog, made directly rather than through a
        // pull-to-refresh.
        requestAccessoryList(true);
    }

    @Override
    protected void initAfterLayout() {

    }

}
