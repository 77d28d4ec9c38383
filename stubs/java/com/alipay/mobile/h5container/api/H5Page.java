/*
 * Stand-in for the mPaaS Nebula H5 container (com.alipay.mobile.h5container, not public): an open
 * H5 page and its bridge.
 */
package com.alipay.mobile.h5container.api;

public class H5Page {

    private final H5Bridge bridge = new H5Bridge();

    public H5Bridge getBridge() {
        return bridge;
    }

    /** The page's start data: the app it belongs to. */
    public static class PageData {
        private String appId;

        public String getAppId() {
            return appId;
        }
    }

    private final PageData pageData = new PageData();

    public PageData getPageData() {
        return pageData;
    }

    private final android.os.Bundle params = new android.os.Bundle();

    /** The page's start parameters. */
    public android.os.Bundle getParams() {
        return params;
    }

    /** No activity hosts a page here. */
    public H5Context getContext() {
        return null;
    }

    /** No web view is attached to a page here. */
    public com.alipay.mobile.nebula.webview.APWebView getWebView() {
        return null;
    }

    public android.view.View getContentView() {
        return null;
    }
}
