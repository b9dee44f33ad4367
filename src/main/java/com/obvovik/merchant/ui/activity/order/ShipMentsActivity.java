/*
 * Shows one order's details to the merchant and lets the merchant record its shipment.
 * loadContentView inflates the layout and binds the views, then initView reads the "order_id"
 * extra into orderId and requests the order details. The response is parsed with Gson and copied
 * field by field into the bound views. The confirm button checks the carrier and the tracking
 * number, which is typed twice, then sends them with the stored token and the same orderId, and
 * closes the screen on success.
 */
package com.obvovik.merchant.ui.activity.order;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.obvovik.merchant.model.OrderDetailsBean;
import com.obvovik.merchant.network.NetworkManager;

/**
 * 确认发货
 */
public class ShipMentsActivity extends BaseActivityWithTitle {
    @BindView(R.id.activity_examine_order_name)
    TextView mOrderNameTel;
    @BindView(R.id.activity_examine_order_address_txt)
    TextView mAddress;
    @BindView(R.id.activity_examine_order_store)
    TextView mStoreName;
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
    @BindView(R.id.choose_the_logistics)
    EditText mChooseLogistics;
    @BindView(R.id.tracking_number)
    EditText mTrackNumber;
    @BindView(R.id.again_tracking_number)
    EditText mAgainTrackNumber;
    private String orderId;

    @Override
    protected void loadContentView(ViewGroup parent) {
        setTitleText("订单详情");
        LayoutInflater.from(this).inflate(R.layout.activity_ship_ments, parent, true);
        // Binding must follow inflation because it looks up views in the layout that was just
        // added; initView comes after it because the response handler writes into those fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // getStringExtra gives null when the intent has no "order_id" extra; the id is kept in a
        // field because confirmShipClick sends it again.
        orderId = getIntent().getStringExtra("order_id");
        getOrderDetails(orderId);
    }

    private void getOrderDetails(String orderId) {
        // Both callbacks dismiss the indicator, so it does not stay visible after the request
        // ends.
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
                ToastUtil.showToast(ShipMentsActivity.this, message);
            }
        });
    }

    private void successWaitPaymentDetails(String responseStr) {
        Gson gson = new Gson();
        // The setters below read through getData() and nested getters without null checks, so the
        // response must contain data with goodsstore and detail objects.
        OrderDetailsBean orderDetails = gson.fromJson(responseStr, OrderDetailsBean.class);
        mOrderNameTel.setText(orderDetails.getData().getOrdername() + "   " + orderDetails.getData().getTel());
        mAddress.setText(orderDetails.getData().getAddress());
        mStoreName.setText(orderDetails.getData().getGoodsstore().getStorename());
        Glide.with(this).load(orderDetails.getData().getDetail().getGoodsdeimg())
                .into(mGoodsImg);
        mGoodsName.setText(orderDetails.getData().getDetail().getGoodsname());
        mGoodsNum.setText("数量：" + orderDetails.getData().getDetail().getGoodsnumber());
        mGoodsPrice.setText("￥ " + orderDetails.getData().getDetail().getGoodsprice());
        mOrderNumber.setText("订单编号：" + orderDetails.getData().getOrdernumber());
        mOrderTime.setText("下单时间：" + orderDetails.getData().getOrderaddtime());
        mPayType.setText("支付方式：" + orderDetails.getData().getPaytype());
        mGoodsAllPrice.setText("￥ " + orderDetails.getData().getGrossprice());
        // The freight has to be an integer string for parseInt. "0" shows the free-shipping label,
        // and any other value, e.g. "08", is shown from the raw string as "+08", not from the
        // parsed number.
        int goodsFreight = Integer.parseInt(orderDetails.getData().getGoodsfreight());
        if (goodsFreight == 0) {
            mGoodsFreight.setText("包邮");
        } else {
            mGoodsFreight.setText("+" + orderDetails.getData().getGoodsfreight());
        }
        mOrderMoney.setText("¥" + orderDetails.getData().getOrdermoney());
    }


    @OnClick(R.id.confirm_shipments)
    public void confirmShipClick() {
        // All three inputs must be non-empty before the two tracking numbers are compared, so a
        // blank form gets the input prompt rather than the mismatch message.
        if (TextUtils.isEmpty(mChooseLogistics.getText().toString()) || TextUtils.isEmpty(mTrackNumber.getText().toString()) || TextUtils.isEmpty(mAgainTrackNumber.getText().toString())) {
            ToastUtil.showToast(this, "请输入物流与快递单号");
            return;
        }
        // The comparison is exact, so "SF123" and "SF123 " count as different and no request is
        // sent.
        if(!mTrackNumber.getText().toString().equals(mAgainTrackNumber.getText().toString())){
            ToastUtil.showToast(this, "两次输入的单号不同");
            return;
        }

        // The token falls back to an empty string when none is stored. The second tracking number
        // is sent, and it equals the first after the check above.
        NetworkManager.confirmShipments(PreferencesUtil.getString("token", ""), orderId, mAgainTrackNumber.getText().toString(), mChooseLogistics.getText().toString(), new CommonHttpResponser() {
            @Override
            public void onSuccess(String responseStr) {
                ToastUtil.showToast(ShipMentsActivity.this, "确认发货成功");
                // The screen closes only on success; on failure the server message is toasted and
                // the inputs stay for another try.
                finish();
            }

            @Override
            public void onFailed(String code, String message) {
                ToastUtil.showToast(ShipMentsActivity.this, message);
            }
        });
    }
}
