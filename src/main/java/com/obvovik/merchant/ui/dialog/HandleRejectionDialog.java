/*
 * Collects a rejection reason in an emoji-aware text field and passes it to an
 * IMhandleRejectionListener. initView, run from onCreate, inflates the layout, finds the cancel,
 * confirm and reason views, and wires both buttons. Cancel closes the dialog. Confirm leaves it
 * open and hands over the text, so closing the dialog after a confirm is the listener's job.
 */
package com.obvovik.merchant.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obvovik.commonlib.ui.widget.ContainsEmojiEditText;
import com.obvovik.merchant.R;

/**
 * 驳回dialog
 */
public class HandleRejectionDialog extends Dialog implements View.OnClickListener{
    private Context mContext;
    private View mContentView;
    private TextView mTxtCancel;
    private TextView mTxtConfirm;
    private ContainsEmojiEditText emojiEditText;
    public IMhandleRejectionListener listener;

    public HandleRejectionDialog(Context context) {
        super(context,R.style.BaseDialogStyle);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView(){
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.handle_rejection_dialog,null);

        mTxtCancel = mContentView.findViewById(R.id.handle_rejection_dialog_cancel);
        mTxtConfirm = mContentView.findViewById(R.id.handle_rejection_dialog_confirm);
        emojiEditText = mContentView.findViewById(R.id.handle_rejection_dialog_cause);

        mTxtCancel.setOnClickListener(this);
        mTxtConfirm.setOnClickListener(this);

        setContentView(mContentView);
    }

    @Override
    public void onClick(View view) {
        // These are two separate ifs, but a view can match at most one of them.
        if (view == mTxtCancel){
            dismiss();
        }
        if (view == mTxtConfirm){
            if (listener != null)
                listener.OnHandleRejection(emojiEditText.getText().toString());
        }
    }

    public interface IMhandleRejectionListener {
        void OnHandleRejection(String reason);
    }

    public void setIMHandleRejection(IMhandleRejectionListener listener){
        this.listener = listener;
    }
}
