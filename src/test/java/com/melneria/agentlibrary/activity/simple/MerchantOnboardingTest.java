/*
 * Robolectric tests that walk the agent library's onboarding screens against a shared server. They
 * click real views, answer started pickers through the activity shadow, and wait with
 * BackEnd.await before reading the server's data. The helpers useBackEnd, pick, assertToast,
 * nextScreen and picture are shared with the other test classes. Some tests start from the app's
 * login through App.start and App.next, which set the static main field that appDetail reads.
 * Others build a library screen directly and must call useBackEnd first. Names and card numbers
 * differ per test, so records on the one server do not mix.
 */
package com.melneria.agentlibrary.activity.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.melneria.agentlibrary.R;
import com.melneria.agentlibrary.activity.MerTypeActivity;
import com.melneria.agentlibrary.config.AppConfig;
import com.melneria.agentlibrary.config.SharedInfo;
import com.melneria.agentlibrary.utils.prefer.SharePerfenceProvider;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import stubserver.StubServer;

/**
 * The agent library's onboarding, part 1: the start from the app, the merchant's basic info, the settlement account;
 * a shop merchant on through its terminal and photos to its submission, as the app then shows it; a small merchant on
 * through its terminal and shop photos to its submission.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantOnboardingTest {
    /**
     * Passed as the account extra, and expected back in the library's preferences and in the saved
     * merchant's account field.
     */
    static final String ACCOUNT = "YOUR_AGENT_ACCOUNT";
    /**
     * Started once for the class and shared by every test in it.
     */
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

    /** Points the library at the stand-in, as its URL preferences do. */
    static void useBackEnd(Application app, StubServer server) {
        // The two base URLs go under the library's own preference keys, then BackEnd.loginAs runs
        // with user "1001".
        SharePerfenceProvider prefs = SharePerfenceProvider.getInstance(app);
        prefs.writePrefs("prefes_available_msg", server.msgBaseUrl());
        prefs.writePrefs("prefes_available_face_auth", server.faceAuthBaseUrl());
        BackEnd.loginAs(server, "1001");
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Reset per test so assertToast sees only this test's toasts, though a late reply from an
        // earlier screen can still toast.
        ShadowToast.reset();
    }

    /**
     * Sets the field's text directly; no key events are sent.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks the view and picks the item of the list dialog it opens. */
    static void pick(View view, int item) throws InterruptedException {
        // Counting dialogs first makes the wait ignore ones already shown, so only a dialog opened
        // by this click is picked.
        int shown = ShadowAlertDialog.getShownDialogs().size();
        Rows.click(view);
        // a list dialog, not the progress dialog of a request that may come first
        BackEnd.await(() -> ShadowAlertDialog.getShownDialogs().size() > shown && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(item);
    }

    /** The screen showed this toast (a late reply of another screen may toast too). */
    static void assertToast(String text) throws InterruptedException {
        // Waiting first covers toasts raised after a reply arrives. The assertion then names the
        // toast if it never came.
        BackEnd.await(() -> ShadowToast.showedToast(text));
        assertTrue("toast " + text, ShadowToast.showedToast(text));
    }

    static String nextScreen(Activity activity) {
        // peek leaves the started intent in place, so a later getNextStartedActivity still returns
        // it. null means nothing was started.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** From the app's start: home, 商户拓展, a machine type, 下一步 (the library's start), then 商户进件. */
    static MerchantBaseActivity openBasicInfo() throws Exception {
        // Each App.next returns the activity the previous click started, so these clicks must run
        // in this order.
        Activity expansion = expansion();
        Rows.click(expansion.findViewById(com.obvetor.zhongfuwallet.R.id.recycle_big));
        Rows.click(expansion.findViewById(com.obvetor.zhongfuwallet.R.id.tv_commit));
        MerTypeActivity type = App.next(expansion);
        Rows.click(type.findViewById(R.id.rv_fastDiscrete));
        return App.next(type);
    }

    /** The app's main screen of the last start. */
    private static Activity main;

    /** The app's merchant expansion, from its home tab. */
    static Activity expansion() throws Exception {
        // Overwrites main, so appDetail afterwards uses this start's main screen.
        main = App.start("13800000001", "a123456");
        Rows.click(main.findViewById(com.obvetor.zhongfuwallet.R.id.collections));
        return App.next(main);
    }

    /** A small picture holding the text in a QR code (none when null), as a phone's gallery keeps it. */
    static File picture(String text) throws Exception {
        // The matrix below is requested at the bitmap's own 240 by 240 size, so each matrix point
        // maps to one pixel.
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        // White first, so a null text leaves a blank picture, which the OCR step in a test below
        // rejects.
        bitmap.eraseColor(0xFFFFFFFF);
        if (text != null) {
            // The UTF-8 hint lets non-Latin text be encoded intact.
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240,
                    java.util.Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            for (int x = 0; x < 240; x++) for (int y = 0; y < 240; y++) if (code.get(x, y)) bitmap.setPixel(x, y, 0xFF000000);
        }
        File file = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Written as JPEG at quality 90 into a temp file, which the pick results then hand
            // over as a file Uri.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void theAppStartsOnboardingAfterTheAccountCheckAndTheBankNotice() throws Exception {
        Activity expansion = expansion();
        // Pressing commit before choosing a machine type must only toast.
        Rows.click(expansion.findViewById(com.obvetor.zhongfuwallet.R.id.tv_commit));
        assertToast("请先选择机器类型");
        Rows.click(expansion.findViewById(com.obvetor.zhongfuwallet.R.id.recycle_big));
        Rows.click(expansion.findViewById(com.obvetor.zhongfuwallet.R.id.tv_commit));

        MerTypeActivity type = App.next(expansion);
        // By the time the type screen opens, the notice title and the account are already in the
        // library's preferences.
        assertEquals("银行系统升级公告", SharePerfenceProvider.getInstance(app).readPrefs("requestNoticeTitle"));
        assertEquals(ACCOUNT, SharePerfenceProvider.getInstance(app).readPrefs("account"));
        Rows.click(type.findViewById(R.id.rv_fastDiscrete));
        // getNextStartedActivity consumes the intent, so its extras can be checked directly.
        Intent next = shadowOf(type).getNextStartedActivity();
        assertEquals(MerchantBaseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ACCOUNT, next.getStringExtra("account"));
    }

    @Test
    public void aShopMerchantIsOnboardedWithItsTerminalAndPhotosAndTheAppShowsItUnderReview() throws Exception {
        MerchantBaseActivity base = openBasicInfo();
        // Item 1 of the grade list is the grade asserted below, and it reveals the settlement
        // section.
        pick(base.findViewById(R.id.tv_chooseGrade), 1);
        assertEquals("普通商户", ((TextView) base.findViewById(R.id.tv_chooseGrade)).getText().toString());
        assertEquals(View.VISIBLE, base.findViewById(R.id.lv_settle_info).getVisibility());

        // The location list opens in three steps: the province here, then the city and district in
        // the dialogs that each choice opens.
        pick(base.findViewById(R.id.tv_chooseLocation), 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("浙江省-杭州市-上城区", ((TextView) base.findViewById(R.id.tv_chooseLocation)).getText().toString());
        // The industry is a two-step list too.
        pick(base.findViewById(R.id.tv_merType), 1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("零售-便利店", ((TextView) base.findViewById(R.id.tv_merType)).getText().toString());

        type(base, R.id.et_merName, "文三路鲜果铺");
        type(base, R.id.ev_address, "文三路 200 号");
        type(base, R.id.ev_businessNo, "91330106MA2AXXXX1K");
        type(base, R.id.et_settle_name, "张三");
        type(base, R.id.ev_idCard, "330106198503121231");
        type(base, R.id.et_cardnum, "6222021202041230001");
        type(base, R.id.et_phonenum, "13912345678");
        type(base, R.id.et_legal_person, "张三");
        Rows.click(base.findViewById(R.id.btn_next));
        // Next sends the basic info, and the wait holds until the reply starts the terminal
        // screen.
        BackEnd.await(() -> nextScreen(base) != null);

        assertEquals(TerminalManagerActivity.class.getName(), nextScreen(base));
        // Exactly one record with this name shows a single save.
        List<JsonObject> saved = server.data.where("libMerchants", m -> "文三路鲜果铺".equals(m.get("merchantName").getAsString()));
        assertEquals(1, saved.size());
        JsonObject merchant = saved.get(0);
        assertEquals(ACCOUNT, merchant.get("account").getAsString());
        // The three location choices are stored joined by commas, not by the dashes shown on
        // screen.
        assertEquals("浙江省,杭州市,上城区", merchant.get("merchantAddress").getAsString());
        assertEquals("5499", merchant.get("mcc").getAsString());
        assertEquals("2", merchant.get("merchantGrade").getAsString());
        // approveStatus stays "2" until the detail screen's submission further down changes it to
        // "1".
        assertEquals("2", merchant.get("approveStatus").getAsString());
        // This consumes the first started intent, so the nextScreen call after the second Next
        // sees only the new one.
        Intent terminals = shadowOf(base).getNextStartedActivity();
        assertEquals(merchant.get("id").getAsString(), terminals.getStringExtra("merchantId"));
        assertEquals(merchant.get("merchantCode").getAsString(), terminals.getStringExtra("prefes_merchant_code"));
        assertTrue(AppConfig.stepBack);
        // The settlement period is "1" when none was picked.
        assertEquals("1", merchant.get("settlePeriod").getAsString());

        // back on this step: a settlement period changed to T1 is saved with the rest
        pick(base.findViewById(R.id.tv_chooseSettlePeriod), 0);
        Rows.click(base.findViewById(R.id.btn_next));
        BackEnd.await(() -> nextScreen(base) != null);
        assertEquals(TerminalManagerActivity.class.getName(), shadowOf(base).getNextStartedActivity().getComponent().getClassName());
        // Item 0 of the period list is saved as "0" on the same merchant record.
        assertEquals("0", merchant.get("settlePeriod").getAsString());

        // its terminal, its four photos (one tap on each slot), its detail: 提交审批
        TerminalManagerActivity bind = Robolectric.buildActivity(TerminalManagerActivity.class, terminals).setup().get();
        // The terminal screen is built from the intent captured above, since Robolectric records
        // started activities but does not launch them.
        TerminalAndApprovalTest.fill(bind, "TP11000001", "89860021000000000012", "0.60");
        Rows.click(bind.findViewById(R.id.btn_merNext));
        AllImageUploadActivity photos = App.next(bind);
        // Each slot row is tapped, which starts a picker, and the picker is answered with a blank
        // picture.
        for (String slot : new String[]{"营业执照", "门店门头照", "门店内部经营场景照：柜台", "门店照片"}) {
            Rows.click(Rows.shown(photos.findViewById(R.id.rv_images), slot));
            shadowOf(photos).receiveResult(shadowOf(photos).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().setData(android.net.Uri.fromFile(picture(null))));
        }
        Rows.click(photos.findViewById(R.id.btn_next));
        MerchantDetailActivity detail = App.next(photos);
        Rows.click(detail.findViewById(R.id.btn_next));
        // Submission is done when the library's record reaches approveStatus "1" and the app's
        // merchants hold an entry keyed by the same merchantCode.
        BackEnd.await(() -> "1".equals(merchant.get("approveStatus").getAsString())
                && server.data.first("merchants", "merId", merchant.get("merchantCode").getAsString()) != null);

        // the app's merchants, TPOS tab: its detail says 审核中, with the terminal bound in the library
        Activity shown = appDetail("TPOS", "文三路鲜果铺");
        // The status text fills in after a request, so the wait comes before the assert.
        TextView status = shown.findViewById(com.obvetor.zhongfuwallet.R.id.merchantdetails_auditstatus_text);
        BackEnd.await(() -> "审核中".contentEquals(status.getText()));
        assertEquals("审核中", status.getText().toString());
        assertEquals("TP11000001", ((TextView) shown.findViewById(com.obvetor.zhongfuwallet.R.id.merchantdetails_sncode_text)).getText().toString());
        assertEquals("89860021000000000012", ((TextView) shown.findViewById(com.obvetor.zhongfuwallet.R.id.merchantdetails_cardno_text)).getText().toString());
        // The terminal's server record now points at the library merchant's id.
        assertEquals(merchant.get("id").getAsString(), server.data.first("machines", "snCode", "TP11000001").get("merId").getAsString());
    }

    @Test
    public void basicInfoIsCheckedOnTheScreenAndByTheBackEnd() throws Exception {
        MerchantBaseActivity base = openBasicInfo();
        pick(base.findViewById(R.id.tv_chooseGrade), 1);
        // With no name typed, Next toasts before anything else.
        Rows.click(base.findViewById(R.id.btn_next));
        assertToast(base.getString(R.string.please_input_merchant_name_tips));

        // a shop with a licence needs its industry before anything is sent
        type(base, R.id.et_merName, "错号小店");
        // Item 1 of the province list, then the first city and district.
        pick(base.findViewById(R.id.tv_chooseLocation), 1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        type(base, R.id.ev_address, "中山路 1 号");
        type(base, R.id.ev_businessNo, "91320102MA1XXXXX2B");
        Rows.click(base.findViewById(R.id.btn_next));
        assertToast("请选择行业");

        // a wrong check digit in the ID number: the back end refuses and the screen says why
        pick(base.findViewById(R.id.tv_merType), 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        type(base, R.id.et_settle_name, "李四");
        type(base, R.id.ev_idCard, "330106198503121232");
        type(base, R.id.et_cardnum, "6222021202041230002");
        type(base, R.id.et_phonenum, "13912345679");
        // Reset so assertToast below cannot pass on an earlier toast.
        ShadowToast.reset();
        Rows.click(base.findViewById(R.id.btn_next));
        assertToast("身份证号码有误");
        // No next screen and no saved record, so the refusal stopped the flow.
        assertNull(nextScreen(base));
        assertTrue(server.data.where("libMerchants", m -> "错号小店".equals(m.get("merchantName").getAsString())).isEmpty());

        // 对公 needs the legal person's name: nothing is sent without it
        type(base, R.id.ev_idCard, "33010619850312124X");
        // With a valid ID typed just above, choosing settle type item 1 leaves the legal person's
        // name as the only gap.
        pick(base.findViewById(R.id.tv_chooseSettleType), 1);
        assertEquals("对公", ((TextView) base.findViewById(R.id.tv_chooseSettleType)).getText().toString());
        Rows.click(base.findViewById(R.id.btn_next));
        assertToast(base.getString(R.string.please_input_legal_name_tips));
        // Picking a period after the refusal starts nothing by itself.
        pick(base.findViewById(R.id.tv_chooseSettlePeriod), 0);
        assertNull(nextScreen(base));
        assertTrue(server.data.where("libMerchants", m -> "错号小店".equals(m.get("merchantName").getAsString())).isEmpty());
    }

    @Test
    public void theSettlementAccountIsSavedForTheMerchant() throws Exception {
        // This test opens the settlement screen directly, so it points the library at the server
        // itself.
        useBackEnd(app, server);
        Intent intent = new Intent(app, MerchantSettleActivity.class)
                .putExtra("account", ACCOUNT).putExtra("is_modify", false).putExtra("merchantId", "").putExtra("other", "ZF1001");
        MerchantSettleActivity settle = Robolectric.buildActivity(MerchantSettleActivity.class, intent).setup().get();
        pick(settle.findViewById(R.id.tv_chooseSettlePeriod), 0);
        // Item 0 reads T1 on screen and is saved as "0" below.
        assertEquals("T1", ((TextView) settle.findViewById(R.id.tv_chooseSettlePeriod)).getText().toString());
        type(settle, R.id.et_settle_name, "王五");
        type(settle, R.id.ev_idCard, "330106199001010026");
        type(settle, R.id.et_cardnum, "6222021202041230003");
        type(settle, R.id.et_phonenum, "13912340000");
        Rows.click(settle.findViewById(R.id.btn_next));
        BackEnd.await(() -> nextScreen(settle) != null);

        assertEquals(TerminalManagerActivity.class.getName(), nextScreen(settle));
        // Looked up by the card number typed here, which only this test uses.
        JsonObject merchant = server.data.first("libMerchants", "bankAccount", "6222021202041230003");
        assertNotNull(merchant);
        assertEquals("王五", merchant.get("settleAccountName").getAsString());
        assertEquals("0", merchant.get("settlePeriod").getAsString());
        // settleAccountType is "0" with no type picked on this screen.
        assertEquals("0", merchant.get("settleAccountType").getAsString());
    }

    @Test
    public void aSmallMerchantIsAddedFastWithItsPhotosAndSignature() throws Exception {
        useBackEnd(app, server);
        // Granted up front so the photo paths are not stopped by permission requests.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA");
        Intent start = new Intent(app, MerTypeActivity.class)
                .putExtra("account", ACCOUNT).putExtra("other", "ZF1001").putExtra("bundle_agent_password", "a123456");
        MerTypeActivity type = Robolectric.buildActivity(MerTypeActivity.class, start).setup().get();
        Rows.click(type.findViewById(R.id.rv_fastIndiscrete));
        FastAddMerchantActivity fast = App.next(type);

        // the ID's three sides, read from the pictures' QR codes
        Rows.click(fast.findViewById(R.id.iv_idcard_img));
        TakeIdCardPhotoActivity id = App.next(fast);
        // The picture's QR code holds a name and an ID number for the recognition step, and each
        // side waits for its flag in SharedInfo.
        choose(id, R.id.take_id_card_front, picture("赵六 330106199001010026"));
        BackEnd.await(() -> SharedInfo.authIdCardFront);
        choose(id, R.id.take_id_card_back, picture("20200101-20400101"));
        BackEnd.await(() -> SharedInfo.authIdCardBack);
        choose(id, R.id.take_hand_id_card, picture("赵六 330106199001010026"));
        Rows.click(id.findViewById(R.id.btn_next));
        // Next on each helper screen finishes it, returning to the fast screen.
        assertTrue(id.isFinishing());
        // the bank card
        Rows.click(fast.findViewById(R.id.iv_bank_img));
        TakeBankCardPhotoActivity bank = App.next(fast);
        Rows.click(bank.findViewById(R.id.iv_bank_card));
        // The bank picture's QR code holds the card number.
        shadowOf(bank).receiveResult(shadowOf(bank).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(picture("6222021202041230004"))));
        BackEnd.await(() -> SharedInfo.isAuthBankCard);
        type(bank, R.id.et_bank_phone, "13912341111");
        Rows.click(bank.findViewById(R.id.btn_next));
        assertTrue(bank.isFinishing());
        // the signature
        Rows.click(fast.findViewById(R.id.iv_sign_img));
        // The signature screen is built from the started intent, and its result is handed back to
        // the fast screen by hand below.
        Intent signIntent = shadowOf(fast).getNextStartedActivity();
        com.melneria.agentlibrary.activity.SignNameActivity sign =
                Robolectric.buildActivity(com.melneria.agentlibrary.activity.SignNameActivity.class, signIntent).setup().get();
        View pad = sign.findViewById(R.id.sign_view);
        // A down, a move and an up on the pad draw one stroke before Next.
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 20, android.view.MotionEvent.ACTION_UP, 90, 20, 0));
        Rows.click(sign.findViewById(R.id.btn_next));
        // With null data, the fast screen gets only RESULT_OK.
        shadowOf(fast).receiveResult(signIntent, Activity.RESULT_OK, null);

        type(fast, R.id.et_merName, "赵六小吃");
        type(fast, R.id.ev_address, "解放路 8 号");
        pick(fast.findViewById(R.id.tv_chooseLocation), 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Rows.click(fast.findViewById(R.id.check_box));
        Rows.click(fast.findViewById(R.id.btn_next));
        // The wait needs the screen finished, the merchant saved, and five of its images carrying
        // lastImage.
        BackEnd.await(() -> fast.isFinishing() && server.data.first("libMerchants", "bankAccount", "6222021202041230004") != null
                && server.data.where("libImages", i -> i.has("lastImage") && server.data.first("libMerchants", "bankAccount",
                "6222021202041230004").get("id").getAsString().equals(i.get("merchantId").getAsString())).size() == 5);

        assertTrue(fast.isFinishing());
        JsonObject merchant = server.data.first("libMerchants", "bankAccount", "6222021202041230004");
        assertTrue(merchant.get("virtual").getAsBoolean());
        assertEquals("赵六", merchant.get("settleAccountName").getAsString());
        // The bank name comes from the card number read off the picture; it is never typed.
        assertEquals("中国工商银行", merchant.get("bankName").getAsString());
        List<String> photos = new java.util.ArrayList<>();
        for (JsonObject image : server.data.where("libImages", i -> merchant.get("id").getAsString().equals(i.get("merchantId").getAsString()))) {
            photos.add(image.get("imageType").getAsString());
        }
        // The image types must be saved in exactly this order.
        assertEquals(java.util.Arrays.asList("51", "5", "52", "54", "53"), photos);
    }

    @Test
    public void aSmallMerchantsPhotosAreReadFromTheirQrCodeAndItGoesOnThroughItsTerminalAndShopPhotosToItsSubmission() throws Exception {
        MerchantBaseActivity base = openBasicInfo();
        pick(base.findViewById(R.id.tv_chooseGrade), 0); // 小微商户: 结算类型 shows 对私, disabled
        Rows.click(base.findViewById(R.id.iv_idcard_img));
        TakeIdCardPhotoActivity photos = App.next(base);

        // A blank picture has no QR code, so recognition fails and the screen toasts the reason.
        choose(photos, R.id.take_id_card_front, picture(null));
        assertToast("上传失败请重新上传,原因:OCR识别失败");
        EditText name = photos.findViewById(R.id.tv_card_name);

        choose(photos, R.id.take_id_card_front, picture("张三 330106198503121231"));
        BackEnd.await(() -> "张三".equals(name.getText().toString()));
        assertEquals("张三", name.getText().toString());
        // The front side's results land in the static SharedInfo fields as well as in the name
        // field.
        assertTrue(SharedInfo.authIdCardFront);
        assertEquals("330106198503121231", SharedInfo.settleIdNumber);
        choose(photos, R.id.take_id_card_back, picture("20200101-20400101"));
        BackEnd.await(() -> SharedInfo.authIdCardBack);
        choose(photos, R.id.take_hand_id_card, picture("张三 330106198503121231"));
        Rows.click(photos.findViewById(R.id.btn_next));

        // the bank card: its number read from the picture, its bank by the number
        Rows.click(base.findViewById(R.id.iv_bank_img));
        TakeBankCardPhotoActivity bank = App.next(base);
        Rows.click(bank.findViewById(R.id.iv_bank_card));
        // The picker intent is answered with a picture whose QR code holds the card number.
        Intent pick = shadowOf(bank).getNextStartedActivity();
        shadowOf(bank).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture("6222021202041230001"))));
        EditText number = bank.findViewById(R.id.et_bank_account);
        BackEnd.await(() -> "6222021202041230001".equals(number.getText().toString()));
        assertEquals("6222021202041230001", number.getText().toString());
        assertEquals("中国工商银行", ((TextView) bank.findViewById(R.id.tv_bank_name)).getText().toString());
        type(bank, R.id.et_bank_phone, "13912342222");
        Rows.click(bank.findViewById(R.id.btn_next));

        // a small merchant leaves out the credit card's photo and goes on to its terminals
        type(base, R.id.et_merName, "张三便民店");
        type(base, R.id.ev_address, "延安路 9 号");
        pick(base.findViewById(R.id.tv_chooseLocation), 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Rows.click(base.findViewById(R.id.btn_next));
        BackEnd.await(() -> nextScreen(base) != null);
        assertEquals(TerminalManagerActivity.class.getName(), nextScreen(base));
        JsonObject merchant = server.data.first("libMerchants", "merchantName", "张三便民店");
        // Four images are saved for the merchant at this point.
        assertEquals(4, server.data.where("libImages", i -> merchant.get("id").getAsString().equals(i.get("merchantId").getAsString())).size());

        // its terminal, then its own photo step (two shop photos, each added in the grid's add cell), its detail;
        // there its photos again (one shop photo, which replaces the two), then 提交审批
        TerminalManagerActivity bind = Robolectric.buildActivity(TerminalManagerActivity.class, shadowOf(base).getNextStartedActivity()).setup().get();
        // The terminal screen is built from the intent the basic info step started.
        Rows.click(TerminalAndApprovalTest.fill(bind, "MP11000001", "89860021000000000011", "0.60").findViewById(R.id.btn_merNext));
        ImageUploadActivity upload = App.next(bind);
        MerchantDetailActivity detail = sendShopPhotos(upload, 2);
        // The detail row found by the add-photo label starts the photo step again.
        Rows.click(Rows.shown(detail.findViewById(R.id.rv_list), app.getString(R.string.add_merchant_img)));
        detail = sendShopPhotos(App.next(detail), 1);
        Rows.click(detail.findViewById(R.id.btn_next));
        BackEnd.await(() -> "1".equals(merchant.get("approveStatus").getAsString()));
        assertEquals("1", merchant.get("approveStatus").getAsString());
        List<String> shop = new java.util.ArrayList<>();
        // Exactly one type "10" image must remain for the merchant, with lastImage "1".
        for (JsonObject image : server.data.where("libImages", i -> merchant.get("id").getAsString().equals(i.get("merchantId").getAsString())
                && "10".equals(i.get("imageType").getAsString()))) shop.add(image.get("lastImage").getAsString());
        assertEquals(java.util.Arrays.asList("1"), shop);
    }

    /** Adds the shop photos on the library's photo step, each in the grid's add cell, and sends them: the detail. */
    private static MerchantDetailActivity sendShopPhotos(ImageUploadActivity upload, int count) throws Exception {
        for (int i = 0; i < count; i++) {
            // Idling the main looper lets the grid rebind after the previous add, so child i is
            // the add cell.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // After i photos, the add cell is the grid's child at index i.
            Rows.click(((androidx.recyclerview.widget.RecyclerView) upload.findViewById(R.id.rv_images)).getChildAt(i).findViewById(R.id.fiv));
            shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().setData(android.net.Uri.fromFile(picture(null))));
        }
        Rows.click(upload.findViewById(R.id.btn_next));
        // App.next returns the detail screen that the send started.
        return App.next(upload);
    }

    /** Picks the picture for the ID's side through the screen's own picking path. */
    private void choose(TakeIdCardPhotoActivity photos, int side, File picture) throws Exception {
        Rows.click(photos.findViewById(side));
        // Tapping the side opens a popup window, and its btn_photo starts the picker answered
        // below.
        Rows.click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_photo));
        Intent pick = shadowOf(photos).getNextStartedActivity();
        shadowOf(photos).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
    }

    @Test
    public void continuingAMerchantShowsTheLibrarysRefusalUntilTheLibraryHoldsItsDraft() throws Exception {
        main = App.start("13800000001", "a123456");
        // The EPOS tab of the app's merchant list holds the merchant used here.
        Activity detail = appDetail("EPOS", "龙井茶庄");
        View activate = detail.findViewById(com.obvetor.zhongfuwallet.R.id.merchantdetails_activate_bt);
        // Waits until the activate button is visible before tapping it.
        BackEnd.await(() -> activate.getVisibility() == View.VISIBLE);

        Rows.click(activate);
        assertToast(detail.getString(R.string.text_no_fix));
        // The app's record still holds auditStatus 9 after the refused tap.
        assertEquals(9, server.data.byId("merchants", "M9003").get("auditStatus").getAsInt());
        assertNull(nextScreen(detail));

        // the library's draft of the same merchant, as its onboarding saved it: 继续进件 opens the library's screen
        JsonObject draft = new JsonObject();
        // The draft is tied to the app's merchant by a merchantCode equal to the app record's
        // merId.
        draft.addProperty("id", "21298");
        draft.addProperty("merchantCode", server.data.byId("merchants", "M9003").get("merId").getAsString());
        draft.addProperty("account", ACCOUNT);
        draft.addProperty("approveStatus", "2");
        draft.addProperty("merchantName", "龙井茶庄");
        server.data.list("libMerchants").add(draft);
        Rows.click(activate);
        BackEnd.await(() -> nextScreen(detail) != null);
        // Only the package prefix is checked, not which library screen opens.
        assertTrue(nextScreen(detail).startsWith("com.melneria.agentlibrary."));
    }

    /** The app's detail of the merchant: 商户管理 on the home tab, the machine type's tab, the merchant's row. */
    private static Activity appDetail(String tab, String name) throws Exception {
        Rows.click(main.findViewById(com.obvetor.zhongfuwallet.R.id.merchantMnumber));
        Activity business = App.next(main);
        // The tab is found by its label anywhere in the window.
        Rows.click(withText(business.getWindow().getDecorView(), tab));
        // A one-element array carries the row out of the lambda, which cannot assign a local.
        View[] row = new View[1];
        // Waits until some list has laid out a row with the name.
        BackEnd.await(() -> (row[0] = shownRow(business.getWindow().getDecorView(), name)) != null);
        Rows.click(row[0].findViewById(com.obvetor.zhongfuwallet.R.id.layout_merchant));
        return App.next(business);
    }

    private static TextView withText(View view, String text) {
        // Searches depth-first in child order: the first TextView whose text matches wins, and
        // null means none. contentEquals compares content, so styled text matches too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The laid-out row showing the text, in whichever list of the screen holds it. */
    private static View shownRow(View view, String text) {
        // A list without an adapter is not searched as a list, and a list without a match is
        // searched through its children like any other group.
        if (view instanceof androidx.recyclerview.widget.RecyclerView && ((androidx.recyclerview.widget.RecyclerView) view).getAdapter() != null) {
            View row = Rows.shown((androidx.recyclerview.widget.RecyclerView) view, text);
            if (row != null) return row;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = shownRow(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
