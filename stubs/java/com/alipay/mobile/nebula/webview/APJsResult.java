// Stand-in for the Nebula container's JS dialog result contract (com.alipay.mobile.nebula.webview, not public).
package com.alipay.mobile.nebula.webview;

public interface APJsResult {

    void cancel();

    void confirm();
}
