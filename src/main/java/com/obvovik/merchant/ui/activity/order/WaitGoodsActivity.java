/*
 * Shows an order that is waiting for the buyer to receive it, including its tracking number, and
 * lets the merchant open a private chat with the buyer. The "order_id" extra is sent to the
 * order-details request, and the parsed response fills the bound views. The last step of that fill
 * stores the buyer's user id in buyerId, which the chat button needs. Opening a chat first
 * registers a user-info provider with RongIM, which fetches the buyer's name and photo through a
 * second request.
 */
package com.obvovik.merchant.ui.activity.order;

import android.content.Intent;
import android.net.Uri;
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
import com.obvovik.commonlib.ui.bean.UserInfoBean;
import com.obvovik.commonlib.utils.ToastUtil;
import com.obvovik.merchant.R;
import com.obvovik.merchant.model.OrderDetailsBean;
import com.obvovik.merchant.network.NetworkManager;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/**
 * 待收货
 */
public class WaitGoodsActivity extends BaseActivityWithTitle {
    @BindView(R.id.activity_examine_order_name)
    TextView mOrderNameTel;
    @BindView(R.id.activity_examine_order_address_txt)
    TextView mAddress;
    @BindView(R.id.activity_examine_order_store)
    TextView mOrderStore;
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
    /**
     * Null until the details response has been fully applied; orderChat reads it.
     */
    private String buyerId;

    @Override
    protected void loadContentView(ViewGroup parent) {
        setTitleText("订单详情");
        LayoutInflater.from(this).inflate(R.layout.activity_wait_goods, parent, true);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        String orderId = intent.getStringExtra("order_id");
        // The id is used only for this request and is not kept, because this screen sends nothing
        // else about the order.
        getOrderDetails(orderId);
    }

    private void getOrderDetails(String orderId) {
        showLoading();
        NetworkManager.orderDetails(orderId, new CommonHttpResponser() {
            @Override
            public void onSuccess(String responseStr) {
                dissmissLoading();
                successOrderDetails(responseStr);
            }

            @Override
            public void onFailed(String code, String message) {
                dissmissLoading();
                // On failure buyerId stays null, so the chat button does nothing.
                ToastUtil.showToast(WaitGoodsActivity.this, message);
            }
        });
    }

    private void successOrderDetails(String responseStr) {
        Gson gson = new Gson();
        OrderDetailsBean orderDetails = gson.fromJson(responseStr, OrderDetailsBean.class);
        Log.i("jx", responseStr);
        mOrderNameTel.setText(orderDetails.getData().getOrdername() + "   " + orderDetails.getData().getTel());
        mAddress.setText(orderDetails.getData().getAddress());
        mOrderStore.setText(orderDetails.getData().getGoodsstore().getStorename());
        Glide.with(this).load(orderDetails.getData().getDetail().getGoodsdeimg())
                .into(mGoodsImg);
        mGoodsName.setText(orderDetails.getData().getDetail().getGoodsname());
        mGoodsNum.setText("数量：" + orderDetails.getData().getDetail().getGoodsnumber());
        mGoodsPrice.setText("￥ " + orderDetails.getData().getDetail().getGoodsprice());
        mOrderNumber.setText("订单编号：" + orderDetails.getData().getOrdernumber());
        mOrderTime.setText("下单时间：" + orderDetails.getData().getOrderaddtime());
        mPayType.setText("支付方式：" + orderDetails.getData().getPaytype());
        mLogisticanumber.setText("快递单号：" + orderDetails.getData().getLogisticsnumber());
        mGoodsAllPrice.setText("￥ " + orderDetails.getData().getGrossprice());
        // Unlike the confirm-shipment screen, the non-zero branch prints the parsed number, so
        // "08" shows as "+8"; "0" shows the free-shipping label.
        int goodsFreight = Integer.parseInt(orderDetails.getData().getGoodsfreight());
        if (goodsFreight == 0) {
            mGoodsFreight.setText("包邮");
        } else {
            mGoodsFreight.setText("+" + goodsFreight);
        }
        mOrderMoney.setText("¥" + orderDetails.getData().getOrdermoney());
        // Assigned only after every view has been filled, so an exception while filling leaves
        // buyerId null and chat disabled.
        buyerId = orderDetails.getData().getUserid();
    }

    @OnClick(R.id.activity_examine_order_relation)
    public void orderChat() {
        // Until the details have loaded there is no buyer to chat with.
        if (buyerId == null) {
            return;
        }
        // The provider is registered before the conversation starts so that RongIM can ask it for
        // user details when the chat opens; it is registered again on every tap.
        saveChatUser();
        Log.i("jx", buyerId);
        // The buyer id is also the conversation's target id, and "聊天" is passed as the
        // conversation title.
        RongIM.getInstance().startConversation(this, Conversation.ConversationType.PRIVATE, buyerId, "聊天");
    }

    private void saveChatUser() {
        // getUserInfo returns null at once and only starts the request; the details reach RongIM
        // later through refreshUserInfoCache. The true flag asks RongIM to cache the info it
        // receives.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String s) {
                getUserInfos(s);
                return null;
            }
        }, true);
    }

    public void getUserInfos(String userId) {
        NetworkManager.messageUid(userId, new CommonHttpResponser() {
            @Override
            public void onSuccess(String responseStr) {
                Gson gson = new Gson();
                UserInfoBean userInfoBean = gson.fromJson(responseStr, UserInfoBean.class);
                // The cached entry's id comes from onlynumber in the response, not from the userId
                // that was requested.
                UserInfo userInfo = new UserInfo(userInfoBean.getData().getOnlynumber(), userInfoBean.getData().getNickname(), Uri.parse(userInfoBean.getData().getUserphoto()));
                RongIM.getInstance().refreshUserInfoCache(userInfo);
            }

            @Override
            public void onFailed(String code, String message) {
            }
        });
    }
}
