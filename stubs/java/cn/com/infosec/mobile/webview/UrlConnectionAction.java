// Stand-in for the Infosec WebView network layer (cn.com.infosec.mobile.webview, licensed, not served by any
// registry): the library is not licensed here, so no request is served (the WebView then loads it itself).
package cn.com.infosec.mobile.webview;

import android.net.Uri;

import java.io.IOException;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

public class UrlConnectionAction extends AbstractHttpAction {
    private static final String NOT_LICENSED = "Infosec WebView network engine not licensed";

    public UrlConnectionAction(boolean isAddCommonHeads, SSLSocketFactory sslSocketFactory) {
    }

    @Override
    public WebResourceResponseWrapper handleRequestWrapper(String method, Uri uri, Map<String, String> headers)
            throws IOException {
        throw new IOException(NOT_LICENSED);
    }

    @Override
    public void handleWebViewXHR(String paramsData) {
    }

    @Override
    public void handleWebViewXHRFormPost(String paramsData) {
    }
}
