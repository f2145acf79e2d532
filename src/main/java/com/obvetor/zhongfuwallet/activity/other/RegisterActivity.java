/*
 * Bare screen that only supplies the activity_register layout to BaseActivity and does no setup of
 * its own.
 */
package com.obvetor.zhongfuwallet.activity.other;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.base.BaseActivity;

public class RegisterActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initAfterLayout() {

    }
}
