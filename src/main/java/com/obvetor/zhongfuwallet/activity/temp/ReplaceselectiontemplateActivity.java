/*
 * Lets the user pick a replacement template for the machines chosen on the previous screen and
 * submits the change. initData reads the serial list, the old template id and name, the machine
 * type and the selected count from the intent. It then wires the title bar, the summary labels,
 * the list and the submit button. initAfterLayout loads page 1 of templates for the old template
 * id. The first load, pull-to-refresh and load-more all go through loadTemplates and share the
 * paging state pageNum, loadedCount and totalCount. Tapping a row keeps at most one template
 * checked and records it in newTemplateId and newTemplateName, which submitReplace sends together
 * with the serial list.
 */
package com.obvetor.zhongfuwallet.activity.temp;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvetor.zhongfuwallet.R;

import com.alibaba.fastjson.JSONObject;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.obvetor.zhongfuwallet.activity.earnings.model.TemplatMdoel;
import com.obvetor.zhongfuwallet.activity.temp.model.GSubmitToolsDTO;
import com.obvetor.zhongfuwallet.activity.temp.model.GToolsReplaceDTO;
import com.obvetor.zhongfuwallet.adapter.TemplateListAdapter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.base.BaseFragment.SingleClickListener;
import com.obvetor.zhongfuwallet.common.mvp.ActivityNavigator;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.util.ToastUtils2;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择输入模板
 */
public class ReplaceselectiontemplateActivity extends BaseActivity {

    TextView tvCount;
    TextView tvName;
    Button btnSubmit;


    /**
     * 模板总数
     */
    private int totalCount;
    /**
     * 每页请求的数量
     */
    private final int pageSize = 20;
    /**
     * 已加载的数量
     */
    private int loadedCount = 0;

    /**
     * 当前请求的页码
     */
    private int pageNum = 1;

    private TemplateListAdapter templateAdapter = null;
    private LRecyclerViewAdapter recyclerViewAdapter = null;

    private LRecyclerView recyclerView = null;

    /**
     * Holds only the rows of the latest page. It is cleared before each successful response is
     * mapped, and its contents are then appended to the adapter.
     */
    private List<TemplatMdoel> templateList = new ArrayList<>();
    /**
     * Serial numbers of the chosen machines, taken from the "toolslist" extra and sent unchanged
     * as snList.
     */
    List<String> toolsList = new ArrayList<>();
    String oldTemplateId;
    String oldTemplateName;
    int machineType; //机具类型
    int checkedNumber; //选中机具数量
    boolean checkedFlag=false;
    /**
     * An empty value means no template is selected, and the submit button then refuses to send.
     */
    String newTemplateId = "";
    String newTemplateName = "";


    /**
     * Maps each response row to a TemplatMdoel that carries only the name, the id and an unchecked
     * state. It appends these to templateList and hands that list to the adapter. loadedCount
     * grows by the row count, for example to 20 and then to 40 after two full pages.
     */
    private void appendTemplates(List<GToolsReplaceDTO.DataDTO.RowsDTO> templates) {


        for (GToolsReplaceDTO.DataDTO.RowsDTO template : templates) {
            TemplatMdoel mdoe2l = new TemplatMdoel();
            mdoe2l.setName(template.getTemplateName());
            mdoe2l.setId(template.getId());
            mdoe2l.setCheck(false);
            templateList.add(mdoe2l);

        }
        templateAdapter.addAll(templateList);
        loadedCount += templates.size();

    }


    private List<String> pendingList = new ArrayList<>();

