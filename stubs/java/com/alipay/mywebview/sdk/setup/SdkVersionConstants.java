// Stand-in for the MyWeb (mywebview) SDK's version constants (com.alipay.mywebview.sdk, not public): no MyWeb core
// ships with this build, so the version names none.
package com.alipay.mywebview.sdk.setup;

public final class SdkVersionConstants {

    public static final String PRODUCT_VERSION = "0";

    public static final String VERSIONED_JSI_SO_NAME = "libjsi.so";

    public static final String VERSIONED_ALIPAY_WEBVIEW_SO_NAME = "libwebviewuc.so";

    public static final long BUILD_TIME = 0L;

    private SdkVersionConstants() {
    }
}
