package com.exam.commonbiz.net;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Settings of the OkHttp client behind XApi/XApiNews. A timeout of 0 or less keeps OkHttp's
 * default; null cookie jar or handler means none.
 */
public interface NetProvider {
    CookieJar configCookie();

    /**
     * @return true when the error has been dealt with and must not reach the request's observer
     */
    boolean handleError(NetError error);

    long configConnectTimeoutMills();

    long configReadTimeoutMills();

    Interceptor[] configInterceptors();

    Interceptor[] configNetInterceptors();

    RequestHandler configHandler();

    void configHttps(OkHttpClient.Builder builder);

    boolean dispatchProgressEnable();

    boolean configLogEnable();
}
