// Stand-in for the MyWeb SDK core API (com.alipay.mywebview.sdk, not public): answers service-worker requests.
package com.alipay.mywebview.sdk;

public class ServiceWorkerClient {
    public WebResourceResponse shouldInterceptRequest(WebResourceRequest request) { return null; }
}
