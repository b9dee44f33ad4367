/*
 * Binds a bank card from a wallet that has none: the card number and bank name are removed from
 * the owner's data first, so the wallet shows its bind entry. Submissions with an empty field,
 * differing passwords or differing card numbers are each refused on the spot. The matching
 * submission stores the card and pay password on the server and leaves the local pay-password
 * preference empty. The wallet then shows the card and hides the bind entry.
 */
package com.obvovik.merchant.ui.activity.wallet;

import static com.obvovik.merchant.ui.activity.wallet.WalletActivityTest.backTo;
import static com.obvovik.merchant.ui.activity.wallet.WalletActivityTest.openWallet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.obvovik.commonlib.utils.PreferencesUtil;
import com.obvovik.merchant.AppTestBase;
import com.obvovik.merchant.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Binding a bank card from the wallet. */
public class BankCardActivityTest extends AppTestBase {

    @Test
    public void bindsACard() {
        owner().remove("cardnumber");
        owner().remove("bankname");
        ActivityController<WalletActivity> wallet = openWallet();
        click(wallet.get(), R.id.activity_wallet_bank_card);
        BankCardActivity screen = follow(wallet.get(), BankCardActivity.class);

        type(screen, R.id.bank_card_name_edit, "李四");
        type(screen, R.id.bank_card_num_edit, "6217000011112222");
        type(screen, R.id.bank_card_confirm_num_edit, "6217000011112222");
        type(screen, R.id.bank_card_edit, "建设银行");
        type(screen, R.id.bank_card_set_pwd_edit, "246810");
        click(screen, R.id.bank_card_submit);
        // Only the confirm-password field is empty at this point, and that is enough to trigger
        // the fill-in prompt.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        type(screen, R.id.bank_card_confirm_pwd_edit, "246811");
        click(screen, R.id.bank_card_submit);
        assertEquals("两次密码不相同", ShadowToast.getTextOfLatestToast());
        // Each mismatch is tried while the other pair matches, so only one rule can fire per tap.
        type(screen, R.id.bank_card_confirm_num_edit, "6217000011112223");
        type(screen, R.id.bank_card_confirm_pwd_edit, "246810");
        click(screen, R.id.bank_card_submit);
        assertEquals("两次卡号不相同", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        type(screen, R.id.bank_card_confirm_num_edit, "6217000011112222");
        click(screen, R.id.bank_card_submit);
        waitForToast("绑定银行卡成功");
        assertTrue(screen.isFinishing());
        assertEquals("6217000011112222", owner().get("cardnumber").getAsString());
        assertEquals("246810", owner().get("extractpassword").getAsString());
        assertEquals("the pay password is not kept", "", PreferencesUtil.getString("PAY_PWD", ""));

        // backTo resumes the wallet and waits until its card line shows the number and bank name
        // just bound, separated as displayed.
        backTo(wallet, R.id.wallet_bank_num, "6217000011112222    建设银行");
        assertEquals(View.GONE, wallet.get().findViewById(R.id.activity_wallet_bank_card).getVisibility());
    }
}
