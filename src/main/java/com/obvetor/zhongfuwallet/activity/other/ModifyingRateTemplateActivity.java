/*
 * Lists rate templates for one device type and opens the bulk-change list for the template the
 * user taps. The machineType extra (1, 4 or 2, default 0) picks the title, is sent as the "type"
 * query parameter, and is passed on to both follow-up screens. After layout, loadTemplates sends a
 * GET request with the stored cookie header on an IO thread and receives the answer on the main
 * thread. The body is parsed with Gson, and on code 1 the list goes to the adapter while the empty
 * view is toggled. A progress indicator shows while the request runs.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.adapter.TemplateSelectAdapter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.ActivityStack;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.dto.ReveDTO;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.schedulers.Schedulers;

public class ModifyingRateTemplateActivity extends BaseActivity {
    private LRecyclerView recyclerView = null;
    private LinearLayout emptyView;
    int machineType = 0;//设备类型
    private TemplateSelectAdapter templateAdapter = null;
    private LRecyclerViewAdapter lRecyclerViewAdapter = null;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearDisposables();
    }

    @Override
    protected void initData() {
        ActivityStack.push(this);
        // Defaults to 0 when the extra is absent; only 1, 4 and 2 set a title.
        machineType = getIntent().getIntExtra("machineType", 0);
        TitlebarView titlebarView = findViewById(com.obvetor.zhongfuwallet.R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(2131558414);
        titlebarView.setRightText("修改记录");
        titlebarView.setRightTextColor(getResources().getColor(com.melneria.agentlibrary.R.color.colorAccent));//设置右侧文字颜色
        titlebarView.setBackgroundResource(com.luck.picture.lib.R.color.white);
        if (machineType == 1) {
            titlebarView.setTitle("MPOS批量修改费率");
        } else if (machineType == 4) {
            titlebarView.setTitle("EPOS批量修改费率");
        } else if (machineType == 2) {
            titlebarView.setTitle("TPOS批量修改费率");
        }
        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // The title bar's right text opens the modification records, passing type 1 and
                // the same machineType.
                Intent intent = new Intent(ModifyingRateTemplateActivity.this, ModifytherecordActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("machineType", machineType);
                startActivity(intent);
            }
        });
        recyclerView = findViewById(R.id.recycler_view);
        emptyView = findViewById(R.id.empty_view);
        // LRecyclerView is given the LRecyclerViewAdapter wrapper, which holds the template
        // adapter.
        templateAdapter = new TemplateSelectAdapter(this);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(templateAdapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        com.github.jdsjlzx.ItemDecoration.DividerDecoration divider = new com.github.jdsjlzx.ItemDecoration.DividerDecoration.Builder(this)
                .setHeight(2131099744)
                .setPadding(2131099745)
                .setColorResource(2131034537)
                .build();
        recyclerView.addItemDecoration(divider);
        // Pull-to-refresh and load-more are off, since the list is fetched once, from
        // initAfterLayout.
        recyclerView.setPullRefreshEnabled(false); //设置是否可以下拉刷新
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadMoreEnabled(false);//设置是否置加载更多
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
    }

    @Override
    protected void initAfterLayout() {
        // 请求模版数据
        loadTemplates();
    }

    @Override
    protected int getLayoutId() {
        return 2131427432;
    }

    /**
     * Hands the parsed items to the adapter and installs the tap listener. A tap forwards the
     * template id, its name and machineType to BulkchangesListActivity.
     */
    private void showTemplates(List<ReveDTO.DataDTO> dataBeans) {
        templateAdapter.addAll(dataBeans);
        templateAdapter.setListener(new TemplateSelectAdapter.OnTemplateSelectListener() {
            @Override
            public void onTemplateSelected(String templateId, String templateName) {
                Intent intent = new Intent(ModifyingRateTemplateActivity.this, BulkchangesListActivity.class);
                intent.putExtra("machineType", machineType);
                intent.putExtra("proceedsTemplateId", templateId);
                intent.putExtra("proceedsTemplateIdName", templateName);
                startActivity(intent);
            }
        });
    }

    /**
     * The OkGo request is adapted to an RxJava Observable: it runs on Schedulers.io(), and its
     * results are observed on the Android main thread.
     */
    private void loadTemplates() {
        ((Observable) OkGo.<String>get(ApiUrls.RATE_TEMPLATE_LIST)
                .params("type", machineType, new boolean[0])
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse()))
                .subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            // Runs when the subscription starts, so the progress indicator appears before the
            // request goes out.
            @Override
            public void accept(Disposable disposable) throws Exception {
                showProgress();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Registering the disposable lets clearDisposables in onDestroy cancel a request
                // that is still running.
                addDisposable(disposable);
            }

            @Override
            public void onNext(Response<String> response) {
                // onRequestSuccess receives every response before parsing. Parsing assumes the body
                // is valid JSON, and a code of 1 marks success.
                onRequestSuccess(response);
                Logger.debug("我的模版" + response.body());
                ReveDTO revDTO = new Gson().fromJson(response.body(), ReveDTO.class);
                if (revDTO.getCode() == 1) {
                    List<ReveDTO.DataDTO> dataList = revDTO.getData();
                    showTemplates(dataList);
                    // Example: an empty data list shows emptyView; one or more templates hide it.
                    emptyView.setVisibility(dataList.size() == 0 ? View.VISIBLE : View.GONE);
                } else {
                    // Any code other than 1 shows the server's message as a toast and leaves the
                    // list and the empty view as they were.
                    showToast(revDTO.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                dismissProgress();
                showToast("您当前的网络状况不佳,请检查网络或者重试");
                onRequestError((Response) null);
            }

            @Override
            public void onComplete() {
                // Reached only when the stream ends without error, so this is where the success
                // path hides the progress indicator.
                dismissProgress();
            }
        });
    }

}
