/*
 * Stores an on/off theme flag in SpUtils under one key and recomputes it from the current date.
 */
package com.obvetor.zhongfuwallet.util;

/**
 * 主题控制
 */
public class ThemeStatusUtils {


    private static final String THEME = "themStatus";


    /**
     * 主题是否开启
     *
     * @return
     */
    public static boolean isThemeEnabled() {

        return SpUtils.getBoolean(THEME);

    }


    /**
     * 设置主题开闭
     *
     * @param isEnable
     */
    public static void setThemeEnabled(boolean isEnable) {

        SpUtils.putBoolean(THEME, isEnable);

    }


    /**
     * 当日刷新主题状态
     */
    public static void refreshThemeStatus() {

        String y = DateUtils.getCurrentYear();
        String m = DateUtils.getTwoDigitMonth();
        String d = DateUtils.getTwoDigitDay();
        // The padded strings from DateUtils are parsed back to ints, so "05" compares as 5.
        int year = Integer.parseInt(y);
        int month = Integer.parseInt(m);
        int day = Integer.parseInt(d);

        // The flag is on only inside the fixed year, month and day window coded below, and off on
        // every other day; each refresh overwrites the stored value.
        if (year == 2022 && month == 1 && day >= 30) {
            setThemeEnabled(true);
        } else if (year == 2022 && month == 2 && day <= 6) {
            setThemeEnabled(true);
        } else {
            setThemeEnabled(false);
        }

    }


}
