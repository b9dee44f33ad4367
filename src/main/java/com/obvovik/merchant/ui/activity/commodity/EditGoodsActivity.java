/*
 * Lets a merchant edit an existing product. onCreate binds the views, sets up the banner carousel,
 * and loads the product's details and specifications by the id in the intent. The results fill the
 * form fields, the banner list and the detail-image list. Pictures are shot or picked through a
 * bottom sheet, and isBanner records which list a picker result belongs to. onActivityResult
 * uploads the picks to OSS on a worker thread, then refreshes the carousel or the detail-image
 * adapter on the UI thread. previewGoods checks the required inputs in order and hands the
 * collected values to EditorPreViewActivity under the GOODS_* keys.
 */
package com.obvovik.merchant.ui.activity.commodity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.Gson;
import com.techfansy.bottomDialog.BottomDialog;
import com.techfansy.moreImageSelected.ImagePicker;
import com.techfansy.moreImageSelected.MoreImageMethod;
import com.techfansy.moreImageSelected.bean.ImageItem;
import com.techfansy.moreImageSelected.ui.ImageGridActivity;
import com.techfansy.utils.PermissionUtils;
import com.obvovik.commonlib.BillionCardConstants;
import com.obvovik.commonlib.network.CommonHttpResponser;
import com.obvovik.commonlib.ui.base.BaseActivity;
import com.obvovik.commonlib.ui.dialog.TitleDetailsDialog;
import com.obvovik.commonlib.utils.PreferencesUtil;
import com.obvovik.commonlib.utils.ToastUtil;
import com.obvovik.merchant.R;
import com.obvovik.merchant.adapter.EditGoodsRecyAdapter;
import com.obvovik.merchant.loader.StoreCreBanModel;
import com.obvovik.merchant.loader.StoreImageLoader;
import com.obvovik.merchant.model.GoodsCateGoryBean;
import com.obvovik.merchant.model.GoodsDetailBean;
import com.obvovik.merchant.model.GoodsFormatBean;
import com.obvovik.merchant.model.SpecificationParam;
import com.obvovik.merchant.network.NetworkManager;
import com.obvovik.merchant.ui.dialog.ChooseCateGoryDialog;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EditGoodsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read in parseIntent to pick the product to load, and passed on unchanged by previewGoods.
     * The keys below name the other extras that previewGoods sends.
     */
    public static final String GOODS_ID = "goods_id"; //商品ID

    public static final String GOODS_NAME = "goods_name"; //商品名称

    public static final String GOODS_FREIGHT = "goods_freight";  //运费

    public static final String GOODS_TAG = "goods_tag";  //商品标签

    public static final String GOODS_TAG_ID = "goods_tag_id";//商品标签ID

    public static final String GOODS_GUIGE = "goods_guige";// 商品规格

    public static final String GOODS_STANDARD = "goods_standard";// 商品规格

    public static final String GOODS_DETAILS_TXT = "goods_details_txt"; //商品详情

    public static final String GOODS_DESCRIP_IMG = "goods_description_imgs";     //商品描述图

    public static final String GOODS_BANNER = "goods_banner";  //商品轮播图

    @BindView(R.id.activity_forum_add_title_back_btn)
    ImageView backBtn;


    @BindView(R.id.fragment_upload_product_title)
    EditText goodsname;


    @BindView(R.id.goodsfreight)
    EditText goodsfreight;

    @BindView(R.id.fragment_upload_detail_banner)
    Banner mBanner;

    @BindView(R.id.fragment_upload_banner_imgs)
    ImageView mBannerImg;

    @BindView(R.id.fragment_upload_choose_classify_txt)
    TextView classifyTxt;

    @BindView(R.id.goodscontent)
    EditText goodscontent;

    @BindView(R.id.goods_show_img_layout)
    RecyclerView mShowRecycleView;

    @BindView(R.id.upload_guige)
    TextView mUploadGuige;

    @BindView(R.id.preview)
    TextView mPreview;

    /**
     * Request code for ImageGridActivity. The camera uses 1001 and the specification screen uses
     * 12, and onActivityResult tells 12 apart from the two image codes.
     */
    private final int IMAGE_PICKER = 100;

    private MoreImageMethod moreImageMethod;

    /**
     * Banner picks. This list goes to the grid as its current selection and is updated by
     * moreImageMethod, and the whole list is uploaded again after each banner result.
     */
    private List<ImageItem> mList = new ArrayList<>();

    /**
     * Holds detail picks only between a picker result and the copy made in onActivityResult, after
     * which it is cleared.
     */
    private List<ImageItem> mDetailsList = new ArrayList<>();

    /**
     * Carousel entries, also sent to the preview. Type 0 holds an image URL. Type 1 is the
     * R.mipmap.banner placeholder, and a click on it opens the picker.
     */
    private List<StoreCreBanModel> bannerImgs = new ArrayList<>();

    /**
     * Detail-image URLs. The same instance is handed to mShowAdapter, so it is changed in place
     * and then passed to updateList. uploadDetailImg caps it at 8.
     */
    private List<String> mGoodsImgList = new ArrayList<>();

    private ChooseCateGoryDialog mCateGoryDialog;

    /**
     * Passed to the category dialog so it opens on the current choice. After loading it holds only
     * the tag id.
     */
    private GoodsCateGoryBean.GoodsCateGoryParam mSelectCatagory = null;

    /**
     * Set just before photo(): true from a banner click and false from the adapter's add button.
     * onActivityResult reads it to choose the target list.
     */
    private boolean isBanner = true;

    private ImagePicker imagePicker;

    private EditGoodsRecyAdapter mShowAdapter;

    /**
     * Specifications. They are sent to SpecificationDialogActivity, replaced by its result and
     * forwarded as GOODS_GUIGE.
     */
    private List<SpecificationParam> detail = new ArrayList<>();

    private String goodsId;

    /**
     * Comes from the loaded product or the chosen category and is sent as GOODS_TAG_ID.
     */
    private String goodstagid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_goods);
        ButterKnife.bind(this);

        // Must follow ButterKnife.bind, because initBanner uses the bound mBanner.
        initBanner();
        moreImageMethod = new MoreImageMethod();

        // getInstance returns a shared picker, so it is cleared before this screen uses it.
        imagePicker = ImagePicker.getInstance();
        imagePicker.clear();

        // initView runs before parseIntent so that mShowAdapter exists before parseGoodsInfoSuc
        // calls updateList.
        initView();
        parseIntent();

    }


    /**
     * Starts two independent requests. Each one fills its part of the form from its own success
     * callback, in whichever order they arrive.
     */
    private void parseIntent(){


        goodsId = getIntent().getStringExtra(GOODS_ID);

        getGoodsInfo();
        getSpecification();

    }

    private void initView() {
        // A vertical list whose nested scrolling is turned off, so it scrolls with the surrounding
        // page.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mShowRecycleView.setLayoutManager(manager);
        mShowAdapter = new EditGoodsRecyAdapter(mGoodsImgList, this);
        mShowRecycleView.setAdapter(mShowAdapter);
        // Both listeners are field initialisers, so they are already set when onCreate runs.
        mShowAdapter.setOnItemDeleteClickListener(deleteClickListener);
        mShowAdapter.setOnAddClickListener(addClickListener);
        mShowRecycleView.setNestedScrollingEnabled(false);

        mPreview.setOnClickListener(this);
        backBtn.setOnClickListener(this);

    }


    @OnClick(R.id.fragment_upload_choose_classify)
    public void chooseCategoryClick() {
        // Builds the dialog once and reuses it. The listener is set again on each open.
        if (mCateGoryDialog == null) {
            mCateGoryDialog = new ChooseCateGoryDialog(this);
        }

        mCateGoryDialog.setOnSelectCategoryListener(onSelectCategoryListener);
        mCateGoryDialog.show(mSelectCatagory);
    }

    @OnClick(R.id.fragment_upload_choose_specifications)
    public void chooseSpecificationClick() {
        Intent intent = new Intent(EditGoodsActivity.this, SpecificationDialogActivity.class);

        Bundle bundle = new Bundle();
        // Sent under the key that onActivityResult reads back for request code 12.
        bundle.putSerializable("specification_goods", (Serializable) detail);
        intent.putExtras(bundle);
        startActivityForResult(intent, 12);
    }

    private ChooseCateGoryDialog.OnSelectCategoryListener onSelectCategoryListener = new ChooseCateGoryDialog.OnSelectCategoryListener() {
        @Override
        public void onSelected(GoodsCateGoryBean.GoodsCateGoryParam category) {
            // A null category is ignored, so the previous choice and goodstagid stay.
            if (category != null) {
                mSelectCatagory = category;
                classifyTxt.setText(mSelectCatagory.getGoodstagname());
                goodstagid = mSelectCatagory.getGoodstagid();
            }
        }
    };


    private void initBanner() {
        //设置banner样式
        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        mBanner.setIndicatorGravity(BannerConfig.CENTER);
        mBanner.isAutoPlay(true);
        mBanner.setViewPagerIsScroll(true);
        //设置轮播图切换时间
        mBanner.setDelayTime(2000);
        //设置图片加载器
        mBanner.setImageLoader(new StoreImageLoader());

        // Only the placeholder entry opens the picker. A click on an uploaded image does nothing.
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                isBanner = true;
                if (bannerImgs.get(position).getType() == 1) {
                    photo();
                }

            }
        });

    }

    @OnClick(R.id.fragment_upload_banner_imgs)
    public void takePhotoClick() {
        // mBannerImg is the entry point until the carousel has entries; then it is hidden and the
        // carousel's placeholder takes over.
        isBanner = true;
        photo();
    }

    private void photo() {
        // Asks for storage and camera permission under code 1, then shows a sheet with two
        // choices. The camera choice goes through permissionUtils with code 21 and then
        // takePicture with request 1001. The album choice opens ImageGridActivity with
        // IMAGE_PICKER.
        ActivityCompat.requestPermissions(EditGoodsActivity.this, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
        }, 1);

        BottomDialog bottomDialog = new BottomDialog(EditGoodsActivity.this);
        bottomDialog.addItemSheet(R.string.photograph, new BottomDialog.SheetListener() {
            @Override
            public void setOnSheet(int which) {
                permissionUtils.setPermissionUtils(EditGoodsActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                        21, new PermissionUtils.RequestPermissionListener() {
                            @Override
                            public void permission(int requestCode) {
                                imagePicker.takePicture(EditGoodsActivity.this, 1001);
                            }
                        });
            }
        }).addItemSheet(R.string.select_in_photo_album, new BottomDialog.SheetListener() {
            @Override
            public void setOnSheet(int which) {
                Intent intent = new Intent(EditGoodsActivity.this, ImageGridActivity.class);
                // Passes the current selection for the target list so the grid opens with those
                // items. The detail list is empty here: the grid's picks are added to those shown.
                if (isBanner) {
                    intent.putExtra("extra_image_items", (Serializable) mList);
                } else {
                    intent.putExtra("extra_image_items", (Serializable) mDetailsList);
                }

                startActivityForResult(intent, IMAGE_PICKER);

            }
        }).show();


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // The specification result is handled and returns early, so it never reaches the image
        // handling below. The list under the same key replaces detail, and the label text then
        // satisfies the check in previewGoods.
        if (requestCode == 12 && data != null) {
            // detail now refers to the returned list, so later clear and addAll in parseSpecifiSuc
            // work on that instance.
            detail = (List<SpecificationParam>) data.getSerializableExtra("specification_goods");
            Log.i("jx", "onActivityResult: 回调回来的结果===" + detail.size());
            // This label text is what the specification check in previewGoods tests.
            mUploadGuige.setText("已添加");
            return;
        }

        // Results 100 and 1001 both come here. After moreImageMethod updates the chosen list,
        // every item in that list is uploaded, off the main thread, since putObject blocks until
        // each upload ends.
        if (isBanner) {
            moreImageMethod.onActivityResult(requestCode, resultCode, data, imagePicker, mList, EditGoodsActivity.this);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    uploadImg(mList);
                }
            }).start();
        } else {
            moreImageMethod.onActivityResult(requestCode, resultCode, data, imagePicker, mDetailsList, EditGoodsActivity.this);
            // Only this result's pictures are new, so the list starts empty for the next pick.
            final List<ImageItem> picked = new ArrayList<>(mDetailsList);
            mDetailsList.clear();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    uploadDetailImg(picked);
                }
            }).start();
        }

    }

    private void uploadDetailImg(List<ImageItem> images) {
        // Trims the new picks from the end so existing plus new images stay at 8 or fewer.
        // Example: 3 existing and 7 picked gives excess 2, so 5 are uploaded for 8 in total.
        int excess = images.size() + mGoodsImgList.size() - 8;
        if (excess > 0) {
            for (int i = 0; i < excess; i++) {
                images.remove(images.size() - 1);
            }
        }
        // The time prefix keeps the object names apart from same-named pictures of other goods.
        String stamp = "" + System.currentTimeMillis();
        // Uploads run one after another on this thread. Each URL is appended once its own upload
        // has returned, so they are added in pick order.
        for (int i = 0; i < images.size(); i++) {
            uploadDetailOSSUrl(images.get(i).getPaths(), stamp + images.get(i).getName());
        }
    }

    /**
     * putObject runs synchronously. The URL is appended only after it returns, so a failed upload
     * adds nothing. The append and the adapter refresh are posted to the UI thread. The object key
     * is the time-prefixed image name, and the URL is built from the same name.
     */
    private void uploadDetailOSSUrl(String path, final String name) {
        // Bucket, object key and local file path. The key is the time-prefixed name.
        PutObjectRequest put = new PutObjectRequest(BillionCardConstants.BACKET_NAME, name, path);
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(BillionCardConstants.ACCESS_KEY_ID, BillionCardConstants.ACCESS_KEY_SECRET);

        // A new client is built for each image from the endpoint and key pair in
        // BillionCardConstants.
        OSSClient oss = new OSSClient(this, BillionCardConstants.ENDPOINT, credentialProvider);
        try {
            oss.putObject(put);
            // 上传成功

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mGoodsImgList.add("https://goods-bucket.oss.example/" + name);
                    mShowAdapter.updateList(mGoodsImgList);
                }
            });


        } catch (ClientException e) {
            // 本地异常如网络异常等
            e.printStackTrace();
            ToastUtil.showToast(EditGoodsActivity.this, "图片上传失败");
        } catch (ServiceException serviceException) {
            // 服务异常
            ToastUtil.showToast(EditGoodsActivity.this, "图片上传失败");
        }
    }

    private void uploadImg(List<ImageItem> images) {
        // The time prefix keeps the object names apart from same-named pictures of other goods.
        String stamp = "" + System.currentTimeMillis();
        // All images in one batch share one stamp. The index lets uploadOSSUrl recognise the last
        // image.
        for (int i = 0; i < images.size(); i++) {
            uploadOSSUrl(images.get(i).getPaths(), images.get(i).getName(), i, images, stamp);
        }
    }

    private void uploadOSSUrl(String path, String name, int count, List<ImageItem> images, String stamp) {
        // Uses the same key scheme as the detail upload: the shared stamp followed by the image
        // name.
        PutObjectRequest put = new PutObjectRequest(BillionCardConstants.BACKET_NAME, stamp + name, path);
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(BillionCardConstants.ACCESS_KEY_ID, BillionCardConstants.ACCESS_KEY_SECRET);

        OSSClient oss = new OSSClient(this, BillionCardConstants.ENDPOINT, credentialProvider);
        try {
            oss.putObject(put);
            // 上传成功

            // 只在最后一张上传完成后刷新轮播图
            if (count != images.size() - 1) {
                return;
            }

            // Every URL in the batch is rebuilt from the same stamp and names used for the
            // uploads. A failure on the last image skips this rebuild, and the carousel keeps its
            // earlier entries.
            bannerImgs.clear();
            for (int j = 0; j < images.size(); j++) {
                String url = "https://goods-bucket.oss.example/" + stamp + images.get(j).getName();
                bannerImgs.add(j, new StoreCreBanModel(url, 0));


            }
            // The placeholder is added only when there are fewer than 6 images. Example: 4 images
            // give entries 0 to 3 of type 0 and the placeholder at 4, for 5 entries. With 6 images
            // there is no placeholder.
            if (images.size() < 6) {
                bannerImgs.add(images.size(), new StoreCreBanModel(R.mipmap.banner, 1));
            }
            // The view changes are posted to the UI thread because this method runs on the upload
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mBanner.setImages(bannerImgs);
                    mBanner.start();
                    mBannerImg.setVisibility(View.GONE);
                    mBanner.setVisibility(View.VISIBLE);
                }
            });
        } catch (ClientException e) {
            // 本地异常如网络异常等
            e.printStackTrace();
            ToastUtil.showToast(EditGoodsActivity.this, "图片上传失败");
        } catch (ServiceException serviceException) {
            // 服务异常
            ToastUtil.showToast(EditGoodsActivity.this, "图片上传失败");
        }

    }


    private EditGoodsRecyAdapter.OnItemDeleteClickListener deleteClickListener = new EditGoodsRecyAdapter.OnItemDeleteClickListener() {
        @Override
        public void onItemDeleteClick(int position) {
            // The position is the adapter's index into mGoodsImgList. Removing an entry frees a
            // slot under the cap of 8.
            mGoodsImgList.remove(position);
            mShowAdapter.updateList(mGoodsImgList);
        }
    };


    private EditGoodsRecyAdapter.OnAddClickListener addClickListener = new EditGoodsRecyAdapter.OnAddClickListener() {
        @Override
        public void onAddClick() {
            // Routes the coming picker result to the detail branch of onActivityResult.
            isBanner = false;
            photo();
        }
    };

    @Override
    public void onClick(View v) {
        if (v == backBtn) {
            // finish is called only from the dialog's callback, so leaving the screen goes through
            // this prompt.
            TitleDetailsDialog titleDialog = new TitleDetailsDialog(this, "是否清空上传信息？", "否", "是", new TitleDetailsDialog.OnClickListener() {
                @Override
                public void setOnClick() {
                    finish();
                }
            });
            titleDialog.show();
        }

        if (v == mPreview) {

            previewGoods();
        }
    }

    /**
     * Checks the inputs in order. The first one that fails shows its toast and returns, so only
     * one message shows at a time.
     */
    private void previewGoods() {

        //轮播图
        if (bannerImgs.size() == 1 && bannerImgs.get(0).getType() == 1) {
            ToastUtil.showToast(this, "请选择商品轮播图");
            return;
        }

        // 商品名称
        if (TextUtils.isEmpty(goodsname.getText().toString())) {
            ToastUtil.showToast(this, "请输入产品名称");
            return;
        }

        //运费
        if (TextUtils.isEmpty(goodsfreight.getText().toString())) {
            ToastUtil.showToast(this, "请输入运费");
            return;
        }

        //规格
        if (TextUtils.isEmpty(mUploadGuige.getText().toString())) {
            ToastUtil.showToast(this, "请添加规格");
            return;
        }


        //标签
        if (TextUtils.isEmpty(classifyTxt.getText().toString())) {
            ToastUtil.showToast(this, "请选择分类");
            return;
        }

        //商品详情
        if (TextUtils.isEmpty(goodscontent.getText().toString())) {
            ToastUtil.showToast(this, "请输入商品详情");
            return;
        }

        //商品详情图
        if (mGoodsImgList.size() == 0) {
            ToastUtil.showToast(this, "请输入商品详情图");
            return;
        }
        // The lists are passed as Serializable. The preview receives the banner entries together
        // with the placeholder if one is present.
        Intent intent = new Intent(this, EditorPreViewActivity.class);
        intent.putExtra(GOODS_ID,goodsId);
        intent.putExtra(GOODS_NAME, goodsname.getText().toString());
        intent.putExtra(GOODS_FREIGHT, goodsfreight.getText().toString());
        intent.putExtra(GOODS_TAG, classifyTxt.getText().toString());
        intent.putExtra(GOODS_TAG_ID, goodstagid);
        intent.putExtra(GOODS_DETAILS_TXT, goodscontent.getText().toString());
        intent.putExtra(GOODS_GUIGE, (Serializable) detail);
        intent.putExtra(GOODS_BANNER, (Serializable) bannerImgs);
        intent.putExtra(GOODS_DESCRIP_IMG, (Serializable) mGoodsImgList);
        startActivity(intent);
    }

    /**
     * 获取商品详情
     */
    private void getGoodsInfo() {
        // The token comes from preferences, with an empty string if none is stored. onFailed does
        // nothing, so a failed load leaves the form empty.
        String token = PreferencesUtil.getString("token", "");

        NetworkManager.goodsDetails(token, goodsId, new CommonHttpResponser() {
            @Override
            public void onSuccess(String result) {
                parseGoodsInfoSuc(result);
            }

            @Override
            public void onFailed(String code, String msg) {

            }
        });


    }

    private void parseGoodsInfoSuc(String result) {

        Gson gson = new Gson();
        GoodsDetailBean bean = gson.fromJson(result, GoodsDetailBean.class);

        //商品名称
        goodsname.setText(bean.getData().getGoodsname());

        //商品运费
        goodsfreight.setText(bean.getData().getGoodsfreight());

        // 商品详情
        goodscontent.setText(bean.getData().getGoodscontent());

        // 商品分类
        classifyTxt.setText(bean.getData().getGoodstagname());

        //回显轮播图
        bannerImgs.clear();
        // Loaded URLs become type 0 entries, and the placeholder is added while there are fewer
        // than 7. Example: 3 images give 4 entries, the last one the placeholder.
        for (int i = 0; i < bean.getData().getGoodslbimg().size(); i++) {
            bannerImgs.add(new StoreCreBanModel(bean.getData().getGoodslbimg().get(i), 0));
        }
        if (bannerImgs.size() < 7) {
            bannerImgs.add(new StoreCreBanModel(R.mipmap.banner, 1));
        }

        mBanner.setImages(bannerImgs);
        mBanner.start();
        mBannerImg.setVisibility(View.GONE);
        mBanner.setVisibility(View.VISIBLE);

        // Refilled in place, because the adapter holds this same list instance.
        mGoodsImgList.clear();
        mGoodsImgList.addAll(bean.getData().getGoodsxqimg());
        mShowAdapter.updateList(mGoodsImgList);


        // 商品标签
        mSelectCatagory = new GoodsCateGoryBean.GoodsCateGoryParam();
        mSelectCatagory.setGoodstagid(bean.getData().getGoodstagid());
        goodstagid = bean.getData().getGoodstagid();
    }

    /**
     * 获取商品规格信息
     */

    private void getSpecification(){
        NetworkManager.goodsSpecifications(goodsId, new CommonHttpResponser() {
            @Override
            public void onSuccess(String result) {
                parseSpecifiSuc(result);
            }

            @Override
            public void onFailed(String code, String msg) {

            }
        });
    }

    private void parseSpecifiSuc(String result) {

        Log.i("xiaoyuu", "商品规格 == 》  result: " + result);

        Gson gson = new Gson();

        GoodsFormatBean goodsformat = gson.fromJson(result, GoodsFormatBean.class);


        // With no specifications the label and detail stay as they were, so the specification
        // check in previewGoods still depends on the label's initial text.
        if (goodsformat.getData() == null || goodsformat.getData().size() == 0) {
            return;
        }

        mUploadGuige.setText("已添加");

        // Cleared and refilled rather than replaced, so the list instance stays the same.
        detail.clear();
        detail.addAll(goodsformat.getData());

    }
}
