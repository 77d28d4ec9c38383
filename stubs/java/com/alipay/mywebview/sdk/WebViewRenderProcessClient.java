// Stand-in for the MyWeb SDK core API (com.alipay.mywebview.sdk, not public): hears when a render process hangs.
package com.alipay.mywebview.sdk;

public abstract class WebViewRenderProcessClient {
    public abstract void onRenderProcessUnresponsive(WebView view, WebViewRenderProcess renderProcess);

    public abstract void onRenderProcessResponsive(WebView view, WebViewRenderProcess renderProcess);
}
