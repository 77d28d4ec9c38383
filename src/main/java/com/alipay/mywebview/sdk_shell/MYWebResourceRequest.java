/*
 * Presents an SDK resource request as APWebResourceRequest and accepts a null request: each getter
 * then returns null, and the two flags return false, instead of throwing.
 */
package com.alipay.mywebview.sdk_shell;

import android.net.Uri;

import com.alipay.mywebview.sdk.WebResourceRequest;
import com.mpaas.mriver.nebula.api.webview.APWebResourceRequest;

import java.util.Map;

public class MYWebResourceRequest implements APWebResourceRequest {
    private WebResourceRequest request;
    public MYWebResourceRequest(WebResourceRequest request) {
        this.request = request;
    }

    @Override
    public String getMethod() {
        if(request != null) {
            return request.getMethod();
        }
        return null;
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        if(request != null) {
            return request.getRequestHeaders();
        }
        return null;
    }

    @Override
    public Uri getUrl() {
        if(request != null) {
            return request.getUrl();
        }
        return null;
    }

    @Override
    public boolean hasGesture() {
        if(request != null) {
            return request.hasGesture();
        }
        return false;
    }

    @Override
    public boolean isForMainFrame() {
        if(request != null) {
            return  request.isForMainFrame();
        }
        return false;
    }
}
