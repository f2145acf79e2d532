// Plain stand-in for ARanger (com.taobao.aranger, the ACCS SDK's IPC layer). No second process and no binder:
// "binding" a component loads its class in this process, and the objects asked for are built here from the given
// arguments. A service class says which implementation it serves for an interface through provide().
package com.taobao.aranger;

import android.content.ComponentName;

import com.taobao.aranger.exception.IPCException;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ARanger {
    private static final Map<Class<?>, Class<?>> SERVED = new ConcurrentHashMap<>();

    /** Called by a service class (in its static initializer): it serves impl for iface. */
    public static void provide(Class<?> iface, Class<?> impl) {
        SERVED.put(iface, impl);
    }

    /** An object of the interface, built by the implementation that the component serves for it. */
    public static <T> T getService(ComponentName component, Class<T> iface, Object... args) throws IPCException {
        bind(component);
        Class<?> impl = SERVED.get(iface);
        if (impl == null) {
            throw new IPCException(component.getClassName() + " serves no " + iface.getName(), null);
        }
        return iface.cast(construct(impl, args));
    }

    /** A new object of the class, built with the arguments, on the component's side. */
    public static <T> T createInstance(ComponentName component, Class<T> cls, Object[] args) throws IPCException {
        bind(component);
        return cls.cast(construct(cls, args));
    }

    private static void bind(ComponentName component) throws IPCException {
        try {
            Class.forName(component.getClassName(), true, ARanger.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IPCException("cannot bind " + component.flattenToShortString(), e);
        }
    }

    // the one public constructor whose parameters take the arguments (a null takes any object parameter)
    private static Object construct(Class<?> cls, Object[] args) throws IPCException {
        Constructor<?> found = null;
        for (Constructor<?> c : cls.getConstructors()) {
            Class<?>[] types = c.getParameterTypes();
            boolean fits = types.length == args.length;
            for (int i = 0; fits && i < types.length; i++) {
                fits = args[i] == null ? !types[i].isPrimitive() : types[i].isInstance(args[i]);
            }
            if (fits) {
                if (found != null) {
                    throw new IPCException("several constructors of " + cls.getName() + " take these arguments", null);
                }
                found = c;
            }
        }
        if (found == null) {
            throw new IPCException("no constructor of " + cls.getName() + " takes these arguments", null);
        }
        try {
            return found.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IPCException("cannot build " + cls.getName(), e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e);
        }
    }
}
