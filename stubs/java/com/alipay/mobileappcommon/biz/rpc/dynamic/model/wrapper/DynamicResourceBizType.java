// Stand-in for the mPaaS dynamic-release RPC model (com.alipay.mobileappcommon.biz.rpc.dynamic.model, not served): the resource kinds.
package com.alipay.mobileappcommon.biz.rpc.dynamic.model.wrapper;

public enum DynamicResourceBizType {
    BUNDLE,
    HOTPATCH
}
