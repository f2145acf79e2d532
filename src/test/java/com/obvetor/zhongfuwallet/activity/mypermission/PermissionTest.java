/*
 * Robolectric tests that walk the 我的权限 screens with taps and then check both what the app shows
 * and what the StubServer stored. One server serves the whole class and its in-memory data is
 * shared by every test, so the tests that delete seeded rows put them back in a finally block. The
 * navigation helpers build on each other: permissions logs in and opens the list, entry opens the
 * screen behind one control of a row, and offering opens the blacklist's add screen. The view
 * search looks at laid-out views first and then binds off-screen list rows, so a row can be found
 * without scrolling.
 */
package com.obvetor.zhongfuwallet.activity.mypermission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.kyleduo.switchbutton.SwitchButton;
import com.obvetor.zhongfuwallet.App;
import com.obvetor.zhongfuwallet.BackEnd;
import com.obvetor.zhongfuwallet.Rows;
import com.obvetor.zhongfuwallet.TitleBars;
import com.obvetor.zhongfuwallet.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Data;
import stubserver.StubServer;

/** My permissions: switching a function permission, its blacklist, and the refusal of a blacklisted partner. */
@RunWith(RobolectricTestRunner.class)
public class PermissionTest {
    /**
     * Shared by all tests in the class. A change one test makes to server.data is seen by the
     * tests that run after it, in whatever order JUnit picks.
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

    /**
     * Searches depth-first, parent before children, children in index order. The first match wins
     * and null means none. It sees only views in the hierarchy, so list rows that are not laid out
     * are left to find.
     */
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
        // Matches by containment, so "ZF1003" finds a view showing "赵磊(ZF1003)".
        return (TextView) first(root, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text));
    }

    /** The list row that holds the view. */
    public static ViewGroup row(View view) {
        while (view.getParent() instanceof ViewGroup && !(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        // Stops once the parent is a RecyclerView, so the result is the row's item view. For a
        // view outside any list it climbs to the top of the hierarchy.
        return (ViewGroup) view;
    }

    private static List<RecyclerView> lists(View view, List<RecyclerView> found) {
        // Keeps searching inside a RecyclerView it has found, so nested lists are collected too,
        // outer before inner.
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
        // After the layout this returns a holder only for a laid-out position. For any other
        // position it returns null and the lines below build one.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder != null) return holder.itemView;
        RecyclerView.Adapter adapter = list.getAdapter();
        // The item view type is asked for, so header or footer positions get their own layout. The
        // fresh holder is bound by the adapter itself and shows that position's data, but it is
        // not attached to the list.
        holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static int count(RecyclerView list) {
        // A list with no adapter counts as empty, which keeps find from calling rowAt on it.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The first view on the screen that passes the test: a laid-out one, or one in any row of its lists. */
    public static View find(View screen, Predicate<View> test) {
        View found = first(screen, test);
        for (RecyclerView list : lists(screen, new ArrayList<>())) {
            // Once a match is found the inner loops stop. For example, a text in row 7 of a list
            // laying out rows 0–4 is reached by binding row 7 in rowAt.
            for (int i = 0; found == null && i < count(list); i++) found = first(rowAt(list, i), test);
        }
        return found;
    }

    /** The text view showing the text on the screen. */
    public static TextView shown(View screen, String text) {
        return (TextView) find(screen, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text));
    }

    private static String switchOf(String agentId, String authorityId) {
        // Returns the switchStatus of the first authorities record for the agent and authority, or
        // null when there is none. For authority "1" (机具划拨) the tests expect "1" before switching
        // on and "0" afterwards.
        return server.data.where("authorities", a -> agentId.equals(Data.str(a, "agentId"))
                && authorityId.equals(Data.str(a, "authorityId"))).stream().map(a -> Data.str(a, "switchStatus")).findFirst().orElse(null);
    }

    /** Logs in, opens the Me tab and its 我的权限 entry, and waits for the permission's row. */
    private static MyPermissionActivity permissions(String account, String password, String permission) throws Exception {
        Activity home = App.start(account, password);
        Rows.click(home.findViewById(R.id.tab_me));
        // The entry sits on the Me tab, so the wait lets the tab show before the entry is tapped.
        BackEnd.await(() -> home.findViewById(R.id.myPermission_me) != null && home.findViewById(R.id.myPermission_me).isShown());
        Rows.click(home.findViewById(R.id.myPermission_me));
        MyPermissionActivity activity = App.next(home);
        // Returns only once the permission's row is listed, that is, after the list request has
        // come back.
        BackEnd.await(() -> Rows.shown(activity.findViewById(R.id.recycler), permission) != null);
        return activity;
    }

    private static View rowOf(Activity activity, String text) {
        return Rows.shown(activity.findViewById(R.id.recycler), text);
    }

    /** Logs in as agent 1001 and opens the screen that the control of the named permission's row opens. */
    private static <T extends Activity> T entry(String permission, int control) throws Exception {
        MyPermissionActivity permissions = permissions("13800000001", "a123456", permission);
        // The control picks which screen the row opens, for example layout_item_gongnengquanxian
        // for the blacklist and whitelist_tv for the whitelist.
        Rows.click(rowOf(permissions, permission).findViewById(control));
        return App.next(permissions);
    }

    /** Taps the blacklist's 添加 and returns the screen it opens, once that offers the partner. */
    private static AddBlackMangerActivity offering(BlackMangerActivity black, String partner) throws Exception {
        Rows.click(black.findViewById(R.id.add_black_manger));
        AddBlackMangerActivity add = App.next(black);
        BackEnd.await(() -> Rows.shown(add.findViewById(R.id.recycler), partner) != null);
        // The message is the list's text, so a failure shows what was offered instead.
        assertNotNull(Rows.text((RecyclerView) add.findViewById(R.id.recycler)), Rows.shown(add.findViewById(R.id.recycler), partner));
        return add;
    }

    private static List<JsonObject> blacklist() {
        // Returns the blacklist entries of authority "1", the same authority whose switch the
        // tests read for 机具划拨.
        return server.data.where("blacklists", b -> "1".equals(Data.str(b, "authorityId")));
    }

    /** Turns the switch of the named permission on and confirms. */
    private static SwitchButton switchOn(MyPermissionActivity activity, String permission) throws Exception {
        SwitchButton toggle = rowOf(activity, permission).findViewById(R.id.switchButton2);
        assertFalse(toggle.isChecked());
        // The toasts are cleared so that later checks see only the toasts this switch raises.
        ShadowToast.reset();
        Rows.click(toggle);
        // The tap opens a confirmation first, and its right button confirms.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Rows.text(confirm.getWindow().getDecorView()).contains("确定开启该功能权限?"));
        Rows.click(confirm.findViewById(R.id.right_button));
        return toggle;
    }

    @Test
    public void switchingAPermissionOnIsSavedForTheAgent() throws Exception {
        assertEquals("1", switchOf("1001", "1"));
        switchOn(permissions("13800000001", "a123456", "机具划拨"), "机具划拨");
        BackEnd.await(() -> "0".equals(switchOf("1001", "1")));
        assertEquals("0", switchOf("1001", "1"));
    }

    @Test
    public void aPartnerOnItsParentsBlacklistIsRefusedAndTheSwitchGoesBackWithoutAnotherDialog() throws Exception {
        // Logs in as agent 1003, whom the blacklist shows as 赵磊(ZF1003).
        MyPermissionActivity activity = permissions("13800000003", "c123456", "机具划拨");
        SwitchButton toggle = switchOn(activity, "机具划拨");
        // Dialogs are counted after the confirmation, so the last equality proves the refusal
        // opens none.
        int dialogs = ShadowDialog.getShownDialogs().size();
        BackEnd.await(() -> ShadowToast.showedToast("您已被上级列入该权限黑名单"));
        assertTrue(ShadowToast.showedToast("您已被上级列入该权限黑名单"));
        assertFalse(toggle.isChecked());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        // No record exists for 1003 and authority 1, so nothing was stored for the refused switch.
        assertNull(switchOf("1003", "1"));
    }

    @Test
    public void addingAPartnerToABlacklistOffersOnlyTheOnesNotListed() throws Exception {
        BlackMangerActivity black = entry("机具划拨", R.id.layout_item_gongnengquanxian);
        assertFalse(black.findViewById(R.id.add).isShown()); // 移出 waits for 编辑
        AddBlackMangerActivity activity = offering(black, "李晓梅(ZF1002)");
        RecyclerView list = activity.findViewById(R.id.recycler);
        assertNotNull(Rows.shown(list, "陈静(ZF1004)"));
        // ZF1003 is already blacklisted and so is not offered, while ZF1002 and ZF1004 are.
        assertNull(Rows.shown(list, "ZF1003"));
        Rows.click(Rows.shown(list, "李晓梅(ZF1002)").findViewById(R.id.btn_remove));
        Rows.click(activity.findViewById(2131230838));
        BackEnd.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertNotNull(blacklist().stream().filter(b -> "1002".equals(Data.str(b, "copartnerId"))).findFirst().orElse(null));
    }

    @Test
    public void aBlacklistEmptiedByItsEditModeOffersNoEditOnTheEmptyList() throws Exception {
        BlackMangerActivity black = entry("机具划拨", R.id.layout_item_gongnengquanxian);
        BackEnd.await(() -> Rows.shown(black.findViewById(R.id.recycler), "赵磊(ZF1003)") != null);
        // The snapshot is taken before anything is removed, so finally can restore exactly these
        // entries.
        List<JsonObject> listed = blacklist();
        try {
            Rows.click(TitleBars.rightView(black)); // 编辑
            Rows.click(black.findViewById(2131231025)); // 全选
            Rows.click(black.findViewById(R.id.add)); // 移出
            Rows.click(ShadowDialog.getLatestDialog().findViewById(R.id.right_button));
            BackEnd.await(() -> black.findViewById(R.id.no_data_lin).isShown());
            assertTrue(blacklist().isEmpty());
            assertFalse(TitleBars.rightView(black).isShown());
            offering(black, "ZF1003"); // 添加 offers again the partner taken off
        } finally { // the blacklist as seeded, for the other tests
            // Removes the current entries first, so re-adding the snapshot leaves no duplicates.
            server.data.list("blacklists").asList().removeAll(blacklist());
            listed.forEach(server.data.list("blacklists")::add);
        }
    }

    @Test
    public void aMerchantAddedToTheWhitelistIsListed() throws Exception {
        WhiteMangerActivity white = entry("商户费率增值", R.id.whitelist_tv);
        RecyclerView listed = white.findViewById(R.id.recycler);
        BackEnd.await(() -> Rows.shown(listed, "文三路早餐铺") != null);
        Rows.click(white.findViewById(R.id.addBlackManger));
        AddWhiteMangerActivity activity = App.next(white);
        RecyclerView list = activity.findViewById(R.id.recycler);
        BackEnd.await(() -> Rows.shown(list, "西湖便利店") != null);
        // A merchant already on the whitelist is not offered for adding.
        assertNull(Rows.shown(list, "文三路早餐铺"));
        Rows.click(TitleBars.rightView(activity)); // 筛选: merchants named 西湖
        Dialog query = ShadowDialog.getLatestDialog();
        ((EditText) query.findViewById(R.id.edtInput)).setText("西湖");
        Rows.click(query.findViewById(R.id.confirmLayout));
        // Waits for the filtered reply: a merchant without 西湖 in its name is gone and 西湖便利店
        // remains.
        BackEnd.await(() -> Rows.shown(list, "机具巷便民超市") == null && Rows.shown(list, "西湖便利店") != null);
        assertEquals(1, list.getAdapter().getItemCount() - 2); // the list's header and footer
        Rows.click(activity.findViewById(2131231025)); // 全选: the one merchant left
        Rows.click(activity.findViewById(R.id.add));
        BackEnd.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        // Robolectric does not hand the finished screen's result back by itself, so it is
        // delivered here and white's result handling runs.
        shadowOf(white).receiveResult(activity.getIntent(), shadowOf(activity).getResultCode(), new android.content.Intent());
        BackEnd.await(() -> Rows.shown(listed, "西湖便利店") != null);
        assertNotNull(Rows.shown(listed, "西湖便利店"));
    }

    /** 我的权限 → 商户费率增值 → 费率规则: the MPOS rule's value added, kept in its range. */
    private static RatePermissionActivity rules() throws Exception {
        RatePermissionActivity activity = entry("商户费率增值", R.id.add_rate);
        BackEnd.await(() -> rowOf(activity, "MPOS 费率增值") != null);
        return activity;
    }

    @Test
    public void aRateRuleKeepsTheValueAddedInItsRange() throws Exception {
        RatePermissionActivity activity = rules();
        Rows.click(rowOf(activity, "MPOS 费率增值").findViewById(R.id.appeal));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText rate = dialog.findViewById(R.id.edit_rate);
        ShadowToast.reset();
        // 0.5 lies outside the rule's range, so confirming yields the range toast.
        rate.setText("0.5");
        Rows.click(dialog.findViewById(R.id.confirm));
        assertEquals("增值费率不在范围内！", ShadowToast.getTextOfLatestToast());

        rate.setText("0.15");
        Rows.click(dialog.findViewById(R.id.confirm));
        // The wait reads this same object, so it sees the change only if the server updates the
        // stored record in place.
        JsonObject rule = server.data.first("rateRules", "ruleId", "15101");
        BackEnd.await(() -> rule.get("rate").getAsDouble() == 0.15 && ShadowToast.showedToast("修改成功"));
        assertEquals(0.15, rule.get("rate").getAsDouble(), 0);
        // Exactly one log entry is expected, for the change from the seeded 0.05 to 0.15.
        assertEquals(1, server.data.where("rateLogs", l -> l.get("afterRate").getAsDouble() == 0.15
                && l.get("beforeRate").getAsDouble() == 0.05).size());
    }

    /** The partners of the MPOS rule (下级服务商). */
    private static JuniorPartnerActivity juniors() throws Exception {
        RatePermissionActivity activity = rules();
        Rows.click(rowOf(activity, "MPOS 费率增值").findViewById(R.id.mMtvAgreement));
        return App.next(activity);
    }

    @Test
    public void aJuniorPartnerAddedToARuleIsListed() throws Exception {
        JuniorPartnerActivity juniors = juniors();
        RecyclerView listed = juniors.findViewById(R.id.recycler);
        Rows.click(juniors.findViewById(R.id.add_black_manger));
        AddJuniorPartnerActivity add = App.next(juniors);
        RecyclerView list = add.findViewById(R.id.recycler);
        BackEnd.await(() -> Rows.shown(list, "赵磊") != null);
        Rows.click(Rows.shown(list, "赵磊").findViewById(R.id.item_layout));
        Rows.click(add.findViewById(R.id.add));
        BackEnd.await(add::isFinishing);
        assertTrue(add.isFinishing());
        // The result is delivered by hand, as in the whitelist test, so the list of partners can
        // reload.
        shadowOf(juniors).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), new android.content.Intent());
        BackEnd.await(() -> Rows.shown(listed, "赵磊") != null);
        assertNotNull(Rows.shown(listed, "赵磊"));
    }

    @Test
    public void aJuniorPartnerSelectedInEditModeIsRemovedFromTheRule() throws Exception {
        JuniorPartnerActivity juniors = juniors();
        RecyclerView listed = juniors.findViewById(R.id.recycler);
        BackEnd.await(() -> Rows.shown(listed, "李晓梅") != null);
        List<JsonObject> bound = server.data.where("ruleJuniors", j -> "1002".equals(Data.str(j, "copartnerId")));
        try {
            Rows.click(TitleBars.rightView(juniors)); // 编辑
            Rows.click(Rows.shown(listed, "李晓梅").findViewById(R.id.rootView));
            // Selecting one row in edit mode sets the count to 已选1人.
            assertEquals("已选1人", ((TextView) juniors.findViewById(R.id.number)).getText().toString());
            Rows.click(juniors.findViewById(R.id.add)); // 移出
            Rows.click(ShadowDialog.getLatestDialog().findViewById(R.id.right_button));
            BackEnd.await(() -> Rows.shown(listed, "李晓梅") == null);
            assertTrue(server.data.where("ruleJuniors", j -> "1002".equals(Data.str(j, "copartnerId"))).isEmpty());
            assertNull(Rows.shown(listed, "李晓梅"));
        } finally { // the rule's partners as seeded, for the other tests
            server.data.list("ruleJuniors").asList().removeAll(bound);
            bound.forEach(server.data.list("ruleJuniors")::add);
        }
    }
}
