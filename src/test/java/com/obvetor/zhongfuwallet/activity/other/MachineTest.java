/*
 * Drives the app's machine-management screens under Robolectric against one stub back end per
 * class, checking what the screens show against the stub's tables. Each test enters through
 * machines(), which logs agent 1001 in and opens the management screen. menu() opens the screens
 * behind its more menu, and returnResult() carries a screen's result back by hand. collect, texts
 * and sns read shown text out of view trees and lists. team and count derive the expected totals
 * from the stub's agents and machines tables. All tests share the stub's data, so records one test
 * adds stay for the tests after it.
 */
package com.obvetor.zhongfuwallet.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obvetor.zhongfuwallet.App;
import com.obvetor.zhongfuwallet.BackEnd;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.TitleBars;
import com.obvetor.zhongfuwallet.Rows;
import com.obvetor.zhongfuwallet.activity.msgcenter.MessageCenterTest;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.StubServer;

/** Machine management: from the home tab's 机具管理: lists with totals and filters, detail, own-machine and unbind applications, transfer records. */
@RunWith(RobolectricTestRunner.class)
public class MachineTest {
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
    public void reset() {
        // Cleared before each test so ShadowToast.showedToast only sees this test's toasts;
        // otherwise a toast left from an earlier test could satisfy a check.
        ShadowToast.reset();
    }

    /** Logs agent 1001 in and taps the home tab's 机具管理. */
    static EquipmentManagementActivity machines() throws Exception {
        // A fresh login per call, so each test starts from the main screen rather than from where
        // an earlier test left off.
        Activity main = App.start("13800000001", "a123456");
        Rows.click(main.findViewById(R.id.equipment_management));
        // The tap starts the management screen, and App.next hands it back typed as the return
        // value.
        return App.next(main);
    }

    /** Taps the entry of the 更多 menu and returns the screen it opens. */
    static <T extends Activity> T menu(EquipmentManagementActivity machines, int entry) throws Exception {
        Rows.click(machines.findViewById(R.id.more_button));
        // The 更多 tap shows the menu as a dialog, so the latest dialog is the menu.
        Dialog menu = ShadowDialog.getLatestDialog();
        Rows.click(menu.findViewById(entry));
        // The entry tap must close the menu before the started screen is taken.
        assertFalse(menu.isShowing());
        return App.next(machines);
    }

