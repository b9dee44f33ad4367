/*
 * Base activity that registers itself with ActivityUtils from onCreate to onDestroy. On API 21+ it
 * lays content out under a transparent status bar. Its setContentView wraps every layout in a
 * vertical column whose first child is a coloured strip as tall as the status bar. It also owns a
 * lazily created, non-cancelable loading dialog that is dismissed on destroy. hideOccupyView and
 * setOccupyViewLinearGradientLogin need setContentView to have run first, since the strip is
 * created there.
 */
package com.obvovik.commonlib.ui.base;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.obvovik.commonlib.utils.ActivityUtils;
import com.techfansy.utils.PermissionUtils;

public class BaseActivity extends AppCompatActivity {

    protected PermissionUtils permissionUtils = new PermissionUtils();
    private View mOccupyView;
    private ProgressDialog mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.addActivity(this);
        if (Build.VERSION.SDK_INT >= 21) {
            // the content is drawn under the status bar; the occupy view fills that strip
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mOccupyView = new View(this);
        mOccupyView.setBackgroundColor(Color.parseColor("#1772e5"));
        // The status bar height comes from the system dimension. If it is absent, the height is 0
        // and the strip collapses.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        root.addView(mOccupyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        View content = LayoutInflater.from(this).inflate(layoutResID, root, false);
        // Height 0 with weight 1 makes the inflated layout take all the space below the strip.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        super.setContentView(root);
        View frame = findViewById(android.R.id.content);
        // The frame's parent stops fitting system windows, so no inset padding pushes the root
        // down and the strip sits under the status bar.
        if (Build.VERSION.SDK_INT >= 21 && frame.getParent() instanceof View) {
            ((View) frame.getParent()).setFitsSystemWindows(false);
        }
    }

    protected void hideOccupyView() {
        mOccupyView.setVisibility(View.GONE);
    }

    protected void setOccupyViewLinearGradientLogin() {
        mOccupyView.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{Color.parseColor("#dcebff"), Color.WHITE}));
    }

    protected void showLoading() {
        if (mLoading == null) {
            mLoading = new ProgressDialog(this);
            mLoading.setMessage("加载中...");
            mLoading.setCancelable(false);
            mLoading.setCanceledOnTouchOutside(false);
        }
        // The isFinishing check keeps the dialog from being shown on an activity that is already
        // finishing. The isShowing check avoids a second show.
        if (!mLoading.isShowing() && !isFinishing()) {
            mLoading.show();
        }
    }

    protected void dissmissLoading() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The loading dialog is dismissed before the activity leaves the ActivityUtils list.
        dissmissLoading();
        ActivityUtils.removeActivity(this);
        super.onDestroy();
    }
}
