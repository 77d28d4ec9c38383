// Stand-in for the mPaaS Bluetooth SDK's call result (com.alipay.android.phone.bluetoothsdk.bt, not served): the
// result and its error message type.
package com.alipay.android.phone.bluetoothsdk.bt;

public class Response {

    public static class Message {
    }
}
