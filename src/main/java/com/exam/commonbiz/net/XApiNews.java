/*
 * Keeps a second, independent Retrofit and service cache for its own base URL. It uses the same
 * register-then-get order as XApi, and the client is built by XApi.buildRetrofit from this class's
 * own provider.
 */
package com.exam.commonbiz.net;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * Retrofit service factory for the second base URL (news and e-learning), set up by
 * CommonbizApplication.initNewsHttpConfig; built like XApi.
 */
public class XApiNews {

    private static String sBaseUrl;
    private static NetProvider sProvider;
    private static Retrofit sRetrofit;
    private static final Map<Class<?>, Object> sServices = new HashMap<>();

    public static synchronized void registerDefaultProvider(String baseUrl, NetProvider provider) {
        sBaseUrl = baseUrl;
        sProvider = provider;
        sRetrofit = null;
        // One service interface may be cached both here and in XApi; each cache holds its own
        // proxy, bound to its own base URL.
        sServices.clear();
    }

    @SuppressWarnings("unchecked")
    public static synchronized <S> S get(Class<S> service) {
        if (sBaseUrl == null) {
            throw new IllegalStateException("XApiNews: registerDefaultProvider was not called");
        }
        if (sRetrofit == null) {
            sRetrofit = XApi.buildRetrofit(sBaseUrl, sProvider);
        }
        Object api = sServices.get(service);
        if (api == null) {
            api = sRetrofit.create(service);
            sServices.put(service, api);
        }
        return (S) api;
    }
}
