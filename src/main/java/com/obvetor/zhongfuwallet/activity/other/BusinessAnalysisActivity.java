/*
 * Shows a three-tab business analysis screen in which each tab puts one of three fragments into a
 * single container. initData binds the title bar and tab views, re-binds any fragments the
 * fragment manager has already restored, and then shows the first tab. A tab click goes through
 * onTabClick, which updates the tab visuals with updateTabState and then swaps fragments with
 * showFragment. The three fragment fields are shared state: each fragment is created and added
 * only the first time its tab is shown, and afterwards it is only hidden or shown, so it keeps its
 * state across switches.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.fragment.ActivationRateFragment;
import com.obvetor.zhongfuwallet.fragment.MachineRateFragment;
import com.obvetor.zhongfuwallet.fragment.TransactionAnalysisFragment;
import com.obvetor.zhongfuwallet.util.StatusBarColorUtils;
import com.obvetor.zhongfuwallet.util.StatusBarHelper;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BusinessAnalysisActivity extends BaseActivity {

    private LinearLayout overviewTab, trendTab, statisticsTab;
    private ImageView overviewIndicator, trendIndicator, statisticsIndicator;
    private TextView overviewText, trendText, statisticsText2;
    /**
     * Tracks the tab now shown. It starts on the overview tab to match the initial state set in
     * initData, so a first click on that tab does nothing.
     */
    private int selectedTabId = R.id.overviewTab;

    MachineRateFragment overviewFragment;

    ActivationRateFragment trendFragment;

    TransactionAnalysisFragment statisticsFragment;
    int selectedIndex = 0;
    /**
     * A label shown only while the statistics tab is selected; statisticsText2 is that tab's own
     * caption.
     */
    TextView statisticsText;


    @Override
    protected int getLayoutId() {
        return 2131427382;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarHelper.setDarkStatusBar(this, true);
        super.onCreate(savedInstanceState);
        StatusBarColorUtils.setTransparentStatusBar(this);
        StatusBarColorUtils.setStatusBarDarkMode(this, true, true);

    }

    @Override
    protected void initData() {
        TitlebarView titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(2131558410);
        titlebarView.setBackgroundResource(com.melneria.agentlibrary.R.color.transparent);
        titlebarView.setTitleColor(getResources().getColor(2131034556));

        titlebarView.setTitle("经营分析");
        // Only the left button has an action, which closes the screen; the right button does
        // nothing.
        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });

        statisticsText= findViewById(R.id.statistics_text);

        // Initialize views
        overviewTab = findViewById(R.id.overviewTab);
        trendTab = findViewById(R.id.trendTab);
        statisticsTab = findViewById(R.id.statisticsTab);

        overviewIndicator = findViewById(R.id.overviewIndicator);
        trendIndicator = findViewById(R.id.trendIndicator);
        statisticsIndicator = findViewById(R.id.statisticsIndicator);

        overviewText = findViewById(R.id.overviewText);
        trendText = findViewById(R.id.trendText);
        statisticsText2 = findViewById(R.id.statisticsText);

        // Set initial state
        overviewIndicator.setVisibility(View.VISIBLE);
        overviewText.setSelected(true);

        // Load default fragment, reusing any fragments restored after recreation
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // After recreation the fragment manager already holds the fragments added before.
            // Binding them back to the fields makes showFragment show them instead of adding
            // second copies on top.
            if (fragment instanceof MachineRateFragment) {
                overviewFragment = (MachineRateFragment) fragment;
            } else if (fragment instanceof ActivationRateFragment) {
                trendFragment = (ActivationRateFragment) fragment;
            } else if (fragment instanceof TransactionAnalysisFragment) {
                statisticsFragment = (TransactionAnalysisFragment) fragment;
            }
        }
        // The default tab is shown directly, without onTabClick, because selectedTabId already
        // names it.
        showFragment(R.id.overviewTab);

        // Set click listeners
        overviewTab.setOnClickListener(tabClickListener);
        trendTab.setOnClickListener(tabClickListener);
        statisticsTab.setOnClickListener(tabClickListener);

    }

    /**
     * Created when the field is initialized, so it is non-null by the time initData attaches it to
     * the three tabs.
     */
    private View.OnClickListener tabClickListener = view -> {
        onTabClick(view);

    };

    /**
     * Hides every fragment created so far, then shows the one for tabId, all in one transaction; a
     * fragment is added to the container only on first use. An id outside the three tabs leaves
     * every fragment hidden.
     */
    private void showFragment(int tabId) {
        // Begin fragment transaction
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Hide all fragments
        hideFragments(transaction);

        // Show selected fragment
        if (tabId == R.id.overviewTab) {
            if(overviewFragment==null){
                overviewFragment = new MachineRateFragment();
                transaction.add(R.id.fragment_container,overviewFragment);
            }else {
                transaction.show(overviewFragment);
            }

        } else if (tabId == R.id.trendTab) {
            if(trendFragment==null) {
                trendFragment = new ActivationRateFragment();
                transaction.add(R.id.fragment_container, trendFragment);
            }else {
                transaction.show(trendFragment);
            }
        } else if (tabId == R.id.statisticsTab) {
            if(statisticsFragment==null) {
                statisticsFragment = new TransactionAnalysisFragment();
                transaction.add(R.id.fragment_container, statisticsFragment);
            }else {
                transaction.show(statisticsFragment);
            }
        }

        // Apply changes
        transaction.commit();
    }

    /**
     * Clears all three tabs before marking the one for tabId, so only one indicator is visible
     * afterwards; an unknown id leaves all of them cleared. Only the statistics tab shows the
     * label, with the month one back in yyyy年MM月 form; every other tab hides it.
     */
    private void updateTabState(int tabId) {
        // Deselect all tabs
        overviewText.setSelected(false);
        trendText.setSelected(false);
        statisticsText2.setSelected(false);
        overviewIndicator.setVisibility(View.INVISIBLE);
        trendIndicator.setVisibility(View.INVISIBLE);
        statisticsIndicator.setVisibility(View.INVISIBLE);

        statisticsText.setVisibility(View.INVISIBLE);

        // Select clicked tab
        switch (tabId) {
            case R.id.overviewTab:
                selectedIndex=0;
                overviewText.setSelected(true);
                overviewIndicator.setVisibility(View.VISIBLE);
                break;
            case R.id.trendTab:
                selectedIndex=1;
                trendText.setSelected(true);
                trendIndicator.setVisibility(View.VISIBLE);
                break;
            case R.id.statisticsTab:
                selectedIndex=2;
                statisticsText2.setSelected(true);
                statisticsIndicator.setVisibility(View.VISIBLE);
                statisticsText.setVisibility(View.VISIBLE);
                statisticsText.setText("交易分析统计:"+formatMonth(1));
                break;
        }
    }

    /**
     * The null checks skip fragments whose tab has never been shown, since those were never added.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if(overviewFragment!=null){
            transaction.hide(overviewFragment);
        }
        if(trendFragment!=null){
            transaction.hide(trendFragment);
        }
        if(statisticsFragment!=null){
            transaction.hide(statisticsFragment);
        }

    }

    /**
     * A click on the selected tab is ignored. Otherwise the visuals update first, then the
     * fragments swap, and the new id is stored last.
     */
    private void onTabClick(View view) {
        if (view.getId() != selectedTabId) {
            // Update tab state and fragment
            updateTabState(view.getId());
            showFragment(view.getId());
            selectedTabId = view.getId();
        }
    }


    /**
     * Steps the current date back monthsAgo months with Calendar, which also rolls the year back,
     * so a call in January with 1 gives December of the year before. The format uses the default
     * locale and time zone.
     */
    public String formatMonth(int monthsAgo) {
        // 格式化年份到月份
        SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy年MM月");
        Calendar    calendar=Calendar.getInstance();
        Date now = new Date();
        calendar.setTime(now);
        calendar.add(Calendar.MONTH,-monthsAgo);

        Date agoTime = calendar.getTime();
        return monthFormat.format(agoTime);
    }
}
