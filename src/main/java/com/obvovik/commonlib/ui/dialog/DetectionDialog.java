/*
 * Builds its content in onCreate with TitleDetailsDialog's panel and text helpers: a line with the
 * installed version name, a fixed line, and an OK text that dismisses.
 */
package com.obvovik.commonlib.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Update check: shows the installed version and that it is the latest.
 */
public class DetectionDialog extends Dialog {

    private boolean mCancelable;
    private boolean mBackCancelable;

    public DetectionDialog(Context context, boolean isCancelable, boolean isBackCancelable) {
        super(context);
        mCancelable = isCancelable;
        mBackCancelable = isBackCancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // If the package lookup fails, version stays empty and the line reads "当前版本 " with nothing
        // after it.
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // panel requests the no-title feature before setting content, which is why this happens in
        // onCreate before anything is added.
        LinearLayout panel = TitleDetailsDialog.panel(this);
        panel.addView(TitleDetailsDialog.text(context, "当前版本 " + version, 0xFF333333, 16));
        panel.addView(TitleDetailsDialog.text(context, "已是最新版本", 0xFF666666, 4));
        View ok = TitleDetailsDialog.text(context, "确定", 0xFF1772E5, 14);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        panel.addView(ok);
        // mCancelable controls back-key cancelling, and mBackCancelable controls cancelling on an
        // outside touch.
        setCancelable(mCancelable);
        setCanceledOnTouchOutside(mBackCancelable);
    }
}
