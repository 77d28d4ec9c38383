/*
 * Header callback that, on each compose, adds the WebView manager's last committed URL and, when
 * it is non-null, its core status map.
 */
package com.alipay.common.exception.collector;

import com.alipay.mywebview.sdk_shell.multiprocess.WebViewManager;

import java.util.Map;

public class MYWebViewInfo implements IHeaderCallback {

    @Override
    public void onRefresh(Map<String, String> headers) {
        headers.put("lastCommittedUrl", WebViewManager.getInstance().getLastCommittedUrl());
        Map<String, String> params = WebViewManager.getInstance().getWebViewCoreStatus();
        if (params != null) {
            headers.putAll(params);
        }
    }
}
