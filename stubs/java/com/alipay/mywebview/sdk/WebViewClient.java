// Stand-in for the MyWeb SDK core API (com.alipay.mywebview.sdk, not public).
package com.alipay.mywebview.sdk;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import com.alipay.mywebview.sdk.extension.EmbedViewConfig;
import com.alipay.mywebview.sdk.extension.IEmbedView;
import com.alipay.mywebview.sdk.extension.IEmbedViewContainer;
import java.util.HashMap;

public class WebViewClient {
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) { return false; }

    public IEmbedView getEmbedView(EmbedViewConfig config, IEmbedViewContainer container) { return null; }

    public void onPageStarted(WebView view, String url, Bitmap favicon) { }

    public void onPageFinished(WebView view, String url) { }

    public void onLoadResource(WebView view, String url) { }

    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) { return null; }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) { }

    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) { }

    public void onReceivedDispatchResponse(HashMap<String, String> data) { }

    public void onFormResubmission(WebView view, Message dontResend, Message resend) { }

    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) { }

    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) { }

    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) { }

    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) { return false; }

    public void onUnhandledKeyEvent(WebView view, KeyEvent event) { }

    public void onScaleChanged(WebView view, float oldScale, float newScale) { }

    public void onFirstVisuallyNonEmptyDraw() { }

    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) { return false; }

    public void onGpuProcessGone(String channel) { }

    public String populateErrorPage(WebView wv, String failUrl, int statusCode, String seed) { return null; }
}
