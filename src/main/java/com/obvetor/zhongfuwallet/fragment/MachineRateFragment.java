/*
 * Shows the machine activation-rate analysis: a horizontal header row of three per-machine-type
 * summary cards, above a paged, filterable list with pull-to-refresh and load-more.
 * loadRateSummary fills the header and loadPage fills the list, both posting to
 * ApiUrls.MACHINE_ACTIVATION_RATE with the stored cookie. The filter button opens
 * ActivationRateScreenActivity with request code 101. onActivityResult copies the returned filters
 * into fields and triggers a refresh, which resets paging and reloads both parts. Each request's
 * subscription is registered with addDisposable, and all are cleared in onDestroy.
 */
package com.obvetor.zhongfuwallet.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.melneria.agentlibrary.R;
import com.obvetor.zhongfuwallet.activity.other.ActivationRateScreenActivity;
import com.obvetor.zhongfuwallet.adapter.ActivationRateAdapter;
import com.obvetor.zhongfuwallet.adapter.ActivationStatAdapter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.JiHuoFnXiList;
import com.obvetor.zhongfuwallet.dto.ToolJiHuoDTO;
import com.obvetor.zhongfuwallet.dto.ToolsJiHuo;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.SpUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;

public class MachineRateFragment extends BaseFragment {
    private LinearLayout emptyLayout;
    /**
     * Total row count reported by the last successful page response; it stays 0 until one arrives,
     * so an early load-more goes straight to "no more".
     */
    private int totalCount;
    private LRecyclerView listView = null;
    private ActivationRateAdapter listAdapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;
    /**
     * Rows added to listAdapter since the last reset; appendRows increases it, and refresh or a
     * successful page 1 sets it back to 0.
     */
    private int loadedCount = 0;
    /**
     * One-based page last requested; load-more increments it before the request, and a failure of
     * that same page decrements it again.
     */
    private int pageNum = 1;
    /**
     * Summary rows from loadRateSummary; only the first element is read when building the header
     * cards.
     */
    List<ToolsJiHuo.DataDTO.RowsDTO> rows = new ArrayList();
    /**
     * Filter fields use -1 for "unset". loadPage sends the int filters only when they are above 0,
     * so a value of 0 is omitted too, while variableValue is sent from 0.0 upward.
     */
    private int sortRule = -1;
    private int machineType = -1;
    private int activationRate = -1;
    private double variableValue = -1.0d;
    private String partnerName = "";
    private String partnerNumber = "";
    /**
     * Optional partner filter for the list; null or empty leaves it out of the request, and the
     * header summary ignores it.
     */
    private String copartnerId = null;
    /**
     * The three header cards, rebuilt in place on every successful summary response.
     */
    List<ToolJiHuoDTO> rateItems = new ArrayList();
    RecyclerView rateRecyclerView;
    ActivationStatAdapter rateAdapter;
    Dialog tipDialog;
    TextView filterView;

    @Override
    protected int getLayoutId() {
        return 2131427574;
    }

