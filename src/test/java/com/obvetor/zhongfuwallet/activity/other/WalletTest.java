package com.obvetor.zhongfuwallet.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.obvetor.zhongfuwallet.BackEnd;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.Rows;
import com.obvetor.zhongfuwallet.util.MoneyUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Data;
import stubserver.StubServer;

/** The wallet (#12): balances on the Me tab, withdrawal and its result, wallet changes, frozen funds. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class WalletTest {
    private static StubServer server;
    private Application app;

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
        app = RuntimeEnvironment.getApplication();
        BackEnd.loginAs(server, "1001");
        ShadowToast.reset();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private double balance(String agentId, int machineType) {
        JsonObject wallet = server.data.where("wallets", w -> agentId.equals(Data.str(w, "agentId"))
                && w.get("machineType").getAsInt() == machineType).get(0);
        return wallet.get("balance").getAsDouble();
    }

    private WithdrawalActivity withdrawal(String machineType, String expectedBalance) throws InterruptedException {
        Intent intent = new Intent(app, WithdrawalActivity.class).putExtra("machinetype", machineType);
        WithdrawalActivity activity = Robolectric.buildActivity(WithdrawalActivity.class, intent).setup().get();
        BackEnd.await(() -> text(activity, R.id.drawal_balance_tv).contains(expectedBalance));
        return activity;
    }

    private static void submit(WithdrawalActivity activity, String amount) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.withdrawal_amount)).setText(amount);
        Thread.sleep(1100);
        activity.findViewById(R.id.submit).performClick();
    }

    /** Waits out the app's click debounce and ButterKnife's, which the main looper re-enables. */
    private static void pause() throws InterruptedException {
        Thread.sleep(1100);
        shadowOf(getMainLooper()).idle();
    }

    /** Submits the amount and waits for the message the screen shows for it. */
    private static boolean refused(WithdrawalActivity activity, String amount, String message) throws InterruptedException {
        submit(activity, amount);
        BackEnd.await(() -> ShadowToast.showedToast(message));
        return ShadowToast.showedToast(message);
    }

    @Test
    public void theMeTabShowsTheBalanceOfEachProductAndOpensItsWithdrawal() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_me).performClick();
        String tpos = MoneyUtils.format(balance("1001", 2));
        BackEnd.await(() -> main.findViewById(R.id.withdrawalAmount) != null && text(main, R.id.withdrawalAmount).equals(tpos));
        assertEquals(tpos, text(main, R.id.withdrawalAmount));
        pause();
        main.findViewById(R.id.bPosTv).performClick();
        assertEquals(MoneyUtils.format(balance("1001", 1)), text(main, R.id.withdrawalAmount));
        assertEquals("200.00", text(main, R.id.frozenAmount));

        pause();
        main.findViewById(R.id.withdrawal_me).performClick();
        BackEnd.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WithdrawalActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("machinetype"));

        // the EPOS wallet of this agent is barred from withdrawing
        pause();
        main.findViewById(R.id.ePosTv).performClick();
        pause();
        main.findViewById(R.id.withdrawal_me).performClick();
        BackEnd.await(() -> ShadowToast.showedToast("账户已被禁止提现！"));
        assertTrue(ShadowToast.showedToast("账户已被禁止提现！"));
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aWithdrawalLowersTheBalanceAndItsResultAndRecordShow() throws Exception {
        WithdrawalActivity activity = withdrawal("2", "860.12");
        assertEquals("单笔提现手续费：2.00元/笔", text(activity, R.id.withdrawal_fee));
        submit(activity, "100.5");
        BackEnd.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WithdrawalresultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(759.62, balance("1001", 2), 0.001);

        WithdrawalresultActivity result = Robolectric.buildActivity(WithdrawalresultActivity.class, next).setup().get();
        BackEnd.await(() -> text(result, R.id.statusText).equals("审核中..."));
        assertEquals("中国工商银行(7890)", text(result, R.id.bankText));
        assertTrue(text(result, R.id.amountText).startsWith("100.5"));

        Intent records = new Intent(app, WithdrawalRecordActivity.class).putExtra("machineType", "2");
        WithdrawalRecordActivity list = Robolectric.buildActivity(WithdrawalRecordActivity.class, records).setup().get();
        BackEnd.await(() -> list.findViewById(R.id.empty_view).getVisibility() == View.GONE && Rows.with(list.findViewById(R.id.list_recyclerview), "100.5") != null);
        assertEquals(View.GONE, list.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void refusedWithdrawalsShowTheReasonAndLeaveTheBalance() throws Exception {
        WithdrawalActivity activity = withdrawal("1", "可提现余额：");
        double before = balance("1001", 1);
        // the app's own check: more than the balance
        assertTrue(refused(activity, "99999", "可提现余额不足99999元"));
        // the back end's: below the lowest amount
        assertTrue(refused(activity, "5", "单笔提现金额不能低于10.00元"));
        assertEquals(before, balance("1001", 1), 0.001);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // an agent with no settlement card is asked to bind one
        BackEnd.loginAs(server, "1002");
        ShadowToast.reset();
        WithdrawalActivity noCard = withdrawal("1", "420");
        assertEquals(View.VISIBLE, noCard.findViewById(R.id.add_card_ll).getVisibility());
        assertTrue(refused(noCard, "50", "请先绑定结算卡"));
    }

    @Test
    public void walletDetailsShowTodaysChangesWithTheirTotals() throws Exception {
        Intent intent = new Intent(app, WalletdetailsActivity.class).putExtra("machinetype", "1");
        FragmentActivity activity = Robolectric.buildActivity(WalletdetailsActivity.class, intent).setup().get();
        BackEnd.await(() -> activity.findViewById(R.id.income_text) != null && text(activity, R.id.income_text).contains("88.50"));
        assertEquals("入账：¥88.50", text(activity, R.id.income_text));
        assertEquals("出账：¥20.00", text(activity, R.id.payout_text));
    }

    @Test
    public void frozenFundsSumTheRiskFreezesAndThePreFreezesByState() throws Exception {
        Intent intent = new Intent(app, FreezeDetailsActivity.class).putExtra("machinetype", "1");
        FragmentActivity activity = Robolectric.buildActivity(FreezeDetailsActivity.class, intent).setup().get();
        BackEnd.await(() -> activity.findViewById(R.id.amount) != null && text(activity, R.id.amount).startsWith("金额 ¥2"));
        assertEquals("金额 ¥" + MoneyUtils.formatAmount(260.0), text(activity, R.id.amount));

        activity.findViewById(R.id.right).performClick();
        BackEnd.await(() -> activity.getSupportFragmentManager().getFragments().size() == 2
                && text(activity.getSupportFragmentManager().getFragments().get(1).getView(), R.id.amount).contains("¥" + MoneyUtils.formatAmount(99.0)));
        assertEquals("待出账：¥" + MoneyUtils.formatAmount(99.0) + "\t\t已出账：¥" + MoneyUtils.formatAmount(50.0), text(activity.getSupportFragmentManager().getFragments().get(1).getView(), R.id.amount));
    }
}
