/*
 * Banner loader for picked images: every path must be an ImageItem, and Glide loads the value
 * returned by its getPaths into the view.
 */
package com.obvovik.merchant.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.techfansy.moreImageSelected.bean.ImageItem;
import com.youth.banner.loader.ImageLoader;

public class BannerImageyulanLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ImageItem item = (ImageItem) path;
        Glide.with(context)
                .load(item.getPaths())
                .into(imageView);
    }
}
