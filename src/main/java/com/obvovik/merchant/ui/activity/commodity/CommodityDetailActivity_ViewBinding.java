/*
 * Binds the activity's four @BindView fields to views found in the given source when constructed,
 * and clears them again in unbind.
 */
package com.obvovik.merchant.ui.activity.commodity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvovik.merchant.R;

public class CommodityDetailActivity_ViewBinding<T extends CommodityDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CommodityDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from source or, for the typed ones,
    // if the view is not of the given class.
    target.functionLayout = Utils.findRequiredViewAsType(source, R.id.activity_goods_detail_function_layout, "field 'functionLayout'", LinearLayout.class);
    target.mLine = Utils.findRequiredView(source, R.id.activity_goods_detail_function_line, "field 'mLine'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_goods_detail_view_page, "field 'mViewPager'", ViewPager.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.activity_goods_detail_title_back_btn, "field 'backBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.functionLayout = null;
    target.mLine = null;
    target.mViewPager = null;
    target.backBtn = null;

    this.target = null;
  }
}
