/*
 * Shows a read-only summary of an order that has not been paid yet: buyer name and phone, address,
 * the goods line, and the order number and time. It reads the "order_id" extra, requests the order
 * details and, on success, uses Gson to parse the response into the bound views. It has no buttons
 * and keeps no state after loading.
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
import com.obvovik.merchant.R;
import com.obvovik.merchant.model.OrderDetailsBean;
import com.obvovik.merchant.network.NetworkManager;

/**
 * 等待支付
 */
public class WaitPaymentActivity extends BaseActivityWithTitle {
    @BindView(R.id.activity_examine_order_name)
    TextView mOrderName;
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

    @Override
    protected void loadContentView(ViewGroup parent) {
        setTitleText("订单详情");
        LayoutInflater.from(this).inflate(R.layout.activity_wait_payment, parent, true);
        // Binding comes before initView because the response handler writes into the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        // A missing extra gives a null id, which is passed on to the request unchanged.
        String orderid = intent.getStringExtra("order_id");
        getOrderDetalis(orderid);
    }

    private void getOrderDetalis(String orderId) {
        showLoading();
        NetworkManager.orderDetails(orderId, new CommonHttpResponser() {
            @Override
            public void onSuccess(String responseStr) {
                dissmissLoading();
                successWaitPaymentDetails(responseStr);
            }

            @Override
            public void onFailed(String code, String message) {
                dissmissLoading();
            }
        });
    }

    private void successWaitPaymentDetails(String responseStr) {
        Gson gson = new Gson();
        // Only data, detail and the top-level order fields are read here; the store object and the
        // freight and total fields are not used on this screen.
        OrderDetailsBean orderDetails = gson.fromJson(responseStr, OrderDetailsBean.class);
        mOrderName.setText(orderDetails.getData().getOrdername() + "   " + orderDetails.getData().getTel());
        mAddress.setText(orderDetails.getData().getAddress());
        // Glide tied to this activity drops a load that is still running when the screen is
        // destroyed.
        Glide.with(this).load(orderDetails.getData().getDetail().getGoodsdeimg())
                .into(mGoodsImg);
        mGoodsName.setText(orderDetails.getData().getDetail().getGoodsname());
        mGoodsNum.setText("数量：" + orderDetails.getData().getDetail().getGoodsnumber());
        mGoodsPrice.setText("￥ " + orderDetails.getData().getDetail().getGoodsprice());
        mOrderNumber.setText("订单编号：" + orderDetails.getData().getOrdernumber());
        mOrderTime.setText("下单时间：" + orderDetails.getData().getOrderaddtime());
    }
}
