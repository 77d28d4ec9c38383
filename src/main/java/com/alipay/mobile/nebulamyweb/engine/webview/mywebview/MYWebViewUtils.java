/*
 * Tracks the MYWeb engine's state: whether single-kernel mode may be used or has been downgraded,
 * whether init ran and succeeded, bundle versions, and where engine assets live. Calls into the
 * engine's init and config classes go through reflection, with the class looked up by name on
 * first use and every failure logged and turned into a default result. Downgrade is a one-way
 * latch shared by all callers: the first markForceDisableSingleKernel that gets past the UC check
 * flips it, records the reason, runs the registered callbacks and then clears them. From then on,
 * new callbacks are refused. Fields named ForTest override real state whenever they are non-null.
 */
package com.alipay.mobile.nebulamyweb.engine.webview.mywebview;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.h5container.api.H5Flag;
import com.alipay.mobile.nebula.appcenter.util.H5AppUtil;
import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.mobile.nebulamyweb.util.H5ConfigUtil;
import com.alipay.mobile.nebulax.common.utils.BundleUtils;
import com.alipay.mobile.nebulax.common.utils.ProcessUtils;
import com.alipay.mywebview.sdk.setup.MYWebViewSdkLoader;
import com.mpaas.myweb.api.MYWebInitState;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * util for MYWebView
 */
public final class MYWebViewUtils {
    public static final String KEY_MY_RENDER = "MY_RENDER";
    private static final String TAG = "MYWebView";

    public static final String MYWEBVIEW_BUDNLE_NAME = "mywebview-myweb-core";
    public static final String NEBULAUCSDK_BUNDLE_NAME = "android-phone-wallet-nebulaucsdk";
    public static final String NEBULAUC_BUNDLE_NAME = "android-phone-wallet-nebulauc";

    /**
     * Only 0 and 2 are tested in shouldMYWebSingleKernelEnabled. Values 1, -1 and -2 are treated
     * alike and allow single kernel unless the latch or the scene flag says otherwise.
     */
    public static final int MYWEB_SINGLE_KERNEL_ALL_ENABLED = 1;
    public static final int MYWEB_SINGLE_KERNEL_DISABLED = 0;
    public static final int MYWEB_SINGLE_KERNEL_MAIN_ENABLED = 2;
    public static final int MYWEB_SINGLE_KERNEL_SUB_DISABLED = -2;
    public static final int MYWEB_SINGLE_KERNEL_UNDEFINED = -1;

    public static final String PARAM_MYWEB_DEV_ENABLED = "myweb_developer_enabled";
    public static final String PARAM_MYWEB_HAS_BEEN_TRIED = "myweb_has_been_tried";
    public static final String PARAM_CONTINUE_START_APP = "myweb_continue_start_app";
    /**
     * 是否降级
     */
    private static final AtomicBoolean MARK_DOWNGRADED = new AtomicBoolean(false);
    /**
     * 是否有异常
     */
    private static final AtomicBoolean MARK_EXCEPTION = new AtomicBoolean(false);

    /**
     * 本地 bundle 版本，仅供单测使用
     */
    public static String sLocalBundleVersionForTest = null;
    /**
     * 配置的 bundle 更新版本
     */
    public static String sConfigBundleVersion = null;
    /**
     * single kernel降级原因
     */
    private static SingleKernelDowngradeReason sMYWebSingleKernelDowngradeReason = null;
    /**
     * single kernel降级参数
     */
    private static Map<String, String> sMYWebSingleKernelDowngradeParams = null;
    /**
     * 降级回调列表
     */
    private static List<MYWebSingleKernelDegradeCallback> sDowngradeCallbacks = new CopyOnWriteArrayList<>();
    /**
     * When non-null, these replace the MYWebInitState values returned by getInitResult and
     * isInited.
     */
    private static Boolean sMYWebInitResultForTest = null;
    private static Boolean sMYWebIsInitedForTest = null;

    /**
     * Set by markMWSKEnabled and never cleared except by resetForTesting. At downgrade it decides
     * whether H5Flag.ucReady is reset, and it is passed to every callback.
     */
    private static boolean sMYWebSingleKernelOnceEnabled = false;

    /**
     * Assigned only after a successful lookup in ensureMYWebViewInitClazzInited. While it is null,
     * init and preUnzipMYWebBundle hit a NullPointerException inside their try blocks and fall
     * back.
     */
    private static Class<?> sMYWebViewInitClazz;
    private static Class<?> sMYWebViewConfigUtilsClazz;

    /**
     * Empty means unset, so getAssetDir asks the SDK loader instead.
     */
    private static String sAssetDir = "";

    private MYWebViewUtils() {}

