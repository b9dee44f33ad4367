/*
 * Shows the failed-audit layout as a dialog with one tappable image that closes it. The
 * constructor flags wait until onCreate, where initView inflates the layout, wires the image and
 * applies the cancel settings. No listener is involved, so a caller can learn of the close only
 * through Dialog's own dismiss callbacks.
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
 * 审核失败弹窗
 */

public class FailureAuditDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private View mContentView;
    private ImageView mFailureAudit;
    private boolean iscancelable;
    private boolean isBackCancelable;

    public FailureAuditDialog(@NonNull Context context, boolean iscancelable, boolean isBackCancelable) {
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
        // setCanceledOnTouchOutside(true) also turns cancelable on, so isBackCancelable true
        // overrides iscancelable false for the back key as well.
        setCancelable(iscancelable);
        setCanceledOnTouchOutside(isBackCancelable);
        setContentView(mContentView);
    }


    @Override
    public void onClick(View view) {
        if (view == mFailureAudit) {
            dismiss();
        }
    }

}
