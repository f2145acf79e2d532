/*
 * Checks that the phone number and password are filled in, passes them to LoginPresenter and
 * handles its success callback. onLoginSuccess writes each profile field both to SpUtils
 * preferences and to the UserInfo singleton, then opens MainActivity and closes itself. The
 * forgot-password and register links each open their own screen.
 */
package com.obvetor.zhongfuwallet.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.login.presenter.LoginPresenter;
import com.obvetor.zhongfuwallet.activity.other.MainActivity;
import com.obvetor.zhongfuwallet.base.BaseFragment.SingleClickListener;
import com.obvetor.zhongfuwallet.common.base.MyActivity;
import com.obvetor.zhongfuwallet.dto.UserInfo;
import com.obvetor.zhongfuwallet.dto.UserInfoDTO;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.util.ToastUtils2;

/**
 * Login screen: opened at start when no session is saved and by SessionInterceptor when the session
 * ends. On success the profile is kept in preferences under the keys the splash screen restores
 * UserInfo from, and in UserInfo itself, then the main screen opens.
 */
public class LoginActivity extends MyActivity<LoginPresenter> {

    /**
     * These fields are looked up in initData and stay null until it runs.
     */
    EditText account;
    EditText passWord;
    TextView login;
    TextView forgetPass;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        account = findViewById(R.id.et_account);
        passWord = findViewById(R.id.et_password);
        login = findViewById(R.id.tv_login);
        forgetPass = findViewById(R.id.tv_forget_pass);
        login.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                submitLogin();
            }
        });
        forgetPass.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                startActivity(new Intent(LoginActivity.this, ForgetPassActivity.class));
            }
        });
        findViewById(R.id.tv_register_link).setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
            }
        });
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    /**
     * 登录
     */
    private void submitLogin() {
        // The checks run in order and stop at the first empty field; the text is not trimmed, so a
        // field holding only spaces passes.
        if (TextUtils.isEmpty(account.getText().toString()))//手机号码为空
        {
            ToastUtils2.showLong(context, "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(passWord.getText().toString()))//密码为空
        {
            ToastUtils2.showLong(context, "请输入密码");
            return;
        }
        // Both values are read again from the fields and passed as typed.
        getPresenter().login(account.getText().toString(), passWord.getText().toString());
    }

    /**
     * 登录成功：保存用户信息并进入首页
     */
    public void onLoginSuccess(UserInfoDTO.DataDTO data) {
        // Each field is saved under its preference key and then set on UserInfo, so the two copies
        // hold the same values. certifyStatus is stored under the key "isCertify" and the id under
        // "copartnerId".
        SpUtils.putString("copartnerId", data.getId());
        SpUtils.putString("account", data.getAccount());
        SpUtils.putInt("isCertify", data.getCertifyStatus());
        SpUtils.putString("lastLoginTime", data.getLastLoginTime());
        SpUtils.putString("createTime", data.getCreateTime());
        SpUtils.putInt("platformLevel", data.getPlatformLevel());
        SpUtils.putString("realName", data.getRealName());
        SpUtils.putString("recommendCode", data.getRecommendCode());

        UserInfo.getInstance().setId(data.getId());
        UserInfo.getInstance().setAccount(data.getAccount());
        UserInfo.getInstance().setIsCertify(data.getCertifyStatus());
        UserInfo.getInstance().setLastLoginTime(data.getLastLoginTime());
        UserInfo.getInstance().setCreateTime(data.getCreateTime());
        UserInfo.getInstance().setPlatformLevel(data.getPlatformLevel());
        UserInfo.getInstance().setRealName(data.getRealName());
        UserInfo.getInstance().setRecommendCode(data.getRecommendCode());

        // finish removes the login screen, so pressing back from MainActivity does not return
        // here.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
