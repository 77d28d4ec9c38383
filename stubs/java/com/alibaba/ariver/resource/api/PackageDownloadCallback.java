// Stand-in for the Ariver resource module of mPaaS (com.alibaba.ariver, not public): progress of an app-package
// download.
package com.alibaba.ariver.resource.api;

public interface PackageDownloadCallback {
    void onPrepare(String appId);

    void onProgress(String appId, int progress);

    void onCancel(String appId);

    void onFinish(String appId);

    void onFailed(String appId, int errorCode, String errorMsg);
}
