/*
 * Drives the home tab end to end under Robolectric against a stub back end that BackEnd.start
 * launches once for the whole class. Each test logs in through App.start with a seeded account and
 * polls with BackEnd.await until network results reach the views. It then checks the screen
 * against records read straight from server.data, so expected values follow the seeded data
 * instead of fixed numbers. Taps go through Rows.click, and App.next fetches the screen a tap
 * opens. Dialogs are found through ShadowDialog's list of every dialog shown, which shown and
 * count filter by type.
 */
package com.obvetor.zhongfuwallet.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.obvetor.zhongfuwallet.App;
import com.obvetor.zhongfuwallet.BackEnd;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.Rows;
import com.obvetor.zhongfuwallet.activity.business.AgencyBusinessActivity;
import com.obvetor.zhongfuwallet.activity.msgcenter.MessageCenterDetailsActivity;
import com.obvetor.zhongfuwallet.activity.other.FeedbackActivity;
import com.obvetor.zhongfuwallet.activity.other.MainActivity;
import com.obvetor.zhongfuwallet.activity.other.SpalshActivity;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.dialog.HorizontalProgressDialog;
import com.obvetor.zhongfuwallet.dialog.NoticeDialog;
import com.obvetor.zhongfuwallet.dialog.VersionDialog;
import com.obvetor.zhongfuwallet.dto.UserInfo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

