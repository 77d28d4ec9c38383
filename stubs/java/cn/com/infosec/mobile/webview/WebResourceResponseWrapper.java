// Stand-in for the Infosec WebView network layer (cn.com.infosec.mobile.webview, licensed, not served by any
// registry): the result of a request; the unlicensed engine never yields one, so the bodies are plain.
package cn.com.infosec.mobile.webview;

import android.webkit.WebResourceResponse;

public class WebResourceResponseWrapper {
    public WebResourceResponse createWebResourceResponse() {
        return null;
    }

    public String getStatus() {
        return null;
    }

    public boolean isH5() {
        return false;
    }
}
