/*
 * Abstract adapter that implements five listener interfaces with empty bodies, so a subclass
 * overrides only the callbacks it needs: found devices, connection changes keyed by MAC, errors,
 * socket state and incoming messages keyed by socket id, and send results. Any callback left alone
 * does nothing.
 */
package com.alipay.android.phone.bluetoothsdk.bt.api;

import com.alipay.android.phone.bluetoothsdk.bt.BluetoothDeviceMirror;
import com.alipay.android.phone.bluetoothsdk.bt.Response;

import java.util.Collection;

abstract public class BluetoothSocketCallback implements OnDeviceConnectionListener,
        OnDeviceFoundListener,
        OnErrorListener,
        OnMessageListener,
        OnSocketStateListener {

    /**
     * Impl me.
     */
    @Override
    public void onDeviceFound(Collection<BluetoothDeviceMirror> devices) {
    }

    /**
     * Impl me.
     */
    @Override
    public void onConnectionChanged(final String mac, final boolean connection) {
    }

    /**
     * Impl me.
     */
    @Override
    public void onError(String mac, final Response.Message error) {
    }

    /**
     * Impl me.
     */
    @Override
    public void onSocketStateChanged(String sid, boolean succ, Response.Message error) {
    }

    /**
     * Impl me.
     */
    @Override
    public void onMessage(String sid, byte[] data) {
    }

    /**
     * Impl me.
     */
    @Override
    public void onSendMessage(String sid, boolean succ, Response response) {
    }
}
