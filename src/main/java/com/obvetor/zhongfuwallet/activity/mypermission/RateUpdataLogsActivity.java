/*
 * Lists the rate change records page by page through RateUpdataLogsPresenter, with the same paging
 * scheme as the rate rules screen plus a partner-name filter. copartnerName is sent with every
 * loadUpdateLogs call, so page 2 and later keep the search that produced page 1. Each page arrives
 * in onLogsLoaded, which appends its rows to RateUpdateAdapter. onLoadFail ends the loading and
 * list states.
 */
package com.obvetor.zhongfuwallet.activity.mypermission;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.mypermission.model.GRateUpdataLogsModel;
import com.obvetor.zhongfuwallet.activity.mypermission.model.RateUpdataModel;
import com.obvetor.zhongfuwallet.activity.mypermission.presenter.RateUpdataLogsPresenter;
import com.obvetor.zhongfuwallet.adapter.RateUpdateAdapter;
import com.obvetor.zhongfuwallet.common.base.MyActivity;
import com.obvetor.zhongfuwallet.view.TitlebarView;

/**
 * Rate update logs (费率修改记录): paged records of rate and fee changes made to junior partners,
 * searchable by partner name.
 */
public class RateUpdataLogsActivity extends MyActivity<RateUpdataLogsPresenter> {
    private LRecyclerView recycler;
    private LinearLayout noDataLin;
    private EditText search;
    private RateUpdateAdapter adapter;
    private LRecyclerViewAdapter lRecyclerAdapter;

    private final int pageSize = 20;
    private int pageIndex = 1;
    private int total;
    /**
     * An empty string, not null, means no name filter; the value changes only when a search is
     * submitted from the keyboard.
     */
    private String copartnerName = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_rate_update_logs;
    }

    @Override
    public RateUpdataLogsPresenter createPresenter() {
        return new RateUpdataLogsPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        TitlebarView titlebarView = findViewById(R.id.title);
        recycler = findViewById(R.id.recycler);
        noDataLin = findViewById(R.id.no_data_lin);
        search = findViewById(R.id.search);
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(2131558414);
        titlebarView.setTitle("修改记录");
        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        // Only the keyboard's search action applies the filter, so typing alone sends no request.
        // Other actions return false, so their default handling goes on.
        search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                copartnerName = search.getText().toString().trim();
                // reload goes back to page 1 and clears the list, so results for the old name
                // don't mix with the new ones.
                reload();
                return true;
            }
            return false;
        });

        adapter = new RateUpdateAdapter(this);
        lRecyclerAdapter = new LRecyclerViewAdapter(adapter);
        recycler.setAdapter(lRecyclerAdapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setOnRefreshListener(this::reload);
        recycler.setOnLoadMoreListener(() -> {
            // Example: with total 30 and 20 records loaded, page 2 is requested under the same
            // copartnerName. Once all 30 are loaded, the footer is only set to no-more.
            if (adapter.getItems().size() < total) {
                pageIndex++;
                getPresenter().loadUpdateLogs(copartnerName, pageIndex, pageSize);
            } else {
                recycler.setNoMore(true);
            }
        });
        // Only the first load shows the loading dialog; refresh, search and load-more don't show
        // it.
        showLoading();
        getPresenter().loadUpdateLogs(copartnerName, pageIndex, pageSize);
    }

    private void reload() {
        pageIndex = 1;
        // Load-more is turned back on, and the list is cleared, before page 1 is requested again,
        // so a new search starts from an empty list.
        recycler.setNoMore(false);
        adapter.clear();
        getPresenter().loadUpdateLogs(copartnerName, pageIndex, pageSize);
    }

    public void onLogsLoaded(GRateUpdataLogsModel.DataDTO data) {
        total = data.getTotal() == null ? 0 : data.getTotal();
        if (data.getRows() != null) {
            // Rows go through a JSON round trip to become RateUpdataModel, matched by field name.
            adapter.addAll(JSON.parseArray(JSON.toJSONString(data.getRows()), RateUpdataModel.class));
            lRecyclerAdapter.notifyDataSetChanged();
        }
        noDataLin.setVisibility(adapter.getItems().isEmpty() ? View.VISIBLE : View.GONE);
        // No-more is set as soon as the loaded count reaches total; this includes an empty result
        // with total 0.
        if (adapter.getItems().size() >= total) recycler.setNoMore(true);
    }

    /**
     * Called when any log request completes, to end the loading and refresh states.
     */
    public void onLoadFail() {
        dismissLoading();
        recycler.refreshComplete(pageSize);
    }
}
