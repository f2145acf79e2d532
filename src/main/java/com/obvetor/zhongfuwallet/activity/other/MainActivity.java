/*
 * Hosts three bottom tabs whose fragments are created lazily and switched by hiding and showing
 * them in one container. Clicking a tab updates the icon and label selection and the status bar
 * mode, then shows that tab's fragment. After recreation, onCreate relinks restored fragments by
 * their type instead of adding new ones. The activity also loads the partner's authority switches
 * over HTTP, stores a successful non-empty result per account in SpUtils, and falls back to that
 * stored copy on failure. It listens on the default EventBus for a "callbackFrontDesk" string,
 * which reloads authority and theme. A second back press within two seconds exits the process.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.dto.AuthDto;
import com.obvetor.zhongfuwallet.dto.UserInfo;
import com.obvetor.zhongfuwallet.fragment.EarningsFragment;
import com.obvetor.zhongfuwallet.fragment.MainFragment;
import com.obvetor.zhongfuwallet.fragment.MeFragment;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.net.callback.ResponseCallback;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.util.StatusBarColorUtils;
import com.obvetor.zhongfuwallet.util.StatusBarHelper;
import com.obvetor.zhongfuwallet.util.ThemeStatusUtils;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends FragmentActivity {
    /**
     * Set by updateTabSelection to 0 for home, 1 for earnings and 2 for me.
     */
    private int currentTabIndex;
    private TextView homeLabel, earningsLabel, meLabel;  // 将文字标签TextView引用
    private LinearLayout homeTab, earningsTab, meTab;
    private ImageView homeIcon, earningsIcon, meIcon;
    // Fragment 对象
    private MainFragment mainFragment;
    /**
     * Each fragment field stays null until its tab is first shown, or until it is relinked from
     * the fragment manager after recreation.
     */
    private EarningsFragment earningsFragment;
    private MeFragment meFragment;
    /**
     * Starts at the home tab, matching the initial selection. It is also reset to home on
     * recreation, which agrees with onCreate showing the main fragment.
     */
    private int selectedTabId = R.id.tab_home;
    /**
     * Because this starts at 0, the first back press always exceeds the two-second window and only
     * shows the toast.
     */
    private long lastBackPressTime = 0; // 记录上一次返回按钮被点击的时间

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarHelper.setDarkStatusBar(this, true);
        super.onCreate(savedInstanceState);
        setContentView(2131427424);
        StatusBarColorUtils.setTransparentStatusBar(this); // 使状态栏透明
        StatusBarColorUtils.setStatusBarDarkMode(this, true, true);
        // 注册 EventBus
        EventBus.getDefault().register(this);
        ThemeStatusUtils.refreshThemeStatus();

        // 初始化 Views
        homeTab = findViewById(R.id.tab_home);
        earningsTab = findViewById(R.id.tab_earnings);
        meTab = findViewById(R.id.tab_me);
        homeIcon = findViewById(R.id.iv_home);
        earningsIcon = findViewById(R.id.iv_earnings);
        meIcon = findViewById(R.id.iv_me);
        homeLabel = findViewById(R.id.tv_home);
        earningsLabel = findViewById(R.id.tv_earnings);
        meLabel = findViewById(R.id.tv_me);


        // 初始化选中状态
        homeIcon.setSelected(true);
        homeLabel.setSelected(true);
        homeLabel.setTextColor(ThemeStatusUtils.isThemeEnabled() ? getResources().getColor(2131034357) : getResources().getColor(2131034356));

        // 添加第一个Fragment
        if (savedInstanceState == null) {
            mainFragment = new MainFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, mainFragment)
                    .commit();
        } else {
            // After recreation, the fragment manager restores attached fragments while these
            // fields are still null. Relinking them by type lets later hide and show calls act on
            // the restored instances instead of adding duplicates.
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f instanceof MainFragment) mainFragment = (MainFragment) f;
                else if (f instanceof EarningsFragment) earningsFragment = (EarningsFragment) f;
                else if (f instanceof MeFragment) meFragment = (MeFragment) f;
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Any restored earnings or me fragment is hidden so that only the main fragment is
            // visible, in line with the home tab being selected again.
            hideAllFragments(transaction);
            if (mainFragment == null) {
                mainFragment = new MainFragment();
                transaction.add(R.id.fragment_container, mainFragment);
            } else {
                transaction.show(mainFragment);
            }
            transaction.commit();
        }

        homeTab.setOnClickListener(tabClickListener);
        earningsTab.setOnClickListener(tabClickListener);
        meTab.setOnClickListener(tabClickListener);


        loadAuthority();
        refreshTheme();
    }

    /**
     * Hides every existing fragment and then shows the target, creating and adding it on first
     * use, all in one transaction. It also sets the status bar mode: home passes the inverse of
     * the theme flag, earnings passes false and me passes true.
     */
    private void showFragment(int tabId) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideAllFragments(transaction);

        if (tabId == R.id.tab_home) {
            if (mainFragment == null) {
                mainFragment = new MainFragment();
                transaction.add(R.id.fragment_container, mainFragment);
            } else {
                transaction.show(mainFragment);
            }
            StatusBarColorUtils.setStatusBarDarkMode(this, !ThemeStatusUtils.isThemeEnabled(), true);
        } else if (tabId == R.id.tab_earnings) {
            if (earningsFragment == null) {
                earningsFragment = new EarningsFragment();
                transaction.add(R.id.fragment_container, earningsFragment);
            } else {
                transaction.show(earningsFragment);
            }
            StatusBarColorUtils.setStatusBarDarkMode(this, false, true);
        } else if (tabId == R.id.tab_me) {
            if (meFragment == null) {
                meFragment = new MeFragment();
                transaction.add(R.id.fragment_container, meFragment);
            } else {
                transaction.show(meFragment);
            }
            StatusBarColorUtils.setStatusBarDarkMode(this, true, true);
        }
        transaction.commit();
    }

    private void updateTabSelection(int selectedTabId) {
        // Reset all icons and text colors
        homeLabel.setSelected(false);
        earningsLabel.setSelected(false);
        meLabel.setSelected(false);
        homeIcon.setSelected(false);
        earningsIcon.setSelected(false);
        meIcon.setSelected(false);

        // All three labels are reset to one colour resource. The branch below then gives the
        // selected label one of two colours, depending on ThemeStatusUtils.isThemeEnabled().
        homeLabel.setTextColor(getResources().getColor(2131034113));
        earningsLabel.setTextColor(getResources().getColor(2131034113));
        meLabel.setTextColor(getResources().getColor(2131034113));

        // Set appropriate colors for the selected tab based on theme
        if (selectedTabId == R.id.tab_home) {
            currentTabIndex = 0;
            homeLabel.setSelected(true);
            homeIcon.setSelected(true);
            homeLabel.setTextColor(ThemeStatusUtils.isThemeEnabled()
                    ? getResources().getColor(2131034357)
                    : getResources().getColor(2131034356));
        } else if (selectedTabId == R.id.tab_earnings) {
            currentTabIndex = 1;
            earningsLabel.setSelected(true);
            earningsIcon.setSelected(true);
            earningsLabel.setTextColor(ThemeStatusUtils.isThemeEnabled()
                    ? getResources().getColor(2131034357)
                    : getResources().getColor(2131034356));
        } else if (selectedTabId == R.id.tab_me) {
            currentTabIndex = 2;
            meLabel.setSelected(true);
            meIcon.setSelected(true);
            meLabel.setTextColor(ThemeStatusUtils.isThemeEnabled()
                    ? getResources().getColor(2131034357)
                    : getResources().getColor(2131034356));
        }
    }





    /**
     * Fallback used when the authority request fails or returns no usable data. It reads the JSON
     * cached under "auth" plus the account name.
     */
    private void loadAuthList() {
        String auth = SpUtils.getString("auth" + UserInfo.getInstance().getAccount());
        // With nothing cached, the method returns and the list already held by UserInfo stays
        // unchanged.
        if (TextUtils.isEmpty(auth)) {
            return;
        }
        List<UserInfo.auth> authList = JSON.parseArray(auth, UserInfo.auth.class);
        UserInfo.getInstance().setAuthList(authList);
    }

    // 隐藏所有Fragment
    private void hideAllFragments(FragmentTransaction transaction) {
        // Fragments never created are null and were never added, so they are skipped.
        if (earningsFragment != null) transaction.hide(earningsFragment);
        if (mainFragment != null) transaction.hide(mainFragment);
        if (meFragment != null) transaction.hide(meFragment);
    }

    // Tab点击事件监听器
    private View.OnClickListener tabClickListener = v -> onTabClick(v);

    // Tab点击事件处理
    private void onTabClick(View v) {
        // A click on the tab that is already selected does nothing. For example, tapping home at
        // startup neither updates the selection nor starts a transaction.
        if (v.getId() != selectedTabId) {
            updateTabSelection(v.getId());
            showFragment(v.getId());
            selectedTabId = v.getId();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String mas) {
        if (mas.equals("callbackFrontDesk")) {
            loadAuthority();
            ThemeStatusUtils.refreshThemeStatus();  // Update global theme status
            EventBus.getDefault().post("reflashThem");
            refreshTheme();

        }
    }

    //权限接口
    public void loadAuthority() {
        // Without a user id no request is sent, so "callbackFinish" is not posted either.
        if (TextUtils.isEmpty(UserInfo.getInstance().getId())) {
            return;
        }
        OkGo
                .<AuthDto>get(ApiUrls.COPARTNER_AUTHORITY).params("copartnerId", UserInfo.getInstance().getId())
                .tag(getLocalClassName())
                .execute(new ResponseCallback<AuthDto>() {

                    @Override
                    public void onFinish() {
                        // OkGo calls onFinish after either onSuccess or onError, so listeners
                        // receive "callbackFinish" whatever the outcome.
                        EventBus.getDefault().post("callbackFinish");
                    }

                    @Override
                    public void onError(Response<AuthDto> response) {
                        super.onError(response);
                        if (response.getException() instanceof com.obvetor.zhongfuwallet.core.net.exception.ApiException) {
                            Logger.debug(((com.obvetor.zhongfuwallet.core.net.exception.ApiException) response.getException()).getErrorBean().message);
                        }
                        // On a network or API error, the authority list comes from the per-account
                        // cache instead.
                        loadAuthList();
                    }

                    @Override
                    public void onSuccess(Response<AuthDto> response) {
                        // A non-1 code and a null data list both fall back to the cache.
                        if (response.body().getCode() != 1) {
                            loadAuthList();
                            return;
                        }
                        if (response.body().getData() == null) {
                            loadAuthList();
                            return;
                        }
                        List<AuthDto.DataDTO> authList = response.body().getData();
                        List<UserInfo.auth> auths = new ArrayList<>();
                        for (AuthDto.DataDTO data : authList) {
                            UserInfo.auth auth = new UserInfo.auth();
                            auth.setAuthorityId(data.getAuthorityId());
                            // "0" maps to 0 and any other string maps to 1, so "1" and "2" both
                            // become 1.
                            auth.setSwitchStatus(data.getSwitchStatus().equals("0") ? 0 : 1);
                            auths.add(auth);
                        }
                        // An empty result is neither stored nor applied. Both the cache and the
                        // in-memory list keep their previous values.
                        if (auths.size() != 0) {
                            SpUtils.putString("auth" + UserInfo.getInstance().getAccount(), JSON.toJSONString(auths));
                            UserInfo.getInstance().setAuthList(auths);
                        }
                    }


                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 注销 EventBus
        EventBus.getDefault().unregister(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // For example, a press at t=10000 ms records the time and shows the toast. A second
            // press at 11500 ms (1500 ≤ 2000) finishes and exits, while a second press at 12500 ms
            // shows the toast again and restarts the window.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                // 第一次点击，记录时间并显示Toast提示
                lastBackPressTime = System.currentTimeMillis();
                Toast.makeText(this, "再按一次退出示例应用", Toast.LENGTH_SHORT).show();
            } else {
                // 两秒内第二次点击，关闭应用程序
                finish();
                // After finish, System.exit(0) also ends the whole process.
                System.exit(0);
            }
            // Returning true consumes the back press in both branches. Only other keys reach
            // super.onKeyDown.
            return true; // 表示已经处理了返回按钮事件
        }
        return super.onKeyDown(keyCode, event);
    }


    public void refreshTheme() {
        // Posts "reflashThem" for other subscribers, then picks each tab icon from a pair of
        // drawables according to the current theme flag.
        EventBus.getDefault().post("reflashThem");
        // Check the theme and set custom drawables for each tab
        homeIcon.setImageResource(ThemeStatusUtils.isThemeEnabled() ? 2131165484 : 2131165483);
        earningsIcon.setImageResource(ThemeStatusUtils.isThemeEnabled() ? 2131165482 : 2131165481);
        meIcon.setImageResource(ThemeStatusUtils.isThemeEnabled() ? 2131165486 : 2131165485);
    }

}
