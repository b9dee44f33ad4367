/*
 * Tests the withdrawal screen reached from the wallet. A withdrawal types an amount, taps confirm
 * and types the pay password into the dialog tagged "Pay". The test then reads the server's owner
 * balance and the wallet's entries. The balance is expected to start at 1000.00, so withdrawing
 * 100 leaves 900.00 and 1000.01 is one cent too much. The withdraw helper is static and
 * package-private, so other tests in the package can reuse it.
 */
package com.obvovik.merchant.ui.activity.wallet;

import static com.obvovik.merchant.ui.activity.wallet.WalletActivityTest.backTo;
import static com.obvovik.merchant.ui.activity.wallet.WalletActivityTest.openWallet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.obvovik.merchant.AppTestBase;
import com.obvovik.merchant.R;
import com.obvovik.merchant.ui.dialog.EnterPwdDialog;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Withdrawing from the wallet with the pay password. */
public class WithdrawDepositActivityTest extends AppTestBase {

    /** Types the amount, confirms, and types the pay password digit by digit into the dialog. */
    static void withdraw(WithdrawDepositActivity screen, String amount, String password) {
        type(screen, R.id.confirm_withdrawal_edit_text, amount);
        click(screen, R.id.confirm_withdrawal);
        // The dialog is found by its fragment tag "Pay". If the confirm tap refused the input, no
        // fragment exists and the assertion fails with its message.
        EnterPwdDialog dialog = (EnterPwdDialog) screen.getSupportFragmentManager().findFragmentByTag("Pay");
        assertNotNull("no pay password dialog", dialog);
        assertTrue(dialog.getDialog().isShowing());
        EditText pwd = dialog.getDialog().findViewById(R.id.dialog_enter_pwd_view);
        // Each digit is appended as its own edit rather than set as one string, so anything
        // reacting to changes in the field sees the password grow one digit at a time. The idle
        // call afterwards lets the work this triggers run.
        for (char digit : password.toCharArray()) {
            pwd.append(String.valueOf(digit));
        }
        idle();
    }

    /**
     * Taps the wallet's 提现 text and returns the withdrawal activity that the wallet started.
     */
    private static WithdrawDepositActivity openWithdrawal(ActivityController<WalletActivity> wallet) {
        clickText(wallet.get().getWindow().getDecorView(), "提现");
        return follow(wallet.get(), WithdrawDepositActivity.class);
    }

    @Test
    public void withdrawsFromTheBalance() {
        ActivityController<WalletActivity> wallet = openWallet();
        WithdrawDepositActivity screen = openWithdrawal(wallet);
        assertEquals("工商银行", text(screen, R.id.withdraw_card_name));
        assertEquals("尾号4567", text(screen, R.id.withdraw_deposit_txt));
        assertEquals("1000.00", text(screen, R.id.withdraw_money));

        // With the amount field still empty, the confirm tap only shows a toast and no pay dialog
        // may appear.
        click(screen, R.id.confirm_withdrawal);
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("Pay"));

        withdraw(screen, "100", "123456");
        waitForToast("确认提现成功");
        assertTrue(screen.isFinishing());
        // 1000.00 minus 100 gives 900.00. It is read from the server's owner record here and from
        // the wallet screen just after.
        assertEquals("900.00", owner().get("balance").getAsString());

        backTo(wallet, R.id.wallet_money, "900.00");
        clickText(wallet.get().getWindow().getDecorView(), "明细");
        ParticularsActivity entries = follow(wallet.get(), ParticularsActivity.class);
        // The new withdrawal is expected as the first of four rows, shown as a negative amount.
        ParticularsActivityTest.waitForRows(entries, 4);
        assertEquals("提现到工商银行", ParticularsActivityTest.rowText(entries, 0, R.id.particulars_order_name));
        assertEquals("-100.00", ParticularsActivityTest.rowText(entries, 0, R.id.particulars_order_money));
    }

    @Test
    public void wrongPasswordAndTooLargeAmountAreRefused() {
        WithdrawDepositActivity screen = openWithdrawal(openWallet());
        withdraw(screen, "100", "111111");
        waitForToast("提现密码错误");
        // A wrong password closes the pay dialog, so the next attempt opens a fresh one.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("Pay"));

        // 1000.01 exceeds the 1000.00 balance by one cent, so it is refused: the screen stays open
        // and the balance is untouched.
        withdraw(screen, "1000.01", "123456");
        waitForToast("提现金额不足");
        assertFalse(screen.isFinishing());
        assertEquals("1000.00", owner().get("balance").getAsString());
    }
}
