/*
 * Checks the wallet screens through the UI against the test API server: the Mine tab's balance row
 * opens the wallet, and recharge, the bill and withdrawal are reached from there. Assertions read
 * screen text, toasts and server rows, and use waitFor wherever an answer arrives asynchronously.
 * The static helpers wallet, text, firstRow and toast are shared by the four tests.
 */
package com.pridatec.artworm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import apiserver.Rows;

import com.pridatec.artworm.activity.MainActivity;
import com.pridatec.artworm.activity.mine.wallet.MyBillActivity;
import com.pridatec.artworm.activity.mine.wallet.MyWealthActivity;
import com.pridatec.artworm.activity.mine.wallet.RechargeActivity;
import com.pridatec.artworm.activity.mine.wallet.WithdrawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The wallet: balance, recharge (unpaid behind the stand-in), the bill and a withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends ServerTest {

    /** Mine tab, then its balance row, opens the wallet. */
    static MyWealthActivity wallet(String mobile) {
        signIn(mobile);
        MainActivity main = startMain(null);
        main.findViewById(R.id.tv_mine).performClick();
        // Idling the main looper lets the Mine page show before its balance row is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.lin_mine_balance).performClick();
        return follow(main, MyWealthActivity.class);
    }

    static String text(Activity activity, int id) {
        // Looks the id up from the window's decor view through BountyTest.text.
        return BountyTest.text(activity.getWindow().getDecorView(), id);
    }

    static View firstRow(Activity activity, int list) {
        RecyclerView rows = activity.findViewById(list);
        // A first row counts only once its holder exists and holds a tv_wallet_title view, so a
        // row bound without that view is never returned.
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null && rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_wallet_title) != null);
        return rows.findViewHolderForAdapterPosition(0).itemView;
    }

    static String toast() {
        // String.valueOf turns a missing toast into the text "null", so callers can use equals or
        // contains without a null check.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theWalletShowsTheBalanceRechargeStaysUnpaidAndTheBillListsTheRecords() {
        MyWealthActivity wealth = wallet("13800000001");
        waitFor(() -> "0.00虫币".equals(text(wealth, R.id.tv_wealth_balance)));

        wealth.findViewById(R.id.btn_wealth_recharge).performClick();
        RechargeActivity recharge = follow(wealth, RechargeActivity.class);
        RecyclerView packages = recharge.findViewById(R.id.recy_setmeal);
        waitFor(() -> packages.findViewHolderForAdapterPosition(0) != null);
        // Picks the first package before pressing recharge. The payment comes back unpaid, which
        // leaves a toast and keeps the recharge screen open.
        packages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_setmeal).performClick();
        recharge.findViewById(R.id.btn_recharge).performClick();
        waitFor(() -> toast().contains("订单未支付"));
        assertFalse(recharge.isFinishing());

        wealth.findViewById(R.id.public_right_text).performClick();
        View record = firstRow(follow(wealth, MyBillActivity.class), R.id.recy_details);
        assertEquals("签到奖励", BountyTest.text(record, R.id.tv_wallet_title));
        assertEquals("+5.00", BountyTest.text(record, R.id.tv_wallet_price));
    }

    @Test
    public void theWalletRecordsPageOnAsTheyAreScrolled() {
        // Adding 25 records for uid 4 gives a first page of 20, and showing row 19 loads the
        // remaining 5.
        for (int i = 0; i < 25; i++) Rows.add("wallet", "{uid: 4, title: '发布悬赏', total_fee: '-1.00', pay_time: '2024-03-01 08:00'}");
        RecyclerView records = wallet("13800000004").findViewById(R.id.rlv_mine_bill);
        waitFor(() -> ShopTest.data(records).size() == 20);
        ShopTest.row(records, 19);
        waitFor(() -> ShopTest.data(records).size() == 25);
    }

    @Test
    public void aWithdrawalTakesWholeCoinsAndTheServerCanRefuseIt() {
        MyWealthActivity wealth = wallet("13800000004");
        waitFor(() -> "100.00虫币".equals(text(wealth, R.id.tv_wealth_balance)));
        wealth.findViewById(R.id.btn_wealth_withdraw).performClick();
        WithdrawActivity withdraw = follow(wealth, WithdrawActivity.class);
        assertEquals("100.00", text(withdraw, R.id.withdraw_money_tv));

        EditText amount = withdraw.findViewById(R.id.withdraw_money_edt);
        amount.requestFocus();
        // Types 1, 2, period and 5 as key events. The field keeps only "125", so the period is
        // refused and amounts stay in whole coins.
        for (int key : new int[]{KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_PERIOD, KeyEvent.KEYCODE_5}) {
            amount.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            amount.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        assertEquals("125", amount.getText().toString());

        withdraw.findViewById(R.id.withdraw_submit_btn).performClick();
        waitFor(() -> "提现服务不可用".equals(toast()));
        assertFalse(withdraw.isFinishing());
        // After the refusal, the user's gold on the server must still be 100.00, matching the
        // balance shown.
        assertEquals("100.00", BountyTest.row("users", "mobile", "13800000004").get("gold").getAsString());
    }

    @Test
    public void submitFollowsTheAmountAsItIsTypedAndEdited() {
        MyWealthActivity wealth = wallet("13800000004");
        waitFor(() -> "100.00虫币".equals(text(wealth, R.id.tv_wealth_balance)));
        wealth.findViewById(R.id.btn_wealth_withdraw).performClick();
        WithdrawActivity withdraw = follow(wealth, WithdrawActivity.class);
        EditText amount = withdraw.findViewById(R.id.withdraw_money_edt);
        View submit = withdraw.findViewById(R.id.withdraw_submit_btn);

        // Submit stays enabled for 99999999999, which is above the 100.00 balance, and for 25, but
        // turns off for 5. Its state follows the typed amount, with a lower bound above 5.
        amount.setText("99999999999");
        assertTrue(submit.isEnabled());
        amount.setText("25");
        assertTrue(submit.isEnabled());
        amount.setText("5");
        assertFalse("submit still on for 5", submit.isEnabled());
    }
}
