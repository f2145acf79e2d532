/*
 * Checks the result summary screen and its trend charts against a stub server. The expected
 * figures are worked out from the server's transaction records for a fixed team of four agents.
 * The summary test reads the total, today's row and the month view, then drives the month-range
 * and product pickers with real touch drags so that their wheels move as under a finger. The trend
 * test fakes the chart WebView's page-finished event, parses the options handed to drawChart, and
 * calls the bridge's moveOver to act as a touch on a point. View search helpers come from
 * PermissionTest.
 */
package com.obvetor.zhongfuwallet.activity.resultsummary;

import static com.obvetor.zhongfuwallet.activity.mypermission.PermissionTest.find;
import static com.obvetor.zhongfuwallet.activity.mypermission.PermissionTest.row;
import static com.obvetor.zhongfuwallet.activity.mypermission.PermissionTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.NumberPicker;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obvetor.zhongfuwallet.AAChartCoreLib.AAChartCreator.AAChartView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obvetor.zhongfuwallet.App;
import com.obvetor.zhongfuwallet.BackEnd;
import com.obvetor.zhongfuwallet.Rows;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.util.MoneyUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.LocalDate;
import java.util.List;
import java.util.Set;

import stubserver.Data;
import stubserver.StubServer;

/** The result summary: the team's totals and daily rows, and the trend charts it opens. */
@RunWith(RobolectricTestRunner.class)
public class SummaryTest {
    /**
     * Only transactions whose agentId is in this set count toward any expected figure.
     */
    private static final Set<String> TEAM = Set.of("1001", "1002", "1003", "1004");
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackEnd.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The team's transaction amount of the machine type (0: all) on days starting with the prefix. */
    private static double amount(int machineType, String dayPrefix) {
        // Sums the amount of every matching transaction. An empty prefix matches every day; a full
        // ISO date matches one day, and its first seven characters match the whole month.
        return server.data.where("transactions", t -> TEAM.contains(Data.str(t, "agentId"))
                && (machineType == 0 || t.get("machineType").getAsInt() == machineType)
                && Data.str(t, "transTime").startsWith(dayPrefix)).stream().mapToDouble(t -> t.get("amount").getAsDouble()).sum();
    }

    private static ResultSummaryActivity summary() throws Exception {
        Activity home = App.start("13800000001", "a123456");
        Rows.click(home.findViewById(R.id.account));
        return App.next(home);
    }

    @Test
    public void theSummaryShowsTheTeamsTotalAndTodaysRowThenEachMonthOnceInTheRangeChosen() throws Exception {
        ResultSummaryActivity activity = summary();
        View screen = activity.getWindow().getDecorView();
        String today = LocalDate.now().toString();
        BackEnd.await(() -> shown(screen, today) != null);
        // Rounded to cents before formatting: multiplying by 100, rounding and dividing by 100
        // turns 1399.899 into 1399.9.
        assertNotNull(shown(screen, MoneyUtils.formatAmount(Math.round(amount(0, "") * 100) / 100.0)));
        View todayRow = row(shown(screen, today));
        assertEquals(MoneyUtils.formatMoney(Math.round(amount(0, today) * 100) / 100.0),
                ((TextView) todayRow.findViewById(R.id.sum_amount)).getText().toString());

        Rows.click(activity.findViewById(R.id.month_text));
        // The first seven characters of the ISO date are the year and month, the key the month
        // rows show.
        String month = today.substring(0, 7);
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        // Rows.text joins the cell texts with |, so month followed by | matches a month cell but
        // never a day cell, which has more characters before its |.
        BackEnd.await(() -> Rows.text(list).contains(month + "|"));
        String rows = Rows.text(list);
        // The first and last positions are equal only when the month appears once; the row text
        // serves as the failure message.
        assertEquals(rows, rows.indexOf(month + "|"), rows.lastIndexOf(month + "|"));
        View monthRow = row(find(screen, v -> v instanceof TextView && month.contentEquals(((TextView) v).getText())));
        assertEquals(MoneyUtils.formatMoney(Math.round(amount(0, month) * 100) / 100.0),
                ((TextView) monthRow.findViewById(R.id.sum_amount)).getText().toString());
        // Today's daily row is gone once the list shows months.
        assertNull(shown(screen, today));

        // a month range picked in the wrong order is refused; the right order lists its months
        Rows.click(activity.findViewById(R.id.date_filter));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = Rows.wheels(picker);
        turn(wheels.get(0)); // 2023
        turn(wheels.get(1)); // start 2023.04
        Rows.click(picker.findViewById(R.id.tv_end)); // end 2023.04
        Rows.click(picker.findViewById(R.id.tv_start));
        turn(wheels.get(1)); // start 2023.05
        // Cleared just before done, so the toast check can only see the range refusal.
        ShadowToast.reset();
        Rows.click(picker.findViewById(R.id.done_btn));
        assertTrue(ShadowToast.showedToast("开始时间不能大于结束时间！"));
        Rows.click(picker.findViewById(R.id.tv_end));
        turn(wheels.get(1)); // end 2023.06
        Rows.click(picker.findViewById(R.id.done_btn));
        // Done once the list holds the range's end month and no longer holds the current month.
        BackEnd.await(() -> Rows.text(list).contains("2023-06|") && !Rows.text(list).contains(month + "|"));
        rows = Rows.text(list);
        assertTrue(rows, rows.contains("2023-05|") && rows.contains("2023-06|") && !rows.contains("2023-04|"));
        // the product picker's 确定 keeps MPOS
        BackEnd.await(() -> activity.findViewById(R.id.product_filter) != null);
        Rows.click(activity.findViewById(R.id.product_filter));
        View products = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        turn(Rows.wheel(products)); // MPOS
        Rows.click(products.findViewById(R.id.tv_finish));
        assertEquals("MPOS", ((TextView) activity.findViewById(R.id.product_type1)).getText().toString());
    }

