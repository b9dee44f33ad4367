/*
 * An Activity styled as a centered dialog that tells the user the session has ended. It shows
 * either an expired-token message or, for any other type, a warning title with a detail text.
 * Outside taps cannot close it. Its cancel view, bound by ButterKnife in onCreate, clears stored
 * preferences, finishes the activity and opens LoginActivity. A separate helper connects RongIM
 * with a token when running in the app's main process.
 */
package com.obvovik.merchant.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvovik.commonlib.utils.PreferencesUtil;
import com.obvovik.merchant.R;
import com.obvovik.merchant.ui.activity.login.LoginActivity;

import io.rong.imkit.RongIM;
import io.rong.imkit.utils.SystemUtils;
import io.rong.imlib.RongIMClient;

/**
 * boss 异地登陆或者Token过期提示框
 */

public class OffsiteLoginDialog extends Activity {
    private TextView titleTxt;
    private TextView contentTxt;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_offsite_login);
        ButterKnife.bind(this);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        // Only the cancel view or the back key can close this screen.
        setFinishOnTouchOutside(false);

        titleTxt = findViewById(R.id.dialog_offsite_login_title);
        contentTxt = findViewById(R.id.dialog_offsite_login_detail);
        // The type extra defaults to 0, so an intent without it shows the token-expired title with
        // the detail hidden.
        int type = getIntent().getIntExtra("type",0);
        if (type == 0){
            titleTxt.setText("token过期，请重新登录！");
            contentTxt.setVisibility(View.GONE);
        }else {
            titleTxt.setText("警告");
            contentTxt.setVisibility(View.VISIBLE);
        }

    }

    @OnClick(R.id.dialog_offsite_login_cancel)
    public void oncancelClick(View v){
        // Preferences are cleared before LoginActivity starts, so the next screen finds no stored
        // session data.
        PreferencesUtil.clear();
        finish();
        gotoLogin();
    }


    private void gotoLogin(){
        Intent intent = new Intent(this,LoginActivity.class);
        // NEW_TASK with CLEAR_TOP means that if LoginActivity already sits in the task, the
        // activities above it are removed.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void connect(String token) {
        // The process name equals the package name only in the main process, so the app's other
        // processes skip the connection.
        if (getApplicationInfo().packageName.equals(SystemUtils.getCurProcessName(getApplicationContext()))) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onSuccess(String s) {
                    Log.i("jx","onSuccess:融云获取的userid=== "+s);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }

                @Override
                public void onTokenIncorrect() {

                }
            });
        }
    }
}
