// Stand-in for the MyWeb SDK core API (com.alipay.mywebview.sdk, not public): the loaded core's factory and global, set by the
// core when it is loaded; no core is loaded in this host.
package com.alipay.mywebview.sdk;

import com.alipay.mywebview.sdk.intf.IWebViewFactory;
import com.alipay.mywebview.sdk.intf.IWebViewGlobal;

public class MYWebViewFactoryHolder {
    public static IWebViewFactory sWebViewFactory;

    public static IWebViewGlobal sWebViewGlobal;
}
