/*
 * Result screen shown after a template replacement. A boolean "data" extra decides whether dataTv
 * is shown, and each way of leaving posts the string event "TempReplaceSucc" on the default
 * EventBus. One button opens the change-record list instead.
 */
package com.obvetor.zhongfuwallet.activity.temp;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.obvetor.zhongfuwallet.R;

import com.obvetor.zhongfuwallet.common.base.MyActivity;
import com.obvetor.zhongfuwallet.common.mvp.ActivityNavigator;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import org.greenrobot.eventbus.EventBus;

public class ReplaceTempSuccActivity extends MyActivity {

    @BindView(R.id.title)
    TitlebarView titlebarView;

    @BindView(2131231116)
    TextView dataTv;

    private boolean dataVisible;

    @Override
    public int getLayoutId() {

        return 2131427390;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle args) {
        // A missing extra counts as true, which hides dataTv.
        dataVisible=getIntent().getBooleanExtra("data",true);

        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                EventBus.getDefault().post("TempReplaceSucc");
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        dataTv.setVisibility(dataVisible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // System back posts the same event as the title's left arrow, so listeners get one signal
        // however the page is closed.
        super.onBackPressed();
        EventBus.getDefault().post("TempReplaceSucc");
    }

    @OnClick({2131231508, 2131231937})
    public void onClick(View view) {
        // The left view opens the change-record page and keeps this screen open. Any other bound
        // view, which the binding class sets to the right one, closes the screen and also posts
        // "machineHome", which ReplaceTemplateActivity answers by finishing.
        if (view.getId() == com.youth.banner.R.id.left) {
            ActivityNavigator.with(activity).to(TempChangeRecordActivity.class).start();
        } else {
            EventBus.getDefault().post("TempReplaceSucc");
            EventBus.getDefault().post("machineHome");
            finish();
        }
    }
}
