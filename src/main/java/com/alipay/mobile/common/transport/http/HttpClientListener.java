/*
 * Callbacks keyed by trace id that report whether a request used the ISec or the normal HTTP
 * client, with an HTTPS flag, or the exception raised.
 */
package com.alipay.mobile.common.transport.http;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
public interface HttpClientListener {

    public void onISecHttpClient(boolean isHttps, String traceId);
    
    public void onNormalHttpClient(boolean isHttps, String traceId);
    
    public void onException(Throwable ex, String traceId);
}
