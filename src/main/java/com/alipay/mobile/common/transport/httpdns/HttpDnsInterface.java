/*
 * Contract for a custom HTTP DNS resolver: given a host name it returns its addresses, and
 * HttpDnsConfigHelper hands that array, possibly null, straight back to its caller.
 */
package com.alipay.mobile.common.transport.httpdns;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.net.InetAddress;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
public interface HttpDnsInterface {
    /**
     * 用于通过配置httpdns dns解析。
     *
     * @param host 需要被解析的域名。
     * @return 返回InetAddress数组。
     */
    public InetAddress[] getInetAddresses(String host);

}
