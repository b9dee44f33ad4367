/*
 * Shows the merchant's own store: a header with background image, avatar, name, score and sales,
 * and three pages (products, comments, introduction) in a ViewPager under a tab row with a sliding
 * underline. Each resume fetches the store details with the saved token and parses them with Gson
 * into StoreDetailBean. Those details fill the header and rebuild the three pages. Scrolling fades
 * the title bar in over the height of the background image. Tapping the background lets the user
 * pick or take a photo, which is shown at once and uploaded to Alibaba OSS on a worker thread; the
 * resulting address is then saved to preferences and sent to the server.
 */
package com.obvovik.merchant.ui.fragment.main;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.techfansy.bottomDialog.BottomDialog;
import com.techfansy.moreImageSelected.BitmapUtils;
import com.techfansy.photo.PhotoSelect;
import com.techfansy.utils.PermissionUtils;
import com.obvovik.commonlib.BillionCardConstants;
import com.obvovik.commonlib.network.CommonHttpResponser;
import com.obvovik.commonlib.ui.widget.AutofitHeightViewPager;
import com.obvovik.commonlib.utils.CCircleImageView;
import com.obvovik.commonlib.utils.CommonFragmentPagerAdapter;
import com.obvovik.commonlib.utils.GlideCacheUtil;
import com.obvovik.commonlib.utils.PreferencesUtil;
import com.obvovik.commonlib.utils.ToastUtil;
import com.obvovik.commonlib.utils.UIUtils;
import com.obvovik.commonlib.utils.ViewPagerUtils;
import com.obvovik.merchant.R;
import com.obvovik.merchant.model.StoreDetailBean;
import com.obvovik.merchant.network.NetworkManager;
import com.obvovik.merchant.ui.activity.ModificationDataActivity;
import com.obvovik.merchant.ui.activity.set.SetActivity;
import com.obvovik.merchant.ui.fragment.store.StoreCommentsFragment;
import com.obvovik.merchant.ui.fragment.store.StoreIntroductionFragment;
import com.obvovik.merchant.ui.fragment.store.StoreProductFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺
 */

