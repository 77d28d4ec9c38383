/*
 * Callback for a location update, or for a failure with its error code.
 */
package com.alipay.mobile.mpaas;

public interface MPLocationListener {
    void onLocationUpdate(MPLocation location);

    void onLocationFailed(int errorCode);
}
