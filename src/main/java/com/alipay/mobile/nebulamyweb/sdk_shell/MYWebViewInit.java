/*
 * Loads the MYWeb native webview SDK once per process and hands out webview instances after that
 * load has finished. initInternal finds the SDK library with getLibFile, builds the setup settings
 * with createSetupSettings, and loads through MYWebViewSdkLoader. The settings cover the log
 * proxy, the crash and ANR handler, the render and GPU process mode and the command-line switches.
 * The outcome is recorded in MYWebViewUtils, and a count of consecutive failures is kept in shared
 * preferences. While the settings are built, setupRenderProcess fills the static sProcessMode and
 * sProcessModeWhy; the GPU and MW-render helpers, the crash headers and isMultiProcess read them
 * later, so it must run first. createWebView starts init when needed and waits on a one-shot latch
 * that init releases, while getJsiEngineSoPath separately builds and caches symlinks to the JSI
 * and webview libraries.
 */
package com.alipay.mobile.nebulamyweb.sdk_shell;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.os.SystemClock;
import android.system.Os;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.common.fgbg.ProcessFgBgWatcher;
import com.alipay.mobile.common.logging.CrashBridge;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.util.ExtSchemeJudge;
import com.alipay.mobile.common.logging.util.LoggingUtil;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.liteprocess.LiteProcessApi;
import com.alipay.mobile.nebula.appcenter.util.H5AppUtil;
import com.alipay.mobile.nebula.dev.H5DevConfig;
import com.alipay.mobile.nebula.log.H5LogData;
import com.alipay.mobile.nebula.log.H5LogUtil;
import com.alipay.mobile.nebula.util.H5FileUtil;
import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobile.nebula.webview.APWebView;
import com.alipay.mobile.nebulacore.Nebula;
import com.alipay.mobile.nebulamyweb.engine.api.mywebview.MYWebViewPreSetup;
import com.alipay.mobile.nebulamyweb.engine.webview.mywebview.MYWebViewUtils;
import com.alipay.mobile.nebulamyweb.myweb.MYWebStatesHandler;
import com.alipay.mobile.nebulamyweb.myweb.MYWebViewSwitch;
import com.alipay.mobile.nebulamyweb.sdk_shell.multiprocess.MYWebMultiProcess;
import com.alipay.mobile.nebulamyweb.sdk_shell.multiprocess.WebViewManager;
import com.alipay.mobile.nebulamyweb.sdk_shell.util.DumpFilesManager;
import com.alipay.mobile.nebulamyweb.sdk_shell.util.LogHelper;
import com.alipay.mobile.nebulamyweb.sdk_shell.util.MYWebBundleUtil;
import com.alipay.mobile.nebulamyweb.sdk_shell.util.MYWebConfigUtil;
import com.alipay.mobile.nebulamyweb.sdk_shell.util.MYWebEvent;
import com.alipay.mobile.nebulamyweb.sdk_shell.util.MYWebPreUnzipUtil;
import com.alipay.mobile.nebulamyweb.sdk_shell.util.MapParser;
import com.alipay.mobile.nebulamyweb.util.H5ConfigUtil;
import com.alipay.mobile.nebulax.common.utils.ExecutorUtils;
import com.alipay.mobile.nebulax.common.utils.ProcessUtils;
import com.alipay.mobile.quinox.utils.ContextHolder;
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
import com.mpaas.myweb.api.SDKInstalledState;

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
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Init myweb sdk.
 */
public final class MYWebViewInit {
    /**
     * Library file names used to copy debug libraries from external storage and to name the
     * symlinks built by getJsiEngineSoPath.
     */
    public static final String LIB_WEBVIEWUC = "libwebviewuc.so";
    public static final String LIB_JSI = "libjsi.so";
    public static final String LIB_ALIPAY_WEBVIEW = "libalipaywebview.so";

    /**
     * Shared-preferences file that holds the consecutive-failure count and the one-shot
     * force-unzip flag read by initInternal.
     */
    private static final String MYWEB_SP_NAME = "myweb_sp_name";
    private static final String CONTINUOUS_INIT_FAIL_COUNT = "continuous_init_fail_count";
    private static final String FORCE_UNZIP_INIT = "force_unzip_init";
    private static final String LOGTAG = "MYWebViewInit";

    /**
     * Values stored in sProcessMode; isMultiProcess, setupGpuProcess and setupMWRenderProcess
     * treat anything but NONE as multi-process.
     */
    public static final int WEBVIEW_MULTI_PROCESS_NONE = 0;
    public static final int WEBVIEW_MULTI_PROCESS_NORMAL = 1;
    public static final int WEBVIEW_MULTI_PROCESS_ISOLATE = 2;

    /**
     * Set by getLibFile from the debuggable flag and read later by findAndCreateJsiSymlink, so the
     * debug redirect there only takes effect after getLibFile has run in this process.
     */
    private static boolean sIsDebugger = false;
    /**
     * Non-null only when debug libraries were copied and patched in successfully;
     * findAndCreateJsiSymlink then points its links at this directory.
     */
    private static String sLocalSoDir = null;
    /**
     * Has a count of one and is counted down in initInternal's finally block, so it is released
     * once the first init finishes, whether it succeeded or failed. createWebViewInternal waits on
     * it; the count never returns to one.
     */
    private static CountDownLatch sCountDownLatch = new CountDownLatch(1);

    /**
     * Filled by readKernelAuthKey and passed by reference as the ACTIVATION_CODE setting, so
     * initInternal reads the key before it builds the settings.
     */
    private static HashSet<String> ACTIVATION_CODES = new HashSet<String>();
    /**
     * Milliseconds from the start of init to the loader's onUnzipDone callback; it stays 0 when no
     * unzip is reported and goes into the init result log.
     */
    private static long sUnzipCost;
    /**
     * Written from the myweb_pre_unzip_bundle config by both createSetupSettings and
     * preUnzipMYWebBundle; initInternal reads it right after createSetupSettings returns.
     */
    public static boolean sPreUnzipEnalbed = false;

    /**
     * sProcessModeWhy stays -1 until setupRenderProcess runs; afterwards it holds one of the
     * reason codes below, and both values are added to crash headers.
     */
    public static int sProcessMode = 0;
    public static int sProcessModeWhy = -1;
    public static final int DEGRADE_UC_MAIN_RENDER = 0;
    public static final int DEGRADE_SCENE_SCHEME_LAUNCH = 1;
    public static final int DEGRADE_DEV_RENDER_CONFIG_0 = 2;
    public static final int DEGRADE_FOR_SYSTEM_TOO_LOW = 3;
    public static final int ISOLATE_DEV_RENDER_CONFIG_2 = 4;
    public static final int MULTI_PROCESS_NORMAL = 5;
    public static final int DEGRADE_BUNDLE_LOCATION_NULL = 6;

    /**
     * local so path
     */
    public static final String LOCAL_LIB_PATH = "/sdcard/Android/data/"
            + LauncherApplicationAgent.getInstance().getPackageName() + "/myweb/";

    /**
     * Meta-data key whose value names a class implementing SDKInstalledState; checkSDKInstallState
     * creates that class once and caches it in sSdkInstalledState.
     */
    private static final String SDK_STATE_CHECKER = "myweb_state";
    private static SDKInstalledState sSdkInstalledState;
    /**
     * Only ever set to true, by setupMWRenderProcess when MW render processes are enabled.
     */
    public static boolean sConfigMYRenderMode = false;

    /**
     * Lazily cached myweb_init_wait_ui config; it stays null until the first onLoadDone callback
     * reads it.
     */
    private static Boolean sInitWaitUIStatus;

    /**
     * Lazily cached myweb_dump_create_webview config, read on the first createWebView call.
     */
    private static Boolean sDumpCreateWebViewStatus;

    /**
     * One instance serves as both the SDK crash handler and its no-responding listener. All its
     * tuning values are static, so a new instance from a later createSetupSettings call shares
     * them and overwrites them.
     */
    private static class MYCrashHandler implements ICrashHandler, OnNoRespondingListener {
        private static final String TAG = "MYCrashHandler";
        /**
         * Prevents more than one delayed render reset being scheduled at a time; it is set when a
         * check is scheduled and cleared when that check runs.
         */
        private static boolean sWaitingForRenderReset = false;

        /**
         * Defaults that updateConfiguration overwrites from the myweb_renderer_anr_config JSON.
         */
        private static String sMonitorAnrType = "javascript";
        private static String sRecordAnrType = "javascript";
        private static String sMonitorAnrState = "anr";

        /**
         * The forced render reset is off by default; when it is enabled, the check runs
         * sForceRenderResetTime ms (15000 ms by default) after an ANR is reported.
         */
        private static boolean sEnableForceRenderReset = false;
        private static long sForceRenderResetTime = 15000;

        /**
         * Percentage of ANR reports sent to LogHelper: a random value in [0, 100) is compared
         * against it, so 100 records every report and 30 records about 30 percent.
         */
        private static int sRecordAnrRandom = 100;

        /**
         * 注册后台切换到前台监听
         */
        private static void registerAppFgAndBgListener() {
            // Forwards app foreground and background transitions to MYWebMultiProcess, so it can
            // track the app's visibility for the ANR handling below.
            ProcessFgBgWatcher.getInstance().registerCallback(new ProcessFgBgWatcher.FgBgCallback() {
                @Override
                public void onMoveToForeground(String s) {
                    H5Log.d(TAG, "application move to foreground");
                    MYWebMultiProcess.updateMoveToForeground();
                }

                @Override
                public void onMoveToBackground(String s) {
                    H5Log.d(TAG, "application move to background");
                    MYWebMultiProcess.updateMoveToBackground();
                }
            });
        }

