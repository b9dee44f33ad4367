/*
 * Previews a new product assembled on an earlier screen and submits it through
 * NetworkManager.uploadShop when issue is tapped. onCreate binds the views and configures the
 * carousel in initBanner, then initView fills it. initView also lays out the description images
 * and text from the intent extras and stores the spec list in normList. getUploadData reads the
 * remaining upload strings directly from the intent and flattens normList into a string with '^'
 * between fields and ',' between specs. It then slices the first spec's name and price back out
 * with getPosition.
 */
package com.obvovik.merchant.ui.activity.commodity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.techfansy.moreImageSelected.bean.ImageItem;
import com.obvovik.commonlib.network.CommonHttpResponser;
import com.obvovik.commonlib.ui.base.BaseActivity;
import com.obvovik.commonlib.utils.PreferencesUtil;
import com.obvovik.commonlib.utils.ToastUtil;
import com.obvovik.commonlib.utils.UIUtils;
import com.obvovik.merchant.R;
import com.obvovik.merchant.loader.BannerImageyulanLoader;
import com.obvovik.merchant.model.SpecificationParam;
import com.obvovik.merchant.network.NetworkManager;
import com.obvovik.merchant.ui.fragment.main.MainActivity;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PreviewActivity extends BaseActivity {
    @BindView(R.id.fragment_upload_detail_banner)
    Banner mTopBanner;
    @BindView(R.id.fragment_upload_banner_img)
    ImageView mBannerImg;
    @BindView(R.id.goods_show_img_layout)
    LinearLayout showImgLayout;
    @BindView(R.id.goods_add_show_img)
    ImageView mAddGoodsImg;
    @BindView(R.id.fragment_upload_product_title)
    TextView mName;
    @BindView(R.id.goodscontent)
    TextView goodsContent;
    @BindView(R.id.goodsfreight)
    TextView mGoodsFreight;
    @BindView(R.id.fragment_upload_choose_classify_txt)
    TextView mTag;
    @BindView(R.id.pre_upload_guige)
    TextView mGuigeTxt;
    /**
     * Replaced by the "goods_guige" extra in initView; getUploadData reads its first element, so
     * it needs at least one spec by publish time.
     */
    private List<SpecificationParam> normList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        ButterKnife.bind(this);
        // initBanner has to run first so the style, delay and loader are set before initView calls
        // setImages and start.
        initBanner();
        initView();
    }

    private void initView() {
        mTopBanner.setVisibility(View.VISIBLE);
        // The carousel is shown while the single banner image and the add-image button are hidden,
        // leaving this layout read-only.
        mBannerImg.setVisibility(View.GONE);
        // The carousel gets the "banner_img" string list, loaded by BannerImageyulanLoader; the
        // string actually uploaded comes from the separate "goods_banner_img" extra.
        List<String> listbanner = (List<String>) getIntent().getSerializableExtra("banner_img");
        mTopBanner.setImages(listbanner);
        mTopBanner.start();
        mAddGoodsImg.setVisibility(View.GONE);
        // Description images arrive as ImageItem objects and are loaded by their getPaths value,
        // each at 340 dp height and in list order.
        List<ImageItem> imgList = (List<ImageItem>) getIntent().getSerializableExtra("goods_img_list");
        for (int i = 0; i < imgList.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(340)));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(this)
                    .load(imgList.get(i).getPaths())
                    .into(imageView);
            showImgLayout.addView(imageView, i);
        }
        mName.setText(getIntent().getStringExtra("goods_name"));
        goodsContent.setText(getIntent().getStringExtra("goods_details_txt"));
        mGoodsFreight.setText(getIntent().getStringExtra("goods_freight"));
        mTag.setText(getIntent().getStringExtra("goods_tag"));
        // The list is kept for the spec dialog and the upload, while the label shows fixed text.
        normList = (List<SpecificationParam>) getIntent().getSerializableExtra("goods_guige");
        mGuigeTxt.setText("已添加");
    }

    private void initBanner() {
        //初始化banner
        mTopBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        mTopBanner.setIndicatorGravity(BannerConfig.CENTER);
        mTopBanner.isAutoPlay(true);
        mTopBanner.setViewPagerIsScroll(true);
        mTopBanner.setDelayTime(2000);

        //设置图片加载器
        mTopBanner.setImageLoader(new BannerImageyulanLoader());
        //设置点击事件
        mTopBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
    }

    //返回按钮
    @OnClick(R.id.activity_forum_add_title_back_btn)
    public void mBackClick() {
        finish();
    }


    // 返回第 occurrence 个 '^' 之后的下标，找不到时返回 1
    public int getPosition(String str, int occurrence) {
        char[] arr = str.toCharArray();
        int caretCount = 0;
        for (int i = 0; i < arr.length; i++) {
            if (arr[i] == '^') {
                caretCount++;
            }
            if (caretCount == occurrence) {
                return i + 1;
            }
        }
        return 1;
    }


    @OnClick(R.id.pre_upload_choose_specifications)
    public void chooseSpecificationClick() {
        Intent intent = new Intent(this, PreviewGuigeDialogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("specification_goods", (Serializable) normList);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.issue)
    public void issueclick() {
        getUploadData();
    }

    /**
     * Gathers the upload fields and sends them in one request. Name, banners, category, freight
     * and detail text are forwarded from the intent as received.
     */
    private void getUploadData() {

        String goodsmingcheng = getIntent().getStringExtra("goods_name");
        String goodsbanner = getIntent().getStringExtra("goods_details_img");
        String goodsbannerimg = getIntent().getStringExtra("goods_banner_img");
        String goodsfenlei = getIntent().getStringExtra("goods_tag_id");
        String goodsfreightid = getIntent().getStringExtra("goods_freight");

        StringBuilder specBuilder = new StringBuilder();
        // Each spec becomes image^name^price^inventory, with specs joined by commas, e.g.
        // "a.jpg^Red^9.9^5,b.jpg^Blue^12^3".
        for (int i = 0; i < normList.size(); i++) {
            specBuilder.append(normList.get(i).getGoodsdeimg() + "^" + normList.get(i).getGoodsdetailsname() + "^" + normList.get(i).getGoodsprice1() + "^" + normList.get(i).getGoodsinventory());
            //如果不是末尾，就加逗号
            specBuilder.append(i == normList.size() - 1 ? "" : ",");
        }
        String shuxing = specBuilder.toString();
        // The first spec supplies the main image and the inventory sent separately.
        String goodsimg = normList.get(0).getGoodsdeimg();

        String goodsxiangqing = getIntent().getStringExtra("goods_details_txt");
        // Uses only the first three carets, so both values come from the first spec: with
        // "a.jpg^Red^9.9^5,…" the name is substring(6, 9) = "Red" and the price is substring(10,
        // 13) = "9.9".
        String goodsdetailsname = shuxing.substring(getPosition(shuxing, 1), getPosition(shuxing, 2) - 1);
        String goodsprice1 = shuxing.substring(getPosition(shuxing, 2), getPosition(shuxing, 3) - 1);
        String goodsinventory = normList.get(0).getGoodsinventory();
        // Everything before the first caret, "a.jpg" in the example above, is the first spec's
        // image.
        String goodsdeimg = shuxing.substring(0, shuxing.indexOf("^"));


        showLoading();
        // Arguments go in the order the upload call declares; shuxing carries every spec, and the
        // four fields after it describe the first spec only.
        NetworkManager.uploadShop(PreferencesUtil.getString("token", ""), goodsmingcheng, goodsbanner, goodsbannerimg, goodsfenlei, goodsfreightid, goodsimg, goodsxiangqing, shuxing, goodsdetailsname, goodsprice1, goodsinventory, goodsdeimg, new CommonHttpResponser() {
            @Override
            public void onSuccess(String response) {
                Log.i("jiangkai", "添加商品接口 onSuccess:==== " + response);
                dissmissLoading();
                ToastUtil.showToast(PreviewActivity.this, "发布成功");
                // On success the preview is closed and the main screen is started; on failure the
                // screen stays open and shows the server's message.
                finish();
                Intent intent = new Intent(PreviewActivity.this, MainActivity.class);
                startActivity(intent);

            }

            @Override
            public void onFailed(String type, String msg) {
                dissmissLoading();
                Log.i("jiangkai", "添加商品接口  onFailed:---- " + type + msg);
                ToastUtil.showToast(PreviewActivity.this, msg);
            }
        });
    }

}
