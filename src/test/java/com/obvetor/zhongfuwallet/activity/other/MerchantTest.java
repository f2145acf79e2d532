package com.obvetor.zhongfuwallet.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.melneria.agentlibrary.entity.response.SdkResponseModel;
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
import java.util.List;
import java.util.Set;

import stubserver.StubServer;

/** Merchants (#9): the lists with counts and filter, the detail, rate changes one by one and in bulk, the records, expansion. */
@RunWith(RobolectricTestRunner.class)
public class MerchantTest {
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
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** Lays the view out on a tall screen, so lists bind their rows. */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
    }

    /** The texts of the views with the id in the list's rows. */
    private static List<String> rows(View root, int listId, int textId) {
        layout(root);
        RecyclerView list = root.findViewById(listId);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void clickTitleRight(Activity activity) {
        ((ViewGroup) activity.findViewById(R.id.title)).getChildAt(2).performClick();
    }

    private static JsonObject merchant(String id) {
        return server.data.byId("merchants", id);
    }

    @Test
    public void theListCountsTheTeamsMerchantsTheFilterNarrowsItAndARowOpensTheDetail() throws Exception {
        BusinessdevelopmentActivity business = open(BusinessdevelopmentActivity.class, intent(BusinessdevelopmentActivity.class));
        layout(business.getWindow().getDecorView());
        View tab = business.mposFragment.getView();
        Set<String> team = Set.of("1001", "1002", "1003", "1004");
        int all = server.data.where("merchants", m -> m.get("machineType").getAsInt() == 1 && team.contains(m.get("agentId").getAsString())).size();
        int direct = server.data.where("merchants", m -> m.get("machineType").getAsInt() == 1 && "1001".equals(m.get("agentId").getAsString())).size();
        BackEnd.await(() -> rows(tab, R.id.list, R.id.merchant_name).size() == Math.min(all, 20) && text(tab, R.id.total_mer_text).equals("" + all));
        assertEquals(String.valueOf(direct), text(tab, R.id.direct_mer_text));
        assertEquals(String.valueOf(all - direct), text(tab, R.id.sub_mer_text));
        assertTrue(rows(tab, R.id.list, R.id.merchant_name).contains("湖滨咖啡馆"));
        View epos = business.eposFragment.getView();
        int eposAll = server.data.where("merchants", m -> m.get("machineType").getAsInt() == 4 && team.contains(m.get("agentId").getAsString())).size();
        BackEnd.await(() -> text(epos, R.id.total_number).equals("" + eposAll) && rows(epos, R.id.recyclerview, R.id.merchant_name).contains("滨江五金"));
        assertTrue(rows(epos, R.id.recyclerview, R.id.merchant_name).contains("滨江五金"));

        tab.findViewById(R.id.tab_lost).performClick();
        BackEnd.await(() -> rows(tab, R.id.list, R.id.merchant_name).size() == Math.min(all - direct, 20));
        assertTrue(rows(tab, R.id.list, R.id.merchant_name).contains("拱墅水果行"));
        assertFalse(rows(tab, R.id.list, R.id.merchant_name).contains("湖滨咖啡馆"));
        Thread.sleep(1100);
        tab.findViewById(R.id.tab_all).performClick();
        BackEnd.await(() -> rows(tab, R.id.list, R.id.merchant_name).size() == Math.min(all, 20));

        clickTitleRight(business);
        Intent asked = shadowOf(business).getNextStartedActivity();
        MerchantsscreeningActivity filter = open(MerchantsscreeningActivity.class, asked);
        ((EditText) filter.findViewById(R.id.merchant_name_edit)).setText("咖啡");
        filter.findViewById(R.id.confirm_button).performClick();
        shadowOf(business).receiveResult(asked, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        BackEnd.await(() -> text(tab, R.id.total_mer_text).equals("1") && rows(tab, R.id.list, R.id.merchant_name).size() == 1);
        assertEquals(List.of("湖滨咖啡馆"), rows(tab, R.id.list, R.id.merchant_name));

        ((RecyclerView) tab.findViewById(R.id.list)).getChildAt(1).findViewById(R.id.layout_merchant).performClick();
        MerchantsDetilActivity detail = open(MerchantsDetilActivity.class, shadowOf(business).getNextStartedActivity());
        BackEnd.await(() -> text(detail, R.id.merchantdetails_mername_text).equals("湖滨咖啡馆"));
        assertEquals("84833015899A001", text(detail, R.id.merchantdetails_merid_text));
        assertEquals("MP90010001", text(detail, R.id.merchantdetails_sncode_text));
        assertEquals("审核成功", text(detail, R.id.merchantdetails_auditstatus_text));
        assertEquals("王建国ZF1001", text(detail, R.id.merchantdetails_copartner_text));
    }

    /** Home clicks pass both debounces (the app's ClickDebounce, ButterKnife's) once the looper has run. */
    private static String opened(MainActivity main, int viewId) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(1100);
        main.findViewById(viewId).performClick();
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theHomeTabOpensMerchantManagementAndExpansion() throws Exception {
        MainActivity main = open(MainActivity.class, intent(MainActivity.class));
        assertEquals(BusinessdevelopmentActivity.class.getName(), opened(main, R.id.rlAllmerchant));
        assertEquals(MerchantExpansionActivity.class.getName(), opened(main, R.id.collections));
    }

    @Test
    public void theListLoadsTwentyAPageAndTheNextPageWhenScrolledToTheEnd() throws Exception {
        for (int i = 0; i < 21; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("id", "M99" + (10 + i));
            m.addProperty("merName", "分页商户" + i);
            m.addProperty("agentId", "1003");
            m.addProperty("machineType", 1);
            m.addProperty("auditStatus", 1);
            m.addProperty("createTime", String.format("2020-01-01 10:00:%02d", i));
            server.data.list("merchants").add(m);
        }
        BackEnd.loginAs(server, "1003");
        BusinessdevelopmentActivity business = open(BusinessdevelopmentActivity.class, intent(BusinessdevelopmentActivity.class));
        layout(business.getWindow().getDecorView());
        View tab = business.mposFragment.getView();
        BackEnd.await(() -> rows(tab, R.id.list, R.id.merchant_name).size() == 20);
        assertEquals("分页商户20", rows(tab, R.id.list, R.id.merchant_name).get(0));
        ((RecyclerView) tab.findViewById(R.id.list)).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        BackEnd.await(() -> rows(tab, R.id.list, R.id.merchant_name).size() == 21);
        assertEquals("分页商户0", rows(tab, R.id.list, R.id.merchant_name).get(20));
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private MerchantsDetilActivity detail(String id, int machineType) throws InterruptedException {
        MerchantsDetilActivity detail = open(MerchantsDetilActivity.class, intent(MerchantsDetilActivity.class).putExtra("id", id).putExtra("machineType", machineType));
        BackEnd.await(() -> text(detail, R.id.merchantdetails_mername_text).equals(merchant(id).get("merName").getAsString()));
        return detail;
    }

    /** The dialog shown after the click that holds the view (the progress dialog comes and goes beside it). */
    private static Dialog dialogWith(View button, int viewId) throws InterruptedException {
        ShadowDialog.reset();
        button.performClick();
        Dialog[] found = new Dialog[1];
        BackEnd.await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(viewId) != null) found[0] = d;
            return found[0] != null;
        });
        return found[0];
    }

    private static Dialog feeDialog(MerchantsDetilActivity detail) throws InterruptedException {
        return dialogWith(detail.findViewById(R.id.merchantdetails_feerate_bt), R.id.fee_confirm_layout);
    }

    @Test
    public void aPosMerchantsRateChangesWithinTheTemplatesRangeAndIsRecorded() throws Exception {
        MerchantsDetilActivity detail = detail("M9001", 1);
        Dialog dialog = feeDialog(detail);
        assertEquals("0.55~0.65", ((EditText) dialog.findViewById(R.id.fee_merchant_swipe)).getHint().toString());
        ((CheckBox) dialog.findViewById(R.id.fee_swipe_check)).setChecked(true);
        EditText swipe = dialog.findViewById(R.id.fee_merchant_swipe);
        swipe.setText("0.7");
        ShadowToast.reset();
        dialog.findViewById(R.id.fee_confirm_layout).performClick();
        assertEquals("刷卡费率太高", ShadowToast.getTextOfLatestToast());
        int records = server.data.list("rateRecords").size();

        swipe.setText("0.58");
        Thread.sleep(1100);
        dialog.findViewById(R.id.fee_confirm_layout).performClick();
        BackEnd.await(detail::isFinishing);
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(0.58, merchant("M9001").get("agentCost").getAsDouble(), 1e-9);
        assertEquals(records + 1, server.data.list("rateRecords").size());
    }

    @Test
    public void anESignMerchantTakesOneJointRateAndTheRecordsShowIt() throws Exception {
        MerchantsDetilActivity detail = detail("M9002", 2);
        assertEquals("借贷分离", text(detail, R.id.ed_loan_separation_text));
        Dialog dialog = feeDialog(detail);
        ((android.widget.RadioButton) dialog.findViewById(R.id.traditional_fee_two_radio)).setChecked(true);
        ((EditText) dialog.findViewById(R.id.traditional_debit_and_credit_rate)).setText("0.6");
        dialog.findViewById(R.id.fee_confirm_layout).performClick();
        BackEnd.await(detail::isFinishing);
        assertEquals(1, merchant("M9002").get("loanSeparation").getAsInt());
        assertEquals(0.6, merchant("M9002").get("debitCreditCardRate").getAsDouble(), 1e-9);

        ModifytherecordActivity records = open(ModifytherecordActivity.class, intent(ModifytherecordActivity.class)
                .putExtra("type", 2).putExtra("machineType", 2).putExtra("merInfo", "84833015899A002"));
        View root = records.getWindow().getDecorView();
        BackEnd.await(() -> rows(root, R.id.lrecyclerview, 2131232151).size() == 2);
        assertEquals(List.of("已通过", "未通过"), rows(root, R.id.lrecyclerview, 2131232151));
        assertEquals("借记卡/贷记卡费率：0.6%", rows(root, R.id.lrecyclerview, 2131230965).get(0));

        clickTitleRight(records);
        Intent asked = shadowOf(records).getNextStartedActivity();
        ModifytherecordscreeningActivity filter = open(ModifytherecordscreeningActivity.class, asked);
        filter.findViewById(R.id.rb_onefour).performClick();
        filter.findViewById(R.id.tv_confirm).performClick();
        shadowOf(records).receiveResult(asked, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        BackEnd.await(() -> rows(root, R.id.lrecyclerview, 2131232151).size() == 1);
        assertEquals(List.of("未通过"), rows(root, R.id.lrecyclerview, 2131232151));
    }

    @Test
    public void aBulkChangeSetsTheRateOfEveryChosenMerchantOfTheTemplate() throws Exception {
        ModifyingRateTemplateActivity templates = open(ModifyingRateTemplateActivity.class, intent(ModifyingRateTemplateActivity.class).putExtra("machineType", 1));
        View root = templates.getWindow().getDecorView();
        BackEnd.await(() -> rows(root, R.id.recycler_view, 2131232205).contains("标准分润模板"));
        RecyclerView list = root.findViewById(R.id.recycler_view);
        list.getChildAt(1).findViewById(2131230858).performClick();
        BulkchangesListActivity bulk = open(BulkchangesListActivity.class, shadowOf(templates).getNextStartedActivity());
        List<JsonObject> ofTemplate = server.data.where("merchants", m -> "1001".equals(m.get("agentId").getAsString())
                && m.get("auditStatus").getAsInt() == 1 && m.has("snCode") && !m.get("snCode").isJsonNull()
                && "T1".equals(server.data.first("machines", "snCode", m.get("snCode").getAsString()).get("proceedsTemplateId").getAsString()));
        BackEnd.await(() -> text(bulk, R.id.total_text).equals("" + ofTemplate.size()));

        bulk.findViewById(R.id.submit_button).performClick();
        assertEquals("请先选择商户！", ShadowToast.getTextOfLatestToast());
        bulk.findViewById(R.id.check_all_layout).performClick();
        assertEquals("" + ofTemplate.size(), text(bulk, R.id.selected_count_text));
        Thread.sleep(1100);
        Dialog dialog = dialogWith(bulk.findViewById(R.id.submit_button), R.id.reset_layout);
        ((CheckBox) dialog.findViewById(R.id.extractionFee_cont_b)).setChecked(true);
        ((EditText) dialog.findViewById(R.id.extractionFee_edit)).setText("1.5");
        dialog.findViewById(R.id.reset_layout).performClick();
        BackEnd.await(bulk::isFinishing);
        for (JsonObject m : ofTemplate) assertEquals(1.5, merchant(m.get("id").getAsString()).get("extractionFee").getAsDouble(), 1e-9);
        assertTrue(templates.isFinishing());
    }

    @Test
    public void aMerchantOutsideTheTeamIsRefusedAndTheDetailCloses() throws Exception {
        BackEnd.loginAs(server, "1002");
        MerchantsDetilActivity detail = open(MerchantsDetilActivity.class, intent(MerchantsDetilActivity.class).putExtra("id", "M9001").putExtra("machineType", 1));
        BackEnd.await(detail::isFinishing);
        assertTrue(ShadowToast.showedToast("商户不存在"));
    }

    /** What the agent library hands back when the onboarding was submitted. */
    private static SdkResponseModel submitted(String merchantCode, String name) {
        SdkResponseModel result = new SdkResponseModel();
        result.setMerchantCode(merchantCode);
        result.setMerchantName(name);
        result.setMerchantStepProgess("1");
        return result;
    }

    @Test
    public void expansionNeedsAMachineTypeAndSyncsTheOnboardedMerchant() throws Exception {
        MerchantExpansionActivity expansion = open(MerchantExpansionActivity.class, intent(MerchantExpansionActivity.class));
        ShadowToast.reset();
        expansion.findViewById(R.id.tv_commit).performClick();
        assertEquals("请先选择机器类型", ShadowToast.getTextOfLatestToast());
        expansion.findViewById(R.id.crossBox).performClick();

        expansion.merchantListener._onAccept(submitted("84833015899B001", "新开超市"));
        BackEnd.await(expansion::isFinishing);
        JsonObject added = server.data.first("merchants", "merId", "84833015899B001");
        assertEquals("新开超市", added.get("merName").getAsString());
        assertEquals("1001", added.get("agentId").getAsString());
        assertEquals(4, added.get("machineType").getAsInt());
        assertEquals(0, added.get("auditStatus").getAsInt());
    }

    @Test
    public void reopeningAnUnsubmittedMerchantsOnboardingUpdatesIt() throws Exception {
        MerchantsDetilActivity detail = detail("M9003", 4);
        assertEquals("待提交", text(detail, R.id.merchantdetails_auditstatus_text));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.merchantdetails_activate_bt).getVisibility());
        assertEquals("EP90040002", text(detail, R.id.merchantdetails_sncodeextra_text));

        detail.modifyMerchantListener._onAccept(submitted("84833015899A003", "龙井茶庄"));
        BackEnd.await(detail::isFinishing);
        assertEquals(0, merchant("M9003").get("auditStatus").getAsInt());
        assertEquals(1, server.data.where("merchants", m -> m.has("merId") && "84833015899A003".equals(m.get("merId").getAsString())).size());
    }
}
