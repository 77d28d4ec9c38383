// Stand-in for the Ariver kernel of mPaaS (com.alibaba.ariver, not public): an HTTP request.
package com.alibaba.ariver.kernel.common.network.http;

public class RVHttpRequest {
    private String url;

    public String getUrl() {
        return url;
    }
}
