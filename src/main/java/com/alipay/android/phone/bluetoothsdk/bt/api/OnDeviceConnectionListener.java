/*
 * Callback told when the device with the given MAC connects or disconnects.
 */
package com.alipay.android.phone.bluetoothsdk.bt.api;

public interface OnDeviceConnectionListener {
    void onConnectionChanged(String mac, boolean connection);
}
