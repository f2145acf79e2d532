/*
 * Drives the app's registration and forgotten-password screens under Robolectric against a stub
 * back end, then reads the back end's stored records to check what the screens sent. Each test
 * starts at the splash screen, agrees to the privacy dialog to reach login, taps a link to open a
 * form, types into its fields and taps, waiting through BackEnd.await until the screen finishes or
 * a toast shows. SMS codes and picture-captcha answers are read from the server's smsCodes and
 * captchas records, not from the app. One server and its data serve every test in the class, and
 * each test uses its own mobile number.
 */
package com.obvetor.zhongfuwallet.activity.login;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.obvetor.zhongfuwallet.App;
import com.obvetor.zhongfuwallet.BackEnd;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.Rows;
import com.obvetor.zhongfuwallet.activity.other.MainActivity;
import com.obvetor.zhongfuwallet.activity.other.SpalshActivity;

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

import java.time.Duration;
import java.util.List;
import java.util.function.Supplier;

import stubserver.StubServer;

/** Registration and password reset with the SMS code the back end issued, reached from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Started before the first test and stopped after the last, so a record one test writes is
     * still there for the next.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackEnd.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void freshClicks() {
        // Granted on the application before every test, so each screen runs with both storage
        // permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        BackEnd.freshClicks();
    }

    /** Launches the app and agrees to the privacy dialog: the login screen. */
    private static Activity loginScreen() throws Exception {
        // setup() takes the splash screen through create, start and resume, so the privacy dialog
        // is showing; the agree tap has to come before App.next or no next screen is started.
        SpalshActivity splash = Robolectric.buildActivity(SpalshActivity.class).setup().get();
        Rows.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree));
        return App.next(splash);
    }

    /** Taps the link and builds the screen it opens. */
    private static <T extends Activity> T open(Activity from, int linkId, Class<T> screen) throws Exception {
        Rows.click(from.findViewById(linkId));
        Activity next = App.next(from);
        // Checked before the cast, so a link that opens the wrong screen fails here with both
        // classes named.
        assertEquals(screen, next.getClass());
        return screen.cast(next);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps and waits for the screen to close or a toast to show. */
    private static void click(Activity activity, int id) throws InterruptedException {
        // Cleared first so a toast left by an earlier step cannot end the wait at once; afterwards
        // the latest toast is this tap's, or null if the screen finished without one.
        ShadowToast.reset();
        Rows.click(activity.findViewById(id));
        BackEnd.await(() -> activity.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
    }

    private static String issuedCode(String mobile) {
        // Only the first stored code for the mobile is used; null when none is stored, which the
        // register test relies on once the code has been spent.
        List<JsonObject> codes = server.data.where("smsCodes", c -> mobile.equals(c.get("mobile").getAsString()));
        return codes.isEmpty() ? null : codes.get(0).get("code").getAsString();
    }

    /** The answer of the picture captcha the back end drew for the mobile last. */
    private static String drawn(String mobile) {
        return server.data.first("captchas", "mobile", mobile).get("answer").getAsString();
    }

    /** Taps and waits for a toast or a new captcha dialog: that dialog (its picture shown), or null after the toast. */
    private static Dialog captchaAfter(View view) throws InterruptedException {
        // Kept so a dialog already open is not taken for the new captcha: the picture supplier
        // returns null until a different dialog is the latest.
        Dialog before = ShadowDialog.getLatestDialog();
        ShadowToast.reset();
        Rows.click(view);
        Supplier<ImageView> picture = () -> ShadowDialog.getLatestDialog() == before ? null : ShadowDialog.getLatestDialog().findViewById(2131231391);
        // The picture counts only once its drawable is set, so the wait covers the image's load
        // and not just the dialog's appearance.
        BackEnd.await(() -> ShadowToast.getTextOfLatestToast() != null || picture.get() != null && picture.get().getDrawable() != null);
        // A toast means the request went through with no further captcha asked.
        if (ShadowToast.getTextOfLatestToast() != null) return null;
        assertNotNull(picture.get().getDrawable());
        return ShadowDialog.getLatestDialog();
    }

    /** Types the answer into the captcha dialog and taps 确定: the next captcha dialog, or null. */
    private static Dialog answer(Dialog captcha, String answer) throws InterruptedException {
        ((EditText) captcha.findViewById(2131231314)).setText(answer);
        // Reuses captchaAfter on the confirm button: a wrong answer yields the next captcha
        // dialog, a right one yields null once the send toast shows.
        return captchaAfter(captcha.findViewById(R.id.tv_ok));
    }

    /** The screen the activity started (not built: its requests would outlive the test). */
    private static String opened(Activity from) throws InterruptedException {
        BackEnd.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the recorded intent, so a second call on the same screen
        // would not see it again.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    private static void logIn(Activity login, String account, String password) throws InterruptedException {
        type(login, R.id.et_account, account);
        type(login, R.id.et_password, password);
        click(login, R.id.tv_login);
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() throws Exception {
        Activity login = loginScreen();
        RegisterActivity register = open(login, R.id.tv_register_link, RegisterActivity.class);
        type(register, R.id.et_register_phone, "13900008001");
        // The code has to be requested before issuedCode can find it; the toast confirms the back
        // end stored it.
        click(register, R.id.tv_register_get_code);
        assertEquals("验证码发送成功，请注意查收!", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_register_code, issuedCode("13900008001"));
        type(register, R.id.et_register_password, "r123456");
        // The recommend code links the new agent to agent 1002, which the parentId check below
        // reads back.
        type(register, R.id.et_register_recommend, "ZF1002");
        click(register, R.id.tv_register);
        assertTrue(register.isFinishing());

        JsonObject agent = server.data.first("agents", "account", "13900008001");
        assertEquals("1002", agent.get("parentId").getAsString());
        assertEquals(3, agent.get("platformLevel").getAsInt());
        assertNull(issuedCode("13900008001")); // spent

        // Logs in on the first login screen, which stays open under the registration screen after
        // that one finishes.
        logIn(login, "13900008001", "r123456");
        assertEquals(MainActivity.class.getName(), opened(login));
    }

    @Test
    public void aMissingOrWrongCodeOrAnAccountThatExistsRegistersNobody() throws Exception {
        RegisterActivity register = open(loginScreen(), R.id.tv_register_link, RegisterActivity.class);
        type(register, R.id.et_register_phone, "13800000002");
        // The mobile already belongs to an account, so the request is refused with that toast and
        // no code is stored for it.
        click(register, R.id.tv_register_get_code);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        assertNull(issuedCode("13800000002"));

        type(register, R.id.et_register_phone, "13900008002");
        type(register, R.id.et_register_password, "r123456");
        // With the code field empty, the form stops with the enter-the-code toast.
        click(register, R.id.tv_register);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        click(register, R.id.tv_register_get_code);
        String issued = issuedCode("13900008002");
        // Types a code that surely differs from the issued one: if the issued code is 000000 it
        // types 111111, otherwise 000000.
        type(register, R.id.et_register_code, issued.equals("000000") ? "111111" : "000000");
        click(register, R.id.tv_register);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());
        // Neither refusal created an agent for the mobile.
        assertNull(server.data.first("agents", "account", "13900008002"));
    }

    @Test
    public void resetThePasswordSoTheOldFailsAndTheNewWorks() throws Exception {
        Activity login = loginScreen();
        ForgetPassActivity forget = open(login, R.id.tv_forget_pass, ForgetPassActivity.class);
        type(forget, 2131231814, "13800000003");
        for (int i = 0; i < 2; i++) { // a third request within ten minutes is asked a picture captcha
            click(forget, 2131231307);
            assertEquals("验证码发送成功，请注意查收!", ShadowToast.getTextOfLatestToast());
            // Advances the main looper by sixty seconds so the get-code button's countdown ends
            // and the next tap is taken.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60)); // the countdown
        }
        Dialog first = captchaAfter(forget.findViewById(2131231307));
        // The wrong answer is chosen the same way as the wrong SMS code: 1111 if the drawn answer
        // is 0000, else 0000.
        Dialog again = answer(first, drawn("13800000003").equals("0000") ? "1111" : "0000"); // asked again, a new picture in its place
        assertFalse(first.isShowing());
        assertNull(answer(again, drawn("13800000003")));
        assertEquals("验证码发送成功，请注意查收!", ShadowToast.getTextOfLatestToast());
        type(forget, 2131231070, issuedCode("13800000003"));
        type(forget, 2131231795, "n654321");
        click(forget, 2131231077);
        assertTrue(forget.isFinishing());
        // Agent 1003 is the stored record for this mobile, and its password now holds the new
        // value.
        assertEquals("n654321", server.data.byId("agents", "1003").get("password").getAsString());

        // The old password is refused with the wrong-account-or-password toast, and the login
        // screen stays open.
        logIn(login, "13800000003", "c123456");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        logIn(login, "13800000003", "n654321");
        assertEquals(MainActivity.class.getName(), opened(login));
    }
}
