/*
 * Binds the guide pager adapter's two image fields from a source view and clears them again on
 * unbind. Both views are required, so a missing id or a view of the wrong type fails construction.
 * There are no click handlers, and a second unbind throws because target is already null.
 */
package com.obvovik.merchant.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvovik.merchant.R;

public class GuideActivity$GuideViewPagerAdapter_ViewBinding<T extends GuideActivity.GuideViewPagerAdapter> implements Unbinder {
  protected T target;

  @UiThread
  public GuideActivity$GuideViewPagerAdapter_ViewBinding(T target, View source) {
    this.target = target;

    target.guideImg = Utils.findRequiredViewAsType(source, R.id.guide_img, "field 'guideImg'", ImageView.class);
    target.guideEnter = Utils.findRequiredViewAsType(source, R.id.guide_enter, "field 'guideEnter'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.guideImg = null;
    target.guideEnter = null;

    this.target = null;
  }
}
