// Stand-in for the techfansy photo picker (one photo): album or camera via ImageGridActivity; result 21 with String extra "path".
package com.techfansy.photo;

import android.app.Activity;
import android.content.Intent;

import com.techfansy.moreImageSelected.ui.ImageGridActivity;

public class PhotoSelect {
    public static final int REQUEST_CODE = 21;

    public PhotoSelect(Activity activity, boolean album, boolean crop) {
        Intent intent = new Intent(activity, ImageGridActivity.class)
                .putExtra(album ? ImageGridActivity.EXTRA_SINGLE : ImageGridActivity.EXTRA_CAMERA, true);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
