/*
 * getClass underlies newInstance and getDeclaredMethod, so a missing class yields null there too.
 * invoke alone lets exceptions through to the caller.
 */
package com.callevex.video.common;

import java.lang.reflect.Method;

/**
 * Reflection helpers: each gives null where the class, method or instance can't be had.
 */
public class ReflexUtils {
    public static Class<?> getClass(String className) {
        try {
            return Class.forName(className);
        } catch (Throwable e) {
            LogUtils.log("ReflexUtils", "no class:" + className);
            return null;
        }
    }

    public static Object newInstance(String className) {
        try {
            // A null class throws inside the try and is caught, so it also ends in null. The class
            // needs an accessible no-argument constructor.
            return getClass(className).newInstance();
        } catch (Throwable e) {
            LogUtils.log("ReflexUtils", "newInstance fail:" + className);
            return null;
        }
    }

    public static Method getDeclaredMethod(String className, String name, Class[] parameterTypes) {
        try {
            Method method = getClass(className).getDeclaredMethod(name, parameterTypes);
            // setAccessible allows private declared methods to be called. Inherited methods are
            // not found by getDeclaredMethod.
            method.setAccessible(true);
            return method;
        } catch (Throwable e) {
            return null;
        }
    }

    public static Object invoke(Method method, Object target, Object[] args) throws Exception {
        return method.invoke(target, args);
    }
}
