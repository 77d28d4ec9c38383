// Stand-in for the mPaaS location SDK (com.alipay.mobile.common.lbs, not public): the options of a request.
package com.alipay.mobile.common.lbs;

public class LBSLocationRequest {
    private boolean needAddress;
    private long cacheTimeInterval;
    private int reGeoLevel;
    private String bizType;

    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setCacheTimeInterval(long cacheTimeInterval) {
        this.cacheTimeInterval = cacheTimeInterval;
    }

    public void setReGeoLevel(int reGeoLevel) {
        this.reGeoLevel = reGeoLevel;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }
}
