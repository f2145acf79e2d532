/*
 * Shows three cashback totals and a paged list of standard cashback stages, with the requests made
 * through StandardCashBackPresenter. buildQuery builds every request from the current filter
 * fields and pageNum. A refresh asks for both the totals and page 1, while load-more asks only for
 * the next list page. showTotal and showList take the replies, and onRequestFailed ends the list's
 * loading state. ScreenStandardCashBackActivity edits the filters, and its result replaces them
 * and refreshes the list.
 */
package com.obvetor.zhongfuwallet.activity.earnings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.earnings.model.GStandardCashBackModel;
import com.obvetor.zhongfuwallet.activity.earnings.model.GStandardCashBackTotalModel;
import com.obvetor.zhongfuwallet.activity.earnings.postmodel.PostStandardCashBack;
import com.obvetor.zhongfuwallet.activity.earnings.presenter.StandardCashBackPresenter;
import com.obvetor.zhongfuwallet.adapter.StandardCashBackAdapter;
import com.obvetor.zhongfuwallet.common.base.MyActivity;
import com.obvetor.zhongfuwallet.util.MoneyUtils;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import java.util.ArrayList;

/**
 * 达标返现: totals and a paged list of reach-standard cashback stages, filtered through
 * ScreenStandardCashBackActivity (result code 102).
 */
public class StandardCashBackActivity extends MyActivity<StandardCashBackPresenter> {

    /**
     * Page size for every list request and for refreshComplete.
     */
    private static final int PAGE_SIZE = 20;

    private LRecyclerView listView;
    private LinearLayout emptyView;
    private StandardCashBackAdapter adapter;
    private LRecyclerViewAdapter listAdapter;
    private TextView totalAmountView;
    private TextView creditAmountView;
    private TextView toBeCreditAmountView;
    private TextView totalCountView;

    private int pageNum = 1;
    /**
     * Rows added so far; load-more asks for another page only while this is below totalRecords.
     */
    private int loadedCount = 0;
    private int totalRecords = 0;
    /** -1 all, 0 pending, 1 credited. */
    private int creditStatus = -1;
    /** 0 all, 1 unclaimed, 2 claimed, 3 activity ended. */
    private int stageStatus = 0;
    private String snCode;
    private String proceedsTemplateId;
    /**
     * Sent as machineType on every request. initData seeds it with "0", and it never becomes null
     * because a missing result extra is replaced by an empty list.
     */
    private ArrayList<String> machineTypes = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_standard_cash_back;
    }

    @Override
    public StandardCashBackPresenter createPresenter() {
        return new StandardCashBackPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        machineTypes.add("0");
        TitlebarView titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(2131558414);
        titlebarView.setBackgroundResource(com.luck.picture.lib.R.color.white);
        titlebarView.setTitle("达标返现");
        titlebarView.setRightText("筛选");
        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                Intent intent = new Intent(activity, ScreenStandardCashBackActivity.class);
                intent.putExtra("creditStatus", creditStatus);
                intent.putExtra("proceedsTemplateId", proceedsTemplateId);
                intent.putExtra("snCode", snCode);
                intent.putExtra("stageStatus", stageStatus);
                intent.putStringArrayListExtra("jtools", machineTypes);
                // Request 101 comes back in onActivityResult, which applies the filters only for
                // result code 102.
                startActivityForResult(intent, 101);
            }
        });
        totalAmountView = findViewById(R.id.total_amount);
        creditAmountView = findViewById(R.id.credit_amount);
        toBeCreditAmountView = findViewById(R.id.tobe_credit_amount);
        totalCountView = findViewById(R.id.total_count);
        emptyView = findViewById(R.id.empty_view);
        listView = findViewById(R.id.list_recyclerview);
        adapter = new StandardCashBackAdapter(this);
        listAdapter = new LRecyclerViewAdapter(adapter);
        listView.setAdapter(listAdapter);
        listView.setLayoutManager(new LinearLayoutManager(this));
        // Clears the rows and counters, then asks for the totals and page 1 with the same filters.
        listView.setOnRefreshListener(() -> {
            listView.setNoMore(false);
            adapter.clear();
            listAdapter.notifyDataSetChanged();
            loadedCount = 0;
            pageNum = 1;
            getPresenter().loadCashBackTotal(buildQuery());
            getPresenter().loadCashBackList(buildQuery());
        });
        listView.setLoadMoreEnabled(true);
        listView.setOnLoadMoreListener(() -> {
            if (loadedCount < totalRecords) {
                // pageNum is raised before buildQuery reads it. With a total of 45 and 20 rows a
                // page, pages 2 and 3 are asked for; then loadedCount reaches 45 and the list is
                // marked as having no more.
                pageNum++;
                getPresenter().loadCashBackList(buildQuery());
            } else {
                listView.setNoMore(true);
            }
        });
        listView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        listView.refresh();
    }

    /**
     * The "all" values (-1 credit status, 0 stage status) and empty texts are left out of the query.
     */
    private PostStandardCashBack buildQuery() {
        PostStandardCashBack query = new PostStandardCashBack();
        if (creditStatus != -1) query.setCreditStatus(creditStatus);
        if (stageStatus != 0) query.setStageStatus(stageStatus);
        if (snCode != null && !snCode.isEmpty()) query.setSnCode(snCode);
        if (proceedsTemplateId != null && !proceedsTemplateId.isEmpty()) query.setProceedsTemplateId(proceedsTemplateId);
        // Machine types are always sent, even when the list is empty.
        query.setMachineType(machineTypes);
        query.setPageNum(pageNum);
        query.setPageSize(PAGE_SIZE);
        return query;
    }

    public void showTotal(GStandardCashBackTotalModel.DataBean data) {
        // Each of the three amounts is formatted by MoneyUtils.format; data must not be null.
        totalAmountView.setText(MoneyUtils.format(data.getTotalStageRealProfit()));
        creditAmountView.setText(MoneyUtils.format(data.getCreditStageRealProfit()));
        toBeCreditAmountView.setText(MoneyUtils.format(data.getToBeCreditStageRealProfit()));
    }

    public void showList(GStandardCashBackModel.DataBean data) {
        // A missing total counts as 0. The total is kept even when rows is null, so the count and
        // the empty view still update.
        totalRecords = data.getTotal() == null ? 0 : data.getTotal();
        if (data.getRows() != null) {
            adapter.addAll(data.getRows());
            loadedCount += data.getRows().size();
        }
        // Shows the server total, not the number of rows loaded so far.
        totalCountView.setText(String.valueOf(totalRecords));
        emptyView.setVisibility(totalRecords == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Called when either request ends, whatever its outcome: stops the refresh spinner.
     */
    public void onRequestFailed() {
        // Passing PAGE_SIZE ends the refresh or load-more state of the list view.
        listView.refreshComplete(PAGE_SIZE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This screen expects result code 102 from the filter screen, not RESULT_OK.
        if (requestCode == 101 && resultCode == 102 && data != null) {
            // Missing extras fall back to -1 and 0, the no-filter values that buildQuery leaves
            // out.
            creditStatus = data.getIntExtra("creditStatus", -1);
            stageStatus = data.getIntExtra("stageStatus", 0);
            snCode = data.getStringExtra("snCode");
            proceedsTemplateId = data.getStringExtra("proceedsTemplateId");
            ArrayList<String> tools = data.getStringArrayListExtra("jtools");
            machineTypes = tools == null ? new ArrayList<>() : tools;
            // Reloads the totals and page 1 through the refresh listener.
            listView.refresh();
        }
    }
}
