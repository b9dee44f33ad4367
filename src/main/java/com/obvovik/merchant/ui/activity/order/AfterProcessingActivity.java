/*
 * Shows the after-sale request for one order and lets the merchant agree to it or reject it. The
 * order id comes from the launching intent. A token-authenticated request fetches the detail JSON,
 * and Gson maps it onto AfterSaleBean. That bean fills the goods, refund and customer views and
 * supplies the refund id. The agree button and the rejection dialog's callback both go through
 * rejectAgree, sending "y" or "n" with that refund id. The page closes only when the server
 * accepts the decision.
 */
package com.obvovik.merchant.ui.activity.order;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.obvovik.commonlib.network.CommonHttpResponser;
import com.obvovik.commonlib.ui.base.BaseActivityWithTitle;
import com.obvovik.commonlib.utils.PreferencesUtil;
import com.obvovik.commonlib.utils.ToastUtil;
import com.obvovik.merchant.R;
import com.obvovik.merchant.model.AfterSaleBean;
import com.obvovik.merchant.network.NetworkManager;
import com.obvovik.merchant.ui.dialog.HandleRejectionDialog;

/**
 * 售后处理页面
 */

public class AfterProcessingActivity extends BaseActivityWithTitle implements HandleRejectionDialog.IMhandleRejectionListener {
    /**
     * These fields stay null until ButterKnife.bind runs in loadContentView, which looks each one
     * up by id in the inflated layout.
     */
    @BindView(R.id.goodsdeimg)
    ImageView mGoodsImg;
    @BindView(R.id.goodsname)
    TextView mGoodsName;
    @BindView(R.id.goodsdetailsname)
    TextView mGoodsdetailsname;
    @BindView(R.id.goodsprice)
    TextView mGoodsPrice;
    @BindView(R.id.orderstate)
    TextView mOrderState;
    @BindView(R.id.reason)
    TextView mReason;
    @BindView(R.id.supplement)
    TextView mSupplement;
    @BindView(R.id.ordermoney)
    TextView mOrderMoney;
    @BindView(R.id.one_img)
    ImageView mOneImg;
    @BindView(R.id.two_img)
    ImageView mTwoImg;
    @BindView(R.id.three_img)
    ImageView mThreeImg;
    @BindView(R.id.order_name)
    TextView orderNameTxt;
    @BindView(R.id.order_phone)
    TextView orderPhoneTxt;
    /**
     * This is set only in successAfterSale. It stays null until the detail request succeeds, and
     * rejectAgree sends nothing while it is null.
     */
    private String refundid;

    @Override
    protected void loadContentView(ViewGroup parent) {
        setTitleText("售后处理");
        LayoutInflater.from(this).inflate(R.layout.activity_after_processing, parent, true);
        // Inflating must come before binding, and binding before initView, because the response
        // handler writes straight into the bound views.
        ButterKnife.bind(this);
        initView();
    }


    private void initView(){
        // If the intent carries no "order_id" extra this is null, and it is passed to the request
        // unchanged.
        String order_id = getIntent().getStringExtra("order_id");
        getAfterSale(order_id);
    }

