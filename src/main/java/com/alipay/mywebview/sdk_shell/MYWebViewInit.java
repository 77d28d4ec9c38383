/*
 * Loads and configures the native web view SDK once per process and creates web views on top of
 * it. init finds the SDK library file and builds setup settings: render and GPU process mode,
 * command-line switches, and crash and trace handlers. It then runs the loader and stores the
 * outcome in MYWebViewUtils, releasing a latch that createWebView waits on. Static fields such as
 * sProcessMode, sProcessModeWhy, sIsDebugger and sLocalSoDir are written during init and read
 * later by the GPU and render setup, isMultiProcess and symlink creation, so init has to run
 * first. getJsiEngineSoPath builds and caches symlinks to the engine libraries, calling init first
 * when the ICU data file has not been extracted yet. A consecutive-failure count and a one-shot
 * force-unzip flag are kept in shared preferences across launches.
 */
package com.alipay.mywebview.sdk_shell;

import android.app.Application;
import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.system.Os;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.FileUtils;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.ProcessUtils;
import com.alibaba.ariver.kernel.common.utils.RVKernelUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.RVResourceUtils;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.common.exception.Compositor;
import com.alipay.common.exception.breakpad.MinidumpFile;
import com.alipay.common.exception.collector.HeaderInfo;
import com.alipay.common.exception.collector.MYWebViewInfo;
import com.alipay.mobile.common.fgbg.ProcessFgBgWatcher;
import com.alipay.mobile.common.logging.CrashBridge;
import com.alipay.mobile.common.logging.api.LogContext;
import com.alipay.mobile.common.logging.api.LogEvent;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.monitor.ExceptionID;
import com.alipay.mobile.common.logging.render.ExceptionRender;
import com.alipay.mobile.common.logging.util.ExtSchemeJudge;
import com.alipay.mobile.common.logging.util.LoggingUtil;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.nebulax.engine.api.H5ConfigUtil;
import com.alipay.mobile.nebulax.engine.api.mywebview.MYWebViewPreSetup;
import com.alipay.mobile.nebulax.engine.webview.mywebview.MYWebViewUtils;
import com.alipay.mobile.nebulax.integration.mpaas.myweb.MYWebStatesHandler;
import com.alipay.mobile.nebulax.integration.mpaas.myweb.MYWebViewSwitch;
import com.alipay.mobile.quinox.utils.ContextHolder;
import com.alipay.mobile.quinox.utils.StringUtil;
import com.alipay.mywebview.adapter.H5FlashTinyUtils;
import com.alipay.mywebview.adapter.H5LogData;
import com.alipay.mywebview.adapter.H5LogUtil;
import com.alipay.mywebview.adapter.H5Utils;
import com.alipay.mywebview.adapter.LiteProcessApi;
import com.alipay.mywebview.adapter.UcService;
import com.alipay.mywebview.adapter.Util;
import com.alipay.mywebview.sdk.extension.ConfigService;
import com.alipay.mywebview.sdk.extension.ICrashHandler;
import com.alipay.mywebview.sdk.extension.LifecycleProvider;
import com.alipay.mywebview.sdk.extension.OnNoRespondingListener;
import com.alipay.mywebview.sdk.extension.OnTraceEventListener;
import com.alipay.mywebview.sdk.setup.ClassLoaderPatcher;
import com.alipay.mywebview.sdk.setup.MYWebViewInitException;
import com.alipay.mywebview.sdk.setup.MYWebViewLog;
import com.alipay.mywebview.sdk.setup.MYWebViewSdkLoader;
import com.alipay.mywebview.sdk.setup.MYWebViewSetupSettings;
import com.alipay.mywebview.sdk.setup.SdkVersionConstants;
import com.alipay.mywebview.sdk_shell.multiprocess.MYWebMultiProcess;
import com.alipay.mywebview.sdk_shell.multiprocess.WebViewManager;
import com.alipay.mywebview.sdk_shell.util.DumpFilesManager;
import com.alipay.mywebview.sdk_shell.util.LogHelper;
import com.alipay.mywebview.sdk_shell.util.MYWebBundleUtil;
import com.alipay.mywebview.sdk_shell.util.MYWebConfigUtil;
import com.alipay.mywebview.sdk_shell.util.MYWebEvent;
import com.alipay.mywebview.sdk_shell.util.MYWebPreUnzipUtil;
import com.alipay.mywebview.sdk_shell.util.MapParser;
import com.alipay.mywebview.sdk_shell.util.NativeCrashLogParser;
import com.mpaas.mriver.myweb.H5DevConfig;
import com.mpaas.mriver.nebula.api.webview.APWebView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class MYWebViewInit {

    private static final String LOGTAG = "MYWebViewInit";

    /**
     * Computed once when the class loads, from the launcher agent's package name, so that agent
     * must be available before this class is first used. Debug builds look here for replacement
     * libraries and for the copy_flag marker file.
     */
    public static final String LOCAL_LIB_PATH = "/sdcard/Android/data/" + LauncherApplicationAgent.getInstance().getPackageName()+"/myweb/";

    // default value: run in uc main render process
    public static final int WEBVIEW_MULTI_PROCESS_NONE = 0;
    /**
     * Values of sProcessMode; setupRenderProcess pairs them with PROCESS_TYPE 0, 1 and 2 in the
     * same order.
     */
    public static final int WEBVIEW_MULTI_PROCESS_NORMAL = 1;
    public static final int WEBVIEW_MULTI_PROCESS_ISOLATE = 2;

    /**
     * Preferences file for the two keys below. initInternal only reads and writes them in the main
     * process, while markForceUnzipInit writes from whichever process calls it.
     */
    private static final String MYWEB_SP_NAME = "myweb_sp_name";
    /**
     * Number of back-to-back failed inits: raised on each main-process failure when the uid check
     * passes, and written back to 0 on the next success.
     */
    private static final String CONTINUOUS_INIT_FAIL_COUNT = "continuous_init_fail_count";
    /**
     * One-shot flag set by markForceUnzipInit. It is read and cleared at the start of the next
     * main-process init, which then passes it as FORCE_UNZIP_SO and skips the pre-unzipped bundle.
     */
    private static final String FORCE_UNZIP_INIT = "force_unzip_init";

    /**
     * These names serve both as the debug copy targets in getLibFile and as the symlink names
     * under myweb_jsi_link in getJsiEngineSoPath.
     */
    public static final String LIB_WEBVIEWUC = "libwebviewuc.so";
    public static final String LIB_JSI = "libjsi.so";
    public static final String LIB_ALIPAY_WEBVIEW = "libalipaywebview.so";

    /**
     * Set by getLibFile from the debuggable flag and read by findAndCreateJsiSymlink, so it only
     * reflects the app after getLibFile has run.
     */
    private static boolean sIsDebugger = false;
    /**
     * Directory holding the staged debug library copies. It is set only after copyLibrary returns
     * without throwing; while null, findAndCreateJsiSymlink does no local replacement.
     */
    private static String sLocalSoDir = null;
    /**
     * Single-use latch, counted down once in initInternal's finally block. createWebViewInternal
     * waits on it when init has been marked started but has not finished.
     */
    private static CountDownLatch sCountDownLatch = new CountDownLatch(1);

    /**
     * Created in onLoadDone and used by MYCrashHandler to turn minidumps into text; while it is
     * null, native crash content stays empty.
     */
    private static Compositor mCompositor = null;
    /**
     * Lazily cached myweb_init_wait_ui value; null means the config has not been read yet.
     */
    private static Boolean sInitWaitUIStatus;
    /**
     * Milliseconds from init start to onUnzipDone; it stays 0 when no unzip callback fires and is
     * reported with the init result.
     */
    private static long sUnzipCost;
    /**
     * Last init failure: either the loader's exception or any other Throwable wrapped with code
     * -1. The finally block in initInternal reads its code, message and stack.
     */
    private static MYWebViewInitException sInitException = null;

    /**
     * Filled by readKernelAuthKey and handed to settings.ACTIVATION_CODE as the same set object;
     * being a set, reading the same key on a later init adds no duplicate.
     */
    private static HashSet<String> ACTIVATION_CODES = new HashSet<>();

    /**
     * Chosen in setupRenderProcess; setupGpuProcess, setupMWRenderProcess and isMultiProcess treat
     * any value other than NONE as multi-process.
     */
    public static int sProcessMode = WEBVIEW_MULTI_PROCESS_NONE;
    /**
     * Reason code for the chosen sProcessMode, taken from the constants below; -1 means no reason
     * yet. A reason set by an early rule is kept when the normal multi-process path is reached
     * later.
     */
    public static int sProcessModeWhy = -1;
    /**
     * Reason values for sProcessModeWhy; initInternal writes the chosen one into the crash headers
     * as a decimal string.
     */
    public static final int DEGRADE_FOR_SYSTEM_TOO_LOW = 3;
    /**
     * Refreshed from myweb_pre_unzip_bundle in both createSetupSettings and preUnzipMYWebBundle;
     * initInternal checks it only after createSetupSettings has refreshed it.
     */
    public static boolean sPreUnzipEnalbed;
    /**
     * Becomes true when setupMWRenderProcess adds enable-mw-render; nothing in this class sets it
     * back to false.
     */
    public static boolean sConfigMYRenderMode;

    public static final int DEGRADE_SCENE_SCHEME_LAUNCH = 1;
    public static final int DEGRADE_UC_MAIN_RENDER = 0;
    public static final int DEGRADE_DEV_RENDER_CONFIG_0 = 2;
    public static final int ISOLATE_DEV_RENDER_CONFIG_2 = 4;
    public static final int DEGRADE_BUNDLE_LOCATION_NULL = 6;
    public static final int MULTI_PROCESS_NORMAL = 5;
    /**
     * Launch scene supplied from outside. The value 1 matches DEGRADE_SCENE_SCHEME_LAUNCH and lets
     * setupRenderProcess consider the single-process fallback.
     */
    public static int sLaunchScene = 0;

    /**
     * The inited mark is set at the very start of initInternal, so this is already true while
     * loading is still in progress.
     */
    public static boolean isInited() {
        return MYWebViewUtils.isInited();
    }

    /**
     * Set to true only by onLoadDone and set to false on each failure path in initInternal.
     */
    public static boolean getInitResult() {
        return MYWebViewUtils.getInitResult();
    }

    /**
     * Returns the SDK library to load; the File may not exist, and initInternal treats a missing
     * file as a failed init. A debuggable app with LOCAL_LIB_PATH/libmyweb_sdk.so present and
     * write permission granted gets that file and may stage local copies. Otherwise the versioned
     * name in nativeLibraryDir is used, then app_plugins_lib.
     */
    public static File getLibFile(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();

        // Side effect kept for findAndCreateJsiSymlink, which swaps in local debug libraries only
        // when this is true.
        sIsDebugger = (applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        if (sIsDebugger) {
            String localLibDir = LOCAL_LIB_PATH;
            File localMYWebViewSdk = new File(localLibDir+ "libmyweb_sdk.so");
            // Without the write-external-storage permission only a toast is shown, and control
            // falls through to the packaged library below.
            if (localMYWebViewSdk.exists() &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=PackageManager.PERMISSION_GRANTED) {
                ExecutorUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "please grant read and write right if use local so", Toast.LENGTH_SHORT).show();
                    }
                });
            } else if (localMYWebViewSdk.exists()) {
                ExecutorUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context,"load MYWeb so from sdcard", Toast.LENGTH_SHORT).show();
                    }
                });
                //debug版先只替换myweb与jsi的so
                File myWebSo = new File(localLibDir, LIB_ALIPAY_WEBVIEW);
                File jsiSo = new File(localLibDir, LIB_JSI);
                // Staging happens only when the local LIB_ALIPAY_WEBVIEW file exists. libjsi.so is
                // added as a second pair when present, which keeps both lists aligned by index for
                // copyLibrary.
                if (myWebSo.exists()) {
                    List<File> originFiles = new ArrayList<File>();
                    List<File> targetFiles = new ArrayList<File>();
                    originFiles.add(myWebSo);
                    // Copies go to files/alipay_webview, the path that ClassLoaderPatcher is
                    // pointed at and that is later kept as sLocalSoDir.
                    File targetParent = new File(context.getFilesDir(), "alipay_webview");
                    if (!targetParent.exists()) {
                        FileUtils.mkdirs(targetParent.getAbsolutePath(), false);
                    }
                    File targetFile = new File(targetParent, LIB_ALIPAY_WEBVIEW);
                    targetFiles.add(targetFile);

						if (jsiSo.exists()) {
							originFiles.add(jsiSo);
							targetFiles.add(new File(targetParent, LIB_JSI));
						}
                    // If copying throws, useLocalSo and sLocalSoDir are skipped, but the local SDK
                    // file is still returned.
                    try {
                        copyLibrary(originFiles, targetFiles);
									ClassLoaderPatcher.useLocalSo(targetFile.getAbsolutePath());
									sLocalSoDir = targetParent.getAbsolutePath();
                    } catch (Throwable t) {
                        LoggerFactory.getTraceLogger().error(LOGTAG, "catch exception", t);
                    }
                }

                RVLogger.d(LOGTAG, "load MYWeb so from "+ LOCAL_LIB_PATH);
                return localMYWebViewSdk;
            }
        }

        // Example: a PRODUCT_VERSION of 1.2.3 gives the name libmyweb_sdk_1.2.3.so.
        String libName = "libmyweb_sdk_" + SdkVersionConstants.PRODUCT_VERSION + ".so";
        File myWebViewSdk = new File(applicationInfo.nativeLibraryDir, libName);

        // applicationInfo.nativeLibraryDir 获取不到，尝试从/data/data/xxx/app_plugins_lib 目录下查找
        if (!myWebViewSdk.exists()) {
            // getFilesDir().getParent() is the app data directory, so the fallback is <data
            // dir>/app_plugins_lib/<libName>; this File is returned whether or not it exists.
            File file = new File(context.getFilesDir().getParent(), "app_plugins_lib");
            myWebViewSdk = new File(file, libName);

        }

        return myWebViewSdk;
    }

    /**
     * Copies originFiles[i] to targetFiles[i] only when the copy_flag marker exists, then deletes
     * the marker so later launches reuse the staged copies without copying again.
     */
    private static void copyLibrary(List<File> originFiles, List<File> targetFiles) throws IOException {
        //debug模式将指定文件夹的换成本地的
        File copyFlagFile = new File(LOCAL_LIB_PATH, "copy_flag");
        if (FileUtils.exists(copyFlagFile)) {
            for (int i = 0; i < originFiles.size(); i++) {
                //移除原先的so文件
                File localFile = originFiles.get(i);
                File targetFile = targetFiles.get(i);

                // Files.copy without options fails when the target already exists, so the old copy
                // is deleted first.
                if (FileUtils.exists(targetFile)) {
                    FileUtils.delete(targetFile);
                    RVLogger.d(LOGTAG,"Done delete old file " + targetFile.toString());
                }

                // java.nio.file.Files is only available from API 26, so the copy is guarded by
                // this check.
                if (Build.VERSION.SDK_INT >= 26) {
                    Files.copy(localFile.toPath(), targetFile.toPath());
                    RVLogger.d(LOGTAG,"Done copy " + localFile.toString() + " to " + targetFile.toString());
                }
            }

            // The marker is deleted only after every pair is handled; an exception partway through
            // leaves it in place, so the next debug launch repeats the whole copy.
            FileUtils.delete(copyFlagFile);
        } else {
            RVLogger.d(LOGTAG, "No need to copy " + originFiles.toString() + " to " + targetFiles.toString());
        }
    }

    /**
     * wrap MYWebViewSdkLoader createSetupSettings params
     */
    public static MYWebViewSetupSettings createSetupSettings(boolean requestFeatureSwitches, boolean isInitContinuousFail, File libFile) {
        // With requestFeatureSwitches false, only the log proxy and the verbose flag are set. With
        // true, it also installs the crash, no-responding and trace handlers, picks the render
        // process mode, and fills CMD_LINE_SWITCH from remote config. The order matters, because
        // later steps read sProcessMode and the switches already added.
        MYWebViewSetupSettings settings = new MYWebViewSetupSettings();

        // Routes the SDK's log calls to the trace logger. The throwable is dropped for v, d and i,
        // and wtf is logged at error level.
        settings.LOG_PROXY = new MYWebViewLog.Proxy() {
            @Override
            public boolean isLoggable(String tag, int level) {
                return Log.isLoggable(tag, level);
            }

            @Override
            public void v(String tag, String msg, Throwable tr) {
                LoggerFactory.getTraceLogger().verbose(tag, msg);
            }

            @Override
            public void d(String tag, String msg, Throwable tr) {
                LoggerFactory.getTraceLogger().debug(tag, msg);
            }

            @Override
            public void i(String tag, String msg, Throwable tr) {
                LoggerFactory.getTraceLogger().info(tag, msg);
            }

            @Override
            public void w(String tag, String msg, Throwable tr) {
                if (tr == null) {
                    LoggerFactory.getTraceLogger().warn(tag, msg);
                } else {
                    LoggerFactory.getTraceLogger().warn(tag, msg, tr);
                }
            }

            @Override
            public void e(String tag, String msg, Throwable tr) {
                if (tr == null) {
                    LoggerFactory.getTraceLogger().error(tag, msg);
                } else {
                    LoggerFactory.getTraceLogger().error(tag, msg, tr);
                }
            }

            @Override
            public void wtf(String tag, String msg, Throwable tr) {
                if (tr == null) {
                    LoggerFactory.getTraceLogger().error(tag, msg);
                } else {
                    LoggerFactory.getTraceLogger().error(tag, msg, tr);
                }
            }
        };
        //打开verbose日志开关, trace log等级选为verbose, logcat log可以只打info以上日志
        settings.LOG_VERBOSE = true;
        if (requestFeatureSwitches) {
            settings.XRIVER_SUPPORT = true;

            // One instance serves as both crash handler and no-responding listener.
            // updateConfiguration loads the ANR settings into static fields shared by all
            // instances and registers a foreground/background callback.
            MYCrashHandler cb = new MYCrashHandler();
            cb.updateConfiguration();

            settings.CRASH_HANDLER = cb;
            settings.ON_NO_RESPONDING_LISTENER = cb;
            // Clears MYWebStatesHandler's recorded states before the trace listener that reports
            // into it is attached.
            MYWebStatesHandler.clearMYWebStates();

            settings.TRACE_EVENT_LISTENER = new MYTraceEvenHandler();
            settings.ACTIVATION_CODE = ACTIVATION_CODES;
            settings.APPLICATION = (Application) LauncherApplicationAgent.getInstance().getApplicationContext();
            // The forced unzip comes from the one-shot preference flag that initInternal read and
            // cleared.
            settings.FORCE_UNZIP_SO = isInitContinuousFail;

            if (StringUtil.equals(SdkVersionConstants.PRODUCT_VERSION, "9.9.9.9") && ProcessUtils.isMainProcess()) {
                settings.FORCE_UNZIP_SO = true;
                LoggerFactory.getTraceLogger().debug(LOGTAG, "FORCE_UNZIP because local package version");
            }

            // 渲染进程配置在这个函数里完成
            setupRenderProcess(settings, libFile);

            //如果需要不同的lpid，需要在multi-process配置完成之后再赋值
            settings.DATA_DIRECTORY_PREFIX = "mywebview_"+ Util.getLpid();

            // Keys are switch names; an empty value marks a flag without an argument. The map is
            // attached to settings only at the end, so every put below, including those in
            // setupGpuProcess and setupMWRenderProcess, ends up in CMD_LINE_SWITCH.
            Map<String, String> cmds = new HashMap<>();
            cmds.put("disable-break-pad", "");

            cmds.put("xriver-reuse-render-process-support","");
            cmds.put("fallback-to-single-process", "");
            cmds.put("cookie-store-type", getCookieType());
            cmds.put("http-only-cookie-block-list", getHttpOnlyCookieBlockList());

            RVConfigService configService = RVProxy.get(RVConfigService.class);

            boolean useJavaBridgeAtSubThread = MYWebConfigUtil.getConfigBoolean("myweb_switch_java_bridge", true);
            if (useJavaBridgeAtSubThread) {
                cmds.put("call-java-bridge-at-sub-thread", "");
            }

            boolean scriptFocusShowKeyboard = configService.getConfigBoolean("myweb_script_focus_show_keyboard", true);
            if (scriptFocusShowKeyboard) {
                cmds.put("script-focus-show-keyboard", "");
            }

            // The top types default to newembedbase,input. The surface list falls back to the
            // h5_ucEmbedSurfaceEnableList key, then to an empty string.
            String surfaceTopString = configService.getConfig("myweb_switch_top_embed_type", "newembedbase,input");
            String surfaces = configService.getConfig("myweb_embed_surface_list", configService.getConfig("h5_ucEmbedSurfaceEnableList", ""));
            cmds.put("embed-surface-top-types", surfaceTopString);
            cmds.put("embed-surface-types", surfaces);

            // With no map config, API levels below 26 still get an explicit empty JSON object,
            // while level 26 and above get no switch at all.
            JSONObject mapCfg_mapView = configService.getConfigJSONObject("ta_map_use_map_view");
            if (mapCfg_mapView != null) {
                cmds.put("embed-map-use-map-view-appid", mapCfg_mapView.toJSONString());
            } else if (Build.VERSION.SDK_INT < 26) {
                cmds.put("embed-map-use-map-view-appid", "{}");
            }

            // 预热业务进程到render进程的通路，提高render进程启动速度
            boolean enableWarmupRenderProcessHost = configService.getConfigBoolean("myweb_enable_warmup_render_process_host", true);
            if (enableWarmupRenderProcessHost) {
                cmds.put("enable-warmup-render-process-host", "");
            }

            // Must follow setupRenderProcess, because it skips GPU setup when sProcessMode is
            // NONE. Must also precede the disabled-feature list below, which checks for
            // enable-gpu-process.
            setupGpuProcess(configService, cmds);

            // When activation is disabled, the value 1 is passed rather than an empty flag.
            boolean disableActivationV2 = MYWebConfigUtil.getConfigBoolean("myweb_disable_activation_v2",false);
            if (disableActivationV2) {
                cmds.put("disable-myweb-sdk-activation", "1");
            }

            // render process anr 堆栈记录开关 默认：native, none不记录
            String anrDumpEnable = configService.getConfig("myweb_anr_enable_dump", "native");
            // Any value other than none, compared case-insensitively, is passed through; the
            // default native yields anr-enable-dump-stack=native.
            if (!"none".equalsIgnoreCase(anrDumpEnable)) {
                cmds.put("anr-enable-dump-stack", anrDumpEnable);
            }

            //内存优化,默认使能
            boolean enableMemoryOptimization = MYWebConfigUtil.getConfigBoolean("myweb_enable_memory_optimization",true);
            if (enableMemoryOptimization) {
                cmds.put("enable-memory-optimization", "");
            }

            boolean enableDarkMode = MYWebConfigUtil.getConfigBoolean("myweb_enable_darkmode", false);
            if (enableDarkMode) {
                cmds.put("enable-dark-mode", "");
            }

            // Also reads sProcessMode, so it depends on setupRenderProcess having run; it can set
            // sConfigMYRenderMode.
            setupMWRenderProcess(configService, cmds);

            // initInternal relies on this assignment happening inside createSetupSettings, before
            // it decides whether to try the pre-unzipped bundle.
            sPreUnzipEnalbed = MYWebConfigUtil.getConfigBoolean("myweb_pre_unzip_bundle", false);

            // bundle版本高于该版本时才设置禁用特性列表
            int bundleVersionNum = RVResourceUtils.compareVersion(MYWebViewSwitch.getBundleVersion(), "0.11.0.231011223830");
            // A positive result means the bundle version is above 0.11.0.231011223830; otherwise
            // DISABLE_FEATURE_LIST is left as it was.
            if (bundleVersionNum > 0) {
                Set<String> disabledFeatureList = new HashSet<>();
                if(cmds.containsKey("enable-gpu-process")) { // 仅在gpu进程开启时才进行这个优化
                    boolean surfaceDestroyAsync = configService.getConfigBoolean("myweb_surface_destroy_async", true);
                    if (surfaceDestroyAsync) {
                        disabledFeatureList.add("SyncWindowDestruction");
                    }
                }
                settings.DISABLE_FEATURE_LIST = disabledFeatureList;
            }

            // The three timeout values are copied as strings from this config object, and
            // LifecycleProvider gets its foreground check only when the object exists.
            JSONObject multiProcessCfg = MYWebConfigUtil.getConfigJSONObject("myweb_multiprocess_cfg");
            if (multiProcessCfg != null) {
                //进程绑定超时时长
                cmds.put("bind-service-timeout-fg", multiProcessCfg.getString("timeout_bind_fg"));
                cmds.put("bind-service-timeout-bg", multiProcessCfg.getString("timeout_bind_bg"));
                cmds.put("setup-connection-timeout", multiProcessCfg.getString("timeout_setup_conn"));

                LifecycleProvider.setProvider(new LifecycleProvider.Provider() {
                    @Override
                    public boolean isForeground() {
                        return ProcessFgBgWatcher.getInstance().isProcessForeground(ContextHolder.getContext());
                    }
                });
            }
            cmds.put("disable-kill-after-bad-ipc-inprocess", "");
            // debug模式修改多进程策略
            if (RVKernelUtils.isDebug()) {
                // A dev setting of 0 means no mock. Any other value is passed as the mock fallback
                // type, and a mock reason is added only when its own setting is also non-zero.
                String mockFallbackType = H5DevConfig.getStringConfig("mywebview_dev_multiprocess_fallback_setting", "0");
                if (mockFallbackType != null && !"0".equals(mockFallbackType)) {
                    // 不等于0，模拟降级
                    cmds.put("child-process-fallback-for-mock", mockFallbackType);
                    // 获取模拟降级原因
                    String mockFallbackReasonType = H5DevConfig.getStringConfig("mywebview_dev_multiprocess_fallback_reason_setting", "0");
                    // 不等于0，设置模拟降级原因
                    if (mockFallbackReasonType != null && !"0".equals(mockFallbackReasonType)) {
                        cmds.put("child-process-fallback-reason-for-mock", mockFallbackReasonType);
                    }
                }
            }

            // Assigned after every switch has been added; the WebXR set below goes into a separate
            // field.
            settings.CMD_LINE_SWITCH = cmds;

            // Enable WebXR features
            boolean enableWebXr = MYWebConfigUtil.getConfigBoolean("myweb_enable_webxr_features", false);
            // Off by default; when on, twelve WebXR feature names are enabled together through
            // ENABLED_FEATURE_LIST.
            if (enableWebXr) {
                Set<String> enabledFeatureList = new HashSet<>();
                enabledFeatureList.add("WebXR");
                enabledFeatureList.add("WebXRARModule");
                enabledFeatureList.add("WebXRCameraAccess");
                enabledFeatureList.add("WebXRDepth");
                enabledFeatureList.add("WebXRAnchors");
                enabledFeatureList.add("WebXRHitTest");
                enabledFeatureList.add("WebXRPlaneDetection");
                enabledFeatureList.add("WebXRIncubations");
                enabledFeatureList.add("WebXRHandInput");
                enabledFeatureList.add("WebXRHitTestEntityTypes");
                enabledFeatureList.add("WebXRImageTracking");
                enabledFeatureList.add("WebXRLightEstimation");

                settings.ENABLED_FEATURE_LIST = enabledFeatureList;
            }
        }

        LoggerFactory.getTraceLogger().debug(LOGTAG, "createSetupSettings result: " + settings);
        return settings;
    }

    /**
     * Sets PROCESS_TYPE (0 browser, 1 normal, 2 isolate) together with sProcessMode and
     * sProcessModeWhy, and returns at the first rule that forces a mode. Checks run in this order:
     * the isUcMainRender rule, the launch-scene rule, process and API level, bundle locations,
     * then debug dev settings. Reaching the end means normal multi-process.
     */
    private static void setupRenderProcess(MYWebViewSetupSettings settings, File libFile) {
        //判断是否强制走uc main,包含了灰度的情况
        if (ExtSchemeJudge.getInstance().isUcMainRender()) {
            // The reason is recorded before knowing whether a fallback happens. If
            // shouldRunWithSingleProcess is false the method continues, and this 0 survives
            // because the final step only fills the reason while it is -1.
            sProcessModeWhy = DEGRADE_UC_MAIN_RENDER;

            // multiProcess holds the result of shouldRunWithSingleProcess; true selects
            // PROCESS_TYPE 0 and returns.
            boolean multiProcess = MYWebConfigUtil.shouldRunWithSingleProcess();
            if (multiProcess) {
                settings.PROCESS_TYPE = 0; // browser process
                sProcessMode = WEBVIEW_MULTI_PROCESS_NONE;

                LoggerFactory.getTraceLogger().warn(LOGTAG, "degrade to PROCESS_TYPE_BROWSER because ExtSchemeJudge.getInstance().isUcMainRender()");
                return;
            }
        }
        // 扫码启动强制走uc main
        if (H5FlashTinyUtils.isFeatureOn("ucMain", true) && (sLaunchScene == 1 || UcService.sOriginJumpFromExternal)) {
            // Taken when the ucMain feature is on and either the launch scene is 1 or the jump
            // came from outside. Example: scene 1 with shouldRunWithSingleProcess false leaves the
            // reason at 1 and ends in NORMAL mode.
            sProcessModeWhy = DEGRADE_SCENE_SCHEME_LAUNCH;

            boolean multiProcess = MYWebConfigUtil.shouldRunWithSingleProcess();
            if (multiProcess) {
                settings.PROCESS_TYPE = 0;
                sProcessMode = WEBVIEW_MULTI_PROCESS_NONE;

                LoggerFactory.getTraceLogger().warn(LOGTAG, "degrade to PROCESS_TYPE_BROWSER because SCENE_SCHEME_LAUNCH");
                return;
            }
        }

        // && binds tighter than ||. This falls back in any non-main process, or in the main
        // process when myweb_multiprocess_version is off and the API level is below 26; either way
        // the reason becomes 3.
        if (!ProcessUtils.isMainProcess() ||
                !MYWebConfigUtil.getConfigBoolean("myweb_multiprocess_version", false) &&
                        Build.VERSION.SDK_INT < 26) {
            settings.PROCESS_TYPE = 0;
            sProcessMode = WEBVIEW_MULTI_PROCESS_NONE;
            sProcessModeWhy = DEGRADE_FOR_SYSTEM_TOO_LOW;
            return;
        }

        // The bundle is attached to settings before it is filled; the puts below still reach
        // BIND_SERVICE_BUNDLE because it is the same object.
        Bundle bundle = new Bundle();
        String bundleLocation = MYWebBundleUtil.getMYWebBundleLocation();
        String coreBundleLocation = MYWebBundleUtil.getCoreBundleLocation();

        // Service class names handed to the loader for the privileged and sandboxed child
        // processes.
        settings.SANDBOXED_PRIVILEGED_SERVICES_NAME = "com.alipay.mywebview.sdk_shell.service.export.MYWebViewPrivilegedService$Main_";
        settings.SANDBOXED_SERVICES_NAME = "com.alipay.mywebview.sdk_shell.service.export.MYWebViewSandboxedService$Main_";
        settings.BIND_SERVICE_BUNDLE = bundle;

        // Multi-process needs both bundle locations; if either is missing, the method falls back
        // to the browser process with reason 6.
        if (TextUtils.isEmpty(bundleLocation) || TextUtils.isEmpty(coreBundleLocation)) {
            settings.PROCESS_TYPE = 0;
            sProcessMode = WEBVIEW_MULTI_PROCESS_NONE;
            sProcessModeWhy = DEGRADE_BUNDLE_LOCATION_NULL;

            LoggerFactory.getTraceLogger().warn(LOGTAG, "degrade to PROCESS_TYPE_BROWSER because bundleLocation null!!!");
            return;
        }

        if (!TextUtils.isEmpty(bundleLocation)) {
            bundle.putString("bundle_location", bundleLocation);
        }
        if (!TextUtils.isEmpty(coreBundleLocation)) {
            bundle.putString("core_bundle_location", coreBundleLocation);
        }
        // lib_file_location is only passed when the SDK file exists.
        if (libFile != null && libFile.exists()) {
            bundle.putString("lib_file_location", libFile.getAbsolutePath());
        }

        // debug模式下设置开发者模式, 0 为单进程模式, 1为normal模式, 2为isolate模式
        if (RVKernelUtils.isDebug()) {
            // The default 1 keeps normal mode; 0 forces single process, 2 forces isolate mode, and
            // any other value continues as normal.
            String devRender = H5DevConfig.getStringConfig("mywebview_dev_render_setting", "1");
            if ("0".equals(devRender)) {
                settings.PROCESS_TYPE = 0;
                sProcessMode = WEBVIEW_MULTI_PROCESS_NONE;
                sProcessModeWhy = DEGRADE_DEV_RENDER_CONFIG_0;
                return;
            } else if ("2".equals(devRender)) {
                settings.PROCESS_TYPE = 2;
                sProcessMode = WEBVIEW_MULTI_PROCESS_ISOLATE;
                sProcessModeWhy = ISOLATE_DEV_RENDER_CONFIG_2;
                return;
            }
        }

        // Normal multi-process: a reason set by an earlier rule (0 or 1) is kept, otherwise 5 is
        // recorded.
        sProcessMode = WEBVIEW_MULTI_PROCESS_NORMAL;
        if (sProcessModeWhy == -1) sProcessModeWhy = MULTI_PROCESS_NORMAL;
        settings.PROCESS_TYPE = 1;
    }

    /**
     * Adds GPU-process switches only in the main process when a multi-process mode was chosen.
     * myweb_enable_gpu decides by default, with GPU on when the config is absent. In debug builds
     * the dev setting overrides it: 0 skips, 1 forces TextureView, 2 forces SurfaceView.
     */
    private static void setupGpuProcess(RVConfigService configService, Map<String, String> cmds) {
        if (ProcessUtils.isMainProcess() && sProcessMode != WEBVIEW_MULTI_PROCESS_NONE) {
            // 云端配置控制逻辑, 以云端配置为主
            boolean enableGPU = true;
            JSONObject gpuCfg = configService.getConfigJSONObject("myweb_enable_gpu");
            if (gpuCfg != null) {
                // getBooleanValue gives false for a missing enable key, so a config object without
                // that key turns GPU off.
                enableGPU = gpuCfg.getBooleanValue("enable");
            }

            boolean debug = RVKernelUtils.isDebug();
            boolean gpuSurface = false;
            boolean gpuTexture = false;
            // debug模式开发者模式, 0 为关闭, 1为GPU TextureView模式, 2为GPU SurfaceView模式
            if (debug) {
                String devGPU = H5DevConfig.getStringConfig("mywebview_dev_gpu_setting", "1");
                if ("0".equals(devGPU)) {
                    return;
                } else if ("1".equals(devGPU)) {
                    // 强制使用TextureView
                    gpuSurface = false;
                    gpuTexture = true;
                    enableGPU = true;
                    LoggerFactory.getTraceLogger().debug(LOGTAG, "use GPU TextureView by devconfig");
                } else if ("2".equals(devGPU)) {
                    // 强制使用SurfaceView
                    gpuSurface = true;
                    gpuTexture = false;
                    enableGPU = true;
                }
            }

            if (!enableGPU) return;
            cmds.put("enable-gpu-process", "");

            // Warmup needs the config object with warmup_gpu set to true; the debug overrides
            // never turn it on.
            if (gpuCfg != null && gpuCfg.getBooleanValue("warmup_gpu")) {
                cmds.put("enable-gpu-process-warmup", "");
            }

            // SurfaceView mode means leaving out enable-gpu-texture-view. Otherwise texture view
            // is used when forced, or when use_texture_view is true, with true as the default.
            if (gpuSurface) {
                LoggerFactory.getTraceLogger().debug(LOGTAG, "force GPU SurfaceView by devconfig");
            } else if (gpuTexture || JSONUtils.getBoolean(gpuCfg, "use_texture_view", true)) {
                cmds.put("enable-gpu-texture-view", "");
            }
        } else {
            RVLogger.d(LOGTAG, "skip setupGpuProcess");
        }
    }

    /**
     * Enables pre-spawned render processes when ta_myrender_cfg has enable or enable_all set to
     * true, using num as the count (default 5). In debug builds the dev setting overrides it: -1
     * keeps the config, -2 disables, 0 enables with the configured or default count, and any other
     * value is parsed as the count. Example: a setting of 3 yields mw-render-process-num=3.
     */
    private static void setupMWRenderProcess(RVConfigService configService, Map<String, String> cmds) {
        if (ProcessUtils.isMainProcess() && sProcessMode != WEBVIEW_MULTI_PROCESS_NONE) {
            // 云端配置控制逻辑, 以云端配置为主
            boolean enablePreSpawn = false;
            int preSpawnNumber = 5;
            JSONObject preSpawnCfg = configService.getConfigJSONObject("ta_myrender_cfg");
            if (preSpawnCfg != null) {
                enablePreSpawn = preSpawnCfg.getBooleanValue("enable") || preSpawnCfg.getBooleanValue("enable_all");
                if (preSpawnCfg.containsKey("num")) {
                    preSpawnNumber = preSpawnCfg.getIntValue("num");
                }
            }

            // debug模式的开发者模式优先级最高
            if (RVKernelUtils.isDebug()) {
                // MW RENDER，支持四种模式
                // 1. 默认按云端配置  -1
                // 2. 不启用 -2
                // 3. 启用 动态规划 0
                // 4. 启用 固定数量n n
                String devMWRender = H5DevConfig.getStringConfig("mywebview_dev_mw_render_setting", "-1");
                if (!"-1".equals(devMWRender)) {
                    if ("-2".equals(devMWRender)) { // 禁用该功能
                        return;
                    }
                    enablePreSpawn = true;
                    if (!"0".equals(devMWRender)){ // 0则按默认动态规划策略，否则按指定数量预创建
                        // A non-numeric dev value throws NumberFormatException, which propagates
                        // out of createSetupSettings into initInternal's catch and fails init.
                        preSpawnNumber = Integer.parseInt(devMWRender);
                    }
                }
                if (enablePreSpawn) {
                    LoggerFactory.getTraceLogger().debug(LOGTAG, "use MWRender by devconfig num=" + preSpawnNumber);
                }
            }

            if (!enablePreSpawn) {
                return;
            }
            // The enable flag, the process count and process-per-site are always added together.
            sConfigMYRenderMode = true;
            cmds.put("enable-mw-render", "");
            cmds.put("mw-render-process-num", String.valueOf(preSpawnNumber));
            cmds.put("process-per-site", "");
        } else {
            RVLogger.d(LOGTAG, "skip setupMWRenderProcess");
        }
    }

    /**
     * Returns cookie_system unless a debug build sets the dev cookie setting to 2, which selects
     * cookie_my.
     */
    private static String getCookieType() {
        String cookieTypeRet = "cookie_system";
        if (RVKernelUtils.isDebug()) {
            String cookieTypeDev = H5DevConfig.getStringConfig("mywebview_dev_mw_cookie_setting", "0");
            if ("2".equals(cookieTypeDev)) {
                cookieTypeRet = "cookie_my";
            }
        }
        return cookieTypeRet;
    }

    /**
     * Returns an empty string when h5_httpOnlyCookieBlockList is absent, otherwise the array
     * serialized as JSON text.
     */
    private static String getHttpOnlyCookieBlockList() {
        String blockList = "";
        JSONArray blockListArr = H5ConfigUtil.getConfigJSONArray("h5_httpOnlyCookieBlockList");
        if (blockListArr != null) {
            blockList = blockListArr.toJSONString();
        }
        return blockList;
    }

    /**
     * Looks for assets/mw_cr/icudtl.dat under the SDK asset directory; getJsiEngineSoPath runs
     * init when this file is missing.
     */
    private static boolean isIcuFileExist() {
        String assetDir = MYWebViewUtils.getAssetDir();
        File icuFile = new File(assetDir, "assets/mw_cr/icudtl.dat");
        LoggerFactory.getTraceLogger().warn(LOGTAG, "getJsiEngineSoPath icu file: " + icuFile + " exists: " + icuFile.exists());
        return icuFile.exists();
    }

    /**
     * 判断是否是基础小件(MYWEB_COMPONENT_BUILD=true)构建，非双引擎构建
     * @return true 基础小件  false 双引擎
     */
    private static boolean isMYWebComponentBuild() {
        // Read by reflection, so a missing BuildFlags class or field, or any other failure, counts
        // as false.
        try {
            Class<?> flagClass = Class.forName("com.alipay.mywebview.sdk.BuildFlags");
            Field field = flagClass.getField("MYWEB_COMPONENT_BUILD");
            return (boolean) field.get(null);
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Guards sJsiEngineSoPath. getJsiEngineSoPath may call init while holding this lock, which
     * takes the MYWebViewInit class lock inside it.
     */
    private static final Object JSI_ENGINE_SO_PATH_LOCK = new Object();
    /**
     * Cached path of the engine library link; it stays null until links are resolved, so a failed
     * attempt is retried on the next call.
     */
    private static String sJsiEngineSoPath;
    /**
     * 获取jsi引擎so的软链接路径，icu文件未释放时会先触发MYWeb初始化
     **/
    public static String getJsiEngineSoPath() {
        // Returns the cached path, or builds libjsi.so and libwebviewuc.so links under
        // files/myweb_jsi_link/<version>/<abi>/ and returns the libwebviewuc.so link. Example: a
        // 64-bit device on version 1.0 gets .../myweb_jsi_link/1.0/arm64-v8a/libwebviewuc.so.
        synchronized (JSI_ENGINE_SO_PATH_LOCK) {
            String jsiEngineSoPath = sJsiEngineSoPath;
            if (jsiEngineSoPath != null) return jsiEngineSoPath;
            Context context = ContextHolder.getContext();
            //如果icu文件没有释放出来，需要先调用一下MYWebInit，等待释放出来
            if (!isIcuFileExist()) {
                // Runs init synchronously; if the ICU file is still absent afterwards, null is
                // returned and nothing is cached.
                init(context);
                // 有可能会释放不成功，就可以使用系统的版本
                if (!isIcuFileExist()) return jsiEngineSoPath;
            }

            String curSdkVersion = SdkVersionConstants.PRODUCT_VERSION;
            File rootPath = new File(context.getFilesDir(), "myweb_jsi_link");
            String abi = ClassLoaderPatcher.is64Bit() ? "arm64-v8a" : "armeabi-v7a";
            File soParentDir = new File(rootPath, curSdkVersion + "/" + abi);

            File libJsiLinkPath = new File(soParentDir, LIB_JSI);
            File libWebViewUCPath = new File(soParentDir, LIB_WEBVIEWUC);

            LoggerFactory.getTraceLogger().warn(LOGTAG, "getJsiEngineSoPath libJsiLinkPath: " + libJsiLinkPath+ " libWebViewUCPath: "
				    + libWebViewUCPath);
            // 两个so库的映射都存在，就不需要再去判断了
            if (libJsiLinkPath.exists() && libWebViewUCPath.exists()) {
                try {
                    LoggerFactory.getTraceLogger().info(LOGTAG, "getJsiEngineSoPath exist, linked target: " + libWebViewUCPath.getCanonicalPath());
                } catch (Throwable ignore) {
                }
                // File.exists follows symlinks, so both links are reused only when their targets
                // still exist; only the libwebviewuc.so link path is cached.
                sJsiEngineSoPath = libWebViewUCPath.getAbsolutePath();
            } else {
                // 清理旧的链接目录后重新创建
                LoggerFactory.getTraceLogger().warn(LOGTAG, "getJsiEngineSoPath not exist, need create. delete jsi soParentDir: " + rootPath);
                // Deletes the whole myweb_jsi_link tree, including links for other SDK versions,
                // before rebuilding both links.
                FileUtils.delete(rootPath);

                File app_plugins_lib = new File(context.getFilesDir().getParent(), "app_plugins_lib");

                // The libjsi.so link is searched in nativeLibraryDir first, then in
                // app_plugins_lib; its result does not feed the return value.
                String jsiSoPath = findAndCreateJsiSymlink(context.getApplicationInfo().nativeLibraryDir, SdkVersionConstants.VERSIONED_JSI_SO_NAME, libJsiLinkPath);
                if (TextUtils.isEmpty(jsiSoPath)) {
                    findAndCreateJsiSymlink(app_plugins_lib.getAbsolutePath(), SdkVersionConstants.VERSIONED_JSI_SO_NAME, libJsiLinkPath);
                }

                // Component builds link the mybase library as libwebviewuc.so; other builds use
                // the versioned webview library name.
                String jsiEngineSoEnvName;
                if (isMYWebComponentBuild()) { // 基础小件
                    jsiEngineSoEnvName = "mybase";
                } else {
                    jsiEngineSoEnvName = SdkVersionConstants.VERSIONED_ALIPAY_WEBVIEW_SO_NAME;
                }

                // Same two-directory search; if both fail, the cache stays null and null is
                // returned.
                sJsiEngineSoPath = findAndCreateJsiSymlink(context.getApplicationInfo().nativeLibraryDir, jsiEngineSoEnvName, libWebViewUCPath);
                if (TextUtils.isEmpty(sJsiEngineSoPath)) {
                    sJsiEngineSoPath = findAndCreateJsiSymlink(app_plugins_lib.getAbsolutePath(), jsiEngineSoEnvName, libWebViewUCPath);
                }
            }
            jsiEngineSoPath = sJsiEngineSoPath;
            LoggerFactory.getTraceLogger().warn(LOGTAG, "getJsiEngineSoPath done  jsEngineSoPath: " + jsiEngineSoPath);
            return jsiEngineSoPath;
        }
    }

    /**
     * Brackets initInternal with before and after event stubs; repeated calls return the stored
     * result without loading again.
     */
    public static boolean init(Context context) {
        MYWebEvent.MYWEBVIEW_INIT_BEFORE.stub();
        boolean result = initInternal(context);
        MYWebEvent.MYWEBVIEW_INIT_AFTER.stub();
        return result;
    }

    /**
     * Loads the SDK once per process while holding the class lock. The inited mark is set before
     * loading, so later callers, including createWebViewInternal, see it and wait on the latch
     * instead of loading again. The finally block releases the latch, logs the outcome and updates
     * the persisted failure count.
     */
    private static boolean initInternal(Context context) {
        synchronized (MYWebViewInit.class) {
            if (MYWebViewUtils.isInited()) {
                LoggerFactory.getTraceLogger().debug(LOGTAG,"init but already inited, result: " + MYWebViewUtils.getInitResult());
                return MYWebViewUtils.getInitResult();
            }

            // The fail count and the force-unzip flag are only read in the main process; other
            // processes start from 0 and false.
            SharedPreferences sharedPreferences = context.getSharedPreferences(MYWEB_SP_NAME, Context.MODE_PRIVATE);
            boolean isInMainProcess = H5Utils.isMainProcess();
            int initFailCount = 0;
            boolean forceUnzipInit = false;
            if (isInMainProcess) {
                initFailCount = sharedPreferences.getInt(CONTINUOUS_INIT_FAIL_COUNT, 0);
                forceUnzipInit = sharedPreferences.getBoolean(FORCE_UNZIP_INIT, false);
                // The flag is cleared as soon as it is read, so one markForceUnzipInit call
                // affects only the next main-process init.
                if (forceUnzipInit) sharedPreferences.edit().putBoolean(FORCE_UNZIP_INIT, false).apply();
            }

            MYWebViewUtils.markInited();
            // The RuntimeException is never thrown; it only attaches the caller's stack trace to
            // the log line.
            LoggerFactory.getTraceLogger().warn(LOGTAG, "init triggered", new RuntimeException("Just Print!!!"));
            long startTime = SystemClock.elapsedRealtime();
            MYWebViewSdkLoader loader = new MYWebViewSdkLoader(context.getApplicationContext());
            boolean usePreUnzipFile = false;
            boolean libFileExists = true;
            boolean forceUnzip = forceUnzipInit;
            try {
                // Also sets sIsDebugger and possibly sLocalSoDir, which later symlink creation
                // reads.
                File myWebSdk = getLibFile(context);

                if (myWebSdk.exists()) {
                    RVLogger.d(LOGTAG,"init mywebview with libFile:" + myWebSdk);
                    // Must run before createSetupSettings, which hands ACTIVATION_CODES to the
                    // settings.
                    readKernelAuthKey(context);

                    // sPreUnzipEnalbed is refreshed inside this call, so the check below sees the
                    // current config.
                    MYWebViewSetupSettings setupSettings = createSetupSettings(true, forceUnzipInit, myWebSdk);
                    // A pre-unzipped bundle is tried only when the feature is enabled and no
                    // forced unzip is pending.
                    if (sPreUnzipEnalbed && !forceUnzip) {
                        usePreUnzipFile = MYWebPreUnzipUtil.tryUsePreUnzipFile(context);
                    }

                    RVLogger.d(LOGTAG, "forceUnzip " + forceUnzip + ", sPreUnzipEnalbed " + sPreUnzipEnalbed + ", usePreUnzipFile " + usePreUnzipFile);
                    // Lets the SDK read remote config through MYWebConfigUtil.
                    ConfigService.setProxy(new ConfigService.Proxy() {
                        @Override
                        public String getConfig(String key, String defaultValue) {
                            return MYWebConfigUtil.getConfig(key, defaultValue);
                        }

                        @Override
                        public boolean getConfigBoolean(String key, boolean defaultValue) {
                            return MYWebConfigUtil.getConfigBoolean(key, defaultValue);
                        }
                    });
                    loader.load(myWebSdk, setupSettings, new MYWebViewSdkLoader.LoadCallback() {
                        @Override
                        public void onUnzipDone(File unzipDir, File zipFile) {
                            // Measured from the same startTime as the total cost, so the unzip
                            // time is also part of the reported cost.
                            RVLogger.w(LOGTAG,"onUnzipDone unzipDir: " + unzipDir);
                            sUnzipCost = SystemClock.elapsedRealtime() - startTime;
                        }

                        @Override
                        public void onLoadDone() {
                            // The compositor is created only on a successful load, so native
                            // crashes before that point are reported with empty content.
                            mCompositor = new Compositor(new ByteArrayOutputStream(), context);

                            // The config is read once per process and then cached in
                            // sInitWaitUIStatus.
                            if ((null == sInitWaitUIStatus)) {
                                sInitWaitUIStatus = MYWebConfigUtil.getConfigBoolean("myweb_init_wait_ui", false);
                            }

                            // When enabled, the user agent is fetched inside the load callback,
                            // before the init result is set to true.
                            if (Boolean.TRUE.equals(sInitWaitUIStatus)) {
                                MYWebEvent.MYWEBVIEW_WAIT_UI_BEFORE.stub();
                                String userAgent = MYWebConfigUtil.getMYWebUserAgent(context, true);
                                MYWebEvent.MYWEBVIEW_WAIT_UI_AFTER.stub();
                                RVLogger.d(LOGTAG, "userAgent: " + userAgent);
                            }
                            MYWebViewUtils.setInitResult(true);
                            RVLogger.w(LOGTAG,"onLoadDone!");
                        }

                        @Override
                        public void onException(MYWebViewInitException e) {
                            RVLogger.w(LOGTAG,"init error with MYWebViewInitException!", e);
                            // Kept for the finally block, which logs its code, message and stack.
                            sInitException = e;
                            MYWebViewUtils.setInitResult(false);
                            MYWebViewSwitch.markDegrade();
                        }
                    });

                    // 添加crash信息头
                    HeaderInfo.getInstance().addHeaderInfo("mywebview_version", SdkVersionConstants.PRODUCT_VERSION);
                    // Crash headers record the SDK version, revision, bundle version, process mode
                    // and mode reason; sProcessMode and sProcessModeWhy are settled here because
                    // createSetupSettings has already run.
                    HeaderInfo.getInstance().addHeaderInfo("mywebview_revision", "d689424b5c35815f949f7a0e88a3a2b258c210bb");
                    HeaderInfo.getInstance().addHeaderInfo("myweb_bundle_version", MYWebViewSwitch.getBundleVersion());
                    HeaderInfo.getInstance().addHeaderCallback(new MYWebViewInfo());

                    CrashBridge.addCrashHeadInfo("mywebview_version", SdkVersionConstants.PRODUCT_VERSION);
                    CrashBridge.addCrashHeadInfo("mywebview_revision", "d689424b5c35815f949f7a0e88a3a2b258c210bb");
                    CrashBridge.addCrashHeadInfo("mywebview_process_mode", String.valueOf(sProcessMode));
                    CrashBridge.addCrashHeadInfo("mywebview_process_mode_why", String.valueOf(sProcessModeWhy));
                } else {
                    RVLogger.d(LOGTAG,"libFile not exist!" + myWebSdk);
                    // A missing SDK file fails init without an exception, and the logged message
                    // becomes File Not Exist.
                    MYWebViewUtils.setInitResult(false);
                    libFileExists = false;
                    MYWebViewSwitch.markDegrade();
                }
            } catch (Throwable t) {
                RVLogger.w(LOGTAG,"init error with other Exception!", t);
                // Any other Throwable, for example a NumberFormatException from a dev setting, is
                // wrapped with code -1.
                sInitException = new MYWebViewInitException(-1, t.getMessage(), t);
                MYWebViewUtils.setInitResult(false);
                MYWebViewSwitch.markDegrade();
            } finally {
                // Released on every path, success or failure, so threads waiting in
                // createWebViewInternal stop blocking.
                sCountDownLatch.countDown();
                long endTime = SystemClock.elapsedRealtime();
                boolean hasUnzipDir = loader.isUnzipDir();
                if (hasUnzipDir) setInitScenarioUnzip();

                long costTime = endTime - startTime;
                RVLogger.d(LOGTAG,"MYWebView init cost: " + costTime + "ms");

                // Logged as MYWEBVIEW_INIT_RESULT with timing, unzip, pre-unzip and version
                // fields; failure details go into param3 and param4 below.
                H5LogData logData = H5LogData.seedId("MYWEBVIEW_INIT_RESULT").param1()
                        .add("sdk_version", SdkVersionConstants.PRODUCT_VERSION)
                        .add("cost", costTime)
                        .add("unzipDir", hasUnzipDir)
                        .add("usePreUnzipFile", usePreUnzipFile)
                        .add("preUnzipCost", MYWebPreUnzipUtil.sTryUsePreUnzipCost)
						.add("mainProcess", isInMainProcess)
						.add("unzipCost", sUnzipCost)
						.add("diffBundle", MYWebBundleUtil.checkIfDiffBundle())
						.add("mainProcess", isInMainProcess)
						.add("localVersion", MYWebViewUtils.getBundleVersion())
						.add("configVersion", MYWebViewPreSetup.getMYWebConfigBundleVersion())
                        .add("success", MYWebViewUtils.getInitResult() ? "1" : "0");

                if (!MYWebViewUtils.getInitResult()) {
                    // Without an exception the code is 0 and the message is empty, or File Not
                    // Exist when the SDK file was missing.
                    String exceptionStack = sInitException != null ? Log.getStackTraceString(sInitException) : "";
                    int errorCode = sInitException != null ? sInitException.getCode() : 0;
                    String exceptionMessage = sInitException != null? getRealErrorMessage(sInitException.getMessage(), exceptionStack) : (libFileExists ? "" : "File Not Exist");

                    //判断是否是主用户，多用户环境需排除他人初始化失败的影响
                    boolean isMainUser = context.getApplicationInfo().uid == android.os.Process.myUid();

                    // Failures count toward the persisted total only in the main process and only
                    // when the application uid equals this process's uid. handleInitException gets
                    // the new count, for example 2 after a second consecutive failure.
                    if (isInMainProcess && isMainUser) {
                        initFailCount++;
                        sharedPreferences.edit().putInt(CONTINUOUS_INIT_FAIL_COUNT, initFailCount).apply();

                        MYWebBundleUtil.handleInitException(exceptionMessage, usePreUnzipFile, initFailCount);
                    }
                    logData.param3()
                            .add("initFailCount", initFailCount)
                            .add("isPrimaryUser", isMainUser)
                            .add("errc", errorCode)
                            .add("message", exceptionMessage);

                    logData.param4()
                            .add("stack", exceptionStack);
                } else {
                    // A success resets the stored count, and writes only when the count was
                    // non-zero.
                    if (isInMainProcess && initFailCount !=0) {
                        sharedPreferences.edit().putInt(CONTINUOUS_INIT_FAIL_COUNT, 0).apply();
                    }
                }

                if (MYWebViewUtils.getInitResult()) {
                    // After a successful init in multi-process mode with a single kernel, a web
                    // view is pre-created with 5000 as the argument.
                    if (isMultiProcess() && MYWebViewSwitch.useSingleKernel()) {
                        MYWebView.preCreateForMultiProcess(5000);
                    }
                }

                H5LogUtil.logNebulaTech(logData);
                LoggerFactory.getTraceLogger().debug(LOGTAG,"init done, result: " + MYWebViewUtils.getInitResult() + ", unzip " + hasUnzipDir);
                DumpFilesManager.cleanUpDumpFiles(context);
            }
            return MYWebViewUtils.getInitResult();
        }
    }

    /**
     * Reads the MPKernelAuthKey manifest meta-data. A non-empty value is added to
     * ACTIVATION_CODES, and an empty or absent one only logs a warning. Any exception, for example
     * from an app without meta-data, is caught and logged.
     */
    private static void readKernelAuthKey(final Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Object object = appInfo.metaData.get("MPKernelAuthKey");
            String myWebMPKernelAuthKey = object != null ? object.toString() : "";
            LoggerFactory.getTraceLogger().debug(LOGTAG,"[MPKernelAuthKey] MPKernelAuthKey read, empty: " + TextUtils.isEmpty(myWebMPKernelAuthKey));
            if (!TextUtils.isEmpty(myWebMPKernelAuthKey)) {
                ACTIVATION_CODES.add(myWebMPKernelAuthKey);
            } else {
                LoggerFactory.getTraceLogger().warn(LOGTAG,"[MPKernelAuthKey] MPKernelAuthKey empty");
            }
        } catch (Throwable e) {
            RVLogger.w("MpaasPropertiesUtil","MPKernelAuthKey get fail", e);
        }
    }

    /**
     * Returns the message unchanged unless it contains = and a stack exists; in that case it
     * returns the text after the last Caused by: in the stack. Example: a stack ending in "Caused
     * by: java.io.IOException: gone" gives " java.io.IOException: gone", with the leading space,
     * since the cut is at idx + 10, the length of Caused by:.
     */
    private static String getRealErrorMessage(String tmpEx, String exceptionStack) {
		String targetEx = tmpEx;
		if (tmpEx != null && tmpEx.contains("=") && !TextUtils.isEmpty(exceptionStack)) {
			int idx = exceptionStack.lastIndexOf("Caused by:");
			if (idx > 0) {
				targetEx = exceptionStack.substring(idx + 10);
			}
		}
		return targetEx;
	}

    /**
     * Resolves libName to a file and links libJsiLinkPathFile to it, returning the link path or
     * null. The class loader's findLibrary is tried first through reflection, then libPath plus
     * System.mapLibraryName, which turns mybase into libmybase.so. In debug builds with staged
     * copies, a local file replaces the one found.
     */
    public static String findAndCreateJsiSymlink(String libPath, String libName, File libJsiLinkPathFile) {
        ClassLoader classLoader = MYWebViewInit.class.getClassLoader();
        String zipPathFromLibDir = null;
        try {
            // findLibrary is protected on ClassLoader, hence setAccessible; a failure is logged
            // and leaves the path null for the fallback below.
            Method findLibraryFuction = ClassLoader.class.getDeclaredMethod("findLibrary", String.class);
            findLibraryFuction.setAccessible(true);
            zipPathFromLibDir = (String)findLibraryFuction.invoke(classLoader, libName);
            LoggerFactory.getTraceLogger().debug(LOGTAG,"getZipPathFromLibDir from reflect " + zipPathFromLibDir);
        } catch (Throwable t) {
            LoggerFactory.getTraceLogger().error(LOGTAG, "catch exception", t);
        }

        if (TextUtils.isEmpty(zipPathFromLibDir)) {
            String fileName = System.mapLibraryName(libName);
            File libFile = new File(libPath, fileName);
            if (libFile.exists()) {
                LoggerFactory.getTraceLogger().debug(LOGTAG,"getZipPathFromLibDir from android api " + zipPathFromLibDir);
                zipPathFromLibDir = libFile.getAbsolutePath();
            }
        }

        if (sIsDebugger && sLocalSoDir != null) {
        	File replaceFile = null;
        	// The link file name picks the replacement: libjsi.so links use the local libjsi.so,
        	// and libwebviewuc.so links use the local LIB_ALIPAY_WEBVIEW file. If that local file
        	// is missing, the path found earlier is kept.
        	if (libJsiLinkPathFile.toString().contains("libjsi.so")) {
					replaceFile = new File(sLocalSoDir, "libjsi.so");
				} else if (libJsiLinkPathFile.toString().contains(LIB_WEBVIEWUC)) {
					replaceFile = new File(sLocalSoDir, LIB_ALIPAY_WEBVIEW);
				}
            if (replaceFile != null && replaceFile.exists()) {
            	zipPathFromLibDir = replaceFile.getAbsolutePath();
            }

            LoggerFactory.getTraceLogger().debug(LOGTAG,"debugger use so at " + zipPathFromLibDir);
        }

        if (zipPathFromLibDir == null) {
            return null;
        }

        File libFile = new File(zipPathFromLibDir);
        // A path that no longer exists is rejected here rather than being linked.
        if (!libFile.exists()) {
            LoggerFactory.getTraceLogger().warn(LOGTAG,"link " + zipPathFromLibDir + " but not exist!");
            return null;
        }
        return createJsiSymlink(libFile, libJsiLinkPathFile) ? libJsiLinkPathFile.getAbsolutePath() : null;
    }

    /**
     * Returns true without touching an existing link, since exists() follows the link and is true
     * only when its target is present. Otherwise it creates the parent directory, removes any
     * dangling entry at the link path and creates a new symlink to srcFile.
     */
    public static boolean createJsiSymlink(File srcFile, File libJsiLinkPathFile) {
        boolean isLinkSuccess = libJsiLinkPathFile.exists();
		if (!isLinkSuccess) {
			File targetFolder = libJsiLinkPathFile.getParentFile();
			if (null == targetFolder) {
				return false;
			} else {
				// mkdirs is attempted when the parent is missing or is already a directory; a
				// parent that exists as a regular file skips it.
				if (targetFolder.isDirectory() || !targetFolder.exists()) {
					boolean mkdirResult = FileUtils.mkdirs(targetFolder.getAbsolutePath(), false);
					LoggerFactory.getTraceLogger().debug(LOGTAG,"createJsiSymlink targetFolder " + targetFolder.getAbsolutePath()
							+ ", mkdirResult: " + mkdirResult);
				}
				// Removes a dangling link, which exists() reported as absent, so the symlink call
				// does not hit an existing entry.
				libJsiLinkPathFile.delete();
				isLinkSuccess = createSymLink(libJsiLinkPathFile.getAbsolutePath(), srcFile.getAbsolutePath());
			}
		}
		LoggerFactory.getTraceLogger().debug(LOGTAG,
				"link " + srcFile + " -> " + libJsiLinkPathFile + ", " + libJsiLinkPathFile + " mock result " + isLinkSuccess
				+ ", exists: " + libJsiLinkPathFile.exists());
		return isLinkSuccess;
    }

    /**
     * Os.symlink takes the target first and the link path second, so to is the target and link is
     * the new path. Before Lollipop the same call goes through libcore.io.Libcore.os by
     * reflection. Any failure returns false instead of throwing.
     */
    public static boolean createSymLink(String link, String to) {
        Method symLinkMethod;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Os.symlink(to, link);
                return true;
            }

            Class clsOs = Class.forName("libcore.io.Libcore");
            Field osField = clsOs.getDeclaredField("os");
            osField.setAccessible(true);
            Object oOs = osField.get(null);
            Class clazzOs = oOs.getClass();
            symLinkMethod = clazzOs.getMethod("symlink", String.class, String.class);
            symLinkMethod.invoke(oOs, to, link);
            return true;
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().warn(LOGTAG, "createSymLink for " + link + " failed. " + e.getMessage());
            return false;
        }
    }

    public static void onSavedMemory() {
        MYWebView.onSavedMemory();
    }

    /**
     * Pre-extracts the configured bundle version in the main process before init when
     * myweb_pre_unzip_bundle is on. It returns early when there is no config version, or when the
     * unzip flag file under files/mywebview_sdk_tmp/<version> already exists. The extraction holds
     * the class lock, so it cannot overlap initInternal.
     */
    public static void preUnzipMYWebBundle(Context context) {
        sPreUnzipEnalbed = MYWebConfigUtil.getConfigBoolean("myweb_pre_unzip_bundle", false);
        if (sPreUnzipEnalbed && H5Utils.isMainProcess()) {
            MYWebPreUnzipUtil.ensureInitBundleVersion();
            if (MYWebPreUnzipUtil.sConfigBundleVersion == null) {
                RVLogger.d(LOGTAG, "sConfigBundleVersion is null");
                return;
            }
            File tmpDirParent = new File(context.getFilesDir(), "mywebview_sdk_tmp");
            // 判断是否已有解压好的包, 或者在解压中
            if (MYWebViewSdkLoader.getUnzipFlagFile(new File(tmpDirParent, MYWebPreUnzipUtil.sConfigBundleVersion)).exists()) {
                RVLogger.d(LOGTAG,"pre unzip file already exist");
                return;
            }
            synchronized (MYWebViewInit.class) {
                MYWebPreUnzipUtil.preUnzipMYWebBundle(context);
                RVLogger.d(LOGTAG, "preUnzipMYWebBundle result " + MYWebPreUnzipUtil.sPreUnzipState + ", preUnzipCost " + MYWebPreUnzipUtil.sPreUnzipCost);

                H5LogUtil.logNebulaTech(H5LogData.seedId("MYWEBVIEW_PRE_UNZIP").param3().add("preUnzipResult", MYWebPreUnzipUtil.sPreUnzipState)
                        .add("preUnzipCost", MYWebPreUnzipUtil.sPreUnzipCost).add("bundleVersion", MYWebViewPreSetup.getMYWebConfigBundleVersion()));
            }
        }
    }

    /**
     * True only in the main process with sProcessMode other than NONE; before setupRenderProcess
     * has run, sProcessMode is NONE and this returns false.
     */
    public static boolean isMultiProcess() {
        return H5Utils.isMainProcess() && sProcessMode != WEBVIEW_MULTI_PROCESS_NONE;
    }

    /**
     * Lazily cached myweb_dump_create_webview flag, default true; null means the config has not
     * been read yet.
     */
    private static Boolean sDumpCreateWebViewStatus;
    public static APWebView createWebView(Context context, App app, Page page) {
        return createWebView(context, app, page, null);
    }

    /**
     * wrap MYWebView create APWebView
     */
    public static APWebView createWebView(Context context, App app,Page page, Bundle startParams) {
        // When dumping is on, creation is bracketed by reporter stubs. The report goes to the page
        // if there is one, else to the app, and carries a stack trace only when the reporter saw a
        // wait for init.
        if (sDumpCreateWebViewStatus == null) {
            sDumpCreateWebViewStatus = MYWebConfigUtil.getConfigBoolean("myweb_dump_create_webview", true);
        }
        if (Boolean.FALSE.equals(sDumpCreateWebViewStatus)) return createWebViewInternal(context, app, page, startParams);
        MYWebEvent.Reporter reporter = new MYWebEvent.Reporter().stub("MYWEBVIEW_CREATE_BEFORE");
        APWebView webView = createWebViewInternal(context, app, page, startParams);
        reporter.stub("MYWEBVIEW_CREATE_AFTER");
        reporter.postReport(page != null ? page : app, reporter.hasWaitForInit() ? new RuntimeException("Just Print") : null);

        return webView;
    }

    /**
     * Creates a MYWebView, running init first if no init has started; the recursive call then sees
     * the inited mark and takes the first branch. Returns null when init failed or when
     * construction throws, and the latter also marks degrade.
     */
    private static APWebView createWebViewInternal(Context context, App app,Page page, Bundle startParams) {
        if (MYWebViewUtils.isInited()) {
            // Another thread may still be loading. The wait is capped at five seconds, after which
            // the result check below decides either way.
            if (sCountDownLatch.getCount() > 0) {
                long startTime = SystemClock.elapsedRealtime();

                try {
                    sCountDownLatch.await(5, TimeUnit.SECONDS);
                } catch (Throwable t) {
                    RVLogger.w(LOGTAG,"MYWebView init await sCountDownLatch error!", t);
                }

                long costTime = SystemClock.elapsedRealtime() - startTime;
                RVLogger.d(LOGTAG,"wait init cost: " + costTime + "ms");
            }

            if (!MYWebViewUtils.getInitResult()) {
                RVLogger.d(LOGTAG, "createWebView error (init failed)");
                return null;
            }

            try {
                // Adds the bundle version and the lite process id to the app's feedback params
                // before the view is built.
                if (app != null) {
                    Map<String, String> copyMap = new HashMap<>();
                    copyMap.put("engine_mywebview", MYWebViewSwitch.getBundleVersion());
                    copyMap.put("process", String.valueOf(LiteProcessApi.getLpid()));
                    H5Utils.setValueToFeedbackParams(app.getStartParams(), copyMap);
                }
                return new MYWebView(context, app, page, startParams, false);
            } catch (Throwable t) {
                RVLogger.w("MYWebView","createWebView error!", t);
                MYWebViewSwitch.markDegrade();
                return null;
            }
        } else {
            init(context);
            return createWebViewInternal(context, app, page, startParams);
        }
    }

    /**
     * Written at once; the next main-process initInternal reads it, clears it and forces
     * unzipping.
     */
    public static void markForceUnzipInit() {
        H5Utils.getContext().getSharedPreferences(MYWEB_SP_NAME, Context.MODE_PRIVATE).edit().putBoolean(FORCE_UNZIP_INIT, true).apply();
    }

    private static void setInitScenarioUnzip() {
    }

    private MYWebViewInit() {}

    /**
     * Receives native crash and render ANR callbacks from the SDK. Its ANR settings are static
     * fields filled by updateConfiguration, so all instances share the values from the latest
     * update.
     */
    private static class MYCrashHandler implements ICrashHandler, OnNoRespondingListener {
        private static final String TAG = "MYCrashHandler";

        /**
         * True from scheduling a forced render reset until the delayed task runs; it stops a
         * second check from being scheduled in between.
         */
        private static boolean sWaitingForRenderReset;
        private static boolean sEnableForceRenderReset;
        /**
         * Delay in milliseconds before the reset check; 15000 unless forceRenderResetTime is
         * configured.
         */
        private static long sForceRenderResetTime = 15000L;
        /**
         * Percentage of ANRs recorded: onNoResponding logs when a random value in [0, 100) is
         * below this, so 100 records all of them and 0 records none.
         */
        private static int sRecordAnrRandom = 100;
        private static String sRecordAnrType = "javascript";
        private static String sMonitorAnrType = "javascript";
        private static String sMonitorAnrState = "anr";

        /**
         * Forwards app foreground and background changes to MYWebMultiProcess; a new callback is
         * registered on each updateConfiguration call.
         */
        private static void registerAppFgAndBgListener() {
            ProcessFgBgWatcher.getInstance().registerCallback(new ProcessFgBgWatcher.FgBgCallback() {
                @Override
                public void onMoveToForeground(String s) {
                    RVLogger.d(TAG, "application move to foreground");
                    MYWebMultiProcess.updateMoveToForeground();
                }

                @Override
                public void onMoveToBackground(String s) {
                    RVLogger.d(TAG, "application move to background");
                    MYWebMultiProcess.updateMoveToBackground();
                }
            });
        }

        /**
         * Without myweb_renderer_anr_config the defaults stay. Forced reset is on only when
         * forceRenderReset equals yes, ignoring case.
         */
        public void updateConfiguration() {
            registerAppFgAndBgListener();
            //读取渲染进程ANR配置
            try {
                RVConfigService configService = RVProxy.get(RVConfigService.class);
                JSONObject renderAnrConfig = configService.getConfigJSONObject("myweb_renderer_anr_config");
                if (renderAnrConfig != null) {
                    sEnableForceRenderReset = "yes".equalsIgnoreCase(JSONUtils.getString(renderAnrConfig,"forceRenderReset", "no"));
                    sForceRenderResetTime = JSONUtils.getInt(renderAnrConfig,"forceRenderResetTime", 15000);
                    sRecordAnrRandom = JSONUtils.getInt(renderAnrConfig,"recordRandom",100);
                    sRecordAnrType = JSONUtils.getString(renderAnrConfig,"recordTypes","javascript");
                    sMonitorAnrType = JSONUtils.getString(renderAnrConfig,"monitorTypes","javascript");
                    sMonitorAnrState = JSONUtils.getString(renderAnrConfig,"monitorStates","anr");
                    RVLogger.d(TAG, "renderAnrConfig: sEnableForceRenderReset = " + sEnableForceRenderReset
                            + ", sForceRenderResetTime = " + sForceRenderResetTime + ", sRecordAnrRandom = " + sRecordAnrRandom
                            + ", sRecordAnrType = " + sRecordAnrType + ", sMonitorAnrType = " + sMonitorAnrType
                            + ", sMonitorAnrState = " + sMonitorAnrState);
                } else {
                    RVLogger.d(TAG, "renderAnrConfig is empty");
                }
            } catch (Throwable throwable){
                RVLogger.e(TAG, " process anr config error : " + throwable.getMessage());
            }
        }

        @Override
        public void onTraceNativeCrash(String processName, String crashInfoFilePath) {
            // Composes the minidump into text, which is empty before onLoadDone. The crash is
            // dropped if any parsed thread id is one that MYWebMultiProcess reports as crashed by
            // ANR. Otherwise it is logged and recorded as a crash event under the short process
            // name.
            LogContext readLogContext = LoggerFactory.getLogContext();
            String threadName = Thread.currentThread().getName();

            String content = "";
            if (null != mCompositor) {
                mCompositor.registerContent(new MinidumpFile(crashInfoFilePath));
                content = mCompositor.compose().getOutputStream().toString();
            }

            for (NativeCrashLogParser parser : NativeCrashLogParser.parse(content)) {
                int tid = parser.getTid();
                if (MYWebMultiProcess.isCrashedByANR(tid)) {
                    RVLogger.e(TAG, "CreatedByANR: " + content);
                    // created by anr, ignore
                    return;
                }
            }

            String msg = "handleNativeCrashByAppendDirectly: " + content;
            LoggerFactory.getTraceLogger().error(TAG, msg);
            LoggingUtil.reflectErrorLog(msg, false);

            // Example: an empty name becomes <package>:sandboxed_process0, which is then shortened
            // to sandboxed_process0.
            if (TextUtils.isEmpty(processName)) {
                processName = LauncherApplicationAgent.getInstance().getPackageName() + ":sandboxed_process0";
            }

            String simpleProcName = processName;
            String[] splits = processName.split(":");
            // Names without a colon, or with nothing after it, are used whole.
            if (splits.length >= 2 && !TextUtils.isEmpty(splits[1])) {
                simpleProcName = splits[1];
            }

            ConcurrentHashMap extParams = new ConcurrentHashMap<>();

            ExceptionRender exceptionRender = new ExceptionRender(readLogContext);
            String crashInfo = exceptionRender.render(ExceptionID.MONITORPOINT_IGNORE_CRASH, content.toString(), null, false,
                    simpleProcName, threadName, true, null, null, extParams);
            readLogContext.syncAppendLogEvent(new LogEvent("crash", null, LogEvent.Level.ERROR, crashInfo));
        }

        @Override
        public void onNoResponding(Map<String, Object> args) {
            // Null args are ignored; any exception while parsing or logging is caught at the end
            // and only logged.
            if (args == null) {
                return;
            }
            try {
                // A missing pid or tid defaults to -1.
                MapParser mapParser = new MapParser(args);
                int pid = mapParser.getInt("pid", -1);
                String threadName = mapParser.getString("threadName");
                String state = mapParser.getString("state");
                String url = mapParser.getString("url");
                int tid = mapParser.getInt("tid", -1);
                String type = mapParser.getString("type");
                String taskInfo = mapParser.getString("taskInfo");
                String elapseInMs = mapParser.getString("elapseInMs");
                String stack = mapParser.getString("stack");

                StringBuilder messageBuilder = new StringBuilder();
                messageBuilder.append("ThreadWatchdog ANR detected").append(". ");
                messageBuilder.append("pid: ").append(pid).append(", ");
                messageBuilder.append("tid: ").append(tid).append(", ");
                messageBuilder.append("threadName: ").append(threadName).append(", ");
                messageBuilder.append("type: ").append(type).append(", ");
                messageBuilder.append("url: ").append(url).append(", ");
                messageBuilder.append("taskInfo: ").append(taskInfo).append(", ");
                messageBuilder.append("elapseInMs: ").append(elapseInMs).append(", ");
                messageBuilder.append("state: ").append(state).append(", ");
                messageBuilder.append("stack: ").append(stack);

                final Map<String, Object> extMap = new HashMap<>();
                extMap.put("ext0", stack);

                Map<String, Object> logMap = new HashMap<>();
                // Logged as a boolean that tells whether the ANR came from this process.
                logMap.put("pid", pid == android.os.Process.myPid());
                logMap.put("state", state);
                // url为空时使用最近一次提交的url
                logMap.put("url", TextUtils.isEmpty(url) ? WebViewManager.getInstance().getLastCommittedUrl() : url);
                logMap.put("type", type);
                logMap.put("elapseInMs", elapseInMs);
                // This field carries the thread name, not the numeric tid.
                logMap.put("tid", threadName);
                logMap.put("stillCount", 0);
                double random = Math.random() * 100.0;

                // On resume, the elapsed time comes from resumeInMs when present, or else from the
                // time since sRenderAnrStamp. The background time is then added and the ANR is
                // marked resumed.
                if ("resume".equalsIgnoreCase(state)) {
                    String resumeInMs = mapParser.getString("resumeInMs");
                    if (TextUtils.isEmpty(resumeInMs)) {
                        long anrResumeElapse = System.currentTimeMillis() - MYWebMultiProcess.sRenderAnrStamp;
                        messageBuilder.append(", ").append("renderAnrResumeElapse: ").append(anrResumeElapse);
                        logMap.put("renderAnrResumeElapse", anrResumeElapse);
                    } else {
                        messageBuilder.append(", ").append("renderResumeInMs: ").append(resumeInMs);
                        logMap.put("renderResumeInMs", resumeInMs);
                    }
                    // 统计切后台的时长
                    long anrBgTime = MYWebMultiProcess.getAnrBackgroundTime();
                    messageBuilder.append(", ").append("renderAnrBgTime: ").append(anrBgTime);
                    logMap.put("renderAnrBgTime", anrBgTime);
                    MYWebMultiProcess.updateAnrResumed();
                }

                boolean isRenderMainThreadAnr = "CrRendererMain".equalsIgnoreCase(threadName);
                // 前台渲染主线程ANR时，延时检查渲染进程是否恢复
                if ("anr".equalsIgnoreCase(state) && isRenderMainThreadAnr && !sWaitingForRenderReset && sEnableForceRenderReset && MYWebMultiProcess.sAppForeground) {
                    // Scheduled only for an anr state on CrRendererMain, with forced reset
                    // enabled, the app in the foreground and no check pending. After
                    // sForceRenderResetTime milliseconds the main-thread task clears the flag and
                    // calls killAnrRenderProcess with 1 when no background time was recorded, else
                    // 0.
                    RVLogger.d(TAG, "ThreadWatchdog ANR detected, check if render resumed after " + sForceRenderResetTime);
                    sWaitingForRenderReset = true;
                    // Stamp that a later resume without resumeInMs uses to compute
                    // renderAnrResumeElapse.
                    MYWebMultiProcess.sRenderAnrStamp = System.currentTimeMillis();
                    ExecutorUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            sWaitingForRenderReset = false;
                            MYWebMultiProcess.killAnrRenderProcess(MYWebMultiProcess.getAnrBackgroundTime() == 0 ? 1 : 0);
                        }
                    }, sForceRenderResetTime);
                }

                RVLogger.e(TAG, messageBuilder.toString());
                if (random < sRecordAnrRandom) {
                    LogHelper.logANR(logMap, extMap);
                }

                //渲染线程ANR时更新渲染状态
                if (threadName.equalsIgnoreCase("Chrome_InProcRendererThread") || threadName.equalsIgnoreCase("CrRendererMain")) {
                    // Render state is updated for both the in-process renderer thread and the
                    // renderer main thread, for every state including resume.
                    MYWebMultiProcess.changeRenderState(pid, tid, state, url);
                    RVLogger.d(TAG, "kill render process id : " + pid + " main processId : " + android.os.Process.myPid());
                }
            } catch (Throwable throwable) {
                RVLogger.e(TAG, "get MYWeb thread anr error: " + throwable.getMessage());
            }
        }
    }

    /**
     * Handles SDK trace events by code and logs every one as MYWEBVIEW_TRACE_EVENT. Code 0 forces
     * an unzip on the next init and marks degrade. Codes 1, 2 and 3 go to MYWebStatesHandler
     * three, two and one times in turn; other codes are only logged.
     */
    private static class MYTraceEvenHandler implements OnTraceEventListener {
        @Override
        public void onTraceEvent(int eventId, String eventMsg) {
            RVLogger.w(LOGTAG, "MYTraceEvenHandler code " + eventId + ", message " + eventMsg);

            if (eventId == 0) {
                RVLogger.d(LOGTAG, "Android webview main pak load failed, mark MYWeb degrade");
                MYWebViewInit.markForceUnzipInit();
                MYWebViewSwitch.markDegrade();
            } else if (eventId == 3) {
                MYWebStatesHandler.onErrorEventHandler(eventId, eventMsg);
            } else if (eventId == 2) {
                MYWebStatesHandler.onErrorEventHandler(eventId, eventMsg);
                MYWebStatesHandler.onErrorEventHandler(eventId, eventMsg);
            }  else if (eventId == 1) {
                MYWebStatesHandler.onErrorEventHandler(eventId, eventMsg);
                MYWebStatesHandler.onErrorEventHandler(eventId, eventMsg);
                MYWebStatesHandler.onErrorEventHandler(eventId, eventMsg);
            }

            H5LogUtil.logNebulaTech(
                    H5LogData.seedId("MYWEBVIEW_TRACE_EVENT").param3()
                    .add("eventCode", eventId)
                    .add("message", eventMsg)
                    .add("configBundleVersion", MYWebViewPreSetup.getMYWebConfigBundleVersion())
                    .add("webViewVersion", SdkVersionConstants.PRODUCT_VERSION)
            );
        }
    }

}
