/*
 * Shows the merchant's wallet balance and bound bank card, refetching them on every resume, and
 * routes to the statement, bank card, settings and withdrawal screens. successWallet keeps the
 * parsed response in bean. withdrawDepositClick later reads bean to decide whether withdrawal is
 * allowed and to pass the card number, bank name and balance as extras. The settings entry is a
 * TextView built in code, so its click is handled in the overridden onClick rather than by
 * ButterKnife.
 */
package com.obvovik.merchant.ui.activity.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.obvovik.commonlib.network.CommonHttpResponser;
import com.obvovik.commonlib.ui.base.BaseActivityWithTitle;
import com.obvovik.commonlib.utils.PreferencesUtil;
import com.obvovik.commonlib.utils.ToastUtil;
import com.obvovik.merchant.R;
import com.obvovik.merchant.model.MyWalletBean;
import com.obvovik.merchant.network.NetworkManager;

/**
 * 我的钱包
 */
public class WalletActivity extends BaseActivityWithTitle {

    @BindView(R.id.wallet_money)
    TextView mBalance;
    @BindView(R.id.wallet_bank_num)
    TextView mBankNum;
    @BindView(R.id.whether_the_binding_card)
    TextView mWherherBindCard;
    @BindView(R.id.activity_wallet_bank_card)
    RelativeLayout mBankRelative;
    /**
     * Title-bar settings entry created in initView; onClick recognises it by identity.
     */
    private TextView mSet;
    /**
     * Last parsed wallet response; null until the first successful fetch.
     */
    private MyWalletBean bean;
    /**
     * Extra keys read by WithdrawDepositActivity for the balance, card number and bank name.
     */
    public static final String MONEY = "money";
    public static final String BANK_CARD_NUM = "bank_card_num";
    public static final String BANK_CARD_NAME = "bank_card_name";

    @Override
    protected void loadContentView(ViewGroup container) {
        LayoutInflater.from(this).inflate(R.layout.activity_wallet, container, true);
        ButterKnife.bind(this);
        setTitleText("我的钱包");
        initView();
    }

    private void initView() {
        mSet = new TextView(this);
        mSet.setText("设置");
        mSet.setTextColor(Color.parseColor("#333333"));
        mSet.setTextSize(18);
        mSet.setOnClickListener(this);
        addRightView(mSet, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than once at creation refreshes the balance after returning from a
        // withdrawal or from the bank card screen.
        getMyWalletInfo();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == mSet) {
            Intent intent = new Intent(WalletActivity.this, SetPwdActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.activity_wallet_top_up)
    public void withdrawDepositClick() {
        // An empty card number means no bound card. Withdrawal is offered only with a card, since
        // WithdrawDepositActivity shows its last four digits. Until the wallet has loaded, a tap
        // does nothing.
        if (bean == null) return;
        if (bean.getData().getCardnumber().equals("")){
            ToastUtil.showToast(WalletActivity.this,"未绑定银行卡不可提现");
        }else {
            Intent intent = new Intent(WalletActivity.this, WithdrawDepositActivity.class);
            intent.putExtra(BANK_CARD_NUM, bean.getData().getCardnumber());
            intent.putExtra(BANK_CARD_NAME, bean.getData().getBankname());
            intent.putExtra(MONEY, bean.getData().getBalance());
            startActivity(intent);
        }
    }

    @OnClick(R.id.activity_wallet_details)
    public void detailsClick() {
        Intent intent = new Intent(WalletActivity.this, ParticularsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.activity_wallet_bank_card)
    public void bankCardClick() {
        startActivity(new Intent(this, BankCardActivity.class));
    }

    private void getMyWalletInfo() {
        NetworkManager.getMyWalletInfo(PreferencesUtil.getString("token", ""), new CommonHttpResponser() {
            @Override
            public void onSuccess(String data) {
                successWallet(data);
            }

            @Override
            public void onFailed(String errorCode, String msg) {
                ToastUtil.showToast(WalletActivity.this, msg);
            }
        });
    }

    private void successWallet(String data) {
        bean = new Gson().fromJson(data, MyWalletBean.class);
        // An empty balance string is shown as 0.00; any other value is displayed as sent.
        if (bean.getData().getBalance().equals("")){
            mBalance.setText("0.00");
        }else {
            mBalance.setText(bean.getData().getBalance());
        }
        // The number and the bank name are joined by four spaces; with no card bound, the number
        // part is empty.
        mBankNum.setText(bean.getData().getCardnumber() + "    " + bean.getData().getBankname());

        // The bank card row is shown only when no card is bound, next to the not-bound notice.
        // Once a card exists the row is hidden, so BankCardActivity is reachable from here only
        // before binding.
        if (bean.getData().getCardnumber().equals("")) {
            mWherherBindCard.setText("未绑定银行卡");
            mBankRelative.setVisibility(View.VISIBLE);
        } else {
            mWherherBindCard.setText("");
            mBankRelative.setVisibility(View.GONE);
        }
    }
}
