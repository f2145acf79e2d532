/*
 * Loads the partner's rate rules page by page through RatePermissionPresenter and shows them in an
 * LRecyclerView wrapped around RulesAdapter. The paging state is pageIndex, pageSize and total.
 * initData asks for page 1, load-more asks for the next page while fewer than total rules are
 * loaded, and reload clears the list and starts again at page 1. The presenter side delivers each
 * page to onRulesLoaded and ends the request with onLoadFail. onModifySuccess reloads from the
 * first page so that edited rules show their new values.
 */
package com.obvetor.zhongfuwallet.activity.mypermission;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.mypermission.model.GRules;
import com.obvetor.zhongfuwallet.activity.mypermission.model.RulesModel;
import com.obvetor.zhongfuwallet.activity.mypermission.presenter.RatePermissionPresenter;
import com.obvetor.zhongfuwallet.adapter.RulesAdapter;
import com.obvetor.zhongfuwallet.common.base.MyActivity;
import com.obvetor.zhongfuwallet.common.mvp.ActivityNavigator;
import com.obvetor.zhongfuwallet.dialog.AddValueFeeDialog;
import com.obvetor.zhongfuwallet.dialog.ProceedsTemplateDialog;
import com.obvetor.zhongfuwallet.util.ToastUtils2;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import java.util.List;

/**
 * Rate permission (费率增值): the rate rules the partner may apply to juniors. Each rule card opens
 * the value-add dialog (saved through RATE_RULES_UPDATE), its proceeds templates, or the junior
 * partners bound to it; the title's right text opens the rate update logs.
 */
public class RatePermissionActivity extends MyActivity<RatePermissionPresenter> {
    private TitlebarView titlebarView;
    private LRecyclerView recycler;
    private LinearLayout noDataLin;
    private RulesAdapter adapter;
    /**
     * Wrapper that the LRecyclerView is given; after rows are added, the change is notified on
     * this wrapper.
     */
    private LRecyclerViewAdapter lRecyclerAdapter;
    /**
     * Kept so that a dialog which is still open is dismissed before a new one opens for another
     * rule.
     */
    private AddValueFeeDialog addValueFeeDialog;

    private final int pageSize = 20;
    private int pageIndex = 1;
    /**
     * Overall rule count taken from the latest page; it is 0 when the reply leaves it out.
     */
    private int total;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rate_permission;
    }

    @Override
    public RatePermissionPresenter createPresenter() {
        return new RatePermissionPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebarView = findViewById(R.id.title);
        recycler = findViewById(R.id.recycler);
        noDataLin = findViewById(R.id.no_data_lin);
        String name = getIntent().getStringExtra("name");
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(2131558414);
        titlebarView.setTitle(name == null || name.isEmpty() ? "费率增值" : name);
        titlebarView.setRightTextSize(16);
        titlebarView.setRightText("修改记录");
        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                ActivityNavigator.with(context).to(RateUpdataLogsActivity.class).start();
            }
        });

        adapter = new RulesAdapter(this);
        adapter.setRecyclerViewOnItemClickListener(this::onItemClick);
        lRecyclerAdapter = new LRecyclerViewAdapter(adapter);
        recycler.setAdapter(lRecyclerAdapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setOnRefreshListener(this::reload);
        // Example: with total 45 and two pages (40 rules) loaded, pageIndex becomes 3 and page 3
        // is requested. Once 45 rules are loaded, the footer is only set to no-more.
        recycler.setOnLoadMoreListener(() -> {
            if (adapter.getItems().size() < total) {
                pageIndex++;
                getPresenter().loadRules(pageIndex, pageSize);
            } else {
                recycler.setNoMore(true);
            }
        });
        // Only the first load shows the loading dialog; refresh and load-more rely on the list's
        // own indicators.
        showLoading();
        getPresenter().loadRules(pageIndex, pageSize);
    }

    private void reload() {
        // setNoMore(false) turns load-more back on after an earlier page reached the end. Clearing
        // the adapter first stops onRulesLoaded from appending page 1 after the old rows.
        pageIndex = 1;
        recycler.setNoMore(false);
        adapter.clear();
        getPresenter().loadRules(pageIndex, pageSize);
    }

    private void onItemClick(View view, int position) {
        // position indexes the inner adapter's items, and the id of the clicked view tells which
        // part of the card was tapped.
        RulesModel rule = adapter.getItems().get(position);
        if (view.getId() == R.id.appeal) {
            if (addValueFeeDialog != null) addValueFeeDialog.dismiss();
            addValueFeeDialog = new AddValueFeeDialog(context, rule, R.style.DialogStyle1);
            // The dialog hands back the rate and fee entered for this rule; they are posted
            // through saveRules as {ruleId, rate, fee} JSON.
            addValueFeeDialog.setOnBtnOnClickListener((v, rate, fee) -> {
                JSONObject json = new JSONObject();
                json.put("ruleId", rule.getRuleId());
                json.put("rate", rate);
                json.put("fee", fee);
                showLoading();
                getPresenter().saveRules(json.toJSONString());
            });
            addValueFeeDialog.show();
        } else if (view.getId() == R.id.mMtvDetails) {
            new ProceedsTemplateDialog(context, rule.getProceedsTemplates(), R.style.DialogStyle1).show();
        } else if (view.getId() == R.id.mMtvAgreement) {
            ActivityNavigator.with(context).putExtra("id", rule.getRuleId()).to(JuniorPartnerActivity.class).start();
        }
    }

    /**
     * One page of rules; rows are read into the adapter's own rule model.
     */
    public void onRulesLoaded(GRules.DataDTO data) {
        total = data.getTotal() == null ? 0 : data.getTotal();
        if (data.getRows() != null) {
            // Each page's rows go through a JSON round trip to become RulesModel, so fields are
            // matched by name between the reply rows and the adapter model.
            List<RulesModel> rules = JSON.parseArray(JSON.toJSONString(data.getRows()), RulesModel.class);
            adapter.addAll(rules);
            lRecyclerAdapter.notifyDataSetChanged();
        }
        // The empty state depends on the whole accumulated list, not on this page, so an empty
        // later page does not bring it back.
        noDataLin.setVisibility(adapter.getItems().isEmpty() ? View.VISIBLE : View.GONE);
        // Example: with total 45, the page that brings the count to 45 marks the footer as at the
        // end right away. A reply with total 0 and no rows does the same.
        if (adapter.getItems().size() >= total) recycler.setNoMore(true);
    }

    public void onModifySuccess() {
        dismissLoading();
        ToastUtils2.showShort(context, "修改成功");
        // Reloads from page 1 so the edited rule is shown with its saved values.
        reload();
    }

    /**
     * Called when any request of this screen completes, to end the loading and refresh states.
     */
    public void onLoadFail() {
        dismissLoading();
        // Ends the pull-to-refresh or load-more state, passing pageSize as the number of items
        // expected per page.
        recycler.refreshComplete(pageSize);
    }
}
