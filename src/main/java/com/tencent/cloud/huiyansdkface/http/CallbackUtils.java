/*
 * Reflection helpers over a TypedCallback's runtime class. The three has* methods look up a public
 * method by its erased signature. They return false only when that method carries the WorkThread
 * annotation, and a failed lookup is printed and counted as true. getCallbackType finds the type
 * argument the callback was declared with.
 */
package com.tencent.cloud.huiyansdkface.http;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class CallbackUtils {

    static <T> boolean hasOnSuccess(Call.TypedCallback<T> callback) {
        try {
            // getMethod finds public methods, inherited ones included; the parameter list uses
            // Object because T is erased.
            Method m1 = callback.getClass().getMethod("onSuccess", Call.class, Object.class);
            if (m1.isAnnotationPresent(WorkThread.class)) {
                return false;
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return true;
    }

    static <T> boolean hasOnFailed(Call.TypedCallback<T> callback) {
        try {
            Method m2 = callback.getClass().getMethod("onFailed", Call.class, Call.ErrorType.class, int.class, String.class, IOException.class);
            if (m2.isAnnotationPresent(WorkThread.class)) {
                return false;
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return true;
    }

    static <T> boolean hasOnFinish(Call.TypedCallback<T> callback) {
        try {
            Method m3 = callback.getClass().getMethod("onFinish");
            if (m3.isAnnotationPresent(WorkThread.class)) {
                return false;
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return true;
    }

    public static <T> Type getCallbackType(Call.TypedCallback<T> callback) {
        // Searches generic interfaces from the callback's class upward. An anonymous
        // TypedCallback<User> yields User, and a raw TypedCallback yields Object. A class such as
        // Foo extends SimpleCallback<User> declares no interfaces, so the original class's generic
        // superclass SimpleCallback<User> is used and User is returned.
        Class covertClazz = callback.getClass();
        Class target = covertClazz;
        Type result = null;

        while (true) {
            Type[] ts = target.getGenericInterfaces();
            if (ts == null || ts.length == 0) {
                Type type = covertClazz.getGenericSuperclass();

                Type pType = type;
                // Climbs past non-generic superclasses to the first parameterized one.
                while (pType instanceof Class) {
                    pType = ((Class) pType).getGenericSuperclass();
                }
                ParameterizedType parameterizedType = (ParameterizedType) pType;

                result = parameterizedType;
                break;
            } else {
                for (Type aT : ts) {
                    if (aT instanceof Class && Call.TypedCallback.class.equals(aT)) {
                        return Object.class;
                    }
                    if (aT instanceof ParameterizedType && Call.TypedCallback.class.isAssignableFrom((Class<?>) ((ParameterizedType) aT).getRawType())) {
                        result = aT;
                    }
                }
                // No matching interface at this level, so the next superclass is examined.
                if (result == null) {
                    target = target.getSuperclass();
                } else {
                    break;
                }
            }
        }

        return ((ParameterizedType) result).getActualTypeArguments()[0];
    }
}
