/*
 * Holds the screen metrics in public static fields, which read 0 until MyApplication writes them,
 * and converts pixels to dp.
 */
package com.obvetor.zhongfuwallet.screen;

import android.content.Context;

/**
 * The screen metrics that MyApplication records at start.
 */
public class ScreenUtils {
    public static float density;
    public static int densityDpi;
    public static int widthPixels;
    public static int heightPixels;
    public static int widthDp;
    public static int heightDp;

    public static int pxToDp(Context context, float px) {
        // Rounds to the nearest dp, e.g. 100px at density 3 gives 33.33 + 0.5, which truncates to
        // 33.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
