/*
 * Shows a paged, filterable list of transaction-analysis rows for the subordinate whose id arrives
 * in the "copartnerId" extra. initData wires the title bar and the LRecyclerView, and
 * initAfterLayout requests page 1. The filter screen returns its choices through onActivityResult,
 * which triggers a refresh. Every load goes through loadPage, which posts the filters and page
 * number. The response handler then shares the paging state (pageNum, loadedCount and total) with
 * the refresh and load-more listeners. Responses are parsed with a Gson whose String adapter turns
 * JSON nulls into empty strings.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvetor.zhongfuwallet.R;

import com.alibaba.fastjson.JSONObject;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.obvetor.zhongfuwallet.adapter.TransactionAnalysisAdapter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.dto.JiaoYiFenXiList;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * DESC：服务商分析列表(查看下级)
 */
public class ToolsJiaoYiFenXiListlooklowerActivity extends BaseActivity {
    /**
     * Sent as "appViewSubordinates" in every request; activityName only feeds the title.
     */
    String copartnerId;
    String activityName;
    private LRecyclerView recyclerView = null;
    private TransactionAnalysisAdapter adapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;
    /**
     * Counts rows appended since the last reset to page 1, and is compared with total to decide
     * whether another page exists.
     */
    private int loadedCount = 0;
    /**
     * One-based number of the page most recently requested; refresh resets it to 1, and load-more
     * advances it.
     */
    private int pageNum = 1;

    /**
     * Each filter code defaults to -1, and loadPage sends a code (and its paired value string)
     * only when it is above 0, so -1 and 0 both mean "no filter".
     */
    private int sortRule = -1; // 排序
    private int machineType = -1; // 机具类型
    private int tranType = -1; // 交易
    private int swipeType = -1; // 刷卡
    private int averageType = -1;// 件均
    private String tranVariableValue = "";//交易
    private String swipeVariableValue = "";// 刷卡
    private String averageVariableValue = "";// 件均

    /**
     * Total row count reported by the server in the latest successful response, which replaces any
     * earlier value.
     */
    private int total;
    private int initialPage = 1;
    TextView statTextView;
    private LinearLayout emptyView;

