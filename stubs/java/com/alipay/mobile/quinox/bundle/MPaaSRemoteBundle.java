// Stand-in for the mPaaS quinox runtime (com.alipay.mobile.quinox.bundle, not public): the remote bundles reused
// from an earlier install. No remote bundle is installed in this host.
package com.alipay.mobile.quinox.bundle;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MPaaSRemoteBundle {
    private static final MPaaSRemoteBundle INSTANCE = new MPaaSRemoteBundle();

    public static MPaaSRemoteBundle getInstance() {
        return INSTANCE;
    }

    /** Bundle name to (bundle name to reused versions). */
    public Map<String, Map<String, Set<String>>> getReusedBundle() {
        return new HashMap<>();
    }
}
