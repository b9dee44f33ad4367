// Stand-in for the techfansy image picker (camera): starts the camera; keeps its photo (Bitmap extra "data") in a remembered file.
package com.techfansy.moreImageSelected;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImagePicker {
    private static final ImagePicker INSTANCE = new ImagePicker();
    private File mTakeImageFile;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public void clear() {
        mTakeImageFile = null;
    }

    public void takePicture(Activity activity, int requestCode) {
        mTakeImageFile = new File(activity.getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode);
    }

    // Writes the camera's photo into the remembered file; null when there is none.
    public File savePicture(Intent data) {
        Bitmap bitmap = data == null || mTakeImageFile == null ? null : (Bitmap) data.getParcelableExtra("data");
        if (bitmap == null) {
            return null;
        }
        try (FileOutputStream out = new FileOutputStream(mTakeImageFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return mTakeImageFile;
        } catch (IOException e) {
            return null;
        }
    }
}
