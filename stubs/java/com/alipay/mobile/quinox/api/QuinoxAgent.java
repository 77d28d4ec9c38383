// Stand-in for the mPaaS Quinox framework's agent (com.alipay.mobile.quinox, not public): no dynamic bundles are
// installed in this build, so no bundle is found.
package com.alipay.mobile.quinox.api;

import com.alipay.mobile.quinox.bundle.Bundle;

public class QuinoxAgent {

    private static final QuinoxAgent INSTANCE = new QuinoxAgent();

    public static QuinoxAgent getInstance() {
        return INSTANCE;
    }

    public Bundle findBundleByName(String name) {
        return null;
    }

    public ClassLoader findClassLoaderByBundleName(String name) {
        return null;
    }

    public String getBundleLocation(String name) {
        return null;
    }
}
