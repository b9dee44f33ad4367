/*
 * Connects the feedback activity to its layout. The edit text is stored in mFeedback, and taps on
 * the confirm button are routed to affirmClick. The button is kept so that unbind can detach its
 * listener, and unbind may run only once.
 */
package com.obvovik.merchant.ui.activity.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvovik.commonlib.ui.widget.ContainsEmojiEditText;
import com.obvovik.merchant.R;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the confirm button so unbind can remove its click listener. Without this, the listener
   * would keep target reachable through the view.
   */
  private View view2131296333;

  @UiThread
  public FeedBackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mFeedback = Utils.findRequiredViewAsType(source, R.id.activity_feed_back_edit, "field 'mFeedback'", ContainsEmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.activity_feed_back_affirm, "method 'affirmClick'");
    view2131296333 = view;
    // The debouncing listener drops taps that arrive before the previous click has been handled,
    // so a quick double tap calls affirmClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.affirmClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFeedback = null;

    view2131296333.setOnClickListener(null);
    view2131296333 = null;

    this.target = null;
  }
}
