/*
 * Presents an SDK hit test result as APHitTestResult; type and extra are read from the wrapped
 * result on each call.
 */
package com.alipay.mywebview.sdk_shell;

import com.alipay.mywebview.sdk.intf.IWebView;
import com.mpaas.mriver.nebula.api.webview.APHitTestResult;

class MYWebHitTestResult implements APHitTestResult {
    IWebView.HitTestResult mHitTestResult;

    public MYWebHitTestResult(IWebView.HitTestResult result) {
        mHitTestResult = result;
    }

    @Override
    public String getExtra() {
        return mHitTestResult.getExtra();
    }

    @Override
    public int getType() {
        return mHitTestResult.getType();
    }
}
