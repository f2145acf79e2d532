/*
 * Shows one merchant record fetched by id, and lets the user either change its rates or start an
 * activation query. initData reads the id and machine type from the launching Intent, binds the
 * views and wires the buttons, then calls loadMerchantDetail, whose result bindMerchantDetail puts
 * on screen; it also stores snCode, remark and merchantId for later requests. The fee button calls
 * loadFeeRange. Its bounds open the two-field dialog for machine type 1 or the card-rate dialog
 * for any other type, and each dialog's confirm checks input against those bounds before posting
 * to the rate endpoint. The activate button sends a query through a library proxy whose listener
 * posts the returned merchant data to the income endpoint. Every request runs on the IO scheduler,
 * is observed on the main thread, sends the saved cookie header and registers its Disposable for
 * onDestroy.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.melneria.agentlibrary.APIProcxy;
import com.melneria.agentlibrary.entity.response.SdkResponseModel;
import com.melneria.agentlibrary.present.listener.ModifyMerchantListener;
import com.melneria.agentlibrary.present.listener.QueryDetailsSdkInterface;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.base.BaseFragment.SingleClickListener;
import com.obvetor.zhongfuwallet.dto.MerChantsDetailsDTO;
import com.obvetor.zhongfuwallet.dto.MerchantIncome;
import com.obvetor.zhongfuwallet.dto.MerchantIncomeItem;
import com.obvetor.zhongfuwallet.dto.RaterangeDTO;
import com.obvetor.zhongfuwallet.activity.accessory.model.GModel;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.KeyboardUtils;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.util.ToastUtils2;
import com.obvetor.zhongfuwallet.view.TitlebarView;
import com.obvetor.zhongfuwallet.weight.NumberEditText;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 商户详情
 */
public class MerchantsDetilActivity extends BaseActivity {
    /**
     * Title bar whose left action finishes the screen and whose right text opens the modify-record
     * screen. bindMerchantDetail sets that right text to the record label for machine type 1 and
     * for audited records, and hides it when merchantInfoMark is 2.
     */
    TitlebarView titleBar;
    /**
     * The loan separation title, text and row are hidden for machine type 1 and shown for every
     * other type, where the text reads the record's loan separation flag.
     */
    TextView loanSeparationTitle;
    TextView loanSeparationText;
    RelativeLayout loanSeparationLayout;
    /**
     * Header background is a drawable for machine type 1 and plain white for other types.
     */
    RelativeLayout headerLayout;
    /**
     * These rows are filled by bindMerchantDetail from the detail record once the request
     * succeeds; until then they keep whatever the layout defines.
     */
    TextView merNameText;
    TextView merIdText;
    /**
     * For machine types other than 1, the SN, terminal and card rows hold the part before the
     * first comma, and the matching extra rows hold the rest; a null or empty value shows a dash.
     */
    TextView snCodeText;
    TextView terminalNoText;
    TextView cardNoText;
    /**
     * Shows the copartner name and code joined with no separator between them.
     */
    TextView copartnerText;
    /**
     * Text and colour follow the audit status codes -1, 0, 1, 9 and 2; any other code leaves the
     * label as the layout defines it.
     */
    TextView auditStatusText;
    TextView createTimeText;
    TextView remarkText;

    /**
     * Both the fee area and the button row are hidden for machine type 1 and shown for the other
     * types.
     */
    RelativeLayout feeLayout;
    LinearLayout buttonLayout;

    /**
     * Calls loadFeeRange with the stored snCode. It is visible for machine type 1, and for other
     * types only when the audit status is 1 and merchantInfoMark is not 2.
     */
    Button feeRateButton;
    /**
     * Starts the library detail query. It is visible only for records of machine types other than
     * 1 whose audit status is -1 or 9.
     */
    Button activateButton;

    /**
     * Second SN row, shown only when a record of a type other than 1 has a comma in its SN string.
     */
    LinearLayout secondSnLayout;
    TextView snCodeExtraText;

    /**
     * Card number text after the first comma, or a dash when there is a single value. An empty
     * card number leaves this text unchanged.
     */
    TextView cardNoExtraText;

    /**
     * Terminal number text after the first comma, or a dash when there is one value. An empty
     * terminal number leaves it unchanged.
     */
    TextView terminalNoExtraText;

    /**
     * Reassigned each time showFeeDialog runs; on a successful POS rate submission, submitPosRates
     * dismisses whichever dialog this field holds at that moment.
     */
    Dialog feeRateDialog;
    /**
     * Reassigned each time showTraditionalFeeDialog runs; submitTraditionalRates dismisses it
     * after a code 1 response.
     */
    Dialog traditionalFeeDialog;

    /**
     * Read from the Intent with 0 as the default. It picks the title, chooses the dialog in
     * loadFeeRange, and is sent in the rate and income requests. bindMerchantDetail uses the
     * record's own machine type in a local of the same name instead.
     */
    int machineType;
    /**
     * Intent extra "id". loadMerchantDetail returns early when it is null or empty, and the
     * card-rate dialog sends it as the only entry of merPrimaryIds.
     */
    String recordId;
    /**
     * Last parsed detail response. loadFeeRange reads its loan separation flag to lay out the
     * card-rate dialog.
     */
    MerChantsDetailsDTO merchantDetails;
    /**
     * Parsed fee range response; only a code of 1 lets its data reach a dialog.
     */
    RaterangeDTO rateRange;
    /**
     * Bounds taken from rateRange when its code is 1; each getter pair becomes a hint and a
     * BigDecimal limit in the dialogs.
     */
    RaterangeDTO.DataDTO rateRangeData;
    /**
     * Cleared and refilled with merchantId alone before each submitPosRates call, so a submission
     * always carries one id.
     */
    List<String> merIdList = new ArrayList<>();
    /**
     * Cleared and refilled with recordId alone before each submitTraditionalRates call, so
     * repeated confirms never add more ids.
     */
    List<String> recordIdList = new ArrayList<>();
    /**
     * Set from the record's loan separation flag when the card-rate dialog opens. It decides which
     * layout radio one shows and is sent as oldMerchantType.
     */
    int oldMerchantType = 0;
    /**
     * Starts at 2. Radio one sets 2 and radio two sets 1, and the value goes out as
     * newMerchantType; nothing resets it when the dialog is reopened.
     */
    int newMerchantType = 2;

    //费率输入框
    NumberEditText swipeRateEdit, withdrawFeeEdit, debitCardRateEdit, debitCardCappingEdit;
    /**
     * Card-rate dialog inputs. The unprefixed debit, capping and credit boxes belong to the
     * unseparated layout; the second* boxes belong to the separated layout and are each enabled by
     * a checkbox.
     */
    NumberEditText creditCardRateEdit, secondDebitRateEdit, secondDebitCappingEdit;
    /**
     * debitCreditRateEdit is the single combined rate used when the second radio is checked.
     */
    NumberEditText secondCreditRateEdit, debitCreditRateEdit;

    /**
     * Radio group and the three layouts it switches between. Only the checked radio's fields are
     * read on confirm.
     */
    RadioGroup rateTypeGroup;
    RadioButton firstRateRadio, secondRateRadio;
    LinearLayout firstRateLayout, secondRateLayout, thirdRateLayout;

