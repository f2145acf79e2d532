/*
 * Checks the Me tab's wallet figures, withdrawals, wallet details and frozen funds against a stub
 * server. Each screen's figures are compared with balances read directly from the server's wallet
 * records. Every test logs in as the same agent and waits until the Me tab shows that agent's
 * machine-type-2 balance, so later taps act on a loaded tab. The withdrawal test changes the
 * stored balance, so the checks read the balance from the server each time instead of expecting a
 * fixed figure.
 */
package com.obvetor.zhongfuwallet.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obvetor.zhongfuwallet.App;
import com.obvetor.zhongfuwallet.BackEnd;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.Rows;
import com.obvetor.zhongfuwallet.util.MoneyUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Data;
import stubserver.StubServer;

/** The wallet: balances on the Me tab, withdrawal and its result, wallet changes, frozen funds. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class WalletTest {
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
        // Cleared so that a message shown in an earlier test cannot satisfy showedToast.
        ShadowToast.reset();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Same as the activity form, for fragment views and dialog windows.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The texts of the row that shows the view's value: its label and the value. */
    private static String row(Activity activity, int id) {
        // Takes the value view's parent, so the label and the value must be siblings; the joined
        // texts read as in the assertions, for example 机具SN|MP00010002|.
        return Rows.text((View) activity.findViewById(id).getParent());
    }

    /** Leaves the screen by its title bar's back control (a tap that checks the whole screen). */
    private static void back(Activity activity) throws InterruptedException {
        // The title bar's first child is tapped as the back control, and the screen must then be
        // finishing.
        Rows.click(((ViewGroup) activity.findViewById(R.id.title)).getChildAt(0));
        assertTrue(activity.isFinishing());
    }

    /**
     * Takes the first wallet record that matches both the agent and the machine type straight from
     * the server; the test fails if there is none.
     */
    private double balance(String agentId, int machineType) {
        JsonObject wallet = server.data.where("wallets", w -> agentId.equals(Data.str(w, "agentId"))
                && w.get("machineType").getAsInt() == machineType).get(0);
        return wallet.get("balance").getAsDouble();
    }

    /** Logs in as agent 1001 and opens the Me tab, once the TPOS balance has come. */
    private Activity meTab() throws Exception {
        Activity main = App.start("13800000001", "a123456");
        Rows.click(main.findViewById(R.id.tab_me));
        // Formatted the same way the tab shows money, so the wait ends once the tab shows the
        // server's figure.
        String tpos = MoneyUtils.format(balance("1001", 2));
        BackEnd.await(() -> main.findViewById(R.id.withdrawalAmount) != null && text(main, R.id.withdrawalAmount).equals(tpos));
        return main;
    }

    /** Types the amount and taps 确认提现. */
    private static void submit(Activity withdrawal, String amount) throws InterruptedException {
        ((EditText) withdrawal.findViewById(R.id.withdrawal_amount)).setText(amount);
        Rows.click(withdrawal.findViewById(R.id.submit));
    }

    @Test
    public void aWithdrawalFromTheMeTabLowersTheBalanceAndItsResultShows() throws Exception {
        Activity main = meTab();
        assertEquals(MoneyUtils.format(balance("1001", 2)), text(main, R.id.withdrawalAmount));
        Rows.click(main.findViewById(R.id.withdrawal_me));
        WithdrawalActivity withdrawal = App.next(main);
        // The withdrawal screen loads its own balance, 860.12 before any withdrawal, and shows a
        // fee of 2.00 per withdrawal.
        BackEnd.await(() -> text(withdrawal, R.id.drawal_balance_tv).contains("860.12"));
        assertEquals("单笔提现手续费：2.00元/笔", text(withdrawal, R.id.withdrawal_fee));

        // below the lowest amount: the back end refuses it
        submit(withdrawal, "5");
        BackEnd.await(() -> ShadowToast.showedToast("单笔提现金额不能低于10.00元"));
        assertTrue(ShadowToast.showedToast("单笔提现金额不能低于10.00元"));
        // The refused amount leaves the stored balance untouched.
        assertEquals(860.12, balance("1001", 2), 0.001);

        submit(withdrawal, "100.5");
        WithdrawalresultActivity result = App.next(withdrawal);
        // 759.62 is exactly 860.12 less 100.5, so the 2.00 fee does not come out of this balance.
        assertEquals(759.62, balance("1001", 2), 0.001);
        BackEnd.await(() -> text(result, R.id.statusText).equals("审核中..."));
        assertEquals("中国工商银行(7890)", text(result, R.id.bankText));
        assertTrue(text(result, R.id.amountText).startsWith("100.5"));
        Rows.click(result.findViewById(R.id.recordButton));
        WithdrawalRecordActivity records = App.next(result);
        // The new record is found by its amount; the empty view must then be gone.
        BackEnd.await(() -> Rows.with(records.findViewById(R.id.list_recyclerview), "100.5") != null);
        assertEquals(View.GONE, records.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void theMeTabSwitchesProductsAndRefusesABarredWallet() throws Exception {
        Activity main = meTab();
        Rows.click(main.findViewById(R.id.bPosTv));
        // The bPosTv tab shows the balance of machine type 1 and a frozen amount of 200.00.
        assertEquals(MoneyUtils.format(balance("1001", 1)), text(main, R.id.withdrawalAmount));
        assertEquals("200.00", text(main, R.id.frozenAmount));

        // the EPOS wallet of this agent is barred from withdrawing
        Rows.click(main.findViewById(R.id.ePosTv));
        Rows.click(main.findViewById(R.id.withdrawal_me));
        // The refusal is a toast only: no screen is started, either from the activity or from the
        // application.
        BackEnd.await(() -> ShadowToast.showedToast("账户已被禁止提现！"));
        assertTrue(ShadowToast.showedToast("账户已被禁止提现！"));
        assertNull(shadowOf(main).peekNextStartedActivity());
        assertNull(shadowOf(main.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void walletDetailsAndFrozenFundsShowTheirTotals() throws Exception {
        Activity main = meTab();
        Rows.click(main.findViewById(R.id.bPosTv));
        // Opened after choosing bPosTv, and the totals below are checked against that choice.
        Rows.click(main.findViewById(R.id.WalletDetails_me));
        FragmentActivity details = App.next(main);
        BackEnd.await(() -> details.findViewById(R.id.income_text) != null && text(details, R.id.income_text).contains("88.50"));
        assertEquals("入账：¥88.50", text(details, R.id.income_text));
        assertEquals("出账：¥20.00", text(details, R.id.payout_text));
        // an adjustment's remark (调账出账) opens from its row
        Rows.click(Rows.shown(details.findViewById(R.id.recycler_view_device), "查看备注").findViewById(R.id.mark_txt));
        Dialog remark = ShadowDialog.getLatestDialog();
        assertEquals("调账出账", text(remark.getWindow().getDecorView(), R.id.desc));
        Rows.click(remark.findViewById(R.id.confirm));
        assertFalse(remark.isShowing());

        Rows.click(main.findViewById(R.id.FreezeDetails_me));
        FragmentActivity frozen = App.next(main);
        // The wait uses only the prefix; 260.0 is the unfiltered total that the next line checks
        // in full.
        BackEnd.await(() -> frozen.findViewById(R.id.amount) != null && text(frozen, R.id.amount).startsWith("金额 ¥2"));
        assertEquals("金额 ¥" + MoneyUtils.formatAmount(260.0), text(frozen, R.id.amount));
        Rows.click(frozen.findViewById(R.id.type)); // the risk freezes already deducted (已扣款)
        Dialog states = ShadowDialog.getLatestDialog();
        // setValue fires no change listener, so the chosen state only takes effect through the
        // submit tap.
        Rows.wheel(states.getWindow().getDecorView()).setValue(3);
        Rows.click(states.findViewById(R.id.tvSubmit));
        RecyclerView risks = frozen.findViewById(R.id.mRecyclerView);
        // Filtering drops the total from 260.0 to 60.0; the 未激活扣款 row stays, while the 商户交易异常 row
        // leaves the list.
        BackEnd.await(() -> text(frozen, R.id.amount).equals("金额 ¥" + MoneyUtils.formatAmount(60.0))
                && Rows.with(risks, "未激活扣款") != null && Rows.with(risks, "商户交易异常") == null);
        Rows.click(Rows.shown(risks, "未激活扣款"));
        Activity risk = App.next(frozen);
        assertEquals("机具SN|MP00010002|", row(risk, R.id.biandon_jiluhao));
        assertEquals("状态|已扣款|", row(risk, R.id.donjie_type));
        back(risk);
        Rows.click(frozen.findViewById(R.id.right));
        // The right control brings a second fragment. Both pages use the same view IDs, so the
        // second page's figures are read from that fragment's own view.
        BackEnd.await(() -> frozen.getSupportFragmentManager().getFragments().size() == 2
                && text(frozen.getSupportFragmentManager().getFragments().get(1).getView(), R.id.amount).contains("¥" + MoneyUtils.formatAmount(99.0)));
        // A tab and two spaces separate the pending total of 99.0 from the paid-out total of 50.0.
        assertEquals("待出账：¥" + MoneyUtils.formatAmount(99.0) + "\t\t已出账：¥" + MoneyUtils.formatAmount(50.0),
                text(frozen.getSupportFragmentManager().getFragments().get(1).getView(), R.id.amount));
        RecyclerView preFreezes = frozen.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.mRecyclerView);
        BackEnd.await(() -> Rows.with(preFreezes, MoneyUtils.formatMoney(99.0) + "元") != null);
        Rows.click(Rows.shown(preFreezes, MoneyUtils.formatMoney(99.0) + "元"));
        Activity preFreeze = App.next(frozen);
        // The detail rows load after the screen opens, so the first row is awaited before the rest
        // are checked.
        BackEnd.await(() -> row(preFreeze, R.id.jiaoyi_number).equals("交易号|FZ12001|"));
        assertEquals("备注|激活未满考核期|", row(preFreeze, R.id.remake));
        back(preFreeze);
    }
}
