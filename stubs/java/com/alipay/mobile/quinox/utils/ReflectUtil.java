// Stand-in for the quinox framework's reflection helper (com.alipay.mobile.quinox.utils, not served): invokes a
// static method of a class or a method of an object, whatever its visibility.
package com.alipay.mobile.quinox.utils;

import java.lang.reflect.Method;

public final class ReflectUtil {
    private ReflectUtil() {
    }

    public static Object invokeMethod(Class<?> clazz, String methodName) throws Exception {
        return invoke(clazz, null, methodName, new Class[0], new Object[0]);
    }

    public static Object invokeMethod(Object object, String methodName) throws Exception {
        return invoke(object.getClass(), object, methodName, new Class[0], new Object[0]);
    }

    public static Object invokeMethod(Object object, String methodName, Class<?>[] parameterTypes, Object[] args)
            throws Exception {
        return invoke(object.getClass(), object, methodName, parameterTypes, args);
    }

    private static Object invoke(Class<?> clazz, Object object, String methodName, Class<?>[] parameterTypes,
            Object[] args) throws Exception {
        for (Class<?> type = clazz; type != null; type = type.getSuperclass()) {
            try {
                Method method = type.getDeclaredMethod(methodName, parameterTypes);
                method.setAccessible(true);
                return method.invoke(object, args);
            } catch (NoSuchMethodException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchMethodException(clazz.getName() + "." + methodName);
    }
}
