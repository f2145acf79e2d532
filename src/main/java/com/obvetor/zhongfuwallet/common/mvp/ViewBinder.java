/*
 * Looks up a generated binding class by walking from the target's class up its superclasses, calls
 * the first matching (class, View) constructor and returns the Unbinder it builds. unbind accepts
 * null.
 */
package com.obvetor.zhongfuwallet.common.mvp;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import butterknife.Unbinder;

/**
 * Binds a screen's views through the ButterKnife binding class made for it ({@code <Class>_ViewBinding},
 * whose constructor takes the target and the root view). A class without one binds through the
 * nearest superclass that has one, and a screen with none gets {@link Unbinder#EMPTY}.
 */
public class ViewBinder {

    public static Unbinder bind(Activity target) {
        // Uses the window's decor view as the root, so the layout must already be set when this
        // runs.
        return bind(target, target.getWindow().getDecorView());
    }

    public static Unbinder bind(Object target, View source) {
        // Example: for a class A that extends MyActivity, A_ViewBinding is tried first, then
        // MyActivity_ViewBinding, then the next superclass up.
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            String name = cls.getName();
            // The walk stops at platform and JDK classes, which have no binding classes, and then
            // ends with Unbinder.EMPTY instead of probing them.
            if (name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.")) {
                break;
            }
            Constructor<?> constructor;
            try {
                // The binding class is loaded, and initialised, with the loader of the class being
                // tried. Its public constructor must take exactly that class and View; if either
                // the class or that constructor is missing, the next superclass is tried.
                Class<?> binding = Class.forName(name + "_ViewBinding", true, cls.getClassLoader());
                constructor = binding.getConstructor(cls, View.class);
            } catch (ClassNotFoundException | NoSuchMethodException e) {
                continue;
            }
            try {
                return (Unbinder) constructor.newInstance(target, source);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                if (cause instanceof Error) throw (Error) cause;
                throw new RuntimeException("Unable to bind views for " + name, cause);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to bind views for " + name, e);
            }
        }
        return Unbinder.EMPTY;
    }

    public static void unbind(Unbinder unbinder) {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
