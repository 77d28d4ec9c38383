// Stand-in for the Ariver kernel of mPaaS (com.alibaba.ariver, not public): an HTTP response.
package com.alibaba.ariver.kernel.common.network.http;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class RVHttpResponse {
    private InputStream resStream;
    private int statusCode;
    private Map<String, List<String>> headers;

    public void setResStream(InputStream resStream) {
        this.resStream = resStream;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setHeaders(Map<String, List<String>> headers) {
        this.headers = headers;
    }
}
