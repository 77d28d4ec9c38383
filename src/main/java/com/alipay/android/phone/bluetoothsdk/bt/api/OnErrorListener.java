/*
 * Callback reporting an error message for the device with the given MAC.
 */
package com.alipay.android.phone.bluetoothsdk.bt.api;

import com.alipay.android.phone.bluetoothsdk.bt.Response;

public interface OnErrorListener {
    void onError(String mac, Response.Message error);
}
