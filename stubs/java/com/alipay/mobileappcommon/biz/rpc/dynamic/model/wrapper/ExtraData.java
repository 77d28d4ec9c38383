// Stand-in for the mPaaS dynamic-release RPC model (com.alipay.mobileappcommon.biz.rpc.dynamic.model, not served): a key/value extra of a resource item.
package com.alipay.mobileappcommon.biz.rpc.dynamic.model.wrapper;

public class ExtraData {
    public String key;
    public String value;
}
