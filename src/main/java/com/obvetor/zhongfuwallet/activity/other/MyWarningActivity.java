/*
 * Shows a business-warning screen with four header tabs, each pairing a warning count and
 * description with a two-page pager of sub-lists. Once the layout is ready it fetches counts from
 * the BUSINESS_WARNING endpoint, keeps them in int fields, fills the four tab count labels and
 * builds the first tab's pages. Clicking a header tab runs showTab, which rereads the stored
 * counts and rebuilds the fragments and titles through setupFragments. The selected state of the
 * four header LinearLayouts is the shared state that setupFragments, the eye toggle and
 * requestWarningData all branch on. An "updateAll" EventBus message refetches the counts, and the
 * eye icon posts a message that depends on the selected tab.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.base.BaseFragment.SingleClickListener;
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
import com.obvetor.zhongfuwallet.util.StatusBarColorUtils;
import com.obvetor.zhongfuwallet.util.StatusBarHelper;
import com.obvetor.zhongfuwallet.view.TitlebarView;
import com.obvetor.zhongfuwallet.weight.NoScrollViewPager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;

/**
 * 业务预警页面
 */
public class MyWarningActivity extends BaseActivity {

    ImageView ivToggle;
    LinearLayout llMerchant;
    LinearLayout llActivity;
    LinearLayout llCheck;
    LinearLayout llPseudo;
    /**
     * Shows the selected tab's headline count: silenceMerNum, activityExpireNum, checkExpireNum or
     * pseudoActivationNum, as a bare number.
     */
    TextView tvWarningCount;
    TextView tvWarningDesc;
    TextView tvSilenceCount;
    TextView tvActivityExpireCount;
    TextView tvCheckExpireCount;
    TextView tvPseudoActivationCount;

    TextView tvMerchantMark;

    TextView tvActivityMark;

    TextView tvPseudoMark;

    TextView tvCheckMark;

    LinearLayout llHeader;

    NoScrollViewPager viewPager;
    SegmentTabLayout tabLayout;

    LinearLayout llMerchantSub;

    LinearLayout llActivitySub;

    LinearLayout llPseudoSub;

    LinearLayout llCheckSub;

    /**
     * Starts as the merchant tab to match the initial selection made in initData, so a first click
     * on that tab does not rebuild anything.
     */
    private int selectedTabId = R.id.llMerchant;
    /**
     * Always two titles, one per fragment in the list; the adapter's getPageTitle indexes it, so
     * it must be assigned before setupFragments runs.
     */
    private String[] tabTitles;

    /**
     * Shared with WarningPagerAdapter, which serves pages straight from this list; setupFragments
     * clears and refills it with exactly two fragments per header tab.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private WarningPagerAdapter adapter;

    /**
     * Headline counts from the server response; they stay 0 until a response with code 1 arrives,
     * so a tab clicked before then shows zeros.
     */
    int silenceMerNum=0;
    int activityExpireNum=0;
    int checkExpireNum=0;
    int pseudoActivationNum=0;

    /**
     * Sub-tab counts shown inside the pager titles: directly/subordinate for merchants,
     * stock/subordinate SN for activity, and the check and pseudo pairs for the other two tabs.
     */
    int directlyNum=0;
    int subordinateNum=0;
    int stockNum=0;
    int subordinateSnNum=0;
    int checkStockNum=0;
    int checkSubordinateSnNum=0;
    int pseudoStockNum=0;
    int pseudoSubordinateSnNum=0;




    // 眼睛开启状态
    private boolean merchantEyeOpen = true;
    /**
     * 活动集合页眼睛
     */
    private boolean activityEyeOpen = true;

    /**
     * Each header tab keeps its own eye flag, flipped only while that tab is selected; all start
     * true, matching the open icon set in initData.
     */
    private boolean checkEyeOpen = true;

    private boolean pseudoEyeOpen = true;

    /**
     * Layout resource handed to the base class as a raw numeric id.
     */
    @Override
    protected int getLayoutId() {
        return 2131427438;
    }


