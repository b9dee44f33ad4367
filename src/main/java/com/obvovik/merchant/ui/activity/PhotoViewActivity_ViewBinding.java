/*
 * Binds PhotoViewActivity's pager and counter fields from source with type checks and routes the
 * back button through a debouncing listener to backClick. unbind nulls the fields, removes the
 * listener and clears target, and throws if it has already been called.
 */
package com.obvovik.merchant.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvovik.merchant.R;

public class PhotoViewActivity_ViewBinding<T extends PhotoViewActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the back button's listener.
   */
  private View view2131296369;

  @UiThread
  public PhotoViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type here throws at bind time rather than later, when the field
    // is used.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_photo_view_page, "field 'mViewPager'", ViewPager.class);
    target.mCountTxt = Utils.findRequiredViewAsType(source, R.id.activity_photo_image_num, "field 'mCountTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_photo_title_back_btn, "method 'backClick'");
    view2131296369 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mCountTxt = null;

    view2131296369.setOnClickListener(null);
    view2131296369 = null;

    this.target = null;
  }
}
