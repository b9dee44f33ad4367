/*
 * setLabels replaces all children with rounded TextViews, each with its own GradientDrawable, and
 * then clears the selection. setSelects recolours text and border to mark at most one index.
 * Clicks report the label, its text and its index. onMeasure and onLayout walk the labels the same
 * way: a label starts a new row when it would pass the available width, unless it is first in its
 * row, and mGap separates labels and rows. The two walks must stay in step, or the measured height
 * and the laid-out positions disagree.
 */
package com.obvovik.commonlib.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Text labels laid out in rows that wrap; one label can be highlighted.
 */
public class LabelsView extends ViewGroup implements View.OnClickListener {

    private static final int COLOR_NORMAL = 0xFF333333;
    private static final int COLOR_LINE = 0xFFDDDDDD;
    private static final int COLOR_SELECTED = 0xFF1772E5;

    private final float mDensity;
    private final int mGap;
    private OnLabelClickListener mListener;

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mGap = dp(10);
    }

    private int dp(int value) {
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 10 dp at density
        // 2.75 gives 28.
        return (int) (value * mDensity + 0.5f);
    }

    public void setLabels(ArrayList<String> labels) {
        removeAllViews();
        for (String text : labels) {
            TextView label = new TextView(getContext());
            label.setText(text);
            label.setTextSize(13);
            label.setPadding(dp(12), dp(5), dp(12), dp(5));
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(dp(4));
            // Each label gets its own drawable because setSelects casts the background back to
            // GradientDrawable to set its stroke. Replacing it with another drawable type would
            // make that cast throw.
            label.setBackground(bg);
            label.setOnClickListener(this);
            addView(label);
        }
        // -1 matches no index, so every new label starts unselected with the grey border.
        setSelects(-1);
    }

    public void setSelects(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView label = (TextView) getChildAt(i);
            // A position outside 0 to count−1 selects nothing and leaves all labels in the normal
            // style.
            boolean selected = i == position;
            label.setSelected(selected);
            label.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            ((GradientDrawable) label.getBackground()).setStroke(dp(1), selected ? COLOR_SELECTED : COLOR_LINE);
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            mListener.onLabelClick(v, ((TextView) v).getText().toString(), indexOfChild(v));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an unspecified width, maxWidth is effectively infinite and all labels stay on one
        // row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // The x > 0 test puts an overlong label alone on its own row instead of opening an
            // empty row before it.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                y += lineHeight + mGap;
                x = 0;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth();
            // width is taken before the trailing gap is added, so the widest row excludes its
            // final gap.
            width = Math.max(width, x);
            x += mGap;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // The height is the offset of the last row plus that row's height. With no labels it is
        // just the padding.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // maxWidth here is the right content edge, and x starts at the left padding. This matches
        // the measure pass: for a width of 300 with padding 10 on each side, measure allows 280
        // from x = 0 and layout allows up to 290 from x = 10.
        int maxWidth = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            if (x > getPaddingLeft() && x + w > maxWidth) {
                y += lineHeight + mGap;
                x = getPaddingLeft();
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + child.getMeasuredHeight());
            x += w + mGap;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    public interface OnLabelClickListener {
        void onLabelClick(View label, String labelText, int position);
    }
}
