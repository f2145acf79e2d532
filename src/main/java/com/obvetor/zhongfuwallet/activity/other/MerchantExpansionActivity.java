/*
 * Registers a merchant in two stages: the user picks one of two machine types, then a Melneria SDK
 * call runs with the stored recommend code and an agent account. The SDK reports back through
 * merchantListener, which builds a MerchantIncome and passes it to submitMerchantIncome. That
 * method posts the income as JSON to the sync endpoint and closes the screen on the successful
 * outcomes. The click handlers and the listener share two fields: merchantType is set by the type
 * boxes and agentId by the submit button. The SDK result reads both, so a type must be chosen and
 * submit pressed before that result is built.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.obvetor.zhongfuwallet.R;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.melneria.agentlibrary.APIProcxy;
import com.melneria.agentlibrary.entity.response.SdkResponseModel;
import com.melneria.agentlibrary.present.listener.AddMerchantListener;
import com.melneria.agentlibrary.present.listener.MelneriaSdkInterface;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.MerchantIncome;
import com.obvetor.zhongfuwallet.dto.MerchantIncomeItem;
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
import java.util.Map;
import java.util.TreeMap;

/**
 * 商户拓展
 */
public class MerchantExpansionActivity extends BaseActivity {

    /**
     * Stays 0 until a type box is clicked, then holds 2 or 4. It is later sent as a string, for
     * example 4 becomes "4".
     */
    int merchantType;
    private Button submitButton;
    private CheckBox machineTypeTwoBox, machineTypeFourBox;
    private boolean isLoading=false;
    /**
     * Assigned on each submit before the SDK call, so the listener always reads the account used
     * by the latest submit.
     */
    private String agentId="";
    @Override
    protected int getLayoutId() {
        return 2131427427;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Counterpart of addDisposable in the request observer: subscriptions registered there are
        // handed back when the screen is destroyed.
        clearDisposables();
    }

