/*
 * Reads mini-program switches from the RVConfigService proxy and decides how the MYWeb view should
 * run: render mode, worker use, single kernel process, the render ANR timeout and the user agent
 * string. The four getConfig variants share one scheme. A plain stored value is returned as is. A
 * value containing the min_sdk_version marker is read as a JSON object, and
 * checkIfSdkVersionEnabled picks its "value" or "default" field by comparing against the running
 * SDK version. Render-mode checks combine the process-wide flag in MYWebViewInit with the app's
 * start parameters, but a WebView's own report from MYWebCoreUtils takes priority over that
 * configuration.
 */
package com.alipay.mywebview.sdk_shell.util;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.RVResourceUtils;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.nebulax.engine.webview.mywebview.MYWebViewUtils;
import com.alipay.mywebview.adapter.H5Utils;
import com.alipay.mywebview.adapter.UcService;
import com.alipay.mywebview.sdk.WebSettings;
import com.alipay.mywebview.sdk.WebView;
import com.alipay.mywebview.sdk.WebViewConfig;
import com.alipay.mywebview.sdk.setup.SdkVersionConstants;
import com.alipay.mywebview.sdk_shell.MYWebViewInit;

/**
 * 从配置服务获取小程序相关配置的工具方法
 */
public final class MYWebConfigUtil {

    /**
     * Read from app start parameters by isConfigWithMYRender and getMYRenderFallbackReason; a
     * missing key counts as false.
     */
    public static final String KEY_ENABLE_MY_RENDER = "MY_RENDER"; // 启动参数中控制 MWRender 的开关
    /**
     * Looked up only in configForMYRender, and only when no App is given.
     */
    public static final String KEY_RENDER_HOST_ID = "mwRenderHostId"; // 复用mw进程的id

    private static final String LOGTAG = "MYWebConfigUtil";
    /**
     * Serves twice: as a substring marker that switches a config value into the versioned JSON
     * form, and as the JSON key holding the minimum SDK version.
     */
    private static final String MIN_SDK_VESION = "min_sdk_version";
    private static final long PRE_RENDER_START_TOKEN = -1000L;
    private static final String TAG = "MYWebConfigUtil";

    private MYWebConfigUtil() {
    }

    /**
     * Returns the string config for key. Example: a stored
     * {"min_sdk_version":"1_2","value":"a","default":"b"} yields "a" when the SDK is at 1.2 or
     * later and "b" otherwise, while a plain stored "x" yields "x" unchanged. Any exception is
     * logged and gives defaultValue.
     */
    public static String getConfig(String key, String defaultValue) {
        try {
            RVConfigService service = RVProxy.get(RVConfigService.class);
            String value = service.getConfig(key, defaultValue);
            RVLogger.d(LOGTAG, "getConfig key: " + key + ", value: " + value);
            // The marker test is a plain substring search, so any plain value that merely contains
            // the text min_sdk_version is also parsed as JSON.
            if (value.indexOf(MIN_SDK_VESION) == -1) {
                return value;
            }

            JSONObject jsonObject = JSONUtils.parseObject(value);
            // An unparsable versioned value falls back to the caller's default rather than to the
            // raw string.
            if (jsonObject == null) {
                return defaultValue;
            }
            String minSdkVersion = jsonObject.getString(MIN_SDK_VESION);
            // A missing "value" or "default" field gives null here, not defaultValue.
            if (checkIfSdkVersionEnabled(minSdkVersion)) {
                value = jsonObject.getString("value");
            } else {
                value = jsonObject.getString("default");
            }
            RVLogger.d(LOGTAG, "getConfig key: " + key + ", value: " + value + ", minSdkVersion: " + minSdkVersion);
            return value;
        } catch (Exception e) {
            RVLogger.e(LOGTAG, "getConfig failed, " + e.getMessage());
            return defaultValue;
        }
    }

