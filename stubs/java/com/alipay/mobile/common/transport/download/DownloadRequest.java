// Stand-in for the mPaaS network SDK's download request (com.alipay.mobile.common.transport, not public).
package com.alipay.mobile.common.transport.download;

import com.alipay.mobile.common.transport.http.HttpUrlRequest;

public class DownloadRequest extends HttpUrlRequest {
    public DownloadRequest(String url) {
        super(url);
    }

    public boolean isDisableHighAvaiOpt() {
        return false;
    }
}
