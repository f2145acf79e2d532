package com.obvetor.zhongfuwallet.activity.other;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.obvetor.zhongfuwallet.App;
import com.obvetor.zhongfuwallet.BackEnd;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.Rows;
import com.obvetor.zhongfuwallet.util.MoneyUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Data;
import stubserver.StubServer;

/** Earnings: the earnings tab's totals and month filter, the profit and cashback lists with their sums and filters, activity rewards. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class EarningsTest {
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

    private static void collect(View view, List<View> found) {
        found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), found);
        }
    }

    /** The shown views under root showing the text, once the frames due have laid the lists out. */
    private static List<View> showing(View root, String text) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        List<View> views = new ArrayList<>();
        collect(root, views);
        List<View> found = new ArrayList<>();
        for (View v : views) if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) found.add(v);
        return found;
    }

    private static String texts(Activity activity) {
        return Rows.text(activity.getWindow().getDecorView());
    }

    private static boolean shows(Activity activity, String text) {
        return !showing(activity.getWindow().getDecorView(), text).isEmpty();
    }

    /** The right control of the screen's title bar. */
    private static View titleRight(Activity activity) {
        ViewGroup title = activity.findViewById(R.id.title);
        return title.getChildAt(2).getVisibility() == View.VISIBLE ? title.getChildAt(2) : title.getChildAt(3); // its word, or its image
    }

    /** Logs in as agent 1001 and opens the earnings tab, once its total has come. */
    private static Activity earningsTab() throws Exception {
        Activity main = App.start("13800000001", "a123456");
        Rows.click(main.findViewById(R.id.tab_earnings));
        BackEnd.await(() -> shows(main, "410.13") && shows(main, "+5.50"));
        return main;
    }

    /** Taps the control and returns the screen it opens, once that shows each of the texts. */
    private static Activity open(Activity from, View control, String... shown) throws Exception {
        Rows.click(control);
        Activity screen = App.next(from);
        BackEnd.await(() -> Arrays.stream(shown).allMatch(texts(screen)::contains));
        for (String text : shown) assertTrue(texts(screen), texts(screen).contains(text));
        return screen;
    }

    /** Hands the result of the finished screen back to the screen that opened it. */
    private static void handBack(Activity from, Activity to) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** Waits until the screen shows the kept text and not the dropped one, and checks it. */
    private static void narrowed(Activity screen, String kept, String dropped) throws InterruptedException {
        BackEnd.await(() -> texts(screen).contains(kept) && !texts(screen).contains(dropped));
        assertTrue(texts(screen), texts(screen).contains(kept) && !texts(screen).contains(dropped));
    }

    /** Taps the control, turns the picker it opens to the index (its wheel shown, a finger high) and taps the picker's control. */
    private static void pick(View control, int index, int confirm) throws InterruptedException {
        Rows.click(control);
        Dialog picker = ShadowDialog.getLatestDialog();
        Rows.wheel(picker.getWindow().getDecorView()).setValue(index);
        Rows.click(picker.findViewById(confirm));
    }

    /** Picks the month at the index (0 全部, 1 this month ... 6 five months back) on the tab's month picker. */
    private static void pickMonth(Activity main, int index) throws InterruptedException {
        pick(main.findViewById(R.id.screening_image), index, R.id.done_btn);
    }

    @Test
    public void theEarningsTabShowsTheTotalOfTheMonthPickedAndTodaysProfitOfEachKind() throws Exception {
        Activity main = earningsTab();
        assertTrue(texts(main), shows(main, "410.13"));
        assertTrue(texts(main), shows(main, "+5.50"));

        // five months back the agent earned nothing
        TextView total = main.findViewById(R.id.leiji_money);
        pickMonth(main, 6);
        BackEnd.await(() -> total.getText().toString().equals("0.00"));
        assertEquals("0.00", total.getText().toString());
        pickMonth(main, 0);
        BackEnd.await(() -> total.getText().toString().equals("410.13"));
        assertEquals("410.13", total.getText().toString());
    }

    @Test
    public void tradingProfitSumsTodaysRecordsAndAFilterNarrowsThem() throws Exception {
        Activity main = earningsTab();
        Rows.click(main.findViewById(R.id.income_fenrun));
        TradingFenRunActivity activity = App.next(main);
        BackEnd.await(() -> shows(activity, "5.50") && shows(activity, "3.20元"));
        assertTrue(texts(activity), shows(activity, "已入账：¥0.00"));
        assertTrue(texts(activity), shows(activity, "待入账：¥5.50"));

        // the filter screen: TPOS only
        Rows.click(titleRight(activity)); // 筛选
        ScreeningTradingActivity filter = App.next(activity);
        Rows.click(filter.findViewById(R.id.boxJools0)); // 全部 off
        Rows.click(filter.findViewById(R.id.boxJtools2));
        pick(filter.findViewById(R.id.boxMonthSettle), 1, R.id.tv_finish); // 入账状态: 待入账, as all of today's are
        assertEquals("待入账", ((TextView) filter.findViewById(R.id.boxMonthSettle)).getText().toString());
        Rows.click(filter.findViewById(R.id.tv_right));
        handBack(filter, activity);
        BackEnd.await(() -> shows(activity, "0.80元") && !shows(activity, "3.20元") && !shows(activity, "1.50元"));
        assertTrue(texts(activity), shows(activity, "0.80元"));
        assertTrue(texts(activity), !shows(activity, "3.20元") && !shows(activity, "1.50元"));
    }

    @Test
    public void eachEarningsListShowsTheSumOfItsRecords() throws Exception {
        Activity main = earningsTab();
        // each list, on its filter screen the TPOS box and the confirm control, and the sum it shows; for two, the row of
        // today's that TPOS alone leaves out (MPOS), by its profit, and the one it keeps, by its trade (X3), once handed back
        String[][] lists = {{"" + R.id.income_trading, "" + R.id.boxJtools2, "" + R.id.tv_right, "待入账：¥" + MoneyUtils.formatMoney(0.7)},
                {"" + R.id.tv_withdrawal, "" + R.id.boxJtools2, "" + R.id.tv_right, "待入账：¥" + MoneyUtils.formatMoney(1.5), "1.00元",
                        "支付宝 ¥ 99.90"},
                {"" + R.id.value_added_ly, "" + R.id.boxJtools2, "" + R.id.tv_right, "1.30", "0.60元", "支付宝 ¥ 99.90"},
                {"" + R.id.income_freeze, "" + R.id.checkbox_jtool_type_two, "" + R.id.btn_commit, "99.00"}};
        for (String[] list : lists) {
            Activity screen = open(main, main.findViewById(Integer.parseInt(list[0])), Arrays.copyOfRange(list, 3, list.length));
            Activity filter = open(screen, titleRight(screen)); // 筛选
            Rows.click(filter.findViewById(Integer.parseInt(list[1])));
            if (list.length > 4) Rows.click(filter.findViewById(R.id.boxJools0)); // 全部 off: TPOS only
            Rows.click(filter.findViewById(Integer.parseInt(list[2])));
            assertTrue(filter.isFinishing());
            if (list.length == 4) continue;
            handBack(filter, screen);
            narrowed(screen, list[5], list[4]);
        }
    }

    @Test
    public void theTrafficCashbackEntryStatusIsAppliedByConfirmNotByCancel() throws Exception {
        Activity main = earningsTab();
        Activity list = open(main, main.findViewById(R.id.zhuanti), "西湖便利店");
        Activity filter = open(list, titleRight(list)); // 筛选
        TextView status = filter.findViewById(R.id.credit_status_text);
        String before = status.getText().toString();
        pick(status, 2, R.id.pickerview_cancel); // 已入账, cancelled
        assertEquals(before, status.getText().toString());
        pick(status, 2, R.id.pickerview_submit);
        assertEquals("已入账", status.getText().toString());
        Rows.click(filter.findViewById(R.id.confirm_button));
        handBack(filter, list);
        narrowed(list, "文三路早餐铺", "西湖便利店"); // today's is not yet credited
    }

    @Test
    public void theTrafficCashbackMerchantFilterIsKeptWhenTheFilterIsConfirmedAgain() throws Exception {
        Activity main = earningsTab();
        Activity list = open(main, main.findViewById(R.id.zhuanti), "西湖便利店");
        Activity filter = open(list, titleRight(list)); // 筛选
        ((TextView) filter.findViewById(R.id.merinfo_edit)).setText("文三路");
        Rows.click(filter.findViewById(R.id.confirm_button));
        handBack(filter, list);
        narrowed(list, "文三路早餐铺", "西湖便利店");
        Activity again = open(list, titleRight(list));
        assertEquals("文三路", ((TextView) again.findViewById(R.id.merinfo_edit)).getText().toString());
        Rows.click(again.findViewById(R.id.confirm_button));
        assertEquals("文三路", shadowOf(again).getResultIntent().getStringExtra("merInfo"));
    }

    @Test
    public void theReachStandardFilterNarrowsTheListToTheIncomeTemplatePicked() throws Exception {
        Activity main = earningsTab();
        Activity list = open(main, main.findViewById(R.id.income_reach), "130.00", "MP00010001", "TP00020001",
                LocalDate.now().minusDays(1) + " 18:40:10"); // MP00010001's stage reached on its second trade, X2
        Activity filter = open(list, titleRight(list)); // 筛选
        Activity picker = open(filter, filter.findViewById(R.id.rel_revenue)); // 收益模板
        RecyclerView templates = picker.findViewById(R.id.recycler);
        BackEnd.await(() -> templates.getAdapter() != null && templates.getAdapter().getItemCount() > 1);
        Rows.click(Rows.shown(templates, "电签推广模板").findViewById(R.id.rl_root));
        assertTrue(((ImageView) Rows.shown(templates, "电签推广模板").findViewById(R.id.iv_check)).getDrawable() != null);
        Rows.click(titleRight(picker)); // 确认
        handBack(picker, filter);
        assertEquals("电签推广模板", ((TextView) filter.findViewById(R.id.tv_revenue_template)).getText().toString());
        Rows.click(filter.findViewById(R.id.btn_confirm));
        handBack(filter, list);
        narrowed(list, "TP00020001", "MP00010001");
    }

    @Test
    public void aReachedStageIsClaimedOnceAndEndsTheMachinesOtherStages() throws Exception {
        Activity main = earningsTab();
        Rows.click(main.findViewById(R.id.activities));
        Activity activity = App.next(main);
        BackEnd.await(() -> showing(activity.getWindow().getDecorView(), "领取").size() == 2);
        List<View> claims = showing(activity.getWindow().getDecorView(), "领取");
        assertEquals(texts(activity), 2, claims.size());
        // the second month's stage has not reached its amount: the app refuses it
        Rows.click(claims.get(1));
        assertEquals("考核金额未达标！", ShadowToast.getTextOfLatestToast());

        Rows.click(claims.get(0));
        Rows.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        BackEnd.await(() -> "2".equals(Data.str(server.data.byId("activityStages", "A12001"), "stageStatus")));
        assertEquals("2", Data.str(server.data.byId("activityStages", "A12001"), "stageStatus"));
        assertEquals("3", Data.str(server.data.byId("activityStages", "A12002"), "stageStatus"));

        Rows.click(titleRight(activity));
        Activity history = App.next(activity);
        BackEnd.await(() -> shows(history, "已领取") && texts(history).contains("MP00010001"));
        assertTrue(texts(history), texts(history).contains("MP00010001"));
        assertTrue(texts(history), texts(history).contains("EP00040001"));
        // a scanned SN narrows the history to its machine
        Rows.click(history.findViewById(R.id.qrcode));
        BarcodeActivity barcode = App.next(history);
        ScanTest.preview(ScanTest.frame(BarcodeFormat.CODE_128, "EP00040001"), barcode::isFinishing);
        MachineTest.returnResult(barcode, history);
        narrowed(history, "EP00040001", "MP00010001");
    }

    @Test
    public void eachEarningsDetailShowsItsValuesBesideTheirLabels() throws Exception {
        Activity main = earningsTab();
        // each list, a row's text, and on the detail that the row opens a value with its label
        Object[][] details = {{R.id.income_fenrun, "3.20元", R.id.tv_orderId, "平台流水号|O12104|"},
                {R.id.income_trading, "0.50元", R.id.allowance_order_id_text, "平台流水号|O12116|"},
                {R.id.tv_withdrawal, "1.00元", R.id.tv_extraction_fee, "提现费|3元|"},
                {R.id.value_added_ly, "0.60元", R.id.orderid, "平台流水号|O12112|"},
                {R.id.zhuanti, "12.00元", R.id.business_name, "商户名称|西湖便利店|"}};
        for (Object[] detail : details) {
            Rows.click(main.findViewById((int) detail[0]));
            Activity list = App.next(main);
            BackEnd.await(() -> shows(list, (String) detail[1]));
            View row = showing(list.getWindow().getDecorView(), (String) detail[1]).get(0);
            while (!row.hasOnClickListeners()) row = (View) row.getParent();
            Rows.click(row);
            Activity screen = App.next(list);
            assertEquals(detail[3], Rows.text((View) screen.findViewById((int) detail[2]).getParent()));
            Rows.click(((ViewGroup) screen.findViewById(R.id.title)).getChildAt(0)); // back, a tap that checks the whole screen
            assertTrue(screen.isFinishing());
        }
    }
}
