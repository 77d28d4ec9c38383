// Stand-in for the MyWeb SDK core API (com.alipay.mywebview.sdk, not public).
package com.alipay.mywebview.sdk;

public abstract class RenderProcessGoneDetail {
    public abstract boolean didCrash();

    public abstract int rendererPriorityAtExit();
}
