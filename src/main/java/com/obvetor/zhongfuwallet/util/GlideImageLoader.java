/*
 * Serves one lazily built, lock-guarded instance to the picture selector, which loads each URL
 * into its ImageView through Glide with no placeholder or error image.
 */
package com.obvetor.zhongfuwallet.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * The image engine handed to the picture selector: it loads the pictures it shows through Glide.
 */
public class GlideImageLoader implements ImageEngine {
    private static GlideImageLoader instance;

    private GlideImageLoader() {
    }

    public static synchronized GlideImageLoader getInstance() {
        if (instance == null) {
            instance = new GlideImageLoader();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