    /**
     * A plain value is true only when it equals "true" ignoring case, so "1" or "yes" give false
     * even when defaultValue is true. In the versioned form, a missing field reads as false
     * through getBooleanValue.
     */
    public static boolean getConfigBoolean(String key, boolean defaultValue) {
        try {
            RVConfigService service = RVProxy.get(RVConfigService.class);
            String value = service.getConfig(key, Boolean.toString(defaultValue));
            RVLogger.d(LOGTAG, "getConfigBoolean key: " + key + ", value: " + value);
            if (value.indexOf(MIN_SDK_VESION) == -1) {
                return Boolean.TRUE.toString().equalsIgnoreCase(String.valueOf(value));
            }

            JSONObject jsonObject = JSONUtils.parseObject(value);
            if (jsonObject == null) {
                return defaultValue;
            }
            String minSdkVersion = jsonObject.getString(MIN_SDK_VESION);
            boolean result;
            if (checkIfSdkVersionEnabled(minSdkVersion)) {
                result = jsonObject.getBooleanValue("value");
            } else {
                result = jsonObject.getBooleanValue("default");
            }
            RVLogger.d(LOGTAG, "getConfigBoolean key: " + key + ", value: " + result + ", minSdkVersion: " + minSdkVersion);
            return result;
        } catch (Exception e) {
            RVLogger.e(LOGTAG, "getConfigBoolean failed, " + e.getMessage());
            return defaultValue;
        }
    }

    /**
     * If the service hands back the null default, indexOf throws and the catch returns null, so
     * callers must handle a null result.
     */
    public static JSONObject getConfigJSONObject(String key) {
        try {
            RVConfigService service = RVProxy.get(RVConfigService.class);
            String value = service.getConfig(key, null);
            RVLogger.d(LOGTAG, "getConfigJSONObject key: " + key + ", value: " + value);
            if (value.indexOf(MIN_SDK_VESION) == -1) {
                return JSONUtils.parseObject(String.valueOf(value));
            }

            // The versioned object is fetched again as JSON from the service instead of parsing
            // value, and the chosen field is returned as a nested object.
            JSONObject jsonObject = service.getConfigJSONObject(key);
            String minSdkVersion = jsonObject.getString(MIN_SDK_VESION);
            RVLogger.d(LOGTAG, "getConfigJSONObject key: " + key + ", value: " + value + ", minSdkVersion: " + minSdkVersion);
            if (checkIfSdkVersionEnabled(minSdkVersion)) {
                return jsonObject.getJSONObject("value");
            } else {
                return jsonObject.getJSONObject("default");
            }
        } catch (Exception e) {
            RVLogger.e(LOGTAG, "getConfigJSONObject failed, " + e.getMessage());
            return null;
        }
    }

    public static JSONArray getConfigJSONArray(String key) {
        try {
            RVConfigService service = RVProxy.get(RVConfigService.class);
            // With an empty default, an absent key reaches parseArray instead of failing at
            // indexOf.
            String value = service.getConfig(key, "");
            RVLogger.d(LOGTAG, "getConfigJSONArray key: " + key + ", value: " + value);
            if (value.indexOf(MIN_SDK_VESION) == -1) {
                return JSONUtils.parseArray(String.valueOf(value));
            }

            // No null check follows, so an unparsable versioned value throws at getString and the
            // catch returns null.
            JSONObject jsonObject = JSONUtils.parseObject(value);
            String minSdkVersion = jsonObject.getString(MIN_SDK_VESION);
            RVLogger.d(LOGTAG, "getConfigJSONArray key: " + key + ", value: " + value + ", minSdkVersion: " + minSdkVersion);
            if (checkIfSdkVersionEnabled(minSdkVersion)) {
                return jsonObject.getJSONArray("value");
            } else {
                return jsonObject.getJSONArray("default");
            }
        } catch (Exception e) {
            RVLogger.e(LOGTAG, "getConfigJSONArray failed, " + e.getMessage());
            return null;
        }
    }

    /**
     * Same resolution as getConfig, but the raw value is read through
     * RVConfigService.getConfigWithProcessCache.
     */
    public static String getConfigWithProcessCache(String key, String defaultValue) {
        try {
            RVConfigService service = RVProxy.get(RVConfigService.class);
            String value = service.getConfigWithProcessCache(key, defaultValue);
            RVLogger.d(LOGTAG, "getConfigWithProcessCache key: " + key + ", value: " + value);
            if (value.indexOf(MIN_SDK_VESION) == -1) {
                return value;
            }

            // 配置形如 {min_sdk_version:'...', value:'...', default:'...'}
            JSONObject jsonObject = JSONUtils.parseObject(value);
            if (jsonObject == null) {
                return defaultValue;
            }
            String minSdkVersion = jsonObject.getString(MIN_SDK_VESION);
            if (checkIfSdkVersionEnabled(minSdkVersion)) {
                value = jsonObject.getString("value");
            } else {
                value = jsonObject.getString("default");
            }
            RVLogger.d(LOGTAG, "getConfigWithProcessCache key: " + key + ", value: " + value + ", minSdkVersion: " + minSdkVersion);
            return value;
        } catch (Exception e) {
            RVLogger.e(LOGTAG, "getConfigWithProcessCache failed, " + e.getMessage());
            return defaultValue;
        }
    }

