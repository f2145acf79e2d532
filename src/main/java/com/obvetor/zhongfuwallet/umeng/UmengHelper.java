/*
 * Wraps UMConfigure with the app key and channel read from the manifest. preInit needs the
 * Application itself, while init accepts any Context, which AppInitializer gives it as the
 * application context.
 */
package com.obvetor.zhongfuwallet.umeng;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.umeng.commonsdk.UMConfigure;

/**
 * Umeng's two steps: the pre-init, which collects nothing and runs on every start, and the full
 * init, which may run only once the user has agreed to the privacy policy. The app key and channel
 * are the manifest's meta-data UMENG_APPKEY and UMENG_CHANNEL.
 */
public class UmengHelper {

    public static void preInit(Application application) {
        // The manifest is read again on every call; nothing is cached.
        UMConfigure.preInit(application, metaData(application, "UMENG_APPKEY"), metaData(application, "UMENG_CHANNEL"));
    }

    public static void init(Context context) {
        UMConfigure.init(context, metaData(context, "UMENG_APPKEY"), metaData(context, "UMENG_CHANNEL"),
                UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    private static String metaData(Context context, String key) {
        // Any missing piece gives null: no meta-data bundle, no such key, or a value stored as
        // another type, such as a number, which getString returns as null.
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData == null ? null : metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