    /**
     * Walks the tree depth-first, parent before children and children in index order, which is the
     * screen order texts relies on; views that are not shown (hidden themselves or under a hidden
     * ancestor) are skipped, so a fragment's other tabs or gone rows add nothing.
     */
    static void collect(View view, int id, List<View> found) {
        if (view.getId() == id && view.isShown()) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    /** The texts of the shown views of that id, in screen order. */
    static List<String> texts(View root, int id) {
        List<View> views = new ArrayList<>();
        collect(root, id, views);
        List<String> texts = new ArrayList<>();
        // Every match is cast to TextView, so an id that also marks a non-text view fails with
        // ClassCastException.
        for (View v : views) texts.add(((TextView) v).getText().toString());
        return texts;
    }

    /** The text of the view of that id in each row of the list, those below the screen too. */
    static List<String> sns(RecyclerView list, int id) {
        List<String> sns = new ArrayList<>();
        for (View row : Rows.of(list)) {
            // Rows without that id, such as a refresh header row, are skipped, so the result holds
            // only machine rows.
            if (row.findViewById(id) != null) sns.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return sns;
    }

    /** Searches the SN and sees its row alone, then clears the search with × and waits for the rows shown before. */
    static List<String> searchAndClear(Activity screen, RecyclerView list, int field, int rowSn, String sn) throws Exception {
        // Snapshot taken before searching, so the rows after clearing can be compared with it in
        // order.
        List<String> before = sns(list, rowSn);
        EditText search = screen.findViewById(field);
        search.setText(sn);
        // Fires the same handler as the keyboard's search key.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // endsWith because a row's text may carry a prefix: the unbind list shows "机具SN号
        // MP10000002", which ends with "MP10000002".
        BackEnd.await(() -> sns(list, rowSn).size() == 1 && sns(list, rowSn).get(0).endsWith(sn));
        assertEquals(1, sns(list, rowSn).size());
        // More than one row before the search proves the search really narrowed the list.
        assertTrue(before.size() > 1);
        Rows.click(screen.findViewById(R.id.clear_button));
        assertTrue(Rows.text(list).startsWith("正在刷新...")); // the list's later refresh keeps its word
        // equals compares order and count, so a row repeated after the refresh (one reply appended
        // twice) fails the wait.
        BackEnd.await(() -> sns(list, rowSn).equals(before));
        return before;
    }

    static View root(Activity activity) {
        // The decor view is the window's root, so a search from it also covers the title bar.
        return activity.getWindow().getDecorView();
    }

    /** Hands the screen's result back to the screen that started it, as the system does. */
    static void returnResult(Activity from, Activity to) {
        // Robolectric does not pass results between activities on its own: this takes the intent
        // `to` started for a result and delivers `from`'s result code and data to `to`'s
        // onActivityResult. If `to` started nothing for a result, .intent throws
        // NullPointerException.
        Intent request = shadowOf(to).getNextStartedActivityForResult().intent;
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Builds the set of agentId and everyone below it by repeated passes over all agents until a
     * pass adds no one, so any depth and any row order work. If a grandchild is listed before its
     * parent, the first pass adds only the parent and the second adds the grandchild. add returns
     * false for members already in the set, so grown stays false once the set stops growing and
     * the loop ends. Agents with a null parent are never added.
     */
    private static Set<String> team(String agentId) {
        Set<String> team = new HashSet<>();
        team.add(agentId);
        for (boolean grown = true; grown; ) {
            grown = false;
            for (JsonObject a : server.data.where("agents", a -> true)) {
                String parent = a.get("parentId").isJsonNull() ? null : a.get("parentId").getAsString();
                if (team.contains(parent) && team.add(a.get("id").getAsString())) grown = true;
            }
        }
        return team;
    }

    /**
     * Counts the machines of that type owned by anyone in agent 1001's team; the first test
     * expects type 1 on mposMachineFragment, 4 on toolsMposFragment and 2 on mposListFragment.
     */
    private static int count(int machineType) {
        Set<String> team = team("1001");
        return server.data.where("machines", m -> m.get("machineType").getAsInt() == machineType
                && team.contains(m.get("agentId").getAsString())).size();
    }

    @Test
    public void eachProductTabListsTheTeamsMachinesWithTotalsAndTheFilterNarrowsThemToAnSnRange() throws Exception {
        EquipmentManagementActivity activity = machines();
        View mpos = activity.mposMachineFragment.getView();
        View epos = activity.toolsMposFragment.getView();
        View tpos = activity.mposListFragment.getView();
        // The three fragments load on their own, so the wait covers all three totals before any is
        // asserted; a single-element list means exactly one shown total view per fragment.
        BackEnd.await(() -> texts(mpos, R.id.text_total).equals(List.of("" + count(1))) && texts(epos, R.id.tv_total).equals(List.of("" + count(4)))
                && texts(tpos, R.id.total_count_header).equals(List.of("" + count(2))));
        assertEquals(List.of("" + count(1)), texts(mpos, R.id.text_total));
        assertEquals(List.of("" + count(4)), texts(epos, R.id.tv_total));
        assertEquals(List.of("" + count(2)), texts(tpos, R.id.total_count_header));

        // The title bar's right view opens the filter screen.
        Rows.click(TitleBars.rightView(activity));
        ScreeningmachineActivity filter = App.next(activity);
        ((EditText) filter.findViewById(R.id.et_sn_code_start)).setText("MP10000001");
        ((EditText) filter.findViewById(R.id.et_sn_code_end)).setText("MP10000003");
        // the stock-status picker: 取消 leaves the value, 完成 applies the turned wheel
        Rows.click(filter.findViewById(R.id.layout_stock_status));
        Dialog picker = ShadowDialog.getLatestDialog();
        // With the wheel not turned, tv_completed leaves the status field empty, as the next check
        // shows.
        Rows.click(picker.findViewById(R.id.tv_completed));
        assertEquals("", text(filter, R.id.tv_stock_status));
        Rows.click(filter.findViewById(R.id.layout_stock_status));
        picker = ShadowDialog.getLatestDialog();
        NumberPicker wheel = Rows.wheel(picker.getWindow().getDecorView());
        wheel.setValue(2);
        // After turning the wheel to value 2, tv_cancel puts 已出库 in the field, as the next check
        // shows.
        Rows.click(picker.findViewById(R.id.tv_cancel));
        assertEquals("已出库", text(filter, R.id.tv_stock_status));
        Rows.click(filter.findViewById(R.id.btn_confirm));
        assertTrue(filter.isFinishing());
        // Hands the SN range and the status back to the management screen, which reloads with
        // them.
        returnResult(filter, activity);
        // Of MP10000001 to MP10000003 with that status, two machines remain, so the wait is for
        // both SNs and a total of 2.
        BackEnd.await(() -> texts(mpos, R.id.sn_code).equals(List.of("MP10000002", "MP10000003")) && texts(mpos, R.id.text_total).equals(List.of("2")));
        assertEquals(List.of("MP10000002", "MP10000003"), texts(mpos, R.id.sn_code));
        assertEquals(List.of("2"), texts(mpos, R.id.text_out));

        // a row opens the machine's detail: a partner's machine two levels down, with its flow
        Rows.click(Rows.shown((RecyclerView) mpos.findViewById(R.id.list), "MP10000003"));
        MachinedetailsActivity detail = App.next(activity);
        // The detail screen fills in when the back end replies, so the wait is for three flow
        // records plus the SN and amount fields.
        BackEnd.await(() -> texts(root(detail), R.id.transferType).size() == 3 && ((TextView) detail.findViewById(R.id.sn)).length() > 0
                && ((TextView) detail.findViewById(R.id.totalAmount)).length() > 0);
        assertEquals("机具SN：MP10000003", text(detail, R.id.sn));
        assertEquals("直属下级：李晓梅", text(detail, R.id.subordinate));
        assertEquals("所属服务商：陈静", text(detail, R.id.owner));
        assertEquals("(已到期)", text(detail, R.id.dueStatus));
        // Flow types and recipients are checked in the order the screen shows them.
        assertEquals(List.of("划拨", "划拨", "入库"), texts(root(detail), R.id.transferType));
        assertEquals(List.of("陈静", "李晓梅", "王建国"), texts(root(detail), R.id.to));
        // the values beside their labels: the sums over theirs, a record's fields after theirs
        assertEquals("0.00|累计交易金额|", Rows.text((View) detail.findViewById(R.id.totalAmount).getParent()));
        // The full screen text is the failure message, so a mismatch shows what was actually
        // drawn.
        assertTrue(Rows.text(root(detail)), Rows.text(root(detail)).contains("流转至：|陈静|流转时间：|"));
        // The title's first child is its back button, and tapping it finishes the screen.
        Rows.click(((ViewGroup) detail.findViewById(R.id.title)).getChildAt(0)); // back
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aMachinesDetailShowsTheActivityEndOfItsStagesAndTheTakingsItsEarningsAreOn() throws Exception {
        EquipmentManagementActivity activity = machines();
        RecyclerView list = activity.mposMachineFragment.getView().findViewById(R.id.list);
        BackEnd.await(() -> list.getAdapter() != null && Rows.shown(list, "MP00010001") != null);
        Rows.click(Rows.shown(list, "MP00010001"));
        MachinedetailsActivity detail = App.next(activity);
        // Both the amount and the due status must be filled in, because the checks below read
        // both.
        BackEnd.await(() -> ((TextView) detail.findViewById(R.id.totalAmount)).length() > 0 && text(detail, R.id.dueStatus).length() > 0);
        // its activity ends with its frozen cashback's, after its stages (not 365 days after its inventory date, 2025-01-04)
        assertEquals("活动到期时间：" + LocalDate.now().plusDays(60), text(detail, R.id.activityEndTime));
        assertEquals("(未到期)", text(detail, R.id.dueStatus));
        // X1 and X2, and the trades of its 交易分润 / 交易补贴 / 提现手续费 records: 1000.00, 2000.00 today, 3000.00 yesterday
        assertEquals("7636.50|累计交易金额|", Rows.text((View) detail.findViewById(R.id.totalAmount).getParent()));
    }

    @Test
    public void theMposListsRefreshHeaderWordReadsOnItsBandWhileAFingersPullRefreshes() throws Exception {
        EquipmentManagementActivity activity = machines();
        View mpos = activity.mposMachineFragment.getView();
        RecyclerView list = mpos.findViewById(R.id.list);
        // loaded: the refresh header row at the top shows no word
        BackEnd.await(() -> texts(mpos, R.id.sn_code).contains("MP10000001") && list.getChildAt(0) instanceof TextView
                && ((TextView) list.getChildAt(0)).length() == 0);
        MessageCenterTest.pull(list); // a finger drags it down from its top
        TextView header = (TextView) list.getChildAt(0); // the refresh header row, shown until the reply
        assertEquals("正在刷新...", header.getText().toString());
        // Contrast ratio of the header word's colour on its band colour; the background must be a
        // ColorDrawable for the cast, and calculateContrast rejects a background that is not
        // opaque.
        double contrast = ColorUtils.calculateContrast(header.getCurrentTextColor(), ((ColorDrawable) header.getBackground()).getColor());
        // 3:1 is the lowest contrast this test accepts.
        assertTrue("header word at " + contrast + ":1 on its band", contrast >= 3);
        // The reply clears the header word, which ends the refresh.
        BackEnd.await(() -> ((TextView) list.getChildAt(0)).length() == 0);
    }

    @Test
    public void anOwnMachineApplicationOfAnyTypeNeedsItsModelAndShowsInTheApplyRecords() throws Exception {
        EquipmentManagementActivity machines = machines();
        OwnmachineActivity apply = menu(machines, R.id.ownmachine_txts);
        Rows.click(apply.findViewById(R.id.submitLayout));
        // Submitting before a model is picked gives only the toast and no request.
        assertTrue(ShadowToast.showedToast("请选择机具型号"));

        Rows.click(apply.findViewById(R.id.type_radio_two)); // TPOS
        Rows.click(apply.findViewById(R.id.modelLayout));
        ToolsmodelActivity models = App.next(apply);
        RecyclerView modelRows = models.findViewById(2131231527);
        BackEnd.await(() -> Rows.shown(modelRows, "电签 T20") != null);
        // The row's layout_sn_model takes the tap that picks the model and closes the model list.
        Rows.click(Rows.shown(modelRows, "电签 T20").findViewById(R.id.layout_sn_model));
        returnResult(models, apply);
        assertEquals("电签 T20", text(apply, R.id.modelText));

        Rows.click(apply.findViewById(R.id.revenueLayout));
        RevenuescreeningOwnerActivity templates = App.next(apply);
        // The template list is asked for machine type 2, the type the TPOS radio set.
        assertEquals(2, templates.getIntent().getIntExtra("machineType", 0));
        RecyclerView templateRows = templates.findViewById(R.id.rv);
        BackEnd.await(() -> Rows.shown(templateRows, "电签推广模板") != null);
        Rows.click(Rows.shown(templateRows, "电签推广模板").findViewById(R.id.main));
        returnResult(templates, apply);
        assertEquals("电签推广模板", text(apply, R.id.revenueText));

        ((EditText) apply.findViewById(R.id.snInput)).setText(" TP10000777 ");
        // The SN was typed with surrounding spaces, yet the record is found below under
        // "TP10000777", so the value is stored trimmed.
        Rows.click(apply.findViewById(R.id.submitLayout));
        BackEnd.await(apply::isFinishing);
        assertTrue(ShadowToast.showedToast("提交成功"));
        JsonObject record = server.data.first("ownMachineApplies", "snCode", "TP10000777");
        assertEquals(2, record.get("machineType").getAsInt());
        // T2 is the id of the template picked above.
        assertEquals("T2", record.get("proceedsTemplateId").getAsString());

        Rows.click(TitleBars.rightView(apply));
        ZApplyrecordActivity records = App.next(apply);
        BackEnd.await(() -> Rows.text(records.getWindow().getDecorView()).contains("机具SN：TP10000777"));
        // A record already in the stub's data shows beside the new one.
        assertTrue(Rows.text(records.getWindow().getDecorView()).contains("机具SN：MP10000901"));

        Rows.click(TitleBars.rightView(records));
        ZApplyrecordSelectionActivity filter = App.next(records);
        Rows.click(filter.findViewById(2131230937)); // MPOS
        Rows.click(filter.findViewById(2131231603)); // 确定
        returnResult(filter, records);
        // With MPOS picked, the TPOS application must go and the MPOS one stay; the wait needs
        // both before the checks.
        BackEnd.await(() -> !Rows.text(root(records)).contains("TP10000777") && Rows.text(root(records)).contains("机具SN：MP10000901"));
        assertTrue(Rows.text(root(records)).contains("机具SN：MP10000901"));
    }

    @Test
    public void anUnbindApplicationIsRecordedOnceAndTheTransferRecordsListTheAgentsMoves() throws Exception {
        EquipmentManagementActivity machines = machines();
        UnbundlingActivity unbind = menu(machines, R.id.unbundling_txts);
        RecyclerView list = unbind.findViewById(R.id.recycler_view);
        BackEnd.await(() -> Rows.shown(list, "机具SN号 MP10000002") != null);
        // a SN searched, then cleared with ×: each machine shows once again
        List<String> shown = searchAndClear(unbind, list, R.id.et_inner_out_sn_number_value, R.id.mMtvTitle, "MP10000002");
        Rows.click(Rows.shown(list, "机具SN号 MP10000002").findViewById(R.id.mMtvUntie));
        // The untie tap asks for confirmation in a dialog, and tv_ok sends the application.
        Rows.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        BackEnd.await(() -> ShadowToast.showedToast("操作成功"));
        assertTrue(ShadowToast.showedToast("操作成功"));
        assertEquals(shown, sns(list, R.id.mMtvTitle)); // once the tap's wait has let any later reply in
        // Exactly one status-2 record for the SN shows the tap sent one application, not one per
        // refresh or tap.
        assertEquals(1, server.data.where("unbindApplies", a -> "MP10000002".equals(a.get("snCode").getAsString())
                && a.get("status").getAsInt() == 2).size());

        // a second application of the same machine waits for the first
        Rows.click(Rows.shown(list, "机具SN号 MP10000002").findViewById(R.id.mMtvUntie));
        Rows.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        // The back end refuses the repeat while the first application waits for audit.
        BackEnd.await(() -> ShadowToast.showedToast("该机具已提交解绑申请，请等待审核"));
        assertTrue(ShadowToast.showedToast("该机具已提交解绑申请，请等待审核"));
        // its records: the application under audit
        Rows.click(TitleBars.rightView(unbind)); // 申请记录
        UnbundlingrecordActivity applied = App.next(unbind);
        RecyclerView appliedList = applied.findViewById(R.id.recyclerView);
        BackEnd.await(() -> Rows.text(appliedList).contains("机具SN号：MP10000002"));
        List<String> applications = searchAndClear(applied, appliedList, R.id.search_edit, R.id.sn_no, "MP10000002");
        Rows.click(((ViewGroup) applied.findViewById(R.id.title)).getChildAt(0)); // back
        assertEquals(applications, sns(appliedList, R.id.sn_no)); // once the tap's wait has let any later reply in
        // Closes the unbind screen before the management screen's menu is used again.
        unbind.finish();

        CurrentrecordActivity records = menu(machines, R.id.currentrecord_txts);
        BackEnd.await(() -> texts(root(records), R.id.mMtvTitle).size() == 2);
        // Two moves for agent 1001, with the recipients' names in mMtvTitle.
        assertEquals(List.of("李晓梅", "王建国"), texts(root(records), R.id.mMtvTitle));
        // The view with id money holds each move's SN, in the same order as the names.
        assertEquals(List.of("MP10000003", "MP10000001"), texts(root(records), R.id.money));
    }
}
