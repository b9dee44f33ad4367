/*
 * Clears Glide's memory and disk image caches through a lazily created shared instance.
 */
package com.obvovik.commonlib.utils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

public class GlideCacheUtil {

    private static GlideCacheUtil sInstance;

    public static synchronized GlideCacheUtil getInstance() {
        if (sInstance == null) {
            sInstance = new GlideCacheUtil();
        }
        return sInstance;
    }

    public void clearImageAllCache(Context context) {
        final Context app = context.getApplicationContext();
        // Glide's clearMemory must run on the main thread, so the memory cache is left alone when
        // this is called from any other thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(app).clearMemory();
        }
        // Glide rejects clearDiskCache on the main thread, so disk clearing always runs on a new
        // background thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(app).clearDiskCache();
            }
        }).start();
    }
}
