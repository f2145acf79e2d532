package com.obvetor.zhongfuwallet.activity.resultsummary;

import static com.obvetor.zhongfuwallet.activity.mypermission.PermissionTest.find;
import static com.obvetor.zhongfuwallet.activity.mypermission.PermissionTest.row;
import static com.obvetor.zhongfuwallet.activity.mypermission.PermissionTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obvetor.zhongfuwallet.AAChartCoreLib.AAChartCreator.AAChartView;
import com.obvetor.zhongfuwallet.BackEnd;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.util.MoneyUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.time.LocalDate;
import java.util.Set;

import stubserver.Data;
import stubserver.StubServer;

/** The result summary: the team's totals and daily rows, and the trend charts it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h8000dp") // the generated layouts stack every view: a list shows its rows on a tall screen
public class SummaryTest {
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
        return server.data.where("transactions", t -> TEAM.contains(Data.str(t, "agentId"))
                && (machineType == 0 || t.get("machineType").getAsInt() == machineType)
                && Data.str(t, "transTime").startsWith(dayPrefix)).stream().mapToDouble(t -> t.get("amount").getAsDouble()).sum();
    }

    @Test
    public void theSummaryShowsTheTeamsTotalAndTodaysRow() throws Exception {
        BackEnd.loginAs(server, "1001");
        ResultSummaryActivity activity = Robolectric.buildActivity(ResultSummaryActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        String today = LocalDate.now().toString();
        BackEnd.await(() -> shown(screen, today) != null);
        assertNotNull(shown(screen, MoneyUtils.formatAmount(Math.round(amount(0, "") * 100) / 100.0)));
        View todayRow = row(shown(screen, today));
        assertEquals(MoneyUtils.formatMoney(Math.round(amount(0, today) * 100) / 100.0),
                ((TextView) todayRow.findViewById(R.id.sum_amount)).getText().toString());

        row(shown(screen, "统计时间：")).findViewById(R.id.trend_icon).performClick();
        Intent trend = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultSummaryTrendActivity.class.getName(), trend.getComponent().getClassName());
    }

    @Test
    public void theMonthTabListsTheTeamsMonths() throws Exception {
        BackEnd.loginAs(server, "1001");
        ResultSummaryActivity activity = Robolectric.buildActivity(ResultSummaryActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        BackEnd.await(() -> shown(screen, LocalDate.now().toString()) != null);
        Thread.sleep(1100);
        find(screen, v -> v.getId() == R.id.month_text).performClick();
        String month = LocalDate.now().toString().substring(0, 7);
        BackEnd.await(() -> find(screen, v -> v instanceof TextView && month.contentEquals(((TextView) v).getText())) != null);
        View monthRow = row(find(screen, v -> v instanceof TextView && month.contentEquals(((TextView) v).getText())));
        assertEquals(MoneyUtils.formatMoney(Math.round(amount(0, month) * 100) / 100.0),
                ((TextView) monthRow.findViewById(R.id.sum_amount)).getText().toString());
        assertNull(shown(screen, LocalDate.now().toString()));
    }

    @Test
    public void theTrendChartShowsTheLastSevenDaysOfAProduct() throws Exception {
        BackEnd.loginAs(server, "1001");
        ResultSummaryTrendActivity activity = Robolectric.buildActivity(ResultSummaryTrendActivity.class).setup().get();
        AAChartView tpos = activity.findViewById(R.id.chart);
        ShadowWebView shadow = shadowOf(tpos);
        BackEnd.await(() -> shadow.getLastLoadedUrl() != null);
        shadow.getWebViewClient().onPageFinished(tpos, shadow.getLastLoadedUrl());
        // the page draws at once what the screen hands it: first the empty chart, then the loaded days
        BackEnd.await(() -> String.valueOf(shadow.getLastEvaluatedJavascript()).contains(LocalDate.now().toString().substring(5)));
        String js = shadow.getLastEvaluatedJavascript();
        JsonObject options = JsonParser.parseString(js.substring("drawChart(".length(), js.length() - 1)).getAsJsonObject();
        JsonArray days = options.getAsJsonObject("xAxis").getAsJsonArray("categories");
        assertEquals(7, days.size());
        assertEquals(LocalDate.now().toString().substring(5), days.get(6).getAsString());
        JsonArray values = options.getAsJsonArray("series").get(0).getAsJsonObject().getAsJsonArray("data");
        assertEquals(amount(2, LocalDate.now().toString()), values.get(6).getAsDouble(), 0.001);
    }
}
