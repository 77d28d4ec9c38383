// Stand-in for the mPaaS logging SDK (com.alipay.mobile.common.logging, not served): a behaviour event.
package com.alipay.mobile.common.logging.api.behavor;

import java.util.HashMap;
import java.util.Map;

public class Behavor {

    private final Map<String, String> extParams = new HashMap<>();

    private String seedID;

    public void setSeedID(String seedID) {
        this.seedID = seedID;
    }

    public void addExtParam(String key, String value) {
        extParams.put(key, value);
    }
}
