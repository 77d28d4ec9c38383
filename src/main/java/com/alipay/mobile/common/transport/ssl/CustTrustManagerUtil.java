/*
 * Holds a custom X509TrustManager in a package-private static field, so code in this package can
 * read whatever the setter last stored.
 */
package com.alipay.mobile.common.transport.ssl;

import com.alipay.mobile.framework.MpaasClassInfo;

import javax.net.ssl.X509TrustManager;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
public class CustTrustManagerUtil {

    /***自定义验证规则****/
    static X509TrustManager customTrustManager;

    /**
     * Each call replaces the previous manager; passing null clears it.
     */
    public static void setCustTrustManager(X509TrustManager trustManager) {
        customTrustManager = trustManager;
    }

}
