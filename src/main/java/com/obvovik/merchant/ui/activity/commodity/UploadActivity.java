/*
 * Collects the data for a new product before preview: banner and detail pictures, name, freight,
 * specifications, category and description. Picture results are routed by the isBanner flag, which
 * each click handler sets before calling photo(), so a result lands in either mList (banner) or
 * mDetailsList (details). Specification results come back from SpecificationDialogActivity under
 * request code 12. After each picture result the matching list is redisplayed and uploaded to OSS
 * on a worker thread, which stores the comma-joined URLs in goodslbimg or goodsxqimg. previewGoods
 * checks the form and hands all values to PreviewActivity.
 */
package com.obvovik.merchant.ui.activity.commodity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.bumptech.glide.Glide;
import com.techfansy.bottomDialog.BottomDialog;
import com.techfansy.moreImageSelected.ImagePicker;
import com.techfansy.moreImageSelected.MoreImageMethod;
import com.techfansy.moreImageSelected.bean.ImageItem;
import com.techfansy.moreImageSelected.ui.ImageGridActivity;
import com.techfansy.utils.PermissionUtils;
import com.obvovik.commonlib.BillionCardConstants;
import com.obvovik.commonlib.ui.base.BaseActivity;
import com.obvovik.commonlib.ui.dialog.TitleDetailsDialog;
import com.obvovik.commonlib.utils.ToastUtil;
import com.obvovik.commonlib.utils.UIUtils;
import com.obvovik.merchant.R;
import com.obvovik.merchant.loader.StoreCreBanModel;
import com.obvovik.merchant.loader.StoreImageLoader;
import com.obvovik.merchant.model.GoodsCateGoryBean;
import com.obvovik.merchant.model.SpecificationParam;
import com.obvovik.merchant.ui.dialog.ChooseCateGoryDialog;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UploadActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These constants are the extra keys under which previewGoods passes the form data in its
     * intent.
     */
    public static final String BANNER_IMG = "banner_img";//首页轮播图
    public static final String GOODS_IMG_LIST = "goods_img_list";//商品详情
    public static final String GOODS_NAME = "goods_name";//商品名字
    public static final String GOODS_FREIGHT = "goods_freight";//商品运费
    public static final String GOODS_GUIGE = "goods_guige";//商品规格
    public static final String GOODS_TAG = "goods_tag";//商品标签
    public static final String GOODS_TAG_ID = "goods_tag_id";
    public static final String GOOD_DETAILS_TXT = "goods_details_txt";//商品详情
    public static final String GOODS_BANNER_IMG = "goods_banner_img";//商品轮播
    public static final String GOODS_DETAILS_IMG = "goods_details_img";//商品详情图
    private ChooseCateGoryDialog mCateGoryDialog;

    @BindView(R.id.preview)
    TextView mPreview;

    @BindView(R.id.goods_show_img_layout)
    LinearLayout showImgLayout;

    @BindView(R.id.goods_add_show_imgs)
    ImageView addImg;

    @BindView(R.id.activity_forum_add_title_back_btn)
    ImageView backBtn;

    @BindView(R.id.fragment_upload_detail_banner)
    Banner mBanner;

    @BindView(R.id.fragment_upload_banner_imgs)
    ImageView mBannerImg;
    @BindView(R.id.fragment_upload_product_title)
    EditText goodsname;
    @BindView(R.id.goodsfreight)
    EditText goodsfreight;
    @BindView(R.id.upload_guige)
    TextView mUploadGuige;
    @BindView(R.id.fragment_upload_choose_classify_txt)
    TextView classifyTxt;
    @BindView(R.id.goodscontent)
    EditText goodscontent;

    /**
     * Request code for the image grid started from photo().
     */
    private final int IMAGE_PICKER = 100;
    /**
     * Banner pictures; its size decides whether the "+" placeholder is shown.
     */
    private List<ImageItem> mList = new ArrayList<>();
    private List<ImageItem> mDetailsList = new ArrayList<>();
    /**
     * Banner models in display order: one type-0 model per picture, followed by a type-1 "+"
     * placeholder while there are fewer than six pictures.
     */
    private List<StoreCreBanModel> bannerImgs = new ArrayList<>();
    /**
     * Display copy of mDetailsList, rebuilt on every detail result.
     */
    private List<ImageItem> mGoodsImgList = new ArrayList<>();
    private MoreImageMethod moreImageMethod;
    private ImagePicker imagePicker;

    private GoodsCateGoryBean.GoodsCateGoryParam mSelectCatagory = null;

    /**
     * The flag stays set after photo(), so it also decides which list any later non-12 result
     * updates.
     */
    private boolean isBanner = true;//设置图片上传的类型
    private String goodslbimg;//商家轮播
    private String goodsxqimg;//商品详情图
    /**
     * Sent to the specification screen and replaced by the list that screen returns.
     */
    private List<SpecificationParam> detail = new ArrayList<>();

    private String goodstagid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload);
        ButterKnife.bind(this);
        initBanner();

        moreImageMethod = new MoreImageMethod();
        imagePicker = ImagePicker.getInstance();
        // The picker comes from getInstance and is cleared when this screen starts.
        imagePicker.clear();

        initView();
    }

    private void initView() {
        mPreview.setOnClickListener(this);
        backBtn.setOnClickListener(this);
    }

    /**
     * 选择分类
     */
    @OnClick(R.id.fragment_upload_choose_classify)
    public void chooseCategoryClick() {
        // The dialog is created once and then reused. The listener is set again on every open, and
        // the current selection (null the first time) is handed to show.
        if (mCateGoryDialog == null) {
            mCateGoryDialog = new ChooseCateGoryDialog(UploadActivity.this);
        }

        mCateGoryDialog.setOnSelectCategoryListener(onSelectCategoryListener);
        mCateGoryDialog.show(mSelectCatagory);
    }


    private ChooseCateGoryDialog.OnSelectCategoryListener onSelectCategoryListener = new ChooseCateGoryDialog.OnSelectCategoryListener() {
        @Override
        public void onSelected(GoodsCateGoryBean.GoodsCateGoryParam category) {
            // A null category is ignored, and the earlier selection and tag id are kept.
            if (category != null) {
                mSelectCatagory = category;
                classifyTxt.setText(mSelectCatagory.getGoodstagname());
                goodstagid = mSelectCatagory.getGoodstagid();
            }
        }
    };


    /**
     * 规格
     */
    @OnClick(R.id.fragment_upload_choose_specifications)
    public void chooseSpecificationClick() {
        Intent intent = new Intent(this, SpecificationDialogActivity.class);
        Bundle bundle = new Bundle();
        // Passing the current list lets earlier rows reappear for editing; request code 12 is
        // matched in onActivityResult.
        bundle.putSerializable(SpecificationDialogActivity.SPECIFICATION_GOODS, (Serializable) detail);
        intent.putExtras(bundle);
        startActivityForResult(intent, 12);
    }


    private void initBanner() {
        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        mBanner.setIndicatorGravity(BannerConfig.CENTER);
        mBanner.isAutoPlay(true);
        mBanner.setViewPagerIsScroll(true);
        mBanner.setDelayTime(2000);
        mBanner.setImageLoader(new StoreImageLoader());

        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The flag is set on every banner click, but only the type-1 placeholder opens the
                // picker; tapping a real picture does nothing more.
                isBanner = true;
                //添加轮播+号单击事件
                if (bannerImgs.get(position).getType() == 1) {
                    photo();
                }
            }
        });
    }


    @OnClick(R.id.fragment_upload_banner_imgs)
    public void takePhotoClick() {
        isBanner = true;
        photo();
    }

    @OnClick(R.id.goods_add_show_imgs)
    public void addImgClick() {
        isBanner = false;
        photo();
    }

    //选择照片
    private void photo() {
        //动态权限
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                1);

        // The camera item goes through a second permission check with code 21 and takes the
        // picture with request code 1001. The album item hands the grid the current list of the
        // active kind so the earlier selection is shown there.
        BottomDialog bottomDialog = new BottomDialog(this);
        bottomDialog.addItemSheet(R.string.photograph, new BottomDialog.SheetListener() {
            @Override
            public void setOnSheet(int position) {
                permissionUtils.setPermissionUtils(UploadActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                        21, new PermissionUtils.RequestPermissionListener() {
                            @Override
                            public void permission(int requestCode) {
                                imagePicker.takePicture(UploadActivity.this, 1001);
                            }
                        });
            }
        }).addItemSheet(R.string.select_in_photo_album, new BottomDialog.SheetListener() {
            @Override
            public void setOnSheet(int position) {
                Intent intent = new Intent(UploadActivity.this, ImageGridActivity.class);
                if (isBanner){
                    intent.putExtra("extra_image_items", (Serializable) mList);
                }else {
                    intent.putExtra("extra_image_items", (Serializable) mDetailsList);
                }
                startActivityForResult(intent, IMAGE_PICKER);
            }
        }).show();
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only code 12 with data is read as a specification result. The label switches to "已添加",
        // which is the text previewGoods checks.
        if (requestCode == 12 && data != null) {
            detail = (List<SpecificationParam>) data.getSerializableExtra(SpecificationDialogActivity.SPECIFICATION_GOODS);
            mUploadGuige.setText("已添加");
        } else if (isBanner) {//首页轮播图
            // After MoreImageMethod handles the result with mList, the banner models are rebuilt
            // from mList.
            moreImageMethod.onActivityResult(requestCode,resultCode,data,imagePicker,mList,this);

            bannerImgs.clear();
            for (int i = 0; i < mList.size(); i++) {
                bannerImgs.add(i, new StoreCreBanModel(mList.get(i).getPaths(), 0));
            }

            // For example, three pictures give models 0 to 2 as pictures plus the placeholder at
            // index 3, while six pictures give no placeholder.
            if (mList.size() < 6) {
                bannerImgs.add(mList.size(), new StoreCreBanModel(R.mipmap.banner, 1));
            }

            mBanner.setImages(bannerImgs);
            mBanner.start();
            // The lone banner image gives way to the carousel once pictures exist.
            mBannerImg.setVisibility(View.GONE);
            mBanner.setVisibility(View.VISIBLE);

            // putObject blocks until each upload ends, so the uploads run off the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    uploadImg(mList);
                }
            }).start();
        } else {
            moreImageMethod.onActivityResult(requestCode,resultCode,data,imagePicker,mDetailsList,this);

            mGoodsImgList.clear();
            showImgLayout.removeAllViews();

            mGoodsImgList.addAll(mDetailsList);

            // Exactly eight detail pictures hide the add button. Each picture gets a full-width,
            // 340 dp high ImageView loaded by Glide.
            if (mGoodsImgList.size() == 8) {
                addImg.setVisibility(View.GONE);
            }

            for (int i = 0; i < mGoodsImgList.size(); i++) {
                ImageView imageView = new ImageView(UploadActivity.this);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        UIUtils.dip2px(340)));
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(UploadActivity.this)
                        .load(mGoodsImgList.get(i).getPaths())
                        .into(imageView);
                showImgLayout.addView(imageView, i);
            }

            new Thread(new Runnable() {
                @Override
                public void run() {
                    uploadImg(mDetailsList);
                }
            }).start();
        }
    }

    /**
     * A single stamp is shared by the whole batch, so the names used in the puts match the names
     * joined later into the URL list.
     */
    private void uploadImg(List<ImageItem> list) {
        // The time prefix keeps the object names apart from same-named pictures of other goods.
        String stamp = "" + System.currentTimeMillis();
        for (int i = 0; i < list.size(); i++) {
            String name = list.get(i).getName();
            String path = list.get(i).getPaths();

            uploadOSSUrl(path, name, i, list, stamp);
        }
    }

    private void uploadOSSUrl(String path, String name, int index, List<ImageItem> list, String stamp) {
        // The object name is the stamp followed by the picture's name, for example "1234" +
        // "a.jpg" gives "1234a.jpg".
        PutObjectRequest put = new PutObjectRequest(BillionCardConstants.BACKET_NAME, stamp + name, path);

        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(BillionCardConstants.ACCESS_KEY_ID, BillionCardConstants.ACCESS_KEY_SECRET);
        OSS oss = new OSSClient(this, BillionCardConstants.ENDPOINT, credentialProvider);
        try {
            oss.putObject(put);

            // the joined URL list is built once, after the last image
            if (index != list.size() - 1) {
                return;
            }

            StringBuilder builder = new StringBuilder();
            // For example, with stamp 1234 and names a.jpg and b.jpg, the result is the prefix
            // plus "1234a.jpg", a comma, then the prefix plus "1234b.jpg".
            for (int j = 0; j < list.size(); j++) {
                builder.append("https://images.example/" + stamp + list.get(j).getName());

                if (j != list.size() - 1) {
                    builder.append(",");
                }
            }

            // Identity against mList decides which field receives the joined URLs.
            if (list == mList) {
                goodslbimg = builder.toString();
            } else {
                goodsxqimg = builder.toString();
            }
        } catch (ClientException e) {
            e.printStackTrace();
            ToastUtil.showToast(UploadActivity.this, "图片上传失败");
        } catch (ServiceException e) {
            ToastUtil.showToast(UploadActivity.this, "图片上传失败");
        }
    }


    // index just after the occurrence-th '^' in str, or 1 if there is none
    public int getPosition(String str, int occurrence) {
        int caretCount = 0;
        int result = 1;
        // For example, "a^b^c" with occurrence 2 reaches its second '^' at i = 3 and returns 4. An
        // empty string, or too few carets, leaves the result at 1.
        for (int i = 0; i < str.toCharArray().length; i++) {
            if (str.toCharArray()[i] == '^')
                caretCount++;
            if (caretCount == occurrence) {
                result = i + 1;
                break;
            }
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        if (v == backBtn) {
            // The dialog's listener finishes the activity, which discards everything entered on
            // this screen.
            new TitleDetailsDialog(this, "是否清空上传信息？", "否", "是", new TitleDetailsDialog.OnClickListener() {
                @Override
                public void setOnClick() {
                    finish();
                }
            }).show();
        }

        if (v == mPreview) {
            previewGoods();
        }
    }

    /**
     * Checks run in this order, and the first missing item shows its toast and stops the preview.
     */
    private void previewGoods() {
        if (mList.size() == 0) {
            ToastUtil.showToast(UploadActivity.this, "请选择商品轮播图");
            return;
        }

        if (TextUtils.isEmpty(goodsname.getText().toString())) {
            ToastUtil.showToast(UploadActivity.this, "请输入产品名称");
            return;
        }

        if (TextUtils.isEmpty(goodsfreight.getText().toString())) {
            ToastUtil.showToast(UploadActivity.this, "请输入运费");
            return;
        }

        if (TextUtils.isEmpty(mUploadGuige.getText().toString())) {
            ToastUtil.showToast(UploadActivity.this, "请添加规格");
            return;
        }

        if (TextUtils.isEmpty(classifyTxt.getText().toString())) {
            ToastUtil.showToast(UploadActivity.this, "请选择分类");
            return;
        }

        if (TextUtils.isEmpty(goodscontent.getText().toString())) {
            ToastUtil.showToast(UploadActivity.this, "请输入商品详情");
            return;
        }

        if (mDetailsList.size() == 0) {
            ToastUtil.showToast(UploadActivity.this, "请输入商品详情图");
            return;
        }

        Intent intent = new Intent(UploadActivity.this, PreviewActivity.class);
        intent.putExtra(BANNER_IMG, (Serializable) mList);//首页轮播图
        intent.putExtra(GOODS_IMG_LIST, (Serializable) mDetailsList);//商品详情图
        intent.putExtra(GOODS_NAME, goodsname.getText().toString());//商品名字
        intent.putExtra(GOODS_FREIGHT, goodsfreight.getText().toString());//商品运费
        intent.putExtra(GOODS_GUIGE, (Serializable) detail);//商品规格
        intent.putExtra(GOODS_TAG, mSelectCatagory.getGoodstagname());//商品标签
        intent.putExtra(GOOD_DETAILS_TXT, goodscontent.getText().toString());//商品详情
        // Both URL fields are set by the upload threads and stay null until the last picture of
        // their list has been uploaded.
        intent.putExtra(GOODS_BANNER_IMG,goodslbimg);
        intent.putExtra(GOODS_DETAILS_IMG,goodsxqimg);
        intent.putExtra(GOODS_TAG_ID,goodstagid);
        startActivity(intent);
    }
}
