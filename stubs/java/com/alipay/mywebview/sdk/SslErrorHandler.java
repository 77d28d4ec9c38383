// Stand-in for the MyWeb SDK core API (com.alipay.mywebview.sdk, not public).
package com.alipay.mywebview.sdk;

public class SslErrorHandler {
    public void proceed() { }

    public void cancel() { }
}
