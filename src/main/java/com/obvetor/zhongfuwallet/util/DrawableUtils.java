/*
 * Builds rectangular GradientDrawable backgrounds with fill, stroke, dash and corner radius, and
 * pairs two drawables into a pressed/normal StateListDrawable. createDrawable wraps plain colors
 * into single-color ColorStateLists and delegates to createGradientDrawable.
 */
package com.obvetor.zhongfuwallet.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;

public class DrawableUtils {


    /**
     *自定义Drawable
     * @param color
     * @param strokeColor
     * @param strokeWidth
     * @param dashWidth
     * @param dashGap
     * @param corner
     */
    public static Drawable createDrawable(int color, int strokeColor, int strokeWidth, float dashWidth, float dashGap , float corner) {


        return createGradientDrawable(ColorStateList.valueOf(color),
                ColorStateList.valueOf(strokeColor),
                strokeWidth,
                dashWidth,
                dashGap,
                corner);

           }

    public static Drawable createGradientDrawable(ColorStateList color, ColorStateList strokeColor, int strokeWidth, float dashWidth, float dashGap, float corner) {

        GradientDrawable drawable = new GradientDrawable();

        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(corner);

        // From API 21 the ColorStateList overloads are used, so fill and stroke can follow view
        // state; older versions only get each list's default color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable.setColor(color);
            // A dashWidth of 0 draws a solid stroke; strokeWidth and the dash values are in
            // pixels.
            drawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);

        } else {
            drawable.setColor(color.getDefaultColor());
            drawable.setStroke(strokeWidth, strokeColor.getDefaultColor(), dashWidth, dashGap);
        }

        return drawable;
    }


    /**
     * 自定义Selector
     * @param normal
     * @param pressed
     */
    public static StateListDrawable createSelectorDrawable(Drawable normal, Drawable pressed){

        StateListDrawable drawable = new StateListDrawable();

        // StateListDrawable uses the first entry whose state set matches, so the pressed and
        // enabled entry must stay first; every later entry maps to normal.
        drawable.addState(new int[]{
                android.R.attr.state_pressed,
                android.R.attr.state_enabled},
                pressed);

        drawable.addState(new int[]{
                android.R.attr.state_enabled,
                android.R.attr.state_focused},
                normal);

        drawable.addState(new int[]{
                android.R.attr.state_enabled},
                normal);

        drawable.addState(new int[]{
                android.R.attr.state_focused},
                normal);

        drawable.addState(new int[]{
                android.R.attr.state_window_focused},
                normal);

        // The empty state set matches any state and acts as the fallback, so a disabled view, even
        // when pressed, shows normal.
        drawable.addState(new int[]{},
                normal);


        return drawable;
    }
}
