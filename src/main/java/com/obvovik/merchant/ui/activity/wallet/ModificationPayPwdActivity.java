/*
 * Change-payment-password form. After ButterKnife binds the old, new and confirmation fields,
 * submitClick requires all three to be non-empty and the new password to equal the confirmation.
 * Only then does getModificationPayPwd send them with the stored token. Success shows a toast and
 * closes the screen. Error code "y406" shows its own toast, and any other failure shows nothing.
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
 * 修改支付密码
 */
public class ModificationPayPwdActivity extends BaseActivityWithTitle {

    @BindView(R.id.old_pwd_edit)
    EditText mOldPwd;
    @BindView(R.id.new_pwd_edit)
    EditText mNewPwd;
    @BindView(R.id.confirm_pwd_edit)
    EditText mConfirmPwd;

    @Override
    protected void loadContentView(ViewGroup contentLayout) {
        setTitleText("修改支付密码");

        LayoutInflater.from(this).inflate(R.layout.activity_modification_pay_pwd, contentLayout, true);

        ButterKnife.bind(this);
    }

    @OnClick(R.id.submit_pwd)
    public void submitClick() {

        // Empty fields are reported before a mismatch. For example, an empty old field with a new
        // password of "123" and a confirmation of "124" shows the fill-in toast, not the mismatch
        // one.
        if (TextUtils.isEmpty(mOldPwd.getText().toString()) || TextUtils.isEmpty(mNewPwd.getText().toString()) ||
                TextUtils.isEmpty(mConfirmPwd.getText().toString())) {
            ToastUtil.showToast(this, "请填写密码");
            return;
        }else if (!mNewPwd.getText().toString().equals(mConfirmPwd.getText().toString())){
            ToastUtil.showToast(this,"两次密码不相同");
            return;
        }
        // Reached only when both checks pass, because each failing branch returns.
        getModificationPayPwd();
    }

    private void getModificationPayPwd() {
        // All three values are sent, including the confirmation, which equals the new password by
        // this point.
        NetworkManager.modificationPayPwd(PreferencesUtil.getString("token",""),mOldPwd.getText().toString(),
                mNewPwd.getText().toString(),mConfirmPwd.getText().toString(), new CommonHttpResponser() {
            @Override
            public void onSuccess(String json) {
                ToastUtil.showToast(ModificationPayPwdActivity.this,"修改支付密码成功");
                finish();
            }

            @Override
            public void onFailed(String errorCode, String msg) {
                // Only this code gets a message. Other codes show nothing, and the form stays open
                // for another try.
                if (errorCode.equals("y406")){
                    ToastUtil.showToast(ModificationPayPwdActivity.this,"原密码错误");
                    return;
                }
            }
        });
    }
}
