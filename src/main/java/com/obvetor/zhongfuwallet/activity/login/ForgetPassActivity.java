/*
 * Lets a user reset a forgotten password with a phone number, an SMS code and a new password.
 * Every edit to the three fields re-runs isFormValid to swap the submit button's background, and
 * submitting checks each field for emptiness before calling the presenter's resetPassword.
 * Requesting an SMS code can turn into a captcha loop. Tapping the get-code button clears captcha
 * state and calls sendSmsCode(true). A reply to handleSmsResponse that carries data holds a
 * captcha key and image and opens a dialog, whose OK button resends with the typed answer and
 * false. A reply without data starts the countdown and closes the dialog.
 */
package com.obvetor.zhongfuwallet.activity.login;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.tools.DoubleUtils;
import com.melneria.agentlibrary.R;
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.activity.login.model.GSmsCodeModel;
import com.obvetor.zhongfuwallet.activity.login.postmodel.PGetSmsCodeModel;
import com.obvetor.zhongfuwallet.activity.login.presenter.ForgetPassPresenter;
import com.obvetor.zhongfuwallet.base.BaseFragment.SingleClickListener;
import com.obvetor.zhongfuwallet.common.base.MyActivity;
import com.obvetor.zhongfuwallet.util.DensityUtils;
import com.obvetor.zhongfuwallet.util.SmsCountDownTimer;
import com.obvetor.zhongfuwallet.util.ToastUtils2;

public class ForgetPassActivity extends MyActivity<ForgetPassPresenter> implements TextWatcher {

    /**
     * ForgetPassActivity_ViewBinding fills these fields by looking up each id and casting the
     * view, so the ids here must match those lookups.
     */
    @BindView(2131231814)
    EditText phone;
    @BindView(2131231795)
    EditText passWord;
    @BindView(2131231070)
    EditText code;
    @BindView(2131231307)
    TextView getSmsCode;
    @BindView(2131231077)
    TextView commit;
    public SmsCountDownTimer countDownTimer;
    /**
     * Created lazily and reused across captcha rounds, so a key set in an earlier round stays
     * until the get-code button replaces the object.
     */
    private PGetSmsCodeModel smsRequest = null;
    private Dialog captchaDialog;
    /**
     * Holds the server's captcha image string until the dialog's OK button overwrites it with the
     * user's typed answer.
     */
    private String captcha;
    private String captchaKey;
    @Override
    public int getLayoutId() {
        return 2131427405;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // One watcher serves all three fields, so an edit to any of them re-checks the whole form.
        phone.addTextChangedListener(this);
        code.addTextChangedListener(this);
        passWord.addTextChangedListener(this);
    }

    /**
     * 发送手机验证码，某些情况下需要图形验证码校验
     *
     */
    private void sendSmsCode(boolean isShowcap) {
        if (TextUtils.isEmpty(phone.getText().toString()))//手机号码为空
        {
            ToastUtils2.showLong(context,"请输入手机号");
            return;
        }
        if (smsRequest == null)
            smsRequest = new PGetSmsCodeModel();
        // Empty values are skipped rather than cleared. On a first request, with both reset to
        // empty, no captcha is sent. On a retry, the key from the server's reply goes out with the
        // typed answer.
        if (!TextUtils.isEmpty(captchaKey)) {
            smsRequest.setCaptchaKey(captchaKey);
        }
        if (!TextUtils.isEmpty(captcha)) {
            smsRequest.setCaptcha(captcha);
        }
        smsRequest.setPhone(phone.getText().toString());
        smsRequest.setType(1);
        getPresenter().sendSmsCode(smsRequest, isShowcap);
    }

    private boolean isFormValid() {
        if (TextUtils.isEmpty(phone.getText().toString()))//手机号码为空
        {
            return false;
        }
        if (TextUtils.isEmpty(code.getText().toString()))//验证码为空
        {
            return false;
        }
        if (TextUtils.isEmpty(passWord.getText().toString()))//新密码为空
        {
            return false;

        }
        return true;
    }

