/*
 * Shows a paged, searchable list of direct subordinate accounts loaded from the server, and
 * returns the tapped entry to the calling screen. initData wires the views, and its
 * pull-to-refresh listener resets the paging state and calls loadPage for page 1. The load-more
 * listener calls loadPage with the next page until loadedCount reaches totalCount. loadPage posts
 * a JSON filter through OkGo and RxJava, parses the reply with Gson and hands the rows to addRows,
 * which appends them to the adapter. The page, loadedCount and totalCount fields are shared by
 * these callbacks, and all of them run on the main thread.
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

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.adapter.DirectAdapter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.DirectDTO;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;


import java.util.List;

/**
 * 直属下级
 *
 */
public class DirectlyunderlowerActivity extends BaseActivity {

    /**
     * Set by the search action: realName when the query starts with two CJK characters, otherwise
     * cleared.
     */
    String realName = "";
    /**
     * Set by the search action when the query does not start with two CJK characters, otherwise
     * cleared.
     */
    String recommendCode = "";
    private LRecyclerView recyclerView = null;
    private DirectAdapter adapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;
    /**
     * Used both as the page size in the request URL and as the count passed to refreshComplete.
     */
    private final int pageSize = 20;
    /**
     * Rows added since the last refresh, counted after filtering; load-more compares it with
     * totalCount.
     */
    private int loadedCount = 0;
    /**
     * Total row count reported by the most recent successful response; it stays 0 until the first
     * one arrives.
     */
    private int totalCount;
    /**
     * 1-based page number: refresh sets it to 1 and load-more pre-increments it.
     */
    public int page;//第几页
    private LinearLayout emptyView;
    EditText searchEdit;
    ImageView clearButton;
    /**
     * Read from the "deletehis" extra with a default of 0; any value other than 1 filters out the
     * row matching the stored recommendCode.
     */
    int deleteHis;
    /**
     * Read from the "type" extra; initData maps it onto queryType.
     */
    int type;
    int queryType;

    /**
     * For page 1 or lower the adapter is cleared so the first page replaces the list, and later
     * pages append. loadedCount grows by the size after filtering, so with a total of 20 and one
     * row removed it reaches 19, and load-more still asks for page 2.
     */
    private void addRows(List<DirectDTO.DataDTO.RowsDTO> rows) {
        if (page <= 1) {
            adapter.clear();
        }
        if (deleteHis != 1){
            for (int i = 0;i < rows.size();i++){
                if (rows.get(i).getRecommendCode().equals(SpUtils.getString("recommendCode"))){
                    rows.remove(i);
                }
            }
        }
        adapter.addAll(rows);
        loadedCount = loadedCount + rows.size();
    }