    /**
     * Clears the latch, callbacks, init overrides and once-enabled flag, but leaves the exception
     * flag, the recorded reason and params, and both bundle-version fields as they are.
     */
    public static void resetForTesting() {
        sMYWebSingleKernelOnceEnabled = false;
        MARK_DOWNGRADED.set(false);
        sDowngradeCallbacks.clear();
        sMYWebInitResultForTest = null;
        sMYWebIsInitedForTest = null;
    }

    /**
     * Null or empty input is ignored, so once a directory is set it can only be replaced, not
     * cleared.
     */
    public static void setAssetDir(String assetsDir) {
        if (!TextUtils.isEmpty(assetsDir)) {
            sAssetDir = assetsDir;
        }
    }

    /**
     * A directory given to setAssetDir wins. Otherwise the SDK loader's unzip target under the
     * application context is used, and any throwable yields "".
     */
    public static String getAssetDir() {
        String dir = "";
        try {
            if (!TextUtils.isEmpty(sAssetDir)) {
                return sAssetDir;
            }
            File file = MYWebViewSdkLoader.getUnzipTargetDir(LauncherApplicationAgent.getInstance().getApplicationContext());
            dir = file.getAbsolutePath();
        } catch (Throwable t) {
            H5Log.w("MYWeb", "getAssetDir error!", t);
        }
        return dir;
    }

    /**
     * Once the latch is set, the answer is false without looking at config. Otherwise the checks
     * run in order and the first match gives the reason. For example, config 2 in a non-main
     * process gives BY_CONFIG_WITH_IN_SUB_PROCESS and false, while config 1 with
     * sceneKernelEnabled true gives true. Only recordDowngrade true turns a reason into a global
     * downgrade.
     */
    private static boolean shouldMYWebSingleKernelEnabled(int config, boolean sceneKernelEnabled, boolean recordDowngrade) {
        boolean enabled = !MARK_DOWNGRADED.get();
        if (enabled) {
            SingleKernelDowngradeReason reason = null;
            if (config == MYWEB_SINGLE_KERNEL_DISABLED) {
                reason = SingleKernelDowngradeReason.BY_CONFIG_FROM_SCENE_PARAMS;
            } else if (config == MYWEB_SINGLE_KERNEL_MAIN_ENABLED && !ProcessUtils.isMainProcess()) {
                reason = SingleKernelDowngradeReason.BY_CONFIG_WITH_IN_SUB_PROCESS;
            } else if (!sceneKernelEnabled) {
                reason = SingleKernelDowngradeReason.FORCE_DISABLED_BY_SCENE_PARAMS;
            }
            if (null != reason) {
                if (recordDowngrade) {
                    markForceDisableSingleKernel(reason);
                }
                enabled = false;
            }
        }
        return enabled;
    }

    public static boolean useMYWebSingleKernel(Bundle sceneParams) {
        // A missing key yields -1, which matches no check. This caller passes sceneKernelEnabled
        // true and recordDowngrade false, so it only reads the state and never sets the latch.
        int configSingleKernelEnabled = BundleUtils.getInt(sceneParams, "myweb_single_kernel", MYWEB_SINGLE_KERNEL_UNDEFINED);
        return shouldMYWebSingleKernelEnabled(configSingleKernelEnabled, true, false);
    }

    public static boolean isXRiver(Bundle sceneParams) {
        String xriver = BundleUtils.getString(sceneParams, "xriver");
        // Matches "YES" in any letter case; a missing value never matches.
        return "YES".equalsIgnoreCase(xriver);
    }

    static void setIsInitedForTesting(boolean isInited) {
        sMYWebIsInitedForTest = isInited;
    }

    /**
     * 是否已经初始化过
     */
    public static boolean isInited() {
        if (null != sMYWebIsInitedForTest) {
            return sMYWebIsInitedForTest;
        }
        return MYWebInitState.sIsInited;
    }

    public static String getBundleVersion() {
        // The test override wins even when it is an empty string.
        if (sLocalBundleVersionForTest != null) {
            return sLocalBundleVersionForTest;
        }

        return getBundleVersionByName("mywebview-myweb-core");
    }

    public static String getUCBundleVersion() {
        return getBundleVersionByName("android-phone-wallet-nebulauc");
    }

    public static String getUCSdkBundleVersion() {
        return getBundleVersionByName("android-phone-wallet-nebulaucsdk");
    }

    public static void setBundleVersionForTest(String bundleVersionForTest) {
        sLocalBundleVersionForTest = bundleVersionForTest;
    }

    public static String getBundleVersionForTest() {
        return sLocalBundleVersionForTest;
    }

    public static void setConfigBundleVersionForTest(String configBundleVersion) {
        sConfigBundleVersion = configBundleVersion;
    }

