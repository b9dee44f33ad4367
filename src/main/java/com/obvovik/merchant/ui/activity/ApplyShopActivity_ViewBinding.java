/*
 * Connects ApplyShopActivity to its layout: the constructor finds each required view in source,
 * assigns it to the matching field on the target, and attaches debounced click listeners that call
 * the target's click handlers. unbind reverses this by nulling the fields, detaching the listeners
 * and dropping the target. It can run only once, after which the object is spent.
 */
package com.obvovik.merchant.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvovik.commonlib.ui.widget.ContainsEmojiEditText;
import com.obvovik.merchant.R;

public class ApplyShopActivity_ViewBinding<T extends ApplyShopActivity> implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Each clickable view is kept in a field so that unbind can remove its listener later.
   */
  private View view2131296402;

  private View view2131296308;

  private View view2131296311;

  private View view2131296314;

  private View view2131296312;

  private View view2131296702;

  @UiThread
  public ApplyShopActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails if the view is absent or of another type, naming the field through the description
    // string.
    target.mShopNameEdit = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mShopNameEdit'", ContainsEmojiEditText.class);
    target.mStoreAboutEdit = Utils.findRequiredViewAsType(source, R.id.store_about, "field 'mStoreAboutEdit'", ContainsEmojiEditText.class);
    target.aboutCountTxt = Utils.findRequiredViewAsType(source, R.id.activity_forum_add_content_world_count, "field 'aboutCountTxt'", TextView.class);
    target.mFrontImg = Utils.findRequiredViewAsType(source, R.id.activity_apply_shop_front_img, "field 'mFrontImg'", ImageView.class);
    target.mContraryImg = Utils.findRequiredViewAsType(source, R.id.activity_apply_shop_contrary_img, "field 'mContraryImg'", ImageView.class);
    target.mHandImg = Utils.findRequiredViewAsType(source, R.id.activity_apply_shop_hand_img, "field 'mHandImg'", ImageView.class);
    target.mSelfieImg = Utils.findRequiredViewAsType(source, R.id.activity_apply_shop_selfie_img, "field 'mSelfieImg'", ImageView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.apply_shop_address, "field 'mAddress'", EditText.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.apply_open_shop, "method 'applyOpenShopClick'");
    view2131296402 = view;
    // The debouncing listener drops repeat taps in quick succession, so the submit flow is not
    // started twice from one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyOpenShopClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_apply_shop_front, "method 'frontClick'");
    view2131296308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.frontClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_apply_shop_reverse, "method 'reverseClick'");
    view2131296311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reverseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_apply_shop_upload_photo, "method 'handImgClick'");
    view2131296314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handImgClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_apply_shop_self_portrait, "method 'selfPortraitClick'");
    view2131296312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selfPortraitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.log_out, "method 'logOutClick'");
    view2131296702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logOutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mShopNameEdit = null;
    target.mStoreAboutEdit = null;
    target.aboutCountTxt = null;
    target.mFrontImg = null;
    target.mContraryImg = null;
    target.mHandImg = null;
    target.mSelfieImg = null;
    target.mAddress = null;
    target.mAmount = null;

    // Listeners are removed before the view references are dropped, so the views no longer point
    // back at the activity.
    view2131296402.setOnClickListener(null);
    view2131296402 = null;
    view2131296308.setOnClickListener(null);
    view2131296308 = null;
    view2131296311.setOnClickListener(null);
    view2131296311 = null;
    view2131296314.setOnClickListener(null);
    view2131296314 = null;
    view2131296312.setOnClickListener(null);
    view2131296312 = null;
    view2131296702.setOnClickListener(null);
    view2131296702 = null;

    // Cleared last; this is the null that the check at the top of unbind tests for.
    this.target = null;
  }
}