public class StoreFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.activity_store_img)
    CCircleImageView storeImg;
    @BindView(R.id.activity_store_name)
    TextView storeName;
    @BindView(R.id.activity_store_score)
    TextView storeScore;
    @BindView(R.id.activity_store_sales)
    TextView storeSales;
    @BindView(R.id.activity_store_score_sales)
    LinearLayout mScoreSales;
    @BindView(R.id.activity_store_function_layout)
    LinearLayout functionLayout;
    /**
     * Looked up by hand, not through ButterKnife. The pages find it in the activity's views, as
     * their fragment manager finds their container.
     */
    private AutofitHeightViewPager mViewPager;
    @BindView(R.id.activity_store_line)
    View mLine;
    @BindView(R.id.activity_store_scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.activity_store_background_img)
    ImageView backgroundImg;
    @BindView(R.id.top_title_bar)
    RelativeLayout mTitleBar;
    private View mView;
    private ViewPagerUtils pagerUtils;
    private CommonFragmentPagerAdapter mPagerAdapter;
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Pixel height of the background image, read on layout; once the scroll reaches it, the title
     * bar is fully opaque.
     */
    private float maxHeight;
    /**
     * Created in onCreateView before initView; the photo sheet goes through it to ask for storage
     * and camera access first.
     */
    protected PermissionUtils permissionUtils;
    /**
     * Local file path of the last background photo picked, as read from the activity result.
     */
    private String path;
    /**
     * Public address of the last uploaded background, set on the upload thread after putObject
     * returns.
     */
    private String mBackgroundImgUrl;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate, bind and initialise only on the first call; later calls hand back the cached
        // view.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_store, container, false);
            ButterKnife.bind(this, mView);
            permissionUtils = new PermissionUtils();
            initView();
        }

        // Detach the cached view from any earlier container, since a view that already has a
        // parent cannot be added again.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        return mView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Store data is fetched again on every resume, and each answer replaces the header and the
        // three pages.
        getStoreInfo();
    }

    private void initView() {
        mViewPager = mView.findViewById(R.id.activity_store_view_page);
        backgroundImg.setFocusable(true);
        backgroundImg.setFocusableInTouchMode(true);
        backgroundImg.requestFocus();
        pagerUtils = new ViewPagerUtils(getActivity(), functionLayout, mLine);
        pagerUtils.initLine(UIUtils.dip2px(50));
        pagerUtils.setTextColor("#333333", "#1772e5");
        pagerUtils.selectItem(0);

        // Every child of the tab row gets the click listener, but onClick maps only the first
        // three to pages 0, 1 and 2.
        for (int i = 0; i < functionLayout.getChildCount(); i++) {
            functionLayout.getChildAt(i).setOnClickListener(this);
        }

        // mFragmentList is still empty here; initFragment adds the three pages once store details
        // arrive and hands them over through updateList.
        mPagerAdapter = new CommonFragmentPagerAdapter(getFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(onPageChangeListener);
        // Index 2 is the introduction page, since initFragment orders the list as product,
        // comments, introduction.
        mViewPager.setCurrentItem(2);
        // Drawable alpha runs from 0 to 255, and the bar starts fully transparent over the
        // background image.
        mTitleBar.getBackground().setAlpha(0);
        // The listener fires on every layout pass, so maxHeight is read again each time and a new
        // scroll listener replaces the old one; this way maxHeight follows the image once it has
        // its real size.
        mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                maxHeight = backgroundImg.getHeight();
                mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // Example: with maxHeight 600 and scrollY 150, scale is 0.25 and alpha is
                        // 63; from 600 onward the bar is opaque. If the image has no height yet
                        // (maxHeight 0), any positive scroll goes straight to opaque.
                        if (scrollY <= 0) {
                            mTitleBar.getBackground().setAlpha(0);
                        } else if (scrollY < maxHeight) {
                            float scale = scrollY / maxHeight;
                            int alpha = (int) (255 * scale);
                            mTitleBar.getBackground().setAlpha(alpha);
                        } else {
                            mTitleBar.getBackground().setAlpha(255);
                        }
                    }
                });
            }


        });
    }


    /**
     * Keeps the tab row following swipes: the underline follows the drag fraction, and the page it
     * settles on gets its label highlighted and its height updated.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            pagerUtils.scrollLineMove(position, positionOffset);
        }

        @Override
        public void onPageSelected(final int position) {
            mViewPager.updateHeight(position);
            pagerUtils.scrollLineMove(position, 0);
            pagerUtils.selectItem(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void onClick(View v) {
        // Only the first three tabs are handled. Each branch moves the underline and label first,
        // then the page, and calls updateHeight directly as well as through onPageSelected when
        // the page changes.
        if (v == functionLayout.getChildAt(0)) {
            pagerUtils.scrollLineMove(0, 0);
            pagerUtils.selectItem(0);
            mViewPager.setCurrentItem(0);
            mViewPager.updateHeight(0);
        } else if (v == functionLayout.getChildAt(1)) {
            pagerUtils.scrollLineMove(1, 0);
            pagerUtils.selectItem(1);
            mViewPager.setCurrentItem(1);
            mViewPager.updateHeight(1);
        } else if (v == functionLayout.getChildAt(2)) {
            pagerUtils.scrollLineMove(2, 0);
            pagerUtils.selectItem(2);
            mViewPager.setCurrentItem(2);
            mViewPager.updateHeight(2);
        }

    }

    /**
     * 设置
     */
    @OnClick(R.id.fragment_store_set)
    public void storeSetClick() {
        startActivity(new Intent(getActivity(), SetActivity.class));
    }

    /**
     * 修改资料
     */
    @OnClick(R.id.activity_store_img)
    public void personalClick() {
        startActivity(new Intent(getActivity(), ModificationDataActivity.class));
    }

    /**
     * 获取店铺信息
     */
    private void getStoreInfo() {
        // The token is read from preferences, and is an empty string when none is saved.
        NetworkManager.getStoreInfo(PreferencesUtil.getString("token", ""),
                new CommonHttpResponser() {
                    @Override
                    public void onSuccess(String json) {
                        // An answer that comes after the screen has gone has nothing to show on.
                        if (getActivity() != null) {
                            parseStoreInfoSuc(json);
                        }
                    }

                    @Override
                    public void onFailed(String code, String errorMessage) {

                    }
                });
    }


    private void parseStoreInfoSuc(String json) {
        // The body must parse as a StoreDetailBean whose data object is present, since every
        // following line reads from getData().
        StoreDetailBean info = new Gson().fromJson(json, StoreDetailBean.class);
        Glide.with(this).load(info.getData().getStoreackground()).into(backgroundImg);
        Glide.with(this).load(info.getData().getStoreimg()).into(storeImg);
        storeName.setText(info.getData().getStorename());
        storeScore.setText("评分" + info.getData().getAvg());
        storeSales.setText("销量" + info.getData().getStoresales());
        initFragment(info.getData());
    }

    /**
     * 商品、评论、商家 fragment
     */
    private void initFragment(StoreDetailBean.DataBean dataBean) {
        //商品
        StoreProductFragment productFragment = new StoreProductFragment();
        // Each page gets its own Bundle, where "position" is its index in the pager, matching the
        // list order below; only the product and comments pages receive "merchant_info".
        Bundle bundle = new Bundle();
        bundle.putSerializable("merchant_info", dataBean);
        bundle.putInt("position", 0);
        productFragment.setArguments(bundle);
        //评论
        StoreCommentsFragment commentsFragment = new StoreCommentsFragment();
        bundle = new Bundle();
        bundle.putSerializable("merchant_info", dataBean);
        bundle.putInt("position", 1);
        commentsFragment.setArguments(bundle);
        //商家
        StoreIntroductionFragment introductionFragment = new StoreIntroductionFragment();
        bundle = new Bundle();
        bundle.putInt("position", 2);
        introductionFragment.setArguments(bundle);

        // Clearing first means a repeated resume replaces the three pages instead of appending to
        // them, so the list always holds exactly three.
        mFragmentList.clear();
        mFragmentList.add(productFragment);
        mFragmentList.add(commentsFragment);
        mFragmentList.add(introductionFragment);

        mPagerAdapter.updateList(mFragmentList);
    }

    @OnClick(R.id.activity_store_background_img)
    public void backgroundClick() {
        //调用相机库 调用相册
        setPopupPhoto();
    }

    /**
     * 调取相册
     */
    private void setPopupPhoto() {
        new BottomDialog(getActivity())
                .addItemSheet(R.string.photo_album_to_choose, new BottomDialog.SheetListener() {
                    @Override
                    public void setOnSheet(int which) {
                        // The album option asks for storage access only, while the camera option
                        // below also asks for CAMERA. Both use request code 21, and PhotoSelect is
                        // created only inside the listener handed to PermissionUtils.
                        String[] premission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        permissionUtils.setPermissionUtils(getActivity(), premission, 21, new PermissionUtils.RequestPermissionListener() {
                            @Override
                            public void permission(int requestCode) {
                                //相册
                                new PhotoSelect(getActivity(), true, true);
                            }
                        });
                    }
                })
                .addItemSheet(R.string.photo, new BottomDialog.SheetListener() {
                    @Override
                    public void setOnSheet(int which) {
                        String[] premission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA};
                        permissionUtils.setPermissionUtils(getActivity(), premission, 21, new PermissionUtils.RequestPermissionListener() {
                            @Override
                            public void permission(int requestCode) {
                                new PhotoSelect(getActivity(), false, true);
                            }
                        });
                    }
                })
                .setCancel(new BottomDialog.SheetListener() {
                    @Override
                    public void setOnSheet(int which) {
                    }
                })
                .show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 21 is handled, and its extras carry the picked file's path under
        // "path". A null intent ends here, and any exception in the steps below is only printed.
        if (resultCode == 21) {
            if (data == null) return;
            try {
                Bundle bundle = data.getExtras();
                path = bundle.getString("path");
                BitmapUtils.getBitmap(path, 800, 800);
                // The local file is shown at once, before the upload starts, and Glide's whole
                // image cache is cleared right after.
                Glide.with(getActivity()).load(path).into(backgroundImg);
                GlideCacheUtil.getInstance().clearImageAllCache(getActivity());
                // Example: for a path ending in "/img/a.jpg" and a time of 12345, the object name
                // is "12345a.jpg"; the timestamp prefix keeps repeat uploads of one file name
                // apart.
                final String fileName = path.substring(path.lastIndexOf("/") + 1);
                final long time = System.currentTimeMillis();
                // Copied into a final local so the thread uploads this pick even if the path field
                // is changed by a later result.
                final String picked = path;
                // putObject blocks until the upload ends, so it runs off the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        uploadOSSUrl(picked, time + fileName);
                    }
                }).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on the worker thread. It uploads the file at savePath under imgName to the bucket and
     * endpoint from BillionCardConstants, using that class's access key pair. After the upload it
     * records the public address in mBackgroundImgUrl and preferences and reports it to the
     * server; a client or service failure stops before either.
     */
    private void uploadOSSUrl(String savePath, String imgName) {
        PutObjectRequest put = new PutObjectRequest(BillionCardConstants.BACKET_NAME, imgName, savePath);

        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(BillionCardConstants.ACCESS_KEY_ID,
                BillionCardConstants.ACCESS_KEY_SECRET);
        try {
            OSSClient oss = new OSSClient(getActivity(), BillionCardConstants.ENDPOINT, credentialProvider);
            oss.putObject(put);
//          上传图片地址
            mBackgroundImgUrl = "https://merchant-bucket.example/" + imgName;
            // The address is saved locally before the server is told about it.
            PreferencesUtil.commit("BACKGROUND_IMG", mBackgroundImgUrl);
            uploadBackground(mBackgroundImgUrl);
        } catch (ClientException e) {
            e.printStackTrace();
            ToastUtil.showToast(getActivity(), "图片上传失败");
        } catch (ServiceException e1) {
            ToastUtil.showToast(getActivity(), "图片上传失败");
        }
    }

    private void uploadBackground(String url) {
        // Sent with the saved token and the argument "b"; success is only logged, and a failure is
        // ignored.
        NetworkManager.upBanner(PreferencesUtil.getString("token", ""), url, "b",
                new CommonHttpResponser() {
                    @Override
                    public void onSuccess(String json) {
                        Log.i("jx", "onSuccess: 上传成功==="+json);
                    }

                    @Override
                    public void onFailed(String code, String errorMessage) {

                    }
                });
    }
}
