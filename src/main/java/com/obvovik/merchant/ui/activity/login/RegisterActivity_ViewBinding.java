/*
 * Connects a RegisterActivity to its layout and later disconnects it. The constructor finds each
 * view by id, fills the activity's fields and attaches debounced click listeners for register, the
 * user agreement and the title's return view. unbind reverses this, once. The three clickable
 * views are also held here, so their listeners can be removed after the activity's fields are
 * cleared.
 */
package com.obvovik.merchant.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvovik.merchant.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  private View mRegisterBtnView;

  private View mUserAgreementView;

  private View mTitleReturnView;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with its description string when the id is missing from the layout, so a
    // layout without one of these views cannot be bound.
    target.mMoile = Utils.findRequiredViewAsType(source, R.id.register_mobile, "field 'mMoile'", EditText.class);
    target.mPwd = Utils.findRequiredViewAsType(source, R.id.register_pwd, "field 'mPwd'", EditText.class);
    target.mAgainPwd = Utils.findRequiredViewAsType(source, R.id.register_again_pwd, "field 'mAgainPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_btn, "field 'mRegisterBtn' and method 'registerClick'");
    target.mRegisterBtn = Utils.castView(view, R.id.register_btn, "field 'mRegisterBtn'", Button.class);
    mRegisterBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_register_user_agreement, "field 'mUserAgreement' and method 'userAgreementClick'");
    target.mUserAgreement = Utils.castView(view, R.id.activity_register_user_agreement, "field 'mUserAgreement'", ImageView.class);
    mUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userAgreementClick();
      }
    });
    target.mVerifyCodeRelative = Utils.findRequiredViewAsType(source, R.id.register_verify_code_relative, "field 'mVerifyCodeRelative'", RelativeLayout.class);
    // The return view is wired only for clicks and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.title_return, "method 'titleReturn'");
    mTitleReturnView = view;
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
    // A second unbind throws, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMoile = null;
    target.mPwd = null;
    target.mAgainPwd = null;
    target.mRegisterBtn = null;
    target.mUserAgreement = null;
    target.mVerifyCodeRelative = null;

    mRegisterBtnView.setOnClickListener(null);
    mRegisterBtnView = null;
    mUserAgreementView.setOnClickListener(null);
    mUserAgreementView = null;
    mTitleReturnView.setOnClickListener(null);
    mTitleReturnView = null;

    // Clearing target last releases the activity and marks this binding as used up.
    this.target = null;
  }
}
