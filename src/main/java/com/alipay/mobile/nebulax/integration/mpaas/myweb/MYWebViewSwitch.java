/*
 * Decides for each app launch whether the container uses the MYWeb kernel and whether MYWeb runs
 * as the single kernel, and writes these decisions into the launch's extra Bundle. Config values
 * are read from ConfigService once and cached in CONFIG_VALUE_MAP; onConfigChange overwrites the
 * cache when new values are pushed. getUseMYWebStatus first honours a mywebview start parameter.
 * Otherwise it checks the single-kernel config through useSingleKernelSwitch, then the blacklist,
 * then the appid lists. tryUseMYWebView then calls setUpMYWeb, which flags extra, starts kernel
 * warm-up on a background thread and checks MYWorker. Once sShouldDegrade or
 * sForceDisableSingleKernel is set, later checks report disabled or downgraded.
 */
package com.alipay.mobile.nebulax.integration.mpaas.myweb;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.ProcessUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.RVResourceUtils;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.TypeUtils;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.nebulax.engine.webview.mywebview.MYWebViewUtils;
import com.alipay.mobile.nebulax.engine.webview.mywebview.SingleKernelDowngradeReason;
import com.alipay.mobile.quinox.api.QuinoxAgent;
import com.alipay.mobile.quinox.bundle.Bundle;
import com.mpaas.mriver.nebula.api.uc.MRUCService;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 用于判断目标容器是否使用 MYWebview
 */
public final class MYWebViewSwitch {

    private static final String TAG = "MYWebViewSwitch";
    /**
     * These five config ids are the ones onConfigChange accepts and CONFIG_VALUE_MAP caches.
     */
    public static final String CFG_MYWEBVIEW = "mywebview_appids";
    public static final String CFG_MYWORKER = "myworker_appids";
    public static final String CFG_MYWEB_NEW_DEVELOPER_CONFIG = "myweb_new_developer_config";
    public static final String CFG_MYWEB_FORCE_OPEN_APPIDS = "myweb_force_open_appids";
    public static final String CFG_MYWEB_SINGLE_KERNEL = "myweb_single_kernel";
    /**
     * warmUpMYWeb sets this before it checks for the bundle, so warm-up gets past the check once
     * per process even if that first call returns early.
     */
    public static boolean sAlreadyWarmUped = false;
    public static String sLastReportTime;
    /**
     * Default returned by getLoadMYWebBundleTimeout when the new-developer config is absent, empty
     * or has no timeout.
     */
    private static final int CONSTANT_LOAD_MYWEB_BUNDLE_TIMEOUT = 30;
    private static final String MYWEBVIEW_BUDNLE_NAME = "mywebview-android-sdk";
    private static final String MYWEB_CONFIG_COVERAGE = "myweb_config_coverage";
    public static final String NEBULAINTEGRATION_BUNDLE_NAME = "mobile-nebulaintegration";
    private static final String DEVMODE_FORCE_DISABLE = "2";
    private static final String DEVMODE_FORCE_ENABLE = "1";
    private static final String DEVMODE_IGNORE = "0";

    /**
     * Stored in the cache for absent or unparseable config so ConfigService is not asked again. It
     * is compared by identity, and callers get null in its place.
     */
    private static final JSONObject EMPTY_JSON = new JSONObject();

    // 配置缓存，避免重复解析 JSON；空配置以 EMPTY_JSON 占位
    private static final Map<String, JSONObject> CONFIG_VALUE_MAP = new ConcurrentHashMap<>();

    /**
     * When non-null, this and the next field replace the real bundle version and the real init
     * result; only the ForTest setters assign them.
     */
    private static String sBundleVersionForTest = null;
    private static Boolean sMYWebInitResultForTest = null;

    /**
     * Set by markDegrade. While set, useSingleKernel returns false and getUseMYWebStatus returns
     * DISABLED. No method here clears it.
     */
    private static boolean sShouldDegrade = false;
    /**
     * Set by markForceDisableSingleKernel; only resetMYWebSingleKernelForTest clears it.
     */
    private static boolean sForceDisableSingleKernel = false;
    /**
     * Set when useSingleKernelSwitch has approved the single kernel at least once. A later forced
     * disable then knows it must clear the UC ready flag.
     */
    private static boolean sMYWebSingleKernelOnceEnabled = false;
    private static boolean sAlreadyFetched = false;

