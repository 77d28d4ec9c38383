/*
 * Reflection helpers that call a method, or list an enum's constants, given only a class name.
 * Both print the stack trace and return null on any failure.
 */
package com.mpaas.mriver.integration.service.performancepanel;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.lang.reflect.Method;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public class ReflectUtil {
    /**
     * Pass null for obj when calling a static method. Only methods declared by that exact class
     * are found, not inherited ones. A null result can mean failure, a void method or a real null
     * return.
     */
    public static Object invokeMethod(Object obj, String className, String methodName, Class<?>[] parameterTypes, Object[] args) {
        Class<?> clazz;
        try {
            clazz = Class.forName(className);
            Method m = clazz.getDeclaredMethod(methodName, parameterTypes);
            // Makes a private or otherwise inaccessible method callable.
            m.setAccessible(true);
            Object result = m.invoke(obj, args);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Enum[] getEnumConstants(String className) {
        try {
            Class cls = Class.forName(className);
            // getEnumConstants returns null when the class is not an enum.
            return (Enum[]) cls.getEnumConstants();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
