package com.obvetor.zhongfuwallet.activity.other;

import static com.obvetor.zhongfuwallet.activity.mypermission.PermissionTest.positionOf;
import static com.obvetor.zhongfuwallet.activity.mypermission.PermissionTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.BackEnd;
import com.obvetor.zhongfuwallet.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Business early warning: the counts, the machines whose activity period ends, their order, a refused drill-down. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h8000dp") // the generated layouts stack every view: a list shows its rows on a tall screen
public class WarningTest {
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
    public void aPartnerOutsideTheTeamIsRefused() throws Exception {
        BackEnd.loginAs(server, "1002");
        ShadowToast.reset();
        Intent intent = new Intent().putExtra("copartnerId", "1003").putExtra("copartnerName", "赵磊");
        Robolectric.buildActivity(SilentMerchantListActivity.class, intent).setup();
        BackEnd.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("无权查看该伙伴", ShadowToast.getTextOfLatestToast());
    }
}
