/*
 * Connects the fragment's five view fields to the views with matching ids in the inflated layout,
 * and clears them again on unbind.
 */
package com.obvovik.merchant.ui.fragment.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obvovik.commonlib.ui.widget.NestedListView;
import com.obvovik.merchant.R;
import com.youth.banner.Banner;

public class StoreProductFragment_ViewBinding<T extends StoreProductFragment> implements Unbinder {
  protected T target;

  @UiThread
  public StoreProductFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.store_product_banner, "field 'mBanner'", Banner.class);
    target.mTagContainer = Utils.findRequiredViewAsType(source, R.id.activity_goods_more_tag_list_container, "field 'mTagContainer'", NestedListView.class);
    target.mTagNameTxt = Utils.findRequiredViewAsType(source, R.id.activity_goods_more_tag_name, "field 'mTagNameTxt'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.item_goods_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mGoodsContainer = Utils.findRequiredViewAsType(source, R.id.item_goods_list_container, "field 'mGoodsContainer'", NestedListView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // After the first unbind, the fragment's view fields are null, and a second call finds target
    // null and throws IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBanner = null;
    target.mTagContainer = null;
    target.mTagNameTxt = null;
    target.mRefreshLayout = null;
    target.mGoodsContainer = null;

    this.target = null;
  }
}
