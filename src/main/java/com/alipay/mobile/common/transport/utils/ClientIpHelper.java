/*
 * Keeps the client's external IP address in a lazily created singleton. setClientIp overwrites it,
 * and getClientIp returns the last value set, or null before any set.
 */
package com.alipay.mobile.common.transport.utils;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 客户端ip工具类
 */
@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
public class ClientIpHelper {
    private volatile static ClientIpHelper instance;

    private String clientIp;

    private ClientIpHelper() {
    }

    public static ClientIpHelper getInstance() {
        // Double-checked locking: because the instance field is volatile, later calls skip the
        // lock once the singleton is published.
        if(instance == null) {
            synchronized (ClientIpHelper.class) {
                if(instance == null) {
                    instance = new ClientIpHelper();
                }
            }
        }
        return instance;
    }

    public String getClientIp() {
        return clientIp;
    }

    /**
     * 设置外网ip
     * @param clientIp
     */
    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }
}