        /**
         * Registers the foreground/background listener and then reads the ANR config. Keys missing
         * from the JSON fall back to the same defaults as the field initialisers. When the config
         * is absent, or parsing throws, the earlier static values are kept.
         */
        public void updateConfiguration() {
            registerAppFgAndBgListener();
            try {
                JSONObject renderAnrConfig = MYWebConfigUtil.getConfigJSONObject("myweb_renderer_anr_config");
                if (renderAnrConfig != null) {
                    // The forced reset turns on only when forceRenderReset equals "yes" in any
                    // letter case; every other value, including a missing key, turns it off.
                    sEnableForceRenderReset = "yes".equalsIgnoreCase(H5Utils.getString(renderAnrConfig, "forceRenderReset", "no"));
                    sForceRenderResetTime = H5Utils.getInt(renderAnrConfig, "forceRenderResetTime", 15 * 1000);

                    sRecordAnrRandom = H5Utils.getInt(renderAnrConfig, "recordRandom", 100);

                    sRecordAnrType = H5Utils.getString(renderAnrConfig, "recordTypes", "javascript");
                    sMonitorAnrType = H5Utils.getString(renderAnrConfig, "monitorTypes", "javascript");
                    sMonitorAnrState = H5Utils.getString(renderAnrConfig, "monitorStates", "anr");
                    H5Log.d(TAG, "renderAnrConfig: sEnableForceRenderReset = " + sEnableForceRenderReset
                            + ", sForceRenderResetTime = " + sForceRenderResetTime + ", sRecordAnrRandom = " + sRecordAnrRandom
                            + ", sRecordAnrType = " + sRecordAnrType + ", sMonitorAnrType = " + sMonitorAnrType
                            + ", sMonitorAnrState = " + sMonitorAnrState);
                } else {
                    H5Log.d(TAG, "renderAnrConfig is empty");
                }
            } catch (Throwable e) {
                H5Log.e(TAG, " process anr config error : " + e.getMessage());
            }
        }

        @Override
        public void onTraceNativeCrash(String signal, String signalMessage) {
            // Writes a fixed marker line to the trace logger and through
            // LoggingUtil.reflectErrorLog; the signal arguments are not put into that text.
            LoggerFactory.getLogContext();
            Thread.currentThread().getName();
            String crashStack = "handleNativeCrashByAppendDirectly: ";
            LoggerFactory.getTraceLogger().error(TAG, crashStack);
            LoggingUtil.reflectErrorLog(crashStack, false);
        }

        @Override
        public void onNoResponding(Map<String, Object> crashDetails) {
            // A null report is ignored. MapParser reads every field, with pid and tid falling back
            // to -1 when they are absent. Any exception while handling the report is caught and
            // logged at the end of the method.
            if (crashDetails == null) return;
            try {
                MapParser mapParser = new MapParser(crashDetails);
                int pid = mapParser.getInt("pid", -1);
                String threadName = mapParser.getString("threadName");
                String state = mapParser.getString("state");
                String url = mapParser.getString("url");
                int tid = mapParser.getInt("tid", -1);
                String anrType = mapParser.getString("type");
                String taskInfo = mapParser.getString("taskInfo");
                String elapseInMs = mapParser.getString("elapseInMs");
                String stack = mapParser.getString("stack");

                // Builds the human-readable line that is written to H5Log at error level for every
                // report, whether or not it is sampled.
                StringBuilder msgBuilder = new StringBuilder();
                msgBuilder.append("ThreadWatchdog ANR detected");
                msgBuilder.append(". ");
                msgBuilder.append("pid: ").append(pid).append(", ");
                msgBuilder.append("tid: ").append(tid).append(", ");
                msgBuilder.append("threadName: ").append(threadName).append(", ");
                msgBuilder.append("type: ").append(anrType).append(", ");
                msgBuilder.append("url: ").append(url).append(", ");
                msgBuilder.append("taskInfo: ").append(taskInfo).append(", ");
                msgBuilder.append("elapseInMs: ").append(elapseInMs).append(", ");
                msgBuilder.append("state: ").append(state).append(", ");
                msgBuilder.append("stack: ").append(stack);

                // The stack travels as ext0 in a separate exception map, so LogHelper.logANR
                // receives it apart from the summary fields.
                final Map<String, Object> exception = new HashMap<>();
                exception.put("ext0", stack);

                final Map<String, Object> anrInfo = new HashMap<>();

                // Stores whether the ANR happened in this process, as a boolean, instead of the
                // raw pid.
                anrInfo.put("pid", (pid == Process.myPid()));
                anrInfo.put("state", state);
                // When the report has no URL, the last committed URL from WebViewManager is used
                // instead.
                anrInfo.put("url", TextUtils.isEmpty(url) ? WebViewManager.getInstance().getLastCommittedUrl() : url);
                anrInfo.put("type", anrType);
                anrInfo.put("elapseInMs", elapseInMs);
                // The tid key carries the thread name; the numeric tid only appears in the log
                // message.
                anrInfo.put("tid", threadName);
                anrInfo.put("stillCount", 0);

                // Sampling is decided once per report, before the state-specific fields are added.
                double percent = Math.random() * 100;
                boolean shouldRecord = percent < sRecordAnrRandom;

                // For a resume report, the elapsed time comes from resumeInMs when the SDK
                // provides it. Otherwise it is measured from sRenderAnrStamp: a stamp at 1000 and
                // a resume at 4000 give a renderAnrResumeElapse of 3000.
                if ("resume".equalsIgnoreCase(state)) {
                    String resumeInMs = mapParser.getString("resumeInMs");

                    if (TextUtils.isEmpty(resumeInMs)) {
                        long resumeTime = System.currentTimeMillis();
                        long resumeElapse = resumeTime - MYWebMultiProcess.sRenderAnrStamp;
                        msgBuilder.append(", ");
                        msgBuilder.append("renderAnrResumeElapse: ").append(resumeElapse);
                        anrInfo.put("renderAnrResumeElapse", resumeElapse);
                    } else {
                        msgBuilder.append(", ");
                        msgBuilder.append("renderResumeInMs: ").append(resumeInMs);
                        anrInfo.put("renderResumeInMs", resumeInMs);
                    }

                    long backgroundTime = MYWebMultiProcess.getAnrBackgroundTime();
                    msgBuilder.append(", ");
                    msgBuilder.append("renderAnrBgTime: ").append(backgroundTime);
                    anrInfo.put("renderAnrBgTime", backgroundTime);

                    // Called after the background time has been read, so the reported
                    // renderAnrBgTime belongs to the ANR that has just resumed.
                    MYWebMultiProcess.updateAnrResumed();
                }

                // CrRendererMain is the renderer's main thread; only its ANRs can schedule the
                // forced reset.
                boolean isRenderAnr = "CrRendererMain".equalsIgnoreCase(threadName);
                if ("anr".equalsIgnoreCase(state)) {
                    // A renderer-main ANR schedules a delayed check only when no check is pending,
                    // the forced reset is enabled and MYWebMultiProcess reports the app in the
                    // foreground. The time is stamped so that a later resume report can measure
                    // how long the stall lasted.
                    if (isRenderAnr && !sWaitingForRenderReset) {
                        if (sEnableForceRenderReset && MYWebMultiProcess.sAppForeground) {
                            H5Log.d(TAG, "ThreadWatchdog ANR detected, check if render resumed after " + sForceRenderResetTime);
                            sWaitingForRenderReset = true;
                            MYWebMultiProcess.sRenderAnrStamp = System.currentTimeMillis();
                            ExecutorUtils.runOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    // Runs on the main thread after the delay; it clears the
                                    // pending flag first, so a new ANR can schedule another check.
                                    // stillCount is 1 only when getAnrBackgroundTime returns 0,
                                    // and that value is passed to killAnrRenderProcess.
                                    sWaitingForRenderReset = false;
                                    long backgroundTime = MYWebMultiProcess.getAnrBackgroundTime();
                                    int stillCount = backgroundTime == 0 ? 1 : 0;
                                    MYWebMultiProcess.killAnrRenderProcess(stillCount);
                                }
                            }, sForceRenderResetTime);
                        }
                    }
                }

