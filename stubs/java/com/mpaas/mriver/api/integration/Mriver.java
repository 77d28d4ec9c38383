/*
 * Stand-in for the mPaaS Mriver mini-program container (com.mpaas.mriver, not public): the members
 * MriverDebug calls. It opens nothing real: setConfig keeps the value (getConfig reads it back),
 * startApp / startMixApp record the app id and parameters in lastStartedAppId / lastStartedParams.
 */
package com.mpaas.mriver.api.integration;

import android.content.Context;
import android.os.Bundle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Mriver {

    private static final Map<String, String> CONFIG = new ConcurrentHashMap<>();

    public static volatile String lastStartedAppId;
    public static volatile Bundle lastStartedParams;

    private Mriver() {
    }

    public static void setConfig(String key, String value) {
        if (value == null) {
            CONFIG.remove(key);
        } else {
            CONFIG.put(key, value);
        }
    }

    public static String getConfig(String key) {
        return CONFIG.get(key);
    }

    public static void startApp(Context context, String appId, Bundle params) {
        lastStartedAppId = appId;
        lastStartedParams = params;
    }

    public static void startMixApp(Context context, String appId, Bundle params, Bundle config) {
        startApp(context, appId, params);
    }
}
