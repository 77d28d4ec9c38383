/*
 * Carries per-request RPC timing figures as strings; each field starts as an empty string, so
 * readers see "" rather than null until a value is set.
 */
package com.alipay.mobile.common.rpc;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 执行过程中的耗时信息
 *
 */
@MpaasClassInfo(BundleName = "android-phone-mobilesdk-rpc", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-rpc")
public class RpcContextTransportData {
    public String tcpTime = "";
    public String sslTime = "";
    public String dnsTime = "";
    public String allTime = "";
    public String airTime = "";
    public String downloadTime = "";
    public String firstPackTime = "";      //首包时间，指从发起请求到首包数据的时间
}
