// Stand-in for the Mriver container's web view API (com.mpaas.mriver.nebula.api.webview, not public).
package com.mpaas.mriver.nebula.api.webview;

import android.webkit.ValueCallback;

public interface APWebViewPerformance {
    void getStartupPerformanceStatistics(ValueCallback<String> valueCallback);

    boolean isFirstCreateWebview();
}
