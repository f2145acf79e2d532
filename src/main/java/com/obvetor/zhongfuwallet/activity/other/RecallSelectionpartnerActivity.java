/*
 * Shows a read-only list of the machine ranges selected on the previous screen, with the partner
 * name and code and the selected count, and after confirmation posts a recall request for those
 * ranges. initData reads the extras, fills the list once with refresh and load-more off, and wires
 * the recall button. The button needs a non-empty copartnerId and opens showConfirmDialog, whose
 * OK button calls submitRecall. The activity pushes itself onto ActivityStack, so a successful
 * recall can close all stacked screens through finishAll.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.adapter.ToolsSnCodeAdapter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.ActivityStack;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.base.BaseFragment.SingleClickListener;
import com.obvetor.zhongfuwallet.dto.ToolsSnCodeDTO;
import com.obvetor.zhongfuwallet.activity.accessory.model.GModel;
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


import java.util.ArrayList;
import java.util.List;

public class RecallSelectionpartnerActivity extends BaseActivity {
    TextView  nameView, countView;

    RelativeLayout summaryLayout;

    LinearLayout  recallButton;

    TextView  recallText;

    /**
     * initData replaces this list with the serialized extra. The same list is shown in the adapter
     * and sent as ranges.
     */
    List<ToolsSnCodeDTO.DataDTO> dataDTOs = new ArrayList<>();

    String code, name;
    /**
     * initData replaces this value with the copartnerId extra. An empty value blocks the recall
     * button with a toast.
     */
    String copartnerId = "";

    private LRecyclerView recyclerView = null;
    private ToolsSnCodeAdapter adapter = null;
    private com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter wrapperAdapter = null;
    /**
     * checkedCount is only displayed. machineType picks the title and is sent in the recall
     * request.
     */
    int checkedCount, machineType;
    Dialog confirmDialog;

    /**
     * Posts copartnerId, machineType, and the selected ranges with the stored cookie, parses the
     * body as GModel, and treats code 1 as success.
     */
    private void submitRecall() {
        JSONObject params = new JSONObject();
        params.put("copartnerId", copartnerId);
        params.put("machineType", machineType);
        params.put("ranges", dataDTOs);
        PostRequest<String>     postRequest = OkGo.<String>post(ApiUrls.MACHINE_RECALL)
                .upJson(params.toJSONString())
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert());

        // Adapts the OkGo request to an RxJava Observable. The call runs on the io scheduler and
        // results arrive on the main thread, where the toasts and dialogs in onNext can run.
        Observable<Response<String>> observable = postRequest.adapt(new ObservableResponse<String>());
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

                        // onRequestSuccess is called on every response, including successful ones,
                        // before the body is parsed.
                        onRequestSuccess(response);
                        Logger.debug("召回返回"+response.body());
                        // A null or non-JSON body leaves loginDTO null or makes fromJson throw,
                        // and either way an error toast is shown instead.
                        GModel loginDTO;
                        try {
                            loginDTO = new Gson().fromJson(response.body(), GModel.class);
                        } catch (JsonParseException e) {
                            loginDTO = null;
                        }
                        if (loginDTO == null) {
                            showToast("您当前的网络状况不佳,请检查网络或者重试");
                            return;
                        }
                        // finishAll on ActivityStack, where initData pushed this activity, closes
                        // it together with the earlier screens.
                        if (loginDTO.getCode() == 1) {
                            showToast("召回成功！");
                            ActivityStack.finishAll();
                        } else {
                            showToast(loginDTO.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // On success onComplete follows onNext, so the progress stays up until the
                        // result is handled. On failure, onError dismisses it instead.
                        dismissProgress();

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissProgress();
                        recyclerView.setPullRefreshEnabled(true);

                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestError(null);
                    }

                    // Registered with the base activity so that clearDisposables in onDestroy can
                    // release the subscription if the screen closes mid-request.
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * A new non-cancelable dialog is built on each call, so only OK or cancel closes it. OK
     * dismisses the dialog before submitting, so only the progress is visible during the request.
     */
    private void showConfirmDialog() {
        confirmDialog = new Dialog(this, R.style.BackgroundDimEnabledDialog);
        View dialogView = View.inflate(this, R.layout.dialog_opendevice, null);
        confirmDialog.setContentView(dialogView);
        confirmDialog.setCancelable(false);
        Window dialogWindow = confirmDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.dialogstyle);
        dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        confirmDialog.show();
        TextView messageView = dialogView.findViewById(R.id.tv_message);
        messageView.setText("确定将所选机具召回至库存？");
        TextView cancel = dialogView.findViewById(R.id.tv_cancel);
        TextView ok = dialogView.findViewById(com.melneria.agentlibrary.R.id.tv_ok);
        ok.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                confirmDialog.dismiss();
                submitRecall();
            }
        });
        cancel.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                confirmDialog.dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recall_selectionpartner;
    }

    @Override
    protected void initData() {
        // Pushed so that finishAll after a successful recall closes this screen along with earlier
        // ones.
        ActivityStack.push(this);
        checkedCount = getIntent().getIntExtra("CheckedNumber", 0);
        // The same list fills the adapter below and becomes the ranges field in submitRecall.
        dataDTOs = (List<ToolsSnCodeDTO.DataDTO>) getIntent().getSerializableExtra("dataDTOS");
        machineType = getIntent().getIntExtra("machineType", 0);
        name = getIntent().getStringExtra("name");
        code = getIntent().getStringExtra("code");
        copartnerId = getIntent().getStringExtra("copartnerId");

        TitlebarView titlebarView = findViewById(com.obvetor.zhongfuwallet.R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(R.mipmap.icon_back);
        titlebarView.setBackgroundResource(com.luck.picture.lib.R.color.white);
        // Machine types 1, 4 and 2 get their own titles. Any other value leaves the title unset.
        if (machineType == 1) titlebarView.setTitle("MPOS机具召回");
        else if (machineType == 4) titlebarView.setTitle("EPOS机具召回");
        else if (machineType == 2) titlebarView.setTitle("TPOS机具召回");
        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        summaryLayout = findViewById(R.id.summary_layout);
        nameView = findViewById(R.id.tv_courp);
        // Without a name, a dash is shown in front of the code.
        if (name == null)
            nameView.setText("- " + code);
        else
            nameView.setText(name + code);

        countView = findViewById(R.id.tv_count);
        countView.setText(String.valueOf(checkedCount));

        recallButton = findViewById(R.id.btn_ok);
        recallText = findViewById(R.id.inti_text);
        recallText.setText("立即召回");

        //recyclerview
        recyclerView = (LRecyclerView) findViewById(R.id.list);
        adapter = new ToolsSnCodeAdapter(this);

        wrapperAdapter = new com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        // The adapter is filled once here. With refresh and load-more off, the list never changes
        // afterwards.
        adapter.addAll(dataDTOs);
        com.github.jdsjlzx.ItemDecoration.DividerDecoration divider = new com.github.jdsjlzx.ItemDecoration.DividerDecoration.Builder(this)
                .setHeight(2131099744)
                .setPadding(2131099745)
                .setColorResource(2131034537)
                .build();
        recyclerView.addItemDecoration(divider);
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
            public void onScrolled(int dx, int dy) {

            }

            @Override
            public void onScrollDown() {

            }
        });
        recallButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Requires a partner before asking for confirmation. No request is sent without
                // one.
                if (copartnerId.equals("")) {
                    showToast("请选择服务商");
                    return;
                }
                showConfirmDialog();
            }
        });
    }

    @Override
    protected void initAfterLayout() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearDisposables();
    }
}
