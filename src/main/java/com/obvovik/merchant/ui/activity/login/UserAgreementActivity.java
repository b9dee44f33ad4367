/*
 * Shows the user agreement screen: it sets the title, then inflates the fixed agreement layout
 * into the base class's content area, attaching it at once.
 */
package com.obvovik.merchant.ui.activity.login;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.obvovik.commonlib.ui.base.BaseActivityWithTitle;
import com.obvovik.merchant.R;

/**
 * 用户协议
 */
public class UserAgreementActivity extends BaseActivityWithTitle {

    @Override
    protected void loadContentView(ViewGroup contentLayout) {
        setTitleText("用户协议");
        LayoutInflater.from(this).inflate(R.layout.activity_user_agreement, contentLayout, true);
    }
}
