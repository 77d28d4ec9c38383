// Stand-in for the Mriver MyWeb integration (com.mpaas.mriver.myweb, not public): the developer switches set on
// the debug panel. None is set in this host, so each read gives its default.
package com.mpaas.mriver.myweb;

public final class H5DevConfig {
    private H5DevConfig() {
    }

    public static String getStringConfig(String key, String defaultValue) {
        return defaultValue;
    }
}
