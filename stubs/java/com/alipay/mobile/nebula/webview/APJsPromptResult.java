// Stand-in for the Nebula container's JS prompt result contract (com.alipay.mobile.nebula.webview, not public).
package com.alipay.mobile.nebula.webview;

public interface APJsPromptResult {

    void cancel();

    void confirm(String result);
}
