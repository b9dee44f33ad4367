/*
 * Connects CheckOrderActivity's thirteen annotated view fields to a view hierarchy. The
 * constructor looks up each one by id and assigns it to the activity. unbind clears every field
 * and drops the target, and a second call throws. No click handlers are wired, so there are no
 * listeners to detach.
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

public class CheckOrderActivity_ViewBinding<T extends CheckOrderActivity> implements Unbinder {
  /**
   * The bound activity. It is set to null by unbind, which marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public CheckOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup fails with an exception naming the field if the id isn't found in source,
    // so the layout must contain every id listed here.
    target.mOrderNameTel = Utils.findRequiredViewAsType(source, R.id.activity_examine_order_name, "field 'mOrderNameTel'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.activity_examine_order_address_txt, "field 'mAddress'", TextView.class);
    target.mGoodsImg = Utils.findRequiredViewAsType(source, R.id.activity_examine_order_store_img, "field 'mGoodsImg'", ImageView.class);
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.activity_examine_order_goods_name, "field 'mGoodsName'", TextView.class);
    target.mGoodsNum = Utils.findRequiredViewAsType(source, R.id.activity_examine_order_goods_num, "field 'mGoodsNum'", TextView.class);
    target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.activity_examine_order_goods_price, "field 'mGoodsPrice'", TextView.class);
    target.mOrderNumber = Utils.findRequiredViewAsType(source, R.id.activity_examine_ordernumber, "field 'mOrderNumber'", TextView.class);
    target.mOrderTime = Utils.findRequiredViewAsType(source, R.id.activity_examine_orderaddtime, "field 'mOrderTime'", TextView.class);
    target.mPayType = Utils.findRequiredViewAsType(source, R.id.activity_examine_paytype, "field 'mPayType'", TextView.class);
    target.mGoodsAllPrice = Utils.findRequiredViewAsType(source, R.id.activity_examine_wares_retal, "field 'mGoodsAllPrice'", TextView.class);
    target.mGoodsFreight = Utils.findRequiredViewAsType(source, R.id.activity_examine_goodsfreight, "field 'mGoodsFreight'", TextView.class);
    target.mOrderMoney = Utils.findRequiredViewAsType(source, R.id.activity_examine_order_money, "field 'mOrderMoney'", TextView.class);
    target.mLogisticanumber = Utils.findRequiredViewAsType(source, R.id.activity_wait_goods_logisticsnumber, "field 'mLogisticanumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call stops here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field leaves the activity holding no references to the unbound views.
    target.mOrderNameTel = null;
    target.mAddress = null;
    target.mGoodsImg = null;
    target.mGoodsName = null;
    target.mGoodsNum = null;
    target.mGoodsPrice = null;
    target.mOrderNumber = null;
    target.mOrderTime = null;
    target.mPayType = null;
    target.mGoodsAllPrice = null;
    target.mGoodsFreight = null;
    target.mOrderMoney = null;
    target.mLogisticanumber = null;

    // Clearing target last makes any later unbind fail the check above.
    this.target = null;
  }
}
