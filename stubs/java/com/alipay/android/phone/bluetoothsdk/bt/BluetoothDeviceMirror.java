// Stand-in for the mPaaS Bluetooth SDK's device record (com.alipay.android.phone.bluetoothsdk.bt, not served): no
// Bluetooth device here.
package com.alipay.android.phone.bluetoothsdk.bt;

public class BluetoothDeviceMirror {
}
