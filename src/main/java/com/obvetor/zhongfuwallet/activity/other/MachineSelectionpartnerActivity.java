/*
 * Transfers a fixed set of machines, passed in by the calling screen, to a partner the user picks.
 * initData reads the machine list, count and type from the intent, fills the list and wires two
 * buttons. The owner row opens a picker whose result sets ownerId and the shown name. The transfer
 * button requires ownerId, shows a confirmation dialog, and only the dialog's OK button calls
 * submitTransfer. That method posts the partner id, machine type and list as JSON and, on success,
 * closes every activity in ActivityStack.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.melneria.agentlibrary.R;
import com.obvetor.zhongfuwallet.adapter.ToolsSnCodeAdapter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.ActivityStack;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.base.BaseFragment.SingleClickListener;
import com.obvetor.zhongfuwallet.dto.ToolsSnCodeDTO;
import com.obvetor.zhongfuwallet.dto.UserInfo;
import com.obvetor.zhongfuwallet.activity.accessory.model.GModel;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;


import java.util.ArrayList;
import java.util.List;

public class MachineSelectionpartnerActivity extends BaseActivity {
    RelativeLayout ownerLayout;
    TextView ownerText;
    TextView checkedCountText;
    LinearLayout transferLayout;
    TextView transferButtonText;
    /**
     * Read from UserInfo in initData and only forwarded to the picker screen.
     */
    private int platformLevel = 0;

    private LRecyclerView recyclerView = null;
    /**
     * Replaced in initData by the "dataDTOS" extra. The same list is both displayed and sent as
     * "ranges", so nothing on this screen filters it.
     */
    List<ToolsSnCodeDTO.DataDTO> dataList = new ArrayList<>();
    private ToolsSnCodeAdapter adapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;
    /**
     * Display-only count from the intent, defaulting to 0; it is not recomputed from dataList.
     */
    int checkedNumber;
    /**
     * Sent both to the picker and to the server. Values 1, 4 and 2 choose a title; any other value
     * leaves the title unset.
     */
    int machineType;
    Dialog confirmDialog;
    /**
     * An empty string means no partner chosen yet, which the transfer button checks. Only
     * onActivityResult sets it.
     */
    String ownerId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_machine;
    }

    @Override
    protected void initData() {
        // Pushing this screen lets ActivityStack.finishAll close it along with the earlier screens
        // after a successful transfer.
        ActivityStack.push(this);
        platformLevel = UserInfo.getInstance().getPlatformLevel();
        Intent intent = getIntent();
        checkedNumber = intent.getIntExtra("CheckedNumber", 0);
        dataList = (List<ToolsSnCodeDTO.DataDTO>) getIntent().getSerializableExtra("dataDTOS");
        machineType = intent.getIntExtra("machineType", 0);
        TitlebarView titlebarView = findViewById(com.obvetor.zhongfuwallet.R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(R.mipmap.back_left);
        titlebarView.setBackgroundResource(com.luck.picture.lib.R.color.white);
        if (machineType == 1) {
            titlebarView.setTitle("MPOS机具划拨");
        } else if (machineType == 4) {
            titlebarView.setTitle("EPOS机具划拨");
        } else if (machineType == 2) {
            titlebarView.setTitle("TPOS机具划拨");
        }
        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });
        ownerLayout = findViewById(R.id.owner_layout);
        ownerText = findViewById(R.id.owner_text);
        checkedCountText = findViewById(R.id.checked_count_text);
        // Shows the caller's number as given, even if it differs from dataList's size.
        checkedCountText.setText(String.valueOf(checkedNumber));
        transferLayout = findViewById(R.id.transfer_banttom);
        transferButtonText = findViewById(R.id.confirm_text);
        transferButtonText.setText("立即划拨");

        recyclerView = findViewById(R.id.rv_info_list);
        adapter = new ToolsSnCodeAdapter(this);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        // The adapter shows the intent's list; pull-to-refresh and load-more are turned off below
        // because no request reloads it.
        adapter.addAll(dataList);
        DividerDecoration divider = new DividerDecoration.Builder(this)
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
            public void onScrollStateChanged(int i) {

            }

            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrolled(int i, int i1) {

            }

            @Override
            public void onScrollDown() {

            }
        });

        // The picker is started with request code 102 and also receives 102 as an extra.
        // onActivityResult checks the result code rather than the request code, so the picker has
        // to return 102 as its result code.
        ownerLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(MachineSelectionpartnerActivity.this, MachineSelectionpartnerowerActivity.class);
                intent.putExtra("machineType", machineType);
                intent.putExtra("logo", "1");
                intent.putExtra("deletehis", 2);
                intent.putExtra("partnerType", 1);
                intent.putExtra("platformLevel", platformLevel);
                intent.putExtra("resultCode", 102);
                startActivityForResult(intent, 102);
            }
        });

        transferLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Blocks the dialog until a partner has been picked. showConfirmDialog is reached
                // only from here.
                if (ownerId.equals("")) {
                    showToast("请选择划拨的服务商");
                } else {
                    showConfirmDialog();
                }
            }
        });

    }

    /**
     * The request subscribes on the io scheduler and delivers on the main thread. onSubscribe
     * registers the Disposable so onDestroy can cancel a pending request. The progress indicator
     * is dismissed in both onComplete and onError.
     */
    private void submitTransfer() {
        JSONObject params = new JSONObject();
        params.put("copartnerId", ownerId);
        params.put("machineType", machineType);
        // The DTO list is serialized as-is by fastjson when toJSONString is called.
        params.put("ranges", dataList);
        OkGo.<String>post(ApiUrls.COPARTNER_MACHINE_TRANSFER)
                .upJson(params.toJSONString())
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert()).adapt(new ObservableResponse<String>()).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {

                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // Every response body goes to onRequestSuccess before it is parsed as a
                        // GModel.
                        onRequestSuccess(response);
                        Logger.debug("划拨返回" + response.body());
                        GModel orgDataDto = new Gson().fromJson(response.body(), GModel.class);
                        // A code of 1 counts as success. Any other code shows the server's message
                        // and leaves the screen open, so the user can retry.
                        if (orgDataDto.getCode() == 1) {
                            showToast("划拨成功！");
                            // Closes every activity pushed onto ActivityStack, this one included,
                            // ending the whole transfer flow.
                            ActivityStack.finishAll();
                        } else {
                            showToast(orgDataDto.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Also runs after a non-success code, because onNext does not raise an
                        // error for it.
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
                });
    }

    private void showConfirmDialog() {

        confirmDialog = new Dialog(this, 2131820787);
        View dialogView = View.inflate(this, R.layout.dialog_transfer_layout, null);
        confirmDialog.setContentView(dialogView);
        // Back-press cannot dismiss the dialog, so only the two buttons below close it.
        confirmDialog.setCancelable(false);
        Window dialogWindow = confirmDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.dialogstyle);
        dialogWindow.setLayout(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        confirmDialog.show();
        TextView desText = dialogView.findViewById(R.id.content_text);
        // ownerText holds the picker's name and recommend code, so the prompt names the chosen
        // partner.
        desText.setText("确定将确定将所选机具划拨至" + ownerText.getText().toString());
        TextView cancle = dialogView.findViewById(R.id.btn_cancle);
        TextView OK = dialogView.findViewById(R.id.tv_ok);
        OK.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The dialog is dismissed before the request starts, so OK cannot be pressed again
                // during the call. The progress indicator then covers the wait.
                confirmDialog.dismiss();
                submitTransfer();
            }
        });
        cancle.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                confirmDialog.dismiss();
            }
        });
    }

    @Override
    protected void initAfterLayout() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the stored subscriptions, so a response arriving after the screen is gone is
        // not delivered to it.
        clearDisposables();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with code 102 is accepted. data is read without a null check, so the picker
        // must return an intent with "realName", "recommendCode" and "owerid".
        if (resultCode == 102) {
            String realname = data.getStringExtra("realName");
            String recommendingId = data.getStringExtra("recommendCode");
            ownerId = data.getStringExtra("owerid");
            // The name and code are joined with no separator. For example, "Li" with code "A01"
            // shows "LiA01".
            ownerText.setText(realname + recommendingId);
        }
    }
}
