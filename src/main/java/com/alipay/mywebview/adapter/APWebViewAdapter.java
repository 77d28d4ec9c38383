/*
 * Lets code written against the APWebView interface drive a MYWebView. Each interface method
 * forwards its arguments to the single wrapped view and returns that view's result unchanged.
 * There are two exceptions: disableScroll becomes setScrollable(false), and isMYWebView only tests
 * the field for null. The adapter keeps no state of its own, so page, history, settings and
 * listener state all live in the wrapped view, and anyone else holding that view shares them.
 */
package com.alipay.mywebview.adapter;

import android.graphics.Bitmap;
import android.graphics.Picture;
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;

import com.alipay.mywebview.sdk.extension.EmbedViewConfig;
import com.alipay.mywebview.sdk.extension.IEmbedView;
import com.alipay.mywebview.sdk.extension.IEmbedViewContainer;
import com.alipay.mywebview.sdk_shell.MYWebView;
import com.mpaas.mriver.nebula.api.webview.APDownloadListener;
import com.mpaas.mriver.nebula.api.webview.APHitTestResult;
import com.mpaas.mriver.nebula.api.webview.APWebBackForwardList;
import com.mpaas.mriver.nebula.api.webview.APWebChromeClient;
import com.mpaas.mriver.nebula.api.webview.APWebMessage;
import com.mpaas.mriver.nebula.api.webview.APWebMessagePort;
import com.mpaas.mriver.nebula.api.webview.APWebSettings;
import com.mpaas.mriver.nebula.api.webview.APWebView;
import com.mpaas.mriver.nebula.api.webview.APWebViewClient;
import com.mpaas.mriver.nebula.api.webview.APWebViewListener;
import com.mpaas.mriver.nebula.api.webview.H5ScrollChangedCallback;
import com.mpaas.mriver.nebula.api.webview.IH5EmbedViewJSCallback;
import com.mpaas.mriver.nebula.api.webview.WebViewType;

import java.util.Map;

public class APWebViewAdapter implements APWebView {
    /**
     * The one wrapped view. It is final, so an adapter stays bound to it for life. Every method
     * except isMYWebView dereferences it without a null check.
     */
    private final MYWebView mWebView;

    /**
     * Stores the given view as is. If it is null, each forwarding method throws
     * NullPointerException when called, while isMYWebView reports false.
     */
    public APWebViewAdapter(MYWebView webview) {
        this.mWebView = webview;
    }

    /**
     * Object and name go through unchanged; removeJavascriptInterface below takes the same name
     * string.
     */
    public void addJavascriptInterface(Object obj, String interfaceName) {
        mWebView.addJavascriptInterface(obj, interfaceName);
    }

    public void removeJavascriptInterface(String name) {
        mWebView.removeJavascriptInterface(name);
    }

    /**
     * Called on the wrapped instance, not statically, so the flag goes through this particular
     * view.
     */
    public void setWebContentsDebuggingEnabled(boolean enable) {
        mWebView.setWebContentsDebuggingEnabled(enable);
    }

    public void flingScroll(int vx, int vy) {
        mWebView.flingScroll(vx, vy);
    }

    /**
     * The boolean comes straight from the wrapped view; the adapter adds no zoom limits or zoom
     * state of its own.
     */
    public boolean zoomIn() {
        return mWebView.zoomIn();
    }

    public boolean zoomOut() {
        return mWebView.zoomOut();
    }

    public void setHorizontalScrollbarOverlay(boolean overlay) {
        mWebView.setHorizontalScrollbarOverlay(overlay);
    }

    public void setVerticalScrollbarOverlay(boolean overlay) {
        mWebView.setVerticalScrollbarOverlay(overlay);
    }

    public boolean overlayHorizontalScrollbar() {
        return mWebView.overlayHorizontalScrollbar();
    }

    public boolean overlayVerticalScrollbar() {
        return mWebView.overlayVerticalScrollbar();
    }

    @Override
    public SslCertificate getCertificate() {
        return mWebView.getCertificate();
    }

