package com.obvetor.zhongfuwallet.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.obvetor.zhongfuwallet.BackEnd;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.other.MainActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

/** Registration and password reset with the SMS code the back end issued, reached from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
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
        BackEnd.freshClicks();
    }

    /** Opens the screen the login screen starts from the view with this id. */
    private static <T extends Activity> T openFromLogin(int linkId, Class<T> screen) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(linkId).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks and waits for the screen to close or a toast to show. */
    private static void click(Activity activity, int id) throws InterruptedException {
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        BackEnd.await(() -> activity.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
    }

    private static String issuedCode(String mobile) {
        List<JsonObject> codes = server.data.where("smsCodes", c -> mobile.equals(c.get("mobile").getAsString()));
        return codes.isEmpty() ? null : codes.get(0).get("code").getAsString();
    }

    private static Activity login(String account, String password) throws InterruptedException {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.et_account, account);
        type(activity, R.id.et_password, password);
        click(activity, R.id.tv_login);
        return activity;
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() throws Exception {
        RegisterActivity register = openFromLogin(R.id.tv_register_link, RegisterActivity.class);
        type(register, R.id.et_register_phone, "13900008001");
        click(register, R.id.tv_register_get_code);
        assertEquals("验证码发送成功，请注意查收!", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_register_code, issuedCode("13900008001"));
        type(register, R.id.et_register_password, "r123456");
        type(register, R.id.et_register_recommend, "ZF1002");
        click(register, R.id.tv_register);
        assertTrue(register.isFinishing());

        JsonObject agent = server.data.first("agents", "account", "13900008001");
        assertEquals("1002", agent.get("parentId").getAsString());
        assertEquals(3, agent.get("platformLevel").getAsInt());
        assertNull(issuedCode("13900008001")); // spent

        Activity login = login("13900008001", "r123456");
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongOrMissingCodeRegistersNobody() throws Exception {
        RegisterActivity register = openFromLogin(R.id.tv_register_link, RegisterActivity.class);
        type(register, R.id.et_register_phone, "13900008002");
        type(register, R.id.et_register_password, "r123456");
        click(register, R.id.tv_register);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        click(register, R.id.tv_register_get_code);
        String issued = issuedCode("13900008002");
        type(register, R.id.et_register_code, issued.equals("000000") ? "111111" : "000000");
        Thread.sleep(1100);
        click(register, R.id.tv_register);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());
        assertNull(server.data.first("agents", "account", "13900008002"));
    }

    @Test
    public void aCodeForAnAccountThatExistsIsRefused() throws Exception {
        RegisterActivity register = openFromLogin(R.id.tv_register_link, RegisterActivity.class);
        type(register, R.id.et_register_phone, "13800000002");
        click(register, R.id.tv_register_get_code);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        assertNull(issuedCode("13800000002"));
    }

    @Test
    public void resetThePasswordSoTheOldFailsAndTheNewWorks() throws Exception {
        ForgetPassActivity forget = openFromLogin(R.id.tv_forget_pass, ForgetPassActivity.class);
        type(forget, 2131231814, "13800000003");
        click(forget, 2131231307);
        assertEquals("验证码发送成功，请注意查收!", ShadowToast.getTextOfLatestToast());
        type(forget, 2131231070, issuedCode("13800000003"));
        type(forget, 2131231795, "n654321");
        click(forget, 2131231077);
        assertTrue(forget.isFinishing());
        assertEquals("n654321", server.data.byId("agents", "1003").get("password").getAsString());

        Thread.sleep(1100);
        assertFalse(login("13800000003", "c123456").isFinishing());
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        Thread.sleep(1100);
        assertTrue(login("13800000003", "n654321").isFinishing());
    }
}
