// Stand-in for the MyWeb SDK core API (com.alipay.mywebview.sdk, not public).
package com.alipay.mywebview.sdk;

public class JsPromptResult extends JsResult {
    public void confirm(String result) { }
}
