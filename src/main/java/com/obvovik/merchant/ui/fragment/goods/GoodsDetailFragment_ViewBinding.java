/*
 * Assigns GoodsDetailFragment's eight bound view fields from the inflated layout and routes clicks
 * on the specification view to specificationClick. unbind nulls those fields and removes the click
 * listener.
 */
package com.obvovik.merchant.ui.fragment.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvovik.commonlib.utils.CCircleImageView;
import com.obvovik.merchant.R;
import com.youth.banner.Banner;

public class GoodsDetailFragment_ViewBinding<T extends GoodsDetailFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View specificationView;

  @UiThread
  public GoodsDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.fragment_goods_detail_banner, "field 'mBanner'", Banner.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.fragment_goods_detail_name, "field 'goodsName'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.fragment_goods_detail_price, "field 'goodsPrice'", TextView.class);
    target.mFreight = Utils.findRequiredViewAsType(source, R.id.fragment_goods_detail_freight, "field 'mFreight'", TextView.class);
    target.mStoreImg = Utils.findRequiredViewAsType(source, R.id.fragment_goods_detail_store_img, "field 'mStoreImg'", CCircleImageView.class);
    target.mStoreName = Utils.findRequiredViewAsType(source, R.id.fragment_goods_detail_store_name, "field 'mStoreName'", TextView.class);
    target.mContentTxt = Utils.findRequiredViewAsType(source, R.id.detail_content_txt, "field 'mContentTxt'", TextView.class);
    target.mImgLayout = Utils.findRequiredViewAsType(source, R.id.detail_img_layout, "field 'mImgLayout'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fragment_goods_detail_specification_id, "method 'specificationClick'");
    specificationView = view;
    // The debouncing listener drops taps that come in quick succession, so one burst of taps opens
    // one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.specificationClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBanner = null;
    target.goodsName = null;
    target.goodsPrice = null;
    target.mFreight = null;
    target.mStoreImg = null;
    target.mStoreName = null;
    target.mContentTxt = null;
    target.mImgLayout = null;

    // Removing the listener ends the view's reference to the listener, which holds the fragment
    // through target.
    specificationView.setOnClickListener(null);
    specificationView = null;

    this.target = null;
  }
}
