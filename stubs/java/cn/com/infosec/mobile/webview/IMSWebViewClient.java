// Stand-in for the Infosec WebView network layer (cn.com.infosec.mobile.webview, licensed, not served by any
// registry): a WebViewClient holding its network engine.
package cn.com.infosec.mobile.webview;

import android.webkit.WebViewClient;

public class IMSWebViewClient extends WebViewClient {
    protected final NetworkEngine networkEngine;

    public IMSWebViewClient(NetworkEngine networkEngine) {
        this.networkEngine = networkEngine;
    }
}
