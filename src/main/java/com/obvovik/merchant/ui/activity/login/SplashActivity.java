/*
 * Start-up screen that picks the first page to show and then closes itself. initView sends a user
 * who has not been through the guide to GuideActivity. Otherwise getState asks the server for the
 * store state using the saved token, saves the reply under STORESTATE and calls autoLogin.
 * autoLogin sends a user with no token to the log-in page, a user with a matching store state on
 * through connect to the main page, and any other user to the shop application page.
 */
package com.obvovik.merchant.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.obvovik.commonlib.network.CommonHttpResponser;
import com.obvovik.commonlib.ui.base.BaseActivity;
import com.obvovik.commonlib.utils.PreferencesUtil;
import com.obvovik.merchant.R;
import com.obvovik.merchant.model.StateBean;
import com.obvovik.merchant.network.NetworkManager;
import com.obvovik.merchant.ui.activity.ApplyShopActivity;
import com.obvovik.merchant.ui.fragment.main.MainActivity;

import io.rong.imkit.RongIM;
import io.rong.imkit.utils.SystemUtils;
import io.rong.imlib.RongIMClient;

public class SplashActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);// 注册到黄油刀框架中

        hideOccupyView(); // 隐藏公共部分
        initView();
    }



    private void getState(){
        // Sends the saved token, or an empty one if none is stored. autoLogin runs once the reply
        // has arrived; when the request fails it reads the STORESTATE stored earlier.
        NetworkManager.state(PreferencesUtil.getString("token",""), new CommonHttpResponser() {
            @Override
            public void onSuccess(String response) {
                Log.i("jx","onSuccess:=== "+response);
             // The reply's data becomes the new STORESTATE before autoLogin reads it back, so the
             // order of these two lines matters.
             StateBean stateBean = new Gson().fromJson(response,StateBean.class);
             PreferencesUtil.commit("STORESTATE",stateBean.getData());
             autoLogin();
            }

            @Override
            public void onFailed(String code, String message) {
                // A session the server no longer knows (y300) ends in OffsiteLoginDialog instead.
                if (!code.equals("y300")) {
                    autoLogin();
                }
            }
        });
    }

    private void initView() {
        // The flag defaults to false, so with nothing stored the guide is shown instead of the
        // state request.
        if (PreferencesUtil.getBoolean("KEY_HAS_GUIDED", false)) {
            getState();
        } else {
            gotoGuide();
        }
    }

    private void autoLogin() {
        String token = PreferencesUtil.getString("token","");

        // An empty token, which is also the default when none is stored, is treated as not logged
        // in.
        if (token.equals("")) {
            gotoLogin();
        } else {

            String storeState = PreferencesUtil.getString("STORESTATE","");
            // STORESTATE is compared as a string, so a missing value (the empty default) leads to
            // the application page.
            if (storeState.equals("3")){        //店铺状态为 3 时连接融云并进主页
                connect(token);

            }else {         //否则进申请店铺页面
                startActivity(new Intent(SplashActivity.this, ApplyShopActivity.class));
                SplashActivity.this.finish();
            }
        }
    }

    private void gotoLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        // Any extras this activity was started with are forwarded to the log-in page.
        if (this.getIntent().getExtras() != null) {
            intent.putExtras(this.getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }

    private void gotoGuide() {
        startActivity(new Intent(SplashActivity.this, GuideActivity.class));
        finish();
    }


    private void connect(String token) {
        // This connects only when running in the app's main process, whose name equals the package
        // name; in any other process no page is started from here.
        if (getApplicationInfo().packageName.equals(SystemUtils.getCurProcessName(getApplicationContext()))) {

            RongIM.connect(token, new RongIMClient.ConnectCallback() { //链接融云
                // Chat is not needed to run the shop, so the main page opens without it, as it
                // does after a log-in.
                @Override
                public void onTokenIncorrect() {
                    startActivity(new Intent(SplashActivity.this,MainActivity.class));
                    SplashActivity.this.finish();
                }

                @Override
                public void onSuccess(String userid) {
                    Log.i("jx","onSuccess:融云获取的userid=== "+userid);
                    startActivity(new Intent(SplashActivity.this,MainActivity.class));
                    SplashActivity.this.finish();

                }
                @Override
                public void onError(RongIMClient.ErrorCode errorcode) {
                    startActivity(new Intent(SplashActivity.this,MainActivity.class));
                    SplashActivity.this.finish();
                }

            });
        }
    }


}
