/*
 * Pairs a host with a port as a value key. The fields have no setters, and equals and hashCode
 * compare both values, so two separately built instances with the same host and port match in a
 * map.
 */
package com.mpaas.isec.api;

import android.text.TextUtils;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-mpaas-isec-isecssl", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-isec-isecssl")
public class ConfigType {
    private String host;
    private int port;

    public ConfigType(String host, int port) {
        this.host = host;
        this.port = port;
    }

    @Override
    public int hashCode() {
        // Example: host "a" (hash 97) and port 443 give (527+97)*31+443 = 19787. The host must be
        // non-null here.
        return (527 + host.hashCode()) * 31 + port;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ConfigType)) {
            return false;
        }

        ConfigType ct = (ConfigType) obj;
        // TextUtils.equals treats two null hosts as equal.
        return TextUtils.equals(host, ct.getHost()) && port == ct.getPort();
    }
}
