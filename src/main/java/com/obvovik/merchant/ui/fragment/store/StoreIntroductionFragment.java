/*
 * Shows a store's name, introduction and address and a banner of its pictures, and lets the
 * merchant add pictures that are then uploaded and reported to the server. onResume fetches the
 * store info each time, and parseStoreInfoSuc rebuilds bannerImgs from the server's picture list.
 * Clicking the add tile opens the picker through moreImageMethod. onActivityResult hands the
 * picker result to moreImageMethod, which fills mList, then rebuilds the banner from mList and
 * starts uploadImg on a worker thread. uploadImg calls uploadOSSUrl for each picture, and the last
 * successful upload calls storeIntroductionBanner with every picture's address.
 */
package com.obvovik.merchant.ui.fragment.store;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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
import com.google.gson.Gson;
import com.techfansy.moreImageSelected.ImagePicker;
import com.techfansy.moreImageSelected.MoreImageMethod;
import com.techfansy.moreImageSelected.bean.ImageItem;
import com.obvovik.commonlib.BillionCardConstants;
import com.obvovik.commonlib.network.CommonHttpResponser;
import com.obvovik.commonlib.ui.base.BaseFragment;
import com.obvovik.commonlib.ui.widget.AutofitHeightViewPager;
import com.obvovik.commonlib.utils.PreferencesUtil;
import com.obvovik.commonlib.utils.ToastUtil;
import com.obvovik.merchant.R;
import com.obvovik.merchant.loader.StoreCreBanModel;
import com.obvovik.merchant.loader.StoreImageLoader;
import com.obvovik.merchant.model.StoreDetailBean;
import com.obvovik.merchant.network.NetworkManager;
import com.obvovik.merchant.ui.activity.wallet.WalletActivity;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class StoreIntroductionFragment extends BaseFragment{

    @BindView(R.id.fragment_store_name)
    TextView nameTxt;
    @BindView(R.id.fragment_store_describe)
    TextView describeTxt;
    @BindView(R.id.fragment_store_address)
    TextView addressTxt;

    @BindView(R.id.fragment_store_banner)
    Banner mBanner;
    @BindView(R.id.activity_shop_recom_add_take_photo)
    RelativeLayout mTakeLayout;

    private View mView;
    /**
     * What the banner shows. Type 0 is a picture and type 1 is the trailing add tile.
     */
    private List<StoreCreBanModel> bannerImgs = new ArrayList<>();
    private List<StoreCreBanModel> mGetBannerList = new ArrayList<>();

    private MoreImageMethod moreImageMethod;
    private ImagePicker imagePicker;
    /**
     * The picked images, shared with moreImageMethod and imagePicker, and the source for both the
     * banner and the uploads.
     */
    private List<ImageItem> mList = new ArrayList<>();

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(mView == null) {

            mView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_store_introduction, container, false);
            ButterKnife.bind(this, mView);
            initView();

            // These are created after initView, which is fine because the banner listener uses
            // them only when a tile is clicked.
            moreImageMethod = new MoreImageMethod();
            imagePicker = ImagePicker.getInstance();
            imagePicker.clear();                         //清空图片列表
        }

        ViewGroup parent = (ViewGroup) mView.getParent();
        if(parent != null){
            parent.removeView(mView);         //当前视图已被其他容器添加，先移除以免无法挂到当前容器导致闪退
        }
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the texts and the banner are rebuilt from the server reply each
        // time the fragment comes back.
        getStoreInfo();
    }

    private void initView(){
        Bundle bundle = getArguments();
        int tabIndex = bundle.getInt("position");
        ((AutofitHeightViewPager) getActivity().findViewById(R.id.activity_store_view_page)).setViewPosition(mView, tabIndex);

        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        mBanner.setIndicatorGravity(BannerConfig.CENTER);
        mBanner.isAutoPlay(true);
        mBanner.setViewPagerIsScroll(true);
        mBanner.setDelayTime(2000);
        mBanner.setImageLoader(new StoreImageLoader());

        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(final int position) {

                // Only the add tile has type 1 and opens the picker. A picture tile goes to
                // setClickCancel instead.
                if(bannerImgs.get(position).getType() == 1){

                    moreImageMethod.setClick(getActivity(), mList, imagePicker);

                } else {
                    moreImageMethod.setClickCancel(getActivity(), mList, imagePicker);         //显示该图片时，点击跳转图片界面
                    moreImageMethod.setIDeleteBanner(new MoreImageMethod.IDeleteBanner() {
                        @Override
                        public void deleteClick() {
                            int clickPosition = position;
                            mList.size();
                        }
                    });
                }
            }
        });
    }

    private void getStoreInfo(){
        // A failed request leaves the texts and banner as they were.
        NetworkManager.getStoreInfo(PreferencesUtil.getString("token", ""), new CommonHttpResponser() {
            @Override
            public void onSuccess(String json) {
                parseStoreInfoSuc(json);
            }

            @Override
            public void onFailed(String code, String message) {

            }
        });

    }

    private void parseStoreInfoSuc(String json){
        StoreDetailBean storeInfoBean = new Gson().fromJson(json, StoreDetailBean.class);

        nameTxt.setText(storeInfoBean.getData().getStorename());
        describeTxt.setText(storeInfoBean.getData().getStoreintroduce());
        addressTxt.setText(storeInfoBean.getData().getStoreaddresss());

        bannerImgs.clear();
        // For example, 4 server URLs fill positions 0 to 3 with type 0 and put the add tile at 4.
        // With 6 or more URLs there is no add tile.
        for(int i = 0; i < storeInfoBean.getData().getStorebanner().size(); i ++){
            bannerImgs.add(i, new StoreCreBanModel(storeInfoBean.getData().getStorebanner().get(i), 0));      //0 网络图片
        }

        if(storeInfoBean.getData().getStorebanner().size() < 6){
            bannerImgs.add(storeInfoBean.getData().getStorebanner().size(), new StoreCreBanModel(Integer.valueOf(R.mipmap.banner), 1));       //1 添加图片
        }
        mBanner.setImages(bannerImgs);
        mBanner.start();

        // Once the banner has content it replaces the take-photo placeholder.
        mBanner.setVisibility(View.VISIBLE);
        mTakeLayout.setVisibility(View.GONE);

    }

    @OnClick(R.id.fragment_my_wallet_relative)
    public void myWalletClick(){
        startActivity(new Intent(getActivity(), WalletActivity.class));
    }

    @OnClick(R.id.activity_shop_recom_add_take_photo)
    public void takePhotoClick(){
        ActivityCompat.requestPermissions(
                getActivity(),
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);

        moreImageMethod.setClick(getActivity(), mList, imagePicker);        //选择图片
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // This runs first, so mList already holds the selection when the banner is rebuilt from
        // it.
        moreImageMethod.onActivityResult(requestCode, resultCode, data, imagePicker, mList, getActivity());

        bannerImgs.clear();
        for(int i = 0; i < mList.size(); i ++){
            bannerImgs.add(i, new StoreCreBanModel(mList.get(i).getPaths(), 0));      //0 本地图片
        }
        // As with the server list, the add tile appears only below six pictures. Two picked images
        // give tiles 0 and 1 and the add tile at 2.
        if(mList.size() < 6){
            bannerImgs.add(mList.size(), new StoreCreBanModel(Integer.valueOf(R.mipmap.paizhao), 1));       //1 添加图片
        }

        mBanner.setImages(bannerImgs);
        mBanner.start();

        mBanner.setVisibility(View.VISIBLE);
        mTakeLayout.setVisibility(View.GONE);

        // Every item in mList is uploaded on each result, including items that were uploaded
        // earlier. putObject blocks until each upload ends, so they run off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                uploadImg();
            }
        }).start();

    }

    private void uploadImg(){

        // The index is passed on so that only the last item's upload sends the report. A failed
        // upload ends the round, so the report never lists a picture that was not uploaded.
        for(int i = 0; i <mList.size(); i ++){
            if (!uploadOSSUrl(mList.get(i).getPaths(), mList.get(i).getName(), i)) break;
        }

    }

    /**
     * Uploads the file at localPath to the configured bucket under the key name, using a client
     * built for this call only. It returns true on success. Either exception falls through to the
     * toast and returns false, which stops uploadImg's loop.
     */
    private boolean uploadOSSUrl(String localPath, String name, int index){

        PutObjectRequest put = new PutObjectRequest(BillionCardConstants.BACKET_NAME, name, localPath);

        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(BillionCardConstants.ACCESS_KEY_ID, BillionCardConstants.ACCESS_KEY_SECRET);

        try {
            OSS oss = new OSSClient(getActivity(), BillionCardConstants.ENDPOINT, credentialProvider);
            oss.putObject(put);
            // Only the last index reports. It joins the fixed address prefix plus each item's name
            // with commas and no trailing comma, so 3 items give 2 commas.
            if(index == (mList.size() - 1)){
                StringBuilder stringBuilder = new StringBuilder();
                for(int j = 0 ; j < mList.size(); j ++){
                    stringBuilder.append("https://bucket.oss.example/" + mList.get(j).getName());
                    stringBuilder.append((j == (mList.size() - 1)) ? "" : ",");
                }

                storeIntroductionBanner(stringBuilder.toString());
            }
            return true;
        } catch (ClientException e) {
            e.printStackTrace();
        } catch (ServiceException e){
        }
        ToastUtil.showToast(getActivity(), "图片上传失败");
        return false;
    }

    private void storeIntroductionBanner(String imgs){
        // A success only logs, and a failure is ignored, so an unreported list is not retried
        // here.
        NetworkManager.upBanner(PreferencesUtil.getString("token", ""), imgs, "l", new CommonHttpResponser() {
            @Override
            public void onSuccess(String json) {
                Log.i("jx", "onSuccess:上传成功轮播图 ");
            }

            @Override
            public void onFailed(String code, String message) {

            }
        });
    }


}
