// Stand-in for the mPaaS scan SDK's camera service (com.alipay.mobile.bqcscanservice, not served): the camera is a
// device, so focus requests are kept only as the last values asked for.
package com.alipay.mobile.bqcscanservice;

import java.util.HashMap;
import java.util.Map;

public class MPaasScanService {

    private final Map<String, Object> engineExtInfo = new HashMap<>();

    private float nextFocusDistance;

    public void setEngineExtInfo(String key, Object value) {
        engineExtInfo.put(key, value);
    }

    public void setNextFocusDistance(float distance) {
        nextFocusDistance = distance;
    }
}
