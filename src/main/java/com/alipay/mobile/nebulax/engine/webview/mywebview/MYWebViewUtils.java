/*
 * Decides from an app's scene and start parameters whether the MYWeb web view is used, and reaches
 * the MYWeb SDK's init, web view creation, memory, render and user-agent entry points through
 * reflection, so SDK classes load only when one of these is first called. It also keeps a one-way,
 * process-wide single-kernel downgrade: the first successful markForceDisableSingleKernel call
 * sets a flag, stores the reason and params, runs the registered callbacks once and clears them,
 * and every later single-kernel check returns false. Bundle versions come from the bundle
 * framework and are compared with a configured reused version. Test hooks override init state and
 * versions.
 */
package com.alipay.mobile.nebulax.engine.webview.mywebview;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.ProcessUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.RVResourceUtils;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.quinox.api.QuinoxAgent;
import com.alipay.mobile.quinox.bundle.MPaaSRemoteBundle;
import com.alipay.mobile.quinox.utils.ContextHolder;
import com.alipay.mywebview.sdk.setup.MYWebViewSdkLoader;
import com.mpaas.mriver.nebula.api.uc.MRUCService;
import com.mpaas.mriver.nebula.api.webview.APWebView;
import com.mpaas.myweb.api.MYWebInitState;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MYWebViewUtils {
    private static final String TAG = "MYWebView";
    public static final String NEBULAUC_BUNDLE_NAME = "android-phone-wallet-nebulauc";
    public static final String NEBULAUCSDK_BUNDLE_NAME = "android-phone-wallet-nebulaucsdk";
    /**
     * Reflective handle to the SDK shell's init class, filled lazily by
     * ensureMYWebViewInitClazzInited; if loading fails it stays null, the reflective callers throw
     * inside their own try and return their fallback value, and the next call tries to load it
     * again.
     */
    private static Class<?> sMYWebViewInitClazz;
    /**
     * Config-util class handle, loaded lazily by each of the three methods that use it, whichever
     * runs first.
     */
    private static Class<?> sMYWebViewConfigUtilsClazz;
    /**
     * Values of the "myweb_single_kernel" scene parameter; only 0 and 2 get special handling in
     * shouldMYWebSingleKernelEnabled, and -1 is the default when the key is absent.
     */
    public static final int MYWEB_SINGLE_KERNEL_DISABLED = 0;
    public static final int MYWEB_SINGLE_KERNEL_ALL_ENABLED = 1;
    public static final int MYWEB_SINGLE_KERNEL_MAIN_ENABLED = 2;
    public static final int MYWEB_SINGLE_KERNEL_SUB_DISABLED = -2;
    public static final int MYWEB_SINGLE_KERNEL_UNDEFINED = -1;
    public static final String PARAM_CONTINUE_START_APP = "myweb_continue_start_app";
    public static final String PARAM_MYWEB_HAS_BEEN_TRIED = "myweb_has_been_tried";
    public static final String MYWEBVIEW_BUDNLE_NAME = "mywebview-myweb-core";
    public static final String PARAM_MYWEB_DEV_ENABLED = "myweb_developer_enabled";
    /**
     * Set by markMWSKEnabled; when true, a downgrade also clears MRUCService.ucReady, and the
     * value is handed to every downgrade callback.
     */
    private static boolean sMYWebSingleKernelOnceEnabled = false;


    private MYWebViewUtils() {

    }

    /**
     * Null or empty input is ignored, so a blank value can never clear a directory set earlier.
     */
    public static void setAssetDir(String assetDir) {
        if (!TextUtils.isEmpty(assetDir)){
            sAssetDir = assetDir;
        }
    }

    /**
     * Returns the explicitly set directory, else the SDK's unzip directory under the application
     * context, else "" when that lookup throws.
     */
    public static String getAssetDir() {
        try{
            if (!TextUtils.isEmpty(sAssetDir)){
                return sAssetDir;
            }
            // 未设置时，获取默认值的目录
            Context context = LauncherApplicationAgent.getInstance().getApplicationContext();
            return MYWebViewSdkLoader.getUnzipTargetDir(context).getAbsolutePath();
        }catch (Throwable throwable){
            RVLogger.w("MYWeb", "getAssetDir error!", throwable);
        }
        return "";
    }
    /**
     * Resets only the downgrade flag, the callback list and the two test overrides; the exception
     * flag, the stored reason and params and the asset directory keep their values.
     */
    public static void resetForTesting() {
        sMYWebSingleKernelOnceEnabled = false;
        MARK_DOWNGRADED.set(false);
        sDowngradeCallbacks.clear();
        sMYWebInitResultForTest = null;
        sMYWebIsInitedForTest = null;
    }

    /**
     * Tries scene-parameter rules first; only if they reject does it fall back to the "bizType"
     * start parameter matched against a comma-separated config list. trackEvent is passed down so
     * that only the public useMYWebView path can record a downgrade.
     */
    private static boolean getUseMYWebStatus(App app, boolean trackEvent) {
        if (app == null) {
            RVLogger.e("MYWebView", "useMYWeb app is null");
            return false;
        }
        boolean enable = false;
        enable = shouldMYWebEnabled(app, trackEvent);
        if (enable) {
            LoggerFactory.getTraceLogger().debug(TAG, "useMYWebView by appId config");
        } else {
            String bizType = BundleUtils.getString(app.getStartParams(),"bizType");
            if (!TextUtils.isEmpty(bizType)) {
                RVConfigService configService = RVProxy.get(RVConfigService.class);
                String bizTypes = configService.getConfig("mywebview_bizTypes","bizType_rtc,bizType_pdf");
                if (!TextUtils.isEmpty(bizTypes)) {
                    // This is a substring test on the whole list: with the default list, bizType
                    // "rtc" matches because "bizType_rtc,bizType_pdf" contains "rtc".
                    enable = bizTypes.contains(bizType);
                    LoggerFactory.getTraceLogger().debug(TAG, "useMYWebView by bizType: " + bizType);
                }
            }
        }

        return enable;
    }

    /**
     * Non-recording check: same answer as useMYWebView but never marks a downgrade.
     */
    public static boolean getUseMYWebStatus(App app) {
        return getUseMYWebStatus(app, false);
    }

    /**
     * Recording check: a rejected single-kernel condition found here is marked as a downgrade.
     */
    public static boolean useMYWebView(App app) {
        return getUseMYWebStatus(app, true);
    }

    /**
     * Reads the scene parameters, not the start parameters, and only tests whether the key is
     * present, whatever its value.
     */
    public static boolean hasMYWebSingleKernelField(App app) {
        if (app != null) {
            Bundle startParams = app.getSceneParams();
            return BundleUtils.contains(startParams, "myweb_single_kernel");
        } else {
            return false;
        }
    }

    /**
     * Returns false once any downgrade has happened. Otherwise the first matching condition wins:
     * mode 0 gives BY_CONFIG_FROM_SCENE_PARAMS, mode 2 outside the main process gives
     * BY_CONFIG_WITH_IN_SUB_PROCESS, and a disabled MYWeb gives FORCE_DISABLED_BY_SCENE_PARAMS.
     * Example: mode -1 with enabled true and no earlier downgrade returns true. A matching
     * condition is recorded only when invalidTry is true.
     */
    private static boolean shouldMYWebSingleKernelEnabled(int mode, boolean enabled, boolean invalidTry) {
        boolean result = !MARK_DOWNGRADED.get();
        if (result) {
            SingleKernelDowngradeReason reason  = null;
            if (mode == MYWebViewUtils.MYWEB_SINGLE_KERNEL_DISABLED) {
                // 关闭单KK逻辑, 可以disable一些小程序的单KK
                reason = SingleKernelDowngradeReason.BY_CONFIG_FROM_SCENE_PARAMS;
            } else if (mode == MYWEB_SINGLE_KERNEL_MAIN_ENABLED && !ProcessUtils.isMainProcess()) {
                reason = SingleKernelDowngradeReason.BY_CONFIG_WITH_IN_SUB_PROCESS;
            } else if (!enabled) {
                reason = SingleKernelDowngradeReason.FORCE_DISABLED_BY_SCENE_PARAMS;
            }
            if (reason != null) {
                result = false;
                // 标记降级
                if (invalidTry) {
                    markForceDisableSingleKernel(reason);
                }
            }
        }
        return result;
    }



    public static final String KEY_MY_RENDER = "MY_RENDER";

    /**
     * The base flag comes from "mywebview". When the mode is not 0 and this is a sub process,
     * "myweb_force_enabled" may override it and the lite blacklist is checked. The developer flag
     * is the last chance to enable. The final single-kernel call is made for its side effect only:
     * with trackEvent it records a downgrade, and its return value does not affect the result.
     */
    private static boolean shouldMYWebEnabled(App app, boolean trackEvent) {
        Bundle startParams = app.getSceneParams();
        boolean enable = false;

        enable = BundleUtils.getBoolean(startParams, "mywebview", false);

        int mode = BundleUtils.getInt(startParams, "myweb_single_kernel", MYWebViewUtils.MYWEB_SINGLE_KERNEL_UNDEFINED);
        // Mode 0 skips the force flag and the blacklist entirely, and later leads to
        // BY_CONFIG_FROM_SCENE_PARAMS.
        boolean hasMode = mode != MYWebViewUtils.MYWEB_SINGLE_KERNEL_DISABLED; //mode单独关闭了，就不判断开关
        if (hasMode && !ProcessUtils.isMainProcess()) {
            enable = BundleUtils.getBoolean(startParams, "myweb_force_enabled", enable);
            shouldLiteBlackListDowngrade(app, trackEvent);
            RVLogger.d("MYWebView", "shouldMYWebEnabled: enable "+ enable);
        }

        if (!enable) {
            enable = BundleUtils.getBoolean(startParams, PARAM_MYWEB_DEV_ENABLED, false);
            RVLogger.d("MYWebView", "shouldMYWebEnabled: developer enable " + enable);
        }

        shouldMYWebSingleKernelEnabled(mode, enable, trackEvent);

        return enable;
    }

    /**
     * Only records the blacklist downgrade when tracking; the answer to whether MYWeb is used is
     * not changed here.
     */
    private static void shouldLiteBlackListDowngrade(App app, boolean trackEvent) {
        if (MYWebConfigManager.isInBlackList(MYWebConfigManager.getInstance().getMYWebLiteBlackList(), app.getAppId(), null)) {
            if (trackEvent) {
                markForceDisableSingleKernel(SingleKernelDowngradeReason.MYWEB_LITE_SINGLE_KERNEL_BLACKLIST);
            }
        }
    }

    //外部自行判断是否单KK的入口, 跟shouldMYWebSingleKernelEnabled一样
    public static boolean useMYWebSingleKernel(Bundle startParams) {
        // Passes enabled as true so that only the mode and the downgrade flag decide, and
        // invalidTry as false so this check never records a downgrade.
        int mode = BundleUtils.getInt(startParams, "myweb_single_kernel", MYWEB_SINGLE_KERNEL_UNDEFINED);
        return shouldMYWebSingleKernelEnabled(mode, true, false);
    }

    //控制MYWorker是否开启，xRiver暂时不走MYWorker
    public static boolean useMYWorker(App app) {
        if (app == null) {
            RVLogger.e(TAG, "useMYWorker app is null");
            return false;
        }
        // Uses the non-recording check, so asking about the worker never marks a downgrade.
        if (!getUseMYWebStatus(app, false)) {
            RVLogger.d(TAG, "disable MYWorker due to myweb not force enabled!");
            return false;
        } else if (app.isTinyApp()) {
            Bundle startParams = app.getStartParams();
            if (isXRiver(startParams)) {
                RVLogger.d(TAG, "disable MYWorker when app not CRVapp!");
                return false;
            }
        }

        return false;


    }

    /**
     * Case-insensitive match on "YES"; a missing key yields false because equalsIgnoreCase(null)
     * is false.
     */
    public static boolean isXRiver(Bundle startParams) {
        String isXriver = BundleUtils.getString(startParams, "xriver");
        return "YES".equalsIgnoreCase(isXriver);
    }

    public static String sLocalBundleVersionForTest = null;
    public static String sConfigBundleVersion = null;
    /**
     * When non-null, overrides the shared init flag read by isInited.
     */
    private static Boolean sMYWebIsInitedForTest = null;

    static void setIsInitedForTesting(boolean isInit) {
        sMYWebIsInitedForTest = isInit;
    }

    public static boolean isInited() {
        if (sMYWebIsInitedForTest != null) {
            return sMYWebIsInitedForTest.booleanValue();
        }
        return MYWebInitState.sIsInited;
    }

    public static void setBundleVersionForTest(String version) {
        sLocalBundleVersionForTest = version;
    }

    public static String getBundleVersionForTest() {
        return sLocalBundleVersionForTest;
    }

    /**
     * Never returns null: a missing bundle, a null version or any thrown error all give "".
     */
    public static String getBundleVersionByName(String bundleName) {
        try {
            com.alipay.mobile.quinox.bundle.Bundle bundle = QuinoxAgent.getInstance().findBundleByName(bundleName);
            if (bundle == null) {
                return "";
            }
            String version = bundle.getVersion();
            return version == null ? "" : version;
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * The test override, when set, takes precedence over the real bundle lookup.
     */
    public static String getBundleVersion() {
        if (sLocalBundleVersionForTest != null) {
            return sLocalBundleVersionForTest;
        }
        return getBundleVersionByName(MYWEBVIEW_BUDNLE_NAME);
    }

    public static String getUCBundleVersion() {
        return getBundleVersionByName(NEBULAUC_BUNDLE_NAME);
    }

    public static String getUCSdkBundleVersion() {
        return getBundleVersionByName(NEBULAUCSDK_BUNDLE_NAME);
    }

    public static void setConfigBundleVersionForTest(String version) {
        sConfigBundleVersion = version;
    }

    /**
     * Lazily initialized. If no reused entry exists the field stays null, so the lookup runs again
     * on each call and null can be returned.
     */
    public static String getConfigBundleVersion() {
        if (sConfigBundleVersion == null) {
            initConfigBundleVersion();
        }
        return sConfigBundleVersion;
    }

    private static void initConfigBundleVersion() {
        try {
            Map<String, Map<String, Set<String>>> bundleMap = MPaaSRemoteBundle.getInstance().getReusedBundle();
            // The map is keyed twice by the same bundle name; a missing inner key or a null set
            // throws and is caught below, leaving the version null.
            if (bundleMap.containsKey(MYWEBVIEW_BUDNLE_NAME)) {
                Map<String, Set<String>> bundleNameMap = bundleMap.get(MYWEBVIEW_BUDNLE_NAME);
                Set<String> bundleVersionSet = bundleNameMap.get(MYWEBVIEW_BUDNLE_NAME);
                if (!bundleVersionSet.isEmpty()) {
                    String[] versions = bundleVersionSet.toArray(new String[bundleVersionSet.size()]);
                    // Takes the first element in the set's iteration order.
                    sConfigBundleVersion = versions[0];
                }
            }
        } catch (Throwable throwable) {
            LoggerFactory.getTraceLogger().warn(TAG, "init config bundle version failed", throwable);
        }
    }

    /**
     * True only when an installed version exists and compareVersion(configured, installed) is
     * positive; a null configured version goes straight to compareVersion.
     */
    public static boolean isReusedBundle() {
        String currentBundleVersion = getBundleVersion();
        if (!TextUtils.isEmpty(currentBundleVersion)) {
            return RVResourceUtils.compareVersion(getConfigBundleVersion(), currentBundleVersion) > 0;
        }
        return false;
    }

    /**
     * 单测专用判断
     */
    public static boolean isReusedBundleForTest() {
        // Reads the raw configured field directly and skips the lazy lookup, so tests control both
        // sides.
        if (sLocalBundleVersionForTest != null) { //单测
            return RVResourceUtils.compareVersion(sConfigBundleVersion, sLocalBundleVersionForTest) > 0;
        }
        return false;
    }

    /**
     * One-way downgrade flag; compareAndSet in markForceDisableSingleKernel lets only the first
     * caller across threads run the downgrade body.
     */
    private static final AtomicBoolean MARK_DOWNGRADED = new AtomicBoolean(false);
    /**
     * One-way flag set by markException, so only its first call downgrades.
     */
    private static final AtomicBoolean MARK_EXCEPTION = new AtomicBoolean(false);
    private static SingleKernelDowngradeReason sMYWebSingleKernelDowngradeReason = null;
    private static Map<String, String> sMYWebSingleKernelDowngradeParams = null;

    /**
     * 单测专用判断注入
     */
    private static Boolean sMYWebInitResultForTest = null;
    public static void setMYWebInitResultForTest(boolean result) {
        sMYWebInitResultForTest = result;
    }


    /**
     * Test override first, otherwise the shared result written by setInitResult.
     */
    public static boolean getInitResult() {
        if (sMYWebInitResultForTest != null) {
            return sMYWebInitResultForTest.booleanValue();
        }
        return MYWebInitState.sInitResult;
    }

    /**
     * Reflectively calls the SDK shell's static init(Context); any failure, including an unloaded
     * class, is logged and gives false.
     */
    public static boolean init(Context context){
        try {
            waitDelayBundleUpdate();
            ensureMYWebViewInitClazzInited();
            Method initMethod = sMYWebViewInitClazz.getMethod("init", Context.class);
            return (boolean) initMethod.invoke(null, context);
        }catch (Throwable e){
            LoggerFactory.getTraceLogger().warn(TAG, "init error", e);
        }
        return false;
    }

    /**
     * Returns null on any failure, so callers must handle a missing web view.
     */
    public static APWebView createWebView(Context context, App app, Page page){
        try {
            waitDelayBundleUpdate();
            ensureMYWebViewInitClazzInited();
            Method createWebViewMethod = sMYWebViewInitClazz.getMethod("createWebView", Context.class, App.class, Page.class);
            return (APWebView)createWebViewMethod.invoke(null, context, app, page);
        }catch (Throwable e){
            RVLogger.w(TAG, "createWebView error!", e);
        }
        return null;
    }

    /**
     * Same as the three-argument form but resolves the overload that also takes a Bundle.
     */
    public static APWebView createWebView(Context context, App app, Page page, Bundle bundle){
        try {
            waitDelayBundleUpdate();
            ensureMYWebViewInitClazzInited();
            Method createWebViewMethod = sMYWebViewInitClazz.getMethod("createWebView", Context.class, App.class, Page.class, Bundle.class);
            return (APWebView)createWebViewMethod.invoke(null, context, app, page, bundle);
        }catch (Throwable e){
            RVLogger.w(TAG, "createWebView error!", e);
        }
        return null;
    }

    /**
     * Does nothing unless init succeeded, so the SDK class is never loaded just to save memory.
     */
    public static void savedMemory(App app){
        if (!MYWebViewUtils.getInitResult()){
            return;
        }
        try {
            ensureMYWebViewInitClazzInited();
            Method method = sMYWebViewInitClazz.getMethod("onSavedMemory");
            method.invoke(null);
        }catch (Throwable e){
            RVLogger.w(TAG, "savedMemory error!", e);
        }
    }

    public static void preUnzipMYWebBundle(Context context) {
        try {
            RVLogger.d(TAG, "preUnzipMYWebBundle");
            waitDelayBundleUpdate();
            ensureMYWebViewInitClazzInited();
            Method method = sMYWebViewInitClazz.getMethod("preUnzipMYWebBundle", Context.class);
            method.invoke(null, context);
        }catch (Throwable e){
            RVLogger.w(TAG, "preUnzip MYWeb error!", e);
        }
    }

    /**
     * The SDK WebView class is loaded before the shell init class. On failure the field stays null
     * and the next caller retries.
     */
    private static void ensureMYWebViewInitClazzInited() {
        try {
            if (sMYWebViewInitClazz == null) {
                // 先加载 SDK 的 WebView 类，再加载初始化类
                Class.forName("com.alipay.mywebview.sdk.WebView");
                sMYWebViewInitClazz = Class.forName("com.alipay.mywebview.sdk_shell.MYWebViewInit");
            }
        }catch (Throwable throwable) {
            RVLogger.w(TAG, "ensureMYWebViewInitClazzInited error!", throwable);
        }
    }

    /**
     * Overwrites any earlier reason and params; markForceDisableSingleKernel calls this only for
     * the first downgrade.
     */
    public static void setSingleKernelDowngradeReason(SingleKernelDowngradeReason reason, Map<String, String> params) {
        sMYWebSingleKernelDowngradeReason = reason;
        sMYWebSingleKernelDowngradeParams = params;
    }

    /**
     * Returns the enum constant's name, or null when no reason has been recorded.
     */
    public static String getSingleKernelDowngradeReason() {
        return sMYWebSingleKernelDowngradeReason != null ?
                sMYWebSingleKernelDowngradeReason.name(): null;
    }

    public static Map<String, String> getSingleKernelDowngradeParams() {
        return sMYWebSingleKernelDowngradeParams;
    }

    /**
     * Reads the "MY_RENDER" boolean from the start parameters, defaulting to false.
     */
    public static boolean isUseMYRender(App app) {
        if (app != null && app.getStartParams() != null) {
            return BundleUtils.getBoolean(app.getStartParams(), KEY_MY_RENDER, false);
        }
        return false;
    }

    /**
     * Returns true as soon as the reflective call completes without throwing, whatever it did; a
     * null app, a failed init or any error gives false.
     */
    public static boolean tryPreCreateMWRender(App app) {
        try {
            if (app != null && MYWebViewUtils.getInitResult()) {
                if (sMYWebViewConfigUtilsClazz == null) {
                    sMYWebViewConfigUtilsClazz = Class.forName("com.alipay.mywebview.sdk_shell.util.MYWebConfigUtil");
                }
                RVLogger.d(TAG, "tryPreCreateMWRender app:" + app +" has Loaded, try precreate myrender process.");
                Method method = sMYWebViewConfigUtilsClazz.getMethod("preCreateMWRenderIfNeed", App.class, boolean.class);
                method.invoke(null, app, false);
                return true;
            }
        } catch (Throwable throwable) {
            RVLogger.w(TAG, "tryPreCreateMWRender error!", throwable);
        }
        return false;
    }

    /**
     * Unlike the two render checks, this does not require a successful init. It returns "" when
     * the call throws or returns a non-String.
     */
    public static String getMYWebUserAgent(Context context, boolean normalize) {
        String ua = "";
        try {
            if (sMYWebViewConfigUtilsClazz == null) {
                sMYWebViewConfigUtilsClazz = Class.forName("com.alipay.mywebview.sdk_shell.util.MYWebConfigUtil");
            }
            Method method = sMYWebViewConfigUtilsClazz.getMethod("getMYWebUserAgent", Context.class, boolean.class);
            Object object = method.invoke(null, context, normalize);
            if (object instanceof String) {
                ua = (String)object;
            } else {
                RVLogger.w(TAG, "Unexpected getMYWebUserAgent");
            }
        } catch (Throwable throwable) {
            RVLogger.w(TAG, "getMYWebUserAgent error!", throwable);
        }
        return ua;

    }

    /**
     * If the reflective call returns null, the cast to boolean throws, which is caught and gives
     * false.
     */
    public static boolean isConfigWithMYRender(App app) {
        try {
            if (app != null && MYWebViewUtils.getInitResult()) {
                if (sMYWebViewConfigUtilsClazz == null) {
                    sMYWebViewConfigUtilsClazz = Class.forName("com.alipay.mywebview.sdk_shell.util.MYWebConfigUtil");
                }
                Method method = sMYWebViewConfigUtilsClazz.getMethod("isConfigWithMYRender", App.class);
                return  (boolean) method.invoke(null, app);
            }
        } catch (Throwable throwable) {
            RVLogger.w(TAG, "isConfigWithMYRender error!", throwable);
        }
        return false;
    }


    /**
     * Writes the shared flag that isInited reads when no test override is set.
     */
    public static void markInited() {
        MYWebInitState.sIsInited = true;
    }

    /**
     * Writes the shared result that getInitResult and every init-gated method read.
     */
    public static void setInitResult(boolean result) {
        MYWebInitState.sInitResult = result;
    }

    public static boolean supportMYPreRender() {
        return supportMYPreRender(null);
    }

    /**
     * Uses getBundleVersion, so the test version override applies here too.
     */
    public static boolean supportMYPreRender(App app){
        return supportMYPreRender(app, getBundleVersion());
    }

    /**
     * Requires the main process, a successful init, an "enable" flag in the "myweb_prerender"
     * config, and a non-empty min_sdk_version that compareVersion ranks at or below the current
     * version. A null app then means a global check and gives true. Otherwise "all" or a
     * white_list entry decides: for example, with "all" false and white_list ["A"], app "A" passes
     * and app "B" does not.
     */
    public static boolean supportMYPreRender(App app, String currentVersion) {
        boolean result = false;
        if (ProcessUtils.isMainProcess() && MYWebViewUtils.getInitResult()) {
            RVConfigService service = RVProxy.get(RVConfigService.class);
            JSONObject object = service.getConfigJSONObject("myweb_prerender");
            if (object != null && object.getBooleanValue("enable")) {
                String minSdkVersion = object.getString("min_sdk_version");
                if (!TextUtils.isEmpty(minSdkVersion)
                        && !TextUtils.isEmpty(currentVersion)
                        && RVResourceUtils.compareVersion(currentVersion, minSdkVersion) >= 0) {
                    if (app == null) {
                        result = true;
                    } else {
                        boolean all = object.getBooleanValue("all");
                        if (all) {
                            result = true;
                        } else {
                            JSONArray whiteList = object.getJSONArray("white_list");
                            if (whiteList != null && whiteList.contains(app.getAppId())) {
                                result = true;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Passes "" as the default value for the key.
     */
    public static String getConfig(String key) {
        RVConfigService service = RVProxy.get(RVConfigService.class);
        String config = service.getConfig(key, "");
        return config;
    }

    public static void waitDelayBundleUpdate() {
    }

    /**
     * Reports whether a "delayUpdateBundles.cfg" file exists in the app's private "plugins"
     * directory; a missing context or any error gives false.
     */
    private static boolean needWaitDelayBundleUpdate() {
        boolean needWait = false;
        try {
            Context context = ContextHolder.getContext();
            if (context != null) {
                File delayUpdateBundleFile =  new File(context.getDir("plugins", Context.MODE_PRIVATE),"delayUpdateBundles.cfg");
                if (delayUpdateBundleFile.exists()) {
                    LoggerFactory.getTraceLogger().warn(TAG, "needWaitDelayBundleUpdate!!!");
                    needWait = true;
                }
            }
        } catch (Throwable throwable) {
            LoggerFactory.getTraceLogger().warn(TAG, "needWaitDelayBundleUpdate exception", throwable);
        }
        return needWait;

    }

    /**
     * Copy-on-write, so iterating the list while firing callbacks tolerates concurrent adds. The
     * list is cleared after firing, so each callback runs at most once.
     */
    private static final List<MYWebSingleKernelDegradeCallback> sDowngradeCallbacks = new CopyOnWriteArrayList<>();

    public static void markMWSKEnabled() {
        sMYWebSingleKernelOnceEnabled = true;
    }

    public static void markForceDisableSingleKernel(SingleKernelDowngradeReason reason) {
        markForceDisableSingleKernel(reason, null);
    }

    /**
     * Returns early when the config says UC is disabled, and in that case the flag stays unset.
     * Otherwise only the first call gets past compareAndSet; it clears ucReady if single-kernel
     * was ever enabled, logs a stack trace, stores the reason, notifies the callbacks and clears
     * them.
     */
    public static void markForceDisableSingleKernel(SingleKernelDowngradeReason reason, Map<String, String> params) {
        if (MYWebConfigManager.getInstance().shouldDisableUC()) return;
        if (!MARK_DOWNGRADED.compareAndSet(false, true)) return;

        if (sMYWebSingleKernelOnceEnabled) {
            if (MRUCService.ucReady) {
                // UC已启动, 标记UCReady为false, UC相关功能不可用了
                MRUCService.ucReady = false;
                resetFireUrgentUcInit();
            }

        }
        try {
            StringBuilder reasonMsg = new StringBuilder("Just Print!!! reason: ");
            // A null reason prints "unknown". Example: BY_DEGRADE with params {a=1} gives "Just
            // Print!!! reason: BY_DEGRADE. params: a=1,".
            reasonMsg.append(reason != null ? reason: "unknown");
            if (params != null) {
                reasonMsg.append(". params: ");
                for (Map.Entry<String, String> entry: params.entrySet()) {
                    reasonMsg.append(entry.getKey()).append('=')
                            .append(entry.getValue()).append(',');
                }
            }
            // The RuntimeException is only logged to capture the caller's stack; it is never
            // thrown.
            LoggerFactory.getTraceLogger().warn(TAG, "markForceDisableSingleKernel with stack", new RuntimeException(reasonMsg.toString()));
        } catch (Throwable throwable) {
            LoggerFactory.getTraceLogger().warn(TAG, "markForceDisableSingleKernel unknown reason", throwable);
        }
        setSingleKernelDowngradeReason(reason, params);
        for (MYWebSingleKernelDegradeCallback callback: sDowngradeCallbacks) {
            callback.onDegrade(sMYWebSingleKernelOnceEnabled, reason);
        }
        sDowngradeCallbacks.clear();

    }

    /**
     * Callbacks added after the downgrade are dropped with a warning, so they are never invoked.
     */
    public static void addSingleKernelDowngradeCallback(MYWebSingleKernelDegradeCallback callback) {
        if (MARK_DOWNGRADED.get()) {
            LoggerFactory.getTraceLogger().warn(TAG, "addSingleKernelDowngradeCallback but already downgrade");
        } else {
            sDowngradeCallbacks.add(callback);
        }
    }


    private static void resetFireUrgentUcInit() {
    }

    public static boolean isMWSKDowngraded() {
        return MARK_DOWNGRADED.get();
    }

    /**
     * 是否发生过异常
     */
    public static boolean hasException() {
        return MARK_EXCEPTION.get();
    }

    /**
     * On the first call, sets the flag, logs a stack trace and downgrades with BY_DEGRADE; later
     * calls return at once.
     */
    public static void markException() {
        // 标记曾经发生过异常
        if (MARK_EXCEPTION.get()) return;
        MARK_EXCEPTION.set(true);
        LoggerFactory.getTraceLogger().warn(TAG, "markDegrade with stack", new RuntimeException("Just Print"));
        markForceDisableSingleKernel(SingleKernelDowngradeReason.BY_DEGRADE);


    }

    /**
     * Starts empty, so getAssetDir falls back to the SDK unzip directory until setAssetDir is
     * called.
     */
    private static String sAssetDir = "";
}
