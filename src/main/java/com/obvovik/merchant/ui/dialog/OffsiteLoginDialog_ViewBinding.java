/*
 * Links the cancel view of OffsiteLoginDialog to oncancelClick through ButterKnife, passing the
 * tapped view along. The constructor fails if the view is missing from the source. unbind may run
 * once; it detaches the listener and drops both references.
 */
package com.obvovik.merchant.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvovik.merchant.R;

public class OffsiteLoginDialog_ViewBinding<T extends OffsiteLoginDialog> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the listener.
   */
  private View view2131296544;

  @UiThread
  public OffsiteLoginDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_offsite_login_cancel, "method 'oncancelClick'");
    view2131296544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncancelClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131296544.setOnClickListener(null);
    view2131296544 = null;

    this.target = null;
  }
}
