package com.obvetor.zhongfuwallet.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.BackEnd;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.Rows;
import com.obvetor.zhongfuwallet.activity.login.LoginActivity;
import com.obvetor.zhongfuwallet.dto.UserInfo;
import com.obvetor.zhongfuwallet.util.AppSettings;
import com.obvetor.zhongfuwallet.util.SpUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The start: privacy consent, routing by the saved session, login against the back end, logout on code 4. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static StubServer server;
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackEnd.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        BackEnd.freshClicks();
    }

    private static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstLaunchAsksConsentAgreeingLeadsToLoginAndLaterLaunchesSkipIt() throws Exception {
        SpalshActivity splash = Robolectric.buildActivity(SpalshActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_tip)).getText().toString().contains("《隐私政策》"));
        assertNull(nextScreen(splash));

        Rows.click(dialog.findViewById(R.id.tv_agree));
        BackEnd.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertTrue(AppSettings.getInstance(app).isPrivacyAgreed());
        assertEquals(LoginActivity.class.getName(), nextScreen(splash));

        int dialogs = ShadowDialog.getShownDialogs().size();
        SpalshActivity again = Robolectric.buildActivity(SpalshActivity.class).setup().get();
        BackEnd.await(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(LoginActivity.class.getName(), nextScreen(again));
    }

    @Test
    public void refusingConsentClosesTheAppAndAsksAgainNextTime() throws Exception {
        SpalshActivity splash = Robolectric.buildActivity(SpalshActivity.class).setup().get();
        Rows.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_refuse));
        assertTrue(splash.isFinishing());
        assertNull(nextScreen(splash));
        assertTrue(SpalshActivity.isFirstEnter());
    }

    @Test
    public void aSavedSessionRestoresTheUserAndOpensMain() throws Exception {
        com.luck.picture.lib.tools.SPUtils.getInstance().put("SP_IS_FIRST_ENTER_APP", false);
        SpUtils.putString("cookie", "SESSION=x");
        SpUtils.putString("realName", "王建国");
        SpalshActivity splash = Robolectric.buildActivity(SpalshActivity.class).setup().get();
        BackEnd.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), nextScreen(splash));
        assertEquals("王建国", UserInfo.getInstance().getRealName());
    }

    private LoginActivity login(String account, String password) throws InterruptedException {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_account)).setText(account);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        ShadowToast.reset();
        Rows.click(activity.findViewById(R.id.tv_login));
        BackEnd.await(() -> activity.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return activity;
    }

    @Test
    public void aWrongPasswordShowsTheBackEndsMessage() throws Exception {
        LoginActivity activity = login("13800000001", "wrong");
        BackEnd.await(() -> ShadowToast.showedToast("账号或密码错误")); // a late reply of an earlier test may toast first
        assertTrue(ShadowToast.showedToast("账号或密码错误"));
        assertFalse(activity.isFinishing());
        assertEquals("", SpUtils.getString("cookie"));
    }

    @Test
    public void theRightPasswordOpensMainWithTheUsersData() throws Exception {
        LoginActivity activity = login("13800000002", "b123456");
        assertEquals(MainActivity.class.getName(), nextScreen(activity));
        assertTrue(SpUtils.getString("cookie").startsWith("SESSION="));
        assertEquals("1002", SpUtils.getString("copartnerId"));
        assertEquals("李晓梅", UserInfo.getInstance().getRealName());
        assertEquals(2, UserInfo.getInstance().getPlatformLevel());
    }

    @Test
    public void anEndedSessionReturnsToLogin() throws Exception {
        SpUtils.putString("cookie", "SESSION=ended");
        SpUtils.putString("copartnerId", "1001");
        Thread.sleep(1100); // SessionInterceptor's debounce is shared with every click of the run
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BackEnd.await(() -> ShadowToast.showedToast("登录已失效，请重新登录") && shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(ShadowToast.showedToast("登录已失效，请重新登录"));
        assertEquals("", SpUtils.getString("cookie"));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(main);
    }
}
