// Stand-in for the Nebula container's system-WebView chrome client (com.alipay.mobile.nebulacore, not public).
package com.alipay.mobile.nebulacore.android;

public class AndroidWebChromeClient extends android.webkit.WebChromeClient {
}
