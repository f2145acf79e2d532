package com.obvetor.zhongfuwallet.activity.other;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.BackEnd;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.activites.ActivitesActivity;
import com.obvetor.zhongfuwallet.activity.activites.ActivitesHistoryActivity;
import com.obvetor.zhongfuwallet.activity.earnings.DataFlowbackActivity;
import com.obvetor.zhongfuwallet.activity.earnings.FreezecashBackNewActivity;
import com.obvetor.zhongfuwallet.activity.earnings.StandardCashBackActivity;
import com.obvetor.zhongfuwallet.util.MoneyUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.Data;
import stubserver.StubServer;

/** Earnings (#13): the earnings tab's totals, the profit and cashback lists with their sums and filters, activity rewards. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h8000dp")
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
        BackEnd.loginAs(server, "1001");
        ShadowToast.reset();
    }

    private static void collect(View view, List<View> found) {
        found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), found);
        }
    }

    /** The views under root showing the text, once the frames due have laid the lists out. */
    private static List<View> showing(View root, String text) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        List<View> views = new ArrayList<>();
        collect(root, views);
        List<View> found = new ArrayList<>();
        for (View v : views) if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) found.add(v);
        return found;
    }

    private static String texts(Activity activity) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        List<View> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), views);
        StringBuilder all = new StringBuilder();
        for (View v : views) if (v instanceof TextView) all.append('|').append(((TextView) v).getText());
        return all.toString();
    }

    private static boolean shows(Activity activity, String text) {
        return !showing(activity.getWindow().getDecorView(), text).isEmpty();
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    @Test
    public void theEarningsTabShowsTheTotalAndTodaysProfitOfEachKind() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_earnings).performClick();
        BackEnd.await(() -> shows(main, "409.33") && shows(main, "+5.50"));
        assertTrue(texts(main), shows(main, "409.33"));
        assertTrue(texts(main), shows(main, "+5.50"));
    }

    @Test
    public void tradingProfitSumsTodaysRecordsAndAFilterNarrowsThem() throws Exception {
        TradingFenRunActivity activity = open(TradingFenRunActivity.class);
        BackEnd.await(() -> shows(activity, "5.50") && shows(activity, "3.20元"));
        assertTrue(texts(activity), shows(activity, "已入账：¥0.00"));
        assertTrue(texts(activity), shows(activity, "待入账：¥5.50"));
        assertTrue(texts(activity), shows(activity, "3.20元"));

        // the filter screen's answer: TPOS only
        ArrayList<String> tpos = new ArrayList<>();
        tpos.add("2");
        activity.onActivityResult(101, Activity.RESULT_OK, new Intent().putStringArrayListExtra("jtools", tpos)
                .putStringArrayListExtra("tradingtype", new ArrayList<>()));
        BackEnd.await(() -> shows(activity, "0.80元") && !shows(activity, "3.20元"));
        assertTrue(texts(activity), shows(activity, "0.80元"));
        assertTrue(!shows(activity, "1.50元"));
    }

    @Test
    public void eachEarningsListShowsTheSumOfItsRecords() throws Exception {
        Activity allowances = open(TradingallowancesActivity.class);
        Activity fees = open(WithdrawalfeeActivity.class);
        Activity valueAdded = open(ValueAddedFenRunActivity.class);
        Activity frozen = open(FreezecashBackNewActivity.class);
        Activity standard = open(StandardCashBackActivity.class);
        Activity data = open(DataFlowbackActivity.class);
        BackEnd.await(() -> shows(allowances, "待入账：¥" + MoneyUtils.formatMoney(0.7)) && shows(fees, "待入账：¥" + MoneyUtils.formatMoney(1.0))
                && shows(valueAdded, "0.60") && shows(frozen, "99.00") && shows(standard, "130.00") && texts(data).contains("西湖便利店"));
        assertTrue(texts(allowances), shows(allowances, "待入账：¥" + MoneyUtils.formatMoney(0.7)));
        assertTrue(texts(fees), shows(fees, "待入账：¥" + MoneyUtils.formatMoney(1.0)));
        assertTrue(texts(valueAdded), shows(valueAdded, "0.60"));
        assertTrue(texts(frozen), shows(frozen, "99.00"));
        assertTrue(texts(standard), shows(standard, "130.00"));
        assertTrue(texts(data), texts(data).contains("西湖便利店"));
    }

    @Test
    public void aReachedStageIsClaimedOnceAndEndsTheMachinesOtherStages() throws Exception {
        ActivitesActivity activity = open(ActivitesActivity.class);
        BackEnd.await(() -> showing(activity.getWindow().getDecorView(), "领取").size() == 3);
        List<View> claims = showing(activity.getWindow().getDecorView(), "领取");
        assertEquals(texts(activity), 3, claims.size());
        // the TPOS stage has not reached its amount: the app refuses it
        claims.get(0).performClick();
        assertEquals("考核金额未达标！", ShadowToast.getTextOfLatestToast());

        Thread.sleep(1100);
        claims.get(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        BackEnd.await(() -> "2".equals(Data.str(server.data.byId("activityStages", "A12001"), "stageStatus")));
        assertEquals("2", Data.str(server.data.byId("activityStages", "A12001"), "stageStatus"));
        assertEquals("3", Data.str(server.data.byId("activityStages", "A12002"), "stageStatus"));

        ActivitesHistoryActivity history = open(ActivitesHistoryActivity.class);
        BackEnd.await(() -> shows(history, "已领取") && texts(history).contains("MP00010001"));
        assertTrue(texts(history), texts(history).contains("MP00010001"));
        assertTrue(texts(history), texts(history).contains("EP00040001"));
    }
}
