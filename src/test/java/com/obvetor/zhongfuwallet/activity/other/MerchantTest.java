/*
 * Drives the merchant screens end to end under Robolectric against one stub back end that all
 * tests of the class share. Each test logs an agent in, walks from the home screen through the
 * app's screens with the Rows and App helpers, and checks what the views show against the server's
 * stored data. merchants and detail open the list and a merchant's detail, dialogWith and box find
 * a dialog and its tick boxes, and rows lays a screen out so its list rows can be read. Tests
 * change the server's data in place, and one restarts the server on the same port, so the static
 * server field is reassigned.
 */
package com.obvetor.zhongfuwallet.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.melneria.agentlibrary.entity.response.SdkResponseModel;
import com.obvetor.zhongfuwallet.App;
import com.obvetor.zhongfuwallet.BackEnd;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.TitleBars;
import com.obvetor.zhongfuwallet.Rows;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.melneria.agentlibrary.present.listener.AddMerchantListener;
import com.melneria.agentlibrary.APIProcxy;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import stubserver.StubServer;

/** Merchants, from the home tab's 商户管理 and 商户拓展: the lists with counts and filter, the detail, rate changes one by one and in bulk, the records, expansion. */
@RunWith(RobolectricTestRunner.class)
public class MerchantTest {
    /**
     * Shared by every test and reassigned when a test restarts the server, so stopServer stops
     * whichever instance is current.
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
    public void reset() {
        // Clears the recorded toasts, so showedToast only sees toasts raised during the current
        // test.
        ShadowToast.reset();
    }

    /** Logs the agent in and taps the home tab's 商户管理 entry. */
    private static BusinessdevelopmentActivity merchants(String account, String password) throws Exception {
        Activity main = App.start(account, password);
        Rows.click(main.findViewById(R.id.merchantMnumber));
        return App.next(main);
    }

    /** 商户管理 of agent 1001 on the product's tab (0 MPOS, 1 EPOS, 2 TPOS), the merchant's row tapped. */
    private static MerchantsDetilActivity detail(int tab, String name) throws Exception {
        BusinessdevelopmentActivity business = merchants("13800000001", "a123456");
        // The tab views sit one level inside tab_layout1's first child, and index picks the
        // product; tab 0 gets no tap, and its MPOS fragment is read as it is.
        if (tab != 0) Rows.click(((ViewGroup) ((ViewGroup) business.findViewById(R.id.tab_layout1)).getChildAt(0)).getChildAt(tab));
        // Each product's fragment names its list differently, so both the fragment and the list id
        // follow the tab.
        View page = (tab == 0 ? business.mposFragment : tab == 1 ? business.eposFragment : business.tposFragment).getView();
        RecyclerView list = page.findViewById(tab == 0 ? R.id.list : tab == 1 ? R.id.recyclerview : R.id.recycler_view);
        // Waits for the merchant's row to bind from the back end before tapping it; the detail is
        // handed back only once it shows the same name.
        BackEnd.await(() -> Rows.shown(list, name) != null);
        Rows.click(Rows.shown(list, name).findViewById(R.id.layout_merchant));
        MerchantsDetilActivity detail = App.next(business);
        BackEnd.await(() -> text(detail, R.id.merchantdetails_mername_text).equals(name));
        return detail;
    }

    /** Lays the view out on a tall screen, so lists bind their rows. */
    private static void layout(View root) {
        // Exact 1080 by 6000 specs force a measure and layout pass; RecyclerView attaches only the
        // rows that fit, so rows() sees at most what fits in 6000 pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
    }

