/*
 * Lets a merchant edit the store details. On creation it adds a confirm TextView to the title bar,
 * then requests the store info with the saved token and fills the head image, name, registration
 * date, address and introduction from the JSON reply. Tapping the head area opens a bottom dialog
 * offering album or camera; the picked path comes back in onActivityResult, is shown at once and
 * is uploaded to OSS on a worker thread, which stores the resulting URL under "STORE_HEAD". The
 * confirm button sends the edited texts plus whatever "STORE_HEAD" holds at that moment, so a new
 * head image is sent only if its upload finished first.
 */
package com.obvovik.merchant.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.obvovik.commonlib.ui.base.BaseActivityWithTitle;
import com.obvovik.commonlib.utils.CCircleImageView;
import com.obvovik.commonlib.utils.GlideCacheUtil;
import com.obvovik.commonlib.utils.PreferencesUtil;
import com.obvovik.commonlib.utils.ToastUtil;
import com.obvovik.merchant.R;
import com.obvovik.merchant.model.StoreInfoBean;
import com.obvovik.merchant.network.NetworkManager;

public class ModificationDataActivity extends BaseActivityWithTitle {

    @BindView(R.id.activity_modified_head_portrait)
    CCircleImageView mHead;
    @BindView(R.id.nickname)
    EditText mStoreName;
    @BindView(R.id.registration_date_txt)
    TextView mRegistrationDate;
    @BindView(R.id.activity_modified_address)
    EditText mAddress;
    @BindView(R.id.introduction_edit)
    EditText mIntroduction;

    private TextView mRightTxt;
    /**
     * Local file path of the last picked image, set in onActivityResult and read by the upload
     * thread.
     */
    private String path;
    /**
     * Public URL of the last successful upload; it stays null until an upload succeeds on this
     * screen.
     */
    private String mHeadImgUrl;

    @Override
    protected void loadContentView(ViewGroup parentView) {
        setTitleText("修改资料");
        LayoutInflater.from(this).inflate(R.layout.activity_modification_data, parentView, true);
        // Binding must follow the inflate call, because the required views are looked up in the
        // hierarchy and a missing one throws.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mRightTxt = new TextView(this);
        mRightTxt.setText("确定");
        mRightTxt.setTextSize(18);
        mRightTxt.setTextColor(Color.parseColor("#2796f0"));
        // Clicks on the confirm text go to this activity's onClick override, which matches the
        // view against mRightTxt.
        mRightTxt.setOnClickListener(this);
        addRightView(mRightTxt, 0);
        getInfo();
    }

    private void getInfo() {
        // The token saved in preferences goes with the request, and a missing token is sent as an
        // empty string. A failure is ignored, so the fields stay empty.
        NetworkManager.storeInfo(PreferencesUtil.getString("token", ""), new CommonHttpResponser() {
            @Override
            public void onSuccess(String result) {
                successStoreInfo(result);
            }

            @Override
            public void onFailed(String failedCode, String failedMsg) {

            }
        });
    }

    private void successStoreInfo(String result) {
        // Gson maps the whole reply into StoreInfoBean, and getData() holds the store fields read
        // below.
        StoreInfoBean storeInfoBean = new Gson().fromJson(result, StoreInfoBean.class);
        Glide.with(this).load(storeInfoBean.getData().getStoreimg()).into(mHead);
        // Caching the current head URL under "STORE_HEAD" lets a save without a new upload send
        // the existing image again.
        PreferencesUtil.commit("STORE_HEAD", storeInfoBean.getData().getStoreimg());
        mStoreName.setText(storeInfoBean.getData().getStorename());
        mRegistrationDate.setText(storeInfoBean.getData().getAddtime());
        mAddress.setText(storeInfoBean.getData().getStoreaddresss());
        mIntroduction.setText(storeInfoBean.getData().getStoreintroduce());
    }

    @OnClick(R.id.activity_modified_img_relative)
    public void modifiedImgClick() {
        setPopupPhoto();
    }

    @OnClick(R.id.registration_date)
    public void registrationDateClick() {

    }

