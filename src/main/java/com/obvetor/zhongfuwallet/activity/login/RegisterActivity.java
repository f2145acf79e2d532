/*
 * Collects a phone number, SMS code, password and recommend code and hands them to
 * RegisterPresenter. The code button checks the phone and sends a type 0 SMS request. When that
 * request succeeds, onSmsCodeResult starts a 60-second countdown on the button. The register
 * button checks the first three fields and sends a PRegisterModel, and onRegisterSuccess then
 * closes the screen.
 */
package com.obvetor.zhongfuwallet.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.login.model.GSmsCodeModel;
import com.obvetor.zhongfuwallet.activity.login.postmodel.PGetSmsCodeModel;
import com.obvetor.zhongfuwallet.activity.login.postmodel.PRegisterModel;
import com.obvetor.zhongfuwallet.activity.login.presenter.RegisterPresenter;
import com.obvetor.zhongfuwallet.base.BaseFragment.SingleClickListener;
import com.obvetor.zhongfuwallet.common.base.MyActivity;
import com.obvetor.zhongfuwallet.util.SmsCountDownTimer;
import com.obvetor.zhongfuwallet.util.ToastUtils2;

/**
 * Register screen, opened from the login screen: phone number, SMS code, password and an optional
 * recommend code. A successful registration closes the screen, back to the login.
 */
public class RegisterActivity extends MyActivity<RegisterPresenter> {

    EditText phone;
    EditText code;
    EditText passWord;
    EditText recommendCode;
    TextView getSmsCode;
    TextView register;
    /**
     * Public, and replaced with a new timer on every successful code send; it drives the get-code
     * TextView.
     */
    public SmsCountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        phone = findViewById(R.id.et_register_phone);
        code = findViewById(R.id.et_register_code);
        passWord = findViewById(R.id.et_register_password);
        recommendCode = findViewById(R.id.et_register_recommend);
        getSmsCode = findViewById(R.id.tv_register_get_code);
        register = findViewById(R.id.tv_register);
        getSmsCode.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                sendSmsCode();
            }
        });
        register.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                submitRegister();
            }
        });
    }

    @Override
    public RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    /**
     * 发送注册验证码
     */
    private void sendSmsCode() {
        // Only the phone number must be filled before asking for a code.
        if (TextUtils.isEmpty(phone.getText().toString()))//手机号码为空
        {
            ToastUtils2.showLong(context, "请输入手机号");
            return;
        }
        PGetSmsCodeModel model = new PGetSmsCodeModel();
        model.setPhone(phone.getText().toString());
        // Type 0 asks for a registration code; the reset-password screen asks with type 1.
        model.setType(0);
        getPresenter().sendSmsCode(model, false);
    }

    /**
     * 注册
     */
    private void submitRegister() {
        // Phone, code and password are required, checked in that order; the recommend code may be
        // empty.
        if (TextUtils.isEmpty(phone.getText().toString()))//手机号码为空
        {
            ToastUtils2.showLong(context, "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code.getText().toString()))//验证码为空
        {
            ToastUtils2.showLong(context, "请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(passWord.getText().toString()))//密码为空
        {
            ToastUtils2.showLong(context, "请输入密码");
            return;
        }
        PRegisterModel model = new PRegisterModel();
        // The phone number is sent as the account.
        model.setAccount(phone.getText().toString());
        model.setSmsCode(code.getText().toString());
        model.setPassword(passWord.getText().toString());
        // Sent as typed, so an empty field goes out as an empty string.
        model.setRecommendCode(recommendCode.getText().toString());
        getPresenter().register(model);
    }

    /**
     * 获取验证码结果：开始倒计时
     */
    public void onSmsCodeResult(GSmsCodeModel response, boolean isFromReSend) {
        // 60 * 1000 ms counted down in 1000 ms steps gives sixty one-second ticks on the get-code
        // button.
        countDownTimer = new SmsCountDownTimer(getSmsCode, 60 * 1000, 1000);
        countDownTimer.start();
        ToastUtils2.showLong(MyApplication.getAppContext(), "验证码发送成功，请注意查收!");
    }

    /**
     * 注册成功，回到登录
     */
    public void onRegisterSuccess() {
        finish();
    }
}
