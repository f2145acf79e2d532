/*
 * Shows a paged list of frozen-risk records for the signed-in user and a total amount, filtered by
 * an optional date range and status. initData sets up the list, and its refresh() call fires
 * refreshList. That resets paging and sends two POST requests, one for the amount and one for page
 * 1; scrolling to the end fires loadMore for later pages. The date dialog and status picker only
 * rewrite the shared filter fields (startTime, endTime, frozenState) and call refresh(), so every
 * request built after that reads the same filter. Responses are handled on the main thread and
 * parsed with Gson, while loadedCount and totalCount decide when paging stops.
 */
package com.obvetor.zhongfuwallet.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.adapter.FreezeRiskListAdapter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.common.mvp.BaseMvpFragment;
import com.obvetor.zhongfuwallet.dialog.DateRangeDialog;
import com.obvetor.zhongfuwallet.dto.EarningsmoneyDTO;
import com.obvetor.zhongfuwallet.dto.FreezeRiskListDTO;
import com.obvetor.zhongfuwallet.dto.UserInfo;
import com.obvetor.zhongfuwallet.util.MoneyUtils;
import com.obvetor.zhongfuwallet.util.SpUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.schedulers.Schedulers;

public class FreezeRiskFragemnt extends BaseMvpFragment {

    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.mRecyclerView)
    LRecyclerView mRecyclerView;
    @BindView(R.id.noDataLin)
    LinearLayout noDataLin;
    @BindView(R.id.amount)
    TextView amount;

    /**
     * Rebuilt on every tap of the status view; the previous instance is dismissed first so only
     * one picker is on screen.
     */
    private OptionsPickerView pickerView;
    /**
     * Read from the "machinetype" argument in initView and sent unchanged in both requests; stays
     * null when the fragment has no arguments.
     */
    private String machineType = null;
    /**
     * Start and end day of the date filter. Both start as null and are set to "" when the dialog
     * returns no range; if either is empty, no createStartTime/createEndTime is sent.
     */
    private String startTime;
    private String endTime;
    /**
     * Total row count from the last successful list response; loadMore compares loadedCount
     * against it to decide whether another page exists.
     */
    private int totalCount;
    private FreezeRiskListAdapter adapter = null;
    private LRecyclerViewAdapter lRecyclerAdapter = null;
    private final int pageSize = 20;
    /**
     * 1-based page number of the latest list request; refreshList resets it and onError rolls it
     * back after a failed later page.
     */
    private int currentPage;
    /**
     * Rows appended since the last refresh, summed from the sizes of the returned row lists.
     */
    private int loadedCount = 0;
    /**
     * Labels for the status picker; the selected index is turned into frozenState, so the order of
     * the entries matters.
     */
    private ArrayList<String> statusOptions = new ArrayList<>();
    /**
     * Status filter sent as frozenState; -1 means no status filter and leaves the key out of both
     * requests.
     */
    private int frozenState = -1;

    @Override
    public int getLayoutId() {
        return 2131427588;
    }

    @Override
    public Object createPresenter() {
        return null;
    }


    /**
     * Wires the list: the adapter is wrapped, then the divider, layout manager, refresh and
     * load-more listeners and footer texts are set, and refresh() is called. The listeners must be
     * set before that last call, because refresh() is what triggers refreshList for the first
     * load.
     */
    private void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            machineType = arguments.getString("machinetype");
        }
        adapter = new FreezeRiskListAdapter(getActivity());
        // The list is given the wrapping adapter, so later change notifications go to
        // lRecyclerAdapter rather than to the inner adapter.
        lRecyclerAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(lRecyclerAdapter);
        // 添加分隔线
        final com.github.jdsjlzx.ItemDecoration.DividerDecoration divider = new com.github.jdsjlzx.ItemDecoration.DividerDecoration.Builder(getActivity()).setHeight(2131099744).setPadding(2131099745).setColorResource(2131034537).build();
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshProgressStyle(23);
        //设置下拉箭头图标
        mRecyclerView.setArrowImageView(2131165402);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setOnRefreshListener(() -> refreshList());
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(() -> loadMore());
        //设置颜色
        mRecyclerView.setHeaderViewColor(R.color.colorAccent, 2131034270, 2131034564);
        mRecyclerView.setFooterViewColor(R.color.colorAccent, 2131034270, android.R.color.transparent);
        mRecyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        //第一次自动刷新
        mRecyclerView.refresh();
    }

    @Override
    protected void initData() {
        // resetFilter has an empty body, so this call changes no state before the view is set up.
        resetFilter();
        initView();
    }

    /**
     * Replaces any open date dialog with a new one seeded with the current startTime and endTime,
     * so it opens on the active range.
     */
    private void showDateFilterDialog() {
        if (filterDialog != null) {
            filterDialog.dismiss();
        }
        filterDialog = new DateRangeDialog(context, startTime, endTime, true, 2131820804);
        // The two strings the dialog passes back become the start and end days, in that order.
        filterDialog.onOnclickListener((tvCancel, tvSubmit) -> onDateRangeSelected(tvCancel, tvSubmit));
        filterDialog.show();
    }

    private void showStatusPicker() {
        // Emptied here and refilled after the picker is built, just before setPicker, so repeated
        // taps never duplicate entries.
        statusOptions.clear();
        if (pickerView != null) {
            pickerView.dismiss();
        }

        // Selection reaches onStatusSelected with the chosen index; only option1 is read, as a
        // single list is given to setPicker.
        pickerView = new OptionsPickerBuilder(getActivity(),
                (option1, option2, option3, v) -> onStatusSelected(option1, option2, option3, v))
                .setItemVisibleCount(4)
                .setDividerColor(Color.TRANSPARENT) //设置分割线的颜色
                .setTextColorCenter(getResources().getColor(2131034557)) //设置选中项的颜色
                .setTextColorOut(getResources().getColor(2131034569)) //设置非选中项的颜色
                .setLineSpacingMultiplier(2.5f)//设置 Item 间距倍数
                .setSelectItemBgColor(getResources().getColor(2131034268))
                .setLayoutRes(2131427777, v -> setupPickerView(v))//自定义布局
                .build();

        //修改 Dialog 显示位置
        Dialog dialog = pickerView.getDialog();
        // When the picker has a dialog, its container is pinned to the bottom at full width, with
        // a slide animation and a light dim.
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            Window window = dialog.getWindow();
            if (window != null) {
                // 设置进入/退出动画
                window.setWindowAnimations(R.style.picker_view_slide_anim);
                // 设置显示在底部
                window.setGravity(Gravity.BOTTOM);
                // 调整背景变暗程度
                window.setDimAmount(0.1f);
            }
        }

        statusOptions.add("全部");
        statusOptions.add("冻结中");
        statusOptions.add("待扣款");
        statusOptions.add("已扣款");
        statusOptions.add("商户活跃取消");
        statusOptions.add("扣款取消");

        // setPicker must get the refilled list, because onStatusSelected later reads the same list
        // by index.
        pickerView.setPicker(statusOptions);
        pickerView.show();
    }

    /**
     * The custom layout's own views with ids tvSubmit and tvCancel get the confirm and cancel
     * handlers here.
     */
    private void setupPickerView(View view) {
        TextView confirmButton = view.findViewById(R.id.tvSubmit);
        TextView cancelButton = view.findViewById(R.id.tvCancel);
        confirmButton.setOnClickListener(v -> onPickerConfirm(v));
        cancelButton.setOnClickListener(v -> onPickerCancel(v));
    }

    /**
     * The index maps to frozenState by subtracting one: picking the third entry (index 2) sends
     * frozenState 1. refresh() then reloads the amount and the first page with the new filter.
     */
    private void onStatusSelected(int options1, int options2, int options3, View v) {
        String selectText = statusOptions.get(options1);
        //options1 为 0（全部）时 frozenState 为 -1，表示不按状态筛选
        type.setText("状态：" + selectText);
        frozenState = options1 - 1;
        mRecyclerView.refresh();
    }

    //用于暂存日期选择的引用
    private DateRangeDialog filterDialog;

    /**
     * The first argument becomes startTime and the second endTime. When both are empty, the range
     * is cleared and the label is reset; otherwise each dash in both values is shown as a dot.
     * Either way the list reloads and the dialog is closed.
     */
    private void onDateRangeSelected(String tvCancel, String tvSubmit) {
        if (TextUtils.isEmpty(tvCancel) && TextUtils.isEmpty(tvSubmit)) {
            startTime = "";
            endTime = "";
            resetFilter();
            time.setText("全部");
        } else {
            startTime = tvCancel;
            endTime = tvSubmit;
            time.setText(startTime.replaceAll("-", ".") + " - " + endTime.replaceAll("-", "."));
        }
        mRecyclerView.refresh();
        filterDialog.dismiss();
    }

    // 暂无需要恢复的默认筛选条件
    private void resetFilter() {
    }

    //下拉刷新
    private void refreshList() {
        // Clears the no-more footer state set by an earlier loadMore so paging can resume.
        mRecyclerView.setNoMore(false);
        adapter.clear();
        lRecyclerAdapter.notifyDataSetChanged();
        // Paging state is reset before any request is built, so requestAmount also sends pageNo 1.
        loadedCount = 0;
        currentPage = 1;
        requestAmount();
        requestList(currentPage);
    }

    // 加载更多
    private void loadMore() {
        // Example with totalCount 45 and pageSize 20: pages 1 and 2 bring loadedCount to 40, page
        // 3 brings it to 45, and the next call only marks the list as having no more rows.
        if (loadedCount < totalCount) {
            currentPage++;
            requestList(currentPage);
        } else {
            mRecyclerView.setNoMore(true);
        }
    }

    private void onPickerConfirm(View v) {
        // returnData passes the current wheel selection to the listener given to
        // OptionsPickerBuilder, which is onStatusSelected.
        pickerView.returnData();
        pickerView.dismiss();
    }

    private void onPickerCancel(View v) {
        pickerView.dismiss();
    }

    /**
     * Builds the list request from the shared filter fields. isAll is 1 whenever endTime is empty,
     * and the time keys go out only when both days are set.
     */
    private void requestList(int page) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("copartnerId", UserInfo.getInstance().getId());
        jsonObject.put("machineType", machineType);
        jsonObject.put("pageNo", page);
        jsonObject.put("pageSize", pageSize);
        jsonObject.put("isAll", TextUtils.isEmpty(endTime)?1:0);
        if (frozenState != -1) {
            jsonObject.put("frozenState", frozenState);
        }
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            // Adding the start and end of day makes the range cover the whole of both chosen days.
            jsonObject.put("createStartTime", startTime + " 00:00:00");
            jsonObject.put("createEndTime", endTime + " 23:59:59");
        }
        OkGo.<String>post(ApiUrls.freezeRiskList)
                .upJson(jsonObject.toJSONString())
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered with the base fragment; onDestroy later calls
                        // clearDisposables.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        onSuccess2(response);
                        FreezeRiskListDTO baseClass = new Gson().fromJson(response.body(), FreezeRiskListDTO.class);
                        // Only code 1 counts as success; any other code shows the server message
                        // and leaves the rows and counts unchanged.
                        if (baseClass.getCode() == 1) {
                            totalCount = baseClass.getData().getTotal();
                            List<FreezeRiskListDTO.DataDTO.RowsDTO> infoList = baseClass.getData().getRows();
                            appendRows(infoList);
                            // The empty view follows the server total, not the adapter contents.
                            noDataLin.setVisibility(totalCount == 0 ? View.VISIBLE : View.GONE);
                        } else {
                            postToast(baseClass.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mRecyclerView.setPullRefreshEnabled(true);
                        // A failed later page is rolled back so the next load-more asks for it
                        // again. The currentPage check skips the rollback if a refresh has already
                        // reset the counter, and page 1 needs none because refreshList sets it.
                        if (page > 1 && currentPage == page) {
                            currentPage--;
                        }
                        // Ends the loading state here because onComplete is not called after
                        // onError.
                        mRecyclerView.refreshComplete(pageSize);
                        postToast("您当前的网络状况不佳,请检查网络或者重试");
                        onError2(null);
                    }

                    @Override
                    public void onComplete() {
                        // Ends the refresh or loading-more state on the list; onError ends it as
                        // well.
                        mRecyclerView.refreshComplete(pageSize);
                    }
                });

    }
    // 数据追加方法
    private void appendRows(List<FreezeRiskListDTO.DataDTO.RowsDTO> infoList) {
        adapter.addAll(infoList);
        // loadedCount grows by the rows actually returned, so a short last page still ends paging
        // once the count reaches totalCount.
        loadedCount += infoList.size();
    }
    /**
     * Fetches the total amount for the current filter; refreshList is its only caller, so it runs
     * once per refresh and not per page.
     */
    private void requestAmount() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("machineType", machineType);
        jsonObject.put("pageNo", currentPage);
        jsonObject.put("pageSize", pageSize);
        jsonObject.put("isAll", TextUtils.isEmpty(endTime)?1:0);
        if (frozenState != -1) {
            jsonObject.put("frozenState", frozenState);
        }
        if(!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)){
            jsonObject.put("createStartTime",startTime + " 00:00:00");
            jsonObject.put("createEndTime",endTime + " 23:59:59");
        }
        OkGo.<String>post(ApiUrls.freezeRiskAmount)
                .upJson(jsonObject.toJSONString())
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        onSuccess2(response);
                        EarningsmoneyDTO freezeAmountDTO = new Gson().fromJson(response.body(), EarningsmoneyDTO.class);
                        // On code 1 the amount label is replaced; otherwise the earlier text stays
                        // and the server message is shown.
                        if (freezeAmountDTO.getCode() == 1) {
                            amount.setText("金额 ¥" + MoneyUtils.formatAmount(freezeAmountDTO.getData()));
                        } else {
                            postToast(freezeAmountDTO.getMessage());
                        }

                    }


                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        postToast("您当前的网络状况不佳,请检查网络或者重试");
                        onError2(null);
                    }

                    // Left empty because the list request alone ends the list's loading state.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both requests hand their subscriptions to addDisposable in onSubscribe; this is the
        // matching call, made after super.onDestroy().
        clearDisposables();
    }


    @OnClick({R.id.time, R.id.type})
    public void onClick(View view) {
        // Both ids are tied to this method by @OnClick; any other id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.time:
                showDateFilterDialog();
                break;
            case R.id.type:
                showStatusPicker();
                break;
        }
    }

    @Override
    public void initBundle(Bundle bundle) {

    }
}
