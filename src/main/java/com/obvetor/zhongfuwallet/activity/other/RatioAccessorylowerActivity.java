/*
 * Lets the user pick a partner from a paged server list or from a keyword search, and returns the
 * chosen name, recommend code and id to the caller as an activity result. initData reads the
 * intent extras, sets up the title bar, the search box and the LRecyclerView, and then fetches
 * page one. Pull-to-refresh and load-more go through reloadFirstPage and loadNextPage into
 * requestAccessories. The search key goes through startSearch into requestSearch instead. Both
 * requests refill the shared accessories list and call showResults, which appends the rows and
 * installs the click handler that finishes with resultCode. pageIndex, loadedCount, total and
 * selfIndex together decide whether another page is requested.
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

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.accessory.model.AccessoryModel;
import com.obvetor.zhongfuwallet.activity.accessory.model.GAcessoryListModel;
import com.obvetor.zhongfuwallet.activity.accessory.model.GAcessoryListModel2;
import com.obvetor.zhongfuwallet.activity.accessory.postmodel.PostAcessory;
import com.obvetor.zhongfuwallet.adapter.AccessoryListAdapter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.base.BaseFragment.SingleClickListener;
import com.obvetor.zhongfuwallet.dto.UserInfo;
import com.obvetor.zhongfuwallet.net.callback.ResponseCallback;
import com.obvetor.zhongfuwallet.core.net.exception.ApiException;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.util.ToastUtils2;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

public class RatioAccessorylowerActivity extends BaseActivity {

    private LinearLayout emptyLayout;
    private LRecyclerView recyclerView = null;
    private AccessoryListAdapter accessoryAdapter = null;
    private com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter wrapperAdapter = null;
    EditText  searchInput;
    ImageView  clearButton;
    /**
     * Buffer that each successful response clears and refills before it is appended to the
     * adapter, so it never holds more than one page or one search result.
     */
    private List<AccessoryModel> accessories = new ArrayList<>();
    private PostAcessory postBody = null;
    /**
     * Only one of these two keywords is non-empty after a search. requestSearch sends
     * recommendCode when that keyword is set, and realName otherwise.
     */
    String realNameKeyword = "";
    String recommendCodeKeyword = "";

    /**
     * Goes into the request URL path and into the last-page test pageIndex * pageSize >= total,
     * and is also passed to refreshComplete.
     */
    private final int pageSize = 20;
    /**
     * Counts the rows appended since the last reload, including an appended own entry.
     * loadNextPage compares it with total.
     */
    private int loadedCount = 0;
    /**
     * Set only by paged responses. Search results leave it unchanged.
     */
    private int total;
    /**
     * One-based page number. loadNextPage raises it before a load-more request, and onError steps
     * it back so the failed page is asked for again.
     */
    public int pageIndex = 1;

    /**
     * Taken from the deletehis extra, default 1. With 1, the user's own entry is appended after
     * the last page; with 2, it is stripped from every page.
     */
    int deleteHistory;
    /**
     * In initData the type extra maps to businessType as 0 to 1, 1 to 4, 2 to 2 and 3 to 3. Any
     * other value leaves businessType at 0.
     */
    int type;
    int businessType;
    /**
     * When 1, paged requests filter on platformLevel + 1, search results drop rows at other
     * levels, and the user's own entry may be appended.
     */
    private int partnerType;

    private int platformLevel;
    /**
     * Position at which the user's own entry was last removed from a page, or -1 if none is
     * pending; it is cleared once the next load-more has counted it or the list reloads.
     */
    private int selfIndex = -1;

    /**
     * Passed to setResult on item click. initData overwrites it from the resultCode extra, whose
     * default is also 102.
     */
    private int resultCode = 102;//default

    /**
     * Page 1 or lower clears the adapter first, so a reload or a search replaces the list while
     * later pages accumulate. When deleteHistory is 2, the row whose recommend code equals the
     * stored recommendCode is dropped and its index kept in selfIndex so loadNextPage can still
     * count it.
     */
    private void appendAccessories(List<AccessoryModel> accessoryList) {
        if (pageIndex <= 1) {
            accessoryAdapter.clear();
        }
        // remove the user's own entry from the list
        if (deleteHistory == 2) {
            for (int i = 0; i < accessoryList.size(); i++) {
                if (accessoryList.get(i).getRecommendCode().equals(SpUtils.getString("recommendCode"))) {
                    selfIndex = i;
                    accessoryList.remove(i);
                }
            }
        }
        accessoryAdapter.addAll(accessoryList);

        // Counts rows after removal, so a 20-row page with the own row taken out adds 19.
        // loadNextPage makes up the missing 1.
        loadedCount += accessoryList.size();
    }

    private void onRefresh() {
        reloadFirstPage();
    }

    private void onLoadMore() {
        loadNextPage();
    }

    private void loadNextPage() {
        // This compensates for the removed own row so loadedCount can reach total, e.g. 19 shown
        // plus 1 equals a total of 20. It runs once per removed row, since selfIndex is cleared
        // after it has been counted.
        if (selfIndex != -1) { loadedCount++; selfIndex = -1; }
        // Example: total 45. After pages 1 and 2 loadedCount is 40, so page 3 is requested. After
        // page 3 it is at least 45, so the next load-more sets no-more.
        if (loadedCount < total) {
            pageIndex++;
            requestAccessories(false);
        } else if (loadedCount == total || loadedCount > total) {
            recyclerView.setNoMore(true);
        }
    }

    /**
     * Resets every paging counter before fetching page 1, so a refresh starts from an empty list
     * and re-enables load-more after an earlier no-more.
     */
    private void reloadFirstPage() {
        accessoryAdapter.clear();
        loadedCount = 0;
        selfIndex = -1;
        recyclerView.setNoMore(false);
        pageIndex = 1;
        requestAccessories(false);
    }

    /**
     * Search returns one unpaged list, so refresh and load-more are switched off. Emptying the
     * search box turns them back on through the text watcher in initData.
     */
    private void startSearch() {
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        requestSearch();
    }

    private void showResults() {
        final List<AccessoryModel> accessories = this.accessories;
        appendAccessories(accessories);
        // The empty view shows only when the adapter holds no rows after the append.
        emptyLayout.setVisibility(accessoryAdapter.getItems().size() == 0 ? View.VISIBLE : View.GONE);
        // On click, the chosen name, code and id are returned with resultCode and the activity
        // closes.
        accessoryAdapter.setOnItemClickListener(new AccessoryListAdapter.OnAccessoryClickListener() {
            @Override
            public void onItemClick(String realName, String recommendCode, String owerid) {
                String realNameTmp = realName;
                // a name of exactly 11 characters is passed back as empty
                if (realName != null && realName.length() == 11) {
                    realNameTmp = "";
                }
                Intent i = new Intent();
                i.putExtra("realName", realNameTmp);
                i.putExtra("recommendCode", recommendCode);
                i.putExtra("owerid", owerid);
                setResult(resultCode, i);
                RatioAccessorylowerActivity.this.finish();
            }

        });

    }

    /**
     * Posts a filter body to PARTNER_LIST with pageIndex and pageSize in the path. showProgress
     * only controls the spinner: it is true for the first load from initData and false for refresh
     * and load-more.
     */
    public void requestAccessories(final boolean showProgress) {
        // A fresh body is built for every call. The level is set to platformLevel + 1 only when
        // partnerType is 1, e.g. level 2 asks for level 3.
        postBody = new PostAcessory();
        if (partnerType == 1) {
            postBody.setPlatformLevel(platformLevel + 1);
        }
        String    url=ApiUrls.PARTNER_LIST + "/" + pageIndex + "/" + pageSize;
        PostRequest<GAcessoryListModel> req = OkGo.<GAcessoryListModel>post(url)
                .tag(getLocalClassName())
                .upJson(JSON.toJSONString(postBody));
        req.execute(new ResponseCallback<GAcessoryListModel>() {
            @Override
            public void onStart(Request<GAcessoryListModel, ? extends Request> request) {
                super.onStart(request);
                if (showProgress) {
                    showProgress();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissProgress();
                // onFinish runs after success and after error, so the refresh or load-more state
                // ends in both outcomes.
                recyclerView.refreshComplete(pageSize);
            }

            @Override
            public void onSuccess(Response<GAcessoryListModel> response) {
                // A code other than 1 shows the server message and leaves the list and counters
                // untouched.
                if (response.body().getCode() != 1) {
                    ToastUtils2.showLong(MyApplication.getAppContext(), response.body().getMessage());
                    return;
                }
                if (response.body().getData() != null && response.body().getData().getRows() != null) {
                    total = response.body().getData().getTotal();
                    accessories.clear();

                    for (GAcessoryListModel.DataBean.RowsBean bean : response.body().getData().getRows()) {
                        accessories.add(new AccessoryModel(bean.getRealName(), bean.getRecommendCode(), bean.getId()));
                    }
                    //if deletehis=1  add self info at end
                    if (deleteHistory == 1 && partnerType == 1 && pageIndex * pageSize >= total) {
                        accessories.add(new AccessoryModel(UserInfo.getInstance().getRealName()
                                , UserInfo.getInstance().getRecommendCode()
                                , UserInfo.getInstance().getId()));
                    }
                    showResults();
                }
            }

            @Override
            public void onError(Response<GAcessoryListModel> response) {
                super.onError(response);
                // Undoes the increment from loadNextPage so the next load-more retries the same
                // page. Page 1 stays at 1.
                if (pageIndex > 1) pageIndex--;
                if (response.getException() instanceof ApiException) {
                    ToastUtils2.showLong(MyApplication.getAppContext(), ((ApiException) response.getException()).getErrorBean().message);
                    return;
                }
            }

        });
    }

    /**
     * Sends a GET to PARTNER_SEARCH with one query parameter. The reply is a flat list with no
     * total. For partnerType 1, rows whose platformLevel is not platformLevel + 1 are skipped on
     * the client, matching the filter the paged request sends.
     */
    public void requestSearch() {
        String     url=ApiUrls.PARTNER_SEARCH;
         GetRequest<GAcessoryListModel2> req = OkGo.<GAcessoryListModel2>get(url)
                .tag(getLocalClassName())
                 .params(TextUtils.isEmpty(recommendCodeKeyword) ? "realName" : "recommendCode",
                         TextUtils.isEmpty(recommendCodeKeyword) ? realNameKeyword : recommendCodeKeyword);
        req.execute(new ResponseCallback<GAcessoryListModel2>() {
            @Override
            public void onStart(Request<GAcessoryListModel2, ? extends Request> request) {
                super.onStart(request);
                showProgress();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissProgress();
                recyclerView.refreshComplete(pageSize);
            }

            @Override
            public void onSuccess(Response<GAcessoryListModel2> response) {

                if (response.body().getCode() != 1) {
                    ToastUtils2.showLong(MyApplication.getAppContext(), response.body().getMessage());
                    return;
                }
                if (response.body().getData() != null && response.body().getData() != null) {
                    if (response.body().getCode() == 1) {
                        List<GAcessoryListModel2.DataBean> result = response.body().getData();
                        accessories.clear();
                        for (GAcessoryListModel2.DataBean bean : result) {
                            if (partnerType == 1 && platformLevel + 1 != bean.getPlatformLevel())
                                continue;
                            accessories.add(new AccessoryModel(bean.getRealName(), bean.getRecommendCode(), bean.getId()));
                        }
                        //if deletehis=1  add self info at end
                        if (deleteHistory == 1 && partnerType == 1) {
                            accessories.add(new AccessoryModel(UserInfo.getInstance().getRealName()
                                    , UserInfo.getInstance().getRecommendCode()
                                    , UserInfo.getInstance().getId()));
                        }
                        // The search listener set pageIndex to 1 before this request, so
                        // appendAccessories clears the adapter and the results replace the list.
                        showResults();
                    } else {
                        if (response.body().getMessage().equals("没有找到相关服务商"))
                            return;
                        showToast(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onError(Response<GAcessoryListModel2> response) {
                super.onError(response);
                if (response.getException() instanceof ApiException) {
                    ToastUtils2.showLong(MyApplication.getAppContext(), ((ApiException) response.getException()).getErrorBean().message);
                    return;
                }
            }
        });
    }

    /**
     * Trims the text, so surrounding spaces neither count toward the two-character minimum nor get
     * sent.
     */
    public String getKeyword() {
        return searchInput.getText().toString().trim();
    }

    /**
     * Only the IME search action is handled and consumed. Other actions return false so the
     * default handling runs. Empty input is ignored, and a single character shows a toast instead
     * of searching.
     */
    public void setupSearchListener() {
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!getKeyword().equals("")) {
                        if (getKeyword().length() >= 2) {
                            // keywords starting with two Chinese characters search by name, others by recommend code
                            if (getKeyword().substring(0, 2).matches("[\u4e00-\u9fa5]+")) {
                                realNameKeyword = getKeyword();
                                recommendCodeKeyword = "";
                                // Resetting pageIndex makes the search result replace the current
                                // list rather than append to it.
                                pageIndex = 1;
                                startSearch();
                            } else {
                                realNameKeyword = "";
                                recommendCodeKeyword = getKeyword();
                                pageIndex = 1;
                                startSearch();
                            }
                        } else {
                            showToast("请输入正确服务商名称或编号");
                        }

                    }
                    return true;
                }
                return false;
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ratio_accessorylower;
    }


    @Override
    protected void initAfterLayout() {

    }

    @Override
    protected void initData() {
        // The extras are read first because the title, the list setup and the first request all
        // depend on them.
        deleteHistory = getIntent().getIntExtra("deletehis", 1);
        platformLevel = getIntent().getIntExtra("platformLevel", 0);
        resultCode = getIntent().getIntExtra("resultCode", 102);
        partnerType = getIntent().getIntExtra("partnerType", 0);
        //init businessType
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) businessType = 1;
        if (type == 1) businessType = 4;
        if (type == 2) businessType = 2;
        if (type == 3) businessType = 3;
        TitlebarView titlebarView = findViewById(com.obvetor.zhongfuwallet.R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(R.mipmap.icon_back);
        titlebarView.setBackgroundResource(com.luck.picture.lib.R.color.white);
        titlebarView.setTitle("服务商信息搜索");
        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        emptyLayout = (LinearLayout) findViewById(R.id.fresh_reload);
        searchInput =   findViewById(R.id.input_title);
        clearButton =   findViewById(R.id.btn_clear);
        // Does nothing when the box is already empty. Otherwise, setting empty text also fires the
        // watcher below, which re-enables paging and refreshes.
        clearButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                    if (searchInput.length() == 0)
                        return;
                    searchInput.setText("");
                    accessoryAdapter.clear();
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the box leaves search mode: paging is enabled again, and refresh()
                // starts a pull refresh that reloads page 1 through onRefresh.
                if (TextUtils.isEmpty(s.toString()) == true) {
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
        searchInput.setHint("请输入服务商名称或编号");
        setupSearchListener();
        //init recyclerview
        recyclerView = (LRecyclerView) findViewById(R.id.list);
        // The clear button and the text watcher above use accessoryAdapter, so it must be assigned
        // before any user input reaches them.
        accessoryAdapter = new AccessoryListAdapter(this);

        wrapperAdapter = new com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter(accessoryAdapter);
        recyclerView.setAdapter(wrapperAdapter);
        com.github.jdsjlzx.ItemDecoration.DividerDecoration divider = new com.github.jdsjlzx.ItemDecoration.DividerDecoration.Builder(this)
                .setHeight(2131099744)
                .setPadding(2131099745)
                .setColorResource(2131034537)
                .build();
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(2131165402);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadMoreEnabled(true);
        // These two listeners are the only callers of reloadFirstPage and loadNextPage.
        recyclerView.setOnRefreshListener(() -> onRefresh());
        recyclerView.setOnLoadMoreListener(() -> onLoadMore());
        recyclerView.setHeaderViewColor(com.melneria.agentlibrary.R.color.colorAccent, R.color.greenC, R.color.grayA);
        recyclerView.setFooterViewColor(com.melneria.agentlibrary.R.color.colorAccent, R.color.greenC, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        // The first page loads with the progress spinner; later pages load without it.
        requestAccessories(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearDisposables();
    }
}
