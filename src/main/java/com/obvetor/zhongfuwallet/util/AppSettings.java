/*
 * Wraps one private preferences file that holds the privacy flag. Each instance reaches the file
 * through the application context, so passing in an activity keeps no reference to it.
 */
package com.obvetor.zhongfuwallet.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide settings kept in their own preferences file: for now whether the user agreed to the
 * privacy policy, which gates the full start of the app.
 */
public class AppSettings {
    private static final String PREFS = "app_settings";
    private static final String KEY_PRIVACY_AGREED = "privacy_agreed";
    private final SharedPreferences prefs;

    private AppSettings(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** A view of the application's settings file (the platform keeps the file's one copy). */
    public static AppSettings getInstance(Context context) {
        return new AppSettings(context);
    }

    /**
     * A fresh install, or cleared app data, reads false.
     */
    public boolean isPrivacyAgreed() {
        return prefs.getBoolean(KEY_PRIVACY_AGREED, false);
    }

    public void setPrivacyAgreed(boolean agreed) {
        // apply updates the in-memory value at once and writes the file in the background, so a
        // read right after the call sees the new value.
        prefs.edit().putBoolean(KEY_PRIVACY_AGREED, agreed).apply();
    }
}
