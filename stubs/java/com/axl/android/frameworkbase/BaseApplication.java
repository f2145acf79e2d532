// Stand-in for com.axl.android.frameworkbase.BaseApplication (private base framework of the melneria module,
// served by no registry): keeps the application context and the framework's open screens.
package com.axl.android.frameworkbase;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BaseApplication {

    private static BaseApplication instance;
    private final List<Activity> activities = new ArrayList<>();
    private Context context;

    public static synchronized BaseApplication getInstance() {
        if (instance == null) {
            instance = new BaseApplication();
        }
        return instance;
    }

    public void initApp(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    /** Called by AbsBaseActivity when one of the framework's screens is created. */
    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every framework screen still open. */
    public void clearAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
