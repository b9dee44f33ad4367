/*
 * Banner loader for String paths: Glide loads every path except the marker "123", which shows the
 * local camera image instead.
 */
package com.obvovik.merchant.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obvovik.merchant.R;
import com.youth.banner.loader.ImageLoader;

public class AImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Any path that is not a String throws ClassCastException here.
        String url = (String) path;
        // "123" marks the placeholder slot that shows the camera image
        if (!path.equals("123")) {
            Glide.with(context).load(url).into(imageView);
        }
        if (path.equals("123")) {
            imageView.setImageResource(R.mipmap.paizhao);
        }
    }
}
