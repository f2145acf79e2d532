// Stand-in for com.luck.picture.lib.tools.SPUtils (PictureSelector 2.x, served by no registry): one
// SharedPreferences file of the application.
package com.luck.picture.lib.tools;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {

    private static final SPUtils instance = new SPUtils();

    public static SPUtils getInstance() {
        return instance;
    }

    /** The file of the application that runs now (the platform caches it). */
    private static SharedPreferences sp() {
        return currentApplication().getSharedPreferences("PictureSpUtils", Context.MODE_PRIVATE);
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public void clear() {
        sp().edit().clear().apply();
    }
}
