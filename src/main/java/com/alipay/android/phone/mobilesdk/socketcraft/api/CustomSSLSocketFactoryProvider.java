/*
 * Holds one process-wide CustomSSLSocketFactory in a static field: setDefaultSocketFactory
 * replaces it, getDefaultSocketFactory returns it, and it is null until first set.
 */
package com.alipay.android.phone.mobilesdk.socketcraft.api;

public class CustomSSLSocketFactoryProvider {

    private static CustomSSLSocketFactory defaultSocketFactoryApi;

    public CustomSSLSocketFactoryProvider() {
    }

    public static CustomSSLSocketFactory getDefaultSocketFactory() {
        return defaultSocketFactoryApi;
    }

    public static void setDefaultSocketFactory(CustomSSLSocketFactory factory) {
        defaultSocketFactoryApi = factory;
    }
}
