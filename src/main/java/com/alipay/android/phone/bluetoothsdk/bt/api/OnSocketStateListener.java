/*
 * Callback reporting a socket's state change, whether it succeeded and an error message.
 */
package com.alipay.android.phone.bluetoothsdk.bt.api;

import com.alipay.android.phone.bluetoothsdk.bt.Response;

public interface OnSocketStateListener {
    void onSocketStateChanged(String sid, boolean succ, Response.Message error);
}