    /**
     * Credentials are passed straight through, and the adapter keeps no copy of host, user name or
     * password.
     */
    public void savePassword(String host, String username, String password) {
        mWebView.savePassword(host, username, password);
    }

    public void setHttpAuthUsernamePassword(String host, String realm, String username, String password) {
        mWebView.setHttpAuthUsernamePassword(host, realm, username, password);
    }

    /**
     * Returns exactly what the wrapped view returns for this host and realm, with no lookup or
     * fallback here.
     */
    public String[] getHttpAuthUsernamePassword(String host, String realm) {
        return mWebView.getHttpAuthUsernamePassword(host, realm);
    }

    /**
     * The field is not cleared, so any later call on this adapter still reaches the same destroyed
     * view, and isMYWebView keeps returning true.
     */
    public void destroy() {
        mWebView.destroy();
    }

    public void setNetworkAvailable(boolean networkUp) {
        mWebView.setNetworkAvailable(networkUp);
    }

    @Override
    public APWebBackForwardList saveState(Bundle outState) {
        return mWebView.saveState(outState);
    }

    @Override
    public APWebBackForwardList restoreState(Bundle inState) {
        return mWebView.restoreState(inState);
    }

    /**
     * Both loadUrl overloads reach the wrapped view's matching overload; the headers map is not
     * read or changed here.
     */
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        mWebView.loadUrl(url, additionalHttpHeaders);
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    /**
     * The callback is invoked by the wrapped view, never by this adapter, so the thread it runs on
     * is decided there.
     */
    public void execJavaScript4EmbedView(final String script, final IH5EmbedViewJSCallback callback) {
        mWebView.execJavaScript4EmbedView(script, callback);
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        mWebView.postUrl(url, postData);
    }

    public void loadData(String data, String mimeType, String encoding) {
        mWebView.loadData(data, mimeType, encoding);
    }

    public void loadDataWithBaseURL(String baseUrl, String data,
                                    String mimeType, String encoding, String historyUrl) {
        mWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    /**
     * As with execJavaScript4EmbedView, resultCallback is only handed on; delivering the result is
     * up to the wrapped view.
     */
    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        mWebView.evaluateJavascript(script, resultCallback);
    }

    public void stopLoading() {
        mWebView.stopLoading();
    }

    public void reload() {
        mWebView.reload();
    }

    public void disableCanGoBack() {
        mWebView.disableCanGoBack();
    }

    public boolean canGoBack() {
        return mWebView.canGoBack();
    }

    public void goBack() {
        mWebView.goBack();
    }

    public boolean canGoForward() {
        return mWebView.canGoForward();
    }

    public void goForward() {
        mWebView.goForward();
    }

    /**
     * steps is passed unchanged. Checking it here with the same value before calling
     * goBackOrForward keeps both calls consistent.
     */
    public boolean canGoBackOrForward(int steps) {
        return mWebView.canGoBackOrForward(steps);
    }

    public void goBackOrForward(int steps) {
        mWebView.goBackOrForward(steps);
    }

    public boolean pageUp(boolean top) {
        return mWebView.pageUp(top);
    }

    public boolean pageDown(boolean bottom) {
        return mWebView.pageDown(bottom);
    }

    /**
     * The percentage is forwarded as given, with no range check in the adapter.
     */
    public void setInitialScale(int scaleInPercent) {
        mWebView.setInitialScale(scaleInPercent);
    }

    public void invokeZoomPicker() {
        mWebView.invokeZoomPicker();
    }

    public String getUrl() {
        return mWebView.getUrl();
    }

    public String getOriginalUrl() {
        return mWebView.getOriginalUrl();
    }

    public String getTitle() {
        return mWebView.getTitle();
    }

    public Bitmap getFavicon() {
        return mWebView.getFavicon();
    }

    public int getProgress() {
        return mWebView.getProgress();
    }

    public int getContentHeight() {
        return mWebView.getContentHeight();
    }

    public int getContentWidth() {
        return mWebView.getContentWidth();
    }

    /**
     * Pause state lives only in the wrapped view; isPaused reports that view's state, since the
     * adapter holds no flag.
     */
    public void onPause() {
        mWebView.onPause();
    }

