/*
 * Holds one lazily built Retrofit and a cache of service proxies for the main base URL, all in
 * static state guarded by the class lock. registerDefaultProvider must run before get, and calling
 * it again drops the Retrofit and every cached service, so the next get rebuilds them with the new
 * URL and provider. buildRetrofit is shared with XApiNews, so both clients are set up the same way
 * from their own providers.
 */
package com.exam.commonbiz.net;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit service factory for the main (energy) base URL, set up by
 * CommonbizApplication.initHttpConfig. Services are made once per interface and kept.
 */
public class XApi {
    private static final String TAG = "XApi";

    private static String sBaseUrl;
    private static NetProvider sProvider;
    private static Retrofit sRetrofit;
    private static final Map<Class<?>, Object> sServices = new HashMap<>();

    public static synchronized void registerDefaultProvider(String baseUrl, NetProvider provider) {
        sBaseUrl = baseUrl;
        sProvider = provider;
        // Cleared here so that services made with the old URL or provider are never handed out
        // after a new registration.
        sRetrofit = null;
        sServices.clear();
    }

    @SuppressWarnings("unchecked")
    public static synchronized <S> S get(Class<S> service) {
        if (sBaseUrl == null) {
            throw new IllegalStateException("XApi: registerDefaultProvider was not called");
        }
        // Built on the first get rather than at registration, so the provider's settings are only
        // read once a service is first needed.
        if (sRetrofit == null) {
            sRetrofit = buildRetrofit(sBaseUrl, sProvider);
        }
        // Keyed by the interface class, so repeated gets for one interface return the same proxy
        // object.
        Object api = sServices.get(service);
        if (api == null) {
            api = sRetrofit.create(service);
            sServices.put(service, api);
        }
        // The unchecked cast holds because the only value stored under a key is sRetrofit.create
        // of that same class.
        return (S) api;
    }

    /**
     * Lets the registered provider take a failed request; false when there is none.
     */
    static boolean handleError(NetError error) {
        // Read once into a local, so the null check and the call use the same provider even if a
        // registration runs at the same time; handleError itself is not synchronized.
        NetProvider provider = sProvider;
        return provider != null && provider.handleError(error);
    }

    /**
     * Retrofit with Gson and RxJava2 over an OkHttp client configured by the provider.
     */
    static Retrofit buildRetrofit(String baseUrl, NetProvider provider) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // With no provider, the client keeps every OkHttp default and has no interceptors.
        if (provider != null) {
            if (provider.configConnectTimeoutMills() > 0) {
                builder.connectTimeout(provider.configConnectTimeoutMills(), TimeUnit.MILLISECONDS);
            }
            if (provider.configReadTimeoutMills() > 0) {
                builder.readTimeout(provider.configReadTimeoutMills(), TimeUnit.MILLISECONDS);
            }
            if (provider.configCookie() != null) {
                builder.cookieJar(provider.configCookie());
            }
            // The handler's interceptor is added first and so runs outermost: it sees the request
            // before the provider's interceptors do, and the final response after them.
            final RequestHandler handler = provider.configHandler();
            if (handler != null) {
                builder.addInterceptor(chain -> {
                    Request request = handler.onBeforeRequest(chain.request(), chain);
                    return handler.onAfterRequest(chain.proceed(request), chain);
                });
            }
            if (provider.configInterceptors() != null) {
                for (okhttp3.Interceptor interceptor : provider.configInterceptors()) {
                    builder.addInterceptor(interceptor);
                }
            }
            // Network interceptors sit nearer the wire than all the interceptors above, so they
            // also see each redirect or retry hop.
            if (provider.configNetInterceptors() != null) {
                for (okhttp3.Interceptor interceptor : provider.configNetInterceptors()) {
                    builder.addNetworkInterceptor(interceptor);
                }
            }
            // Added last among the application interceptors, so it logs the request as changed by
            // those before it, along with the final response code.
            if (provider.configLogEnable()) {
                builder.addInterceptor(chain -> {
                    Response response = chain.proceed(chain.request());
                    Log.d(TAG, chain.request().method() + " " + chain.request().url() + " -> " + response.code());
                    return response;
                });
            }
            // Called after every other setting, so the provider can still adjust or override
            // anything on the builder before it is built.
            provider.configHttps(builder);
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // Call callbacks on the main thread also where Retrofit does not detect Android (a JVM host).
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
