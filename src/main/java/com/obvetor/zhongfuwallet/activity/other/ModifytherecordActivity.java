/*
 * Shows a paged, pull-to-refresh list of modification records for one machine type, fetched page
 * by page and appended to the list. initData reads the record type, machine type and initial
 * merchant info from the launching intent, sets up the title bar, and wires the refresh and
 * load-more listeners. initAfterLayout then requests page 1. loadPage builds the JSON filter from
 * the current filter fields and page number, posts it, and passes the rows to appendRows, which
 * keeps loadedCount in step with the adapter. The filter button opens the screening screen under
 * request 101. Its returned values replace the filter fields, and a refresh then reloads from page
 * 1.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvetor.zhongfuwallet.R;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.adapter.ModifyRecordAdapter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.dto.ModifymerchantsDTO;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.view.TitlebarView;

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


import java.util.List;

public class ModifytherecordActivity extends BaseActivity{


    private LRecyclerView recyclerView = null;
    private ModifyRecordAdapter adapter = null;
    private com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter wrapperAdapter = null;
    /**
     * Rows appended since the last refresh. Load-more compares it with total to decide whether to
     * ask for another page.
     */
    private int loadedCount = 0;
    /**
     * Page most recently requested. The response callbacks compare it with their own page to
     * decide whether a failed later page may be stepped back.
     */
    private int currentPage = 1;
    /**
     * Record count from the last successful response. It is zero until then, so a load-more before
     * the first reply only sets the no-more state.
     */
    private int total;
    LinearLayout emptyView;

    int recordType;
    int machineType;


    /**
     * Status filter sent as applyStatus. 2 is the value the screening screen gives its first radio
     * button and restores on reset.
     */
    int applyStatus = 2;
    /**
     * Date bounds from the screening screen, with the time of day appended in onActivityResult.
     * They are sent as empty strings when no range is chosen.
     */
    String applyStartTime="";
    String applyEndTime="";
    /**
     * Filters typed on the screening screen. They are sent only for record type 1, and snCode only
     * when machine type is also 1.
     */
    String merInfo="";
    String snCode="";
    String initialSnCode="";
    /**
     * Launch-time merchant info, sent in place of the typed filter when record type is 2.
     */
    String initialMerInfo="";


    @Override
    protected int getLayoutId() {
        return 2131427433;
    }

    @Override
    protected void initData() {

        // Both types default to 0 when the extra is missing. 0 matches no branch below, so the
        // title stays as laid out and loadPage sends neither merInfo nor snCode.
        recordType=getIntent().getIntExtra("type",0);
        machineType=getIntent().getIntExtra("machineType",0);
        initialMerInfo=getIntent().getStringExtra("merInfo");
        initialSnCode=getIntent().getStringExtra("snCode");
        TitlebarView title = (TitlebarView) this.findViewById(R.id.title);
        title.setTitleSize(18);
        title.setRightTextSize(16);
        title.setRightTextColor(getResources().getColor(com.melneria.agentlibrary.R.color.colorAccent));
        title.setRightText("筛选");
        title.setLeftDrawable(2131558414);
        title.setBackgroundResource(com.luck.picture.lib.R.color.white);
        if (machineType==1){
            title.setTitle("MPOS修改记录");
        }else if (machineType==4){
            title.setTitle("EPOS修改记录");
        }else if (machineType==2){
            title.setTitle("TPOS修改记录");
        }
        title.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // The screening screen gets the same two types so it can show the matching filter
                // rows. Its result comes back to onActivityResult under code 101.
                Intent  intent = new Intent(ModifytherecordActivity.this, ModifytherecordscreeningActivity.class);
                intent.putExtra("type",recordType);
                intent.putExtra("machineType",machineType);
                startActivityForResult(intent,101);//跳转到筛选页面

            }
        });


        emptyView= (LinearLayout) findViewById(R.id.ll_empty_view);

        recyclerView = (LRecyclerView) findViewById(R.id.lrecyclerview);
        //创建adapter
        adapter = new ModifyRecordAdapter(this,machineType,recordType);
        //用包装adapter包装一下，就可以添加Header和Footer了
        wrapperAdapter = new com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        com.github.jdsjlzx.ItemDecoration.DividerDecoration divider = new com.github.jdsjlzx.ItemDecoration.DividerDecoration.Builder(this).setHeight(2131099744)
                .setPadding(2131099745)
                .setColorResource(2131034537)
                .build();
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        //设置下拉刷新样式
        recyclerView.setRefreshProgressStyle(23);//设置下拉刷新Progress的样式
        recyclerView.setArrowImageView(2131165402);//设置下拉刷新箭头
        recyclerView.setLoadingMoreProgressStyle(22);//设置正在加载更多的Progress的样式

        //设置刷新事件监听
        recyclerView.setOnRefreshListener(new com.github.jdsjlzx.interfaces.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the no-more flag re-enables load-more after an earlier end of list.
                // Clearing the rows and resetting both counters together keeps loadedCount equal
                // to what the adapter holds before page 1 is requested again.
                recyclerView.setNoMore(false);
                adapter.clear();
                wrapperAdapter.notifyDataSetChanged();
                loadedCount=0;
                currentPage=1;
                loadPage(currentPage);
            }
        });

        //设置加载更多事件监听
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new com.github.jdsjlzx.interfaces.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example with total 45 and pages of 20: after pages 1 and 2, loadedCount is 40,
                // which is below 45, so page 3 is requested. After page 3 it is 45, and the footer
                // switches to the no-more state.
                if (loadedCount<total) {
                    currentPage++;
                    loadPage(currentPage);
                }else {
                    recyclerView.setNoMore(true);
                }
            }
        });

        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {

            }

            @Override
            public void onScrollStateChanged(int state) {

            }

            @Override
            public void onScrolled(int vx, int vy) {

            }
        });
        //设置加载提示的字体颜色及背景
        recyclerView.setHeaderViewColor(com.melneria.agentlibrary.R.color.colorAccent, 2131034270, 2131034564);
        recyclerView.setFooterViewColor(com.melneria.agentlibrary.R.color.colorAccent, 2131034270, 2131034564);
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");//设置Footer提示文字

    }

    @Override
    protected void initAfterLayout() {
        loadPage(currentPage);
    }


    /**
     * Requests one page with the current filter fields and appends its rows on success. The page
     * is passed in rather than read, so the callbacks can tell whether currentPage has moved on
     * since this request.
     */
    private void loadPage(final int page) {

        JSONObject jsonParamMap = new JSONObject();
        jsonParamMap.put("machineType",machineType);
        // The type pair decides which filters are sent. Machine type 1 with record type 1 sends
        // merInfo and snCode; other machine types with record type 1 send only merInfo. Record
        // type 2 always sends the launch-time merchant info, and any other record type sends
        // neither.
        if (machineType==1){
            if (recordType==1){
                jsonParamMap.put("merInfo",merInfo);
                jsonParamMap.put("snCode",snCode);
            }else if (recordType==2){
                jsonParamMap.put("merInfo",initialMerInfo);
            }

        }else {
            if (recordType==1){
                jsonParamMap.put("merInfo",merInfo);
            }else if (recordType==2){
                jsonParamMap.put("merInfo",initialMerInfo);
            }
        }



        jsonParamMap.put("applyStatus",applyStatus);
        jsonParamMap.put("applyStartTime", applyStartTime);
        jsonParamMap.put("applyEndTime", applyEndTime);

        jsonParamMap.put("page",page);
        // Page size is 20 here, in the URL path and in recyclerView.refreshComplete(20); all three must be
        // changed together.
        jsonParamMap.put("rows",20);



        //按页码和每页条数拼接请求地址
        PostRequest request = OkGo.<String>post(ApiUrls.MODIFY_RECORD_LIST + "/"+ page + "/" + 20 )
                .upJson(jsonParamMap.toJSONString())
                .headers("cookie",SpUtils.getString("cookie"))
                .converter(new StringConvert());

        ((Observable) request.adapt(new ObservableResponse())).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                ModifytherecordActivity.this.showProgress();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                ModifytherecordActivity.this.addDisposable(d);
            }

            @Override
            public void onNext(Response<String> response) {
                // onRequestSuccess is called for every response, before the body is parsed.
                ModifytherecordActivity.this.onRequestSuccess(response);
                String result = (String)response.body();
                Logger.debug(new String[]{"修改记录列表返回" + result});

                ModifymerchantsDTO modifymerchantsDTO = new Gson().fromJson(result, ModifymerchantsDTO.class);
                // Only code 1 counts as success. Any other code shows the server message, leaves
                // the list unchanged and steps a later page back, so it is requested again.
                if(modifymerchantsDTO.getCode() == 1) {
                    // total comes from the server rather than from rows held, so load-more and the
                    // empty view both follow the server's count.
                    total = modifymerchantsDTO.getData().getTotal();
                    List<ModifymerchantsDTO.DataDTO.RowsDTO> rows = modifymerchantsDTO.getData().getRows();
                    appendRows(rows);
                    recyclerView.refreshComplete(20);

                    // Because the empty view follows total, it stays hidden after a load-more that
                    // adds no rows, as long as total is nonzero.
                    emptyView.setVisibility(total != 0 ? View.GONE : View.VISIBLE);

                } else {
                    if (page > 1 && currentPage == page) currentPage--;
                    showToast(modifymerchantsDTO.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ModifytherecordActivity.this.dismissProgress();
                // A failed later page steps currentPage back only if no newer page was requested
                // meanwhile, so the next load-more asks for it again. Page 1 is never stepped
                // back.
                if (page > 1 && currentPage == page) currentPage--;
                recyclerView.refreshComplete(20);
                // Re-enables pull-down so the user can retry after a network failure.
                recyclerView.setPullRefreshEnabled(true);
                showToast("您当前的网络状况不佳,请检查网络或者重试");
                ModifytherecordActivity.this.onRequestError((Response)null);
            }

            @Override
            public void onComplete() {
                // Ends the header or footer loading state once the stream finishes after onNext.
                recyclerView.refreshComplete(20);

                ModifytherecordActivity.this.dismissProgress();
            }

        });
    }

    /**
     * Adds the rows to the wrapped adapter and counts them. onRefresh resets both the adapter and
     * loadedCount together.
     */
    private void appendRows(List<ModifymerchantsDTO.DataDTO.RowsDTO> rows) {

        adapter.addAll(rows);
        loadedCount+=rows.size();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the screening screen changes the filters. Backing out
        // leaves the list and filters as they were.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            /**
             *
             * 筛选获取相关数据
             */
            String resultTime1=data.getStringExtra("applyStartTime");
            String resultTime2=data.getStringExtra("applyEndTime");

            // The dates come back without a time. A start day D is sent as "D 00:00:00" and an end
            // day as "D 23:59:59", so the range covers both whole days. Empty values stay empty.
            if(!TextUtils.isEmpty(resultTime1)){
                resultTime1=resultTime1+ " 00:00:00";//补全为当天起始时间
            }
            if(!TextUtils.isEmpty(resultTime2)){
                resultTime2=resultTime2+" 23:59:59";//补全为当天结束时间
            }
            this.applyStartTime=resultTime1;
            this.applyEndTime=resultTime2;
            // Falls back to 99 if the extra is absent. The screening screen's confirm button
            // always sets it.
            applyStatus=data.getIntExtra("applyStatus",99);
            merInfo=data.getStringExtra("merInfo");
            // The key is lowercase "sncode", matching what the screening screen puts.
            snCode=data.getStringExtra("sncode");

            // refresh() runs the onRefresh listener above, which clears the list and loads page 1
            // with the new filters.
            recyclerView.refresh();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the disposables collected in onSubscribe when the activity goes away.
        clearDisposables();
    }

}