    /** Drags the wheel until it shows its next item, as a finger turns it. */
    private static void turn(NumberPicker wheel) {
        // Layout runs first so that the wheel has a size; the touch is aimed at its centre.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(wheel.getHeight() > 0);
        int before = wheel.getValue();
        long t = SystemClock.uptimeMillis();
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        int step = 0;
        // Drags upward 2 px per step, 50 ms apart, until the value changes or 100 steps have
        // passed, so the drag is at most 200 px.
        while (step < 100 && wheel.getValue() == before) {
            step++;
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 50, MotionEvent.ACTION_MOVE, x, y - step * 2, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 50 + 50, MotionEvent.ACTION_UP, x, y - step * 2, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The wheel must land exactly one item on; a drag that moves it two items, or none, fails
        // here.
        assertEquals(before + 1, wheel.getValue());
    }

    @Test
    public void theTrendChartsShowTheLastSevenDaysAndEachTabOpens() throws Exception {
        ResultSummaryActivity summary = summary();
        View screen = summary.getWindow().getDecorView();
        BackEnd.await(() -> find(screen, v -> v.getId() == R.id.trend_icon && v.isShown()) != null);
        Rows.click(find(screen, v -> v.getId() == R.id.trend_icon && v.isShown()));
        ResultSummaryTrendActivity activity = App.next(summary);
        AAChartView tpos = activity.findViewById(R.id.chart);
        ShadowWebView shadow = shadowOf(tpos);
        BackEnd.await(() -> shadow.getLastLoadedUrl() != null);
        // The shadow WebView runs no page, so page-finished is called by hand with the loaded URL;
        // after that, the screen's chart calls show up as evaluated JavaScript.
        shadow.getWebViewClient().onPageFinished(tpos, shadow.getLastLoadedUrl());
        // the page draws at once what the screen hands it: first the empty chart, then the loaded days
        BackEnd.await(() -> String.valueOf(shadow.getLastEvaluatedJavascript()).contains(LocalDate.now().toString().substring(5)));
        String js = shadow.getLastEvaluatedJavascript();
        // The call has the form drawChart(...). Cutting off the name with its opening parenthesis
        // and the last character leaves the JSON options.
        JsonObject options = JsonParser.parseString(js.substring("drawChart(".length(), js.length() - 1)).getAsJsonObject();
        JsonArray days = options.getAsJsonObject("xAxis").getAsJsonArray("categories");
        assertEquals(7, days.size());
        // The substring from index 5 of an ISO date is its month and day, and the last of the
        // seven categories must be today's.
        assertEquals(LocalDate.now().toString().substring(5), days.get(6).getAsString());
        JsonArray values = options.getAsJsonArray("series").get(0).getAsJsonObject().getAsJsonArray("data");
        // today's takings in the unit of the week's total: the team's TPOS took 1399.90 this week, all of it today
        assertEquals("交易金额(千元)", ((TextView) activity.findViewById(R.id.transaction_amount)).getText().toString());
        // The figure is in thousands rounded to two places: the amount is divided by 10, rounded,
        // then divided by 100. For example, 1399.90 becomes 139.99, then 140, then 1.40.
        assertEquals(Math.round(amount(2, LocalDate.now().toString()) / 10) / 100.0, values.get(6).getAsDouble(), 0.001);
        // today's point touched: its takings against yesterday's none
        java.lang.reflect.Method moveOver = shadow.getJavascriptInterface("aaChartBridge").getClass().getMethod("moveOver", String.class);
        moveOver.setAccessible(true);
        moveOver.invoke(shadow.getJavascriptInterface("aaChartBridge"), "{\"index\":6}");
        // Idling runs whatever the bridge posted to the main thread, so the tip text is updated
        // before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(((TextView) activity.findViewById(R.id.content)).getText().toString().contains("同比昨日上升100"));

        // the machines' and the new merchants' tabs: each opens and its half-year switch answers
        ViewPager pager = activity.findViewById(R.id.viewpager);
        String[] tabs = {"机具", "商户"};
        // The two tabs use different IDs for their half-year controls, paired by index with the
        // tab titles.
        int[] halfYears = {R.id.nearly_half_a_year, R.id.nearlyHalfAYear};
        for (int i = 0; i < tabs.length; i++) {
            String tab = tabs[i];
            int id = halfYears[i];
            View title = find(activity.findViewById(R.id.tab), v -> v instanceof TextView && tab.contentEquals(((TextView) v).getText()));
            // The tap goes to the title's parent rather than to the text itself.
            Rows.click((View) title.getParent());
            BackEnd.await(() -> find(pager, v -> v.getId() == id && v.isShown()) != null);
            View halfYear = find(pager, v -> v.getId() == id && v.isShown());
            Rows.click(halfYear);
            BackEnd.await(() -> false);
        }
    }
}
