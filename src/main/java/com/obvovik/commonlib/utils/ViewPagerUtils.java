/*
 * Places an indicator line under a row of tab views and recolours the selected tab's text.
 * scrollLineMove takes a page index plus a fractional offset, sets the line's left margin, and
 * remembers both values. initLine sets the line width, then replays the remembered values after
 * layout. The line's layout params must be MarginLayoutParams, because scrollLineMove casts them.
 */
package com.obvovik.commonlib.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ViewPagerUtils {

    private LinearLayout mTabLayout;
    private View mLine;
    /**
     * Default colours, replaced by setTextColor. They apply on the next selectItem call.
     */
    private int mNormalColor = Color.parseColor("#333333");
    private int mSelectedColor = Color.parseColor("#1772e5");
    /**
     * Last values passed to scrollLineMove, replayed by the runnable posted in initLine.
     */
    private int mPosition;
    private float mOffset;

    public ViewPagerUtils(Activity activity, LinearLayout tabLayout, View line) {
        mTabLayout = tabLayout;
        mLine = line;
    }

    public void initLine(int lineWidth) {
        ViewGroup.LayoutParams params = mLine.getLayoutParams();
        params.width = lineWidth;
        mLine.setLayoutParams(params);
        // the tab bar may not be measured yet
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                scrollLineMove(mPosition, mOffset);
            }
        });
    }

    public void scrollLineMove(int position, float positionOffset) {
        mPosition = position;
        mOffset = positionOffset;
        int count = mTabLayout.getChildCount();
        // With no tabs there is no width to divide, so the line stays where it is.
        if (count == 0) {
            return;
        }
        // Every tab is assumed to have an equal share of the bar's width.
        float tabWidth = mTabLayout.getWidth() / (float) count;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mLine.getLayoutParams();
        // Example: a 1080px bar with 4 tabs gives tabWidth 270. A 60px line at position 1, offset
        // 0.5 gets (270-60)/2 + 270*1.5 = 105 + 405 = 510, plus the bar's left. Math.max keeps the
        // centring term at 0 when the line is wider than a tab.
        params.leftMargin = (int) (Math.max(0, (tabWidth - params.width) / 2)
                + tabWidth * (position + positionOffset) + mTabLayout.getLeft());
        mLine.setLayoutParams(params);
    }

    public void setTextColor(String normalColor, String selectedColor) {
        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException on
        // an unknown string.
        mNormalColor = Color.parseColor(normalColor);
        mSelectedColor = Color.parseColor(selectedColor);
    }

    /**
     * Only the child at position gets mSelectedColor. A position outside the child range leaves
     * every tab in the normal colour.
     */
    public void selectItem(int position) {
        for (int i = 0; i < mTabLayout.getChildCount(); i++) {
            int color = i == position ? mSelectedColor : mNormalColor;
            View child = mTabLayout.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(color);
            } else if (child instanceof ViewGroup) {
                // A container tab has only its direct TextView children recoloured. Deeper nested
                // views are not searched.
                ViewGroup group = (ViewGroup) child;
                for (int j = 0; j < group.getChildCount(); j++) {
                    if (group.getChildAt(j) instanceof TextView) {
                        ((TextView) group.getChildAt(j)).setTextColor(color);
                    }
                }
            }
        }
    }
}