    // 禁止实例化
    private MYWebViewSwitch() {
    }

    public static void markDegrade() {
        sShouldDegrade = true;
        // The RuntimeException is never thrown; it only carries the caller's stack into the
        // warning log.
        LoggerFactory.getTraceLogger().warn(TAG, "markDegrade with stack", new RuntimeException("Just Print"));
    }

    /**
     * 调用此方法降级为普通 uc 内核
     */
    public static void markForceDisableSingleKernel(SingleKernelDowngradeReason reason) {
        markForceDisableSingleKernel(reason, null);
    }

    public static void markForceDisableSingleKernel(SingleKernelDowngradeReason reason, Map<String, String> properties) {
        // Only the first call takes effect, so the recorded downgrade reason and properties are
        // those of the first caller. Later calls do nothing.
        if (!sForceDisableSingleKernel) {
            if (sMYWebSingleKernelOnceEnabled) {
                // The UC ready flag is cleared only when the single kernel had been enabled before
                // and UC was marked ready.
                if (MRUCService.ucReady) {
                    MRUCService.ucReady = false;
                    resetFireUrgentUcInit();
                }
            }
            sForceDisableSingleKernel = true;
            LoggerFactory.getTraceLogger().warn(TAG, "markForceDisableSingleKernel with stack", new RuntimeException("Just Print"));
            MYWebViewUtils.setSingleKernelDowngradeReason(reason, properties);
        }
    }

    private static void resetFireUrgentUcInit() {
        // 先不进行内核的reset
        LoggerFactory.getTraceLogger().debug(TAG, "resetFireUrgentUcInit ");
    }

    public static void resetMYWebSingleKernelForTest() {
        sForceDisableSingleKernel = false;
    }

    public static void onConfigChange(String configId, String config) {
        switch (configId) {
            case CFG_MYWEBVIEW:
            case CFG_MYWORKER:
            case CFG_MYWEB_SINGLE_KERNEL:
            case CFG_MYWEB_FORCE_OPEN_APPIDS:
            case CFG_MYWEB_NEW_DEVELOPER_CONFIG:
                // An empty or unparseable value stores EMPTY_JSON, so getConfigValue returns null
                // without asking ConfigService again. Config ids not listed above are ignored.
                if (TextUtils.isEmpty(config)) {
                    CONFIG_VALUE_MAP.put(configId, EMPTY_JSON);
                } else {
                    JSONObject jsonObject = JSONUtils.parseObject(config);
                    if (jsonObject != null) {
                        CONFIG_VALUE_MAP.put(configId, jsonObject);
                    } else {
                        CONFIG_VALUE_MAP.put(configId, EMPTY_JSON);
                    }
                }
                LoggerFactory.getTraceLogger().debug(TAG, "onConfigChange: " + config);
                break;
            default:
                break;
        }
    }

    /**
     * @param key 配置项 key
     */
    private static JSONObject getConfigValue(ConfigService configService, String key) {
        // Cache hit: EMPTY_JSON turns back into null, and the cached object itself is returned, so
        // every caller shares the same instance.
        JSONObject jsonObject = CONFIG_VALUE_MAP.get(key);
        if (jsonObject != null) {
            if (jsonObject == EMPTY_JSON) {
                return null;
            }
            return jsonObject;
        }
        // Cache miss: the config is read once, and the parsed result, or EMPTY_JSON if parsing
        // fails, is stored so the next lookup hits the cache.
        String config = configService.getConfig(key);
        LoggerFactory.getTraceLogger().debug(TAG, "getConfig " + key + " from configService: " + config);
        jsonObject = JSONUtils.parseObject(config);
        if (jsonObject == null) {
            jsonObject = EMPTY_JSON;
        }
        CONFIG_VALUE_MAP.put(key, jsonObject);
        return jsonObject == EMPTY_JSON ? null : jsonObject;
    }

    public static void setBundleVersionForTest(String bundleVersion) {
        sBundleVersionForTest = bundleVersion;
    }

    public static void setMYWebInitResultForTest(boolean isSuccess) {
        sMYWebInitResultForTest = isSuccess;
    }

