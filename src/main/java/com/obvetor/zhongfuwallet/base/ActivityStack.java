package com.obvetor.zhongfuwallet.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Static list of activities, used to finish all of them at once.
 */
public class ActivityStack {

    /**
     * 活动列表。
     */
    public static List<Activity> activities = new ArrayList<Activity>();

    /**
     * 推入活动。
     *
     * @param activity 活动对象。
     */
    public static void push(Activity activity){
        // Entries for activities that are finishing are dropped before the new one is added.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).isFinishing()) {
                activities.remove(i);
            }
        }
        activities.add(activity);
    }

    /**
     * 一键关闭所有的Activity。
     */
    public static void finishAll(){
        for (Activity activity : activities){
            // Activities already finishing are skipped, so finish is not called twice.
            if (!activity.isFinishing()){
                activity.finish();
            }
        }
    }

}
