/*
 * Reads the installed package's version through the PackageManager, and the device's release and
 * model from Build. It falls back to "" or 0 when the package lookup fails.
 */
package com.obvetor.zhongfuwallet.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The app's installed version and the phone's system and model, as the feedback and update
 * checks report them.
 */
public class VersionUtils {

    /** The versionName of the installed app, or "" when the package is not found. */
    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** The versionCode of the installed app, or 0 when the package is not found. */
    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Flags 0 asks for no extra package data. A NameNotFoundException becomes null, which
            // both version getters turn into their defaults instead of throwing.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