    private void setPopupPhoto() {
        // Each sheet item first requests storage permissions, with the camera added for the second
        // item, under request code 21. PhotoSelect is opened only from the permission callback.
        new BottomDialog(this).addItemSheet(R.string.photo_album_to_choose, new BottomDialog.SheetListener() {
            @Override
            public void setOnSheet(int which) {
                permissionUtils.setPermissionUtils(ModificationDataActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 21, new PermissionUtils.RequestPermissionListener() {
                    @Override
                    public void permission(int i) {
                        // Differs from the second item's PhotoSelect only in its second argument,
                        // which is true here and false there.
                        new PhotoSelect(ModificationDataActivity.this, true, true);
                    }
                });
            }
        }).addItemSheet(R.string.photo, new BottomDialog.SheetListener() {
            @Override
            public void setOnSheet(int which) {
                permissionUtils.setPermissionUtils(ModificationDataActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 21, new PermissionUtils.RequestPermissionListener() {
                    @Override
                    public void permission(int i) {
                        new PhotoSelect(ModificationDataActivity.this, false, true);
                    }
                });
            }
        }).setCancel(new BottomDialog.SheetListener() {
            @Override
            public void setOnSheet(int which) {
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker reports back with result code 21, the same number used for the permission
        // request; any other result is ignored.
        if (resultCode == 21) {
            if (data == null) return;
            try {
                // The picked file path arrives in the "path" extra. A missing extras bundle throws
                // NullPointerException, which the catch below absorbs.
                path = data.getExtras().getString("path");
                BitmapUtils.getBitmap(path, 800, 800);
                // Glide shows the local file right away, before the upload has finished.
                Glide.with(this).load(path).into(mHead);
                GlideCacheUtil.getInstance().clearImageAllCache(this);
                // The object name is the current milliseconds followed by the file name after the
                // last slash. For example, "/sdcard/DCIM/a.jpg" at 1234 ms gives "1234a.jpg", so
                // repeated uploads of one file get distinct keys. With no slash, lastIndexOf gives
                // -1 and the whole path is used.
                final String name = System.currentTimeMillis()+path.substring(path.lastIndexOf("/")+1);
                // putObject blocks until the upload ends, so it runs off the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        uploadOSSUrl(path, name);
                    }
                }).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on the worker thread started in onActivityResult. It builds a fresh client for each
     * upload from BillionCardConstants' endpoint and key pair, then puts the local file at url
     * under the key name in the configured bucket.
     */
    private void uploadOSSUrl(String url,String name){
        PutObjectRequest put = new PutObjectRequest(BillionCardConstants.BACKET_NAME, name, url);
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(BillionCardConstants.ACCESS_KEY_ID , BillionCardConstants.ACCESS_KEY_SECRET);
        OSSClient oss = new OSSClient(this, BillionCardConstants.ENDPOINT, credentialProvider);
        try {
            oss.putObject(put);
            // On success the public URL is the bucket host plus the object name. It is committed
            // to "STORE_HEAD" so that the next save sends it.
            mHeadImgUrl = "https://oss-bucket.example/" + name;
            PreferencesUtil.commit("STORE_HEAD",mHeadImgUrl);
        } catch (ClientException e) {
            e.printStackTrace();
            ToastUtil.showToast(ModificationDataActivity.this, "图片上传失败");
        } catch (ServiceException e) {
            ToastUtil.showToast(ModificationDataActivity.this, "图片上传失败");
        }
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first; only a tap on mRightTxt submits the form here.
        super.onClick(v);
        if (v == mRightTxt){
            // Sends the token, the current name, address and introduction texts, and the
            // "STORE_HEAD" value as read at tap time.
            NetworkManager.modifStoreInfo(PreferencesUtil.getString("token",""), mStoreName.getText().toString(), mAddress.getText().toString(), PreferencesUtil.getString("STORE_HEAD",""), mIntroduction.getText().toString(), new CommonHttpResponser() {
                @Override
                public void onSuccess(String result) {
                    ToastUtil.showToast(ModificationDataActivity.this, "修改资料成功");
                    // finish only schedules the activity's teardown, so the lines after it still
                    // run.
                    finish();
                    // mHeadImgUrl is still null unless an upload succeeded on this screen.
                    if (mHeadImgUrl != null) PreferencesUtil.commit("STORE_HEAD",mHeadImgUrl);
                }

                @Override
                public void onFailed(String failedCode, String failedMsg) {

                }
            });
        }
    }
}
