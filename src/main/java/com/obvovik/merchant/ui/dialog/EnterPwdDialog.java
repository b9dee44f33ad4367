/*
 * Shows a password dialog that brings up the keyboard. When PayPwdView reports a full entry, the
 * dialog hands the password to the input callback, then fires the confirm listener, then dismisses
 * itself. Both listeners are optional and are read only when input finishes, so they can be set at
 * any point before then. The dialog registers itself as the view's callback, so callers never talk
 * to PayPwdView directly.
 */
package com.obvovik.merchant.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.obvovik.merchant.R;
import com.obvovik.merchant.ui.widget.PayPwdView;

/**
 * 输入提现密码: 输满六位后先回传密码, 再回调确认, 然后关闭
 */
public class EnterPwdDialog extends DialogFragment implements PayPwdView.InputCallBack {

    private IListenerConfirm mConfirmListener;
    private PayPwdView.InputCallBack mInputCallBack;

    public EnterPwdDialog() {
        // No title bar; a theme of 0 lets the fragment pick the default theme for that style.
        setStyle(STYLE_NO_TITLE, 0);
    }

    public void setIConfirmListener(IListenerConfirm listener) {
        mConfirmListener = listener;
    }

    public void setPaySuccessCallBack(PayPwdView.InputCallBack callBack) {
        mInputCallBack = callBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_enter_pwd, container, false);
        PayPwdView pwdView = view.findViewById(R.id.dialog_enter_pwd_view);
        pwdView.setInputCallBack(this);
        pwdView.requestFocus();
        if (getDialog() != null) {
            // getDialog is null when the fragment is added as a plain view rather than shown as a
            // dialog, and the keyboard request is skipped then.
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        return view;
    }

    @Override
    public void onInputFinish(String result) {
        if (mInputCallBack != null) {
            mInputCallBack.onInputFinish(result);
        }
        if (mConfirmListener != null) {
            mConfirmListener.OnConfirmClick();
        }
        dismiss();
    }

    public interface IListenerConfirm {
        void OnConfirmClick();
    }
}