    /**
     * 忘记密码
     */
    private void submitPasswordReset() {
        if (TextUtils.isEmpty(phone.getText().toString()))//手机号码为空
        {
            ToastUtils2.showLong(context,"请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code.getText().toString()))//验证码为空
        {
            ToastUtils2.showLong(context,"请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(passWord.getText().toString()))//新密码为空
        {
            ToastUtils2.showLong(context,"请输入新密码");
            return;
        }
        getPresenter().resetPassword(phone.getText().toString(),code.getText().toString(),passWord.getText().toString());
    }

    /**
     * 图形验证码弹框
     */
    private void showCaptchaDialog() {
        // A new dialog is built on every captcha round, in place of the last round's.
        if (captchaDialog != null) captchaDialog.dismiss();
        captchaDialog = new Dialog(this, 2131820787);
        View view = View.inflate(this, 2131427541, null);
        captchaDialog.setContentView(view);
        // Not cancelable, so back presses and outside taps leave it open; only the cancel button,
        // a successful send or the next captcha round closes it.
        captchaDialog.setCancelable(false);
        Window captchaDialogWindow = captchaDialog.getWindow();
        captchaDialogWindow.setGravity(Gravity.CENTER);
        captchaDialogWindow.setWindowAnimations(2131821290);
        captchaDialogWindow.getDecorView().setPadding(DensityUtils.dp2px(context, 30), 0, DensityUtils.dp2px(context, 30), 0);
        captchaDialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        captchaDialog.show();
        TextView cancel = view.findViewById(2131232380);
        TextView ok = view.findViewById(R.id.tv_ok);
        LinearLayout llCode = view.findViewById(2131231313);
        EditText inputCode = view.findViewById(2131231314);
        ImageView codeImg = view.findViewById(2131231391);
        if (!TextUtils.isEmpty(captcha)) {
            // captcha must contain a comma: the segment after the first comma is decoded as
            // base64, and the bytes are handed to Glide for the image view.
            byte[] decode = Base64.decode(captcha.split(",")[1], Base64.DEFAULT);
            Glide.with(context).load(decode).into(codeImg);
        }
        ok.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                captcha = inputCode.getText().toString();
                if (TextUtils.isEmpty(captcha)) {
                    ToastUtils2.showLong(context, "请输入图形验证码！");
                } else {
                    // false marks this as a captcha retry, so handleSmsResponse clears the old key
                    // and answer before reading the new reply.
                    sendSmsCode(false);
                }
            }
        });
        cancel.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                captchaDialog.dismiss();
            }
        });
    }
    @Override
    public ForgetPassPresenter createPresenter() {
        return new ForgetPassPresenter();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Picks one of two backgrounds: one when phone, code and password are all non-empty, the
        // other otherwise.
        if (isFormValid()) {
            commit.setBackgroundResource(2131165625);
        } else {
            commit.setBackgroundResource(2131165626);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 关闭界面
     */
    public void closePage() {
        finish();
    }
    /**
     * 开始倒计时
     */
    public void startCountDown(TextView view) {
        // Passes 60 * 1000 ms as the total and 1000 ms as the interval, and replaces any earlier
        // timer reference.
        countDownTimer = new SmsCountDownTimer(view, 60 * 1000, 1000);
        countDownTimer.start();
    }
    /**
     * 获取验证码处理返回结果
     */
    public void handleSmsResponse(GSmsCodeModel response, boolean isShowCap) {
        if (!isShowCap) {//消除于第一次弹框的data值，避免第二次弹框时已经存在
            captchaKey = "";
            captcha = "";
        }
        //校验图形验证码
        if (response.getData() != null) {
            // Non-null data means the server asked for a captcha. Its key and image replace the
            // current ones, and a new dialog replaces any open one.
            captchaKey = response.getData().getCaptchaKey();
            captcha = response.getData().getCaptcha();
            showCaptchaDialog();
        } else {
            // No data means the code was sent: the countdown starts on the get-code button and any
            // open captcha dialog is closed.
            startCountDown(getSmsCode);
            ToastUtils2.showLong(MyApplication.getAppContext(), "验证码发送成功，请注意查收!");
            if (captchaDialog != null) {
                captchaDialog.dismiss();
            }
        }
    }
    /**
     * The three ids are the get-code button, the commit button and a close view, matching the
     * listeners wired in the binding class.
     */
    @OnClick({2131231307, 2131231077, 2131231353})
    void onClick(View view) {
        switch (view.getId())
        {
            case 2131231077:
                submitPasswordReset();
                break;
            case 2131231307:
                // Ignores a tap that follows the previous one too quickly, before any state is
                // reset.
                if (DoubleUtils.isFastDoubleClick())
                    return;
                captchaKey = "";
                captcha = "";
                // A fresh request object and empty captcha state let each new get-code tap start
                // without a captcha.
                smsRequest = new PGetSmsCodeModel();
                sendSmsCode(true);
                break;
            case 2131231353:
                finish();
                break;
        }
    }
}
