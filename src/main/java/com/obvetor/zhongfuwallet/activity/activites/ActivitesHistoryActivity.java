/*
 * Shows a paged list of records for the signed-in user's recommend code, optionally filtered by a
 * serial code that is typed and submitted from the keyboard or scanned with the camera. initData
 * sets up the title, the search box and the list, then asks the presenter for page one.
 * bindHistoryData turns each page it receives into row models and appends them, and onLoadComplete
 * ends the list's loading state. loadMore, reload and bindHistoryData share the paging state
 * (pageNum, loadedCount, total), and reload must reset it before a new filter is queried.
 */
package com.obvetor.zhongfuwallet.activity.activites;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.luck.picture.lib.tools.DoubleUtils;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.activites.model.ActivitesModel;
import com.obvetor.zhongfuwallet.activity.activites.model.GActivitesModel;
import com.obvetor.zhongfuwallet.activity.activites.postmodel.PostActivites;
import com.obvetor.zhongfuwallet.activity.activites.presenter.ActivitesHistoryPresenter;
import com.obvetor.zhongfuwallet.activity.other.BarcodeActivity;
import com.obvetor.zhongfuwallet.adapter.ActivitesAdapter;
import com.obvetor.zhongfuwallet.common.base.MyActivity;
import com.obvetor.zhongfuwallet.dto.UserInfo;
import com.obvetor.zhongfuwallet.listener.StatusCallback;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.PermissionUtils;
import com.obvetor.zhongfuwallet.util.ToastUtils2;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import java.util.ArrayList;
import java.util.List;

