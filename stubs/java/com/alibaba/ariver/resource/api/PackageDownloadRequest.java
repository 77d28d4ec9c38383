// Stand-in for the Ariver resource module of mPaaS (com.alibaba.ariver, not public): a request to download an app
// package.
package com.alibaba.ariver.resource.api;

public class PackageDownloadRequest {
}
