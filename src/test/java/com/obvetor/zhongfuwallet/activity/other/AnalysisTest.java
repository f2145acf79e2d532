/*
 * Drives the business analysis and early warning screens under Robolectric against one stub back
 * end per class, logging in from the home screen and following each tap to the screen it opens
 * with App.next. Expected sums and rates are recomputed from the stub server's seed data by
 * lastMonth and perMachine, so they follow the current date instead of fixed figures. Rows arrive
 * asynchronously, so every check is preceded by a BackEnd.await poll. Filter screens are finished
 * and their result handed back to the opener by hand through receiveResult. The warning-screen
 * helpers find the list on the visible pager page and read its text.
 */
package com.obvetor.zhongfuwallet.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obvetor.zhongfuwallet.AAChartCoreLib.AAChartCreator.AAChartView;
import com.obvetor.zhongfuwallet.App;
import com.obvetor.zhongfuwallet.BackEnd;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.Rows;
import com.obvetor.zhongfuwallet.TitleBars;
import com.obvetor.zhongfuwallet.activity.mypermission.PermissionTest;
import com.obvetor.zhongfuwallet.fragment.ActivationRateFragment;
import com.obvetor.zhongfuwallet.fragment.TransactionAnalysisFragment;
import com.obvetor.zhongfuwallet.util.MoneyUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.YearMonth;
import java.util.Set;

import stubserver.Data;
import stubserver.StubServer;

