/*
 * Shows the outcome of one withdrawal order. initData reads the order id and machine type from the
 * launching intent, sets the title from the machine type, wires the buttons and looks up the
 * result views. initAfterLayout then calls loadResult, which sends a GET with the stored cookie on
 * an IO thread and fills the views on the main thread. The views must be bound before the response
 * arrives, since onNext writes to them directly. The back key, the title's left icon and the back
 * button all call ActivityStack.finishAll, and the activity pushes itself onto that stack first.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.ActivityStack;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.WithdrawalResultDTO;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.MoneyUtils;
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

public class WithdrawalresultActivity extends BaseActivity {

    /**
     * Result views, bound in initData and written only from loadResult's onNext.
     */
    TextView backButton;
    TextView recordButton;
    ImageView statusImage;
    TextView statusText;
    TextView serialNoText;
    TextView bankText;
    TextView amountText;
    TextView feeText;

    /**
     * Sent as the id and machineType query parameters; machineType also picks the title and is
     * passed on to the record screen.
     */
    String orderId = "";
    String machineType = "";

    @Override
    protected int getLayoutId() {
        return 2131427497;
    }

    /**
     * Fetches the withdrawal result once; the subscription is registered with addDisposable so
     * onDestroy can cancel it.
     */
    private void loadResult() {
        OkGo.<String>get(ApiUrls.WITHDRAWAL_RESULT)
                .params("machineType", machineType, new boolean[0])
                .params("id", orderId, new boolean[0])
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                                   // Progress shows when the request subscribes and is hidden in
                                   // either onError or onComplete, whichever ends the stream.
                                   @Override
                                   public void accept(Disposable b_) throws Exception {
                                       showProgress();
                                   }
                               }
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable b_) {
                        addDisposable(b_);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // Runs on the main thread because of observeOn, so the views can be
                        // updated here directly.
                        onRequestSuccess(response);
                        Logger.debug("提现结果返回"+response.body());
                        Gson gson=new Gson();
                        // An empty body parses to null: nothing to show.
                        WithdrawalResultDTO params = gson.fromJson(response.body(),WithdrawalResultDTO.class);
                        if (params == null) return;
                        String msg = params.getMessage();
                        // Only code 1 with its data fills the details. Anything else shows the
                        // server message as a toast.
                        if(params.getCode() == 1 && params.getData() != null) {
                            // Status 1 shows approved, -1 failed and 2 under review; any other
                            // value leaves the status text as it is in the layout.
                            if(params.getData().getStatus() == 1){
                                statusText.setText("已通过");
                            } else if(params.getData().getStatus() == -1) {
                                statusText.setText("已失败");
                            } else if(params.getData().getStatus() == 2) {
                                statusText.setText("审核中...");
                            }

                            serialNoText.setText(params.getData().getSerialNo());
                            // Bank name followed by its code in parentheses, e.g. name X and code
                            // 0102 give X(0102).
                            bankText.setText(params.getData().getBankName() + "(" + params.getData().getBankCode() + ")");
                            // Amount and fee go through MoneyUtils.formatAmount and get the yuan
                            // suffix appended.
                            amountText.setText(MoneyUtils.formatAmount(params.getData().getExtractCashApplyAmount()) + "元");
                            feeText.setText(MoneyUtils.formatAmount(params.getData().getExtractCashFee()) + "元");
                        } else {
                            showToast(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e1) {
                        // RxJava calls onComplete only after success, so the progress dialog must
                        // also be dismissed here; every kind of error shows the same network
                        // message.
                        e1.printStackTrace();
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
    public void onBackPressed()
    {
        // The default back handling runs first, then every activity registered on ActivityStack is
        // closed, not just this one.
        super.onBackPressed();
        ActivityStack.finishAll();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the pending request so its callbacks no longer write to this screen's views.
        clearDisposables();
    }

    @Override
    protected void initData() {
        // Registered so that the finishAll calls below and in onBackPressed close this activity
        // together with the others on the stack.
        ActivityStack.push(this);
        orderId = getIntent().getStringExtra("id");
        machineType = getIntent().getStringExtra("machineType");

        TitlebarView titlebar = findViewById(R.id.title);
        titlebar.setTitleSize(18);
        titlebar.setRightTextSize(16);
        titlebar.setLeftDrawable(2131558414);
        titlebar.setBackgroundResource(com.luck.picture.lib.R.color.white);
        // Machine type 1 gives the MPOS title, 4 gives EPOS and 2 gives TPOS; any other value
        // leaves the title unset.
        if(machineType.equals("1")){
            titlebar.setTitle("MPOS提现结果");
        } else if(machineType.equals("4")){
            titlebar.setTitle("EPOS提现结果");
        } else if(machineType.equals("2")){
            titlebar.setTitle("TPOS提现结果");
        }
        titlebar.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                ActivityStack.finishAll();
            }

            @Override
            public void onRightClick() {
            }
        });

        backButton = findViewById(R.id.backButton);
        // Behaves like the back key and the title's left icon: all pushed activities are closed.
        backButton.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ActivityStack.finishAll();
            }
        });

        recordButton = findViewById(R.id.recordButton);
        recordButton.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Only the machine type is passed on; the order id is not.
                Intent intent = new Intent(WithdrawalresultActivity.this,WithdrawalRecordActivity.class);
                intent.putExtra("machineType", machineType);
                startActivity(intent);
            }
        });

        statusImage = findViewById(R.id.statusImage);
        statusText = findViewById(R.id.statusText);
        serialNoText = findViewById(R.id.serialNoText);
        bankText = findViewById(R.id.bankText);
        amountText = findViewById(R.id.amountText);
        feeText = findViewById(R.id.feeText);
    }

    @Override
    protected void initAfterLayout() {
        // Requests the result once the layout is ready; onNext relies on the views bound in
        // initData.
        loadResult();
    }

}
