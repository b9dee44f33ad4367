/*
 * Turns an EditText into a six-cell numeric password box. Typed digits are made invisible and
 * capped at six. onDraw paints a grey frame with five dividers and one black dot per digit.
 * onTextChanged reports the text to the registered callback once it reaches six characters.
 */
package com.obvovik.merchant.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 六位支付密码输入框: 输入框本身不显示文字, 画六个格子, 每输入一位画一个圆点
 */
public class PayPwdView extends EditText {

    private static final int COUNT = 6;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private InputCallBack mInputCallBack;

    public PayPwdView(Context context) {
        this(context, null);
    }

    public PayPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Opens the number pad with password variation; the LengthFilter truncates any typed or
        // pasted input beyond six characters.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});
        setTextColor(Color.TRANSPARENT);
        setCursorVisible(false);
        // Disabling long-press keeps the selection and paste menu from appearing over the cells.
        setLongClickable(false);
        setBackgroundColor(Color.WHITE);
    }

    public void setInputCallBack(InputCallBack callBack) {
        mInputCallBack = callBack;
    }

    /**
     * super.onDraw is not called, so the EditText's own text drawing is skipped; the white
     * background is still drawn by View.draw beforehand.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Each cell is a sixth of the width. For a 600 by 100 pixel view, w = 100, the dividers
        // fall at x = 100 to 500, and the third dot sits at x = 250, y = 50 with radius 100 / 8 =
        // 12.5.
        float w = getWidth() / (float) COUNT;
        float h = getHeight();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.LTGRAY);
        mPaint.setStrokeWidth(2);
        // Inset by one pixel so that the 2-pixel stroke, which is centred on the edge, is not half
        // clipped.
        canvas.drawRect(1, 1, getWidth() - 1, h - 1, mPaint);
        for (int i = 1; i < COUNT; i++) {
            canvas.drawLine(i * w, 0, i * w, h, mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.BLACK);
        for (int i = 0; i < length(); i++) {
            canvas.drawCircle(i * w + w / 2, h / 2, Math.min(w, h) / 8, mPaint);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Fires only at exactly six characters, and the filter stops any more. Deleting and
        // retyping the last digit fires again, and so does setText with six characters.
        if (text.length() == COUNT && mInputCallBack != null) {
            mInputCallBack.onInputFinish(text.toString());
        }
    }

    public interface InputCallBack {
        void onInputFinish(String result);
    }
}
