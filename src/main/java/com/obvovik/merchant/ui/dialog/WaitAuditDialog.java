/*
 * Shows the awaiting-audit layout as a dialog with no controls of its own. The constructor keeps
 * the two cancel flags, and initView, called from onCreate, inflates the layout and applies them.
 * The dialog therefore closes only by the back key, an outside tap or a caller's dismiss, as the
 * flags allow.
 */
package com.obvovik.merchant.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.obvovik.merchant.R;

public class WaitAuditDialog extends Dialog {
    private Context mContext;
    private View mContentView;
    private boolean iscancelable;
    private boolean isBackCancelable;

    public WaitAuditDialog(@NonNull Context context, boolean iscancelable, boolean isBackCancelable) {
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
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.wait_audit_dialog, null);


        mContentView.setClickable(false);
        setCancelable(iscancelable);
        // With isBackCancelable true, touching outside closes the dialog and cancel is switched on
        // too, even if iscancelable was false.
        setCanceledOnTouchOutside(isBackCancelable);
        setContentView(mContentView);
    }

}
