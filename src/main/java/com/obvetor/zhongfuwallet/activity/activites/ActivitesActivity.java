/*
 * Lists activity stages page by page, one entry per machine, and lets the user claim a stage's
 * cash back. Each page request is built from pageIndex, the fixed page size and an SN keyword, and
 * is sent through the presenter. bindActivitesData turns a page's rows into one model per machine,
 * with a child per stage, and appends them to the adapter; finishLoadMore ends the loading states.
 * The keyword comes from the search box or from a barcode scan. A new keyword, an emptied box, a
 * swipe refresh or the countdown dialog each restart the list from page 1 through refreshList.
 */
package com.obvetor.zhongfuwallet.activity.activites;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.luck.picture.lib.tools.DoubleUtils;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.activites.model.ActivitesModel;
import com.obvetor.zhongfuwallet.activity.activites.model.GActivitesModel;
import com.obvetor.zhongfuwallet.activity.activites.postmodel.PostActivites;
import com.obvetor.zhongfuwallet.activity.activites.presenter.ActivitesPresenter;
import com.obvetor.zhongfuwallet.activity.other.BarcodeActivity;
import com.obvetor.zhongfuwallet.adapter.ActivitesAdapter2;
import com.obvetor.zhongfuwallet.common.base.MyActivity;
import com.obvetor.zhongfuwallet.common.mvp.ActivityNavigator;
import com.obvetor.zhongfuwallet.dto.UserInfo;
import com.obvetor.zhongfuwallet.listener.StatusCallback;
import com.obvetor.zhongfuwallet.util.LoadingDialog;
import com.obvetor.zhongfuwallet.util.PermissionUtils;
import com.obvetor.zhongfuwallet.util.StatusBarColorUtils;
import com.obvetor.zhongfuwallet.util.ToastUtils2;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import java.util.ArrayList;
import java.util.List;

public class ActivitesActivity extends MyActivity<ActivitesPresenter> implements TextWatcher {

