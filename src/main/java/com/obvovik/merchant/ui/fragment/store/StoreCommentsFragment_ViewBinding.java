/*
 * Connects StoreCommentsFragment's view fields to the views of an inflated layout. The constructor
 * finds each view in source by id, checks its type, and assigns it to the matching fragment field.
 * unbind nulls those fields and then its own target. Each string argument names the field for the
 * error raised when a view is missing or of the wrong type.
 */
package com.obvovik.merchant.ui.fragment.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obvovik.commonlib.ui.widget.RatingBar;
import com.obvovik.merchant.R;

public class StoreCommentsFragment_ViewBinding<T extends StoreCommentsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public StoreCommentsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once when the id is absent from source, so the layout must contain all
    // eight ids.
    target.complexScore = Utils.findRequiredViewAsType(source, R.id.comment_complex_score, "field 'complexScore'", TextView.class);
    target.serviceStar = Utils.findRequiredViewAsType(source, R.id.comment_service_score_star, "field 'serviceStar'", RatingBar.class);
    target.serviceScore = Utils.findRequiredViewAsType(source, R.id.comment_service_score_txt, "field 'serviceScore'", TextView.class);
    target.goodsStar = Utils.findRequiredViewAsType(source, R.id.comment_goods_score_star, "field 'goodsStar'", RatingBar.class);
    target.goodsScore = Utils.findRequiredViewAsType(source, R.id.comment_goods_score_txt, "field 'goodsScore'", TextView.class);
    target.mListLayout = Utils.findRequiredViewAsType(source, R.id.page_list_layout, "field 'mListLayout'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mNoDataImg = Utils.findRequiredViewAsType(source, R.id.page_list_no_data_layout, "field 'mNoDataImg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.complexScore = null;
    target.serviceStar = null;
    target.serviceScore = null;
    target.goodsStar = null;
    target.goodsScore = null;
    target.mListLayout = null;
    target.mRefreshLayout = null;
    target.mNoDataImg = null;

    this.target = null;
  }
}
