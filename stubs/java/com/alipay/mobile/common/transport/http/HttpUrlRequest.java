// Stand-in for the mPaaS network SDK's request model (com.alipay.mobile.common.transport, not public): its URL and the
// original URL; no tags or prepared request are set here.
package com.alipay.mobile.common.transport.http;

import org.apache.http.client.methods.HttpUriRequest;

import java.net.MalformedURLException;
import java.net.URL;

public class HttpUrlRequest {
    private String url;
    private String rawUrl;

    public HttpUrlRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRawUrl() {
        return rawUrl;
    }

    public void setRawUrl(String rawUrl) {
        this.rawUrl = rawUrl;
    }

    public URL getUrlObject() {
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            return null;
        }
    }

    public String getTag(String key) {
        return null;
    }

    public HttpUriRequest getHttpUriRequest() {
        return null;
    }
}
