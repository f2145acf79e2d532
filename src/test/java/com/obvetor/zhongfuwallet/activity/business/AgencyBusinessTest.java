/*
 * Tests the to-do business screen opened from the home tab against one back end shared by the
 * class. open logs in and follows the 业务办理 entry. tab finds a fragment by its exact class, and
 * rows reads the type label from each row of a tab's list. A filter is applied either by building
 * the filter screen from the intent the activity asked to start for a result and passing back its
 * result, or by delivering a hand-made result intent. The date filter is taken relative to
 * LocalDate.now, so it holds on whatever day the test runs.
 */
package com.obvetor.zhongfuwallet.activity.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfuwallet.App;
import com.obvetor.zhongfuwallet.BackEnd;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.Rows;
import com.obvetor.zhongfuwallet.activity.business.fragment.AgencyBusinessFragment;
import com.obvetor.zhongfuwallet.activity.business.fragment.UpcomingBusinessFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** The to-do business, opened from the home tab's 业务办理: pending and expired tabs, the filter, a business's details. */
@RunWith(RobolectricTestRunner.class)
public class AgencyBusinessTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackEnd.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static AgencyBusinessActivity open() throws Exception {
        Activity main = App.start("13800000001", "a123456");
        Rows.click(main.findViewById(R.id.deal));
        return App.next(main);
    }

    /**
     * Matches the exact class, so subclasses don't count; a missing tab fails with an
     * AssertionError naming the class.
     */
    private static Fragment tab(AgencyBusinessActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == type) return f;
        }
        throw new AssertionError("no tab " + type);
    }

    private static RecyclerView list(Fragment tab) {
        return tab.getView().findViewById(R.id.rv_business);
    }

    /** The business types of the rows the tab shows. */
    private static List<String> rows(Fragment tab) {
        // Counts only rows the RecyclerView has laid out as children, so rows scrolled out of view
        // are missing; a child without business_top_txt is skipped.
        List<String> types = new ArrayList<>();
        RecyclerView list = list(tab);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView type = list.getChildAt(i).findViewById(R.id.business_top_txt);
            if (type != null) types.add(type.getText().toString());
        }
        return types;
    }

    @Test
    public void filterThePendingListByTypeAndOpenABusiness() throws Exception {
        AgencyBusinessActivity activity = open();
        Fragment pending = tab(activity, AgencyBusinessFragment.class);
        BackEnd.await(() -> rows(pending).size() == 2);
        assertEquals(Arrays.asList("资料补件", "机具回收"), rows(pending)); // not the expired one, nor 1002's

        Rows.click(activity.findViewById(R.id.filter_view));
        // The intent is taken off the queue and reused in receiveResult below, so the result
        // carries the same request the activity asked for.
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        ScreenBusinessActivity screen = Robolectric.buildActivity(ScreenBusinessActivity.class, asked).setup().get();
        // Waits for the three type names to load, so the wheel has options: value 1 gives 机具回收.
        BackEnd.await(() -> screen.businessTypeNames.size() == 3);
        Rows.click(screen.findViewById(R.id.select_business_type_layout));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Rows.wheel(picker).setValue(1);
        Rows.click(picker.findViewById(R.id.tv_finish));
        assertEquals("机具回收", ((TextView) screen.findViewById(R.id.business_type_tv)).getText().toString());
        Rows.click(screen.findViewById(R.id.confirm_tv));
        // The filter screen was built by hand, so its result code and intent are delivered to the
        // activity explicitly.
        shadowOf(activity).receiveResult(asked, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        BackEnd.await(() -> rows(pending).size() == 1);
        assertEquals(Arrays.asList("机具回收"), rows(pending));
        String sns = "SN80000002，\nSN80000003，\nSN80000006"; // every SN code of the record, one a line
        // The row text must hold every SN code joined exactly as the string shows, line breaks
        // included.
        assertTrue(Rows.text(list(pending)).contains(sns));

        Rows.click(Rows.shown(list(pending), "机具回收"));
        Activity details = App.next(activity);
        assertEquals(UpcomingBusinessDetailsActivity.class, details.getClass());
        assertEquals(sns, ((TextView) details.findViewById(R.id.sn)).getText().toString());
        assertEquals("文三路餐饮管理有限公司\n(M800002)", ((TextView) details.findViewById(R.id.merchant_information)).getText().toString());
        assertEquals("王建国(ZF1001)", ((TextView) details.findViewById(R.id.service_provider)).getText().toString());
    }

    @Test
    public void aRecreatedScreenShowsOnlyTheTabChosen() throws Exception {
        Activity main = App.start("13800000001", "a123456");
        Rows.click(main.findViewById(R.id.deal));
        // Built by hand rather than with App.next so the controller is kept and recreate can be
        // called on it.
        BackEnd.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        ActivityController<AgencyBusinessActivity> screen =
                Robolectric.buildActivity(AgencyBusinessActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // recreate destroys and rebuilds the activity, and the fragment manager restores
        // fragments. After switching tabs, exactly one of them must be left visible.
        screen.recreate(); // as after a rotation
        AgencyBusinessActivity activity = screen.get();
        Rows.click(activity.findViewById(R.id.tab_two));
        // Waits both for the expired fragment to exist and for its single row, since the fragment
        // is added only when its tab is first chosen.
        BackEnd.await(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof UpcomingBusinessFragment)
                && rows(tab(activity, UpcomingBusinessFragment.class)).size() == 1);
        List<Fragment> shown = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) shown.add(f);
        }
        assertEquals(1, shown.size());
        assertEquals(UpcomingBusinessFragment.class, shown.get(0).getClass());
    }

    @Test
    public void theExpiredTabListsPastDeadlinesAndItsDateFilterNarrowsIt() throws Exception {
        AgencyBusinessActivity activity = open();
        Rows.click(activity.findViewById(R.id.tab_two));
        // Two fragments means both tabs' fragments have been added.
        BackEnd.await(() -> activity.getSupportFragmentManager().getFragments().size() == 2
                && rows(tab(activity, UpcomingBusinessFragment.class)).size() == 1);
        Fragment expired = tab(activity, UpcomingBusinessFragment.class);
        assertEquals(Arrays.asList("费率确认"), rows(expired));

        LocalDate today = LocalDate.now();
        Rows.click(activity.findViewById(R.id.filter_view));
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A hand-made filter result with an empty business type and a date range from ten days
        // before today up to today, as LocalDate.toString ISO dates. The expired record lies
        // outside that range, so the list must empty.
        shadowOf(activity).receiveResult(asked, 100, new Intent().putExtra("classType", 1).putExtra("businessType", "")
                .putExtra("startTime", today.minusDays(10).toString()).putExtra("endTime", today.toString()));
        View empty = expired.getView().findViewById(R.id.no_data_lin);
        // Both the empty-state view and the missing rows are awaited, so the check doesn't pass on
        // a list that merely hasn't redrawn.
        BackEnd.await(() -> empty.getVisibility() == View.VISIBLE && rows(expired).isEmpty());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(0, rows(expired).size());
    }
}
