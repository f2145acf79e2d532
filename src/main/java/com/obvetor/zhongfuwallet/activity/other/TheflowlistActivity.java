/*
 * Lets the user search the entries returned by the SEARCH_SUBORDIN endpoint by name or by code,
 * shows the matches in a paged list, and sends the tapped row back to the calling screen. initData
 * wires up the title bar, search box and list, then calls loadPage for page 1 with empty criteria.
 * A search action resets pageNum to 1 and calls loadPage with the new criteria. The list's
 * load-more callback goes through loadMore, which advances pageNum until loadedCount reaches the
 * server's total. Tapping a row puts realName, recommendCode and owerid into a result Intent with
 * code 102 and finishes the screen.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvetor.zhongfuwallet.R;

import com.alibaba.fastjson.JSON;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.obvetor.zhongfuwallet.adapter.SubordinAdapter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.SubordinDTO;
import com.obvetor.zhongfuwallet.dto.TheflowDto;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class TheflowlistActivity extends BaseActivity {


    EditText searchEdit;
    ImageView clearButton;
    /**
     * These hold the criteria of the current search, and loadMore reuses them so later pages match
     * the first. After a search only one of the two is non-empty. Both start empty, so the first
     * load sends no filter.
     */
    String realName = "";
    String recommendCode = "";
    private LRecyclerView recyclerView = null;
    private SubordinAdapter adapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;
    private LinearLayout emptyLayout;
    /**
     * This is the row count the server reported in its last successful response. loadMore compares
     * loadedCount against it to decide whether another page exists.
     */
    private int total;
    private final int pageSize = 20;
    /**
     * This is the running count of rows appended across pages. appendRows increases it, and
     * loadPage resets it when the first page is requested.
     */
    private int loadedCount = 0;
    /**
     * This is the 1-based page to request next. loadMore increments it, a new search resets it to
     * 1, and onError steps it back when a later page fails.
     */
    public int pageNum = 1;
    int machineType;
    /**
     * It is rebuilt on every loadPage call and serialized with fastjson as the request body.
     */
    private TheflowDto queryDto;

    /**
     * Adds one page of rows to the end of the adapter and counts them, so loadMore can tell when
     * all total rows are on screen.
     */
    private void appendRows(List<SubordinDTO.DataBean.RowsBean> rows) {
        adapter.addAll(rows);
        loadedCount += rows.size();
    }

    /**
     * Builds the query from the given name or code, plus the current pageNum and pageSize. For the
     * first page the adapter is emptied before the request is sent, and later pages are appended.
     * The response is handled on the main thread. A response whose code is not 1 shows the server
     * message, and a network failure shows a fixed toast.
     */
    private void loadPage(String realName, String recommendCode) {
        // The requested page is captured here so onError can check whether pageNum has changed
        // since this request started.
        final int page = pageNum;
        queryDto = new TheflowDto();
        queryDto.setRealName(realName);
        queryDto.setId(recommendCode);
        queryDto.setPageNum(pageNum);
        queryDto.setPageSize(pageSize);
        // Resetting loadedCount together with the clear keeps it equal to the adapter's row count.
        // Without the reset, a new search would inherit the old count and stop paging too early.
        if (pageNum == 1) {
            adapter.clear();
            loadedCount = 0;
        }
        // The request runs on an io thread and carries the saved cookie header. showProgress runs
        // at subscription, and the disposable is handed to addDisposable in onSubscribe.
        OkGo.<String>post(ApiUrls.SEARCH_SUBORDIN)
                .upJson(JSON.toJSONString(queryDto))
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(__ -> showProgress())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override public void onSubscribe(Disposable d) { addDisposable(d); }
                    @Override public void onNext(Response<String> r) {
                        onRequestSuccess(r);
                        Logger.debug("\u641c\u7d22\u76f4\u5c5e\u670d\u52a1\u5546"+r.body());
                        SubordinDTO bean = new Gson().fromJson(r.body(), SubordinDTO.class);
                        // Only code 1 is treated as success. Any other code shows the server's
                        // message.
                        if (bean.getCode() == 1) {
                            List<SubordinDTO.DataBean.RowsBean> rowsBeans = bean.getData().getRows();
                            total = bean.getData().getTotal();
                            appendRows(rowsBeans);
                            // The check uses the adapter's whole item list rather than this page,
                            // so an empty later page leaves the earlier rows and hides the empty
                            // view.
                            emptyLayout.setVisibility(adapter.getItems().size() == 0 ? View.VISIBLE : View.GONE);
                            // Tapping a row hands its name, code and owner id back to the caller
                            // with result code 102 and closes this screen.
                            adapter.setOnItemClickListener(new SubordinAdapter.SubordinItemClickListener() {
                                @Override
                                public void onItemClick(String realName, String recommendCode, String owerId) {
                                    Intent intent = new Intent();
                                    intent.putExtra("realName", realName);
                                    intent.putExtra("recommendCode", recommendCode);
                                    intent.putExtra("owerid", owerId);
                                    setResult(102, intent);
                                    finish();
                                }
                            });
                        } else {
                            showToast(bean.getMessage());
                        }
                    }
                    @Override public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissProgress();
                        // Example: loadMore moves pageNum from 2 to 3 and page 3 fails. pageNum
                        // goes back to 2, so the next loadMore requests page 3 again. A failed
                        // page 1 is left as is.
                        if (page > 1 && pageNum == page) {
                            pageNum = page - 1;
                        }
                        showToast("\u60a8\u5f53\u524d\u7684\u7f51\u7edc\u72b6\u51b5\u4e0d\u4f73,\u8bf7\u68c0\u67e5\u7f51\u7edc\u6216\u8005\u91cd\u8bd5");
                        // This passes null, so whatever BaseActivity does in onRequestError must
                        // tolerate a null response.
                        onRequestError(null);
                        // This ends the list's loading state after a failure, as onComplete does
                        // after a success.
                        recyclerView.refreshComplete(pageSize);
                    }
                    @Override public void onComplete() { dismissProgress(); recyclerView.refreshComplete(pageSize); }
                });
    }


    /**
     * Example: with total 45 the pages hold 20, 20 and 5 rows. After three pages loadedCount is
     * 45, so the next call marks the list as having no more instead of requesting page 4.
     */
    private void loadMore() {
        if (loadedCount >= total) {
            recyclerView.setNoMore(true);
            return;
        }
        pageNum++;
        loadPage(realName, recommendCode);
    }

    /**
     * Trimming keeps surrounding spaces out of the two-character check and out of the query.
     */
    public String getKeyword() {
        return searchEdit.getText().toString().trim();
    }

    /**
     * Only the keyboard search action is handled and consumed. Any other editor action returns
     * false, so default handling continues. An empty keyword, or one shorter than two characters
     * after trimming, shows a fixed toast and sends no request.
     */
    public void setupSearch() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (getKeyword().equals("")) {
                        showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u670d\u52a1\u5546\u540d\u79f0\u6216\u7f16\u53f7");
                    } else {
                        if (getKeyword().length() >= 2) {
                            // A new search starts again from page 1 and re-enables load-more,
                            // which the previous search may have switched off when it ran out of
                            // rows.
                            pageNum = 1;
                            recyclerView.setNoMore(false);
                            // Chinese leading characters mean a name search, otherwise an id search
                            if (getKeyword().substring(0,2).matches("[\u4e00-\u9fa5]+")) {
                                realName = getKeyword();
                                recommendCode="";
                                loadPage(realName, "");
                            } else {
                                realName = "";
                                recommendCode = getKeyword();
                                loadPage(realName, recommendCode);
                            }
                        } else {
                            showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u670d\u52a1\u5546\u540d\u79f0\u6216\u7f16\u53f7");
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
        clearDisposables();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_searchpartner;
    }

    @Override
    protected void initAfterLayout() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        machineType = intent.getIntExtra("machineType", 0);
        TitlebarView titlebarView = (TitlebarView) findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(R.mipmap.iv_back);
        titlebarView.setBackgroundResource(com.luck.picture.lib.R.color.white);
        titlebarView.setTitle("\u6d41\u52a8\u670d\u52a1\u5546");
        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        clearButton = (ImageView) findViewById(R.id.clear_button);
        clearButton.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                searchEdit.setText("");
            }
        });
        setupSearch();
        recyclerView = (LRecyclerView) findViewById(R.id.recyclerView);
        adapter = new SubordinAdapter(TheflowlistActivity.this);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(this).setHeight(2131099744).setPadding(2131099745).setColorResource(2131034537)
                .build();
        recyclerView.addItemDecoration(divider);
        // Pull-to-refresh is off, so only a search replaces the list. Scrolling to the end
        // triggers loadMore.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(TheflowlistActivity.this));
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(this::loadMore);
        // The adapter is still empty at this point, so the empty view stays visible until the
        // first page arrives.
        emptyLayout.setVisibility(adapter.getItems().size() == 0 ? View.VISIBLE : View.GONE);

        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrolled(int i, int i2) {

            }

            @Override
            public void onScrollDown() {

            }

            @Override
            public void onScrollStateChanged(int i) {

            }

            @Override
            public void onScrollUp() {

            }
        });
        // The first load sends an empty name and code, so the list starts with whatever the server
        // returns when no filter is given.
        loadPage(realName, recommendCode);
    }
}