                // Every report is logged here; only sampled reports reach LogHelper.logANR.
                H5Log.e(TAG, msgBuilder.toString());
                if (shouldRecord) {
                    LogHelper.logANR(anrInfo, exception);
                }
                // For either renderer thread name, and for any state, the pid, tid, state and raw
                // URL are passed to MYWebMultiProcess.changeRenderState.
                if (threadName.equalsIgnoreCase("Chrome_InProcRendererThread") || threadName.equalsIgnoreCase("CrRendererMain")) {
                    MYWebMultiProcess.changeRenderState(pid, tid, state, url);
                    H5Log.d(TAG, "kill render process id : " + pid + " main processId : " + Process.myPid());
                }
            } catch (Throwable e) {
                H5Log.e(TAG, "get MYWeb thread anr error: " + e.getMessage());
            }
        }
    }

    /**
     * Receives numbered trace events from the SDK, applies per-code state changes and then logs
     * every event, known or not, with the config bundle version and SDK version.
     */
    private static class MYTraceEvenHandler implements OnTraceEventListener {
        @Override
        public void onTraceEvent(int code, String message) {
            H5Log.w(LOGTAG, "MYTraceEvenHandler code " + code + ", message " + message);
            switch (code) {
                // Code 0 persists the force-unzip flag, so the next initInternal in the main
                // process unpacks the SDK again, and it marks MYWeb as degraded.
                case 0: {
                    H5Log.d(LOGTAG, "Android webview main pak load failed, mark MYWeb degrade");
                    MYWebViewInit.markForceUnzipInit();
                    MYWebViewSwitch.markDegrade();
                    break;
                }
                // Codes 1, 2 and 3 go to MYWebStatesHandler.onErrorEventHandler, called three
                // times for code 1, twice for code 2 and once for code 3.
                case 1: {
                    MYWebStatesHandler.onErrorEventHandler(code, message);
                    MYWebStatesHandler.onErrorEventHandler(code, message);
                    MYWebStatesHandler.onErrorEventHandler(code, message);
                    break;
                }
                case 2: {
                    MYWebStatesHandler.onErrorEventHandler(code, message);
                    MYWebStatesHandler.onErrorEventHandler(code, message);
                    break;
                }
                case 3:
                    MYWebStatesHandler.onErrorEventHandler(code, message);
                    break;
                default:
                    break;
            }
            // Logged for every code, including those the switch ignores.
            H5LogData logData = H5LogData.seedId("MYWEBVIEW_TRACE_EVENT")
                    .param3()
                    .add("eventCode", code)
                    .add("message", message)
                    .add("configBundleVersion", MYWebViewPreSetup.getMYWebConfigBundleVersion())
                    .add("webViewVersion", SdkVersionConstants.PRODUCT_VERSION);
            H5LogUtil.logNebulaTech(logData);
        }
    }

    /**
     * Only static members; the class is never instantiated.
     */
    private MYWebViewInit() {
    }

    /**
     * Becomes true as soon as initInternal calls markInited, before the load finishes, so it also
     * reports true after a failed init.
     */
    public static boolean isInited() {
        return MYWebViewUtils.isInited();
    }

    /**
     * get init result
     */
    public static boolean getInitResult() {
        // Reflects whichever of setInitResult(true) or setInitResult(false) initInternal, or its
        // loader callbacks, called last.
        return MYWebViewUtils.getInitResult();
    }

    /**
     * In a debuggable app with libmyweb_sdk.so present in LOCAL_LIB_PATH, that file is returned.
     * Otherwise the method returns the versioned library from nativeLibraryDir, or from
     * app_plugins_lib when it is missing there. The returned file may not exist; initInternal
     * checks this. As a side effect, the method sets sIsDebugger.
     */
    public static File getLibFile(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        sIsDebugger = (applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        if (sIsDebugger) {
            File localSoFile = new File(LOCAL_LIB_PATH + "libmyweb_sdk.so");
            // When the local library exists but storage permission is missing, only a toast is
            // shown, and the method falls through to the packaged library lookup.
            if (localSoFile.exists() && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ExecutorUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "please grant read and write right if use local so", Toast.LENGTH_SHORT)
                                .show();
                    }
                });
            } else if (localSoFile.exists()) {
                ExecutorUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "load MYWeb so from sdcard", Toast.LENGTH_SHORT).show();
                    }
                });
                // The debug webview library is copied into the app files directory only when
                // libalipaywebview.so sits next to the local SDK library; libjsi.so is copied too
                // when present, paired by index in the two lists.
                File soFile = new File(LOCAL_LIB_PATH, LIB_ALIPAY_WEBVIEW);
                File jsiFile = new File(LOCAL_LIB_PATH, LIB_JSI);
                if (soFile.exists()) {
                    List<File> originFileList = new ArrayList<File>();
                    List<File> targetPathList = new ArrayList<File>();
                    originFileList.add(soFile);
                    File outPath = new File(context.getFilesDir(), "alipay_webview");
                    if (!outPath.exists()) {
                        H5FileUtil.mkdirs(outPath.getAbsolutePath(), false);
                    }
                    File targetPath = new File(outPath, "libalipaywebview.so");
                    targetPathList.add(targetPath);

                    if (jsiFile.exists()) {
                        originFileList.add(jsiFile);

                        File jsiTarget = new File(outPath, LIB_JSI);
                        targetPathList.add(jsiTarget);
                    }

                    // If the copy or the class-loader patch throws, sLocalSoDir stays null, so
                    // findAndCreateJsiSymlink will not redirect its links to local files.
                    try {
                        copyLibrary(originFileList, targetPathList);
                        ClassLoaderPatcher.useLocalSo(targetPath.getAbsolutePath());
                        sLocalSoDir = outPath.getAbsolutePath();
                    } catch (Throwable e) {
                        LoggerFactory.getTraceLogger().error(LOGTAG, "catch exception", e);
                    }
                }
                H5Log.d(LOGTAG, "load MYWeb so from " + LOCAL_LIB_PATH);
                // The local SDK library is returned even when the webview library copy failed or
                // was skipped.
                return localSoFile;
            }
        }
        String soLib = "libmyweb_sdk_" + SdkVersionConstants.PRODUCT_VERSION + ".so";
        File file = new File(applicationInfo.nativeLibraryDir, soLib);
        if (!file.exists()) {
            // nativeLibraryDir 下找不到时，使用 app_plugins_lib 目录下的 so
            File mergeLibDir = new File(context.getFilesDir().getParent(), "app_plugins_lib");
            file = new File(mergeLibDir, soLib);
        }
        return file;
    }

    @TargetApi(Build.VERSION_CODES.O)
    private static void copyLibrary(List<File> originFileList, List<File> targetPathList) throws IOException {
        // Copies only while the copy_flag file exists in LOCAL_LIB_PATH and then deletes that
        // flag, so one flag triggers one copy. The two lists must have equal length, since they
        // are walked together by index.
        File copyFlag = new File(LOCAL_LIB_PATH, "copy_flag");
        if (H5FileUtil.exists(copyFlag)) {
            for (int i = 0; i < originFileList.size(); i++) {
                File origin = originFileList.get(i);
                File target = targetPathList.get(i);
                // Files.copy with no options throws when the target already exists, so any old
                // copy is deleted first.
                if (H5FileUtil.exists(target)) {
                    H5FileUtil.delete(target);
                    H5Log.d(LOGTAG, "Done delete old file " + target.toString());
                }
                // The copy itself runs only on API 26 and above; on lower levels old targets and
                // the flag are still deleted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Files.copy(origin.toPath(), target.toPath());
                    H5Log.d(LOGTAG, "Done copy " + origin.toString() + " to " + target.toString());
                }
            }
            H5FileUtil.delete(copyFlag);
        } else {
            H5Log.d(LOGTAG, "No need to copy " + originFileList.toString() + " to " + targetPathList.toString());
        }
    }

    /**
     * 创建 setupsetting 对象
     *
     * @param setupSdk 为 true 时填充完整配置
     * @param forceUnzip 强制解压
     * @param libFile so 路径，可为 null
     */
    public static MYWebViewSetupSettings createSetupSettings(boolean setupSdk, boolean forceUnzip, File libFile) {
        // Always installs the log proxy and verbose logging. Every other setting is filled only
        // when setupSdk is true; with false the result carries logging alone.
        MYWebViewSetupSettings setupSettings = new MYWebViewSetupSettings();

        // LOG settings
        setupSettings.LOG_PROXY = new MYWebViewLog.Proxy() {
            // Routes SDK logging to the trace logger. isLoggable defers to android.util.Log; v, d
            // and i drop the Throwable; w and e pass it only when it is non-null; wtf is logged as
            // an error.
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
        setupSettings.LOG_VERBOSE = true;
        if (setupSdk) {
            setupSettings.XRIVER_SUPPORT = true;
            // A fresh handler is configured before it is registered for both crash and
            // no-responding callbacks.
            final MYCrashHandler crashHandler = new MYCrashHandler();
            crashHandler.updateConfiguration();
            setupSettings.CRASH_HANDLER = crashHandler;
            setupSettings.ON_NO_RESPONDING_LISTENER = crashHandler;
            // Recorded MYWeb states are cleared before the new trace listener can add to them.
            MYWebStatesHandler.clearMYWebStates();
            setupSettings.TRACE_EVENT_LISTENER = new MYTraceEvenHandler();
            // The same set object is shared with the SDK, so a key added by readKernelAuthKey
            // beforehand is included.
            setupSettings.ACTIVATION_CODE = ACTIVATION_CODES;
            setupSettings.APPLICATION = LauncherApplicationAgent.getInstance().getApplicationContext();
            setupSettings.FORCE_UNZIP_SO = forceUnzip;
            // The version check applies only in the main process; other processes keep the
            // forceUnzip argument.
            if (TextUtils.equals(SdkVersionConstants.PRODUCT_VERSION, "9.9.9.9") && ProcessUtils.isMainProcess()) {
                // 本地包 force unzip
                setupSettings.FORCE_UNZIP_SO = true;
                LoggerFactory.getTraceLogger().debug(LOGTAG, "FORCE_UNZIP because local package version");
            }

            // Must run before setupGpuProcess and setupMWRenderProcess, since both skip their work
            // when it leaves sProcessMode at NONE.
            setupRenderProcess(setupSettings, libFile);

            // Each lite process gets its own data directory prefix, derived from its lite-process
            // id.
            setupSettings.DATA_DIRECTORY_PREFIX = "mywebview_" + LiteProcessApi.getLpid();

            // Every entry in this map becomes a command-line switch for the SDK through
            // CMD_LINE_SWITCH, assigned once all entries are in.
            Map<String, String> myWebCmdLineSwitch = new HashMap<>();
            myWebCmdLineSwitch.put("disable-break-pad", "");
            myWebCmdLineSwitch.put("xriver-reuse-render-process-support", "");
            myWebCmdLineSwitch.put("fallback-to-single-process", "");
            myWebCmdLineSwitch.put("cookie-store-type", getCookieType());
            myWebCmdLineSwitch.put("http-only-cookie-block-list", getHttpOnlyCookieBlockList());
            if (MYWebConfigUtil.getConfigBoolean("myweb_switch_java_bridge", true)) {
                myWebCmdLineSwitch.put("call-java-bridge-at-sub-thread", "");
            }

            if (MYWebConfigUtil.getConfigBoolean("myweb_script_focus_show_keyboard", true)) {
                myWebCmdLineSwitch.put("script-focus-show-keyboard", "");
            }
            // The default puts newembedbase and input surfaces on top when the config is absent.
            String embedTopType = MYWebConfigUtil.getConfig("myweb_switch_top_embed_type", "newembedbase,input");
            myWebCmdLineSwitch.put("embed-surface-top-types", embedTopType);
            // Falls back from myweb_embed_surface_list to h5_ucEmbedSurfaceEnableList and then to
            // an empty string.
            String embedTypes = MYWebConfigUtil.getConfig("myweb_embed_surface_list",
                    MYWebConfigUtil.getConfig("h5_ucEmbedSurfaceEnableList", ""));
            myWebCmdLineSwitch.put("embed-surface-types", embedTypes);
            // Without the map config, an empty JSON object is passed, but only below API 26; on
            // newer devices the switch is left out.
            JSONObject mapConfigJson = MYWebConfigUtil.getConfigJSONObject("ta_map_use_map_view");
            if (mapConfigJson != null) {
                myWebCmdLineSwitch.put("embed-map-use-map-view-appid", mapConfigJson.toJSONString());
            } else {
                if (Build.VERSION.SDK_INT < 26) {
                    myWebCmdLineSwitch.put("embed-map-use-map-view-appid", "{}");
                }
            }
            // 预热 render process
            if (MYWebConfigUtil.getConfigBoolean("myweb_enable_warmup_render_process_host", true)) {
                myWebCmdLineSwitch.put("enable-warmup-render-process-host", "");
            }

            // Runs after setupRenderProcess so it can see the chosen process mode; it may add
            // enable-gpu-process, which the surface-destroy check below reads.
            setupGpuProcess(myWebCmdLineSwitch);

            // 禁用 MYWeb SDK Activation
            if (MYWebConfigUtil.getConfigBoolean("myweb_disable_activation_v2", false)) {
                myWebCmdLineSwitch.put("disable-myweb-sdk-activation", "1");
            }

            // Stack dumping on ANR is passed through with its configured value, native by default,
            // unless the value is none in any case.
            String anrDumpType = MYWebConfigUtil.getConfig("myweb_anr_enable_dump", "native");
            if (!"none".equalsIgnoreCase(anrDumpType)) {
                myWebCmdLineSwitch.put("anr-enable-dump-stack", anrDumpType);
            }

            // 激活内存优化
            if (MYWebConfigUtil.getConfigBoolean("myweb_enable_memory_optimization", true)) {
                myWebCmdLineSwitch.put("enable-memory-optimization", "");
            }
            // 启用暗夜模式开关
            if (MYWebConfigUtil.getConfigBoolean("myweb_enable_darkmode", false)) {
                myWebCmdLineSwitch.put("enable-dark-mode", "");
            }
            // Adds the MW render switches only in multi-process main-process mode when the config
            // or debug setting enables it.
            setupMWRenderProcess(myWebCmdLineSwitch);
            // initInternal reads this right after createSetupSettings returns to decide whether to
            // try pre-unzipped files.
            sPreUnzipEnalbed = MYWebConfigUtil.getConfigBoolean("myweb_pre_unzip_bundle", false);

            // 多进程下SurfaceDestroyed同步/异步回调开关
            if (H5AppUtil.compareVersion(MYWebViewSwitch.getBundleVersion(), "0.11.0.231011223830") > 0) {
                Set<String> disableFeatures = new HashSet<>();
                if (myWebCmdLineSwitch.containsKey("enable-gpu-process")) {
                    if (MYWebConfigUtil.getConfigBoolean("myweb_surface_destroy_async", true)) {
                        disableFeatures.add("SyncWindowDestruction");
                    }
                }
                setupSettings.DISABLE_FEATURE_LIST = disableFeatures;
            }

            // When present, the three timeouts are copied as strings, and a missing key gives a
            // null value. The lifecycle provider that reports foreground state is installed only
            // in this branch; disable-kill-after-bad-ipc-inprocess is added either way.
            JSONObject multiProcessCfg = MYWebConfigUtil.getConfigJSONObject("myweb_multiprocess_cfg");
            if (multiProcessCfg != null) {
                myWebCmdLineSwitch.put("bind-service-timeout-fg", multiProcessCfg.getString("timeout_bind_fg"));
                myWebCmdLineSwitch.put("bind-service-timeout-bg", multiProcessCfg.getString("timeout_bind_bg"));
                myWebCmdLineSwitch.put("setup-connection-timeout", multiProcessCfg.getString("timeout_setup_conn"));

                myWebCmdLineSwitch.put("disable-kill-after-bad-ipc-inprocess", "");
                LifecycleProvider.setProvider(new LifecycleProvider.Provider() {
                    @Override
                    public boolean isForeground() {
                        Context context = ContextHolder.getContext();
                        return ProcessFgBgWatcher.getInstance().isProcessForeground(context);
                    }
                });
            } else {
                myWebCmdLineSwitch.put("disable-kill-after-bad-ipc-inprocess", "");
            }

            // Debug builds can inject a mocked child-process fallback, and a reason for it,
            // through dev config; "0" or null leaves both switches out.
            if (Nebula.DEBUG) {
                // 用于 debug 多进程间的fallback 设置逻辑
                String fallbackDebugger = H5DevConfig.getStringConfig("mywebview_dev_multiprocess_fallback_setting", "0");
                if (fallbackDebugger != null && !"0".equals(fallbackDebugger)) {
                    myWebCmdLineSwitch.put("child-process-fallback-for-mock", fallbackDebugger);
                    String fallbackReason = H5DevConfig.getStringConfig("mywebview_dev_multiprocess_fallback_reason_setting", "0");
                    if (fallbackReason != null && !"0".equals(fallbackReason)) {
                        myWebCmdLineSwitch.put("child-process-fallback-reason-for-mock", fallbackReason);
                    }
                }

            }

            setupSettings.CMD_LINE_SWITCH = myWebCmdLineSwitch;

            // 启用WebXR Feature
            if (MYWebConfigUtil.getConfigBoolean("myweb_enable_webxr_features", false)) {
                HashSet<String> enableFeatures = new HashSet<>();
                enableFeatures.add("WebXR");
                enableFeatures.add("WebXRARModule");
                enableFeatures.add("WebXRCameraAccess");
                enableFeatures.add("WebXRDepth");
                enableFeatures.add("WebXRAnchors");
                enableFeatures.add("WebXRHitTest");
                enableFeatures.add("WebXRPlaneDetection");
                enableFeatures.add("WebXRIncubations");
                enableFeatures.add("WebXRHandInput");
                enableFeatures.add("WebXRHitTestEntityTypes");
                enableFeatures.add("WebXRImageTracking");
                enableFeatures.add("WebXRLightEstimation");
                setupSettings.ENABLED_FEATURE_LIST = enableFeatures;
            }
        }

        LoggerFactory.getTraceLogger().debug(LOGTAG, "createSetupSettings result: " + setupSettings);

        return setupSettings;
    }

    /**
     * Decides single- or multi-process rendering and records why. UC main render combined with the
     * single-process config forces NONE first. The main process then goes multi-process when the
     * config allows it or the device is on API 26 or above, unless a bundle location is empty or a
     * debug override applies. Every other process, or an older device, gets NONE with reason
     * DEGRADE_FOR_SYSTEM_TOO_LOW.
     */
    private static void setupRenderProcess(MYWebViewSetupSettings setupSettings, File libFile) {
        if (ExtSchemeJudge.getInstance().isUcMainRender()) {
            sProcessModeWhy = DEGRADE_UC_MAIN_RENDER;
            if (MYWebConfigUtil.shouldRunWithSingleProcess()) {
                setupSettings.PROCESS_TYPE = 0;
                sProcessMode = WEBVIEW_MULTI_PROCESS_NONE;
                LoggerFactory.getTraceLogger().warn(LOGTAG, "degrade to PROCESS_TYPE_BROWSER because "
                        + "ExtSchemeJudge.getInstance().isUcMainRender()");
                return;
            }
        }

        if (ProcessUtils.isMainProcess()
                && (MYWebConfigUtil.getConfigBoolean("myweb_multiprocess_version", false) || Build.VERSION.SDK_INT >= 26)) {
            // The service names and the bundle are set before the emptiness check, so they stay in
            // the settings even when the method falls back to a single process.
            Bundle bindServiceBundle = new Bundle();
            String bundleLocation = MYWebBundleUtil.getMYWebBundleLocation();
            String coreBundleLocation = MYWebBundleUtil.getCoreBundleLocation();
            // 使用 class name
            setupSettings.SANDBOXED_PRIVILEGED_SERVICES_NAME = "com.alipay.mywebview.sdk_shell."
                    + "service.export.MYWebViewPrivilegedService$Main_";
            setupSettings.SANDBOXED_SERVICES_NAME = "com.alipay.mywebview.sdk_shell."
                    + "service.export.MYWebViewSandboxedService$Main_";
            setupSettings.BIND_SERVICE_BUNDLE = bindServiceBundle;
            // bundle 为空时 降级到单进程方案
            if (TextUtils.isEmpty(bundleLocation) || TextUtils.isEmpty(coreBundleLocation)) {
                setupSettings.PROCESS_TYPE = 0;
                sProcessMode = WEBVIEW_MULTI_PROCESS_NONE;
                sProcessModeWhy = DEGRADE_BUNDLE_LOCATION_NULL;
                LoggerFactory.getTraceLogger().warn(LOGTAG, "degrade to PROCESS_TYPE_BROWSER because "
                        + "bundleLocation null!!!");
                return;
            }
            if (!TextUtils.isEmpty(bundleLocation)) {
                bindServiceBundle.putString("bundle_location", bundleLocation);
            }
            if (!TextUtils.isEmpty(coreBundleLocation)) {
                bindServiceBundle.putString("core_bundle_location", coreBundleLocation);
            }
            // The library path is passed to the bound services only when that file exists.
            if (libFile != null && libFile.exists()) {
                bindServiceBundle.putString("lib_file_location", libFile.getAbsolutePath());
            }
            // In debug builds, dev config value 0 forces a single process and 2 forces isolate
            // mode; any other value keeps normal multi-process.
            if (Nebula.DEBUG) {
                // 用于 debug 渲染使用的配置，默认为 1 表示 normal 模式
                String modeDebugger = H5DevConfig.getStringConfig("mywebview_dev_render_setting", "1");
                if ("0".equals(modeDebugger)) {
                    // 使用none模式
                    setupSettings.PROCESS_TYPE = 0;
                    sProcessMode = WEBVIEW_MULTI_PROCESS_NONE;
                    sProcessModeWhy = DEGRADE_DEV_RENDER_CONFIG_0;
                    return;
                } else if ("2".equals(modeDebugger)) {
                    // 使用isolate模式
                    setupSettings.PROCESS_TYPE = WEBVIEW_MULTI_PROCESS_ISOLATE;
                    sProcessMode = WEBVIEW_MULTI_PROCESS_ISOLATE;
                    sProcessModeWhy = ISOLATE_DEV_RENDER_CONFIG_2;
                    return;
                }
            }
            // sProcessModeWhy is only filled when still unset, so a UC main render that did not
            // force a single process keeps reason DEGRADE_UC_MAIN_RENDER while the mode is NORMAL.
            sProcessMode = WEBVIEW_MULTI_PROCESS_NORMAL;
            if (sProcessModeWhy == -1) {
                sProcessModeWhy = MULTI_PROCESS_NORMAL;
            }
            setupSettings.PROCESS_TYPE = 1;
        } else {
            setupSettings.PROCESS_TYPE = 0;
            sProcessMode = WEBVIEW_MULTI_PROCESS_NONE;
            sProcessModeWhy = DEGRADE_FOR_SYSTEM_TOO_LOW;
        }
    }

    /**
     * Adds the GPU process switches for multi-process main-process mode.
     */
    private static void setupGpuProcess(Map<String, String> myWebCmdLineSwitch) {
        if (!ProcessUtils.isMainProcess() || sProcessMode == WEBVIEW_MULTI_PROCESS_NONE) {
            H5Log.d(LOGTAG, "skip setupGpuProcess");
            return;
        }
        JSONObject myWebGpuConfig = MYWebConfigUtil.getConfigJSONObject("myweb_enable_gpu");
        // A missing myweb_enable_gpu config enables the GPU process. A config present without a
        // true enable key disables it.
        boolean enableGpuProcess = myWebGpuConfig == null || myWebGpuConfig.getBooleanValue("enable");
        boolean forceGpuTextureView = false;
        boolean forceGpuSurfaceView = false;
        // Debug override: 0 disables the GPU process, 1 enables it with TextureView, and 2 enables
        // it with SurfaceView.
        if (Nebula.DEBUG) {
            // 用于 debug GPU 渲染使用的配置，默认为 1 表示 TextureView
            String gpuSetting = H5DevConfig.getStringConfig("mywebview_dev_gpu_setting", "1");
            if ("0".equals(gpuSetting)) {
                enableGpuProcess = false;
            } else if ("1".equals(gpuSetting)) {
                enableGpuProcess = true;
                forceGpuTextureView = true;
                LoggerFactory.getTraceLogger().debug(LOGTAG, "use GPU TextureView by devconfig");
            } else if ("2".equals(gpuSetting)) {
                enableGpuProcess = true;
                forceGpuSurfaceView = true;
            }
        }

        if (!enableGpuProcess) {
            return;
        }
        myWebCmdLineSwitch.put("enable-gpu-process", "");
        if (myWebGpuConfig != null && myWebGpuConfig.getBooleanValue("warmup_gpu")) {
            myWebCmdLineSwitch.put("enable-gpu-process-warmup", "");
        }
        // Forced SurfaceView adds no view switch. Otherwise TextureView is used when forced or
        // when use_texture_view is true, with true as the default.
        if (forceGpuSurfaceView) {
            LoggerFactory.getTraceLogger().debug(LOGTAG, "force GPU SurfaceView by devconfig");
        } else if (forceGpuTextureView || H5Utils.getBoolean(myWebGpuConfig, "use_texture_view", true)) {
            myWebCmdLineSwitch.put("enable-gpu-texture-view", "");
        }
    }

    /**
     * Enables MW render processes from ta_myrender_cfg, where enable or enable_all turns them on.
     * The count defaults to 5 and is overridden by num when present.
     */
    private static void setupMWRenderProcess(Map<String, String> myWebCmdLineSwitch) {
        if (!ProcessUtils.isMainProcess() || sProcessMode == WEBVIEW_MULTI_PROCESS_NONE) {
            H5Log.d(LOGTAG, "skip setupMWRenderProcess");
            return;
        }

        JSONObject myWebRenderConfig = MYWebConfigUtil.getConfigJSONObject("ta_myrender_cfg");
        boolean enableMWRenderProcess = false;
        int renderProcessNum = 5;
        if (myWebRenderConfig != null) {
            if (myWebRenderConfig.getBooleanValue("enable") || myWebRenderConfig.getBooleanValue("enable_all")) {
                enableMWRenderProcess = true;
            }
            if (myWebRenderConfig.containsKey("num")) {
                renderProcessNum = myWebRenderConfig.getIntValue("num");
            }
        }

        // Debug override: -1 keeps the config, -2 disables, and 0 enables with the current count.
        // Any other value enables with that count; a non-numeric value makes Integer.parseInt
        // throw out of createSetupSettings, and initInternal catches that as an init failure.
        if (Nebula.DEBUG) {
            String mwRenderProcessNum = H5DevConfig.getStringConfig("mywebview_dev_mw_render_setting", "-1");
            if (!"-1".equals(mwRenderProcessNum)) {
                if ("-2".equals(mwRenderProcessNum)) {
                    enableMWRenderProcess = false;
                } else {
                    enableMWRenderProcess = true;
                    if (!"0".equals(mwRenderProcessNum)) {
                        renderProcessNum = Integer.parseInt(mwRenderProcessNum);
                    }
                }
            }
            if (enableMWRenderProcess) {
                LoggerFactory.getTraceLogger().debug(LOGTAG, "use MWRender by devconfig num=" + renderProcessNum);
            }
        }

        if (!enableMWRenderProcess) {
            return;
        }
        // Marks MW render mode and adds three switches, including process-per-site, together.
        sConfigMYRenderMode = true;
        myWebCmdLineSwitch.put("enable-mw-render", "");
        myWebCmdLineSwitch.put("mw-render-process-num", String.valueOf(renderProcessNum));
        myWebCmdLineSwitch.put("process-per-site", "");
    }

    /**
     * Only a debug dev-config value of 2 selects cookie_my; every other case uses cookie_system.
     */
    private static String getCookieType() {
        if (Nebula.DEBUG) {
            // 用于 debug mw cookie 类型，默认为 0 表示 system
            String cookieType = H5DevConfig.getStringConfig("mywebview_dev_mw_cookie_setting", "0");
            if ("2".equals(cookieType)) {
                return "cookie_my";
            }
        }
        return "cookie_system";
    }

    /**
     * Passes the block list as a JSON array string, or an empty string when it is not configured.
     */
    private static String getHttpOnlyCookieBlockList() {
        JSONArray httpOnlyCookieConfig = H5ConfigUtil.getConfigJSONArray("h5_httpOnlyCookieBlockList");
        return httpOnlyCookieConfig != null ? httpOnlyCookieConfig.toJSONString() : "";
    }

    /**
     * getJsiEngineSoPath uses the ICU data file in the SDK asset directory to decide whether SDK
     * assets are in place yet.
     */
    private static boolean isIcuFileExist() {
        final String assetDir = MYWebViewUtils.getAssetDir();
        File icuFile = new File(assetDir, "assets/mw_cr/icudtl.dat");
        LoggerFactory.getTraceLogger().warn(LOGTAG, "getJsiEngineSoPath icu file: " + icuFile + " exists: " + icuFile.exists());
        return icuFile.exists();
    }

    /**
     * Reads the build flag by reflection; a missing class or field, or any other failure, counts
     * as false.
     */
    private static boolean isMYWebComponentBuild() {
        try {
            Class c = Class.forName("com.alipay.mywebview.sdk.BuildFlags");
            Field field = c.getField("MYWEB_COMPONENT_BUILD");
            return (Boolean) field.get(null);
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Cached result of getJsiEngineSoPath, guarded by the lock below; it stays null when linking
     * fails, so later calls try again.
     */
    private static String sJsiEngineSoPath;
    private static final Object JSI_ENGINE_SO_PATH_LOCK = new Object();

    /**
     * 优先默认位置 getFilesDir()/myweb_jsi_link/版本/cpu架构/ 下的 libjsi.so 与 libwebviewuc.so 软链
     * 1. 不存在的话：在 nativeLibraryDir 或 app_plugins_lib 里查找真实的库，拿到真实路径建立软链
     * 2. 如果仍然无法建立软链，则返回 null
     *
     * @return null 或者 libwebviewuc.so 软链路径
     */
    public static String getJsiEngineSoPath() {
        // When the ICU file is missing, init runs while this lock is held, and the method returns
        // null if the file is still missing. Otherwise symlinks live under
        // myweb_jsi_link/version/abi. When both links already exist, the webview link is reused.
        // When either is missing, the whole directory is deleted and both links are rebuilt, with
        // nativeLibraryDir searched first and app_plugins_lib second.
        synchronized (JSI_ENGINE_SO_PATH_LOCK) {
            if (sJsiEngineSoPath == null) {
                Context context = ContextHolder.getContext();
                if (!isIcuFileExist()) {
                    init(context);
                    if (!isIcuFileExist()) {
                        return sJsiEngineSoPath;
                    }
                }
                // 默认查找自己的软链
                File soParentDir = new File(context.getFilesDir(), "myweb_jsi_link");
                String cpuAbi = ClassLoaderPatcher.is64Bit() ? "arm64-v8a" : "armeabi-v7a";
                File versionFolder = new File(soParentDir, SdkVersionConstants.PRODUCT_VERSION + "/" + cpuAbi);
                File libJsiLinkPath = new File(versionFolder, LIB_JSI);
                File libWebViewUCPath = new File(versionFolder, LIB_WEBVIEWUC);
                LoggerFactory.getTraceLogger()
                        .warn(LOGTAG, "getJsiEngineSoPath "
                                + "libJsiLinkPath: " + libJsiLinkPath + " "
                                + "libWebViewUCPath: " + libWebViewUCPath);
                // 判断 libjsilink 是否存在 且 libuclink存在
                if (libJsiLinkPath.exists() && libWebViewUCPath.exists()) {
                    try {
                        // libuclink是一个软链，统计实际指向
                        LoggerFactory.getTraceLogger().info(LOGTAG, "getJsiEngineSoPath exist, linked target: "
                                + libWebViewUCPath.getCanonicalPath());
                    } catch (Throwable ignore) {
                    }
                    sJsiEngineSoPath = libWebViewUCPath.getAbsolutePath();
                } else {
                    LoggerFactory.getTraceLogger().warn(LOGTAG, "getJsiEngineSoPath "
                            + "not exist, need create. delete jsi soParentDir: " + soParentDir);
                    // Deleting the whole tree also removes links left for other versions or ABIs.
                    H5FileUtil.delete(soParentDir);

                    String nativeDir = context.getApplicationInfo().nativeLibraryDir;

                    File mergeLibDir = new File(context.getFilesDir().getParent(), "app_plugins_lib");

                    // 查找版本内打包的 jsi so 建立 libjsi.so 软链，nativeLibraryDir 找不到时再到 mergeLibDir 查找
                    String targetLibJsiPath = findAndCreateJsiSymlink(nativeDir, SdkVersionConstants.VERSIONED_JSI_SO_NAME, libJsiLinkPath);
                    if (TextUtils.isEmpty(targetLibJsiPath)) {
                        findAndCreateJsiSymlink(mergeLibDir.getAbsolutePath(), SdkVersionConstants.VERSIONED_JSI_SO_NAME, libJsiLinkPath);
                    }

                    // 同样方式查找 webview so 建立 libwebviewuc.so 软链
                    String webViewSoName = isMYWebComponentBuild() ? "mybase" : SdkVersionConstants.VERSIONED_ALIPAY_WEBVIEW_SO_NAME;
                    String targetWebViewUCPath = findAndCreateJsiSymlink(nativeDir, webViewSoName, libWebViewUCPath);
                    if (TextUtils.isEmpty(targetWebViewUCPath)) {
                        targetWebViewUCPath = findAndCreateJsiSymlink(mergeLibDir.getAbsolutePath(), webViewSoName, libWebViewUCPath);
                    }
                    sJsiEngineSoPath = targetWebViewUCPath;
                }
                LoggerFactory.getTraceLogger().warn(LOGTAG, "getJsiEngineSoPath done "
                        + " jsEngineSoPath: " + sJsiEngineSoPath);
            }

            return sJsiEngineSoPath;
        }
    }

    /**
     * init myweb sdk.
     * this method is an synchronized method, init will only run once.
     *
     * @param context the application context
     * @return false if init failed
     */
    public static boolean init(Context context) {
        // Delegates to initInternal, which holds the class lock and returns the stored result on
        // repeat calls.
        boolean success = initInternal(context);
        return success;
    }

    /**
     * Persists the force-unzip flag asynchronously; the next main-process initInternal reads it
     * once and clears it at once.
     */
    public static void markForceUnzipInit() {
        SharedPreferences spf = H5Utils.getContext().getSharedPreferences(MYWEB_SP_NAME, Context.MODE_PRIVATE);
        spf.edit().putBoolean(FORCE_UNZIP_INIT, true).apply();
    }

    private static MYWebViewInitException sInitException = null;

    /**
     * Runs under the class lock, so concurrent callers block until the first finishes and then get
     * the stored result. Init is refused without marking anything when the install checker says
     * the SDK is not installed. markInited is called before loading, so a failed init is not
     * retried later in the same process.
     */
    private static boolean initInternal(final Context context) {
        synchronized (MYWebViewInit.class) {
            if (MYWebViewUtils.isInited()) {
                LoggerFactory.getTraceLogger().debug(LOGTAG, "init but already inited, result: " + MYWebViewUtils.getInitResult());
                return MYWebViewUtils.getInitResult();
            }
            if (!checkSDKInstallState(context)) {
                LoggerFactory.getTraceLogger().debug(LOGTAG, "not ready to inited, sdk not installed");
                return false; // sdk 还未安装
            }

            final SharedPreferences sharedPreferences = context.getSharedPreferences(MYWEB_SP_NAME, Context.MODE_PRIVATE);
            final boolean mainProcess = H5Utils.isMainProcess();
            int initFailCount = 0;
            boolean forceUnzipInit = false;
            // Only the main process reads the failure count and consumes the force-unzip flag. The
            // flag is cleared before loading, so a crash during this load does not repeat the
            // forced unzip.
            if (mainProcess) {
                initFailCount = sharedPreferences.getInt(CONTINUOUS_INIT_FAIL_COUNT, 0);
                forceUnzipInit = sharedPreferences.getBoolean(FORCE_UNZIP_INIT, false);
                if (forceUnzipInit) {
                    sharedPreferences.edit().putBoolean(FORCE_UNZIP_INIT, false).apply();
                }
            }
            boolean fileExist = false;
            boolean usePreUnzipFile = false;
            MYWebViewUtils.markInited();
            // The RuntimeException is only created so the log shows the stack that triggered init.
            LoggerFactory.getTraceLogger().warn(LOGTAG, "init triggered", new RuntimeException("Just Print!!!"));
            final long start = SystemClock.elapsedRealtime();
            MYWebViewSdkLoader myWebViewSdkLoader = new MYWebViewSdkLoader(context.getApplicationContext());

            try {
                File libFile = getLibFile(context);
                if (libFile.exists()) {
                    fileExist = true;
                    H5Log.d(LOGTAG, "init mywebview with libFile:" + libFile);
                    // 读取内核授权 key
                    readKernelAuthKey(context);
                    MYWebViewSetupSettings setupSettings = createSetupSettings(true, forceUnzipInit, libFile);
                    // Pre-unzipped files are tried only when pre-unzip is enabled and this init is
                    // not a forced unzip; sPreUnzipEnalbed was just set inside
                    // createSetupSettings.
                    if (sPreUnzipEnalbed && !forceUnzipInit) {
                        usePreUnzipFile = MYWebPreUnzipUtil.tryUsePreUnzipFile(context);
                    }
                    H5Log.d(LOGTAG, "forceUnzip " + forceUnzipInit + ", sPreUnzipEnalbed "
                            + sPreUnzipEnalbed + ", usePreUnzipFile " + usePreUnzipFile);
                    // The SDK reads its configuration through this proxy, so it is installed
                    // before load.
                    ConfigService.setProxy(configService);
                    // onLoadDone records success, and onException records the exception, a failed
                    // result and a degrade. The finally block reads whatever result these
                    // callbacks have set by then.
                    myWebViewSdkLoader.load(libFile, setupSettings, new MYWebViewSdkLoader.LoadCallback() {
                        @Override
                        public void onUnzipDone(File soFile, File zipPath) {
                            H5Log.w(LOGTAG, "onUnzipDone unzipDir: " + soFile);
                            sUnzipCost = SystemClock.elapsedRealtime() - start;
                        }

                        @Override
                        public void onLoadDone() {
                            // When myweb_init_wait_ui is on, the user agent is fetched before
                            // success is recorded.
                            if (sInitWaitUIStatus == null) {
                                sInitWaitUIStatus = MYWebConfigUtil.getConfigBoolean("myweb_init_wait_ui", false);
                            }
                            if (Boolean.TRUE.equals(sInitWaitUIStatus)) {
                                MYWebEvent.MYWEBVIEW_WAIT_UI_BEFORE.stub();
                                String userAgentString = MYWebConfigUtil.getMYWebUserAgent(context, true);
                                MYWebEvent.MYWEBVIEW_WAIT_UI_AFTER.stub();
                                H5Log.d(LOGTAG, "userAgent: " + userAgentString);
                            }
                            MYWebViewUtils.setInitResult(true);
                            H5Log.w(LOGTAG, "onLoadDone!");
                        }

                        @Override
                        public void onException(MYWebViewInitException e) {
                            H5Log.w(LOGTAG, "init error with MYWebViewInitException!", e);
                            MYWebViewInit.sInitException = e;
                            MYWebViewUtils.setInitResult(false);
                            MYWebViewSwitch.markDegrade();
                        }
                    });

                    // Version and process-mode details are attached to crash reports; the mode
                    // values are the ones setupRenderProcess just chose.
                    CrashBridge.addCrashHeadInfo("mywebview_version", SdkVersionConstants.PRODUCT_VERSION);
                    CrashBridge.addCrashHeadInfo("mywebview_revision", "d689424b5c35815f949f7a0e88a3a2b258c210bb");
                    CrashBridge.addCrashHeadInfo("mywebview_process_mode", String.valueOf(sProcessMode));
                    CrashBridge.addCrashHeadInfo("mywebview_process_mode_why", String.valueOf(sProcessModeWhy));
                } else {
                    // A missing library file counts as a failed init and marks MYWeb degraded.
                    H5Log.d(LOGTAG, "libFile not exist!" + libFile);
                    MYWebViewUtils.setInitResult(false);
                    MYWebViewSwitch.markDegrade();
                }
            } catch (Throwable e) {
                H5Log.w(LOGTAG, "init error with other Exception!", e);
                // Other exceptions are wrapped with code -1, so the failure log has an exception
                // to report.
                sInitException = new MYWebViewInitException(-1, e.getMessage(), e);
                MYWebViewUtils.setInitResult(false);
                MYWebViewSwitch.markDegrade();
            } finally {
                // Released in finally, so threads waiting in createWebViewInternal continue even
                // when init failed or threw.
                sCountDownLatch.countDown();
                long end = SystemClock.elapsedRealtime();
                boolean unzipDir = myWebViewSdkLoader.isUnzipDir();
                if (unzipDir) {
                    setInitScenarioUnzip();
                }
                long cost = end - start;
                H5Log.d(LOGTAG, "MYWebView init cost: " + cost + "ms");

                H5LogData logData = H5LogData.seedId("MYWEBVIEW_INIT_RESULT")
                        .param1()
                        .add("sdk_version", SdkVersionConstants.PRODUCT_VERSION)
                        .add("cost", cost)
                        .add("unzipDir", unzipDir)
                        .add("usePreUnzipFile", usePreUnzipFile)
                        .add("preUnzipCost", MYWebPreUnzipUtil.sTryUsePreUnzipCost)
                        .add("mainProcess", mainProcess)
                        .add("unzipCost", sUnzipCost)
                        .add("diffBundle", MYWebBundleUtil.checkIfDiffBundle())
                        .add("mainProcess", mainProcess)
                        .add("localVersion", MYWebViewUtils.getBundleVersion())
                        .add("configVersion", MYWebViewPreSetup.getMYWebConfigBundleVersion())
                        .add("success", MYWebViewUtils.getInitResult() ? "1" : "0");

                // On failure, errMsg is the exception message (see getRealErrorMessage). With no
                // exception it is empty if the file existed and "File Not Exist" otherwise.
                if (!MYWebViewUtils.getInitResult()) {
                    String stack = sInitException != null ? Log.getStackTraceString(sInitException) : "";
                    int errorCode = sInitException != null ? sInitException.getCode() : 0;
                    String errMsg;
                    if (sInitException != null) {
                        errMsg = getRealErrorMessage(sInitException.getMessage(), stack);
                    } else if (fileExist) {
                        errMsg = "";
                    } else {
                        errMsg = "File Not Exist";
                    }
                    // The failure count grows only in the main process of the primary user: a
                    // stored count of 2 becomes 3 and is passed to handleInitException.
                    boolean isPrimaryUser = context.getApplicationInfo().uid == Process.myUid();
                    if (mainProcess && isPrimaryUser) {
                        initFailCount++;
                        sharedPreferences.edit().putInt(CONTINUOUS_INIT_FAIL_COUNT, initFailCount).apply();
                        MYWebBundleUtil.handleInitException(errMsg, usePreUnzipFile, initFailCount);
                    }
                    logData.param3().add("initFailCount", initFailCount)
                            .add("isPrimaryUser", isPrimaryUser)
                            .add("errc", errorCode)
                            .add("message", errMsg);
                    logData.param4()
                            .add("stack", stack);
                } else {
                    // A success resets a non-zero failure count to 0, so the count tracks
                    // consecutive failures only.
                    if (mainProcess && initFailCount != 0) {
                        sharedPreferences.edit().putInt(CONTINUOUS_INIT_FAIL_COUNT, 0).apply();
                    }
                }
                // After a successful multi-process, single-kernel init, a webview is pre-created
                // with the argument 5000.
                if (MYWebViewUtils.getInitResult() && isMultiProcess() && MYWebViewSwitch.useSingleKernel()) {
                    MYWebView.preCreateForMultiProcess(5000);
                }
                H5LogUtil.logNebulaTech(logData);

                LoggerFactory.getTraceLogger().debug(LOGTAG, "init done, result: " + MYWebViewUtils.getInitResult() + ", unzip " + unzipDir);

                // 清理 dump 残留文件
                DumpFilesManager.cleanUpDumpFiles(context);
            }

            return MYWebViewUtils.getInitResult();
        }
    }

    /**
     * Forwards the SDK's config lookups to MYWebConfigUtil with the SDK's own defaults.
     */
    private static ConfigService.Proxy configService = new ConfigService.Proxy() {
        @Override
        public String getConfig(String key, String defaultV) {
            return MYWebConfigUtil.getConfig(key, defaultV);
        }

        @Override
        public boolean getConfigBoolean(String key, boolean defaultV) {
            return MYWebConfigUtil.getConfigBoolean(key, defaultV);
        }
    };

    /**
     * Adds the MPKernelAuthKey meta-data value to ACTIVATION_CODES when it is non-empty. Missing
     * meta-data or any lookup error is logged as a warning and leaves the set unchanged.
     */
    private static void readKernelAuthKey(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = ai.metaData.get("MPKernelAuthKey");
            String authKey = value != null ? value.toString() : "";
            LoggerFactory.getTraceLogger().debug(LOGTAG, "[MPKernelAuthKey] MPKernelAuthKey length = " + authKey.length());
            if (!TextUtils.isEmpty(authKey)) {
                ACTIVATION_CODES.add(authKey);
            } else {
                LoggerFactory.getTraceLogger().warn(LOGTAG, "[MPKernelAuthKey] MPKernelAuthKey empty");
            }
        } catch (Throwable ex) {
            LoggerFactory.getTraceLogger().warn("MpaasPropertiesUtil", "MPKernelAuthKey get fail", ex);
        }
    }

    /**
     * Called when the loader reports an unzip; it has no body.
     */
    private static void setInitScenarioUnzip() {
    }

    /**
     * With no checker class declared, or when creating it fails, the SDK is treated as installed.
     * The lookup is retried on every call while nothing is cached.
     */
    private static boolean checkSDKInstallState(Context context) {
        if (sSdkInstalledState == null) {
            try {
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null && applicationInfo.metaData != null && applicationInfo.metaData.containsKey(SDK_STATE_CHECKER)) {
                    Class classz = Class.forName(applicationInfo.metaData.getString(SDK_STATE_CHECKER));
                    LoggerFactory.getTraceLogger().debug(LOGTAG, "got Manifest class from metaData: " + classz);
                    sSdkInstalledState = (SDKInstalledState) classz.newInstance();
                }
            } catch (Throwable e) {
                LoggerFactory.getTraceLogger().debug(LOGTAG, "getStringValueFromMetaData!" + Log.getStackTraceString(e));
            }

        }
        return null == sSdkInstalledState || sSdkInstalledState.isInstalled();
    }

    /**
     * Messages containing "=" are replaced with the text after the last "Caused by:" in the stack
     * when that marker appears after its first character. For example, "...Caused by:
     * java.io.IOException: x" yields " java.io.IOException: x", keeping the leading space, since
     * 10 characters are skipped.
     */
    private static String getRealErrorMessage(String errorMessage, String stacktrace) {
        if (errorMessage != null && errorMessage.contains("=") && !TextUtils.isEmpty(stacktrace)) {
            int index = stacktrace.lastIndexOf("Caused by:");
            if (index > 0) {
                errorMessage = stacktrace.substring(index + 10);
            }
        }
        return errorMessage;
    }

    /**
     * The path is resolved first through the class loader's findLibrary by reflection, which does
     * not use originParentPath. Only when that gives nothing is System.mapLibraryName(soFileName)
     * looked up in originParentPath, for example "jsi" becomes libjsi.so. The method returns the
     * link path when the link exists or was created, and null otherwise.
     */
    public static String findAndCreateJsiSymlink(final String originParentPath, String soFileName, File targetLibSo) {
        ClassLoader classLoader = MYWebViewInit.class.getClassLoader();
        String realSoPath;
        try {
            Method findLibraryMethod = ClassLoader.class.getDeclaredMethod("findLibrary", String.class);
            findLibraryMethod.setAccessible(true);
            realSoPath = (String) findLibraryMethod.invoke(classLoader, soFileName);
            LoggerFactory.getTraceLogger().debug(LOGTAG, "getZipPathFromLibDir from reflect " + realSoPath);
        } catch (Throwable e) {
            realSoPath = null;
            LoggerFactory.getTraceLogger().error(LOGTAG, "catch exception", e);
        }
        if (TextUtils.isEmpty(realSoPath)) {
            String androidApiStyleSoName = System.mapLibraryName(soFileName);
            File libSoFile = new File(originParentPath, androidApiStyleSoName);
            if (libSoFile.exists()) {
                LoggerFactory.getTraceLogger().debug(LOGTAG, "getZipPathFromLibDir from android api " + realSoPath);
                realSoPath = libSoFile.getAbsolutePath();
            }
        }
        // 重定向工作仅限于debug时候
        if (sIsDebugger && sLocalSoDir != null) {
            File localSoFile = null;
            if (targetLibSo.toString().contains("libjsi.so")) {
                localSoFile = new File(sLocalSoDir, "libjsi.so");
            } else if (targetLibSo.toString().contains("libwebviewuc.so")) {
                localSoFile = new File(sLocalSoDir, LIB_ALIPAY_WEBVIEW);
            }
            if (localSoFile != null && localSoFile.exists()) {
                realSoPath = localSoFile.getAbsolutePath();
            }
            LoggerFactory.getTraceLogger().debug(LOGTAG, "debugger use so at " + realSoPath);
        }
        if (realSoPath == null) {
            return null;
        }
        String structure = realSoPath;
        File realSoFile = new File(structure);
        if (!realSoFile.exists()) {
            LoggerFactory.getTraceLogger().warn(LOGTAG, "link " + structure + " but not exist!");
            return null;
        }

        if (createJsiSymlink(realSoFile, targetLibSo)) {
            return targetLibSo.getAbsolutePath();
        }

        return null;
    }

    /**
     * 创建一个软链 rawFile -> linkFile
     *
     * @param rawFile  原始文件
     * @param linkFile 只是要创建的软链
     * @return true 创建成功， 或者 软链已经存在
     */
    public static boolean createJsiSymlink(File rawFile, File linkFile) {
        // An existing link counts as success. File.exists follows links, so a dangling link
        // reports false and is deleted and recreated. The parent folder is created unless the path
        // exists as a non-directory, in which case symlink creation fails and false is returned.
        boolean linkResult = linkFile.exists();
        if (!linkResult) {
            File targetFolder = linkFile.getParentFile();
            if (targetFolder == null) {
                return false;
            }
            if (targetFolder.isDirectory() || !targetFolder.exists()) {
                boolean mkdirResult = H5FileUtil.mkdirs(targetFolder.getAbsolutePath(), false);
                LoggerFactory.getTraceLogger()
                        .debug(LOGTAG, "createJsiSymlink targetFolder "
                                + targetFolder.getAbsolutePath() + ", mkdirResult: " + mkdirResult);
            }
            // 先删除可能残留的无效软链
            linkFile.delete();
            // 创建软链
            linkResult = createSymLink(linkFile.getAbsolutePath(), rawFile.getAbsolutePath());
        }
        LoggerFactory.getTraceLogger().debug(LOGTAG, "link " + rawFile + " -> " + linkFile
                + ", " + linkFile + " mock result " + linkResult + ", exists: " + linkFile.exists());
        return linkResult;
    }

    /**
     * 创建软链
     *
     * @param link   软链接地址
     * @param actual 真实地址
     */
    public static boolean createSymLink(String link, String actual) {
        // Os.symlink takes the target first and the link second. Below API 21 the same call is
        // made by reflection on libcore's os object. Any Exception is logged and gives false.
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                Os.symlink(actual, link);
            } else {
                Class libCore = Class.forName("libcore.io.Libcore");
                Field field = libCore.getDeclaredField("os");
                field.setAccessible(true);
                Object os = field.get(null);
                Method method = os.getClass().getMethod("symlink", String.class, String.class);
                method.invoke(os, actual, link);
            }
            return true;
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().warn(LOGTAG, "createSymLink for " + link + " failed. " + e.getMessage());
        }
        return false;
    }

    /**
     * Forwards the memory-saved notification to MYWebView.
     */
    public static void onSavedMemory() {
        MYWebView.onSavedMemory();
    }

    /**
     * 提前解压MYWeb Bundle
     */
    public static void preUnzipMYWebBundle(Context context) {
        // Unpacks the configured MYWeb bundle ahead of init, in the main process only. It stops
        // early when pre-unzip is off, no config version is known, or that version's unzip flag
        // file already exists. The unzip runs under the class lock, so it never overlaps
        // initInternal.
        boolean preUnzipBundle = MYWebConfigUtil.getConfigBoolean("myweb_pre_unzip_bundle", false);
        sPreUnzipEnalbed = preUnzipBundle;
        if (!preUnzipBundle || !H5Utils.isMainProcess()) {
            return;
        }
        MYWebPreUnzipUtil.ensureInitBundleVersion();
        if (MYWebPreUnzipUtil.sConfigBundleVersion == null) {
            H5Log.d(LOGTAG, "sConfigBundleVersion is null");
            return;
        }
        File webviewSdkPath = new File(context.getFilesDir(), "mywebview_sdk_tmp");
        if (MYWebViewSdkLoader.getUnzipFlagFile(new File(webviewSdkPath, MYWebPreUnzipUtil.sConfigBundleVersion)).exists()) {
            H5Log.d(LOGTAG, "pre unzip file already exist");
            return;
        }
        synchronized (MYWebViewInit.class) {
            MYWebPreUnzipUtil.preUnzipMYWebBundle(context);
            H5Log.d(LOGTAG, "preUnzipMYWebBundle result " + MYWebPreUnzipUtil.sPreUnzipState + ", preUnzipCost " +
                    MYWebPreUnzipUtil.sPreUnzipCost);
            H5LogData logData = H5LogData.seedId("MYWEBVIEW_PRE_UNZIP")
                    .param3()
                    .add("preUnzipResult", MYWebPreUnzipUtil.sPreUnzipState)
                    .add("preUnzipCost", MYWebPreUnzipUtil.sPreUnzipCost)
                    .add("bundleVersion", MYWebViewPreSetup.getMYWebConfigBundleVersion());
            H5LogUtil.logNebulaTech(logData);
        }
    }

    /**
     * 获取当前多进程状态
     */
    public static boolean isMultiProcess() {
        // True only in the main process when setupRenderProcess chose a mode other than NONE;
        // before that it is false.
        return H5Utils.isMainProcess() && (MYWebViewInit.sProcessMode != MYWebViewInit.WEBVIEW_MULTI_PROCESS_NONE);
    }

    public static APWebView createWebView(Context context, H5Page h5Page) {
        return createWebView(context, h5Page, null);
    }

    /**
     * Reads the dump config once and caches it; both branches create the webview through
     * createWebViewInternal.
     */
    public static APWebView createWebView(Context context, H5Page h5Page, Bundle createParam) {
        if (sDumpCreateWebViewStatus == null) {
            sDumpCreateWebViewStatus = MYWebConfigUtil.getConfigBoolean("myweb_dump_create_webview", true);
        }
        if (Boolean.FALSE.equals(sDumpCreateWebViewStatus)) {
            return createWebViewInternal(context, h5Page, createParam);
        }
        return createWebViewInternal(context, h5Page, createParam);
    }

    /**
     * If init has not run, it is triggered and the method recurses once. When init still did not
     * mark itself inited, because the SDK is not installed, the result is null. Otherwise it waits
     * up to five seconds for the init latch, then returns null on a failed init. A constructor
     * failure marks MYWeb degraded and also returns null.
     */
    private static APWebView createWebViewInternal(Context context, H5Page h5Page, Bundle createParam) {
        if (!MYWebViewUtils.isInited()) {
            init(context);
            if (!MYWebViewUtils.isInited()) {
                H5Log.d(LOGTAG, "createWebView error (sdk not installed)");
                return null;
            }
            return createWebViewInternal(context, h5Page, createParam);
        } else {
            // 等待 init 完成，最多等待 5s
            if (MYWebViewInit.sCountDownLatch.getCount() > 0) {
                long start = SystemClock.elapsedRealtime();
                try {
                    MYWebViewInit.sCountDownLatch.await(5, TimeUnit.SECONDS);
                } catch (Throwable e) {
                    H5Log.w(LOGTAG, "MYWebView init await sCountDownLatch error!", e);
                }
                long end = SystemClock.elapsedRealtime();
                long cost = end - start;
                H5Log.d(LOGTAG, "wait init cost: " + cost + "ms");
            }
            if (!MYWebViewUtils.getInitResult()) {
                H5Log.d(LOGTAG, "createWebView error (init failed)");
                return null;
            }
            try {
                return new MYWebView(context, h5Page, createParam, false);
            } catch (Throwable e) {
                H5Log.w("MYWebView", "createWebView error!", e);
                MYWebViewSwitch.markDegrade();
                return null;
            }
        }
    }
}
