/*
 * Tests the wallet screen reached from the store's merchant page. It covers the balance and card
 * shown, the extras passed to the withdrawal screen, and withdrawal being refused without a card
 * or before the wallet has loaded. It also covers a pay-password change that the next withdrawal
 * accepts. openWallet and backTo are shared with the other wallet tests; they keep the activity
 * controller so a test can pause and resume the wallet to make it fetch again after a screen it
 * started closes.
 */
package com.obvovik.merchant.ui.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.obvovik.commonlib.utils.PreferencesUtil;
import com.obvovik.merchant.AppTestBase;
import com.obvovik.merchant.R;
import com.obvovik.merchant.ui.fragment.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The wallet, reached from the store's introduction page. */
public class WalletActivityTest extends AppTestBase {

    /** Logs in as the open store's owner, opens the 商家 page of the store tab and taps 我的钱包. */
    static ActivityController<WalletActivity> openWallet() {
        // Waits for the store name before tapping the merchant page, and for the wallet entry
        // before tapping it, since both appear only after loading.
        loggedIn("token-open", "3");
        MainActivity main = start(MainActivity.class);
        View root = main.getWindow().getDecorView();
        waitFor("the store", () -> withText(root, "好物小店") != null);
        clickText(root, "商家");
        waitFor("the wallet entry", () -> withText(root, "我的钱包") != null);
        clickText(root, "我的钱包");
        // The started intent is checked and then used to build the wallet through a controller, so
        // callers can later drive pause and resume on it.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WalletActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<WalletActivity> wallet = Robolectric.buildActivity(WalletActivity.class, next).setup();
        // A non-empty card line shows that the wallet response has reached the views.
        waitFor("the wallet", () -> !text(wallet.get(), R.id.wallet_bank_num).isEmpty());
        return wallet;
    }

    /** The wallet comes back to the front after the screen it started has closed. */
    static void backTo(ActivityController<WalletActivity> wallet, int id, String shown) {
        // Pausing and resuming brings the wallet back to the front, which fetches its data again.
        // The wait ends once the given view shows the expected text.
        wallet.pause().resume();
        waitFor(shown, () -> text(wallet.get(), id).equals(shown));
    }

    @Test
    public void showsBalanceAndCardAndOpensWithdrawalAndEntries() {
        WalletActivity wallet = openWallet().get();
        assertEquals("1000.00", text(wallet, R.id.wallet_money));
        assertEquals("6222020200001234567    工商银行", text(wallet, R.id.wallet_bank_num));
        // With a card bound, the bind entry is hidden.
        assertEquals(View.GONE, wallet.findViewById(R.id.activity_wallet_bank_card).getVisibility());

        clickText(wallet.getWindow().getDecorView(), "提现");
        Intent withdraw = shadowOf(wallet).getNextStartedActivity();
        assertEquals(WithdrawDepositActivity.class.getName(), withdraw.getComponent().getClassName());
        // The withdrawal intent carries the card number, the bank name and the balance text under
        // the wallet's extra keys.
        assertEquals("6222020200001234567", withdraw.getStringExtra(WalletActivity.BANK_CARD_NUM));
        assertEquals("工商银行", withdraw.getStringExtra(WalletActivity.BANK_CARD_NAME));
        assertEquals("1000.00", withdraw.getStringExtra(WalletActivity.MONEY));

        clickText(wallet.getWindow().getDecorView(), "明细");
        follow(wallet, ParticularsActivity.class);
    }

    @Test
    public void withoutCardWithdrawalIsRefused() {
        owner().remove("cardnumber");
        owner().remove("bankname");
        // Removing the balance as well makes the wallet show 0.00. The missing card shows the
        // unbound text and leaves the bind entry visible.
        owner().remove("balance");
        WalletActivity wallet = openWallet().get();
        assertEquals("0.00", text(wallet, R.id.wallet_money));
        assertEquals("未绑定银行卡", text(wallet, R.id.whether_the_binding_card));
        assertTrue(wallet.findViewById(R.id.activity_wallet_bank_card).isShown());

        // The tap is refused with a toast, and no screen is started.
        clickText(wallet.getWindow().getDecorView(), "提现");
        assertEquals("未绑定银行卡不可提现", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(wallet).getNextStartedActivity());
    }

    @Test
    public void withdrawWaitsForTheWallet() {
        // An empty token makes the wallet's first load fail. The wait is for that failure's toast,
        // and the withdraw tap then starts nothing.
        loggedIn("", "3");
        ActivityController<WalletActivity> wallet = Robolectric.buildActivity(WalletActivity.class).setup();
        waitFor("the failed load's message", () -> ShadowToast.getTextOfLatestToast() != null);
        clickText(wallet.get().getWindow().getDecorView(), "提现");
        assertNull(shadowOf(wallet.get()).getNextStartedActivity());

        // With the token restored, a resume reloads the balance of 1000.00, and the same tap now
        // opens the withdrawal screen.
        PreferencesUtil.commit("token", "token-open");
        backTo(wallet, R.id.wallet_money, "1000.00");
        clickText(wallet.get().getWindow().getDecorView(), "提现");
        follow(wallet.get(), WithdrawDepositActivity.class);
    }

    @Test
    public void changesThePayPassword() {
        ActivityController<WalletActivity> wallet = openWallet();
        clickText(wallet.get().getWindow().getDecorView(), "设置");
        SetPwdActivity set = follow(wallet.get(), SetPwdActivity.class);
        click(set, R.id.modification_pay_pwd);
        ModificationPayPwdActivity change = follow(set, ModificationPayPwdActivity.class);

        type(change, R.id.old_pwd_edit, "123456");
        type(change, R.id.new_pwd_edit, "654321");
        click(change, R.id.submit_pwd);
        // The confirm field is still empty, so the prompt is read at once.
        assertEquals("请填写密码", ShadowToast.getTextOfLatestToast());

        type(change, R.id.confirm_pwd_edit, "654322");
        click(change, R.id.submit_pwd);
        assertEquals("两次密码不相同", ShadowToast.getTextOfLatestToast());

        // A wrong old password passes the checks on the screen and is refused by the server, so
        // the stored pay password stays 123456.
        type(change, R.id.old_pwd_edit, "111111");
        type(change, R.id.confirm_pwd_edit, "654321");
        click(change, R.id.submit_pwd);
        waitForToast("原密码错误");
        assertEquals("123456", owner().get("extractpassword").getAsString());

        type(change, R.id.old_pwd_edit, "123456");
        click(change, R.id.submit_pwd);
        waitForToast("修改支付密码成功");
        assertTrue(change.isFinishing());
        assertEquals("654321", owner().get("extractpassword").getAsString());

        // the new pay password now withdraws
        clickText(wallet.get().getWindow().getDecorView(), "提现");
        WithdrawDepositActivity withdraw = follow(wallet.get(), WithdrawDepositActivity.class);
        WithdrawDepositActivityTest.withdraw(withdraw, "10", "654321");
        waitForToast("确认提现成功");
        // Withdrawing 10 with the new password takes the balance from 1000.00 to 990.00 once the
        // wallet reloads.
        backTo(wallet, R.id.wallet_money, "990.00");
    }
}
