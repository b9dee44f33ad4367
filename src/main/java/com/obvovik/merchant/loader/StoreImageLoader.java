/*
 * Banner loader for StoreCreBanModel items, where the item's type picks the source: 0 loads the
 * item's path with Glide, and 1 shows the bundled banner image.
 */
package com.obvovik.merchant.loader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obvovik.merchant.R;
import com.youth.banner.loader.ImageLoader;

public class StoreImageLoader extends ImageLoader {
    @SuppressLint("Range")
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        StoreCreBanModel item = (StoreCreBanModel) path;
        // type 0: remote image, type 1: default banner
        if (item.getType() == 0) {
            Glide.with(context).load(item.getPath()).into(imageView);
        }
        // Any other type sets nothing, so a reused view keeps its earlier image.
        if (item.getType() == 1) {
            imageView.setImageResource(R.mipmap.banner);
        }
    }
}
