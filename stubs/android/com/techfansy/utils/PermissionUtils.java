// Stand-in for the techfansy utilities (permissions): runs the listener if all are held, otherwise asks for them (user taps again).
package com.techfansy.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {

    public interface RequestPermissionListener {
        void permission(int requestCode);
    }

    public void setPermissionUtils(Activity activity, String[] permissions, int requestCode, RequestPermissionListener listener) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return;
            }
        }
        listener.permission(requestCode);
    }
}
