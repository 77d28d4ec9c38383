// Stand-in for the Mriver container's web view API (com.mpaas.mriver.nebula.api.webview, not public).
package com.mpaas.mriver.nebula.api.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.WebResourceResponse;
import java.util.HashMap;

public interface APWebViewClient {
    String getPageUrl();

    boolean shouldOverrideUrlLoading(APWebView view, String url);

    void onPageStarted(APWebView view, String url, Bitmap favicon);

    void onPageFinished(APWebView view, String url, long pageSize);

    void onLoadResource(APWebView view, String url);

    WebResourceResponse shouldInterceptRequest(APWebView view, APWebResourceRequest request);

    void onReceivedError(APWebView view, int errorCode, String description, String failingUrl);

    void onReceivedHttpError(APWebView view, int statusCode, String url);

    void onResourceResponse(APWebView view, HashMap<String, String> data);

    void onResourceFinishLoad(APWebView view, String url, long size);

    void onFormResubmission(APWebView view, Message dontResend, Message resend);

    void doUpdateVisitedHistory(APWebView view, String url, boolean isReload);

    void onReceivedSslError(APWebView view, APSslErrorHandler handler, SslError error);

    void onReceivedHttpAuthRequest(APWebView view, APHttpAuthHandler handler, String host, String realm);

    boolean shouldOverrideKeyEvent(APWebView view, KeyEvent event);

    void onUnhandledKeyEvent(APWebView view, KeyEvent event);

    void onScaleChanged(APWebView view, float oldScale, float newScale);

    void onFirstVisuallyRender(APWebView view);
}
