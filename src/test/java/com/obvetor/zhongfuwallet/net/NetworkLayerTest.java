package com.obvetor.zhongfuwallet.net;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.BackEnd;
import com.obvetor.zhongfuwallet.activity.accessory.model.GLoginInfo;
import com.obvetor.zhongfuwallet.activity.login.LoginActivity;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.common.okhttp.model.LzyResponse;
import com.obvetor.zhongfuwallet.core.net.exception.ApiException;
import com.obvetor.zhongfuwallet.dto.UserInfo;
import com.obvetor.zhongfuwallet.dto.UserInfoDTO;
import com.obvetor.zhongfuwallet.net.callback.ResponseCallback;
import com.obvetor.zhongfuwallet.util.SpUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Request;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's network layer (OkGo, interceptors, callbacks, converter) against the back end's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {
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
        BackEnd.wire(app);
    }

    private <T> Response<T> login(String password, ResponseCallback<T> callback) throws Exception {
        AtomicReference<Response<T>> result = new AtomicReference<>();
        OkGo.<T>post(ApiUrls.LOGIN)
                .params("account", "13800000001")
                .params("password", password)
                .execute(new ResponseCallback<T>() {
                    @Override
                    public void onSuccess(Response<T> response) {
                        result.set(response);
                    }

                    @Override
                    public void onError(Response<T> response) {
                        super.onError(response);
                        result.set(response);
                    }

                    @Override
                    public T convertResponse(okhttp3.Response response) throws Throwable {
                        return callback.convertResponse(response);
                    }
                });
        BackEnd.await(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void replyDataReachesTheCallbackAsItsModel_andTheSessionCookieCarriesOn() throws Exception {
        Response<UserInfoDTO> login = login("a123456", new ResponseCallback<UserInfoDTO>() {
            @Override
            public void onSuccess(Response<UserInfoDTO> response) {
            }
        });
        assertEquals(1, login.body().getCode());
        assertEquals("王建国", login.body().getData().getRealName());
        assertTrue(SpUtils.getString("cookie").startsWith("SESSION="));

        AtomicReference<GLoginInfo> info = new AtomicReference<>();
        OkGo.<GLoginInfo>get(ApiUrls.LOGIN_INFO).execute(new ResponseCallback<GLoginInfo>() {
            @Override
            public void onSuccess(Response<GLoginInfo> response) {
                info.set(response.body());
            }
        });
        BackEnd.await(() -> info.get() != null);
        assertEquals(Integer.valueOf(1), info.get().getCode());
        assertEquals("ZF1001", info.get().getData().getRecommendCode());
    }

    @Test
    public void errorReplyBecomesTheApiExceptionWhoseMessageIsShown() throws Exception {
        Response<LzyResponse<UserInfo>> login = login("wrong", new ResponseCallback<LzyResponse<UserInfo>>() {
            @Override
            public void onSuccess(Response<LzyResponse<UserInfo>> response) {
            }
        });
        assertNull(login.body());
        assertTrue(login.getException() instanceof ApiException);
        assertEquals("账号或密码错误", ((ApiException) login.getException()).getErrorBean().message);
    }

    @Test
    public void code4ClearsTheSessionAndOpensLogin() throws Exception {
        SpUtils.putString("cookie", "SESSION=expired");
        SpUtils.putString("lastLoginTime", "2024-01-01 08:00:00");
        SpUtils.putString("BrowseTag", "42");
        Thread.sleep(1100); // the debounce SessionInterceptor shares with every click lets one code-4 reply a second through
        AtomicReference<Boolean> finished = new AtomicReference<>();
        OkGo.<GLoginInfo>get(ApiUrls.LOGIN_INFO).execute(new ResponseCallback<GLoginInfo>() {
            @Override
            public void onSuccess(Response<GLoginInfo> response) {
            }

            @Override
            public void onFinish() {
                finished.set(true);
            }
        });
        BackEnd.await(() -> finished.get() != null);

        assertEquals("", SpUtils.getString("cookie"));
        assertEquals("", SpUtils.getString("lastLoginTime"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
