package com.alipay.mobile.nebulamyweb.impl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Presents an object as an interface it does not implement: each interface method is forwarded to
 * the target's public method of the same name and parameter types. A null target gives null.
 */
public class DynamicProxy {

    @SuppressWarnings("unchecked")
    public static <T> T dynamicProxy(Class<T> proxyInterface, final Object target) {
        if (target == null) {
            return null;
        }
        if (proxyInterface.isInstance(target)) {
            return (T) target;
        }
        return (T) Proxy.newProxyInstance(proxyInterface.getClassLoader(), new Class<?>[]{proxyInterface},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getDeclaringClass() == Object.class) {
                            return method.invoke(target, args);
                        }
                        Method targetMethod = target.getClass().getMethod(method.getName(), method.getParameterTypes());
                        try {
                            return targetMethod.invoke(target, args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    }
                });
    }
}