    @Override
    protected void initData() {
        TitlebarView titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(2131558414);
        titlebarView.setBackgroundResource(com.luck.picture.lib.R.color.white);
        titlebarView.setTitle("商户拓展");
        // Only the left button does anything: it closes the screen. The right click handler is
        // empty.
        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });

        machineTypeTwoBox = findViewById(R.id.recycle_big);
        machineTypeFourBox = findViewById(R.id.crossBox);
        submitButton = findViewById(R.id.tv_commit);

        // The two boxes behave as a radio pair. Each click records its type, checks itself,
        // unchecks the other, swaps both backgrounds and restyles the submit button.
        // setChecked(true) is forced so that clicking an already checked box does not leave both
        // boxes unchecked.
        machineTypeTwoBox.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                merchantType = 2;
                machineTypeTwoBox.setChecked(true);
                machineTypeFourBox.setChecked(false);
                machineTypeTwoBox.setBackgroundResource(2131558612);
                machineTypeFourBox.setBackgroundResource(2131558611);
                submitButton.setBackgroundResource(2131165617);
            }
        });
        machineTypeFourBox.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                merchantType = 4;
                machineTypeTwoBox.setChecked(false);
                machineTypeFourBox.setChecked(true);
                machineTypeTwoBox.setBackgroundResource(2131558611);
                machineTypeFourBox.setBackgroundResource(2131558613);
                submitButton.setBackgroundResource(2131165617);
            }
        });
        submitButton.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The check reads the boxes' checked state, not merchantType, so it passes only
                // after one of the two click handlers has run.
                if (!machineTypeTwoBox.isChecked() && !machineTypeFourBox.isChecked()) {
                    showToast("请先选择机器类型");
                }else{
                    MelneriaSdkInterface melneriaImpl = APIProcxy.Companion.getMelneriaImpl();
                    // A TreeMap keeps the two parameters sorted by key, so "account" comes before
                    // "other" whatever order they are put in.
                    Map<String, String> parmaters = new TreeMap<>();
                    agentId="YOUR_AGENT_ACCOUNT";
                    parmaters.put("other", SpUtils.getString("recommendCode"));
                    parmaters.put("account", agentId);
                    Logger.debug("\n请求参数"
                            + "\nsubAgentAccount："+SpUtils.getString("recommendCode")
                            + "\naccount："+agentId
                            +"\nother："+SpUtils.getString("recommendCode"));
                    // The call returns its result asynchronously through merchantListener.
                    // submitMerchantIncome is reached only from that callback.
                    melneriaImpl.sdkDatas(MerchantExpansionActivity.this, parmaters, merchantListener);
                }
            }
        });
    }

    /**
     * Merges the SDK result (merchant name, code and step progress) with values stored in SpUtils
     * (realName and account) and the screen's merchantType and agentId. The repeat-register flag
     * is always "1". The machines list always holds a single, freshly constructed
     * MerchantIncomeItem.
     */
    AddMerchantListener merchantListener = new AddMerchantListener() {
        @Override
        public void _onAccept(SdkResponseModel sdkResponseModel) {
            Logger.debug("\n修改结果\n结果："+sdkResponseModel.getReturnMsg()+"\n商户名："+sdkResponseModel.getMerchantName()+"\n商户号："+sdkResponseModel.getMerchantCode() +"\n进件状态："+sdkResponseModel.getMerchantStepProgess());
                MerchantIncome mIncome=new MerchantIncome();
            mIncome.setMerchantName(sdkResponseModel.getMerchantName());//商户名称
            mIncome.setRepeateRegister("1");//重复报备
            MerchantIncomeItem mMerchantIncomeItem=new MerchantIncomeItem();
            List<MerchantIncomeItem> mList=new ArrayList<>();
            mList.add(mMerchantIncomeItem);
           mIncome.setMachines(mList);//机器列表
            mIncome.setIncomingStatus(sdkResponseModel.getMerchantStepProgess());//进件状态
            mIncome.setMerFullName(SpUtils.getString("realName"));//法人姓名
            mIncome.setMerMobile(SpUtils.getString("account"));//法人手机号
            mIncome.setMerchantId(sdkResponseModel.getMerchantCode());
            mIncome.setMerchantType(String.valueOf(merchantType));
            mIncome.setAgentId(agentId);

            submitMerchantIncome(mIncome);
        }
    };
    /**
     * 提交
     */
    private void submitMerchantIncome(final MerchantIncome income) {
        // Copies every MerchantIncome field into the JSON body. merchantType is written under both
        // "merchantType" and "receivedFlag", so type 2 sends "2" for each.
        JSONObject params = new JSONObject();
        params.put("agentId", income.getAgentId());
        params.put("incomingStatus", income.getIncomingStatus());
        params.put("merFullName", income.getMerFullName());
        params.put("merMobile", income.getMerMobile());
        params.put("merchantId", income.getMerchantId());
        params.put("merchantName", income.getMerchantName());
        params.put("merchantType", income.getMerchantType());
        params.put("receivedFlag", income.getMerchantType());
        params.put("repeatRegistered", income.getRepeateRegister());
        params.put("machines", income.getMachines());
        // The request is a JSON-bodied POST that sends the stored cookie as a header.
        // StringConvert reads the body as a String, and ObservableResponse wraps the call in an
        // Observable of Response<String>.
        Observable observable = (Observable) OkGo.<String>post(ApiUrls.SYNC_MERCHANT_INCOME)
                .upJson(params.toJSONString())
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse());

        // The network work runs on the io scheduler. Results are delivered on the Android main
        // thread, so the toast and finish() calls run on the UI thread.
        observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Handing the disposable to the base activity lets onDestroy release this
                        // request through clearDisposables.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        onRequestSuccess(response);
                        Logger.debug("同步进件返回" + response.body());
                        // The reply is parsed as GModel only for its code and message fields.
                        GModel mLoginData = new Gson().fromJson(response.body(), GModel.class);
                        // Three outcomes follow. With code 1 and an incoming status of "1" or "3",
                        // the message is shown and the screen closes. With code 1 and any other
                        // status, for example "2", nothing is shown and the screen stays open.
                        // With any other code, the message is shown and the screen stays open.
                        if (mLoginData.getCode() == 1) {
                            if (income.getIncomingStatus().equals("1") || income.getIncomingStatus().equals("3")) {
                                showToast(mLoginData.getMessage());
                                finish();
                            }
                        } else {
                            showToast(mLoginData.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Any transport or conversion failure ends here. It hides the progress
                        // indicator and shows a generic network message instead of the server's
                        // text.
                        throwable.printStackTrace();
                        dismissProgress();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestError(null);
                    }

                    @Override
                    public void onComplete() {
                        // This handles the normal end of the stream, so the progress indicator is
                        // dismissed on both the success path and the error path.
                        dismissProgress();
                    }
                });
    }
    @Override
    protected void initAfterLayout() {

    }
}
