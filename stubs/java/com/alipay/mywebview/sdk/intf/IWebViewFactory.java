// Stand-in for the MyWeb SDK core API (com.alipay.mywebview.sdk.intf, not public): makes the core's web views.
package com.alipay.mywebview.sdk.intf;

import android.content.Context;
import com.alipay.mywebview.sdk.setup.MYWebViewSetupSettings;

public interface IWebViewFactory {
    void initialize(Context context, MYWebViewSetupSettings settings);

    IWebView createWebView(Context context);
}
