// Stand-in for the MyWeb SDK core API (com.alipay.mywebview.sdk, not public): the web view, over the SDK's own WebViewInternal.
package com.alipay.mywebview.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Picture;
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.os.Bundle;
import android.util.AttributeSet;
import com.alipay.mywebview.sdk.internal.WebViewInternal;
import com.alipay.mywebview.sdk.intf.IWebView;
import java.util.Map;

public class WebView extends WebViewInternal {
    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr, Map<String, Object> javascriptInterfaces,
            boolean privateBrowsing, WebViewConfig config) {
        super(context, attrs, defStyleAttr);
    }

    public void coreOverScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
            int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
    }

    public void coreOnScrollChanged(int l, int t, int oldl, int oldt) {
    }

    public boolean handleJavaJsApi(String name, String params) {
        return false;
    }

    public static void setWebContentsDebuggingEnabled(boolean enabled) { }

    public static void onSavedMemory() { }

    public String getUrl() { return null; }

    public String getOriginalUrl() { return null; }

    public String getLastCommittedUrl() { return null; }

    public String getTitle() { return null; }

    public Bitmap getFavicon() { return null; }

    public String getVersion() { return null; }

    public int getProcessAssignmentOutcome() { return 0; }

    public WebViewCoreStatus getCoreStatus() { return null; }

    public boolean switchToInProcessMode() { return false; }

    public WebSettings getSettings() { return null; }

    public void addJavascriptInterface(Object object, String name) { }

    public void removeJavascriptInterface(String name) { }

    public void flingScroll(int vx, int vy) { }

    public boolean zoomIn() { return false; }

    public boolean zoomOut() { return false; }

    public SslCertificate getCertificate() { return null; }

    public void destroy() { }

    public void setNetworkAvailable(boolean networkUp) { }

    public WebBackForwardList saveState(Bundle outState) { return null; }

    public WebBackForwardList restoreState(Bundle inState) { return null; }

    public WebBackForwardList copyBackForwardList() { return null; }

    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) { }

    public void loadUrl(String url) { }

    public void postUrl(String url, byte[] postData) { }

    public void loadData(String data, String mimeType, String encoding) { }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) { }

    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) { }

    public void stopLoading() { }

    public void reload() { }

    public boolean canGoBack() { return false; }

    public void goBack() { }

    public boolean canGoForward() { return false; }

    public void goForward() { }

    public boolean canGoBackOrForward(int steps) { return false; }

    public void goBackOrForward(int steps) { }

    public boolean pageUp(boolean top) { return false; }

    public boolean pageDown(boolean bottom) { return false; }

    public void setInitialScale(int scaleInPercent) { }

    public void invokeZoomPicker() { }

    public int getProgress() { return 0; }

    public int getContentHeight() { return 0; }

    public int getContentWidth() { return 0; }

    public void onPause() { }

    public void onResume() { }

    public boolean isPaused() { return false; }

    public void clearCache(boolean includeDiskFiles) { }

    public void clearFormData() { }

    public void clearHistory() { }

    public void clearSslPreferences() { }

    public void setWebViewClient(WebViewClient client) { }

    public void setWebChromeClient(WebChromeClient client) { }

    public void setDownloadListener(DownloadListener listener) { }

    public IWebView.HitTestResult getHitTestResult() { return null; }

    public Picture capturePicture() { return null; }

    public float getScale() { return 1f; }

    public int getCoreScrollY() { return 0; }

    public boolean getCurrentPageSnapshot(Rect srcRect, Rect destRect, Bitmap snapshot, boolean isForce, int bgColor) { return false; }

    public WebMessagePort[] createWebMessageChannel() { return null; }

    public void postWebMessage(WebMessage message, Uri targetOrigin) { }

    public String getContentsMimeType() { return null; }

    public void sendJavaEvent(String event) { }

    public void setXRiverPageId(long pageId) { }

    public void setWebViewRenderProcessClient(WebViewRenderProcessClient client) { }
}
