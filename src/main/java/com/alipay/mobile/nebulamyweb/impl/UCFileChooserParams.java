/*
 * Adapts the sdk's file chooser params to APFileChooserParams. Each getter asks the wrapped params
 * on every call and keeps no copy of its own.
 */
package com.alipay.mobile.nebulamyweb.impl;

import android.content.Intent;

import com.alipay.mobile.nebula.webview.APFileChooserParams;
import com.alipay.mywebview.sdk.WebChromeClient;

/**
 * Exposes the sdk file chooser params as APFileChooserParams, reading straight from them.
 */
class UCFileChooserParams implements APFileChooserParams {
    /**
     * The constructor does not check for null, so a null here makes each method throw
     * NullPointerException.
     */
    private final WebChromeClient.FileChooserParams mParams;

    UCFileChooserParams(WebChromeClient.FileChooserParams params) {
        mParams = params;
    }

    public int getMode() {
        return mParams.getMode();
    }

    public String[] getAcceptTypes() {
        return mParams.getAcceptTypes();
    }

    public boolean isCaptureEnabled() {
        return mParams.isCaptureEnabled();
    }

    public CharSequence getTitle() {
        return mParams.getTitle();
    }

    public String getFilenameHint() {
        return mParams.getFilenameHint();
    }

    public Intent createIntent() {
        return mParams.createIntent();
    }
}
