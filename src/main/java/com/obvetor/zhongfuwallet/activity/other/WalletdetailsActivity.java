/*
 * Shows wallet records for one machine type in three swipeable tabs. The machinetype extra selects
 * the title and is passed unchanged to each tab's fragment through its arguments. The fragments
 * and titles are listed in the same order and both handed to TabPagerAdapter.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obvetor.zhongfuwallet.R;

import com.flyco.tablayout.SlidingTabLayout;
import com.obvetor.zhongfuwallet.adapter.TabPagerAdapter;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.fragment.WalletBillFragment;
import com.obvetor.zhongfuwallet.fragment.WalletDetailFragment;
import com.obvetor.zhongfuwallet.fragment.WalletIncomeFragment;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import java.util.ArrayList;
import java.util.List;

public class WalletdetailsActivity extends BaseActivity {

    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    /**
     * This order must match the fragments added in initData: bill, then income, then detail.
     */
    private final String[] tabTitles = {"全部","入账","出账"};
    private List<Fragment> fragments = new ArrayList<>();
    String machineType;

    @Override
    protected int getLayoutId() {
        return 2131427490;
    }

    @Override
    protected void initAfterLayout() {


    }

    @Override
    protected void initData() {
        // The extra is expected to be non-null, since equals is called on it directly. Values 1, 2
        // and 4 each set a title; any other value leaves the title unset.
        machineType = getIntent().getStringExtra("machinetype");
        TitlebarView titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(2131558414);
        titlebarView.setTitleColor(getResources().getColor(2131034557));
        titlebarView.setBackgroundResource(com.luck.picture.lib.R.color.white);
        if (machineType.equals("1")) {
            titlebarView.setTitle("MPOS钱包明细");
        } else if (machineType.equals("2")) {
            titlebarView.setTitle("TPOS钱包明细");
        }else if(machineType.equals("4")){
            titlebarView.setTitle("EPOS钱包明细");
        }
        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();

            }

            @Override
            public void onRightClick() {

            }
        });

        tabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // With three pages and a limit of 3, every tab fragment stays alive once created, so
        // switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(3);
        //设置字体大小
        tabLayout.setTextsize(17);
        // Each fragment gets its own Bundle carrying the same machinetype.
        WalletBillFragment walletBillFragment = new WalletBillFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("machinetype",machineType);
        walletBillFragment.setArguments(bundle1);

        fragments.add(walletBillFragment);

        WalletIncomeFragment walletIncomeFragment = new WalletIncomeFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("machinetype",machineType);
        walletIncomeFragment.setArguments(bundle2);
        fragments.add(walletIncomeFragment);

        WalletDetailFragment walletDetailFragment = new WalletDetailFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("machinetype",machineType);
        walletDetailFragment.setArguments(bundle3);
        fragments.add(walletDetailFragment);

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);

    }
    /**
     * Clears any disposables registered through the base activity when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearDisposables();

    }


}
