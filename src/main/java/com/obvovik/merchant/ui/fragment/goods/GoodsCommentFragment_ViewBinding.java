/*
 * Assigns GoodsCommentFragment's three bound view fields from the views with matching ids in the
 * inflated layout, and nulls them again in unbind.
 */
package com.obvovik.merchant.ui.fragment.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obvovik.merchant.R;

public class GoodsCommentFragment_ViewBinding<T extends GoodsCommentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsCommentFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mListLayout = Utils.findRequiredViewAsType(source, R.id.page_list_layout, "field 'mListLayout'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mNoDataImg = Utils.findRequiredViewAsType(source, R.id.page_list_no_data_layout, "field 'mNoDataImg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListLayout = null;
    target.mRefreshLayout = null;
    target.mNoDataImg = null;

    // Dropping the target releases the fragment and makes the null check above catch repeated
    // unbinds.
    this.target = null;
  }
}
