/*
 * Settings screen with a single action: a click on the modify-pay-password entry, bound by
 * ButterKnife, opens ModificationPayPwdActivity.
 */
package com.obvovik.merchant.ui.activity.wallet;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvovik.commonlib.ui.base.BaseActivityWithTitle;
import com.obvovik.merchant.R;

public class SetPwdActivity extends BaseActivityWithTitle{
    @Override
    protected void loadContentView(ViewGroup container) {
        setTitleText("设置");
        LayoutInflater.from(this).inflate(R.layout.activity_set_pwd, container, true);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.modification_pay_pwd)
    public void modificationPayPwdClick(){
        Intent intent = new Intent(this, ModificationPayPwdActivity.class);
        // The prepared intent is copied into a new Intent before starting, and the copy carries
        // the same target class.
        startActivity(new Intent(intent));
    }

}