    @OnClick(R.id.order_name_phone_layout)
    public void dialClick(){
        // ACTION_CALL dials at once rather than opening the dialer; the number is whatever
        // orderPhoneTxt shows, which successAfterSale sets from the response's tel.
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + orderPhoneTxt.getText().toString()));
        // Without CALL_PHONE already granted the click does nothing; no permission request is made
        // here.
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intent);
    }

    /**
     *网络请求
     */
    private void getAfterSale(String order_id) {
        // The loading indicator shown here is dismissed in both callbacks, so it never stays up
        // after the request ends.
        showLoading();
        // The token is read from preferences and defaults to an empty string when none is stored.
        NetworkManager.afterSale(order_id, PreferencesUtil.getString("token", ""), new CommonHttpResponser() {
            @Override
            public void onSuccess(String response) {
                Log.i("merchant", "onSuccess:   result: " + response);
                dissmissLoading();
                successAfterSale(response);
            }

            @Override
            public void onFailed(String errorType, String errorMsg) {
                dissmissLoading();
                ToastUtil.showToast(AfterProcessingActivity.this, errorMsg);
            }
        });
    }

    /**
     * 判断请求到得数据
     */
    private void successAfterSale(String result) {
        Gson gson = new Gson();
        // Every getter chain below reads data.orderfind or data.refundfind directly from this
        // parsed bean.
        AfterSaleBean afterSaleBean = gson.fromJson(result,AfterSaleBean.class);
        Glide.with(this).load(afterSaleBean.getData().getOrderfind().getGoodsdeimg()).into(mGoodsImg);
        mGoodsName.setText(afterSaleBean.getData().getOrderfind().getGoodsname());
        mGoodsdetailsname.setText(afterSaleBean.getData().getOrderfind().getGoodsdetailsname());
        // The price gets the ¥ sign and two spaces, so a price of "59.00" shows as "¥  59.00"; the
        // order total below has no spaces.
        mGoodsPrice.setText("\u00A5" + "  " + afterSaleBean.getData().getOrderfind().getGoodsprice());
        mOrderState.setText(afterSaleBean.getData().getRefundfind().getOrderstate());
        mReason.setText(afterSaleBean.getData().getRefundfind().getReason());
        mSupplement.setText("退款说明：" + afterSaleBean.getData().getRefundfind().getSupplement());
        mOrderMoney.setText("\u00A5" + afterSaleBean.getData().getOrdermoney());
        // A full-width colon is appended to the orderer's name, which sits before the phone
        // number.
        orderNameTxt.setText(afterSaleBean.getData().getOrdername() + "：");
        orderPhoneTxt.setText(afterSaleBean.getData().getTel());
        // Image slots are filled by list size: 1 fills only the first, 2 the first two, 3 all
        // three. Sizes 0 or above 3 load no images at all.
        if(afterSaleBean.getData().getRefundfind().getRefundimg().size() == 1){
            Glide.with(this).load(afterSaleBean.getData().getRefundfind().getRefundimg().get(0)).into(mOneImg);
        }else if (afterSaleBean.getData().getRefundfind().getRefundimg().size() == 2){
            Glide.with(this).load(afterSaleBean.getData().getRefundfind().getRefundimg().get(0)).into(mOneImg);
            Glide.with(this).load(afterSaleBean.getData().getRefundfind().getRefundimg().get(1)).into(mTwoImg);
        }else if (afterSaleBean.getData().getRefundfind().getRefundimg().size() == 3){
            Glide.with(this).load(afterSaleBean.getData().getRefundfind().getRefundimg().get(0)).into(mOneImg);
            Glide.with(this).load(afterSaleBean.getData().getRefundfind().getRefundimg().get(1)).into(mTwoImg);
            Glide.with(this).load(afterSaleBean.getData().getRefundfind().getRefundimg().get(2)).into(mThreeImg);
        }
        // The refund id is stored last, after every view is filled, so it is set only if all the
        // steps above complete.
        refundid = afterSaleBean.getData().getRefundfind().getRefundid();
    }

    /**
     * 处理驳回点击事件
     */
    @OnClick(R.id.activity_after_processing_handle_rejection)
    public void handleRejectionClick(){
        // Passing this activity as the listener makes the dialog report the entered text back
        // through OnHandleRejection.
        HandleRejectionDialog dialog = new HandleRejectionDialog(this);
        dialog.setIMHandleRejection(this);
        dialog.show();
    }

    /**
     * 驳回原因回调
     */
    @Override
    public void OnHandleRejection(String supplement) {
        // isEmpty treats both null and "" as empty, so only a non-empty reason, even whitespace,
        // reaches the server.
        if(TextUtils.isEmpty(supplement)){
            ToastUtil.showToast(AfterProcessingActivity.this,"请填写驳回处理");
        }else {
            // "n" marks a rejection and carries the reason as the supplement.
            rejectAgree("n",supplement);
        }
    }

    /**
     * 同意结算
     */
    @OnClick(R.id.activity_after_processing_agreed_settlement)
    public void agreedSettlementClick(){
        // Agreeing needs no dialog: it sends "y" with an empty supplement.
        rejectAgree("y","");
    }


    /**
     *网络请求
     */
    private void rejectAgree(final String confirm, String supplement) {
        if (refundid == null) {
            return;
        }
        // confirm is final because the callback reads it later. No loading indicator is shown for
        // this request.
        NetworkManager.rejectAgree(PreferencesUtil.getString("token", ""), refundid, confirm, supplement, new CommonHttpResponser() {
            @Override
            public void onSuccess(String response) {
                // Any confirm value other than "y" is reported as a rejection.
                if(confirm.equals("y")){
                    ToastUtil.showToast(AfterProcessingActivity.this,"同意处理成功");
                }else {
                    ToastUtil.showToast(AfterProcessingActivity.this,"驳回处理成功");
                }
                // The page closes only after the server confirms the decision.
                finish();
            }

            // On failure the server's message is shown and the page stays open.
            @Override
            public void onFailed(String errorType, String errorMsg) {
                ToastUtil.showToast(AfterProcessingActivity.this, errorMsg);
            }
        });
    }
}
