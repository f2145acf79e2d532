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

        // the filter button switches the order: once to soonest first, again to latest first
        Thread.sleep(1100);
        activity.findViewById(R.id.btn_filter).performClick();
        Thread.sleep(1100);
        activity.findViewById(R.id.btn_filter).performClick();
        BackEnd.await(() -> shown(screen, "AN15001(MPOS)") != null && positionOf(screen, "AN15001(MPOS)") > positionOf(screen, "AN15005(TPOS)"));
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            String rank = "";
            try { java.lang.reflect.Field fld = f.getClass().getDeclaredField("rankType"); fld.setAccessible(true); rank = String.valueOf(fld.get(f)); } catch (Exception e) { rank = e.toString(); }
            System.out.println("DBG fragment " + f.getClass().getSimpleName() + " rank=" + rank + " registered=" + org.greenrobot.eventbus.EventBus.getDefault().isRegistered(f));
        }
        System.out.println("DBG filter " + activity.findViewById(R.id.btn_filter) + " machineSelected=" + activity.findViewById(R.id.ll_machine).isSelected() + " shopSelected=" + activity.findViewById(R.id.ll_shop).isSelected());
        System.out.println("DBG positions " + positionOf(screen, "AN15001(MPOS)") + " " + positionOf(screen, "AN15005(TPOS)") + " " + server.data.where("machines", m -> true).size());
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
