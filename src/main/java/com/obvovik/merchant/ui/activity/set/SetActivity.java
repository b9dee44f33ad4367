/*
 * Settings screen. A toggle controls message receipt, and its state is persisted under the
 * "OPEN_MESSAGE" preference. Four click targets handle logout, feedback, about and a detection
 * dialog. Logout clears all stored preferences, opens LoginActivity, broadcasts MSG_LOG_OUT and
 * then finishes.
 */
package com.obvovik.merchant.ui.activity.set;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.obvovik.commonlib.BillionCardConstants;
import com.obvovik.commonlib.ui.base.BaseActivityWithTitle;
import com.obvovik.commonlib.ui.dialog.DetectionDialog;
import com.obvovik.commonlib.utils.PreferencesUtil;
import com.obvovik.merchant.R;
import com.obvovik.merchant.ui.activity.login.LoginActivity;

/**
 * 设置
 */
public class SetActivity extends BaseActivityWithTitle implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.set_activity_receive_trailer)
    ToggleButton mTogBtn;

    @Override
    protected void loadContentView(ViewGroup contentLayout) {

        setTitleText("设置");

        LayoutInflater.from(this).inflate(R.layout.activity_set, contentLayout, true);

        ButterKnife.bind(this);

        // initView relies on mTogBtn, which was bound by the line above.
        initView();

    }

    private void initView() {

        // The listener is registered before the saved value is applied. If the stored value is
        // true, setChecked fires onCheckedChanged, which writes the same true back. With false,
        // the toggle stays unchanged and nothing is written.
        mTogBtn.setOnCheckedChangeListener(this);
        mTogBtn.setChecked(PreferencesUtil.getBoolean("OPEN_MESSAGE",false));

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Both branches store isChecked, so the preference always mirrors the toggle's new state;
        // for example, switching it off commits false.
        if (mTogBtn.isChecked()){
            PreferencesUtil.commit("OPEN_MESSAGE", isChecked);
        }else {
            PreferencesUtil.commit("OPEN_MESSAGE", isChecked);
        }


    }

    @OnClick(R.id.activity_set_login_out)
    public void loginOut(){
        // login type 2 is the WeChat login, whose authorization is revoked on logout
        if (PreferencesUtil.getInt("login_type", -1) == 2){
            // The listener passed is null, so the result of revoking the authorization is not
            // observed.
            UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN,null);
        }
        // This clears every preference, including login_type and the token read by other screens,
        // so it has to come after the login type check above.
        PreferencesUtil.clear();
        startActivity(new Intent(this, LoginActivity.class));

        // Other components listening for MSG_LOG_OUT can react to the logout.
        sendBroadcast(new Intent(BillionCardConstants.MSG_LOG_OUT));

        finish();

    }

    @OnClick(R.id.activity_set_feedback)
    public void feedBackClick(){
        startActivity(new Intent(this, FeedBackActivity.class));
    }

    @OnClick(R.id.activity_set_about_item)
    public void aboutItemClick(){
        startActivity(new Intent(this, AboutActivity.class));
    }

    @OnClick(R.id.detection)
    public void detectionClick() {
        new DetectionDialog(this,true,true).show();
    }
}
