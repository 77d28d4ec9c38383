/*
 * Decides whether a mini-app's prepare flow may go on, based on which plugins the backend has
 * authorized for it. check() first reads a start-param or config switch. It then either refreshes
 * the plugin list in the background and judges against the cached list, or locks the
 * PrepareController and waits for a synchronous refresh before moving it to next or to error.
 * Results live in KVStorageProxy under the app id: a refresh timestamp and a JSON array of
 * authorized plugin ids. UpdateAppPluginsCallbackImpl writes them, and both isPluginAuthorized
 * methods read them.
 */
package com.mpaas.mriver.integration.plugin;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.storage.KVStorageProxy;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.appinfo.AppUpdaterFactory;
import com.alibaba.ariver.resource.api.appinfo.IAppUpdater;
import com.alibaba.ariver.resource.api.appinfo.UpdateAppException;
import com.alibaba.ariver.resource.api.appinfo.UpdateAppPluginsCallback;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.PluginModel;
import com.alibaba.ariver.resource.api.models.ValidPluginInfo;
import com.alibaba.ariver.resource.api.prepare.PrepareCallback;
import com.alibaba.ariver.resource.api.prepare.PrepareContext;
import com.alibaba.ariver.resource.api.prepare.PrepareController;
import com.alibaba.ariver.resource.api.prepare.PrepareException;
import com.alibaba.fastjson.JSONArray;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.mpaas.mriver.base.proxy.PluginUnAuthorizedProxy;
import com.mpaas.mriver.integration.config.MRInherentConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 插件授权检查
 */
