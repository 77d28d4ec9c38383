// Stand-in for the Ariver kernel of mPaaS (com.alibaba.ariver, not public): told how a download ended.
package com.alibaba.ariver.kernel.common.network.download;

public interface RVDownloadCallback {
    void onFinish(String savePath);

    void onFailed(String savePath, int errorCode, String errorMessage);
}