    public void onResume() {
        mWebView.onResume();
    }

    public boolean isPaused() {
        return mWebView.isPaused();
    }

    public void freeMemory() {
        mWebView.freeMemory();
    }

    /**
     * Clears the wrapped view's cache only. It is separate from the config cache that
     * ConfigManager keeps.
     */
    public void clearCache(boolean includeDiskFiles) {
        mWebView.clearCache(includeDiskFiles);
    }

    public void clearFormData() {
        mWebView.clearFormData();
    }

    public void clearHistory() {
        mWebView.clearHistory();
    }

    public void clearSslPreferences() {
        mWebView.clearSslPreferences();
    }

    public APWebBackForwardList copyBackForwardList() {
        return mWebView.copyBackForwardList();
    }

    /**
     * Clients and listeners are registered on the wrapped view. The adapter keeps no reference to
     * them, so what replaces or removes them is decided there.
     */
    public void setWebViewClient(APWebViewClient webViewClient) {
        mWebView.setWebViewClient(webViewClient);
    }

    @Override
    public void setDownloadListener(APDownloadListener listener) {
        mWebView.setDownloadListener(listener);
    }

    public void setWebChromeClient(APWebChromeClient client) {
        mWebView.setWebChromeClient(client);
    }

    /**
     * Returns whatever settings object the wrapped view gives, so changes made through it act on
     * that view.
     */
    public APWebSettings getSettings() {
        return mWebView.getSettings();
    }

    public APHitTestResult getHitTestResult() {
        return mWebView.getHitTestResult();
    }

    public Picture capturePicture() {
        return mWebView.capturePicture();
    }

    @Override
    public void setAPWebViewListener(APWebViewListener listener) {
        mWebView.setAPWebViewListener(listener);
    }

    @Override
    public View getView() {
        return mWebView.getView();
    }

    @Override
    public String getVersion() {
        return mWebView.getVersion();
    }

    @Override
    public WebViewType getType() {
        return mWebView.getType();
    }

    @Override
    public void setScale(float scale) {
        mWebView.setScale(scale);
    }

    @Override
    public float getScale() {
        return mWebView.getScale();
    }

    @Override
    public void disableScroll() {
        mWebView.setScrollable(false);
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean verticalScrollBarEnabled) {
        mWebView.setVerticalScrollBarEnabled(verticalScrollBarEnabled);
    }

    @Override
    public void setHorizontalScrollBarEnabled(boolean horizontalScrollBarEnabled) {
        mWebView.setHorizontalScrollBarEnabled(horizontalScrollBarEnabled);
    }

    @Override
    public void setOnScrollChangedCallback(H5ScrollChangedCallback scrollChangedCallback) {
        mWebView.setOnScrollChangedCallback(scrollChangedCallback);
    }

    @Override
    public int getScrollY() {
        return mWebView.getScrollY();
    }

    /**
     * The handled result comes from the wrapped view, so key handling is decided there.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return mWebView.dispatchKeyEvent(event);
    }

    /**
     * outBitmap is filled by the wrapped view; the boolean result is that view's own success
     * report.
     */
    public boolean getCurrentPageSnapshot(Rect rcWebPageContent, Rect rcWebView, Bitmap outBitmap, boolean ignoreFooter, int opacity) {
        return mWebView.getCurrentPageSnapshot(rcWebPageContent, rcWebView, outBitmap, ignoreFooter, opacity);
    }

    @Override
    public APWebMessagePort[] createWebMessageChannel() {
        return mWebView.createWebMessageChannel();
    }

    @Override
    public void postWebMessage(APWebMessage message, Uri uri) {
        mWebView.postWebMessage(message, uri);
    }

    /**
     * Only tests that the wrapped view is non-null. The field's declared type already fixes what
     * kind of view it is.
     */
    public boolean isMYWebView() {
        return mWebView != null;
    }

    /**
     * The config and container are handed on unchanged, and the embed view returned is the wrapped
     * view's own.
     */
    public IEmbedView getEmbedView(EmbedViewConfig config, IEmbedViewContainer container) {
        return mWebView.getEmbedView(config, container);
    }
}
