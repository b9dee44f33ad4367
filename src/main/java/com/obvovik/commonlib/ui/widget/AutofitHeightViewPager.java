/*
 * Pages register their views by index with setViewPosition. On each measure pass the pager
 * measures the chosen page with unbounded height and uses that height as its own exact height.
 */
package com.obvovik.commonlib.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewPager whose height follows the page given to updateHeight.
 */
public class AutofitHeightViewPager extends ViewPager {

    private final Map<Integer, View> mViews = new HashMap<>();
    /**
     * -1 means follow the current item until updateHeight picks a position.
     */
    private int mPosition = -1;

    public AutofitHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPosition(View view, int position) {
        mViews.put(position, view);
    }

    public void updateHeight(int position) {
        mPosition = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If no view is registered for the index, the incoming height spec is used unchanged.
        View view = mViews.get(mPosition < 0 ? getCurrentItem() : mPosition);
        if (view != null) {
            // An unspecified height lets the page report its natural full height.
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
