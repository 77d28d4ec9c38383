// Stand-in for the Nebula container's web view contract (com.alipay.mobile.nebula.webview, not public).
package com.alipay.mobile.nebula.webview;

public interface APWebView {

    android.view.View getView();

    void evaluateJavascript(String script, android.webkit.ValueCallback<String> resultCallback);
}
