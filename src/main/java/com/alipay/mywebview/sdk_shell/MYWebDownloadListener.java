/*
 * Passes download-start events from the SDK to an APDownloadListener with every argument
 * unchanged; events are dropped when no listener is set.
 */
package com.alipay.mywebview.sdk_shell;

import com.alipay.mywebview.sdk.DownloadListener;
import com.mpaas.mriver.nebula.api.webview.APDownloadListener;

class MYWebDownloadListener implements DownloadListener {
    private APDownloadListener mListener;
    MYWebDownloadListener(APDownloadListener listener) {
        mListener = listener;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if (mListener != null) {
            mListener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
        }
    }
}
