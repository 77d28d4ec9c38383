// Stand-in for the MyWeb SDK core API (com.alipay.mywebview.sdk, not public).
package com.alipay.mywebview.sdk;

public class HttpAuthHandler {
    public void proceed(String username, String password) { }

    public void cancel() { }
}
