/*
 * Stores no settings of its own; the wrapped sdk settings hold all state. No method checks for
 * null, so a null passed to the constructor fails on the first setter call.
 */
package com.alipay.mywebview.sdk_shell;

import com.alipay.mywebview.sdk.WebSettings;
import com.mpaas.mriver.nebula.api.webview.APWebSettings;

/**
 * Presents sdk WebSettings as APWebSettings. Each setter goes straight to the wrapped settings.
 */
class MYWebSettings implements APWebSettings {
    private final WebSettings mSettings;

    MYWebSettings(WebSettings settings) {
        mSettings = settings;
    }

    @Override
    public void setJavaScriptEnabled(boolean flag) {
        mSettings.setJavaScriptEnabled(flag);
    }

    @Override
    public void setDomStorageEnabled(boolean flag) {
        mSettings.setDomStorageEnabled(flag);
    }

    @Override
    public void setAllowUniversalAccessFromFileURLs(boolean flag) {
        mSettings.setAllowUniversalAccessFromFileURLs(flag);
    }
}
