/*
 * Static facade over the mini-app resource layer: update checks, package downloads and app model
 * lookups are handed straight to MriverAppUpdaterUtil, while deletion and listing go to the
 * AppInfoStorage singleton. The overloads without a callback supply empty callbacks, so their
 * outcome is never reported back to the caller. Package verification is switched by writing the
 * h5_shouldverifyapp config key, and enableVerify also registers a PackageSignKeyProxy that serves
 * a key kept in static state. Storage clearing opens the SqliteOpenHelper for an appId and userId
 * pair and deletes every row its DAO returns; the overloads without a user resolve it through
 * MRAccountUtil.
 */
package com.mpaas.mriver.api.resource;

import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.PackageDownloadCallback;
import com.alibaba.ariver.resource.api.appinfo.UpdateAppCallback;
import com.alibaba.ariver.resource.api.appinfo.UpdateAppException;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.proxy.RVResourceManager;
import com.alibaba.j256.ormlite.dao.Dao;
import com.alipay.android.phone.mobilesdk.storage.database.tinyapp.EncryptOrmliteSqliteOpenHelper;
import com.alipay.android.phone.mobilesdk.storage.database.tinyapp.SqliteOpenHelperManager;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.mpaas.mriver.api.integration.Mriver;
import com.mpaas.mriver.base.proxy.AppUpdaterProxy;
import com.mpaas.mriver.base.proxy.PackageSignKeyProxy;
import com.mpaas.mriver.integration.config.MRInherentConfig;
import com.mpaas.mriver.integration.resource.MriverAppUpdaterUtil;
import com.mpaas.mriver.resource.api.util.MRAccountUtil;
import com.mpaas.mriver.resource.api.util.MRAppUtil;
import com.mpaas.mriver.resource.storage.dbdao.AppInfoStorage;

import java.util.List;
import java.util.Map;

/**
 * 资源相关操作的category表现,包括资源的获取，资源加载完成缓存措施，资源更新等
 */
