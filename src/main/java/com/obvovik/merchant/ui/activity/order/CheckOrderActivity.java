/*
 * Shows the full detail of one order, read-only. The order id from the intent is sent to the
 * order-details request, with no token and a loading indicator around it. On success the JSON is
 * mapped by Gson onto OrderDetailsBean. Each field is then written into a bound view, mostly with
 * a Chinese label prefix. The shipping fee is parsed as a whole number so that zero can be shown
 * as free shipping.
 */
package com.obvovik.merchant.ui.activity.order;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.obvovik.commonlib.network.CommonHttpResponser;
import com.obvovik.commonlib.ui.base.BaseActivityWithTitle;
import com.obvovik.commonlib.utils.ToastUtil;
import com.obvovik.merchant.R;
import com.obvovik.merchant.model.OrderDetailsBean;
import com.obvovik.merchant.network.NetworkManager;

/**
 * 查看订单详情页
 */

public class CheckOrderActivity extends BaseActivityWithTitle {
    /**
     * These fields are filled when ButterKnife.bind runs in loadContentView and stay null before
     * that.
     */
    @BindView(R.id.activity_examine_order_name)
    TextView mOrderNameTel;
    @BindView(R.id.activity_examine_order_address_txt)
    TextView mAddress;
    @BindView(R.id.activity_examine_order_store_img)
    ImageView mGoodsImg;
    @BindView(R.id.activity_examine_order_goods_name)
    TextView mGoodsName;
    @BindView(R.id.activity_examine_order_goods_num)
    TextView mGoodsNum;
    @BindView(R.id.activity_examine_order_goods_price)
    TextView mGoodsPrice;
    @BindView(R.id.activity_examine_ordernumber)
    TextView mOrderNumber;
    @BindView(R.id.activity_examine_orderaddtime)
    TextView mOrderTime;
    @BindView(R.id.activity_examine_paytype)
    TextView mPayType;
    @BindView(R.id.activity_examine_wares_retal)
    TextView mGoodsAllPrice;
    @BindView(R.id.activity_examine_goodsfreight)
    TextView mGoodsFreight;
    @BindView(R.id.activity_examine_order_money)
    TextView mOrderMoney;
    @BindView(R.id.activity_wait_goods_logisticsnumber)
    TextView mLogisticanumber;

    @Override
    protected void loadContentView(ViewGroup parent) {
        setTitleText("订单详情");
        LayoutInflater.from(this).inflate(R.layout.activity_check_order, parent, true);
        // The views must be bound before initView starts the request, because the success handler
        // writes into them.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        // This is null if the intent has no "order_id" extra; the request receives it unchanged.
        String orderId = intent.getStringExtra("order_id");
        //进行网络请求
        getOrderDetails(orderId);
    }

    private void getOrderDetails(String order_id) {
        showLoading();
        // Unlike the after-sale request, this call sends only the order id, with no token.
        NetworkManager.orderDetails(order_id, new CommonHttpResponser() {
            @Override
            public void onSuccess(String response) {
                dissmissLoading();
                successOrderDetails(response);
            }

            @Override
            public void onFailed(String errorType, String errorMsg) {
                dissmissLoading();
                ToastUtil.showToast(CheckOrderActivity.this, errorMsg);
            }
        });
    }

    private void successOrderDetails(String result) {
        Gson gson = new Gson();
        OrderDetailsBean orderDetailsBean = gson.fromJson(result, OrderDetailsBean.class);
        // Name and phone share one view, joined by three spaces.
        mOrderNameTel.setText(orderDetailsBean.getData().getOrdername() + "   " + orderDetailsBean.getData().getTel());
        mAddress.setText(orderDetailsBean.getData().getAddress());
        Glide.with(this).load(orderDetailsBean.getData().getDetail().getGoodsdeimg()).into(mGoodsImg);
        mGoodsName.setText(orderDetailsBean.getData().getDetail().getGoodsname());
        mGoodsNum.setText("数量：" + orderDetailsBean.getData().getDetail().getGoodsnumber());
        // This uses the full-width ￥ sign plus a space, while the order total below uses ¥ with no
        // space.
        mGoodsPrice.setText("￥ " + orderDetailsBean.getData().getDetail().getGoodsprice());
        mOrderNumber.setText("订单编号：" + orderDetailsBean.getData().getOrdernumber());
        mOrderTime.setText("下单时间：" + orderDetailsBean.getData().getOrderaddtime());
        mPayType.setText("支付方式：" + orderDetailsBean.getData().getPaytype());
        mLogisticanumber.setText("快递单号：" + orderDetailsBean.getData().getLogisticsnumber());
        mGoodsAllPrice.setText("￥ " + orderDetailsBean.getData().getGrossprice());
        // The fee string must be a plain integer: "0" shows "包邮" and "8" shows "+8". Null, empty
        // or decimal text such as "8.00" makes parseInt throw, and no view after this line is
        // filled.
        int fee = Integer.parseInt(orderDetailsBean.getData().getGoodsfreight());
        if (fee == 0) {
            mGoodsFreight.setText("包邮");
        } else {
            mGoodsFreight.setText("+" + fee);
        }
        // The order total is set last, so it is filled only if the freight parse above succeeded.
        mOrderMoney.setText("\u00A5" + orderDetailsBean.getData().getOrdermoney());
    }
}
