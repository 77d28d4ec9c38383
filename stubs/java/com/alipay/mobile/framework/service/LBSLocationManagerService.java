// Stand-in for the mPaaS framework's location service contract (com.alipay.mobile.framework, not public).
package com.alipay.mobile.framework.service;

public interface LBSLocationManagerService {
    long LAST_LOCATION_CACHETIME = 30 * 1000L;
}
