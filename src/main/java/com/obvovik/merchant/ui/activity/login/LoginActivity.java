/*
 * Login screen that checks the mobile number and password locally, sends them through
 * NetworkManager.login and, on success, stores session values in preferences before routing on the
 * returned store state. onCreate binds views, styles the status bar, requests a set of runtime
 * permissions on API 23 and above, and masks the password field. Links open the registration, user
 * agreement and password reset screens. Back calls ActivityUtils.finishAllActivity instead of the
 * default behaviour.
 */
package com.obvovik.merchant.ui.activity.login;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;
import com.obvovik.commonlib.network.CommonHttpResponser;
import com.obvovik.commonlib.ui.base.BaseActivity;
import com.obvovik.commonlib.utils.ActivityUtils;
import com.obvovik.commonlib.utils.CheckFormatUtils;
import com.obvovik.commonlib.utils.PreferencesUtil;
import com.obvovik.commonlib.utils.StatusBarUtil;
import com.obvovik.commonlib.utils.ToastUtil;
import com.obvovik.merchant.R;
import com.obvovik.merchant.network.NetworkManager;
import com.obvovik.merchant.ui.activity.ApplyShopActivity;
import com.obvovik.merchant.ui.fragment.main.MainActivity;

import io.rong.imkit.RongIM;
import io.rong.imkit.utils.SystemUtils;
import io.rong.imlib.RongIMClient;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.activity_login_btn)
    Button mLogin;
    @BindView(R.id.activity_login_forget_pwd)
    TextView mForgetPwd;
    @BindView(R.id.activity_login_chebox)
    CheckBox mCheckBox;
    @BindView(R.id.login_please_input_mobile)
    EditText mMobile;
    @BindView(R.id.login_please_input_pwd)
    EditText mPwd;
    @BindView(R.id.activity_login_register)
    TextView mRegister;

    @BindView(R.id.actvitiy_login_wechat)
    LinearLayout mWechatLinear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        ButterKnife.bind(this);

        StatusBarUtil.StatusBarLightMode(this);
        setOccupyViewLinearGradientLogin();

        checkPermision();
        initView();
    }

    private void initView() {
        // The row bound as mWechatLinear is hidden, so this screen never shows it.
        mWechatLinear.setVisibility(View.GONE);
        mPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        CheckFormatUtils.StringWatcher(mPwd);
    }

    @OnClick(R.id.activity_login_register)
    public void mRegisterClick(){
        startActivity(new Intent(this, RegisterActivity.class));
    }

    @OnClick(R.id.activity_login_user_agreement)
    public void agreementClick(){
        startActivity(new Intent(this, UserAgreementActivity.class));
    }

    @OnClick(R.id.activity_login_btn)
    public void mLoginClick(){
        // Validation stops at the first failure: an empty field, then a number for which
        // checkMobilePhone returns 2, then an unticked agreement box. login runs only when all
        // three pass.
        if (TextUtils.isEmpty(mMobile.getText().toString())
                || TextUtils.isEmpty(mPwd.getText().toString())){
            ToastUtil.showToast(this, "请输入完整信息");
            return;
        }

        int result = CheckFormatUtils.checkMobilePhone(mMobile.getText().toString());
        if (result == 2){
            ToastUtil.showToast(this, "手机号不合法");
            return;
        }

        if (!mCheckBox.isChecked()){
            ToastUtil.showToast(this, "请阅读并同意亿卡帮用户协议才能使用！");
            return;
        }

        login();
    }

    private void login(){
        NetworkManager.login(mMobile.getText().toString(), mPwd.getText().toString(), new CommonHttpResponser() {
            @Override
            public void onSuccess(String result) {
                ToastUtil.showToast(LoginActivity.this, "登录成功");

                try {
                    // Expects a top-level data object holding token, uid and storestate. A missing
                    // key makes getJSONObject or getString throw JSONException; the trace is
                    // printed and nothing after that key runs, so the screen stays open even
                    // though the success toast has already shown.
                    JSONObject jsonObject = new JSONObject(result).getJSONObject("data");
                    PreferencesUtil.commit("token", jsonObject.getString("token"));
                    PreferencesUtil.commit("uid", jsonObject.getString("uid"));

                    String storeState = jsonObject.getString("storestate");

                    // Saved under these keys together with the typed mobile and the store state.
                    PreferencesUtil.commit("login_type", 1);
                    PreferencesUtil.commit("login_username", mMobile.getText().toString());
                    PreferencesUtil.commit("STORESTATE", storeState);
                    Log.i("jx", "onSuccess:------- "+storeState);
                    // Only store state "3" opens MainActivity; any other value, for example "2",
                    // opens ApplyShopActivity.
                    if (storeState.equals("3")) {
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    } else {
                        startActivity(new Intent(LoginActivity.this, ApplyShopActivity.class));
                    }
                    // Finishing takes the login screen off the back stack once the next screen has
                    // been started.
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(String code, String error) {
        Log.i("jx", "onFailed: "+code+error);
                // Only y403 shows a message to the user; other codes are only logged. code is
                // dereferenced, so a null code would throw.
                if (code.equals("y403")) {
                    ToastUtil.showToast(LoginActivity.this, "用户名或密码错误");
                }
            }
        });
    }

    @OnClick(R.id.activity_login_forget_pwd)
    public void forgetPwd(){
        startActivity(new Intent(this, ForgetPwdActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the UMeng share SDK, so that share or login flows it
        // started from this activity receive their result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    private void checkPermision() {
        // Runtime permissions exist only from API 23 (Android 6.0); below that they are granted at
        // install time, so nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//先判断当前系统版本
            String[] permissions;

            permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.WRITE_APN_SETTINGS,};

            // 123 only tags the request; onRequestPermissionsResult is empty, so nothing here
            // reacts to whether the permissions were granted.
            ActivityCompat.requestPermissions(this, permissions, 123);


        }
    }

    /**
     * Connects to RongIM only when running in the app's main process, detected when the current
     * process name equals the package name. All three callbacks are empty, so the outcome is not
     * acted on.
     */
    private void connect(String token, String uid) {
        if (getApplicationInfo().packageName.equals(SystemUtils.getCurProcessName(getApplicationContext()))) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                @Override
                public void onTokenIncorrect() {
                }

                @Override
                public void onSuccess(String userId) {
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes all activities through ActivityUtils instead of the default back behaviour,
        // which would finish only this screen.
        ActivityUtils.finishAllActivity();
    }
}
