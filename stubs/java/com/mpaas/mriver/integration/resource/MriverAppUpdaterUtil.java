// Stand-in for the Mriver integration's app-updater helper (com.mpaas.mriver.integration, not public): the updates
// and package downloads it runs go to the mPaaS package server, which no part of this build reaches, so each request
// ends in its error callback; app records come from AppInfoStorage.
package com.mpaas.mriver.integration.resource;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.PackageDownloadCallback;
import com.alibaba.ariver.resource.api.appinfo.IAppUpdater;
import com.alibaba.ariver.resource.api.appinfo.UpdateAppCallback;
import com.alibaba.ariver.resource.api.appinfo.UpdateAppException;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.mpaas.mriver.resource.storage.dbdao.AppInfoStorage;

import java.util.Map;

public final class MriverAppUpdaterUtil {

    private static final String TAG = "Ariver:MriverAppUpdaterUtil";
    private static final String NO_SERVER = "no package server is reachable in this build";

    private MriverAppUpdaterUtil() {
    }

    public static void updateApp(Map<String, String> params, UpdateAppCallback callback) {
        fail(callback);
    }

    public static void updateApp(String appId, UpdateAppCallback callback) {
        fail(callback);
    }

    public static void updateApp(String appId, String targetVersion, UpdateAppCallback callback) {
        fail(callback);
    }

    public static void checkUpdatePlugins(IAppUpdater updater, AppModel appModel) {
        RVLogger.d(TAG, "checkUpdatePlugins skipped: " + NO_SERVER);
    }

    public static AppModel getAppModel(String appId) {
        return AppInfoStorage.getInstance().getAllHighestAppInfo().get(appId);
    }

    public static void downloadAppPackage(String appId, PackageDownloadCallback callback) {
        if (callback != null) {
            callback.onFailed(appId, -1, NO_SERVER);
        }
    }

    private static void fail(UpdateAppCallback callback) {
        if (callback != null) {
            callback.onError(new UpdateAppException("-1", NO_SERVER));
        }
    }
}
