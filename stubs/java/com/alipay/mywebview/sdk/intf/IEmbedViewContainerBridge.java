// Stand-in for the MyWeb SDK core API (com.alipay.mywebview.sdk.intf, not public): the container of a web view's embedded native views.
package com.alipay.mywebview.sdk.intf;

public interface IEmbedViewContainerBridge {
    void scrollTo(int scrollX, int scrollY);
}
