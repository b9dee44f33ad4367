/*
 * Shows the audit-result layout as a dialog whose only live control is an image. Tapping the image
 * forwards to the IFailureAuditListener that the caller set. The two constructor flags are held
 * until onCreate, where initView inflates the layout and applies them. The dialog does not close
 * itself on the tap; closing it is left to the listener.
 */
package com.obvovik.merchant.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.obvovik.merchant.R;

/**
 * 驳回dialog
 */
public class ApproveDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private View mContentView;
    private ImageView mFailureAudit;
    public IFailureAuditListener listener;
    private boolean iscancelable;
    private boolean isBackCancelable;

    public ApproveDialog(@NonNull Context context, boolean iscancelable, boolean isBackCancelable) {
        super(context, R.style.BaseDialogStyle);
        this.iscancelable = iscancelable;
        this.isBackCancelable = isBackCancelable;
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.failure_audit_dialog, null);
        mFailureAudit = mContentView.findViewById(R.id.failure_audit_img);


        mFailureAudit.setOnClickListener(this);

        mContentView.setClickable(false);
        // Order matters here: setCanceledOnTouchOutside(true) also makes the dialog cancelable, so
        // the flags (false, true) still let the back key close it.
        setCancelable(iscancelable);
        setCanceledOnTouchOutside(isBackCancelable);
        setContentView(mContentView);
    }

    @Override
    public void onClick(View view) {
        if (view == mFailureAudit) {
            // With no listener set, the tap is ignored.
            if (listener != null)
                listener.OnFailureAudit();
        }
    }

    public interface IFailureAuditListener {
        void OnFailureAudit();
    }

    public void setIFailureAuditListener(IFailureAuditListener listener) {
        this.listener = listener;
    }
}
