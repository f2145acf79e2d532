/*
 * Creates the low-importance update channel and remembers the application context that
 * cancelNotifications later needs. The context is stored before the version check, so clearing
 * works on every Android version, while the channel exists only from Oreo on.
 */
package com.obvetor.zhongfuwallet.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * The notification channel the app update download reports its progress in, and clearing the
 * app's notifications when the download is done or the screen goes.
 */
public class NotificationChannelHelper {
    public static final String DOWNLOAD_CHANNEL_ID = "app_update";
    private static Context appContext;

    public static void createNotificationChannels(Context context) {
        if (context == null) return;
        appContext = context.getApplicationContext();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // Registering the same id again does not create a second channel; low importance means
            // the progress shows without sound.
            manager.createNotificationChannel(new NotificationChannel(DOWNLOAD_CHANNEL_ID, "版本更新",
                    NotificationManager.IMPORTANCE_LOW));
        }
    }

    /** Nothing to clear before a download has set the channel up. */
    public static void cancelNotifications() {
        // appContext is set only by createNotificationChannels.
        if (appContext == null) return;
        NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // This clears every notification the app has posted, not only the download's.
            manager.cancelAll();
        }
    }
}
