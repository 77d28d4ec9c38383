/*
 * Callback for data arriving on a socket id, and for the outcome of each send.
 */
package com.alipay.android.phone.bluetoothsdk.bt.api;

import com.alipay.android.phone.bluetoothsdk.bt.Response;

public interface OnMessageListener {
    void onMessage(String sid, byte[] data);

    void onSendMessage(String sid, boolean succ, Response response);
}
