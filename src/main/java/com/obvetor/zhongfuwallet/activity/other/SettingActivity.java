/*
 * Shows the settings title bar and a logout action. Logout clears the stored user data through
 * SpUtils, starts LoginActivity with NEW_TASK and CLEAR_TASK, and finishes this screen.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.content.Intent;
import android.view.View;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.login.LoginActivity;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.base.BaseFragment.SingleClickListener;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.view.TitlebarView;

/**
 * Settings, opened from the Me tab: logging out clears the saved session the way SessionInterceptor
 * does and opens the login screen on a fresh task.
 */
public class SettingActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {
        TitlebarView titleBar = findViewById(R.id.title);
        titleBar.setTitleSize(18);
        titleBar.setLeftDrawable(2131558414);
        titleBar.setBackgroundResource(com.luck.picture.lib.R.color.white);
        titleBar.setTitle("设置");
        titleBar.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        findViewById(R.id.tv_logout).setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The stored data is cleared before the login screen starts, so that screen opens
                // without the saved session.
                SpUtils.clearUserData();
                Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                // CLEAR_TASK takes effect only together with NEW_TASK. With both, every existing
                // activity in the task is removed, so going back from login doesn't return to the
                // app's earlier screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });
    }
}
