/*
 * Starts the target screen from the given activity, which is also the Intent's context, so the
 * screen opens in that activity's task; null extras add nothing.
 */
package com.obvetor.zhongfuwallet.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens a screen with the given extras.
 */
public class ActivityUtil {

    public static void startActivity(Activity activity, Class<? extends Activity> target, Bundle extras) {
        Intent intent = new Intent(activity, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }
}