    @Override
    protected void initData() {
        copartnerId = getIntent().getStringExtra("copartnerId");
        activityName = getIntent().getStringExtra("name");
        TitlebarView title = findViewById(R.id.title);
        title.setTitleSize(18);
        title.setRightTextSize(16);
        title.setLeftDrawable(2131558414);
        title.setRightText("筛选");
        title.setRightTextColor(getResources().getColor(2131034356));
        title.setBackgroundResource(com.luck.picture.lib.R.color.white);
        title.setTitle(activityName);
        title.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // Hands the current filters to the screen activity with "lower" set, so it can
                // show them preselected; results come back under request code 101.
                Intent profitAnalysisintent = new Intent();
                profitAnalysisintent.putExtra("lower", true);
                profitAnalysisintent.putExtra("machineType", machineType);
                profitAnalysisintent.putExtra("sortRule", sortRule);
                profitAnalysisintent.putExtra("tranType", tranType);
                profitAnalysisintent.putExtra("swipeType", swipeType);
                profitAnalysisintent.putExtra("averageType", averageType);
                profitAnalysisintent.putExtra("averageVariableValue", averageVariableValue);
                profitAnalysisintent.putExtra("tranVariableValue", tranVariableValue);
                profitAnalysisintent.putExtra("swipeVariableValue", swipeVariableValue);
                profitAnalysisintent.setClass(ToolsJiaoYiFenXiListlooklowerActivity.this, TransactionAnalysisScreenActivity.class);
                startActivityForResult(profitAnalysisintent, 101);
            }
        });
        statTextView = findViewById(R.id.tv_oneMonthdesc);
        // formatMonth(1) labels the statistics with the previous calendar month.
        statTextView.setText("交易分析统计:" + formatMonth(1));
        emptyView = findViewById(R.id.ll_empty_layout);
        recyclerView = (LRecyclerView) findViewById(R.id.recycler_view);
        adapter = new TransactionAnalysisAdapter(this);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        com.github.jdsjlzx.ItemDecoration.DividerDecoration divider = new com.github.jdsjlzx.ItemDecoration.DividerDecoration.Builder(this)
                .setHeight(2131099744)
                .setPadding(2131099745)
                .setColorResource(2131034537)
                .build();

        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(2131165402);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets every part of the paging state before reloading, and clears no-more so
                // the footer can load pages again after the list was exhausted.
                recyclerView.setNoMore(false);
                adapter.clear();
                wrapperAdapter.notifyDataSetChanged();
                loadedCount = 0;
                pageNum = 1;
                loadPage(pageNum);

            }
        });

        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // 已加载条数少于总条数时继续加载下一页
                if (loadedCount < total) {
                    // pageNum is advanced before the request and is stepped back if that page
                    // fails.
                    pageNum = pageNum + 1;
                    loadPage(pageNum);
                } else {
                    //the end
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
            public void onScrolled(int distanceX, int distanceY) {

            }

            @Override
            public void onScrollDown() {

            }

        });
        // 设置下拉刷新的样式（可选）
        recyclerView.setHeaderViewColor(com.melneria.agentlibrary.R.color.colorAccent, 2131034270, 2131034564);
        // 设置加载更多的样式（可选）
        recyclerView.setFooterViewColor(com.melneria.agentlibrary.R.color.colorAccent, 2131034270, android.R.color.transparent);

        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");

    }


    /**
     * 返回若干个月前的年月文本
     */
    public String formatMonth(int monthAgo) {
        // Steps the current date back by monthAgo months; Calendar.add carries into the year, so
        // from January a monthAgo of 1 gives December of the previous year.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.MONTH, -monthAgo);
        return formatter.format(calendar.getTime());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Filters are applied only when the result code is 101; any other result leaves the
        // current filters and list untouched.
        if (resultCode == 101) {
            machineType = data.getIntExtra("machineType", -1);
            sortRule = data.getIntExtra("sortRule", -1);
            tranType = data.getIntExtra("tranType", -1);
            swipeType = data.getIntExtra("swipeType", -1);
            averageType = data.getIntExtra("averageType", -1);
            tranVariableValue = data.getStringExtra("tranVariableValue");
            swipeVariableValue = data.getStringExtra("swipeVariableValue");
            averageVariableValue = data.getStringExtra("averageVariableValue");
            // Reloads the list so the new filters are sent with the next request.
            recyclerView.refresh();
        }
    }

    /**
     * The pageNum parameter shadows the field, so the error handler can compare the page that
     * failed with the page now current.
     */
    private void loadPage(final int pageNum) {

        JSONObject json = new JSONObject();
        json.put("appViewSubordinates", copartnerId);
        // Each filter code is paired with its value string under its own key; the server receives
        // a pair only when that filter is set.
        if (tranType > 0) {
            json.put("avgTransAmountVariable", tranType);
            json.put("avgTransAmountVariableValue", tranVariableValue);
        }
        if (swipeType > 0) {
            json.put("avgCardTransNumVariable", swipeType);
            json.put("avgCardTransNumVariableValue", swipeVariableValue);
        }
        if (averageType > 0) {
            json.put("avgTransAmountCountVariable", averageType);
            json.put("avgTransAmountCountVariableValue", averageVariableValue);
        }
        if (machineType > 0) {
            json.put("machineType", machineType);
        }
        if (sortRule > 0) {
            json.put("sortRule", sortRule);
        }
        json.put("pageNum", pageNum);
        // Page size is fixed at 20, the same count passed to refreshComplete.
        json.put("pageSize", 20);
        OkGo.<String>post(ApiUrls.TRANSACTION_ANALYSIS_LIST)
                .upJson(json.toJSONString())
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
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
                        // Registered so clearDisposables in onDestroy can cancel a request still
                        // in flight.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        onRequestSuccess(response);
                        Logger.printLong("服务商分析列表返回", response.body());
                        // The custom factory makes every String field that is null in the JSON
                        // read as "", so row fields come through as empty text instead of null.
                        JiaoYiFenXiList jiaoYiFenXiList = new GsonBuilder().registerTypeAdapterFactory(new StringAdapterFactory<String>()).create().fromJson(response.body(), JiaoYiFenXiList.class);
                        if (jiaoYiFenXiList.getCode() == 1) {
                            // A first-page response always replaces the list, so the initial load
                            // and a filter refresh never append onto older rows.
                            if (pageNum == 1) {
                                adapter.clear();
                                wrapperAdapter.notifyDataSetChanged();
                                loadedCount = 0;
                            }
                            // Worked example: total 45 with pages of 20 gives loadedCount 20, then
                            // 40, then 45; the next load-more finds 45 < 45 false and marks the
                            // list as ended.
                            total = jiaoYiFenXiList.getData().getTotal();
                            List<JiaoYiFenXiList.DataDTO.RowsDTO> data = jiaoYiFenXiList.getData().getRows();
                            appendRows(data);
                            // Visibility follows the server total, not the size of this page.
                            emptyView.setVisibility(total == 0 ? View.VISIBLE : View.GONE);
                        } else {
                            // A non-success code only shows the server message; rows, counters and
                            // pageNum stay as they were.
                            showToast(jiaoYiFenXiList.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissProgress();
                        // Pull-to-refresh is switched back on after a failure.
                        recyclerView.setPullRefreshEnabled(true);
                        // A failed later page rolls the counter back only if no newer request has
                        // moved it; for example, if page 3 fails, pageNum returns to 2, and the
                        // next load-more asks for page 3 again. Page 1 is never rolled back.
                        if (pageNum > 1 && pageNum == ToolsJiaoYiFenXiListlooklowerActivity.this.pageNum) {
                            ToolsJiaoYiFenXiListlooklowerActivity.this.pageNum--;
                        }
                        // Ends the header or footer loading state; onComplete does not run after
                        // onError, so this must be repeated here.
                        recyclerView.refreshComplete(20);
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestError(null);

                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                        recyclerView.refreshComplete(20);

                    }
                });
    }

    /**
     * Keeps loadedCount in step with the rows handed to the adapter.
     */
    private void appendRows(List<JiaoYiFenXiList.DataDTO.RowsDTO> rows) {
        adapter.addAll(rows);
        loadedCount += rows.size();
    }

    @Override
    protected int getLayoutId() {
        return 2131427413;
    }

    @Override
    protected void initAfterLayout() {
        // First load uses pageNum, which is still 1 at this point.
        loadPage(pageNum);
    }

    // 将 JSON 中为 null 的字符串读取为空字符串
    public class NullToEmptyStringAdapter extends TypeAdapter<String> {
        @Override
        public String read(JsonReader reader) throws IOException {
            // The null token must be consumed with nextNull so the reader moves past it before ""
            // is returned.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return "";
            }
            // JsonReader.nextString also accepts number tokens and returns them as text.
            return reader.nextString();
        }

        @Override
        public void write(JsonWriter writer, String value) throws IOException {
            // Writing keeps null as JSON null, so only reading maps null to "".
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.value(value);
        }
    }

    /**
     * Supplies the null-to-empty adapter only for the raw String type; returning null lets Gson
     * fall back to its normal adapters for every other type.
     */
    public class StringAdapterFactory<T> implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            if (type.getRawType() != String.class) {
                return null;
            }
            return (TypeAdapter<T>) new NullToEmptyStringAdapter();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending request after the base teardown, so no callback runs against a
        // destroyed screen.
        clearDisposables();
    }
}
