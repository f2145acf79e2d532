/*
 * Shows a business warning screen with four category tabs (merchants, machine activation, machine
 * review, pseudo activation) above a two-page ViewPager. initData binds views and listeners.
 * initAfterLayout fetches counts from the server, stores them in fields and builds the pager for
 * the selected category. Tab clicks go through selectTab, which marks one category and calls
 * refreshPager; refreshPager and the filter button both read the tabs' selected state to decide
 * what to do. The app bar listener reads selectedTabId to fill the collapsing header, and the
 * filter button reaches the pages only by posting EventBus messages.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.BusinessWarningVO;
import com.obvetor.zhongfuwallet.dto.EventMessage;
import com.obvetor.zhongfuwallet.fragment.ActivationExpireFragment;
import com.obvetor.zhongfuwallet.fragment.ActivityExpireFragment;
import com.obvetor.zhongfuwallet.fragment.CheckExpireSnFragment;
import com.obvetor.zhongfuwallet.fragment.ExpireSnFragment;
import com.obvetor.zhongfuwallet.fragment.LowerMerchantFragment;
import com.obvetor.zhongfuwallet.fragment.PseudoActivationFragment;
import com.obvetor.zhongfuwallet.fragment.PseudoActivationFragment2;
import com.obvetor.zhongfuwallet.fragment.SilentMerchantFragment;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableResponse;

/**
 * @descrption 业务预警
 */

public class BusinessEarlyWarningActivity extends BaseActivity {


    private CollapsingToolbarLayout collapsingLayout;

    private AppBarLayout appBarLayout;

    private SlidingTabLayout tabLayout;

    ViewPager viewPager;

    private Toolbar toolbar;

    RelativeLayout topLayout;

    TextView silentMerchantCountText;

    TextView activityExpireCountText;

    TextView checkExpireCountText;

    TextView pseudoActivationCountText;

    TextView topCountText;

    LinearLayout merchantTab;

    LinearLayout activityTab;

    LinearLayout examineTab;

    LinearLayout pseudoActivationTab;


    ImageView pseudoActivationIcon;
    ImageView examineIcon;

    ImageView activityIcon;

    ImageView merchantIcon;

    ImageButton filterButton;

    /**
     * Starts on the merchant tab to match the selected state set in initData. The click listener
     * compares against it to ignore repeat clicks, and the app bar listener uses it to pick the
     * header image and count.
     */
    private int selectedTabId = R.id.ll_shop;

    private TabPagerAdapter pagerAdapter;
    /**
     * Pages for the current category, which refreshPager clears and refills; the adapter reads
     * them by position. It holds two pages whenever a category is selected.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Titles for the two pages, read by index in getPageTitle, so they must be assigned before
     * refreshPager installs an adapter.
     */
    private String[] tabTitles;

    /**
     * Every count stays 0 until the warning request succeeds, so titles built before then show
     * (0).
     */
    int silentMerchantCount = 0;
    int activityExpireCount = 0;
    int checkExpireCount = 0;
    int pseudoActivationCount = 0;
    int directMerchantCount = 0; //直属商户
    int subordinateMerchantCount = 0;  //下级商户
    int stockMachineCount = 0; //库存机具
    int subordinateMachineCount = 0;  //下级机具
    int checkStockCount = 0;
    int checkSubordinateCount = 0;
    int pseudoStockCount = 0;
    int pseudoSubordinateCount = 0;


    /**
     * One filter flag per category, each starting true. The filter button flips only the flag of
     * the selected category, so each category keeps its own filter state.
     */
    private boolean merchantFilterFlag = true;
    private boolean activityFilterFlag = true;
    private boolean examineFilterFlag = true;
    private boolean activationFilterFlag = true;


    @Override
    protected void initData() {
        TitlebarView titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(2131558415);
        titlebarView.setBackgroundResource(com.melneria.agentlibrary.R.color.colorAccent);
        titlebarView.setTitle("业务预警");
        titlebarView.setTitleColor(getResources().getColor(com.luck.picture.lib.R.color.white));
        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onRightClick() {
            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });

        appBarLayout = findViewById(R.id.appbar);

        collapsingLayout = findViewById(R.id.collapsing_layout);

        tabLayout = findViewById(R.id.tab);

        viewPager = findViewById(R.id.vp);

