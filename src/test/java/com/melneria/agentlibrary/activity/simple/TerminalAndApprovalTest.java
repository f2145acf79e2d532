/*
 * Drives the agent library's later onboarding screens under Robolectric against an in-memory stub
 * back end. The screens covered are terminal binding, the deposit service notice, the merchant
 * detail submit, the SIM search, supplementary photos and QR plate scanning. Each test seeds its
 * own merchant record into the server's lists and lets the real activities call the server. It
 * then reads the effects back from that same record or from the server's other lists. Screens are
 * advanced with next(), which waits for either a newly started activity or a toast, and activity
 * results are handed back by hand through the shadows.
 */
package com.melneria.agentlibrary.activity.simple;

import static com.melneria.agentlibrary.activity.simple.MerchantOnboardingTest.ACCOUNT;
import static com.melneria.agentlibrary.activity.simple.MerchantOnboardingTest.assertToast;
import static com.melneria.agentlibrary.activity.simple.MerchantOnboardingTest.nextScreen;
import static com.melneria.agentlibrary.activity.simple.MerchantOnboardingTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melneria.agentlibrary.APIProcxy;
import com.melneria.agentlibrary.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.melneria.agentlibrary.activity.CaptureActivity;
import com.melneria.agentlibrary.activity.DataUpdateActivity;
import com.melneria.agentlibrary.activity.LoadHtmlCerActivity;
import com.melneria.agentlibrary.activity.SignNameActivity;
import com.melneria.agentlibrary.activity.SimCardQueryActivity;
import com.melneria.agentlibrary.config.SharedInfo;
import com.melneria.agentlibrary.entity.response.QueryDetailsRepModel;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.TreeMap;

import stubserver.StubServer;

