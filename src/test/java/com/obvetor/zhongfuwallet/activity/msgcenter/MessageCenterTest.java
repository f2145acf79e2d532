package com.obvetor.zhongfuwallet.activity.msgcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obvetor.zhongfuwallet.BackEnd;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.business.AgencyBusinessActivity;
import com.obvetor.zhongfuwallet.activity.other.CurrentrecordActivity;
import com.obvetor.zhongfuwallet.activity.other.WalletdetailsActivity;
import com.obvetor.zhongfuwallet.fragment.MainFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The message center: messages page by page, opening one by its group, marking one or all read; the notice page. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackEnd.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static RecyclerView list(MessageCenterActivity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    /** The titles of the message rows the list has laid out. */
    private static List<String> titles(MessageCenterActivity activity) {
        List<String> titles = new ArrayList<>();
        RecyclerView list = list(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            if (title != null) titles.add(title.getText().toString());
        }
        return titles;
    }

    private static MessageCenterActivity open(String agentId, int rows) throws InterruptedException {
        BackEnd.loginAs(server, agentId);
        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class).setup().visible().get();
        BackEnd.await(() -> list(activity).getAdapter().getItemCount() >= rows + 2); // with the list's header and footer rows
        return activity;
    }

    /** Scrolls the row with this title into view and clicks it. */
    private static Intent clickRow(MessageCenterActivity activity, String title) {
        RecyclerView list = list(activity);
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            ShadowLooper.idleMainLooper();
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView text = list.getChildAt(i).findViewById(R.id.title);
                if (text != null && title.equals(text.getText().toString())) {
                    list.getChildAt(i).findViewById(R.id.card).performClick();
                    return shadowOf(activity).getNextStartedActivity();
                }
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static int read(String id) {
        return server.data.byId("messages", id).get("read").getAsInt();
    }

    @Test
    public void openANoticeMessageMarksItReadAndShowsTheNotice() throws Exception {
        MessageCenterActivity activity = open("1001", 6);
        Intent details = clickRow(activity, "伙伴政策更新");
        assertEquals(MessageCenterDetailsActivity.class.getName(), details.getComponent().getClassName());
        BackEnd.await(() -> read("A8N1") == 1);
        assertEquals(1, read("A8N1"));
        assertEquals(0, read("N1"));

        MessageCenterDetailsActivity page = Robolectric.buildActivity(MessageCenterDetailsActivity.class, details).setup().get();
        TextView title = page.findViewById(R.id.title_tv);
        BackEnd.await(() -> "平台公告".equals(title.getText().toString()));
        assertEquals("平台公告", title.getText().toString());
        assertEquals(server.data.byId("notices", "G1").get("startDate").getAsString(),
                ((TextView) page.findViewById(R.id.time)).getText().toString());
    }

    @Test
    public void eachGroupOpensItsOwnScreen() throws Exception {
        MessageCenterActivity activity = open("1001", 6);
        Intent business = clickRow(activity, "待办业务提醒");
        assertEquals(AgencyBusinessActivity.class.getName(), business.getComponent().getClassName());
        assertEquals(0, business.getIntExtra("selectIndex", -1)); // its deadline is still ahead
        Intent wallet = clickRow(activity, "提现到账");
        assertEquals(WalletdetailsActivity.class.getName(), wallet.getComponent().getClassName());
        assertEquals("2", wallet.getStringExtra("machinetype"));
        Intent records = clickRow(activity, "机具扣款");
        assertEquals(CurrentrecordActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("EPOS", records.getStringExtra("title"));

        // a message with no notice of its own shows its text on the details page
        Intent plain = clickRow(activity, "系统维护通知");
        assertNull(plain.getStringExtra("id"));
        MessageCenterDetailsActivity page = Robolectric.buildActivity(MessageCenterDetailsActivity.class, plain).setup().get();
        assertEquals("本周六 02:00-04:00 系统维护，期间暂停提现。", ((TextView) page.findViewById(R.id.details)).getText().toString());
    }

    @Test
    public void readAllMarksEveryMessageOfTheAgentRead() throws Exception {
        MessageCenterActivity activity = open("1001", 6);
        MainFragment.unreadNoticeCount = 3; // as the home tab counted them
        ViewGroup titlebar = activity.findViewById(R.id.title);
        titlebar.getChildAt(3).performClick(); // its right icon
        com.obvetor.zhongfuwallet.util.LoadingDialog.confirmView.performClick();
        BackEnd.await(() -> ShadowToast.showedToast("全部已读成功！"));
        assertTrue(ShadowToast.showedToast("全部已读成功！"));
        for (JsonObject m : server.data.where("messages", m -> "1001".equals(m.get("agentId").getAsString()))) {
            assertEquals(1, m.get("read").getAsInt());
        }
        assertEquals(0, read("N3")); // another agent's
    }

    @Test
    public void theSecondPageIsAddedWhenTheListEnds() throws Exception {
        for (int i = 10; i < 22; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("id", "A8P" + i);
            m.addProperty("agentId", "1004");
            m.addProperty("title", "消息" + i);
            m.addProperty("content", "第" + i + "条");
            m.addProperty("createTime", "2024-01-01 10:" + i + ":00");
            server.data.list("messages").add(m);
        }
        MessageCenterActivity activity = open("1004", 1);
        RecyclerView list = list(activity);
        assertEquals(10 + 2, list.getAdapter().getItemCount()); // header and footer rows of the list
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        BackEnd.await(() -> list.getAdapter().getItemCount() == 12 + 2);
        assertEquals(12 + 2, list.getAdapter().getItemCount());
        clickRow(activity, "消息10"); // the oldest, on the second page
    }

    @Test
    public void anUnknownNoticeShowsTheBackEndsMessage() throws Exception {
        BackEnd.loginAs(server, "1001");
        Intent intent = new Intent().putExtra("id", "A8G9");
        Robolectric.buildActivity(MessageCenterDetailsActivity.class, intent).setup();
        BackEnd.await(() -> ShadowToast.showedToast("公告不存在"));
        assertTrue(ShadowToast.showedToast("公告不存在"));
    }
}
