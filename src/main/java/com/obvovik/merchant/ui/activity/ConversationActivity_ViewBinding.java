/*
 * Connects a ConversationActivity to its inflated views. The constructor looks up the back button
 * in source and installs a debouncing click listener that calls backClick, and unbind detaches
 * that listener and drops both references.
 */
package com.obvovik.merchant.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvovik.merchant.R;

public class ConversationActivity_ViewBinding<T extends ConversationActivity> implements Unbinder {
  protected T target;

  private View view2131297155;

  @UiThread
  public ConversationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back_btn, "method 'backClick'");
    view2131297155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131297155.setOnClickListener(null);
    view2131297155 = null;

    this.target = null;
  }
}
