/*
 * Wires a StoreFragment to views found under a source view. The constructor looks up each required
 * view by id and stores it in a field of the target. It also hooks three of those views to the
 * target's click methods through debouncing listeners, and unbind later clears all of it. The
 * three click views are kept in private fields because unbind needs them to remove their
 * listeners. unbind can run only once per binding, and a second call throws.
 */
package com.obvovik.merchant.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvovik.commonlib.utils.CCircleImageView;
import com.obvovik.merchant.R;

public class StoreFragment_ViewBinding<T extends StoreFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach this view's click listener; the next two fields serve the same
   * purpose for their views.
   */
  private View view2131296379;

  private View view2131296381;

  private View view2131296601;

  @UiThread
  public StoreFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_store_background_img, "field 'backgroundImg' and method 'backgroundClick'");
    target.backgroundImg = Utils.castView(view, R.id.activity_store_background_img, "field 'backgroundImg'", ImageView.class);
    view2131296379 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap reaches backgroundClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backgroundClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_store_img, "field 'storeImg' and method 'personalClick'");
    target.storeImg = Utils.castView(view, R.id.activity_store_img, "field 'storeImg'", CCircleImageView.class);
    view2131296381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.personalClick();
      }
    });
    target.storeName = Utils.findRequiredViewAsType(source, R.id.activity_store_name, "field 'storeName'", TextView.class);
    target.storeScore = Utils.findRequiredViewAsType(source, R.id.activity_store_score, "field 'storeScore'", TextView.class);
    target.storeSales = Utils.findRequiredViewAsType(source, R.id.activity_store_sales, "field 'storeSales'", TextView.class);
    target.mScoreSales = Utils.findRequiredViewAsType(source, R.id.activity_store_score_sales, "field 'mScoreSales'", LinearLayout.class);
    target.functionLayout = Utils.findRequiredViewAsType(source, R.id.activity_store_function_layout, "field 'functionLayout'", LinearLayout.class);
    // mLine is taken as a plain View, so no cast check is made for it.
    target.mLine = Utils.findRequiredView(source, R.id.activity_store_line, "field 'mLine'");
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.activity_store_scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.top_title_bar, "field 'mTitleBar'", RelativeLayout.class);
    // This view has no field on the target, so the private reference is the only thing that keeps
    // it for unbind.
    view = Utils.findRequiredView(source, R.id.fragment_store_set, "method 'storeSetClick'");
    view2131296601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.storeSetClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target already null and throws IllegalStateException instead of clearing
    // again.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backgroundImg = null;
    target.storeImg = null;
    target.storeName = null;
    target.storeScore = null;
    target.storeSales = null;
    target.mScoreSales = null;
    target.functionLayout = null;
    target.mLine = null;
    target.mScrollView = null;
    target.mTitleBar = null;

    // Each anonymous listener holds the target fragment, so the listeners are removed here to stop
    // the views from keeping the fragment reachable.
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131296381.setOnClickListener(null);
    view2131296381 = null;
    view2131296601.setOnClickListener(null);
    view2131296601 = null;

    this.target = null;
  }
}
