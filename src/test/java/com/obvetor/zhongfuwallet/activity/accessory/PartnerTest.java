/*
 * Runs the partner screens end to end against one back end, which starts before the class's first
 * test and stops after its last. Each test logs in through App.start and moves between screens
 * with Rows.click and App.next. It waits with BackEnd.await for the rows it needs before
 * asserting. Filter and picker screens are built apart from their callers, so their results are
 * handed back by hand through receiveResult. What a save stored is read back from server.data, and
 * toasts are cleared before each test so showedToast sees only that test's messages.
 */
package com.obvetor.zhongfuwallet.activity.accessory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.obvetor.zhongfuwallet.App;
import com.obvetor.zhongfuwallet.BackEnd;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.Rows;
import com.obvetor.zhongfuwallet.activity.accessory.fragment.DataRebateFragment;
import com.obvetor.zhongfuwallet.activity.other.AccessorylowerActivity;
import com.obvetor.zhongfuwallet.activity.other.TemplatedetailsActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.Data;
import stubserver.StubServer;

/** Partners (服务商): the list and its filter, a partner's detail, its income templates and their set-up; my templates. */
@RunWith(RobolectricTestRunner.class)
public class PartnerTest {
    /**
     * Shared by every test in the class, so data one test saves is still there for the tests that
     * run after it.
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

    @Before
    public void setUp() {
        // Clears the recorded toasts; without this, a toast from an earlier test could satisfy
        // showedToast.
        ShadowToast.reset();
    }

    /** The right control of the screen's title bar (筛选, 编辑, 保存 ...). */
    private static View titleRight(Activity activity) {
        ViewGroup title = activity.findViewById(R.id.title);
        // Child 2 is chosen whenever it is VISIBLE; otherwise child 3 is returned whatever its own
        // visibility.
        return title.getChildAt(2).getVisibility() == View.VISIBLE ? title.getChildAt(2) : title.getChildAt(3); // its word, or its image
    }

