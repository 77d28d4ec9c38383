// Stand-in for the MyWeb SDK core API (com.alipay.mywebview.sdk, not public).
package com.alipay.mywebview.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