    /**
     * 当前 SDK 版本不低于 minSdkVersion 时返回 true（版本号中的 "_" 视为 "."）
     */
    public static boolean checkIfSdkVersionEnabled(String minSdkVersion) {
        // Underscores become dots in both versions before comparing, so "10_2_0" and "10.2.0"
        // compare equal. A compareVersion(min, local) result of 0 or less means the local version
        // is at or above the minimum. Example: a minimum of "10_1" against a local "10.2.3" gives
        // true.
        if (minSdkVersion != null && minSdkVersion.contains("_")) {
            minSdkVersion = minSdkVersion.replace("_", ".");
        }
        String localVersion = SdkVersionConstants.PRODUCT_VERSION;
        if (localVersion != null && localVersion.contains("_")) {
            localVersion = localVersion.replace("_", ".");
        }
        return RVResourceUtils.compareVersion(minSdkVersion, localVersion) <= 0;
    }

    /**
     * Reads the vhost from the app's AppInfoModel; returns null when the app, its AppModel or the
     * info model is missing.
     */
    public static String getConstructorUrlByConfig(App app) {
        if (app != null) {
            AppModel appModel = app.getData(AppModel.class, false);
            if (appModel != null && null != appModel.getAppInfoModel()) {
                return appModel.getAppInfoModel().getVhost();
            }
        }
        return null;
    }

    /**
     * 是否配置了以 MWRender 运行
     */
    public static boolean isConfigWithMYRender(App app) {
        // All three must hold: the process-level render switch is on, start params are present,
        // and MY_RENDER is true in them.
        return MYWebViewInit.sConfigMYRenderMode && app != null && app.getStartParams() != null
                && BundleUtils.getBoolean(app.getStartParams(), KEY_ENABLE_MY_RENDER, false);
    }

    /**
     * The WebView's own answer wins. Only when the reflective query yields null does the app
     * configuration decide.
     */
    public static boolean isRunWithMYRender(WebView webView, App app) {
        Boolean isMWRender = MYWebCoreUtils.isMWRender(webView);
        return isMWRender == null ? isConfigWithMYRender(app) : isMWRender;
    }

    public static void preCreateMWRenderIfNeed(App app, boolean force) {
        if (!isConfigWithMYRender(app)) {
            return;
        }
    }

