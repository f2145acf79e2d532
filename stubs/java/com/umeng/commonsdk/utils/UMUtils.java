// Stand-in for the Umeng common SDK's UMUtils (com.umeng.umsdk:common, not rebuilt): whether this process
// is the app's main process (its name is the package name; a process whose name is unknown counts as main).
package com.umeng.commonsdk.utils;

import android.app.Application;
import android.content.Context;

public final class UMUtils {
    private UMUtils() {
    }

    public static boolean isMainProgress(Context context) {
        String name = Application.getProcessName();
        return name == null || name.equals(context.getPackageName());
    }
}
