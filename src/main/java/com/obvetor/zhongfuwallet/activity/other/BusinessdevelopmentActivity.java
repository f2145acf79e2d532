/*
 * Shows a three-tab merchant list (MPOS, EPOS, TPOS) in a ViewPager, with one fragment type per
 * tab. The page-change callback keeps the selected index in currentPosition. The title bar's right
 * button opens the screening screen with that index. The screening result is later sent back to
 * the fragment for the same index. The fragment fields are only assigned in initData, so
 * onActivityResult depends on initData having run first.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obvetor.zhongfuwallet.R;

import com.flyco.tablayout.SlidingTabLayout;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.fragment.MerchantListFragment;
import com.obvetor.zhongfuwallet.fragment.MerchantMposFragment;
import com.obvetor.zhongfuwallet.fragment.MposMerchantFragment;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import java.util.ArrayList;
import java.util.List;

public class BusinessdevelopmentActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Index of the selected tab, 0 to 2. It starts at 0 because ViewPager does not report the
     * first page it shows. It decides both the screening type sent out and which fragment receives
     * the result.
     */
    private int currentPosition = 0;
    /**
     * Titles are matched to fragmentList by index: 0 is MerchantListFragment, 1
     * MposMerchantFragment and 2 MerchantMposFragment. Reordering one list without the other puts
     * the wrong label on each tab.
     */
    private final String[] tabTitles = {"MPOS", "EPOS", "TPOS"};
    private List<Fragment> fragments = new ArrayList<>();
    private boolean loaded = true;

    @Override
    protected int getLayoutId() {

        return com.obvetor.zhongfuwallet.R.layout.activity_merchant_development;
    }

    @Override
    protected void initAfterLayout() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearDisposables();
    }
    @Override
    protected void initData() {
        TitlebarView title = findViewById(R.id.title);
        title.setTitleSize(18);
        title.setRightTextSize(16);
        title.setLeftDrawable(com.obvetor.zhongfuwallet.R.drawable.bg_back_black);
        title.setRightText("筛选");
        title.setBackgroundResource(com.luck.picture.lib.R.color.white);
        title.setTitle("商户管理");
        title.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                Intent mIntent = new Intent(BusinessdevelopmentActivity.this, MerchantsscreeningActivity.class);
                // The screening screen gets the tab index, 0, 1 or 2, as "type". On return,
                // request code 0x65 is not checked; only result code 101 is.
                mIntent.putExtra("type", currentPosition);
                startActivityForResult(mIntent, 0x65);
            }
        });
        tabLayout = findViewById(com.obvetor.zhongfuwallet.R.id.tab_layout1);
        viewPager = findViewById(com.obvetor.zhongfuwallet.R.id.vp_2);

        viewPager.setOnPageChangeListener(this);
        // With three pages, a limit of 3 keeps every page loaded at once, so switching tabs does
        // not rebuild the neighbouring pages.
        viewPager.setOffscreenPageLimit(3);

        tabLayout.setTextsize(17);
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        mposFragment = new MerchantListFragment();
        eposFragment = new MposMerchantFragment();
        tposFragment = new MerchantMposFragment();
        fragmentList.add(mposFragment);
        fragmentList.add(eposFragment);
        fragmentList.add(tposFragment);
        // SlidingTabLayout builds the pager from this list and the titles. The same three
        // instances stay in mposFragment, eposFragment and tposFragment, so screening results can
        // be handed to them directly.
        tabLayout.setViewPager(viewPager, tabTitles, BusinessdevelopmentActivity.this, fragmentList);

    }

    // 筛选结果交给当前页的 fragment 并刷新
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 101 is handled. Any other code, including a back press from the
        // screening screen, leaves every list unchanged.
        if (resultCode == 101) {
            // A missing int extra falls back to 0 and a missing string extra to null. These values
            // go into the bundle unchanged.
            int loanSeparation = data.getIntExtra("loanSeparation", 0);
            String merName = data.getStringExtra("mername");
            String merNumber = data.getStringExtra("mernumber");
            int auditStatus = data.getIntExtra("auditStatus", 0);
            String snCode = data.getStringExtra("snCode");
            String owner = data.getStringExtra("owner");
            String suborPartner = data.getStringExtra("suborpartner");
            String startTime = data.getStringExtra("startTime");
            String endTime = data.getStringExtra("endTime");
            Bundle bundle = new Bundle();

            // All three tabs get the same nine keys. Only the target fragment and its two refresh
            // calls differ, and the new bundle is set as that fragment's arguments before those
            // calls run. For a position outside 0 to 2 the bundle is built but never used.
            if (currentPosition == 0) {
                bundle.putInt("loanSeparation", loanSeparation);
                bundle.putString("mername", merName);
                bundle.putString("mernumber", merNumber);
                bundle.putInt("auditStatus", auditStatus);
                bundle.putString("snCode", snCode);
                bundle.putString("owner", owner);
                bundle.putString("suborpartner", suborPartner);
                bundle.putString("startTime", startTime);
                bundle.putString("endTime", endTime);
                mposFragment.setArguments(bundle);
                mposFragment.refreshList();
                mposFragment.reloadWithArguments();
            } else if (1 == currentPosition) {
                bundle.putInt("loanSeparation", loanSeparation);
                bundle.putString("mername", merName);
                bundle.putString("mernumber", merNumber);
                bundle.putInt("auditStatus", auditStatus);
                bundle.putString("snCode", snCode);
                bundle.putString("owner", owner);
                bundle.putString("suborpartner", suborPartner);
                bundle.putString("startTime", startTime);
                bundle.putString("endTime", endTime);
                eposFragment.setArguments(bundle);
                eposFragment.finishRefresh();
                eposFragment.loadQueryArgs();
            } else if (2 == currentPosition) {

                bundle.putInt("loanSeparation", loanSeparation);
                bundle.putString("mername", merName);
                bundle.putString("mernumber", merNumber);
                bundle.putInt("auditStatus", auditStatus);
                bundle.putString("snCode", snCode);
                bundle.putString("owner", owner);
                bundle.putString("suborpartner", suborPartner);
                bundle.putString("startTime", startTime);
                bundle.putString("endTime", endTime);
                tposFragment.setArguments(bundle);
                tposFragment.refresh();
                tposFragment.loadFromArguments();
            }
        }
    }
    /**
     * Set to the instances created in initData; they are null until then.
     */
    MerchantListFragment mposFragment;
    MposMerchantFragment eposFragment;
    MerchantMposFragment tposFragment;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Called for swipes and for tab taps that change the page, so the filter button targets
        // the page now shown.
        currentPosition = position;

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
