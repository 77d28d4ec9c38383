// Stand-in for the Mriver integration's built-in configuration (com.mpaas.mriver.integration, not public): values
// the host sets in code, by key.
package com.mpaas.mriver.integration.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MRInherentConfig {

    private static final Map<String, String> CONFIGS = new ConcurrentHashMap<>();

    private MRInherentConfig() {
    }

    public static void setConfig(String key, String value) {
        if (value == null) {
            CONFIGS.remove(key);
        } else {
            CONFIGS.put(key, value);
        }
    }

    public static String getConfig(String key) {
        return CONFIGS.get(key);
    }
}
