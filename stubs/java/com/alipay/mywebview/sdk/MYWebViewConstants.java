// Stand-in for the MyWeb SDK core API (com.alipay.mywebview.sdk, not public): facts about the app the loader
// records.
package com.alipay.mywebview.sdk;

public final class MYWebViewConstants {
    public static boolean IS_APP_DEBUGGABLE;

    public static boolean HAS_SYSTEM_WEBVIEW;

    private MYWebViewConstants() {
    }
}
