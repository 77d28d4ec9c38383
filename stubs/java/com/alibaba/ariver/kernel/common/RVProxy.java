// Stand-in for the Ariver kernel of mPaaS (com.alibaba.ariver, not public): the proxy registry. Holds the
// implementations set here; get answers null for a contract nobody set.
package com.alibaba.ariver.kernel.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RVProxy {

    public interface LazyGetter<T> {
        T get();
    }

    public interface Printer {
        void print(String message);
    }

    private static final Map<Class<?>, Object> PROXIES = new ConcurrentHashMap<>();

    private static final Map<Class<?>, LazyGetter<?>> LAZY = new ConcurrentHashMap<>();

    private RVProxy() {
    }

    public static <T> void set(Class<T> type, T proxy) {
        PROXIES.put(type, proxy);
    }

    public static <T> void setLazy(Class<T> type, LazyGetter<T> getter) {
        LAZY.put(type, getter);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> type) {
        Object proxy = PROXIES.get(type);
        if (proxy == null && LAZY.containsKey(type)) {
            proxy = LAZY.get(type).get();
            if (proxy != null) {
                PROXIES.put(type, proxy);
            }
        }
        return (T) proxy;
    }
}
