// Stand-in for the MyWeb (mywebview) SDK's process check (com.alipay.mywebview.sdk.service, not public).
package com.alipay.mywebview.sdk.service;

import android.os.Process;

public final class IsolateUtils {

    private IsolateUtils() {
    }

    public static boolean isIsolate() {
        return Process.isIsolated();
    }
}