    /**
     * 加载模板
     */
    private void loadTemplates(int currentPage, String templateId) {
        // Requests one page of templates for templateId and sends the cookie saved in SpUtils as a
        // header. The body is read as a raw string so that Gson can parse it below.
        GetRequest<String> httpGetRequest = OkGo.get(ApiUrls.TOOLS_TEMPLATE_LIST);
        httpGetRequest.params("pageNum", currentPage, new boolean[0]);
        httpGetRequest.params("pageSize", pageSize, new boolean[0]);
        httpGetRequest.params("templateId", templateId, new boolean[0]);


        httpGetRequest.headers("cookie", SpUtils.getString("cookie"));
        httpGetRequest.converter(new StringConvert());
        Observable<Response<String>> observable = httpGetRequest.adapt(new ObservableResponse<>());
        // The request runs on the io scheduler, and results arrive on the main thread. Because
        // doOnSubscribe sits after subscribeOn, showProgress runs on the thread that subscribes.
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
                    public void onSubscribe(Disposable disposable) {
                        // The subscription is handed to addDisposable, and onDestroy calls
                        // clearDisposables.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        dismissProgress();
                        recyclerView.setPullRefreshEnabled(true);
                        // Steps pageNum back only for a failed load-more that is still the latest
                        // page, so the next load-more asks for the same page again. For example, a
                        // failed request for page 3 returns pageNum to 2. A failed first page
                        // leaves pageNum at 1.
                        if (currentPage > 1 && currentPage == pageNum) {
                            pageNum--;
                        }
                        // Ends the refresh or load-more indicator even on failure, so the list can
                        // be pulled again.
                        recyclerView.refreshComplete(pageSize);
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestError(null);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        onRequestSuccess(stringResponse);
                        GToolsReplaceDTO hbInfoReturn = new Gson().fromJson(stringResponse.body(), GToolsReplaceDTO.class);
                        // Code 1 means success. Code 0 shows the server message and closes the
                        // screen, and any other code only shows the message.
                        if (hbInfoReturn.getCode() == 1) {
                            templateList.clear();
                            // Overwritten on every successful page; loadMore compares loadedCount
                            // against this value.
                            totalCount = hbInfoReturn.getData().getTotal();
                            List<GToolsReplaceDTO.DataDTO.RowsDTO> content = hbInfoReturn.getData().getRows();
                            appendTemplates(content);
                            recyclerView.refreshComplete(pageSize);
                        } else {
                            showToast(hbInfoReturn.getMessage());
                            if (hbInfoReturn.getCode() == 0) {
                                finish();
                            }
                        }
                    }
                });
    }

    /**
     * Builds a JSON body with the machine type, the new and old template ids and names, and the
     * serials as snList, then posts it with the saved cookie. The chosen template must already be
     * in newTemplateId, which the submit button checks.
     */
    private void submitReplace(List<String> tools) {
        JSONObject params = new JSONObject();
        params.put("machineType", machineType);
        params.put("newTemplateName", newTemplateName);
        params.put("newTemplateId", newTemplateId);
        params.put("oldTemplateName", oldTemplateName);
        params.put("oldTemplateId", oldTemplateId);
        params.put("snList", tools);
        String json = params.toJSONString();
        PostRequest<String> httpPostRequest = OkGo.post(ApiUrls.SUBMIT_TEMPLATE_REPLACE);
        httpPostRequest.upJson(json);
        httpPostRequest.headers("cookie", SpUtils.getString("cookie"));
        httpPostRequest.converter(new StringConvert());
        Observable<Response<String>> observable = httpPostRequest.adapt(new ObservableResponse<>());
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
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        dismissProgress();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestError(null);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        onRequestSuccess(stringResponse);
                        Logger.debug("提交新的模板" + stringResponse.body());
                        GSubmitToolsDTO hbInfoReturn = new Gson().fromJson(stringResponse.body(), GSubmitToolsDTO.class);
                        // On code 1 the response data goes to ReplaceTempSuccActivity as the
                        // "data" extra and this screen closes. On any other code the message is
                        // shown and the selection stays, so the user can submit again.
                        if (hbInfoReturn.getCode() == 1) {
                            showToast("更换成功");
                            ActivityNavigator.with(activity).putExtra("data", hbInfoReturn.getData()).to(ReplaceTempSuccActivity.class).start();
                            finish();
                        } else {
                            showToast(hbInfoReturn.getMessage());
                        }
                    }
                });
    }

    /**
     * Pull-to-refresh handler. It drops the current selection, so submit is blocked until a
     * template is picked again, empties the list and restarts paging at page 1. totalCount is not
     * reset here; the next successful response replaces it.
     */
    private void refreshList() {
        newTemplateId = "";
        newTemplateName = "";
        templateAdapter.clear();
        recyclerViewAdapter.notifyDataSetChanged();
        loadedCount = 0;
        pageNum = 1;
        loadTemplates(pageNum, oldTemplateId);
    }

    /**
     * Load-more handler. With totalCount 45 and pageSize 20, pages 2 and 3 are requested as
     * loadedCount goes 20, 40, 45. The next call finds 45 not below 45 and marks the list as
     * having no more.
     */
    private void loadMore() {
        // pageNum is incremented before the request; a failed request steps it back.
        if (loadedCount < totalCount) {
            loadTemplates(++pageNum, oldTemplateId);
        } else {
            recyclerView.setNoMore(true);
        }
    }

    /**
     * Toggles a single selection. Tapping an unchecked row unchecks every other row, checks that
     * row and records its id and name. Tapping the checked row unchecks it and clears the recorded
     * id and name, which leaves nothing selected.
     */
    private void onItemClick(View view, int position) {
        newTemplateId = templateAdapter.getItems().get(position).getId();
        newTemplateName = templateAdapter.getItems().get(position).getName();
        boolean ischeck = (boolean) templateAdapter.getItems().get(position).isCheck();
        for (int i = 0; i < templateAdapter.getItems().size(); i++) {
            templateAdapter.getItems().get(i).setCheck(false);

        }
        templateAdapter.getItems().get(position).setCheck(!ischeck);
        if (ischeck == true) {
            newTemplateId = "";
            newTemplateName = "";
        }
        templateAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {

        return 2131427461;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearDisposables();
    }

    @Override
    protected void initAfterLayout() {
        // Relies on initData having set oldTemplateId and recyclerView; pageNum is still 1 here.
        loadTemplates(pageNum, oldTemplateId);
    }

    @Override
    protected void initData() {
        toolsList =getIntent().getStringArrayListExtra("toolslist");
        oldTemplateId = getIntent().getStringExtra("proceedsTemplateDetailId");
        oldTemplateName = getIntent().getStringExtra("proceedsTemplateDetailName");
        machineType = getIntent().getIntExtra("machineType", 0);
        checkedNumber=getIntent().getIntExtra("CheckedNumber",0);

        TitlebarView titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(2131558414);
        titlebarView.setBackgroundResource(com.luck.picture.lib.R.color.white);
        titlebarView.setRightTextColor(getResources().getColor(2131034356));
        titlebarView.setRightText("更换记录");
        // Machine type 2 is titled TPOS and 4 is titled EPOS; every other value, including the
        // default 0, is titled MPOS.
        if (machineType == 2) {
            titlebarView.setTitle("TPOS更换活动模板");
        } else if (machineType == 4) {
            titlebarView.setTitle("EPOS更换活动模板");
        } else {
            titlebarView.setTitle("MPOS更换活动模板");
        }
        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                ActivityNavigator.with(activity).to(TempChangeRecordActivity.class).start();
            }
        });
        tvCount = findViewById(2131231759);
        tvName = findViewById(2131231725);
        // Shows the machine count from the "CheckedNumber" extra, or 0 if it is absent, followed
        // by the unit suffix.
        tvCount.setText(checkedNumber+"台");
        tvName.setText(oldTemplateName);
        btnSubmit = findViewById(2131230950);
        recyclerView = findViewById(2131231527);
        templateAdapter = new TemplateListAdapter(ReplaceselectiontemplateActivity.this);
        recyclerViewAdapter = new LRecyclerViewAdapter(templateAdapter);
        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(ReplaceselectiontemplateActivity.this));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(2131165402);
        recyclerView.setLoadingMoreProgressStyle(22);
        com.github.jdsjlzx.ItemDecoration.DividerDecoration divider = new com.github.jdsjlzx.ItemDecoration.DividerDecoration.Builder(this)
                .setHeight(2131099796).setPadding(2131099796).setColorResource(2131034326).build();
        recyclerView.addItemDecoration(divider);
        //设置下拉刷新事件
        recyclerView.setOnRefreshListener(() -> refreshList());
        //设置加载更多事件
        recyclerView.setOnLoadMoreListener(() -> loadMore());
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setHeaderViewColor(com.melneria.agentlibrary.R.color.colorAccent, 2131034270, 2131034186);
        recyclerView.setFooterViewColor(com.melneria.agentlibrary.R.color.colorAccent, 2131034270, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");

        templateAdapter.setRecyclerViewOnItemClickListener((view, position) -> {
            onItemClick(view, position);
        });
        btnSubmit.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Submission needs a selected template; the serial list is sent as it came from
                // the intent.
                if (TextUtils.isEmpty(newTemplateId)) {
                    ToastUtils2.showShort(activity, "请选择需要更换的模板！");
                } else {
                    submitReplace(toolsList);
                }
            }
        });
    }
}
