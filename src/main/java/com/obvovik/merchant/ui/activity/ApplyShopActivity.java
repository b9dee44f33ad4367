/*
 * Runs a merchant's shop application form: it loads any saved application from the server, fills
 * in the text fields and photos, and shows an audit dialog when the stored state calls for one.
 * Each of the four identity photos is picked through a bottom sheet, previewed, and uploaded to
 * OSS storage on its own thread, and the resulting URL is stored per slot. Submitting checks every
 * field and photo, asks for a payment method, saves the application, and then requests payment
 * parameters. WeChat payment is handed to msgApi, while Alipay runs on a worker thread and reports
 * back through mHandler on the main thread. The `state` field links each photo click to the picker
 * result that arrives later in onActivityResult.
 */
package com.obvovik.merchant.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.techfansy.bottomDialog.BottomDialog;
import com.techfansy.moreImageSelected.BitmapUtils;
import com.techfansy.photo.PhotoSelect;
import com.techfansy.utils.PermissionUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.obvovik.commonlib.BillionCardConstants;
import com.obvovik.commonlib.network.CommonHttpResponser;
import com.obvovik.commonlib.ui.base.BaseActivity;
import com.obvovik.commonlib.ui.widget.ContainsEmojiEditText;
import com.obvovik.commonlib.utils.PreferencesUtil;
import com.obvovik.commonlib.utils.ToastUtil;
import com.obvovik.merchant.R;
import com.obvovik.merchant.model.OpenShopInfoBean;
import com.obvovik.merchant.model.PayCallbackModel;
import com.obvovik.merchant.model.PayResult;
import com.obvovik.merchant.model.pay.WxPayBean;
import com.obvovik.merchant.network.NetworkManager;
import com.obvovik.merchant.ui.activity.login.LoginActivity;
import com.obvovik.merchant.ui.dialog.FailureAuditDialog;
import com.obvovik.merchant.ui.dialog.LogOutDialog;
import com.obvovik.merchant.ui.dialog.WaitAuditDialog;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements LogOutDialog.ILogOutListener so that the dialog opened in logOutClick can call
 * OnLogOut back once the user confirms.
 */
public class ApplyShopActivity extends BaseActivity implements LogOutDialog.ILogOutListener {
    @BindView(R.id.shop_name)
    ContainsEmojiEditText mShopNameEdit;
    @BindView(R.id.store_about)
    ContainsEmojiEditText mStoreAboutEdit;
    @BindView(R.id.activity_forum_add_content_world_count)
    TextView aboutCountTxt;
    @BindView(R.id.activity_apply_shop_front_img)
    ImageView mFrontImg;
    @BindView(R.id.activity_apply_shop_contrary_img)
    ImageView mContraryImg;
    @BindView(R.id.activity_apply_shop_hand_img)
    ImageView mHandImg;
    @BindView(R.id.activity_apply_shop_selfie_img)
    ImageView mSelfieImg;
    @BindView(R.id.apply_shop_address)
    EditText mAddress;
    @BindView(R.id.amount)
    TextView mAmount;

