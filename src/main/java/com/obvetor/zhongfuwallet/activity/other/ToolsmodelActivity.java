/*
 * Lets the user pick a machine model from a single, unpaged list and return the choice to the
 * caller. initData builds the title bar and a RecyclerView with pull-to-refresh and load-more
 * turned off. initAfterLayout then fetches every model with one GET request. On a success code,
 * the rows fill the adapter and a selection listener is attached. The listener sets result code
 * 102 with the model's id and name, then closes the screen.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvetor.zhongfuwallet.R;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.obvetor.zhongfuwallet.adapter.SnModelAdapter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.dto.ToolsDTO;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * DESC：全部机具型号
 */
public class ToolsmodelActivity extends BaseActivity {
    private LRecyclerView recyclerView = null;
    private SnModelAdapter adapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;


    /**
     * Only appends, and relies on loadModels running once per screen.
     */
    private void fillList(List<ToolsDTO.DataDTO> list) {
        adapter.addAll(list);
    }

    private void loadModels() {
        // The stored cookie is sent as a header so the server sees the same session as the other
        // screens.
        OkGo.<String>get(ApiUrls.MACHINE_MODEL_LIST)
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs when the subscription starts, before the request is sent, so the
                        // progress indicator covers the whole call.
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracked so onDestroy can cancel the request.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        onRequestSuccess(response);
                        Logger.debug("全部机具型号" + response.body());
                        // A plain Gson is used here, so null strings in the response stay null.
                        ToolsDTO toolsDTO = new Gson().fromJson(response.body(), ToolsDTO.class);
                        if (toolsDTO.getCode() == 1) {
                            List<ToolsDTO.DataDTO> models = toolsDTO.getData();
                            fillList(models);
                            // The listener is attached only after a successful load, so a
                            // selection is possible only once real rows are shown.
                            adapter.setSnSelectListener(new SnModelAdapter.SnSelectListener() {
                                @Override
                                public void onSnSelected(String id, String realName) {
                                    Intent intent = new Intent();
                                    intent.putExtra("toolsID", id);
                                    intent.putExtra("realName", realName);
                                    // Result code 102 carries "toolsID" and "realName" back to
                                    // whichever activity started this one for a result.
                                    setResult(102, intent);
                                    finish();
                                }
                            });
                        } else {
                            // A non-success code leaves the list empty and shows the server
                            // message.
                            showToast(toolsDTO.getMessage());

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Progress must be dismissed here too, because RxJava does not call
                        // onComplete after onError.
                        dismissProgress();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestError(null);
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the pending request after the base teardown.
        clearDisposables();
    }

    @Override
    protected void initData() {
        TitlebarView title = findViewById(R.id.title);
        title.setTitleSize(18);
        title.setRightTextSize(16);
        title.setLeftDrawable(2131558414);
        title.setBackgroundResource(com.luck.picture.lib.R.color.white);
        title.setTitle("机具型号");
        title.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        // The list is looked up by a numeric resource id rather than through R.id.
        recyclerView = (LRecyclerView) findViewById(2131231527);
        adapter = new SnModelAdapter(this);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        com.github.jdsjlzx.ItemDecoration.DividerDecoration divider = new com.github.jdsjlzx.ItemDecoration.DividerDecoration.Builder(this)
                .setHeight(2131099744)
                .setPadding(2131099745)
                .setColorResource(2131034537)
                .build();

        recyclerView.addItemDecoration(divider);
        // Refresh and paging are off because the whole model list arrives in one response.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadMoreEnabled(false);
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
    protected int getLayoutId() {
        return 2131427480;
    }

    @Override
    protected void initAfterLayout() {
        // Runs after the layout exists, so the adapter set up in initData is ready to receive
        // rows.
        loadModels();
    }
}
