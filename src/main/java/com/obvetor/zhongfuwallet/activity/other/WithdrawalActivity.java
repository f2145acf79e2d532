/*
 * Shows a withdrawal screen for the machine type passed in the intent. On every resume it loads
 * the balance, fee, limits and settlement card from the server, and on submit it sends a
 * withdrawal request. initData wires the views and click handlers, and loadWalletInfo fills
 * ableCash, extractFee and settlementCardState, which the submit handler later checks against the
 * typed amount. Each network call follows one pattern: an OkGo string request adapted to an RxJava
 * Observable, run on the io scheduler, wrapped in a progress indicator and delivered on the main
 * thread. AmountInputWatcher reshapes text as it is typed, while the submit handler rejects
 * anything not matching amountPattern.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.melneria.agentlibrary.R;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.base.BaseFragment.SingleClickListener;
import com.obvetor.zhongfuwallet.dto.UserInfoDTO;
import com.obvetor.zhongfuwallet.dto.WalletInfoDTO;
import com.obvetor.zhongfuwallet.dto.WithdrawalnowDTO;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.MoneyUtils;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.util.ToastUtils2;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Extends BaseActivity, which supplies the getLayoutId and initData hooks plus the progress,
 * toast, request and disposable helpers called unqualified below.
 */
public class WithdrawalActivity extends BaseActivity {


    /**
     * Accepts three forms: a whole number with no leading zero and an optional one- or two-digit
     * fraction ("12", "12.3", "12.34"), the lone "0", or one digit followed by a one- or two-digit
     * fraction ("0.5", "0.05"). "012", "1.", "1.234" and the empty string all fail.
     */
    String amountPattern = "(^[1-9](\\d+)?(\\.\\d{1,2})?$)|(^0$)|(^\\d\\.\\d{1,2}$)";


    //单笔提现手续费
    TextView feeText;
    //受理时间
    TextView timeText;
    //金额输入框
    EditText amountInput;
    /**
     * Read from the "machinetype" extra. It is sent as the machineType parameter on wallet and
     * withdrawal requests and forwarded to the record and result screens under the key
     * "machineType".
     */
    String machineType;
    /**
     * Withdrawable balance from the last successful wallet response. It stays 0 until that
     * response arrives, so until then the withdraw-all link only shows its toast.
     */
    double ableCash;
    LinearLayout settlementCardLayout, addCardLayout;
    /**
     * The default 0 means submit only asks for a card to be bound until the wallet response sets
     * this field.
     */
    int settlementCardState;//是否绑定结算卡 0没有绑定结算卡  1已经绑定结算卡
    TextView changeCardText, balanceText, withdrawAllText, limitText;
    TextView bankNameText, bankCardNoText, bankLabel;
    Button submitButton;

    /**
     * Chooses the wording of the acceptance-time line: 1 for workdays, 2 for calendar days. Any
     * other value leaves that line as it was.
     */
    private int dayType = 1;
    private String acceptanceStartTime;
    private String acceptanceEndTime;
    /**
     * Per-withdrawal fee from the wallet response. The submit handler requires the amount to be
     * strictly greater than this fee.
     */
    private double extractFee = 0.00;

    LinearLayout cardInfoLayout;
    int certifyStatus;//0未实名,1实名

    @Override
    protected int getLayoutId() {
        return 2131427494;
    }


