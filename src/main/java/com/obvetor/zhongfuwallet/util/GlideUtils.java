/*
 * Each load is dropped when the context is a finishing or destroyed activity, while other
 * contexts, such as the application, always load. loadWithPlaceholder behaves exactly like the
 * four-argument loadImage.
 */
package com.obvetor.zhongfuwallet.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a picture from a URL into an ImageView through Glide; the placeholder shows while it
 * loads and stays when it fails.
 */
public class GlideUtils {

    public static void loadImage(Context context, String url, ImageView view) {
        if (isGone(context)) return;
        Glide.with(context).load(url).into(view);
    }

    public static void loadImage(Context context, String url, ImageView view, int placeholder) {
        if (isGone(context)) return;
        // The same drawable serves as both the placeholder and the error image.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(view);
    }

    public static void loadWithPlaceholder(Context context, String url, ImageView view, int placeholder) {
        loadImage(context, url, view, placeholder);
    }

    /** Glide refuses a destroyed activity; such a load is dropped. */
    private static boolean isGone(Context context) {
        return context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }
}
