// Stand-in for the MyWeb SDK core API (com.alipay.mywebview.sdk, not public): a web view's history.
package com.alipay.mywebview.sdk;

public abstract class WebBackForwardList {
}
