/*
 * Connects SetActivity to its layout. The toggle is stored in mTogBtn, and four views get click
 * listeners that call loginOut, feedBackClick, aboutItemClick and detectionClick. Each clicked
 * view is kept in its own field so unbind can detach its listener. unbind then nulls the toggle
 * field, the four views and target, and a second call throws.
 */
package com.obvovik.merchant.ui.activity.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvovik.merchant.R;

public class SetActivity_ViewBinding<T extends SetActivity> implements Unbinder {
  protected T target;

  private View view2131296375;

  private View view2131296374;

  private View view2131296373;

  private View view2131296537;

  @UiThread
  public SetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A single local is reused for each lookup. Each view is copied into its own field before the
    // next lookup overwrites the local.
    View view;
    target.mTogBtn = Utils.findRequiredViewAsType(source, R.id.set_activity_receive_trailer, "field 'mTogBtn'", ToggleButton.class);
    // The quoted text names the method in the error thrown when the id is missing, so all four ids
    // must exist in the layout.
    view = Utils.findRequiredView(source, R.id.activity_set_login_out, "method 'loginOut'");
    view2131296375 = view;
    // The debouncing listener drops taps that arrive before the previous click is handled, which
    // keeps one burst of taps from running loginOut more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginOut();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_set_feedback, "method 'feedBackClick'");
    view2131296374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_set_about_item, "method 'aboutItemClick'");
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutItemClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.detection, "method 'detectionClick'");
    view2131296537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detectionClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTogBtn = null;

    // Each listener is removed before its field is nulled, because the field is the only handle
    // this class has on that view.
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
    view2131296374.setOnClickListener(null);
    view2131296374 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
    view2131296537.setOnClickListener(null);
    view2131296537 = null;

    this.target = null;
  }
}
