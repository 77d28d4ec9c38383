/*
 * Holds the options of a location request. Callers get a Builder from newMPRequestParams, fill it,
 * and read the result through getters. The Builder writes into the single instance it owns, so
 * build returns that same object each time, and a setter called on the builder after build still
 * changes it. isH5, cacheTime, overTime, needSpeed, wifiScan and locationFromAmapApp have no
 * Builder setter, so they keep their Java defaults of false or zero.
 */
package com.alipay.mobile.mpaas;

import com.alipay.mobile.common.lbs.LBSLocation;

public class MPRequestParams {
    private String bizType;
    private boolean isH5;
    private long cacheTime;
    private long overTime;
    private boolean needSpeed;
    private boolean highAccuracy;
    private boolean wifiScan;
    private boolean locationFromAmapApp;
    private int callbackInterval;
    private float minDistance;
    private LBSLocation lbsLocation;
    private int reGeoLevel;

    /**
     * Private, so instances come only from the Builder.
     */
    private MPRequestParams() {
    }

    public static Builder newMPRequestParams() {
        return new Builder();
    }

    public String getBizType() {
        return bizType;
    }

    public boolean isH5() {
        return isH5;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public long getOverTime() {
        return overTime;
    }

    public boolean isNeedSpeed() {
        return needSpeed;
    }

    public boolean isHighAccuracy() {
        return highAccuracy;
    }

    public boolean isWifiScan() {
        return wifiScan;
    }

    public boolean isLocationFromAmapApp() {
        return locationFromAmapApp;
    }

    public int getCallbackInterval() {
        return callbackInterval;
    }

    public float getMinDistance() {
        return minDistance;
    }

    public static class Builder {
        /**
         * Created together with the builder; each build call returns this object itself, not a
         * copy.
         */
        private final MPRequestParams params = new MPRequestParams();

        public Builder bizType(String bizType) {
            params.bizType = bizType;
            return this;
        }

        public Builder highAccuracy(boolean highAccuracy) {
            params.highAccuracy = highAccuracy;
            return this;
        }

        public Builder minDistance(float minDistance) {
            params.minDistance = minDistance;
            return this;
        }

        public Builder callbackInterval(int callbackInterval) {
            params.callbackInterval = callbackInterval;
            return this;
        }

        public Builder LBSLocation(LBSLocation lbsLocation) {
            params.lbsLocation = lbsLocation;
            return this;
        }

        public Builder reGeoLevel(int reGeoLevel) {
            params.reGeoLevel = reGeoLevel;
            return this;
        }

        public MPRequestParams build() {
            return params;
        }
    }
}
