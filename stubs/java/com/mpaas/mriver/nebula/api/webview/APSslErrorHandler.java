// Stand-in for the Mriver container's web view API (com.mpaas.mriver.nebula.api.webview, not public).
package com.mpaas.mriver.nebula.api.webview;

public interface APSslErrorHandler {
    void proceed();

    void cancel();
}
