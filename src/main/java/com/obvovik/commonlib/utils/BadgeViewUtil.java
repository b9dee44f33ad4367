package com.obvovik.commonlib.utils;

import android.content.Context;
import android.widget.TextView;

public class BadgeViewUtil {

    private TextView mTarget;
    private CharSequence mText;

    public BadgeViewUtil(Context context) {
    }

    // shows the count as a "(n)" suffix of the target's own text; no suffix at 0
    public void setBadgeViewCount(int count, TextView target) {
        if (target != mTarget) {
            mTarget = target;
            mText = target.getText();
        }
        target.setText(count > 0 ? mText + "(" + count + ")" : mText);
    }
}
