// Stand-in for SmartRefreshLayout (classic header): a text line shown while refreshing.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends TextView implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setText("正在刷新...");
    }

    // The stand-in draws no arrow icon, so there is nothing to size.
    public ClassicsHeader setDrawableSize(float size) {
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}
