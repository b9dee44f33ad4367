/*
 * Each page is a new full-size ImageView, added to the container and filled by Glide from the URL
 * at that position. The view itself is the page key, so isViewFromObject compares identity and
 * destroyItem removes that same view.
 */
package com.obvovik.commonlib.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * One ImageView page per image URL.
 */
public class ImagePagerAdapter extends PagerAdapter {

    private List<String> mImageUrls;
    private Context mContext;

    public ImagePagerAdapter(List<String> imageUrls, Context context) {
        mImageUrls = imageUrls;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mImageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = new ImageView(mContext);
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Glide loads asynchronously, so the page appears empty until the image arrives.
        Glide.with(mContext).load(mImageUrls.get(position)).into(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
