/*
 * Caches named remote config values in four typed maps and derives the MYWeb switches from them.
 * Each map is filled either by pushed changes through onConfigChange or, on first read, by a lazy
 * fetch from the ConfigService. The typed getters hide sentinel defaults: EMPTY_JSON comes back as
 * null, and UNDEFINED comes back as the caller's default. The single-kernel decision combines the
 * mwsk_enabled config, the process type, whether the bundle is present, a minimum version and a
 * bundle blacklist, then records the outcome through MYWebViewUtils.
 */
package com.alipay.mobile.nebulax.engine.webview.mywebview;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.ProcessUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.RVResourceUtils;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MYWebConfigManager {

    public static final String MYWEBVIEW_BUDNLE_NAME = "mywebview-myweb-core";
    public static final String CFG_MYWEB_SINGLE_KERNEL = "mwsk_enabled";
    public static final String CFG_MYWEB_HTTP_CACHE_PROVIDER_MODE = "myweb_http_cache_provider_mode";
    public static final String CFG_MYWEB_ENABLE_NEW_CHANNEL = "myweb_enable_new_channel";
    public static final String CFG_MYWEB_BUNDLE_BLACKLIST = "myweb_bundle_blacklist";
    public static final String CFG_MYWEB_TRY_USE_IN_START_APP ="myweb_try_use_in_startApp";
    public static final String CFG_MYWORKER ="myworker_appids";
    public static final String CFG_MYWEB_FORCE_OPEN_APPIDS ="myweb_force_open_appids";
    public static final String CFG_MYWEB_CHUNKED_CONFIG = "myweb_chunked_config";
    public static final String CFG_MYWEB_ENABLE_EVAL_JS_WITH_CACHE = "myweb_enable_eval_js_with_cache";
    public static final String CFG_MYWEB_LITE_BLACK_LIST = "myweb_lite_black_list";

    public static final String CFG_MWSK_PRELOAD_UC_SERVICE = "mwsk_preload_uc_service";

    public static final String CFG_MWSK_DG_BLACKLIST = "mwsk_dg_blacklist";
    public static final String CFG_MWSK_DG_IN_BLACKLIST_ONLY = "mwsk_dg_in_blacklist_only";
    public static final String CFG_MWSK_DG_PRECREATE_UC= "mwsk_dg_precreate_uc";
    private static final String CFG_MWSK_FIELD_REMOVEUC = "removeUC";

    public static final String CFG_BOOLEAN_DEFAULT_TRUE = "test_boolean_default_true";
    public static final String CFG_BOOLEAN_DEFAULT_FALSE = "test_boolean_default_false";

    public static final String DEVMODE_IGNORE = "0";
    public static final String DEVMODE_FORCE_ENABLE = "1";
    public static final String DEVMODE_FORCE_DISABLE = "2";

    /**
     * UNDEFINED is what the integer map stores for missing or unparsable pushed values, so
     * getConfigInteger can fall back. DISABLED, ENABLED_ALL and ENABLED_MIXED are the modes
     * returned by getMYWebSingleKernelMode and compared against integer configs.
     */
    public static final int UNDEFINED = -1;
    public static final int DISABLED = 0;
    public static final int ENABLED_ALL = 1;
    public static final int ENABLED_MIXED = 2;

    private static final String TAG = "MYWebViewSwitch";
    private static MYWebConfigManager sInstance;
    /**
     * Sentinel default that getConfigValue compares by identity. It is also the lock object
     * guarding mConfigService.
     */
    private static final JSONObject EMPTY_JSON = new JSONObject();
    private ConfigService mConfigService;

    public static final String KEY_MYWEB_CORE_VERSION = "myweb_core_version";

    /**
     * Blank or malformed JSON yields null, so ConfigMap substitutes the caller's default.
     */
    private final ConfigMap<JSONObject> mJSONObjectConfigs = new ConfigMap<JSONObject>() {

        @Override
        JSONObject onParse(String config) {
            if (!TextUtils.isEmpty(config)) {
                try {
                    return JSONObject.parseObject(config);
                } catch (Throwable t) {
                    warn("parseJSONObject", t);
                }
            }
            return null;
        }

    };
    /**
     * Accepts true/yes and false/no, ignoring case. Anything else, such as "1", yields null, so
     * the default is used.
     */
    private final ConfigMap<Boolean> mBooleanConfigs = new ConfigMap<Boolean>() {

        @Override
        Boolean onParse(String config) {
            if (!TextUtils.isEmpty(config)) {
                if ("true".equalsIgnoreCase(config) || "yes".equalsIgnoreCase(config)) {
                    return true;
                }
                if ("false".equalsIgnoreCase(config) || "no".equalsIgnoreCase(config)) {
                    return false;
                }
            }
            return null;
        }

    };
    /**
     * Non-numeric text such as "abc" logs a warning and yields null, so the default is used.
     */
    private final ConfigMap<Integer> mIntegerConfigs = new ConfigMap<Integer>() {

        @Override
        Integer onParse(String config) {
            if (!TextUtils.isEmpty(config)) {
                try {
                    return Integer.valueOf(config);
                } catch (Throwable t) {
                    warn("parseInteger", t);
                }
            }
            return null;
        }

    };
    /**
     * Passes the raw text through unchanged; empty values are filtered later by getConfigString.
     */
    private final ConfigMap<String> mStringConfigs = new ConfigMap<String>() {

        @Override
        String onParse(String config) {
            return config;
        }

    };

    /**
     * The fast path skips the lock once the instance exists. The second check inside the lock
     * stops two racing threads from each creating an instance.
     */
    public static MYWebConfigManager getInstance() {
        if (sInstance != null) {
            return sInstance;
        }
        synchronized (MYWebConfigManager.class) {
            if (sInstance == null) {
                sInstance = new MYWebConfigManager();
            }
        }
        return sInstance;
    }

    /**
     * Routes each pushed name to the typed map its getter reads from, and ignores unlisted names.
     * Values for unlisted names are fetched once from ConfigService and stay cached until
     * resetForTest.
     */
    public void onConfigChange(String configName, String config) {
        switch (configName) {
            // JSONObject
            case MYWebConfigManager.CFG_MYWEB_BUNDLE_BLACKLIST: // myweb_bundle_blacklist
            case MYWebConfigManager.CFG_MYWEB_FORCE_OPEN_APPIDS: // myweb_force_open_appids
            case MYWebConfigManager.CFG_MYWEB_ENABLE_NEW_CHANNEL: // myweb_enable_new_channel
            case MYWebConfigManager.CFG_MYWORKER: // myworker_appids
            case MYWebConfigManager.CFG_MYWEB_SINGLE_KERNEL: // mwsk_enabled
            case "mwsk_dg_precreate_uc":
            case "mwsk_dg_blacklist":
            case "myweb_chunked_config":
            case "myweb_enable_eval_js_with_cache":
            case "myweb_lite_black_list":
                // With EMPTY_JSON as the default, malformed JSON stores the sentinel, which
                // getConfigValue turns back into null.
                mJSONObjectConfigs.onConfigChange(configName, config, EMPTY_JSON);
                break;
            // Integer
            case MYWebConfigManager.CFG_MYWEB_HTTP_CACHE_PROVIDER_MODE: // myweb_http_cache_provider_mode
            case MYWebConfigManager.CFG_MWSK_DG_IN_BLACKLIST_ONLY:
            case MYWebConfigManager.CFG_MWSK_PRELOAD_UC_SERVICE:
                // Unparsable integers store UNDEFINED, so readers fall back to their own default.
                mIntegerConfigs.onConfigChange(configName, config, UNDEFINED);
                break;

            case "test_boolean_default_true":
                mBooleanConfigs.onConfigChange(configName, config, Boolean.valueOf(true));
                break;
            case "test_boolean_default_false":
                mBooleanConfigs.onConfigChange(configName, config, Boolean.valueOf(false));
                break;
            case MYWebConfigManager.CFG_MYWEB_TRY_USE_IN_START_APP:
                mStringConfigs.onConfigChange(configName, config, "");
                break;


            default:
                break;
        }
    }

    /**
     * Drops every cached value and the service reference, so the next read fetches everything
     * again from ConfigService.
     */
    public synchronized void resetForTest() {
        mJSONObjectConfigs.clear();
        mIntegerConfigs.clear();
        mBooleanConfigs.clear();
        mStringConfigs.clear();
        mConfigService = null;
    }

    /**
     * The identity check turns the sentinel into null. Callers therefore see null for absent,
     * blank or malformed configs alike.
     */
    JSONObject getConfigValue(String configName) {
        JSONObject value = mJSONObjectConfigs.getConfig(configName, EMPTY_JSON);
        return value == EMPTY_JSON ? null : value;
    }

    /**
     * Example: a stored "abc" became UNDEFINED, so getConfigInteger(name, 1) returns 1. An
     * explicitly configured -1 is treated the same way.
     */
    int getConfigInteger(String configName, int defaultValue) {
        int val = mIntegerConfigs.getConfig(configName, Integer.valueOf(defaultValue));
        return val != UNDEFINED ? val : defaultValue;
    }

    boolean getConfigBoolean(String configName, boolean defaultValue) {
        return mBooleanConfigs.getConfig(configName, Boolean.valueOf(defaultValue));
    }

    /**
     * An empty stored string counts as unset and yields the default.
     */
    String getConfigString(String configName, String defaultValue) {
        String val = mStringConfigs.getConfig(configName, defaultValue);
        return !TextUtils.isEmpty(val) ? val : defaultValue;
    }

    public JSONObject getMWSKConfig() {
        return getConfigValue(CFG_MYWEB_SINGLE_KERNEL);
    }

    public JSONObject getMWSKDowngradeBlacklist() {
        return getConfigValue(CFG_MWSK_DG_BLACKLIST);
    }

    public JSONObject getMYWorker() {
        return getConfigValue(CFG_MYWORKER);
    }

    public JSONObject getMYWebForceOpenAppids(){
        return getConfigValue(CFG_MYWEB_FORCE_OPEN_APPIDS);
    }

    public JSONObject getMYWebLiteBlackList() {
        return getConfigValue(CFG_MYWEB_LITE_BLACK_LIST);
    }

    public JSONObject getMWBundleBlackList() {
        return getConfigValue(CFG_MYWEB_BUNDLE_BLACKLIST);
    }

    public boolean getHttpCacheProviderEnabled() {
        // Defaults to ENABLED_ALL, so an absent config means enabled. Only an explicit 0 disables
        // it; for example, 2 still returns true.
        return getConfigInteger(CFG_MYWEB_HTTP_CACHE_PROVIDER_MODE, ENABLED_ALL) != DISABLED;
    }

    public int getMWSKDowngradeInBlacklistOnly() {
        // Taking the value modulo 1000 ignores the thousands part. For example, 1002 gives 2,
        // while getMYWebPreRenderNgStatus treats any value of 1000 or more as off.
        return getConfigInteger(CFG_MWSK_DG_IN_BLACKLIST_ONLY, DISABLED) % 1000;
    }

    private String getTryUseMYWebViewMode() {
        // true, false
        return getConfigString(CFG_MYWEB_TRY_USE_IN_START_APP, "true");
    }

    /**
     * Returns true only when the JSON has "enable" set to true and the current bundle version
     * passes isBundleVersionEnabled. A missing or malformed config gives false.
     */
    public boolean getMYWebEnableConfigValue(String config) {
        /*
         * config format:
         * {
         *      enable: true/false,
         *      myweb_core_version: 2.0.0.0
         * }
         */
        JSONObject val = getConfigValue(config);
        if (val == null) {
            return false;
        }
        boolean enabled = JSONUtils.getBoolean(val, "enable", false);
        if (enabled) {
            String bundleVersion = MYWebViewUtils.getBundleVersion();
            if (!isBundleVersionEnabled(val, bundleVersion)) {
                RVLogger.w(TAG, "myweb not enable config" + config + " because bundleVersion not match: " + bundleVersion);
                return false;
            }
        }
        return enabled;
    }

    /**
     * Only the exact value "false" blocks trying. The default "true", and any other value, allows
     * it.
     */
    public boolean canTryUseMYWebInStartApp() {
        return !TextUtils.equals("false", MYWebConfigManager.getInstance().getTryUseMYWebViewMode());
    }

    /**
     * Only the exact value "true" intercepts. Any other value, such as "auto", permits trying
     * without intercepting.
     */
    public boolean shouldInterceptRetryUseMYWebView() {
        return TextUtils.equals("true", MYWebConfigManager.getInstance().getTryUseMYWebViewMode());
    }

    public int shouldPreloadUcServiceInstance(){
        return getConfigInteger(CFG_MWSK_PRELOAD_UC_SERVICE,ENABLED_ALL);
    }

    public boolean needReportMYWebDowngrade() {
        return getConfigBoolean("myweb_downgrade_report", true);
    }

    /**
     * Computes 0, 1 or 2 in stages, each able to downgrade to DISABLED with a reason: the config
     * switch and process, then bundle presence, then version. The result is recorded on every
     * call.
     */
    public boolean getMYWebSingleKernelMode(Bundle ws, Runnable executeRunnable) {
        SingleKernelDowngradeReason reason = SingleKernelDowngradeReason.UNEXPECTED;
        int enabledFlag = DISABLED;
        JSONObject mWSKConfig = getMWSKConfig();
        HashMap<String, String> attachments = null;
        // When the sub-process flag is on, every process gets ENABLED_ALL. Otherwise only the main
        // process is enabled, as ENABLED_MIXED.
        if (MYWebConfigManager.isEnabled(mWSKConfig)) {
            if (MYWebConfigManager.isSubProcessEnabled(mWSKConfig)) {
                enabledFlag = ENABLED_ALL;
            } else if (ProcessUtils.isMainProcess()) {
                enabledFlag = ENABLED_MIXED;
            } else {
                reason = SingleKernelDowngradeReason.BY_CONFIG_WITH_IN_SUB_PROCESS;
            }
        } else {
            reason = SingleKernelDowngradeReason.BY_CONFIG;
        }

        String bundleVersion = MYWebViewUtils.getBundleVersion();
        // A missing bundle runs the caller's runnable before downgrading.
        if (enabledFlag != DISABLED && TextUtils.isEmpty(bundleVersion)) {
            if (executeRunnable != null) {
                executeRunnable.run();
            }
            enabledFlag = DISABLED;
            reason = SingleKernelDowngradeReason.MYWEB_BUNDLE_IS_NOT_EXIST;
        }

        if (enabledFlag != DISABLED) {
            JSONObject config = getMWSKDowngradeBlacklist();
            // Version rules come from the downgrade blacklist config when it carries
            // myweb_core_version, and otherwise from mwsk_enabled itself.
            if (!MYWebConfigManager.isBundleVersionEnabled((config != null && config.containsKey(KEY_MYWEB_CORE_VERSION))? config : mWSKConfig, bundleVersion)) {
                enabledFlag = DISABLED;
                reason = SingleKernelDowngradeReason.BY_CONFIG_WITH_BUNDLE_VERSION_MISMATCH;
                if (attachments == null) {
                    attachments = new HashMap<String, String>();
                }
                attachments.put("bundle_version", bundleVersion);
            }
        }

        // Marks success or the forced downgrade with its reason, and attachments when the version
        // check failed.
        if (enabledFlag != DISABLED) {
            MYWebViewUtils.markMWSKEnabled();
        } else {
            MYWebViewUtils.markForceDisableSingleKernel(reason, attachments);
        }
        // The caller's bundle receives the integer mode, not just the boolean.
        if (ws != null) {
            ws.putInt("myweb_single_kernel", enabledFlag);
        }
        return enabledFlag != DISABLED;
    }

    /**
     * Decides whether pre-rendering is used, reading the same integer that
     * getMWSKDowngradeInBlacklistOnly reduces modulo 1000.
     */
    public boolean getMYWebPreRenderNgStatus(){
        int preRenderControlMode = getConfigInteger(CFG_MWSK_DG_IN_BLACKLIST_ONLY, DISABLED);
        // Values of 1000 or more turn it off before anything else; for example, 1001 gives false.
        if (preRenderControlMode >= NEED_PRE_RENDER_NG_MAX) {
            return false;
        }

        boolean disableUC = MYWebConfigManager.getInstance().shouldDisableUC();

        // While the single kernel is active and not downgraded, only UC removal matters. This call
        // also re-records the single-kernel outcome.
        if (!MYWebViewUtils.isMWSKDowngraded() && getMYWebSingleKernelMode(null, null)) {
            // exclude disableUC
            return !disableUC;
        }

        if(disableUC){
            return false;
        }

        if (!ProcessUtils.isMainProcess()){
            return false;
        }

        if (preRenderControlMode == DISABLED) {
            return false;
        }

        if(ENABLED_ALL == preRenderControlMode){
            return true;
        }

        // In mixed mode the init result decides. Any other value, such as 5, falls through to
        // true.
        if(ENABLED_MIXED == preRenderControlMode){
            return MYWebViewUtils.getInitResult();
        }

        return true;
    }

    private static final int NEED_PRE_RENDER_NG_MAX =  1000;

    /**
     * Defaults to true when the config is absent or lacks "enabled".
     */
    public boolean needPreCreateUCWhenMYWebSingleKernelDowngrade() {
        JSONObject config = getConfigValue(CFG_MWSK_DG_PRECREATE_UC);
        boolean def = true;
        return JSONUtils.getBoolean(config, "enabled", def);
    }

    /**
     * Computed once per process and kept in a static field, so later pushes to mwsk_enabled do not
     * change the answer. An explicit removeUC field wins; otherwise UC counts as removed when
     * either UC bundle version is empty.
     */
    public boolean shouldDisableUC() {
        if (mNeedRemoveUC != null) {
            return mNeedRemoveUC.booleanValue();
        }

        boolean needRemoveUC;
        JSONObject config = getMWSKConfig();
        if (config != null &&config.containsKey(CFG_MWSK_FIELD_REMOVEUC)) {
            // OK, 配置中已指定是否移除UC
            needRemoveUC = JSONUtils.getBoolean(getMWSKConfig(), CFG_MWSK_FIELD_REMOVEUC, false);
            info("removeUC", "needRemoveUC = " + needRemoveUC);
        } else {
            // 配置mwsk_enabled中没有removeUC字段时，由安装包中UC相关bundle是否存在决定
            needRemoveUC =  TextUtils.isEmpty(MYWebViewUtils.getUCBundleVersion())
                    || TextUtils.isEmpty(MYWebViewUtils.getUCSdkBundleVersion());
            info("no removeUC field, set by bundle", "mNeedRemoveUC = " + needRemoveUC);
        }
        mNeedRemoveUC = needRemoveUC;
        return needRemoveUC;
    }

    /**
     * The service lookup runs outside the lock, so two threads may both look it up. Only the first
     * stored instance is kept and returned.
     */
    private ConfigService getConfigService() {
        synchronized (EMPTY_JSON) {
            if (mConfigService != null) {
                return mConfigService;
            }
        }
        ConfigService configService = (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(ConfigService.class.getName());
        synchronized (EMPTY_JSON) {
            if (mConfigService == null) {
                mConfigService = configService;
            }
            return mConfigService;
        }
    }

    /**
     * Per-type cache of parsed configs. Subclasses supply onParse, which returns null for text
     * they cannot use.
     */
    private abstract class ConfigMap<T> {
        private Map<String, T> mConfigs = new ConcurrentHashMap<>();

        /**
         * A non-blank push stores the parsed value, or the default when parsing fails. A blank
         * push removes the key, so the next read fetches from ConfigService again.
         */
        void onConfigChange(String configName, String config, T def) {
            try {
                T val = null;
                // 更改配置
                if (!TextUtils.isEmpty(config)) {
                    val = onParse(config);
                    if (val == null) {
                        val = def;
                    }
                    // ConcurrentHashMap rejects null values, so a null result removes the key
                    // instead.
                    if (val != null) {
                        mConfigs.put(configName, val);
                    } else {
                        mConfigs.remove(configName);
                    }
                } else {
                    mConfigs.remove(configName);
                }
                debug("onConfigChange", configName + " with " + config);
            } catch (Throwable t) {
                error("onConfigChange", t);
            }
        }

        /**
         * Returns the cached value first. On a miss it parses the service's value and caches it,
         * falling back to the default.
         */
        T getConfig(String configName, T def) {
            try {
                // 从缓存中取
                T val = mConfigs.get(configName);
                if (val != null) {
                    return val;
                }
                // 从mConfigService中取
                ConfigService configService = getConfigService();
                if (configService != null) {
                    String config = configService.getConfig(configName);
                    LoggerFactory.getTraceLogger().debug(TAG, "getConfig " + configName + " from configService: " + config);
                    val = onParse(config);
                    if (val == null) {
                        val = def;
                    }
                    // MEMO: 这里即使为空，也要put进去，否则会重复取
                    mConfigs.put(configName, val);
                    return val;
                } else {
                    LoggerFactory.getTraceLogger().warn(TAG, "configService is null");
                }
            } catch (Throwable t) {
                error("getConfig", t);
            }
            // Reached when the service is unavailable or an error occurs. Nothing is cached, so
            // the next call tries again.
            return def;
        }

        abstract T onParse(String config);

        void clear() {
            mConfigs.clear();
        }
    }

    /**
     * Requires an SDK level above M and a process whose runningBit is not 32. This is the default
     * for the "enabled" flag.
     */
    private static boolean supportMYWebBySystem() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.M && LoggerFactory.getLogContext().runningBit() != 32;
    }

    /**
     * A missing "enabled" key falls back to the system capability check.
     */
    public static boolean isEnabled(JSONObject val) {
        return JSONUtils.getBoolean(val, "enabled", supportMYWebBySystem());
    }

    public static boolean isSubProcessEnabled(JSONObject config) {
        boolean defaultValue = true;
        return JSONUtils.getBoolean(config, "sub-process-enabled", defaultValue);
    }

    /**
     * Prefers the downgrade blacklist config and falls back to mwsk_enabled when it is absent.
     */
    public static boolean isInBlackList(String name, String url) {
        JSONObject config = getInstance().getMWSKDowngradeBlacklist();
        if (config == null) {
            config = getInstance().getMWSKConfig();
        }
        return isInBlackList(config, name, url);
    }

    /**
     * Names must match a "black_list" entry exactly, while URLs match by prefix. For example, the
     * entry "abc" matches the URL "abcdef". Any exception, including one from a null config when a
     * URL is given, yields false.
     */
    public static boolean isInBlackList(JSONObject config, String name, String url) {
        try {
            JSONArray blacklist = JSONUtils.getJSONArray(config, "black_list", null);
            if (blacklist != null && blacklist.contains(name)) {
                return true;
            }

            if (!TextUtils.isEmpty(url)) {
                JSONArray uBlackListArray = config.getJSONArray("u_black_list");
                if (uBlackListArray == null) {
                    return false;
                }
                int size = uBlackListArray.size();
                for (int i = 0; i < size; i++) {
                    String ublackList = uBlackListArray.getString(i);
                    if (!TextUtils.isEmpty(ublackList) && url.startsWith(ublackList)) {
                        return true;
                    }
                }
            }
        } catch (Throwable t) {
            // ignore
        }
        return false;
    }

    public static boolean isBundleVersionEnabled(JSONObject config, String bundleVersion) {
        String configVersion = JSONUtils.getString(config, KEY_MYWEB_CORE_VERSION);
        if (!TextUtils.isEmpty(configVersion)) {
            if (TextUtils.isEmpty(bundleVersion) || RVResourceUtils.compareVersion(bundleVersion, configVersion) < 0) {
                RVLogger.w(TAG, "bundleVersion is not match " + bundleVersion + " <" + configVersion);
                return false;
            }
        }
        // The blacklist is consulted only for a reused bundle, matching version strings exactly.
        if (bundleVersion != null) {
            if (MYWebViewUtils.isReusedBundle()) {
                JSONObject mMWBundleBlackListConfig = getInstance().getMWBundleBlackList();
                if (mMWBundleBlackListConfig != null) {
                    try {
                        JSONArray mBlackList = mMWBundleBlackListConfig.getJSONArray("bundle_blacklist");

                        if (mBlackList != null) {
                            for (int i = 0; i < mBlackList.size(); i++) {
                                if (TextUtils.equals(bundleVersion, mBlackList.getString(i))) {
                                    RVLogger.w(TAG, "bundleVersion in blacklist");
                                    return false;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // ignore
                    }
                }
            }
        }
        return true;
    }

    private static void debug(String method, String msg) {
        LoggerFactory.getTraceLogger().debug(TAG, method + ": " + msg);
    }

    private static void info(String method, String msg) {
        LoggerFactory.getTraceLogger().debug(TAG, method + ": " + msg);
    }

    private static void warn(String method, Throwable t) {
        LoggerFactory.getTraceLogger().warn(TAG, method + " failed!!!", t);
    }

    private static void error(String method, Throwable t) {
        LoggerFactory.getTraceLogger().error(TAG, method + " failed!!!", t);
    }

    public boolean useSingleKernel() {
        return useSingleKernel(null);
    }

    /**
     * Returns false without consulting config once an exception has been recorded or a downgrade
     * has happened. Otherwise it evaluates, and records, the mode.
     */
    public boolean useSingleKernel(Runnable executeRunnable) {
        if (MYWebViewUtils.hasException()) {
            return false;
        }
        if (MYWebViewUtils.isMWSKDowngraded()) {
            return false;
        }
        boolean enabled = getMYWebSingleKernelMode(null, executeRunnable);
        return enabled;
    }

    /**
     * Cache shared by all instances for shouldDisableUC; null means not yet computed.
     */
    private static Boolean mNeedRemoveUC = null;

    /**
     * Defaults to true when the config is absent or not a recognized boolean.
     */
    public boolean cacheMYWebUserAgentAsync() {
        return getConfigBoolean("myjsi_cache_ua_async", true);
    }
}
