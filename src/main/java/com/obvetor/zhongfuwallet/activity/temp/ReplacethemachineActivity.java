/*
 * Lists the machines under one activity template page by page and lets the user tick machines for
 * a template change. The intent gives the template id, name and machineType. The filter dialog
 * sets an SN range and a time range, and requestPage sends them with the page number to the
 * presenter's submitReplace as a fastjson string. onMachineListLoaded appends each page to
 * data_list, which also feeds the adapter, the selected count and the select-all box. Confirm
 * collects the ticked SN codes, and onReplaceToolsResult opens the template-choice screen with
 * them on code 1. An EventBus string "TempReplaceSucc" closes the screen.
 */
package com.obvetor.zhongfuwallet.activity.temp;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.obvetor.zhongfuwallet.activity.temp.model.GToolsReplaceDTO;
import com.obvetor.zhongfuwallet.activity.temp.model.GTransfer;
import com.obvetor.zhongfuwallet.activity.temp.presenter.ReplaceMachinePresenter;
import com.obvetor.zhongfuwallet.adapter.MachineDistributionAdapter;
import com.obvetor.zhongfuwallet.adapter.MachineSelectAdapter;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.common.base.MyActivity;
import com.obvetor.zhongfuwallet.dialog.ScanDialog;
import com.obvetor.zhongfuwallet.dto.MachineDistributionDto;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReplacethemachineActivity extends MyActivity<ReplaceMachinePresenter> {

    /**
     * The field is static, so every instance of this screen shares it. onActivityResult reads it
     * to pick which dialog field shows a scan result. It is not changed in this class except in
     * onDestroy, which resets it to true.
     */
    public static boolean isStart = true;

    //筛选弹窗相关
    private ScanDialog scanDialog;
    /**
     * min and max are the SN bounds, and first and twice are the start and end times. All start
     * empty, prefill the filter dialog and go into every page request.
     */
    String min = "";
    String max = "";
    String first = "";
    String twice = "";
    TextView templateNameText;
    TextView textView3;
    LinearLayout no_data_layout;
    LinearLayout bottom_layout;
    CheckBox alechoice_check;
    TextView SelectedNumber;
    Button confirm_btn;

    //RecyclerView适配相关
    private LRecyclerView mRecyclerView = null;
    private MachineSelectAdapter mDataAdapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    //设备添加相关
    private int totalCount; //设备数量
    /**
     * This value is sent as the page size and also passed to refreshComplete.
     */
    private final int pageSize = 20;
    /**
     * countNumber equals data_list.size() after each load and is compared with totalCount to
     * decide whether to load more.
     */
    private int countNumber = 0;
    private int pageNo = 1;

    /**
     * Each row keeps its tick in isCheck, so the selection lives in this list, not in the adapter.
     */
    List<MachineDistributionDto> data_list = new ArrayList<>(); //设备列表
    List<String> checked_list = new ArrayList<>();  //选中的数据
    String templateDetailId = "";
    int machineType;
    String templateName = "";

    @Override
    public int getLayoutId() {
        return 2131427454;
    }

    private void initView() {
        Intent intent = getIntent();
        // getStringExtra returns null for a missing extra. templateName is also handed to the
        // adapter.
        templateDetailId = intent.getStringExtra("proceedsTemplateDetailId");
        templateName = intent.getStringExtra("proceedsTemplateDetailName");
        machineType = intent.getIntExtra("machineType", 0);
        TitlebarView titlebarView = findViewById(com.obvetor.zhongfuwallet.R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(2131558414);
        titlebarView.setRightTextColor(getResources().getColor(2131034356));
        titlebarView.setRightText("筛选");
        titlebarView.setBackgroundResource(com.luck.picture.lib.R.color.white);
        if (machineType == 2) {
            titlebarView.setTitle("TPOS更换活动模板");
        } else if (machineType == 4) {
            titlebarView.setTitle("EPOS更换活动模板");
        } else {
            titlebarView.setTitle("MPOS更换活动模板");
        }
        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {//左按钮
                finish();
            }

            @Override
            public void onRightClick() {//右文字
                showFilterDialog();
            }
        });
        templateNameText = findViewById(2131231725);
        textView3 = findViewById(2131231759);
        bottom_layout = findViewById(2131231748);
        no_data_layout = findViewById(2131231060);
        alechoice_check = findViewById(2131231007);
        SelectedNumber = findViewById(2131232475);
        confirm_btn = findViewById(2131230950);
        mRecyclerView = findViewById(2131231527);

        templateNameText.setText(templateName);
        mDataAdapter = new MachineSelectAdapter(this, templateName);
        mDataAdapter.setRecyclerViewOnItemClickListener(new MachineDistributionAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int posotion) {
                // The tick flips, then every row from the tapped one to the end is redrawn. The
                // select-all box follows whether all loaded rows are ticked. For example, with 3
                // rows, 2 ticked, tapping the third gives a count of 3, equal to the size, so the
                // box is checked.
                toggleChecked(posotion);
                mDataAdapter.notifyItemRangeChanged(posotion, data_list.size() - posotion);
                SelectedNumber.setText("" + countSelected());
                if (countSelected() == data_list.size()) {
                    alechoice_check.setChecked(true);
                } else {
                    alechoice_check.setChecked(false);
                }

            }
        });
        alechoice_check.setOnClickListener(v -> onSelectAllClick(v));

        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(2131099744)
                .setPadding(2131099745)
                .setColorResource(2131034537)
                .build();
        mRecyclerView.addItemDecoration(divider);
        //设置布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(23);
        mRecyclerView.setArrowImageView(2131165402);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh drops all loaded rows and their ticks, resets the counters and
                // requests page 1 again. For that reason the selected count shown afterward is 0.
                mRecyclerView.setNoMore(false);
                data_list.clear();
                mDataAdapter.clear();
                mLRecyclerViewAdapter.notifyDataSetChanged();
                countNumber = 0;
                pageNo = 1;
                requestPage(pageNo);
                //选中数复位
                alechoice_check.setChecked(false);
                SelectedNumber.setText("" + countSelected());
            }
        });
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, with totalCount 45, after two pages countNumber is 40, which is
                // less than 45, so page 3 is requested. Once 45 rows are loaded, the footer
                // switches to no-more.
                if (countNumber < totalCount) {
                    pageNo++;
                    requestPage(pageNo);
                } else {
                    mRecyclerView.setNoMore(true);
                }
            }
        });
        mRecyclerView.setHeaderViewColor(com.melneria.agentlibrary.R.color.colorAccent, 2131034270,
                2131034186);
        mRecyclerView.setFooterViewColor(com.melneria.agentlibrary.R.color.colorAccent,
                2131034270, android.R.color.white);
        mRecyclerView.setFooterViewHint("拼命加载中", "已全部加载完毕",
                "网络不给力啊，点击再试一次吧");


        confirm_btn.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // checked_list is rebuilt on every confirm and kept in the field, because
                // onReplaceToolsResult later sends it on.
                checked_list.clear();
                for (int i = 0; i < data_list.size(); i++) {
                    if (data_list.get(i).isCheck()) {
                        checked_list.add(data_list.get(i).getSnCode());
                    }
                }
                if (checked_list.size() == 0) {
                    showToast("请选择需要更换的机具！");
                } else {
                    // Only the template id goes to the presenter here. The ticked SN codes stay in
                    // checked_list.
                    getPresenter().loadTemplateMachines(templateDetailId);
                }
            }
        });
    }

    private void setAllChecked(boolean ischoice) { //全选
        for (int i = 0; i < data_list.size(); i++) {
            data_list.get(i).setCheck(ischoice);
        }
    }

    /**
     * 选择Item
     *
     * @param position
     */
    private void toggleChecked(int position) {
        // Positions past the last loaded row are ignored.
        if (position > data_list.size() - 1) {
            return;
        }
        data_list.get(position).setCheck(!data_list.get(position).isCheck());
    }

    /**
     * Counts by scanning the whole list, so the count is correct after any toggle, select-all or
     * reload.
     */
    private int countSelected() {
        int count = 0;
        for (int i = 0; i < data_list.size(); i++) {
            if (data_list.get(i).isCheck()) {
                count++;
            }
        }
        return count;
    }

    private void updataMachineList() {


        //添加设备
        mDataAdapter.replaceAll2(data_list);
        // countNumber tracks how many rows are loaded. The adapter gets the whole accumulated list
        // each time, not just the new page.
        countNumber = data_list.size();
    }

    /**
     * Builds the request from the current filter fields and the given page. The parameter shadows
     * the pageNo field.
     */
    private void requestPage(int pageNo) {
        JSONObject object = new JSONObject();
        object.put("startSn", min);
        object.put("endSn", max);
        object.put("proceedsTemplateDetailId", templateDetailId);
        object.put("startTime", first);
        object.put("endTime", twice);
        object.put("pageNo", pageNo);
        object.put("pageSize", pageSize);
        getPresenter().submitReplace(object.toJSONString());
    }

    public void onRefreshComplete() {
        // Ends the refresh or load-more indicator, passing the page size.
        mRecyclerView.refreshComplete(pageSize);
    }

    public void onMachineListLoaded(GTransfer dto) {
        // totalCount is the server's total across all pages and caps further load-more calls.
        totalCount = dto.getData().getTotal();

        if (totalCount == 0) {
            no_data_layout.setVisibility(View.GONE);
        } else {
            no_data_layout.setVisibility(View.VISIBLE);
        }
        //设备数量
        textView3.setText("" + dto.getData().getTotal());
        List<GTransfer.DataDTO.RowsDTO> listData = dto.getData().getRows();
        for (int i = 0; i < listData.size(); i++) {
            GTransfer.DataDTO.RowsDTO entity = listData.get(i);
            MachineDistributionDto each = new MachineDistributionDto();
            each.setSnCode(entity.getSnCode());
            // Position is the index within this page, so it restarts at 0 on every page.
            each.setPosition(i);
            data_list.add(each);
        }
        updataMachineList();
        mRecyclerView.refreshComplete(pageSize);

        bottom_layout.setVisibility(totalCount == 0 ? View.VISIBLE : View.GONE);


    }

    /**
     * 修改全选
     */
    private void onSelectAllClick(View v) {
        // Select-all applies only to the rows loaded so far.
        if (alechoice_check.isChecked()) {
            setAllChecked(true);
            mDataAdapter.notifyDataSetChanged();
            SelectedNumber.setText("" + countSelected());
        } else {
            setAllChecked(false);
            mDataAdapter.notifyDataSetChanged();
            SelectedNumber.setText("" + countSelected());
        }
    }

    private void showFilterDialog() {
        // Any earlier dialog is dismissed before a new one is built and prefilled with the current
        // filter values.
        if (scanDialog != null) {
            scanDialog.dismiss();
        }
        scanDialog = new ScanDialog(activity, first, twice, min, max, 2131820804);
        scanDialog.onOnclickListener((one, two, three, four) -> {

            // The callback's four values map in order to min, max, first and twice. refresh() then
            // reloads from page 1 with the new filter.
            min = one;
            max = two;
            first = three;
            twice = four;

            mRecyclerView.refresh();
            scanDialog.dismiss();
        });
        scanDialog.show();
    }

    /**
     * EventBus delivers String events here on the main thread. Only "TempReplaceSucc" is acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String messageEvent) {
        if (messageEvent.equals("TempReplaceSucc")) {//模板替换成功
            finish();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registration here pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initView();
        requestPage(pageNo);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK with data, min and max both take the scanned string. isStart then decides
        // whether the dialog's start or end field is updated.
        if (data != null && resultCode == RESULT_OK) {
            min = data.getStringExtra("result_string");
            max = data.getStringExtra("result_string");
            if (scanDialog != null) {
                if (!TextUtils.isEmpty(min) && isStart == true) {
                    scanDialog.setInfoText(true,min);
                }
                if (!TextUtils.isEmpty(max) && isStart == false) {
                    scanDialog.setInfoText(false,max);
                }
            }
        }


    }

    public void onReplaceToolsResult(GToolsReplaceDTO dto) {
        // A null result is ignored. Code 1 opens ReplaceselectiontemplateActivity with the
        // template id, name, machine type, the ticked SN list and the count. Any other code shows
        // the message as a toast.
        if (dto == null)
            return;
        if (dto.getCode() == 1) {
            Intent intent = new Intent(activity, ReplaceselectiontemplateActivity.class);
            intent.putExtra("proceedsTemplateDetailId", templateDetailId);
            intent.putExtra("proceedsTemplateDetailName", templateName);
            intent.putExtra("machineType", machineType);
            // The cast holds because checked_list is created as an ArrayList.
            intent.putStringArrayListExtra("toolslist", (ArrayList<String>) checked_list);
            intent.putExtra("CheckedNumber", countSelected());
            startActivity(intent);
        } else {
            showToast(dto.getMessage());
        }
    }

    @Override
    public ReplaceMachinePresenter createPresenter() {
        return new ReplaceMachinePresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled, and isStart is reset to true so the next instance starts
        // on the start field.
        cancelRequests();
        EventBus.getDefault().unregister(this);
        isStart = true;

    }
}
