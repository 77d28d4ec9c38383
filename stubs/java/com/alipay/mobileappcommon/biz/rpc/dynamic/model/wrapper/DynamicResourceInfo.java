// Stand-in for the mPaaS dynamic-release RPC model (com.alipay.mobileappcommon.biz.rpc.dynamic.model, not served): a release's kind and version.
package com.alipay.mobileappcommon.biz.rpc.dynamic.model.wrapper;

public class DynamicResourceInfo {
    public DynamicResourceBizType bizType;
    public String version;

    @Override
    public String toString() {
        return "DynamicResourceInfo{bizType=" + bizType + ", version='" + version + "'}";
    }
}
