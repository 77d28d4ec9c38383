// Stand-in for the mPaaS dynamic-release RPC model (com.alipay.mobileappcommon.biz.rpc.dynamic.model, not served): the resource fields a download descriptor starts from.
package com.alipay.mobileappcommon.biz.rpc.dynamic.model;

import com.alipay.mobileappcommon.biz.rpc.dynamic.model.wrapper.DynamicResourceItem;

public class BaseResourceItem {
    public final String resId;
    public final String resVersion;
    public final String resType;
    public final String fileMD5;
    public final String fileUrl;

    public BaseResourceItem(DynamicResourceItem item) {
        this.resId = item.resId;
        this.resVersion = item.resVersion;
        this.resType = item.resType;
        this.fileMD5 = item.fileMD5;
        this.fileUrl = item.fileUrl;
    }

    @Override
    public String toString() {
        return "resId='" + resId + "', resVersion='" + resVersion + "', resType='" + resType + "', fileMD5='" + fileMD5
                + "', fileUrl='" + fileUrl + "'";
    }
}
