/*
 * Shows a partner's transaction analysis as a header with three device-type summary cards above a
 * paged list of partner rows, with both filled from the same analysis endpoint. initData and
 * pull-to-refresh fire two requests: loadPersonalSummary fills the header, and loadServiceList
 * fetches one page of the list. Load-more moves to the next page until loadedCount reaches the
 * server's total. The filter fields go to the screen activity and come back through
 * onActivityResult, which triggers a refresh so the list reloads from page one with the new
 * filters. Responses are parsed with Gson, which turns JSON null strings into empty strings.
 */
package com.obvetor.zhongfuwallet.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.lzy.okgo.model.Response;
import com.melneria.agentlibrary.R;
import com.obvetor.zhongfuwallet.activity.other.TransactionAnalysisChartActivity;
import com.obvetor.zhongfuwallet.activity.other.TransactionAnalysisScreenActivity;
import com.obvetor.zhongfuwallet.adapter.PartnerTransactionAnalysisAdapter;
import com.obvetor.zhongfuwallet.adapter.TradeAnalysisAdapter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.JiaoYiFenXiDTO;
import com.obvetor.zhongfuwallet.dto.JiaoYiFenXiList;
import com.obvetor.zhongfuwallet.dto.ToolJiaoYiFenXiDTO;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.SpUtils;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 【服务商管理】交易分析
 */
public class TransactionAnalysisFragment extends BaseFragment {


    /**
     * Pull-to-refresh list. The real rows live in listAdapter, and wrapperAdapter wraps it to
     * carry the summary header and the loading footer.
     */
    private LRecyclerView listView = null;
    private PartnerTransactionAnalysisAdapter listAdapter = null;
    private com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter wrapperAdapter = null;
    /**
     * Rows appended since the list was last cleared. Load-more compares it with total to decide
     * whether another page exists.
     */
    private int loadedCount = 0;

    /**
     * Last page number requested. Refresh resets it to 1, load-more raises it, and a failed
     * load-more lowers it again.
     */
    private int pageNum = 1;
    /**
     * Total row count reported by the latest list response for the current filters.
     */
    private int total;
    private LinearLayout emptyView;
    /**
     * Partner filter returned by the screen activity, sent as copartnerId only when non-empty.
     * While it is null the list request carries no copartnerId at all.
     */
    private String ownerId;
    /**
     * Replaced by each summary response, and only its first element is read.
     */
    List<JiaoYiFenXiDTO.DataDTO.RowsDTO> rows = new ArrayList<>();
    /**
     * Backing list for the header cards, cleared and rebuilt on every successful summary response.
     */
    List<ToolJiaoYiFenXiDTO> summaryItems = new ArrayList<>();
    TradeAnalysisAdapter summaryAdapter;


    RecyclerView summaryRecycler;
    TextView screenText;

    /**
     * The filter codes all start at -1, meaning no choice. loadServiceList sends each one only
     * when it is greater than zero, so 0 is also left out of the request.
     */
    private int sortRule = -1;
    private int machineType = -1;
    private int tranType = -1;
    private int swipeType = -1;
    private int averageType = -1;

    /**
     * Threshold values paired with tranType, swipeType and averageType. They are sent only
     * together with their type.
     */
    private String tranVariableValue = "";
    private String swipeVariableValue = "";
    private String averageVariableValue = "";
    private int defaultPageNum = 1;

    /**
     * These are only passed to the screen activity and read back from it. The list request does
     * not send them.
     */
    private String partnerName="";
    private String partnerNumber="";

    @Override
    protected int getLayoutId() {
        return R.layout.partner_fragment_partner_transaction_analysis;
    }

