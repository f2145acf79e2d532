/*
 * Switches status-bar icons between dark and light and sets the status-bar color, picking a
 * mechanism by ROM type and API level. setStatusBarDarkMode detects the ROM once through RomUtils,
 * caches it in PhoneConstants.statusBarType, and dispatches to a vendor-specific reflective path
 * or to the standard system UI flags. setStatusBarColor2 colors the bar natively from API 21, and
 * through SystemBarTintManager on a transparent bar on API 19 and 20. setStatusBarColorOverlay
 * adds the light-status-bar flag on top of that. Reflection failures are swallowed, so unsupported
 * devices are left unchanged.
 */
package com.obvetor.zhongfuwallet.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarColorUtils {


    /**
     * Accepts an Activity or a Window; anything else leaves mWindow null and does nothing.
     */
    private static void setMiuiStatusBarDark(Object window, boolean darkFont) {
        Window mWindow = null;
        if (window instanceof Activity) {
            mWindow = ((Activity) window).getWindow();
        } else if (window instanceof Window) {
            mWindow = (Window) window;
        }
        if (mWindow != null) {
            Class<? extends Window> clazz = mWindow.getClass();
            try {
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                // Reads the dark-mode bit from a vendor LayoutParams class by reflection; where
                // that class does not exist, the catch below ends the call silently.
                int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
                Method setExtraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);
                // setExtraFlags takes a value and a mask: passing the bit as the value sets it,
                // and passing 0 clears it under the same mask.
                if (darkFont) {
                    setExtraFlags.invoke(mWindow, darkModeFlag, darkModeFlag);
                } else {
                    setExtraFlags.invoke(mWindow, 0, darkModeFlag);
                }
                //同时使用系统API设置状态栏字体颜色
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && RomUtils.isMiui()) {
                    if (darkFont) {
                        // setSystemUiVisibility replaces the whole flag set instead of adding to
                        // it, so any earlier system UI flags on the decor view are dropped.
                        mWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        mWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    }
                }

            } catch (Exception e) {

            }
        }
    }

    private static void setLightStatusBarFlags(Object winOrView, boolean darkFont, boolean layoutFullscreen) {
        View result = null;
        if (winOrView instanceof Activity) {
            result = ((Activity) winOrView).getWindow().getDecorView();
        } else if (winOrView instanceof Window) {
            result = ((Window) winOrView).getDecorView();
        }
        if (result == null) return;

        // darkFont adds LIGHT_STATUS_BAR for dark icons; layoutFullscreen lets content draw behind
        // the bar and, with light icons, is paired with LAYOUT_STABLE.
        if (darkFont) {
            if (layoutFullscreen) {
                result.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                result.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } else if (layoutFullscreen) {
            result.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            result.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }


    /**
     * Returns true only when both reflective fields were found and the updated attributes were
     * applied; a non-Activity, non-Window argument or any reflection error returns false.
     */
    private static boolean setMeizuStatusBarDark(Object window, boolean darkFont) {
        Window mWindow = null;
        if (window instanceof Activity) {
            mWindow = ((Activity) window).getWindow();
        } else if (window instanceof Window) {
            mWindow = (Window) window;
        }
        if (mWindow != null) {
            boolean result = false;
            try {
                WindowManager.LayoutParams lp = mWindow.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The static bit is read with a null target, then set or cleared in the instance's
                // meizuFlags; setAttributes pushes the changed params back to the window.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (darkFont) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                mWindow.setAttributes(lp);

                result = true;
            } catch (Exception e) {
            }
            return result;
        }
        return false;
    }

    public static void setStatusBarDarkMode(Activity activity, boolean darkmode, boolean layoutFullscreen) {
        // Below API 23 nothing is changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // -1 marks the ROM type as not yet detected, so RomUtils.getRomType runs once and
            // later calls reuse the cached value.
            if (PhoneConstants.statusBarType == -1)
                PhoneConstants.statusBarType = RomUtils.getRomType();

            // Types other than 1, 2 and 3 fall through without any change.
            switch (PhoneConstants.statusBarType) {
                case 1: // MIUI
                    setMiuiStatusBarDark(activity, darkmode);
                    break;
                case 2: // Flyme
                    // For type 2, API levels above 23 use the standard flags; on API 23 itself
                    // setMeizuStatusBarDark is used.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M)
                        setLightStatusBarFlags(activity, darkmode, layoutFullscreen);
                    else
                        setMeizuStatusBarDark(activity, darkmode);
                    break;
                case 3: // 其他
                    setLightStatusBarFlags(activity, darkmode, layoutFullscreen);
                    break;
            }
        }
    }

    /***
     * 设置通知栏颜色
     * @param mContext
     * @param color
     */
    public static void setStatusBarColor2(Activity mContext, int color) {
        //5.0及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = mContext.getWindow();

            // color is a resource id and is resolved to a color value on both paths.
            window.setStatusBarColor(mContext.getResources().getColor(color));//自己指定一个颜色
        }
        //4.4到5.0
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The bar is made transparent first so the tint view drawn by SystemBarTintManager
            // shows through it.
            setTransparentStatusBar(mContext);//设置状态栏透明
            SystemBarTintManager mTintManager = new SystemBarTintManager(mContext);
            mTintManager.setStatusBarTintEnabled(true);
            mTintManager.setStatusBarTintColor(mContext.getResources().getColor(color));//自己指定一个颜色
        }
    }

    public static void setStatusBarColorOverlay(Activity mContext,boolean isDark,int color){
        if(!isDark){
            setStatusBarColor2(mContext,color);
        }else {
            // The bar color is applied on both branches; the dark branch also switches the bar to
            // native drawing and sets LIGHT_STATUS_BAR for dark icons, replacing the other system
            // UI flags.
            setStatusBarColor2(mContext,color);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {   //4.4 以上
                Window window = mContext.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }

        }
    }

    //设置状态栏透明
    @TargetApi(19)
    public static void setTransparentStatusBar(Activity mContext) {
        // From API 21 the app draws the bar in a transparent color, and the layout flags let
        // content extend under it; on API 19 and 20 the translucent flag is the only option.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = mContext.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            Window window = mContext.getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
