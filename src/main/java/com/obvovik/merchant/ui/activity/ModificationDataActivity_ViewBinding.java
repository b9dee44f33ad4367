/*
 * Wires ModificationDataActivity to its inflated layout. The constructor assigns the five view
 * fields from source, checking each type, and attaches debouncing click listeners that call
 * modifiedImgClick and registrationDateClick. unbind reverses this by nulling the fields and
 * listeners, and it must be called at most once.
 */
package com.obvovik.merchant.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvovik.commonlib.utils.CCircleImageView;
import com.obvovik.merchant.R;

public class ModificationDataActivity_ViewBinding<T extends ModificationDataActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the head area's listener.
   */
  private View view2131296355;

  private View view2131297059;

  @UiThread
  public ModificationDataActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.mHead = Utils.findRequiredViewAsType(source, R.id.activity_modified_head_portrait, "field 'mHead'", CCircleImageView.class);
    target.mStoreName = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mStoreName'", EditText.class);
    target.mRegistrationDate = Utils.findRequiredViewAsType(source, R.id.registration_date_txt, "field 'mRegistrationDate'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.activity_modified_address, "field 'mAddress'", EditText.class);
    target.mIntroduction = Utils.findRequiredViewAsType(source, R.id.introduction_edit, "field 'mIntroduction'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_modified_img_relative, "method 'modifiedImgClick'");
    view2131296355 = view;
    // The debouncing listener ignores repeat clicks until the main looper re-enables it, so a
    // quick double tap opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifiedImgClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.registration_date, "method 'registrationDateClick'");
    view2131297059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registrationDateClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHead = null;
    target.mStoreName = null;
    target.mRegistrationDate = null;
    target.mAddress = null;
    target.mIntroduction = null;

    // Removing the listeners ends the anonymous classes' hold on target.
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131297059.setOnClickListener(null);
    view2131297059 = null;

    this.target = null;
  }
}
