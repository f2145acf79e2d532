/*
 * Shows one machine's details, its flow records and its transaction amounts. initData reads the
 * serial code and machine type from the launching intent, binds the text views, and sets up the
 * flow list as an LRecyclerView wrapping a ToolsCurrentAdapter with pull-refresh and load-more
 * turned off. initAfterLayout then starts three GET requests that do not depend on each other.
 * Each request carries the stored cookie, parses its JSON body with Gson on the main thread, fills
 * views when the code is 1 and otherwise toasts the server message. Every subscription is passed
 * to addDisposable, and onDestroy calls clearDisposables.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.adapter.ToolsCurrentAdapter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.dto.MachineDetailsDTO;
import com.obvetor.zhongfuwallet.dto.MoneyDTO;
import com.obvetor.zhongfuwallet.dto.ToolsCurrentDTO;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.MoneyUtils;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;


import java.util.List;

/**
 * 机具详情、流水记录、交易金额
 */
public class MachinedetailsActivity extends BaseActivity {
    /**
     * Serial code taken from the "snCode" intent extra. It is a path segment for the details
     * request and a query parameter for the flow and total requests. initData overwrites the empty
     * default, with null if the extra is absent.
     */
    String snCode = "";
    /**
     * Read from the "machineType" intent extra, with 0 when the extra is absent. Only the
     * transaction-total request sends it.
     */
    int machineType;
    TextView snTextView, productTypeTextView, proceedsTemplateTextView, subordinateTextView, ownerTextView, inventoryStatusTextView;
    TextView activityEndTimeTextView, dueStatusTextView, activateStatusTextView, activationTimeTextView, oneMonthAmountTextView, totalAmountTextView;
    /**
     * Holds the flow rows. The LRecyclerView is given lRecyclerViewAdapter, which wraps this
     * adapter, so rows are added here and not on the wrapper.
     */
    private ToolsCurrentAdapter flowAdapter = null;
    private LRecyclerViewAdapter lRecyclerViewAdapter = null;
    private LRecyclerView flowRecyclerView = null;

    /**
     * Called only from a successful flow-record response. It hands the parsed rows to the
     * adapter's addAll, so the list stays empty until that response arrives.
     */
    private void refreshFlowList(List<ToolsCurrentDTO.DataDTO> list) {
        flowAdapter.addAll(list);
    }

    //交易总金额
    private void loadTransactionTotal(String sn, int machineType) {
        // Sends machineType and snCode as query parameters plus the saved cookie header.
        // StringConvert keeps the body as raw text, so Gson can parse it into MoneyDTO below.
        GetRequest getRequest = OkGo.<String>get(ApiUrls.MACHINE_TRANS_AMOUNT)
                .params("machineType", machineType).params("snCode", sn)
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert());
        // ObservableResponse adapts the request into an Observable that emits the
        // Response<String>. The cast gives it the type the chain below subscribes with.
        final Observable<Response<String>> observable = (Observable<Response<String>>) getRequest.adapt(new ObservableResponse());
        // The HTTP call runs on the io scheduler. observeOn then moves onNext, onError and
        // onComplete to the main thread, where the text views are set.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // This doOnSubscribe sits below subscribeOn, so showProgress runs on the
                        // thread that calls subscribe, which here is the thread running
                        // initAfterLayout.
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onNext(Response<String> response) {
                        // The raw response goes to onRequestSuccess before parsing, so that step
                        // runs even when the body's code is not 1.
                        onRequestSuccess(response);
                        Logger.debug("交易总金额返回" + response.body());
                        MoneyDTO toolsDto = new Gson().fromJson(response.body(), MoneyDTO.class);
                        // Code 1 is the only code that writes the amounts. For example, a body
                        // with code 1 fills both views with MoneyUtils.format output, while code 0
                        // only toasts the message and leaves both views as they were.
                        if (toolsDto.getCode() == 1) {
                            oneMonthAmountTextView.setText(MoneyUtils.format(toolsDto.getData().getOneMonthTransAmount()));
                            totalAmountTextView.setText(MoneyUtils.format(toolsDto.getData().getTotalTransAmount()));
                        } else {
                            showToast(toolsDto.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // RxJava ends a stream with either onComplete or onError, never both. For
                        // that reason the progress indicator is dismissed in each of them.
                        dismissProgress();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription lets clearDisposables in onDestroy act on a
                        // request that is still running.
                        addDisposable(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissProgress();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        // No Response object exists on this error path, so onRequestError receives
                        // null.
                        onRequestError(null);
                    }
                });
    }

