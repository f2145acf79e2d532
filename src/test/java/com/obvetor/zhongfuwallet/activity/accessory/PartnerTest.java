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
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfuwallet.BackEnd;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.Rows;
import com.obvetor.zhongfuwallet.TitleBars;
import com.obvetor.zhongfuwallet.activity.accessory.fragment.DataRebateFragment;
import com.obvetor.zhongfuwallet.activity.other.AccessorylowerActivity;
import com.obvetor.zhongfuwallet.activity.other.MyTemplateActivity;
import com.obvetor.zhongfuwallet.activity.other.TemplatedetailsActivity;
import com.obvetor.zhongfuwallet.dto.UserInfo;
import com.obvetor.zhongfuwallet.util.SpUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Data;
import stubserver.StubServer;

/** Partners (服务商): the list and its filter, a partner's detail, its income templates and their set-up; my templates (#14). */
@RunWith(RobolectricTestRunner.class)
public class PartnerTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackEnd.start();
    }

    @AfterClass
    public static void stopServer() throws InterruptedException {
        server.stop();
        Thread.sleep(1100); // the app-wide click debounce is free again for the next class
    }

    private static void logIn(String id, String code, int level) {
        BackEnd.loginAs(server, id);
        SpUtils.putString("recommendCode", code);
        SpUtils.putInt("platformLevel", level);
        UserInfo.getInstance().setId(id);
        UserInfo.getInstance().setPlatformLevel(level);
        ShadowToast.reset();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) throws InterruptedException {
        BackEnd.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    /** The dialog offering to set the template up with one's own values, while it shows. */
    private static Dialog quickSetUp() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView text = dialog.findViewById(R.id.textView);
            if (dialog.isShowing() && text != null && text.getText().toString().equals("是否使用本级成本配置，快速配置？")) return dialog;
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void partnerListFiltersAndOpensAPartnersDetailAndTemplates() throws Exception {
        logIn("1001", "ZF1001", 1);
        AccessoryListActivity list = open(AccessoryListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(2131231895);
        BackEnd.await(() -> Rows.with(rows, "陈静") != null);
        assertNotNull(Rows.with(rows, "李晓梅"));
        assertNull(Rows.with(rows, "ZF1001")); // not oneself

        TitleBars.right(list);
        Intent filter = shadowOf(list).getNextStartedActivity();
        assertEquals(ScreenAccessoryActivity.class.getName(), filter.getComponent().getClassName());
        shadowOf(list).receiveResult(filter, 100, new Intent().putExtra("certifyStatus", "0"));
        BackEnd.await(() -> Rows.with(rows, "李晓梅") == null && Rows.with(rows, "赵磊") != null);
        assertNotNull(Rows.with(rows, "赵磊"));
        assertNull(Rows.with(rows, "李晓梅"));
        assertNull(Rows.with(rows, "陈静"));

        shadowOf(list).receiveResult(filter, 100, new Intent().putExtra("certifyStatus", ""));
        BackEnd.await(() -> Rows.with(rows, "李晓梅") != null);
        Rows.click(Rows.with(rows, "李晓梅").findViewById(R.id.ll_main));
        AccessoryDetailsActivity details = next(list, AccessoryDetailsActivity.class);
        BackEnd.await(() -> text(details, R.id.number_of_lower_levels).equals("1"));
        assertEquals("1", text(details, R.id.number_of_lower_levels));
        assertEquals("已认证", text(details, R.id.certification_status));
        Rows.click(details.findViewById(R.id.copy));
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("13800000002", clipboard.getText().toString());

        Rows.click(details.findViewById(R.id.revenue_template));
        AccessoryTemplateListActivity templates = next(details, AccessoryTemplateListActivity.class);
        RecyclerView templateRows = templates.findViewById(2131231895);
        BackEnd.await(() -> Rows.with(templateRows, "电签推广模板") != null);
        assertTrue(Rows.text(Rows.with(templateRows, "标准分润模板")).contains("已配置"));
        assertTrue(Rows.text(Rows.with(templateRows, "电签推广模板")).contains("未配置"));
    }

    @Test
    public void settingUpATemplateForAPartnerWithOnesOwnValuesSavesIt() throws Exception {
        logIn("1001", "ZF1001", 1);
        AccessoryTemplateActivity template = templateScreen(2, "T1101", "MPOS冲刺活动模板", 1, "1003", "赵磊", "ZF1003");
        BackEnd.await(() -> quickSetUp() != null);
        quickSetUp().findViewById(R.id.tv_ok).performClick();
        TitleBars.right(template);
        BackEnd.await(() -> ShadowToast.showedToast("保存成功"));
        assertTrue(ShadowToast.showedToast("保存成功"));
        assertTrue(template.isFinishing());

        String saved = server.data.where("templateSettings",
                s -> "1003".equals(Data.str(s, "copartnerId")) && "T1101".equals(Data.str(s, "templateId"))).get(0).toString();
        assertTrue(saved.contains("\"isUse\":1"));
        assertTrue(saved.contains("\"rewardAmount\":99"));
        assertTrue(saved.contains("\"backAmount\":30"));
    }

    @Test
    public void theTrafficRebateKeepsTheAppsRangeAndIsRefusedAboveOnesOwn() throws Exception {
        logIn("1001", "ZF1001", 1);
        AccessoryTemplateActivity template = templateScreen(1, "T1", "标准分润模板", 1, "1002", "李晓梅", "ZF1002");
        BackEnd.await(() -> rebateField(template) != null);
        TitleBars.right(template); // 编辑
        EditText value = rebateField(template);
        assertTrue(value.getText().toString().startsWith("20"));
        View.OnFocusChangeListener focus = value.getOnFocusChangeListener();

        focus.onFocusChange(value, true);
        value.setText("60"); // above the template's upper limit of 48: the app puts the old value back
        focus.onFocusChange(value, false);
        assertTrue(ShadowToast.showedToast("下级奖励成本过高！"));
        assertTrue(value.getText().toString().startsWith("20"));

        focus.onFocusChange(value, true);
        value.setText("40"); // within the template's range, above one's own 30
        focus.onFocusChange(value, false);
        BackEnd.await(() -> ShadowToast.showedToast("流量费返现范围为0.00-30.00"));
        assertTrue(ShadowToast.showedToast("流量费返现范围为0.00-30.00"));
        assertEquals("20", Data.str(server.data.where("templateSettings",
                s -> "1002".equals(Data.str(s, "copartnerId")) && "T1".equals(Data.str(s, "templateId"))).get(0), "backAmount"));
    }

    /** A partner's income template as the template list opens it. */
    private static AccessoryTemplateActivity templateScreen(int isUse, String template, String templateName, int machineType,
                                                            String partner, String name, String code) {
        return open(AccessoryTemplateActivity.class, new Intent().putExtra("isUse", isUse).putExtra("proceedsTemplateDetailId", template)
                .putExtra("templateName", templateName).putExtra("machineType", machineType).putExtra("id", partner)
                .putExtra("name", name).putExtra("number", code));
    }

    /** The traffic-fee rebate tab's amount field, once the tab is made. */
    private static EditText rebateField(AccessoryTemplateActivity template) {
        for (Fragment tab : template.getSupportFragmentManager().getFragments()) {
            if (tab instanceof DataRebateFragment && tab.getView() != null) return tab.getView().findViewById(R.id.value);
        }
        return null;
    }

    @Test
    public void aTemplateWithoutOnesOwnCostIsRefused() throws Exception {
        logIn("1001", "ZF1001", 1);
        templateScreen(2, "T3", "大机商户模板", 4, "1003", "赵磊", "ZF1003");
        BackEnd.await(() -> ShadowToast.showedToast("您尚未配置该模板的成本"));
        assertTrue(ShadowToast.showedToast("您尚未配置该模板的成本"));
    }

    @Test
    public void myTemplatesOpenTheSetUpOnesDetails() throws Exception {
        logIn("1002", "ZF1002", 2);
        MyTemplateActivity mine = open(MyTemplateActivity.class, new Intent());
        RecyclerView rows = mine.findViewById(2131231527);
        BackEnd.await(() -> Rows.with(rows, "电签推广模板") != null);
        assertTrue(Rows.text(Rows.with(rows, "电签推广模板")).contains("未配置"));
        assertTrue(Rows.text(Rows.with(rows, "标准分润模板")).contains("查看"));
        Rows.click(Rows.with(rows, "标准分润模板").findViewById(2131230858));

        TemplatedetailsActivity details = next(mine, TemplatedetailsActivity.class);
        BackEnd.await(() -> details.findViewById(R.id.recycler_view) != null
                && Rows.with(details.findViewById(R.id.recycler_view), "0.58") != null);
        assertNotNull(Rows.with(details.findViewById(R.id.recycler_view), "刷卡"));
    }

    @Test
    public void thePartnerPickerSearchesTheTeamByNameAndHandsThePickBack() throws Exception {
        logIn("1001", "ZF1001", 1);
        AccessorylowerActivity picker = open(AccessorylowerActivity.class, new Intent().putExtra("deletehis", 2).putExtra("platformLevel", 1));
        RecyclerView rows = picker.findViewById(R.id.swipe_target_materialdesign);
        BackEnd.await(() -> Rows.with(rows, "李晓梅") != null);
        EditText search = picker.findViewById(R.id.search_edit);
        search.setText("陈");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(ShadowToast.showedToast("请输入正确服务商名称或编号"));

        search.setText("陈静");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        BackEnd.await(() -> Rows.with(rows, "李晓梅") == null && Rows.with(rows, "陈静") != null);
        assertNull(Rows.with(rows, "赵磊"));
        Rows.click(Rows.with(rows, "陈静").findViewById(R.id.item));
        assertEquals(102, shadowOf(picker).getResultCode());
        assertEquals("1004", shadowOf(picker).getResultIntent().getStringExtra("owerid"));
    }
}
