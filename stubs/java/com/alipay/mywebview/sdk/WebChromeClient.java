// Stand-in for the MyWeb SDK core API (com.alipay.mywebview.sdk, not public).
package com.alipay.mywebview.sdk;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.GeolocationPermissions;

public class WebChromeClient {
    public interface CustomViewCallback {
        void onCustomViewHidden();
    }

    public abstract static class FileChooserParams {
        public abstract int getMode();

        public abstract String[] getAcceptTypes();

        public abstract boolean isCaptureEnabled();

        public abstract CharSequence getTitle();

        public abstract String getFilenameHint();

        public abstract Intent createIntent();
    }

    public void onProgressChanged(WebView webView, int i) { }

    public void onReceivedTitle(WebView webView, String s) { }

    public void onReceivedIcon(WebView webView, Bitmap bitmap) { }

    public void onReceivedTouchIconUrl(WebView webView, String s, boolean b) { }

    public void onShowCustomView(View view, CustomViewCallback customViewCallback) { }

    public void onHideCustomView() { }

    public boolean onCreateWindow(WebView webView, boolean b, boolean b1, Message message) { return false; }

    public void onRequestFocus(WebView webView) { }

    public void onCloseWindow(WebView webView) { }

    public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) { return false; }

    public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) { return false; }

    public boolean onJsPrompt(WebView webView, String s, String s1, String s2, JsPromptResult jsPromptResult) { return false; }

    public boolean onJsBeforeUnload(WebView webView, String s, String s1, JsResult jsResult) { return false; }

    public void onGeolocationPermissionsShowPrompt(String s, GeolocationPermissions.Callback callback) { }

    public void onGeolocationPermissionsHidePrompt() { }

    public void onPermissionRequest(PermissionRequest request) { }

    public void onPermissionRequestCanceled(PermissionRequest request) { }

    public boolean onConsoleMessage(ConsoleMessage consoleMessage) { return false; }

    public Bitmap getDefaultVideoPoster() { return null; }

    public View getVideoLoadingProgressView() { return null; }

    public void getVisitedHistory(ValueCallback<String[]> valueCallback) { }

    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) { }

    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) { return false; }
}
