/*
 * Keeps a single process-wide stack of activities behind a lazily created singleton.
 */
package com.obvetor.zhongfuwallet.core.manager;

import com.obvetor.zhongfuwallet.common.base.MyActivity;

import java.util.Stack;

public class ActivityStack {

    private static Stack<MyActivity> activities;
    private static ActivityStack instance;

    private ActivityStack() {
    }

    /**
     * Double-checked locking builds the instance once, even if several threads call this first.
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    /**
     * 添加指定的 Activity 到堆栈
     */
    public void push(MyActivity activity) {
        if (activities == null) {
            activities = new Stack<>();
        }
        activities.add(activity);
        activities.size();
    }


    public void remove(MyActivity activity) {
        // The stack exists only after the first push, so call remove only after one; a null
        // activity is ignored.
        if (activity != null) {
            activities.remove(activity);
        }
    }
}
