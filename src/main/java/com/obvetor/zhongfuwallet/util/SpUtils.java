/*
 * Wraps one private SharedPreferences file named config behind static getters and setters that
 * share a single editor. init must run before any other method, since until then both fields are
 * null. Every put commits synchronously. Missing keys read as false, -1 or an empty string.
 */
package com.obvetor.zhongfuwallet.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {

    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;

    /**
     * 首次调用时清空全部配置
     */
    public static void clearIfRebuild(){
        // The rebuild flag defaults to true, so the first call wipes all stored settings and then
        // records false, and later calls keep the settings.
        if (getBooleanOrTrue("rebuild")){
            editor.clear();
            editor.putBoolean("rebuild", false);
            editor.commit();
        }
    }

    /**
     * 清空用户信息
     */
    public static void clearUserData() {
        // Blanks user fields by writing empty strings rather than removing keys, which getString
        // reads the same as missing keys.
        putString("cookie", "");
        putString("lastLoginTime", "");
        putString("copartnerTag", "");
        putString("other", "");
        putString("BrowseTag", "");
        putString("recommendCode", "");
        putString("Urlsafe", "");
    }

    public static boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public static int getInt(String key) {
        return preferences.getInt(key, -1);
    }

    public static String getString(String key) {
        return preferences.getString(key, "");
    }

    private static boolean getBooleanOrTrue(String key){
        return preferences.getBoolean(key, true);
    }

    public static void init(Context context) {
        preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public static void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public static void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }
}