    //机具详情
    private void loadMachineDetails(String sn) {
        // The serial code is appended as a path segment: "ABC" requests MACHINE_DETAILS + "/ABC".
        // This request sends no query parameters, only the cookie header.
        GetRequest getRequest = OkGo.<String>get(ApiUrls.MACHINE_DETAILS + "/" + sn)
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert());
        final Observable<Response<String>> observable = (Observable<Response<String>>) getRequest.adapt(new ObservableResponse());
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onNext(Response<String> response) {
                        onRequestSuccess(response);
                        Logger.debug("机具详情" + response.body());
                        MachineDetailsDTO toolsDto = new Gson().fromJson(response.body(), MachineDetailsDTO.class);
                        if (toolsDto.getCode() == 1) {
                            snTextView.setText("机具SN：" + toolsDto.getData().getSnCode());
                            // Type 2 shows TPOS and type 4 shows EPOS. Every other value, such as
                            // 1 or 3, falls through to MPOS.
                            if (toolsDto.getData().getType() == 2) {
                                productTypeTextView.setText("产品类型：TPOS");
                            } else if (toolsDto.getData().getType() == 4) {
                                productTypeTextView.setText("产品类型：EPOS");
                            } else {
                                productTypeTextView.setText("产品类型：MPOS");
                            }
                            proceedsTemplateTextView.setText("收益模板：" + toolsDto.getData().getProceedsTemplate());
                            // Only null is replaced by " -". An empty string leaves nothing after
                            // the colon.
                            if (toolsDto.getData().getSubordinate() == null) {
                                subordinateTextView.setText("直属下级： -");
                            } else {
                                subordinateTextView.setText("直属下级：" + toolsDto.getData().getSubordinate());
                            }
                            String oname = toolsDto.getData().getOwnerName();
                            // A 22-character owner name is shown as "未认证" followed by its last 11
                            // characters, which are indices 11 to 21. A null owner name is shown
                            // as "-".
                            if (oname == null) {
                                oname = " -";
                            } else if (oname.length() == 22) {
                                oname = "未认证" + oname.substring(11, 22);
                            }
                            ownerTextView.setText("所属服务商：" + oname);
                            // Only values 1 and 2 write text. Any other inventory status leaves
                            // whatever the view already shows, and the due and activation statuses
                            // below follow the same rule.
                            if (toolsDto.getData().getInventoryStatus() == 1) {
                                inventoryStatusTextView.setText("库存状态：待出库");
                            } else if (toolsDto.getData().getInventoryStatus() == 2) {
                                inventoryStatusTextView.setText("库存状态：已出库");
                            }
                            String activityEndTime = toolsDto.getData().getActivityEndTime();
                            // TextUtils.isEmpty catches both null and "", so either value shows
                            // "-".
                            activityEndTimeTextView.setText("活动到期时间：" + (TextUtils.isEmpty(activityEndTime) ? "-" : activityEndTime));//到期
                            if (toolsDto.getData().getDueStatus() == 1) {
                                dueStatusTextView.setText("(已到期)");
                            } else if (toolsDto.getData().getDueStatus() == 2) {
                                dueStatusTextView.setText("(未到期)");
                            }
                            if (toolsDto.getData().getActivateStatus() == 1) {
                                activateStatusTextView.setText("激活状态：未激活");//未激活
                            } else if (toolsDto.getData().getActivateStatus() == 2) {
                                activateStatusTextView.setText("激活状态：已激活");//已激活
                            }
                            // Unlike the activity end time above, only null is replaced here. An
                            // empty string prints the label with nothing after it.
                            if (toolsDto.getData().getActivationTime() == null) {
                                activationTimeTextView.setText("激活时间： -");
                            } else {
                                activationTimeTextView.setText("激活时间：" + toolsDto.getData().getActivationTime());
                            }
                        } else {
                            // When the code is not 1, none of the detail views are changed and the
                            // server message is toasted.
                            showToast(toolsDto.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissProgress();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestError(null);
                    }
                });
    }

    //机具流水记录
    private void loadFlowRecords(String sn) {
        // The serial code goes as the "snCode" query parameter, not as a path segment as in
        // loadMachineDetails.
        GetRequest getRequest = OkGo.<String>get(ApiUrls.MACHINE_FLOW_RECORDS)
                .params("snCode", sn)
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert());
        final Observable<Response<String>> observable = (Observable<Response<String>>) getRequest.adapt(new ObservableResponse());
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onNext(Response<String> response) {
                        onRequestSuccess(response);

                        Logger.debug("机具的流动记录" + response.body());
                        ToolsCurrentDTO toolsDto = new Gson().fromJson(response.body(), ToolsCurrentDTO.class);
                        // Only code 1 passes the data list on to refreshFlowList. Other codes
                        // leave the list as it was and toast the message.
                        if (toolsDto.getCode() == 1) {
                            refreshFlowList(toolsDto.getData());
                        } else {
                            showToast(toolsDto.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissProgress();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestError(null);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return 2131427420;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first, and then clearDisposables acts on the subscriptions each
        // loader handed to addDisposable.
        clearDisposables();
    }

    @Override
    protected void initData() {
        // Intent.getStringExtra returns null when the extra is missing, which replaces the empty
        // default.
        snCode = getIntent().getStringExtra("snCode");
        machineType = getIntent().getIntExtra("machineType", 0);
        TitlebarView title = findViewById(R.id.title);
        title.setTitleSize(18);
        title.setRightTextSize(16);
        title.setLeftDrawable(2131558414);
        title.setBackgroundResource(R.color.white);
        title.setTitle("机具详情");
        // The left title button closes the screen. The right button has no action.
        title.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        // The loaders called from initAfterLayout write to these fields, so they must be bound
        // before any response arrives.
        snTextView = findViewById(R.id.sn);
        productTypeTextView = findViewById(R.id.productType);
        proceedsTemplateTextView = findViewById(R.id.proceedsTemplate);
        subordinateTextView = findViewById(R.id.subordinate);
        ownerTextView = findViewById(R.id.owner);
        inventoryStatusTextView = findViewById(R.id.inventoryStatus);
        activityEndTimeTextView = findViewById(R.id.activityEndTime);
        dueStatusTextView = findViewById(R.id.dueStatus);
        activateStatusTextView = findViewById(R.id.activateStatus);
        activationTimeTextView = findViewById(R.id.activationTime);

        oneMonthAmountTextView = findViewById(R.id.oneMonthAmount);
        totalAmountTextView = findViewById(R.id.totalAmount);

        flowRecyclerView = findViewById(R.id.flowRecyclerView);
        flowAdapter = new ToolsCurrentAdapter(this);
        // The LRecyclerView takes the wrapping LRecyclerViewAdapter. flowAdapter remains the
        // object that refreshFlowList fills.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(flowAdapter);
        flowRecyclerView.setAdapter(lRecyclerViewAdapter);
        final DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(2131099744)
                .setPadding(2131099745)
                .setColorResource(2131034537)
                .build();
        flowRecyclerView.addItemDecoration(divider);
        // Pull-refresh and load-more are both off, so the list is filled only by the single flow
        // request issued in initAfterLayout.
        flowRecyclerView.setPullRefreshEnabled(false);
        flowRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        flowRecyclerView.setLoadMoreEnabled(false);

    }

    @Override
    protected void initAfterLayout() {
        // All three requests start one after another without waiting. Each shows and dismisses
        // progress on its own, and their responses may arrive in any order.
        loadMachineDetails(snCode);

        loadFlowRecords(snCode);

        loadTransactionTotal(snCode, machineType);

    }
}
