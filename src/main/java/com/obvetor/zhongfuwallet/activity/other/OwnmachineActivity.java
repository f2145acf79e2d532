/*
 * Collects a machine application and posts it to the server. The user picks a machine type with
 * radio buttons, a tool model and a proceeds template from child screens started for a result, and
 * an SN that is typed or scanned. These child screens and the radio listener write the shared
 * fields toolsId, proceedsTemplateId and machineType, and the submit button reads them. Changing
 * the type clears the chosen template, because the template screen is opened with the current
 * machineType. A reply with code 1 closes the screen; any other code shows the server's message.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obvetor.zhongfuwallet.R;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.activity.accessory.model.GModel;
import com.obvetor.zhongfuwallet.listener.StatusCallback;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.PermissionUtils;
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

public class OwnmachineActivity extends BaseActivity {
    RadioGroup typeGroup;
    RadioButton typeRadioOne;
    RadioButton typeRadioFour;
    RadioButton typeRadioTwo;
    RelativeLayout modelLayout;
    RelativeLayout revenueLayout;
    TextView statusText;
    TextView modelText;
    TextView revenueText;
    EditText snInput;
    ImageView scanButton;
    LinearLayout submitLayout;

    int flag = 0;
    int machineType = 1;
    /**
     * Model id from the model screen (result code 102). It stays "" until a model is chosen, and
     * submit refuses to send while it is "".
     */
    String toolsId = "";
    /**
     * Template id from the template screen (result code 101). It is reset to "" on every machine
     * type change, so a template chosen for one type is never sent with another.
     */
    String proceedsTemplateId = "";
    String proceedsTemplateIdName = "";
    /**
     * Last decoded barcode, copied into the SN input when a scan succeeds.
     */
    String scanResult = "";
    /**
     * Taken from the launching intent's "type" extra, or 0 when that extra is absent.
     */
    int applyType;
    private ArrayList<String> optionList = new ArrayList<>();

    /**
     * Asks for CAMERA through PermissionUtils. The onStop callback opens BarcodeActivity with
     * request code 111, and onActivityResult reads the scan from that code. The onStart callback
     * shows a dialog telling the user to enable the camera permission in the app settings.
     */
    private void requestCameraPermission() {
        PermissionUtils.requestPermissions(((FragmentActivity) activity), new StatusCallback() {
            @Override
            public void onStart() {
                showMessageDialog("在设置-应用中开启相机应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onStop() {
                Intent intent = new Intent(OwnmachineActivity.this, BarcodeActivity.class);
                startActivityForResult(intent, 111);
            }

            @Override
            public void onReset() {

            }
        }, android.Manifest.permission.CAMERA);
    }

    /**
     * Maps the checked radio button to a machine type: one gives 1, four gives 4 and two gives 2.
     * Each branch also clears the template id and its label, because the revenue screen filters
     * templates by machineType. An unknown id leaves all state unchanged.
     */
    class MachineTypeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.type_radio_one:
                    machineType = 1;
                    proceedsTemplateId = "";
                    revenueText.setText("");
                    break;
                case R.id.type_radio_four:
                    machineType = 4;
                    proceedsTemplateId = "";
                    revenueText.setText("");
                    break;
                case R.id.type_radio_two:
                    machineType = 2;
                    proceedsTemplateId = "";
                    revenueText.setText("");
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Sends the four values as a JSON body with the stored cookie header. The request runs on the
     * io scheduler and delivers results on the main thread. A progress indicator appears on
     * subscribe and is dismissed in onComplete or onError. The subscription is handed to
     * addDisposable so that clearDisposables in onDestroy can release it.
     */
    private void submitApply(int machineType, String modelId, String proceedsTemplateId, String snCode) {

        JSONObject jsonObject = new JSONObject();

        jsonObject.put("machineType", machineType);
        jsonObject.put("modelId", modelId);
        jsonObject.put("proceedsTemplateId", proceedsTemplateId);
        jsonObject.put("snCode", snCode);
        PostRequest request = OkGo.post(ApiUrls.OWN_MACHINE_APPLY);
        ((Observable<Response<String>>) request.upJson(jsonObject.toJSONString())
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>()))
                .subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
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

                        // The body is logged and parsed only after onRequestSuccess has been
                        // called with the raw response.
                        onRequestSuccess(response);
                        Logger.debug("自备机申请返回" + response.body());
                        Gson gson = new Gson();
                        // If the body is empty or not JSON, load_dto can be null or fromJson can
                        // throw, so such a reply is reported before the code check below.
                        GModel load_dto;
                        try {
                            load_dto = gson.fromJson(response.body(), GModel.class);
                        } catch (JsonSyntaxException e) {
                            load_dto = null;
                        }
                        if (load_dto == null) {
                            showToast("您当前的网络状况不佳,请检查网络或者重试");
                            return;
                        }

                        // Code 1 means the application was accepted: a toast is shown and the
                        // screen closes. For any other code the server's message is shown and the
                        // form stays filled, so the user can correct it and submit again.
                        if (load_dto.getCode() == 1) {
                            showToast("提交成功");
                            finish();
                        } else {
                            showToast(load_dto.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onComplete does not run after an error, so the progress indicator is
                        // dismissed here as well.
                        e.printStackTrace();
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


    /**
     * Trims whitespace from the SN input. For example, " AB12 " becomes "AB12", and input made
     * only of spaces becomes "", which the submit check rejects.
     */
    public String getSerialNumber() {
        return snInput.getText().toString().trim();
    }

    /**
     * The template and model branches are chosen by resultCode (101 and 102), not by requestCode.
     * The scan branch is chosen by requestCode 111. Only the scan branch checks data and its
     * extras for null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 101) {
            proceedsTemplateId = data.getStringExtra("proceedsTemplateId");
            proceedsTemplateIdName = data.getStringExtra("proceedsTemplateIdName");

            // The label shows the template name returned by the child screen, while the id is kept
            // for submission.
            revenueText.setText(proceedsTemplateIdName);
        }
        if (resultCode == 102) {
            toolsId = data.getStringExtra("toolsID");
            String name = data.getStringExtra("realName");

            modelText.setText(name);
        }
        if (requestCode == 111) {
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras == null) {
                    return;
                }
                // result_type 1 fills the SN input and result_type 2 shows a failure toast. Any
                // other value, or missing extras, changes nothing.
                if (extras.getInt("result_type") == 1) {//解析成功
                    scanResult = extras.getString("result_string");

                    snInput.setText(scanResult);
                    Editable etext = snInput.getText();
                    // Moves the cursor to the end of the inserted code; for example, a
                    // 12-character code puts the cursor at position 12.
                    Selection.setSelection(etext, String.valueOf(scanResult).length());
                } else if (extras.getInt("result_type") == 2) { //解析失败
                    showToast("解析条码失败");
                }
            }


        }
    }

    @Override
    protected int getLayoutId() {
        return 2131427442;
    }

    @Override
    protected void initAfterLayout() {

    }

    @Override
    protected void onDestroy() {
        // clearDisposables releases the subscriptions registered in submitApply, so a reply that
        // arrives late is not delivered after the screen is gone.
        super.onDestroy();

        clearDisposables();

    }

    @Override
    protected void initData() {
        // Reads the launch type before any views are bound.
        applyType = getIntent().getIntExtra("type", 0);

        //标题
        TitlebarView title = findViewById(R.id.title);
        title.setTitleSize(18);
        title.setRightTextSize(16);
        title.setLeftDrawable(2131558414);
        title.setRightText("申请记录");
        title.setBackgroundResource(com.luck.picture.lib.R.color.white);
        title.setTitle("自备机申请");
        // Left closes the screen; the right text opens the application record list.
        title.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                Intent intent = new Intent(OwnmachineActivity.this, ZApplyrecordActivity.class);
                startActivity(intent);
            }
        });


        typeGroup = (RadioGroup) findViewById(R.id.typeGroup);
        typeRadioOne = (RadioButton) findViewById(R.id.type_radio_one);
        typeRadioFour = (RadioButton) findViewById(R.id.type_radio_four);
        typeRadioTwo = (RadioButton) findViewById(R.id.type_radio_two);

        // Registered before the user touches the group, so every later type change resets the
        // template.
        typeGroup.setOnCheckedChangeListener(new MachineTypeListener());

        modelLayout = (RelativeLayout) findViewById(R.id.modelLayout);
        revenueLayout = (RelativeLayout) findViewById(R.id.revenueLayout);
        statusText = (TextView) findViewById(R.id.statusText);
        modelText = (TextView) findViewById(R.id.modelText);
        revenueText = (TextView) findViewById(R.id.revenueText);
        snInput = (EditText) findViewById(R.id.snInput);
        scanButton = (ImageView) findViewById(R.id.scanButton);


        submitLayout = (LinearLayout) findViewById(R.id.submitLayout);

        scanButton.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                requestCameraPermission();

            }
        });


        modelLayout.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(OwnmachineActivity.this, ToolsmodelActivity.class);
                startActivityForResult(intent, 102);
            }
        });

        revenueLayout.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Passes the current machineType so the template list matches it. The chosen
                // template comes back through result code 101.
                Intent intent = new Intent(OwnmachineActivity.this, RevenuescreeningOwnerActivity.class);
                intent.putExtra("machineType", machineType);
                startActivityForResult(intent, 101);
            }
        });

        submitLayout.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The checks run in a fixed order: model, then template, then SN. The first
                // missing value shows its toast and stops the submit.
                if (toolsId.equals("")) {
                    showToast("请选择机具型号");
                    return;
                }
                if (proceedsTemplateId.equals("")) {
                    showToast("请选择收益模版");
                    return;
                }

                if (getSerialNumber().equals("")) {
                    showToast("请输入机具SN号");
                    return;
                }

                submitApply(machineType, toolsId, proceedsTemplateId, getSerialNumber());
            }
        });
    }
}
