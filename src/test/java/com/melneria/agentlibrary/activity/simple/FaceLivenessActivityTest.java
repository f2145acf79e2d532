/*
 * Robolectric tests that start FaceLivenessActivity with the intent extras the onboarding passes
 * and wait for its first request to finish. Each then presses start and checks the face orders,
 * images, terminals and merchant fields that the shared server records. One server runs for the
 * whole class. Each test points the library at it and creates its own merchant with a distinct id,
 * so records do not mix. BackEnd.await on the server's data or the shadowed screen state comes
 * before every assertion.
 */
package com.melneria.agentlibrary.activity.simple;

import static com.melneria.agentlibrary.activity.simple.MerchantOnboardingTest.ACCOUNT;
import static com.melneria.agentlibrary.activity.simple.MerchantOnboardingTest.assertToast;
import static com.melneria.agentlibrary.activity.simple.MerchantOnboardingTest.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.melneria.agentlibrary.R;
import com.obvetor.zhongfuwallet.App;
import com.obvetor.zhongfuwallet.BackEnd;
import com.obvetor.zhongfuwallet.Rows;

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
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.List;

import stubserver.StubServer;

/** The legal person's face check of the onboarding: the face order, the SDK's refused licence, the video and the bind. */
@RunWith(RobolectricTestRunner.class)
public class FaceLivenessActivityTest {
    /**
     * One terminal, given by machine id with an empty card id, is passed as the bind info. The
     * tests look for this machine id among the merchant's machines.
     */
    private static final String DEPOSIT_TERMINAL = "[{\"cardId\":\"\",\"machineId\":\"MP21000002\"}]";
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
        MerchantOnboardingTest.useBackEnd(app, server);
        // Cleared per test so a toast from an earlier test cannot satisfy assertToast.
        ShadowToast.reset();
    }

    /** The face step as the service notice opens it, once the merchant's legal person has come back. */
    private FaceLivenessActivity open(JsonObject merchant) throws InterruptedException {
        // The rate extras come back in the third test as the merchant's saved fee rates, and the
        // recording message comes back as the face order's.
        Intent intent = new Intent(app, FaceLivenessActivity.class).putExtra("is_modify", false)
                .putExtra("merchantId", merchant.get("id").getAsString())
                .putExtra("merchantCode", merchant.get("merchantCode").getAsString())
                .putExtra("agent_merchantName", merchant.get("merchantName").getAsString())
                .putExtra("account", ACCOUNT).putExtra("agent_merchant_base_grade", "2")
                .putExtra("agent_merchant_recordingMsg", "本人同意开通服务并冻结服务费")
                .putExtra("agent_creditCard_FeeRate", "0.60").putExtra("agent_debitCard_FeeRate", "0.60")
                .putExtra("agent_debitCard_TopFee", "0").putExtra("agent_wechat_Fee", "0.38").putExtra("agent_aliapy_Fee", "0.38")
                .putExtra("agent_unionpay_above_thousand", "0.60").putExtra("agent_unionpay_below_thousand", "0.38")
                .putExtra("agent_bind_terminal_info", DEPOSIT_TERMINAL).putExtra("agent_merchant_upintotype", "1");
        // setup() drives the activity through create, start and resume before the wait below.
        FaceLivenessActivity face = Robolectric.buildActivity(FaceLivenessActivity.class, intent).setup().get();
        // the merchant's legal person comes back while the progress dialog shows
        BackEnd.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        return face;
    }

    private List<JsonObject> orders(JsonObject merchant) {
        // Keeps only the face orders whose merchantCode matches, so other tests' orders on the
        // shared server are left out.
        return server.data.where("libFaceOrders", o -> merchant.get("merchantCode").getAsString().equals(o.get("merchantCode").getAsString()));
    }

    @Test
    public void theFaceServiceRefusesTheLicenceAndTheTerminalStaysUnbound() throws Exception {
        JsonObject merchant = TerminalAndApprovalTest.merchant(server, "21285", "2");
        merchant.addProperty("frozenConfirmed", true);
        FaceLivenessActivity face = open(merchant);
        Rows.click(face.findViewById(R.id.btnStart));
        // Waits for exactly one order, queried once, before checking the screen's reaction.
        BackEnd.await(() -> orders(merchant).size() == 1 && orders(merchant).get(0).get("queries").getAsInt() == 1);

        // the app's message with the SDK's reason
        assertToast("登录刷脸sdk失败！keyLicence refused by the licence check");
        JsonObject order = orders(merchant).get(0);
        assertEquals("330106198503121231", order.get("idNumber").getAsString());
        assertEquals("本人同意开通服务并冻结服务费", order.get("recordingMsg").getAsString());
        // The order stays pending, the screen stays open with no next screen, and no machine is
        // bound.
        assertEquals("pending", order.get("result").getAsString());
        assertFalse(face.isFinishing());
        assertNull(nextScreen(face));
        assertEquals(0, merchant.getAsJsonArray("machines").size());
    }

    @Test
    public void afterAPassedFaceCheckTheVideoIsSavedAndTheTerminalBound() throws Exception {
        JsonObject merchant = TerminalAndApprovalTest.merchant(server, "21286", "2");
        merchant.addProperty("frozenConfirmed", true);
        FaceLivenessActivity face = open(merchant);
        Rows.click(face.findViewById(R.id.btnStart));
        BackEnd.await(() -> orders(merchant).size() == 1 && orders(merchant).get(0).get("queries").getAsInt() == 1);

        // what the SDK's result callback runs after a passed check: the result query, then the video upload
        File video = File.createTempFile("WILL_VID_", ".mp4");
        // A few bytes written to a temp file make the recorded video for the upload below.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        // The order number comes from the server's order, so this query reaches that same record;
        // the wait below expects its query count to reach 2.
        face.uploadFailFaceResult(orders(merchant).get(0).get("orderNo").getAsString());
        face.uploadFaceResult(video.getPath());
        // Waits on both conditions together so neither assertion below runs early.
        BackEnd.await(() -> nextScreen(face) != null && orders(merchant).get(0).get("queries").getAsInt() == 2);

        assertEquals(AllImageUploadActivity.class.getName(), nextScreen(face));
        assertEquals(2, orders(merchant).get(0).get("queries").getAsInt());
        // An image of type "58" must exist for this merchant id after the upload.
        assertFalse(server.data.where("libImages", i -> "21286".equals(i.get("merchantId").getAsString())
                && "58".equals(i.get("imageType").getAsString())).isEmpty());
        // The bound machine is the one named in DEPOSIT_TERMINAL.
        assertEquals("MP21000002", merchant.getAsJsonArray("machines").get(0).getAsJsonObject().get("machineId").getAsString());
    }

    @Test
    public void pastTheDaysFaceOrdersTheCommitmentLetterStandsIn() throws Exception {
        JsonObject merchant = TerminalAndApprovalTest.merchant(server, "21287", "2");
        // The orders seeded below carry this same ID number and the merchant's merchantCode.
        merchant.addProperty("legalRepresentIdcardNo", "110101198001010051");
        merchant.addProperty("frozenConfirmed", true);
        // Puts a JSON null under merId on that machine's server record before the bind.
        server.data.first("machines", "snCode", "MP21000002").add("merId", null);
        for (int i = 0; i < 3; i++) {
            JsonObject order = new JsonObject();
            order.addProperty("orderNo", "FO-TEST-" + i);
            order.addProperty("merchantCode", merchant.get("merchantCode").getAsString());
            order.addProperty("idNumber", "110101198001010051");
            order.addProperty("result", "failed");
            order.addProperty("queries", 1);
            // The orders are dated today at 08:00, 08:01 and 08:02 and all failed, so the day's
            // count stands at three before the screen opens.
            order.addProperty("createTime", LocalDate.now() + " 08:0" + i + ":00");
            server.data.list("libFaceOrders").add(order);
        }
        FaceLivenessActivity face = open(merchant);
        Rows.click(face.findViewById(R.id.btnStart));
        BackEnd.await(() -> nextScreen(face) != null);

        assertToast("今日人脸识别次数已达上限，请上传承诺函");
        assertEquals(CommitmentLetterUploadActivity.class.getName(), nextScreen(face));
        // Still three, so pressing start created no new order.
        assertEquals(3, orders(merchant).size());

        // the signed letter, picked through the screen's own path, then the bind with the face step's rates
        CommitmentLetterUploadActivity letter = App.next(face);
        android.view.View row = Rows.shown(letter.findViewById(R.id.rv_images), "承诺函");
        Rows.click(row);
        // The picker intent the row started is answered with a picture file, as a gallery would
        // return it.
        Intent pick = shadowOf(letter).getNextStartedActivity();
        shadowOf(letter).receiveResult(pick, android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(MerchantOnboardingTest.picture("承诺函"))));
        // Cleared so the wait below stops only for a toast raised by this click.
        ShadowToast.reset();
        Rows.click(letter.findViewById(R.id.btn_next));
        BackEnd.await(() -> merchant.getAsJsonArray("machines").size() == 1 || ShadowToast.getTextOfLatestToast() != null);
        // The latest toast is the assertion message, so a refused bind shows its reason.
        assertEquals(ShadowToast.getTextOfLatestToast(), 1, merchant.getAsJsonArray("machines").size());
        assertEquals("MP21000002", merchant.getAsJsonArray("machines").get(0).getAsJsonObject().get("machineId").getAsString());
        // Three of the face step's rate extras reach the merchant record through the letter
        // screen.
        assertEquals("0.60", merchant.get("creditCardFeeRate").getAsString());
        assertEquals("0.38", merchant.get("wechatT1FeeRate").getAsString());
        assertEquals("0.38", merchant.get("unionpayCreditCardBelow1000FeeRate").getAsString());
    }
}