public class ActivitesHistoryActivity extends MyActivity<ActivitesHistoryPresenter> implements TextWatcher {
    @BindView(R.id.recycler)
    LRecyclerView recycler;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.title)
    TitlebarView title;
    @BindView(R.id.no_data_lin)
    LinearLayout noDataLin;

    /**
     * lRecyclerAdapter wraps adapter so LRecyclerView can show it, while rows are added to adapter
     * directly.
     */
    private ActivitesAdapter adapter = null;
    private LRecyclerViewAdapter lRecyclerAdapter = null;
    /**
     * Holds only the page being bound, because bindHistoryData clears it first on each call.
     */
    private List<ActivitesModel> dataList = new ArrayList<>();

    /**
     * The number of rows asked for per page, also passed to refreshComplete when a load ends.
     */
    private final int pageSize = 20;
    /**
     * loadedCount adds up the rows received since the last reload and total is the server's count,
     * so paging stops once loadedCount reaches total. pageNum starts at one.
     */
    private int loadedCount = 0;
    private int total;
    private int pageNum = 1;
    /**
     * receiveMan is set from the user's recommend code in initView. snCode is the current serial
     * filter, null until set, and is sent as it stands with each request.
     */
    private String receiveMan;
    private String snCode;

    /**
     * Toggled on every text change; an emptied box is acted on whichever way it stands.
     */
    boolean skipNextChange = false;

    @Override
    public int getLayoutId() {
        return 2131427365;
    }

    @Override
    public ActivitesHistoryPresenter createPresenter() {
        return new ActivitesHistoryPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitle();
        initView();
        initRecycler();
        showLoading();
        loadHistory();
    }

    /**
     * The onStart callback shows a message dialog, and onStop opens the scanner screen with
     * request code 111, the code onActivityResult checks for.
     */
    @SuppressLint("CheckResult")
    private void requestCameraPermission() {
        PermissionUtils.requestPermissions((FragmentActivity) activity, new StatusCallback() {
            @Override
            public void onStart() {
                showMessageDialog("\u5728\u8bbe\u7f6e-\u5e94\u7528\u4e2d\u5f00\u542f\u76f8\u673a\u5e94\u7528\u6743\u9650\uff0c\u4ee5\u786e\u4fdd\u529f\u80fd\u7684\u6b63\u5e38\u4f7f\u7528\uff01");
            }

            @Override
            public void onStop() {
                Intent intent = new Intent(activity, BarcodeActivity.class);
                startActivityForResult(intent, 111);
            }

            @Override
            public void onReset() {

            }
        }, Manifest.permission.CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 111 is handled. result_type 1 carries the decoded text in result_string, 2
        // shows a failure toast, and any other type, or missing extras, is ignored.
        if (requestCode == 111) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                if (bundle.getInt("result_type") == 1) {
                    String qrCode = bundle.getString("result_string");
                    snCode = qrCode;
                    // Setting the text fires afterTextChanged, which reloads only for empty text,
                    // so the reload below is what applies the scanned filter.
                    search.setText(qrCode);
                    search.setSelection(String.valueOf(snCode).length());
                    reload();

                } else if (bundle.getInt("result_type") == 2) {
                    ToastUtils2.showLong(activity, "\u89e3\u6790\u6761\u7801\u5931\u8d25");
                }
            }
        }
    }

    /**
     * Builds the request from the current paging and filter fields, so callers set pageNum and
     * snCode before calling.
     */
    private void loadHistory() {
        PostActivites postPortrait = new PostActivites();
        postPortrait.setPageNum(pageNum);
        postPortrait.setPageSize(pageSize);
        postPortrait.setSnCode(snCode);
        postPortrait.setReceiveMan(receiveMan);
        getPresenter().loadHistory(postPortrait);
    }


    private void initRecycler() {
        recycler.setPullRefreshEnabled(false);//禁止刷新
        adapter = new ActivitesAdapter(this);
        lRecyclerAdapter = new LRecyclerViewAdapter(adapter);
        recycler.setAdapter(lRecyclerAdapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setRefreshProgressStyle(23);
        recycler.setArrowImageView(2131165402);
        recycler.setLoadingMoreProgressStyle(22);
        // Pull-to-refresh is off, so this load-more listener is the only way later pages are
        // requested.
        recycler.setOnLoadMoreListener(this::onLoadMore);
        recycler.setHeaderViewColor(com.melneria.agentlibrary.R.color.colorAccent, 2131034270, 2131034186);
        recycler.setFooterViewColor(com.melneria.agentlibrary.R.color.colorAccent, 2131034270, android.R.color.white);
        recycler.setFooterViewHint("\u62fc\u547d\u52a0\u8f7d\u4e2d", "\u6211\u662f\u6709\u5e95\u7ebf\u7684", "\u7f51\u7edc\u4e0d\u7ed9\u529b\u554a\uff0c\u70b9\u51fb\u518d\u8bd5\u4e00\u6b21\u5427");
    }

    private void initTitle() {
        title.setTitleSize(18);
        title.setLeftDrawable(2131558414);
        title.setTitle("\u9886\u53d6\u8bb0\u5f55");
        title.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    private void onLoadMore() {
        loadMore();
    }

    /**
     * Example with total 45: pages of 20 leave loadedCount at 20 and then 40, both below 45, so
     * pages 2 and 3 are requested. After page 3 it is 45, and the next call marks the list as
     * having no more.
     */
    private void loadMore() {
        Logger.debug("loadMore " + loadedCount + "  " + total);
        if (loadedCount < total) {
            pageNum++;
            loadHistory();
        } else {
            recycler.setNoMore(true);
        }
    }

    /**
     * Clears both lists and resets paging before asking for page 1. It also turns load-more back
     * on, which loadMore may have switched off. total stays as it is until the next page
     * overwrites it.
     */
    private void reload() {
        dataList.clear();
        adapter.clear();
        loadedCount = 0;
        pageNum = 1;
        recycler.setNoMore(false);
        loadHistory();
    }

    private void initView() {
        receiveMan = UserInfo.getInstance().getRecommendCode();
        search.addTextChangedListener(this);
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Acts on the send action or an Enter key event, and event can be null for editor
                // actions. A fast repeat returns true, consuming the action without a reload.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (DoubleUtils.isFastDoubleClick()) return true;
                    snCode = v.getText().toString();
                    reload();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Ends the list's loading indicator for a page of pageSize rows, then calls clearDisposables
     * from the base class.
     */
    public void onLoadComplete() {
        recycler.refreshComplete(pageSize);
        clearDisposables();
    }

    /**
     * Converts one page of rows into row models and appends them, overwriting total and adding the
     * page's row count to loadedCount. The accessory text, the user's real name followed by the
     * recommend code, is the same for every row.
     */
    public void bindHistoryData(GActivitesModel.DataBean dataBeanX) {
        dataList.clear();
        String accessory = UserInfo.getInstance().getRealName() + UserInfo.getInstance().getRecommendCode();
        total = dataBeanX.getTotal();
        loadedCount += dataBeanX.getRows().size();
        for (GActivitesModel.DataBean.RowsBean item : dataBeanX.getRows()) {
            ActivitesModel activitesModel = new ActivitesModel();
            activitesModel.setName(item.getMerName());
            // For serial ABC with machine type 2 this gives ABC(TPOS), and an unknown type gives
            // ABC().
            activitesModel.setMachinesAndTools(item.getSnCode() + "(" + getMachineTypeName(item.getMachineType()) + ")");
            activitesModel.setAccessory(accessory);
            List<ActivitesModel.Child> child = new ArrayList<>();
            for (GActivitesModel.DataBean.RowsBean.ReachStandardReadyAppVOListBean appVOListBean : item.getReachStandardReadyAppVOList()) {
                ActivitesModel.Child child2 = new ActivitesModel.Child();
                child2.setCycle(appVOListBean.getStageName());
                // Keeps the text before the first space of the start and end times and joins the
                // two with a hyphen, so a date followed by a clock time keeps only the date.
                child2.setTime(appVOListBean.getActivityStartTime().split(" ")[0] + "-" + appVOListBean.getActivityEndTime().split(" ")[0]);
                child2.setStatus(appVOListBean.getReachStandardStatus());
                child2.setAssessmentAmount(appVOListBean.getStageReachStandardAmount() + "");
                child2.setCumulativeAmount(appVOListBean.getMachineTransAmount() + "");
                child2.setClaimStatus(appVOListBean.getStageStatus());
                child2.setSnCode(item.getSnCode());
                child2.setStageMark(appVOListBean.getStageMark() + "");
                child2.setCashBackAmount(appVOListBean.getReceiveCashBackAmount());
                child.add(child2);
            }
            activitesModel.setChildList(child);
            dataList.add(activitesModel);
        }
        // The adapter builds up across pages, while the empty-state view depends only on this
        // page's row count.
        adapter.addAll(dataList);
        adapter.notifyDataSetChanged();
        noDataLin.setVisibility(dataList.size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Maps the numeric machine type to its display label, and any value other than 1 to 4 gives an
     * empty label.
     */
    private String getMachineTypeName(int machineType) {
        switch (machineType) {
            case 1:
                return "MPOS";
            case 2:
                return "TPOS";
            case 3:
                return "\u81ea\u5907\u673a";
            case 4:
                return "EPOS";
            default:
                return "";
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        //当输入第一个字符就触发时，跳过
        if (skipNextChange) {
            skipNextChange = false;
        } else {
            skipNextChange = true;
        }
        // Only an emptied box resets the filter and reloads. Typed text is applied by the editor
        // action or by a scan.
        if (TextUtils.isEmpty(s)) {
            snCode = "";
            reload();
        }
    }

    /**
     * The binding class attaches this to the qrcode view, and any other id falls through without
     * doing anything.
     */
    @OnClick({R.id.qrcode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.qrcode: {
                requestCameraPermission();
                break;
            }
        }
    }
}
