/*
 * Stand-in for the mPaaS Nebula adapter (com.mpaas.nebula.adapter, not public): the H5 container
 * entry the app calls. startApp opens nothing real: it records the app id and parameters
 * (lastStartedAppId, lastStartedParams) and opens an empty page as the container's top page,
 * where the registered H5 plugins answer (see H5Bridge.sendToNative). updateAllApp has no
 * package server to ask, so it reports failure.
 */
package com.mpaas.nebula.adapter.api;

import android.os.Bundle;

import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.service.H5Service;
import com.mpaas.framework.adapter.api.MPFramework;

public final class MPNebula {

    public static volatile String lastStartedAppId;
    public static volatile Bundle lastStartedParams;

    private MPNebula() {
    }

    public static void startApp(String appId, Bundle params) {
        lastStartedAppId = appId;
        lastStartedParams = params;
        h5Service().setTopH5Page(new H5Page());
    }

    public static void updateAllApp(MpaasNebulaUpdateCallback callback) {
        if (callback != null) {
            callback.onResult(false, false, "no offline package server");
        }
    }

    /** Registers an H5 plugin class for the given JS-API action names. */
    public static void registerH5Plugin(String className, String bundleName, String scope, String[] events) {
        h5Service().addPlugin(className, events);
    }

    private static H5Service h5Service() {
        return MPFramework.getExternalService(H5Service.class.getName());
    }
}
