// Stand-in for the MyWeb (mywebview) SDK's delegated request (com.alipay.mywebview.sdk.extension, not public).
package com.alipay.mywebview.sdk.extension.net;

public interface ISdkRequest {
}
