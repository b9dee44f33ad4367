/*
 * Binds eight order views from the layout into fields of a WaitPaymentActivity, or of a subclass,
 * and releases them again. The constructor looks up each view by id inside source and stores it in
 * the target. unbind nulls those fields and the stored target, so it must follow the constructor
 * and may run only once.
 */
package com.obvovik.merchant.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvovik.merchant.R;

public class WaitPaymentActivity_ViewBinding<T extends WaitPaymentActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null as the sign that the bindings are
   * already released.
   */
  protected T target;

  @UiThread
  public WaitPaymentActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view is not of the given class. The quoted
    // text names the field in that error, so the layout must contain all eight ids.
    target.mOrderName = Utils.findRequiredViewAsType(source, R.id.activity_examine_order_name, "field 'mOrderName'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.activity_examine_order_address_txt, "field 'mAddress'", TextView.class);
    target.mGoodsImg = Utils.findRequiredViewAsType(source, R.id.activity_examine_order_store_img, "field 'mGoodsImg'", ImageView.class);
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.activity_examine_order_goods_name, "field 'mGoodsName'", TextView.class);
    target.mGoodsNum = Utils.findRequiredViewAsType(source, R.id.activity_examine_order_goods_num, "field 'mGoodsNum'", TextView.class);
    target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.activity_examine_order_goods_price, "field 'mGoodsPrice'", TextView.class);
    target.mOrderNumber = Utils.findRequiredViewAsType(source, R.id.activity_examine_ordernumber, "field 'mOrderNumber'", TextView.class);
    target.mOrderTime = Utils.findRequiredViewAsType(source, R.id.activity_examine_orderaddtime, "field 'mOrderTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOrderName = null;
    target.mAddress = null;
    target.mGoodsImg = null;
    target.mGoodsName = null;
    target.mGoodsNum = null;
    target.mGoodsPrice = null;
    target.mOrderNumber = null;
    target.mOrderTime = null;

    this.target = null;
  }
}
