/*
 * Looks up the goods list's RecyclerView, empty-page image and refresh layout in the fragment's
 * view and writes them into the fragment's fields. unbind nulls all three fields and the target,
 * so the fragment no longer holds those views.
 */
package com.obvovik.merchant.ui.fragment.commodity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obvovik.merchant.R;

public class PutawayFragment_ViewBinding<T extends PutawayFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PutawayFragment_ViewBinding(T target, View source) {
    this.target = target;

    // These are common layout ids, the same ones the sold-out binding uses. A view that is missing
    // or of the wrong type throws here instead of leaving a null field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyPage = Utils.findRequiredViewAsType(source, R.id.common_recycler_view_empty_page, "field 'mEmptyPage'", ImageView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mEmptyPage = null;
    target.smartRefreshLayout = null;

    this.target = null;
  }
}