        toolbar = findViewById(com.luck.picture.lib.R.id.toolbar);

        topLayout = findViewById(R.id.rl_top);

        merchantTab = findViewById(R.id.ll_shop);

        activityTab = findViewById(R.id.ll_machine);

        examineTab = findViewById(R.id.ll_examine);

        pseudoActivationTab = findViewById(R.id.ll_activation);

        silentMerchantCountText = findViewById(R.id.tv_1);

        activityExpireCountText = findViewById(R.id.tv_2);

        checkExpireCountText = findViewById(R.id.tv_3);

        pseudoActivationCountText = findViewById(R.id.tv_4);

        topCountText = findViewById(R.id.tv_title);

        merchantIcon = findViewById(R.id.iv_shop);
        activityIcon = findViewById(R.id.iv_machine);
        examineIcon = findViewById(R.id.iv_examine);
        pseudoActivationIcon = findViewById(R.id.iv_activation);

        filterButton = findViewById(R.id.btn_filter);


        // The merchant tab starts selected, and refreshPager relies on that when the first
        // response arrives.
        merchantTab.setSelected(true);
        merchantIcon.setSelected(true);

        merchantTab.setOnClickListener(tabClickListener);
        activityTab.setOnClickListener(tabClickListener);
        examineTab.setOnClickListener(tabClickListener);
        pseudoActivationTab.setOnClickListener(tabClickListener);

        initAppBarListener();


