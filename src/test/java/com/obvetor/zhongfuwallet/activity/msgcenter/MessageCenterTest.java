/*
 * Drives the message center under Robolectric against a stub back end that serves the messages and
 * notices. Each test logs in through App.start, waits for the home tab's message text, taps the
 * message icon and waits for enough rows in the list, then taps rows, the title bar's read-all
 * icon or the list's ends. Results are checked in the server's stored records or on the screens
 * that open. Tests share one server's data and change it (read flags, added messages), so row
 * counts are waited for as minimums and one test first sets a message back to unread.
 */
package com.obvetor.zhongfuwallet.activity.msgcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obvetor.zhongfuwallet.App;
import com.obvetor.zhongfuwallet.BackEnd;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.Rows;
import com.obvetor.zhongfuwallet.activity.business.AgencyBusinessActivity;
import com.obvetor.zhongfuwallet.activity.other.CurrentrecordActivity;
import com.obvetor.zhongfuwallet.activity.other.WalletdetailsActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The message center, opened from the home tab's message icon: read one, each group's screen, read all, paging. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {
    /**
     * Shared by every test in the class; messages added or marked read by one test are still there
     * for the next.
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

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    /** Logs in, waits for the home tab's messages and taps its message icon; waits for the rows. */
    private static MessageCenterActivity open(String account, String password, int rows) throws Exception {
        Activity main = App.start(account, password);
        // Waits until the home tab's message text has loaded before tapping its icon.
        BackEnd.await(() -> ((TextView) main.findViewById(R.id.message)).getText().length() > 0);
        Rows.click(main.findViewById(R.id.focus_on));
        MessageCenterActivity activity = App.next(main);
        // At least, not exactly, this many data rows, so messages other tests added to the shared
        // data do not stall the wait.
        BackEnd.await(() -> list(activity).getAdapter().getItemCount() >= rows + 2); // with the list's header and footer rows
        return activity;
    }

    /** Taps the row with this title and builds the screen it opens. */
    private static Activity tapRow(MessageCenterActivity activity, String title) throws Exception {
        View row = Rows.shown(list(activity), title);
        // The tap goes to the row's card view, the part that opens the message.
        Rows.click(row.findViewById(R.id.card));
        return App.next(activity);
    }

    private static int read(String id) {
        // The read flag as stored by the back end, 0 or 1.
        return server.data.byId("messages", id).get("read").getAsInt();
    }

    @Test
    public void openANoticeMessageMarksItReadAndShowsTheNotice() throws Exception {
        MessageCenterActivity activity = open("13800000001", "a123456", 6);
        Activity page = tapRow(activity, "伙伴政策更新");
        assertEquals(MessageCenterDetailsActivity.class, page.getClass());
        // The back end marks the message read in its own request after the details screen opens,
        // so the test waits for it.
        BackEnd.await(() -> read("A8N1") == 1);
        assertEquals(1, read("A8N1"));
        // Only the tapped message changed; N1 keeps its unread flag.
        assertEquals(0, read("N1"));
        TextView title = page.findViewById(R.id.title_tv);
        BackEnd.await(() -> "平台公告".equals(title.getText().toString()));
        assertEquals("平台公告", title.getText().toString());
        // The time field shows the notice's startDate exactly as stored.
        assertEquals(server.data.byId("notices", "G1").get("startDate").getAsString(),
                ((TextView) page.findViewById(R.id.time)).getText().toString());
    }

    @Test
    public void eachGroupOpensItsOwnScreen() throws Exception {
        MessageCenterActivity activity = open("13800000001", "a123456", 6);
        Activity business = tapRow(activity, "待办业务提醒");
        assertEquals(AgencyBusinessActivity.class, business.getClass());
        assertEquals(0, business.getIntent().getIntExtra("selectIndex", -1)); // its deadline is still ahead
        Activity wallet = tapRow(activity, "提现到账");
        assertEquals(WalletdetailsActivity.class, wallet.getClass());
        // machinetype is passed as the string 2, not as an int extra.
        assertEquals("2", wallet.getIntent().getStringExtra("machinetype"));
        Activity records = tapRow(activity, "机具扣款");
        assertEquals(CurrentrecordActivity.class, records.getClass());
        assertEquals("EPOS", records.getIntent().getStringExtra("title"));

        // a message with no notice of its own shows its text on the details page
        Activity plain = tapRow(activity, "系统维护通知");
        // The intent carries no notice id, so the details screen takes its text from the message
        // itself.
        assertNull(plain.getIntent().getStringExtra("id"));
        assertEquals("本周六 02:00-04:00 系统维护，期间暂停提现。", ((TextView) plain.findViewById(R.id.details)).getText().toString());
    }

    @Test
    public void readAllMarksEveryMessageOfTheAgentRead() throws Exception {
        server.data.byId("messages", "N1").addProperty("read", 0); // one unread, whatever the other tests opened
        MessageCenterActivity activity = open("13800000001", "a123456", 6);
        ViewGroup titlebar = activity.findViewById(R.id.title);
        Rows.click(titlebar.getChildAt(3)); // its right icon
        // LoadingDialog.confirmView is the confirm button of the dialog the read-all icon opened.
        Rows.click(com.obvetor.zhongfuwallet.util.LoadingDialog.confirmView);
        BackEnd.await(() -> ShadowToast.showedToast("全部已读成功！"));
        assertTrue(ShadowToast.showedToast("全部已读成功！"));
        // Every stored message of agent 1001 is checked, not just the ones on screen.
        for (JsonObject m : server.data.where("messages", m -> "1001".equals(m.get("agentId").getAsString()))) {
            assertEquals(1, m.get("read").getAsInt());
        }
        assertEquals(0, read("N3")); // another agent's
    }

    @Test
    public void theSecondPageIsAddedWhenTheListEnds() throws Exception {
        // Adds twelve messages for agent 1003, ids A8P10 to A8P21, created at minutes 10 to 21 of
        // one hour, so 消息10 is the oldest.
        for (int i = 10; i < 22; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("id", "A8P" + i);
            m.addProperty("agentId", "1003");
            m.addProperty("title", "消息" + i);
            m.addProperty("content", "第" + i + "条");
            m.addProperty("createTime", "2024-01-01 10:" + i + ":00");
            server.data.list("messages").add(m);
        }
        // Waits for the first page only: ten rows.
        MessageCenterActivity activity = open("13800000003", "c123456", 10);
        RecyclerView list = list(activity);
        // Exactly ten, so only the first page has loaded; twelve messages exist.
        assertEquals(10 + 2, list.getAdapter().getItemCount()); // header and footer rows of the list
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Runs the pending layout so the last row is actually in view before the scroll end is
        // reported.
        ShadowLooper.idleMainLooper();
        // Reported by hand, as the scroll listener would see it when a scroll stops, which is what
        // asks for the next page.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // The second page adds the remaining two: 10 + 2 = 12 data rows.
        BackEnd.await(() -> list.getAdapter().getItemCount() == 12 + 2);
        assertEquals(12 + 2, list.getAdapter().getItemCount());
        assertEquals(MessageCenterDetailsActivity.class, tapRow(activity, "消息10").getClass()); // the oldest, on the second page
    }

    @Test
    public void aFingersPullFromTheTopShowsAMessageAddedSince() throws Exception {
        MessageCenterActivity activity = open("13800000001", "a123456", 6);
        RecyclerView list = list(activity);
        // loaded: the refresh header row at the top shows no word
        BackEnd.await(() -> list.getChildAt(0) instanceof TextView && ((TextView) list.getChildAt(0)).length() == 0);
        int rows = list.getAdapter().getItemCount();
        JsonObject m = new JsonObject();
        m.addProperty("id", "A8N8");
        m.addProperty("agentId", "1001");
        m.addProperty("title", "新到的消息");
        m.addProperty("content", "刚刚到达。");
        // The current time to the second, formatted with a space like the seeded createTime
        // values.
        m.addProperty("createTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        m.addProperty("read", 1);
        server.data.list("messages").add(m);

        pull(list);
        // Read straight after the pull, while the refresh request is still pending.
        assertEquals("正在刷新...", ((TextView) list.getChildAt(0)).getText().toString()); // the refresh header row
        // Exactly one row more than before the pull: the added message.
        BackEnd.await(() -> list.getAdapter().getItemCount() == rows + 1);
        assertNotNull(Rows.shown(list, "新到的消息"));
    }

    /** A finger drags the list down from its top by 100 dp: down, moves, up. */
    public static void pull(RecyclerView list) {
        // Starts mid-width, 10 px below the top, and pulls 100 dp converted to pixels; at density
        // 2 that is 200 px.
        float x = list.getWidth() / 2f, y = 10, pull = 100 * list.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            // Five moves 20 ms apart, each a fifth further: at density 2 the finger is at y 50,
            // 90, 130, 170, 210.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y + pull * i / 5, 0));
        }
        // Lifted at 120 ms, at the full pull distance.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + pull, 0));
    }

    @Test
    public void anUnknownNoticeShowsTheBackEndsMessage() throws Exception {
        JsonObject m = new JsonObject();
        m.addProperty("id", "A8N9");
        m.addProperty("agentId", "1002");
        m.addProperty("title", "旧公告");
        m.addProperty("content", "已下线的公告。");
        m.addProperty("createTime", "2024-01-01 10:00:00");
        m.addProperty("read", 0);
        // bizGroup 1 with a bizMeta noticeId marks the message as a notice; the id A8G9 is in no
        // stored notice, so the back end answers with its not-found message.
        m.addProperty("bizGroup", 1);
        JsonObject meta = new JsonObject();
        meta.addProperty("noticeId", "A8G9");
        m.add("bizMeta", meta);
        server.data.list("messages").add(m);
        // Agent 1002 has at least this one message.
        MessageCenterActivity activity = open("13800000002", "b123456", 1);
        tapRow(activity, "旧公告");
        BackEnd.await(() -> ShadowToast.showedToast("公告不存在"));
        assertTrue(ShadowToast.showedToast("公告不存在"));
    }
}