    public static String getBundleVersion() {
        // Returns the test override if one is set, otherwise the version of the installed
        // mywebview-android-sdk bundle. Null means the bundle was not found or the lookup failed,
        // and the callers below treat null as a missing bundle.
        if (sBundleVersionForTest != null) {
            return sBundleVersionForTest;
        }
        String version = null;
        try {
            Bundle bd = QuinoxAgent.getInstance().findBundleByName(MYWEBVIEW_BUDNLE_NAME);
            if(bd == null) return null;
            version = bd.getVersion();
        } catch (Throwable err) {
            //nothing
        }

        return version;
    }

    private static boolean getMYWebInitResult() {
        // The test override wins; otherwise the init result comes from MYWebViewUtils.
        if (sMYWebInitResultForTest != null) {
            return sMYWebInitResultForTest;
        }
        return MYWebViewUtils.getInitResult();
    }

    public static void requireBundle(Context context) {
        requireBundle(context, true);
    }

    public static void requireBundle(Context context, boolean inject) {
        requireBundle(inject);
    }

    public static void requireBundle(boolean inject) {
        LoggerFactory.getTraceLogger().debug(TAG, "mywebview-android-sdk java require MYWeb feature.");
    }

    public static boolean useSingleKernel() {

        // The two flags are checked first. Otherwise the config is evaluated again, and that
        // evaluation may set sForceDisableSingleKernel so that later calls stop at the check
        // above.
        if (sShouldDegrade) {
            return false;
        }

        if (sForceDisableSingleKernel) {
            return false;
        }

        return useSingleKernelSwitch(null, null);
    }