/**
 * Business analysis from the home tab: the transaction tab's last month, filtered by a threshold, a partner's charts,
 * the activation and active rate tabs, and each tab's partners below a partner (查看下级); business early warning: the
 * counts, the machines whose activity period ends and their order, the assessment tab.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalysisTest {
    /**
     * Shared by every test of the class: started once before the first test and stopped after the
     * last, and read directly by the expectation helpers.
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

    /** The seed's takings of the machine type by the agents in the previous calendar month, which the analysis sums. */
    private static double lastMonth(int machineType, Set<String> agents) {
        // minusMonths rolls the year over, and YearMonth prints as year-month, so startsWith
        // matches every transTime of that month; run in any January, this selects the December
        // prefix of the year before.
        String month = YearMonth.now().minusMonths(1).toString();
        // Keeps a transaction only when its agent is in the set, its machine type matches and it
        // falls in last month; with no match the sum is 0.0.
        return server.data.where("transactions", t -> agents.contains(Data.str(t, "agentId")) && t.get("machineType").getAsInt() == machineType
                && Data.str(t, "transTime").startsWith(month)).stream().mapToDouble(t -> t.get("amount").getAsDouble()).sum();
    }

    /**
     * 台均交易 by the 指标说明 dialog: the month's takings of the agents' machines of the type activated by the end of the
     * month before, per such machine.
     */
    private static double perMachine(int machineType, Set<String> agents, YearMonth month) {
        // The cut-off is the last day of the month before the one asked for, in ISO form, so
        // string compareTo orders it like dates; for an April month it is 31 March of the same
        // year.
        String before = month.minusMonths(1).atEndOfMonth().toString();
        // The null check runs before compareTo, so machines never activated are skipped instead of
        // throwing; only activated machines of the type that belong to the agents remain.
        Set<String> sns = server.data.where("machines", m -> agents.contains(Data.str(m, "agentId")) && m.get("machineType").getAsInt() == machineType
                && Data.str(m, "activityDate") != null && Data.str(m, "activityDate").compareTo(before) <= 0).stream()
                .map(m -> Data.str(m, "snCode")).collect(java.util.stream.Collectors.toSet());
        // Only the takings of the selected machines within the asked month count, not all of the
        // agents' takings.
        double sum = server.data.where("transactions", t -> sns.contains(Data.str(t, "snCode")) && Data.str(t, "transTime").startsWith(month.toString()))
                .stream().mapToDouble(t -> t.get("amount").getAsDouble()).sum();
        // With no machines the result is 0 rather than 0/0, which is NaN for doubles; two machines
        // taking 3000.00 give 1500.00.
        return sns.isEmpty() ? 0 : sum / sns.size();
    }

    /** Fails unless the word reads at 3:1 or more on the one-colour picture behind it (the view's background). */
    private static void assertReadableOn(TextView word, View picture) {
        // Samples only pixel (0,0), so the background is assumed to be a one-colour bitmap; any
        // other drawable fails the cast.
        int behind = ((BitmapDrawable) picture.getBackground()).getBitmap().getPixel(0, 0);
        int colour = word.getCurrentTextColor();
        // ColorUtils gives the contrast ratio from 1 to 21 and rejects a background that is not
        // fully opaque.
        double ratio = ColorUtils.calculateContrast(colour, behind);
        // The failure message carries the text, both colours as ARGB hex and the ratio found.
        assertTrue(word.getText() + String.format(" #%08X on #%08X: ", colour, behind) + ratio, ratio >= 3);
    }

    private static String text(View view, int id) {
        // Reads the text of the child with the id; the id must name a TextView under the view.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static BusinessAnalysisActivity analysis() throws Exception {
        // Logs in as the team's top agent, whose team is 1001 to 1004 in the expectations.
        Activity home = App.start("13800000001", "a123456");
        Rows.click(home.findViewById(R.id.platform_proportion));
        // App.next returns the screen the tap started, cast to the caller's type.
        return App.next(home);
    }

    private static <T extends Fragment> T fragment(BusinessAnalysisActivity activity, Class<T> type) throws Exception {
        // A tab's fragment attaches after the tap's transaction runs, so this polls until one of
        // the type exists and then returns the first match.
        BackEnd.await(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void theTransactionTabKeepsThePartnersAboveAThreshold() throws Exception {
        BusinessAnalysisActivity activity = analysis();
        Rows.click(activity.findViewById(R.id.statisticsTab));
        TransactionAnalysisFragment tab = fragment(activity, TransactionAnalysisFragment.class);
        RecyclerView list = tab.getView().findViewById(R.id.list);
        // Waits for the list to load before asserting that both partners are shown unfiltered.
        BackEnd.await(() -> Rows.shown(list, "赵磊(ZF1003)") != null);
        assertNotNull(Rows.shown(list, "李晓梅(ZF1002)"));
        // the team's own MPOS takings of last month (not of the last 30 days: today's 200.00 is left out)
        RecyclerView summary = tab.getView().findViewById(R.id.list_summary);
        // The summary adapter is null until its data comes, so both are polled.
        BackEnd.await(() -> summary.getAdapter() != null && Rows.shown(summary, "MPOS") != null);
        // Machine type 1 is the MPOS card; the expected sum is formatted by the same
        // MoneyUtils.format the screen uses, so only the value can differ.
        assertEquals(MoneyUtils.format(lastMonth(1, Set.of("1001", "1002", "1003", "1004"))), text(Rows.shown(summary, "MPOS"), R.id.total_amount));
        // its 台均交易 over the machines activated by the end of the month before and their takings only (not over all
        // takings and the machines activated by last month's end)
        assertEquals(MoneyUtils.format(perMachine(1, Set.of("1001", "1002", "1003", "1004"), YearMonth.now().minusMonths(1))),
                text(Rows.shown(summary, "MPOS"), R.id.mpos_avg_trans_amount));
        // Each summary card's title must read at 3:1 on that card's own background.
        for (String card : new String[] {"MPOS", "TPOS", "EPOS"}) assertReadableOn(Rows.shown(summary, card).findViewById(R.id.title_text), Rows.shown(summary, card));
        rule(tab.getView().findViewById(R.id.ll1));
        Rows.click(tab.getView().findViewById(R.id.ll2)); // 分析图: the agent's own charts
        // Only the type of the opened chart screen is checked here; the partner's charts are
        // checked after filtering.
        assertTrue(App.next(activity) instanceof TransactionAnalysisChartActivity);

        Rows.click(tab.getView().findViewById(R.id.txt_screen));
        TransactionAnalysisScreenActivity filter = App.next(activity);
        // last month 李晓梅's team took 5200.00 and at most four small deals on its MPOS (31 days ago) or, early in a month,
        // 1000.00 on its EPOS (7 days ago); 赵磊's took nothing
        boolean early = lastMonth(4, Set.of("1002", "1004")) > 0;
        Rows.click(filter.findViewById(early ? R.id.btn3 : R.id.btn2));
        Rows.click(filter.findViewById(R.id.average_tv));
        // The comparison picker opened by average_tv is the latest dialog, and tv_finish confirms
        // its current choice.
        Dialog picker = ShadowDialog.getLatestDialog();
        Rows.click(picker.findViewById(R.id.tv_finish)); // 笔均交易>
        ((EditText) filter.findViewById(R.id.average_variable)).setText("500");
        // Submitting finishes the filter screen; Robolectric does not deliver its result, so it is
        // handed back to the analysis screen explicitly.
        Rows.click(filter.findViewById(R.id.submit));
        assertTrue(filter.isFinishing());
        shadowOf(activity).receiveResult(filter.getIntent(), shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // Both parts are polled together, because the list first reloads and only then drops the
        // partner below the threshold.
        BackEnd.await(() -> Rows.shown(list, "李晓梅(ZF1002)") != null && Rows.shown(list, "赵磊(ZF1003)") == null);
        assertNull(Rows.shown(list, "赵磊(ZF1003)"));
        View partner = Rows.shown(list, "李晓梅(ZF1002)");
        assertNotNull(partner);

        Rows.click(partner.findViewById(R.id.charts));
        TransactionAnalysisChartActivity charts = App.next(activity);
        AAChartView epos = charts.findViewById(R.id.chart_two);
        ShadowWebView shadow = shadowOf(epos);
        // ShadowWebView never runs a page, so after the chart's URL loads, onPageFinished is
        // called by hand to make the view evaluate its drawing script.
        BackEnd.await(() -> shadow.getLastLoadedUrl() != null);
        shadow.getWebViewClient().onPageFinished(epos, shadow.getLastLoadedUrl());
        String js = shadow.getLastEvaluatedJavascript();
        // The script is expected as drawChart(<options json>); cutting the prefix and the final
        // parenthesis leaves the JSON object.
        JsonObject options = JsonParser.parseString(js.substring("drawChart(".length(), js.length() - 1)).getAsJsonObject();
        double sum = 0;
        // Adds the first series' points, one per month shown.
        for (JsonElement value : options.getAsJsonArray("series").get(0).getAsJsonObject().getAsJsonArray("data")) sum += value.getAsDouble();
        // its 台均交易 of the last 6 months: AN15004's 1000.00 (7 days ago) counts only in a month after its activation's
        double expected = 0;
        // Six months: this one and the five before it, each averaged over the machines activated
        // by the end of its preceding month.
        for (int back = 0; back < 6; back++) expected += perMachine(4, Set.of("1002", "1004"), YearMonth.now().minusMonths(back));
        // A tolerance of 0.001 absorbs floating-point differences from summing in another order.
        assertEquals(expected, sum, 0.001);

        // 查看下级: 李晓梅's partner 陈静 with her EPOS takings of last month, and her charts
        Rows.click(partner.findViewById(R.id.details));
        ToolsJiaoYiFenXiListlooklowerActivity lower = App.next(activity);
        RecyclerView team = lower.findViewById(R.id.recycler_view);
        BackEnd.await(() -> Rows.shown(team, "陈静(ZF1004)") != null);
        // This row is formatted by MoneyUtils.formatAmount, unlike the summary cards.
        assertEquals(MoneyUtils.formatAmount(lastMonth(4, Set.of("1004"))), text(Rows.shown(team, "陈静(ZF1004)"), R.id.EposLastMonthTransTotalAmount));
        Rows.click(Rows.shown(team, "陈静(ZF1004)").findViewById(R.id.charts));
        assertTrue(App.next(lower) instanceof TransactionAnalysisChartActivity);
    }

    @Test
    public void theActiveRateTabListsThePartnersAndFiltersThemByRate() throws Exception {
        BusinessAnalysisActivity activity = analysis();
        // the activation rate tab, shown first: a partner's row opens its team's rates
        RecyclerView rates = activity.findViewById(R.id.listView);
        // The activation rate tab is the one shown on opening, so no tab is tapped first.
        BackEnd.await(() -> Rows.shown(rates, "李晓梅") != null);
        // 赵磊 activated 1 of his 2 EPOS machines by yesterday (EP90040004 today)
        assertEquals("50.00", text(Rows.shown(rates, "赵磊"), 2131232424));
        // Scrolling to the top brings the list's header, with its rate hint button, back into the
        // layout so it can be found.
        rates.scrollToPosition(0);
        rule(PermissionTest.find(rates, v -> v.getId() == R.id.btnRateHint));
        Rows.click(Rows.shown(rates, "李晓梅").findViewById(2131231569)); // 查看下级
        // 陈静 activated 1 of her 2 EPOS machines
        ToolactivationRateLooklowerActivity activations = App.next(activity);
        RecyclerView below = activations.findViewById(2131231895);
        BackEnd.await(() -> Rows.shown(below, "陈静(ZF1004)") != null);
        assertEquals("50.00", text(Rows.shown(below, "陈静(ZF1004)"), 2131232424));
        // The right control of the title bar opens the filter.
        Rows.click(TitleBars.rightView(activations)); // 筛选
        assertTrue(App.next(activations) instanceof ActivationRateScreenActivity);
        // The trend tab holds the active rate fragment.
        Rows.click(activity.findViewById(R.id.trendTab));
        ActivationRateFragment tab = fragment(activity, ActivationRateFragment.class);
        RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
        BackEnd.await(() -> Rows.shown(list, "李晓梅") != null);
        assertNotNull(Rows.shown(list, "赵磊"));
        Rows.click(Rows.shown(list, "李晓梅").findViewById(R.id.ll_look));
        // 陈静's MPOS, by the 活跃规则: of the machines activated by the day before a period starts, those that traded in
        // it. MP53000001 (activated 100 days ago) traded yesterday; MP53000003/4/5 traded only on their activation days
        // 7, 20 and 45 days ago; MP53000002 was activated yesterday. Yesterday: 1 of 4
        ToolactivityRatioLooklowerActvity ratios = App.next(activity);
        RecyclerView partners = ratios.findViewById(R.id.recyclerView);
        BackEnd.await(() -> Rows.shown(partners, "陈静(ZF1004)") != null);
        // One of the four machines activated before yesterday traded yesterday: 1/4 gives 25.00.
        assertEquals("25.00", text(Rows.shown(partners, "陈静(ZF1004)"), R.id.mpos_rate_explain_text));
        Rows.click(ratios.findViewById(R.id.tab2)); // 周: last Monday to Sunday, yesterday's deal in it on a Monday (1 of 3)
        BackEnd.await(() -> Rows.shown(partners, "陈静(ZF1004)") != null); // a tab loads its own rows
        assertEquals("上周活跃率", text(Rows.shown(partners, "陈静(ZF1004)"), R.id.epos_that_is_the_day_rate));
        java.time.LocalDate today = java.time.LocalDate.now();
        // Day-of-week value 1 is Monday, the only day yesterday falls in last week's
        // Monday-to-Sunday window.
        assertEquals(today.getDayOfWeek().getValue() == 1 ? "33.33" : "0.00", text(Rows.shown(partners, "陈静(ZF1004)"), R.id.mpos_rate_explain_text));
        Rows.click(ratios.findViewById(R.id.tab3)); // 月: last calendar month, yesterday's deal in it on the 1st (1 of 2)
        BackEnd.await(() -> Rows.shown(partners, "陈静(ZF1004)") != null);
        // Only on the 1st of a month is yesterday in last calendar month, giving 1 of 2.
        assertEquals(today.getDayOfMonth() == 1 ? "50.00" : "0.00", text(Rows.shown(partners, "陈静(ZF1004)"), R.id.mpos_rate_explain_text));
        Rows.click(Rows.shown(partners, "陈静(ZF1004)").findViewById(R.id.rate_explain_layout));
        assertTrue(App.next(ratios) instanceof ActivityRateChartActivity);
        // The fragment's list stays attached while the other screens were opened, so its row is
        // tapped again here.
        Rows.click(Rows.shown(list, "李晓梅").findViewById(R.id.ll_rate_chart));
        assertTrue(App.next(activity) instanceof ActivityRateChartActivity);
        // the team's EPOS last week: AN15004 (activated 10 days ago, traded 7 days ago) of the machines activated by
        // the Sunday before, on a Monday to Wednesday 1 of 3; 3 activated by yesterday (EP90040004 today)
        list.scrollToPosition(0);
        rule(PermissionTest.find(tab.getView(), v -> v.getId() == R.id.rule_layout));
        Rows.click(PermissionTest.find(tab.getView(), v -> v.getId() == R.id.tab2_layout));
        // the chosen tab (green) and the others (dark) tell their words
        assertReadableOn((TextView) PermissionTest.find(tab.getView(), v -> v.getId() == R.id.tab2_text), PermissionTest.find(tab.getView(), v -> v.getId() == R.id.tab2_layout));
        assertReadableOn((TextView) PermissionTest.find(tab.getView(), v -> v.getId() == R.id.tab1_text), PermissionTest.find(tab.getView(), v -> v.getId() == R.id.tab1_layout));
        RecyclerView ratio = (RecyclerView) PermissionTest.find(tab.getView(), v -> v.getId() == R.id.rate_recycler);
        BackEnd.await(() -> ratio.getAdapter() != null && Rows.shown(ratio, "上周活跃率") != null);
        // Values 1 to 3 are Monday to Wednesday, the days on which the deal seven days ago falls
        // in last week.
        assertEquals(today.getDayOfWeek().getValue() <= 3 ? "33.33%" : "0.00%", text(Rows.shown(ratio, "EPOS"), R.id.data1));
        assertEquals("3", text(Rows.shown(ratio, "EPOS"), R.id.data3));

        // the filter: MPOS partners whose active rate last week is above 100% (none)
        list.scrollToPosition(0);
        // The filter control must be shown again after scrolling before it can be tapped.
        BackEnd.await(() -> PermissionTest.find(tab.getView(), v -> v.getId() == R.id.fliter_text).isShown());
        Rows.click(PermissionTest.find(tab.getView(), v -> v.getId() == R.id.fliter_text));
        ActivationRateScreenActivity filter = App.next(activity);
        Rows.click(filter.findViewById(R.id.reset)); // the comparison left blank shows its hint
        Rows.click(filter.findViewById(R.id.btn2));
        Rows.click(filter.findViewById(R.id.activationRateTv));
        Rows.click(ShadowDialog.getLatestDialog().findViewById(R.id.tvFinish)); // 活跃率>
        // Clears earlier toasts so showedToast sees only the one the confirm raises.
        ShadowToast.reset();
        Rows.click(filter.findViewById(R.id.confirm));
        assertTrue(ShadowToast.showedToast("请输入变量值！"));
        ((EditText) filter.findViewById(R.id.variable)).setText("100");
        Rows.click(filter.findViewById(R.id.confirm));
        assertTrue(filter.isFinishing());
        shadowOf(activity).receiveResult(filter.getIntent(), shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // With a threshold above 100% no partner remains, so the fragment shows its empty view.
        BackEnd.await(() -> tab.getView().findViewById(R.id.empty_view).isShown());
        assertTrue(tab.getView().findViewById(R.id.empty_view).isShown());
        assertNull(Rows.shown(list, "李晓梅"));
    }

    @Test
    public void theWarningCountsShowAndTheActivityTabListsStockMachinesSoonestFirstThenReversed() throws Exception {
        // A fresh login: this test starts from the home screen's fault report entry rather than
        // the analysis screen.
        Activity home = App.start("13800000001", "a123456");
        Rows.click(home.findViewById(R.id.faultreport));
        BusinessEarlyWarningActivity activity = App.next(home);
        TextView stock = activity.findViewById(R.id.tv_2);
        // The count text is empty until the counts load.
        BackEnd.await(() -> stock.getText().length() > 0);
        // stock: AN15001 (5 days left), AN15005 (12 days); below: AN15002 of 李晓梅
        assertEquals("3", stock.getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_3)).getText().toString());
        // silent merchants: a direct one opens the merchant; a partner below opens its own list
        BackEnd.await(() -> rows(activity).contains("越城建材"));
        // 保俶路茶社 never traded: no last deal, silent since it joined 60 days ago
        View silent = Rows.shown(list(activity), "保俶路茶社");
        assertEquals("-", text(silent, R.id.time));
        assertEquals("60天", text(silent, R.id.day));
        Rows.click(Rows.shown(list(activity), "越城建材"));
        assertTrue(App.next(activity) instanceof MerchantsDetilActivity);
        // The tap goes to the parent of the title's text view, which is the tab's container.
        Rows.click((View) tab(activity, "下级商户").getParent());
        BackEnd.await(() -> rows(activity).contains("李晓梅"));
        Rows.click(Rows.shown(list(activity), "李晓梅"));
        assertTrue(App.next(activity) instanceof SilentMerchantListActivity);

        Rows.click(activity.findViewById(R.id.ll_machine));
        BackEnd.await(() -> rows(activity).contains("AN15005(TPOS)"));
        String shown = rows(activity);
        // Soonest-ending first: the machine with 5 days left is listed before the one with 12.
        assertTrue(shown, shown.indexOf("AN15001(MPOS)") < shown.indexOf("AN15005(TPOS)"));
        // This control reverses the order, so the same two machines must swap places.
        Rows.click(activity.findViewById(R.id.btn_filter));
        BackEnd.await(() -> rows(activity).indexOf("AN15001(MPOS)") > rows(activity).indexOf("AN15005(TPOS)"));
        shown = rows(activity);
        assertTrue(shown, shown.indexOf("AN15001(MPOS)") > shown.indexOf("AN15005(TPOS)"));
        // below: 李晓梅's TPOS AN15002
        Rows.click((View) tab(activity, "下级机具").getParent());
        BackEnd.await(() -> rows(activity).contains("李晓梅"));
        Rows.click(Rows.shown(list(activity), "李晓梅"));
        ActiveExpirationListActivity expiring = App.next(activity);
        Rows.click(expiring.findViewById(R.id.tab_type_2));
        BackEnd.await(() -> Rows.shown(expiring.findViewById(R.id.rec_people_list), "AN15002") != null);
        assertNotNull(Rows.shown(expiring.findViewById(R.id.rec_people_list), "AN15002"));

        // the assessment tab: AN15003 ends its assessment in 3 days, shown with its dates
        Rows.click(activity.findViewById(R.id.ll_examine));
        // ISO date text with dashes turned into dots, the form the rows show the assessment end
        // in.
        String end = java.time.LocalDate.now().plusDays(3).toString().replace('-', '.');
        BackEnd.await(() -> rows(activity).contains(end));
        assertTrue(rows(activity), rows(activity).contains("AN15003") && rows(activity).contains("(|剩余3天|)"));
        // the pseudo-activation tab: AN15003 is short of its debit-card volume until its deadline
        Rows.click(activity.findViewById(R.id.ll_activation));
        String deadline = java.time.LocalDate.now().plusDays(10).toString().replace('-', '.');
        BackEnd.await(() -> rows(activity).contains(deadline));
        assertTrue(rows(activity), rows(activity).contains("AN15003"));
        assertEquals("考核金额:500.00元", text(Rows.shown(list(activity), "AN15003"), R.id.stayMoney)); // its pseudo threshold

        // below: 李晓梅's team, whose 全部 tab lists 陈静's AN15004 (its debit-card volume short too)
        Rows.click((View) tab(activity, "下级机具").getParent());
        BackEnd.await(() -> rows(activity).contains("李晓梅"));
        Rows.click(Rows.shown(list(activity), "李晓梅"));
        FalseActivationExpirationListActivity team = App.next(activity);
        RecyclerView machines = team.findViewById(R.id.recyclerView);
        BackEnd.await(() -> Rows.shown(machines, "AN15004") != null);
        assertNotNull(Rows.shown(machines, "AN15004"));

        // the Me tab's warnings: its 活动到期 tab lists the stock machines too
        Rows.click(home.findViewById(R.id.tab_me));
        // The Me tab's warning entry may not be inflated yet, so it is checked for null before
        // isShown.
        BackEnd.await(() -> home.findViewById(R.id.myWarning_me) != null && home.findViewById(R.id.myWarning_me).isShown());
        Rows.click(home.findViewById(R.id.myWarning_me));
        MyWarningActivity mine = App.next(home);
        Rows.click(mine.findViewById(R.id.llActivity));
        // Reads every text under the window's decor view rather than one list.
        BackEnd.await(() -> Rows.text(mine.getWindow().getDecorView()).contains("AN15005(TPOS)"));
        assertTrue(Rows.text(mine.getWindow().getDecorView()).contains("AN15005(TPOS)"));
    }

    /** Opens a rule dialog by the tap and closes it by its 确定. */
    private static void rule(View opener) throws InterruptedException {
        Rows.click(opener);
        Dialog rule = ShadowDialog.getLatestDialog();
        Rows.click(rule.findViewById(R.id.tv_ok));
        // The dialog must close on its confirm, not merely stay behind a new screen.
        assertFalse(rule.isShowing());
    }

    /** The warning screen's inner tab whose title starts with the words. */
    private static View tab(Activity activity, String words) {
        // Searches only under the tab strip and matches by the start of the title text.
        return PermissionTest.find(activity.findViewById(R.id.tab), v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith(words));
    }

    /** The texts of the rows of the warning tab's page on the screen. */
    private static String rows(Activity activity) {
        RecyclerView list = list(activity);
        // An empty string, not null, so callers can call contains at once.
        return list == null || list.getAdapter() == null ? "" : Rows.text(list);
    }

    private static RecyclerView list(Activity activity) {
        // The pager's children are not kept in page order, so the current page is the one laid out
        // at currentItem × width.
        ViewPager pager = activity.findViewById(R.id.vp);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // With pages one pager width apart, page 2 of a 1080-pixel pager starts at left 2160;
            // with no page there yet the method returns null.
            if (page.getLeft() == pager.getCurrentItem() * pager.getWidth()) return (RecyclerView) PermissionTest.find(page, v -> v instanceof RecyclerView);
        }
        return null;
    }
}
