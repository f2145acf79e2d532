/*
 * Shows the agreements and terms screen: a white title bar whose left button closes the activity,
 * and a privacy row that opens HomeH5Activity with a page title and address passed in the title
 * and url extras.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.view.TitlebarView;

public class AgreementActivity extends BaseActivity {
    RelativeLayout privacyLayout;

    @Override
    protected int getLayoutId() {
        return 2131427375;
    }

    @Override
    protected void initData() {

        TitlebarView titleBar = (TitlebarView) findViewById(com.obvetor.zhongfuwallet.R.id.title);
        titleBar.setTitleSize(18);
        titleBar.setRightTextSize(16);
        titleBar.setLeftDrawable(2131558414);
        titleBar.setBackgroundResource(com.luck.picture.lib.R.color.white);
        titleBar.setTitle("协议与条款");
        // Only the left button acts; the right click is a no-op.
        titleBar.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        privacyLayout=(RelativeLayout)findViewById(R.id.yszc);

        // Each tap on the privacy row starts a new HomeH5Activity.
        privacyLayout.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(AgreementActivity.this, HomeH5Activity.class);
                intent.putExtra("title","隐私政策");
                intent.putExtra("url","http://agent.example/protocol/privacy.html");
                startActivity(intent);
            }
        });

    }
}
