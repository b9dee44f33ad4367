/*
 * Connects ShipMentsActivity's annotated fields and click handler to the views of its inflated
 * layout. The constructor looks up each view by id and stores it directly into the target's
 * package-visible fields. It then attaches a click listener to the confirm button that calls
 * confirmShipClick. unbind reverses this: it clears every field, detaches the listener and drops
 * the target, so each binding can be unbound only once.
 */
package com.obvovik.merchant.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvovik.merchant.R;

/**
 * 确认发货
 */
public class ShipMentsActivity_ViewBinding<T extends ShipMentsActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that is how a second unbind is detected.
   */
  protected T target;

  /**
   * Holds the confirm button so that unbind can remove the listener it was given.
   */
  private View view2131296505;

  @UiThread
  public ShipMentsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has a
    // different type; the quoted text names the field in that error.
    target.mOrderNameTel = Utils.findRequiredViewAsType(source, R.id.activity_examine_order_name, "field 'mOrderNameTel'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.activity_examine_order_address_txt, "field 'mAddress'", TextView.class);
    target.mStoreName = Utils.findRequiredViewAsType(source, R.id.activity_examine_order_store, "field 'mStoreName'", TextView.class);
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
    target.mChooseLogistics = Utils.findRequiredViewAsType(source, R.id.choose_the_logistics, "field 'mChooseLogistics'", EditText.class);
    target.mTrackNumber = Utils.findRequiredViewAsType(source, R.id.tracking_number, "field 'mTrackNumber'", EditText.class);
    target.mAgainTrackNumber = Utils.findRequiredViewAsType(source, R.id.again_tracking_number, "field 'mAgainTrackNumber'", EditText.class);
    // The button is looked up only to attach the listener and is not stored in the activity; the
    // text names the handler method for the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.confirm_shipments, "method 'confirmShipClick'");
    view2131296505 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // calls confirmShipClick once rather than sending the shipment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmShipClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws before touching any views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOrderNameTel = null;
    target.mAddress = null;
    target.mStoreName = null;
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
    target.mChooseLogistics = null;
    target.mTrackNumber = null;
    target.mAgainTrackNumber = null;

    // Removing the listener breaks the path from the button through the anonymous listener back to
    // target.
    view2131296505.setOnClickListener(null);
    view2131296505 = null;

    // Clearing target last marks the binding as released for the check at the top.
    this.target = null;
  }
}
