/*
 * Shows a read-only preview of a product being edited and, when the merchant publishes, sends the
 * edited fields back to the server. onCreate binds the views and calls parseIntent, which copies
 * the intent extras into fields, fills the text views and then calls initView. initView adds one
 * picture per description image, joins those URLs into goodsxqImgStr and starts the banner
 * carousel. publishClick joins the banner paths and passes them, the stored fields and normList to
 * NetworkManager.modifyUploadShop, so parseIntent must have run first. The specification button
 * hands normList to PreviewGuigeDialogActivity.
 */
package com.obvovik.merchant.ui.activity.commodity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obvovik.commonlib.network.CommonHttpResponser;
import com.obvovik.commonlib.ui.base.BaseActivity;
import com.obvovik.commonlib.utils.PreferencesUtil;
import com.obvovik.commonlib.utils.ToastUtil;
import com.obvovik.commonlib.utils.UIUtils;
import com.obvovik.merchant.R;
import com.obvovik.merchant.loader.StoreCreBanModel;
import com.obvovik.merchant.loader.StoreImageLoader;
import com.obvovik.merchant.model.SpecificationParam;
import com.obvovik.merchant.network.NetworkManager;
import com.obvovik.merchant.ui.fragment.main.MainActivity;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EditorPreViewActivity extends BaseActivity {
    @BindView(R.id.pre_upload_detail_banner)
    Banner mBanner;
    @BindView(R.id.pre_upload_product_name)
    TextView mGoodsName;
    @BindView(R.id.pre_goodsfreight)
    TextView mGoodsFreight;
    @BindView(R.id.pre_upload_guige)
    TextView mGuigeTxt;
    @BindView(R.id.pre_upload_choose_classify_txt)
    TextView mClassifyTxt;
    @BindView(R.id.pre_goodscontent)
    TextView mGoodsContentTxt;
    @BindView(R.id.pre_goods_show_img_layout)
    LinearLayout mGoodsImgLayout;
    /**
     * Replaced by the "goods_guige" extra in parseIntent; the same list is shown in the spec
     * dialog and sent in the modify request.
     */
    private List<SpecificationParam> normList = new ArrayList<>();
    /**
     * After parseIntent drops the first type-1 entry, this list feeds both the carousel and the
     * comma-joined path string sent on publish.
     */
    private List<StoreCreBanModel> bannerImgs;
    private List<String> mGoodsImgList;
    private String goodsId;
    private String goodsName;
    private String goodsFreight;
    private String goodsTagId;
    private String goodsContent;
    /**
     * Set by initView to the description image URLs joined with commas, e.g. ["a","b","c"] gives
     * "a,b,c"; an empty list gives "".
     */
    private String goodsxqImgStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor_pre_view);
        // Binding must come before parseIntent, because parseIntent writes into the bound text
        // views.
        ButterKnife.bind(this);
        parseIntent();

    }

    private void parseIntent() {
        goodsId = getIntent().getStringExtra("goods_id");
        goodsName = getIntent().getStringExtra("goods_name");
        goodsFreight = getIntent().getStringExtra("goods_freight");
        // The next line reads this list's size, so the sender has to supply "goods_guige" as a
        // serializable list.
        normList = (List<SpecificationParam>) getIntent().getSerializableExtra("goods_guige");
        Log.i("jx", "parseIntent:接收的值=== " + normList.size());
        goodsTagId = getIntent().getStringExtra("goods_tag_id");
        goodsContent = getIntent().getStringExtra("goods_details_txt");
        bannerImgs = (List<StoreCreBanModel>) getIntent().getSerializableExtra("goods_banner");
        mGoodsImgList = (List<String>) getIntent().getSerializableExtra("goods_description_imgs");
        // Removes at most one entry, the first with type 1, and then breaks, so indices shifted by
        // the removal are never revisited; e.g. types [0,1,0,1] become [0,0,1].
        for (int i = 0; i < bannerImgs.size(); i++) {
            if (bannerImgs.get(i).getType() == 1) {
                bannerImgs.remove(i);
                break;
            }
        }

        mGoodsName.setText(goodsName);
        mGoodsFreight.setText(goodsFreight);
        // The spec row shows a fixed "added" label instead of a count.
        mGuigeTxt.setText("已添加");
        // The category name comes from "goods_tag" for display, while only goodsTagId is sent on
        // publish.
        mClassifyTxt.setText(getIntent().getStringExtra("goods_tag"));
        mGoodsContentTxt.setText(goodsContent);
        initView();
    }

    private void initView() {
        StringBuilder imgBuilder = new StringBuilder();

        for (int i = 0; i < mGoodsImgList.size(); i++) {
            ImageView imageView = new ImageView(this);
            // Each description image fills the width at a fixed 340 dp height, and FIT_XY
            // stretches it to that box whatever its aspect ratio.
            imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(340)));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(this)
                    .load(mGoodsImgList.get(i))
                    .into(imageView);
            // Inserting at index i keeps the images in list order, ahead of any children the
            // layout already holds.
            mGoodsImgLayout.addView(imageView, i);
            // No separator is added after the last URL, so the joined string has no trailing
            // comma.
            imgBuilder.append(mGoodsImgList.get(i)).append(i == mGoodsImgList.size() - 1 ? "" : ",");
        }

        goodsxqImgStr = imgBuilder.toString();

        //初始化banner
        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        mBanner.setIndicatorGravity(BannerConfig.CENTER);
        mBanner.isAutoPlay(true);
        mBanner.setViewPagerIsScroll(true);
        mBanner.setDelayTime(2000);

        //设置图片加载器
        mBanner.setImageLoader(new StoreImageLoader());
        //设置点击事件
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });

        //设置图片集合
        mBanner.setImages(bannerImgs);
        //开始轮播
        mBanner.start();
    }


    @OnClick(R.id.pre_upload_choose_specifications)
    public void chooseSpecificationClick() {
        Intent intent = new Intent(this, PreviewGuigeDialogActivity.class);
        Bundle bundle = new Bundle();
        // The key "specification_goods" is the one PreviewGuigeDialogActivity reads back.
        bundle.putSerializable("specification_goods", (Serializable) normList);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    @OnClick(R.id.pre_upload_title_back_btn)
    public void backClick() {
        finish();
    }


    @OnClick(R.id.pre_upload_publish_btn)
    public void publishClick() {

        uplodGoods();
    }

    /**
     * Joins the banner paths with commas the same way initView joins the description images, e.g.
     * paths p1 and p2 give "p1,p2", then sends everything in one modify request.
     */
    private void uplodGoods() {
        StringBuilder bannerBuilder = new StringBuilder();

        for (int i = 0; i < bannerImgs.size(); i++) {
            bannerBuilder.append(bannerImgs.get(i).getPath());
            bannerBuilder.append(i == bannerImgs.size() - 1 ? "" : ",");
        }

        String goodsbanner = bannerBuilder.toString();

        // The loading indicator is dismissed in both callbacks, whether the request succeeds or
        // fails.
        showLoading();
        // The token is read from preferences and defaults to "" when none is stored.
        NetworkManager.modifyUploadShop(PreferencesUtil.getString("token", ""), goodsId, goodsName, goodsxqImgStr, goodsbanner, goodsTagId, goodsFreight, goodsContent, normList, new CommonHttpResponser() {
            @Override
            public void onSuccess(String response) {
                Log.i("jiangkai", "商品修改接口 onSuccess:==== " + response);
                dissmissLoading();
                Toast.makeText(EditorPreViewActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                // On success the preview is closed and the main screen is started.
                finish();
                Intent intent = new Intent(EditorPreViewActivity.this, MainActivity.class);
                startActivity(intent);
            }

            @Override
            public void onFailed(String type, String msg) {
                dissmissLoading();
                Log.i("jiangkai", "商品修改接口  onFailed:---- " + type + msg);
                // On failure the screen stays open and shows the server's message, so the merchant
                // can publish again.
                ToastUtil.showToast(EditorPreViewActivity.this, msg);
            }
        });
    }
}
