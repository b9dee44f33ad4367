/*
 * Connects EditorPreViewActivity's annotated fields and click methods to views in its inflated
 * layout, and undoes that in unbind. The constructor finds seven views by id and stores them into
 * the target's fields. It attaches click listeners to three more views, forwarding to
 * chooseSpecificationClick, backClick and publishClick. Those three clickable views are kept in
 * private fields so that unbind can detach their listeners.
 */
package com.obvovik.merchant.ui.activity.commodity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvovik.merchant.R;
import com.youth.banner.Banner;

public class EditorPreViewActivity_ViewBinding<T extends EditorPreViewActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  protected T target;

  private View view2131296801;

  private View view2131296806;

  private View view2131296805;

  @UiThread
  public EditorPreViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.pre_upload_detail_banner, "field 'mBanner'", Banner.class);
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.pre_upload_product_name, "field 'mGoodsName'", TextView.class);
    target.mGoodsFreight = Utils.findRequiredViewAsType(source, R.id.pre_goodsfreight, "field 'mGoodsFreight'", TextView.class);
    target.mGuigeTxt = Utils.findRequiredViewAsType(source, R.id.pre_upload_guige, "field 'mGuigeTxt'", TextView.class);
    target.mClassifyTxt = Utils.findRequiredViewAsType(source, R.id.pre_upload_choose_classify_txt, "field 'mClassifyTxt'", TextView.class);
    target.mGoodsContentTxt = Utils.findRequiredViewAsType(source, R.id.pre_goodscontent, "field 'mGoodsContentTxt'", TextView.class);
    target.mGoodsImgLayout = Utils.findRequiredViewAsType(source, R.id.pre_goods_show_img_layout, "field 'mGoodsImgLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pre_upload_choose_specifications, "method 'chooseSpecificationClick'");
    view2131296801 = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so a fast double tap triggers the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseSpecificationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pre_upload_title_back_btn, "method 'backClick'");
    view2131296806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pre_upload_publish_btn, "method 'publishClick'");
    view2131296805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publishClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's view fields lets the activity drop its references to the layout.
    target.mBanner = null;
    target.mGoodsName = null;
    target.mGoodsFreight = null;
    target.mGuigeTxt = null;
    target.mClassifyTxt = null;
    target.mGoodsContentTxt = null;
    target.mGoodsImgLayout = null;

    // Removing each listener stops the views from keeping the target reachable through the
    // anonymous listener classes.
    view2131296801.setOnClickListener(null);
    view2131296801 = null;
    view2131296806.setOnClickListener(null);
    view2131296806 = null;
    view2131296805.setOnClickListener(null);
    view2131296805 = null;

    this.target = null;
  }
}
