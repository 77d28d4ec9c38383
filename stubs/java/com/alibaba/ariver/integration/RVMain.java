// Stand-in for the Ariver integration module of mPaaS (com.alibaba.ariver, not public): starting apps and pages.
// No mini-program engine ships here: nothing is started and no page is created.
package com.alibaba.ariver.integration;

import android.content.Context;
import android.os.Bundle;

public final class RVMain {

    private RVMain() {
    }

    public static void startApp(Context context, String appId, Bundle startParams, Bundle sceneParams) {
    }

    public static void createPage(Context context, String appId, boolean newInstance, Bundle startParams,
                                  Bundle sceneParams, CreatePageCallback callback) {
    }
}