    /**
     * Clears the adapter before asking for page 1; later pages extend the list.
     */
    private void loadPage(int page, String keywords) {
       if (page <= 1) adapter.clear();
        JSONObject object = new JSONObject();
        // keywords must be non-null; an empty string leaves out realName, so the server gets no
        // name filter. Any non-empty query is sent as realName, even one the search listener
        // classed as a code.
        if (!keywords.equals("")){
            object.put("realName", keywords);
        }
        // Asks for one level below the stored platformLevel; for example, a stored 2 requests
        // level 3.
        object.put("platformLevel", SpUtils.getInt("platformLevel") + 1);
        // Page and size go into the path, so page 3 posts to ".../3/20".
        OkGo.<String>post(ApiUrls.DIRECTLY_UNDER_LOWER + "/" + page + "/" + pageSize)
                .upJson(object.toJSONString())
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Runs on subscription, so the progress indicator appears before the request
                    // starts on the io scheduler.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registered so that clearDisposables in onDestroy cancels a request that is still
                // in flight.
                addDisposable(d);
            }
            @Override
            public void onNext(Response<String> response) {
                onRequestSuccess(response);
                Logger.debug("直属下级服务商" + response.body());
                DirectDTO mData = new Gson().fromJson(response.body(), DirectDTO.class);
                // A code of 1 means success; any other code falls through to the message handling
                // below.
                if (mData.getCode() == 1) {
                    List<DirectDTO.DataDTO.RowsDTO> row = mData.getData().getRows();
                    totalCount = mData.getData().getTotal();
                    addRows(row);
                    // Ends the header or footer loading animation of LRecyclerView.
                    recyclerView.refreshComplete(pageSize);
                    emptyView.setVisibility(adapter.getItems().size() != 0?View.GONE:View.VISIBLE);
                    // The click listener is set again after each successful page.
                    adapter.setOnItemClickListener(new DirectAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(String name, String recommendCode,String Owerderid) {
                            // A name exactly 11 characters long is returned to the caller as an
                            // empty string.
                            if (name != null && name.length()==11) {
                                name = "";
                            }
                            Intent intent = new Intent();
                            intent.putExtra("realName", name);
                            intent.putExtra("recommendCode", recommendCode);
                            intent.putExtra("owerid", Owerderid);
                            // The caller receives result code 102 with the extras realName,
                            // recommendCode and owerid.
                            setResult(102, intent);
                            finish();
                        }
                    });
                } else {
                    // This one server message is ignored without a toast; the list stays as it
                    // was, and onComplete still hides the progress.
                    if (mData.getMessage().equals("没有找到相关服务商")) {
                        return;
                    }else {
                        showToast(mData.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                dismissProgress();
                recyclerView.setPullRefreshEnabled(true);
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
     * The trimmed query, so input made only of spaces counts as empty.
     */
    public String getSearchText() {
        return searchEdit.getText().toString().trim();
    }
    public void setupSearchListener() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed by returning true; other actions
                // return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty query reloads page 1 with no filter.
                    if (getSearchText().equals("")){
                        page = 1;
                        loadPage(page, getSearchText());
                    }else {
                        // A query of one character is rejected with a toast and no request is
                        // made.
                        if (getSearchText().length() >= 2){
                            // Checks whether both of the first two characters fall in the CJK
                            // Unified Ideographs range: two Chinese characters count as a name,
                            // while "A1" counts as a code.
                            if (getSearchText().substring(0,2).matches("[\u4E00-\u9FA5]+")){
                                realName = getSearchText();
                                recommendCode = "";
                                page = 1;
                                loadPage(page, getSearchText());
                            }else {
                                realName = "";
                                recommendCode = getSearchText();
                                page = 1;
                                loadPage(page, getSearchText());
                            }
                        }else {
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
        // clearDisposables runs after the base teardown and cancels pending requests.
        super.onDestroy();
        clearDisposables();
    }

    @Override
    protected int getLayoutId() {
        return 2131427399;
    }

    @Override
    protected void initAfterLayout() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        deleteHis = intent.getIntExtra("deletehis",0);
        type = getIntent().getIntExtra("type",0);
        // Maps type 0→1, 1→4, 2→2 and 3→3; any other type leaves queryType at 0.
        if (type == 0){
            queryType = 1;
        }
        if (type == 1){
            queryType = 4;
        }
        if (type == 2){
            queryType = 2;
        }
        if (type == 3 ){
            queryType = 3;
        }
        TitlebarView title = findViewById(R.id.title);
        title.setTitleSize(18);
        title.setRightTextSize(16);
        title.setLeftDrawable(2131558414);
        title.setBackgroundResource(com.luck.picture.lib.R.color.white);
        title.setTitle("直属下级");
        title.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });


        emptyView = findViewById(R.id.empty_layout);


        searchEdit = findViewById(R.id.commenSearch);
        clearButton = findViewById(R.id.clearButton);
        // Setting the text to empty also fires the TextWatcher below, which calls refresh as well.
        clearButton.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                searchEdit.setText("");
                recyclerView.refresh();
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Once the field is emptied, the unfiltered list reloads.
                if (TextUtils.isEmpty(s.toString())){
                    recyclerView.refresh();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        setupSearchListener();
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new DirectAdapter(this);
        // LRecyclerViewAdapter wraps DirectAdapter to supply the refresh header and load-more
        // footer.
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        com.github.jdsjlzx.ItemDecoration.DividerDecoration divider = new com.github.jdsjlzx.ItemDecoration.DividerDecoration.Builder(this)
                .setHeight(2131099744)
                .setPadding(2131099745)
                .setColorResource(2131034537).build();
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(2131165402);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets the no-more flag, the list, the counter and the page so that paging
                // starts again from page 1.
                recyclerView.setNoMore(false);
                adapter.clear();
                wrapperAdapter.notifyDataSetChanged();
                loadedCount = 0;
                page = 1;
                loadPage(page, getSearchText());
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With a total of 45, pages 1 and 2 bring loadedCount to 40, so page 3 is
                // requested; after it loads, 45 is not below 45 and the footer shows no more.
                if (loadedCount < totalCount) {
                    loadPage(++page, getSearchText());
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });

        recyclerView.setLoadMoreEnabled(true);

        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollStateChanged(int state) {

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
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        // Starts the first load through the refresh listener.
        recyclerView.refresh();
        // The request completes asynchronously, so the adapter is still empty here and the empty
        // view shows until the first response updates it.
        emptyView.setVisibility(adapter.getItems().size() != 0?View.GONE:View.VISIBLE);
    }


}
