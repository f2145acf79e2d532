/*
 * Earnings screen that shows a running total of earnings plus seven category totals, and opens a
 * detail screen for each category. initData registers with EventBus and starts the first two loads
 * through EarningsPresenter, and showEarnings and showTodayFenRun are the public entry points that
 * put the results on screen. The month filter, pull to refresh and the "reflashIncome" event all
 * re-run loadData with the current filterFlag and filterStart, and all but the filter also reload
 * the category totals. The eye icon masks or unmasks the total without changing its text.
 */
package com.obvetor.zhongfuwallet.fragment;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.activites.ActivitesActivity;
import com.obvetor.zhongfuwallet.activity.earnings.DataFlowbackActivity;
import com.obvetor.zhongfuwallet.activity.earnings.FreezecashBackNewActivity;
import com.obvetor.zhongfuwallet.activity.earnings.StandardCashBackActivity;
import com.obvetor.zhongfuwallet.activity.other.TradingFenRunActivity;
import com.obvetor.zhongfuwallet.activity.other.TradingallowancesActivity;
import com.obvetor.zhongfuwallet.activity.other.ValueAddedFenRunActivity;
import com.obvetor.zhongfuwallet.activity.other.WithdrawalfeeActivity;
import com.obvetor.zhongfuwallet.common.mvp.ActivityNavigator;
import com.obvetor.zhongfuwallet.common.mvp.BaseMvpFragment;
import com.obvetor.zhongfuwallet.dto.EarningsmoneyDTO;
import com.obvetor.zhongfuwallet.dto.TodayFenRunDTO;
import com.obvetor.zhongfuwallet.fragment.presenter.EarningsPresenter;
import com.obvetor.zhongfuwallet.util.DateRangePicker;
import com.obvetor.zhongfuwallet.util.DateUtils;
import com.obvetor.zhongfuwallet.util.MoneyUtils;
import com.obvetor.zhongfuwallet.util.StarTransformationMethod;
import com.obvetor.zhongfuwallet.util.ThemeStatusUtils;
import com.obvetor.zhongfuwallet.util.ToastUtils2;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EarningsFragment extends BaseMvpFragment<EarningsPresenter> {

    @BindView(R.id.income_lin)
    LinearLayout incomeLin;
    @BindView(R.id.income_lin2)
    LinearLayout incomeLin2;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout sw_refresh;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    @BindView(com.umeng.cconfig.R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.screening_image)
    ImageView screening_image;
    @BindView(R.id.eyes_img)
    ImageView eyes_img;
    @BindView(R.id.vp_card)
    LinearLayout vp_card;
    @BindView(R.id.leiji_money)
    TextView leiji_money;
    @BindView(R.id.trading_fenRun)
    TextView trading_fenRun;
    @BindView(R.id.tixian_fenrun)
    TextView tixian_fenrun;
    @BindView(R.id.jiaoyi_jintie)
    TextView jiaoyi_jintie;
    @BindView(R.id.frozencashback)
    TextView frozencashback;
    @BindView(R.id.reachingstandardcashback)
    TextView reachingstandardcashback;
    @BindView(R.id.dataRebatecashback)
    TextView dataRebatecashback;
    @BindView(R.id.value_added_ly)
    LinearLayout value_added_ly;
    @BindView(R.id.moneyfenrun)
    TextView moneyfenrun;
    @BindView(R.id.earningTitleIcon)
    ImageView earningTitleIcon;


    /**
     * "1" loads all earnings and ignores filterStart; "0" loads those of the month picked, held in
     * filterStart.
     */
    String filterFlag = "1";//0手选。1全部
    String filterStart = "";//筛选开始时间
    String filterEnd = "";//筛选结束时间
    String pageNum = "1";

    /**
     * true shows the total as plain text and false masks it; the choice survives reloads because
     * showEarnings reapplies it.
     */
    private boolean eyesOpen = true;
    EarningsmoneyDTO earningsData;
    /**
     * Replaced by a new picker every time the filter is opened.
     */
    private DateRangePicker filterPicker;
    /**
     * Index of the last picked filter item, used to preselect it when the picker reopens; the list
     * is rebuilt on each open, so the same index can name a different month once the current month
     * changes.
     */
    private int selectedIndex = 0;
    /**
     * Labels most recently shown in the picker; onFilterSelected reads from it by index, so it
     * must match the list the picker was opened with.
     */
    private ArrayList<String> filterItems = new ArrayList<>();

    @SuppressLint("NewApi")
    private void setupListeners() {
        sw_refresh.setColorSchemeResources(com.melneria.agentlibrary.R.color.colorAccent,
                com.luck.picture.lib.R.color.white);
        // Pull to refresh runs onRefresh, which reloads both the total and the category totals.
        sw_refresh.setOnRefreshListener(this::onRefresh);

        // Re-evaluated on every scroll so the refresh gesture is active only while the scroll view
        // sits at its top, e.g. after scrolling down by 1 pixel getScrollY() is no longer 0 and
        // pulling down scrolls instead of refreshing.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> updateRefreshEnabled());
    }


    /**
     * Only the first wheel index is used; item2 and item3 are ignored. Example: picking the label
     * "全部" sets filterFlag to "1" and keeps the old filterStart, while picking any other label
     * sets "0" and stores that label as filterStart.
     */
    private void onFilterSelected(int item1, int item2, int item3) {
        selectedIndex = item1;
        String selectedText = filterItems.get(item1);

        if (selectedText.equals("全部")) {
            filterFlag = "1";
        } else {
            filterFlag = "0";
            // The month picked, "yyyy-MM", is the period the earnings are asked for.
            filterStart = selectedText;
        }

        // Only the total is reloaded on a filter change; loadSummary is not called on this path.
        loadData(false);
    }


    private void onRefresh() {
        pageNum = "1";
        loadData(false);
        loadSummary();
    }

    private void updateRefreshEnabled() {
        sw_refresh.setEnabled(scrollView.getScrollY() == 0);
    }

    /**
     * Applies eyesOpen: an open-eye background and unmasked text when true, a closed-eye
     * background and StarTransformationMethod when false. Only the display changes; the text held
     * by leiji_money stays the real amount.
     */
    private void toggleEyes() {
        eyes_img.setBackground(getResources().getDrawable(
                eyesOpen ? R.mipmap.yanjing_kai : R.mipmap.yanjing_bi
        ));

        if (eyesOpen) {
            leiji_money.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            leiji_money.setTransformationMethod(new StarTransformationMethod());
        }
    }


    private void loadData(boolean show) {
        // The swipe layout and the show flag go to the presenter along with the filter; initData
        // passes true for the first load, and every other caller passes false.
        getPresenter().loadEarnings(filterFlag, filterStart, filterEnd, sw_refresh, show);
    }

    private void loadSummary() {
        getPresenter().loadTodayFenRun();
    }


    @OnClick({R.id.income_fenrun, R.id.tv_withdrawal, R.id.income_trading, R.id.income_freeze, R.id.income_reach, R.id.eyes_img, R.id.screening_image, R.id.activities, R.id.zhuanti, R.id.value_added_ly})
    @SuppressLint({"UseCompatLoadingForDrawables", "NonConstantResourceId"})
    void onClick(View view) {
        // Each category id opens its detail screen through ActivityNavigator; eyes_img flips
        // eyesOpen and reapplies it, screening_image opens the month filter, and any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.income_fenrun:
                //交易分润
                ActivityNavigator.with(getActivity()).to(TradingFenRunActivity.class).start();
                break;
            case R.id.income_trading:
                //交易津贴
                ActivityNavigator.with(getActivity()).to(TradingallowancesActivity.class).start();
                break;
            case R.id.tv_withdrawal:
                //提现分润
                ActivityNavigator.with(getActivity()).to(WithdrawalfeeActivity.class).start();
                break;
            case R.id.income_freeze:
                //冻结返现
                ActivityNavigator.with(getActivity()).to(FreezecashBackNewActivity.class).start();

                break;
            case R.id.zhuanti:
                //流量奖励
                ActivityNavigator.with(getActivity()).to(DataFlowbackActivity.class).start();

                break;
            case R.id.income_reach:
                //达标返现
                ActivityNavigator.with(getActivity()).to(StandardCashBackActivity.class).start();

                break;
            case R.id.eyes_img:
                eyesOpen = !eyesOpen;
                toggleEyes();
                break;
            case R.id.screening_image:
                showFilterPicker();
                break;
            case R.id.activities:
                //活动中心
                ActivityNavigator.with(getActivity()).to(ActivitesActivity.class).start();
                break;
            case R.id.value_added_ly:
                //增值业务分润
                ActivityNavigator.with(getActivity()).to(ValueAddedFenRunActivity.class).start();

                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in initData; EventBus keeps a reference to
        // registered subscribers, so without this call events would still reach the destroyed
        // fragment.
        clearDisposables();
        EventBus.getDefault().unregister(this);
    }


    public void showEarnings(EarningsmoneyDTO data) {
        // Resets the icon and masking to the open state before applying new data; on success
        // toggleEyes then puts back whatever eyesOpen says, so a hidden total stays hidden after a
        // reload.
        eyes_img.setImageResource(R.mipmap.yanjing_kai);
        leiji_money.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        earningsData = null;
        earningsData = data;
        String message = data.getMessage();
        // Code 1 counts as success; any other code leaves the previous total text in place and
        // shows the response message as a toast.
        if (earningsData.getCode() == 1) {
            leiji_money.setText(MoneyUtils.format(earningsData.getData()));
            toggleEyes();
        } else {
            ToastUtils2.showLong(context, data.getMessage());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_earnings;
    }

    @Override
    public void initBundle(Bundle savedInstanceState) {

    }

    private void showFilterPicker() {
        // A fresh picker is built on each open, with its listener routing every pick to
        // onFilterSelected.
        filterPicker = new DateRangePicker<>();

        filterPicker.setListener((item1, item2, item3) -> {
            onFilterSelected(item1, item2, item3);
        });

        // The cast requires DateUtils.getLastSixMonths to return an ArrayList, and any other List
        // type throws ClassCastException here; the labels are computed from the current year-month
        // each time the picker opens.
        filterItems = (ArrayList<String>) DateUtils.getLastSixMonths(DateUtils.getCurrentYearMonth());

        filterPicker.showOptions(getActivity(), selectedIndex, R.layout.layout_filter_options_with_tab, filterItems);
    }

    @Override
    protected void initData() {
        // EventBus rejects a second registration of the same subscriber, so this must run only
        // once before each onDestroy.
        EventBus.getDefault().register(this);
        // createFromAsset throws if this font file is not in the app's assets.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/DIN Alternate Bold.ttf");
        leiji_money.setTypeface(font);
        // The title icon is shown only while ThemeStatusUtils reports the theme enabled.
        earningTitleIcon.setVisibility(ThemeStatusUtils.isThemeEnabled()?View.VISIBLE:View.GONE);
        setupListeners();
        // The first load passes show as true; loadSummary then fetches the seven category totals
        // separately.
        loadData(true);
        loadSummary();
    }

    @Override
    public EarningsPresenter createPresenter() {
        return new EarningsPresenter();
    }

    /**
     * Each of the seven category totals is formatted by MoneyUtils and given a leading "+"
     * whatever its value.
     */
    @SuppressLint("SetTextI18n")
    public void showTodayFenRun(TodayFenRunDTO.DataDTO data) {
        //总交易实际分润(交易奖励总和)
        trading_fenRun.setText("+" + MoneyUtils.format(data.getTotalTransRealProfit()));
        //提现实际分润总和
        tixian_fenrun.setText("+" + MoneyUtils.format(data.getTotalWithdrawalRealProfit()));
        //津贴实际分润总和
        jiaoyi_jintie.setText("+" + MoneyUtils.format(data.getTotalAllowanceRealProfit()));
        //冻结返现
        frozencashback.setText("+" + MoneyUtils.format(data.getFrozenCashBack()));
        //达标返现
        reachingstandardcashback.setText("+" + MoneyUtils.format(data.getReachingStandardCashBack()));
        //流量奖励
        dataRebatecashback.setText("+" + MoneyUtils.format(data.getTotalTrafficChargeRealProfit()));
        //增值业务实际分润总和
        moneyfenrun.setText("+" + MoneyUtils.format(data.getTotalTransAddProceedsRealProfit()));

    }


    /**
     * EventBus calls this on the main thread for every posted String; only "reflashIncome" reloads
     * the total and the category totals with the current filter, and any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String event) {
        if (event.equals("reflashIncome")) {//刷新收益
            loadData(false);
            loadSummary();
        }
    }

}
