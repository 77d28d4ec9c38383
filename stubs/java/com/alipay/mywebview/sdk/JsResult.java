// Stand-in for the MyWeb SDK core API (com.alipay.mywebview.sdk, not public).
package com.alipay.mywebview.sdk;

public class JsResult {
    public void cancel() { }

    public void confirm() { }
}
