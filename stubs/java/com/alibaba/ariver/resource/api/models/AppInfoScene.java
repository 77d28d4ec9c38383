// Stand-in for the Ariver resource module of mPaaS (com.alibaba.ariver, not public): where app info comes from.
package com.alibaba.ariver.resource.api.models;

import android.os.Bundle;

public enum AppInfoScene {
    ONLINE,
    DEBUG;

    /** A start from a debug (scan/remote-debug) source carries nbsource=debug. */
    public static boolean isDevSource(Bundle startParams) {
        return startParams != null && "debug".equals(startParams.getString("nbsource"));
    }
}
