/*
 * Asks the user to confirm logging out, with a cancel text and a confirm text. initView, called
 * from onCreate, inflates the layout and wires both. Cancel dismisses the dialog. Confirm calls
 * the ILogOutListener and leaves the dialog open, so the listener decides what happens next.
 */
package com.obvovik.merchant.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obvovik.merchant.R;

/**
 * 登出弹窗
 */

public class LogOutDialog extends Dialog implements View.OnClickListener{
    private Context mContext;
    private View mContentView;
    private TextView mTxtCancel;
    private TextView mTxtConfirm;
    public ILogOutListener listener;

    public LogOutDialog(Context context) {
        super(context,R.style.BaseDialogStyle);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView(){
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.log_out_dialog,null);

        mTxtCancel = mContentView.findViewById(R.id.cancel);
        mTxtConfirm = mContentView.findViewById(R.id.confirm);

        mTxtCancel.setOnClickListener(this);
        mTxtConfirm.setOnClickListener(this);

        setContentView(mContentView);
    }

    @Override
    public void onClick(View view) {
        if (view == mTxtCancel){
            dismiss();
        }
        if (view == mTxtConfirm){
            // Without a listener, a confirm tap has no effect.
            if (listener != null)
                listener.OnLogOut();
        }
    }

    public interface ILogOutListener {
        void OnLogOut();
    }

    /**
     * Replaces any earlier listener, since only one is held.
     */
    public void setILogOut(ILogOutListener listener){
        this.listener = listener;
    }
}
