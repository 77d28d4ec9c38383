// Stand-in for the MyWeb (mywebview) SDK's same-layer embedding API (com.alipay.mywebview.sdk.extension, not public).
package com.alipay.mywebview.sdk.extension;

import android.view.View;

public interface IEmbedView {
    View getView();
}