        // Each press flips the selected category's flag and posts the updateIs message when the
        // flag becomes true, or the updatelose message when it becomes false. So the first press
        // on a category posts the lose message.
        filterButton.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (merchantTab.isSelected()) {//商户
                    merchantFilterFlag = !merchantFilterFlag;
                    if (merchantFilterFlag) {
                        EventBus.getDefault().post(new EventMessage("updateIsbusiness"));
                    } else {
                        EventBus.getDefault().post(new EventMessage("updatelosebusiness"));
                    }
                } else if (activityTab.isSelected()) {//机具激活
                    activityFilterFlag = !activityFilterFlag;
                    if (activityFilterFlag) {
                        EventBus.getDefault().post(new EventMessage("updateIsactivity"));
                    } else {
                        EventBus.getDefault().post(new EventMessage("updateloseactivity"));
                    }
                } else if (examineTab.isSelected()) {//机具审核
                    examineFilterFlag = !examineFilterFlag;
                    if (examineFilterFlag) {
                        EventBus.getDefault().post(new EventMessage("updateIsexamine"));
                    } else {
                        EventBus.getDefault().post(new EventMessage("updateloseexamine"));
                    }
                } else if (pseudoActivationTab.isSelected()) {//伪激活
                    activationFilterFlag = !activationFilterFlag;
                    if (activationFilterFlag) {
                        EventBus.getDefault().post(new EventMessage("updateIsactivation"));
                    } else {
                        EventBus.getDefault().post(new EventMessage("updateloseactivation"));
                    }
                }
            }
        });


        // onPageScrolled reports the left-hand page of a scroll. The filter button stays visible
        // while any part of page 0 is on screen and hides only once page 1 fills the view, and the
        // title colours follow the same position.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (position == 0) {
                    filterButton.setVisibility(View.VISIBLE);
                } else {
                    filterButton.setVisibility(View.GONE);
                }
                updateTabTextColor(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return 2131427491;
    }

    /**
     * Starts the warning request. Pages are built only from its successful response, unless a
     * category tab is clicked first.
     */
    @Override
    protected void initAfterLayout() {
        loadWarningData();
    }

    /**
     * Ignores clicks on the category already selected. selectedTabId is stored only after
     * selectTab has rebuilt the pager.
     */
    private View.OnClickListener tabClickListener = new BaseFragment.SingleClickListener() {
        @Override
        public void onSingleClick(View view) {
            if (view.getId() != selectedTabId) {
                selectTab(view.getId());
                selectedTabId = view.getId();
            }
        }
    };


    /**
     * Clears every category's selected state and then marks the one for id, so only one category
     * is selected for refreshPager and the filter button to read. The titles come from the counts
     * stored by the last response, and each switch rebuilds the pager with new fragments. An
     * unknown id leaves nothing selected and does no rebuild.
     */
    private void selectTab(int id) {
        merchantIcon.setSelected(false);
        merchantTab.setSelected(false);
        activityIcon.setSelected(false);
        activityTab.setSelected(false);
        examineIcon.setSelected(false);
        examineTab.setSelected(false);
        pseudoActivationIcon.setSelected(false);
        pseudoActivationTab.setSelected(false);


        switch (id) {
            case R.id.ll_shop://商户
                merchantIcon.setSelected(true);
                merchantTab.setSelected(true);
                tabTitles = new String[]{"直属商户(" + directMerchantCount + ")", "下级商户(" + subordinateMerchantCount + ")"};
                refreshPager();
                break;

            case R.id.ll_machine://机具激活
                activityIcon.setSelected(true);
                activityTab.setSelected(true);
                tabTitles = new String[]{"库存机具(" + stockMachineCount + ")台", "下级机具(" + subordinateMachineCount + ")台"};
                refreshPager();
                break;

            case R.id.ll_examine://机具审核
                examineIcon.setSelected(true);
                examineTab.setSelected(true);
                tabTitles = new String[]{"库存机具(" + checkStockCount + ")台", "下级机具(" + checkSubordinateCount + ")台"};
                refreshPager();
                break;

            case R.id.ll_activation://伪激活
                pseudoActivationIcon.setSelected(true);
                pseudoActivationTab.setSelected(true);
                tabTitles = new String[]{"库存机具(" + pseudoStockCount + ")台", "下级机具(" + pseudoSubordinateCount + ")台"};
                refreshPager();
                break;

        }
    }


    /**
     * Fetches the warning summary with a GET that carries the stored cookie, runs the network work
     * on an io thread and handles results on the main thread. Because doOnSubscribe sits below
     * subscribeOn, showProgress runs on the subscribing thread, not on the io thread. The
     * disposable is registered so that clearDisposables in onDestroy can cancel it.
     */
    private void loadWarningData() {
        GetRequest getRequest = OkGo
                .get(ApiUrls.BUSINESS_WARNING_HOME)
                .headers("cookie", SpUtils.getString("cookie"));
        ((Observable<Response<String>>) getRequest.converter(new StringConvert())
                .adapt(new ObservableResponse()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        // The body is parsed as BusinessWarningVO. Code 1 means the data is
                        // present; any other code shows the server's message and leaves the counts
                        // and the pager as they were.
                        onRequestSuccess(stringResponse);
                        Gson gson = new Gson();
                        Logger.debug("业务预警首页返回"+stringResponse.body());
                        BusinessWarningVO vo = gson.fromJson(stringResponse.body(), BusinessWarningVO.class);
                        if (vo.getCode() == 1) {
                            // The four header counts feed the collapsing header, which shows the
                            // count for the selected category.
                            silentMerchantCount = vo.getData().getSilenceMerNum();
                            activityExpireCount = vo.getData().getActivityExpireNum();
                            checkExpireCount = vo.getData().getCheckExpireNum();
                            pseudoActivationCount = vo.getData().getPseudoActivationNum();

                            silentMerchantCountText.setText(String.valueOf(vo.getData().getSilenceMerNum()));
                            activityExpireCountText.setText(String.valueOf(vo.getData().getActivityExpireNum()));
                            checkExpireCountText.setText(String.valueOf(vo.getData().getCheckExpireNum()));
                            pseudoActivationCountText.setText(String.valueOf(vo.getData().getPseudoActivationNum()));

                            // Per-page counts for each category's two titles, which selectTab
                            // reads when switching.
                            directMerchantCount = vo.getData().getDirectlyNum();
                            subordinateMerchantCount = vo.getData().getSubordinateNum();
                            stockMachineCount = vo.getData().getStockNum();
                            subordinateMachineCount = vo.getData().getSubordinateSnNum();
                            checkStockCount = vo.getData().getCheckStockNum();
                            checkSubordinateCount = vo.getData().getCheckSubordinateSnNum();
                            pseudoStockCount = vo.getData().getPseudoStockNum();
                            pseudoSubordinateCount = vo.getData().getPseudoSubordinateSnNum();
                            // Builds the merchant titles, matching the merchant tab selected at
                            // start.
                            tabTitles = new String[]{"直属商户(" + vo.getData().getDirectlyNum() + ")", "下级商户(" + vo.getData().getSubordinateNum() + ")"};
                            refreshPager();
                        }else {
                            showToast(vo.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failed request dismisses the progress here, since onComplete does not
                        // follow an error.
                        throwable.printStackTrace();
                        dismissProgress();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestError(null);
                    }

                    @Override
                    public void onComplete() {
                        // Closes the progress opened in doOnSubscribe when the request succeeds.
                        dismissProgress();
                    }
                });
    }


    /**
     * Rebuilds the pager from scratch: new fragment instances for the selected category and a new
     * adapter, then the tab strip is bound again so it reads the current tabTitles. Fragments from
     * the previous category are not reused, so each switch starts its pages fresh. With no
     * category selected the list stays empty and the pager has no pages.
     */
    private void refreshPager() {
        fragments.clear();
        if (merchantTab.isSelected()) {//商户
            fragments.add(new SilentMerchantFragment());
            fragments.add(new LowerMerchantFragment());
        } else if (activityTab.isSelected()) {//机具激活
            fragments.add(new ActivityExpireFragment());
            fragments.add(new ActivationExpireFragment());
        } else if (examineTab.isSelected()) {//机具审核
            fragments.add(new CheckExpireSnFragment());
            fragments.add(new ExpireSnFragment());
        } else if (pseudoActivationTab.isSelected()) {//伪激活
            fragments.add(new PseudoActivationFragment());
            fragments.add(new PseudoActivationFragment2());
        }

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
    }


    /**
     * Serves pages and titles straight from the activity's fragments list and tabTitles, so the
     * two must have matching lengths whenever the adapter is queried.
     */
    private class TabPagerAdapter extends FragmentStatePagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        /**
         * Reporting every page as no longer present makes the ViewPager drop and request each page
         * again when the data changes, instead of keeping the old fragments.
         */
        @Override
        public int getItemPosition(Object object) {
            return -2; // PagerAdapter.POSITION_NONE
        }
    }

    /**
     * Drives the collapsing header from the app bar offset. The toolbar shows only when the bar is
     * fully collapsed, and the header fades in by the collapsed fraction v. For example, with a
     * total range of 300 and an offset of -150, v is 0.5, the background alpha is round(127.5) =
     * 128 and the view alpha is 0.5. The header image and the large count are picked by
     * selectedTabId on every callback.
     */
    private void initAppBarListener() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (BusinessEarlyWarningActivity.this.appBarLayout.getTotalScrollRange() == Math.abs(verticalOffset)) {
                    toolbar.setVisibility(View.VISIBLE);
                } else {
                    toolbar.setVisibility(View.GONE);
                }
                float v = Math.abs(1.0f * verticalOffset) / appBarLayout.getTotalScrollRange();
                if (selectedTabId == R.id.ll_shop) {  //商户
                    topLayout.setBackgroundResource(2131558707);
                    topCountText.setText(String.valueOf(silentMerchantCount));
                } else if (selectedTabId == R.id.ll_machine) { //机具激活
                    topLayout.setBackgroundResource(2131558708);
                    topCountText.setText(String.valueOf(activityExpireCount));
                } else if (selectedTabId == R.id.ll_examine) {//机具审核
                    topLayout.setBackgroundResource(2131558709);
                    topCountText.setText(String.valueOf(checkExpireCount));

                } else if (selectedTabId == R.id.ll_activation) {//伪激活
                    topLayout.setBackgroundResource(2131558710);
                    topCountText.setText(String.valueOf(pseudoActivationCount));
                }
                topLayout.getBackground().setAlpha(Math.round(255 * v));
                topLayout.setAlpha(v);
            }
        });
    }

    /**
     * Disposes pending requests after the base teardown, so a late response does not reach the
     * views of a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearDisposables();
    }

    /**
     * Gives the title at position the accent colour and every other title a second colour. It runs
     * on each scroll callback, so the highlight follows the left-hand page while swiping.
     */
    private void updateTabTextColor(int position) {
        int childCount = tabLayout.getTabCount();
        for (int i = 0; i < childCount; i++) {
            TextView h = tabLayout.getTitleView(i);
            if (i == position) {
                h.setTextColor(getResources().getColor(com.melneria.agentlibrary.R.color.colorAccent));
            } else {
                h.setTextColor(getResources().getColor(2131034557));
            }
        }
    }
}
