/*
 * Binds the withdrawal screen's views in WithdrawDepositActivity to that activity's fields through
 * ButterKnife, and sends taps on the confirm view to confirmWithdrawalClick. The constructor looks
 * up each view in the given source and fails if one is absent. It keeps the confirm view so that
 * unbind can detach its listener. unbind must follow the constructor once; it clears the fields
 * and the kept view so the activity's views are released.
 */
package com.obvovik.merchant.ui.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvovik.merchant.R;

public class WithdrawDepositActivity_ViewBinding<T extends WithdrawDepositActivity> implements Unbinder {
  protected T target;

  /**
   * Confirm view, kept only so that unbind can remove the click listener set on it.
   */
  private View view2131296506;

  @UiThread
  public WithdrawDepositActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mCardName = Utils.findRequiredViewAsType(source, R.id.withdraw_card_name, "field 'mCardName'", TextView.class);
    target.mBankCardTxt = Utils.findRequiredViewAsType(source, R.id.withdraw_deposit_txt, "field 'mBankCardTxt'", TextView.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.confirm_withdrawal_edit_text, "field 'mAmount'", EditText.class);
    target.withdrawItem = Utils.findRequiredViewAsType(source, R.id.withdraw_item, "field 'withdrawItem'", LinearLayout.class);
    target.bankCardItem = Utils.findRequiredViewAsType(source, R.id.bank_card_item, "field 'bankCardItem'", RelativeLayout.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.withdraw_money, "field 'mMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_withdrawal, "method 'confirmWithdrawalClick'");
    view2131296506 = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first is handled, so a
    // fast double tap calls confirmWithdrawalClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmWithdrawalClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mCardName = null;
    target.mBankCardTxt = null;
    target.mAmount = null;
    target.withdrawItem = null;
    target.bankCardItem = null;
    target.mMoney = null;

    view2131296506.setOnClickListener(null);
    view2131296506 = null;

    this.target = null;
  }
}
