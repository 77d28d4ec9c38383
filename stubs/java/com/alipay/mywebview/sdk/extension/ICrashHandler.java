// Stand-in for the MyWeb (mywebview) SDK's crash callback (com.alipay.mywebview.sdk.extension, not public).
package com.alipay.mywebview.sdk.extension;

public interface ICrashHandler {
    void onTraceNativeCrash(String processName, String crashInfoFilePath);
}
