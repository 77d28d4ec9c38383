/*
 * Wraps an sdk back/forward list as APWebBackForwardList; getWebBackForwardList returns that same
 * wrapped list to code in this package.
 */
package com.alipay.mywebview.sdk_shell;

import com.alipay.mywebview.sdk.WebBackForwardList;
import com.mpaas.mriver.nebula.api.webview.APWebBackForwardList;

/**
 * Presents an sdk WebBackForwardList as APWebBackForwardList.
 */
class MYWebBackForwardList implements APWebBackForwardList {
    private final WebBackForwardList mList;

    MYWebBackForwardList(WebBackForwardList list) {
        mList = list;
    }

    WebBackForwardList getWebBackForwardList() {
        return mList;
    }
}
