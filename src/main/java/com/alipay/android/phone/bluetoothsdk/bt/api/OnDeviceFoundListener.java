/*
 * Callback handed a whole collection of found Bluetooth device mirrors in one call.
 */
package com.alipay.android.phone.bluetoothsdk.bt.api;

import com.alipay.android.phone.bluetoothsdk.bt.BluetoothDeviceMirror;

import java.util.Collection;

public interface OnDeviceFoundListener {
    void onDeviceFound(Collection<BluetoothDeviceMirror> devices);
}
