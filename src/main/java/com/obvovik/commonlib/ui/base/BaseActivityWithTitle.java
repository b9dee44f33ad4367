/*
 * Uses the shared title layout as content, wires its back button to finish, and gives subclasses
 * the content container through loadContentView.
 */
package com.obvovik.commonlib.ui.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvovik.commonlib.R;

public abstract class BaseActivityWithTitle extends BaseActivity implements View.OnClickListener {

    private TextView mTitleText;
    private LinearLayout mRightLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This goes through BaseActivity.setContentView, so the title layout also sits below the
        // status bar strip.
        setContentView(R.layout.commonlib_title_layout);
        findViewById(R.id.commonlib_title_back).setOnClickListener(this);
        mTitleText = findViewById(R.id.commonlib_title_text);
        mRightLayout = findViewById(R.id.commonlib_title_right);
        // loadContentView runs inside onCreate, after the title views are found, so setTitleText
        // and addRightView work from within it.
        loadContentView((ViewGroup) findViewById(R.id.commonlib_title_content));
    }

    protected abstract void loadContentView(ViewGroup contentLayout);

    protected void setTitleText(String title) {
        mTitleText.setText(title);
    }

    /**
     * index is the child position in the right-side area. It must be between 0 and the current
     * child count.
     */
    protected void addRightView(View view, int index) {
        mRightLayout.addView(view, index);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.commonlib_title_back) {
            finish();
        }
    }
}
