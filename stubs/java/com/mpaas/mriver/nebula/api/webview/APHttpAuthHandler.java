// Stand-in for the Mriver container's web view API (com.mpaas.mriver.nebula.api.webview, not public).
package com.mpaas.mriver.nebula.api.webview;

public interface APHttpAuthHandler {
    void proceed(String username, String password);

    void cancel();
}
