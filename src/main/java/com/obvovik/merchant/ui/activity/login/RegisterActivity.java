/*
 * Registration screen where the user enters a mobile number, a password twice and a verification
 * code, then submits them to the registration endpoint. onCreate binds the views, then initView
 * builds a SendVcodeItem in code, adds it to the verify-code container and feeds it every change
 * to either password field. When the user asks for a code, the item calls back into
 * requestSendVcode, which sends the current mobile number. registerClick checks the inputs before
 * register posts them, and errCode turns a failure code into a message.
 */
package com.obvovik.merchant.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

public class RegisterActivity extends BaseActivity implements SendVcodeItem.ISendVcodeListener{


    @BindView(R.id.register_mobile)
    EditText mMoile;
    @BindView(R.id.register_pwd)
    EditText mPwd;
    @BindView(R.id.register_again_pwd)
    EditText mAgainPwd;

    @BindView(R.id.register_btn)
    Button mRegisterBtn;

    @BindView(R.id.activity_register_user_agreement)
    ImageView mUserAgreement;

    @BindView(R.id.register_verify_code_relative)
    RelativeLayout mVerifyCodeRelative;

    private SendVcodeItem mVerifyCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register);
        // Binding must come before initView, which uses the bound fields.
        ButterKnife.bind(this);
        StatusBarUtil.StatusBarLightMode(this);
        setOccupyViewLinearGradientLogin();
        initView();
    }

    private void initView() {
        mPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mAgainPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        CheckFormatUtils.StringWatcher(mPwd);
        CheckFormatUtils.StringWatcher(mAgainPwd);
        mVerifyCode = new SendVcodeItem(this);
        mVerifyCode.setHint("请输入验证码");
        // Registering this activity as the listener is what routes the item's send action to
        // requestSendVcode.
        mVerifyCode.setSendVcodeListener(this);
        addView(mVerifyCode);
        //监听密码框
        mPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This passes the whole current text rather than just the change, so the code item
                // holds the latest password after every edit.
                mVerifyCode.addPwd(mPwd.getText().toString());
            }
        });

        //监听再次确认密码框
        mAgainPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mVerifyCode.addAgainPwd(mAgainPwd.getText().toString());
            }
        });
    }

    @OnClick(R.id.register_btn)
    public void registerClick() {

        // All four inputs must be non-empty, and the code is read from the SendVcodeItem rather
        // than from a bound field.
        if (TextUtils.isEmpty(mMoile.getText().toString())
                || TextUtils.isEmpty(mPwd.getText().toString())
                || TextUtils.isEmpty(mAgainPwd.getText().toString())
                || TextUtils.isEmpty(mVerifyCode.getEditContent())){
            ToastUtil.showToast(this,"请输入完整信息");
          return;
        }

        // Only a result of 2 from the format check stops registration; any other value lets it
        // proceed.
        if(CheckFormatUtils.checkMobilePhone(mMoile.getText().toString())==2){
            ToastUtil.showToast(this,"手机号不合法");
            return;
        }

        register();

    }

    //调用注册接口
    private void register(){
        // Only the first password is sent; the confirmation field takes part only in the empty
        // check above.
        NetworkManager.registerUser(mMoile.getText().toString(), mVerifyCode.getEditContent(), mPwd.getText().toString(), new CommonHttpResponser() {
            @Override
            public void onSuccess(String response) {
                ToastUtil.showImgTosat(RegisterActivity.this,1);
                // On success the screen closes, returning to whatever activity started it.
                finish();
            }

            @Override
            public void onFailed(String code, String message) {
                errCode(code);
            }
        });
    }

    /**
     * Any code other than the three below returns without showing anything.
     */
    private void errCode(String str){
        //"验证码错误" "密码有误" "手机号已被注册"
        if(str.equals("y401")){
            ToastUtil.showToast(this,"验证码错误");
            return;
        }
        if(str.equals("y402")){
            ToastUtil.showToast(this,"手机号已被注册");
            return;
        }
        if(str.equals("y405")){
            ToastUtil.showToast(this,"密码有误");
            return;
        }
    }

    @OnClick(R.id.activity_register_user_agreement)
    public void userAgreementClick() {
        startActivity(new Intent(RegisterActivity.this, UserAgreementActivity.class));
    }

    @OnClick(R.id.title_return)
    public void titleReturn(){
        finish();
    }

    @Override
    public void requestSendVcode() {

        // This sends the number currently in the mobile field, and only a successful send shows a
        // toast.
        NetworkManager.sendVerify(mMoile.getText().toString(), new CommonHttpResponser() {
            @Override
            public void onSuccess(String response) {
                ToastUtil.showToast(RegisterActivity.this,"验证码已发送到您的手机上");
            }

            @Override
            public void onFailed(String code, String message) {

            }
        });

    }

    /**
     * The view fills the container's width at its own height. It gets a 6 dp top margin only if
     * the container already has a child: added to an empty container, the first view gets no
     * margin and a second one gets 6 dp.
     */
    protected void addView(View view) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (mVerifyCodeRelative.getChildCount() > 0) {
            layoutParams.topMargin = UIUtils.dip2px(6);
        }
        mVerifyCodeRelative.addView(view, layoutParams);
    }
}
