/*
 * Connects AfterProcessingActivity's annotated fields and click handlers to a view hierarchy. The
 * constructor looks up thirteen views by id and assigns them to the activity. It also wires three
 * clickable views to dialClick, handleRejectionClick and agreedSettlementClick through debouncing
 * listeners, keeping each of those views. unbind undoes all of this once: it clears the fields,
 * detaches the listeners and drops the target, and a second call throws.
 */
package com.obvovik.merchant.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvovik.merchant.R;

public class AfterProcessingActivity_ViewBinding<T extends AfterProcessingActivity> implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Each of these three fields keeps one clickable view so that unbind can later remove its
   * listener.
   */
  private View view2131296766;

  private View view2131296306;

  private View view2131296305;

  @UiThread
  public AfterProcessingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field when the id isn't found in
    // source, so the layout must contain every id used here.
    target.mGoodsImg = Utils.findRequiredViewAsType(source, R.id.goodsdeimg, "field 'mGoodsImg'", ImageView.class);
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.goodsname, "field 'mGoodsName'", TextView.class);
    target.mGoodsdetailsname = Utils.findRequiredViewAsType(source, R.id.goodsdetailsname, "field 'mGoodsdetailsname'", TextView.class);
    target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.goodsprice, "field 'mGoodsPrice'", TextView.class);
    target.mOrderState = Utils.findRequiredViewAsType(source, R.id.orderstate, "field 'mOrderState'", TextView.class);
    target.mReason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'mReason'", TextView.class);
    target.mSupplement = Utils.findRequiredViewAsType(source, R.id.supplement, "field 'mSupplement'", TextView.class);
    target.mOrderMoney = Utils.findRequiredViewAsType(source, R.id.ordermoney, "field 'mOrderMoney'", TextView.class);
    target.mOneImg = Utils.findRequiredViewAsType(source, R.id.one_img, "field 'mOneImg'", ImageView.class);
    target.mTwoImg = Utils.findRequiredViewAsType(source, R.id.two_img, "field 'mTwoImg'", ImageView.class);
    target.mThreeImg = Utils.findRequiredViewAsType(source, R.id.three_img, "field 'mThreeImg'", ImageView.class);
    target.orderNameTxt = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'orderNameTxt'", TextView.class);
    target.orderPhoneTxt = Utils.findRequiredViewAsType(source, R.id.order_phone, "field 'orderPhoneTxt'", TextView.class);
    // The description string names the handler method and is used in the lookup's error message if
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.order_name_phone_layout, "method 'dialClick'");
    view2131296766 = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly, so a rapid double tap on
    // the phone row dials only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dialClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_after_processing_handle_rejection, "method 'handleRejectionClick'");
    view2131296306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleRejectionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_after_processing_agreed_settlement, "method 'agreedSettlementClick'");
    view2131296305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agreedSettlementClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice ends here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields leaves the activity holding no references to the unbound views.
    target.mGoodsImg = null;
    target.mGoodsName = null;
    target.mGoodsdetailsname = null;
    target.mGoodsPrice = null;
    target.mOrderState = null;
    target.mReason = null;
    target.mSupplement = null;
    target.mOrderMoney = null;
    target.mOneImg = null;
    target.mTwoImg = null;
    target.mThreeImg = null;
    target.orderNameTxt = null;
    target.orderPhoneTxt = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the activity.
    view2131296766.setOnClickListener(null);
    view2131296766 = null;
    view2131296306.setOnClickListener(null);
    view2131296306 = null;
    view2131296305.setOnClickListener(null);
    view2131296305 = null;

    // Clearing target last makes any later unbind call fail the check above.
    this.target = null;
  }
}
