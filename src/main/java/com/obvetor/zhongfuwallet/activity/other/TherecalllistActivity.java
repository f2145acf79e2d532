/*
 * Lists machines from the RECALL_LIST endpoint page by page, lets the user tick some of them, and
 * submits the ticked serial codes to fetch the data for the next screen. initAfterLayout requests
 * page 1, and load-more requests further pages while loadedCount is below total. A
 * pull-to-refresh, or a filter returned by MachineSelectionActivity, clears everything and starts
 * again from page 1. Each page's rows are copied into machines, which holds the check state and is
 * handed whole to the adapter. The submit button collects the ticked serial codes, posts them, and
 * on success opens RecallSelectionpartnerActivity with the returned data and the owner details
 * taken from the launching Intent.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvetor.zhongfuwallet.R;

import com.alibaba.fastjson.JSON;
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
import com.lzy.okrx2.adapter.ObservableResponse;
import com.obvetor.zhongfuwallet.adapter.MachineDistributionAdapter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.ActivityStack;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.MachineDistributionDto;
import com.obvetor.zhongfuwallet.dto.ToolsSnCodeDTO;
import com.obvetor.zhongfuwallet.dto.TransferDTO;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TherecalllistActivity extends BaseActivity {


    private LRecyclerView recyclerView = null;
    private MachineDistributionAdapter adapter = null;         // 划拨适配器
    private LRecyclerViewAdapter wrapperAdapter = null;      // 划拨拓展适配器
    private int total;
    /**
     * After each appended page this equals machines.size(). The load-more listener compares it
     * with total.
     */
    private int loadedCount = 0;
    /**
     * This is the page last requested. loadPage takes a parameter of the same name that shadows
     * this field inside that method.
     */
    private int pageNum = 1;
    LinearLayout emptyLayout;
    LinearLayout dataLayout;

    CheckBox checkAll;
    TextView selectedCount;
    Button submitButton;
    int machineType;
    /**
     * This is the owner id from the "owerid" extra. It is sent with every list query and passed on
     * to the next screen.
     */
    String copartnerId = "";
    /**
     * title prefixes the title bar text. name and code are read from the Intent only to be
     * forwarded by goToSelection.
     */
    String name, code,title="";
    /**
     * It is read from the Intent and forwarded unchanged to MachineSelectionActivity.
     */
    int type;

    /**
     * This list is the source of truth for rows and their check state. Every page is appended
     * here, and the adapter receives the whole list each time.
     */
    List<MachineDistributionDto> machines = new ArrayList<>();
    /**
     * These are the filter criteria sent with every page, empty until MachineSelectionActivity
     * returns result code 101.
     */
    String startSnCode = "", endSnCode = "", proceedsTemplateId = "", activityStartDate = "", activityEndDate = "";
    /**
     * It is rebuilt from machines on every submit click and posted by goToSelection.
     */
    List<String> selectedSnCodes = new ArrayList<>();

    /**
     * This hands the whole accumulated machines list to the adapter, so the adapter always mirrors
     * machines. It then sets loadedCount to machines.size(), the full accumulated size.
     */
    private void appendMachines() {
        adapter.replaceAll2(machines);
        loadedCount = machines.size();
    }

    /**
     * Counts ticked rows across all loaded pages, not just the visible ones. The result feeds the
     * selected-count label and the CheckedNumber extra.
     */
    private int countChecked() {
        int c = 0;
        for (int i = 0; i < machines.size(); i++) if (machines.get(i).isCheck()) c++;
        return c;
    }

    /**
     * Sends every current filter field with the given page and a fixed size of 20. On code 1 it
     * copies each row's serial code and proceeds template into a new MachineDistributionDto
     * appended to machines, then sets dataLayout and emptyLayout from total. On any other code it
     * shows the server's message. Both paths end the list's loading state.
     */
    private void loadPage(int pageNum) {
        JSONObject json = new JSONObject();
        json.put("machineType", machineType);
        json.put("startSnCode", startSnCode);
        json.put("endSnCode", endSnCode);
        json.put("copartnerId", copartnerId);
        json.put("proceedsTemplateId", proceedsTemplateId);
        json.put("activityStartDate", activityStartDate);
        json.put("activityEndDate", activityEndDate);
        json.put("pageNum", pageNum);
        // The size 20 matches the refreshComplete(20) calls below.
        json.put("pageSize", 20);

        OkGo.<String>post(ApiUrls.RECALL_LIST)
                .upJson(json.toJSONString())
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
                        Logger.debug("\u673a\u5177\u53ec\u56de\u5217\u8868\u8fd4\u56de"+r.body());
                        TransferDTO bean = new Gson().fromJson(r.body(), TransferDTO.class);
                        if (bean.getCode() == 1) {
                            total = bean.getData().getTotal();
                            // dataLayout and emptyLayout use the same total == 0 test in opposite
                            // directions, so exactly one of them is shown.
                            if (total == 0) {
                                dataLayout.setVisibility(View.GONE);
                            } else {
                                dataLayout.setVisibility(View.VISIBLE);
                            }
                            List<TransferDTO.DataDTO.RowsDTO> rows = bean.getData().getRows();
                            for (int i = 0; i < rows.size(); i++) {
                                MachineDistributionDto machineDistributionDto = new MachineDistributionDto();
                                machineDistributionDto.setSnCode(rows.get(i).getSnCode());
                                machineDistributionDto.setProceedsTemplate(rows.get(i).getProceedsTemplate());
                                machines.add(machineDistributionDto);
                            }
                            // appendMachines passes the entire list, earlier pages included, so
                            // loadedCount becomes the running total: 20 after page 1, then 40
                            // after page 2.
                            appendMachines();
                            recyclerView.refreshComplete(20);
                            emptyLayout.setVisibility(total == 0 ? View.VISIBLE : View.GONE);
                        } else {
                            recyclerView.refreshComplete(20);
                            showToast(bean.getMessage());
                        }
                    }
                    @Override public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissProgress();
                        // Here pageNum is the parameter and the field is written through
                        // TherecalllistActivity.this. Example: load-more moves the field to 3 and
                        // page 3 fails. The field goes back to 2, so the next load-more retries
                        // page 3.
                        if (pageNum > 1 && TherecalllistActivity.this.pageNum == pageNum) {
                            TherecalllistActivity.this.pageNum = pageNum - 1;
                        }
                        recyclerView.refreshComplete(20);
                        // Pull-to-refresh is turned on so the user can reload from page 1 after
                        // the failure.
                        recyclerView.setPullRefreshEnabled(true);
                        showToast("\u60a8\u5f53\u524d\u7684\u7f51\u7edc\u72b6\u51b5\u4e0d\u4f73,\u8bf7\u68c0\u67e5\u7f51\u7edc\u6216\u8005\u91cd\u8bd5");
                        onRequestError(null);
                    }
                    // onComplete only dismisses progress, because onNext already ended the list's
                    // loading state for both codes.
                    @Override public void onComplete() { dismissProgress(); }
                });
    }


    /**
     * Posts the serial code list itself as a JSON array. On code 1 it opens
     * RecallSelectionpartnerActivity with the returned data, the current checked count,
     * machineType and the owner's name, code and id. This screen stays open underneath. On any
     * other code it shows the server's message.
     */
    private void goToSelection(List<String> snCodes) {
        JSONObject json = new JSONObject();
        json.put("snCodes", snCodes);


        OkGo.<String>post(ApiUrls.RECALL_SELECTION)
                .upJson(JSON.toJSONString(snCodes))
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
                        Logger.debug("\u4e0b\u4e00\u6b65\u8fd4\u56de"+r.body());
                        ToolsSnCodeDTO bean = new Gson().fromJson(r.body(), ToolsSnCodeDTO.class);
                        if (bean.getCode() == 1) {
                            List<ToolsSnCodeDTO.DataDTO> dataDTOS = bean.getData();
                            Intent intent = new Intent(TherecalllistActivity.this, RecallSelectionpartnerActivity.class);
                            // The count is taken when the response arrives, so it reflects the
                            // ticks at that moment.
                            intent.putExtra("CheckedNumber", countChecked());
                            intent.putExtra("dataDTOS", (Serializable) dataDTOS);
                            intent.putExtra("machineType", machineType);
                            intent.putExtra("name", name);
                            intent.putExtra("code", code);
                            intent.putExtra("copartnerId", copartnerId);
                            startActivity(intent);
                        } else {
                            showToast(bean.getMessage());
                        }
                    }
                    @Override public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissProgress();
                        recyclerView.setPullRefreshEnabled(true);
                        showToast("\u60a8\u5f53\u524d\u7684\u7f51\u7edc\u72b6\u51b5\u4e0d\u4f73,\u8bf7\u68c0\u67e5\u7f51\u7edc\u6216\u8005\u91cd\u8bd5");
                        onRequestError(null);
                    }
                    @Override public void onComplete() { dismissProgress(); }
                });
    }


    /**
     * Both branches perform the same three steps with the opposite flag: mark every loaded row,
     * redraw the whole adapter, and recount the label. Rows on pages not yet loaded are not
     * affected.
     */
    private void onCheckAllChanged(CompoundButton b, boolean isChecked) {
        if (isChecked) {
            setAllChecked(true);
            adapter.notifyDataSetChanged();
            selectedCount.setText(countChecked() + "\u53f0");
        } else {
            setAllChecked(false);
            adapter.notifyDataSetChanged();
            selectedCount.setText(countChecked() + "\u53f0");
        }
    }

    private void setAllChecked(boolean check) {
        for (int i = 0; i < machines.size(); i++) machines.get(i).setCheck(check);
    }

    /**
     * Positions beyond the loaded rows are ignored. For example, with 20 rows position 20 returns
     * without change.
     */
    private void toggleChecked(int position) {
        if (position > machines.size() - 1) return;
        machines.get(position).setCheck(!machines.get(position).isCheck());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 101 carries a filter. Each field is replaced by its extra, and
        // getStringExtra yields null for a missing one. recyclerView.refresh() then goes through
        // the refresh listener, which reloads from page 1 with the new filter.
        if (resultCode == 101) {
            startSnCode = data.getStringExtra("startSnCode");
            endSnCode = data.getStringExtra("endSnCode");
            proceedsTemplateId = data.getStringExtra("proceedsTemplateId");
            activityStartDate = data.getStringExtra("activityStartDate");
            activityEndDate = data.getStringExtra("activityEndDate");
            recyclerView.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearDisposables();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_therecalllist;
    }

    /**
     * Requests the first page with the filter and owner id the fields hold at that moment.
     */
    @Override
    protected void initAfterLayout() {
        loadPage(pageNum);
    }

    @Override
    protected void initData() {
        ActivityStack.push(this);
        title = getIntent().getStringExtra("title");
        copartnerId = getIntent().getStringExtra("owerid");
        name = getIntent().getStringExtra("name");
        code = getIntent().getStringExtra("code");
        type = getIntent().getIntExtra("type", 0);
        machineType = getIntent().getIntExtra("machineType", 0);




        TitlebarView titlebarView = (TitlebarView) findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(R.mipmap.iv_back);
        titlebarView.setRightText("\u7b5b\u9009");
        titlebarView.setBackgroundResource(com.luck.picture.lib.R.color.white);
        titlebarView.setTitle(title+"\u673a\u5177\u53ec\u56de");
        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                Intent intent = new Intent(TherecalllistActivity.this, MachineSelectionActivity.class);
                intent.putExtra("logo", "2");
                intent.putExtra("type", type);
                intent.putExtra("machineType", machineType);
                // Opens the filter screen with request code 101, and onActivityResult reacts to
                // result code 101.
                startActivityForResult(intent, 101);
            }
        });
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        dataLayout = (LinearLayout) findViewById(R.id.data_layout);
        checkAll = (CheckBox) findViewById(R.id.check_all);
        selectedCount = (TextView) findViewById(R.id.selected_count);

        submitButton = (Button) findViewById(R.id.submit_button);
        recyclerView = (LRecyclerView) findViewById(R.id.recyclerView);
        adapter = new MachineDistributionAdapter(TherecalllistActivity.this);

        adapter.setRecyclerViewOnItemClickListener(new MachineDistributionAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                toggleChecked(position);
                // Rows are redrawn from the tapped position to the end of the list, and the label
                // is recounted over all loaded rows.
                adapter.notifyItemRangeChanged(position, machines.size() - position);
                selectedCount.setText(countChecked() + "\u53f0");
            }
        });

        wrapperAdapter = new LRecyclerViewAdapter(adapter);

        recyclerView.setAdapter(wrapperAdapter);

        DividerDecoration divider = new DividerDecoration.Builder(this).setHeight(2131099744).setPadding(2131099745).setColorResource(2131034537)
                .build();
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(new LinearLayoutManager(TherecalllistActivity.this));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(2131165402);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing machines and the adapter and resetting loadedCount and pageNum before
                // the request keeps page 1 from being appended to the old rows.
                recyclerView.setNoMore(false);
                machines.clear();
                adapter.clear();
                wrapperAdapter.notifyDataSetChanged();
                loadedCount = 0;
                pageNum = 1;
                loadPage(pageNum);
                // If the box was ticked, unchecking it fires onCheckAllChanged. Since machines is
                // already empty, no rows change and the label reads 0.
                checkAll.setChecked(false);
                selectedCount.setText(countChecked() + "\u53f0");
            }
        });
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with total 45, after pages 1 and 2 loadedCount is 40, so page 3 is
                // requested. After that loadedCount is 45, and the next call marks the list as
                // having no more.
                if (loadedCount < total) {
                    pageNum++;
                    loadPage(pageNum);
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });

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


        recyclerView.setHeaderViewColor(com.melneria.agentlibrary.R.color.colorAccent, 2131034270, 2131034186);
        recyclerView.setFooterViewColor(com.melneria.agentlibrary.R.color.colorAccent, 2131034270, android.R.color.white);
        recyclerView.setFooterViewHint("\u62fc\u547d\u52a0\u8f7d\u4e2d", "\u6211\u662f\u6709\u5e95\u7ebf\u7684", "\u7f51\u7edc\u4e0d\u7ed9\u529b\u554a\uff0c\u70b9\u51fb\u518d\u8bd5\u4e00\u6b21\u5427");

        checkAll.setOnCheckedChangeListener((b, chk) -> {
            onCheckAllChanged(b, chk);
        });

        submitButton.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The list is rebuilt on each click, so codes unticked since the last submit are
                // dropped.
                selectedSnCodes.clear();
                for (int i = 0; i < machines.size(); i++) {
                    if (machines.get(i).isCheck()) {
                        selectedSnCodes.add(machines.get(i).getSnCode());
                    }
                }
                // When no row is ticked, a fixed toast is shown and nothing is sent.
                if (selectedSnCodes.size() == 0) {
                    showToast("\u8bf7\u9009\u62e9\u9700\u8981\u5212\u62e8\u7684\u673a\u5177\uff01");
                } else {
                    goToSelection(selectedSnCodes);
                }
            }
        });
    }
}
