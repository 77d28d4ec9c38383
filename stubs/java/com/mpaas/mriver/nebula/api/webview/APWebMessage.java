// Stand-in for the Mriver container's web view API (com.mpaas.mriver.nebula.api.webview, not public).
package com.mpaas.mriver.nebula.api.webview;

public class APWebMessage {
    private final String data;

    public APWebMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public APWebMessagePort[] getPorts() {
        return null;
    }
}
