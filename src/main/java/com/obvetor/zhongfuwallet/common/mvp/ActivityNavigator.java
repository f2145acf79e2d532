/*
 * Fluent builder that collects a target class, a Bundle of extras and an optional request code,
 * then builds one Intent from them and starts it from the stored context. Each with() makes a
 * fresh builder, so extras never carry over between navigations.
 */
package com.obvetor.zhongfuwallet.common.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

/**
 * Starts a screen: {@code ActivityNavigator.with(context).putString("id", id).to(X.class).requestCode(100).start()}.
 * Extras may be put before or after {@link #to}; they are kept until {@link #start}. With a request
 * code the screen is started for a result, which needs an Activity as the context.
 */
public class ActivityNavigator {

    private final Context context;
    private final Bundle extras = new Bundle();
    private Class<?> target;
    /**
     * -1 means no result is wanted. start() tests >= 0, so a request code of 0 still starts the
     * screen for a result.
     */
    private int requestCode = -1;

    private ActivityNavigator(Context context) {
        this.context = context;
    }

    public static ActivityNavigator with(Context context) {
        return new ActivityNavigator(context);
    }

    public ActivityNavigator to(Class<?> target) {
        this.target = target;
        return this;
    }

    public ActivityNavigator putString(String key, String value) {
        // All extras share one Bundle, so a key put twice keeps the last value, whatever its type.
        extras.putString(key, value);
        return this;
    }

    public ActivityNavigator putInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public ActivityNavigator putBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public ActivityNavigator putExtra(String key, String value) {
        return putString(key, value);
    }

    public ActivityNavigator putExtra(String key, int value) {
        return putInt(key, value);
    }

    public ActivityNavigator putExtra(String key, Serializable value) {
        extras.putSerializable(key, value);
        return this;
    }

    public ActivityNavigator requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public void start() {
        Intent intent = new Intent(context, target);
        intent.putExtras(extras);
        // With a request code set, a context that is not an Activity fails at the cast with a
        // ClassCastException.
        if (requestCode >= 0) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }
}
