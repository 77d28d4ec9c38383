// Stand-in for the Ariver resource module of mPaaS (com.alibaba.ariver, not public): finds the updater of an app.
// No package server is reachable here, so there is none: callers treat the app as not updatable (plugin checks
// then fail closed).
package com.alibaba.ariver.resource.api.appinfo;

import android.os.Bundle;

public final class AppUpdaterFactory {

    private AppUpdaterFactory() {
    }

    public static IAppUpdater createUpdater(String appId, Bundle startParams) {
        return null;
    }
}
