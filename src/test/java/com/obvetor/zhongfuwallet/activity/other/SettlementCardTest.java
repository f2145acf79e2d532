/*
 * Drives the real-name verification, add-card and change-card screens against a stub server that
 * is started once for the class, then checks both what the screens show and what the server
 * stored. Each picture is built on the fly as a temporary image file, with a QR code when text is
 * given. It is handed to the camera screen as a gallery result, and the camera screen's own result
 * is then relayed back to the screen that opened it. The three tests log in as different accounts,
 * so the server records each one changes stay apart. Toasts are cleared before each test.
 */
package com.obvetor.zhongfuwallet.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obvetor.zhongfuwallet.App;
import com.obvetor.zhongfuwallet.BackEnd;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.Rows;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.Data;
import stubserver.StubServer;

/** The settlement card and real-name verification: photos picked on the camera screens, read by the back end, card added, records listed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SettlementCardTest {
    /**
     * One server for the whole class, started before the first test and stopped after the last.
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

    @Before
    public void setUp() {
        // Several checks ask whether a message was ever shown, so a toast left over from an
        // earlier test could otherwise answer them.
        ShadowToast.reset();
    }

    /** A small picture, JPEG or PNG, holding a QR code with the text (none when text is null), as a gallery hands it. */
    private static Uri picture(String text, Bitmap.CompressFormat format) throws Exception {
        // The white canvas is 320x200; with null text it stays blank, which is how the tests feed
        // a photo that yields no ID data.
        Bitmap bitmap = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        if (text != null) {
            // The 180x180 matrix is drawn at offset (70, 10), so its last pixel lands at (249,
            // 189), inside the bitmap. The UTF-8 hint lets the Chinese text be encoded.
            BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 180, 180,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            for (int x = 0; x < qr.getWidth(); x++) {
                for (int y = 0; y < qr.getHeight(); y++) if (qr.get(x, y)) bitmap.setPixel(70 + x, 10 + y, Color.BLACK);
            }
        }
        // The suffix follows the format so the file's extension matches its bytes; the quality of
        // 90 matters only for JPEG, since PNG is lossless.
        File file = File.createTempFile("picked", format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 90, out);
        }
        // Returned as a file Uri, which pickOn sets as the data of the gallery's result.
        return Uri.fromFile(file);
    }

    /** On the camera screen the activity opened: taps 相册 and picks the picture; returns what the camera screen hands back. */
    private static void pickOn(Activity from, Uri picture) throws Exception {
        // The camera screen is the activity the caller last started; its gallery button must start
        // an ACTION_PICK request, which is then answered with the picture.
        Activity camera = App.next(from);
        Rows.click(camera.findViewById(R.id.selpick_button));
        Intent gallery = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // Answering the pick with RESULT_OK and the picture's Uri must make the camera screen
        // finish, as the next line checks.
        shadowOf(camera).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picture));
        assertTrue(camera.isFinishing());
        // The camera's result code and intent are delivered to the opening screen by hand, using
        // the intent that started the camera so that the request matches.
        shadowOf(from).receiveResult(camera.getIntent(), shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Walks the tree in pre-order, so a parent is listed before its children.
     */
    private static void collect(View view, List<View> found) {
        found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), found);
        }
    }

    /** The shown view of the window that shows exactly the text. */
    private static View showing(View root, String text) {
        List<View> views = new ArrayList<>();
        collect(root, views);
        // Only a shown TextView counts, so hidden views with the same text are passed over; the
        // first match in pre-order wins, and null means none is shown.
        for (View v : views) if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        return null;
    }

    /** Whether the ID slot shows the uploaded photo as its thumbnail (cropped to the slot), not its placeholder. */
    private static boolean showsPhoto(Activity activity, int slot) {
        ImageView image = activity.findViewById(slot);
        // Counts a photo as shown only when the drawable is a bitmap whose pixel width equals the
        // ImageView's laid-out width; any other drawable reads as the placeholder.
        return image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == image.getWidth();
    }

    /** Picks province and city on the area picker's wheels and taps 确定. */
    private static void pickArea(int province, int city) throws InterruptedException {
        // The picker is taken to be the latest dialog, so this must run right after the area field
        // is tapped.
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = Rows.wheels(dialog.getWindow().getDecorView());
        // setValue does not notify the change listener, so the listener is called by hand;
        // whatever the screen does on a province change then happens before the city wheel is set.
        wheels.get(0).setValue(province);
        shadowOf(wheels.get(0)).getOnValueChangeListener().onValueChange(wheels.get(0), 0, province);
        wheels.get(1).setValue(city);
        Rows.click(showing(dialog.getWindow().getDecorView(), "确定"));
    }

    /** Picks Zhejiang and its city, types the branch and asks the back end for the bank line number. */
    private static void fillBranch(AddcardActivity add, int city, String branch) throws Exception {
        // parseThread is read by reflection. The area field is tapped only once that thread exists
        // and has ended, because the picker needs the area list the thread reads.
        Field parse = AddcardActivity.class.getDeclaredField("parseThread");
        parse.setAccessible(true);
        BackEnd.await(() -> { // the area list is read on a thread
            try {
                return parse.get(add) != null && !((Thread) parse.get(add)).isAlive();
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        Rows.click(add.findViewById(R.id.tv_area));
        pickArea(2, city);
        ((EditText) add.findViewById(R.id.et_bank_branch)).setText(branch);
        // Cleared after the form is filled, so the latest toast after the tap can only be the
        // lookup's answer.
        ShadowToast.reset();
        Rows.click(add.findViewById(R.id.tv_line_number));
    }

    /** Logs in and opens the Me tab. */
    private static Activity meTab(String account, String password) throws Exception {
        Activity main = App.start(account, password);
        Rows.click(main.findViewById(R.id.tab_me));
        // Waits until the debit-card entry is laid out and shown, because every caller taps it
        // next.
        BackEnd.await(() -> main.findViewById(R.id.myDebitCard_me) != null && main.findViewById(R.id.myDebitCard_me).isShown());
        return main;
    }

    @Test
    public void realNameVerificationReadsTheIdPhotoAndCertifiesTheAgent() throws Exception {
        // For this account, tapping the debit-card entry brings up a dialog whose OK opens the
        // verification screen.
        Activity main = meTab("13800000003", "c123456");
        Rows.click(main.findViewById(R.id.myDebitCard_me));
        Rows.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        VerifiedActivity verified = App.next(main);

        // a picture without a QR code is not read
        Rows.click(verified.findViewById(R.id.front_image));
        // Each photo slot asks through a dialog first; its confirm button opens the camera screen.
        Rows.click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        pickOn(verified, picture(null, Bitmap.CompressFormat.JPEG));
        // A blank picture holds no code to read, so the screen reports the failure and fills
        // nothing.
        BackEnd.await(() -> ShadowToast.showedToast("未识别到身份证信息，请重新拍摄"));
        assertTrue(ShadowToast.showedToast("未识别到身份证信息，请重新拍摄"));

        Rows.click(verified.findViewById(R.id.front_image));
        Rows.click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        // The code holds the name and the ID number separated by a space; they come back split
        // into the two fields checked below.
        pickOn(verified, picture("赵磊 330106199001010034", Bitmap.CompressFormat.PNG));
        BackEnd.await(() -> text(verified, R.id.number_edit).length() > 0);
        assertEquals("赵磊", text(verified, R.id.name_edit));
        assertEquals("330106199001010034", text(verified, R.id.number_edit));
        BackEnd.await(() -> showsPhoto(verified, R.id.front_image));
        Rows.click(verified.findViewById(R.id.back_image));
        Rows.click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        // The back photo and the in-hand photo need no readable code; only the front photo is read
        // for the name and the number.
        pickOn(verified, picture(null, Bitmap.CompressFormat.JPEG));
        BackEnd.await(() -> showsPhoto(verified, R.id.back_image));
        Rows.click(verified.findViewById(R.id.hand_image));
        Rows.click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        pickOn(verified, picture(null, Bitmap.CompressFormat.JPEG));
        // All three slots must have produced an upload record for agent 1003 on the server before
        // submitting.
        BackEnd.await(() -> server.data.where("uploads", u -> "1003".equals(Data.str(u, "agentId"))).size() == 3);
        BackEnd.await(() -> showsPhoto(verified, R.id.hand_image));

        // Submitting must show a success toast, finish the screen, and store certifyStatus 1 for
        // the agent on the server.
        Rows.click(verified.findViewById(R.id.submit_layout));
        BackEnd.await(() -> ShadowToast.showedToast("认证成功"));
        assertTrue(ShadowToast.showedToast("认证成功"));
        assertTrue(verified.isFinishing());
        assertEquals(1, server.data.byId("agents", "1003").get("certifyStatus").getAsInt());
    }

    @Test
    public void aCardIsAddedFromItsPhotoAreaAndBranchAndThenShows() throws Exception {
        Activity main = meTab("13800000002", "b123456");
        Rows.click(main.findViewById(R.id.myDebitCard_me));
        MyDebitCardActivity card = App.next(main);
        BackEnd.await(() -> card.findViewById(2131230843).isShown());
        Rows.click(card.findViewById(2131230843));
        AddcardActivity add = App.next(card);
        // Submitting an empty form is refused with a prompt to upload the card photo.
        Rows.click(add.findViewById(R.id.ll_submit));
        assertEquals("请上传银行卡照片", ShadowToast.getTextOfLatestToast());
        Rows.click(add.findViewById(R.id.tv_help));
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(showing(help.getWindow().getDecorView(), "查询联行号前请上传储蓄卡、输入储蓄卡号、选择开户省市并输入开户支行名称") != null);
        shadowOf(android.os.Looper.getMainLooper()).idle(); // laid out
        // Density turns 280dp into pixels, for example 560 at density 2; the tolerance of 1 allows
        // for rounding.
        assertEquals(280 * add.getResources().getDisplayMetrics().density, help.findViewById(R.id.tv_ok).getWidth(), 1); // its layout's 280dp, not its words' width
        Rows.click(help.findViewById(R.id.tv_ok)); // the one way out of the help
        assertFalse(help.isShowing());

        Rows.click(add.findViewById(R.id.iv_camera));
        // The code holds the number in groups of four. The field shows it spaced as read, while
        // the card saved on the server has no spaces.
        pickOn(add, picture("6228 4800 1234 5678", Bitmap.CompressFormat.JPEG));
        BackEnd.await(() -> text(add, R.id.tv_bank_name).length() > 0);
        assertEquals("中国农业银行", text(add, R.id.tv_bank_name));
        assertEquals("6228 4800 1234 5678", text(add, R.id.et_card_num));

        // a branch the bank has not in that city
        fillBranch(add, 1, "西湖支行");
        // Because fillBranch cleared the toasts just before the tap, any toast now is the lookup's
        // answer.
        BackEnd.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("未查询到联行行号，请核对开户支行", ShadowToast.getTextOfLatestToast());

        // Same city, with a branch that matches, so the line number comes back and fills its
        // field.
        fillBranch(add, 1, "鄞州支行");
        BackEnd.await(() -> text(add, R.id.tv_line_number).length() > 0);
        assertEquals("103332000789", text(add, R.id.tv_line_number));
        Rows.click(add.findViewById(R.id.ll_submit));
        BackEnd.await(add::isFinishing);
        // Looked up by the digits without spaces; the card must belong to partner 1002, the
        // account logged in here.
        JsonObject added = server.data.first("bankCards", "bankCardNo", "6228480012345678");
        assertEquals("1002", Data.str(added, "copartnerId"));
        assertEquals(1, added.get("status").getAsInt());

        // back on the Me tab, the card screen shows the new card, and its change records the refused one before it
        Rows.click(main.findViewById(R.id.myDebitCard_me));
        MyDebitCardActivity again = App.next(main);
        BackEnd.await(() -> text(again, 2131230905).length() > 0);
        // The saved number is masked, so only its first four and last four digits show.
        assertEquals("6228 ****  ****  5678", text(again, 2131230905));
        assertEquals("中国农业银行", text(again, 2131230907));
        // The records link is found by its text inside the title bar.
        Rows.click(showing(again.findViewById(R.id.title), "更换记录"));
        ReplaceRecordActivity records = App.next(again);
        // The list loads asynchronously; it counts as ready once both the bank name and a refused
        // entry are shown.
        BackEnd.await(() -> showing(records.getWindow().getDecorView(), "中国农业银行") != null
                && showing(records.getWindow().getDecorView(), "未通过") != null);
        assertTrue(showing(records.getWindow().getDecorView(), "已通过") != null);
        for (String status : new String[]{"已通过", "未通过"}) { // each word on its picture reads
            TextView word = (TextView) showing(records.getWindow().getDecorView(), status);
            // The band colour is sampled from the top-left pixel of the bitmap behind the word's
            // parent. calculateContrast gives the WCAG ratio, from 1 to 21, and each word must
            // reach at least 3 against its band.
            int band = ((BitmapDrawable) ((View) word.getParent()).getBackground()).getBitmap().getPixel(0, 0);
            assertTrue(status, ColorUtils.calculateContrast(word.getCurrentTextColor(), band) >= 3);
        }
        // The refused record's detail shows the branch of the card that was refused, not the
        // branch of the new card.
        Rows.click(Rows.shown(records.findViewById(R.id.rv), "未通过"));
        ReplaceDetailsActivity detail = App.next(records);
        assertEquals("中国建设银行杭州文三路支行", text(detail, R.id.tv_bankfilial));
        // The title bar's first child acts as the back control.
        Rows.click(((ViewGroup) detail.findViewById(R.id.title)).getChildAt(0)); // back
        assertTrue(detail.isFinishing());
        Rows.click(Rows.shown(records.findViewById(R.id.rv), "已通过"));
        ReplaceDetailsActivity passed = App.next(records);
        Rows.click(((ViewGroup) passed.findViewById(R.id.title)).getChildAt(0)); // its status band reads
        assertTrue(passed.isFinishing());
    }

    @Test
    public void aBoundCardIsChangedForANewOneThatTheRecordsKeep() throws Exception {
        Activity main = meTab("13800000001", "a123456");
        Rows.click(main.findViewById(R.id.myDebitCard_me));
        MyDebitCardActivity card = App.next(main);
        BackEnd.await(() -> text(card, 2131230905).length() > 0);
        Rows.click(card.findViewById(2131230963));
        AddcardActivity change = App.next(card);
        // Changing a card reuses the add screen, opened with the type extra put.
        assertEquals("put", change.getIntent().getStringExtra("type"));

        Rows.click(change.findViewById(R.id.iv_camera));
        // This picture is a PNG, so the tests read both encodings between them.
        pickOn(change, picture("6217 0012 3456 7777", Bitmap.CompressFormat.PNG));
        BackEnd.await(() -> text(change, R.id.tv_bank_name).length() > 0);
        // City index 0 with this branch yields a line number, so the change can be submitted.
        fillBranch(change, 0, "文三路支行");
        BackEnd.await(() -> text(change, R.id.tv_line_number).length() > 0);
        Rows.click(change.findViewById(R.id.ll_submit));
        BackEnd.await(change::isFinishing);

        // After the change, the old card B12001 holds status 3, and the new card points back to it
        // through oldId.
        assertEquals(3, server.data.byId("bankCards", "B12001").get("status").getAsInt());
        JsonObject now = server.data.first("bankCards", "bankCardNo", "6217001234567777");
        assertEquals("B12001", Data.str(now, "oldId"));
        assertEquals("中国建设银行", Data.str(now, "bankName"));
    }
}
