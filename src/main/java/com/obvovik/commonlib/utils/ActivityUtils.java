/*
 * A static list of activities: BaseActivity adds itself in onCreate and removes itself in
 * onDestroy. finishAllActivity finishes every listed activity that is not already finishing and
 * then empties the list.
 */
package com.obvovik.commonlib.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityUtils {

    private static final List<Activity> sActivities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        sActivities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        sActivities.remove(activity);
    }

    public static void finishAllActivity() {
        // Iterating over a copy means removals from the list during the loop cannot disturb the
        // iteration.
        for (Activity activity : new ArrayList<>(sActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        sActivities.clear();
    }
}
