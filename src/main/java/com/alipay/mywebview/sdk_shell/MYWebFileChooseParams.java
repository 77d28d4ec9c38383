/*
 * Presents the SDK's file chooser params as APFileChooserParams by delegating each getter and
 * createIntent to the wrapped object. Values are read from it at call time, so the client sees the
 * mode, accept types, capture flag, title and filename hint the SDK holds then.
 */
package com.alipay.mywebview.sdk_shell;

import android.content.Intent;

import com.alipay.mywebview.sdk.WebChromeClient;
import com.mpaas.mriver.nebula.api.webview.APFileChooserParams;

public class MYWebFileChooseParams implements APFileChooserParams {
    private final WebChromeClient.FileChooserParams mParams;
    public MYWebFileChooseParams(final WebChromeClient.FileChooserParams params) {
        mParams = params;
    }


    @Override
    public int getMode() {
        return mParams.getMode();
    }

    @Override
    public String[] getAcceptTypes() {
        return mParams.getAcceptTypes();
    }

    @Override
    public boolean isCaptureEnabled() {
        return mParams.isCaptureEnabled();
    }

    @Override
    public CharSequence getTitle() {
        return mParams.getTitle();
    }

    @Override
    public String getFilenameHint() {
        return mParams.getFilenameHint();
    }

    @Override
    public Intent createIntent() {
        return mParams.createIntent();
    }
}
