// Stand-in for the MyWeb SDK core API (com.alipay.mywebview.sdk, not public): a web view's settings. The default user
// agent is the platform's.
package com.alipay.mywebview.sdk;

import android.content.Context;

public abstract class WebSettings {
    public static String getDefaultUserAgent(Context context) {
        return android.webkit.WebSettings.getDefaultUserAgent(context);
    }

    public abstract void setJavaScriptEnabled(boolean flag);

    public abstract void setDomStorageEnabled(boolean flag);

    public abstract void setAllowUniversalAccessFromFileURLs(boolean flag);

    public abstract void setMixedContentMode(int mode);
}
