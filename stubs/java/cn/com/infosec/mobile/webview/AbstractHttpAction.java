// Stand-in for the Infosec WebView network layer (cn.com.infosec.mobile.webview, licensed, not served by any
// registry): the hosts (authorities) whose requests the engine serves, and the request entry points.
package cn.com.infosec.mobile.webview;

import android.net.Uri;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class AbstractHttpAction {
    private final List<String> authorities = new ArrayList<>();

    public void setAuthorities(List<String> authorities) {
        this.authorities.clear();
        if (authorities != null) {
            this.authorities.addAll(authorities);
        }
    }

    public boolean containsApiAuthority(String authority) {
        return authorities.contains(authority);
    }

    public void onPageStarted(URL url) {
    }

    public abstract WebResourceResponseWrapper handleRequestWrapper(String method, Uri uri, Map<String, String> headers)
            throws IOException;

    public abstract void handleWebViewXHR(String paramsData);

    public abstract void handleWebViewXHRFormPost(String paramsData);
}
