package com.obvetor.zhongfuwallet.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obvetor.zhongfuwallet.BackEnd;
import com.obvetor.zhongfuwallet.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.Data;
import stubserver.StubServer;

/** The settlement card and real-name verification (#12): photos read by the back end, card added, records listed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SettlementCardTest {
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
        ShadowToast.reset();
    }

    /** A photo as the camera screen hands it back: a file whose printed text the back end reads. */
    private static Intent photo(String printed, int type) throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        Files.write(file.toPath(), printed.getBytes(StandardCharsets.UTF_8));
        return new Intent().putExtra("filePath", file.getPath()).putExtra("type", type);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(View view) throws InterruptedException {
        Thread.sleep(1100);
        view.performClick();
    }

    private static void collect(View view, List<View> found) {
        found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), found);
        }
    }

    private static boolean shows(Activity activity, String text) {
        List<View> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), views);
        for (View v : views) if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        return false;
    }

    /** Picks province and city on the area picker's wheels and confirms. */
    private static void pickArea(int province, int city) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), views);
        List<NumberPicker> wheels = new ArrayList<>();
        for (View v : views) if (v instanceof NumberPicker) wheels.add((NumberPicker) v);
        wheels.get(0).setValue(province);
        shadowOf(wheels.get(0)).getOnValueChangeListener().onValueChange(wheels.get(0), 0, province);
        wheels.get(1).setValue(city);
        for (View v : views) if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) v.performClick();
    }

    /** Picks Zhejiang and its city, types the branch and asks the back end for the bank line number. */
    private static void fillBranch(AddcardActivity add, int city, String branch) throws InterruptedException {
        Thread.sleep(500); // the area list is read on a thread
        click(add.findViewById(R.id.tv_area));
        pickArea(2, city);
        ((EditText) add.findViewById(R.id.et_bank_branch)).setText(branch);
        ShadowToast.reset();
        click(add.findViewById(R.id.tv_line_number));
    }

    @Test
    public void realNameVerificationReadsTheIdPhotoAndCertifiesTheAgent() throws Exception {
        BackEnd.loginAs(server, "1003");
        VerifiedActivity activity = Robolectric.buildActivity(VerifiedActivity.class).setup().get();
        activity.onActivityResult(0, 111, photo("赵磊 330106199001010034", 11));
        BackEnd.await(() -> text(activity, R.id.number_edit).length() > 0);
        assertEquals("赵磊", text(activity, R.id.name_edit));
        assertEquals("330106199001010034", text(activity, R.id.number_edit));

        // the back and hand-held photos missing: the app's own check
        click(activity.findViewById(R.id.submit_layout));
        assertEquals("请上传身份证反面", ShadowToast.getTextOfLatestToast());

        activity.onActivityResult(0, 111, photo("back", 12));
        activity.onActivityResult(0, 111, photo("hand", 13));
        // the last reply reaches the screen a little after the back end has stored the photo
        int[] rounds = {0};
        BackEnd.await(() -> server.data.where("uploads", u -> "1003".equals(Data.str(u, "agentId"))).size() == 3 && ++rounds[0] > 30);
        // a number that is not the photo's: refused by the back end
        ((EditText) activity.findViewById(R.id.number_edit)).setText("11010519491231002X");
        click(activity.findViewById(R.id.submit_layout));
        BackEnd.await(() -> ShadowToast.getTextOfLatestToast().equals("姓名或身份证号与证件照片不符"));
        assertEquals("姓名或身份证号与证件照片不符", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.number_edit)).setText("330106199001010034");
        click(activity.findViewById(R.id.submit_layout));
        BackEnd.await(activity::isFinishing);
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.data.byId("agents", "1003").get("certifyStatus").getAsInt());
    }

    @Test
    public void aCardIsAddedFromItsPhotoAreaAndBranchAndThenShows() throws Exception {
        BackEnd.loginAs(server, "1002");
        MyDebitCardActivity card = Robolectric.buildActivity(MyDebitCardActivity.class,
                new Intent().putExtra("realname", "李晓梅")).setup().get();
        BackEnd.await(() -> card.findViewById(2131230843).getVisibility() == View.VISIBLE);
        click(card.findViewById(2131230843));
        Intent next = shadowOf(card).getNextStartedActivity();
        assertEquals(AddcardActivity.class.getName(), next.getComponent().getClassName());

        AddcardActivity add = Robolectric.buildActivity(AddcardActivity.class, next).setup().get();
        click(add.findViewById(R.id.ll_submit));
        assertEquals("请上传银行卡照片", ShadowToast.getTextOfLatestToast());

        add.onActivityResult(101, Activity.RESULT_OK, photo("6228 4800 1234 5678", 4));
        BackEnd.await(() -> text(add, R.id.tv_bank_name).length() > 0);
        assertEquals("中国农业银行", text(add, R.id.tv_bank_name));
        assertEquals("6228 4800 1234 5678", text(add, R.id.et_card_num));

        // a branch the bank has not in that city
        fillBranch(add, 1, "西湖支行");
        BackEnd.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("未查询到联行行号，请核对开户支行", ShadowToast.getTextOfLatestToast());

        fillBranch(add, 1, "鄞州支行");
        BackEnd.await(() -> text(add, R.id.tv_line_number).length() > 0);
        assertEquals("103332000789", text(add, R.id.tv_line_number));
        click(add.findViewById(R.id.ll_submit));
        BackEnd.await(add::isFinishing);

        JsonObject added = server.data.first("bankCards", "bankCardNo", "6228480012345678");
        assertEquals("1002", Data.str(added, "copartnerId"));
        assertEquals(1, added.get("status").getAsInt());
        MyDebitCardActivity again = Robolectric.buildActivity(MyDebitCardActivity.class).setup().get();
        BackEnd.await(() -> text(again, 2131230905).length() > 0);
        assertEquals("6228 ****  ****  5678", text(again, 2131230905));
        assertEquals("中国农业银行", text(again, 2131230907));

        // the change records: the old card refused before, the new one in use
        View title = again.findViewById(R.id.title);
        List<View> views = new ArrayList<>();
        collect(title, views);
        for (View v : views) if (v instanceof TextView && "更换记录".contentEquals(((TextView) v).getText())) v.performClick();
        Intent recordsIntent = shadowOf(again).getNextStartedActivity();
        ReplaceRecordActivity records = Robolectric.buildActivity(ReplaceRecordActivity.class, recordsIntent).setup().get();
        BackEnd.await(() -> shows(records, "中国农业银行") && shows(records, "未通过"));
        assertTrue(shows(records, "已通过"));
        assertEquals(View.GONE, records.findViewById(R.id.linearLayout).getVisibility());
        assertEquals(2, server.data.where("bankCards", c -> "1002".equals(Data.str(c, "copartnerId"))).size());
    }

    @Test
    public void aBoundCardIsChangedForANewOneThatTheRecordsKeep() throws Exception {
        BackEnd.loginAs(server, "1001");
        MyDebitCardActivity card = Robolectric.buildActivity(MyDebitCardActivity.class).setup().get();
        BackEnd.await(() -> text(card, 2131230905).length() > 0);
        click(card.findViewById(2131230963));
        BackEnd.await(() -> shadowOf(card).peekNextStartedActivity() != null);
        Intent next = shadowOf(card).getNextStartedActivity();
        assertEquals("put", next.getStringExtra("type"));

        AddcardActivity change = Robolectric.buildActivity(AddcardActivity.class, next).setup().get();
        change.onActivityResult(101, Activity.RESULT_OK, photo("6217 0012 3456 7777", 4));
        BackEnd.await(() -> text(change, R.id.tv_bank_name).length() > 0);
        fillBranch(change, 0, "文三路支行");
        BackEnd.await(() -> text(change, R.id.tv_line_number).length() > 0);
        click(change.findViewById(R.id.ll_submit));
        BackEnd.await(change::isFinishing);

        assertEquals(3, server.data.byId("bankCards", "B12001").get("status").getAsInt());
        JsonObject now = server.data.first("bankCards", "bankCardNo", "6217001234567777");
        assertEquals("B12001", Data.str(now, "oldId"));
        assertEquals("中国建设银行", Data.str(now, "bankName"));
        assertEquals(1, now.get("status").getAsInt());
    }
}
