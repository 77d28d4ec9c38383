/*
 * Keeps a process-wide static set of API names marked for traffic detection. Callers add or remove
 * names and query membership; repeated adds and removals of absent names have no effect.
 */
package com.alipay.mobile.common.rpc.util;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashSet;

/**
 * RPC流量侦测功能，记录需要侦测的接口
 * 
 *
 */
@MpaasClassInfo(BundleName = "android-phone-mobilesdk-rpc", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-rpc")
public class RpcTrafficDetectUtil {
    private static HashSet<String> trafficApis = new HashSet<String>();
    
    public static void addDetectApi(String api) {
        trafficApis.add(api);
    }

    public static void removeDetectApi(String api) {
        trafficApis.remove(api);
    }

    public static boolean isTrafficDetect(String api) {
        return trafficApis.contains(api);
    }
}
