/*
 * Hosts two list fragments in one container behind a pair of tabs and keeps a separate filter for
 * each tab, which it passes to and from a filter screen. A tab click restyles the headers through
 * updateTabStyles, which also sets tabIndex, and then swaps fragments in one hide/show
 * transaction. Opening the filter sends the current tab's stored type and time range with request
 * code 100. A result with code 100 is saved under the tab named by classType and posted as a
 * BusinessTypeMessage on the default EventBus, so the fragment is reached only through that event.
 */
package com.obvetor.zhongfuwallet.activity.business;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.melneria.agentlibrary.R;
import com.obvetor.zhongfuwallet.activity.business.fragment.AgencyBusinessFragment;
import com.obvetor.zhongfuwallet.activity.business.fragment.UpcomingBusinessFragment;
import com.obvetor.zhongfuwallet.activity.business.model.BusinessTypeMessage;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.util.StatusBarColorUtils;
import com.obvetor.zhongfuwallet.util.StatusBarHelper;

import org.greenrobot.eventbus.EventBus;

public class AgencyBusinessActivity extends BaseActivity {

    @BindView(R.id.indicator_tab_one)
    ImageView indicator_tab_one;
    @BindView(R.id.indicator_tab_two)
    ImageView indicator_tab_two;
    @BindView(R.id.tv_tab_one)
    TextView tv_tab_one;
    @BindView(R.id.tv_tab_two)
    TextView tv_tab_two;
    @BindView(R.id.fl_layout)
    FrameLayout fl_layout;
    /**
     * Holds a view id (tab_one or tab_two), not an index; onClick compares against it to ignore
     * taps on the tab already shown.
     */
    private int currentTabId = R.id.tab_one;
    private AgencyBusinessFragment agencyBusinessFragment;
    private UpcomingBusinessFragment upcomingBusinessFragment;
    /**
     * 0 or 1 once updateTabStyles has run; it chooses which tab's filter set is sent to the filter
     * screen.
     */
    int tabIndex = 0;

