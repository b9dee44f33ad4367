/*
 * Holds the application context for static access, and converts dp to pixels with it. init must
 * run first, or dip2px throws on a null context.
 */
package com.obvovik.commonlib.utils;

import android.content.Context;

public class UIUtils {

    private static Context sContext;

    public static void init(Context context) {
        // Keeping the application context rather than the passed one avoids holding an Activity
        // after it is finished.
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    public static int dip2px(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. 3dp at density 1.5 is 4.5,
        // plus 0.5 is 5.0, giving 5.
        return (int) (dp * sContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
