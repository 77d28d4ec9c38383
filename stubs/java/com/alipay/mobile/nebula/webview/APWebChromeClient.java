// Stand-in for the Nebula container's chrome-client contract (com.alipay.mobile.nebula.webview, not public).
package com.alipay.mobile.nebula.webview;

public interface APWebChromeClient {
}
