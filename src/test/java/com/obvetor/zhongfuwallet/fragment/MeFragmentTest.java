/*
 * Drives the Me tab and the screens it opens under Robolectric against a stub back end started
 * once per class. meTab logs in and waits for the profile, open taps an entry and checks which
 * screen it starts, and pick answers a content picker with a file made by file. Uploads and
 * feedback are checked on both sides: the toasts and views in the app and the records the server
 * stored. The upload helper looks in both collections where the image endpoint files pictures.
 */
package com.obvetor.zhongfuwallet.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obvetor.zhongfuwallet.App;
import com.obvetor.zhongfuwallet.BackEnd;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.Rows;
import com.obvetor.zhongfuwallet.activity.login.LoginActivity;
import com.obvetor.zhongfuwallet.activity.other.AboutUsActivity;
import com.obvetor.zhongfuwallet.activity.other.AgreementActivity;
import com.obvetor.zhongfuwallet.activity.other.EditInfoActivity;
import com.obvetor.zhongfuwallet.activity.other.FeedbackActivity;
import com.obvetor.zhongfuwallet.activity.other.HomeH5Activity;
import com.obvetor.zhongfuwallet.activity.other.SettingActivity;
import com.obvetor.zhongfuwallet.activity.other.VerifiedActivity;
import com.obvetor.zhongfuwallet.dialog.PhotoPickDialog;
import com.obvetor.zhongfuwallet.util.SpUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.StubServer;

