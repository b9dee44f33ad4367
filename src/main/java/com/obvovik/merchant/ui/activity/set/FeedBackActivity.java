/*
 * Feedback screen. loadContentView inflates the layout into the container supplied by the base
 * class and binds mFeedback and the confirm click. affirmClick checks for text, and feedBack sends
 * it through NetworkManager, closing the screen once the server reports success.
 */
package com.obvovik.merchant.ui.activity.set;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvovik.commonlib.network.CommonHttpResponser;
import com.obvovik.commonlib.ui.base.BaseActivityWithTitle;
import com.obvovik.commonlib.ui.widget.ContainsEmojiEditText;
import com.obvovik.commonlib.utils.ToastUtil;
import com.obvovik.merchant.R;
import com.obvovik.merchant.network.NetworkManager;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivityWithTitle {

    @BindView(R.id.activity_feed_back_edit)
    ContainsEmojiEditText mFeedback;

    @Override
    protected void loadContentView(ViewGroup contentLayout) {

        setTitleText("意见反馈");

        // The layout is attached to contentLayout because attachToRoot is true. ButterKnife.bind
        // below needs these views to be in the activity hierarchy already.
        LayoutInflater.from(this).inflate(R.layout.activity_feed_back, contentLayout, true);

        ButterKnife.bind(this);
    }

    @OnClick(R.id.activity_feed_back_affirm)
    public void affirmClick() {
        // Only an empty string is rejected, so text made only of spaces still goes on to feedBack.
        if (TextUtils.isEmpty(mFeedback.getText().toString())) {
            ToastUtil.showToast(this, "请输入意见反馈");
            return;
        }else {
            feedBack();
        }
    }

    private void feedBack() {
        NetworkManager.feedBack(mFeedback.getText().toString(), new CommonHttpResponser() {
            @Override
            public void onSuccess(String json) {
                ToastUtil.showToast(FeedBackActivity.this,"反馈成功");
                finish();
            }

            @Override
            public void onFailed(String errorCode, String msg) {

            }
        });
    }
}
