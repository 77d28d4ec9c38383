// Stand-in for the mPaaS dynamic-release SDK core (not served, not in this repo): the operator contract its resource processors implement.
package com.alipay.android.phone.mobilecommon.dynamicrelease.processor;

import android.content.Context;

import com.alipay.mobileappcommon.biz.rpc.dynamic.model.wrapper.DynamicResourceInfo;
import com.alipay.mobileappcommon.biz.rpc.dynamic.model.wrapper.DynamicResourceItem;

import java.util.List;

public interface IResOperator {
    void processResInfo(Context context, RequestInfo requestInfo, DynamicResourceInfo drInfo, List<DynamicResourceItem> items);
}
