// Stand-in for the MyWeb SDK core API (com.alipay.mywebview.sdk, not public).
package com.alipay.mywebview.sdk;

import android.content.Context;
import android.widget.FrameLayout;

public class WebView extends FrameLayout {
    public WebView(Context context) {
        super(context);
    }
}