    /**
     * Filled lazily on the first read that finds the field null.
     */
    public static String getConfigBundleVersion() {
        if (sConfigBundleVersion == null) {
            initConfigBundleVersion();
        }
        return sConfigBundleVersion;
    }

    public static boolean isReusedBundle() {
        String bundleVersion = getBundleVersion();
        // The bundle counts as reused only when a local version exists and
        // H5AppUtil.compareVersion ranks the configured version above it.
        return !TextUtils.isEmpty(bundleVersion) && H5AppUtil.compareVersion(getConfigBundleVersion(), bundleVersion) > 0;
    }

    /**
     * Works on the raw fields without lazy loading, so it needs the local test version set and
     * uses whatever config version was injected.
     */
    public static boolean isReusedBundleForTest() {
        return sLocalBundleVersionForTest != null && H5AppUtil.compareVersion(sConfigBundleVersion, sLocalBundleVersionForTest) > 0;
    }

    public static void setMYWebInitResultForTest(boolean result) {
        sMYWebInitResultForTest = result;
    }

    /**
     * 初始化是否成功
     */
    public static boolean getInitResult() {
        if (null != sMYWebInitResultForTest) {
            return sMYWebInitResultForTest;
        }
        return MYWebInitState.sInitResult;
    }

    public static String getBundleVersionByName(String bundleName) {

        return "";
    }

    private static void resetFireUrgentUcInit() {

    }

    private static void initConfigBundleVersion() {

    }

    public static void waitDelayBundleUpdate() {

    }

    /**
     * Waits for delayed updates, resolves the init class, then calls its static init(Context). A
     * missing class, a thrown error or a null result that fails unboxing all end in false.
     */
    public static boolean init(Context context) {
        try {
            waitDelayBundleUpdate();
            ensureMYWebViewInitClazzInited();
            return (Boolean) sMYWebViewInitClazz.getMethod("init", Context.class).invoke(null, context);
        } catch (Throwable t) {
            LoggerFactory.getTraceLogger().warn(TAG, "init error", t);
            return false;
        }
    }

    /**
     * Takes the same path as init, but discards the result and only logs errors.
     */
    public static void preUnzipMYWebBundle(Context context) {
        try {
            H5Log.d(TAG, "preUnzipMYWebBundle");
            waitDelayBundleUpdate();
            ensureMYWebViewInitClazzInited();
            sMYWebViewInitClazz.getMethod("preUnzipMYWebBundle", Context.class).invoke(null, context);
        } catch (Throwable t) {
            H5Log.w(TAG, "preUnzip MYWeb error!", t);
        }
    }

    private static void ensureMYWebViewInitClazzInited() {
        try {
            if (null == sMYWebViewInitClazz) {
                // Loading the SDK WebView class first means a missing SDK fails before the cache
                // is assigned, so the cache holds a class only when both lookups succeed.
                Class.forName("com.alipay.mywebview.sdk.WebView");
                sMYWebViewInitClazz = Class.forName("com.alipay.mobile.nebulamyweb.sdk_shell.MYWebViewInit");
            }
        } catch (Throwable t) {
            H5Log.w(TAG, "ensureMYWebViewInitClazzInited error!", t);
        }
    }

    /**
     * Overwrites both values together. markForceDisableSingleKernel calls this once per latch
     * flip, but direct callers can replace them at any time.
     */
    public static void setSingleKernelDowngradeReason(SingleKernelDowngradeReason reason, Map<String, String> params) {
        sMYWebSingleKernelDowngradeReason = reason;
        sMYWebSingleKernelDowngradeParams = params;
    }

    /**
     * Returns the enum constant's name, or null when no downgrade was recorded.
     */
    public static String getSingleKernelDowngradeReason() {
        String reason = null;
        if (sMYWebSingleKernelDowngradeReason != null) {
            reason = sMYWebSingleKernelDowngradeReason.name();
        }
        return reason;
    }

    public static Map<String, String> getSingleKernelDowngradeParams() {
        return sMYWebSingleKernelDowngradeParams;
    }

    /**
     * Caches the config class on first success. A result that is not a String, including null, is
     * logged, and every failure path returns "".
     */
    public static String getMYWebUserAgent(Context context, boolean checkAppendUa) {
        try {
            if (null == sMYWebViewConfigUtilsClazz) {
                String configUtilsClazzName = "com.alipay.mobile.nebulamyweb.sdk_shell.util.MYWebConfigUtil";
                sMYWebViewConfigUtilsClazz = Class.forName(configUtilsClazzName);
            }
            Object mUa = sMYWebViewConfigUtilsClazz.getMethod("getMYWebUserAgent", Context.class, boolean.class).invoke(null, context, checkAppendUa);
            if (mUa instanceof String) {
                return (String) mUa;
            } else {
                H5Log.w(TAG, "Unexpected getMYWebUserAgent");
            }
        } catch (Throwable t) {
            H5Log.w(TAG, "getMYWebUserAgent error!", t);
        }
        return "";
    }

