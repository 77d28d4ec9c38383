// Stand-in for the Mriver container's web view API (com.mpaas.mriver.nebula.api.webview, not public): the web view kinds.
package com.mpaas.mriver.nebula.api.webview;

public enum WebViewType {
    MYWEB,
    THIRD_PARTY
}
