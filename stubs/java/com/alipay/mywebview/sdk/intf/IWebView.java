// Stand-in for the MyWeb SDK core API (com.alipay.mywebview.sdk.intf, not public).
package com.alipay.mywebview.sdk.intf;

public interface IWebView {
    class HitTestResult {
        public String getExtra() { return null; }

        public int getType() { return 0; }
    }
}
