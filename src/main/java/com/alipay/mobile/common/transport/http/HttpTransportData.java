/*
 * Per-request timing figures for short connections, stored as strings; unlike the RPC counterpart,
 * the fields start as null, so a missing value reads as null.
 */
package com.alipay.mobile.common.transport.http;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 
 *  短连接请求时间统计
 * 
 */
@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
public class HttpTransportData {
	public String tcpTime;
	public String sslTime;
	public String dnsTime;
	public String allTime;
	public String airTime;
	public String downloadTime;
	public String firstPackTime;      //首包时间，指从发起请求到首包数据的时间
}