    /**
     * 4GP Worker
     */
    public static boolean useMYWorker(App app, Page page) {
        // Returns true only when MYWebView is enabled for the app, the app is a tiny app started
        // through XRiver, the page is not embedded, and the scene params set myworker; every other
        // case returns false.
        if (app == null) {
            RVLogger.e(LOGTAG, "useMYWorker app is null");
            return false;
        }
        if (page == null) {
            RVLogger.e(LOGTAG, "useMYWorker page is null");
            return false;
        }
        if (!MYWebViewUtils.useMYWebView(app)) {
            RVLogger.d(LOGTAG, "disable MYWorker due to myweb not force enabled!");
            return false;
        }
        // Embedded pages never use the worker, even when myworker is set.
        if (app.isTinyApp() && H5Utils.isXRiver(app.getStartParams()) && !page.isUseForEmbed()) {
            if (BundleUtils.getBoolean(app.getSceneParams(), "myworker", false)) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * 强制走单kernel进程
     */
    public static boolean shouldRunWithSingleProcess() {
        // Starts true, so a missing myweb_disable_inprocess config keeps the single process.
        // Example: {"appList":["A1"]} with a launch URI carrying appId=A1 gives false, and any
        // other appId gives true; {"allDisable":true} gives false for every app.
        boolean shouldRunWithSingleProcess = true;
        RVConfigService service = RVProxy.get(RVConfigService.class);
        JSONObject jsonObject = service.getConfigJSONObject("myweb_disable_inprocess");
        if (jsonObject != null) {
            if (jsonObject.getBooleanValue("allDisable")) {
                shouldRunWithSingleProcess = false;
            } else {
                JSONArray appList = jsonObject.getJSONArray("appList");
                if (null != appList && !appList.isEmpty()) {
                    // contains check
                    Uri uri = UcService.sOriginJumpScheme;
                    // The origin jump scheme is preferred, and the process startup data is the
                    // fallback source of the appId.
                    if (uri == null) {
                        uri = LoggerFactory.getProcessInfo().getStartupData();
                    }
                    RVLogger.d(LOGTAG, "shouldRunWithSingleProcess, OriginJumpScheme=" + UcService.sOriginJumpScheme + ", final uri=" + uri);
                    if (uri != null) {
                        String appId = uri.getQueryParameter("appId");
                        // An absent appId query parameter leaves the result true.
                        if (appId != null && appList.contains(appId)) {
                            shouldRunWithSingleProcess = false;
                        }
                    }
                }
            }
        }
        return shouldRunWithSingleProcess;
    }

    public static boolean configForMYRender(WebViewConfig config, App app, Bundle bundle) {
        // For a render-mode app, copies the vhost and the app start token into the config so the
        // renderer is built from them.
        if (app != null && isConfigWithMYRender(app)) {
            config.renderConstructUrl = getConstructorUrlByConfig(app);
            config.renderStartToken = app.getStartToken();
            RVLogger.d(LOGTAG, "config with MYRender! " + app.getAppId() + ", renderStartToken=" + config.renderStartToken);
        } else if (app == null && bundle != null && bundle.containsKey(KEY_RENDER_HOST_ID)) {
            String rendHostTokenText = bundle.getString(KEY_RENDER_HOST_ID, "-1");
            try {
                Integer.parseInt(rendHostTokenText);
            } catch (Throwable throwable) {
                RVLogger.w(LOGTAG, "configForMYRender parseInt failed", throwable);
            }
        }
        return false;
    }

    public static MYRenderFallbackReason getMYRenderFallbackReason(App app) {
        MYRenderFallbackReason reason = MYRenderFallbackReason.UNKNOWN;
        // Only apps that requested MY_RENDER get a specific reason: PROCESS_CONFIG when the
        // process switch is off, or SINGLE_KERNEL when the scene param myweb_single_kernel is 0,
        // which Bundle.getInt also returns for a missing key. Every other case stays UNKNOWN.
        if (app != null && BundleUtils.getBoolean(app.getStartParams(), KEY_ENABLE_MY_RENDER, false)) {
            if (!MYWebViewInit.sConfigMYRenderMode) {
                reason = MYRenderFallbackReason.PROCESS_CONFIG;
            } else if (app.getSceneParams().getInt("myweb_single_kernel") == 0) {
                reason = MYRenderFallbackReason.SINGLE_KERNEL;
            }
        }
        return reason;
    }

    /**
     * mergeDefaultUA 为 true 时优先返回 WebSettings.getDefaultUserAgent(context)，失败时返回拼接的 MYWeb UA
     */
    public static String getMYWebUserAgent(Context context, boolean mergeDefaultUA) {
        // The platform default agent is tried first. Any Throwable from it, not just an Exception,
        // drops through to the built string.
        if (mergeDefaultUA) {
            try {
                return WebSettings.getDefaultUserAgent(context);
            } catch (Throwable throwable) {
                // ignore
            }
        }
        // Starts from the JVM http.agent system property and appends fixed browser tokens plus the
        // SDK version from getMYWebSDKVersion.
        String ua = System.getProperty("http.agent") + " Chrome/" + "105.0.5195.148" + " MYWeb/" + getMYWebSDKVersion()
                + " UWS/3.22.2.9999 UCBS/3.22.2.9999_220000000000 Mobile Safari/537.36";
        return ua;
    }

    private static String getMYWebSDKVersion() {
        // This literal is kept only if reading PRODUCT_VERSION throws.
        String version = "0.11.0.000000000000";
        try {
            version = SdkVersionConstants.PRODUCT_VERSION;
        } catch (Throwable e) {
            RVLogger.w(TAG, "getMYWebSDKVersion error!", e);
        }
        return version;
    }

    public static long ignoreRenderAnrAfterResumeInMilliseconds() {
        // Returns the "timeout" field of the myweb_render_anr_ignore config in milliseconds, with
        // 1000 passed to JSONUtils.getLong as the fallback.
        return JSONUtils.getLong(MYWebConfigUtil.getConfigJSONObject("myweb_render_anr_ignore"), "timeout", 1000L);
    }

    public static boolean shouldPreCreateMWRender() {
        return false;
    }

    /**
     * Each constant carries a numeric code in the public reason field. getMYRenderFallbackReason
     * produces only UNKNOWN, PROCESS_CONFIG and SINGLE_KERNEL.
     */
    public enum MYRenderFallbackReason {
        UNKNOWN(0),
        PROCESS_CONFIG(1), // 进程开关未打开
        RUNTIME_FALLBACK(2),
        SINGLE_KERNEL(3), // 单kernel进程不可用
        IN_PROCESS_MODE(4);
        public int reason;

        MYRenderFallbackReason(int reason) {
            this.reason = reason;
        }
    }

}
