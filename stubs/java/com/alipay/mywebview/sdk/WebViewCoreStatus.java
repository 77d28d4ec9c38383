// Stand-in for the MyWeb SDK core API (com.alipay.mywebview.sdk, not public): the core's process state.
package com.alipay.mywebview.sdk;

import java.util.Map;

public class WebViewCoreStatus {
    public Map<String, String> childProcessInfo;
}
