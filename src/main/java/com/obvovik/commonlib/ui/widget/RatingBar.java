/*
 * Builds five Star children as 14 dp squares, each with a right margin of a fifth of its size.
 * setStar rounds the rating to the nearest half and gives each star a fill fraction from 0 to 1.
 * Each star draws its shape in grey, then clips to the left fraction of its width and draws it
 * again in gold.
 */
package com.obvovik.commonlib.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Five stars in a row; setStar fills whole and half stars.
 */
public class RatingBar extends LinearLayout {

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int size = (int) (14 * getResources().getDisplayMetrics().density + 0.5f);
        for (int i = 0; i < 5; i++) {
            LayoutParams lp = new LayoutParams(size, size);
            lp.rightMargin = size / 5;
            addView(new Star(context), lp);
        }
    }

    public void setStar(float star) {
        // For example, 3.3 gives round(6.6) / 2 = 3.5. Stars 0–2 get fill 1, star 3 gets 0.5, and
        // star 4 is clamped from −0.5 to 0. Values above 5 fill all stars, and negative values
        // fill none.
        float rounded = Math.round(star * 2) / 2f;
        for (int i = 0; i < 5; i++) {
            Star view = (Star) getChildAt(i);
            view.mFill = Math.max(0f, Math.min(1f, rounded - i));
            view.invalidate();
        }
    }

    private static class Star extends View {
        float mFill;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();

        Star(Context context) {
            super(context);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            mPath.reset();
            float r = Math.min(w, h) / 2f;
            for (int i = 0; i < 10; i++) {
                // Ten points, 36° apart, start at the top (−π/2) and alternate between the outer
                // radius and 0.4 of it, forming a five-pointed star centred in the view.
                double a = Math.PI * i / 5 - Math.PI / 2;
                float len = i % 2 == 0 ? r : r * 0.4f;
                float x = w / 2f + (float) Math.cos(a) * len;
                float y = h / 2f + (float) Math.sin(a) * len;
                if (i == 0) {
                    mPath.moveTo(x, y);
                } else {
                    mPath.lineTo(x, y);
                }
            }
            mPath.close();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            mPaint.setColor(0xFFDDDDDD);
            canvas.drawPath(mPath, mPaint);
            canvas.save();
            // The clip covers the left mFill of the width, so 0.5 colours exactly the left half of
            // the star.
            canvas.clipRect(0, 0, getWidth() * mFill, getHeight());
            mPaint.setColor(0xFFFFB400);
            canvas.drawPath(mPath, mPaint);
            canvas.restore();
        }
    }
}
