// Stand-in for the mPaaS network SDK's monitor record (com.alipay.mobile.common.netsdkextdependapi, not served).
package com.alipay.mobile.common.netsdkextdependapi.monitorinfo;

import java.util.HashMap;
import java.util.Map;

public class MonitorLoggerModel {

    private String subType;
    private String param3;
    private Integer loggerLevel;
    private final Map<String, String> extParams = new HashMap<>();

    public String getSubType() {
        return subType;
    }

    public String getParam3() {
        return param3;
    }

    public Integer getLoggerLevel() {
        return loggerLevel;
    }

    public Map<String, String> getExtParams() {
        return extParams;
    }
}