    // 添加成员变量来保存两个 Fragment 的筛选信息
    private String tabOneBusinessType = "";
    private String tabOneStartTime = "";
    private String tabOneEndTime = "";
    private String tabTwoBusinessType = "";
    private String tabTwoStartTime = "";
    private String tabTwoEndTime = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 is handled. ScreenBusinessActivity sets it on confirm, so a plain
        // back press, which returns RESULT_CANCELED, leaves the stored filters as they were.
        if (resultCode == 100) {
            if (data == null) {
                return;
            }

            // 获取筛选结果
            int classType = data.getIntExtra("classType", -1);
            String businessType = data.getStringExtra("businessType");
            String startTime = data.getStringExtra("startTime");
            String endTime = data.getStringExtra("endTime");

            // 更新对应 Fragment 的筛选信息
            if (classType == 0) {
                // Any classType other than 0 falls to the tab-two branch, including the -1 default
                // for a missing extra. A missing string extra is stored as null and later sent
                // back to the filter screen as null.
                tabOneBusinessType = businessType;
                tabOneStartTime = startTime;
                tabOneEndTime = endTime;
            } else {
                tabTwoBusinessType = businessType;
                tabTwoStartTime = startTime;
                tabTwoEndTime = endTime;
            }

            // 发送消息给对应的 Fragment
            EventBus.getDefault().post(new BusinessTypeMessage(classType, businessType, startTime, endTime));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_agent;
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.left_back, R.id.tab_one, R.id.tab_two, R.id.filter_view})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.left_back) {
            finish();
        } else if (id == R.id.filter_view) {
            // Seeds the filter screen with the current tab's last confirmed values, so reopening
            // it shows the previous choice; classType is echoed back in the result to route it to
            // the right tab.
            Intent intent = new Intent();
            intent.putExtra("classType", tabIndex);
            if (tabIndex == 0) {
                intent.putExtra("startTime", tabOneStartTime);
                intent.putExtra("endTime", tabOneEndTime);
                intent.putExtra("businessType", tabOneBusinessType);
            } else {
                intent.putExtra("startTime", tabTwoStartTime);
                intent.putExtra("endTime", tabTwoEndTime);
                intent.putExtra("businessType", tabTwoBusinessType);
            }
            intent.setClass(activity, ScreenBusinessActivity.class);
            // Request code 100; onActivityResult checks only the result code.
            startActivityForResult(intent, 100);
        } else if (id == R.id.tab_one || id == R.id.tab_two) {
            // updateTabStyles runs first because it sets tabIndex; currentTabId is updated last,
            // after the fragment swap has been queued.
            if (id != currentTabId) {
                updateTabStyles(id);
                showFragment(id);
                currentTabId = id;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarHelper.setDarkStatusBar(this, true);
        super.onCreate(savedInstanceState);
        StatusBarColorUtils.setTransparentStatusBar(this);
        StatusBarColorUtils.setStatusBarDarkMode(this, true, true);
        // Fragments kept by the FragmentManager across a recreation are picked up here, so
        // showFragment shows them instead of adding a second copy into fl_layout.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof AgencyBusinessFragment) {
                agencyBusinessFragment = (AgencyBusinessFragment) f;
            } else if (f instanceof UpcomingBusinessFragment) {
                upcomingBusinessFragment = (UpcomingBusinessFragment) f;
            }
        }
        // selectIndex defaults to 0, and any other value selects tab two; updateTabStyles later
        // normalises tabIndex to 1 in that case.
        tabIndex = getIntent().getIntExtra("selectIndex", 0);
        if (tabIndex == 0) { //待办业务
            currentTabId = R.id.tab_one;
            indicator_tab_one.setVisibility(View.VISIBLE);
            tv_tab_one.setSelected(true);
            showFragment(R.id.tab_one);
        } else {
            currentTabId = R.id.tab_two;
            indicator_tab_two.setVisibility(View.VISIBLE);
            tv_tab_two.setSelected(true);
            showFragment(R.id.tab_two);
        }
        // Restyles from a clean state, so the visibility and selection set just above are redone
        // here together with text size and weight.
        updateTabStyles(currentTabId);
    }

    /**
     * Resets both headers to 15sp, normal weight, unselected and with hidden indicators, then
     * highlights only the given tab at 17sp bold. An id matching neither tab leaves both headers
     * plain and tabIndex unchanged.
     */
    private void updateTabStyles(int id) {
        tv_tab_one.setTextSize(15);
        tv_tab_two.setTextSize(15);
        tv_tab_one.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_tab_two.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_tab_one.setSelected(false);
        tv_tab_two.setSelected(false);
        indicator_tab_one.setVisibility(View.INVISIBLE);
        indicator_tab_two.setVisibility(View.INVISIBLE);

        if (id == R.id.tab_one) {
            tabIndex = 0;
            tv_tab_one.setSelected(true);
            tv_tab_one.setTextSize(17);
            tv_tab_one.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            indicator_tab_one.setVisibility(View.VISIBLE);
        } else if (id == R.id.tab_two) {
            tabIndex = 1;
            tv_tab_two.setTextSize(17);
            indicator_tab_two.setSelected(true);
            tv_tab_two.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            indicator_tab_two.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds one transaction that hides every existing fragment, then adds the target on first use
     * or shows it otherwise. Both fragments stay alive and keep their state between switches. The
     * commit is applied asynchronously.
     */
    private void showFragment(int id) {
        FragmentTransaction c = getSupportFragmentManager().beginTransaction();
        hideFragments(c);
        if (id == R.id.tab_one) {
            if (agencyBusinessFragment == null) {
                agencyBusinessFragment = new AgencyBusinessFragment();
                c.add(R.id.fl_layout, agencyBusinessFragment);
            } else {
                c.show(agencyBusinessFragment);
            }
        } else if (id == R.id.tab_two) {
            if (upcomingBusinessFragment == null) {
                upcomingBusinessFragment = new UpcomingBusinessFragment();
                c.add(R.id.fl_layout, upcomingBusinessFragment);
            } else {
                c.show(upcomingBusinessFragment);
            }
        }
        c.commit();
    }

    /**
     * The null checks let this run before either fragment has been created.
     */
    private void hideFragments(FragmentTransaction c) {
        if (agencyBusinessFragment != null) {
            c.hide(agencyBusinessFragment);
        }
        if (upcomingBusinessFragment != null) {
            c.hide(upcomingBusinessFragment);
        }
    }
}
