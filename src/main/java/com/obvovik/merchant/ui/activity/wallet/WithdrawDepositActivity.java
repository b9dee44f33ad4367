/*
 * Collects a withdrawal amount and a pay password and submits the withdrawal. The card name, card
 * number and balance arrive as extras from WalletActivity, and the number is shown only by its
 * last four digits. Confirming with a non-empty amount opens EnterPwdDialog with this activity as
 * both its confirm listener and its input callback. onInputFinish stores the entered password, and
 * OnConfirmClick sends it with the amount through getWithDraw.
 */
package com.obvovik.merchant.ui.activity.wallet;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvovik.commonlib.network.CommonHttpResponser;
import com.obvovik.commonlib.ui.base.BaseActivityWithTitle;
import com.obvovik.commonlib.utils.PreferencesUtil;
import com.obvovik.commonlib.utils.ToastUtil;
import com.obvovik.merchant.R;
import com.obvovik.merchant.network.NetworkManager;
import com.obvovik.merchant.ui.dialog.EnterPwdDialog;
import com.obvovik.merchant.ui.widget.PayPwdView;

public class WithdrawDepositActivity extends BaseActivityWithTitle implements EnterPwdDialog.IListenerConfirm, PayPwdView.InputCallBack{

    @BindView(R.id.withdraw_card_name)
    TextView mCardName;
    @BindView(R.id.withdraw_deposit_txt)
    TextView mBankCardTxt;
    @BindView(R.id.withdraw_money)
    TextView mMoney;
    @BindView(R.id.confirm_withdrawal_edit_text)
    EditText mAmount;
    @BindView(R.id.withdraw_item)
    LinearLayout withdrawItem;
    @BindView(R.id.bank_card_item)
    RelativeLayout bankCardItem;

    /**
     * Password last reported through onInputFinish; it is null until then, and getWithDraw sends
     * it as it stands.
     */
    private String inputPwd;


    @Override
    protected void loadContentView(ViewGroup container) {
        setTitleText("提现金额");
        LayoutInflater.from(this).inflate(R.layout.activity_withdraw_deposit, container,true);
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        String bankCardNum = getIntent().getStringExtra(WalletActivity.BANK_CARD_NUM);
        mCardName.setText(getIntent().getStringExtra(WalletActivity.BANK_CARD_NAME));
        // Requires a card number of at least four characters; with 1234567890 the label reads
        // 尾号7890.
        mBankCardTxt.setText("尾号" + bankCardNum.substring(bankCardNum.length() - 4));
        String money = getIntent().getStringExtra(WalletActivity.MONEY);
        // An empty balance extra is displayed as 0.00, the same way WalletActivity shows it.
        if (money.equals("")){
            mMoney.setText("0.00");
        }else {
            mMoney.setText(money);
        }

        withdrawItem.setBackgroundColor(Color.WHITE);
        bankCardItem.setBackgroundColor(Color.WHITE);
    }

    @OnClick(R.id.confirm_withdrawal)
    public void confirmWithdrawalClick(){
        // Only emptiness is checked here; the amount text is later sent exactly as typed.
        if (TextUtils.isEmpty(mAmount.getText().toString())){
            ToastUtil.showToast(this,"请输入金额");
        }else {
            EnterPwdDialog enterPwdDialog = new EnterPwdDialog();
            enterPwdDialog.setIConfirmListener(this);
            enterPwdDialog.setPaySuccessCallBack(this);
            enterPwdDialog.show(getSupportFragmentManager(), "Pay");
        }
    }

    @Override
    public void OnConfirmClick() {
        getWithDraw();
    }

    private void getWithDraw(){
        NetworkManager.withDrawal(PreferencesUtil.getString("token", ""), mAmount.getText().toString(), inputPwd, new CommonHttpResponser() {
            @Override
            public void onSuccess(String data) {
                Log.i("jx","提现接口  == 》  onSuccess    result:" + data);
                ToastUtil.showToast(WithdrawDepositActivity.this,"确认提现成功");
                // On success the screen closes, and WalletActivity refetches its wallet in
                // onResume, so the new balance appears there.
                finish();
            }

            @Override
            public void onFailed(String errorCode, String msg) {
                Log.i("jx", "提现接口  == 》  onSuccess   errorCode = " + errorCode + "   discrip : " + msg);
                // y406 shows the wrong-password toast and y401 the insufficient-amount toast.
                // Other codes show the server's message, and the screen stays open.
                if (errorCode.equals("y406")) {
                    ToastUtil.showToast(WithdrawDepositActivity.this, "提现密码错误");
                } else if (errorCode.equals("y401")) {
                    ToastUtil.showToast(WithdrawDepositActivity.this, "提现金额不足");
                } else {
                    ToastUtil.showToast(WithdrawDepositActivity.this, msg);
                }
            }
        });
    }

    @Override
    public void onInputFinish(String result) {
        inputPwd = result;
    }
}