    /**
     * Only the four photo click handlers set this, and only to 1–4. onActivityResult reads it to
     * choose the ImageView and the upload slot, so it always refers to the most recently clicked
     * photo.
     */
    private int state;//1:上传正面 2：上传反面 3：上传手持照片 4：上传自拍照片
    /**
     * Remote URLs of uploaded photos, numbered like state. Each stays null until an upload for
     * that slot succeeds in this activity. getApplyOpenShop sends them exactly as they are.
     */
    private String mImgPath1,mImgPath2,mImgPath3,mImgPath4;
    private String path;
    /**
     * Parsed from the server response in successOpenShopInfo. Values other than 1 and 2 show no
     * dialog.
     */
    private int storeState;//申请开店状态 1：审核中 2：审核未通过
    private TextWatcher aboutCountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shows the running length against a fixed 100; for example, 37 characters display as
            // "37/100". The watcher only updates this label and does not limit the input.
            aboutCountTxt.setText(s.length() + "/" + 100);
        }
    };
    private IWXAPI msgApi;
    /**
     * The what-code that tags Alipay result messages, so handleMessage can recognise them among
     * any others.
     */
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtil.showToast(ApplyShopActivity.this, "支付成功");
                        // On success, shows the same wait-audit dialog that onPayCallback shows
                        // for a successful bus event.
                        new WaitAuditDialog(ApplyShopActivity.this, false, false).show();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtil.showToast(ApplyShopActivity.this, "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_shop);
        // The WeChat API object must exist and be registered before toWechatPay calls
        // msgApi.sendReq.
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
//        将应用的appid注册到微信
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        // Registration is paired with the unregister call in onDestroy. Without it, onPayCallback
        // would never receive PayCallbackModel events.
        EventBus.getDefault().register(this);
        // Binding has to come before initView, because initView and everything after it use the
        // bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mStoreAboutEdit.addTextChangedListener(aboutCountWatcher);
        // The request is asynchronous, so the form is filled only when successOpenShopInfo runs on
        // a successful response.
        getOpenShopInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayCallback(PayCallbackModel payCallback) {
        // Only successful events react; a failed PayCallbackModel is ignored here.
        if (payCallback.isSuccess()){
            new WaitAuditDialog(this,false,false).show();
        }

    }

    /**
     * 获取开店信息
     */
    private void getOpenShopInfo() {
        String token = PreferencesUtil.getString("token","");
        NetworkManager.openShopInfo(token, new CommonHttpResponser() {
            @Override
            public void onFailed(String code, String msg) {
            }

            @Override
            public void onSuccess(String response) {
                successOpenShopInfo(response);
            }
        });
    }

    private void successOpenShopInfo(String response) {
        Gson gson = new Gson();
        OpenShopInfoBean bean = gson.fromJson(response, OpenShopInfoBean.class);
        // storestate arrives as a string. A null or non-numeric value makes parseInt throw.
        storeState = Integer.parseInt(bean.getData().getStorestate());
        Log.i("jx", "successOpenShopInfo: " + storeState);
        // These are separate checks, but state 1 and state 2 exclude each other, so at most one
        // audit dialog opens.
        if (storeState == 1) {
            new WaitAuditDialog(this, false, false).show();
        }
        if (storeState == 2) {
            new FailureAuditDialog(this,true,true).show();
        }
        // An empty stored value leaves the field blank and shows a prompt hint instead of the
        // text.
        if (bean.getData().getStorename().equals("")) {
            mShopNameEdit.setHint("输入店铺名称");
        } else {
            mShopNameEdit.setText(bean.getData().getStorename());
        }
        if (bean.getData().getStoreintroduce().equals("")) {
            mStoreAboutEdit.setHint("输入店铺简介");
        } else {
            mStoreAboutEdit.setText(bean.getData().getStoreintroduce());
        }
        // An image counts as absent when its URL is empty or the literal text "null". In that case
        // the placeholder resource is shown, and applyOpenShopClick later compares against that
        // placeholder to detect a missing photo.
        if (TextUtils.isEmpty(bean.getData().getIdcardfront())||bean.getData().getIdcardfront().equals("null")) {
            mFrontImg.setImageResource(R.mipmap.front);
        } else {
            // Glide fetches the remote image asynchronously. Once loaded, the view no longer shows
            // the placeholder, so validation treats the slot as filled.
            Glide.with(this).load(bean.getData().getIdcardfront()).into(mFrontImg);
        }
        if (TextUtils.isEmpty(bean.getData().getIdcardback())||bean.getData().getIdcardback().equals("null")) {
            mContraryImg.setImageResource(R.mipmap.reverse_side);
        } else {
            Glide.with(this).load(bean.getData().getIdcardback()).into(mContraryImg);
        }
        if (TextUtils.isEmpty(bean.getData().getImagefront())||bean.getData().getImagefront().equals("null")) {
            mHandImg.setImageResource(R.mipmap.hand_id_card);
        } else {
            Glide.with(this).load(bean.getData().getImagefront()).into(mHandImg);
        }
        if (TextUtils.isEmpty(bean.getData().getImageback())||bean.getData().getImageback().equals("null")) {
            mSelfieImg.setImageResource(R.mipmap.selfie);
        } else {
            Glide.with(this).load(bean.getData().getImageback()).into(mSelfieImg);
        }
        if (bean.getData().getStoreaddresss().equals("")) {
            mAddress.setHint("请输入店铺位置");
        } else {
            mAddress.setText(bean.getData().getStoreaddresss());
        }
    }

    /**
     * 申请开店
     */
    @OnClick(R.id.apply_open_shop)
    public void applyOpenShopClick() {
        // Checks run in order: name, introduction, address, then the four photos. The first
        // failure shows its toast and returns, so the user sees one message at a time.
        if (TextUtils.isEmpty(mShopNameEdit.getText().toString())) {
            ToastUtil.showToast(this, "请输入店铺名称");
            return;
        }
        if (TextUtils.isEmpty(mStoreAboutEdit.getText().toString())) {
            ToastUtil.showToast(this, "请输入店铺简介");
            return;
        }
        if (TextUtils.isEmpty(mAddress.getText().toString())) {
            ToastUtil.showToast(this, "请填写地址");
            return;
        }
        // A photo counts as missing while the view's current drawable shares the placeholder
        // resource's ConstantState. A picked bitmap or a Glide-loaded image carries a different
        // state and passes.
        if (mFrontImg.getDrawable().getCurrent().getConstantState() == getResources().getDrawable(R.mipmap.front).getConstantState()){
            ToastUtil.showToast(this, "请上传身份证正面");
            return;
        }
        if (mContraryImg.getDrawable().getCurrent().getConstantState() == getResources().getDrawable(R.mipmap.reverse_side).getConstantState()){
            ToastUtil.showToast(this, "请上传身份证反面");
            return;
        }
        if (mHandImg.getDrawable().getCurrent().getConstantState() == getResources().getDrawable(R.mipmap.hand_id_card).getConstantState()){
            ToastUtil.showToast(this, "请上传手持身份证照片");
            return;
        }
        if (mSelfieImg.getDrawable().getCurrent().getConstantState() == getResources().getDrawable(R.mipmap.selfie).getConstantState()){
            ToastUtil.showToast(this, "请上传自拍照");
            return;
        }
        // Passing validation only opens the payment choice; nothing is sent to the server yet.
        setPayDialog();
    }

    /**
     * 申请开店提交信息接口; the fee is asked for only once the application is saved.
     */
    private void getApplyOpenShop(final String wayType) {
        String token = PreferencesUtil.getString("token","");
        NetworkManager.applyOpenShop(token, mShopNameEdit.getText().toString(), mStoreAboutEdit.getText().toString()
                , mImgPath1, mImgPath2, mImgPath3, mImgPath4, mAddress.getText().toString(), new CommonHttpResponser() {
                    @Override
                    public void onFailed(String code, String msg) {
                        ToastUtil.showToast(ApplyShopActivity.this, msg);
                    }

                    @Override
                    public void onSuccess(String response) {
                        commitApply(wayType);
            }
        });
    }

    /**
     * 身份证正面
     */
    @OnClick(R.id.activity_apply_shop_front)
    public void frontClick() {
        // The sheet stays open after this returns and the picker result comes back later, so
        // setting the slot number here still precedes onActivityResult.
        setPopupPhoto();
        state = 1;
    }

    /**
     * 身份证反面
     */
    @OnClick(R.id.activity_apply_shop_reverse)
    public void reverseClick() {
        setPopupPhoto();
        state = 2;
    }

    /**
     * 手持身份证
     */
    @OnClick(R.id.activity_apply_shop_upload_photo)
    public void handImgClick() {
        setPopupPhoto();
        state = 3;
    }

    /**
     * 自拍照片
     */
    @OnClick(R.id.activity_apply_shop_self_portrait)
    public void selfPortraitClick() {
        setPopupPhoto();
        state = 4;
    }

    private void setPopupPhoto() {
        // Requests all three permissions as soon as the sheet opens. Each sheet item then goes
        // through permissionUtils again with request code 21 before it opens PhotoSelect.
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA}, 1);
        new BottomDialog(ApplyShopActivity.this)
                .addItemSheet(R.string.photo_album_to_choose, new BottomDialog.SheetListener() {
                    @Override
                    public void setOnSheet(int which) {
                        // The album item asks only for the storage permissions. It differs from
                        // the camera item in that permission list and in the first PhotoSelect
                        // argument.
                        permissionUtils.setPermissionUtils(ApplyShopActivity.this,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 21, new PermissionUtils.RequestPermissionListener() {
                                    @Override
                                    public void permission(int requestCode) {
                                        PhotoSelect photoSelect = new PhotoSelect(ApplyShopActivity.this, true, true);
                                    }
                                });
                    }
                })
                .addItemSheet(R.string.photo, new BottomDialog.SheetListener() {
                    @Override
                    public void setOnSheet(int which) {
                        permissionUtils.setPermissionUtils(ApplyShopActivity.this,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 21, new PermissionUtils.RequestPermissionListener() {
                                    @Override
                                    public void permission(int requestCode) {
                                        PhotoSelect photoSelect = new PhotoSelect(ApplyShopActivity.this, false, true);
                                    }
                                });
                    }
                })
                .setCancel(new BottomDialog.SheetListener() {
                    @Override
                    public void setOnSheet(int which) {
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker result is recognised by resultCode 21, not by requestCode, and the chosen
        // file is read from the "path" extra.
        if (resultCode == 21) {
            if (data == null) return;
            try {
                path = data.getExtras().getString("path");
                // The preview bitmap is built with the arguments 800 and 800. The upload below
                // reads the file at path itself, not this bitmap.
                Bitmap bitmap = BitmapUtils.getBitmap(path, 800, 800);
                // A state outside 1–4 updates no view, and the upload for that slot number stores
                // no URL.
                switch (state) {
                    case 1:
                        mFrontImg.setImageBitmap(bitmap);
                        break;
                    case 2:
                        mContraryImg.setImageBitmap(bitmap);
                        break;
                    case 3:
                        mHandImg.setImageBitmap(bitmap);
                        break;
                    case 4:
                        mSelfieImg.setImageBitmap(bitmap);
                        break;
                }
                // putObject blocks until the upload ends, so it runs off the main thread; the slot
                // is taken now, as the user may pick for another slot meanwhile.
                final String picked = path, name = System.currentTimeMillis() + path.substring(path.lastIndexOf("/") + 1);
                final int slot = state;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        uploadOSSUrl(picked, name, slot);
                    }
                }).start();
            } catch (Exception e) {
                // Any exception here, such as a missing extras bundle, is printed and swallowed,
                // and in that case no upload thread starts.
                e.printStackTrace();
            }
        }
    }

    private void uploadOSSUrl(String path, String img_name, int slot) {
        // Uploads the local file at path under the key img_name in the configured bucket.
        PutObjectRequest por = new PutObjectRequest(BillionCardConstants.BACKET_NAME, img_name, path);
        OSSPlainTextAKSKCredentialProvider provider = new OSSPlainTextAKSKCredentialProvider(BillionCardConstants.ACCESS_KEY_ID, BillionCardConstants.ACCESS_KEY_SECRET);
        try {
            OSSClient oss = new OSSClient(ApplyShopActivity.this, BillionCardConstants.ENDPOINT, provider);
            // The URL below is recorded only after putObject returns normally. If the client or
            // service throws, the slot keeps its previous value.
            oss.putObject(por);
            if (slot == 1) {
                // The stored URL is a fixed address prefix followed by the object key, one branch
                // per slot number.
                mImgPath1 = "https://media-bucket.oss.example/" + img_name;
            }
            if (slot == 2) {
                mImgPath2 = "https://media-bucket.oss.example/" + img_name;
            }
            if (slot == 3) {
                mImgPath3 = "https://media-bucket.oss.example/" + img_name;
            }
            if (slot == 4) {
                mImgPath4 = "https://media-bucket.oss.example/" + img_name;
            }
        } catch (ClientException e) {
            e.printStackTrace();
            ToastUtil.showToast(ApplyShopActivity.this, "图片上传失败");
        } catch (ServiceException serviceException) {
            ToastUtil.showToast(ApplyShopActivity.this, "图片上传失败");
        }
    }

    /**
     * 注销用户
     */
    @OnClick(R.id.log_out)
    public void logOutClick() {
        LogOutDialog dialog = new LogOutDialog(this);
        dialog.setILogOut(this);
        dialog.show();
    }

    @Override
    public void OnLogOut() {
        // When login_type is 2, the WeChat authorisation is also revoked through UMShareAPI. The
        // default of -1 means no login type was stored.
        if (PreferencesUtil.getInt("login_type", -1) == 2) {
            UMShareAPI.get(ApplyShopActivity.this).deleteOauth(ApplyShopActivity.this, SHARE_MEDIA.WEIXIN, null);
        }
        // Clears all stored preferences, including the token the network calls read. It then opens
        // LoginActivity, broadcasts MSG_LOG_OUT for any registered receivers, and closes this
        // screen.
        PreferencesUtil.clear();
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        ApplyShopActivity.this.sendBroadcast(new Intent(BillionCardConstants.MSG_LOG_OUT));
        finish();
    }

    /**
     * 选择支付方式
     */
    private void setPayDialog() {
        new BottomDialog(ApplyShopActivity.this)
                .addItemSheet(R.string.alipay, new BottomDialog.SheetListener() {
                    @Override
                    public void setOnSheet(int which) {
                        // These literals must match the checks in commitApply exactly; any other
                        // string would start no payment.
                        getApplyOpenShop("ali");
                    }
                })
                .addItemSheet(R.string.wechat, new BottomDialog.SheetListener() {
                    @Override
                    public void setOnSheet(int which) {
                        getApplyOpenShop("wx");
                    }
                })
                .setCancel(new BottomDialog.SheetListener() {
                    @Override
                    public void setOnSheet(int which) {

                    }
                }).show();
    }

    private void commitApply(String wayType) {
        // Asks the server for payment parameters for the chosen method. For "wx" the response is
        // parsed as a WxPayBean; for "ali" the "data" string becomes the order info. A failure is
        // only logged.
        NetworkManager.commitApply(PreferencesUtil.getString("token", ""), wayType
                , new CommonHttpResponser() {
                    @Override
                    public void onFailed(String code, String msg) {
                        ToastUtil.logError("支付接口错误===", code, msg);
                    }

                    @Override
                    public void onSuccess(String response) {
                        ToastUtil.logResult("支付接口", response);
                        if (wayType.equals("wx")) {
                            Gson gson = new Gson();
                            WxPayBean bean = gson.fromJson(response, WxPayBean.class);
                            toWechatPay(bean.getData());
                        }
                        if (wayType.equals("ali")) {
                            try {
                                JSONObject object = new JSONObject(response);
                                // If "data" is missing, getString throws a JSONException. It is
                                // caught and printed, and Alipay is not started.
                                String result = object.getString("data");
                                toAliPay(result);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 跳转微信调起支付
     */
    private void toWechatPay(WxPayBean.WxPayParam data) {
        PayReq payReq = new PayReq();
        payReq.appId = data.getAppid();
        payReq.partnerId = data.getMch_id();
        payReq.prepayId = data.getPrepay_id();
        // A fixed package value used by the WeChat app-payment request; the other fields come from
        // the server response.
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = data.getNonce_str();
        payReq.timeStamp = data.getTimeStamp();
        payReq.sign = data.getSign2();
        // Hands the request to the WeChat app; no payment result is returned through this call.
        msgApi.sendReq(payReq);
    }


    /**
     * 跳转支付宝调起支付
     */
    private void toAliPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ApplyShopActivity.this);
                // payV2 blocks until the Alipay flow ends, which is why this runs on its own
                // thread rather than the main thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Posts the result map to mHandler so that it is handled back on the main thread.
                mHandler.sendMessage(msg);
            }
        };
        // 开启一个新线程来执行支付操作
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 动态权限授权
     */
    private void requestPermission() {
        // Requests both permissions together, with code 123, when either one is not yet granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, 123);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 123:
                // An empty result array, as happens when the request is interrupted, ends handling
                // early.
                if (grantResults.length == 0) {
                    return;
                }
                for (int result : grantResults) {
                    if (result == PackageManager.PERMISSION_DENIED) {
                        return;
                    }
                }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate, so the bus stops holding and calling this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
