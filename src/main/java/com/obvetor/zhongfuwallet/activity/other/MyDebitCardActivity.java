/*
 * Shows the user's settlement bank card. Each time the screen resumes it fetches the card record
 * with the stored cookie. A record with status 1 fills a bound-card panel with the bank name and a
 * masked number; any other result shows the add-card entry. The view fields are looked up once in
 * initData, and the id of the last fetched record is what the report-query click sends later. A
 * successful query opens AddcardActivity in "put" mode, while the add entry opens it in "add"
 * mode; both pass the name read from the launching intent. Every request's subscription is
 * registered so onDestroy can cancel it.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.base.BaseFragment.SingleClickListener;
import com.obvetor.zhongfuwallet.dto.BankinfoDTO;
import com.obvetor.zhongfuwallet.activity.accessory.model.GModel;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;


/**
 * 我的结算卡，
 */

public class MyDebitCardActivity extends BaseActivity {


    LinearLayout auditLayout;
    LinearLayout auditHintLayout;
    LinearLayout tipLayout;
    LinearLayout noticeLayout;
    TextView hintText;
    TextView balanceText;
    LinearLayout addCardLayout;
    LinearLayout boundCardLayout;
    LinearLayout reportLayout;
    ImageView bankIconView;
    TextView cardNumberText;
    TextView bankNameText;
    String realName = ""; //姓名
    BankinfoDTO.DataDTO bankInfo;
    String bankCardNo;
    /**
     * Keeps its initial value until a load returns data, so a report query made before that sends
     * this initial value as the id.
     */
    String bankInfoId = "";

    /**
     * The request runs on the io scheduler and its result is handled on the main thread. The
     * progress dialog is shown on subscribe and dismissed in onComplete or onError, whichever ends
     * the stream.
     */
    private void loadBankInfo() {
        OkGo.<String>get(ApiUrls.BANK_CARD_INFO)
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert()).adapt(new ObservableResponse<String>()
        ).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                showProgress();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registered so that clearDisposables in onDestroy can drop a request still in
                // flight when the screen closes.
                addDisposable(d);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onNext(Response<String> response) {
                onRequestSuccess(response);
                Logger.debug("结算卡返回" + response.body());
                BankinfoDTO bankinfoDTO = new Gson().fromJson(response.body(), BankinfoDTO.class);
                if (bankinfoDTO.getCode() == 1) {
                    bankInfo = bankinfoDTO.getData();
                    if (bankInfo != null) {
                        // The id is stored whenever data is present, whatever its status, so the
                        // report query can still refer to a card that is not yet bound.
                        bankInfoId = bankInfo.getId();
                    }
                    // Only status 1 counts as a bound card; any other status shows the add-card
                    // entry, as does a response with no data.
                    if (bankInfo != null && bankinfoDTO.getData().getStatus() == 1) {
                        addCardLayout.setVisibility(View.GONE);
                        boundCardLayout.setVisibility(View.VISIBLE);
                        auditLayout.setVisibility(View.GONE);
                        tipLayout.setVisibility(View.GONE);
                        bankNameText.setText(bankinfoDTO.getData().getBankName());
                        bankCardNo = bankinfoDTO.getData().getBankCardNo();
                        // Masking keeps the first and last four characters. For example,
                        // "6222021234567890" shows as "6222 ****  ****  7890", and a
                        // four-character number repeats itself on both sides. A shorter or empty
                        // number leaves the previous text in place.
                        if (!TextUtils.isEmpty(bankCardNo) && bankCardNo.length() >= 4) {
                            cardNumberText.setText(bankCardNo.substring(0, 4) + " ****  ****  " + bankCardNo.substring(bankCardNo.length() - 4, bankCardNo.length()));
                        }
                    } else {
                        // Both branches hide the audit and tip layouts, so only one of the add or
                        // bound panels is ever visible after a successful load.
                        addCardLayout.setVisibility(View.VISIBLE);
                        boundCardLayout.setVisibility(View.GONE);
                        auditLayout.setVisibility(View.GONE);
                        tipLayout.setVisibility(View.GONE);
                    }


                } else {
                    // When the code is not 1, only the server message is shown, and the panels
                    // keep whatever visibility they had before.
                    showToast(bankinfoDTO.getMessage());

                }
            }

