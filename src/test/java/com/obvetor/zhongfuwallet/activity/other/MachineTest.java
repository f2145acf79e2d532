package com.obvetor.zhongfuwallet.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.StubServer;

/** Machine management (#10): lists with totals and filters, detail, own-machine and unbind applications, transfer records. */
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
    public void logIn() {
        BackEnd.loginAs(server, "1001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        ShadowToast.reset();
    }

    /** Clicks after the app-wide click debounce has passed. */
    static void tap(View view) throws InterruptedException {
        Thread.sleep(1100);
        view.performClick();
    }

    static void collect(View view, int id, String text, List<View> found) {
        if ((id == 0 || view.getId() == id) && (text == null
                || view instanceof TextView && text.equals(((TextView) view).getText().toString()))) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, text, found);
        }
    }

    /** The texts of the shown views of that id, in screen order. */
    static List<String> texts(View root, int id) {
        List<View> views = new ArrayList<>();
        collect(root, id, null, views);
        List<String> texts = new ArrayList<>();
        for (View v : views) texts.add(((TextView) v).getText().toString());
        return texts;
    }

    static View withText(View root, String text) {
        List<View> views = new ArrayList<>();
        collect(root, 0, text, views);
        assertFalse("no view shows " + text, views.isEmpty());
        return views.get(0);
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the screen's result back to the screen that started it, as the system does. */
    static void returnResult(Activity from, Activity to) {
        Intent request = shadowOf(to).getNextStartedActivityForResult().intent;
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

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

    @Test
    public void eachProductTabListsTheTeamsMachinesWithTotalsAndTheFilterNarrowsThemToAnSnRange() throws Exception {
        EquipmentManagementActivity activity = Robolectric.buildActivity(EquipmentManagementActivity.class).setup().get();
        View mpos = activity.mposMachineFragment.getView();
        BackEnd.await(() -> !texts(mpos, R.id.text_total).get(0).isEmpty() && texts(mpos, R.id.sn_code).size() > 0);
        Set<String> team = team("1001");
        int count = server.data.where("machines", m -> m.get("machineType").getAsInt() == 1
                && team.contains(m.get("agentId").getAsString())).size();
        assertEquals(String.valueOf(count), texts(mpos, R.id.text_total).get(0));
        // the EPOS and TPOS tabs count their own product
        View epos = activity.toolsMposFragment.getView();
        View tpos = activity.mposListFragment.getView();
        BackEnd.await(() -> !texts(epos, R.id.tv_total).get(0).isEmpty() && !texts(tpos, R.id.total_count_header).get(0).isEmpty());
        assertEquals(String.valueOf(server.data.where("machines", m -> m.get("machineType").getAsInt() == 4
                && team.contains(m.get("agentId").getAsString())).size()), texts(epos, R.id.tv_total).get(0));
        assertEquals(String.valueOf(server.data.where("machines", m -> m.get("machineType").getAsInt() == 2
                && team.contains(m.get("agentId").getAsString())).size()), texts(tpos, R.id.total_count_header).get(0));

        tap(withText(root(activity), "筛选"));
        ScreeningmachineActivity filter = next(activity, ScreeningmachineActivity.class);
        ((EditText) filter.findViewById(R.id.et_sn_code_start)).setText("MP10000001");
        ((EditText) filter.findViewById(R.id.et_sn_code_end)).setText("MP10000003");
        tap(filter.findViewById(R.id.btn_confirm));
        assertTrue(filter.isFinishing());
        returnResult(filter, activity);
        BackEnd.await(() -> texts(mpos, R.id.sn_code).equals(List.of("MP10000001", "MP10000002", "MP10000003"))
                && "3".equals(texts(mpos, R.id.text_total).get(0)));
        assertEquals(List.of("MP10000001", "MP10000002", "MP10000003"), texts(mpos, R.id.sn_code));
        assertEquals("3", texts(mpos, R.id.text_total).get(0));
        assertEquals("2", texts(mpos, R.id.text_out).get(0));
        assertEquals("1", texts(mpos, R.id.text_activated).get(0));

        // a row opens the machine's detail: a partner's machine two levels down, with its flow
        List<View> rows = new ArrayList<>();
        collect(mpos, 2131231002, null, rows);
        tap(rows.get(2));
        MachinedetailsActivity detail = next(activity, MachinedetailsActivity.class);
        BackEnd.await(() -> texts(root(detail), R.id.transferType).size() == 3 && ((TextView) detail.findViewById(R.id.sn)).length() > 0);
        assertEquals("机具SN：MP10000003", ((TextView) detail.findViewById(R.id.sn)).getText().toString());
        assertEquals("直属下级：李晓梅", ((TextView) detail.findViewById(R.id.subordinate)).getText().toString());
        assertEquals("所属服务商：陈静", ((TextView) detail.findViewById(R.id.owner)).getText().toString());
        assertEquals("激活状态：未激活", ((TextView) detail.findViewById(R.id.activateStatus)).getText().toString());
        assertEquals("(已到期)", ((TextView) detail.findViewById(R.id.dueStatus)).getText().toString());
        assertEquals(List.of("划拨", "划拨", "入库"), texts(root(detail), R.id.transferType));
        assertEquals(List.of("陈静", "李晓梅", "王建国"), texts(root(detail), R.id.to));
    }

    @Test
    public void aMachinesDetailAddsUpItsTransactionsOfTheMonthAndOfAllTime() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MachinedetailsActivity.class)
                .putExtra("machineType", 1).putExtra("snCode", "MP10000002");
        MachinedetailsActivity detail = Robolectric.buildActivity(MachinedetailsActivity.class, intent).setup().get();
        BackEnd.await(() -> ((TextView) detail.findViewById(R.id.totalAmount)).getText().toString().contains("250")
                && ((TextView) detail.findViewById(R.id.inventoryStatus)).length() > 0);
        assertEquals("200.00", ((TextView) detail.findViewById(R.id.oneMonthAmount)).getText().toString());
        assertEquals("250.50", ((TextView) detail.findViewById(R.id.totalAmount)).getText().toString());
        assertEquals("库存状态：已出库", ((TextView) detail.findViewById(R.id.inventoryStatus)).getText().toString());
    }

    @Test
    public void anOwnMachineApplicationNeedsItsFieldsIsRecordedAndShowsInTheApplyRecords() throws Exception {
        OwnmachineActivity apply = Robolectric.buildActivity(OwnmachineActivity.class).setup().get();
        tap(apply.findViewById(R.id.submitLayout));
        assertEquals("请选择机具型号", ShadowToast.getTextOfLatestToast());

        tap(apply.findViewById(R.id.modelLayout));
        ToolsmodelActivity models = next(apply, ToolsmodelActivity.class);
        BackEnd.await(() -> texts(root(models), R.id.sn_model).size() >= 3);
        tap((View) withText(root(models), "MPOS M10").getParent());
        returnResult(models, apply);
        assertEquals("MPOS M10", ((TextView) apply.findViewById(R.id.modelText)).getText().toString());

        tap(apply.findViewById(R.id.revenueLayout));
        RevenuescreeningOwnerActivity templates = next(apply, RevenuescreeningOwnerActivity.class);
        BackEnd.await(() -> hasText(root(templates), "标准分润模板"));
        tap((View) withText(root(templates), "标准分润模板").getParent());
        returnResult(templates, apply);
        assertEquals("标准分润模板", ((TextView) apply.findViewById(R.id.revenueText)).getText().toString());

        // an SN that is already a machine of the system is refused with the back end's message
        ((EditText) apply.findViewById(R.id.snInput)).setText("MP10000001");
        tap(apply.findViewById(R.id.submitLayout));
        BackEnd.await(() -> ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().startsWith("请选择"));
        assertEquals("该机具已在系统中，不能申请自备机", ShadowToast.getTextOfLatestToast());
        assertFalse(apply.isFinishing());

        ((EditText) apply.findViewById(R.id.snInput)).setText(" MP10000777 ");
        tap(apply.findViewById(R.id.submitLayout));
        BackEnd.await(apply::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject record = server.data.first("ownMachineApplies", "snCode", "MP10000777");
        assertEquals("T1", record.get("proceedsTemplateId").getAsString());
        assertEquals(0, record.get("status").getAsInt());

        // the title's 申请记录 lists it; the filter's product narrows the list
        tap(withText(root(apply), "申请记录"));
        ZApplyrecordActivity records = next(apply, ZApplyrecordActivity.class);
        BackEnd.await(() -> hasText(root(records), "机具SN：MP10000777"));
        assertTrue(hasText(root(records), "机具SN：TP10000902"));
        tap(withText(root(records), "筛选"));
        ZApplyrecordSelectionActivity selection = Robolectric.buildActivity(ZApplyrecordSelectionActivity.class,
                shadowOf(records).peekNextStartedActivityForResult().intent).setup().get();
        ((android.widget.CheckBox) selection.findViewById(2131230939)).setChecked(true);
        tap(selection.findViewById(2131231603));
        returnResult(selection, records);
        BackEnd.await(() -> !hasText(root(records), "机具SN：MP10000777") && hasText(root(records), "机具SN：TP10000902"));
        assertTrue(hasText(root(records), "机具SN：TP10000902"));
        assertEquals("产品类型：TPOS", texts(root(records), R.id.product_type).get(0));
    }

    static boolean hasText(View root, String text) {
        List<View> views = new ArrayList<>();
        collect(root, 0, text, views);
        return !views.isEmpty();
    }

    @Test
    public void anUnbindApplicationIsRecordedOnceAndListedInTheRecords() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnbundlingActivity.class).putExtra("type", 0);
        UnbundlingActivity unbind = Robolectric.buildActivity(UnbundlingActivity.class, intent).setup().get();
        BackEnd.await(() -> hasText(root(unbind), "机具SN号 MP10000002"));
        View row = withText(root(unbind), "机具SN号 MP10000002");
        List<View> untie = new ArrayList<>();
        collect((View) row.getParent(), R.id.mMtvUntie, null, untie);
        tap(untie.get(0));
        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(confirm.findViewById(R.id.tv_ok));
        BackEnd.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.data.where("unbindApplies", a -> "MP10000002".equals(a.get("snCode").getAsString())
                && a.get("status").getAsInt() == 2).size());

        // a second application of the same machine waits for the first
        ShadowToast.reset();
        tap(untie.get(0));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        BackEnd.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该机具已提交解绑申请，请等待审核", ShadowToast.getTextOfLatestToast());

        tap(withText(root(unbind), "申请记录"));
        UnbundlingrecordActivity records = next(unbind, UnbundlingrecordActivity.class);
        BackEnd.await(() -> hasText(root(records), "机具SN号：MP10000002"));
        assertTrue(hasText(root(records), "机具SN号：MP00010001"));
    }

    @Test
    public void theMenusTransferRecordsListTheAgentsTransfersOfTheProductNewestFirst() throws Exception {
        EquipmentManagementActivity activity = Robolectric.buildActivity(EquipmentManagementActivity.class).setup().get();
        tap(activity.findViewById(R.id.more_button));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.currentrecord_txts));
        CurrentrecordActivity records = next(activity, CurrentrecordActivity.class);
        BackEnd.await(() -> texts(root(records), R.id.mMtvTitle).size() == 2);
        assertEquals(List.of("李晓梅", "王建国"), texts(root(records), R.id.mMtvTitle));
        assertEquals(List.of("MP10000003", "MP10000001"), texts(root(records), R.id.money));
    }
}
