/*
 * A horizontal row holding a numeric EditText and a send text. A click first stops if the button
 * is disabled or the two stored passwords differ. Otherwise it calls the listener, disables the
 * button and starts a 60 s countdown. mTick reposts itself every second until the count reaches
 * zero, then restores the label and enables the button. Detaching removes any pending tick.
 */
package com.obvovik.commonlib.ui.widget;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A code input with a "获取验证码" button that counts down 60 s after a request.
 */
public class SendVcodeItem extends LinearLayout implements View.OnClickListener {

    private EditText mEdit;
    private TextView mSendBtn;
    private ISendVcodeListener mListener;
    private String mPwd;
    private String mAgainPwd;
    /**
     * Seconds still to show. Each tick displays this value and then decrements it.
     */
    private int mSeconds;

    /**
     * Starting from 60, the label reads "60s" down to "1s". The next tick, 60 s after the click,
     * restores the text and enables the button.
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mSeconds > 0) {
                mSendBtn.setText(mSeconds + "s");
                mSeconds--;
                postDelayed(this, 1000);
            } else {
                mSendBtn.setText("获取验证码");
                mSendBtn.setEnabled(true);
            }
        }
    };

    public SendVcodeItem(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        mEdit = new EditText(context);
        mEdit.setBackground(null);
        mEdit.setSingleLine();
        mEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEdit.setTextSize(15);
        addView(mEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mSendBtn = new TextView(context);
        mSendBtn.setText("获取验证码");
        mSendBtn.setTextColor(0xFF1772E5);
        mSendBtn.setTextSize(14);
        mSendBtn.setPadding(pad, pad, pad, pad);
        mSendBtn.setOnClickListener(this);
        addView(mSendBtn);
    }

    public void setHint(String hint) {
        mEdit.setHint(hint);
    }

    public void setSendVcodeListener(ISendVcodeListener listener) {
        mListener = listener;
    }

    public String getEditContent() {
        return mEdit.getText().toString();
    }

    public void addPwd(String pwd) {
        mPwd = pwd;
    }

    public void addAgainPwd(String pwd) {
        mAgainPwd = pwd;
    }

    @Override
    public void onClick(View v) {
        if (!mSendBtn.isEnabled()) {
            return;
        }
        // The check runs only if at least one password was set, and null compares as "". So one
        // password set while the other is still null counts as a mismatch unless the set one is
        // empty.
        if ((mPwd != null || mAgainPwd != null)
                && !TextUtils.equals(mPwd == null ? "" : mPwd, mAgainPwd == null ? "" : mAgainPwd)) {
            Toast.makeText(getContext(), "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mListener != null) {
            mListener.requestSendVcode();
        }
        // The button is disabled and the countdown runs even when no listener is set.
        mSendBtn.setEnabled(false);
        mSeconds = 60;
        mTick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the pending tick stops the countdown from running after the view leaves its
        // window.
        removeCallbacks(mTick);
    }

    public interface ISendVcodeListener {
        void requestSendVcode();
    }
}