@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public class PluginAuthorize {

    private static final String TAG = "PluginAuthorize";

    /**
     * Start-param key, also used as a config key. A non-empty start value other than "YES" skips
     * the check, and config "NO" skips it when the start value is absent or empty.
     */
    private static final String KEY_CHECK_PLUGIN = "APP_CHECK_PLUGINS";

    /**
     * Config key for the refresh interval in seconds. A blank or non-numeric value keeps the
     * default, and 0 forces a synchronous refresh on each check of an app that declares plugins.
     */
    private static final String KEY_CHECK_PLUGINS_INTERVAL = "APP_CHECK_PLUGINS_INTERVAL";

    /**
     * Stored epoch milliseconds of the last successful refresh. An empty value means no refresh
     * has succeeded, and then every plugin counts as authorized.
     */
    private static final String KEY_LAST_PLUGINS_UPDATE_TIME = "LAST_UPDATE_TIME";

    /**
     * Stored JSON array of authorized plugin ids, replaced on each successful refresh that returns
     * an entry for this app.
     */
    private static final String KEY_PLUGINS_LIST = "APP_PLUGINS_LIST";

    /**
     * 默认更新间隔（秒）
     */
    private static final long DEFAULT_INTERVAL_TIME = 30 * 60;

    private PrepareContext mPrepareContext;

    /**
     * Locked during a synchronous refresh, then unlocked and moved to next or to error by the
     * refresh callback.
     */
    private PrepareController mPrepareController;

    /**
     * Used only to show the loading view before a synchronous refresh.
     */
    private PrepareCallback mPrepareCallback;

    public PluginAuthorize(PrepareContext prepareContext, PrepareController prepareController,
                                 PrepareCallback callback) {
        this.mPrepareContext = prepareContext;
        this.mPrepareController = prepareController;
        this.mPrepareCallback = callback;
    }

    /**
     * Returns true when the flow must not continue on its own: either the controller is locked for
     * a synchronous refresh, or the cached list rejects a declared plugin. Returns false to let it
     * continue, including when the context, the switch or the app id rule the check out.
     */
    public boolean check() {
        if (mPrepareContext == null || mPrepareController == null) {
            return false;
        }
        Bundle startParams = mPrepareContext.getStartParams();
        if (startParams != null && !TextUtils.isEmpty(BundleUtils.getString(startParams, KEY_CHECK_PLUGIN))) {
            if (!TextUtils.equals("YES", BundleUtils.getString(startParams, KEY_CHECK_PLUGIN))) {
                return false;
            }
        } else {
            if (TextUtils.equals("NO", MRInherentConfig.getConfig(KEY_CHECK_PLUGIN))) {
                //需要插件授权的才检查插件
                return false;
            }
        }
        String appId = mPrepareContext.getAppId();
        if (TextUtils.isEmpty(appId)) {
            return false;
        }
        AppModel appModel = mPrepareContext.getAppModel();
        // An app with no declared plugins has nothing to authorize, so it only gets a background
        // refresh.
        boolean isFirstUpdate = appModel == null || appModel.getAppInfoModel() == null
                || appModel.getAppInfoModel().getPlugins() == null
                || appModel.getAppInfoModel().getPlugins().isEmpty();
        String lastUpdateTimeStr = RVProxy.get(KVStorageProxy.class).getString(appId, KEY_LAST_PLUGINS_UPDATE_TIME);
        String intervalConfig = MRInherentConfig.getConfig(KEY_CHECK_PLUGINS_INTERVAL);
        long interval = DEFAULT_INTERVAL_TIME;
        // For example, config "600" gives a 600-second interval, while "abc" is logged and the
        // 1800-second default stays.
        if (!TextUtils.isEmpty(intervalConfig)) {
            try {
                interval = Long.parseLong(intervalConfig);
            } catch (Exception e) {
                RVLogger.e(TAG, e);
            }
        }

        if(isFirstUpdate) {
            //应用未声明插件，仅异步更新
            updatePluginInfoAsync(appId, interval);
            return false;
        } else if (TextUtils.isEmpty(lastUpdateTimeStr) || interval == 0) {
            //从未更新或间隔为0，需要同步更新
            mPrepareCallback.showLoading(true, mPrepareContext.getEntryInfo());
            // The timeout is posted and the controller locked before the request starts, so a
            // callback that arrives at once still finds a lock to release. Each callback path
            // unlocks before moving on.
            mPrepareController.postTimeOut(mPrepareContext.getTimeout());
            mPrepareController.lock(this);//设置阻塞状态
            boolean updateAppPluginsByList = updatePluginAuthorizeInfo(new UpdateAppPluginsCallbackImpl(appId) {
                @Override
                public void onSuccess(List<ValidPluginInfo> confirmedInfos) {
                    // super.onSuccess stores the new timestamp and list first, so the check below
                    // reads the freshly returned list rather than the old one.
                    super.onSuccess(confirmedInfos);
                    boolean isPluginAuthorized = isPluginAuthorized(appId, appModel.getAppInfoModel().getPlugins());
                    if(isPluginAuthorized) {
                        mPrepareController.unlock(PluginAuthorize.this);//解除阻塞状态
                        mPrepareController.moveToNext();
                    } else {
                        // Code 8, with the failure shown, marks a declared plugin that is absent
                        // from the returned list.
                        PrepareException exception = new PrepareException("8", "plugins not authorized!");
                        exception.setNeedShowFail(true);
                        mPrepareController.unlock(PluginAuthorize.this);//解除阻塞状态
                        mPrepareController.moveToError(exception);
                    }
                }

                @Override
                public void onError(UpdateAppException e) {
                    PrepareException prepareException;
                    // An exception without a code falls back to code 2 and keeps the default
                    // show-fail setting.
                    if (e == null || TextUtils.isEmpty(e.getCode())){
                        prepareException = new PrepareException("2", "", e);
                    }else{
                        prepareException = new PrepareException(e.getCode(), e.getMessage(), e);
                        prepareException.setNeedShowFail(e.isNeedShowError());
                    }
                    mPrepareController.unlock(PluginAuthorize.this);//解除阻塞状态
                    mPrepareController.moveToError(prepareException);
                }
            });
            // Without an updater no callback will arrive, so the error is raised here directly.
            if (!updateAppPluginsByList) {
                // IAppUpdater should exist
                PrepareException exception = new PrepareException("0", "Cannot find updater for " + mPrepareContext.getAppId());
                mPrepareController.moveToError(exception);
            }
            return true;
        } else {
            // The background refresh may not have replaced the stored list yet, so this decision
            // reads the list already stored.
            updatePluginInfoAsync(appId, interval);
            boolean isPluginAuthorized = isPluginAuthorized(appId, appModel.getAppInfoModel().getPlugins());
            RVLogger.d(TAG, "check " + appId + " isPluginAuthorized = " + isPluginAuthorized);
            if (!isPluginAuthorized) {
                // The unauthorized handler is posted to the main looper, so it runs on the UI
                // thread whatever thread check() runs on.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        RVProxy.get(PluginUnAuthorizedProxy.class).onUnAuthorized(appId, mPrepareContext.getStartContext());
                    }
                });
            }
            return !isPluginAuthorized;
        }
    }

    /**
     * An app that has never refreshed allows everything. Otherwise the allowed set is the app's
     * own id plus the stored array, and any non-null plugin whose app id is outside it fails. For
     * example, stored ["p1"] with plugins p1 and p2 returns false because of p2.
     */
    private boolean isPluginAuthorized(String appId, List<PluginModel> pluginList) {
        String lastUpdateTimeStr = RVProxy.get(KVStorageProxy.class).getString(appId, KEY_LAST_PLUGINS_UPDATE_TIME);
        if (TextUtils.isEmpty(lastUpdateTimeStr)) {
            return true;
        }

        String authorizedPluginsStr = RVProxy.get(KVStorageProxy.class).getString(appId, KEY_PLUGINS_LIST);

        try {
            List<String> authorizedPlugins = new ArrayList<String>();
            authorizedPlugins.add(appId);
            // A missing or malformed stored list is logged and leaves only the app's own id, so
            // any declared plugin then fails.
            try {
                JSONArray pluginArray = JSONArray.parseArray(authorizedPluginsStr);
                for (int i = 0; i < pluginArray.size(); i++) {
                    authorizedPlugins.add(pluginArray.getString(i));
                }
            } catch (Throwable t) {
                RVLogger.e(TAG, t);
            }
            for (PluginModel pluginModel : pluginList) {
                if (pluginModel != null && !authorizedPlugins.contains(pluginModel.getAppId())) {
                    return false;
                }
            }

        } catch (Exception e) {
            RVLogger.e(TAG, e);
        }

        return true;
    }

    /**
     * Per-plugin form of the same rule: it uses the same never-refreshed pass and the same allowed
     * set, and answers whether pluginId is in that set. The app id itself always counts as
     * authorized, and an unexpected exception yields true.
     */
    public static boolean isPluginAuthorized(String appId, String pluginId) {
        String lastUpdateTimeStr = RVProxy.get(KVStorageProxy.class).getString(appId, KEY_LAST_PLUGINS_UPDATE_TIME);
        if (TextUtils.isEmpty(lastUpdateTimeStr)) {
            RVLogger.d(TAG, "plugin has not update: " + appId + " " + pluginId);
            return true;
        }

        String authorizedPluginsStr = RVProxy.get(KVStorageProxy.class).getString(appId, KEY_PLUGINS_LIST);

        try {
            List<String> authorizedPlugins = new ArrayList<String>();
            authorizedPlugins.add(appId);
            try {
                JSONArray pluginArray = JSONArray.parseArray(authorizedPluginsStr);
                for (int i = 0; i < pluginArray.size(); i++) {
                    authorizedPlugins.add(pluginArray.getString(i));
                }
            } catch (Throwable t) {
                RVLogger.e(TAG, t);
            }
            RVLogger.d(TAG, "app permission plugins: " + authorizedPlugins.size());
            return authorizedPlugins.contains(pluginId);
        } catch (Exception e) {
            RVLogger.e(TAG, e);
        }

        return true;
    }

    /**
     * Refreshes only when more than interval seconds have passed since the stored timestamp. For
     * example, with interval 1800 and a last refresh 1,900,000 ms ago, 1,900,000 > 1,800,000, so
     * it refreshes. A missing or unparsable timestamp counts as 0, so the refresh runs.
     */
    private void updatePluginInfoAsync(String appId, long interval) {
        String lastUpdateTimeStr = RVProxy.get(KVStorageProxy.class).getString(appId, KEY_LAST_PLUGINS_UPDATE_TIME);
        long lastUpdateTime = 0;
        if (!TextUtils.isEmpty(lastUpdateTimeStr)) {
            try {
                lastUpdateTime = Long.parseLong(lastUpdateTimeStr);
            } catch (Exception e) {
                RVLogger.e(TAG, e);
            }
        }

        long now = System.currentTimeMillis();
        long timeDiff = now - lastUpdateTime;
        RVLogger.d(TAG, "updatePluginInfoAsync " + appId + " " + timeDiff + " " + interval);
        if (timeDiff > interval * 1000) {
            updatePluginAuthorizeInfo(new UpdateAppPluginsCallbackImpl(appId));
        }
    }

    /**
     * Asks the updater for the plugin list of a single id, the app itself. Returns false without
     * calling back when the factory yields no updater for this app id and its start params.
     */
    private boolean updatePluginAuthorizeInfo(final UpdateAppPluginsCallback callback) {
        String appId = mPrepareContext.getAppId();
        IAppUpdater updater = AppUpdaterFactory.createUpdater(appId, mPrepareContext.getStartParams());
        if (updater != null) {
            List<String> pluginIds = new ArrayList<>();
            pluginIds.add(appId);
            updater.updateAppPluginList(pluginIds, callback);
            return true;
        } else {
            RVLogger.w(TAG, "cannot find IAppUpdater for " + appId + " and param: " + mPrepareContext.getStartParams());
            return false;
        }
    }

    /**
     * Stores refresh results per app. It is used as-is for background refreshes and extended by
     * the synchronous path, whose override calls this onSuccess before reading the list.
     */
    @MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
    private static class UpdateAppPluginsCallbackImpl implements UpdateAppPluginsCallback {

        private String appId;

        public UpdateAppPluginsCallbackImpl(String appId) {
            this.appId = appId;
        }

        @Override
        public void onSuccess(List<ValidPluginInfo> confirmedInfos) {
            RVLogger.d(TAG, "UpdateAppPluginsCallbackImpl updateSuccess " + appId);
            // The timestamp is written even when no list comes back, so the app counts as
            // refreshed from now on.
            RVProxy.get(KVStorageProxy.class).putString(appId, KEY_LAST_PLUGINS_UPDATE_TIME, Long.toString(System.currentTimeMillis()));
            if (confirmedInfos != null && !confirmedInfos.isEmpty()) {
                RVLogger.d(TAG, "UpdateAppPluginsCallbackImpl updateSuccess " + appId + " " + confirmedInfos.size());
                for (ValidPluginInfo info : confirmedInfos) {
                    // Only the first entry for this app is stored, and a null id list is stored as
                    // an empty array. If no entry matches, the previous list stays.
                    if (info != null && TextUtils.equals(info.appId, appId)) {
                        List<String> pluginIds = info.pluginIdList;
                        JSONArray array = new JSONArray();
                        if (pluginIds != null) {
                            for (String id : pluginIds) {
                                array.add(id);
                            }
                        }
                        RVProxy.get(KVStorageProxy.class).putString(appId, KEY_PLUGINS_LIST, array.toJSONString());
                        break;
                    }
                }
            } else {
                RVLogger.d(TAG, "UpdateAppPluginsCallbackImpl updateSuccess empty " + appId);
                // With the timestamp set and the list removed, only the app's own id is allowed,
                // so any declared plugin is then rejected.
                RVProxy.get(KVStorageProxy.class).remove(appId, KEY_PLUGINS_LIST);
            }
        }

        @Override
        public void onError(UpdateAppException exception) {
            // Failure is only logged and the timestamp stays unchanged, so the interval rule still
            // decides when the next refresh runs.
            RVLogger.d(TAG, "UpdateAppPluginsCallbackImpl updateErr " + appId);
            RVLogger.w(TAG, "", exception);
        }
    }
}
