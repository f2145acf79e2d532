/*
 * Static helpers that read the host app's identity from a Context and build a one-line device
 * description from android.os.Build. Nothing is cached, so every call reads the values afresh.
 */
package com.melneria.agentlibrary.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

/**
 * The host app's package and name, and the device description the library's HTTP client sends.
 */
public class VersionHelper {

    public static String getPackName(Context context) {
        return context.getPackageName();
    }

    /** The host app's label, or its package name when it has none. */
    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // A null ApplicationInfo skips the PackageManager lookup and falls through to the package
        // name below.
        CharSequence label = info == null ? null : context.getPackageManager().getApplicationLabel(info);
        return label == null || label.length() == 0 ? context.getPackageName() : label.toString();
    }

    /** "Android <release>; <maker> <model>". */
    public static String getAppXDeviceInfo() {
        return "Android " + Build.VERSION.RELEASE + "; " + Build.MANUFACTURER + " " + Build.MODEL;
    }
}
