// Stand-in for the mPaaS dynamic-release SDK core (not served, not in this repo): the request a resource list came with.
package com.alipay.android.phone.mobilecommon.dynamicrelease.processor;

public class RequestInfo {
}
