// Stand-in for the Alipay security SDK's native bridge (com.alipay.edge, not served): the native engine, its licensed
// security image and the device keys are not here, so every command fails and nothing is signed.
package com.alipay.edge.impl;

import android.content.Context;

import com.alipay.edge.face.EdgeException;

public final class EdgeNativeBridge {
    private static final int ENGINE_NOT_PRESENT = 1;

    private EdgeNativeBridge() {
    }

    public static Object scpInvokeEvent(int command, Object... args) throws EdgeException {
        throw new EdgeException(ENGINE_NOT_PRESENT);
    }

    public static int initSI(Context context, String authCode) {
        return ENGINE_NOT_PRESENT;
    }
}
