/*
 * Binds the three password fields of ModificationPayPwdActivity and routes taps on the submit view
 * to submitClick. unbind later nulls the fields, detaches that listener and drops target, and it
 * throws if called a second time.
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

public class ModificationPayPwdActivity_ViewBinding<T extends ModificationPayPwdActivity> implements Unbinder {
  protected T target;

  /**
   * The submit view is kept only so unbind can clear its listener.
   */
  private View view2131297132;

  @UiThread
  public ModificationPayPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not an EditText, naming the field in the message.
    target.mOldPwd = Utils.findRequiredViewAsType(source, R.id.old_pwd_edit, "field 'mOldPwd'", EditText.class);
    target.mNewPwd = Utils.findRequiredViewAsType(source, R.id.new_pwd_edit, "field 'mNewPwd'", EditText.class);
    target.mConfirmPwd = Utils.findRequiredViewAsType(source, R.id.confirm_pwd_edit, "field 'mConfirmPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_pwd, "method 'submitClick'");
    view2131297132 = view;
    // The debouncing listener drops taps that arrive before the previous click is handled, so one
    // burst of taps sends one request.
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

    target.mOldPwd = null;
    target.mNewPwd = null;
    target.mConfirmPwd = null;

    view2131297132.setOnClickListener(null);
    view2131297132 = null;

    this.target = null;
  }
}
