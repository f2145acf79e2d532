/*
 * Lets the user pick a partner from a paged list or from a search, then hands that partner's name,
 * recommend code and id back to the caller with setResult and closes. initData reads the intent
 * extras, sets the title, and wires the search box and the LRecyclerView, whose first refresh
 * loads page 1 through requestAccessories. Pull refresh and load more also go through
 * requestAccessories, while the keyboard search action goes through queryAccessories, which turns
 * paging off until the search text is cleared. Both request methods fill the shared accessoryList
 * and pass it to appendAccessories, which filters rows and updates loadedCount.
 * setItemClickListener then shows or hides the empty layout and installs the handler that returns
 * the picked row.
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

import com.alibaba.fastjson.JSONObject;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.activity.accessory.model.AccessoryModel;
import com.obvetor.zhongfuwallet.activity.accessory.model.GAcessoryListModel;
import com.obvetor.zhongfuwallet.activity.accessory.model.GAcessoryListModel2;
import com.obvetor.zhongfuwallet.adapter.AccessoryListAdapter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.net.callback.ResponseCallback;
import com.obvetor.zhongfuwallet.core.net.exception.ApiException;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.util.ToastUtils2;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 机具划拨
 * 机具召回
 */
public class MachineSelectionpartnerowerActivity extends BaseActivity {

    EditText searchEditText;

    ImageView clearButton;
    /**
     * At most one of searchname and searchcode is non-empty after a search; queryAccessories sends
     * recommendCode when searchcode is set and realName otherwise.
     */
    String searchname = "";
    String searchcode = "";

    //这个是无输入之前的布局
    private LinearLayout emptyLayout;
    int deleteHistory;
    String logo = "";
    private LRecyclerView recyclerView;
    private AccessoryListAdapter adapter;
    private LRecyclerViewAdapter wrapperAdapter;
    private List<AccessoryModel> accessoryList = new ArrayList<>();
    /**
     * Last page number requested; load more raises it right after sending the request, and a
     * failed load-more request lowers it again.
     */
    public int page;
    private final int pageSize = 20;
    /**
     * Rows added since the last refresh, counted after appendAccessories has filtered them, so it
     * can be lower than what the server sent.
     */
    private int loadedCount = 0;
    /**
     * Not a server total: it is loadedCount after a short page, which stops load more, or
     * loadedCount + 1 after a full page, so one more page is tried.
     */
    private int totalCount;
    int machineType;
    /**
     * Result code passed to setResult when a row is picked; it defaults to 102 and the caller can
     * override it with the "resultCode" extra.
     */
    private int resultCode = 102;
    private int partnerType;
    /**
     * Taken from the intent and used only by the search filter, while the list request reads its
     * level from SpUtils instead.
     */
    private int platformLevel;

    @Override
    protected int getLayoutId() {
        return 2131427399;
    }

