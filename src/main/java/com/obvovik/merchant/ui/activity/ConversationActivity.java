/*
 * Shows the conversation layout and binds it with ButterKnife, whose generated binding sends taps
 * on the title back button to backClick, which behaves like the system back key.
 */
package com.obvovik.merchant.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvovik.merchant.R;

public class ConversationActivity extends AppCompatActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.title_back_btn)
    public void backClick() {
        onBackPressed();
    }

}
