/*
 * Binds the bank card form. Six EditText fields are looked up by id and stored in the activity,
 * and the submit button gets a listener that calls submitClick. The button is kept so unbind can
 * remove that listener. unbind nulls all six fields, the button and target, and is allowed only
 * once.
 */
package com.obvovik.merchant.ui.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvovik.merchant.R;

public class BankCardActivity_ViewBinding<T extends BankCardActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, and the null check in unbind relies on this.
   */
  protected T target;

  private View view2131296421;

  @UiThread
  public BankCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not an EditText, so the layout must
    // hold all six ids before the activity can open.
    target.mCardName = Utils.findRequiredViewAsType(source, R.id.bank_card_name_edit, "field 'mCardName'", EditText.class);
    target.mCardNumber = Utils.findRequiredViewAsType(source, R.id.bank_card_num_edit, "field 'mCardNumber'", EditText.class);
    target.mConfirmCardNum = Utils.findRequiredViewAsType(source, R.id.bank_card_confirm_num_edit, "field 'mConfirmCardNum'", EditText.class);
    target.mBankname = Utils.findRequiredViewAsType(source, R.id.bank_card_edit, "field 'mBankname'", EditText.class);
    target.mExtractpassword = Utils.findRequiredViewAsType(source, R.id.bank_card_set_pwd_edit, "field 'mExtractpassword'", EditText.class);
    target.mConfirmPwd = Utils.findRequiredViewAsType(source, R.id.bank_card_confirm_pwd_edit, "field 'mConfirmPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bank_card_submit, "method 'submitClick'");
    view2131296421 = view;
    // The debouncing listener drops taps that arrive before the previous click has been handled,
    // so a double tap does not submit the card twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCardName = null;
    target.mCardNumber = null;
    target.mConfirmCardNum = null;
    target.mBankname = null;
    target.mExtractpassword = null;
    target.mConfirmPwd = null;

    view2131296421.setOnClickListener(null);
    view2131296421 = null;

    this.target = null;
  }
}
