// Stand-in for the MyWeb SDK core API (com.alipay.mywebview.sdk, not public): what a web view is built with.
package com.alipay.mywebview.sdk;

public class WebViewConfig {
    public int renderViewType;

    public String renderConstructUrl;

    public long renderStartToken;

    public String appId;
}
