/*
 * Converts dp to pixels with one rounding rule behind three names, and reads the screen and status
 * bar sizes from the platform at call time.
 */
package com.obvetor.zhongfuwallet.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * dp to pixel conversion and the screen and status bar sizes.
 */
public class DensityUtils {

    /**
     * Rounds to the nearest pixel, e.g. 12.5dp at density 2 gives 25.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        // Same rounding as dp2px.
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // The default display's metrics follow the current orientation, so width and height swap
        // on rotation.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * The system's status_bar_height, or -1 when the system does not define it.
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 for a missing resource, which is what the id > 0 test catches.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : -1;
    }
}
