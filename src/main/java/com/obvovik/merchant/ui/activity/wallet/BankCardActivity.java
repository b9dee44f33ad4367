/*
 * Bank card binding form. Six bound edit texts collect the holder name, the card number twice, the
 * bank name and a withdrawal password twice. submitClick validates them in order. Only when every
 * check passes does getBindBankCard send the card number, bank name, holder name and password
 * along with the stored token. On success it shows a toast and closes the screen.
 */
package com.obvovik.merchant.ui.activity.wallet;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvovik.commonlib.network.CommonHttpResponser;
import com.obvovik.commonlib.ui.base.BaseActivityWithTitle;
import com.obvovik.commonlib.utils.PreferencesUtil;
import com.obvovik.commonlib.utils.ToastUtil;
import com.obvovik.merchant.R;
import com.obvovik.merchant.network.NetworkManager;

/**
 * 绑定银行卡
 */
public class BankCardActivity extends BaseActivityWithTitle {

    @BindView(R.id.bank_card_name_edit)
    EditText mCardName;
    @BindView(R.id.bank_card_num_edit)
    EditText mCardNumber;
    @BindView(R.id.bank_card_confirm_num_edit)
    EditText mConfirmCardNum;
    @BindView(R.id.bank_card_edit)
    EditText mBankname;
    @BindView(R.id.bank_card_set_pwd_edit)
    EditText mExtractpassword;
    @BindView(R.id.bank_card_confirm_pwd_edit)
    EditText mConfirmPwd;

    @Override
    protected void loadContentView(ViewGroup contentLayout) {
        setTitleText("绑定银行卡");

        LayoutInflater.from(this).inflate(R.layout.activity_bank_card, contentLayout, true);

        ButterKnife.bind(this);
    }

    /**
     * The checks run in order: any empty field first, then the card number confirmation, then the
     * password confirmation, so only the first problem is reported. For example, with every field
     * filled, a card of "6222" and a confirmation of "6223" shows the card mismatch toast and
     * sends nothing.
     */
    @OnClick(R.id.bank_card_submit)
    public void submitClick() {
        if (TextUtils.isEmpty(mCardName.getText().toString()) ||
                TextUtils.isEmpty(mCardNumber.getText().toString()) ||
                TextUtils.isEmpty(mConfirmCardNum.getText().toString()) ||
                TextUtils.isEmpty(mBankname.getText().toString()) ||
                TextUtils.isEmpty(mExtractpassword.getText().toString()) ||
                TextUtils.isEmpty(mConfirmPwd.getText().toString())) {
            ToastUtil.showToast(this, "请输入内容");
            return;
        }else if (!mConfirmCardNum.getText().toString().equals(mCardNumber.getText().toString())) {
            ToastUtil.showToast(this, "两次卡号不相同");
        }else if (!mConfirmPwd.getText().toString().equals(mExtractpassword.getText().toString())) {
            ToastUtil.showToast(this, "两次密码不相同");
        }else {
            getBindBankCard();
        }
    }

    private void getBindBankCard() {
        // The token is read fresh on each submit, and the empty default is sent if none is stored.
        // Only the first entries of the card number and password are sent, not the confirmations.
        NetworkManager.submitBindCard(PreferencesUtil.getString("token", ""),mCardNumber.getText().toString(),
                mBankname.getText().toString(),mCardName.getText().toString(),mExtractpassword.getText().toString(),
                new CommonHttpResponser() {
            @Override
            public void onSuccess(String json) {
                ToastUtil.showToast(BankCardActivity.this,"绑定银行卡成功");
                finish();
            }

            @Override
            public void onFailed(String errorCode, String msg) {

            }
        });
    }
}
