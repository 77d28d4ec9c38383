// Stand-in for the Mriver container's web view contract (com.mpaas.mriver.nebula.api.webview, not public): the
// members MYWebView and APWebViewAdapter implement.
package com.mpaas.mriver.nebula.api.webview;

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

import java.util.Map;

public interface APWebView {
    void addJavascriptInterface(Object obj, String interfaceName);

    void removeJavascriptInterface(String name);

    void setWebContentsDebuggingEnabled(boolean enable);

    void flingScroll(int vx, int vy);

    boolean zoomIn();

    boolean zoomOut();

    void setHorizontalScrollbarOverlay(boolean overlay);

    void setVerticalScrollbarOverlay(boolean overlay);

    boolean overlayHorizontalScrollbar();

    boolean overlayVerticalScrollbar();

    SslCertificate getCertificate();

    void savePassword(String host, String username, String password);

    void setHttpAuthUsernamePassword(String host, String realm, String username, String password);

    String[] getHttpAuthUsernamePassword(String host, String realm);

    void destroy();

    void setNetworkAvailable(boolean networkUp);

    APWebBackForwardList saveState(Bundle outState);

    APWebBackForwardList restoreState(Bundle inState);

    void loadUrl(String url, Map<String, String> additionalHttpHeaders);

    void loadUrl(String url);

    void execJavaScript4EmbedView(String script, IH5EmbedViewJSCallback callback);

    void postUrl(String url, byte[] postData);

    void loadData(String data, String mimeType, String encoding);

    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);

    void evaluateJavascript(String script, ValueCallback<String> resultCallback);

    void stopLoading();

    void reload();

    void disableCanGoBack();

    boolean canGoBack();

    void goBack();

    boolean canGoForward();

    void goForward();

    boolean canGoBackOrForward(int steps);

    void goBackOrForward(int steps);

    boolean pageUp(boolean top);

    boolean pageDown(boolean bottom);

    void setInitialScale(int scaleInPercent);

    void invokeZoomPicker();

    String getUrl();

    String getOriginalUrl();

    String getTitle();

    Bitmap getFavicon();

    int getProgress();

    int getContentHeight();

    int getContentWidth();

    void onPause();

    void onResume();

    boolean isPaused();

    void freeMemory();

    void clearCache(boolean includeDiskFiles);

    void clearFormData();

    void clearHistory();

    void clearSslPreferences();

    APWebBackForwardList copyBackForwardList();

    void setWebViewClient(APWebViewClient webViewClient);

    void setDownloadListener(APDownloadListener listener);

    void setWebChromeClient(APWebChromeClient client);

    APWebSettings getSettings();

    APHitTestResult getHitTestResult();

    Picture capturePicture();

    void setAPWebViewListener(APWebViewListener listener);

    View getView();

    String getVersion();

    WebViewType getType();

    void setScale(float scale);

    float getScale();

    void disableScroll();

    void setVerticalScrollBarEnabled(boolean verticalScrollBarEnabled);

    void setHorizontalScrollBarEnabled(boolean horizontalScrollBarEnabled);

    void setOnScrollChangedCallback(H5ScrollChangedCallback scrollChangedCallback);

    int getScrollY();

    boolean dispatchKeyEvent(KeyEvent event);

    boolean getCurrentPageSnapshot(Rect rcWebPageContent, Rect rcWebView, Bitmap outBitmap, boolean ignoreFooter, int opacity);

    APWebMessagePort[] createWebMessageChannel();

    void postWebMessage(APWebMessage message, Uri uri);


    IEmbedView getEmbedView(EmbedViewConfig config, IEmbedViewContainer container);
}
