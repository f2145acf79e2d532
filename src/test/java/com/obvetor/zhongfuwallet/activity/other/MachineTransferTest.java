package com.obvetor.zhongfuwallet.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfuwallet.BackEnd;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.Rows;
import com.obvetor.zhongfuwallet.TitleBars;
import com.obvetor.zhongfuwallet.activity.temp.ReplaceTempSuccActivity;
import com.obvetor.zhongfuwallet.activity.temp.ReplaceTemplateActivity;
import com.obvetor.zhongfuwallet.activity.temp.ReplaceselectiontemplateActivity;
import com.obvetor.zhongfuwallet.activity.temp.ReplacethemachineActivity;
import com.obvetor.zhongfuwallet.activity.temp.TempChangeRecordActivity;
import com.obvetor.zhongfuwallet.dialog.DateFilterDialog;
import com.obvetor.zhongfuwallet.dto.UserInfo;
import com.obvetor.zhongfuwallet.util.SpUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Data;
import stubserver.StubServer;

/** Machine allocation (划拨), recall (召回), activity-template replacement and its records (#11), as agent 1001. */
@RunWith(RobolectricTestRunner.class)
public class MachineTransferTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackEnd.start();
    }

    @AfterClass
    public static void stopServer() throws InterruptedException {
        server.stop();
        Thread.sleep(1100); // the app-wide click debounce is free again for the next class
    }

    @Before
    public void logIn() {
        BackEnd.loginAs(server, "1001");
        SpUtils.putInt("platformLevel", 1);
        UserInfo.getInstance().setPlatformLevel(1);
        ShadowToast.reset();
    }

    private static String owner(String sn) {
        return Data.str(server.data.first("machines", "snCode", sn), "agentId");
    }

    /** Whether the transfer records hold a move of the machine between the two agents. */
    private static boolean moved(String from, String to, String sn) {
        return !server.data.where("machineTransfers", t -> from.equals(Data.str(t, "fromId")) && to.equals(Data.str(t, "toId"))
                && t.getAsJsonArray("snCodes").toString().contains(sn)).isEmpty();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen the activity started last, opened with its intent. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static void awaitRow(RecyclerView list, String text) throws InterruptedException {
        BackEnd.await(() -> Rows.with(list, text) != null);
    }

    private static void awaitToast(String text) throws InterruptedException {
        BackEnd.await(() -> ShadowToast.showedToast(text));
        assertTrue(ShadowToast.showedToast(text));
    }

    @Test
    public void allocatingTickedMachinesMovesThemToThePickedDirectPartner() throws Exception {
        Intent start = new Intent().putExtra("type", 0).putExtra("title", "MPOS");
        MachineDistributionActivity distribution = open(MachineDistributionActivity.class, start);
        RecyclerView machines = list(distribution, R.id.recycler_view);
        awaitRow(machines, "MP11000001");
        // only machines not yet activated can be allocated
        assertNull(Rows.with(machines, "MP00010001"));
        Rows.click(Rows.with(machines, "MP11000001").findViewById(R.id.ll_item));
        Rows.click(Rows.with(machines, "MP11000002").findViewById(R.id.ll_item));
        assertEquals("2台", ((TextView) distribution.findViewById(R.id.textview_number_count)).getText().toString());
        Rows.click(distribution.findViewById(R.id.apply_btn));
        BackEnd.await(() -> shadowOf(distribution).peekNextStartedActivity() != null);

        MachineSelectionpartnerActivity confirm = next(distribution, MachineSelectionpartnerActivity.class);
        // the two consecutive SNs come back as one range
        assertTrue(Rows.text(list(confirm, R.id.rv_info_list)).contains("MP11000001"));
        assertEquals("2", ((TextView) confirm.findViewById(R.id.checked_count_text)).getText().toString());
        Rows.click(confirm.findViewById(R.id.transfer_banttom));
        assertTrue(ShadowToast.showedToast("请选择划拨的服务商"));

        Rows.click(confirm.findViewById(R.id.owner_layout));
        Intent pick = shadowOf(confirm).getNextStartedActivity();
        MachineSelectionpartnerowerActivity picker = open(MachineSelectionpartnerowerActivity.class, pick);
        RecyclerView partners = list(picker, R.id.contactsRecyclerView);
        awaitRow(partners, "李晓梅");
        Rows.click(Rows.with(partners, "李晓梅").findViewById(R.id.item));
        assertTrue(picker.isFinishing());
        shadowOf(confirm).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("李晓梅ZF1002", ((TextView) confirm.findViewById(R.id.owner_text)).getText().toString());

        Rows.click(confirm.findViewById(R.id.transfer_banttom));
        Rows.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        awaitToast("划拨成功！");
        assertEquals("1002", owner("MP11000001"));
        assertEquals("1002", owner("MP11000002"));
        assertEquals("1001", owner("MP11000003"));
        assertTrue(moved("1001", "1002", "MP11000001"));
    }

    @Test
    public void allocationRefusesMachinesNoLongerInStockAndNeedsATick() throws Exception {
        MachineDistributionActivity distribution = open(MachineDistributionActivity.class, new Intent().putExtra("type", 2).putExtra("title", "TPOS"));
        RecyclerView machines = list(distribution, R.id.recycler_view);
        awaitRow(machines, "TP11000001");
        Rows.click(distribution.findViewById(R.id.apply_btn));
        assertTrue(ShadowToast.showedToast("请选择需要划拨的机具！"));

        // activated after the list was shown: the back end refuses it and the screen says why
        server.data.first("machines", "snCode", "TP11000001").addProperty("activationStatus", 1);
        Rows.click(Rows.with(machines, "TP11000001").findViewById(R.id.ll_item));
        Rows.click(distribution.findViewById(R.id.apply_btn));
        awaitToast("机具TP11000001已激活，不能划拨");
        assertNull(shadowOf(distribution).getNextStartedActivity());
        server.data.first("machines", "snCode", "TP11000001").addProperty("activationStatus", 0);
    }

    @Test
    public void theAllocationFilterNarrowsTheListToItsSnRangeAndTemplate() throws Exception {
        MachineDistributionActivity distribution = open(MachineDistributionActivity.class, new Intent().putExtra("type", 0).putExtra("title", "MPOS"));
        RecyclerView machines = list(distribution, R.id.recycler_view);
        awaitRow(machines, "MP11000005");
        TitleBars.right(distribution);
        Intent filter = shadowOf(distribution).getNextStartedActivity();
        assertEquals(MachineSelectionActivity.class.getName(), filter.getComponent().getClassName());
        shadowOf(distribution).receiveResult(filter, 101, new Intent().putExtra("startSnCode", "MP11000004")
                .putExtra("endSnCode", "MP11000009").putExtra("proceedsTemplateId", "T1101"));
        BackEnd.await(() -> Rows.with(machines, "MP11000005") != null && Rows.with(machines, "MP00010002") == null);
        assertNotNull(Rows.with(machines, "MP11000005"));
        assertNull(Rows.with(machines, "MP00010002"));
        assertNull(Rows.with(machines, "MP11000003"));
    }

    @Test
    public void recallingAPartnersMachinesBringsThemBackToStock() throws Exception {
        ImplementrecallActivity recall = open(ImplementrecallActivity.class, new Intent().putExtra("type", 0).putExtra("title", "MPOS"));
        RecyclerView partners = list(recall, 2131231527);
        awaitRow(partners, "李晓梅");
        // a partner below a direct partner is not offered
        assertNull(Rows.with(partners, "陈静"));
        Rows.click(Rows.with(partners, "李晓梅").findViewById(R.id.item));

        TherecalllistActivity machines = next(recall, TherecalllistActivity.class);
        RecyclerView rows = list(machines, R.id.recyclerView);
        awaitRow(rows, "MP11000101");
        assertNull(Rows.with(rows, "MP00010003")); // activated
        ((CheckBox) machines.findViewById(R.id.check_all)).setChecked(true);
        Rows.click(machines.findViewById(R.id.submit_button));
        BackEnd.await(() -> shadowOf(machines).peekNextStartedActivity() != null);

        RecallSelectionpartnerActivity confirm = next(machines, RecallSelectionpartnerActivity.class);
        Rows.click(confirm.findViewById(R.id.btn_ok));
        Rows.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        awaitToast("召回成功！");
        assertEquals("1001", owner("MP11000101"));
        assertEquals("1001", owner("MP11000102"));
        assertEquals("1002", owner("MP00010003"));
        assertTrue(moved("1002", "1001", "MP11000101"));
    }

    @Test
    public void replacingTheTemplateOfTickedMachinesChangesThemAndIsRecorded() throws Exception {
        ReplaceTemplateActivity templates = open(ReplaceTemplateActivity.class, new Intent().putExtra("type", 0).putExtra("title", "MPOS"));
        RecyclerView templateRows = list(templates, 2131231527);
        awaitRow(templateRows, "标准分润模板");
        Rows.click(Rows.with(templateRows, "标准分润模板").findViewById(R.id.adapter_direct_bg));

        ReplacethemachineActivity machines = next(templates, ReplacethemachineActivity.class);
        RecyclerView machineRows = list(machines, 2131231527);
        awaitRow(machineRows, "MP11000003");
        assertNull(Rows.with(machineRows, "MP11000005")); // under another template
        Rows.click(Rows.with(machineRows, "MP11000003").findViewById(R.id.adapter_details_item));
        Rows.click(machines.findViewById(2131230950));
        BackEnd.await(() -> shadowOf(machines).peekNextStartedActivity() != null);

        ReplaceselectiontemplateActivity choose = next(machines, ReplaceselectiontemplateActivity.class);
        RecyclerView choices = list(choose, 2131231527);
        awaitRow(choices, "MPOS冲刺活动模板");
        assertNull(Rows.with(choices, "标准分润模板"));
        Rows.click(choose.findViewById(2131230950));
        assertTrue(ShadowToast.showedToast("请选择需要更换的模板！"));
        Rows.click(Rows.with(choices, "MPOS冲刺活动模板").findViewById(R.id.item));
        Rows.click(choose.findViewById(2131230950));
        BackEnd.await(() -> shadowOf(choose).peekNextStartedActivity() != null);
        ReplaceTempSuccActivity success = next(choose, ReplaceTempSuccActivity.class);
        assertEquals("T1101", Data.str(server.data.first("machines", "snCode", "MP11000003"), "proceedsTemplateId"));

        Rows.click(success.findViewById(R.id.left)); // 查看记录
        TempChangeRecordActivity records = next(success, TempChangeRecordActivity.class);
        RecyclerView recordRows = list(records, R.id.list);
        awaitRow(recordRows, "MP11000003");
        assertTrue(Rows.text(recordRows).contains("已通过"));
    }

    @Test
    public void recordsFilterByStatusAndTemplatesWithoutAlternativeAreRefused() throws Exception {
        TempChangeRecordActivity records = open(TempChangeRecordActivity.class, new Intent());
        RecyclerView rows = list(records, R.id.list);
        awaitRow(rows, "TP00020001");
        assertTrue(Rows.text(rows).contains("MP00010001"));
        assertNull(Rows.with(rows, "MP00010003")); // another agent's

        TitleBars.right(records);
        DateFilterDialog filter = (DateFilterDialog) ShadowDialog.getLatestDialog();
        Rows.click(filter.findViewById(R.id.transfer));
        Rows.click(filter.findViewById(R.id.ll_confirm));
        BackEnd.await(() -> Rows.with(rows, "MP00010001") == null && Rows.text(rows).contains("已激活机具不可更换"));
        assertNull(Rows.with(rows, "MP00010001"));
        assertTrue(Rows.text(rows).contains("已激活机具不可更换"));

        // EPOS: the agent has no other EPOS template to change to
        ReplaceTemplateActivity templates = open(ReplaceTemplateActivity.class, new Intent().putExtra("type", 1).putExtra("title", "EPOS"));
        RecyclerView templateRows = list(templates, 2131231527);
        awaitRow(templateRows, "大机商户模板");
        Rows.click(Rows.with(templateRows, "大机商户模板").findViewById(R.id.adapter_direct_bg));
        ReplacethemachineActivity machines = next(templates, ReplacethemachineActivity.class);
        RecyclerView machineRows = list(machines, 2131231527);
        awaitRow(machineRows, "EP00040001");
        Rows.click(Rows.with(machineRows, "EP00040001").findViewById(R.id.adapter_details_item));
        Rows.click(machines.findViewById(2131230950));
        awaitToast("暂无可更换的活动模板");
        assertFalse(shadowOf(machines).getNextStartedActivity() != null);
    }
}
