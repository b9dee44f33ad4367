/*
 * Wires an UploadActivity's view fields and click handlers to views found under a source view, and
 * later undoes that. The constructor looks up each required view by id, assigns it into the
 * target's fields, and installs debounced click listeners that forward to the target's handler
 * methods. It keeps the four clickable views in its own fields so that unbind can detach their
 * listeners. unbind nulls every target field, removes the listeners and drops the target, so a
 * second call throws IllegalStateException.
 */
package com.obvovik.merchant.ui.activity.commodity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvovik.merchant.R;
import com.youth.banner.Banner;

public class UploadActivity_ViewBinding<T extends UploadActivity> implements Unbinder {
  /**
   * Held until unbind and null afterwards; unbind uses that null to detect a repeated call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the banner image view; the next three
   * view fields do the same for their own clickable views.
   */
  private View view2131296603;

  private View view2131296615;

  private View view2131296604;

  private View view2131296606;

  @UiThread
  public UploadActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.activity_forum_add_title_back_btn, "field 'backBtn'", ImageView.class);
    target. mBanner = Utils.findRequiredViewAsType(source, R.id.fragment_upload_detail_banner, "field 'mBanner'", Banner.class);
    // This view is both stored as a field and given a click handler, so it is fetched untyped once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.fragment_upload_banner_imgs, "field 'mBannerImg' and method 'takePhotoClick'");
    target. mBannerImg = Utils.castView(view, R.id.fragment_upload_banner_imgs, "field 'mBannerImg'", ImageView.class);
    view2131296603 = view;
    // The debouncing listener ignores a click that arrives too soon after a previous one, so a
    // fast double tap reaches takePhotoClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePhotoClick();
      }
    });
    target.classifyTxt = Utils.findRequiredViewAsType(source, R.id.fragment_upload_choose_classify_txt, "field 'classifyTxt'", TextView.class);
    target. showImgLayout = Utils.findRequiredViewAsType(source, R.id.goods_show_img_layout, "field 'showImgLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.goods_add_show_imgs, "field 'addImg' and method 'addImgClick'");
    target. addImg = Utils.castView(view, R.id.goods_add_show_imgs, "field 'addImg'", ImageView.class);
    view2131296615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addImgClick();
      }
    });
    target. mUploadGuige = Utils.findRequiredViewAsType(source, R.id.upload_guige, "field 'mUploadGuige'", TextView.class);
    target. goodsname = Utils.findRequiredViewAsType(source, R.id.fragment_upload_product_title, "field 'goodsname'", EditText.class);
    target. goodsfreight = Utils.findRequiredViewAsType(source, R.id.goodsfreight, "field 'goodsfreight'", EditText.class);
    target. goodscontent = Utils.findRequiredViewAsType(source, R.id.goodscontent, "field 'goodscontent'", EditText.class);
    target. mPreview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mPreview'", TextView.class);
    // The activity has no field for this view; it is only a click target, so the reference kept in
    // this binding is what lets unbind reach it.
    view = Utils.findRequiredView(source, R.id.fragment_upload_choose_classify, "method 'chooseCategoryClick'");
    view2131296604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCategoryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_upload_choose_specifications, "method 'chooseSpecificationClick'");
    view2131296606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseSpecificationClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target. mBanner = null;
    target. mBannerImg = null;
    target.classifyTxt = null;
    target. showImgLayout = null;
    target. addImg = null;
    target. mUploadGuige = null;
    target. goodsname = null;
    target. goodsfreight = null;
    target. goodscontent = null;
    target. mPreview = null;

    // Listeners are detached as well as the references dropped, because each anonymous listener
    // captures target and would otherwise keep the activity reachable through its view.
    view2131296603.setOnClickListener(null);
    view2131296603 = null;
    view2131296615.setOnClickListener(null);
    view2131296615 = null;
    view2131296604.setOnClickListener(null);
    view2131296604 = null;
    view2131296606.setOnClickListener(null);
    view2131296606 = null;

    this.target = null;
  }
}