/** The agent library's onboarding, part 2: terminals, the service notice, the merchant's detail and approval. */
@RunWith(RobolectricTestRunner.class)
public class TerminalAndApprovalTest {
    /**
     * One server serves every test in the class, and its lists keep what earlier tests wrote, so
     * each test seeds a merchant with its own id.
     */
    private static StubServer server;
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once before any test so that setUp can point the library at it.
        server = BackEnd.start();
    }

    @AfterClass
    public static void stopServer() {
        // Stopped after the last test.
        server.stop();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Points the library's network layer at this run's server, which is why the server must
        // already be up.
        MerchantOnboardingTest.useBackEnd(app, server);
        // Granted up front so the camera, scan and gallery screens proceed instead of asking for
        // permission.
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        // Clears any toast left by a previous test so assertToast only sees this test's toasts.
        ShadowToast.reset();
    }

    /** The merchant's terminal bound and its shop photos (types 4 and 10) stored, as those steps leave them. */
    static void readyToSubmit(StubServer server, JsonObject merchant, String machineId) {
        // Puts the terminal straight onto the merchant's machines array rather than going through
        // the bind screen. Each photo id is "F" + merchant id + type, so merchant 21284 with type
        // "10" gives "F2128410".
        JsonObject machine = new JsonObject();
        machine.addProperty("machineId", machineId);
        merchant.getAsJsonArray("machines").add(machine);
        for (String type : new String[]{"4", "10"}) {
            JsonObject image = new JsonObject();
            image.addProperty("id", "F" + merchant.get("id").getAsString() + type);
            image.addProperty("merchantId", merchant.get("id").getAsString());
            image.addProperty("imageType", type);
            server.data.list("libImages").add(image);
        }
    }

    /** A merchant whose basic info is saved, as the basic-info step leaves it. */
    static JsonObject merchant(StubServer server, String id, String grade) {
        // The returned object is the very instance stored in libMerchants, so server-side changes
        // are visible to the test through it. The code is "848" + id + "0000001", so id 21281
        // gives "848212810000001". approveStatus starts at "0", and machines and qrcodeInfo start
        // empty so size checks begin at zero.
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        m.addProperty("merchantCode", "848" + id + "0000001");
        m.addProperty("account", ACCOUNT);
        m.addProperty("approveStatus", "0");
        m.addProperty("merchantName", "测试商户" + id);
        m.addProperty("merchantGrade", grade);
        m.addProperty("settleAccountName", "张三");
        m.addProperty("legalRepresentName", "张三");
        m.addProperty("legalRepresentIdcardNo", "330106198503121231");
        m.addProperty("bankAccount", "6222021202041230009");
        m.addProperty("bankReservePhoneNumber", "13912345678");
        m.addProperty("bizLicenseNo", "");
        m.add("machines", new JsonArray());
        m.add("qrcodeInfo", new JsonArray());
        server.data.list("libMerchants").add(m);
        return m;
    }

    private TerminalManagerActivity openTerminals(JsonObject merchant, String sn, String sim, String creditRate) {
        // Carries the extras the earlier onboarding step passes on: a new binding (is_modify
        // false), grade "2" and settle account type "3".
        Intent intent = new Intent(app, TerminalManagerActivity.class).putExtra("is_modify", false)
                .putExtra("merchantId", merchant.get("id").getAsString())
                .putExtra("agent_merchantName", merchant.get("merchantName").getAsString())
                .putExtra("prefes_merchant_code", merchant.get("merchantCode").getAsString())
                .putExtra("account", ACCOUNT).putExtra("agent_bank_reverse_phonenumber", "13912345678")
                .putExtra("agent_merchant_base_grade", "2").putExtra("agent_merchant_settle_accounttype", "3");
        // setup() runs the activity through create, start and resume before the fields are typed.
        return fill(Robolectric.buildActivity(TerminalManagerActivity.class, intent).setup().get(), sn, sim, creditRate);
    }

    /** Types the terminal's SN and SIM and the merchant's rates. */
    static TerminalManagerActivity fill(TerminalManagerActivity terminals, String sn, String sim, String creditRate) {
        // Runs work posted to the main looper during setup first, so the fields are typed into a
        // laid-out screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        type(terminals, R.id.et_importMachineNo, sn);
        type(terminals, R.id.tv_chooseSimNo, sim);
        type(terminals, R.id.et_creditRate, creditRate);
        // Only the terminal SN, SIM and credit rate vary per test; the WeChat, Alipay and UnionPay
        // rates are always the same fixed values.
        type(terminals, R.id.et_wechat_rate, "0.38");
        type(terminals, R.id.et_alipay_rate, "0.38");
        type(terminals, R.id.et_uinonpay_above_rate, "0.60");
        type(terminals, R.id.et_uinonpay_rate, "0.38");
        return terminals;
    }

    private static void next(Activity activity, int button) throws InterruptedException {
        // Resetting first means the await below can only be satisfied by a toast raised by this
        // click.
        ShadowToast.reset();
        Rows.click(activity.findViewById(button));
        // Returns as soon as either outcome appears, so callers must check which one it was.
        BackEnd.await(() -> nextScreen(activity) != null || ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void aTerminalAndItsSimAreBoundAndThePhotosFollow() throws Exception {
        JsonObject merchant = merchant(server, "21281", "2");
        TerminalManagerActivity terminals = openTerminals(merchant, "MP21000001", "89860021000000000011", "0.60");
        // a second terminal's row, and back to one
        RecyclerView rows = terminals.findViewById(R.id.add_recyclerView);
        // Adding a row raises the terminal count shown to "2" and adds a second adapter row;
        // reducing returns to one so that only one terminal is bound.
        Rows.click(terminals.findViewById(R.id.img_add4));
        assertEquals("2", ((TextView) terminals.findViewById(R.id.et_machine)).getText().toString());
        assertEquals(2, rows.getAdapter().getItemCount());
        Rows.click(terminals.findViewById(R.id.img_reduce4));
        assertEquals(1, rows.getAdapter().getItemCount());
        next(terminals, R.id.btn_merNext);

        // Success is recognised only by the photo-upload screen being started.
        assertEquals(AllImageUploadActivity.class.getName(), nextScreen(terminals));
        JsonObject bound = merchant.getAsJsonArray("machines").get(0).getAsJsonObject();
        assertEquals("MP21000001", bound.get("machineId").getAsString());
        assertEquals("89860021000000000011", bound.get("cardId").getAsString());
        assertEquals("0.60", merchant.get("creditCardFeeRate").getAsString());
        String code = merchant.get("merchantCode").getAsString();
        // The server's machine record stores the merchant id (21281), while the SIM card record
        // stores the merchant code; both are checked.
        assertEquals("21281", server.data.first("machines", "snCode", "MP21000001").get("merId").getAsString());
        assertEquals(code, server.data.first("libSimCards", "cardId", "89860021000000000011").get("merchantCode").getAsString());
    }

    @Test
    public void terminalsAreCheckedAgainstTheAgentsStockAndItsTemplate() throws Exception {
        JsonObject merchant = merchant(server, "21282", "2");
        // Empty SN and SIM, so the first click must fail on the empty-terminal check.
        TerminalManagerActivity terminals = openTerminals(merchant, "", "", "0.60");
        next(terminals, R.id.btn_merNext);
        assertToast(terminals.getString(R.string.please_filling_terminal_text));

        type(terminals, R.id.et_importMachineNo, "MP99999999");
        next(terminals, R.id.btn_merNext);
        // An SN the server doesn't know raises the not-found toast.
        assertToast("机具MP99999999不存在");

        type(terminals, R.id.et_importMachineNo, "MP00010001");
        next(terminals, R.id.btn_merNext);
        // An SN already bound to another merchant is rejected.
        assertToast("机具MP00010001已被绑定");

        type(terminals, R.id.et_importMachineNo, "MP21000001");
        // A valid free terminal now, but a credit rate of 0.55 falls below the 0.60 floor.
        type(terminals, R.id.et_creditRate, "0.55");
        next(terminals, R.id.btn_merNext);
        assertToast("贷记卡费率不能低于0.60");
        // All four failures leave no next screen and bind nothing to the merchant.
        assertNull(nextScreen(terminals));
        assertEquals(0, merchant.getAsJsonArray("machines").size());
    }

    @Test
    public void aDepositTerminalNeedsTheServiceNoticeConfirmedBySmsCode() throws Exception {
        JsonObject merchant = merchant(server, "21283", "2");
        // MP21000002 leads to the service notice screen instead of straight to the photos.
        TerminalManagerActivity terminals = openTerminals(merchant, "MP21000002", "", "0.60");
        next(terminals, R.id.btn_merNext);
        Intent notice = shadowOf(terminals).getNextStartedActivity();
        assertEquals(OpenServiceNoticeActivity.class.getName(), notice.getComponent().getClassName());

        OpenServiceNoticeActivity service = Robolectric.buildActivity(OpenServiceNoticeActivity.class, notice).setup().get();
        // The reserve phone 13912345678 from the intent is shown with its middle four digits
        // masked.
        assertEquals("139****5678", ((TextView) service.findViewById(R.id.tv_phone)).getText().toString());
        RecyclerView frozen = service.findViewById(R.id.rv_openServiceNotice);
        assertEquals(1, frozen.getAdapter().getItemCount());

        type(service, R.id.et_phone_code, "000000");
        // Submitting a code before requesting one raises the get-code-first toast.
        next(service, R.id.btn_next);
        assertToast(service.getString(R.string.tv_open_service_get_phone_code));

        Rows.click(service.findViewById(R.id.tv_get_phone));
        // Waits for the server to store a code for this merchant and for the get-code button to
        // disable itself after the request.
        BackEnd.await(() -> !server.data.where("libSmsCodes", c -> "21283".equals(c.get("merchantId").getAsString())).isEmpty()
                && !service.findViewById(R.id.tv_get_phone).isEnabled());
        String sent = server.data.where("libSmsCodes", c -> "21283".equals(c.get("merchantId").getAsString())).get(0).get("code").getAsString();
        // Picks whichever six-digit value differs from the code that was sent, so the attempt is
        // always wrong.
        type(service, R.id.et_phone_code, sent.equals("000000") ? "111111" : "000000");
        next(service, R.id.btn_next);
        assertToast("验证码错误");

        type(service, R.id.et_phone_code, sent);
        next(service, R.id.btn_next);
        // the agent is a direct one: the legal person's face comes before the bind
        assertEquals(FaceLivenessActivity.class.getName(), nextScreen(service));
        // The confirmation is stored on the merchant (frozenMoney "99.00;"), but no machine is
        // bound yet because the bind follows the face check.
        assertTrue(merchant.get("frozenConfirmed").getAsBoolean());
        assertEquals("99.00;", merchant.get("frozenMoney").getAsString());
        assertEquals(0, merchant.getAsJsonArray("machines").size());
    }

    @Test
    public void theDetailOpensFromTheAppAndIsSubmittedOnceComplete() throws Exception {
        JsonObject merchant = merchant(server, "21284", "2");
        // Status "2" makes this merchant one whose detail is reopened for completion.
        merchant.addProperty("approveStatus", "2");
        // A bare activity is enough as the host, since the call only needs something to start the
        // detail screen from.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, String> map = new TreeMap<>();
        map.put("other", "ZF1001");
        map.put("account", ACCOUNT);
        map.put("merchantCode", merchant.get("merchantCode").getAsString());
        // The callback is left empty; the test watches the started activity instead.
        APIProcxy.Companion.getMelneriaDetailsImpl().queryDetailsDatas(host, map, result -> { });
        BackEnd.await(() -> nextScreen(host) != null);
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(MerchantDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("21284", open.getStringExtra("merchantId"));

        MerchantDetailActivity detail = Robolectric.buildActivity(MerchantDetailActivity.class, open).setup().get();
        RecyclerView rows = detail.findViewById(R.id.rv_list);
        // The detail's list is filled asynchronously, so the test waits for its three rows before
        // clicking.
        BackEnd.await(() -> rows.getAdapter().getItemCount() == 3);
        Rows.click(detail.findViewById(R.id.btn_next));
        assertToast("请先绑定终端");
        // A refused submit leaves the status at "2".
        assertEquals("2", merchant.get("approveStatus").getAsString());

        // the terminals and the shop photos done, the submit goes through
        readyToSubmit(server, merchant, "MP21000099");
        // Resetting the step counter to 0 makes reaching 1 prove that this submit set it.
        SharedInfo.merchanStep = 0;
        ShadowToast.reset();
        Rows.click(detail.findViewById(R.id.btn_next));
        BackEnd.await(() -> "1".equals(merchant.get("approveStatus").getAsString()) && SharedInfo.merchanStep == 1);
        assertEquals("1", merchant.get("approveStatus").getAsString());
        assertEquals(1, SharedInfo.merchanStep);
        // The exact stored instance must now carry a submitTime.
        assertFalse(server.data.where("libMerchants", m -> m == merchant && m.has("submitTime")).isEmpty());
    }

    @Test
    public void theSimSearchListsOnlyTheTeamsFreeCardsThatMatchAndFillsTheRow() throws Exception {
        JsonObject taken = server.data.first("libSimCards", "cardId", "89860021000000000012");
        // Marks card ...0012 as held by another merchant code so the search has to leave it out.
        taken.addProperty("merchantCode", "84800000000");
        try {
            // the account the onboarding's start saved
            com.melneria.agentlibrary.utils.prefer.SharePerfenceProvider.getInstance(app).writePrefs("account", ACCOUNT);
            TerminalManagerActivity terminals = openTerminals(merchant(server, "21291", "2"), "MP21000001", "", "0.60");
            Rows.click(terminals.findViewById(R.id.tv_open));
            SimCardQueryActivity search = com.obvetor.zhongfuwallet.App.next(terminals);
            RecyclerView list = search.findViewById(R.id.recycler_view);
            // a search starts when the field held more than five characters before the change
            EditText field = search.findViewById(R.id.et_searchMer);
            field.setText("00000000");
            // The field held 8 characters before the append, more than five, so this change starts
            // a search; two free cards match.
            field.append("0");
            BackEnd.await(() -> list.getAdapter().getItemCount() == 2);
            assertEquals(2, list.getAdapter().getItemCount());
            // The full card suffix narrows the list to one.
            field.setText("0000000013");
            BackEnd.await(() -> list.getAdapter().getItemCount() == 1);
            assertEquals(1, list.getAdapter().getItemCount());

            Rows.click(Rows.shown(list, "0013"));
            assertTrue(search.isFinishing());
            // The search's result is delivered to the terminal screen by hand, the way the
            // framework would on return.
            shadowOf(terminals).receiveResult(new Intent(app, SimCardQueryActivity.class), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // The row's full card id fills the SIM field, not the typed suffix.
            assertEquals("89860099000000000013", ((EditText) terminals.findViewById(R.id.tv_chooseSimNo)).getText().toString());
        } finally {
            // Runs whatever the outcome, because the card record outlives this test in the shared
            // server.
            taken.add("merchantCode", null);
        }
    }

    @Test
    public void supplementaryPhotosReplaceTheOldOnesWithTheSignature() throws Exception {
        JsonObject merchant = merchant(server, "21288", "2");
        // Two old photos of types 4 and 10 exist before the re-upload, with ids "F2128800" + type.
        for (String type : new String[]{"4", "10"}) {
            JsonObject old = new JsonObject();
            old.addProperty("id", "F2128800" + type);
            old.addProperty("merchantId", "21288");
            old.addProperty("imageType", type);
            server.data.list("libImages").add(old);
        }
        com.melneria.agentlibrary.utils.prefer.SharePerfenceProvider.getInstance(app).writePrefs("account", ACCOUNT);
        // the merchant's detail that comes with a re-upload: its old photos go first
        QueryDetailsRepModel.DataBean.MerchantDetailBean bean = new QueryDetailsRepModel.DataBean.MerchantDetailBean();
        Intent intent = new Intent(app, DataUpdateActivity.class).putExtra("other", "ZF1001")
                .putExtra("agent_merchantName", merchant.get("merchantName").getAsString()).putExtra("MerchantDetailBean", bean);
        DataUpdateActivity update = Robolectric.buildActivity(DataUpdateActivity.class, intent).setup().get();

        // the agreement it asks to accept
        Rows.click(update.findViewById(R.id.tv_html));
        Intent agreement = shadowOf(update).getNextStartedActivity();
        LoadHtmlCerActivity html = Robolectric.buildActivity(LoadHtmlCerActivity.class, agreement).setup().get();
        // The agreement link opens the bundled HTML asset in a WebView.
        assertEquals("file:///android_asset/SigningAgreements.html", shadowOf((WebView) html.findViewById(R.id.web_html)).getLastLoadedUrl());

        // the merchant signs on the signature screen
        Rows.click(update.findViewById(R.id.img_print));
        Intent signIntent = shadowOf(update).getNextStartedActivity();
        SignNameActivity sign = Robolectric.buildActivity(SignNameActivity.class, signIntent).setup().get();
        View pad = sign.findViewById(R.id.sign_view);
        // A down, move and up sequence draws one stroke, so the pad has a signature to save.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 90, 20, 0));
        Rows.click(sign.findViewById(R.id.btn_next));
        // The OK result is returned by hand so the update screen takes the signature.
        shadowOf(update).receiveResult(signIntent, Activity.RESULT_OK, null);

        // one shop photo picked through the add button of the grid
        File photo = File.createTempFile("shop", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A small 40×30 JPEG on disk stands in for the picked gallery image.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        RecyclerView grid = update.findViewById(R.id.updateRecyclerView);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The empty grid cell is the add button; it opens a popup whose photo option starts the
        // picker.
        Rows.click(Rows.shown(grid, "").findViewById(R.id.fiv));
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        Rows.click(popup.getContentView().findViewById(R.id.btn_photo));
        Intent pickIntent = shadowOf(update).getNextStartedActivity();
        // The picker's answer is the file's Uri in the result data.
        shadowOf(update).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // A hundred rounds of idling with 10 ms sleeps, about one second, give the background
        // compression time to post its result to the main thread.
        for (int i = 0; i < 100; i++) {
            // the picked photo is compressed off the main thread
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        // The agreement box must be ticked before the submit.
        Rows.click(update.findViewById(R.id.check_box));
        assertTrue(((CheckBox) update.findViewById(R.id.check_box)).isChecked());
        Rows.click(update.findViewById(R.id.btn_next));
        // Waits until exactly one of this merchant's images is flagged lastImage "1".
        BackEnd.await(() -> server.data.where("libImages", i -> "21288".equals(i.get("merchantId").getAsString())
                && i.has("lastImage") && "1".equals(i.get("lastImage").getAsString())).size() == 1);
        java.util.List<JsonObject> images = server.data.where("libImages", i -> "21288".equals(i.get("merchantId").getAsString()));
        // The two old typed photos are gone: two images remain, both with an empty imageType, and
        // only the second is flagged as last.
        assertEquals(2, images.size());
        for (JsonObject image : images) {
            assertEquals("", image.get("imageType").getAsString());
        }
        assertEquals("0", images.get(0).get("lastImage").getAsString());
        assertEquals("1", images.get(1).get("lastImage").getAsString());
    }

    @Test
    public void aScannedQrPlateIsLookedUpAndBoundAsTheMerchantsOnboardingMode() throws Exception {
        JsonObject merchant = merchant(server, "21289", "2");
        TerminalManagerActivity terminals = openTerminals(merchant, "", "", "");
        // Choosing the second machine type switches the screen to QR-plate onboarding, which the
        // type label then shows.
        MerchantOnboardingTest.pick(terminals.findViewById(R.id.rv_choose_mechine), 1);
        assertEquals("码牌进件", ((TextView) terminals.findViewById(R.id.tv_mechine_type)).getText().toString());

        Rows.click(terminals.findViewById(R.id.img_scan));
        Intent scan = shadowOf(terminals).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // the phone is on silent: the scan screen does not beep
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        // its back control leaves it; the plate is scanned on the second try
        Rows.click(capture.findViewById(R.id.img_back));
        // The back control finishes the screen, so a fresh one is built from the same intent for
        // the real scan.
        assertTrue(capture.isFinishing());
        capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        // what the decoder hands over for the plate's printed URL
        capture.handleDecode(new Result("https://qr.pay.example/p/QRA21501", null, null, BarcodeFormat.QR_CODE), null);
        BackEnd.await(capture::isFinishing);
        // The result carries the plate code the server looked up (QR21000001), not the scanned
        // text.
        assertEquals("QR21000001", shadowOf(capture).getResultIntent().getStringExtra("one_qrcode"));
        // Delivered with result code 100, the one the terminal screen expects from a scan.
        shadowOf(terminals).receiveResult(scan, 100, shadowOf(capture).getResultIntent());

        next(terminals, R.id.btn_merNext);
        assertEquals(AllImageUploadActivity.class.getName(), nextScreen(terminals));
        // The plate goes into qrcodeInfo while machines stays empty, and the server's plate record
        // now holds the merchant's code.
        assertEquals("QR21000001", merchant.getAsJsonArray("qrcodeInfo").get(0).getAsJsonObject().get("qrcode").getAsString());
        assertEquals(0, merchant.getAsJsonArray("machines").size());
        assertEquals(merchant.get("merchantCode").getAsString(),
                server.data.first("libQrPlates", "qrCode", "QR21000001").get("merchantCode").getAsString());
    }
}
