/*
 * Shows a title above a row with a cancel text and a confirm text. Either one dismisses the
 * dialog, but only confirm calls the listener. The package-level panel and text helpers are shared
 * with DetectionDialog: panel makes the dialog's rounded white content column, and text makes
 * centred, padded labels.
 */
package com.obvovik.commonlib.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A question with a cancel and a confirm button.
 */
public class TitleDetailsDialog extends Dialog implements View.OnClickListener {

    private String mTitle;
    private String mCancelText;
    private String mConfirmText;
    private OnClickListener mListener;
    private TextView mConfirmBtn;

    public TitleDetailsDialog(Context context, String title, String cancelText, String confirmText, OnClickListener listener) {
        super(context);
        mTitle = title;
        mCancelText = cancelText;
        mConfirmText = confirmText;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout panel = panel(this);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the title spans the full width.
        panel.addView(text(getContext(), mTitle, 0xFF333333, 24), new LinearLayout.LayoutParams(-1, -2));
        LinearLayout buttons = new LinearLayout(getContext());
        // Width 0 with weight 1 on both buttons splits the row into equal halves.
        buttons.addView(text(getContext(), mCancelText, 0xFF666666, 14), new LinearLayout.LayoutParams(0, -2, 1));
        mConfirmBtn = text(getContext(), mConfirmText, 0xFF1772E5, 14);
        buttons.addView(mConfirmBtn, new LinearLayout.LayoutParams(0, -2, 1));
        // The cancel text is child 0 of the row. It shares onClick, where it only dismisses.
        buttons.getChildAt(0).setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);
        panel.addView(buttons);
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss, so it still sees the dialog as showing.
        if (v == mConfirmBtn && mListener != null) {
            mListener.setOnClick();
        }
        dismiss();
    }

    /**
     * requestWindowFeature must come before setContentView, or Android throws. Callers must
     * therefore call this before setting any content of their own.
     */
    static LinearLayout panel(Dialog dialog) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = dialog.getContext();
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        // The corner radius is 8 dp in pixels; for example, density 2 gives 16 px.
        bg.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        panel.setBackground(bg);
        dialog.setContentView(panel);
        Window window = dialog.getWindow();
        // A transparent window background lets the panel's rounded corners show instead of the
        // default frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window is four-fifths of the screen width; for example, 1080 px gives 864 px. Its
        // height wraps the content.
        window.setLayout(context.getResources().getDisplayMetrics().widthPixels * 4 / 5,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        return panel;
    }

    /**
     * padDp is converted to pixels by truncation (14 at density 3 gives 42 px) and applied on all
     * four sides. The text size is always 16 sp.
     */
    static TextView text(Context context, String text, int color, int padDp) {
        TextView view = new TextView(context);
        int pad = (int) (padDp * context.getResources().getDisplayMetrics().density);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public interface OnClickListener {
        void setOnClick();
    }
}
