// Stand-in for the MyWeb SDK core API (com.alipay.mywebview.sdk, not public).
package com.alipay.mywebview.sdk;

public class WebMessage {
    private final String data;

    public WebMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
