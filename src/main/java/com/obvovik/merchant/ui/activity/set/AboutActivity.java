/*
 * Shows the about screen and fills its version label with the app's own version name, read from
 * the package manager.
 */
package com.obvovik.merchant.ui.activity.set;

import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvovik.commonlib.ui.base.BaseActivityWithTitle;
import com.obvovik.merchant.R;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivityWithTitle {

    @Override
    protected void loadContentView(ViewGroup contentLayout) {
        setTitleText("关于我们");
        LayoutInflater.from(this).inflate(R.layout.activity_about, contentLayout, true);
        // Starts empty so that a failed lookup still shows the label, as 版本 followed by nothing.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.activity_about_version)).setText("版本 " + version);
    }
}
