/*
 * Connects a LoginActivity to the views in its layout and later disconnects it. The constructor
 * looks up each view by id, stores it in the activity's fields and attaches click listeners that
 * call the activity's handlers. unbind undoes all of this. The four clickable views are also kept
 * in this object's own fields, so unbind can still detach their listeners after it has nulled the
 * activity's fields. The constructor must run on the UI thread before the activity uses those
 * fields, and unbind may run only once.
 */
package com.obvovik.merchant.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvovik.merchant.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * unbind sets this to null, and that null is how a second unbind call is detected.
   */
  protected T target;

  private View mRegisterView;

  private View mLoginView;

  private View mForgetPwdView;

  private View mAgreementView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, the lookup fails with this description naming the field and the
    // handler, so a missing view shows up at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.activity_login_register, "field 'mRegister' and method 'mRegisterClick'");
    target.mRegister = Utils.castView(view, R.id.activity_login_register, "field 'mRegister'", TextView.class);
    mRegisterView = view;
    // Clicks are debounced, so a fast double tap runs the handler once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mRegisterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_btn, "field 'mLogin' and method 'mLoginClick'");
    target.mLogin = Utils.castView(view, R.id.activity_login_btn, "field 'mLogin'", Button.class);
    mLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_forget_pwd, "field 'mForgetPwd' and method 'forgetPwd'");
    target.mForgetPwd = Utils.castView(view, R.id.activity_login_forget_pwd, "field 'mForgetPwd'", TextView.class);
    mForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPwd();
      }
    });
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.login_please_input_mobile, "field 'mMobile'", EditText.class);
    target.mPwd = Utils.findRequiredViewAsType(source, R.id.login_please_input_pwd, "field 'mPwd'", EditText.class);
    target.mWechatLinear = Utils.findRequiredViewAsType(source, R.id.actvitiy_login_wechat, "field 'mWechatLinear'", LinearLayout.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.activity_login_chebox, "field 'mCheckBox'", CheckBox.class);
    // The agreement view is wired only for clicks and the activity keeps no field for it, so
    // unbind only removes its listener.
    view = Utils.findRequiredView(source, R.id.activity_login_user_agreement, "method 'agreementClick'");
    mAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agreementClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Failing here keeps a second unbind from calling methods on views whose references were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRegister = null;
    target.mLogin = null;
    target.mForgetPwd = null;
    target.mMobile = null;
    target.mPwd = null;
    target.mWechatLinear = null;
    target.mCheckBox = null;

    mRegisterView.setOnClickListener(null);
    mRegisterView = null;
    mLoginView.setOnClickListener(null);
    mLoginView = null;
    mForgetPwdView.setOnClickListener(null);
    mForgetPwdView = null;
    mAgreementView.setOnClickListener(null);
    mAgreementView = null;

    this.target = null;
  }
}
