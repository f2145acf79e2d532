/*
 * Lists the user's direct subordinate service providers for a machine-recall flow and opens a
 * recall list for the provider that is tapped. Paged browsing goes through fetchServicePage,
 * driven by the LRecyclerView's pull-to-refresh and load-more listeners. A search by name or code
 * goes through queryAccessoryList, which turns paging off and shows a single unpaged result set.
 * Both paths pass rows through addAccessories, which drops the user's own entry, and then through
 * bindItemClick, which attaches the click handler and toggles the empty view. currentPage,
 * loadedCount and totalCount are shared by the refresh, load-more and response handlers, and
 * emptying the search box turns paging back on and refreshes.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvetor.zhongfuwallet.R;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.activity.accessory.model.AccessoryModel;
import com.obvetor.zhongfuwallet.activity.accessory.model.GAcessoryListModel;
import com.obvetor.zhongfuwallet.activity.accessory.model.GAcessoryListModel2;
import com.obvetor.zhongfuwallet.adapter.AccessoryListAdapter;
import com.obvetor.zhongfuwallet.base.ActivityStack;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.dto.UserInfo;
import com.obvetor.zhongfuwallet.net.callback.ResponseCallback;
import com.obvetor.zhongfuwallet.core.net.exception.ApiException;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.util.ToastUtils2;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.request.base.Request;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;


import java.util.ArrayList;
import java.util.List;

public class ImplementrecallActivity extends BaseActivity {

    String title = "";
    /**
     * Derived from type in initData and forwarded to the recall list screen.
     */
    int machineType;
    int type;

    /**
     * After a search, at most one of these two fields is non-empty, and it decides which query
     * parameter queryAccessoryList sends.
     */
    String searchRealName = "";
    String searchRecommendCode = "";

    EditText searchEdit;
    ImageView clearButton;
    private LinearLayout emptyView;
    private LRecyclerView recyclerView = null;
    private AccessoryListAdapter accessoryAdapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;
    /**
     * This is a reused buffer. Each response clears and refills it before handing it to
     * addAccessories, while the adapter holds the accumulated items.
     */
    private List<AccessoryModel> accessoryList = new ArrayList<>();
    private final int pageSize = 20;
    /**
     * Counts the items added to the adapter since the last pull-to-refresh (onRefresh resets it),
     * excluding removed own entries.
     */
    private int loadedCount = 0;
    public int currentPage;
    /**
     * This is not a server total. After each page it is set to loadedCount if the page came back
     * shorter than pageSize, or to loadedCount + 1 if the page was full, so load-more continues
     * only after a full page.
     */
    private int totalCount;
    /**
     * The user's own level. Search results are kept only when they sit exactly one level below,
     * that is, at platformLevel + 1.
     */
    private int platformLevel;

    /**
     * When currentPage is 1 or less the adapter is cleared first, so a refresh or new search
     * replaces the list and later pages append. Rows whose recommendCode equals the stored
     * "recommendCode" are removed from the passed list before it is added.
     */
    private void addAccessories(List<AccessoryModel> accessories) {
        if (currentPage <= 1) {
            accessoryAdapter.clear();
        }
        for (int i = 0; i < accessories.size(); i++) {
            if (accessories.get(i).getRecommendCode().equals(SpUtils.getString("recommendCode"))) {
                accessories.remove(i);
            }
        }
        accessoryAdapter.addAll(accessories);
        loadedCount += accessories.size();
    }

    /**
     * Posts a JSON body with platformLevel set to the stored level + 1, plus realName when a name
     * is given. Page and size are appended to the URL, for example page 3 gives ".../3/20".
     * Progress is shown on subscribe, and the response is handled on the main thread.
     */
    private void fetchServicePage(int page, String name) {
        JSONObject json = new JSONObject();
        if (!name.equals("")) {
            json.put("realName", name);
        }
        json.put("platformLevel", SpUtils.getInt("platformLevel") + 1);

        OkGo.<String>post(ApiUrls.DIRECT_PROVIDER_PAGE + "/" + page + "/" + pageSize).upJson(json.toJSONString()).headers("cookie", SpUtils.getString("cookie")).converter(new StringConvert()).adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription lets clearDisposables in onDestroy cancel a
                        // request that is still in flight.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        onRequestSuccess(response);
                        Logger.debug("搜索直属服务商" + response.body());
                        GAcessoryListModel gAcessoryListModel = new Gson().fromJson(response.body(), GAcessoryListModel.class);
                        // Code 1 means success. Any other code only shows the server's message and
                        // leaves the list unchanged.
                        if (gAcessoryListModel.getCode() == 1) {
                            gAcessoryListModel.getData().getRows();
                            accessoryList.clear();
                            for (GAcessoryListModel.DataBean.RowsBean bean : gAcessoryListModel.getData().getRows()) {
                                accessoryList.add(new AccessoryModel(bean.getRealName(), bean.getRecommendCode(), bean.getId()));
                            }
                            addAccessories(accessoryList);
                            // Worked example with pageSize 20: page 1 returns 20 rows, so
                            // loadedCount becomes 20 and totalCount 21 and load-more fetches page
                            // 2. If page 2 returns 7 rows, both become 27 and the next load-more
                            // sets noMore.
                            totalCount = gAcessoryListModel.getData().getRows().size() < pageSize ? loadedCount : loadedCount + 1;
                            recyclerView.refreshComplete(pageSize);
                            bindItemClick();
                        } else {
                            showToast(gAcessoryListModel.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissProgress();
                        // A failed load-more rolls currentPage back, so the next load-more asks
                        // for the same page again. For example, if page 3 fails while currentPage
                        // is 3, it becomes 2 and the next ++currentPage requests 3. The equality
                        // check leaves currentPage alone if it has already moved on.
                        if (page > 1 && currentPage == page) {
                            currentPage = page - 1;
                        }
                        recyclerView.refreshComplete(pageSize);
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestError(null);
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                        recyclerView.refreshComplete(pageSize);
                    }
                });
    }

    /**
     * 查找服务商
     */
    private void queryAccessoryList(int page, String name) {
        // Turning paging off keeps the refresh and load-more listeners from overwriting a search
        // result with the unfiltered listing. onTextChanged turns paging back on when the box is
        // emptied.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);

        OkGo.<GAcessoryListModel2>get(ApiUrls.PROVIDER_SEARCH)
                .tag(getLocalClassName())
                .params(TextUtils.isEmpty(searchRecommendCode) ? "realName" : "recommendCode",
                        TextUtils.isEmpty(searchRecommendCode) ? searchRealName : searchRecommendCode, new boolean[0])
                .execute(new ResponseCallback<GAcessoryListModel2>() {
                    @Override
                    public void onFinish() {
                        // onFinish runs after both success and error, so the progress dialog and
                        // refresh indicator are cleared either way.
                        super.onFinish();
                        dismissProgress();
                        recyclerView.refreshComplete(pageSize);
                    }

                    @Override
                    public void onSuccess(Response<GAcessoryListModel2> response) {
                        // A non-1 code shows the server message as a long toast. A null data field
                        // returns with the list and empty view left as they were.
                        if (response.body().getCode() == 1) {
                            if ((response.body().getData() == null)) {
                                return;
                            }
                            if (response.body().getData() != null) {
                                if (response.body().getCode() == 1) {
                                    List<GAcessoryListModel2.DataBean> data = response.body().getData();
                                    accessoryList.clear();
                                    for (GAcessoryListModel2.DataBean bean : data) {
                                        // Rows at any other level are skipped. If every row is
                                        // skipped, the adapter is cleared and the empty view
                                        // shows.
                                        if (platformLevel + 1 != bean.getPlatformLevel()) {
                                            continue;
                                        }
                                        accessoryList.add(new AccessoryModel(bean.getRealName(), bean.getRecommendCode(), bean.getId()));
                                    }
                                    addAccessories(accessoryList);
                                    bindItemClick();
                                } else {
                                    if (response.body().getMessage().equals("没有找到相关服务商")) {
                                        return;
                                    }
                                    showToast(response.body().getMessage());
                                }
                            }
                        } else {
                            ToastUtils2.showLong(MyApplication.getAppContext(), response.body().getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<GAcessoryListModel2> response) {
                        super.onError(response);
                        // The message is shown only for ApiException failures. Other errors get
                        // only the superclass handling.
                        if (response.getException() instanceof ApiException) {
                            ToastUtils2.showLong(MyApplication.getAppContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onStart(Request<GAcessoryListModel2, ? extends Request> request) {
                        super.onStart(request);
                        showProgress();
                    }
                });
    }

    private void bindItemClick() {
        // The listener is re-attached after every load. The empty view is updated at the same
        // time, so it reflects the latest adapter contents.
        accessoryAdapter.setOnItemClickListener(new AccessoryListAdapter.OnAccessoryClickListener() {
            @Override
            public void onItemClick(String name, String code, String ownerId) {
                String realName = "";

                // A name of exactly 11 characters is replaced by an empty string before it is
                // passed on. Any other name, including null, is passed unchanged.
                if (name != null && name.length() == 11) {

                } else {
                    realName = name;
                }

                Intent intent = new Intent(ImplementrecallActivity.this, TherecalllistActivity.class);
                intent.putExtra("name", realName);
                intent.putExtra("code", code);
                intent.putExtra("title", title);
                intent.putExtra("type", type);
                intent.putExtra("machineType", machineType);
                // The key is spelled "owerid", and the receiving screen must read that exact key.
                intent.putExtra("owerid", ownerId);
                startActivity(intent);
            }
        });

        emptyView.setVisibility(accessoryAdapter.getItems().size() == 0 ? View.VISIBLE : View.GONE);
    }


    public String getSearchText() {
        return searchEdit.getText().toString().trim();
    }

    public void setupSearchAction() {

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // An empty query reloads page 1 of the unfiltered listing. Otherwise, a query of
                // at least two characters is treated as a name search when its first two
                // characters fall in the CJK ideograph range U+4E00–U+9FA5, and as a
                // recommend-code search otherwise. For example, "张三" searches by realName and
                // "AB123" searches by recommendCode.
                if (actionId == 3) {//actionId == EditorInfo.IME_ACTION_SEARCH
                    if (getSearchText().equals("")) {
                        currentPage = 1;
                        fetchServicePage(currentPage, getSearchText());
                    } else {
                        if (getSearchText().length() >= 2) {
                            String realname = getSearchText().substring(0, 2);
                            if (realname.matches("[\u4E00-\u9FA5]+")) {
                                searchRealName = getSearchText();
                                searchRecommendCode = "";
                                queryAccessoryList(currentPage, getSearchText());
                            } else {
                                searchRealName = "";
                                searchRecommendCode = getSearchText();
                                currentPage = 1;
                                queryAccessoryList(currentPage, getSearchText());
                            }
                        } else {
                            // Single-character queries are rejected with a toast and no request is
                            // sent.
                            showToast("请输入正确服务商名称");
                        }
                    }
                    // Returning true consumes the search action. Other editor actions return false
                    // and get default handling.
                    return true;
                }
                return false;
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This cancels any fetchServicePage subscriptions registered through addDisposable.
        clearDisposables();
    }

    @Override
    protected void initData() {
        ActivityStack.push(this);

        platformLevel = UserInfo.getInstance().getPlatformLevel();

        title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("type", 0);
        // type maps to machineType as 0→1, 1→4 and 2→2. Any other type leaves machineType at 0.
        if (type == 0) {
            machineType = 1;
        }
        if (type == 1) {
            machineType = 4;
        }
        if (type == 2) {
            machineType = 2;
        }

        TitlebarView titleBar = findViewById(R.id.title);
        titleBar.setTitleSize(18);
        titleBar.setRightTextSize(16);
        titleBar.setLeftDrawable(2131558414);
        titleBar.setBackgroundResource(com.luck.picture.lib.R.color.white);
        titleBar.setTitle(title + "机具召回");
        titleBar.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        emptyView = findViewById(2131231748);
        searchEdit = findViewById(2131231227);
        clearButton = findViewById(2131231138);
        clearButton.setOnClickListener(new BaseFragment.SingleClickListener() {

            @Override
            public void onSingleClick(View view) {
                // Clearing a non-empty box triggers onTextChanged, which turns paging back on and
                // refreshes the list.
                if (searchEdit.length() == 0) return;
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
                // Emptying the box, by typing or by the clear button, drops the search results,
                // restores paging and calls refresh() as at start-up.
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

        setupSearchAction();

        // The text and editor listeners above use recyclerView and accessoryAdapter, which are
        // assigned only from here on. They rely on those listeners not firing before initData
        // finishes.
        recyclerView = findViewById(2131231527);
        accessoryAdapter = new AccessoryListAdapter(this);
        wrapperAdapter = new LRecyclerViewAdapter(accessoryAdapter);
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
        recyclerView.setOnRefreshListener(new com.github.jdsjlzx.interfaces.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh resets all paging state (noMore, the adapter, loadedCount and
                // currentPage) before requesting page 1 with the current search text as the name.
                recyclerView.setNoMore(false);
                accessoryAdapter.clear();
                wrapperAdapter.notifyDataSetChanged();
                loadedCount = 0;
                currentPage = 1;
                fetchServicePage(currentPage, getSearchText());
            }
        });

        recyclerView.setOnLoadMoreListener(new com.github.jdsjlzx.interfaces.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Worked example: after one full page, loadedCount is 20 and totalCount is 21, so
                // page 2 is requested. Once the two counts are equal, the footer switches to its
                // no-more state.
                if (loadedCount < totalCount) {
                    fetchServicePage(++currentPage, getSearchText());
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollStateChanged(int state) {

            }

            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrolled(int dx, int dy) {

            }

            @Override
            public void onScrollDown() {

            }
        });
        recyclerView.setHeaderViewColor(com.melneria.agentlibrary.R.color.colorAccent, 2131034270, 2131034186);
        recyclerView.setFooterViewColor(com.melneria.agentlibrary.R.color.colorAccent, 2131034270, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的",
                "网络不给力啊，点击再试一次吧");
        // The initial refresh fires onRefresh, which loads the first page.
        recyclerView.refresh();
    }

    @Override
    protected int getLayoutId() {
        return 2131427399;
    }

    @Override
    protected void initAfterLayout() {

    }
}
