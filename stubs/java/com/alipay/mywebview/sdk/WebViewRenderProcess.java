// Stand-in for the MyWeb SDK core API (com.alipay.mywebview.sdk, not public): a render process.
package com.alipay.mywebview.sdk;

public abstract class WebViewRenderProcess {
    public abstract boolean terminate();
}
