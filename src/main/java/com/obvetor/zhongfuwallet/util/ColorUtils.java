/*
 * Brightens or darkens a color by scaling its HSV value by factor, while keeping its alpha byte.
 */
package com.obvetor.zhongfuwallet.util;

import android.graphics.Color;

public class ColorUtils {

    public static int adjustBrightness(int argb, float factor) {
        // A color whose alpha byte is zero is first swapped for a fixed fallback before scaling.
        if (argb >> 24 == 0)
            argb = 0x22808080;

        float[] hsv = new float[3];
        Color.colorToHSV(argb, hsv);
        hsv[2] = hsv[2] * factor;
        return Color.HSVToColor(argb >> 24, hsv);
    }

}
