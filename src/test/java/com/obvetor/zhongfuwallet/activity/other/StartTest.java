/*
 * Launches the splash screen repeatedly against a stub server to check the privacy consent dialog,
 * the route to login or to the main screen, and what a successful login saves. Before each test,
 * storage permissions are granted and BackEnd's per-test setup runs. Shown dialogs can include
 * dialogs from other screens, so the privacy helper picks only the showing one that has an agree
 * button, and the session test compares against the dialogs seen before.
 */
package com.obvetor.zhongfuwallet.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.App;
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

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The start: privacy consent, login against the back end, and the saved session on the next launch. */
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
        // Storage read and write permissions are granted before each test, so no test depends on
        // the app asking for them.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        BackEnd.freshClicks();
        BackEnd.pointLibrary(app);
    }

    /** The privacy dialog on the screen (a reply to the screens of the test before may show a dialog of its own). */
    private static Dialog privacy() {
        // Keeps the showing dialogs that have an agree button, and the reduce keeps the last of
        // them, the most recent; the result is null when none shows.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.tv_agree) != null)
                .reduce((first, last) -> last).orElse(null);
    }

    @Test
    public void refusingConsentClosesTheAppAndAgreeingOnTheNextLaunchLeadsToLogin() throws Exception {
        // setup() takes the activity through create, start and resume, so the consent dialog is up
        // when the next line looks for it.
        SpalshActivity splash = Robolectric.buildActivity(SpalshActivity.class).setup().get();
        Dialog dialog = privacy();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_tip)).getText().toString().contains("《隐私政策》"));
        Rows.click(dialog.findViewById(R.id.tv_refuse));
        // Refusing must finish the splash without starting any screen.
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        SpalshActivity again = Robolectric.buildActivity(SpalshActivity.class).setup().get();
        Dialog asked = privacy();
        // The second launch must show a dialog of its own, not the first one again.
        assertNotSame(dialog, asked);
        Rows.click(asked.findViewById(R.id.tv_agree));
        // Agreeing is saved in AppSettings and leads on to login.
        assertTrue(AppSettings.getInstance(app).isPrivacyAgreed());
        assertEquals(LoginActivity.class, App.next(again).getClass());
    }

    @Test
    public void afterALoginTheNextLaunchOpensMainWithTheUsersData() throws Exception {
        App.start("13800000002", "b123456");
        // The session cookie and the partner ID are saved by the login; the next launch below
        // depends on them.
        assertTrue(SpUtils.getString("cookie").startsWith("SESSION="));
        assertEquals("1002", SpUtils.getString("copartnerId"));

        // The real name is cleared first, so seeing it again proves the new launch fetched the
        // user's data afresh.
        UserInfo.getInstance().setRealName(null);
        // The dialogs already shown are copied here, so only the dialogs of the new launch are
        // checked.
        List<Dialog> before = new ArrayList<>(ShadowDialog.getShownDialogs());
        SpalshActivity again = Robolectric.buildActivity(SpalshActivity.class).setup().get();
        assertTrue(ShadowDialog.getShownDialogs().stream() // no consent asked again
                .filter(d -> !before.contains(d)).noneMatch(d -> d.findViewById(R.id.tv_agree) != null));
        // The wait only peeks, so the started activity is still there for the next line to take.
        BackEnd.await(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertEquals("李晓梅", UserInfo.getInstance().getRealName());
        assertEquals(2, UserInfo.getInstance().getPlatformLevel());
    }

    @Test
    public void aWrongPasswordShowsTheBackEndsMessage() throws Exception {
        SpalshActivity splash = Robolectric.buildActivity(SpalshActivity.class).setup().get();
        Rows.click(privacy().findViewById(R.id.tv_agree));
        Activity login = App.next(splash);
        ((EditText) login.findViewById(R.id.et_account)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("wrong");
        Rows.click(login.findViewById(R.id.tv_login));
        BackEnd.await(() -> ShadowToast.showedToast("账号或密码错误"));
        assertTrue(ShadowToast.showedToast("账号或密码错误"));
        assertFalse(login.isFinishing());
        // A failed login must save no cookie, which reads back as the empty string.
        assertEquals("", SpUtils.getString("cookie"));
    }
}