    private static boolean useSingleKernelSwitch(JSONObject singleKernelConfig, android.os.Bundle extra) {
        // Without a config argument, the cached single-kernel config is used. The steps run in
        // order: config enabled, sub-process rule, bundle present, bundle version. Each step runs
        // only while the answer is still true, so the reason passed on is from the step that
        // turned it off.
        if (singleKernelConfig == null) {
            ConfigService configService = (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().
                    findServiceByInterface(ConfigService.class.getName());
            singleKernelConfig = getConfigValue(configService, CFG_MYWEB_SINGLE_KERNEL);
        }
        String bundleVersion = MYWebViewSwitch.getBundleVersion();
        boolean useSingleKernel = MYWebViewConfigUtils.judgeSingleKernelEnabled(singleKernelConfig);
        // Code written into extra: 0 means no single kernel, 1 means single kernel in every
        // process, 2 means single kernel in the main process only.
        int result = useSingleKernel ? 1 : 0;
        // default downgrade reason: undefined reason of non-downgrade
        SingleKernelDowngradeReason singleKernelDowngradeReason = SingleKernelDowngradeReason.UNEXPECTED;
        Map<String, String> properties = new HashMap<>();
        // 若开关可用，则相应追加判定是否子进程使用的规则
        if (useSingleKernel) {
            boolean subProEnabled = MYWebViewConfigUtils.judgeSingleKernelSubProcessEnabled(singleKernelConfig);
            result = subProEnabled ? 1 : 2;
            if (!subProEnabled) {
                // If sub processes are not allowed, a sub process turns the answer off. The main
                // process keeps it on with code 2. Example: enabled true, sub-process-enabled
                // false, main process, bundle version met, gives true with code 2.
                useSingleKernel = ProcessUtils.isMainProcess();
                singleKernelDowngradeReason = SingleKernelDowngradeReason.BY_CONFIG_WITH_IN_SUB_PROCESS;
            }
        } else {
            singleKernelDowngradeReason = SingleKernelDowngradeReason.BY_CONFIG;
        }

        // A missing bundle turns the single kernel off for this call, after requireBundle is
        // called with inject false.
        if (useSingleKernel && bundleVersion == null) {
            MYWebViewSwitch.requireBundle(LauncherApplicationAgent.getInstance().getApplicationContext(), false);
            useSingleKernel = false;
            singleKernelDowngradeReason = SingleKernelDowngradeReason.MYWEB_BUNDLE_IS_NOT_EXIST;
        }

        // Example: the config requires bundle_version 2.0.0 and 1.9.0 is installed. The comparison
        // is below zero, so the single kernel is turned off and the installed version goes into
        // the properties.
        if (useSingleKernel && !isBundleVersionEnabled(singleKernelConfig, bundleVersion)) {
            useSingleKernel = false;
            singleKernelDowngradeReason = SingleKernelDowngradeReason.BY_CONFIG_WITH_BUNDLE_VERSION_MISMATCH;
            properties.put("bundle_version", bundleVersion);
        }

        // A false answer sets the force-disable flag with the chosen reason and makes the extra
        // code 0. A true answer records that the single kernel was enabled, which
        // markForceDisableSingleKernel checks later.
        if (!useSingleKernel) {
            result = 0;
            markForceDisableSingleKernel(singleKernelDowngradeReason, properties);
        } else {
            sMYWebSingleKernelOnceEnabled = true;
        }

        if (extra != null) {
            extra.putInt(CFG_MYWEB_SINGLE_KERNEL, result);
        }

        return useSingleKernel;
    }

    public static void tryUseMYWebView(String appId, android.os.Bundle data, android.os.Bundle extra) {
        //当 extra 为空是无需注入
        if (extra == null) {
            return;
        }
        MYWebStatus useMYWebStatus = getUseMYWebStatus(appId, data, extra);
        if (!MYWebStatus.isEnabled(useMYWebStatus)) {
            return;
        }
        // bundle 已存在则启用 MYWeb，否则请求 bundle
        String bundleVersion = MYWebViewSwitch.getBundleVersion();
        // If the bundle is present, MYWeb is set up now. Otherwise only requireBundle runs, and
        // this launch's extra gets no mywebview flag.
        if (bundleVersion != null) {
            MYWebViewSwitch.setUpMYWeb(appId, data, extra, bundleVersion);
        } else {
            MYWebViewSwitch.requireBundle(LauncherApplicationAgent.getInstance().getApplicationContext());
        }
    }

    public static void setUpMYWeb(String appId, android.os.Bundle data, android.os.Bundle extra, String bundleVersion) {
        // extra must be non-null. This marks the launch for MYWeb, starts warm-up (which gets past
        // its guard once per process) and adds the myworker flag when useMYWorker agrees.
        LoggerFactory.getTraceLogger().debug(TAG, "useMYWebView bundleVersion = " + bundleVersion);
        extra.putBoolean("mywebview", true);

        // 启用 warmup 仅在 MYWebview bundle 已下载的情况下才有效
        warmUpMYWeb();
        // MYWorker
        boolean hitMYWorker = useMYWorker(appId, data);
        if (hitMYWorker) {
            extra.putBoolean("myworker", true);
        } else {
            LoggerFactory.getTraceLogger().debug(TAG, "useMYWorker not enabled");
        }
    }

    public static void warmUpMYWeb() {
        if (sAlreadyWarmUped) {
            return;
        }
        // The flag is set before the bundle check, so a call made while the bundle is missing uses
        // up the one warm-up attempt.
        sAlreadyWarmUped = true;
        String bundleVersion = getBundleVersion();
        if (TextUtils.isEmpty(bundleVersion)) {
            LoggerFactory.getTraceLogger().debug(TAG, "warmUpMYWeb getBundleVersion empty, requireBundle");
            MYWebViewSwitch.requireBundle(LauncherApplicationAgent.getInstance().getApplicationContext(), false);
            return;
        }
        LoggerFactory.getTraceLogger().debug(TAG, "warmUpMYWeb trigger thread");
        // Kernel init runs on the URGENT executor, off the caller's thread. A failure is logged,
        // not rethrown.
        ExecutorUtils.execute(ExecutorType.URGENT, new Runnable() {
            @Override
            public void run() {
                try {
                    LoggerFactory.getTraceLogger().debug(TAG, "warmUpMYWeb init begin");
                    MYWebViewUtils.init(LauncherApplicationAgent.getInstance().getApplicationContext());
                    LoggerFactory.getTraceLogger().debug(TAG, "warmUpMYWeb init end");
                } catch (Throwable t) {
                    LoggerFactory.getTraceLogger().warn(TAG, "MYWebViewUtils init exception", t);
                }
            }
        });
    }

    //判断当前应用是否强行开启武当
    private static boolean markForceUseMYWeb(ConfigService configService, String appId, android.os.Bundle data, android.os.Bundle extra) {
        // True if the app passes the mywebview_appids rule or, failing that, the force-open list.
        // Each rule needs its bundle version minimum to be met and the appId to be in its
        // appid_list.
        boolean result;

        JSONObject cfgMyWebview = MYWebViewSwitch.getConfigValue(configService, CFG_MYWEBVIEW);

        result = MYWebViewSwitch.shouldUseMYWeb(cfgMyWebview, appId, data);

        //判断是否强行开启myweb列表
        if (!result) {
            JSONObject forceOpenMyWebConfigValue = MYWebViewSwitch.getConfigValue(configService, CFG_MYWEB_FORCE_OPEN_APPIDS);
            if (MYWebViewSwitch.shouldUseMYWeb(forceOpenMyWebConfigValue, appId, data)) {
                result = true;
            }
        }
        //主进程下将结果保存至extra中
        if (extra != null && ProcessUtils.isMainProcess()) {
            extra.putBoolean("myweb_force_enabled", result);
        }
        return result;
    }

    /**
     * @return 非 DISABLED 表示加载武当内核的流程，反之为system的流程
     */
    protected static MYWebStatus getUseMYWebStatus(String appId, android.os.Bundle data, android.os.Bundle extra) {
        // Once markDegrade has run, every launch takes the system path before config is read.
        if (sShouldDegrade) {
            LoggerFactory.getTraceLogger().debug(TAG, "not enable mywebview because sShouldDegrade");
            return MYWebStatus.DISABLED;
        }
        ConfigService configService = (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().
                findServiceByInterface(ConfigService.class.getName());
        // Without ConfigService, the single kernel is marked disabled and MYWeb is off for this
        // launch.
        if (configService == null) {
            markForceDisableSingleKernel(SingleKernelDowngradeReason.CONFIG_SERVICE_IS_NOT_AVAILABLE);
            return MYWebStatus.DISABLED;
        }
        //判断启动参数中是否存在启用MYWeb开关
        boolean enableParamOpen = (data != null && data.containsKey("mywebview")
                && parseBoolean(configService.getConfig("mywebview_enableParamOpen"), true));
        // The start parameter wins when it is present and the mywebview_enableParamOpen config is
        // not false; an absent config counts as allowed. mywebview=YES (any case) enables MYWeb,
        // and autoEnabled still reflects any earlier downgrade. Any other value disables MYWeb and
        // sets the force-disable flag.
        if (enableParamOpen) {
            boolean useMyWeb = "YES".equalsIgnoreCase(data.getString("mywebview"));
            RVLogger.d(TAG, "useMYWebView true (enable by mywebview=YES) " + useMyWeb);
            if (!useMyWeb) {
                markForceDisableSingleKernel(SingleKernelDowngradeReason.FORCE_DISABLED_BY_START_PARAMS);
                return MYWebStatus.DISABLED;
            }
            return MYWebStatus.autoEnabled();
        } else {
            //单核判定开关
            JSONObject singleKernelConfig = MYWebViewSwitch.getConfigValue(configService, CFG_MYWEB_SINGLE_KERNEL);

            // This may set the force-disable flag, and it writes the single-kernel code into
            // extra.
            boolean useSingleKernel = useSingleKernelSwitch(singleKernelConfig, extra);

            if (useSingleKernel) {
                // 黑名单优先
                String url = BundleUtils.getString(data, "url");
                // When the single kernel is on, the blacklist is checked first. A hit sets the
                // downgrade with the appId and url as properties and turns MYWeb off completely.
                boolean useSingleKernelInBlackList = MYWebViewConfigUtils.judgeSingleKernelBlackList(singleKernelConfig, appId, url);
                if (useSingleKernelInBlackList) {
                    RVLogger.d(TAG, "singleKernel: downgrade kernel for appid: " + appId);
                    Map<String, String> properties = new HashMap<>();
                    properties.put("appId", appId);
                    if (!TextUtils.isEmpty(url)) {
                        properties.put("url", url);
                    }
                    markForceDisableSingleKernel(SingleKernelDowngradeReason.BY_CONFIG_WITH_APPID_IN_BLACKLIST, properties);
                    return MYWebStatus.DISABLED;
                }

                // enable，未触发降级的情况下
                if (!sForceDisableSingleKernel) {
                    // With the single kernel in force, MYWeb is used whatever the per-app lists
                    // say. markForceUseMYWeb is called here only to record myweb_force_enabled.
                    RVLogger.d(TAG, "singleKernel: hit by config");
                    markForceUseMYWeb(configService, appId, data, extra);
                    return MYWebStatus.ENABLED;
                } else {
                    // 降级看初始化结果
                    if (!getMYWebInitResult()) {
                        // The single kernel was chosen but downgraded earlier. If MYWeb did not
                        // initialise, the app stays on the plain UC kernel. If it did, the code
                        // falls through to the per-app lists for a mixed-kernel setup.
                        RVLogger.d(TAG, "singleKernel: single uc kernel when downgrade without MYWeb");
                        markForceUseMYWeb(configService, appId, data, extra);
                        return MYWebStatus.DISABLED;
                    } else {
                        RVLogger.d(TAG, "singleKernel: mixed kernel when downgrade with MYWeb");
                    }
                }
            } else {
                RVLogger.d(TAG, "singleKernel: false by config");
            }

            // Last step for every path not settled above. Example: the appId is in the appid_list
            // of myweb_force_open_appids and the bundle version is met, so the result is
            // ENABLED_WITH_DOWNGRADE; otherwise it is DISABLED.
            return markForceUseMYWeb(configService, appId, data, null) ? MYWebStatus.ENABLED_WITH_DOWNGRADE : MYWebStatus.DISABLED;
        }
    }

    public static boolean parseBoolean(String boolStr, boolean defValue) {
        // Null or empty gives defValue. Boolean.parseBoolean returns false for anything other than
        // "true" in any case, so "yes" gives false, not defValue.
        if (TextUtils.isEmpty(boolStr)) {
            return defValue;
        } else {
            try {
                return Boolean.parseBoolean(boolStr);
            } catch (Throwable e) {
                RVLogger.e(TAG, "parseBoolean error, ", e);
                return defValue;
            }
        }
    }

    private static boolean isBundleVersionEnabled(JSONObject jsonObject, String bundleVersion) {
        // A null config counts as not enabled, and a missing bundle_version sets no minimum. With
        // a minimum, a missing bundle or a lower version fails. For example, installed 1.2.0
        // against required 1.3.0 compares below zero.
        if (jsonObject == null) {
            return false;
        }

        String bundleVerConfig = jsonObject.getString("bundle_version");
        if (!TextUtils.isEmpty(bundleVerConfig)) {
            if (bundleVersion == null || RVResourceUtils.compareVersion(bundleVersion, bundleVerConfig) < 0) {
                RVLogger.w(TAG, "bundleVersion is not match " + bundleVersion + " <" + bundleVerConfig);
                return false;
            }
        }
        return true;
    }

    private static boolean shouldUseMYWeb(JSONObject jsonObject, String appId, android.os.Bundle data) {

        //判断MYWebview bundle版本是否匹配
        if (!isBundleVersionEnabled(jsonObject, MYWebViewSwitch.getBundleVersion())) {
            return false;
        } else {
            String url = BundleUtils.getString(data, "url");
            return MYWebViewConfigUtils.judgeSingleStart(jsonObject, appId, url);
        }
    }

    public static boolean useMYWorker(String appId, android.os.Bundle data) {
        String bundleVersion = MYWebViewSwitch.getBundleVersion();

        // A myworker start parameter decides on its own: YES in any case enables MYWorker, and any
        // other value disables it. Otherwise the myworker_appids config must exist, its bundle and
        // appx minimums must be met, and appId must be in appid_list.
        if (data != null && data.containsKey("myworker")) {
            boolean myworkerEnabled = "YES".equalsIgnoreCase(data.getString("myworker"));
            RVLogger.d(TAG, "useMYWorker true (enable by myworker=YES) " + myworkerEnabled);
            return myworkerEnabled;
        }
        ConfigService configService = (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().
                findServiceByInterface(ConfigService.class.getName());
        JSONObject jsonObject = MYWebViewSwitch.getConfigValue(configService, CFG_MYWORKER);

        if (jsonObject == null) {
            return false;
        } else {
            String cfgBundleVersion = jsonObject.getString("bundle_version");
            if (!TextUtils.isEmpty(cfgBundleVersion)) {
                if (bundleVersion == null || RVResourceUtils.compareVersion(bundleVersion, cfgBundleVersion) < 0) {
                    RVLogger.w(TAG, "not use MYWorker because bundleVersion not match: " + bundleVersion + " < " + cfgBundleVersion);
                    return false;
                }
            }
            try {
                // The current appx version is compared with the configured appx_version. For
                // example, a configured 3.0.0 is higher than 2.8.9, so MYWorker is off, while
                // 2.8.0 passes.
                String curAppxVersion = "2.8.9";
                if (TextUtils.isEmpty(curAppxVersion)) {
                    RVLogger.d(TAG, "appxVersion got null!");
                    return false;
                }

                RVLogger.d(TAG, "current appxVersion: " + curAppxVersion);

                String cfgAppxVersion = jsonObject.getString("appx_version");
                if (!TextUtils.isEmpty(cfgAppxVersion)) {
                    if (RVResourceUtils.compareVersion(curAppxVersion, cfgAppxVersion) < 0) {
                        RVLogger.w(TAG, "not use MYWorker because appxVersion not match: " + curAppxVersion + " < " + cfgAppxVersion);
                        return false;
                    }
                }
            } catch (Throwable err) {
                return false;
            }
            // The url is null here because judgeSingleStart looks only at appid_list.
            return MYWebViewConfigUtils.judgeSingleStart(jsonObject, appId, null);
        }
    }

    public static boolean useMYWebForceDownloadBundle(String appid) {

        if (TextUtils.isEmpty(appid))
            return false;

        ConfigService configService = (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().
                findServiceByInterface(ConfigService.class.getName());
        JSONObject jsonObject = MYWebViewSwitch.getConfigValue(configService, CFG_MYWEB_NEW_DEVELOPER_CONFIG);

        // True only when the new-developer config exists, is non-empty, has enabled true and does
        // not list the appid in black_list. A missing or empty black_list allows every app.
        if (!(jsonObject != null && !jsonObject.isEmpty())) {
            return false;
        }
        boolean result = JSONUtils.getBoolean(jsonObject, "enabled", false);
        if (!result) {
            return false;
        }
        JSONArray jsonArray = JSONUtils.getJSONArray(jsonObject, "black_list", null);
        if (!(jsonArray != null && !jsonArray.isEmpty())) {
            return true;
        }
        for (Object entry : jsonArray) {
            // Each entry is turned into a string before comparing, so entries that are not strings
            // can still match the appid.
            String enterstring = TypeUtils.castToString(entry);
            if (TextUtils.equals(enterstring, appid)) {
                return false;
            }
        }

        return true;
    }

    public static long getLoadMYWebBundleTimeout() {
        ConfigService configService = (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().
                findServiceByInterface(ConfigService.class.getName());
        JSONObject jsonObject = MYWebViewSwitch.getConfigValue(configService, CFG_MYWEB_NEW_DEVELOPER_CONFIG);
        // A null or empty config gives the default of 30. Otherwise the config's timeout is used,
        // with 30 as the fallback when the key is missing.
        if (!(jsonObject != null && !jsonObject.isEmpty())) {
            return CONSTANT_LOAD_MYWEB_BUNDLE_TIMEOUT;
        } else {
            return JSONUtils.getLong(jsonObject, "timeout", CONSTANT_LOAD_MYWEB_BUNDLE_TIMEOUT);
        }
    }

    /**
     * Three-way result of getUseMYWebStatus. ENABLED_WITH_DOWNGRADE means MYWeb is used while the
     * single kernel is force-disabled.
     */
    enum MYWebStatus {
        // the state of Enabled
        ENABLED,
        // the state of Enabled, but with a status: force disable single kernel
        ENABLED_WITH_DOWNGRADE,
        // the state of Disabled
        DISABLED;

        public static boolean isEnabled(MYWebStatus status) {
            // Only DISABLED fails this check, so a null status counts as enabled.
            return !DISABLED.equals(status);
        }

        public static MYWebStatus autoEnabled() {
            // Reads the force-disable flag at call time, so the result reflects any downgrade
            // recorded earlier in the process.
            return sForceDisableSingleKernel ? ENABLED_WITH_DOWNGRADE : ENABLED;
        }
    }
}
