package com.obvetor.zhongfuwallet.activity.mypermission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.kyleduo.switchbutton.SwitchButton;
import com.obvetor.zhongfuwallet.BackEnd;
import com.obvetor.zhongfuwallet.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Data;
import stubserver.StubServer;

/** My permissions: switching a function permission, its blacklist, and the refusal of a blacklisted partner. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h8000dp") // the generated layouts stack every view: a list shows its rows on a tall screen
public class PermissionTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackEnd.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static View first(View root, Predicate<View> test) {
        if (test.test(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = first(((ViewGroup) root).getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first view under root that is a TextView whose text contains the given text. */
    public static TextView text(View root, String text) {
        return (TextView) first(root, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text));
    }

    /** The list row that holds the view. */
    public static ViewGroup row(View view) {
        while (view.getParent() instanceof ViewGroup && !(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return (ViewGroup) view;
    }

    private static List<RecyclerView> lists(View view, List<RecyclerView> found) {
        if (view instanceof RecyclerView) found.add((RecyclerView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) lists(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    /** The list's row at the position: laid out on the screen, or else bound as the list binds it when scrolled to. */
    private static View rowAt(RecyclerView list, int position) {
        // a layout pass first, as the next frame would make it, so the laid-out rows show the list's current data
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder != null) return holder.itemView;
        RecyclerView.Adapter adapter = list.getAdapter();
        holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The first view on the screen that passes the test: a laid-out one, or one in any row of its lists. */
    public static View find(View screen, Predicate<View> test) {
        View found = first(screen, test);
        for (RecyclerView list : lists(screen, new ArrayList<>())) {
            for (int i = 0; found == null && i < count(list); i++) found = first(rowAt(list, i), test);
        }
        return found;
    }

    /** The text view showing the text on the screen. */
    public static TextView shown(View screen, String text) {
        return (TextView) find(screen, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text));
    }

    /** The position of the row showing the text in its list, or -1. */
    public static int positionOf(View screen, String text) {
        for (RecyclerView list : lists(screen, new ArrayList<>())) {
            for (int i = 0; i < count(list); i++) {
                if (text(rowAt(list, i), text) != null) return i;
            }
        }
        return -1;
    }

    private static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static String switchOf(String agentId, String authorityId) {
        return server.data.where("authorities", a -> agentId.equals(Data.str(a, "agentId"))
                && authorityId.equals(Data.str(a, "authorityId"))).stream().map(a -> Data.str(a, "switchStatus")).findFirst().orElse(null);
    }

    /** Opens my permissions as the agent and turns the switch of the named permission on, confirming. */
    private MyPermissionActivity switchOn(String agentId, String permission) throws Exception {
        BackEnd.loginAs(server, agentId);
        MyPermissionActivity activity = Robolectric.buildActivity(MyPermissionActivity.class).setup().get();
        BackEnd.await(() -> text(screen(activity), permission) != null);
        ViewGroup row = row(text(screen(activity), permission));
        SwitchButton toggle = row.findViewById(R.id.switchButton2);
        assertFalse(toggle.isChecked());
        ShadowToast.reset();
        toggle.setChecked(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        return activity;
    }

    @Test
    public void switchingAPermissionOnIsSavedForTheAgent() throws Exception {
        assertEquals("1", switchOf("1001", "1"));
        switchOn("1001", "机具划拨");
        BackEnd.await(() -> "0".equals(switchOf("1001", "1")));
        assertEquals("0", switchOf("1001", "1"));
    }

    @Test
    public void aPartnerOnItsParentsBlacklistIsRefusedAndTheSwitchGoesBack() throws Exception {
        MyPermissionActivity activity = switchOn("1003", "机具划拨");
        BackEnd.await(() -> ShadowToast.showedToast("您已被上级列入该权限黑名单"));
        assertTrue(ShadowToast.showedToast("您已被上级列入该权限黑名单"));
        SwitchButton toggle = row(text(screen(activity), "机具划拨")).findViewById(R.id.switchButton2);
        assertFalse(toggle.isChecked());
        assertNull(switchOf("1003", "1"));
    }

    @Test
    public void addingAPartnerToABlacklistOffersOnlyTheOnesNotListed() throws Exception {
        BackEnd.loginAs(server, "1001");
        Intent intent = new Intent().putExtra("id", "1");
        BlackMangerActivity black = Robolectric.buildActivity(BlackMangerActivity.class, intent).setup().get();
        black.findViewById(R.id.add_black_manger).performClick();
        Intent add = shadowOf(black).getNextStartedActivity();
        assertEquals(AddBlackMangerActivity.class.getName(), add.getComponent().getClassName());

        AddBlackMangerActivity activity = Robolectric.buildActivity(AddBlackMangerActivity.class, add).setup().get();
        BackEnd.await(() -> shown(screen(activity), "李晓梅(ZF1002)") != null);
        assertNotNull(shown(screen(activity), "陈静(ZF1004)"));
        assertNull(shown(screen(activity), "ZF1003"));
        row(shown(screen(activity), "李晓梅(ZF1002)")).findViewById(R.id.btn_remove).performClick();
        Thread.sleep(1100); // clicks are debounced app-wide
        activity.findViewById(2131230838).performClick();
        BackEnd.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertNotNull(server.data.where("blacklists", b -> "1".equals(Data.str(b, "authorityId"))
                && "1002".equals(Data.str(b, "copartnerId"))).stream().findFirst().orElse(null));
    }

    @Test
    public void aRateRuleOpensFromItsPermissionAndKeepsTheValueAddedInItsRange() throws Exception {
        BackEnd.loginAs(server, "1001");
        MyPermissionActivity permissions = Robolectric.buildActivity(MyPermissionActivity.class).setup().get();
        BackEnd.await(() -> text(screen(permissions), "商户费率增值") != null);
        Thread.sleep(1100);
        row(text(screen(permissions), "商户费率增值")).findViewById(R.id.add_rate).performClick();
        Intent next = shadowOf(permissions).getNextStartedActivity();
        assertEquals(RatePermissionActivity.class.getName(), next.getComponent().getClassName());

        RatePermissionActivity activity = Robolectric.buildActivity(RatePermissionActivity.class, next).setup().get();
        BackEnd.await(() -> text(screen(activity), "MPOS 费率增值") != null);
        Thread.sleep(1100);
        row(text(screen(activity), "MPOS 费率增值")).findViewById(R.id.appeal).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        android.widget.EditText rate = dialog.findViewById(R.id.edit_rate);
        ShadowToast.reset();
        rate.setText("0.5");
        dialog.findViewById(R.id.confirm).performClick();
        assertEquals("增值费率不在范围内！", ShadowToast.getTextOfLatestToast());

        rate.setText("0.15");
        dialog.findViewById(R.id.confirm).performClick();
        JsonObject rule = server.data.first("rateRules", "ruleId", "15101");
        BackEnd.await(() -> rule.get("rate").getAsDouble() == 0.15 && ShadowToast.showedToast("修改成功"));
        assertEquals(0.15, rule.get("rate").getAsDouble(), 0);
        assertEquals(1, server.data.where("rateLogs", l -> l.get("afterRate").getAsDouble() == 0.15
                && l.get("beforeRate").getAsDouble() == 0.05).size());
    }
}
