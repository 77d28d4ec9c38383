// Stand-in for the MyWeb SDK core API (com.alipay.mywebview.sdk.intf, not public): the core's process-wide calls.
package com.alipay.mywebview.sdk.intf;

public interface IWebViewGlobal {
}
