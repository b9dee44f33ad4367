/*
 * Passes each banner path object unchanged to Glide, and leaves the view untouched when no Context
 * is supplied.
 */
package com.obvovik.merchant.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (context != null) {
            Glide.with(context).load(path).into(imageView);
        }
    }
}
