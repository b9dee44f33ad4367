/*
 * Shows one wallet transaction. loadContentView inflates the layout and binds four text views.
 * getOrderDetails then reads the "bill_wallet_id" extra and requests that transaction's details
 * with the stored token. On success, succeedResult parses the JSON with Gson into
 * WalletDetalsListBean and fills in the type, time, transaction number and balance. On failure,
 * the server message is shown as a toast.
 */
package com.obvovik.merchant.ui.activity.wallet;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.obvovik.commonlib.network.CommonHttpResponser;
import com.obvovik.commonlib.ui.base.BaseActivityWithTitle;
import com.obvovik.commonlib.utils.PreferencesUtil;
import com.obvovik.commonlib.utils.ToastUtil;
import com.obvovik.merchant.R;
import com.obvovik.merchant.model.WalletDetalsListBean;
import com.obvovik.merchant.network.NetworkManager;

/**
 * 钱包交易明细内的订单详情
 */
public class OrderDetailsActivity extends BaseActivityWithTitle {
    @BindView(R.id.activity_order_details_type)
    TextView mType;
    @BindView(R.id.activity_order_details_time)
    TextView mTime;
    @BindView(R.id.activity_order_details_trasaction_id)
    TextView mTrasactionId;
    @BindView(R.id.activity_order_details_residue_money)
    TextView mResidueMoney;

    @Override
    protected void loadContentView(ViewGroup contentLayout) {

        LayoutInflater.from(this).inflate(R.layout.activity_order_details, contentLayout, true);
        setTitleText("订单详情");

        // Binding must happen before getOrderDetails, because the response is written into these
        // views.
        ButterKnife.bind(this);

        getOrderDetails();
    }

    private void getOrderDetails() {
        // This is null if the starting intent lacks the extra, and it is passed on to the request
        // as it is.
        String billWalletid = getIntent().getStringExtra("bill_wallet_id");
        Log.i("jx", "getOrderDetails:------ "+billWalletid);

        NetworkManager.walletDetails(PreferencesUtil.getString("token", ""), billWalletid, new CommonHttpResponser() {
            @Override
            public void onSuccess(String json) {
                succeedResult(json);
            }

            @Override
            public void onFailed(String errorCode, String msg) {
                // The server's msg is shown as is, and the four views keep their inflated content.
                ToastUtil.showToast(OrderDetailsActivity.this, msg);
            }
        });

    }

    private void succeedResult(String result) {

        // The whole response body is parsed once, and every setText below reads from the same data
        // object, so all four views are filled from one response.
        WalletDetalsListBean bean= new Gson().fromJson(result,WalletDetalsListBean.class);

        mType.setText(bean.getData().getTransaction_type());
        mTime.setText(bean.getData().getTrade_time());
        mTrasactionId.setText(bean.getData().getTrading_number());
        mResidueMoney.setText(bean.getData().getBalance());
    }
}
