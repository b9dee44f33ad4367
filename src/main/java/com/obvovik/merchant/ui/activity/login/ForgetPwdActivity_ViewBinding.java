/*
 * Connects ForgetPwdActivity's four bound fields and its two click handlers to views under a
 * source view, and unbind reverses this. Every lookup is required, so a layout missing any of
 * these ids throws during construction. The confirm button and the title return view get debounced
 * listeners that forward to affirmModificationClick and titleReturn. Both views are held here so
 * unbind can clear their listeners before dropping the target; after that, a second unbind throws.
 */
package com.obvovik.merchant.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvovik.merchant.R;

public class ForgetPwdActivity_ViewBinding<T extends ForgetPwdActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the confirm button's listener; the next field does the same for
   * the return view.
   */
  private View view2131296577;

  private View view2131297157;

  @UiThread
  public ForgetPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mVerifyCodeRelative = Utils.findRequiredViewAsType(source, R.id.forget_pwd_verify_code_relative, "field 'mVerifyCodeRelative'", RelativeLayout.class);
    target.mPwdMobile = Utils.findRequiredViewAsType(source, R.id.forget_pwd_mobile, "field 'mPwdMobile'", EditText.class);
    target.mInputPwd = Utils.findRequiredViewAsType(source, R.id.forget_pwd_please_input_pwd, "field 'mInputPwd'", EditText.class);
    target.mAgainInputPwd = Utils.findRequiredViewAsType(source, R.id.forget_pwd_please_again_input_pwd, "field 'mAgainInputPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_pwd_affirm_modification, "method 'affirmModificationClick'");
    view2131296577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.affirmModificationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_return, "method 'titleReturn'");
    view2131297157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.titleReturn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVerifyCodeRelative = null;
    target.mPwdMobile = null;
    target.mInputPwd = null;
    target.mAgainInputPwd = null;

    view2131296577.setOnClickListener(null);
    view2131296577 = null;
    view2131297157.setOnClickListener(null);
    view2131297157 = null;

    // Nulling target marks the binding as spent, and the check at the top of unbind relies on
    // this.
    this.target = null;
  }
}
