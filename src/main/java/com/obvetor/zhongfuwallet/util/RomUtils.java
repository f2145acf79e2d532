/*
 * Sorts the device's system build into the codes 1, 2 and 3 using two checks: a system property
 * read through reflection, then the build's display string.
 */
package com.obvetor.zhongfuwallet.util;

import android.os.Build;

import java.lang.reflect.Method;

/**
 * Which system the phone runs, for the status bar font colour: 1 MIUI, 2 Flyme, 3 any other.
 */
public class RomUtils {

    public static boolean isMiui() {
        return !systemProperty("ro.miui.ui.version.name").isEmpty();
    }

    public static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }

    public static int getRomType() {
        if (isMiui()) return 1;
        if (isFlyme()) return 2;
        return 3;
    }

    private static String systemProperty(String key) {
        try {
            // SystemProperties is hidden from apps, so it is looked up by name. Any reflective
            // failure, or a null result, yields "", which isMiui reads as false.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            Object value = get.invoke(null, key, "");
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