    /**
     * Writes the shared MYWebInitState flag that isInited reads when no test override is set.
     */
    public static void markInited() {
        MYWebInitState.sIsInited = true;
    }

    /**
     * Writes the shared MYWebInitState result that getInitResult reads when no test override is
     * set.
     */
    public static void setInitResult(boolean result) {
        MYWebInitState.sInitResult = result;
    }

    /**
     * A missing key gives "" rather than null.
     */
    public static String getConfig(String key) {
        return H5ConfigUtil.getConfig(key, "");
    }

    public static void markMWSKEnabled() {
        sMYWebSingleKernelOnceEnabled = true;
    }

    /**
     * single kernel降级
     */
    public static void markForceDisableSingleKernel(SingleKernelDowngradeReason reason) {
        markForceDisableSingleKernel(reason, null);
    }

    /**
     * single kernel降级
     */
    public static void markForceDisableSingleKernel(SingleKernelDowngradeReason reason, Map<String, String> params) {
        // When UC should be disabled, nothing is recorded: the latch stays clear and registered
        // callbacks stay pending.
        if (MYWebConfigManager.getInstance().shouldDisableUC()) {
            return;
        }
        // compareAndSet lets exactly one caller across threads run the rest. Later calls are
        // ignored, whatever reason they carry.
        if (MARK_DOWNGRADED.compareAndSet(false, true)) {
            // ucReady is reset only if single kernel had been marked enabled at least once.
            if (sMYWebSingleKernelOnceEnabled && H5Flag.ucReady) {
                H5Flag.ucReady = false;
                resetFireUrgentUcInit();
            }
            try {
                // The RuntimeException is only logged, to capture the calling stack, and never
                // thrown. For reason BY_DEGRADE and params {a=1}, the message is "Just Print!!!
                // reason: BY_DEGRADE. params: a=1,".
                StringBuilder stackInfo = new StringBuilder("Just Print!!! reason: ");
                stackInfo.append(reason != null ? reason : "unknown");
                if (params != null) {
                    stackInfo.append(". params: ");
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        stackInfo.append(entry.getKey());
                        stackInfo.append('=');
                        stackInfo.append(entry.getValue());
                        stackInfo.append(',');
                    }
                }
                LoggerFactory.getTraceLogger().warn(TAG, "markForceDisableSingleKernel with stack", new RuntimeException(stackInfo.toString()));
            } catch (Throwable t) {
                LoggerFactory.getTraceLogger().warn(TAG, "markForceDisableSingleKernel unknown reason", t);
            }
            setSingleKernelDowngradeReason(reason, params);

            // Each callback gets the once-enabled flag and the reason. Clearing the list
            // afterwards means each one runs at most once.
            for (MYWebSingleKernelDegradeCallback callback : sDowngradeCallbacks) {
                callback.onDegrade(sMYWebSingleKernelOnceEnabled, reason);
            }
            sDowngradeCallbacks.clear();
        }
    }

    /**
     * 添加 single kernel 降级回调
     */
    public static void addSingleKernelDowngradeCallback(MYWebSingleKernelDegradeCallback callback) {
        // After a downgrade the callback is neither stored nor invoked, so callers must check
        // isMWSKDowngraded themselves.
        if (!MARK_DOWNGRADED.get()) {
            sDowngradeCallbacks.add(callback);
        } else {
            LoggerFactory.getTraceLogger().warn(TAG, "addSingleKernelDowngradeCallback but already downgrade");
        }
    }

    /**
     * single kernel是否降级
     */
    public static boolean isMWSKDowngraded() {
        return MARK_DOWNGRADED.get();
    }

    /**
     * MYWeb初始化是否有问题
     */
    public static boolean hasException() {
        return MARK_EXCEPTION.get();
    }

    /**
     * 标记初始化有异常
     */
    public static void markException() {
        // Only the first call logs and forces a downgrade with reason BY_DEGRADE. If the UC check
        // makes markForceDisableSingleKernel return early, the exception flag stays set while the
        // latch stays clear.
        if (!MARK_EXCEPTION.get()) {
            MARK_EXCEPTION.set(true);
            LoggerFactory.getTraceLogger().warn(TAG, "markDegrade with stack", new RuntimeException("Just Print"));
            markForceDisableSingleKernel(SingleKernelDowngradeReason.BY_DEGRADE);
        }
    }

}
