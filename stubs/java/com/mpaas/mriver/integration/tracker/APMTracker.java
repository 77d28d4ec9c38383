// Stand-in for the Mriver APM tracker (com.mpaas.mriver.integration.tracker, not public): there is no APM monitor
// here, so the events go to the log.
package com.mpaas.mriver.integration.tracker;

import com.alibaba.ariver.app.AppNode;
import com.alibaba.ariver.app.PageNode;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.prepare.PrepareStatus;

import java.util.Map;

public final class APMTracker {

    private static final String TAG = "MRV:APMTracker";

    private APMTracker() {
    }

    public static void apmEvent(String eventName, AppNode app, long timestamp) {
        RVLogger.d(TAG, "apmEvent " + eventName + " app=" + (app == null ? null : app.getAppId()) + " at " + timestamp);
    }

    public static void logWhiteScreen(PageNode page, String url, String error, Map<String, Object> extra) {
        RVLogger.d(TAG, "whiteScreen " + url + " error=" + error + " extra=" + extra);
    }

    public static void logNebulaTech(AppModel appModel, PrepareStatus status) {
        RVLogger.d(TAG, "prepare " + (appModel == null ? "" : appModel.getAppId())
                + " step=" + (status == null ? null : status.step));
    }
}
