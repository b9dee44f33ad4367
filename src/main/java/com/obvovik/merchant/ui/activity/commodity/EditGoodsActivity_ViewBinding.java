/*
 * Connects EditGoodsActivity's bound fields and click methods to the views of its layout. The
 * constructor looks up each required view by id, casts it to the field's type and assigns it. For
 * the three click targets it also keeps the view and sets a listener that calls the matching
 * activity method. unbind undoes all of this and may run only once.
 */
package com.obvovik.merchant.ui.activity.commodity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvovik.merchant.R;
import com.youth.banner.Banner;

public class EditGoodsActivity_ViewBinding<T extends EditGoodsActivity> implements Unbinder {
    /**
     * Held until unbind, which sets it to null to mark the bindings as cleared.
     */
    protected T target;

    /**
     * Kept only so that unbind can remove the listeners it set on these views.
     */
    private View view2131296603;
    private View view2131296604;
    private View view2131296606;

    @UiThread
    public EditGoodsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.activity_forum_add_title_back_btn, "field 'backBtn'", ImageView.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.fragment_upload_detail_banner, "field 'mBanner'", Banner.class);
        // This view is both a field and a click target, so it is looked up once and then cast for
        // the field.
        view = Utils.findRequiredView(source, R.id.fragment_upload_banner_imgs, "field 'mBannerImg' and method 'takePhotoClick'");
        target.mBannerImg = Utils.castView(view, R.id.fragment_upload_banner_imgs, "field 'mBannerImg'", ImageView.class);
        view2131296603 = view;
        // The debouncing listener filters rapid repeated clicks before calling takePhotoClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.takePhotoClick();
            }
        });
        target.classifyTxt = Utils.findRequiredViewAsType(source, R.id.fragment_upload_choose_classify_txt, "field 'classifyTxt'", TextView.class);
        target.mShowRecycleView = Utils.findRequiredViewAsType(source, R.id.goods_show_img_layout, "field 'mShowRecycleView'", RecyclerView.class);
        target.mUploadGuige = Utils.findRequiredViewAsType(source, R.id.upload_guige, "field 'mUploadGuige'", TextView.class);
        target.goodsname = Utils.findRequiredViewAsType(source, R.id.fragment_upload_product_title, "field 'goodsname'", EditText.class);
        target.goodsfreight = Utils.findRequiredViewAsType(source, R.id.goodsfreight, "field 'goodsfreight'", EditText.class);
        target.goodscontent = Utils.findRequiredViewAsType(source, R.id.goodscontent, "field 'goodscontent'", EditText.class);
        target.mPreview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mPreview'", TextView.class);
        // This view and the next one have no field; they are kept only for their click handlers.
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
        // target is null after the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.backBtn = null;
        target.mBanner = null;
        target.mBannerImg = null;
        target.classifyTxt = null;
        target.mShowRecycleView = null;
        target.mUploadGuige = null;
        target.goodsname = null;
        target.goodsfreight = null;
        target.goodscontent = null;
        target.mPreview = null;

        // Each listener is removed before the stored view reference is dropped.
        view2131296603.setOnClickListener(null);
        view2131296603 = null;
        view2131296604.setOnClickListener(null);
        view2131296604 = null;
        view2131296606.setOnClickListener(null);
        view2131296606 = null;

        this.target = null;
    }
}
