/*
 * Shows one goods item's details: an image banner, name, price range, freight, store avatar and
 * name, description text and a vertical stack of detail images. onCreate reads the goods id and
 * starts the request before any view exists, and onCreateView inflates, binds and sets up the
 * banner once. parseGoodsInfoSuc fills the bound views from the reply and keeps the data in
 * goodsModel, which the specification button hands to a dialog. Because the reply handler writes
 * to the bound views, they must be bound by the time the reply arrives.
 */
package com.obvovik.merchant.ui.fragment.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.obvovik.commonlib.network.CommonHttpResponser;
import com.obvovik.commonlib.ui.base.BaseFragment;
import com.obvovik.commonlib.utils.CCircleImageView;
import com.obvovik.commonlib.utils.PreferencesUtil;
import com.obvovik.commonlib.utils.ToastUtil;
import com.obvovik.merchant.R;
import com.obvovik.merchant.loader.BannerImageLoader;
import com.obvovik.merchant.model.GoodsDetailBean;
import com.obvovik.merchant.network.NetworkManager;
import com.obvovik.merchant.ui.activity.PhotoViewActivity;
import com.obvovik.merchant.ui.dialog.SpecificationDialog;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsDetailFragment extends BaseFragment {

    @BindView(R.id.fragment_goods_detail_banner)
    Banner mBanner;
    @BindView(R.id.fragment_goods_detail_name)
    TextView goodsName;
    @BindView(R.id.fragment_goods_detail_price)
    TextView goodsPrice;
    @BindView(R.id.fragment_goods_detail_freight)
    TextView mFreight;
    @BindView(R.id.fragment_goods_detail_store_img)
    CCircleImageView mStoreImg;
    @BindView(R.id.fragment_goods_detail_store_name)
    TextView mStoreName;
    @BindView(R.id.detail_content_txt)
    TextView mContentTxt;
    @BindView(R.id.detail_img_layout)
    LinearLayout mImgLayout;

    /**
     * Cached so the layout and its loaded content are reused when the view is requested again.
     */
    private View mView;

    private String goodsId;
    private String storeId;

    /**
     * Shared by the banner and the click handler, which passes this same list to
     * PhotoViewActivity.
     */
    private List<String> mBannerList = new ArrayList<>();
    private List<String> mImgList = new ArrayList<>();

    /**
     * Null until the first reply; specificationClick passes whatever it holds to the dialog.
     */
    private GoodsDetailBean.DataBean goodsModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            mView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_goods_detail, container, false);
            ButterKnife.bind(this, mView);

            initView();
        }
        // The view is cached; detach it from any previous parent before returning it again
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        return mView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needs an arguments bundle holding goods_id; getArguments() returns null without one and
        // this line throws.
        goodsId = getArguments().getString("goods_id");
        getGoodsInfo();
    }

    private void initView() {

        // Indicator style and gravity values of the banner library
        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        mBanner.setIndicatorGravity(BannerConfig.CENTER);
        // The banner pages on its own and by swipe, switching every 2000 ms.
        mBanner.isAutoPlay(true);
        mBanner.setViewPagerIsScroll(true);
        mBanner.setDelayTime(2000);
        mBanner.setImageLoader(new BannerImageLoader());
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent(getActivity(), PhotoViewActivity.class);
                intent.putExtra("image list url", (Serializable) mBannerList);
                intent.putExtra("image click position", position);
                startActivity(intent);
            }
        });
        mBanner.setFocusable(true);
        mBanner.setFocusableInTouchMode(true);
        mBanner.requestFocus();
    }

    @OnClick(R.id.fragment_goods_detail_specification_id)
    public void specificationClick(){
        SpecificationDialog dialog = new SpecificationDialog(getActivity(), true, true);
        dialog.initData(goodsModel);
        dialog.show();
    }

    private void getGoodsInfo(){
        NetworkManager.goodsDetails(PreferencesUtil.getString("token", ""), goodsId, new CommonHttpResponser() {
            @Override
            public void onSuccess(String data) {
                parseGoodsInfoSuc(data);
            }

            @Override
            public void onFailed(String code, String message) {
                ToastUtil.logError("商品详情", code, message);
            }
        });
    }

    /**
     * Parses the detail reply, keeps its data in goodsModel and writes every field into the bound
     * views.
     */
    private void parseGoodsInfoSuc(String json){
        ToastUtil.logResult("商品详情", json);
        GoodsDetailBean response = new Gson().fromJson(json, GoodsDetailBean.class);
        goodsModel = response.getData();

        // Cleared first so that a repeated reply replaces the banner images instead of appending
        // to them.
        mBannerList.clear();
        mBannerList.addAll(response.getData().getGoodslbimg());
        mBanner.setImages(mBannerList);
        mBanner.start();

        goodsName.setText(response.getData().getGoodsname());
        // Shows the price as a range, for example min 10 and max 25 give "¥10-25".
        goodsPrice.setText("¥" + response.getData().getMinmoney() + "-" + response.getData().getMaxmoney());
        mFreight.setText(response.getData().getGoodsfreight());
        Glide.with(this).load(response.getData().getStore().getStoreimg()).into(mStoreImg);
        mStoreName.setText(response.getData().getStore().getStorename());
        mContentTxt.setText(response.getData().getGoodscontent());

        mImgList.clear();
        mImgList.addAll(response.getData().getGoodsxqimg());
        // Adding each view at index i places the detail images, in URL order, ahead of any
        // children the layout already has; three URLs land at indices 0, 1 and 2.
        for (int i = 0; i < mImgList.size(); i++){
            ImageView img = new ImageView(getActivity());
            // Full width with wrapped height, so each image takes its height from the loaded
            // picture.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            img.setLayoutParams(layoutParams);
            Glide.with(getActivity()).load(mImgList.get(i)).into(img);
            mImgLayout.addView(img, i);
        }

        storeId = response.getData().getStore().getGoodsstroreid();
    }
}
