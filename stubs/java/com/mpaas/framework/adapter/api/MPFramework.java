/*
 * Stand-in for the mPaaS framework adapter (com.mpaas.framework.adapter, not public):
 * getExternalService(className) hands out one instance per service class, made on first use.
 */
package com.mpaas.framework.adapter.api;

import java.util.HashMap;
import java.util.Map;

public final class MPFramework {

    private static final Map<String, Object> SERVICES = new HashMap<>();

    private MPFramework() {
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getExternalService(String className) {
        Object service = SERVICES.get(className);
        if (service == null) {
            try {
                service = Class.forName(className).getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                return null;
            }
            SERVICES.put(className, service);
        }
        return (T) service;
    }
}
