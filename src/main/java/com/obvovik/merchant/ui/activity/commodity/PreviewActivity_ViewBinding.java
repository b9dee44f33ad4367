/*
 * Connects PreviewActivity's annotated fields and click methods to views in its inflated layout,
 * and reverses that in unbind. The constructor finds nine views by id and writes them into the
 * target's fields. It attaches debounced click listeners to three further views, which call
 * mBackClick, chooseSpecificationClick and issueclick. Those three views are held in private
 * fields so unbind can remove their listeners.
 */
package com.obvovik.merchant.ui.activity.commodity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvovik.merchant.R;
import com.youth.banner.Banner;

public class PreviewActivity_ViewBinding<T extends PreviewActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  protected T target;

  private View view2131296336;

  private View view2131296801;

  private View view2131296654;

  /**
   * Each lookup is required, so a missing id or a view of the wrong type throws with the quoted
   * member name in the message.
   */
  @UiThread
  public PreviewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The carousel, the hidden banner image and the hidden add-image button all have to exist in
    // the layout, even though initView hides two of them.
    target.mTopBanner = Utils.findRequiredViewAsType(source, R.id.fragment_upload_detail_banner, "field 'mTopBanner'", Banner.class);
    target.mBannerImg = Utils.findRequiredViewAsType(source, R.id.fragment_upload_banner_img, "field 'mBannerImg'", ImageView.class);
    target.showImgLayout = Utils.findRequiredViewAsType(source, R.id.goods_show_img_layout, "field 'showImgLayout'", LinearLayout.class);
    target.mAddGoodsImg = Utils.findRequiredViewAsType(source, R.id.goods_add_show_img, "field 'mAddGoodsImg'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.fragment_upload_product_title, "field 'mName'", TextView.class);
    target.goodsContent = Utils.findRequiredViewAsType(source, R.id.goodscontent, "field 'goodsContent'", TextView.class);
    target.mGoodsFreight = Utils.findRequiredViewAsType(source, R.id.goodsfreight, "field 'mGoodsFreight'", TextView.class);
    target.mTag = Utils.findRequiredViewAsType(source, R.id.fragment_upload_choose_classify_txt, "field 'mTag'", TextView.class);
    target.mGuigeTxt = Utils.findRequiredViewAsType(source, R.id.pre_upload_guige, "field 'mGuigeTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_forum_add_title_back_btn, "method 'mBackClick'");
    view2131296336 = view;
    // The debouncing listener drops clicks that arrive before the current click has been handled,
    // so a rapid double tap on issue calls issueclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pre_upload_choose_specifications, "method 'chooseSpecificationClick'");
    view2131296801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseSpecificationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.issue, "method 'issueclick'");
    view2131296654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.issueclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBanner = null;
    target.mBannerImg = null;
    target.showImgLayout = null;
    target.mAddGoodsImg = null;
    target.mName = null;
    target.goodsContent = null;
    target.mGoodsFreight = null;
    target.mTag = null;
    target.mGuigeTxt = null;

    // Listeners are removed before the view references are dropped, so the views no longer keep
    // the target reachable.
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
    view2131296801.setOnClickListener(null);
    view2131296801 = null;
    view2131296654.setOnClickListener(null);
    view2131296654 = null;

    this.target = null;
  }
}
