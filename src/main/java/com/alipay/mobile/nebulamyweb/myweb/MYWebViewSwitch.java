/*
 * Decides at each app start whether the MYWeb webview, the MYWeb worker and single-kernel mode are
 * used. It combines JSON configs from ConfigService, start options and process-wide static flags.
 * Parsed configs are cached in CONFIG_VALUE_MAP, which onConfigChange refreshes. getUseMYWebStatus
 * makes the main decision and tryUseMYWebView turns it into flags in extras through setUpMYWeb.
 * Downgrade flags are sticky: once markDegrade or markForceDisableSingleKernel sets them, only the
 * test reset clears the force-disable flag, and nothing here clears the degrade flag.
 */
package com.alipay.mobile.nebulamyweb.myweb;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.TypeUtils;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.h5container.api.H5Flag;
import com.alipay.mobile.nebula.appcenter.util.H5AppUtil;
import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobile.nebulamyweb.engine.webview.mywebview.MYWebViewUtils;
import com.alipay.mobile.nebulamyweb.engine.webview.mywebview.SingleKernelDowngradeReason;
import com.alipay.mobile.nebulax.common.utils.BundleUtils;
import com.alipay.mobile.nebulax.common.utils.ProcessUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MYWebViewSwitch {

    private MYWebViewSwitch() { }

    private static final String TAG = "MYWebViewSwitch";

    public static final String NEBULAINTEGRATION_BUNDLE_NAME   = "mobile-nebulaintegration";
    private static final String MYWEB_CONFIG_COVERAGE = "myweb_config_coverage";
    public static final String CFG_MYWEBVIEW           = "mywebview_appids";
    public static final String CFG_MYWORKER            = "myworker_appids";
    public static final String CFG_MYWEB_SINGLE_KERNEL = "myweb_single_kernel";
    public static final String CFG_MYWEB_FORCE_OPEN_APPIDS = "myweb_force_open_appids";
    public static final String CFG_MYWEB_NEW_DEVELOPER_CONFIG = "myweb_new_developer_config";
    /**
     * Sentinel stored for a config that is empty or does not parse. The cache map returns null for
     * a key never loaded, so an identity check against this object tells "known missing" apart
     * from "not yet fetched".
     */
    private static final JSONObject EMPTY_JSON = new JSONObject();
    /**
     * Parsed config per key, shared by all callers. getConfigValue fills it lazily and
     * onConfigChange overwrites it.
     */
    private static final Map<String, JSONObject> CONFIG_VALUE_MAP = new ConcurrentHashMap<String, JSONObject>();

    private static final String MYWEBVIEW_BUDNLE_NAME = "mywebview-android-sdk";

    private static final String DEVMODE_IGNORE = "0";
    private static final String DEVMODE_FORCE_ENABLE = "1";
    private static final String DEVMODE_FORCE_DISABLE = "2";

    public static String sLastReportTime;

    /**
     * Set when useSingleKernelSwitch chooses single kernel. markForceDisableSingleKernel reads it
     * to decide whether H5Flag.ucReady must be cleared on a later downgrade.
     */
    private static boolean sMYWebSingleKernelOnceEnabled = false;
    /**
     * Once true, useSingleKernel returns false and MYWebStatus.autoEnabled returns
     * ENABLED_WITH_DOWNGRADE. Only resetMYWebSingleKernelForTest sets it back.
     */
    private static boolean sForceDisableSingleKernel = false;
    /**
     * Set by markDegrade; getUseMYWebStatus and useSingleKernel then refuse MYWeb and single
     * kernel for the rest of the process.
     */
    private static boolean sShouldDegrade = false;

    public static void markDegrade() {
        sShouldDegrade = true;
        // The exception is never thrown; it only carries the caller's stack into the warning log.
        final RuntimeException exp = new RuntimeException("Just Print");
        LoggerFactory.getTraceLogger().warn(TAG, "markDegrade with stack", exp);
    }

    public static void markForceDisableSingleKernel(SingleKernelDowngradeReason reason){
        markForceDisableSingleKernel(reason, null);
    }

    /**
     * Only the first call has any effect, so the first recorded reason and params are kept and
     * later reasons are dropped. If single kernel had been enabled and ucReady is set, ucReady is
     * cleared before the reason is stored.
     */
    public static void markForceDisableSingleKernel(SingleKernelDowngradeReason reason, Map<String, String> params) {
        if(!sForceDisableSingleKernel) {
            if (sMYWebSingleKernelOnceEnabled && H5Flag.ucReady) {
                H5Flag.ucReady = false;
                resetFireUrgentUcInit();
            }
            sForceDisableSingleKernel = true;
            final RuntimeException exp = new RuntimeException("Just Print");
            LoggerFactory.getTraceLogger().warn(TAG, "markForceDisableSingleKernel with stack", exp);
            MYWebViewUtils.setSingleKernelDowngradeReason(reason, params);
        }
    }

    /**
     * Writes a debug log line and nothing else.
     */
    private static void resetFireUrgentUcInit() {
        LoggerFactory.getTraceLogger().debug(TAG, "resetFireUrgentUcInit ");
    }

    /**
     * Clears only the force-disable flag; sShouldDegrade and sMYWebSingleKernelOnceEnabled keep
     * their values.
     */
    public static void resetMYWebSingleKernelForTest() {
        sForceDisableSingleKernel = false;
    }

    /**
     * Handles only the five MYWeb keys and ignores all others. An empty or unparseable value is
     * cached as EMPTY_JSON, so later getConfigValue calls return null without querying
     * ConfigService again.
     */
    public static void onConfigChange(String key, String value) {
        switch (key) {
            case CFG_MYWEBVIEW:
            case CFG_MYWORKER:
            case CFG_MYWEB_FORCE_OPEN_APPIDS:
            case CFG_MYWEB_NEW_DEVELOPER_CONFIG:
            case CFG_MYWEB_SINGLE_KERNEL: {
                if (TextUtils.isEmpty(value)) {
                    CONFIG_VALUE_MAP.put(key, EMPTY_JSON);
                } else {
                    JSONObject valueArray = H5Utils.parseObject(value);
                    if (valueArray != null) {
                        CONFIG_VALUE_MAP.put(key, valueArray);
                    } else {
                        CONFIG_VALUE_MAP.put(key, EMPTY_JSON);
                    }
                }
                LoggerFactory.getTraceLogger().debug(TAG, "onConfigChange: " + value);
            }
            break;
            default: // no case.
        }
    }

    /**
     * Returns the cached object when one exists. Otherwise it fetches the key once from
     * configService, parses it, and caches the result, using EMPTY_JSON when parsing fails. A null
     * return therefore means the key is missing or not a JSON object.
     */
    private static JSONObject getConfigValue(ConfigService configService, String key) {
        final Map<String, JSONObject> value_map = CONFIG_VALUE_MAP;
        JSONObject cacheValue = value_map.get(key);
        if (null != cacheValue) {
            return (cacheValue == EMPTY_JSON) ? null : cacheValue;
        }
        String configValue = configService.getConfig(key);
        LoggerFactory.getTraceLogger().debug(TAG, "getConfig "+key+" from configService: "+configValue);
        JSONObject value = H5Utils.parseObject(configValue);
        if(null == value) {
            value = EMPTY_JSON;
        }
        value_map.put(key, value);
        return (value == EMPTY_JSON) ? null : value;
    }

    private static String sBundleVersionForTest = null;
    private static Boolean sMYWebInitResultForTest = null;
    private static boolean sAlreadyFetched = false;

    public static void setBundleVersionForTest(String version) {
        sBundleVersionForTest = version;
    }

    /**
     * 设置mywebview初始化结果是否成功，用于要求mywebview初始化成功的case在测试用例中运行
     */
    public static void setMYWebInitResultForTest(boolean initResult) {
        sMYWebInitResultForTest = initResult;
    }

    /**
     * Returns the test override, or null otherwise. Callers read null as "bundle not installed",
     * which blocks single kernel and MYWeb setup and triggers requireBundle.
     */
    public static String getBundleVersion() {
        if (sBundleVersionForTest != null) {
            return sBundleVersionForTest;
        }

        // TODO 如果用户不自行发布，则返回 null
        return null;
    }

    /**
     * A value set by setMYWebInitResultForTest takes precedence over the real init result from
     * MYWebViewUtils.
     */
    private static boolean getMYWebInitResult() {
        if (sMYWebInitResultForTest != null) {
            return sMYWebInitResultForTest;
        }

        // TODO 查询MYWeb初始化结果
        return MYWebViewUtils.getInitResult();
    }

    /**
     * Both Context overloads end in requireBundle(boolean), which only writes a debug log.
     */
    public static void requireBundle(Context context) {
        requireBundle(context, true);
    }

    public static void requireBundle(Context context, boolean sync) {
        requireBundle(sync);
    }

    public static void requireBundle(final boolean sync) {
        LoggerFactory.getTraceLogger().debug(TAG, MYWEBVIEW_BUDNLE_NAME + " java require MYWeb feature.");
    }

    /**
     * Decides single-kernel mode and records the outcome. The value written into options under
     * CFG_MYWEB_SINGLE_KERNEL is 1 when sub processes are allowed, 2 when the config limits single
     * kernel to the main process, and 0 when it is disabled. For example, in the main process with
     * a main-only config but no bundle version, processEnabled moves from 2 to 0 and the reason
     * becomes MYWEB_BUNDLE_IS_NOT_EXIST.
     */
    private static boolean useSingleKernelSwitch(JSONObject singleKernel, Bundle options) {
        if(null == singleKernel) {
            ConfigService configService = (ConfigService) LauncherApplicationAgent.getInstance()
                    .getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
            singleKernel = getConfigValue(configService, CFG_MYWEB_SINGLE_KERNEL);
        }

        String bundleVersion = getBundleVersion();
        int processEnabled = -1;
        // UNEXPECTED is only a starting value; each disabling branch overwrites it.
        // BY_CONFIG_WITH_IN_SUB_PROCESS is set even in the main process, but there it is reported
        // only if a later check also disables.
        SingleKernelDowngradeReason reason = SingleKernelDowngradeReason.UNEXPECTED;
        Map<String, String> params = new HashMap<>();

        boolean enableSingleKernel = MYWebViewConfigUtils.judgeSingleKernelEnabled(singleKernel);
        if (enableSingleKernel) {
            if(MYWebViewConfigUtils.judgeSingleKernelSubProcessEnabled(singleKernel)){
                processEnabled = 1;
            } else {
                enableSingleKernel = ProcessUtils.isMainProcess();
                processEnabled = 2;
                reason = SingleKernelDowngradeReason.BY_CONFIG_WITH_IN_SUB_PROCESS;
            }
        } else {
            reason = SingleKernelDowngradeReason.BY_CONFIG;
        }

        // A missing bundle asks for an asynchronous install (sync=false), and this launch falls
        // back.
        if(enableSingleKernel && null == bundleVersion) {
            // bundle 未安装：触发安装，本次降级
            requireBundle(LauncherApplicationAgent.getInstance().getApplicationContext(), false);
            reason = SingleKernelDowngradeReason.MYWEB_BUNDLE_IS_NOT_EXIST;
            enableSingleKernel = false;
        }

        if(enableSingleKernel && !isBundleVersionEnabled(singleKernel, bundleVersion)) {
            reason = SingleKernelDowngradeReason.BY_CONFIG_WITH_BUNDLE_VERSION_MISMATCH;
            params.put("bundle_version", bundleVersion);
            enableSingleKernel = false;
        }

        // Enabling records the once-enabled flag. Disabling sets the sticky force-disable flag,
        // and params are passed only when the version mismatch filled them.
        if(enableSingleKernel) {
            sMYWebSingleKernelOnceEnabled = true;
        } else {
            markForceDisableSingleKernel(reason, params.isEmpty() ? null : params);
            processEnabled = 0;
        }
        if(null != options) {
            options.putInt(CFG_MYWEB_SINGLE_KERNEL, processEnabled);
        }
        return enableSingleKernel;
    }


    /**
     * The static flags are checked first so a downgraded process skips config access. The null
     * arguments make useSingleKernelSwitch load the config itself and write nothing into options.
     */
    public static boolean useSingleKernel() {
        if(sShouldDegrade){
            return false;
        }

        if(sForceDisableSingleKernel){
            return false;
        }

        return useSingleKernelSwitch(null, null);
    }

    /**
     * Nothing happens without extras. ENABLED and ENABLED_WITH_DOWNGRADE both lead to setup, and a
     * missing bundle only requests a download without marking extras.
     */
    public static void tryUseMYWebView(final String appId, final Bundle options, Bundle extras) {
        if(null == extras) {
            return;
        }

        boolean enableMYWeb = MYWebStatus.isEnabled(getUseMYWebStatus(appId, options, extras));
        if (enableMYWeb) {
            String bundleVersion = getBundleVersion();
            if(bundleVersion != null) {
                setUpMYWeb(appId, options, extras, bundleVersion);
            } else {
                // bundleVersion 为空时主动触发下载
                requireBundle(LauncherApplicationAgent.getInstance().getApplicationContext());
            }
        }
    }

    public static void setUpMYWeb(String appId, final Bundle options, Bundle extras, String bundleVersion) {
        LoggerFactory.getTraceLogger().debug(TAG, "useMYWebView bundleVersion = " + bundleVersion);
        // Marks extras for MYWeb before warm-up; the worker flag is added only when useMYWorker
        // agrees.
        extras.putBoolean("mywebview", true);
        warmUpMYWeb();
        boolean useMYWorker = useMYWorker(appId, options);
        if (useMYWorker) {
            extras.putBoolean("myworker", true);
        } else {
            LoggerFactory.getTraceLogger().debug(TAG, "useMYWorker not enabled");
        }
    }

    /**
     * Set before the bundle check, so a first call that finds no bundle also blocks warm-up on
     * every later call in this process.
     */
    public static boolean sAlreadyWarmUped = false;

    public static void warmUpMYWeb() {
        if (sAlreadyWarmUped) {
            return;
        }
        sAlreadyWarmUped = true;
        if (TextUtils.isEmpty(getBundleVersion())) {
            LoggerFactory.getTraceLogger().debug(TAG, "warmUpMYWeb getBundleVersion empty, requireBundle");
            requireBundle(LauncherApplicationAgent.getInstance().getApplicationContext(),false);
        } else {
            LoggerFactory.getTraceLogger().debug(TAG, "warmUpMYWeb trigger thread");
            // Init runs on the URGENT executor instead of the caller's thread. Any Throwable is
            // caught, so a failed init is only logged.
            H5Utils.getExecutor("URGENT").execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        LoggerFactory.getTraceLogger().debug(TAG, "warmUpMYWeb init begin");
                        MYWebViewUtils.init(LauncherApplicationAgent.getInstance().getApplicationContext());
                        LoggerFactory.getTraceLogger().debug(TAG, "warmUpMYWeb init end");
                    } catch (Throwable e) {
                        LoggerFactory.getTraceLogger().warn(TAG, "MYWebViewUtils init exception", e);
                    }
                }
            });
        }
    }

    /**
     * 按 mywebview_appids 或 myweb_force_open_appids 配置判断是否使用MYWeb，
     * 主进程中把结果写入 extras 的 myweb_force_enabled
     */
    private static boolean markForceUseMYWeb(ConfigService configService, String appId, Bundle options, Bundle extras) {
        // The force-open list is read only when mywebview_appids did not match. The final fallback
        // in getUseMYWebStatus passes null extras, so the flag is not written from there.
        JSONObject mywebviewAppIds = getConfigValue(configService, CFG_MYWEBVIEW);
        boolean match = shouldUseMYWeb(mywebviewAppIds, appId, options);

        if(!match) {
            JSONObject mywebviewForceOpen = getConfigValue(configService, CFG_MYWEB_FORCE_OPEN_APPIDS);
            match = shouldUseMYWeb(mywebviewForceOpen, appId, options);
        }

        if(null != extras && ProcessUtils.isMainProcess()) {
            extras.putBoolean("myweb_force_enabled", match);
        }

        return match;
    }

    /**
     * isEnabled counts both ENABLED values as "use MYWeb". autoEnabled depends on the sticky
     * force-disable flag at the moment it is called.
     */
    enum MYWebStatus {
        ENABLED, //使用MYWebView
        ENABLED_WITH_DOWNGRADE, //使用MYWebView，但是强制使用uc内核
        DISABLED; //只使用uc内核

        public static boolean isEnabled(MYWebStatus status) {
            return !DISABLED.equals(status);
        }

        public static MYWebStatus autoEnabled() {
            return sForceDisableSingleKernel ? ENABLED_WITH_DOWNGRADE : ENABLED;
        }
    }

    /**
     * Checks run in a fixed order: the degrade flag, then the availability of ConfigService, then
     * the "mywebview" start option, then the single-kernel switch, and finally the app-id lists.
     * If only the app-id lists match, the result is ENABLED_WITH_DOWNGRADE.
     */
    protected static MYWebStatus getUseMYWebStatus(String appId, Bundle options, Bundle extras) {
        if(sShouldDegrade){
            LoggerFactory.getTraceLogger().debug(TAG, "not enable mywebview because sShouldDegrade");
            return MYWebStatus.DISABLED;
        }

        ConfigService configService = (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(
                ConfigService.class.getName());
        if(null == configService) {
            markForceDisableSingleKernel(SingleKernelDowngradeReason.CONFIG_SERVICE_IS_NOT_AVAILABLE);
            return MYWebStatus.DISABLED;
        }
        // The start option is honoured when mywebview_enableParamOpen is absent or "true". Any
        // option value other than YES disables MYWeb and force-disables single kernel.
        if (options != null && options.containsKey("mywebview")
            && parseBoolean(configService.getConfig("mywebview_enableParamOpen"), true)) {
            boolean enabled = "YES".equalsIgnoreCase(options.getString("mywebview"));
            H5Log.d(TAG, "useMYWebView true (enable by mywebview=YES) " + enabled);
            if(!enabled){
                markForceDisableSingleKernel(SingleKernelDowngradeReason.FORCE_DISABLED_BY_START_PARAMS);
                return MYWebStatus.DISABLED;
            }
            return MYWebStatus.autoEnabled();
        }
        // extras is passed as the options argument, so it receives the processEnabled integer.
        JSONObject singleKernel = getConfigValue(configService, CFG_MYWEB_SINGLE_KERNEL);
        if(useSingleKernelSwitch(singleKernel, extras)){
            //disable kernel
            final String url = BundleUtils.getString(options, "url");
            // The blacklist is checked by appId and the start url. A hit downgrades the kernel for
            // the rest of the process, not just for this app.
            if(MYWebViewConfigUtils.judgeSingleKernelBlackList(singleKernel, appId, url)){
                H5Log.d(TAG, "singleKernel: downgrade kernel for appid: " + appId);
                Map<String, String> params = new HashMap<>();
                params.put("appId", appId);
                if(!TextUtils.isEmpty(url)){
                    params.put("url", url);
                }
                markForceDisableSingleKernel(SingleKernelDowngradeReason.BY_CONFIG_WITH_APPID_IN_BLACKLIST, params);
                return MYWebStatus.DISABLED;
            }

            // useSingleKernelSwitch returning true does not clear a force-disable left by an
            // earlier launch, so this flag still separates the two cases.
            if(!sForceDisableSingleKernel){
                //enable kernel
                H5Log.d(TAG, "singleKernel: hit by config");
                // The match result is ignored; the call is made for its myweb_force_enabled flag
                // in extras.
                markForceUseMYWeb(configService, appId, options, extras);
                return MYWebStatus.ENABLED;
            } else {
                // After a downgrade, a failed MYWeb init returns DISABLED. A successful init falls
                // through to the app-id lists and mixed kernels.
                if(!getMYWebInitResult()){
                    //disable kernel and without MYWeb
                    H5Log.d(TAG, "singleKernel: single uc kernel when downgrade without MYWeb");
                    markForceUseMYWeb(configService, appId, options, extras);
                    return MYWebStatus.DISABLED;
                } else {
                    H5Log.d(TAG, "singleKernel: mixed kernel when downgrade with MYWeb");
                }
            }
        } else {
            H5Log.d(TAG, "singleKernel: false by config");
        }

        boolean enabled = markForceUseMYWeb(configService, appId, options, null);
        return enabled ? MYWebStatus.ENABLED_WITH_DOWNGRADE : MYWebStatus.DISABLED;
    }

    /**
     * Boolean.parseBoolean gives true only for "true", ignoring case, so "yes" returns false and
     * not defaultValue.
     */
    public static boolean parseBoolean(String str, boolean defaultValue){
        if(TextUtils.isEmpty(str)){
            return defaultValue;
        }

        try {
            return Boolean.parseBoolean(str);
        } catch (Throwable e){
            H5Log.e(TAG, "parseBoolean error, ", e);
            return defaultValue;
        }
    }

    /**
     * A null config always fails. A config without bundle_version always passes, even when the
     * installed version is null. For example, installed "1.2.0" against config "1.3.0" compares
     * below zero and fails.
     */
    private static boolean isBundleVersionEnabled(JSONObject config, String bundleVersion) {
        if(null == config) {
            return false;
        }
        // 校验 bundle_version
        final String bundleVersionInConfig = config.getString("bundle_version");
        if(!TextUtils.isEmpty(bundleVersionInConfig) && (bundleVersion == null || H5AppUtil.compareVersion(bundleVersion, bundleVersionInConfig) < 0)) {
            H5Log.w(TAG, "bundleVersion is not match " + bundleVersion + " <" + bundleVersionInConfig);
            return false;
        }
        return true;
    }

    /**
     * The bundle-version gate runs first; the app-id and url match is then left to
     * judgeSingleStart, using the "url" start option.
     */
    private static boolean shouldUseMYWeb(JSONObject config, String appId, Bundle options) {
        String bundleVersion = getBundleVersion();
        if(!isBundleVersionEnabled(config, bundleVersion)) {
            return false;
        }

        String startParam = BundleUtils.getString(options, "url");
        boolean result = MYWebViewConfigUtils.judgeSingleStart(config, appId, startParam);

        return result;
    }

    /**
     * 灰度myworker，config myworker_appids
     */
    public static boolean useMYWorker(String appId, Bundle options) {
        // The "myworker" start option decides alone when present and skips every config and
        // version check. Otherwise myworker_appids must exist and pass the bundle and appx version
        // gates.
        String bundleVersion = getBundleVersion();
        if(null != options && options.containsKey("myworker")) {
            boolean enableWorker = "YES".equalsIgnoreCase(options.getString("myworker"));
            H5Log.d(TAG, "useMYWorker true (enable by myworker=YES) " + enableWorker);
            return enableWorker;
        }

        ConfigService configService = (ConfigService) LauncherApplicationAgent.getInstance()
                .getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
        JSONObject config = getConfigValue(configService, CFG_MYWORKER);
        if(null == config) {
            return false;
        }

        final String bundleVersionInConfig = config.getString("bundle_version");
        if(!TextUtils.isEmpty(bundleVersionInConfig)
                && (bundleVersion == null || H5AppUtil.compareVersion(bundleVersion, bundleVersionInConfig) < 0)) {
            H5Log.w(TAG, "not use MYWorker because bundleVersion not match: " + bundleVersion + " < " + bundleVersionInConfig);
            return false;
        }

        try {
            // The appx version is a fixed literal compared with appx_version in the config. For
            // example, a config of "3.0.0" is higher than "2.8.9", so the worker is refused.
            final String appxVersion = "2.8.9";
            if(TextUtils.isEmpty(appxVersion)){
                H5Log.d(TAG, "appxVersion got null!");
                return false;
            }

            H5Log.d(TAG, "current appxVersion: " + appxVersion);
            final String appxVersionInConfig = config.getString("appx_version");
            if(!TextUtils.isEmpty(appxVersionInConfig) && H5AppUtil.compareVersion(appxVersion, appxVersionInConfig) < 0){
                H5Log.w(TAG, "not use MYWorker because appxVersion not match: " + appxVersion + " < " + appxVersionInConfig);
                return false;
            }

            // 暂不根据url校验
            return MYWebViewConfigUtils.judgeSingleStart(config, appId, null);
        } catch (Throwable e){
            // Any failure in the version compare or app matching is treated as "do not use the
            // worker".
            return false;
        }
    }

    /**
     * Returns true only for a non-empty appId when the developer config exists, has enabled=true,
     * and black_list does not contain appId. Entries are compared as strings after castToString.
     */
    public static boolean useMYWebForceDownloadBundle(String appId) {
        if (TextUtils.isEmpty(appId)) {
            return false;
        }
        ConfigService configService = (ConfigService) LauncherApplicationAgent.getInstance()
            .getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
        JSONObject config = getConfigValue(configService, CFG_MYWEB_NEW_DEVELOPER_CONFIG);
        if (null == config || config.isEmpty()) {
            return false;
        }
        if (!H5Utils.getBoolean(config, "enabled", false)) {
            return false;
        }
        JSONArray blackList = H5Utils.getJSONArray(config, "black_list", null);
        if (null != blackList && !blackList.isEmpty()) {
            for (Object item : blackList) {
                if (TextUtils.equals(TypeUtils.castToString(item), appId)) {
                    return false;
                }
            }
        }
        return true;
    }

    // 加载MYWeb bundle的默认超时时间
    private static final int CONSTANT_LOAD_MYWEB_BUNDLE_TIMEOUT = 30;

    /**
     * Falls back to 30 when the developer config is missing or empty, or when it has no timeout
     * key.
     */
    public static long getLoadMYWebBundleTimeout() {
        ConfigService configService = (ConfigService) LauncherApplicationAgent.getInstance()
            .getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
        JSONObject config = getConfigValue(configService, CFG_MYWEB_NEW_DEVELOPER_CONFIG);
        if (config == null || config.isEmpty()) {
            return CONSTANT_LOAD_MYWEB_BUNDLE_TIMEOUT;
        }
        return H5Utils.getLong(config,"timeout",CONSTANT_LOAD_MYWEB_BUNDLE_TIMEOUT);
    }

}
