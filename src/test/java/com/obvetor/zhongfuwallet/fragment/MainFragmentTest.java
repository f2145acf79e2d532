package com.obvetor.zhongfuwallet.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.obvetor.zhongfuwallet.BackEnd;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.business.AgencyBusinessActivity;
import com.obvetor.zhongfuwallet.activity.other.FeedbackActivity;
import com.obvetor.zhongfuwallet.activity.other.MainActivity;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.dialog.HorizontalProgressDialog;
import com.obvetor.zhongfuwallet.dialog.NoticeDialog;
import com.obvetor.zhongfuwallet.dialog.VersionDialog;
import com.obvetor.zhongfuwallet.dto.UserInfo;
import com.obvetor.zhongfuwallet.util.SpUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import stubserver.StubServer;

/** The home tab: the dashboard, the pending-business count, the shortcuts, the update, the notice and the poster. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {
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
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        BackEnd.loginAs(server, "1001");
        Thread.sleep(1100); // clicks are debounced across the run
    }

    /** ButterKnife's click guard turns itself back on through the main looper: let it, before the next test. */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View home(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) return type.cast(dialog);
        }
        return null;
    }

    private static int count(Class<? extends Dialog> type) {
        int n = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog)) n++;
        }
        return n;
    }

    @Test
    public void homeShowsTheAgentAndItsPendingBusinessesWhichOpeningToDoMarksSeen() throws Exception {
        BackEnd.loginAs(server, "1003");
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        int pending = server.data.where("businesses", b -> "1003".equals(b.get("agentId").getAsString())
                && b.get("expirationTime").getAsString().compareTo(now) >= 0).size();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = home(main);
        TextView businessNum = home.findViewById(R.id.businessNum);
        BackEnd.await(() -> businessNum.getVisibility() == View.VISIBLE && text(home, R.id.title).length() > 0);

        assertEquals("赵磊", text(home, R.id.title));
        assertEquals("推荐码：ZF1003", text(home, R.id.text));
        assertEquals(String.valueOf(pending), businessNum.getText().toString());

        home.findViewById(R.id.deal).performClick();
        BackEnd.await(() -> businessNum.getVisibility() == View.GONE);
        assertEquals(View.GONE, businessNum.getVisibility());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AgencyBusinessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("selectIndex", -1));
        assertNotNull(server.data.first("businessViews", "agentId", "1003"));
    }

    @Test
    public void theDailyNoticeShowsOncePerLaunchAndShortcutsOpenTheirScreens() throws Exception {
        SpUtils.putBoolean("noticeShow", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BackEnd.await(() -> shown(NoticeDialog.class) != null);
        NoticeDialog notice = shown(NoticeDialog.class);
        assertNotNull(notice);
        String today = java.time.LocalDate.now().toString();
        List<JsonObject> inForce = server.data.where("notices", n -> n.get("startDate").getAsString().compareTo(today) <= 0
                && today.compareTo(n.get("endDate").getAsString()) <= 0);
        assertEquals(inForce.get(0).get("title").getAsString(), ((TextView) notice.findViewById(R.id.text_title)).getText().toString());
        notice.findViewById(R.id.icon_close).performClick();

        int notices = count(NoticeDialog.class);
        Robolectric.buildActivity(MainActivity.class).setup();
        BackEnd.await(() -> count(NoticeDialog.class) > notices);
        assertEquals(notices, count(NoticeDialog.class));

        home(main).findViewById(R.id.feed_back).performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        JsonObject version = new JsonObject();
        version.addProperty("id", "H7V2");
        version.addProperty("os", "android");
        version.addProperty("versionNo", 2);
        version.addProperty("versionName", "1.1.0");
        version.addProperty("updateType", 1);
        version.addProperty("path", server.baseUrl() + "download/H7-zfwallet-1.1.0.apk");
        version.addProperty("versionDescription", "修复已知问题&优化首页");
        server.data.list("versions").add(version);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            BackEnd.await(() -> shown(VersionDialog.class) != null);
            VersionDialog dialog = shown(VersionDialog.class);
            assertEquals("(1.1.0)", ((TextView) dialog.findViewById(R.id.tv_newCount)).getText().toString());
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_cancel).getVisibility());

            ShadowToast.reset();
            dialog.findViewById(R.id.tv_yes).performClick();
            BackEnd.await(() -> ShadowToast.showedToast("正在安装程序"));
            assertEquals(1, count(HorizontalProgressDialog.class));
            Intent install = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            File apk = new File(install.getData().getPath());
            assertTrue(new String(Files.readAllBytes(apk.toPath()), "UTF-8").contains("1.1.0"));
            assertNotNull(main);
        } finally {
            server.data.list("versions").remove(version);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the media store decodes the saved poster
    public void thePosterOfTheOwnRecommendCodeIsSavedToThePhone() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BackEnd.await(() -> text(home(main), R.id.title).length() > 0);
        home(main).findViewById(R.id.shareInvitationLin).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        RecyclerView grid = share.findViewById(R.id.grid_share);
        BackEnd.await(() -> grid.getChildCount() > 0);
        ShadowToast.reset();
        grid.getChildAt(0).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        File poster = new File(app.getExternalFilesDir(""), "Media/" + R.id.shareInvitationLin + "shandeshare.jpg");
        byte[] jpeg = Files.readAllBytes(poster.toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        int[] pixels = new int[saved.getWidth() * saved.getHeight()];
        saved.getPixels(pixels, 0, saved.getWidth(), 0, 0, saved.getWidth(), saved.getHeight());
        String link = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(saved.getWidth(), saved.getHeight(), pixels)))).getText();
        assertEquals(ApiUrls.WEB_BASE_URL + "#/index?recommendCode=ZF1001", link);
    }

    @Test
    public void theTabsKeepTheirScreensAndThePartnersSwitchesLoad() throws Exception {
        UserInfo.getInstance().setId("1001");
        UserInfo.getInstance().setAuthList(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<JsonObject> switches = server.data.where("authorities", a -> "1001".equals(a.get("agentId").getAsString()));
        BackEnd.await(() -> UserInfo.getInstance().getAuthList() != null);
        assertEquals(switches.size(), UserInfo.getInstance().getAuthList().size());
        UserInfo.auth first = UserInfo.getInstance().getAuthList().get(0);
        assertEquals(switches.get(0).get("authorityId").getAsString(), first.getAuthorityId());
        assertEquals("0".equals(switches.get(0).get("switchStatus").getAsString()) ? 0 : 1, first.getSwitchStatus());

        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        main.findViewById(R.id.tab_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isHidden());
        main.findViewById(R.id.tab_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.isHidden());
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof MeFragment) assertTrue(tab.isHidden());
        }
    }
}
