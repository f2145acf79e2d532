/*
 * Two Robolectric tests run against a stub back end that starts once before the class and stops
 * after it. The first plants a cookie the server does not know, then taps the me tab so the app
 * sends a request. It checks that the user sees the toast, the cookie is cleared and a login
 * screen is started. The second fetches a PNG through OkGo's shared client and expects a plain 200
 * with its image type.
 */
package com.obvetor.zhongfuwallet.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.lzy.okgo.OkGo;
import com.obvetor.zhongfuwallet.App;
import com.obvetor.zhongfuwallet.BackEnd;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.Rows;
import com.obvetor.zhongfuwallet.activity.login.LoginActivity;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.util.SpUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Request;
import okhttp3.Response;
import stubserver.StubServer;

/** The app's network layer: a session the back end no longer knows (code 4) logs the user out. */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackEnd.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void code4ClearsTheSessionAndOpensLogin() throws Exception {
        Activity main = App.start("13800000001", "a123456");
        Application app = RuntimeEnvironment.getApplication();
        SpUtils.putString("cookie", "SESSION=ended"); // a session the back end has forgotten
        // Drops activities started during login, so the next started activity read below is the
        // one the rejected session triggers.
        shadowOf(app).clearNextStartedActivities();
        Rows.click(main.findViewById(R.id.tab_me));
        // The reply comes in asynchronously, so this polls until both the toast and a started
        // activity have appeared.
        BackEnd.await(() -> ShadowToast.showedToast("登录已失效，请重新登录") && shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(ShadowToast.showedToast("登录已失效，请重新登录"));
        assertEquals("", SpUtils.getString("cookie"));
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The clear-task flag means the login screen replaces the task, so back cannot return to
        // the logged-out main screen.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void aReplyThatIsNotJsonPassesTheSessionCheck() throws Exception {
        Request picture = new Request.Builder().url(ApiUrls.BASE_URL + "carousel/C1.png").build();
        // The request goes through the app's own client, so any check it runs on replies also runs
        // on this non-JSON body. The try block closes the response.
        try (Response response = OkGo.getInstance().getOkHttpClient().newCall(picture).execute()) {
            assertEquals(200, response.code());
            assertEquals("image/png", response.header("Content-Type"));
        }
    }
}