    /**
     * The record's SN string, copied in bindMerchantDetail, which may hold two SNs joined by a
     * comma. It is sent whole to the fee range query, the rate update and the modify-record
     * screen.
     */
    private String snCode;
    /**
     * Empty until the activate button sets it. It is then passed as the library account and copied
     * into the income request.
     */
    private String agentId = "";
    /**
     * The record's remark, shown as is. A null remark makes setText show nothing.
     */
    private String remark;
    /**
     * The record's merId. It is sent as the single id in POS rate submissions, as merchantCode in
     * the library query and as merInfo to the modify-record screen.
     */
    private String merchantId;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the subscriptions that each request's onSubscribe registered through
        // addDisposable.
        clearDisposables();
    }

    /**
     * 获取费率范围
     */
    private void loadFeeRange(String snCode) {
        // Sends the cookie saved in preferences as a header. The body is read as a plain string
        // and parsed in onNext.
        GetRequest<String> request = OkGo.<String>get(ApiUrls.FEE_RANGE)
                .params("snCode", snCode)
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert());
        Observable<Response<String>> adapt = request.adapt(new ObservableResponse<String>());
        // The request runs on the IO scheduler; results are observed on the main thread so the
        // handlers can build dialogs and touch views.
        adapt.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                //请求数据返回之前的操作
                .doOnSubscribe(new io.reactivex.functions.Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                })
                //设置切换线程的操作
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so onDestroy can release this request.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        onRequestSuccess(response);
                        Logger.debug("获取费率范围" + response.body());
                        Gson gson = new Gson();
                        // Gson maps the body to the range DTO. The code field then decides whether
                        // the bounds are used.
                        rateRange = gson.fromJson(response.body(), RaterangeDTO.class);
                        if (rateRange.getCode() == 1) {
                            rateRangeData = rateRange.getData();
                            // Machine type 1 uses the card fee and extraction fee bounds. Every
                            // other type uses four bound pairs: debit rate, debit capping, credit
                            // rate and combined rate.
                            if (machineType == 1) {
                                showFeeDialog(rateRangeData.getCardFeeLower(), rateRangeData.getCardFeeUpper(), rateRangeData.getExtractionFeeLower(), rateRangeData.getExtractionFeeUpper());
                            } else {
                                // Without the record's data the loan separation flag is unknown,
                                // so the card-rate dialog is not opened.
                                if (merchantDetails.getData() == null) {
                                    return;
                                }

                                // Argument order is loan separation flag, machine type, then lower
                                // and upper for debit, debit capping, credit and combined rates.
                                // It must match the parameter list of showTraditionalFeeDialog.
                                showTraditionalFeeDialog(merchantDetails.getData().getLoanSeparation(), machineType, rateRangeData.getDebitCardFeeLower(), rateRangeData.getDebitCardFeeUpper(),
                                        rateRangeData.getDebitCardFdFeeLower(), rateRangeData.getDebitCardFdFeeUpper(), rateRangeData.getCreditCardFeeLower(),
                                        rateRangeData.getCreditCardFeeUpper(), rateRangeData.getDebitCreditCardFeeLower(), rateRangeData.getDebitCreditCardFeeUpper());
                            }

                        } else {
                            showToast(rateRange.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The progress indicator is hidden here because onComplete does not run
                        // after an error.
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
     * 获取商户详情
     */
    private void loadMerchantDetail() {
        // A null and an empty id both return before any request, so the views stay as the layout
        // defines them.
        if (this.recordId == null) {
            return;
        }
        if (TextUtils.isEmpty(recordId)) {
            return;
        }
        GetRequest<String> request = OkGo.<String>get(ApiUrls.MERCHANT_DETAIL)
                .params("id", this.recordId)
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert());
        Observable<Response<String>> adapt = request.adapt(new ObservableResponse<String>());
        adapt.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                //请求数据返回之前的操作
                .doOnSubscribe(new io.reactivex.functions.Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                })
                //设置切换线程的操作
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // fastjson maps the body to the detail DTO. A null result returns without
                        // a message and leaves the screen unbound.
                        merchantDetails = JSON.parseObject(response.body(), MerChantsDetailsDTO.class);
                        if (merchantDetails == null) {
                            return;
                        }
                        // Only code 1 counts as success; any other code shows the server message
                        // and finishes the activity.
                        if (merchantDetails.getCode() != 1) {
                            ToastUtils2.showShort(activity, merchantDetails.getMessage());
                            finish();
                        } else {
                            bindMerchantDetail(merchantDetails.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.debug("onError " + e.getMessage());
                        e.printStackTrace();
                        // The error path hides progress itself and then finishes the screen with
                        // the exception message as a toast.
                        dismissProgress();
                        ToastUtils2.showShort(activity, e.getMessage());
                        finish();
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                    }
                });
    }


    /**
     * 提交商户费率
     */
    private void submitPosRates(String agentCost, String extractionFee, List<String> merIds) {

        JSONObject params = new JSONObject();
        params.put("agentCost", agentCost);
        params.put("extractionFee", extractionFee);
        // On this path both merchant-type fields go out as the fixed value 2, not as the fields
        // used by the card-rate path.
        params.put("oldMerchantType", 2);
        params.put("newMerchantType", 2);
        params.put("machineType", machineType);
        // fastjson writes the list as a JSON array of id strings.
        params.put("merPrimaryIds", merIds);
        params.put("snCode", snCode);
        params.put("isAll", 0);
        PostRequest<String> request = OkGo.<String>post(ApiUrls.UPDATE_RATE)
                .upJson(params.toJSONString())
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert());
        Observable<Response<String>> adapt = request.adapt(new ObservableResponse<String>());
        adapt.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                //请求数据返回之前的操作
                .doOnSubscribe(new io.reactivex.functions.Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                })
                //设置切换线程的操作
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // Passes the raw response to the base class before the body is parsed
                        // here.
                        onRequestSuccess(response);
                        Logger.debug("修改费率返回" + response.body());
                        Gson gson = new Gson();
                        GModel dto = gson.fromJson(response.body(), GModel.class);
                        // Code 1 closes both the dialog and the screen; any other code keeps the
                        // dialog so the user can change the values and confirm again.
                        if (dto.getCode() == 1) {
                            showToast("提交成功!");
                            feeRateDialog.dismiss();
                            finish();
                        } else {
                            showToast(dto.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissProgress();
                        // On a network failure the dialog stays open, so the entered values can be
                        // submitted again.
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
     * 提交费率
     */
    private void submitTraditionalRates(int machineType, List<String> merIds, String debitCardRate, String debitCardCapping, String creditCardRate, String debitCreditCardRate) {

        JSONObject params = new JSONObject();
        params.put("debitCardRate", debitCardRate);
        params.put("debitCardCapping", debitCardCapping);
        params.put("creditCardRate", creditCardRate);
        params.put("debitCreditCardRate", debitCreditCardRate);
        // oldMerchantType is the record's loan separation flag as stored by the dialog;
        // newMerchantType follows the radio choice.
        params.put("oldMerchantType", oldMerchantType);
        params.put("newMerchantType", newMerchantType);
        params.put("machineType", machineType);
        params.put("merPrimaryIds", merIds);
        // The whole snCode string is sent, including both parts when it holds a comma.
        params.put("snCode", snCode);
        params.put("isAll", 0);
        PostRequest<String> request = OkGo.<String>post(ApiUrls.UPDATE_RATE)
                .upJson(params.toJSONString())
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert());
        Observable<Response<String>> adapt = request.adapt(new ObservableResponse<String>());
        adapt.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                //请求数据返回之前的操作
                .doOnSubscribe(new io.reactivex.functions.Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                })
                //设置切换线程的操作
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        onRequestSuccess(response);
                        Logger.debug("修改电签传统费率返回" + response.body());
                        Gson gson = new Gson();
                        GModel dto = gson.fromJson(response.body(), GModel.class);
                        // Code 1 dismisses the card-rate dialog and finishes the screen; other
                        // codes show the server message and keep the dialog open.
                        if (dto.getCode() == 1) {
                            showToast("提交成功!");
                            traditionalFeeDialog.dismiss();
                            finish();
                        } else {
                            showToast(dto.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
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
     * 提交进件信息
     */
    private void submitIncome(MerchantIncome income) {

        JSONObject params = new JSONObject();
        params.put("agentId", income.getAgentId());
        params.put("incomingStatus", income.getIncomingStatus());
        params.put("merFullName", income.getMerFullName());
        params.put("merMobile", income.getMerMobile());
        params.put("merchantId", income.getMerchantId());
        params.put("merchantName", income.getMerchantName());
        params.put("merchantType", income.getMerchantType());
        params.put("receivedFlag", income.getMerchantType());
        // The getter is spelled RepeateRegister, while the JSON key is repeatRegistered.
        params.put("repeatRegistered", income.getRepeateRegister());
        // machines is the one-item list built by the listener; fastjson serialises it as an array.
        params.put("machines", income.getMachines());
        PostRequest<String> request = OkGo.<String>post(ApiUrls.UPDATE_INCOME)
                .upJson(params.toJSONString())
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert());
        Observable<Response<String>> adapt = request.adapt(new ObservableResponse<String>());
        adapt.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                //请求数据返回之前的操作
                .doOnSubscribe(new io.reactivex.functions.Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                //设置切换线程的操作
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        onRequestSuccess(response);
                        Logger.debug("修改进件返回" + response.body());
                        Gson gson = new Gson();
                        GModel dto = gson.fromJson(response.body(), GModel.class);
                        if (dto.getCode() == 1) {
                            // incomingStatus comes from the library's step progress. Only the
                            // values "1" and "3" show the server message and close the screen.
                            if (income.getIncomingStatus().equals("1") || income.getIncomingStatus().equals("3")) {
                                showToast(dto.getMessage());
                                finish();
                            }
                        } else {
                            showToast(dto.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure shows the generic toast and keeps the screen open, so
                        // activation can be started again.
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
     * Fills the screen from the record and stores snCode, remark and merchantId for later
     * requests. Machine type 1 gets single-value rows, the fee button and no activation. Other
     * types show loan separation, split comma-joined SN, terminal and card values into two rows,
     * and pick buttons from the audit status. The audit label is then set for all types.
     */
    private void bindMerchantDetail(MerChantsDetailsDTO.DataDTO data) {
        // A record without data returns early, so snCode and merchantId stay unset and the fee and
        // activation actions send nulls.
        if (data == null) {
            return;
        }
        merNameText.setText(data.getMerName());
        merIdText.setText(data.getMerId());
        // Name and code are concatenated as is; for example "Shop" and "01" show as "Shop01".
        copartnerText.setText(data.getCopartnerName() + data.getCopartnerCode());
        createTimeText.setText(data.getCreateTime());

        //MPOS
        int machineType = data.getMachineType();
        if (machineType == 1) {
            // For machine type 1 the right title action is always offered; other types only offer
            // it when the audit status is 1.
            titleBar.setRightText("修改记录");
            //借贷分离标题和布局
            loanSeparationTitle.setVisibility(View.GONE);
            loanSeparationLayout.setVisibility(View.GONE);
            headerLayout.setBackgroundResource(R.drawable.mer_details_head_bg);
            feeLayout.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.GONE);
            activateButton.setVisibility(View.GONE);
            feeRateButton.setVisibility(View.VISIBLE);
            //设置sn
            secondSnLayout.setVisibility(View.GONE);
            // A null or empty value shows a dash so the row is never blank.
            if (data.getSnCode() != null && !data.getSnCode().equals("")) {
                snCodeText.setText(data.getSnCode());
            } else {
                snCodeText.setText("-");
            }
            //终端号
            if (data.getTerminalNo() != null && !data.getTerminalNo().equals("")) {
                terminalNoText.setText(data.getTerminalNo());
            } else {
                terminalNoText.setText("-");
            }
            //卡号
            if (data.getCardNo() != null && !data.getCardNo().equals("")) {
                cardNoText.setText(data.getCardNo());
            } else {
                cardNoText.setText("-");
            }
        } else {
            //借贷分离标题和布局
            loanSeparationTitle.setVisibility(View.VISIBLE);
            loanSeparationLayout.setVisibility(View.VISIBLE);
            headerLayout.setBackgroundColor(getResources().getColor(R.color.white));
            //借贷分离
            if (data.getLoanSeparation() == 1) {
                loanSeparationText.setText("借贷不分离");
            } else if (data.getLoanSeparation() == 2) {
                loanSeparationText.setText("借贷分离");
            }
            //设置sn
            if (data.getSnCode() != null && !data.getSnCode().equals("")) {
                // Example: "SN1,SN2" puts SN1 in the main row and SN2 in the extra row.
                // "SN1,SN2,SN3" puts "SN2,SN3" in the extra row, because only the first comma
                // splits the string.
                if (data.getSnCode().contains(",")) {
                    secondSnLayout.setVisibility(View.VISIBLE);
                    snCodeText.setText(data.getSnCode().substring(0, data.getSnCode().indexOf(",")));
                    // The start index is the length of the first part plus one, which is the
                    // position just after the first comma. For "AB,CD" that is 3, giving "CD".
                    snCodeExtraText.setText(data.getSnCode().substring(data.getSnCode().substring(0, data.getSnCode().indexOf(",")).length() + 1, data.getSnCode().length()));
                } else {
                    secondSnLayout.setVisibility(View.GONE);
                    snCodeText.setText(data.getSnCode());
                }
            } else {
                secondSnLayout.setVisibility(View.GONE);
                snCodeText.setText("-");
            }
            //终端号
            if (data.getTerminalNo() != null && !data.getTerminalNo().equals("")) {
                // Split the same way as the SN. A single value gets a dash in the extra row, but
                // an empty terminal number leaves the extra row unchanged.
                if (data.getTerminalNo().contains(",")) {
                    terminalNoText.setText(data.getTerminalNo().substring(0, data.getTerminalNo().indexOf(",")));
                    terminalNoExtraText.setText(data.getTerminalNo().substring(data.getTerminalNo().substring(0, data.getTerminalNo().indexOf(",")).length() + 1, data.getTerminalNo().length()));
                } else {
                    terminalNoText.setText(data.getTerminalNo());
                    terminalNoExtraText.setText("-");
                }
            } else {
                terminalNoText.setText("-");
            }
            //卡号
            if (data.getCardNo() != null && !data.getCardNo().equals("")) {
                // Card numbers follow the same first-comma split, with a dash in the extra row
                // when only one value is present.
                if (data.getCardNo().contains(",")) {
                    cardNoText.setText(data.getCardNo().substring(0, data.getCardNo().indexOf(",")));
                    cardNoExtraText.setText(data.getCardNo().substring(data.getCardNo().substring(0, data.getCardNo().indexOf(",")).length() + 1, data.getCardNo().length()));
                } else {
                    cardNoText.setText(data.getCardNo());
                    cardNoExtraText.setText("-");
                }
            } else {
                cardNoText.setText("-");
            }
            feeLayout.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.VISIBLE);

            //审核状态
            if (data.getAuditStatus() == 1) {
                titleBar.setRightText("修改记录");
                activateButton.setVisibility(View.GONE);
                // merchantInfoMark 2 hides both the fee button and the title's right action, so
                // that record offers neither rate changes nor the record history.
                feeRateButton.setVisibility(data.getMerchantInfoMark() == 2 ? View.GONE : View.VISIBLE);
                if (data.getMerchantInfoMark() == 2) {
                    titleBar.setRightVisible(false);
                }
            }
            else if (data.getAuditStatus() == -1) {
                //设置激活可见
                feeRateButton.setVisibility(View.GONE);
                activateButton.setVisibility(View.VISIBLE);
            } else if (data.getAuditStatus() == 9) {
                feeRateButton.setVisibility(View.GONE);
                activateButton.setVisibility(View.VISIBLE);
            }
        }
        // Runs for every machine type, after the type-specific layout above.
        if (data.getAuditStatus() == -1) {
            auditStatusText.setText("审核失败");
            auditStatusText.setTextColor(getResources().getColor(R.color.color_fa8072));
        } else if (data.getAuditStatus() == 0) {
            auditStatusText.setText("审核中");
            auditStatusText.setTextColor(getResources().getColor(R.color.colorAccent));
        } else if (data.getAuditStatus() == 1) {
            auditStatusText.setText("审核成功");
            auditStatusText.setTextColor(getResources().getColor(R.color.color_01a300));
        } else if (data.getAuditStatus() == 9) {
            auditStatusText.setText("待提交");
            auditStatusText.setTextColor(getResources().getColor(R.color.color_00cc66));
        } else if (data.getAuditStatus() == 2) {
            auditStatusText.setText("已解绑");
            auditStatusText.setTextColor(getResources().getColor(R.color.color_fa8072));
        }
        // These fields are read later by the fee, activation and modify-record actions, so they
        // stay unset until a record has been bound.
        snCode = data.getSnCode();
        remark = data.getRemark();
        merchantId = data.getMerId();

        remarkText.setText(remark);
    }

    /**
     * Receives the library query result. Status "1" shows the returned message and stops. Any
     * other status builds a MerchantIncome from the result and the saved account data and posts it
     * through submitIncome.
     */
    ModifyMerchantListener modifyMerchantListener = new ModifyMerchantListener() {
        @Override
        public void _onAccept(SdkResponseModel result) {
            Logger.debug("_onAccept: 我是有回调的 = " + result.getReturnMsg() + " = " + result.getMerchantName() + " " + result.getMerchantCode() + "  = " + result.getMerchantStepProgess());
            if ("1".equals(result.getStatus())) {
                // the library refused: its message, and no sync
                showToast(result.getReturnMsg());
                return;
            }
            MerchantIncome merchantIncome = new MerchantIncome();

            merchantIncome.setMerchantName(result.getMerchantName());
            // Repeat registration is always sent as "1".
            merchantIncome.setRepeateRegister("1");
            // One empty machine item is attached, so the machines array sent to the server always
            // has one entry.
            MerchantIncomeItem itembs = new MerchantIncomeItem();
            List<MerchantIncomeItem> list = new ArrayList<>();
            list.add(itembs);
            merchantIncome.setMachines(list);
            // The library step progress becomes incomingStatus; submitIncome closes the screen
            // only for "1" or "3".
            merchantIncome.setIncomingStatus(result.getMerchantStepProgess());
            // Full name and mobile come from the saved preferences realName and account, not from
            // the library result.
            merchantIncome.setMerFullName(SpUtils.getString("realName"));
            merchantIncome.setMerMobile(SpUtils.getString("account"));
            merchantIncome.setMerchantId(result.getMerchantCode());
            // Sends the Intent machine type as a string.
            merchantIncome.setMerchantType(String.valueOf(machineType));
            // agentId was set by the activate button before the query started, so it matches the
            // account sent to the library.
            merchantIncome.setAgentId(agentId);
            submitIncome(merchantIncome);
        }
    };

    /**
     * Builds the bottom dialog for machine type 1, with a swipe rate and a withdrawal fee that
     * each need their checkbox ticked. The bounds become hints and BigDecimal limits. Losing focus
     * warns about out-of-range values and confirm blocks them. Confirm then submits both strings,
     * one possibly empty, with merchantId as the only id.
     */
    private void showFeeDialog(double cardFeeLower, double cardFeeUpper, double withdrawFeeLower, double withdrawFeeUpper) {
        feeRateDialog = new Dialog(this, R.style.CustomDialog);
        View dialogView = View.inflate(this, R.layout.dialog_fee, null);
        feeRateDialog.setContentView(dialogView);
        // Not cancelable, so only the close button or a successful submit removes it.
        feeRateDialog.setCancelable(false);
        Window mWindow = feeRateDialog.getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setWindowAnimations(R.style.BottomUpAnim);
        // Full width, height wrapping the content, pinned to the bottom with the slide-up
        // animation.
        mWindow.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        feeRateDialog.show();
        CheckBox swipeCheck = dialogView.findViewById(R.id.fee_swipe_check);
        CheckBox withdrawCheck = dialogView.findViewById(R.id.fee_withdraw_check);

        swipeCheck.setSelected(false);
        withdrawCheck.setSelected(false);

        TextView swipeText = dialogView.findViewById(R.id.fee_swipe_text);
        TextView withdrawText = dialogView.findViewById(R.id.fee_withdraw_text);
        LinearLayout withdrawLayuot = dialogView.findViewById(R.id.fee_withdraw_layout);
        LinearLayout swipeLayout = dialogView.findViewById(R.id.fee_swipe_layout);
        LinearLayout cancelLayout = dialogView.findViewById(R.id.fee_close_layout);
        LinearLayout confirmLayout = dialogView.findViewById(R.id.fee_confirm_layout);

        swipeRateEdit = dialogView.findViewById(R.id.fee_merchant_swipe);
        withdrawFeeEdit = dialogView.findViewById(R.id.merchant_mail_edit);
        // Both boxes start disabled, so nothing can be typed until the matching checkbox is
        // ticked.
        swipeRateEdit.setEnabled(false);
        withdrawFeeEdit.setEnabled(false);
        //输入提示
        swipeRateEdit.setHint(cardFeeLower + "~" + cardFeeUpper);
        withdrawFeeEdit.setHint(withdrawFeeLower + "~" + withdrawFeeUpper);

        //刷卡费最小
        BigDecimal cardMinimumFee = new BigDecimal(cardFeeLower);
        //刷卡费最大
        BigDecimal cardMaxFee = new BigDecimal(cardFeeUpper);
        //提现费最小
        BigDecimal withdrawMinimumFee = new BigDecimal(withdrawFeeLower);
        //提现费最大
        BigDecimal withdrawMaxFee = new BigDecimal(withdrawFeeUpper);

        // Ticking enables the box and uses the active colours. Unticking clears and disables it,
        // so an unticked field is submitted as an empty string.
        swipeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    swipeCheck.setTextColor(getResources().getColor(R.color.color_333333));
                    swipeText.setTextColor(getResources().getColor(R.color.color_333333));
                    swipeLayout.setBackgroundResource(R.drawable.input_edit_bg);
                    swipeRateEdit.setEnabled(true);
                } else {
                    swipeCheck.setTextColor(getResources().getColor(R.color.color_999999));
                    swipeText.setTextColor(getResources().getColor(R.color.color_999999));
                    swipeLayout.setBackgroundResource(R.drawable.input_edit_bg2);
                    swipeRateEdit.setText("");
                    swipeRateEdit.setEnabled(false);
                }
            }
        });

        withdrawCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    withdrawCheck.setTextColor(getResources().getColor(R.color.color_333333));
                    withdrawText.setTextColor(getResources().getColor(R.color.color_333333));
                    withdrawLayuot.setBackgroundResource(R.drawable.input_edit_bg);
                    withdrawFeeEdit.setEnabled(true);
                } else {
                    withdrawCheck.setTextColor(getResources().getColor(R.color.color_999999));
                    withdrawText.setTextColor(getResources().getColor(R.color.color_999999));
                    withdrawLayuot.setBackgroundResource(R.drawable.input_edit_bg2);
                    withdrawFeeEdit.setText("");
                    withdrawFeeEdit.setEnabled(false);
                }
            }
        });

        //键盘监听
        KeyboardUtils.attach(MerchantsDetilActivity.this, new KeyboardUtils.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {
                swipeRateEdit.clearFocus();
                withdrawFeeEdit.clearFocus();
            }

            @Override
            public void onKeyboardHidden(int height) {

            }
        });


        swipeRateEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Blank input is skipped; only a non-blank value is parsed and compared.
                    if (!swipeRateEdit.getText().toString().trim().equals("")) {
                        //费率小于最小值
                        if (cardMinimumFee.compareTo(new BigDecimal(Double.parseDouble(swipeRateEdit.getText().toString()))) == 1) {
                            showToast("刷卡费率太低");
                        }
                        //费率大于最大值
                        else if (cardMaxFee.compareTo(new BigDecimal(Double.parseDouble(swipeRateEdit.getText().toString()))) == -1) {
                            showToast("刷卡费率太高");
                        }
                    }
                }
            }
        });

        withdrawFeeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!withdrawFeeEdit.getText().toString().trim().equals("")) {
                        //费率小于最小值
                        if (withdrawMinimumFee.compareTo(new BigDecimal(Double.parseDouble(withdrawFeeEdit.getText().toString()))) == 1) {
                            showToast("提现费太低");
                        }
                        //费率大于最大值
                        else if (withdrawMaxFee.compareTo(new BigDecimal(Double.parseDouble(withdrawFeeEdit.getText().toString()))) == -1) {
                            showToast("提现费太高");
                        }
                    }
                }
            }
        });


        //确定
        confirmLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Checks run in order: a ticked box must be filled, at least one box must be
                // filled, then each filled value must be in range. The first failure shows a toast
                // and nothing is sent.
                if (swipeCheck.isChecked() && swipeRateEdit.getText().toString().trim().equals("")) {
                    showToast("请填写刷卡费率");
                } else if (withdrawCheck.isChecked() && withdrawFeeEdit.getText().toString().trim().equals("")) {
                    showToast("请填写提现费");
                } else if (swipeRateEdit.getText().toString().trim().equals("") && withdrawFeeEdit.getText().toString().trim().equals("")) {
                    showToast("请填写信息");
                } else {
                    // The swipe rate is checked first; the withdrawal fee is only checked once the
                    // swipe rate is in range or empty.
                    if (!swipeRateEdit.getText().toString().trim().equals("")) {
                        //费率小于最小值
                        if (cardMinimumFee.compareTo(new BigDecimal(Double.parseDouble(swipeRateEdit.getText().toString()))) == 1) {
                            showToast("刷卡费率太低");
                        }
                        //费率大于最大值
                        else if (cardMaxFee.compareTo(new BigDecimal(Double.parseDouble(swipeRateEdit.getText().toString()))) == -1) {
                            showToast("刷卡费率太高");
                        } else {
                            if (!withdrawFeeEdit.getText().toString().trim().equals("")) {
                                //费率小于最小值
                                if (withdrawMinimumFee.compareTo(new BigDecimal(Double.parseDouble(withdrawFeeEdit.getText().toString()))) == 1) {
                                    showToast("提现费太低");
                                }
                                //费率大于最大值
                                else if (withdrawMaxFee.compareTo(new BigDecimal(Double.parseDouble(withdrawFeeEdit.getText().toString()))) == -1) {
                                    showToast("提现费太高");
                                } else {
                                    // merIdList is reset to a single merchantId so repeated
                                    // confirms never add more ids.
                                    merIdList.clear();
                                    merIdList.add(merchantId);
                                    submitPosRates(swipeRateEdit.getText().toString().trim(),
                                            withdrawFeeEdit.getText().toString().trim(), merIdList);
                                }
                            } else {
                                merIdList.clear();
                                merIdList.add(merchantId);
                                submitPosRates(swipeRateEdit.getText().toString().trim(),
                                        withdrawFeeEdit.getText().toString().trim(), merIdList);
                            }
                        }
                    } else {
                        // Swipe rate empty: only the withdrawal fee is checked, and the empty
                        // swipe string is still sent.
                        if (!withdrawFeeEdit.getText().toString().trim().equals("")) {
                            //费率小于最小值
                            if (withdrawMinimumFee.compareTo(new BigDecimal(Double.parseDouble(withdrawFeeEdit.getText().toString()))) == 1) {
                                showToast("提现费太低");
                            }
                            //费率大于最大值
                            else if (withdrawMaxFee.compareTo(new BigDecimal(Double.parseDouble(withdrawFeeEdit.getText().toString()))) == -1) {
                                showToast("提现费太高");
                            } else {
                                merIdList.clear();
                                merIdList.add(merchantId);
                                submitPosRates(swipeRateEdit.getText().toString().trim(),
                                        withdrawFeeEdit.getText().toString().trim(), merIdList);
                            }
                        } else {
                            merIdList.clear();
                            merIdList.add(merchantId);
                            submitPosRates(swipeRateEdit.getText().toString().trim(),
                                    withdrawFeeEdit.getText().toString().trim(), merIdList);
                        }
                    }
                }
            }
        });
        //关闭
        cancelLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Closing dismisses without a request; the entered values are lost because each
                // open builds a new dialog.
                feeRateDialog.dismiss();
            }
        });
    }


    /**
     * Builds the bottom dialog for machine types other than 1. type is the loan separation flag: 1
     * shows three required fields, 2 shows three optional fields each enabled by a checkbox, and
     * the second radio switches to one combined-rate field. Confirm validates the checked radio's
     * fields and submits them with recordId.
     */
    private void showTraditionalFeeDialog(int type, int machineType, double debitCardFeeLower, double debitCardFeeUpper, double debitCardFdFeeLower, double debitCardFdFeeUpper, double creditCardFeeLower, double creditCardFeeUpper, double debitCreditCardFeeLower, double debitCreditCardFeeUpper) {
        traditionalFeeDialog = new Dialog(this, R.style.DialogTheme);
        View dialogView = View.inflate(this, R.layout.dialog_fee_traditional, null);
        traditionalFeeDialog.setContentView(dialogView);
        // Not cancelable, so only the close button or a successful submit removes it.
        traditionalFeeDialog.setCancelable(false);
        Window mWindow = traditionalFeeDialog.getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setWindowAnimations(R.style.BottomUpAnim);
        mWindow.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        traditionalFeeDialog.show();

        rateTypeGroup = dialogView.findViewById(R.id.traditional_radio_group);
        firstRateRadio = dialogView.findViewById(R.id.traditional_fee_one_radio);
        secondRateRadio = dialogView.findViewById(R.id.traditional_fee_two_radio);
        firstRateLayout = dialogView.findViewById(R.id.traditional_first_layout);
        secondRateLayout = dialogView.findViewById(R.id.traditional_second_layout);
        thirdRateLayout = dialogView.findViewById(R.id.traditional_third_layout);
        LinearLayout cancelLayout = dialogView.findViewById(R.id.fee_close_layout);
        LinearLayout confirmLayout = dialogView.findViewById(R.id.fee_confirm_layout);

        // Stored so the radio listener can restore the matching layout when radio one is checked
        // again.
        oldMerchantType = type;
        // A type other than 1 or 2 leaves all three layouts as the XML defines them.
        if (type == 1) {
            //借贷不分离
            firstRateLayout.setVisibility(View.VISIBLE);
            secondRateLayout.setVisibility(View.GONE);
            thirdRateLayout.setVisibility(View.GONE);
        }
        //借贷分离
        else if (type == 2) {
            firstRateLayout.setVisibility(View.GONE);
            secondRateLayout.setVisibility(View.VISIBLE);
            thirdRateLayout.setVisibility(View.GONE);
        }

        rateTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Radio one restores the layout for oldMerchantType and sends newMerchantType 2;
                // radio two shows only the combined layout and sends 1.
                switch (checkedId) {
                    case R.id.traditional_fee_one_radio:
                        //借贷不分离
                        if (oldMerchantType == 1) {
                            firstRateLayout.setVisibility(View.VISIBLE);
                            secondRateLayout.setVisibility(View.GONE);
                            thirdRateLayout.setVisibility(View.GONE);
                        }
                        //借贷分离
                        else if (oldMerchantType == 2) {
                            firstRateLayout.setVisibility(View.GONE);
                            secondRateLayout.setVisibility(View.VISIBLE);
                            thirdRateLayout.setVisibility(View.GONE);
                        }
                        newMerchantType = 2;
                        break;
                    case R.id.traditional_fee_two_radio:
                        firstRateLayout.setVisibility(View.GONE);
                        secondRateLayout.setVisibility(View.GONE);
                        thirdRateLayout.setVisibility(View.VISIBLE);
                        newMerchantType = 1;
                        break;
                }
            }
        });

        LinearLayout debitRateLayout = dialogView.findViewById(R.id.traditional_debit_layout);
        LinearLayout debitCappingLayuot = dialogView.findViewById(R.id.traditional_debit_capping_layout);
        LinearLayout creditRateLayuot = dialogView.findViewById(R.id.traditional_credit_layout);
        debitCardRateEdit = dialogView.findViewById(R.id.traditional_debit_rate);
        debitCardCappingEdit = dialogView.findViewById(R.id.traditional_debit_capping_rate);
        creditCardRateEdit = dialogView.findViewById(R.id.traditional_credit_rate);
        CheckBox debitRateCheck = dialogView.findViewById(R.id.fee_debit_rate_check);
        CheckBox debitCappingCheck = dialogView.findViewById(R.id.fee_debit_capping_check);
        CheckBox creditRateCheck = dialogView.findViewById(R.id.fee_credit_rate_check);
        secondDebitRateEdit = dialogView.findViewById(R.id.fee_second_debit_rate);
        secondDebitCappingEdit = dialogView.findViewById(R.id.fee_second_debit_capping_rate);
        secondCreditRateEdit = dialogView.findViewById(R.id.fee_second_credit_rate);
        TextView debitTextView = dialogView.findViewById(R.id.fee_debit_text);
        TextView debitCappingTextView = dialogView.findViewById(R.id.fee_debit_capping_text);
        TextView creditTextView = dialogView.findViewById(R.id.fee_credit_text);

        // The checkbox state from the layout sets the colours and enablement once here; the
        // listeners below keep them in step after that.
        if (debitRateCheck.isChecked()) {
            debitRateCheck.setTextColor(getResources().getColor(R.color.color_333333));
            debitTextView.setTextColor(getResources().getColor(R.color.color_333333));
            secondDebitRateEdit.setEnabled(true);
        } else {
            debitRateCheck.setTextColor(getResources().getColor(R.color.color_999999));
            debitTextView.setTextColor(getResources().getColor(R.color.color_999999));
            secondDebitRateEdit.setEnabled(false);
        }
        if (debitCappingCheck.isChecked()) {
            debitCappingCheck.setTextColor(getResources().getColor(R.color.color_333333));
            debitCappingTextView.setTextColor(getResources().getColor(R.color.color_333333));
            secondDebitCappingEdit.setEnabled(true);
        } else {
            debitCappingCheck.setTextColor(getResources().getColor(R.color.color_999999));
            debitCappingTextView.setTextColor(getResources().getColor(R.color.color_999999));
            secondDebitCappingEdit.setEnabled(false);
        }
        if (creditRateCheck.isChecked()) {
            creditRateCheck.setTextColor(getResources().getColor(R.color.color_333333));
            creditTextView.setTextColor(getResources().getColor(R.color.color_333333));
            secondCreditRateEdit.setEnabled(true);
        } else {
            creditRateCheck.setTextColor(getResources().getColor(R.color.color_999999));
            creditTextView.setTextColor(getResources().getColor(R.color.color_999999));
            secondCreditRateEdit.setEnabled(false);
        }

        LinearLayout debitRateBackground = dialogView.findViewById(R.id.fee_debit_rate_background);
        LinearLayout debitCapping_background = dialogView.findViewById(R.id.fee_debit_capping_background);
        LinearLayout credit_background = dialogView.findViewById(R.id.fee_credit_background);

        // Unticking clears and disables the matching second-layout box, so that field is submitted
        // as an empty string.
        debitRateCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    debitRateCheck.setTextColor(getResources().getColor(R.color.color_333333));
                    debitTextView.setTextColor(getResources().getColor(R.color.color_333333));
                    debitRateBackground.setBackgroundResource(R.drawable.input_edit_bg);
                    secondDebitRateEdit.setEnabled(true);
                } else {
                    debitRateCheck.setTextColor(getResources().getColor(R.color.color_999999));
                    debitTextView.setTextColor(getResources().getColor(R.color.color_999999));
                    debitRateBackground.setBackgroundResource(R.drawable.input_edit_bg2);
                    secondDebitRateEdit.setText("");
                    secondDebitRateEdit.setEnabled(false);
                }
            }
        });

        debitCappingCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    debitCappingCheck.setTextColor(getResources().getColor(R.color.color_333333));
                    debitCappingTextView.setTextColor(getResources().getColor(R.color.color_333333));
                    debitCapping_background.setBackgroundResource(R.drawable.input_edit_bg);
                    secondDebitCappingEdit.setEnabled(true);
                } else {
                    debitCappingCheck.setTextColor(getResources().getColor(R.color.color_999999));
                    debitCappingTextView.setTextColor(getResources().getColor(R.color.color_999999));
                    debitCapping_background.setBackgroundResource(R.drawable.input_edit_bg2);
                    secondDebitCappingEdit.setText("");
                    secondDebitCappingEdit.setEnabled(false);
                }
            }
        });

        creditRateCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    creditRateCheck.setTextColor(getResources().getColor(R.color.color_333333));
                    creditTextView.setTextColor(getResources().getColor(R.color.color_333333));
                    credit_background.setBackgroundResource(R.drawable.input_edit_bg);
                    secondCreditRateEdit.setEnabled(true);
                } else {
                    creditRateCheck.setTextColor(getResources().getColor(R.color.color_999999));
                    creditTextView.setTextColor(getResources().getColor(R.color.color_999999));
                    credit_background.setBackgroundResource(R.drawable.input_edit_bg2);
                    secondCreditRateEdit.setText("");
                    secondCreditRateEdit.setEnabled(false);
                }
            }
        });
        LinearLayout debitCreditBackground = dialogView.findViewById(R.id.traditional_debit_and_credit_layout);
        debitCreditRateEdit = dialogView.findViewById(R.id.traditional_debit_and_credit_rate);

        // Hints here use a hyphen, for example "0.5-0.6". Both layouts share the same debit,
        // capping and credit bounds.
        debitCardRateEdit.setHint(debitCardFeeLower + "-" + debitCardFeeUpper);
        debitCardCappingEdit.setHint(debitCardFdFeeLower + "-" + debitCardFdFeeUpper);
        creditCardRateEdit.setHint(creditCardFeeLower + "-" + creditCardFeeUpper);
        secondDebitRateEdit.setHint(debitCardFeeLower + "-" + debitCardFeeUpper);
        secondDebitCappingEdit.setHint(debitCardFdFeeLower + "-" + debitCardFdFeeUpper);
        secondCreditRateEdit.setHint(creditCardFeeLower + "-" + creditCardFeeUpper);
        // Limits are built from the doubles exactly, as in the swipe dialog, so a typed bound
        // compares equal to it.
        BigDecimal debitRateLower = new BigDecimal(debitCardFeeLower);
        BigDecimal debitRateUpper = new BigDecimal(debitCardFeeUpper);
        BigDecimal debitCappingRateLower = new BigDecimal(debitCardFdFeeLower);
        BigDecimal debitCappingRateUpper = new BigDecimal(debitCardFdFeeUpper);
        BigDecimal creditRateLower = new BigDecimal(creditCardFeeLower);
        BigDecimal creditRateUpper = new BigDecimal(creditCardFeeUpper);
        debitCreditRateEdit.setHint(debitCreditCardFeeLower + "-" + debitCreditCardFeeUpper);
        BigDecimal debitAndCreditRateLower = new BigDecimal(debitCreditCardFeeLower);
        BigDecimal debitAndCreditRateUpper = new BigDecimal(debitCreditCardFeeUpper);

        //键盘监听
        KeyboardUtils.attach(MerchantsDetilActivity.this, new KeyboardUtils.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {
                debitCardRateEdit.clearFocus();
                debitCardCappingEdit.clearFocus();
                creditCardRateEdit.clearFocus();
                secondDebitRateEdit.clearFocus();
                secondDebitCappingEdit.clearFocus();
                secondCreditRateEdit.clearFocus();
                debitCreditRateEdit.clearFocus();
            }

            @Override
            public void onKeyboardHidden(int height) {

            }
        });

        // The unseparated and combined boxes swap their frame drawable on focus. The second-layout
        // boxes get their frame from their checkbox instead.
        debitCardRateEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    debitRateLayout.setBackgroundResource(R.drawable.input_edit_bg);
                } else {
                    debitRateLayout.setBackgroundResource(R.drawable.input_edit_bg2);
                    if (!debitCardRateEdit.getText().toString().equals("")) {
                        //费率小于最小值
                        if (debitRateLower.compareTo(new BigDecimal(Double.parseDouble(debitCardRateEdit.getText().toString()))) == 1) {
                            showToast("借记卡费率太低");
                        }
                        //费率大于最大值
                        else if (debitRateUpper.compareTo(new BigDecimal(Double.parseDouble(debitCardRateEdit.getText().toString()))) == -1) {
                            showToast("借记卡费率太高");
                        }
                    }
                }
            }
        });
        debitCardCappingEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    debitCappingLayuot.setBackgroundResource(R.drawable.input_edit_bg);
                } else {
                    debitCappingLayuot.setBackgroundResource(R.drawable.input_edit_bg2);
                    if (!debitCardCappingEdit.getText().toString().equals("")) {
                        //费率小于最小值
                        if (debitCappingRateLower.compareTo(new BigDecimal(Double.parseDouble(debitCardCappingEdit.getText().toString()))) == 1) {
                            showToast("借记卡封顶费太低");
                        }
                        //费率大于最大值
                        else if (debitCappingRateUpper.compareTo(new BigDecimal(Double.parseDouble(debitCardCappingEdit.getText().toString()))) == -1) {
                            showToast("借记卡封顶费太高");
                        }
                    }
                }
            }
        });
        creditCardRateEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    creditRateLayuot.setBackgroundResource(R.drawable.input_edit_bg);
                } else {
                    creditRateLayuot.setBackgroundResource(R.drawable.input_edit_bg2);
                    if (!creditCardRateEdit.getText().toString().equals("")) {
                        //费率小于最小值
                        if (creditRateLower.compareTo(new BigDecimal(Double.parseDouble(creditCardRateEdit.getText().toString()))) == 1) {
                            showToast("贷记卡费率太低");
                        }
                        //费率大于最大值
                        else if (creditRateUpper.compareTo(new BigDecimal(Double.parseDouble(creditCardRateEdit.getText().toString()))) == -1) {
                            showToast("贷记卡费率太高");
                        }
                    }
                }
            }
        });

        // Second-layout boxes only warn on losing focus and leave their frame as the checkbox set
        // it.
        secondDebitRateEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!secondDebitRateEdit.getText().toString().equals("")) {
                        //费率小于最小值
                        if (debitRateLower.compareTo(new BigDecimal(Double.parseDouble(secondDebitRateEdit.getText().toString()))) == 1) {
                            showToast("借记卡费率太低");
                        }
                        //费率大于最大值
                        else if (debitRateUpper.compareTo(new BigDecimal(Double.parseDouble(secondDebitRateEdit.getText().toString()))) == -1) {
                            showToast("借记卡费率太高");
                        }
                    }
                }
            }
        });
        secondDebitCappingEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!secondDebitCappingEdit.getText().toString().equals("")) {
                        //费率小于最小值
                        if (debitCappingRateLower.compareTo(new BigDecimal(Double.parseDouble(secondDebitCappingEdit.getText().toString()))) == 1) {
                            showToast("借记卡封顶费太低");
                        }
                        //费率大于最大值
                        else if (debitCappingRateUpper.compareTo(new BigDecimal(Double.parseDouble(secondDebitCappingEdit.getText().toString()))) == -1) {
                            showToast("借记卡封顶费太高");
                        }
                    }
                }
            }
        });
        secondCreditRateEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!secondCreditRateEdit.getText().toString().equals("")) {
                        //费率小于最小值
                        if (creditRateLower.compareTo(new BigDecimal(Double.parseDouble(secondCreditRateEdit.getText().toString()))) == 1) {
                            showToast("贷记卡费率太低");
                        }
                        //费率大于最大值
                        else if (creditRateUpper.compareTo(new BigDecimal(Double.parseDouble(secondCreditRateEdit.getText().toString()))) == -1) {
                            showToast("贷记卡费率太高");
                        }
                    }
                }
            }
        });
        debitCreditRateEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    debitCreditBackground.setBackgroundResource(R.drawable.input_edit_bg);
                } else {
                    debitCreditBackground.setBackgroundResource(R.drawable.input_edit_bg2);
                    if (!debitCreditRateEdit.getText().toString().equals("")) {
                        //费率小于最小值
                        if (debitAndCreditRateLower.compareTo(new BigDecimal(Double.parseDouble(debitCreditRateEdit.getText().toString()))) == 1) {
                            showToast("借记卡/贷记卡费率太低");
                        }
                        //费率大于最大值
                        else if (debitAndCreditRateUpper.compareTo(new BigDecimal(Double.parseDouble(debitCreditRateEdit.getText().toString()))) == -1) {
                            showToast("借记卡/贷记卡费率太高");
                        }
                    }
                }
            }
        });


        //确定
        confirmLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Only the checked radio's fields are validated and sent. Values typed into hidden
                // layouts are ignored.
                if (firstRateRadio.isChecked()) {
                    //借贷不分离
                    if (type == 1) {
                        if (debitCardRateEdit.getText().toString().equals("")) {
                            showToast("请填写借记卡费率");
                        } else if (debitRateLower.compareTo(new BigDecimal(Double.parseDouble(debitCardRateEdit.getText().toString()))) == 1) {
                            showToast("借记卡费率太低");
                        } else if (debitRateUpper.compareTo(new BigDecimal(Double.parseDouble(debitCardRateEdit.getText().toString()))) == -1) {
                            showToast("借记卡费率太高");
                        } else if (debitCardCappingEdit.getText().toString().equals("")) {
                            showToast("请填写借记卡封顶费");
                        } else if (debitCappingRateLower.compareTo(new BigDecimal(Double.parseDouble(debitCardCappingEdit.getText().toString()))) == 1) {
                            showToast("借记卡封顶费太低");
                        } else if (debitCappingRateUpper.compareTo(new BigDecimal(Double.parseDouble(debitCardCappingEdit.getText().toString()))) == -1) {
                            showToast("借记卡封顶费太高");
                        } else if (creditCardRateEdit.getText().toString().equals("")) {
                            showToast("请填写贷记卡费率");
                        } else if (creditRateLower.compareTo(new BigDecimal(Double.parseDouble(creditCardRateEdit.getText().toString()))) == 1) {
                            showToast("贷记卡费率太低");
                        } else if (creditRateUpper.compareTo(new BigDecimal(Double.parseDouble(creditCardRateEdit.getText().toString()))) == -1) {
                            showToast("贷记卡费率太高");
                        } else {
                            // recordIdList is reset to the single recordId before every
                            // submission.
                            recordIdList.clear();
                            recordIdList.add(recordId);
                            // The combined rate is sent as an empty string in this branch.
                            submitTraditionalRates(machineType, recordIdList, debitCardRateEdit.getText().toString().trim(), debitCardCappingEdit.getText().toString().trim(), creditCardRateEdit.getText().toString().trim(), "");
                        }
                    }

                    //借贷分离
                    else if (type == 2) {
                        // A ticked box must be filled, and at least one of the three must be
                        // filled. Unticked boxes were cleared by their listeners, so they count as
                        // empty.
                        if (debitRateCheck.isChecked() && secondDebitRateEdit.getText().toString().equals("")) {
                            showToast("请填写借记卡费率");
                        } else if (debitCappingCheck.isChecked() && secondDebitCappingEdit.getText().toString().equals("")) {
                            showToast("请填写借记卡封顶费");
                        } else if (creditRateCheck.isChecked() && secondCreditRateEdit.getText().toString().equals("")) {
                            showToast("请填写贷记卡费率");
                        } else if (secondDebitRateEdit.getText().toString().equals("") && secondDebitCappingEdit.getText().toString().equals("") && secondCreditRateEdit.getText().toString().equals("")) {
                            showToast("请填写信息");
                        } else {
                            // Each filled field is range-checked and any failure returns before
                            // submission; empty fields are sent as empty strings.
                            if (!secondDebitRateEdit.getText().toString().equals("")) {
                                //费率小于最小值
                                if (debitRateLower.compareTo(new BigDecimal(Double.parseDouble(secondDebitRateEdit.getText().toString()))) == 1) {
                                    showToast("借记卡费率太低");
                                    return;
                                }
                                //费率大于最大值
                                else if (debitRateUpper.compareTo(new BigDecimal(Double.parseDouble(secondDebitRateEdit.getText().toString()))) == -1) {
                                    showToast("借记卡费率太高");
                                    return;
                                }
                            }

                            if (!secondDebitCappingEdit.getText().toString().equals("")) {
                                //费率小于最小值
                                if (debitCappingRateLower.compareTo(new BigDecimal(Double.parseDouble(secondDebitCappingEdit.getText().toString()))) == 1) {
                                    showToast("借记卡封顶费太低");
                                    return;
                                }
                                //费率大于最大值
                                else if (debitCappingRateUpper.compareTo(new BigDecimal(Double.parseDouble(secondDebitCappingEdit.getText().toString()))) == -1) {
                                    showToast("借记卡封顶费太高");
                                    return;
                                }
                            }
                            if (!secondCreditRateEdit.getText().toString().equals("")) {
                                //费率小于最小值
                                if (creditRateLower.compareTo(new BigDecimal(Double.parseDouble(secondCreditRateEdit.getText().toString()))) == 1) {
                                    showToast("贷记卡费率太低");
                                    return;
                                }
                                //费率大于最大值
                                else if (creditRateUpper.compareTo(new BigDecimal(Double.parseDouble(secondCreditRateEdit.getText().toString()))) == -1) {
                                    showToast("贷记卡费率太高");
                                    return;
                                }
                            }

                            recordIdList.clear();
                            recordIdList.add(recordId);
                            submitTraditionalRates(machineType, recordIdList, secondDebitRateEdit.getText().toString().trim(), secondDebitCappingEdit.getText().toString().trim(), secondCreditRateEdit.getText().toString().trim(), "");
                        }
                    }
                } else if (secondRateRadio.isChecked()) {
                    // The combined rate is required and must lie within its own bounds.
                    if (debitCreditRateEdit.getText().toString().equals("")) {
                        showToast("请填写借记卡/贷记卡费率");
                    } else if (debitAndCreditRateLower.compareTo(new BigDecimal(Double.parseDouble(debitCreditRateEdit.getText().toString()))) == 1) {
                        showToast("借记卡/贷记卡费率太低");
                    } else if (debitAndCreditRateUpper.compareTo(new BigDecimal(Double.parseDouble(debitCreditRateEdit.getText().toString()))) == -1) {
                        showToast("借记卡/贷记卡费率太高");
                    } else {
                        recordIdList.clear();
                        recordIdList.add(recordId);
                        // Only the combined rate is sent; the three separate rates go out empty.
                        submitTraditionalRates(machineType, recordIdList, "", "", "", debitCreditRateEdit.getText().toString().trim());
                    }
                }
            }
        });
        //关闭
        cancelLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Dismisses without a request; a new dialog is built the next time the fee button
                // succeeds.
                traditionalFeeDialog.dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchantdetail;
    }

    @Override
    protected void initData() {
        recordId = getIntent().getStringExtra("id");
        // Defaults to 0 when the extra is missing. That value matches no title branch and sends
        // loadFeeRange to the card-rate dialog.
        machineType = getIntent().getIntExtra("machineType", 0);
        merIdList.clear();
        recordIdList.clear();

        titleBar = findViewById(R.id.title);
        titleBar.setTitleSize(18);
        titleBar.setRightTextSize(16);
        titleBar.setLeftDrawable(R.drawable.back_icon);
        titleBar.setBackgroundResource(R.color.white);
        // Types 1, 4 and 2 get their own titles; any other value keeps the layout's title.
        if (machineType == 1) {
            titleBar.setTitle("MPOS商户详情");
        } else if(machineType == 4){
            titleBar.setTitle("EPOS商户详情");
        }else if(machineType == 2){
            titleBar.setTitle("TPOS商户详情");
        }
        titleBar.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // Opens the modify-record screen with type 2. merchantId and snCode are still null
                // if the detail has not loaded.
                Intent intent = new Intent(MerchantsDetilActivity.this, ModifytherecordActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("merInfo", merchantId);
                intent.putExtra("snCode", snCode);
                intent.putExtra("machineType", machineType);
                startActivity(intent);
            }
        });

        loanSeparationTitle = findViewById(R.id.ed_loan_separation_title);
        loanSeparationText = findViewById(R.id.ed_loan_separation_text);
        loanSeparationLayout = findViewById(R.id.ed_loan_separation_layout);
        headerLayout = findViewById(R.id.merchantdetails_info_layout);
        merNameText = findViewById(R.id.merchantdetails_mername_text);
        merIdText = findViewById(R.id.merchantdetails_merid_text);
        snCodeText = findViewById(R.id.merchantdetails_sncode_text);
        terminalNoText = findViewById(R.id.merchantdetails_terminalno_text);
        cardNoText = findViewById(R.id.merchantdetails_cardno_text);
        copartnerText = findViewById(R.id.merchantdetails_copartner_text);
        auditStatusText = findViewById(R.id.merchantdetails_auditstatus_text);
        createTimeText = findViewById(R.id.merchantdetails_creattime_text);
        remarkText = findViewById(R.id.merchantdetails_remark_text);
        feeLayout = findViewById(R.id.merchantdetails_rate_layout);
        buttonLayout = findViewById(R.id.merchantdetails_button_layout);
        feeRateButton = findViewById(R.id.merchantdetails_feerate_bt);
        activateButton = findViewById(R.id.merchantdetails_activate_bt);
        secondSnLayout = findViewById(R.id.merchantdetails_sncodeextra_layout);
        snCodeExtraText = findViewById(R.id.merchantdetails_sncodeextra_text);
        cardNoExtraText = findViewById(R.id.merchantdetails_cardnoextra_text);
        terminalNoExtraText = findViewById(R.id.merchantdetails_terminalnoextra_text);

        feeRateButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // snCode is null until the detail load has bound the record.
                loadFeeRange(snCode);
            }
        });
        activateButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                QueryDetailsSdkInterface melneriaDetailsImpl = APIProcxy.Companion.getMelneriaDetailsImpl();
                // agentId is set before the map is built, so the same value goes to the library as
                // the account and later into the income request.
                agentId = "YOUR_AGENT_ACCOUNT";

                // TreeMap orders the keys alphabetically: account, merchantCode, other.
                Map<String, String> map = new TreeMap<>();
                // other carries the recommendCode saved in preferences.
                map.put("other", SpUtils.getString("recommendCode"));
                map.put("account", agentId);
                map.put("merchantCode", merchantId);
                // The result comes back through modifyMerchantListener, which may post it with
                // submitIncome.
                melneriaDetailsImpl.queryDetailsDatas(MerchantsDetilActivity.this, map, modifyMerchantListener);
            }
        });
        loadMerchantDetail();
    }

    @Override
    protected void initAfterLayout() {

    }


}
