// Stand-in for the Ariver kernel of mPaaS (com.alibaba.ariver, not public): what to download and where to.
package com.alibaba.ariver.kernel.common.network.download;

public class RVDownloadRequest {
    private String downloadUrl;
    private String downloadDir;
    private String downloadFileName;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getDownloadDir() {
        return downloadDir;
    }

    public String getDownloadFileName() {
        return downloadFileName;
    }
}
