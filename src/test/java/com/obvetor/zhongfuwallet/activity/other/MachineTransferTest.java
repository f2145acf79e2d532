/*
 * Exercises allocation (划拨), recall (召回) and activity-template replacement from the
 * machine-management menu, checking both the screens and the stub's data: machine owners, transfer
 * records and template ids. Login, the menu, result hand-back and text reading all come from
 * MachineTest's helpers. Each test opens its own management screen and picks the product tab
 * through tab(). Tests change the shared stub's owners and templates; only the activation status a
 * test flips is put back.
 */
package com.obvetor.zhongfuwallet.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfuwallet.App;
import com.obvetor.zhongfuwallet.BackEnd;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.TitleBars;
import com.obvetor.zhongfuwallet.Rows;
import com.obvetor.zhongfuwallet.activity.temp.ReplaceTempSuccActivity;
import com.obvetor.zhongfuwallet.activity.temp.ReplaceTemplateActivity;
import com.obvetor.zhongfuwallet.activity.temp.ReplaceselectiontemplateActivity;
import com.obvetor.zhongfuwallet.activity.temp.ReplacethemachineActivity;
import com.obvetor.zhongfuwallet.activity.temp.TempChangeRecordActivity;
import com.obvetor.zhongfuwallet.dialog.DateFilterDialog;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Data;
import stubserver.StubServer;

/** Machine allocation (划拨), recall (召回), activity-template replacement and its records, as agent 1001 from 机具管理's 更多 menu. */
@RunWith(RobolectricTestRunner.class)
public class MachineTransferTest {
    /**
     * Shared by every test in the class; data changed by one test stays for the others.
     */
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
    public void reset() {
        // Cleared so toast checks only see this test's toasts.
        ShadowToast.reset();
    }

    private static String owner(String sn) {
        // Reads the owner straight from the stub's machines table, not from any screen.
        return Data.str(server.data.first("machines", "snCode", sn), "agentId");
    }

    /** Whether the transfer records hold a move of the machine between the two agents. */
    private static boolean moved(String from, String to, String sn) {
        // Matches on from and to ids, then looks for the SN as a substring of the snCodes array's
        // JSON text.
        return !server.data.where("machineTransfers", t -> from.equals(Data.str(t, "fromId")) && to.equals(Data.str(t, "toId"))
                && t.getAsJsonArray("snCodes").toString().contains(sn)).isEmpty();
    }

    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static void awaitRow(RecyclerView list, String text) throws InterruptedException {
        // Lists fill in when the back end replies, so row checks wait for the row first.
        BackEnd.await(() -> Rows.with(list, text) != null);
    }

    private static void awaitToast(String text) throws InterruptedException {
        BackEnd.await(() -> ShadowToast.showedToast(text));
        // Asserting after the wait makes the test fail here when the toast never showed.
        assertTrue(ShadowToast.showedToast(text));
    }

    /** 机具管理 of agent 1001, on the tab of the product (0 MPOS, 1 EPOS, 2 TPOS). */
    private static EquipmentManagementActivity machines(int tab) throws Exception {
        return tab(MachineTest.machines(), tab);
    }

