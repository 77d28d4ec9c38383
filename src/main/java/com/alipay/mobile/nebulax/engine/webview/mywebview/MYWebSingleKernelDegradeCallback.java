/*
 * Callback reporting whether the single kernel was downgraded, and the reason.
 */
package com.alipay.mobile.nebulax.engine.webview.mywebview;

public interface MYWebSingleKernelDegradeCallback {
    public void onDegrade(boolean downgrade, SingleKernelDowngradeReason reason);
}