/** The home tab: the dashboard, the pending-business count, the shortcuts, the update, the notice and the poster. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {
    /**
     * Shared by every test in the class, so a test that changes server.data must undo the change
     * or later tests see it.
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

    /**
     * Casts without checking, so the id must name a TextView in the activity's current layout; a
     * missing view throws NullPointerException.
     */
    private static String text(Activity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first dialog of the type that is still showing, or null when there is none;
     * dismissed dialogs stay in ShadowDialog's list but are skipped here.
     */
    private static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) return type.cast(dialog);
        }
        return null;
    }

    /**
     * Unlike shown, this also counts dismissed dialogs, so the number only grows during a test and
     * reveals whether a new dialog of the type ever appeared.
     */
    private static int count(Class<? extends Dialog> type) {
        int n = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog)) n++;
        }
        return n;
    }

    @Test
    public void homeShowsTheAgentAndItsPendingBusinessesWhichOpeningToDoMarksSeen() throws Exception {
        // Uses the same pattern as the expiration times stored on the server, so plain string
        // comparison orders them in time; a business expiring exactly now still counts as pending.
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        // The expected badge is agent 1003's businesses not yet expired; with three records of
        // which one has expired, the badge must read "2".
        int pending = server.data.where("businesses", b -> "1003".equals(b.get("agentId").getAsString())
                && b.get("expirationTime").getAsString().compareTo(now) >= 0).size();
        // The recommend-code assertion below ties this login to agent 1003, whose businesses were
        // counted above.
        Activity main = App.start("13800000003", "c123456");
        TextView businessNum = main.findViewById(R.id.businessNum);
        ViewGroup banner = main.findViewById(R.id.banner);
        // Waits for every asynchronous load at once, because the badge, the name and the banner's
        // first picture each arrive from their own request and all are read below.
        BackEnd.await(() -> businessNum.getVisibility() == View.VISIBLE && text(main, R.id.title).length() > 0
                && banner.getChildCount() > 0 && ((ImageView) banner.getChildAt(0)).getDrawable() != null);
        assertEquals("赵磊", text(main, R.id.title));
        assertEquals("推荐码：ZF1003", text(main, R.id.text));
        assertEquals(String.valueOf(pending), businessNum.getText().toString());
        assertSame(main.findViewById(R.id.deal).getParent(), businessNum.getParent()); // the badge stands on 业务办理
        assertNotNull(((ImageView) banner.getChildAt(0)).getDrawable()); // the carousel's picture

        // The tap both opens the to-do screen and reports the visit to the server, which is why
        // the badge is then awaited to hide and a businessViews record for the agent is expected.
        Rows.click(main.findViewById(R.id.deal));
        BackEnd.await(() -> businessNum.getVisibility() == View.GONE);
        assertEquals(View.GONE, businessNum.getVisibility());
        Activity todo = App.next(main);
        assertEquals(AgencyBusinessActivity.class, todo.getClass());
        // A default of -1 separates a missing extra from index 0, the first tab.
        assertEquals(0, todo.getIntent().getIntExtra("selectIndex", -1));
        assertNotNull(server.data.first("businessViews", "agentId", "1003"));
    }

    @Test
    public void theDailyNoticeShowsOncePerLaunchItsDetailsOpenAndShortcutsOpenTheirScreens() throws Exception {
        Activity main = App.start("13800000001", "a123456");
        // The notice shows after login with no tap.
        BackEnd.await(() -> shown(NoticeDialog.class) != null);
        NoticeDialog notice = shown(NoticeDialog.class);
        String today = LocalDate.now().toString();
        // Notices in force today, inclusive at both ends; ISO dates compare correctly as strings,
        // and the dialog must show the first match in the server's order.
        List<JsonObject> inForce = server.data.where("notices", n -> n.get("startDate").getAsString().compareTo(today) <= 0
                && today.compareTo(n.get("endDate").getAsString()) <= 0);
        assertEquals(inForce.get(0).get("title").getAsString(), ((TextView) notice.findViewById(R.id.text_title)).getText().toString());
        // The action must both close the dialog and open the details screen with that notice's
        // content.
        Rows.click(notice.findViewById(R.id.text_action));
        assertFalse(notice.isShowing());
        Activity details = App.next(main);
        assertEquals(MessageCenterDetailsActivity.class, details.getClass());
        assertEquals(inForce.get(0).get("content").getAsString(), text(details, R.id.details));

        // The baseline already includes the notice dismissed above.
        int notices = count(NoticeDialog.class);
        // Building the splash screen anew relaunches the app, and App.next fetches the main screen
        // it opens.
        Activity again = App.next(Robolectric.buildActivity(SpalshActivity.class).setup().get()); // the app opened anew
        // The wait gives a second notice time to appear; the assertion after it requires that none
        // did.
        BackEnd.await(() -> text(again, R.id.title).length() > 0 && count(NoticeDialog.class) > notices);
        assertEquals(notices, count(NoticeDialog.class));

        // The first main screen's shortcuts still work after the relaunch.
        Rows.click(main.findViewById(R.id.feed_back));
        assertEquals(FeedbackActivity.class, App.next(main).getClass());
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        JsonObject version = new JsonObject();
        version.addProperty("id", "H7V2");
        version.addProperty("os", "android");
        version.addProperty("versionNo", 2);
        version.addProperty("versionName", "1.1.0");
        version.addProperty("updateType", 1);
        // The path points at the server's own download endpoint, so the file the app saves can be
        // read back at the end.
        version.addProperty("path", server.baseUrl() + "download/H7-zfwallet-1.1.0.apk");
        // Two notes joined by '&', which the dialog must split into one row each.
        version.addProperty("versionDescription", "修复已知问题&优化首页");
        // Added before login so the startup update check sees it; the finally block removes it
        // from the shared list even when an assertion fails.
        server.data.list("versions").add(version);
        try {
            Activity main = App.start("13800000001", "a123456");
            BackEnd.await(() -> shown(VersionDialog.class) != null);
            VersionDialog dialog = shown(VersionDialog.class);
            // The version name is shown in parentheses.
            assertEquals("(1.1.0)", ((TextView) dialog.findViewById(R.id.tv_newCount)).getText().toString());
            RecyclerView notes = dialog.findViewById(R.id.lv_listView);
            assertEquals(2, notes.getChildCount()); // every note is shown
            // The expected string lists each note followed by '|', in the order of the
            // description.
            assertEquals("修复已知问题|优化首页|", Rows.text(notes));
            // The cancel action is visible, so this update can be declined.
            assertTrue(dialog.findViewById(R.id.tv_cancel).isShown());

            // Clears earlier toasts so the wait below only matches a toast raised by this
            // download.
            ShadowToast.reset();
            Rows.click(dialog.findViewById(R.id.tv_yes));
            BackEnd.await(() -> ShadowToast.showedToast("正在安装程序"));
            // One progress dialog over the whole download; count includes any already dismissed.
            assertEquals(1, count(HorizontalProgressDialog.class));
            Application app = main.getApplication();
            // The install request is the next activity the application started.
            Intent install = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            File apk = new File(install.getData().getPath());
            // The served file holds the version name, which ties the saved file to the record's
            // path.
            assertTrue(new String(Files.readAllBytes(apk.toPath()), "UTF-8").contains("1.1.0"));
        } finally {
            server.data.list("versions").remove(version);
        }
    }

    @Test
    public void thePosterOfTheOwnRecommendCodeIsSavedToThePhone() throws Exception {
        // Reports external storage as mounted before the poster is saved.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity main = App.start("13800000001", "a123456");
        BackEnd.await(() -> text(main, R.id.title).length() > 0);
        Rows.click(main.findViewById(R.id.shareInvitationLin));
        // The share sheet the tap opened is the latest dialog.
        Dialog share = ShadowDialog.getLatestDialog();
        RecyclerView grid = share.findViewById(R.id.grid_share);
        BackEnd.await(() -> grid.getChildCount() > 0);
        ShadowToast.reset();
        Rows.click(grid.getChildAt(0));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The saved name joins the entry's view id, written as a number, with a fixed suffix,
        // inside Media under the app's external files folder.
        File poster = new File(main.getExternalFilesDir(""), "Media/" + R.id.shareInvitationLin + "shandeshare.jpg");
        byte[] jpeg = Files.readAllBytes(poster.toPath());
        // Decodes the saved JPEG and copies its pixels into ARGB ints, the form RGBLuminanceSource
        // takes.
        Bitmap saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        int[] pixels = new int[saved.getWidth() * saved.getHeight()];
        saved.getPixels(pixels, 0, saved.getWidth(), 0, 0, saved.getWidth(), saved.getHeight());
        // Read as the plain code it is: the link holds the stand-in's free port, and for about one port
        // in forty (3803, say) zxing's finder-pattern search takes a run of the code's own modules for
        // a corner and finds no code.
        String link = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(saved.getWidth(), saved.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
        // The poster's code must carry the web base URL with this login's own recommend code.
        assertEquals(ApiUrls.WEB_BASE_URL + "#/index?recommendCode=ZF1001", link);
    }

    @Test
    public void theTabsKeepTheirScreensAndThePartnersSwitchesLoad() throws Exception {
        FragmentActivity main = (FragmentActivity) App.start("13800000001", "a123456");
        // The expected switches are every authority record of agent 1001.
        List<JsonObject> switches = server.data.where("authorities", a -> "1001".equals(a.get("agentId").getAsString()));
        // Waits until the user-info singleton holds as many switches as the server has, since the
        // list loads after login.
        BackEnd.await(() -> UserInfo.getInstance().getAuthList() != null
                && UserInfo.getInstance().getAuthList().size() == switches.size());
        assertEquals(switches.size(), UserInfo.getInstance().getAuthList().size());
        UserInfo.auth first = UserInfo.getInstance().getAuthList().get(0);
        assertEquals(switches.get(0).get("authorityId").getAsString(), first.getAuthorityId());
        // A switchStatus of "0" must give 0; any other stored value must give 1.
        assertEquals("0".equals(switches.get(0).get("switchStatus").getAsString()) ? 0 : 1, first.getSwitchStatus());

        // Held before switching so the checks below test this same instance.
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        Rows.click(main.findViewById(R.id.tab_me));
        // Switching tabs hides the home fragment instead of removing it, so the same instance
        // comes back below.
        BackEnd.await(home::isHidden);
        assertTrue(home.isHidden());
        Rows.click(main.findViewById(R.id.tab_home));
        BackEnd.await(() -> !home.isHidden());
        assertFalse(home.isHidden());
        // After returning home the Me fragment still exists, hidden.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof MeFragment) assertTrue(tab.isHidden());
        }
    }
}
