/*
 * Lists machines that can be transferred, 20 per page from the server, and lets the user tick rows
 * before posting the chosen SN codes and opening the partner screen. Every list request carries
 * the machine type and the current filter values. New filter values come back from
 * MachineSelectionActivity with result code 101 and trigger a refresh. dataList holds every loaded
 * row and its check flag, and the adapter is refilled from it after each page. Load-more compares
 * loadedCount with the server's total, and pageIndex tracks the last page asked for.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvetor.zhongfuwallet.R;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;


import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MachineDistributionActivity extends BaseActivity {

    TextView countText;
    CheckBox selectAllBox;
    LinearLayout bottomBar;
    Button confirmButton;
    /**
     * Read from the "title" extra in initData and shown in the title bar followed by the fixed
     * suffix.
     */
    String title = "";

    //搜索筛选专用
    String startSnCode = "";
    /**
     * These filter values start empty and are sent with every list request; onActivityResult
     * replaces all five at once.
     */
    String endSnCode = "";
    String proceedsTemplateId = "";
    String activityStartDate = "";
    String activityEndDate = "";

    private LRecyclerView recyclerView = null;
    private MachineDistributionAdapter adapter = null;
    private LRecyclerViewAdapter lRecyclerAdapter = null;
    /**
     * Size of dataList after the last setData; load-more keeps asking for pages while it is below
     * total.
     */
    private int loadedCount = 0;
    /**
     * One-based page number last requested: refresh resets it to 1, load-more adds 1, and a failed
     * load-more steps it back.
     */
    private int pageIndex = 1;
    /**
     * Collects rows from every loaded page in order; the check flags read by selectCount, the
     * select-all box and the confirm button live here.
     */
    List<MachineDistributionDto> dataList = new ArrayList<>();
    /**
     * Row count reported by the last successful list response, not the number of rows loaded so
     * far.
     */
    private int total;

    private LinearLayout noDataLayout;

    /**
     * Copied from the "type" extra; initData maps it to machineType as 0→1, 1→4 and 2→2, and any
     * other value leaves machineType at 0.
     */
    int type;
    int machineType;

    //选中的机具列表
    List<String> snCodes = new ArrayList<>();

    /**
     * Set while an item click updates the select-all box in code, so its change listener returns
     * early and does not overwrite the single row the user just toggled.
     */
    private boolean syncingSelectAll = false;

    /**
     * Hands the whole accumulated list to the adapter rather than just the new page; for example,
     * after two full pages loadedCount becomes 40.
     */
    private void setData() {
        adapter.replaceAll2(dataList);
        loadedCount = dataList.size();
    }

    /**
     * Walks every loaded row on each call, so the count covers all pages, not just the visible
     * ones.
     */
    private int selectCount() {
        int selectCount = 0;
        for (int n = 0; n < dataList.size(); n++) {
            if (dataList.get(n).isCheck()) {
                selectCount++;
            }
        }
        return selectCount;
    }

    /**
     * Posts the filter and paging fields as JSON with the stored cookie header, and appends the
     * returned rows to dataList rather than replacing it.
     */
    private void loadData(int page) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("machineType", machineType);
        jsonObject.put("startSnCode", startSnCode);
        jsonObject.put("endSnCode", endSnCode);
        jsonObject.put("proceedsTemplateId", proceedsTemplateId);
        jsonObject.put("activityStartDate", activityStartDate);
        jsonObject.put("activityEndDate", activityEndDate);
        jsonObject.put("pageNum", page);
        jsonObject.put("pageSize", 20);

        PostRequest httpPostRequest = OkGo.post(ApiUrls.MACHINE_TRANSFER_LIST)
                .upJson(jsonObject.toJSONString())
                .headers("cookie", SpUtils.getString("cookie"));

        ((Observable) httpPostRequest
                .converter(new StringConvert())
                .adapt(new ObservableResponse()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The progress indicator shown here is hidden in onError or onComplete.
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription lets clearDisposables in onDestroy cancel a
                        // request still in flight.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        // The response goes through onRequestSuccess before parsing. Parsing still
                        // runs afterwards, whatever that call does.
                        onRequestSuccess(stringResponse);
                        Gson gson = new Gson();
                        TransferDTO classDto = gson.fromJson(stringResponse.body(), TransferDTO.class);
                        // Only code 1 counts as success; any other code shows the server's message
                        // and leaves the list unchanged.
                        if (classDto.getCode() == 1) {
                            total = classDto.getData().getTotal();
                            // The bottom bar holding select-all and the confirm button is hidden
                            // when the filter matches no machines.
                            if (total == 0) {
                                bottomBar.setVisibility(View.GONE);
                            } else {
                                bottomBar.setVisibility(View.VISIBLE);
                            }
                            List<TransferDTO.DataDTO.RowsDTO> rows = classDto.getData().getRows();
                            // Appends rows; only onRefresh clears dataList first, so load-more
                            // pages pile up after earlier ones.
                            for (int i = 0; i < rows.size(); i++) {
                                TransferDTO.DataDTO.RowsDTO rowsDTO = rows.get(i);
                                MachineDistributionDto machineDistributionDto = new MachineDistributionDto();
                                machineDistributionDto.setSnCode(rowsDTO.getSnCode());
                                machineDistributionDto.setProceedsTemplate(rowsDTO.getProceedsTemplate());
                                // Stores the row's index within this page's rows, which restarts
                                // at 0 on each new page.
                                machineDistributionDto.setPosition(i);
                                dataList.add(machineDistributionDto);
                            }
                            setData();
                            // Ends the header or footer loading state; 20 matches the page size
                            // sent in the request.
                            recyclerView.refreshComplete(20);
                            noDataLayout.setVisibility(total == 0 ? View.VISIBLE : View.GONE);
                        } else {
                            showToast(classDto.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Network failure hides the progress, re-enables pull-to-refresh and shows
                        // a generic message. A failed load-more steps pageIndex back to the page
                        // before, so the next load-more asks for the failed page again.
                        dismissProgress();
                        // Example: pageIndex is 3 and page 3 fails, so pageIndex goes back to 2.
                        // If a refresh has already reset pageIndex to 1, the two values differ and
                        // the reset is kept.
                        if (page > 1 && pageIndex == page) {
                            pageIndex = page - 1;
                        }
                        recyclerView.refreshComplete(20);
                        recyclerView.setPullRefreshEnabled(true);
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestError(null);
                    }

                    @Override
                    public void onComplete() {
                        // Also ends the loading state here, so a completed stream stops the
                        // spinner even after a non-success code.
                        recyclerView.refreshComplete(20);
                        dismissProgress();
                    }
                });

    }

    //下一步
    private void loadData2(List<String> snCodes) {
        // Sends the checked SN codes. The request body is the code list serialised as a JSON
        // array; on code 1 it opens the partner screen with the returned data.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("snCodes", snCodes);

        PostRequest httpPostRequest = OkGo.post(ApiUrls.MACHINE_TRANSFER_SN_CODES)
                .upJson(JSON.toJSONString(snCodes))
                .headers("cookie", SpUtils.getString("cookie"));

        ((Observable) httpPostRequest
                .converter(new StringConvert())
                .adapt(new ObservableResponse()))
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
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        onRequestSuccess(stringResponse);
                        Logger.debug("下一步返回" + stringResponse.body());
                        Gson gson = new Gson();
                        ToolsSnCodeDTO classDto = gson.fromJson(stringResponse.body(), ToolsSnCodeDTO.class);
                        if (classDto.getCode() == 1) {
                            List<ToolsSnCodeDTO.DataDTO> dataDTOS = classDto.getData();
                            Intent intent = new Intent(MachineDistributionActivity.this, MachineSelectionpartnerActivity.class);
                            // The count comes from selectCount when the response arrives, across
                            // all loaded rows.
                            intent.putExtra("CheckedNumber", selectCount());
                            // The cast lets the list be passed through the putExtra overload that
                            // takes a Serializable.
                            intent.putExtra("dataDTOS", (Serializable) dataDTOS);
                            intent.putExtra("machineType", machineType);
                            startActivity(intent);
                        } else {
                            showToast(classDto.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissProgress();
                        // Unlike the list error path, this does not touch pageIndex; it only
                        // restores pull-to-refresh and reports the failure.
                        recyclerView.setPullRefreshEnabled(true);
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestError(null);
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 101 from the filter screen is handled here; the request code is not
        // checked. The new filter values replace the old ones, then recyclerView.refresh() starts a
        // fresh load.
        if (resultCode == 101) {
            //筛选
            startSnCode = data.getStringExtra("startSnCode");
            endSnCode = data.getStringExtra("endSnCode");
            proceedsTemplateId = data.getStringExtra("proceedsTemplateId");
            activityStartDate = data.getStringExtra("activityStartDate");
            activityEndDate = data.getStringExtra("activityEndDate");
            recyclerView.refresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131427421;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any list or next-step request still running so its callbacks do not touch views
        // after the activity is gone.
        clearDisposables();
    }

    @Override
    protected void initAfterLayout() {
        // Starts the first load with page 1 once the views from initData exist.
        loadData(pageIndex);
    }

    @Override
    protected void initData() {
        // Registers this screen in the shared ActivityStack.
        ActivityStack.push(this);
        title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            machineType = 1;
        }
        if (type == 1) {
            machineType = 4;
        }
        if (type == 2) {
            machineType = 2;
        }
        TitlebarView titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(2131558414);
        titlebarView.setRightText("筛选");
        titlebarView.setBackgroundResource(com.luck.picture.lib.R.color.white);
        titlebarView.setTitle(title + "机具划拨");
        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                Intent intent = new Intent(MachineDistributionActivity.this, MachineSelectionActivity.class);
                intent.putExtra("logo", "1");
                intent.putExtra("type", type);
                intent.putExtra("machineType", machineType);
                // Request code 101 opens the filter screen; onActivityResult looks only at result
                // code 101, which that screen sends on confirm.
                startActivityForResult(intent, 101);
            }
        });
        noDataLayout = findViewById(R.id.view_no_data);
        bottomBar = findViewById(R.id.linearlayout_bottom_bar);
        selectAllBox = findViewById(R.id.select_cb_all);
        countText = findViewById(R.id.textview_number_count);//选中数量
        confirmButton = findViewById(R.id.apply_btn);
        recyclerView = findViewById(R.id.recycler_view);
        adapter = new MachineDistributionAdapter(this);
        adapter.setRecyclerViewOnItemClickListener(new MachineDistributionAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                toggleCheck(position);
                // Refreshes from the clicked row to the end of the list.
                adapter.notifyItemRangeChanged(position, dataList.size() - position);
                // Recounts all rows after the toggle. The select-all box is ticked only when every
                // loaded row is checked, so an empty list also counts as all selected.
                countText.setText(selectCount() + "台");
                syncingSelectAll = true;
                if (selectCount() == dataList.size()) {
                    selectAllBox.setChecked(true);
                } else {
                    selectAllBox.setChecked(false);
                }
                syncingSelectAll = false;
            }
        });
        //全选
        selectAllBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Ignores changes made in code by the item-click handler and reacts only to the user
            // tapping the box.
            if (syncingSelectAll) return;
            if (isChecked) {
                // Ticks or clears every loaded row, then redraws all items and the count label.
                setAllChecked(true);
                adapter.notifyDataSetChanged();
                countText.setText(selectCount() + "台");
            } else {
                setAllChecked(false);
                adapter.notifyDataSetChanged();
                countText.setText(selectCount() + "台");
            }
        });
        lRecyclerAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(lRecyclerAdapter);
        com.github.jdsjlzx.ItemDecoration.DividerDecoration itemDecoration = new com.github.jdsjlzx.ItemDecoration.DividerDecoration.Builder(this)
                .setHeight(2131099744)
                .setPadding(2131099745)
                .setColorResource(2131034537)
                .build();
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(2131165402);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setOnRefreshListener(new com.github.jdsjlzx.interfaces.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Clears the no-more state and all paging state, then reloads from page 1.
                // Load-more can work again after a refresh that reached the end.
                recyclerView.setNoMore(false);
                dataList.clear();
                adapter.clear();
                lRecyclerAdapter.notifyDataSetChanged();
                loadedCount = 0;
                pageIndex = 1;
                loadData(pageIndex);
                // The list is already empty here, so the select-all listener clears flags on zero
                // rows and the label shows 0.
                selectAllBox.setChecked(false);
                countText.setText(selectCount() + "台");
            }

        });

        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new com.github.jdsjlzx.interfaces.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // 加载更多
                if (loadedCount < total) {
                    pageIndex++;
                    loadData(pageIndex);
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });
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

        //改变加载显示的颜色
        recyclerView.setHeaderViewColor(com.melneria.agentlibrary.R.color.colorAccent, 2131034270, 2131034564);
        //设置加载中和到底显示的颜色
        recyclerView.setFooterViewColor(com.melneria.agentlibrary.R.color.colorAccent, 2131034270, android.R.color.white);

        //设置加载中和到底的文字
        recyclerView.setFooterViewHint("拼命加载中",
                "我是有底线的",
                "网络不给力啊，点击再试一次吧");
        // The single-click listener collects the SN codes of checked rows across all loaded pages,
        // in list order, and sends them to loadData2.
        confirmButton.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Cleared on each click so a second press does not repeat codes from the first.
                snCodes.clear();
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).isCheck()) {
                        snCodes.add(dataList.get(i).getSnCode());
                    }
                }
                // Nothing is sent when no row is checked; only the prompt toast appears.
                if (snCodes.size() == 0) {
                    showToast("请选择需要划拨的机具！");
                    return;
                }
                //下一步请求
                loadData2(snCodes);
            }
        });

    }

    /**
     * Changes only the model flags; callers must notify the adapter afterwards.
     */
    private void setAllChecked(boolean flag) {
        for (int i = 0; i < dataList.size(); i++) {
            dataList.get(i).setCheck(flag);
        }
    }

    private void toggleCheck(int pos) {
        // Click positions past the last loaded row are ignored, so a stale position cannot index
        // outside dataList.
        if (pos > dataList.size() - 1) return;
        dataList.get(pos).setCheck(!dataList.get(pos).isCheck());
    }
}
