// Stand-in for the mPaaS dynamic-release RPC model (com.alipay.mobileappcommon.biz.rpc.dynamic.model, not served): one resource of a release.
package com.alipay.mobileappcommon.biz.rpc.dynamic.model.wrapper;

import java.util.List;

public class DynamicResourceItem {
    public String resId;
    public String resVersion;
    public String resType;
    public String fileMD5;
    public String fileUrl;
    public String fileContent;
    public List<ExtraData> resExtraData;
}
