// Stand-in for the techfansy image picker (several photos): opens the grid; puts its result or a new photo into the caller's list.
package com.techfansy.moreImageSelected;

import android.app.Activity;
import android.content.Intent;

import com.techfansy.moreImageSelected.bean.ImageItem;
import com.techfansy.moreImageSelected.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MoreImageMethod {
    public static final int IMAGE_PICKER = 100;
    public static final int TAKE_PICTURE = 1001;
    private IDeleteBanner mDeleteBanner;

    public interface IDeleteBanner {
        void deleteClick();
    }

    public void setClick(Activity activity, List<ImageItem> list, ImagePicker imagePicker) {
        Intent intent = new Intent(activity, ImageGridActivity.class)
                .putExtra(ImageGridActivity.EXTRA_IMAGE_ITEMS, new ArrayList<>(list));
        activity.startActivityForResult(intent, IMAGE_PICKER);
    }

    // Opens the grid with the current choice, where a tap on a chosen image takes it out.
    public void setClickCancel(Activity activity, List<ImageItem> list, ImagePicker imagePicker) {
        setClick(activity, list, imagePicker);
    }

    public void setIDeleteBanner(IDeleteBanner deleteBanner) {
        mDeleteBanner = deleteBanner;
    }

    @SuppressWarnings("unchecked")
    public void onActivityResult(int requestCode, int resultCode, Intent data, ImagePicker imagePicker,
                                 List<ImageItem> list, Activity activity) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == IMAGE_PICKER && data != null) {
            List<ImageItem> items = (List<ImageItem>) data.getSerializableExtra(ImageGridActivity.EXTRA_RESULT_ITEMS);
            int before = list.size();
            list.clear();
            list.addAll(items);
            if (list.size() < before && mDeleteBanner != null) {
                mDeleteBanner.deleteClick();
            }
        } else if (requestCode == TAKE_PICTURE) {
            File file = imagePicker.savePicture(data);
            if (file != null) {
                list.add(new ImageItem(file.getAbsolutePath(), file.getName()));
            }
        }
    }
}