    /**
     * The dark status-bar helper is called before super.onCreate, and the two StatusBarColorUtils
     * calls after it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarHelper.setDarkStatusBar(this, true);
        super.onCreate(savedInstanceState);
        // 沉浸式状态栏
        StatusBarColorUtils.setTransparentStatusBar(this);
        // 设置深色图标状态栏
        StatusBarColorUtils.setStatusBarDarkMode(this, true, true);
    }


    /**
     * Binds views, sets the initial merchant selection and wires listeners; the counts and pager
     * contents are filled later by requestOverview.
     */
    @Override
    protected void initData() {
        // Paired with unregister in onDestroy; EventBus rejects registering the same subscriber
        // twice, so this must run once per activity instance.
        EventBus.getDefault().register(this);
        TitlebarView titleBar = findViewById(R.id.title);
        titleBar.setTitleSize(18);
        titleBar.setLeftDrawable(2131558414);
        titleBar.setBackgroundResource(2131034564);
        titleBar.setTitle("业务预警");
        titleBar.setTitleColor(getResources().getColor(2131034556));
        titleBar.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });

        llMerchant = findViewById(R.id.llMerchant);
        llActivity = findViewById(R.id.llActivity);
        llCheck = findViewById(R.id.llCheck);
        llPseudo = findViewById(R.id.llPseudo);

        tvMerchantMark = findViewById(R.id.tvMerchantMark);
        tvActivityMark = findViewById(R.id.tvActivityMark);
        tvCheckMark = findViewById(R.id.tvCheckMark);
        tvPseudoMark = findViewById(R.id.tvPseudoMark);

        llMerchantSub = findViewById(R.id.llMerchantSub);
        llActivitySub = findViewById(R.id.llActivitySub);
        llCheckSub = findViewById(R.id.llCheckSub);
        llPseudoSub = findViewById(R.id.llPseudoSub);

        tvSilenceCount = findViewById(R.id.tvSilenceCount);
        tvActivityExpireCount = findViewById(R.id.tvActivityExpireCount);
        tvCheckExpireCount = findViewById(R.id.tvCheckExpireCount);
        tvPseudoActivationCount = findViewById(R.id.tvPseudoActivationCount);

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        ivToggle = findViewById(R.id.ivToggle);
        llHeader = findViewById(R.id.llHeader);
        tvWarningCount = findViewById(R.id.tvWarningCount);
        tvWarningDesc = findViewById(R.id.tvWarningDesc);

        // 初始化tab选中状态
        llMerchant.setSelected(true);
        // Sets by hand the merchant tab state that showTab would produce, without calling
        // setupFragments; the pages are built when requestOverview succeeds.
        tvMerchantMark.setVisibility(View.VISIBLE);
        llMerchantSub.setVisibility(View.GONE);
        llHeader.setBackgroundResource(2131558666);



        // 设置tab点击监听
        llMerchant.setOnClickListener(tabClickListener);
        // tabClickListener is a field initialised at construction, so it is already non-null when
        // these assignments run.
        llActivity.setOnClickListener(tabClickListener);
        llCheck.setOnClickListener(tabClickListener);
        llPseudo.setOnClickListener(tabClickListener);


        // 设置眼睛点击监听
        ivToggle.setImageResource(2131558631);
        // The selected header tab picks which eye flag flips and which type string is posted; e.g.
        // on the activity tab an open eye turns closed and posts "updateloseactivity". If no tab
        // is selected nothing happens.
        ivToggle.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if(llMerchant.isSelected()){
                    merchantEyeOpen = !merchantEyeOpen;
                    if (merchantEyeOpen) {
                        ivToggle.setImageResource(2131558631);
                        // EventBus delivers this to any registered subscriber of EventMessage,
                        // including this activity, whose handler acts only on "updateAll".
                        EventBus.getDefault().post(new EventMessage("updateIsbusiness"));
                    } else {
                        ivToggle.setImageResource(2131558632);
                        EventBus.getDefault().post(new EventMessage("updatelosebusiness"));
                    }
                }else if (llActivity.isSelected()){
                    activityEyeOpen = !activityEyeOpen;
                    if (activityEyeOpen) {
                        ivToggle.setImageResource(2131558631);
                        EventBus.getDefault().post(new EventMessage("updateIsactivity"));
                    } else {
                        ivToggle.setImageResource(2131558632);
                        EventBus.getDefault().post(new EventMessage("updateloseactivity"));

                    }
                }else if (llCheck.isSelected()){//考核
                    checkEyeOpen = !checkEyeOpen;
                    if (checkEyeOpen) {
                        ivToggle.setImageResource(2131558631);
                        EventBus.getDefault().post(new EventMessage("updateIsexamine"));
                    } else {
                        ivToggle.setImageResource(2131558632);
                        EventBus.getDefault().post(new EventMessage("updateloseexamine"));

                    }
                }else if (llPseudo.isSelected()){
                    pseudoEyeOpen = !pseudoEyeOpen;
                    if (pseudoEyeOpen) {
                        ivToggle.setImageResource(2131558631);
                        EventBus.getDefault().post(new EventMessage("updateIsactivation"));
                    } else {
                        ivToggle.setImageResource(2131558632);
                        EventBus.getDefault().post(new EventMessage("updateloseactivation"));

                    }
                }
            }
        });


        // Registered through the single-listener setter, so it runs alongside the listeners
        // setupFragments adds with addOnPageChangeListener.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                // arg0 is the index of the leftmost visible page: while paging from 0 to 1 it
                // stays 0 until page 1 settles, so the eye shows only when the first sub-page is
                // in view.
                if (arg0 == 0) {
                    ivToggle.setVisibility(View.VISIBLE);
                } else {
                    ivToggle.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });


    }

    // tab点击监听器
    private View.OnClickListener tabClickListener = new SingleClickListener() {
        // Compares the clicked view id with the stored one, so clicking the already selected tab
        // does not rebuild the pager; showTab runs before the id is updated.
        @Override
        public void onSingleClick(View v) {
            if (v.getId() != selectedTabId) {
                showTab(v.getId());
                selectedTabId = v.getId();
            }
        }
    };

    /**
     * Resets all four tabs to unselected (mark hidden, sub layout shown) and then reverses that
     * for the one tab id; any other id leaves every tab unselected and setupFragments is not
     * called.
     */
    private void showTab(int tabId) {
        // 重置所有tab的选中状态
        llMerchant.setSelected(false);
        llActivity.setSelected(false);
        llCheck.setSelected(false);
        llPseudo.setSelected(false);

        tvMerchantMark.setVisibility(View.GONE);
        llMerchantSub.setVisibility(View.VISIBLE);
        tvActivityMark.setVisibility(View.GONE);
        llActivitySub.setVisibility(View.VISIBLE);
        tvCheckMark.setVisibility(View.GONE);
        llCheckSub.setVisibility(View.VISIBLE);
        tvPseudoMark.setVisibility(View.GONE);
        llPseudoSub.setVisibility(View.VISIBLE);

        // 设置当前选中的tab
        switch (tabId) {
            // Selection is set before setupFragments because setupFragments chooses its fragments
            // from isSelected, not from the id.
            case R.id.llMerchant:
                llMerchant.setSelected(true);
                tvMerchantMark.setVisibility(View.VISIBLE);
                llMerchantSub.setVisibility(View.GONE);
                llHeader.setBackgroundResource(2131558666);
                tvWarningCount.setText(String.valueOf(silenceMerNum));
                tvWarningDesc.setText("预警超过30天以上未发生过交易的商户");

                // Example: directlyNum 3 and subordinateNum 7 give the titles 直属商户(3) and 下级商户(7).
                tabTitles = new String[]{"直属商户("+directlyNum+")", "下级商户("+subordinateNum+")"};

                setupFragments();
                break;
            case R.id.llActivity:
                llActivity.setSelected(true);
                tvActivityMark.setVisibility(View.VISIBLE);
                llActivitySub.setVisibility(View.GONE);
                llHeader.setBackgroundResource(2131558667);
                tvWarningCount.setText(String.valueOf(activityExpireNum));
                tvWarningDesc.setText("预警剩余活动时间少于15天的机具");

                tabTitles = new String[]{"库存机具("+stockNum+")台", "下级机具("+subordinateSnNum+")台"};

                setupFragments();
                break;
            case R.id.llCheck:
                llCheck.setSelected(true);
                tvCheckMark.setVisibility(View.VISIBLE);
                llCheckSub.setVisibility(View.GONE);
                llHeader.setBackgroundResource(2131558669);
                tvWarningCount.setText(String.valueOf(checkExpireNum));
                tvWarningDesc.setText("预警达标考核剩余时间少于7天的机具");

                tabTitles = new String[]{"库存机具("+checkStockNum+")台", "下级机具("+checkSubordinateSnNum+")台"};
                setupFragments();
                break;

            case R.id.llPseudo:
                llPseudo.setSelected(true);
                tvPseudoMark.setVisibility(View.VISIBLE);
                llPseudoSub.setVisibility(View.GONE);
                llHeader.setBackgroundResource(2131558668);
                tvWarningCount.setText(String.valueOf(pseudoActivationNum));
                tvWarningDesc.setText("预警伪激活考核剩余时间少于7天的机具");
                tabTitles = new String[]{"库存机具("+pseudoStockNum+")台", "下级机具("+pseudoSubordinateSnNum+")台"};
                setupFragments();
                break;
        }

    }

    @Override
    protected void initAfterLayout() {
        // Only the first load goes through requestOverview; later refreshes come through the
        // "updateAll" event and requestWarningData.
        requestOverview();

    }

    /**
     * 请求预警概览信息
     */
    private void requestOverview() {
        // The stored cookie is sent as a header; the body is read as a plain String and parsed
        // with Gson in onNext.
        OkGo.<String>get(ApiUrls.BUSINESS_WARNING)
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // This sits after subscribeOn, so it runs on the thread that calls subscribe,
                    // the main thread here, and the progress view is shown before the io thread
                    // starts the request.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // 显示加载
                        showProgress();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the base class; onDestroy later calls
                        // clearDisposables.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // The base class gets the raw response before the body is parsed.
                        onRequestSuccess(response);
                        Gson gson = new Gson();
                        Logger.debug("业务预警首页返回" + response.body());
                        BusinessWarningVO data = gson.fromJson(response.body(), BusinessWarningVO.class);
                        // Only code 1 updates fields and views; any other code shows the server
                        // message and leaves every count at its previous value.
                        if (data.getCode() == 1) {
                            silenceMerNum = data.getData().getSilenceMerNum();
                            activityExpireNum = data.getData().getActivityExpireNum();
                            checkExpireNum = data.getData().getCheckExpireNum();
                            pseudoActivationNum = data.getData().getPseudoActivationNum();
                            // Each header tab label gets its count in parentheses, e.g. 12 becomes
                            // "(12)".
                            tvSilenceCount.setText("("+data.getData().getSilenceMerNum()+")");
                            tvActivityExpireCount.setText("("+data.getData().getActivityExpireNum()+")");
                            tvCheckExpireCount.setText("("+data.getData().getCheckExpireNum()+")");
                            tvPseudoActivationCount.setText("("+data.getData().getPseudoActivationNum()+")");
                            directlyNum = data.getData().getDirectlyNum();
                            subordinateNum = data.getData().getSubordinateNum();
                            stockNum = data.getData().getStockNum();
                            subordinateSnNum = data.getData().getSubordinateSnNum();
                            checkStockNum = data.getData().getCheckStockNum();
                            checkSubordinateSnNum = data.getData().getCheckSubordinateSnNum();
                            pseudoStockNum = data.getData().getPseudoStockNum();
                            pseudoSubordinateSnNum = data.getData().getPseudoSubordinateSnNum();
                            // Fills the header with merchant values regardless of the selection;
                            // this fits the first load, where initData has left the merchant tab
                            // selected.
                            tvWarningCount.setText(String.valueOf(silenceMerNum));
                            tvWarningDesc.setText("预警超过30天以上未发生过交易的商户");
                            tabTitles = new String[]{"直属商户("+data.getData().getDirectlyNum()+")", "下级商户("+data.getData().getSubordinateNum()+")"};
                            // Rebuilds the pager for whichever tab is selected, using the merchant
                            // titles just assigned.
                            setupFragments();

                        } else {
                            // The progress view is not dismissed here; onComplete does that after
                            // onNext returns.
                            showToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After an error onComplete is not called, so the progress view is
                        // dismissed here as well.
                        e.printStackTrace();
                        dismissProgress();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        // Called with null on transport failure, unlike onNext, which passes the
                        // response to onRequestSuccess.
                        onRequestError(null);
                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext on success, whatever the response code.
                        dismissProgress();
                    }
                });
    }

    /**
     * 请求预警相关数据
     */
    private void requestWarningData() {
        // Same endpoint and pipeline as requestOverview; the difference is in onNext, which keeps
        // the current fragments and adapter.
        OkGo.<String>get(ApiUrls.BUSINESS_WARNING)
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // 显示加载
                        showProgress();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // Parsing and field updates match requestOverview; only the header and
                        // titles differ, following the selected tab.
                        onRequestSuccess(response);
                        Gson gson = new Gson();
                        Logger.debug("业务预警数据返回" + response.body());
                        BusinessWarningVO data = gson.fromJson(response.body(), BusinessWarningVO.class);
                        if (data.getCode() == 1) {

                            silenceMerNum = data.getData().getSilenceMerNum();
                            activityExpireNum = data.getData().getActivityExpireNum();
                            checkExpireNum = data.getData().getCheckExpireNum();
                            pseudoActivationNum = data.getData().getPseudoActivationNum();
                            tvSilenceCount.setText("("+data.getData().getSilenceMerNum()+")");
                            tvActivityExpireCount.setText("("+data.getData().getActivityExpireNum()+")");
                            tvCheckExpireCount.setText("("+data.getData().getCheckExpireNum()+")");
                            tvPseudoActivationCount.setText("("+data.getData().getPseudoActivationNum()+")");
                            directlyNum = data.getData().getDirectlyNum();
                            subordinateNum = data.getData().getSubordinateNum();
                            stockNum = data.getData().getStockNum();
                            subordinateSnNum = data.getData().getSubordinateSnNum();
                            checkStockNum = data.getData().getCheckStockNum();
                            checkSubordinateSnNum = data.getData().getCheckSubordinateSnNum();
                            pseudoStockNum = data.getData().getPseudoStockNum();
                            pseudoSubordinateSnNum = data.getData().getPseudoSubordinateSnNum();

                            // Chooses header text and titles from the selected tab, so a refresh
                            // while, say, the check tab is open shows checkExpireNum and the check
                            // stock/subordinate titles.
                            if(llMerchant.isSelected()){
                                tvWarningCount.setText(String.valueOf(silenceMerNum));
                                tvWarningDesc.setText("预警超过30天以上未发生过交易的商户");

                                tabTitles = new String[]{"直属商户("+directlyNum+")", "下级商户("+subordinateNum+")"};

                            }else if(llActivity.isSelected()){
                                tvWarningCount.setText(String.valueOf(activityExpireNum));
                                tvWarningDesc.setText("预警剩余活动时间少于15天的机具");
                                tabTitles = new String[]{"库存机具("+stockNum+")台", "下级机具("+subordinateSnNum+")台"};

                            }else if(llCheck.isSelected()){
                                tvWarningCount.setText(String.valueOf(checkExpireNum));
                                tvWarningDesc.setText("预警达标考核剩余时间少于7天的机具");
                                tabTitles = new String[]{"库存机具("+checkStockNum+")台", "下级机具("+checkSubordinateSnNum+")台"};

                            }else if(llPseudo.isSelected()){
                                tvWarningCount.setText(String.valueOf(pseudoActivationNum));
                                tvWarningDesc.setText("预警伪激活考核剩余时间少于7天的机具");
                                tabTitles = new String[]{"库存机具("+pseudoStockNum+")台", "下级机具("+pseudoSubordinateSnNum+")台"};

                            }
                            // Only the tab strip's titles are refreshed; the pager keeps its
                            // existing fragments, and getPageTitle reads the newly assigned
                            // tabTitles.
                            tabLayout.setTabData(tabTitles);
                            // Selecting a tab moves the pager to the same index, and the page
                            // listener below moves the tab strip back when the page changes.
                            tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                                @Override
                                public void onTabSelect(int position) {
                                    viewPager.setCurrentItem(position);
                                }

                                @Override
                                public void onTabReselect(int position) {
                                }
                            });
                            // Keeps the tab strip's highlighted tab in step with swipes on the
                            // pager.
                            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageSelected(int position) {
                                    tabLayout.setCurrentTab(position);
                                }

                                @Override
                                public void onPageScrolled(int arg0, float arg1, int arg2) {

                                }

                                @Override
                                public void onPageScrollStateChanged(int arg0) {

                                }
                            });
                        } else {
                            showToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissProgress();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestError(null);
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                    }
                });
    }

    /**
     * 设置 ViewPager 和 TabLayout
     */
    private void setupFragments() {
        // 清空之前的Fragment列表
        fragments.clear();

        // 根据 tab 显示不同的布局
        if (llMerchant.isSelected()) {
            // 显示沉寂商户相关布局
            fragments.add(new SilentMerchantFragment());
            // Each branch adds two fragments in a fixed order matching the two titles: index 0 for
            // the first title and index 1 for the second.
            fragments.add(new LowerMerchantFragment());
        } else if (llActivity.isSelected()) {
            // 显示活动集合页相关布局
            fragments.add(new ActivityExpireFragment());
            fragments.add(new ActivationExpireFragment());
        } else if (llCheck.isSelected()) {
            // 显示考核相关布局
            fragments.add(new CheckExpireSnFragment());
            fragments.add(new ExpireSnFragment());
        } else if (llPseudo.isSelected()) {
            // 显示伪激活相关布局
            fragments.add(new PseudoActivationFragment());
            fragments.add(new PseudoActivationFragment2());
        }

        // 创建适配器
        adapter = new WarningPagerAdapter(getSupportFragmentManager());
        // A new adapter each time makes the pager drop the previous tab's pages and ask getItem
        // for the new list.
        viewPager.setAdapter(adapter);

        // 更新 TabLayout 的数据
        tabLayout.setTabData(tabTitles);

        // 设置 TabLayout 的选择监听
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // 设置 ViewPager 的页面变化监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        // 设置默认选中的页面
        tabLayout.setCurrentTab(0);
        // Each rebuild resets both the tab strip and the pager to the first sub-page.
        viewPager.setCurrentItem(0);
    }

    /**
     * ThreadMode.MAIN makes EventBus call this on the main thread, so the request and its UI
     * updates start there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(EventMessage message) {
        // Only the "updateAll" type is handled; the toggle messages posted from initData are
        // ignored here.
        if (message.getType().equals("updateAll")) {
            requestWarningData();
        }
    }

    /**
     * Serves pages from the activity's fragments list and titles from tabTitles, so both must hold
     * the same number of entries.
     */
    private class WarningPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
        public WarningPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance rather than creating one; the position must be below
            // fragments.size().
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from tabTitles, which showTab, requestOverview and requestWarningData
            // replace, so the title for a position can change without the adapter changing.
            return tabTitles[position];
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager treat every existing page as removed whenever the
            // adapter's data set changes, so pages are always rebuilt from getItem.
            return POSITION_NONE;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the requests collected through addDisposable, so a response arriving after
        // destruction does not reach these callbacks.
        clearDisposables();
        // Removes the registration made in initData so EventBus stops delivering messages to this
        // finished activity.
        EventBus.getDefault().unregister(this);
    }
}
