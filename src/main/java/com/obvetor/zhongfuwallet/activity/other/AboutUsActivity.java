/*
 * Shows the static activity_about_us layout and configures its title bar with a fixed title, text
 * sizes and a white background; tapping the left side of the bar closes the screen.
 */
package com.obvetor.zhongfuwallet.activity.other;

import com.obvetor.zhongfuwallet.R;

import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.view.TitlebarView;

public class AboutUsActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initData() {
        TitlebarView titleBar = findViewById(R.id.title);
        titleBar.setTitleSize(18);
        titleBar.setRightTextSize(16);
        titleBar.setLeftDrawable(2131558414);
        titleBar.setBackgroundResource(com.luck.picture.lib.R.color.white);
        titleBar.setTitle("关于我们");
        titleBar.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            // The right-side tap is left empty, so only the left side of the title bar responds.
            @Override
            public void onRightClick() {

            }
        });
    }
}
