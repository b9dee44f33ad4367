/*
 * Connects StoreIntroductionFragment's five view fields and its two click methods to an inflated
 * layout. The constructor finds each view by id, assigns the fields, and sets
 * DebouncingOnClickListener handlers, which ButterKnife uses to drop rapid repeat clicks. The two
 * clicked views are kept in fields so unbind can remove their listeners before it clears the
 * fragment's fields and its target.
 */
package com.obvovik.merchant.ui.fragment.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvovik.merchant.R;
import com.youth.banner.Banner;

public class StoreIntroductionFragment_ViewBinding<T extends StoreIntroductionFragment> implements Unbinder {
  protected T target;

  /**
   * The take-photo view, kept so unbind can clear its listener.
   */
  private View view2131296376;

  /**
   * The wallet view, kept so unbind can clear its listener. The fragment has no field for it.
   */
  private View view2131296595;

  @UiThread
  public StoreIntroductionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.fragment_store_banner, "field 'mBanner'", Banner.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.fragment_store_name, "field 'nameTxt'", TextView.class);
    target.describeTxt = Utils.findRequiredViewAsType(source, R.id.fragment_store_describe, "field 'describeTxt'", TextView.class);
    target.addressTxt = Utils.findRequiredViewAsType(source, R.id.fragment_store_address, "field 'addressTxt'", TextView.class);
    // The take-photo view is both a field and a click target, so it is looked up once and then
    // cast to RelativeLayout.
    view = Utils.findRequiredView(source, R.id.activity_shop_recom_add_take_photo, "field 'mTakeLayout' and method 'takePhotoClick'");
    target.mTakeLayout = Utils.castView(view, R.id.activity_shop_recom_add_take_photo, "field 'mTakeLayout'", RelativeLayout.class);
    view2131296376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePhotoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_wallet_relative, "method 'myWalletClick'");
    view2131296595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myWalletClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBanner = null;
    target.nameTxt = null;
    target.describeTxt = null;
    target.addressTxt = null;
    target.mTakeLayout = null;

    // Removing the listeners stops these views from calling back into a fragment whose fields are
    // now null.
    view2131296376.setOnClickListener(null);
    view2131296376 = null;
    view2131296595.setOnClickListener(null);
    view2131296595 = null;

    this.target = null;
  }
}
