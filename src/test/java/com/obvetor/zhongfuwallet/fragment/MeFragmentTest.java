package com.obvetor.zhongfuwallet.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obvetor.zhongfuwallet.BackEnd;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.login.LoginActivity;
import com.obvetor.zhongfuwallet.activity.other.AboutUsActivity;
import com.obvetor.zhongfuwallet.activity.other.AgreementActivity;
import com.obvetor.zhongfuwallet.activity.other.EditInfoActivity;
import com.obvetor.zhongfuwallet.activity.other.FeedbackActivity;
import com.obvetor.zhongfuwallet.activity.other.HomeH5Activity;
import com.obvetor.zhongfuwallet.activity.other.MainActivity;
import com.obvetor.zhongfuwallet.activity.other.SettingActivity;
import com.obvetor.zhongfuwallet.activity.other.VerifiedActivity;
import com.obvetor.zhongfuwallet.dialog.PhotoPickDialog;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/** The Me tab: the profile and its avatar, feedback, agreements, the update check and logging out. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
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
        shadowOf(app).grantPermissions("android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        BackEnd.loginAs(server, "1001");
        Thread.sleep(1100); // clicks are debounced across the run
    }

    /** ButterKnife's click guard turns itself back on through the main looper: let it, before the next test. */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the Me tab of a new main screen and waits for the profile. */
    private View meTab(MainActivity main) throws InterruptedException {
        main.findViewById(R.id.tab_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View me = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MeFragment).findFirst().get().getView();
        BackEnd.await(() -> ((TextView) me.findViewById(R.id.me_nickname)).getText().length() > 0);
        return me;
    }

    /** Clicks a row of the Me tab and builds the screen it starts. */
    private <T extends Activity> T open(MainActivity main, View me, int row, Class<T> screen) throws InterruptedException {
        Thread.sleep(1100);
        me.findViewById(row).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private File picture() throws Exception {
        File file = new File(app.getCacheDir(), "H7-picked.jpg");
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The stand-in's record of an uploaded picture (the image endpoint keeps them in images or uploads). */
    private static JsonObject upload(String imgUrl) {
        JsonObject image = server.data.first("images", "imgUrl", imgUrl);
        return image != null ? image : server.data.first("uploads", "imgUrl", imgUrl);
    }

    /** Answers the picker the screen started last with one picture. */
    private void pick(Activity screen) throws Exception {
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
    }

    @Test
    public void theProfileShowsAndANewAvatarIsUploadedAndSaved() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View me = meTab(main);
        assertEquals("建国", ((TextView) me.findViewById(R.id.me_nickname)).getText().toString());
        assertEquals("推荐码：ZF1001", ((TextView) me.findViewById(R.id.referralCode)).getText().toString());

        EditInfoActivity edit = open(main, me, R.id.top_lly, EditInfoActivity.class);
        assertEquals("王建国", ((TextView) edit.findViewById(R.id.realname)).getText().toString());
        assertEquals("13800000001", ((TextView) edit.findViewById(R.id.phone)).getText().toString());
        edit.findViewById(R.id.avatar_view).performClick();
        BackEnd.await(() -> ShadowDialog.getLatestDialog() instanceof PhotoPickDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_tex).performClick();
        pick(edit);
        JsonObject agent = server.data.byId("agents", "1001");
        BackEnd.await(() -> upload(agent.get("headIcon").getAsString()) != null);
        assertEquals("1001", upload(agent.get("headIcon").getAsString()).get("agentId").getAsString());
    }

    @Test
    public void feedbackNeedsADescriptionAndIsSentWithItsPicture() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FeedbackActivity feedback = open(main, meTab(main), R.id.feedback_me, FeedbackActivity.class);
        ShadowToast.reset();
        feedback.findViewById(R.id.submit).performClick();
        assertEquals("请描述您的问题", ShadowToast.getTextOfLatestToast());

        RecyclerView grid = feedback.findViewById(R.id.recycler_view);
        BackEnd.await(() -> grid.getChildCount() > 0);
        grid.getChildAt(0).performClick();
        pick(feedback);
        BackEnd.await(() -> "1/5".contentEquals(((TextView) feedback.findViewById(R.id.image_count)).getText()));
        ((EditText) feedback.findViewById(R.id.form1)).setText("H7 首页图表加载慢");
        Thread.sleep(1100);
        feedback.findViewById(R.id.submit).performClick();
        BackEnd.await(feedback::isFinishing);

        JsonObject sent = server.data.first("feedbacks", "detail", "H7 首页图表加载慢");
        assertNotNull(sent);
        assertEquals("1001", sent.get("agentId").getAsString());
        assertEquals(1, sent.getAsJsonArray("pictureUrls").size());
        assertEquals("1001", upload(sent.getAsJsonArray("pictureUrls").get(0).getAsString()).get("agentId").getAsString());
    }

    @Test
    public void feedbackLongerThanTheCounterAllowsIsRefusedAndKeptOnScreen() throws Exception {
        Thread.sleep(1100);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        String detail = "H7" + new String(new char[200]).replace('\0', '慢');
        ((EditText) feedback.findViewById(R.id.form1)).setText(detail);
        assertEquals("202/200", ((TextView) feedback.findViewById(R.id.word_count)).getText().toString());
        ShadowToast.reset();
        feedback.findViewById(R.id.submit).performClick();
        BackEnd.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("问题描述不能超过200字", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        assertEquals(null, server.data.first("feedbacks", "detail", detail));
    }

    @Test
    public void aboutUsAndAgreementsOpenAndThePrivacyPolicyPageFollows() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View me = meTab(main);
        assertNotNull(open(main, me, R.id.aboutus_me, AboutUsActivity.class));
        AgreementActivity agreements = open(main, me, R.id.agreement_me, AgreementActivity.class);
        agreements.findViewById(R.id.yszc).performClick();
        Intent page = shadowOf(agreements).getNextStartedActivity();
        assertEquals(HomeH5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("隐私政策", page.getStringExtra("title"));
        HomeH5Activity h5 = Robolectric.buildActivity(HomeH5Activity.class, page).setup().get();
        assertEquals("隐私政策", ((TextView) ((ViewGroup) h5.findViewById(R.id.title)).getChildAt(1)).getText().toString());
        assertEquals(page.getStringExtra("url"), shadowOf((WebView) h5.findViewById(2131232681)).getLastLoadedUrl());
    }

    @Test
    public void aManualUpdateCheckSaysTheAppIsUpToDate() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View me = meTab(main);
        Thread.sleep(1100);
        ShadowToast.reset();
        me.findViewById(R.id.updateSystem).performClick();
        BackEnd.await(() -> ShadowToast.showedToast("当前已是最新版本!"));
        assertTrue(ShadowToast.showedToast("当前已是最新版本!"));
        assertEquals(View.GONE, me.findViewById(R.id.canItBeUpdated).getVisibility());
    }

    @Test
    public void loggingOutInSettingsForgetsTheSessionAndOpensLogin() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingActivity settings = open(main, meTab(main), R.id.settings_me, SettingActivity.class);
        settings.findViewById(R.id.tv_logout).performClick();
        assertEquals("", SpUtils.getString("cookie"));
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void anAgentWithoutRealNameIsAskedToCertifyInsteadOfOpeningTheProfile() throws Exception {
        BackEnd.loginAs(server, "1003");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View me = meTab(main);
        Thread.sleep(1100);
        me.findViewById(R.id.top_lly).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        prompt.findViewById(R.id.tv_ok).performClick();
        assertEquals(VerifiedActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