    private static EquipmentManagementActivity tab(EquipmentManagementActivity machines, int tab) throws Exception {
        SlidingTabLayout tabs = machines.findViewById(R.id.tab_layout);
        // The tab strip's first child holds the tab views, so its child at index tab is the
        // product's tab.
        Rows.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(tab));
        return machines;
    }

    @Test
    public void allocatingTickedMachinesMovesThemToThePickedDirectPartner() throws Exception {
        MachineDistributionActivity distribution = MachineTest.menu(machines(0), R.id.distribution_txts);
        RecyclerView machines = list(distribution, R.id.recycler_view);
        awaitRow(machines, "MP11000001");
        Rows.click(distribution.findViewById(R.id.apply_btn));
        // Applying with nothing ticked gives only the toast; no screen opens.
        assertTrue(ShadowToast.showedToast("请选择需要划拨的机具！"));
        // only machines not yet activated can be allocated
        assertNull(Rows.with(machines, "MP00010001"));
        Rows.click(Rows.shown(machines, "MP11000001").findViewById(R.id.ll_item));
        Rows.click(Rows.shown(machines, "MP11000002").findViewById(R.id.ll_item));
        Rows.click(Rows.shown(machines, "MP10000001").findViewById(R.id.ll_item));
        // Each row tap ticks one machine: three taps give 3台.
        assertEquals("3台", ((TextView) distribution.findViewById(R.id.textview_number_count)).getText().toString());
        Rows.click(distribution.findViewById(R.id.apply_btn));

        MachineSelectionpartnerActivity confirm = App.next(distribution);
        assertEquals("3", ((TextView) confirm.findViewById(R.id.checked_count_text)).getText().toString());
        Rows.click(confirm.findViewById(R.id.transfer_banttom));
        // Transferring before a partner is picked gives only the toast.
        assertTrue(ShadowToast.showedToast("请选择划拨的服务商"));
        // the two consecutive SNs come back as one range, the third as another, both on the screen
        assertTrue(Rows.text((ViewGroup) list(confirm, R.id.rv_info_list)).contains("SNMP10000001 - SNMP10000001|SNMP11000001 - SNMP11000002|"));

        Rows.click(confirm.findViewById(R.id.owner_layout));
        MachineSelectionpartnerowerActivity picker = App.next(confirm);
        RecyclerView partners = list(picker, R.id.contactsRecyclerView);
        awaitRow(partners, "李晓梅");
        Rows.click(Rows.shown(partners, "李晓梅").findViewById(R.id.item));
        assertTrue(picker.isFinishing());
        MachineTest.returnResult(picker, confirm);
        // The picked partner's name followed by the code ZF1002.
        assertEquals("李晓梅ZF1002", ((TextView) confirm.findViewById(R.id.owner_text)).getText().toString());

        Rows.click(confirm.findViewById(R.id.transfer_banttom));
        // The transfer asks for confirmation in a dialog; tv_ok sends it.
        Rows.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        awaitToast("划拨成功！");
        assertEquals("1002", owner("MP11000001"));
        assertEquals("1002", owner("MP11000002"));
        assertEquals("1002", owner("MP10000001"));
        // MP11000003 was listed but not ticked, so it stays with agent 1001.
        assertEquals("1001", owner("MP11000003"));
        // The move is also recorded as a transfer from 1001 to 1002.
        assertTrue(moved("1001", "1002", "MP11000001"));
    }

    @Test
    public void allocationFiltersBySnRangeAndRefusesMachinesNoLongerInStock() throws Exception {
        EquipmentManagementActivity home = machines(2);
        MachineDistributionActivity distribution = MachineTest.menu(home, R.id.distribution_txts);
        RecyclerView machines = list(distribution, R.id.recycler_view);
        awaitRow(machines, "TP11000001");
        // activated after the list was shown: the back end refuses it and the screen says why
        server.data.first("machines", "snCode", "TP11000001").addProperty("activationStatus", 1);
        Rows.click(Rows.shown(machines, "TP11000001").findViewById(R.id.ll_item));
        Rows.click(distribution.findViewById(R.id.apply_btn));
        awaitToast("机具TP11000001已激活，不能划拨");
        // The refusal keeps the user on the list: no confirm screen started.
        assertNull(shadowOf(distribution).getNextStartedActivity());
        // Put back so the machine is allocatable again for the tests after this one.
        server.data.first("machines", "snCode", "TP11000001").addProperty("activationStatus", 0);

        distribution.finish();
        // Switches the same management screen to the MPOS tab before opening the menu again.
        MachineDistributionActivity mpos = MachineTest.menu(tab(home, 0), R.id.distribution_txts);
        RecyclerView rows = list(mpos, R.id.recycler_view);
        awaitRow(rows, "MP11000005");
        // 全选, then untick one row: the others stay ticked
        TextView count = mpos.findViewById(R.id.textview_number_count);
        Rows.click(mpos.findViewById(R.id.select_cb_all));
        int all = Integer.parseInt(count.getText().toString().replace("台", ""));
        assertTrue(all > 1);
        Rows.click(Rows.shown(rows, "MP11000005").findViewById(R.id.ll_item));
        // Unticking one row lowers the count by one: if 全选 ticked 5, it now reads 4台.
        assertEquals((all - 1) + "台", count.getText().toString());
        Rows.click(TitleBars.rightView(mpos));
        MachineSelectionActivity filter = App.next(mpos);
        ((EditText) filter.findViewById(R.id.edittext_machine_code_begin)).setText("MP11000004");
        ((EditText) filter.findViewById(R.id.edittext_machine_code_end)).setText("MP11000009");
        Rows.click(filter.findViewById(R.id.linearlayout_confirm));
        MachineTest.returnResult(filter, mpos);
        // The filtered list must gain MP11000005, inside MP11000004 to MP11000009, and lose
        // MP00010002, which lies outside the range.
        BackEnd.await(() -> Rows.with(rows, "MP11000005") != null && Rows.with(rows, "MP00010002") == null);
        assertNotNull(Rows.with(rows, "MP11000005"));
        assertNull(Rows.with(rows, "MP00010002"));
        // MP11000003 is below the range's start, so it is filtered out too.
        assertNull(Rows.with(rows, "MP11000003"));
    }

    @Test
    public void recallingAPartnersMachinesBringsThemBackToStock() throws Exception {
        server.data.first("machines", "snCode", "MP10000003").addProperty("agentId", "1002"); // allocated to the partner before
        ImplementrecallActivity recall = MachineTest.menu(machines(0), R.id.implementrecall_txts);
        RecyclerView partners = list(recall, 2131231527);
        // The partner list fills in when the back end replies.
        awaitRow(partners, "李晓梅");
        // a partner below a direct partner is not offered
        assertNull(Rows.with(partners, "陈静"));
        Rows.click(Rows.shown(partners, "李晓梅").findViewById(R.id.item));

        TherecalllistActivity machines = App.next(recall);
        RecyclerView rows = list(machines, R.id.recyclerView);
        awaitRow(rows, "MP11000101");
        assertNull(Rows.with(rows, "MP00010003")); // activated
        // check_all ticks every listed machine, and those are submitted together.
        Rows.click(machines.findViewById(R.id.check_all));
        Rows.click(machines.findViewById(R.id.submit_button));

        RecallSelectionpartnerActivity confirm = App.next(machines);
        Rows.click(confirm.findViewById(R.id.btn_ok));
        String shown = Rows.text((ViewGroup) list(confirm, R.id.list)); // every range on the screen
        // The partner's machines come back as ranges: MP10000003 alone, and MP11000101 to
        // MP11000102 joined as consecutive SNs.
        assertTrue(shown, shown.contains("SNMP10000003 - SNMP10000003|") && shown.contains("SNMP11000101 - SNMP11000102|"));
        // The recall is sent only after its confirm dialog.
        Rows.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        awaitToast("召回成功！");
        assertEquals("1001", owner("MP11000101"));
        assertEquals("1001", owner("MP11000102"));
        // The activated machine was not listed, so its owner stays 1002.
        assertEquals("1002", owner("MP00010003"));
        // The recall is recorded as a transfer from 1002 back to 1001.
        assertTrue(moved("1002", "1001", "MP11000101"));
    }

    @Test
    public void replacingTheTemplateOfTickedMachinesChangesThemAndIsRecorded() throws Exception {
        ReplaceTemplateActivity templates = MachineTest.menu(machines(0), R.id.replace_Template);
        RecyclerView templateRows = list(templates, 2131231527);
        awaitRow(templateRows, "标准分润模板");
        Rows.click(Rows.shown(templateRows, "标准分润模板").findViewById(R.id.adapter_direct_bg));

        ReplacethemachineActivity machines = App.next(templates);
        RecyclerView machineRows = list(machines, 2131231527);
        awaitRow(machineRows, "MP11000003");
        assertNull(Rows.with(machineRows, "MP11000005")); // under another template
        Rows.click(Rows.shown(machineRows, "MP11000003").findViewById(R.id.adapter_details_item));
        Rows.click(machines.findViewById(2131230950));

        ReplaceselectiontemplateActivity choose = App.next(machines);
        RecyclerView choices = list(choose, 2131231527);
        awaitRow(choices, "MPOS冲刺活动模板");
        // The machines' current template is not offered as a replacement.
        assertNull(Rows.with(choices, "标准分润模板"));
        Rows.click(choose.findViewById(2131230950));
        // Submitting before a replacement is picked gives only the toast.
        assertTrue(ShadowToast.showedToast("请选择需要更换的模板！"));
        Rows.click(Rows.shown(choices, "MPOS冲刺活动模板").findViewById(R.id.item));
        Rows.click(choose.findViewById(2131230950));
        ReplaceTempSuccActivity success = App.next(choose);
        // The stub's machine row now carries the id of the chosen template.
        assertEquals("T1101", Data.str(server.data.first("machines", "snCode", "MP11000003"), "proceedsTemplateId"));

        Rows.click(success.findViewById(R.id.left)); // 查看记录
        TempChangeRecordActivity records = App.next(success);
        RecyclerView recordRows = list(records, R.id.list);
        awaitRow(recordRows, "MP11000003");
        // The replacement is recorded as already passed.
        assertTrue(Rows.text(recordRows).contains("已通过"));
    }

    @Test
    public void recordsFilterByStatusAndTemplatesWithoutAlternativeAreRefused() throws Exception {
        EquipmentManagementActivity home = machines(0);
        ReplaceTemplateActivity mpos = MachineTest.menu(home, R.id.replace_Template);
        Rows.click(TitleBars.rightView(mpos)); // 更换记录
        TempChangeRecordActivity records = App.next(mpos);
        RecyclerView rows = list(records, R.id.list);
        awaitRow(rows, "TP00020001");
        assertTrue(Rows.text(rows).contains("MP00010001"));
        assertNull(Rows.with(rows, "MP00010003")); // another agent's

        Rows.click(TitleBars.rightView(records));
        // The records screen's filter is a DateFilterDialog.
        DateFilterDialog filter = (DateFilterDialog) ShadowDialog.getLatestDialog();
        Rows.click(filter.findViewById(R.id.transfer)); // 未通过
        Rows.click(filter.findViewById(R.id.ll_confirm));
        // The filter reloads the list; the wait is for the passed record to go and the refused one
        // with its reason to show.
        BackEnd.await(() -> Rows.with(rows, "MP00010001") == null && Rows.text(rows).contains("已激活机具不可更换"));
        assertNull(Rows.with(rows, "MP00010001"));
        assertTrue(Rows.text(rows).contains("已激活机具不可更换"));

        // EPOS: the agent has no other EPOS template to change to
        records.finish();
        // Both screens are closed before switching the same management screen to the EPOS tab.
        mpos.finish();
        ReplaceTemplateActivity templates = MachineTest.menu(tab(home, 1), R.id.replace_Template);
        RecyclerView templateRows = list(templates, 2131231527);
        awaitRow(templateRows, "大机商户模板");
        Rows.click(Rows.shown(templateRows, "大机商户模板").findViewById(R.id.adapter_direct_bg));
        ReplacethemachineActivity machines = App.next(templates);
        RecyclerView machineRows = list(machines, 2131231527);
        awaitRow(machineRows, "EP00040001");
        Rows.click(Rows.shown(machineRows, "EP00040001").findViewById(R.id.adapter_details_item));
        Rows.click(machines.findViewById(2131230950));
        // With no other EPOS template for the agent, the back end's reply gives only this toast.
        awaitToast("暂无可更换的活动模板");
        // The refusal keeps the user on the machine list: no template screen started.
        assertFalse(shadowOf(machines).getNextStartedActivity() != null);
    }
}