    @BindView(R.id.title)
    TitlebarView titlebarView;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.search_img)
    ImageView searchImg;
    @BindView(R.id.qrcode)
    ImageView qrcode;
    @BindView(R.id.title_bg)
    ImageView titleBg;
    @BindView(R.id.title_rel)
    RelativeLayout titleRel;
    @BindView(R.id.recycler_view)
    LRecyclerView recyclerView;
    @BindView(2131232161)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.noData_lin)
    LinearLayout noDataLin;
    @BindView(R.id.net_scroview)
    NestedScrollView netScroview;
    /**
     * Kept so the close button can cancel the running countdown before it fires;
     * closeCountDownDialog sets it back to null.
     */
    private CountDownTimer countDownTimer;

    /**
     * Holds only the rows built from the most recent page, because bindActivitesData clears it on
     * every call.
     */
    private List<ActivitesModel> activityList = new ArrayList<>();
    private ActivitesAdapter2 adapter = null;
    private LRecyclerViewAdapter lRecyclerAdapter = null;

    /**
     * 每页数据大小
     */
    private final int PAGE_SIZE = 20;
    /**
     * 当前已加载的数据条数
     */
    private int loadedCount = 0;
    /**
     * 页码
     */
    private int pageIndex = 1;
    /**
     * 总数据量
     */
    private int totalCount;
    /**
     * 是否刷新过
     */
    private boolean hasLoadedOnce = false;


    private boolean isFirstLoad = true;

    boolean pendingRefresh = true;
    /**
     * Toggle read by afterTextChanged so that only every second text change is acted on.
     */
    boolean skipTextChange = false;
    /**
     * Sent as the snCode filter with every page request. It starts out null and is set by a
     * keyboard search, by a scan result, or to "" when the box is emptied.
     */
    private String searchKeyword;

    @Override
    public int getLayoutId() {
        return 2131427364;
    }

    @Override
    public ActivitesPresenter createPresenter() {
        return new ActivitesPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarColorUtils.setStatusBarDarkMode(this, true, false);

        initTitleBar();
        initView();
        initScrollListener();
        initRecyclerView();
        showLoading();
        requestPage();
    }

    @SuppressLint({"CheckResult"})
    private void requestCameraPermission() {

        //请求照相机权限
        PermissionUtils.requestPermissions((FragmentActivity) context, new StatusCallback() {
            @Override
            public void onStart() {
                showMessageDialog("在设置-应用中开启相机应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onStop() {
                Intent intent = new Intent(ActivitesActivity.this.context, BarcodeActivity.class);
                startActivityForResult(intent, 111);
            }

            @Override
            public void onReset() {
            }
        }, "android.permission.CAMERA");


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 111, the scanner launched in requestCameraPermission, is handled. A missing
        // intent or missing extras leave the list as it is.
        switch (requestCode) {
            case 111:
                if (data == null) {
                    return;
                }
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                //接收扫码返回结果
                if (bundle.getInt("result_type") == 1) {
                    searchKeyword = bundle.getString("result_string");
                    //设置编辑框信息
                    search.setText(searchKeyword);
                    //设置默认光标定位在文本末尾
                    search.setSelection(String.valueOf(searchKeyword).length());
                    //刷新列表数据
                    refreshList();
                } else if (bundle.getInt("result_type") == 2) {

                    ToastUtils2.showLong(context, "解析条码失败");
                }
                break;
            default:
        }
    }

    @OnClick({R.id.qrcode})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.qrcode:

                //检查相机权限
                requestCameraPermission();
                break;

        }
    }

    private void handleClaim(ActivitesModel.Child item) {
        // A claim status of 2 or 3 ends the handler silently. Otherwise the stage must have status
        // 1, or a toast says the assessment amount was not reached.
        if (item.getClaimStatus()==2 || item.getClaimStatus()==3) {
            return;
        }

        if (item.getStatus() != 1) {
            ToastUtils2.showLong(context, "考核金额未达标！");
            return;
        }
        // Guards against a double tap. Any dialog still showing is dismissed before the confirm
        // dialog opens, and its confirm click calls claimReward.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        LoadingDialog.dismiss();
        LoadingDialog.show(context, 2131427550, v -> claimReward(item, v));
        LoadingDialog.setTitleText("领取后其他周期活动结束！");
        LoadingDialog.setConfirmText("确认领取");
    }

    private void claimReward(ActivitesModel.Child item, View view) {
        // Sends the stage's SN code, stage mark and cash-back amount; the amount becomes a string
        // by concatenation with "".
        getPresenter().submitStage(item.getSnCode(),item.getStageMark(),""+item.getCashBackAmount());
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        titlebarView = findViewById(R.id.title);
        // 标题字体大小（sp）
        titlebarView.setTitleSize(18);
        // 左侧图标
        titlebarView.setLeftDrawable(2131558415);
        // 背景颜色
        titlebarView.setBackgroundResource(2131034564);
        // 右侧图标
        titlebarView.setRightDrawable(2131558404);
        // 标题
        titlebarView.setTitle("活动领取");
        titlebarView.setTitleColor(getResources().getColor(com.luck.picture.lib.R.color.white));
        // 设置
        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                ActivityNavigator.with(context)
                        .to(ActivitesHistoryActivity.class)
                        .start();
            }
        });
    }


    private void onLoadMore() {
        loadNextPage();

    }

    private void onItemClick(View v, ActivitesModel.Child item, int position) {
        handleClaim(item);
    }

    private void closeCountDownDialog(Dialog dialog, View view) {

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }


        dialog.dismiss();
    }

    /**
     * Pages continue while fewer rows have been loaded than the server's total. Example: with a
     * total of 45 and 20 per page, loadedCount goes 20, then 40, so page 3 is requested. After
     * that it is 45, and the next call only marks the list as having no more.
     */
    private void loadNextPage() {
        if (loadedCount < totalCount) {
            ++pageIndex;
            requestPage();
        } else {
            recyclerView.setNoMore(true);
        }
    }

    /**
     * Resets paging to page 1 with nothing loaded and clears both the local list and the adapter,
     * so the fresh first page does not land after old rows.
     */
    private void refreshList() {
        activityList.clear();
        adapter.clear();


        loadedCount = 0;
        pageIndex = 1;
        recyclerView.setNoMore(false);
        requestPage();
    }

    private void requestPage() {
        // Each request carries the current page number, the page size of 20 and the search
        // keyword, which is null until a search has been made.
        PostActivites postActivites = new PostActivites();
        postActivites.setPageNum(pageIndex);
        postActivites.setPageSize(PAGE_SIZE);
        postActivites.setSnCode(searchKeyword);

        getPresenter().loadActivites(postActivites);
    }

    private void initRecyclerView() {
        // Pull refresh inside the list is turned off; the SwipeRefreshLayout set up in
        // initScrollListener handles pulling down instead.
        recyclerView.setPullRefreshEnabled(false);

        adapter = new ActivitesAdapter2(this);
        lRecyclerAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(lRecyclerAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(23);//设置头部加载样式
        recyclerView.setArrowImageView(2131165402);   //设置下拉刷新箭头
        recyclerView.setLoadingMoreProgressStyle(22); //设置底部加载样式
        recyclerView.setOnLoadMoreListener(this::onLoadMore); //设置加载更多的监听


        //设置头部加载颜色
        recyclerView.setHeaderViewColor(com.melneria.agentlibrary.R.color.colorAccent, 2131034270, 2131034186);
        //设置底部加载颜色
        recyclerView.setFooterViewColor(com.melneria.agentlibrary.R.color.colorAccent, 2131034270, android.R.color.white);
        //设置底部加载文字提示
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");

        adapter.setOnChildClickListener(this::onItemClick);


    }

    private void initView() {
        search.addTextChangedListener(this);
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the keyboard's send action or an Enter key event starts a search.
                // Returning true consumes the event so it goes no further.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    //防止虚拟软键盘被点击两次
                    if (DoubleUtils.isFastDoubleClick()) {
                        return true;
                    }

                    searchKeyword = v.getText().toString();
                    refreshList();
                    return true;
                }
                return false;
            }
        });
    }

    private void initScrollListener() {

        // The spinner starts on for the first load, but swiping stays disabled until the scroll
        // listener sees the scroll view at the top. A pull therefore triggers refreshList only
        // from scroll position 0.
        refreshLayout.setRefreshing(true);
        refreshLayout.setEnabled(false);
        refreshLayout.setOnRefreshListener(this::refreshList);

        netScroview.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                refreshLayout.setEnabled(netScroview.getScrollY() == 0);
            }
        });
    }

    private void showCountDownDialog(String successMessage) {
        Dialog dialog = new Dialog(context, 2131820787);
        View contentView = View.inflate(context, 2131427558, null);
        dialog.setContentView(contentView);
        // The dialog is not cancelable, so only the close label or the end of the timer dismisses
        // it.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        window.setWindowAnimations(2131821290);
        dialog.show();

        // 实例化控件
        TextView title = (TextView) contentView.findViewById(R.id.title);
        TextView close = (TextView) contentView.findViewById(2131232380);
        title.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/DIN Alternate Bold.ttf"));
        title.setText(successMessage);

        close.setOnClickListener(v -> closeCountDownDialog(dialog, v));

        // Runs for 5 seconds with 10 ms ticks. The label shows whole seconds rounded up: 4999 ms
        // gives 4 + 1 = 5, and 999 ms gives 0 + 1 = 1.
        countDownTimer = new CountDownTimer(5000, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                close.setText("关闭(" + (millisUntilFinished / 1000 + 1) + "S)");
            }

            @Override
            public void onFinish() {
                dialog.dismiss();
            }
        }.start();


        // The list reloads from page 1 every time this dialog opens, while the dialog is still
        // showing.
        refreshList();
    }


    public void finishLoadMore() {
        // Tells LRecyclerView that a page of PAGE_SIZE has finished loading, then stops the swipe
        // spinner.
        recyclerView.refreshComplete(PAGE_SIZE);
        refreshLayout.setRefreshing(false);
        clearDisposables();
    }

    public void bindActivitesData(GActivitesModel.DataBean result) {

        // activityList is emptied first so it holds just this page, which is then appended to the
        // adapter. Clearing the adapter for a new search is left to refreshList.
        activityList.clear();
        refreshLayout.setRefreshing(false);


        // One string, built from the user's real name and recommend code, is shared by every row.
        String accessory=UserInfo.getInstance().getRealName()+ UserInfo.getInstance().getRecommendCode();


        // totalCount is replaced on each page, while loadedCount adds up the rows received;
        // loadNextPage compares the two.
        totalCount = result.getTotal();
        loadedCount += result.getRows().size();


        for (GActivitesModel.DataBean.RowsBean item:result.getRows()){
            ActivitesModel activitesModel = new ActivitesModel();
            activitesModel.setName(item.getMerName());
            // The label is the SN code with the machine type name in brackets; for example, type 2
            // gives "SN(TPOS)".
            String machinesAndTools=item.getSnCode()+"("+getMachineTypeName(item.getMachineType())+")";
            activitesModel.setMachinesAndTools(machinesAndTools);
            activitesModel.setAccessory(accessory);

            List<ActivitesModel.Child> childList=new ArrayList<>();

            for (GActivitesModel.DataBean.RowsBean.ReachStandardReadyAppVOListBean item2:item.getReachStandardReadyAppVOList()){
                ActivitesModel.Child child=new ActivitesModel.Child();
                child.setCycle(item2.getStageName());
                // Only the part before the first space of each start and end time is kept, and the
                // two parts are joined with "-".
                String[] split = item2.getActivityStartTime().split(" ");
                String[] split1 = item2.getActivityEndTime().split(" ");
                child.setTime(split[0]+"-"+split1[0]);

                child.setStatus(item2.getReachStandardStatus());
                child.setAssessmentAmount(item2.getStageReachStandardAmount()+"");
                child.setCumulativeAmount(item2.getMachineTransAmount()+"");
                child.setClaimStatus(item2.getStageStatus());
                child.setSnCode(item.getSnCode());
                child.setStageMark(item2.getStageMark()+"");
                child.setCashBackAmount(item2.getReceiveCashBackAmount());
                childList.add(child);
            }


            activitesModel.setChildList(childList);
            activityList.add(activitesModel);
        }

        adapter.addAll(activityList);

        if (isFirstLoad) {
            isFirstLoad = false;
            hasLoadedOnce = true;
        }

        // The no-data layout depends only on this page's rows, so it shows whenever the latest
        // page came back empty.
        adapter.notifyDataSetChanged();
        //没有数据
        noDataLin.setVisibility((activityList.size() != 0) ? View.GONE : View.VISIBLE);


    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Acts only on every second change. The first change sets skipTextChange; the next clears
        // it and, if the box is then empty, drops the keyword and reloads from page 1.
        if (skipTextChange) {
            skipTextChange = false;
            if (TextUtils.isEmpty(editable)) {
                searchKeyword = "";
                refreshList();
            }
        } else {
            skipTextChange = true;
        }

    }

    public void showMessageDialog(String message) {
        showCountDownDialog(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 获取设备类型名称
     */
    private String getMachineTypeName(int machineType) {
        // Types 1 to 4 have names. Any other value gives the empty string, so the label becomes
        // "SN()".
        String machineTypeName = "";
        // 1 MPOS 2 TPOS  3 自备机 4EPOS
        switch (machineType) {

            case 1:
                machineTypeName = "MPOS";
                break;
            case 2:
                machineTypeName = "TPOS";
                break;
            case 3:
                machineTypeName = "自备机";
                break;
            case 4:
                machineTypeName = "EPOS";
                break;
        }
        return machineTypeName;
    }
}