    @Override
    protected void initViews(View view) {
        this.emptyLayout = (LinearLayout) view.findViewById(R.id.llEmpty);
        this.listView = (LRecyclerView) view.findViewById(R.id.listView);
        // The list adapter is wrapped in LRecyclerViewAdapter, which hosts the header view added
        // below; listAdapter holds the data and wrapperAdapter is notified of changes.
        ActivationRateAdapter activationRateAdapter = new ActivationRateAdapter(getActivity());
        this.listAdapter = activationRateAdapter;
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(activationRateAdapter);
        this.wrapperAdapter = lRecyclerViewAdapter;
        this.listView.setAdapter(lRecyclerViewAdapter);
        com.github.jdsjlzx.ItemDecoration.DividerDecoration build = new com.github.jdsjlzx.ItemDecoration.DividerDecoration.Builder(getActivity()).setHeight(2131099744).setPadding(2131099745).setColorResource(2131034537).build();
        this.listView.addItemDecoration(build);
        this.listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.listView.setRefreshProgressStyle(23);
        this.listView.setArrowImageView(2131165402);
        this.listView.setLoadingMoreProgressStyle(22);
        // Header view holding the per-machine-type activation summary and the filter button
        View inflate = LayoutInflater.from(getActivity()).inflate(2131427854, (ViewGroup) view.findViewById(android.R.id.content), false);
        this.rateRecyclerView = (RecyclerView) inflate.findViewById(R.id.rateRecyclerView);
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.btnRateHint);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Orientation 0 is horizontal, so the three summary cards sit side by side in the header.
        linearLayoutManager.setOrientation(0);
        this.rateRecyclerView.setLayoutManager(linearLayoutManager);
        TextView textView = (TextView) inflate.findViewById(R.id.btnFilter);
        this.filterView = textView;
        // Passes the current filter state so the filter screen opens with the active values;
        // "type" 0 and "lower" false are fixed for this fragment.
        textView.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View view2) {
                Intent intent = new Intent(MachineRateFragment.this.getActivity(), ActivationRateScreenActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("lower", false);
                intent.putExtra("activationRate", MachineRateFragment.this.activationRate);
                intent.putExtra("machineType", MachineRateFragment.this.machineType);
                intent.putExtra("variableValue", MachineRateFragment.this.variableValue);
                intent.putExtra("sortRule", MachineRateFragment.this.sortRule);
                intent.putExtra("owerid", MachineRateFragment.this.copartnerId);
                intent.putExtra("partnerName", MachineRateFragment.this.partnerName);
                intent.putExtra("partnerNumber", MachineRateFragment.this.partnerNumber);
                // Started from the fragment so the result for request code 101 comes back to this
                // fragment's onActivityResult.
                MachineRateFragment.this.startActivityForResult(intent, 101);
            }
        });
        linearLayout.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View view2) {
                MachineRateFragment.this.showTipDialog();
            }
        });
        this.wrapperAdapter.addHeaderView(inflate);
        // Pull-to-refresh clears the list, resets the counters and page to 1, then reloads both
        // the header summary and the first page.
        this.listView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                MachineRateFragment.this.listView.setNoMore(false);
                MachineRateFragment.this.listAdapter.clear();
                MachineRateFragment.this.wrapperAdapter.notifyDataSetChanged();
                MachineRateFragment.this.loadedCount = 0;
                MachineRateFragment.this.pageNum = 1;
                MachineRateFragment.this.loadRateSummary();
                MachineRateFragment machineRateFragment = MachineRateFragment.this;
                machineRateFragment.loadPage(machineRateFragment.pageNum);
            }
        });
        this.listView.setLoadMoreEnabled(true);
        this.listView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                MachineRateFragment.this.getArguments();
                // Example: totalCount 45 with pages of 20; after two pages loadedCount is 40 < 45,
                // so page 3 is requested, and after it loadedCount 45 stops further loading with
                // setNoMore.
                if (MachineRateFragment.this.loadedCount < MachineRateFragment.this.totalCount) {
                    MachineRateFragment.this.pageNum++;
                    MachineRateFragment machineRateFragment = MachineRateFragment.this;
                    machineRateFragment.loadPage(machineRateFragment.pageNum);
                    return;
                }
                MachineRateFragment.this.listView.setNoMore(true);
            }
        });
        this.listView.setHeaderViewColor(R.color.colorAccent, 2131034270, 2131034564);
        this.listView.setFooterViewColor(R.color.colorAccent, 2131034270, android.R.color.transparent);
        // Footer hints for loading, end of list, and network failure with tap to retry.
        this.listView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
    }

    @Override
    protected void initData() {
        loadRateSummary();
        loadPage(this.pageNum);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (intent == null) {
            return;
        }
        if (i == 101) {
            // Missing int extras fall back to -1, so loadPage leaves those filters out of the next
            // request.
            this.activationRate = intent.getIntExtra("activationRate", -1);
            this.machineType = intent.getIntExtra("machineType", -1);
            this.variableValue = intent.getDoubleExtra("variableValue", -1.0d);
            this.sortRule = intent.getIntExtra("sortRule", -1);
            this.copartnerId = intent.getStringExtra("owerid");
            // getStringExtra yields null for an absent extra, and that null is passed back to the
            // filter screen the next time it opens.
            this.partnerName = intent.getStringExtra("partnerName");
            this.partnerNumber = intent.getStringExtra("partnerNumber");
            // Starts the refresh flow, whose listener clears the list and reloads with the new
            // filters from page 1.
            this.listView.refresh();
        }
    }

    /**
     * Requests the header summary with the copartnerId saved in SpUtils, not the filter's
     * copartnerId. On code 1 it rebuilds rateItems from the first row and sets a new
     * ActivationStatAdapter each time; any other code toasts the server message.
     */
    private void loadRateSummary() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("copartnerId", SpUtils.getString("copartnerId"));
        ((Observable) OkGo.<String>post(ApiUrls.MACHINE_ACTIVATION_RATE).upJson(jsonObject.toJSONString()).headers("cookie", SpUtils.getString("cookie")).converter(new StringConvert()).adapt(new ObservableResponse())).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                // Progress is shown on subscribe and hidden in onComplete or onError.
                MachineRateFragment.this.showProgress();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                MachineRateFragment.this.addDisposable(disposable);
            }

            @Override
            public void onNext(Response<String> response) {
                MachineRateFragment.this.onRequestSuccess(response);
                Logger.debug("个人分析-机具激活率" + response.body());
                ToolsJiHuo toolsJiHuo = new Gson().fromJson(response.body(), ToolsJiHuo.class);
                if (toolsJiHuo.getCode() == 1) {
                    MachineRateFragment.this.rows = toolsJiHuo.getData().getRows();
                    MachineRateFragment.this.rateItems.clear();
                    int i = 1;
                    // Cards are built in a fixed order, mpos, epos and tpos fields of the first
                    // row, with leading codes 1, 4 and 2. Each numeric value is converted to a
                    // String for display.
                    ToolJiHuoDTO toolJiHuoDTO = new ToolJiHuoDTO(i, String.valueOf(MachineRateFragment.this.rows.get(0).getMposActivationRate()), String.valueOf(MachineRateFragment.this.rows.get(0).getMposActivationNum()), String.valueOf(MachineRateFragment.this.rows.get(0).getMposTotalNum()));
                    MachineRateFragment.this.rateItems.add(toolJiHuoDTO);
                    ToolJiHuoDTO toolJiHuoDTO2 = new ToolJiHuoDTO(4, String.valueOf(MachineRateFragment.this.rows.get(0).getEposActivationRate()), String.valueOf(MachineRateFragment.this.rows.get(0).getEposActivationNum()), String.valueOf(MachineRateFragment.this.rows.get(0).getEposTotalNum()));
                    MachineRateFragment.this.rateItems.add(toolJiHuoDTO2);
                    ToolJiHuoDTO toolJiHuoDTO3 = new ToolJiHuoDTO(2, String.valueOf(MachineRateFragment.this.rows.get(0).getTposActivationRate()), String.valueOf(MachineRateFragment.this.rows.get(0).getTposActivationNum()), String.valueOf(MachineRateFragment.this.rows.get(0).getTposTotalNum()));
                    MachineRateFragment.this.rateItems.add(toolJiHuoDTO3);
                    MachineRateFragment machineRateFragment = MachineRateFragment.this;
                    machineRateFragment.rateAdapter = new ActivationStatAdapter(machineRateFragment.rateItems);
                    MachineRateFragment machineRateFragment2 = MachineRateFragment.this;
                    machineRateFragment2.rateRecyclerView.setAdapter(machineRateFragment2.rateAdapter);
                    return;
                }
                MachineRateFragment.this.showToast(toolsJiHuo.getMessage());
            }

            @Override
            public void onError(Throwable th) {
                th.printStackTrace();
                MachineRateFragment.this.dismissProgress();
                MachineRateFragment.this.showToast("您当前的网络状况不佳,请检查网络或者重试");
                MachineRateFragment.this.onRequestError(null);
            }

            @Override
            public void onComplete() {
                MachineRateFragment.this.dismissProgress();
            }
        });
    }

    /**
     * Appends one page to the adapter and counts its rows; load-more compares that count with
     * totalCount.
     */
    private void appendRows(List<JiHuoFnXiList.DataDTO.RowsDTO> list) {
        this.listAdapter.addAll(list);
        this.loadedCount += list.size();
    }

    private void showTipDialog() {
        // A new Dialog is created on every tap of the hint button and stored in tipDialog, so the
        // OK listener dismisses the latest one.
        this.tipDialog = new Dialog(getActivity(), 2131820787);
        View inflate = View.inflate(getActivity(), 2131427539, null);
        this.tipDialog.setContentView(inflate);
        // Not cancelable, so back or an outside touch cannot close it; only the OK button does.
        this.tipDialog.setCancelable(false);
        Window window = this.tipDialog.getWindow();
        // Gravity 17 centres the dialog, and layout -2, -2 wraps its content in both directions.
        window.setGravity(17);
        window.setWindowAnimations(2131821290);
        window.setLayout(-2, -2);
        this.tipDialog.show();
        TextView textView = (TextView) inflate.findViewById(R.id.tvRateHint);
        TextView textView2 = (TextView) inflate.findViewById(R.id.tvNumberHint);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("激活率:截止昨日已激活数据；");
        // Characters 6 to 8 of the first hint, "昨日" (yesterday), are coloured; flag 34 is
        // SPAN_EXCLUSIVE_INCLUSIVE.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(2131034356)), 6, 8, 34);
        textView.setText(spannableStringBuilder);
        SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder("激活率=截止昨日已激活数量/截止当前总库存数量");
        spannableStringBuilder2.setSpan(new ForegroundColorSpan(getResources().getColor(2131034356)), 6, 8, 34);
        // The formula hint colours "昨日" at 6–8 and "当前" (current) at 16–18, marking the two
        // cut-off points used in the rate.
        spannableStringBuilder2.setSpan(new ForegroundColorSpan(getResources().getColor(2131034356)), 16, 18, 34);
        textView2.setText(spannableStringBuilder2);
        ((TextView) inflate.findViewById(R.id.tv_ok)).setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                MachineRateFragment.this.tipDialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the subscriptions registered in onSubscribe, so pending responses are not
        // delivered after the fragment is destroyed.
        clearDisposables();
    }

    /**
     * Loads one page of 20 rows, adding only the filters that are set. A successful page 1
     * replaces the list, and later pages append; the empty view and load-more state follow the
     * server total.
     */
    private void loadPage(int i) {
        JSONObject jsonObject = new JSONObject();
        if (!TextUtils.isEmpty(this.copartnerId)) {
            jsonObject.put("copartnerId", this.copartnerId);
        }
        double d2 = this.variableValue;
        if (d2 >= 0.0d) {
            jsonObject.put("appVariableValue", Double.valueOf(d2));
        }
        int i2 = this.activationRate;
        if (i2 > 0) {
            jsonObject.put("appVariable", Integer.valueOf(i2));
        }
        int i3 = this.machineType;
        if (i3 > 0) {
            jsonObject.put("machineType", Integer.valueOf(i3));
        }
        int i4 = this.sortRule;
        if (i4 > 0) {
            jsonObject.put("sortRule", Integer.valueOf(i4));
        }
        // Paging is one-based, and the fixed pageSize 20 matches the count given to
        // refreshComplete below.
        jsonObject.put("pageNum", Integer.valueOf(i));
        jsonObject.put("pageSize", 20);
        ((Observable) OkGo.<String>post(ApiUrls.MACHINE_ACTIVATION_RATE).upJson(jsonObject.toJSONString()).headers("cookie", SpUtils.getString("cookie")).converter(new StringConvert()).adapt(new ObservableResponse())).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                MachineRateFragment.this.showProgress();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                MachineRateFragment.this.addDisposable(disposable);
            }

            @Override
            public void onNext(Response<String> response) {
                MachineRateFragment.this.onRequestSuccess(response);
                Logger.printLong("服务商分析列表返回", response.body());
                JiHuoFnXiList jiHuoFnXiList = new Gson().fromJson(response.body(), JiHuoFnXiList.class);
                if (jiHuoFnXiList.getCode() == 1) {
                    // Page 1 clears again here because initData loads it without the refresh
                    // listener's reset, and a slow earlier page could otherwise remain.
                    if (i == 1) {
                        MachineRateFragment.this.listAdapter.clear();
                        MachineRateFragment.this.wrapperAdapter.notifyDataSetChanged();
                        MachineRateFragment.this.loadedCount = 0;
                    }
                    MachineRateFragment.this.totalCount = jiHuoFnXiList.getData().getTotal();
                    MachineRateFragment.this.appendRows(jiHuoFnXiList.getData().getRows());
                    LinearLayout linearLayout = MachineRateFragment.this.emptyLayout;
                    int i5 = 0;
                    // The empty layout is VISIBLE (0) only when the server total is 0, otherwise
                    // GONE (8).
                    if (MachineRateFragment.this.totalCount != 0) {
                        i5 = 8;
                    }
                    linearLayout.setVisibility(i5);
                    return;
                }
                // On a non-success code, the list, counters and pageNum are left unchanged and
                // only the message is shown.
                MachineRateFragment.this.showToastAsync(jiHuoFnXiList.getMessage());
            }

            @Override
            public void onError(Throwable th) {
                th.printStackTrace();
                MachineRateFragment.this.dismissProgress();
                // Pull-to-refresh is re-enabled so the user can retry after a failure.
                MachineRateFragment.this.listView.setPullRefreshEnabled(true);
                // Rolls back only if this failed page is still the current one, so the next
                // load-more asks for it again. For example, page 3 fails, pageNum goes from 3 to
                // 2, and the next load-more requests 3. Page 1 is never rolled back below 1.
                if (i > 1 && i == MachineRateFragment.this.pageNum) {
                    MachineRateFragment.this.pageNum--;
                }
                // Ends the refresh or load-more animation even on error, so the list does not stay
                // in its loading state.
                MachineRateFragment.this.listView.refreshComplete(20);
                MachineRateFragment.this.showToastAsync("您当前的网络状况不佳,请检查网络或者重试");
                MachineRateFragment.this.onRequestError(null);
            }

            @Override
            public void onComplete() {
                MachineRateFragment.this.dismissProgress();
                MachineRateFragment.this.listView.refreshComplete(20);
            }
        });
    }
}
