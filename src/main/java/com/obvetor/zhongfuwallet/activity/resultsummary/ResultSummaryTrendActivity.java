/*
 * Screen with a title bar and four tabs in a ViewPager, one fragment per tab: transaction amount,
 * machines, partners and merchants. initData first sets up the title bar, whose left button closes
 * the screen, then builds the tab strip styling, the fragments and the pager. The view fields are
 * filled by the matching ViewBinding class before these methods use them.
 */
package com.obvetor.zhongfuwallet.activity.resultsummary;

import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.resultsummary.fragment.CommercialFragment;
import com.obvetor.zhongfuwallet.activity.resultsummary.fragment.MachinesToolFragment;
import com.obvetor.zhongfuwallet.activity.resultsummary.fragment.PartnerFragment;
import com.obvetor.zhongfuwallet.activity.resultsummary.fragment.TransactionFragment;
import com.obvetor.zhongfuwallet.common.base.MyActivity;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import java.util.ArrayList;

public class ResultSummaryTrendActivity extends MyActivity {

    private TransactionFragment transactionFragment;
    private MachinesToolFragment machinesToolFragment;
    private PartnerFragment partnerFragment;
    private CommercialFragment commercialFragment;

    @BindView(R.id.tab)
    SlidingTabLayout mMyTab;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.title)
    TitlebarView titlebarView;
    /**
     * Tab order comes from the order fragments are added here, not from the order they are
     * created, and it must line up with the titles passed to setViewPager.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();


    @Override
    public int getLayoutId() {
        // Raw layout resource id; that layout must contain the tab, viewpager and title views the
        // bindings require.
        return 2131427472;
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        initTitleBar();
        initTabs();

    }


    private void initTitleBar() {
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(2131558414);
        titlebarView.setBackgroundResource(com.luck.picture.lib.R.color.white);
        titlebarView.setTitle("业绩趋势图");
        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                // Left title button closes the screen.
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    /**
     * An offscreen limit of 4 with only four pages keeps every page alive, so switching tabs does
     * not destroy a fragment and its loaded charts.
     */
    private void initTabs(){

        // 设置页面缓存数量
        mViewpager.setOffscreenPageLimit(4);

        // 设置Tab字体大小
        mMyTab.setTextsize(17);
        // 设置Tab选中字体颜色
        mMyTab.setTextSelectColor(Color.parseColor("#FF6634"));
        // 设置Tab未选中字体颜色
        mMyTab.setTextUnselectColor(Color.parseColor("#666666"));
        // 设置Tab指示线条颜色
        mMyTab.setIndicatorColor(Color.parseColor("#FF6634"));

        //创建Fragment
        transactionFragment = new TransactionFragment();
        partnerFragment = new PartnerFragment();
        commercialFragment = new CommercialFragment();
        machinesToolFragment = new MachinesToolFragment();


        // Position i here gets title i below: transaction, machines, partners, merchants.
        fragments.add(transactionFragment);
        fragments.add(machinesToolFragment);
        fragments.add(partnerFragment);
        fragments.add(commercialFragment);
        // 添加Fragment
        mMyTab.setViewPager(mViewpager, new String[]{"交易金额", "机具", "服务商","商户"}, this, fragments);
    }


    @Override
    public Object createPresenter() {
        // No presenter is created for this screen; it only hosts the tab fragments.
        return null;
    }

}
