// Stand-in for the MyWeb (mywebview) SDK's network event handler (com.alipay.mywebview.sdk.extension, not public).
package com.alipay.mywebview.sdk.extension.net;

public interface ISdkEventHandler {
}