@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public final class MriverResource {

    private static final String TAG = "Ariver:MriverResource";

    /**
     * Values meant for the h5_shouldverifyapp config; disableVerify writes VERIFY_TYPE_NO, while
     * enableVerify writes whatever type string it is given without checking it against these.
     */
    public static final String VERIFY_TYPE_YES = "yes";
    public static final String VERIFY_TYPE_NO = "no";
    public static final String VERIFY_TYPE_RELEASE = "release";

    /**
     * Read by the PackageSignKeyProxy registered in enableVerify at the moment getSignKey is
     * called, not captured when the proxy is created.
     */
    private static String sPublicRsa = "";

    private MriverResource() {

    }

    /**
     * 检查有更新的资源，并后台下载
     */
    public static void updateAll() {
        // Runs the all-apps check with a callback that ignores both the result list and any error.
        updateAll(new UpdateAppCallback() {
            @Override
            public void onSuccess(List<AppModel> list) {}

            @Override
            public void onError(UpdateAppException e) {}
        });
    }

    /**
     * 检查所有有更新的资源，会回调有更新的appId列表，不会主动自动下载。
     * @param callback
     */
    public static void updateAll(UpdateAppCallback callback) {
        // The cast picks the String overload; a bare null would match both updateApp(String,
        // callback) and updateApp(Map, callback) and would not compile.
        updateApp((String) null, callback);
    }

    /**
     * 检查commitId(如果为null，则检查所有appId)，并后台下载
     * @param commitId
     */
    public static void updateApp(final String commitId) {
        // Same as the callback overload, but the empty callback discards the updated list and any
        // UpdateAppException.
        updateApp(commitId, new UpdateAppCallback() {
            @Override
            public void onSuccess(List<AppModel> list) {
            }

            @Override
            public void onError(UpdateAppException e) {
            }
        });
    }

    /**
     * 灰度检查有更新的资源,不会后台下载，通过回调onSuccess返回appId列表，需要再次调用downloadAppPackage才能进行下载
     * 当没有传入appId、onPageCreated时，需要有自己的缓存策略，不然会有多次网络请求，影响使用
     * @param params params中常用的key有 appId,ebugger,preview
     * @param callback
     */
    public static void updateApp(Map<String, String> params, UpdateAppCallback callback) {
        MriverAppUpdaterUtil.updateApp(params, callback);
    }

    /**
     * 检查commitId(如果为null，则检查所有appId)，并后台下载
     * @param commitId
     * @param callback
     */
    public static void updateApp(String commitId, UpdateAppCallback callback) {
        MriverAppUpdaterUtil.updateApp(commitId, callback);
    }

    /**
     * 检查commitId的版本是否是最新的
     * @param commitId
     * @param callback
     */
    public static void updateApp(String commitId, String targetVersion, UpdateAppCallback callback) {
        MriverAppUpdaterUtil.updateApp(commitId, targetVersion, callback);
    }

    /**
     * 更新插件，把小程序使用到的插件都下载下来
     * @param commitId
     */
    public static void updatePlugin(String commitId) {
        // Gets an updater from AppUpdaterProxy with both arguments null and the AppModel for
        // commitId, then lets MriverAppUpdaterUtil check plugins against that model.
        MriverAppUpdaterUtil.checkUpdatePlugins(RVProxy.get(AppUpdaterProxy.class).getAppUpdater(null, null),
                MriverAppUpdaterUtil.getAppModel(commitId));
    }



    /**
     * 下载应用包
     * @param commitId
     */
    public static void downloadAppPackage(String commitId) {
        // All five download events are ignored, so progress, cancellation and failure are
        // invisible to the caller.
        downloadAppPackage(commitId, new PackageDownloadCallback() {
            @Override
            public void onPrepare(String commitId) {
            }

            @Override
            public void onProgress(String commitId, int progress) {
            }

            @Override
            public void onCancel(String commitId) {
            }

            @Override
            public void onFinish(String commitId) {
            }

            @Override
            public void onFailed(String commitId, int erroCode, String errorMsg) {
            }
        });
    }

    /**
     * 下载应用包，并返回回调地址
     * @param commitId
     * @param callback
     */
    public static void downloadAppPackage(String commitId, PackageDownloadCallback callback) {
        MriverAppUpdaterUtil.downloadAppPackage(commitId, callback);
    }

    /**
     * 获取应用的脚手架AppInfo信息
     * @param commitId
     * @return
     */
    public static AppModel getAppModel(String commitId) {
        return MriverAppUpdaterUtil.getAppModel(commitId);
    }

    /**
     * 关闭校验
     */
    public static void disableVerify() {
        // Writes the same config key that enableVerify sets, so whichever of the two runs last
        // decides the value.
        MRInherentConfig.setConfig("h5_shouldverifyapp", VERIFY_TYPE_NO);
    }

    /**
     * 启用校验
     */
    public static void enableVerify(String type, String publicRsa) {
        MRInherentConfig.setConfig("h5_shouldverifyapp", type);
        sPublicRsa = publicRsa;
        // Registers a new proxy on each call; it returns the sPublicRsa field as it stands when
        // asked, so the latest enableVerify call decides the key.
        Mriver.setProxy(PackageSignKeyProxy.class, new PackageSignKeyProxy() {
            @Override
            public String getSignKey() {
                return sPublicRsa;
            }
        });
    }

    /**
     * 从数据库删除presetapp中的所有应用
     */
    public static void deleteApp(String commitId) {
        // Removes the stored app info for commitId first and then the resource manager's install
        // status for the same id.
        AppInfoStorage.getInstance().deleteAllAppInfo(commitId);
        RVProxy.get(RVResourceManager.class).deleteInstallStatus(commitId);
    }

    /**
     * 从数据库中获取已经下载的所有的应用
     */
    public static Map<String, List<AppModel>> getAllApp() {
        // Returns the storage map as it comes back; this method adds no filtering.
        Map<String, List<AppModel>> allApps = AppInfoStorage.getInstance().getAllApp();
        return allApps;
    }

    /**
     * 清空小程序在指定定的身份
     * @param appId
     * @param userId
     * @return
     */
    public static boolean clearStorage(String appId, String userId) {
        // Both ids are required; an empty or null appId or userId returns false before any
        // database access.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(appId)) {
            return false;
        }
        EncryptOrmliteSqliteOpenHelper sqliteOpenHelper = SqliteOpenHelperManager.getInstance(MRAppUtil.getAppContext()).getSqliteOpenHelper(appId, userId);
        // No helper exists for this pair, so there is nothing to clear.
        if (sqliteOpenHelper == null) {
            return false;
        }
        try {
            Dao dao = sqliteOpenHelper.getDao();
            // A query prepared with no conditions loads every row of the DAO's table, and those
            // rows are then deleted as a list.
            List list = dao.query(dao.queryBuilder().prepare());
            // An empty table also returns false, so false means either nothing was found or
            // clearing failed.
            if (list == null || list.isEmpty()) {
                return false;
            }
            int result = dao.delete(list);
            // Logs the deleted count next to the fetched count, e.g. "delete: 3 3" followed by the
            // ids when all three fetched rows were removed.
            RVLogger.d(TAG, "delete: " + result + " " + list.size() + " " + appId + " " + userId);
        } catch (Throwable t) {
            // Any Throwable from the query or delete is logged and turned into false instead of
            // propagating.
            RVLogger.e(TAG, "clear failed " + appId + " " + userId, t);
            return false;
        }
        return true;
    }

    /**
     * 清空小程序在当前登录的身份
     * @param appId
     * @return
     */
    public static boolean clearStorage(String appId) {
        // The user comes from MRAccountUtil at call time; if it is empty the two-argument overload
        // returns false.
        return clearStorage(appId, MRAccountUtil.getUserId());
    }

    /**
     * 清空所有小程序在指定定的身份
     * @param userId
     */
    public static void clearAllStorage(String userId) {
        // Keys of the map from getAllHighestAppInfo are treated as appIds; a null map means there
        // is nothing to clear.
        Map<String, AppModel> allApps = AppInfoStorage.getInstance().getAllHighestAppInfo();
        if (allApps == null) {
            return;
        }
        // The boolean result of each clear is dropped, so a false for one app does not stop the
        // loop.
        for (String appId : allApps.keySet()) {
            clearStorage(appId, userId);
        }
    }

    /**
     * 清空所有小程序在当前登录的身份
     */
    public static void clearAllStorage() {
        // The user is resolved once here and reused for every app in the loop.
        clearAllStorage(MRAccountUtil.getUserId());
    }
}