/** The Me tab: the profile and its avatar, feedback, agreements, the update check and logging out. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
    /**
     * Shared by every test in the class; its data is read to check what the app sent.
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

    /** Logs in from the launcher, opens the Me tab and waits for the profile. */
    private static Activity meTab(String account, String password) throws Exception {
        // Logs in with a seeded account and switches to the Me tab.
        Activity main = App.start(account, password);
        Rows.click(main.findViewById(R.id.tab_me));
        // The nickname view may be absent until the Me tab's layout exists, so the null check
        // comes before the cast.
        BackEnd.await(() -> main.findViewById(R.id.me_nickname) != null
                && ((TextView) main.findViewById(R.id.me_nickname)).getText().length() > 0);
        return main;
    }

    /** Taps the entry and builds the screen it opens. */
    private static <T extends Activity> T open(Activity from, int entry, Class<T> screen) throws Exception {
        // Fails the test at once when the entry opens a different screen than expected.
        Rows.click(from.findViewById(entry));
        Activity next = App.next(from);
        assertEquals(screen, next.getClass());
        return screen.cast(next);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Writes into the activity's cache folder; with picture false it writes plain text under the
     * given name so an upload can be refused, otherwise a solid 120 by 90 JPEG at quality 90.
     */
    private static File file(Activity activity, String name, boolean picture) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        if (!picture) {
            Files.write(file.toPath(), "not a picture".getBytes(StandardCharsets.UTF_8));
            return file;
        }
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The stand-in's record of an uploaded picture (the image endpoint keeps them in images or uploads). */
    private static JsonObject upload(String imgUrl) {
        // Returns null when neither collection holds the URL.
        JsonObject image = server.data.first("images", "imgUrl", imgUrl);
        return image != null ? image : server.data.first("uploads", "imgUrl", imgUrl);
    }

    /** Answers the picker the screen started last with the file. */
    private static void pick(Activity screen, File file) {
        // Consumes the last start-for-result request, which must be a content picker, then hands
        // the screen the file's URI as if the user had chosen it.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Taps the profile's avatar row and the photo dialog's album row. */
    private static void chooseFromAlbum(EditInfoActivity edit) throws Exception {
        // The avatar row opens the photo dialog; the wait ensures the album row is tapped on that
        // dialog and not an older one.
        Rows.click(edit.findViewById(R.id.avatar_view));
        BackEnd.await(() -> ShadowDialog.getLatestDialog() instanceof PhotoPickDialog);
        Rows.click(ShadowDialog.getLatestDialog().findViewById(R.id.photo_tex));
    }

    @Test
    public void theProfileShowsItsCodeCopiesAndANewAvatarIsUploadedAndSaved() throws Exception {
        Activity main = meTab("13800000001", "a123456");
        assertEquals("建国", text(main, R.id.me_nickname));
        assertEquals("推荐码：ZF1001", text(main, R.id.referralCode));
        Rows.click(main.findViewById(R.id.id_7f08017b)); // the copy icon
        assertTrue(ShadowToast.showedToast("复制成功!"));
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ZF1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        EditInfoActivity edit = open(main, R.id.top_lly, EditInfoActivity.class);
        assertEquals("王建国", text(edit, R.id.realname));
        assertEquals("13800000001", text(edit, R.id.phone));
        chooseFromAlbum(edit);
        // A text file named as a JPEG: the upload must fail and the agent's headIcon stay empty.
        pick(edit, file(edit, "H7-notes.jpg", false));
        BackEnd.await(() -> ShadowToast.showedToast("上传失败！"));
        assertTrue(ShadowToast.showedToast("上传失败！"));
        assertEquals("", server.data.byId("agents", "1001").get("headIcon").getAsString());

        chooseFromAlbum(edit);
        pick(edit, file(edit, "H7-picked.jpg", true));
        // The wait re-reads headIcon from this record, so it needs the server to update this
        // record rather than replace it.
        JsonObject agent = server.data.byId("agents", "1001");
        BackEnd.await(() -> upload(agent.get("headIcon").getAsString()) != null);
        // The uploaded picture is recorded under agent 1001.
        assertEquals("1001", upload(agent.get("headIcon").getAsString()).get("agentId").getAsString());
        // The Me tab's avatar updates after the upload, which completes in the background.
        BackEnd.await(() -> ((ImageView) main.findViewById(R.id.iv_mine_header)).getDrawable() != null);
        assertNotNull(((ImageView) main.findViewById(R.id.iv_mine_header)).getDrawable()); // the Me tab's round avatar draws it
        assertNotNull(((ImageView) edit.findViewById(R.id.avatar)).getDrawable()); // and so does the profile's
    }

    @Test
    public void feedbackNeedsADescriptionWithinTheLimitAndIsSentWithItsPicture() throws Exception {
        Activity main = meTab("13800000001", "a123456");
        FeedbackActivity feedback = open(main, R.id.feedback_me, FeedbackActivity.class);
        Rows.click(feedback.findViewById(R.id.submit));
        assertTrue(ShadowToast.showedToast("请描述您的问题"));

        // Two letters plus 200 characters, 202 in all, so the counter below reads "202/200".
        String tooLong = "H7" + new String(new char[200]).replace('\0', '慢');
        ((EditText) feedback.findViewById(R.id.form1)).setText(tooLong);
        // The counter keeps counting past the limit instead of stopping input.
        assertEquals("202/200", text(feedback, R.id.word_count));
        Rows.click(feedback.findViewById(R.id.submit));
        BackEnd.await(() -> ShadowToast.showedToast("问题描述不能超过200字"));
        assertTrue(ShadowToast.showedToast("问题描述不能超过200字"));
        // A refused description never reaches the server.
        assertNull(server.data.first("feedbacks", "detail", tooLong));

        RecyclerView grid = feedback.findViewById(R.id.recycler_view);
        // The picture grid fills in asynchronously; tapping its first cell starts the picker
        // answered next.
        BackEnd.await(() -> grid.getChildCount() > 0);
        Rows.click(grid.getChildAt(0));
        pick(feedback, file(feedback, "H7-picked.jpg", true));
        // The image counter reads "1/5" once the picture is accepted.
        BackEnd.await(() -> "1/5".contentEquals(((TextView) feedback.findViewById(R.id.image_count)).getText()));
        ((EditText) feedback.findViewById(R.id.form1)).setText("H7 首页图表加载慢");
        Rows.click(feedback.findViewById(R.id.submit));
        // The screen finishing signals a successful submission.
        BackEnd.await(feedback::isFinishing);

        JsonObject sent = server.data.first("feedbacks", "detail", "H7 首页图表加载慢");
        assertNotNull(sent);
        assertEquals("1001", sent.get("agentId").getAsString());
        // Exactly one picture URL, and the next line checks it was uploaded under the same agent.
        assertEquals(1, sent.getAsJsonArray("pictureUrls").size());
        assertEquals("1001", upload(sent.getAsJsonArray("pictureUrls").get(0).getAsString()).get("agentId").getAsString());
    }

    @Test
    public void aboutUsAndAgreementsOpenAndThePrivacyPolicyPageFollows() throws Exception {
        Activity main = meTab("13800000001", "a123456");
        AboutUsActivity about = open(main, R.id.aboutus_me, AboutUsActivity.class);
        assertTrue(Rows.text(about.getWindow().getDecorView()).contains("ZhongFu Wallet"));
        AgreementActivity agreements = open(main, R.id.agreement_me, AgreementActivity.class);
        // The privacy-policy entry sits on the agreements screen, not on the Me tab.
        HomeH5Activity h5 = open(agreements, R.id.yszc, HomeH5Activity.class);
        assertEquals("隐私政策", ((TextView) ((ViewGroup) h5.findViewById(R.id.title)).getChildAt(1)).getText().toString());
        // The web view must load the exact URL passed in the intent's "url" extra.
        assertEquals(h5.getIntent().getStringExtra("url"), shadowOf((WebView) h5.findViewById(2131232681)).getLastLoadedUrl());
    }

    @Test
    public void aManualUpdateCheckSaysTheAppIsUpToDate() throws Exception {
        Activity main = meTab("13800000001", "a123456");
        // With no newer version in the seeded data, a manual check only raises the up-to-date
        // toast.
        Rows.click(main.findViewById(R.id.updateSystem));
        BackEnd.await(() -> ShadowToast.showedToast("当前已是最新版本!"));
        assertTrue(ShadowToast.showedToast("当前已是最新版本!"));
        // The update badge stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.canItBeUpdated).getVisibility());
    }

    @Test
    public void loggingOutInSettingsForgetsTheSessionAndOpensLogin() throws Exception {
        Activity main = meTab("13800000001", "a123456");
        SettingActivity settings = open(main, R.id.settings_me, SettingActivity.class);
        Rows.click(settings.findViewById(R.id.tv_logout));
        // Logging out empties the stored cookie at once.
        assertEquals("", SpUtils.getString("cookie"));
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK must be set so the login screen replaces the whole back stack.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void anAgentWithoutRealNameIsAskedToCertifyInsteadOfOpeningTheProfile() throws Exception {
        // This account's agent lacks real-name certification, so the profile entry prompts instead
        // of opening.
        Activity main = meTab("13800000003", "c123456");
        Rows.click(main.findViewById(R.id.top_lly));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(Rows.text(prompt.getWindow().getDecorView()).contains("实名认证"));
        // No screen starts until the prompt is answered.
        assertNull(shadowOf(main).getNextStartedActivity());
        Rows.click(prompt.findViewById(R.id.tv_ok));
        assertEquals(VerifiedActivity.class, App.next(main).getClass());
    }
}
