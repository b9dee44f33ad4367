/*
 * Password reset screen: the user enters a mobile number, requests and types a verification code,
 * then enters a new password twice. onCreate binds views through ButterKnife before initView,
 * because initView inserts a SendVcodeItem into a bound RelativeLayout. The confirm button
 * validates the input locally, then modificationPwd sends the number, code and new password
 * through NetworkManager. On success an image toast shows and the screen closes; on failure known
 * server codes map to fixed messages. The SendVcodeItem calls back into requestSendVcode to ask
 * for a code for whatever number is typed at that moment.
 */
package com.obvovik.merchant.ui.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvovik.commonlib.network.CommonHttpResponser;
import com.obvovik.commonlib.ui.base.BaseActivity;
import com.obvovik.commonlib.ui.widget.SendVcodeItem;
import com.obvovik.commonlib.utils.CheckFormatUtils;
import com.obvovik.commonlib.utils.StatusBarUtil;
import com.obvovik.commonlib.utils.ToastUtil;
import com.obvovik.commonlib.utils.UIUtils;
import com.obvovik.merchant.R;
import com.obvovik.merchant.network.NetworkManager;

public class ForgetPwdActivity extends BaseActivity implements SendVcodeItem.ISendVcodeListener {

    @BindView(R.id.forget_pwd_verify_code_relative)
    RelativeLayout mVerifyCodeRelative;
    @BindView(R.id.forget_pwd_mobile)
    EditText mPwdMobile;
    /**
     * ButterKnife does not bind this field; initView creates it, so it stays null until onCreate
     * has run.
     */
    private SendVcodeItem mVerifyCode;
    @BindView(R.id.forget_pwd_please_input_pwd)
    EditText mInputPwd;
    @BindView(R.id.forget_pwd_please_again_input_pwd)
    EditText mAgainInputPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);

        ButterKnife.bind(this);

        StatusBarUtil.StatusBarLightMode(this);
        setOccupyViewLinearGradientLogin();

        initView();
    }

    private void initView() {
        mInputPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mAgainInputPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());

        // The hint asks the user to enter the verification code; this activity receives the item's
        // send requests through requestSendVcode.
        mVerifyCode = new SendVcodeItem(this);
        mVerifyCode.setHint("请输入验证码");
        mVerifyCode.setSendVcodeListener(this);
        addView(mVerifyCode);
    }

    @OnClick(R.id.forget_pwd_affirm_modification)
    public void affirmModificationClick(){
        // The checks run in order and stop at the first failure: all four fields must be
        // non-empty, then the mobile format must pass, then both passwords must match. Only after
        // all of them pass is the request sent.
        if (TextUtils.isEmpty(mPwdMobile.getText().toString())
                || TextUtils.isEmpty(mVerifyCode.getEditContent())
                || TextUtils.isEmpty(mInputPwd.getText().toString())
                || TextUtils.isEmpty(mAgainInputPwd.getText().toString())){
            ToastUtil.showToast(this, "请输入完整信息");
            return;
        }

        // Only a result of 2 counts as invalid; any other value from checkMobilePhone lets the
        // number through.
        int result = CheckFormatUtils.checkMobilePhone(mPwdMobile.getText().toString());
        if (result == 2){
            ToastUtil.showToast(this, "手机号不合法");
            return;
        }

        // The strings are compared exactly, so a difference in spacing or case counts as a
        // mismatch.
        if (!mAgainInputPwd.getText().toString().equals(mInputPwd.getText().toString())){
            ToastUtil.showToast(this, "两次输入的密码不一致");
            return;
        }


        modificationPwd();
    }

    private void modificationPwd(){
        // Only the first password field is sent; the second one served only the match check.
        NetworkManager.modificationPwd(mPwdMobile.getText().toString(), mVerifyCode.getEditContent() , mInputPwd.getText().toString(),
                new CommonHttpResponser() {
                    @Override
                    public void onSuccess(String result) {
                        ToastUtil.showImgTosat(ForgetPwdActivity.this, 2);

                        finish();
                    }

                    @Override
                    public void onFailed(String code, String message) {
                        // Known codes get fixed messages: wrong code, no such user, bad password
                        // format, or same as the old password. Any other code shows the server's
                        // message. code is dereferenced here, so a null code would throw.
                        if (code.equals("y401")){
                            ToastUtil.showToast(ForgetPwdActivity.this,"验证码有误");
                        }else if (code.equals("y403")){
                            ToastUtil.showToast(ForgetPwdActivity.this,"用户不存在");
                        }else if (code.equals("y405")){
                            ToastUtil.showToast(ForgetPwdActivity.this,"密码格式有误");
                        }else if (code.equals("y400")){
                            ToastUtil.showToast(ForgetPwdActivity.this,"不能与原密码相同");
                        }else {
                            ToastUtil.showToast(ForgetPwdActivity.this, message);
                        }
                    }
                });
    }

    @OnClick(R.id.title_return)
    public void titleReturn(){
        finish();
    }

    @Override
    public void requestSendVcode() {
        // Reads the mobile field when the code item asks, without the empty and format checks that
        // the confirm button applies.
        NetworkManager.sendVerify(mPwdMobile.getText().toString(), new CommonHttpResponser() {
            @Override
            public void onSuccess(String result) {
                ToastUtil.showToast(ForgetPwdActivity.this, "验证码已发送到您的手机上");

            }

            @Override
            public void onFailed(String code, String message) {
                ToastUtil.showToast(ForgetPwdActivity.this, message);
            }
        });
    }

    /**
     * When the container already has a child, whether from the layout or added earlier, the new
     * view gets a top margin of 6 dip converted by UIUtils; the first child sits flush.
     */
    protected void addView(View view){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        if (mVerifyCodeRelative.getChildCount() > 0){
            params.topMargin = UIUtils.dip2px(6);
        }

        mVerifyCodeRelative.addView(view, params);
    }
}