    @Override
    protected void initData() {
        logo = getIntent().getStringExtra("logo");
        machineType = getIntent().getIntExtra("machineType", 0);
        deleteHistory = getIntent().getIntExtra("deletehis", 1);
        platformLevel = getIntent().getIntExtra("platformLevel", 0);
        resultCode = getIntent().getIntExtra("resultCode", 102);
        partnerType = getIntent().getIntExtra("partnerType", 0);

        TitlebarView titlebar = (TitlebarView) findViewById(R.id.title);
        titlebar.setTitleSize(18);
        titlebar.setRightTextSize(16);
        titlebar.setLeftDrawable(2131558414);
        titlebar.setBackgroundResource(com.luck.picture.lib.R.color.white);


        // A "logo" of "1" picks the transfer titles and any other value picks the recall titles;
        // machineType 1, 4 and 2 map to MPOS, EPOS and TPOS, and any other type leaves the title
        // unset.
        if (logo.equals("1")) {
            if (machineType == 1) {
                titlebar.setTitle("MPOS机具划拨");
            } else if (machineType == 4) {
                titlebar.setTitle("EPOS机具划拨");
            } else if (machineType == 2) {
                titlebar.setTitle("TPOS机具划拨");
            }
        } else {
            if (machineType == 1) {
                titlebar.setTitle("MPOS机具召回");

            } else if (machineType == 4) {
                titlebar.setTitle("EPOS机具召回");
            } else if (machineType == 2) {
                titlebar.setTitle("TPOS机具召回");
            }
        }
        titlebar.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });

        emptyLayout = (LinearLayout) findViewById(com.obvetor.zhongfuwallet.R.id.ll_list_empty);
        searchEditText = (EditText) findViewById(com.obvetor.zhongfuwallet.R.id.searchEditText);
        clearButton = (ImageView) findViewById(com.obvetor.zhongfuwallet.R.id.clearButton);

        // Does nothing on an empty field; otherwise, emptying the text fires onTextChanged below,
        // which reloads the full list.
        clearButton.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (searchEditText.length() == 0)
                    return;
                searchEditText.setText("");
                adapter.clear();
            }
        });
        // Must run after searchEditText has been looked up, because it installs the listener on
        // that view.
        bindSearchEditor();

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only an emptied field acts here. It turns pull refresh and load more back on
                // after queryAccessories turned them off, then reloads page 1; typed text waits
                // for the search key.
                if (TextUtils.isEmpty(charSequence.toString())) {
                    adapter.clear();
                    recyclerView.setPullRefreshEnabled(true);
                    recyclerView.setLoadMoreEnabled(true);
                    recyclerView.refresh();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        recyclerView = (LRecyclerView) findViewById(com.obvetor.zhongfuwallet.R.id.contactsRecyclerView);
        adapter = new AccessoryListAdapter(this);

        // The wrapper adapter is what the LRecyclerView needs to add its refresh header and
        // load-more footer around the rows.
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);

        // 使用Divider.Builder构建divider
        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(2131099744)
                .setPadding(2131099745)
                .setColorResource(2131034537)
                .build();
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(2131165402);
        recyclerView.setLoadingMoreProgressStyle(22);

        // A refresh resets all paging state (no-more flag, rows, count, page 1) before asking for
        // the first page again.
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                recyclerView.setNoMore(false);
                adapter.clear();
                wrapperAdapter.notifyDataSetChanged();
                loadedCount = 0;
                page = 1;
                requestAccessories(1, getSearchText());
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: page 1 gives 20 kept rows, so loadedCount is 20 and totalCount is 21,
                // and page 2 is requested. Page 2 then gives 7 rows, so both become 27 and the
                // next call sets no more. page is raised before the reply comes back, which
                // appendAccessories relies on.
                if (loadedCount < totalCount) {
                    requestAccessories(page + 1, getSearchText());
                    page++;
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setHeaderViewColor(com.melneria.agentlibrary.R.color.colorAccent, 2131034270, 2131034186);
        recyclerView.setFooterViewColor(com.melneria.agentlibrary.R.color.colorAccent, 2131034270, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        // Starts the first load through the onRefresh listener above.
        recyclerView.refresh();
    }

    /*
     * 将新数据加入列表
     * @param accessories 	加入列表的新数据
     */
    private void appendAccessories(List<AccessoryModel> accessories) {
        // A first page or a search (page 1) replaces the rows; later pages are added below the
        // existing ones.
        if (page <= 1) {
            adapter.clear();
        }
        // Drops the row whose recommend code equals the "recommendCode" stored in SpUtils, so that
        // partner is not offered.
        for (int i = 0; i < accessories.size(); i++) {
            if (accessories.get(i).getRecommendCode().equals(SpUtils.getString("recommendCode"))) {
                accessories.remove(i);
            }
        }
        adapter.addAll(accessories);
        loadedCount += accessories.size();
    }

    @Override
    protected void initAfterLayout() {

    }

    /**
     * Trimmed, so input that is only spaces counts as empty in every caller.
     */
    public String getSearchText() {
        return searchEditText.getText().toString().trim();
    }

    public void bindSearchEditor() {
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed (returns true); other editor actions return
                // false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty search reloads page 1 of the list without changing the refresh and
                    // load-more flags.
                    if (getSearchText().equals("")) {
                        page = 1;
                        requestAccessories(1, getSearchText());
                    } else {
                        // A search needs at least two characters. If the first two are CJK
                        // ideographs (U+4E00 to U+9FA5), the text is a name; otherwise it is a
                        // code. So "张三" is searched as a name, "AB12" as a code, and "a张" as a
                        // code, while "张" alone shows the toast.
                        if (getSearchText().length() >= 2) {
                            if (getSearchText().substring(0, 2).matches("[\u4E00-\u9FA5]+")) {
                                searchname = getSearchText();
                                searchcode = "";
                                page = 1;
                                queryAccessories(1, getSearchText());
                            } else {
                                searchname = "";
                                searchcode = getSearchText();
                                page = 1;
                                queryAccessories(1, getSearchText());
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
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the subscriptions that requestAccessories registered through addDisposable.
        clearDisposables();
    }


    /**
     * The body carries realName only for non-empty text, plus the stored platform level + 1. The
     * page number and page size go in the path, so page 2 ends in "/2/20".
     */
    private void requestAccessories(int pageNo, String searchName) {
        JSONObject jsonObject = new JSONObject();
        if (!searchName.equals("")) {
            jsonObject.put("realName", searchName);
        }
        jsonObject.put("platformLevel", SpUtils.getInt("platformLevel") + 1);
        String url = ApiUrls.DIRECT_PARTNER_LIST + "/" + pageNo + "/" + pageSize;
        // The network call runs on the io scheduler, and its results are observed on the main
        // thread so the callbacks can update views.
        OkGo.<String>post(url)
                .upJson(jsonObject.toJSONString())
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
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
                        // Hands the subscription to the base class so onDestroy can dispose it.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        onRequestSuccess(stringResponse);
                        Logger.debug("搜索直属服务商" + stringResponse.body());
                        // A code of 1 means success; any other code only shows the server message,
                        // and the list is left as it was.
                        GAcessoryListModel data = new Gson().fromJson(stringResponse.body(), GAcessoryListModel.class);
                        if (data.getCode() == 1) {
                            data.getData().getRows();
                            // accessoryList is shared with queryAccessories, so it is cleared
                            // before each fill; appendAccessories may remove entries from it.
                            accessoryList.clear();
                            for (GAcessoryListModel.DataBean.RowsBean bean : data.getData().getRows()) {
                                AccessoryModel model = new AccessoryModel(bean.getRealName(), bean.getRecommendCode(), bean.getId());
                                accessoryList.add(model);
                            }
                            appendAccessories(accessoryList);
                            // A full page means more rows may follow; a short page ends the list.
                            totalCount = data.getData().getRows().size() < pageSize ? loadedCount : loadedCount + 1;

                            // Ends the header or footer loading state; onError and onComplete call
                            // it too, so every outcome stops the spinner.
                            recyclerView.refreshComplete(pageSize);
                            setItemClickListener();
                        } else {
                            showToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        ex.printStackTrace();
                        dismissProgress();
                        // A failed load-more request moves page back if no newer page was
                        // requested since, so the next load more asks for the same page. For
                        // example, if page 3 fails, page becomes 2 and the next request is page 3
                        // again.
                        if (pageNo > 1 && page == pageNo) {
                            page = pageNo - 1;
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
     * A one-shot search: a GET to PARTNER_SEARCH with one query parameter. Pull refresh and load
     * more are turned off so paging cannot mix list pages into the search results; they come back
     * on when the text is emptied.
     */
    private void queryAccessories(int pageNo, String searchName) {
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        OkGo.<GAcessoryListModel2>get(ApiUrls.PARTNER_SEARCH)
                .tag(getLocalClassName())
                .params(TextUtils.isEmpty(searchcode) ? "realName" : "recommendCode",
                        TextUtils.isEmpty(searchcode) ? searchname : searchcode)
                .execute(new ResponseCallback<GAcessoryListModel2>() {
                    // Runs after both success and error, so progress is hidden and the refresh
                    // state ends in either case.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissProgress();
                        recyclerView.refreshComplete(pageSize);
                    }

                    @Override
                    public void onSuccess(Response<GAcessoryListModel2> stringResponse) {
                        if (stringResponse.body().getCode() == 1) {
                            if (stringResponse.body().getData() != null) {
                                final List<GAcessoryListModel2.DataBean> data = stringResponse.body().getData();
                                if (data != null) {
                                    if (stringResponse.body().getCode() == 1) {
                                        accessoryList.clear();
                                        for (GAcessoryListModel2.DataBean bean : data) {
                                            // When partnerType is 1, only partners exactly one
                                            // level below the intent's platformLevel are kept. For
                                            // example, with platformLevel 2, only results at level
                                            // 3 are shown.
                                            if (partnerType == 1) {
                                                if (platformLevel + 1 == bean.getPlatformLevel().intValue()) {
                                                    AccessoryModel model = new AccessoryModel(bean.getRealName(), bean.getRecommendCode(), bean.getId());
                                                    accessoryList.add(model);
                                                }
                                            } else {
                                                AccessoryModel model = new AccessoryModel(bean.getRealName(), bean.getRecommendCode(), bean.getId());
                                                accessoryList.add(model);
                                            }
                                        }
                                        // page was set to 1 before this search started, so
                                        // appendAccessories replaces the earlier rows with these
                                        // results.
                                        appendAccessories(accessoryList);
                                        setItemClickListener();
                                    } else {
                                        if (stringResponse.body().getMessage().equals("没有找到相关服务商")) {

                                        } else {
                                            showToast(stringResponse.body().getMessage());
                                        }

                                    }
                                }
                            }
                        } else {
                            // A non-success code shows the server message as a long toast on the
                            // application context, and the current rows stay as they were.
                            ToastUtils2.showLong(MyApplication.getAppContext(), stringResponse.body().getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<GAcessoryListModel2> response) {
                        super.onError(response);
                        // Only an ApiException carries a server message to show; any other failure
                        // is handled by the base callback alone.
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

    private void setItemClickListener() {
        // Called after each successful load, so the empty layout shows exactly when the adapter
        // holds no rows.
        emptyLayout.setVisibility(adapter.getItems().size() == 0 ? View.VISIBLE : View.GONE);

        adapter.setOnItemClickListener(new AccessoryListAdapter.OnAccessoryClickListener() {
            @Override
            public void onItemClick(String realName, String recommendCode, String owerid) {
                if (realName != null) {
                    // A realName of exactly 11 characters is returned as an empty string; any
                    // other name is returned unchanged.
                    if (realName.length() == 11)
                        realName = "";
                }

                Intent intent = new Intent();
                intent.putExtra("realName", realName);
                intent.putExtra("recommendCode", recommendCode);
                intent.putExtra("owerid", owerid);
                // The caller gets resultCode with the extras "realName", "recommendCode" and
                // "owerid", and the screen closes right away.
                setResult(resultCode, intent);
                finish();
            }
        });
    }


}
