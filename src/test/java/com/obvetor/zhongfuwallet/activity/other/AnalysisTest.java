package com.obvetor.zhongfuwallet.activity.other;

import static com.obvetor.zhongfuwallet.activity.mypermission.PermissionTest.positionOf;
import static com.obvetor.zhongfuwallet.activity.mypermission.PermissionTest.row;
import static com.obvetor.zhongfuwallet.activity.mypermission.PermissionTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obvetor.zhongfuwallet.AAChartCoreLib.AAChartCreator.AAChartView;
import com.obvetor.zhongfuwallet.BackEnd;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.fragment.TransactionAnalysisFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Set;

import stubserver.Data;
import stubserver.StubServer;

/**
 * Business analysis: the activation-rate and transaction tabs of partners, a partner's transaction charts; business
 * early warning: the counts, the machines whose activity period ends and their order, a refused drill-down.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h8000dp") // the generated layouts stack every view: a list shows its rows on a tall screen
public class AnalysisTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackEnd.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void theTabsShowEachPartnersActivationRateAndTransactions() throws Exception {
        BackEnd.loginAs(server, "1001");
        BusinessAnalysisActivity activity = Robolectric.buildActivity(BusinessAnalysisActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        BackEnd.await(() -> shown(screen, "李晓梅(ZF1002)") != null);
        // 李晓梅's team: her EPOS machines and those of 陈静 below her
        Set<String> team = Set.of("1002", "1004");
        int epos = server.data.where("machines", m -> team.contains(Data.str(m, "agentId")) && m.get("machineType").getAsInt() == 4).size();
        View partner = row(shown(screen, "李晓梅(ZF1002)"));
        assertEquals(String.valueOf(epos), ((TextView) partner.findViewById(2131232448)).getText().toString());
        assertNotNull(shown(screen, "赵磊(ZF1003)"));

        activity.findViewById(R.id.statisticsTab).performClick();
        BackEnd.await(() -> activity.getSupportFragmentManager().getFragments().size() == 2);
        View transactions = activity.getSupportFragmentManager().getFragments().get(1).getView();
        assertTrue(activity.getSupportFragmentManager().getFragments().get(1) instanceof TransactionAnalysisFragment);
        BackEnd.await(() -> shown(transactions, "李晓梅(ZF1002)") != null);
        TextView eposAmount = row(shown(transactions, "李晓梅(ZF1002)")).findViewById(R.id.EposLastMonthTransTotalAmount);
        assertTrue(eposAmount.getText().toString(), eposAmount.getText().toString().replace(",", "").startsWith("1000"));
    }

    @Test
    public void aPartnersChartsDrawItsMonthlyVolumes() throws Exception {
        BackEnd.loginAs(server, "1001");
        Intent intent = new Intent().putExtra("copartnerId", "1002").putExtra("realName", "李晓梅").putExtra("recommendCode", "ZF1002");
        TransactionAnalysisChartActivity activity = Robolectric.buildActivity(TransactionAnalysisChartActivity.class, intent).setup().get();
        AAChartView epos = activity.findViewById(R.id.chart_two);
        ShadowWebView shadow = shadowOf(epos);
        BackEnd.await(() -> shadow.getLastLoadedUrl() != null);
        shadow.getWebViewClient().onPageFinished(epos, shadow.getLastLoadedUrl());
        String js = shadow.getLastEvaluatedJavascript();
        JsonObject options = JsonParser.parseString(js.substring("drawChart(".length(), js.length() - 1)).getAsJsonObject();
        assertEquals(6, options.getAsJsonObject("xAxis").getAsJsonArray("categories").size());
        double sum = 0;
        for (JsonElement value : options.getAsJsonArray("series").get(0).getAsJsonObject().getAsJsonArray("data")) sum += value.getAsDouble();
        // one activated EPOS machine (陈静's) that took 1000.00 this season
        assertEquals(1000.0, sum, 0.001);
    }

    @Test
    public void aPartnerOutsideTheTeamIsRefusedItsCharts() throws Exception {
        BackEnd.loginAs(server, "1002");
        ShadowToast.reset();
        Intent intent = new Intent().putExtra("copartnerId", "1003");
        Robolectric.buildActivity(TransactionAnalysisChartActivity.class, intent).setup();
        BackEnd.await(() -> ShadowToast.showedToast("无权查看该伙伴"));
        assertTrue(ShadowToast.showedToast("无权查看该伙伴"));
    }

    @Test
    public void theCountsShowAndTheActivityTabListsStockMachinesSoonestFirstThenReversed() throws Exception {
        BackEnd.loginAs(server, "1001");
        BusinessEarlyWarningActivity activity = Robolectric.buildActivity(BusinessEarlyWarningActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        BackEnd.await(() -> !"".contentEquals(((TextView) activity.findViewById(R.id.tv_2)).getText()));
        // stock: AN15001 (5 days left), AN15005 (12 days); below: AN15002 of 李晓梅
        assertEquals("3", ((TextView) activity.findViewById(R.id.tv_2)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_3)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_4)).getText().toString());

        activity.findViewById(R.id.ll_machine).performClick();
        BackEnd.await(() -> shown(screen, "AN15005(TPOS)") != null);
        assertTrue(positionOf(screen, "AN15001(MPOS)") < positionOf(screen, "AN15005(TPOS)"));

        // the filter button turns the order: latest first
        Thread.sleep(1100);
        activity.findViewById(R.id.btn_filter).performClick();
        BackEnd.await(() -> positionOf(screen, "AN15001(MPOS)") > positionOf(screen, "AN15005(TPOS)"));
        assertTrue(positionOf(screen, "AN15001(MPOS)") > positionOf(screen, "AN15005(TPOS)"));
    }

    @Test
    public void aPartnerOutsideTheTeamIsRefusedItsSilentMerchants() throws Exception {
        BackEnd.loginAs(server, "1002");
        ShadowToast.reset();
        Intent intent = new Intent().putExtra("copartnerId", "1003").putExtra("copartnerName", "赵磊");
        Robolectric.buildActivity(SilentMerchantListActivity.class, intent).setup();
        BackEnd.await(() -> ShadowToast.showedToast("无权查看该伙伴"));
        assertTrue(ShadowToast.showedToast("无权查看该伙伴"));
    }
}
