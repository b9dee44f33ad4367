/*
 * Toast and log helpers. showToast re-posts itself to the main thread when called from elsewhere.
 * showImgTosat builds a dark rounded toast with an icon and one of two fixed messages, centred on
 * screen. showBelowToast lifts a plain toast above the bottom edge. The last two methods prefix
 * log lines with labels.
 */
package com.obvovik.commonlib.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtil {

    /** Shows the toast on the main thread, also when called from another one (an upload's). */
    public static void showToast(final Context context, final String msg) {
        // Any thread other than the main looper's posts this same call to the main thread and
        // returns immediately, so the toast appears later.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // On the main thread the repeated call passes the looper check and shows the
                    // toast.
                    showToast(context, msg);
                }
            });
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showImgTosat(Context context, int type) {
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are in dp scaled by density. At density 2 the 16dp padding is 32px and the 8dp
        // corner radius is 16px.
        int pad = (int) (16 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        // ARGB colour: black with alpha 0xCC, so the backdrop is mostly opaque.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        layout.setBackground(bg);
        ImageView image = new ImageView(context);
        image.setImageResource(android.R.drawable.checkbox_on_background);
        layout.addView(image);
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        // Only type 1 gives the registration-success text. Every other value, including 0, gives
        // the password-change text.
        text.setText(type == 1 ? "注册成功" : "修改密码成功");
        layout.addView(text);
        // A custom view needs a Toast built with new and setView, not makeText. Unlike showToast,
        // this method has no main-thread hop.
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showBelowToast(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        // Bottom-centred and raised by 64dp, which is 192px at density 3.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                (int) (64 * context.getResources().getDisplayMetrics().density));
        toast.show();
    }

    public static void logError(String tag, String code, String msg) {
        // Logs at error level in the form "code = X, msg = Y".
        Log.e(tag, "code = " + code + ", msg = " + msg);
    }

    public static void logResult(String tag, String result) {
        Log.i(tag, "result = " + result);
    }
}