    @Override
    protected void initData() {

        machineType = getIntent().getStringExtra("machinetype");
        // 设置 titlebar
        TitlebarView titlebarView = (TitlebarView) findViewById(com.obvetor.zhongfuwallet.R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(2131558414);
        titlebarView.setBackgroundResource(com.luck.picture.lib.R.color.white);
        // Only "1", "4" and "2" set a title. Any other value leaves the title bar's existing
        // title.
        if (machineType.equals("1")) {
            titlebarView.setTitle("MPOS立即提现");
        } else if (machineType.equals("4")) {
            titlebarView.setTitle("EPOS立即提现");
        } else if (machineType.equals("2")) {
            titlebarView.setTitle("TPOS立即提现");
        }
        titlebarView.setRightDrawable(2131558610);
        bankLabel = findViewById(R.id.bank_label);
        cardInfoLayout = findViewById(R.id.card_info_layout);
        bankNameText = findViewById(R.id.bankName);
        bankCardNoText = findViewById(R.id.cardno_tv);
        changeCardText = findViewById(R.id.change_tv);
        balanceText = findViewById(R.id.drawal_balance_tv);
        withdrawAllText = findViewById(R.id.withdrawal_all);
        limitText = findViewById(R.id.desclimit);
        feeText = findViewById(R.id.withdrawal_fee);
        timeText = findViewById(R.id.withdrawal_time);


        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // The machine type is forwarded unchanged under the key "machineType".
                Intent intentWithdrawal = new Intent(WithdrawalActivity.this, WithdrawalRecordActivity.class);
                intentWithdrawal.putExtra("machineType", machineType);
                startActivity(intentWithdrawal);
            }
        });

        withdrawAllText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                // Fills the field with the double's string form, so 150.5 becomes "150.5", then
                // moves the cursor to the end. The new text still passes through
                // AmountInputWatcher, which cuts any fraction beyond two digits.
                if (ableCash > 0) {
                    amountInput.setText(ableCash + "");
                    amountInput.setSelection(amountInput.getText().length());
                } else {
                    showToast("可提现余额不足");
                }
            }
        });



        changeCardText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intentMyDebitCardActivity = new Intent(WithdrawalActivity.this, MyDebitCardActivity.class);
                // Here the real name comes from shared preferences, while the add-card path in
                // loadUserInfo takes it from the user-info response.
                intentMyDebitCardActivity.putExtra("realname",SpUtils.getString("realName"));


                startActivity(intentMyDebitCardActivity);
            }
        });

        amountInput = findViewById(R.id.withdrawal_amount);

        // The watcher keeps a reference to this field and rewrites its text during edits.
        amountInput.addTextChangedListener(new AmountInputWatcher(amountInput));

        submitButton = findViewById(R.id.submit);
        submitButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Checks run in a fixed order, and each failure shows a toast and stops: format,
                // emptiness, balance, fee, then positivity. Only an amount that passes all of them
                // reaches submitWithdrawal.
                if (settlementCardState == 0) {
                    showToast("请先绑定结算卡");
                } else if (settlementCardState == 1) {
                    if (!getInputAmount().matches(amountPattern)) {
                        showToast("请输入正确的金额格式");
                        return;
                    }
                    if (getInputAmount().equals("")) {
                        showToast("请输入提现金额");
                        return;
                    }
                    // Example: with ableCash at 100 and input "100.01", the toast repeats the
                    // typed amount and no request is sent.
                    if (ableCash < Double.parseDouble(getInputAmount())) {
                        showToast("可提现余额不足" + getInputAmount() + "元");
                        return;
                    }
                    // With a fee of 2.00, "2" is rejected here and "2.01" moves on.
                    if (Double.parseDouble(getInputAmount()) <= extractFee) {
                        ToastUtils2.showLong(activity, "提现金额必须大于提现手续费");
                        return;
                    }
                    // Catches a zero amount, which amountPattern allows, if the fee check above
                    // lets it through.
                    if (Double.parseDouble(getInputAmount()) > 0.00) {
                        submitWithdrawal();
                    } else {
                        showToast("金额不能小于等于 0");
                    }

                }
            }
        });

        settlementCardLayout = findViewById(R.id.settlementLayout);
        addCardLayout = findViewById(R.id.add_card_ll);
        // Tapping the add-card area first fetches user info. The card screen opens only for a
        // verified user; otherwise a verification dialog appears.
        addCardLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                loadUserInfo();

            }
        });

    }

    /**
     * 用户信息
     */
    private void loadUserInfo() {
        // The cookie stored in shared preferences goes in the request header. The body is read as
        // a plain string and parsed with Gson in onNext.
        OkGo.<String>get(ApiUrls.USER_INFO)
                // 通过请求头传cookies
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // doOnSubscribe sits after subscribeOn, so the progress indicator is shown
                        // on the subscribing thread before the request runs on the io scheduler.
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is passed to addDisposable, and onDestroy calls
                        // clearDisposables after the base teardown.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        onRequestSuccess(response);
                        Logger.debug("获取用户信息返回" + response.body());
                        UserInfoDTO userInfo = new Gson().fromJson(response.body(), UserInfoDTO.class);
                        String message = userInfo.getMessage();
                        // Code 1 means success; any other code shows the server's message.
                        // certifyStatus 0 opens the verification dialog, 1 opens the card screen
                        // with the returned real name, and any other value does nothing.
                        if (userInfo.getCode() == 1) {
                            certifyStatus = userInfo.getData().getCertifyStatus();
                            if (certifyStatus == 0) {

                                showCertifyDialog();
                            } else if (certifyStatus == 1) {
                                Intent intentMyDebitCard = new Intent(WithdrawalActivity.this, MyDebitCardActivity.class);
                                intentMyDebitCard.putExtra("realname",userInfo.getData().getRealName());
                                startActivity(intentMyDebitCard);
                            }

                        } else {
                            showToast(message);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // An error ends the stream without onComplete, so the progress indicator
                        // must also be dismissed here.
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
     * Holds the verification dialog so its button handlers can dismiss it. Each call to
     * showCertifyDialog replaces it with a new instance.
     */
    Dialog dialog;

    private void showCertifyDialog() {

        dialog = new Dialog(this, 2131820787);
        View view = View.inflate(this, 2131427555, null);
        dialog.setContentView(view);

        // The dialog is not cancelable, so the back key and outside taps leave it open; only its
        // two buttons close it.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(2131821290);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        TextView cancelTextView = view.findViewById(R.id.tv_cancel);
        TextView okTextView = view.findViewById(R.id.tv_ok);
        okTextView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dialog.dismiss();
                // The dialog is dismissed before the verification screen starts.
                Intent intentVerifiedActivity = new Intent(WithdrawalActivity.this, VerifiedActivity.class);
                startActivity(intentVerifiedActivity);
            }
        });
        cancelTextView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dialog.dismiss();
            }
        });

    }




    public String getInputAmount() {
        // Returns the trimmed text of the amount field. Validation and the amount parameter sent
        // to the server both use this, so they see the same string.
        return amountInput.getText().toString().trim();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearDisposables();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume refreshes the balance and card after returning from the card,
        // verification, record or result screens, for example once a card has been bound.
        loadWalletInfo();

    }

    private void loadWalletInfo() {
        OkGo.<String>get(ApiUrls.WALLET_INFO)
                .params("machineType", machineType)
                // 通过请求头传cookies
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
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        onRequestSuccess(response);
                        Logger.debug("提现页数据返回" + response.body());
                        WalletInfoDTO walletInfo = new Gson().fromJson(response.body(), WalletInfoDTO.class);
                        String message = walletInfo.getMessage();
                        if (walletInfo.getCode() == 1) {
                            // Three layouts follow. With no card, only the add-card area shows.
                            // With a card and status 0, card info shows and the amount field,
                            // withdraw-all and submit are greyed out and disabled. With any other
                            // status, the card-info row is hidden and those controls are
                            // re-enabled.
                            settlementCardState = walletInfo.getData().getIsSettlementCard();
                            if (settlementCardState == 0) {
                                settlementCardLayout.setVisibility(View.GONE);
                                addCardLayout.setVisibility(View.VISIBLE);
                                cardInfoLayout.setVisibility(View.GONE);
                            } else if (settlementCardState == 1) {

                                // 状态为 0 时禁用提现
                                if (walletInfo.getData().getStatus() == 0) {
                                    cardInfoLayout.setVisibility(View.VISIBLE);
                                    settlementCardLayout.setVisibility(View.VISIBLE);
                                    addCardLayout.setVisibility(View.GONE);

                                    bankLabel.setTextColor(getResources().getColor(2131034569));
                                    amountInput.setEnabled(false);
                                    balanceText.setTextColor(getResources().getColor(2131034569));
                                    withdrawAllText.setTextColor(getResources().getColor(2131034569));
                                    withdrawAllText.setEnabled(false);
                                    submitButton.setEnabled(false);
                                    submitButton.setBackgroundResource(2131165324);
                                    changeCardText.setVisibility(View.GONE);

                                } else {

                                    settlementCardLayout.setVisibility(View.VISIBLE);
                                    addCardLayout.setVisibility(View.GONE);
                                    cardInfoLayout.setVisibility(View.GONE);


                                    bankLabel.setTextColor(getResources().getColor(2131034557));
                                    amountInput.setEnabled(true);
                                    balanceText.setTextColor(getResources().getColor(2131034568));
                                    withdrawAllText.setTextColor(getResources().getColor(2131034356));
                                    withdrawAllText.setEnabled(true);
                                    submitButton.setEnabled(true);
                                    submitButton.setBackgroundResource(2131165374);

                                    changeCardText.setVisibility(View.VISIBLE);
                                }

                                bankNameText.setText(walletInfo.getData().getBankName());
                                String bankCardNo = walletInfo.getData().getBankCardNo();
                                // Masks all but the first and last four digits, so
                                // "6222021234567890" becomes "6222 ****  ****  7890". An empty or
                                // shorter number leaves the previous text in place.
                                if (!TextUtils.isEmpty(bankCardNo) && bankCardNo.length() >= 4) {
                                    bankCardNoText.setText(bankCardNo.substring(0, 4) + " ****  ****  " + bankCardNo.substring(bankCardNo.length() - 4, bankCardNo.length()));
                                }

                            }

                            // These fields are set whether or not a card is bound, so balance, fee
                            // and limits appear even when submit would only ask for a card.
                            dayType = walletInfo.getData().getDayType();
                            acceptanceStartTime = walletInfo.getData().getAcceptanceStartTime();
                            acceptanceEndTime = walletInfo.getData().getAcceptanceEndTime();
                            extractFee = walletInfo.getData().getExtractCashFee();
                            ableCash = walletInfo.getData().getAbleExtractCash();

                            balanceText.setText("可提现余额：" + MoneyUtils.format(ableCash));
                            limitText.setText("单笔提现金额最低" + MoneyUtils.format(walletInfo.getData().getExtractCashLowerLimit()) + "元，最高" + MoneyUtils.format(walletInfo.getData().getExtractCashUpperLimit()) + "元");
                            feeText.setText("单笔提现手续费：" + MoneyUtils.format(extractFee) + "元/笔");

                            // The dayType 2 branch reads the value from the response again instead
                            // of the field; just after assignment both hold the same value.
                            if (dayType == 1) {
                                timeText.setText("提现受理时间：工作日 " + acceptanceStartTime + " - " + acceptanceEndTime);
                            } else if (walletInfo.getData().getDayType() == 2) {
                                timeText.setText("提现受理时间：自然日 " + acceptanceStartTime + " - " + acceptanceEndTime);
                            }


                        } else {
                            showToast(message);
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
     * 提现申请
     */
    private void submitWithdrawal() {

        // The amount goes out as the exact trimmed string that passed validation, as a parameter
        // of a GET request.
        OkGo.<String>get(ApiUrls.APPLY_WITHDRAWAL)
                .params("machineType", machineType)
                .params("amount", getInputAmount())
                // 通过请求头传cookies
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
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        onRequestSuccess(response);
                        Logger.debug("申请提现返回" + response.body());
                        WithdrawalnowDTO withdrawalnowDTO = new Gson().fromJson(response.body(), WithdrawalnowDTO.class);
                        String message = withdrawalnowDTO.getMessage();
                        if (withdrawalnowDTO.getCode() == 1) {
                            // On success, a "reflashIncome" string event is posted to EventBus
                            // subscribers. The result screen then opens with the machine type and
                            // the returned data as "id", and the amount field is cleared.
                            EventBus.getDefault().post("reflashIncome");
                            Intent intent = new Intent(WithdrawalActivity.this, WithdrawalresultActivity.class);
                            intent.putExtra("machineType", machineType);
                            intent.putExtra("id", withdrawalnowDTO.getData());
                            startActivity(intent);
                            amountInput.setText("");
                        } else {
                            showToast(message);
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
     * Edits the amount field as the user types: it cuts the fraction to maxDecimals digits, turns
     * a lone "." into "0.", and reduces a leading zero followed by another digit to just "0". Each
     * setText fires this watcher again, this time on the corrected text.
     */
    private class AmountInputWatcher implements TextWatcher {


        private EditText editText;
        /**
         * Number of digits kept after the point. The value 2 matches the two-digit fraction that
         * amountPattern allows.
         */
        private int maxDecimals = 2;

        public AmountInputWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence text, int i, int i1, int i2) {
            if (text.toString().contains(".")) {
                // Example: "12.345" has its point at index 2 and length 6, so 6-1-2 = 3 digits
                // exceed 2. The text becomes subSequence(0,5), "12.34", with the cursor at the
                // end.
                if (text.length() - 1 - text.toString().indexOf(".") > maxDecimals) {
                    text = text.toString().subSequence(0, text.toString().indexOf(".") + maxDecimals + 1);
                    editText.setText(text);
                    editText.setSelection(text.length());
                }
            }

            // A lone point becomes "0." with the cursor placed after it, at index 2.
            if (text.toString().trim().substring(0).equals(".")) {
                text = "0" + text;
                editText.setText(text);
                editText.setSelection(2);

            }

            // A leading zero may only be followed by a point: "05" collapses to "0" with the
            // cursor after it, while "0.5" stays as typed.
            if (text.toString().startsWith("0") && text.toString().trim().length() > 1) {
                if (!text.toString().substring(1, 2).equals(".")) {
                    editText.setText(text.subSequence(0, 1));
                    editText.setSelection(1);
                    return;
                }
            }


        }

        @Override
        public void afterTextChanged(Editable editable) {


        }
    }


}