    /**
     * Adds every view in pre-order, hidden ones included, unlike the visible-only walk in
     * StartApp.
     */
    private static void collect(View view, List<View> found) {
        found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), found);
        }
    }

    /** Logs agent 1001 in and opens the partner list from the home tab's 服务商 entry, once 陈静 shows. */
    private static AccessoryListActivity partnerList() throws Exception {
        Activity main = App.start("13800000001", "a123456");
        Rows.click(main.findViewById(R.id.accessory_list));
        AccessoryListActivity list = App.next(main);
        // Waits for one known seeded partner row in the list with the numeric id, so callers find
        // the first page loaded.
        BackEnd.await(() -> Rows.with(list.findViewById(2131231895), "陈静") != null);
        return list;
    }

    /** Taps the partner's row in the list, then 收益模板 on its detail: the partner's template list once the template shows. */
    private static AccessoryTemplateListActivity templatesOf(AccessoryListActivity list, String partner, String template) throws Exception {
        Rows.click(Rows.shown(list.findViewById(2131231895), partner));
        AccessoryDetailsActivity details = App.next(list);
        Rows.click(details.findViewById(R.id.revenue_template));
        AccessoryTemplateListActivity templates = App.next(details);
        // Waits for the named template rather than for any row, so callers never read a
        // half-filled list.
        BackEnd.await(() -> Rows.with(templates.findViewById(2131231895), template) != null);
        return templates;
    }

    /** Taps the template's row: its set-up screen. */
    private static AccessoryTemplateActivity openTemplate(AccessoryTemplateListActivity templates, String template) throws Exception {
        Rows.click(Rows.shown(templates.findViewById(2131231895), template).findViewById(R.id.ll_main));
        return App.next(templates);
    }

    /** The dialog offering to set the template up with one's own values, while it shows. */
    private static Dialog quickSetUp() {
        // Checks every dialog ever shown, not only the latest, and matches on its exact prompt.
        // Checking isShowing makes it return null again once the prompt is dismissed, which is the
        // condition tests wait on.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView text = dialog.findViewById(R.id.textView);
            if (dialog.isShowing() && text != null && text.getText().toString().equals("是否使用本级成本配置，快速配置？")) return dialog;
        }
        return null;
    }

    /** Picks the option on the shown option picker and confirms it with its confirm control. */
    private static void pickOption(int index, int confirm) throws InterruptedException {
        // Assumes the picker is the most recent dialog. index is the value set on its wheel: in
        // the certification picker, 1 gives 未认证 and 2 gives 已认证. The confirm id differs by picker:
        // done_btn, tv_submit or tv_finish_wallet.
        Dialog picker = ShadowDialog.getLatestDialog();
        Rows.wheel(picker.getWindow().getDecorView()).setValue(index);
        Rows.click(picker.findViewById(confirm));
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the id does not belong to a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void partnerListFiltersAndOpensAPartnersDetailAndTemplates() throws Exception {
        AccessoryListActivity list = partnerList();
        RecyclerView rows = list.findViewById(2131231895);
        assertNotNull(Rows.with(rows, "李晓梅"));
        // The logged-in agent's own code must not appear as a row.
        assertNull(Rows.with(rows, "ZF1001")); // not oneself

        // the filter: not yet certified
        Rows.click(titleRight(list));
        ScreenAccessoryActivity filter = App.next(list);
        Rows.click(filter.findViewById(R.id.certificationStatus));
        pickOption(1, R.id.done_btn);
        assertEquals("未认证", text(filter, R.id.certificationStatus));
        Rows.click(filter.findViewById(R.id.confirm));
        // The filter was built by App.next rather than launched for a result by the list, so its
        // result code and intent are read from the filter's shadow and delivered by hand; without
        // this the list never reloads.
        shadowOf(list).receiveResult(filter.getIntent(), shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // Both conditions are awaited so the assertions can't run between the old rows clearing
        // and the filtered ones arriving.
        BackEnd.await(() -> Rows.with(rows, "李晓梅") == null && Rows.with(rows, "赵磊") != null);
        assertNotNull(Rows.with(rows, "赵磊"));
        assertNull(Rows.with(rows, "陈静"));

        Rows.click(titleRight(list));
        ScreenAccessoryActivity again = App.next(list);
        // Reset drops the certification choice, so confirming brings back the unfiltered list.
        Rows.click(again.findViewById(R.id.reset));
        Rows.click(again.findViewById(R.id.confirm));
        shadowOf(list).receiveResult(again.getIntent(), shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        BackEnd.await(() -> Rows.with(rows, "李晓梅") != null);
        Rows.click(Rows.shown(rows, "李晓梅"));
        AccessoryDetailsActivity details = App.next(list);
        // Detail values arrive after the screen opens, so waiting for the lower-level count of "1"
        // makes sure the record has loaded before its certification is read.
        BackEnd.await(() -> text(details, R.id.number_of_lower_levels).equals("1"));
        assertEquals("已认证", text(details, R.id.certification_status));
        Rows.click(details.findViewById(R.id.copy));
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy control must place the partner's account, the one another test logs in with, on
        // the system clipboard.
        assertEquals("13800000002", clipboard.getText().toString());

        Rows.click(details.findViewById(R.id.revenue_template));
        AccessoryTemplateListActivity templates = App.next(details);
        RecyclerView templateRows = templates.findViewById(2131231895);
        BackEnd.await(() -> Rows.with(templateRows, "电签推广模板") != null);
        // Rows.text covers the whole row, so the status word is found next to the template name.
        assertTrue(Rows.text(Rows.with(templateRows, "标准分润模板")).contains("已配置"));
        assertTrue(Rows.text(Rows.with(templateRows, "电签推广模板")).contains("未配置"));

        Rows.click(titleRight(templates)); // the filter: not set up
        ScreenAccessoryTemplateListActivity notSetUp = App.next(templates);
        // Option 2 of the picker opened by this numeric id is expected to be the not-set-up
        // status, which leaves only the unconfigured template.
        Rows.click(notSetUp.findViewById(2131231083));
        pickOption(2, R.id.tv_submit);
        Rows.click(notSetUp.findViewById(R.id.confirm));
        shadowOf(templates).receiveResult(notSetUp.getIntent(), shadowOf(notSetUp).getResultCode(), shadowOf(notSetUp).getResultIntent());
        BackEnd.await(() -> Rows.with(templateRows, "标准分润模板") == null && Rows.with(templateRows, "电签推广模板") != null);
        assertNull(Rows.with(templateRows, "标准分润模板"));
    }

    @Test
    public void settingUpATemplateForAPartnerWithOnesOwnValuesSavesIt() throws Exception {
        // Waiting for the sprint template means the list is loaded before the template without a
        // cost of one's own is opened.
        AccessoryTemplateListActivity templates = templatesOf(partnerList(), "赵磊", "MPOS冲刺活动模板");
        // a template one has no cost of one's own for is refused
        openTemplate(templates, "大机商户模板");
        BackEnd.await(() -> ShadowToast.showedToast("您尚未配置该模板的成本"));
        assertTrue(ShadowToast.showedToast("您尚未配置该模板的成本"));

        AccessoryTemplateActivity template = openTemplate(templates, "MPOS冲刺活动模板");
        // The quick set-up prompt appears once the template has loaded; tv_ok accepts it and fills
        // the fields from one's own cost configuration.
        BackEnd.await(() -> quickSetUp() != null);
        Rows.click(quickSetUp().findViewById(R.id.tv_ok));
        Rows.click(Rows.shown(template.findViewById(R.id.recycler), "刷卡").findViewById(R.id.d_v)); // a cost one step above one's own
        // Waits until the latest dialog is the wallet picker, so pickOption does not act on the
        // dismissed quick set-up dialog.
        BackEnd.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish_wallet) != null);
        pickOption(1, R.id.tv_finish_wallet);
        Rows.click(titleRight(template)); // 保存
        BackEnd.await(() -> ShadowToast.showedToast("保存成功"));
        assertTrue(ShadowToast.showedToast("保存成功"));
        // A successful save also finishes the set-up screen.
        assertTrue(template.isFinishing());
        // The stored record is picked by partner id and template id, and its toString text is
        // matched literally, so "\"rewardAmount\":99" fails if the amount were stored as 99.0 or
        // as a string.
        String saved = server.data.where("templateSettings",
                s -> "1003".equals(Data.str(s, "copartnerId")) && "T1101".equals(Data.str(s, "templateId"))).get(0).toString();
        assertTrue(saved.contains("\"isUse\":1"));
        assertTrue(saved.contains("\"rewardAmount\":99"));
        assertTrue(saved.contains("\"backAmount\":30"));
        // The record text is the assertion message, so a failure shows what was stored.
        assertTrue(saved, saved.contains("\"proceedsCost\":0.56"));
    }

    @Test
    public void theTrafficRebateKeepsTheAppsRangeAndIsRefusedAboveOnesOwn() throws Exception {
        AccessoryTemplateActivity template = openTemplate(templatesOf(partnerList(), "李晓梅", "标准分润模板"), "标准分润模板");
        // Waits until the rebate fragment has a view; its tab is not yet selected.
        BackEnd.await(() -> rebateField(template) != null);
        List<View> views = new ArrayList<>();
        collect(template.getWindow().getDecorView(), views);
        // Clicks the parent of every TextView reading 流量费返现, which selects that tab. Iterating
        // over a list gathered beforehand means views the click adds are not visited.
        for (View v : views) if (v instanceof TextView && "流量费返现".contentEquals(((TextView) v).getText())) Rows.click((View) v.getParent());
        // The field only takes input after the title bar's edit control is tapped.
        Rows.click(titleRight(template)); // 编辑
        EditText value = rebateField(template);
        // startsWith accepts a formatted value such as "20.00" as well as "20".
        assertTrue(value.getText().toString().startsWith("20"));
        // The test calls the field's focus listener itself, gaining then losing focus, because the
        // range checks run when focus leaves the field.
        View.OnFocusChangeListener focus = value.getOnFocusChangeListener();

        focus.onFocusChange(value, true);
        value.setText("60"); // above the template's upper limit of 48: the app puts the old value back
        focus.onFocusChange(value, false);
        assertTrue(ShadowToast.showedToast("下级奖励成本过高！"));
        assertTrue(value.getText().toString().startsWith("20"));

        focus.onFocusChange(value, true);
        value.setText("40"); // within the template's range, above one's own 30
        focus.onFocusChange(value, false);
        // This refusal is awaited, unlike the upper-limit one, which is asserted right after focus
        // leaves.
        BackEnd.await(() -> ShadowToast.showedToast("流量费返现范围为0.00-30.00"));
        assertTrue(ShadowToast.showedToast("流量费返现范围为0.00-30.00"));
        // The stored back amount must still be 20 after the refused value.
        assertEquals("20", Data.str(server.data.where("templateSettings",
                s -> "1002".equals(Data.str(s, "copartnerId")) && "T1".equals(Data.str(s, "templateId"))).get(0), "backAmount"));
    }

    /** The traffic-fee rebate tab's amount field, once the tab is made. */
    private static EditText rebateField(AccessoryTemplateActivity template) {
        // Returns null until the rebate fragment exists and has a view; callers poll that through
        // BackEnd.await.
        for (Fragment tab : template.getSupportFragmentManager().getFragments()) {
            if (tab instanceof DataRebateFragment && tab.getView() != null) return tab.getView().findViewById(R.id.value);
        }
        return null;
    }

    @Test
    public void myTemplatesOpenTheSetUpOnesDetails() throws Exception {
        // Logs in as the second seeded agent, whose own templates are listed.
        Activity main = App.start("13800000002", "b123456");
        Rows.click(main.findViewById(R.id.tab_me));
        // The me tab's entry may exist before it is shown, so both conditions are awaited before
        // the tap.
        BackEnd.await(() -> main.findViewById(R.id.myTemplate_me) != null && main.findViewById(R.id.myTemplate_me).isShown());
        Rows.click(main.findViewById(R.id.myTemplate_me));
        Activity mine = App.next(main);
        RecyclerView rows = mine.findViewById(2131231527);
        BackEnd.await(() -> Rows.with(rows, "电签推广模板") != null);
        assertTrue(Rows.text(Rows.with(rows, "电签推广模板")).contains("未配置"));
        assertTrue(Rows.text(Rows.with(rows, "标准分润模板")).contains("查看"));
        // The tap goes to the view with this numeric id inside the row, not to the row itself.
        Rows.click(Rows.shown(rows, "标准分润模板").findViewById(2131230858));

        TemplatedetailsActivity details = App.next(mine);
        // Waits for the details list to exist and to show a known seeded value, so the rows are
        // filled before the next assertion.
        BackEnd.await(() -> details.findViewById(R.id.recycler_view) != null
                && Rows.with(details.findViewById(R.id.recycler_view), "0.58") != null);
        assertNotNull(Rows.with(details.findViewById(R.id.recycler_view), "刷卡"));
        // 津贴奖励, 激活返现, 达标返现: each row a type beside its amount
        SlidingTabLayout tabs = details.findViewById(R.id.tabLayout);
        String[][] pages = {{"三档", "0.01%"}, {"首次激活", "80元"}, {"首月达标", "40"}};
        // Tabs are counted from 1 because tab 0 is the list already checked above. getChildAt(0)
        // of the SlidingTabLayout holds the tab views. get(tab) assumes fragments are ordered like
        // the tabs, and Rows.text is expected to join a row's type and amount with "|", as in
        // "首次激活|80元".
        for (int tab = 1; tab <= pages.length; tab++) {
            Rows.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(tab));
            String shown = Rows.text(details.getSupportFragmentManager().getFragments().get(tab).getView());
            assertTrue(shown, shown.contains(pages[tab - 1][0] + "|" + pages[tab - 1][1]));
        }
    }

    @Test
    public void theTypePickerOpenedAfterTheThirdCertificationChoiceKeepsAll() throws Exception {
        AccessoryListActivity list = partnerList();
        Rows.click(titleRight(list));
        ScreenAccessoryActivity filter = App.next(list);
        Rows.click(filter.findViewById(R.id.certificationStatus));
        // Option 2 is the third certification choice, counting from 0.
        pickOption(2, R.id.done_btn);
        assertEquals("已认证", text(filter, R.id.certificationStatus));
        Rows.click(filter.findViewById(R.id.partnerSelect));
        // Confirms the type picker without turning its wheel; the type must read 全部 even after the
        // third certification choice.
        Rows.click(ShadowDialog.getLatestDialog().findViewById(R.id.done_btn)); // confirmed as it opens
        assertEquals("全部", text(filter, R.id.partnerTypeTv));
    }

    @Test
    public void thePartnerPickerSearchesTheTeamByNameAndHandsThePickBack() throws Exception {
        AccessoryListActivity list = partnerList();
        Rows.click(titleRight(list));
        ScreenAccessoryActivity filter = App.next(list);
        Rows.click(filter.findViewById(R.id.partnerLower));
        AccessorylowerActivity picker = App.next(filter);
        RecyclerView rows = picker.findViewById(R.id.swipe_target_materialdesign);
        BackEnd.await(() -> Rows.with(rows, "李晓梅") != null);
        EditText search = picker.findViewById(R.id.search_edit);
        search.setText("陈");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Asserted without waiting, so the refusal toast must be shown during onEditorAction
        // itself.
        assertTrue(ShadowToast.showedToast("请输入正确服务商名称或编号"));

        search.setText("陈静");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits for the unmatched rows to go and the match to arrive, so the row tapped below is
        // from the searched list.
        BackEnd.await(() -> Rows.with(rows, "李晓梅") == null && Rows.with(rows, "陈静") != null);
        assertNull(Rows.with(rows, "赵磊"));
        Rows.click(Rows.shown(rows, "陈静").findViewById(R.id.item));
        // The tap finishes the picker with a result whose owerid extra carries the partner's id;
        // it is then delivered to the filter by hand.
        assertEquals(102, shadowOf(picker).getResultCode());
        assertEquals("1004", shadowOf(picker).getResultIntent().getStringExtra("owerid"));
        shadowOf(filter).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(text(filter, R.id.partnerNameTv).contains("陈静"));
    }
}