            @Override
            public void onError(Throwable t) {
                t.printStackTrace();
                // An RxJava stream that ends in error never calls onComplete, so the progress
                // dialog has to be dismissed here as well.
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
     * 报备查询
     */
    private void checkCertification(String id) {
        // The report query sends the given id. It follows the same progress, disposal and error
        // handling as loadBankInfo.
        OkGo.<String>get(ApiUrls.QUERY_CERTIFICATION)
                .params("id", id)
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert()).adapt(new ObservableResponse<String>()
        )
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
                        onRequestSuccess(response);
                        Logger.debug("结算卡查询报备结果" + response.body());
                        GModel certification = new Gson().fromJson(response.body(), GModel.class);
                        if (certification.getCode() == 1) {
                            // Only a code of 1 lets the user continue to AddcardActivity in "put"
                            // mode, with the same name extra used by the add entry.
                            Intent intent = new Intent(MyDebitCardActivity.this, AddcardActivity.class);
                            intent.putExtra("type", "put");
                            intent.putExtra("realname", realName);
                            startActivity(intent);
                        } else {
                            showToast(certification.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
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
        // Clearing the registered disposables stops any callbacks that would otherwise touch this
        // screen's views after it is gone.
        clearDisposables();
    }

    @Override
    protected int getLayoutId() {
        return 2131427435;
    }

    @Override
    protected void onResume() {
        // Because the reload also runs after returning from AddcardActivity or
        // ReplaceRecordActivity, a newly submitted card appears without a manual refresh.
        super.onResume();
//        每次进入进行查询是否已经提交结算卡 状态
        loadBankInfo();
    }

    @Override
    protected void initData() {
        // The typeface is loaded from the app assets and applied only to the card number and
        // balance texts.
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(),
                "fonts/DIN Alternate Bold.ttf");
        // getStringExtra returns null when the extra is absent. That replaces the empty default,
        // and the null is then passed on to AddcardActivity.
        realName = getIntent().getStringExtra("realname");
        TitlebarView title = findViewById(R.id.title);
        title.setTitleSize(18);
        title.setRightTextSize(16);
        title.setLeftDrawable(2131558414);
        title.setRightTextColor(getResources().getColor(com.melneria.agentlibrary.R.color.colorAccent));
        title.setBackgroundResource(com.luck.picture.lib.R.color.white);
        title.setTitle("结算卡");
        title.setRightText("更换记录");
        // The right text opens the replacement record screen, and the left button closes this
        // screen.
        title.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onRightClick() {
                startActivity(new Intent(MyDebitCardActivity.this, ReplaceRecordActivity.class));
            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });
        auditLayout = findViewById(2131230888);
        auditHintLayout = findViewById(2131230889);
        tipLayout = findViewById(2131230998);
        noticeLayout = findViewById(2131230964);
        hintText = findViewById(2131230908);
        balanceText = findViewById(2131230906);
        addCardLayout = findViewById(2131230843);
        boundCardLayout = findViewById(2131230999);
        reportLayout = findViewById(2131230963);
        bankIconView = findViewById(2131230842);
        cardNumberText = findViewById(2131230905);
        bankNameText = findViewById(2131230907);
        cardNumberText.setTypeface(typeface);
        balanceText.setTypeface(typeface);

        addCardLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(MyDebitCardActivity.this, AddcardActivity.class);
                // The "add" type, unlike the "put" type sent after a successful report query,
                // tells AddcardActivity which mode to open in.
                intent.putExtra("type", "add");
                intent.putExtra("realname", realName);
                startActivity(intent);

            }
        });
        reportLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Uses the id stored by the most recent loadBankInfo that returned data.
                checkCertification(bankInfoId);

            }
        });
        noticeLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
            }
        });
    }

    @Override
    protected void initAfterLayout() {

    }
}