    @Override
    protected void initViews(View view) {
        emptyView = view.findViewById(R.id.empty_view);

        // The list is set up before the header is built, because the header is added to
        // wrapperAdapter at the end of this method.
        listView = (LRecyclerView) view.findViewById(R.id.list);

        // 绑定适配器
        listAdapter = new PartnerTransactionAnalysisAdapter(getActivity());
        wrapperAdapter = new com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter(listAdapter);
        listView.setAdapter(wrapperAdapter);

        com.github.jdsjlzx.ItemDecoration.DividerDecoration divider = new com.github.jdsjlzx.ItemDecoration.DividerDecoration.Builder(getActivity())
                .setHeight(R.dimen.list_padding_left)
                .setPadding(R.dimen.list_padding_right)
                .setColorResource(R.color.color_f5f5f5)
                .build();
        listView.addItemDecoration(divider);

        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView.setRefreshProgressStyle(23);
        listView.setArrowImageView(R.drawable.img_de_default);
        listView.setLoadingMoreProgressStyle(22);

        // Inflated with attachToRoot false and then handed to wrapperAdapter as a header. Because
        // the header belongs to the wrapper, clearing listAdapter leaves it in place.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.partner_view_personal_transaction_analysis, view.findViewById(android.R.id.content), false);
        summaryRecycler = headerView.findViewById(R.id.list_summary);
        LinearLayout  ll1=  headerView.findViewById(R.id.ll1);
        LinearLayout  ll2=  headerView.findViewById(R.id.ll2);
        LinearLayoutManager manager2 = new LinearLayoutManager(getActivity());
        // A horizontal layout puts the three summary cards side by side.
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        summaryRecycler.setLayoutManager(manager2);


        screenText = headerView.findViewById(R.id.txt_screen);

        screenText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Sends every current filter value so the screen activity can start from the
                // choices already made. Request code 101 is matched in onActivityResult.
                Intent intent = new Intent();
                intent.putExtra("lower", false);
                intent.putExtra("machineType", machineType);
                intent.putExtra("owerid", ownerId);
                intent.putExtra("partnerName", partnerName);
                intent.putExtra("partnerNumber", partnerNumber);
                intent.putExtra("sortRule", sortRule);
                intent.putExtra("tranType", tranType);
                intent.putExtra("swipeType", swipeType);
                intent.putExtra("averageType", averageType);
                intent.putExtra("averageVariableValue", averageVariableValue);
                intent.putExtra("tranVariableValue", tranVariableValue);
                intent.putExtra("swipeVariableValue", swipeVariableValue);
                intent.setClass(getActivity(),TransactionAnalysisScreenActivity.class);
                startActivityForResult(intent, 101);
            }
        });

        ll1.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Opens the dialog explaining how the summary figures are computed.
                showTipDialog();
            }
        });

        //分析图
        ll2.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(getActivity(), TransactionAnalysisChartActivity.class);
                // The chart uses the saved account values from SpUtils, not the ownerId filter
                // chosen in the screen activity.
                intent.putExtra("copartnerId", SpUtils.getString("copartnerId"));
                intent.putExtra("realName", SpUtils.getString("realName"));
                intent.putExtra("recommendCode", SpUtils.getString("recommendCode"));
                startActivity(intent);
            }
        });
        wrapperAdapter.addHeaderView(headerView);

        listView.setOnRefreshListener(new com.github.jdsjlzx.interfaces.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Clears an earlier "no more" state so the footer can load again after the data is
                // reset.
                listView.setNoMore(false);
                listAdapter.clear();
                wrapperAdapter.notifyDataSetChanged();

                // The counters are reset before the requests go out, because the list callback
                // adds to loadedCount and load-more reads pageNum.
                loadedCount = 0;
                pageNum = 1;
                loadPersonalSummary();
                loadServiceList(pageNum);
            }
        });

        listView.setLoadMoreEnabled(true);
        listView.setOnLoadMoreListener(new com.github.jdsjlzx.interfaces.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                getArguments();
                // Example with total 45 and pages of 20: after pages 1, 2 and 3, loadedCount is
                // 20, 40 and then 45, so the next load-more sees 45 ≥ 45 and shows the end hint
                // instead of asking for page 4.
                if (loadedCount < total) {
                    pageNum++;
                    loadServiceList(pageNum);
                } else {
                    listView.setNoMore(true);
                }
            }
        });
        listView.setHeaderViewColor(R.color.colorAccent, R.color.white, R.color.gray_999999);
        listView.setFooterViewColor(R.color.colorAccent, R.color.white, android.R.color.transparent);
        // Hints for the footer's loading, no-more and network-error states, in that order.
        listView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
    }

    /**
     * Holds the most recently shown explanation dialog, so its OK button can dismiss it.
     */
    Dialog dialog;

    @Override
    protected void initData() {
        // The summary and the first list page are requested in parallel, and each shows and
        // dismisses the progress indicator on its own.
        loadPersonalSummary();
        loadServiceList(pageNum);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the subscriptions that both loaders registered through addDisposable in
        // onSubscribe.
        clearDisposables();
    }

    /**
     * 加载个人交易分析汇总（MPOS、EPOS、TPOS）
     */
    private void loadPersonalSummary() {
        JSONObject param = new JSONObject();
        // The summary always uses the saved copartnerId from SpUtils and ignores the filter
        // fields.
        param.put("copartnerId", SpUtils.getString("copartnerId"));

        Observable<Response<String>> model = OkGo.<String>post(ApiUrls.TRANSACTION_ANALYSIS)
                .upJson(param.toJSONString())
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());


        // The request runs on the io scheduler and the callbacks run on the main thread.
        // doOnSubscribe sits below subscribeOn, so showProgress runs on the thread that
        // subscribes.
        model.subscribeOn(Schedulers.io())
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
                    public void onNext(Response<String> m) {
                        // The success hook runs before parsing. Parsing still runs for the same body
                        // afterwards, whatever the hook decides.
                        onRequestSuccess(m);

                        Logger.debug("交易分析-个人分析" + m.body());

                        // The factory makes every String field that is null in the JSON come back
                        // as "" instead of null.
                        JiaoYiFenXiDTO bean = new GsonBuilder().registerTypeAdapterFactory(new NullToEmptyStringAdapterFactory<>()).create()
                                .fromJson(m.body(), JiaoYiFenXiDTO.class);

                        // Code 1 means success. Any other code shows the server's message instead.
                        if (bean.getCode() == 1) {
                            rows = bean.getData().getRows();
                            // With no rows the method returns early, leaving the previous cards on
                            // screen. onComplete still dismisses the progress indicator.
                            if (rows == null || rows.isEmpty()) {
                                return;
                            }

                            summaryItems.clear();
                            // Only the first row is used. Its MPOS, EPOS and TPOS fields become
                            // three cards, tagged 1, 4 and 2 in that order, and the average amount
                            // and card count are turned into strings.
                            ToolJiaoYiFenXiDTO item1 = new ToolJiaoYiFenXiDTO(1, String.valueOf(rows.get(0).getMposAverageTransAmount()), String.valueOf(rows.get(0).getMposAverageCardTransNum()), rows.get(0).getMposLastMonthTransTotalAmount(), rows.get(0).getMposLastMonthAverageTransCountAmount());
                            summaryItems.add(item1);

                            ToolJiaoYiFenXiDTO item2 = new ToolJiaoYiFenXiDTO(4, String.valueOf(rows.get(0).getEposAverageTransAmount()), String.valueOf(rows.get(0).getEposAverageCardTransNum()), rows.get(0).getEposLastMonthTransTotalAmount(), rows.get(0).getEposLastMonthAverageTransCountAmount());
                            summaryItems.add(item2);

                            ToolJiaoYiFenXiDTO item3 = new ToolJiaoYiFenXiDTO(2, String.valueOf(rows.get(0).getTposAverageTransAmount()), String.valueOf(rows.get(0).getTposAverageCardTransNum()), rows.get(0).getTposLastMonthTransTotalAmount(), rows.get(0).getTposLastMonthAverageTransCountAmount());
                            summaryItems.add(item3);

                            // A new adapter is set each time, so the header always shows the
                            // freshly rebuilt list.
                            summaryAdapter = new TradeAnalysisAdapter(summaryItems);
                            summaryRecycler.setAdapter(summaryAdapter);

                        } else {
                            showToast(bean.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Progress is dismissed here on success and in onError on failure. Both
                        // paths are needed because only one of them runs.
                        dismissProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                        dismissProgress();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        // The error path calls the error hook with null. Code behind that hook
                        // must accept a null response.
                        onRequestError(null);
                    }
                });
    }

    /**
     * Adds a page to the list and advances the loaded count that load-more compares with total.
     */
    private void appendRows(List<JiaoYiFenXiList.DataDTO.RowsDTO> rows) {
        listAdapter.addAll(rows);
        loadedCount += rows.size();
    }


    /**
     * Builds the request body from the active filters. Any filter still at its default is left
     * out, so the server applies no condition for it.
     */
    private void loadServiceList(final int pageNumber) {
        JSONObject param = new JSONObject();
        if (!TextUtils.isEmpty(ownerId)) {
            param.put("copartnerId", ownerId);
        }

        if (tranType > 0) {
            param.put("avgTransAmountVariable", tranType);
            param.put("avgTransAmountVariableValue", tranVariableValue);
        }

        if (swipeType > 0) {
            param.put("avgCardTransNumVariable", swipeType);
            param.put("avgCardTransNumVariableValue", swipeVariableValue);
        }

        if (averageType > 0) {
            param.put("avgTransAmountCountVariableValue", averageVariableValue);
            param.put("avgTransAmountCountVariable", averageType);
        }

        if (machineType > 0) {
            param.put("machineType", machineType);
        }

        if (sortRule > 0) {
            param.put("sortRule", sortRule);
        }

        // pageNumber is the argument captured here, not the pageNum field, so the callbacks know
        // which page this response belongs to.
        param.put("pageNum", pageNumber);
        param.put("pageSize", 20);    // 加载每页20条数据

        Observable<Response<String>> model = OkGo.<String>post(ApiUrls.TRANSACTION_ANALYSIS)
                .upJson(param.toJSONString())
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());

        model.subscribeOn(Schedulers.io())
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
                    public void onNext(Response<String> m) {
                        onRequestSuccess(m);

                        Logger.printLong("服务商分析列表返回", m.body());

                        JiaoYiFenXiList bean = new GsonBuilder().registerTypeAdapterFactory(new NullToEmptyStringAdapterFactory<>()).create()
                                .fromJson(m.body(), JiaoYiFenXiList.class);

                        if (bean.getCode() == 1) {
                            // A first-page response replaces the list instead of appending to it.
                            // This keeps the list fresh whether the request came from initData, a
                            // refresh or a new filter.
                            if (pageNumber == 1) {
                                listAdapter.clear();
                                wrapperAdapter.notifyDataSetChanged();
                                loadedCount = 0;
                            }

                            // Total is updated on every page, so load-more always compares against
                            // the latest count from the server.
                            total = bean.getData().getTotal();

                            List<JiaoYiFenXiList.DataDTO.RowsDTO> partners = bean.getData().getRows();

                            appendRows(partners);

                            // The empty view follows the server total, not the number of rows in
                            // the adapter.
                            emptyView.setVisibility(total == 0 ? View.VISIBLE : View.GONE);
                        } else {
                            showToastAsync(bean.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                        // Ends the refresh or load-more animation, passing the same page size the
                        // request used.
                        listView.refreshComplete(20);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                        dismissProgress();
                        // Turns pull-to-refresh back on, so the user can retry after a failure.
                        listView.setPullRefreshEnabled(true);
                        // The page number is rolled back only if the failed page is still the
                        // latest one requested. Example: page 3 fails while pageNum is 3, so
                        // pageNum drops to 2 and the next load-more asks for page 3 again.
                        if (pageNumber > 1 && pageNumber == pageNum) {
                            pageNum--;
                        }
                        listView.refreshComplete(20);
                        showToastAsync("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestError(null);
                    }
                });
    }


    /**
     * Builds a modal dialog that explains the summary formulas, with month names worked out from
     * today. Since it cannot be cancelled, only the OK button closes it.
     */
    private void showTipDialog() {
        dialog = new Dialog(getActivity(), R.style.more_dialog);
        View view = View.inflate(getActivity(), R.layout.view_partner_all_summary, null);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        Window dialogWindow = dialog.getWindow();
        // Centres the window, applies the popup animation and sizes it to its content.
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.MorePopupWindow); // 添加动画
        dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.show();

        TextView servicerCountText = view.findViewById(R.id.summary_servicer_count_text);
        TextView transCountText = view.findViewById(R.id.summary_trans_count_text);
        TextView transAmountText = view.findViewById(R.id.summary_trans_amount_text);

        //{pre2Month} 已激活机具在{pre1Month}的交易总额
        String total_text = "=截止" + formatMonthsAgo(2) + "已激活机具在" + formatMonthsAgo(1) + "的交易总金额/截止" + formatMonthsAgo(2) + "已激活机具总数。";
        SpannableStringBuilder builder = new SpannableStringBuilder(total_text);
        // The span offsets assume each month string is exactly 8 characters, the length
        // formatMonthsAgo produces. "=截止" takes indexes 0 to 2, so the first month sits at 3 to
        // 10. The 6 characters "已激活机具在" put the second month at 17, and the 9 characters
        // "的交易总金额/截止" put the third at 34.
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange_ff6734)), 3, 3 + 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange_ff6734)), 17, 17 + 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange_ff6734)), 34, 34 + 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        servicerCountText.setText(builder);

        // 刷卡流水 = 截止{pre2Month}已激活机具在{pre1Month}的刷卡交易总笔数/截止到{pre2Month}已激活机具总数。
        String total_trans_count_text = "=截止" + formatMonthsAgo(2) + "已激活机具在" + formatMonthsAgo(1) + "的刷卡交易总笔数/截止到" + formatMonthsAgo(2) + "已激活机具总数。";
        SpannableStringBuilder builder2 = new SpannableStringBuilder(total_trans_count_text);
        // The same scheme as above, except that "的刷卡交易总笔数/截止到" is 12 characters long, which moves
        // the third month to offset 37. Changing any fixed text in these strings means changing
        // the offsets too.
        builder2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange_ff6734)), 3, 3 + 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange_ff6734)), 17, 17 + 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange_ff6734)), 37, 37 + 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        transCountText.setText(builder2);

        // This text is coloured through HTML font tags rather than spans, so it has no offsets
        // that depend on its length.
        String transaction_amount_text = "</font><font color='#FF6634'>=" + formatMonthsAgo(1) + "</font></font>的交易总额/<font color='#FF6634'>" + formatMonthsAgo(1) + "</font>的交易总笔数。";
        transAmountText.setText(Html.fromHtml(transaction_amount_text));

        TextView okBtn = view.findViewById(R.id.tv_ok);
        okBtn.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Returns the calendar month monthsAgo before the current one, formatted as a four-digit year,
     * 年, a two-digit month and 月. Calendar.add moves back across years, so going one month back
     * from January gives December of the previous year.
     */
    public String formatMonthsAgo(int monthsAgo) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
        Calendar calendar = Calendar.getInstance();
        Date currentDate = new Date();
        calendar.setTime(currentDate);
        calendar.add(Calendar.MONTH, -monthsAgo);
        return format.format(calendar.getTime());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns when the screen activity finishes without an Intent. resultCode is not checked,
        // so any returned Intent with request code 101 applies its filters.
        if (data == null) {
            return;
        }
        // 接收 列表搜索条件
        if (requestCode == 101) {
            // A missing int extra falls back to -1, so that filter is treated as unset again. A
            // missing string extra comes back as null.
            machineType = data.getIntExtra("machineType", -1);
            sortRule = data.getIntExtra("sortRule", -1);
            tranType = data.getIntExtra("tranType", -1);
            swipeType = data.getIntExtra("swipeType", -1);
            averageType = data.getIntExtra("averageType", -1);
            tranVariableValue = data.getStringExtra("tranVariableValue");
            swipeVariableValue = data.getStringExtra("swipeVariableValue");
            averageVariableValue = data.getStringExtra("averageVariableValue");
            ownerId = data.getStringExtra("owerid");

            partnerName = data.getStringExtra("partnerName");
            partnerNumber = data.getStringExtra("partnerNumber");
            // Starts a refresh through the listener set up in initViews, which resets paging and
            // reloads both the summary and the list with the new filters.
            listView.refresh();
        }
    }

    /**
     * Gson asks this factory for an adapter for every type it meets. It returns the null-to-empty
     * adapter only for String and returns null for every other type, so Gson falls back to its
     * default handling.
     */
    public class NullToEmptyStringAdapterFactory<T> implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            if (type.getRawType() != String.class) {
                return null;
            }
            return (TypeAdapter<T>) new TransactionAnalysisFragment.NullToEmptyStringAdapter();
        }
    }

    /**
     * Affects reading only: a JSON null string is read as "". On writing, a null value is still
     * written as JSON null and any other value is written unchanged.
     */
    public class NullToEmptyStringAdapter extends TypeAdapter<String> {
        @Override
        public String read(JsonReader reader) throws IOException {
            // The null token must be consumed with nextNull before returning, or the reader would
            // stay on it and the next read would fail.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return "";
            }
            return reader.nextString();
        }

        @Override
        public void write(JsonWriter writer, String value) throws IOException {
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.value(value);
        }
    }
}
