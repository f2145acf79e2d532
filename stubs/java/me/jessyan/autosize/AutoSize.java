// Stand-in for AndroidAutoSize (me.jessyan:autosize, not served): entry point. With no design size in the
// manifest there is no density to change, so adapting an activity means telling the listener before and after.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Only relays the onAdaptListener around activity creation, calling onAdaptBefore then
 * onAdaptAfter back to back; AndroidAutoSize rewrites the activity's DisplayMetrics density
 * between those calls.
 */
public final class AutoSize {
    private static boolean initialized;

    private AutoSize() {
    }

    /** Hooks every activity of the application, in whichever process calls it. */
    public static void initCompatMultiProcess(Context context) {
        if (initialized) return;
        initialized = true;
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                onAdaptListener listener = AutoSizeConfig.getInstance().getOnAdaptListener();
                if (listener != null) listener.onAdaptBefore(activity, activity);
                if (listener != null) listener.onAdaptAfter(activity, activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
