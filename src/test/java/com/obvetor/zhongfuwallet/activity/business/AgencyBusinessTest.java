package com.obvetor.zhongfuwallet.activity.business;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfuwallet.BackEnd;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.business.fragment.UpcomingBusinessFragment;
import com.obvetor.zhongfuwallet.dto.UserInfo;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** The to-do business: pending and expired tabs, the type and date filter, a business's details. */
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

    @Before
    public void logIn() {
        BackEnd.loginAs(server, "1001");
        UserInfo.getInstance().setId("1001");
    }

    private static Fragment tab(AgencyBusinessActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == type) return f;
        }
        throw new AssertionError("no tab " + type);
    }

    /** The business types of the rows the tab shows. */
    private static List<String> rows(Fragment tab) {
        List<String> types = new ArrayList<>();
        RecyclerView list = tab.getView().findViewById(R.id.rv_business);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView type = list.getChildAt(i).findViewById(R.id.business_top_txt);
            if (type != null) types.add(type.getText().toString());
        }
        return types;
    }

    private static void filter(AgencyBusinessActivity activity, Intent result) {
        activity.findViewById(R.id.filter_view).performClick();
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(asked, 100, result);
    }

    @Test
    public void filterThePendingListByTypeAndOpenABusiness() throws Exception {
        AgencyBusinessActivity activity = Robolectric.buildActivity(AgencyBusinessActivity.class).setup().visible().get();
        Fragment pending = tab(activity, com.obvetor.zhongfuwallet.activity.business.fragment.AgencyBusinessFragment.class);
        BackEnd.await(() -> rows(pending).size() == 2);
        assertEquals(Arrays.asList("资料补件", "机具回收"), rows(pending)); // not the expired one, nor 1002's

        activity.findViewById(R.id.filter_view).performClick();
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        ScreenBusinessActivity screen = Robolectric.buildActivity(ScreenBusinessActivity.class, asked).setup().get();
        BackEnd.await(() -> screen.businessTypeNames.size() == 3);
        screen.findViewById(R.id.select_business_type_layout).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        firstWheel(picker).setValue(1);
        picker.findViewById(R.id.tv_finish).performClick();
        assertEquals("机具回收", ((TextView) screen.findViewById(R.id.business_type_tv)).getText().toString());
        ShadowLooper.idleMainLooper(); // ButterKnife takes one click per frame
        screen.findViewById(R.id.confirm_tv).performClick();
        shadowOf(activity).receiveResult(asked, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        BackEnd.await(() -> rows(pending).size() == 1);
        assertEquals(Arrays.asList("机具回收"), rows(pending));

        RecyclerView list = pending.getView().findViewById(R.id.rv_business);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.business_top_txt) != null) list.getChildAt(i).performClick();
        }
        Intent open = shadowOf(activity).getNextStartedActivity();
        UpcomingBusinessDetailsActivity details = Robolectric.buildActivity(UpcomingBusinessDetailsActivity.class, open).setup().get();
        assertEquals("SN80000002，\nSN80000003", ((TextView) details.findViewById(R.id.sn)).getText().toString());
        assertEquals("文三路餐饮管理有限公司\n(M800002)", ((TextView) details.findViewById(R.id.merchant_information)).getText().toString());
        assertEquals("王建国(ZF1001)", ((TextView) details.findViewById(R.id.service_provider)).getText().toString());
    }

    @Test
    public void theExpiredTabListsPastDeadlinesAndItsDateFilterNarrowsIt() throws Exception {
        AgencyBusinessActivity activity = Robolectric.buildActivity(AgencyBusinessActivity.class).setup().visible().get();
        activity.findViewById(R.id.tab_two).performClick();
        BackEnd.await(() -> activity.getSupportFragmentManager().getFragments().size() == 2
                && rows(tab(activity, UpcomingBusinessFragment.class)).size() == 1);
        Fragment expired = tab(activity, UpcomingBusinessFragment.class);
        assertEquals(Arrays.asList("费率确认"), rows(expired));

        LocalDate today = LocalDate.now();
        filter(activity, new Intent().putExtra("classType", 1).putExtra("businessType", "")
                .putExtra("startTime", today.minusDays(10).toString()).putExtra("endTime", today.toString()));
        View empty = expired.getView().findViewById(R.id.no_data_lin);
        BackEnd.await(() -> empty.getVisibility() == View.VISIBLE && rows(expired).isEmpty());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(0, rows(expired).size());
    }

    private static NumberPicker firstWheel(View view) {
        if (view instanceof NumberPicker) return (NumberPicker) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = firstWheel(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