    /** The texts of the views with the id in the list's rows. */
    private static List<String> rows(View root, int listId, int textId) {
        layout(root);
        RecyclerView list = root.findViewById(listId);
        List<String> texts = new ArrayList<>();
        // Only attached children are read, in screen order; a row without the view is skipped, so
        // the result can be shorter than the child count.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }


    private static JsonObject merchant(String id) {
        return server.data.byId("merchants", id);
    }

    @Test
    public void theListCountsTheTeamsMerchantsTheFilterNarrowsItAndARowOpensTheDetail() throws Exception {
        BusinessdevelopmentActivity business = merchants("13800000001", "a123456");
        View tab = business.mposFragment.getView();
        Set<String> team = Set.of("1001", "1002", "1003", "1004");
        // Expected counts come from the server's data: all MPOS merchants (machineType 1) of agent
        // 1001 and partners 1002 to 1004, then agent 1001's alone.
        int all = server.data.where("merchants", m -> m.get("machineType").getAsInt() == 1 && team.contains(m.get("agentId").getAsString())).size();
        int direct = server.data.where("merchants", m -> m.get("machineType").getAsInt() == 1 && "1001".equals(m.get("agentId").getAsString())).size();
        // Waits on both the total and a known row, so the asserts below run only once both are
        // shown.
        BackEnd.await(() -> text(tab, R.id.total_mer_text).equals("" + all) && Rows.shown(tab.findViewById(R.id.list), "湖滨咖啡馆") != null);
        assertEquals(String.valueOf(direct), text(tab, R.id.direct_mer_text));
        // The partners' count is the difference: a total of 6 with 2 direct must show 4.
        assertEquals(String.valueOf(all - direct), text(tab, R.id.sub_mer_text));

        // tab_lost switches to another status filter, in which one known merchant disappears and
        // another appears.
        Rows.click(tab.findViewById(R.id.tab_lost));
        BackEnd.await(() -> Rows.shown(tab.findViewById(R.id.list), "拱墅水果行") != null && Rows.shown(tab.findViewById(R.id.list), "湖滨咖啡馆") == null);
        assertNull(Rows.shown(tab.findViewById(R.id.list), "湖滨咖啡馆"));
        // Back to all, so the name filter below starts from the full list.
        Rows.click(tab.findViewById(R.id.tab_all));

        Rows.click(TitleBars.rightView(business));
        MerchantsscreeningActivity filter = App.next(business);
        ((EditText) filter.findViewById(R.id.merchant_name_edit)).setText("咖啡");
        Rows.click(filter.findViewById(R.id.confirm_button));
        // The filter's choice is returned to the list screen; an expected total of 1 means only
        // one MPOS merchant of the team matches the name part 咖啡.
        MachineTest.returnResult(filter, business);
        BackEnd.await(() -> text(tab, R.id.total_mer_text).equals("1") && Rows.shown(tab.findViewById(R.id.list), "拱墅水果行") == null);
        RecyclerView list = tab.findViewById(R.id.list);
        assertNull(Rows.shown(list, "拱墅水果行"));

        Rows.click(Rows.shown(list, "湖滨咖啡馆").findViewById(R.id.layout_merchant));
        MerchantsDetilActivity detail = App.next(business);
        BackEnd.await(() -> text(detail, R.id.merchantdetails_mername_text).equals("湖滨咖啡馆"));
        // The detail fields are checked against this merchant's stored record.
        assertEquals("84833015899A001", text(detail, R.id.merchantdetails_merid_text));
        assertEquals("MP90010001", text(detail, R.id.merchantdetails_sncode_text));
        assertEquals("审核成功", text(detail, R.id.merchantdetails_auditstatus_text));
        assertEquals("王建国ZF1001", text(detail, R.id.merchantdetails_copartner_text));

        // the EPOS tab: its 下级 tab lists the partners' merchants only
        Rows.click(((ViewGroup) ((ViewGroup) business.findViewById(R.id.tab_layout1)).getChildAt(0)).getChildAt(1));
        RecyclerView epos = business.eposFragment.getView().findViewById(R.id.recyclerview);
        Rows.click(business.eposFragment.getView().findViewById(R.id.tab_sub));
        // The direct merchant must be absent and the partner's present, so the wait ends only
        // after the sub tab's list has replaced the earlier one.
        BackEnd.await(() -> Rows.shown(epos, "柯桥布行") != null && Rows.shown(epos, "越城建材") == null);
        assertNull(Rows.shown(epos, "越城建材"));
    }

    @Test
    public void theListLoadsTwentyAPageAndTheNextPageWhenScrolledToTheEnd() throws Exception {
        // Adds 21 merchants to agent 1003, one more than a page of twenty.
        addPagedMerchants();
        BusinessdevelopmentActivity business = merchants("13800000003", "c123456");
        RecyclerView list = business.mposFragment.getView().findViewById(R.id.list);
        // The newest, 10:00:20, appears on the first page, so the list runs newest first; with
        // twenty a page the oldest, 10:00:00, is left for page two.
        BackEnd.await(() -> Rows.shown(list, "10:00:20") != null);
        assertNull(Rows.shown(list, "10:00:00"));
        // scrolled to the last row of the first page, the list loads the next
        assertNotNull(Rows.shown(list, "10:00:01"));
        // Calling onScrollStateChanged with IDLE while the page's last row is in view is what asks
        // for the next page.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        BackEnd.await(() -> Rows.shown(list, "10:00:00") != null);
        assertNotNull(Rows.shown(list, "10:00:00"));
    }

    /** Twenty-one MPOS merchants of agent 1003, one a second, the last at 10:00:20. */
    private static void addPagedMerchants() {
        // Ids run M9910 to M9930, and merchant i is created at second i, so 分页商户20 is the newest.
        for (int i = 0; i < 21; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("id", "M99" + (10 + i));
            m.addProperty("merName", "分页商户" + i);
            m.addProperty("agentId", "1003");
            m.addProperty("machineType", 1);
            m.addProperty("auditStatus", 1);
            // %02d pads the second to two digits, giving 10:00:05 for i = 5, the text the tests
            // look for in the rows.
            m.addProperty("createTime", String.format("2020-01-01 10:00:%02d", i));
            server.data.list("merchants").add(m);
        }
    }

    @Test
    public void aNextPageThatFailsOnTheNetworkIsAskedForAgainOnTheNextScroll() throws Exception {
        int port = server.port();
        // Restarts through StubServer.start on the same port, so the server can be stopped and
        // started again below without the app's address changing.
        server.stop();
        server = StubServer.start(port);
        addPagedMerchants();
        BusinessdevelopmentActivity business = merchants("13800000003", "c123456");
        RecyclerView list = business.mposFragment.getView().findViewById(R.id.list);
        BackEnd.await(() -> Rows.shown(list, "10:00:20") != null);
        assertNotNull(Rows.shown(list, "10:00:01"));

        // the network drops while the next page is asked for
        server.stop();
        // With the server down the load fails: a toast appears and the twenty-first row stays
        // absent.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        BackEnd.await(() -> ShadowToast.showedToast("您当前的网络状况不佳,请检查网络或者重试"));
        assertTrue(ShadowToast.showedToast("您当前的网络状况不佳,请检查网络或者重试"));
        assertNull(Rows.shown(list, "10:00:00"));

        // back on the network, the next scroll asks for that page again
        server = StubServer.start(port);
        // The restarted server starts from its own data and sessions, so the paged merchants are
        // added again and a new session for agent 1003 is written into the stored cookie.
        addPagedMerchants();
        SpUtils.putString("cookie", StubServer.SESSION_COOKIE + "=" + server.newSession("1003"));
        // Brings the last row back into view before the idle scroll, so the same page is asked for
        // a second time.
        assertNotNull(Rows.shown(list, "10:00:01"));
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        BackEnd.await(() -> Rows.shown(list, "10:00:00") != null);
        assertNotNull(Rows.shown(list, "10:00:00"));
    }

    @Test
    public void theTposTabsSubPartnerFilterNarrowsTheListAsItDoesTheCounts() throws Exception {
        // A TPOS merchant (machineType 2) of agent 1004, which gives the sub-partner filter one
        // merchant to keep.
        JsonObject m = new JsonObject();
        m.addProperty("id", "M9950");
        m.addProperty("merName", "滨江花店");
        m.addProperty("agentId", "1004");
        m.addProperty("machineType", 2);
        m.addProperty("auditStatus", 1);
        m.addProperty("createTime", "2020-01-02 10:00:00");
        server.data.list("merchants").add(m);
        BusinessdevelopmentActivity business = merchants("13800000001", "a123456");
        Rows.click(((ViewGroup) ((ViewGroup) business.findViewById(R.id.tab_layout1)).getChildAt(0)).getChildAt(2));
        View tab = business.tposFragment.getView();
        RecyclerView list = tab.findViewById(R.id.recycler_view);
        // Both merchants are shown before filtering, so their later absence or presence is the
        // filter's doing.
        BackEnd.await(() -> Rows.shown(list, "南山书店") != null && Rows.shown(list, "滨江花店") != null);

        Rows.click(TitleBars.rightView(business));
        MerchantsscreeningActivity filter = App.next(business);
        // The sub-partner picker is a screen of its own: its choice goes back to the filter
        // screen, and the filter's choice goes back to the list, each through returnResult.
        Rows.click(filter.findViewById(R.id.sub_partner_layout));
        AccessorylowerActivity picker = App.next(filter);
        RecyclerView partners = picker.findViewById(R.id.swipe_target_materialdesign);
        BackEnd.await(() -> Rows.shown(partners, "李晓梅") != null);
        Rows.click(Rows.shown(partners, "李晓梅").findViewById(R.id.item));
        MachineTest.returnResult(picker, filter);
        Rows.click(filter.findViewById(R.id.confirm_button));
        MachineTest.returnResult(filter, business);
        // The filter must narrow the list as well as the total, so the wait and the asserts cover
        // both.
        BackEnd.await(() -> text(tab, R.id.total_merchants).equals("1") && Rows.shown(list, "南山书店") == null);
        assertEquals("1", text(tab, R.id.total_merchants));
        assertNull(Rows.shown(list, "南山书店"));
        assertNotNull(Rows.shown(list, "滨江花店"));
    }

    private static String text(Activity activity, int id) {
        // Searches the whole window's decor view, so views anywhere in the activity are found.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The dialog shown after the tap that holds the view (the progress dialog comes and goes beside it). */
    private static Dialog dialogWith(View button, int viewId) throws InterruptedException {
        // Forgets earlier dialogs, so one still listed from a previous step can't match.
        ShadowDialog.reset();
        Rows.click(button);
        Dialog[] found = new Dialog[1];
        BackEnd.await(() -> {
            // Checks every shown dialog rather than only the newest, since a progress dialog may
            // be the newest; the last one that matches wins.
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(viewId) != null) found[0] = d;
            return found[0] != null;
        });
        return found[0];
    }

    /** The dialog's tick box that shows the word, or null. */
    private static CheckBox box(Dialog dialog, String word) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the word, ignoring case, so
        // the loop keeps only a CheckBox whose text equals the word exactly.
        dialog.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) if (view instanceof CheckBox && word.contentEquals(((CheckBox) view).getText())) return (CheckBox) view;
        return null;
    }

    private static Dialog feeDialog(MerchantsDetilActivity detail) throws InterruptedException {
        return dialogWith(detail.findViewById(R.id.merchantdetails_feerate_bt), R.id.fee_confirm_layout);
    }

    @Test
    public void aPosMerchantsRateChangesWithinTheTemplatesRangeAndIsRecorded() throws Exception {
        MerchantsDetilActivity detail = detail(0, "湖滨咖啡馆");
        Dialog dialog = feeDialog(detail);
        // The hint gives the template's allowed range, 0.55 to 0.65.
        assertEquals("0.55~0.65", ((EditText) dialog.findViewById(R.id.fee_merchant_swipe)).getHint().toString());
        Rows.click(box(dialog, "刷卡费率"));
        EditText swipe = dialog.findViewById(R.id.fee_merchant_swipe);
        // 0.7 is above 0.65, so the submit is refused with a toast and the screen stays open.
        swipe.setText("0.7");
        Rows.click(dialog.findViewById(R.id.fee_confirm_layout));
        assertTrue(ShadowToast.showedToast("刷卡费率太高"));
        // Counted after the refused try, so the one extra record expected below belongs to the
        // accepted change.
        int records = server.data.list("rateRecords").size();

        // 0.58 lies inside the range: the detail closes on success, and the merchant's agentCost
        // holds the new rate, compared within 1e-9.
        swipe.setText("0.58");
        Rows.click(dialog.findViewById(R.id.fee_confirm_layout));
        BackEnd.await(detail::isFinishing);
        assertTrue(ShadowToast.showedToast("提交成功!"));
        assertEquals(0.58, merchant("M9001").get("agentCost").getAsDouble(), 1e-9);
        assertEquals(records + 1, server.data.list("rateRecords").size());
    }

    @Test
    public void anESignMerchantTakesOneJointRateAndTheRecordsShowIt() throws Exception {
        // Opens the TPOS tab and looks the merchant up by the name stored for M9002.
        MerchantsDetilActivity detail = detail(2, merchant("M9002").get("merName").getAsString());
        assertEquals("借贷分离", text(detail, R.id.ed_loan_separation_text));
        Dialog dialog = feeDialog(detail);
        // The second radio sets one rate for debit and credit cards, stored as loanSeparation 1
        // with debitCreditCardRate 0.6.
        Rows.click(dialog.findViewById(R.id.traditional_fee_two_radio));
        ((EditText) dialog.findViewById(R.id.traditional_debit_and_credit_rate)).setText("0.6");
        Rows.click(dialog.findViewById(R.id.fee_confirm_layout));
        BackEnd.await(detail::isFinishing);
        assertEquals(1, merchant("M9002").get("loanSeparation").getAsInt());
        assertEquals(0.6, merchant("M9002").get("debitCreditCardRate").getAsDouble(), 1e-9);

        Rows.click(TitleBars.rightView(detail)); // 修改记录
        ModifytherecordActivity records = App.next(detail);
        View root = records.getWindow().getDecorView();
        // Waits until two records have bound; rows() lays the screen out again on every poll.
        BackEnd.await(() -> rows(root, R.id.lrecyclerview, 2131232151).size() == 2);
        assertEquals(List.of("已通过", "未通过"), rows(root, R.id.lrecyclerview, 2131232151));
        assertEquals("借记卡/贷记卡费率：0.6%", rows(root, R.id.lrecyclerview, 2131230965).get(0));

        Rows.click(TitleBars.rightView(records));
        ModifytherecordscreeningActivity filter = App.next(records);
        // The filter's choice keeps one of the two records, the one not passed.
        Rows.click(filter.findViewById(R.id.rb_onefour));
        Rows.click(filter.findViewById(R.id.tv_confirm));
        MachineTest.returnResult(filter, records);
        BackEnd.await(() -> rows(root, R.id.lrecyclerview, 2131232151).size() == 1);
        assertEquals(List.of("未通过"), rows(root, R.id.lrecyclerview, 2131232151));
    }

    @Test
    public void aBulkChangeSetsTheRateOfEveryChosenMerchantOfTheTemplate() throws Exception {
        BusinessdevelopmentActivity business = merchants("13800000001", "a123456");
        Rows.click(business.mposFragment.getView().findViewById(R.id.rate_template_layout));
        ModifyingRateTemplateActivity templates = App.next(business);
        RecyclerView list = templates.findViewById(R.id.recycler_view);
        BackEnd.await(() -> Rows.shown(list, "标准分润模板") != null);
        Rows.click(Rows.shown(list, "标准分润模板").findViewById(2131230858));
        BulkchangesListActivity bulk = App.next(templates);
        // The template's merchants according to the server: agent 1001's approved merchants
        // (auditStatus 1) whose machine, found by the merchant's snCode, has proceedsTemplateId
        // T1.
        List<JsonObject> ofTemplate = server.data.where("merchants", m -> "1001".equals(m.get("agentId").getAsString())
                && m.get("auditStatus").getAsInt() == 1 && m.has("snCode") && !m.get("snCode").isJsonNull()
                && "T1".equals(server.data.first("machines", "snCode", m.get("snCode").getAsString()).get("proceedsTemplateId").getAsString()));
        BackEnd.await(() -> text(bulk, R.id.total_text).equals("" + ofTemplate.size()));

        Rows.click(bulk.findViewById(R.id.submit_button));
        // Submitting with no merchant chosen is refused with a toast.
        assertTrue(ShadowToast.showedToast("请先选择商户！"));
        Rows.click(Rows.shown(bulk.findViewById(R.id.recycler_view), ofTemplate.get(0).get("merName").getAsString()));
        assertEquals("1", text(bulk, R.id.selected_count_text));
        // check_all chooses every merchant of the template, so the count rises from 1 to the
        // expected size.
        Rows.click(bulk.findViewById(R.id.check_all_layout));
        assertEquals("" + ofTemplate.size(), text(bulk, R.id.selected_count_text));
        Dialog dialog = dialogWith(bulk.findViewById(R.id.submit_button), R.id.reset_layout);
        // Ticking 提现费 makes the extraction fee the value to apply; 1.5 must then be stored on
        // every chosen merchant.
        Rows.click(box(dialog, "提现费"));
        ((EditText) dialog.findViewById(R.id.extractionFee_edit)).setText("1.5");
        Rows.click(dialog.findViewById(R.id.reset_layout));
        BackEnd.await(bulk::isFinishing);
        for (JsonObject m : ofTemplate) assertEquals(1.5, merchant(m.get("id").getAsString()).get("extractionFee").getAsDouble(), 1e-9);
        // Success also closes the template screen, not only the bulk list.
        assertTrue(templates.isFinishing());
    }

    /** What the agent library hands back when the onboarding was submitted. */
    private static SdkResponseModel submitted(String merchantCode, String name) {
        SdkResponseModel result = new SdkResponseModel();
        result.setMerchantCode(merchantCode);
        result.setMerchantName(name);
        result.setMerchantStepProgess("1");
        return result;
    }

    /** The listener the agent library will answer when its onboarding ends. */
    private static AddMerchantListener libraryListener() throws Exception {
        // Reads the agent library's private mAddMerchantListener by reflection, so the test can
        // answer it with an onboarding result directly instead of through the library's screens.
        Object sdk = APIProcxy.Companion.getMelneriaImpl();
        java.lang.reflect.Field field = sdk.getClass().getDeclaredField("mAddMerchantListener");
        field.setAccessible(true);
        return (AddMerchantListener) field.get(sdk);
    }

    @Test
    public void expansionNeedsAMachineTypeAndEachRunSyncsItsOwnType() throws Exception {
        Activity main = App.start("13800000001", "a123456");
        Rows.click(main.findViewById(R.id.collections));
        MerchantExpansionActivity first = App.next(main);
        // Committing with no machine type chosen is refused.
        Rows.click(first.findViewById(R.id.tv_commit));
        assertTrue(ShadowToast.showedToast("请先选择机器类型"));
        // crossBox picks a machine type, after which commit opens the agent library's onboarding.
        Rows.click(first.findViewById(R.id.crossBox));
        Rows.click(first.findViewById(R.id.tv_commit));
        Activity onboarding = App.next(first); // the agent library's first screen
        assertTrue(onboarding.getClass().getName().startsWith("com.melneria.agentlibrary."));
        // Both screens are closed, so the second run starts again from the home screen.
        onboarding.finish();
        first.finish();

        // a second expansion in the same run, for 电签POS: the library answers this one
        Rows.click(main.findViewById(R.id.collections));
        MerchantExpansionActivity second = App.next(main);
        // recycle_big picks 电签POS, so the merchant added must carry machineType 2 and not the
        // first run's type.
        Rows.click(second.findViewById(R.id.recycle_big));
        Rows.click(second.findViewById(R.id.tv_commit));
        // the merchant the library saved while onboarding; its report carries the last name typed in another run
        JsonObject onboarded = new JsonObject();
        onboarded.addProperty("id", "21299");
        onboarded.addProperty("merchantCode", "84833015899B001");
        onboarded.addProperty("account", "YOUR_AGENT_ACCOUNT");
        onboarded.addProperty("approveStatus", "2");
        onboarded.addProperty("merchantName", "新开超市");
        // The library's record is put on the server before the listener is answered, under the
        // same merchantCode as the reported result.
        server.data.list("libMerchants").add(onboarded);
        // The reported name differs from the record's, and the asserts below show that the app
        // takes the name from the record.
        libraryListener()._onAccept(submitted("84833015899B001", "别的名字"));
        BackEnd.await(second::isFinishing);
        // Looked up by merId, which holds the merchantCode; it must be the very same object as the
        // library's record, with agent 1001, machineType 2 and auditStatus 0.
        JsonObject added = server.data.first("merchants", "merId", "84833015899B001");
        assertTrue("the app's merchant is the library's record", added == server.data.first("libMerchants", "merchantCode", "84833015899B001"));
        assertEquals("新开超市", added.get("merName").getAsString());
        assertEquals("1001", added.get("agentId").getAsString());
        assertEquals(2, added.get("machineType").getAsInt());
        assertEquals(0, added.get("auditStatus").getAsInt());
    }
}
