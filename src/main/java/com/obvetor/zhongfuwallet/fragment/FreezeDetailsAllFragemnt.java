/*
 * Shows a paged list of freeze records with an amount summary above it, filtered by an optional
 * date range and a freeze state. A pull-to-refresh or any filter change clears the list, resets
 * paging and sends two POST requests built from the same JSON fields. One request fetches the
 * summary totals and the other fetches page 1 of rows. Load-more then asks for further pages until
 * the loaded row count reaches the server total. Requests run on the IO scheduler, deliver on the
 * main thread and register their subscriptions so that onDestroy can clear them. The filter fields
 * are shared by both request builders, so they must be set before the list is refreshed.
 */
package com.obvetor.zhongfuwallet.fragment;

import android.app.Dialog;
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
import com.obvetor.zhongfuwallet.R;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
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
import com.obvetor.zhongfuwallet.adapter.FreezeListAdapter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.common.mvp.BaseMvpFragment;
import com.obvetor.zhongfuwallet.dialog.DateRangeDialog;
import com.obvetor.zhongfuwallet.dto.FreezeDTO;
import com.obvetor.zhongfuwallet.dto.FreezeListDTO;
import com.obvetor.zhongfuwallet.util.MoneyUtils;
import com.obvetor.zhongfuwallet.util.SpUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FreezeDetailsAllFragemnt extends BaseMvpFragment {
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.mRecyclerView)
    LRecyclerView mRecyclerView;
    @BindView(R.id.no_data_lin)
    LinearLayout noDataLin;
    /**
     * Current page, counted from 1. It is set to 1 on refresh, incremented by load-more and
     * stepped back when a later page fails.
     */
    private int pageNo;
    private final int pageSize = 20;
    /**
     * Rows added to the adapter since the last refresh. It is compared with totalCount to decide
     * whether another page exists.
     */
    private int loadedCount = 0;
    /**
     * Total row count from the last successful list response. A value of zero shows the
     * empty-state view.
     */
    private int totalCount;

    private DateRangeDialog dateRangeDialog;
    /**
     * Date bounds as picked, without a time of day. They become empty strings when the range is
     * cleared, and the range is sent only when both are non-empty.
     */
    private String startTime;
    private String endTime;

        private OptionsPickerView statusPicker;
        private ArrayList<String> statusOptions = new ArrayList<>();
        int selectedIndex = 0;
        private int frozenState = -1; // -1全部,0待出账,1已出账,2已解冻
        /**
         * Read from the fragment arguments in initView and sent with every request. It stays null
         * when no argument is given.
         */
        private String machineType=null;
    private FreezeListAdapter adapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;

    @Override
    public int getLayoutId() {
        return 2131427588;
    }

    @Override
    protected void initData() {
        resetFilters();
        initView();
    }

          private void resetFilters() {
        }

    /**
     * Posts the same filters as requestFreezeList but reads the pageNo field instead of a
     * parameter. On code 1 it fills the amount text, and any other code is shown as a toast.
     */
    private void requestFreezeSummary() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("machineType", machineType);
        jsonObject.put("pageNo", pageNo);
        jsonObject.put("pageSize", pageSize);
        // isAll is 1 whenever endTime is empty, so a cleared range asks for all dates.
        jsonObject.put("isAll", TextUtils.isEmpty(endTime) ? 1 : 0);
        if (frozenState != -1) {
            jsonObject.put("frozenState", frozenState);
        }
        // The bounds are widened to whole days, starting at 00:00:00 and ending at 23:59:59.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            jsonObject.put("startTime", startTime + " 00:00:00");
            jsonObject.put("endTime", endTime + " 23:59:59");
        }
        Observable<Response<String>> observable = OkGo
                .<String>post(ApiUrls.FREEZE_SUMMARY_URL)
                .upJson(jsonObject.toJSONString())
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        onSuccess2(response);
                        // Code 1 is treated as success. The body is parsed after the raw response
                        // has been passed to onSuccess2.
                        FreezeDTO dto = new Gson().fromJson(response.body(), FreezeDTO.class);
                        if (dto.getCode() == 1) {
                            showAmountSummary(dto);
                        } else {
                            postToast(dto.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        postToast("您当前的网络状况不佳,请检查网络或者重试");
                        onError2(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Chooses the totals from frozenState. -1 shows both the to-be-paid and paid amounts separated
     * by two tabs, 0 shows only to-be-paid, 1 only paid and 2 only the thawed amount. Any other
     * value leaves the text unchanged.
     */
    private void showAmountSummary(FreezeDTO dto) {
        if (dto == null) return;
        if (frozenState == -1) {
            amount.setText("待出账：¥" + MoneyUtils.formatAmount(dto.getData().getAmountToBePaid()) + "\t\t" + "已出账：¥" + MoneyUtils.formatAmount(dto.getData().getAmountPaid()));
        } else if (frozenState == 0) {
            amount.setText("待出账：¥" + MoneyUtils.formatAmount(dto.getData().getAmountToBePaid()));
        } else if (frozenState == 1) {
            amount.setText("已出账：¥" + MoneyUtils.formatAmount(dto.getData().getAmountPaid()));
        } else if (frozenState == 2) {
            amount.setText("已解冻：¥" + MoneyUtils.formatAmount(dto.getData().getAmountThaw()));
        }
    }

        /**
         * Builds a fresh bottom picker on each call and dismisses any earlier one. This lets the
         * options list be refilled in a fixed order whose index is frozenState plus one.
         */
        private void showStatusPicker() {
            statusOptions.clear();
            if (statusPicker != null) {
                statusPicker.dismiss();
            }
    
            statusPicker = new OptionsPickerBuilder(getActivity(),
                    (options1, options2, options3, v) -> {
                        onStatusSelected(options1, options2, options3, v);
                    })
                    .setItemVisibleCount(4)
                    .setDividerColor(0)
                    .setTextColorCenter(getResources().getColor(2131034557))
                    .setTextColorOut(getResources().getColor(2131034569))
                    .setLineSpacingMultiplier(2.5f)
                    .setSelectItemBgColor(getResources().getColor(2131034268))
                    .setLayoutRes(2131427777, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            TextView tvSubmit = v.findViewById(R.id.tv_ok);
                            TextView tvCancel = v.findViewById(R.id.tv_cancel);
                            // Only the confirm button calls returnData, which hands the current
                            // selection to onStatusSelected. Cancel just dismisses the picker
                            // without changing any filter.
                            tvSubmit.setOnClickListener(view -> confirm(view));
                            tvCancel.setOnClickListener(view -> cancel(view));
                        }
    
                        private void confirm(View v) {
                            statusPicker.returnData();
                            statusPicker.dismiss();
                        }
    
                        private void cancel(View v) {
                            statusPicker.dismiss();
                        }
                    })
                    .build();

        // Stretches the picker container to full width at the bottom and gives its window a slide
        // animation and a light dim.
        Dialog dialog = statusPicker.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            statusPicker.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.1f);
            }
        }
        // This order must match the frozenState values: index 0 stands for all (-1), and indexes
        // 1, 2 and 3 stand for states 0, 1 and 2.
        statusOptions.add("全部");
        statusOptions.add("待出账");
        statusOptions.add("已出账");
        statusOptions.add("已解冻");
        statusPicker.setPicker(statusOptions);
        statusPicker.show();
    }

      /**
       * Maps the picked index to frozenState by subtracting one, so index 2 gives frozenState 1.
       * The refresh then reloads both the summary and the list with the new state.
       */
      private void onStatusSelected(int options1, int options2, int options3, View v) {
        type.setText("状态：" + statusOptions.get(options1));
        frozenState = options1 - 1;
        mRecyclerView.refresh();
    }

    /**
     * Opens the range dialog seeded with the current bounds, and its callback goes to
     * onDateRangeSelected.
     */
    private void showDateRangeDialog() {
        if (dateRangeDialog != null) {
            dateRangeDialog.dismiss();
        }
        dateRangeDialog = new DateRangeDialog(context, startTime, endTime, true, 2131820804);
        dateRangeDialog.onOnclickListener((startTime, endTime) -> onDateRangeSelected(startTime, endTime));
        dateRangeDialog.show();
    }

    /**
     * Two empty dates clear the range and show the all label. Otherwise both values are stored and
     * shown with dashes replaced by dots. In either case the list refreshes and the dialog closes.
     */
    private void onDateRangeSelected(String startDate, String endDate) {
        if (TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)) {
            this.startTime = "";
            this.endTime = "";
            time.setText("全部");
            resetFilters();
        } else {
            this.startTime = startDate;
            this.endTime = endDate;
            time.setText(this.startTime.replaceAll("-", ".") + " - " + this.endTime.replaceAll("-", "."));
        }
        mRecyclerView.refresh();
        dateRangeDialog.dismiss();
    }
  /**
   * Fetches one page of rows. The parameter shadows the pageNo field, which lets a failed response
   * tell whether it is still the latest page.
   */
  private void requestFreezeList(int pageNo) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("machineType", machineType);
        jsonObject.put("pageNo", pageNo);
        jsonObject.put("pageSize", pageSize);
        jsonObject.put("isAll", TextUtils.isEmpty(endTime) ? 1 : 0);
        if (frozenState != -1) {
            jsonObject.put("frozenState", frozenState);
        }
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            jsonObject.put("startTime", startTime + " 00:00:00");
            jsonObject.put("endTime", endTime + " 23:59:59");
        }
        Observable<Response<String>> observable = OkGo
                .<String>post(ApiUrls.FREEZE_LIST_URL)
                .upJson(jsonObject.toJSONString())
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        onSuccess2(response);
                        FreezeListDTO dto = new Gson().fromJson(response.body(), FreezeListDTO.class);
                        if (dto.getCode() == 1) {
                            // Rows are appended rather than replaced, because refresh has already
                            // cleared the adapter and each later page adds to it.
                            totalCount = dto.getData().getTotal();
                            List<FreezeListDTO.DataDTO.RowsDTO> rowsDTOList = dto.getData().getRows();
                            appendRows(rowsDTOList);
                            // The empty view follows the server total, not the number of rows in
                            // this page.
                            noDataLin.setVisibility(totalCount == 0 ? View.VISIBLE : View.GONE);
                        } else {
                            postToast(dto.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mRecyclerView.setPullRefreshEnabled(true);
                        // If a later page fails and no newer page was requested meanwhile, the
                        // counter goes back one so the next load-more asks for the same page
                        // again. For example, a failed page 3 leaves pageNo at 2, and the retry
                        // increments it back to 3.
                        if (pageNo > 1 && pageNo == FreezeDetailsAllFragemnt.this.pageNo) {
                            FreezeDetailsAllFragemnt.this.pageNo = pageNo - 1;
                        }
                        // Ends the loading indicator that the failed refresh or load-more started.
                        mRecyclerView.refreshComplete(pageSize);
                        postToast("您当前的网络状况不佳,请检查网络或者重试");
                        onError2(null);
                    }

                    @Override
                    public void onComplete() {
                        // This runs only on success. An error path ends in onError, which makes
                        // this completion call itself.
                        mRecyclerView.refreshComplete(pageSize);
                    }
                });
    }

    /**
     * Keeps loadedCount in step with the adapter so that load-more can compare it with totalCount.
     */
    private void appendRows(List<FreezeListDTO.DataDTO.RowsDTO> rows) {
        adapter.addAll(rows);
        loadedCount += rows.size();
    }

    /**
     * Wires the adapter, the divider and the refresh and load-more listeners, then calls refresh
     * once, which is what starts the first load.
     */
    private void initView() {
        Bundle bundle = getArguments();
        if(bundle!=null){
            machineType = bundle.getString("machinetype");
        }
        adapter = new FreezeListAdapter(getActivity(),machineType);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(wrapperAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(getActivity())
                .setHeight(2131099744)
                .setPadding(2131099745)
                .setColorResource(2131034537)
                .build();
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshProgressStyle(23);
        mRecyclerView.setArrowImageView(2131165402);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts paging from empty: it re-arms the no-more footer, clears the
                // rows and counters, and requests the summary plus page 1.
                mRecyclerView.setNoMore(false);
                adapter.clear();
                wrapperAdapter.notifyDataSetChanged();
                loadedCount = 0;
                pageNo = 1;
                requestFreezeSummary();
                requestFreezeList(pageNo);
            }
        });
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Another page is requested only while fewer rows are loaded than the total. With
                // a total of 45 and a page size of 20, pages 2 and 3 are fetched, and the next
                // call marks no more.
                if (loadedCount < totalCount) {
                    pageNo++;
                    requestFreezeList(pageNo);
                } else {
                    mRecyclerView.setNoMore(true);
                }
            }
        });
        mRecyclerView.setHeaderViewColor(com.melneria.agentlibrary.R.color.colorAccent, 2131034270, 2131034564);
        mRecyclerView.setFooterViewColor(com.melneria.agentlibrary.R.color.colorAccent, 2131034270, android.R.color.transparent);
        mRecyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        mRecyclerView.refresh();
    }
      /**
       * Sends taps on the two bound header views to the date dialog or the status picker.
       */
      @OnClick({R.id.time, R.id.type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.time:
                showDateRangeDialog();
                break;
            case R.id.type:
                showStatusPicker();
                break;
        }
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initBundle(Bundle savedInstanceState) {

    }

    /**
     * Runs the base teardown, then clears the request subscriptions that were registered through
     * addDisposable in each onSubscribe.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        clearDisposables();
    }
}
