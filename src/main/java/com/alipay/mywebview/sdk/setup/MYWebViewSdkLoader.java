/*
 * Unpacks a web engine archive into a per-version directory under the app's files directory,
 * builds a class loader over the unpacked dex files and calls the engine's setup entry point by
 * reflection. In the main process the unpack runs under a cross-process file lock and is skipped
 * when a done-flag file already exists. Sandboxed child processes skip unpacking and reuse that
 * directory. Along the way the archive is added as an asset path and engine classes are preloaded.
 * Callbacks arrive as onUnzipDone before dex loading, then onLoadDone or onException. Error codes
 * are 1 for unpack, 2 for dex load, 3 for core setup and -1 for anything else.
 */
package com.alipay.mywebview.sdk.setup;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.SystemClock;
import android.webkit.WebView;

import com.alipay.mywebview.sdk.MYWebViewConstants;
import com.alipay.mywebview.sdk.MYWebViewFactoryHolder;
import com.alipay.mywebview.sdk.extension.ConfigService;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * core loader.
 */
public class MYWebViewSdkLoader {
    private static final String TAG = "MYWebViewSdkLoader";

    /**
     * Provides notification of completion for the {@link MYWebViewSdkLoader#load} method.
     */
    public interface LoadCallback {
        /**
         * Called by load for any failure; loadUnsafe throws instead.
         */
        void onException(MYWebViewInitException e);
        void onUnzipDone(File unzipDir, File libDir);
        void onLoadDone();
    }

    private Context mContext;
    /**
     * Set to true just before extraction starts, so it stays true even if that extraction then
     * fails.
     */
    private boolean mUnzipDir;
    /**
     * An 8 KiB copy buffer reused for every entry and every unzip call on this instance.
     */
    private final byte[] BUFFER = new byte[8192];
    /**
     * Each entry is copied into the settings' switches only where the caller has not already set
     * that key.
     */
    private Map<String, String> mDefaultSwitches = new HashMap<>();

    /**
     * Matches by suffix only, and the directory argument is ignored, which is why unZipToTargetDir
     * passes null. For example "lib/arm64-v8a/libx.so" and "classes.dex" are kept, while
     * "res/a.png" is skipped.
     */
    private FilenameFilter mUnZipFileNameFilter = new FilenameFilter() {
        @Override
        public boolean accept(File dir, String name) {
            return name.endsWith("dex") || name.endsWith("MANIFEST.MF") || name.endsWith("so") || name.endsWith("icudtl.dat");
        }
    };

    public MYWebViewSdkLoader(Context context) {
        mContext = context;
        mUnzipDir = false;
        // A static flag, so each new loader overwrites it with the current context's debuggable
        // bit.
        MYWebViewConstants.IS_APP_DEBUGGABLE = (context.getApplicationInfo().flags
                & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    //append extra default switches.
    public void appendDefaultSwitch(MYWebViewSetupSettings setting) {
        // Mutates the caller's settings: a null map is replaced. Caller values always win, so an
        // existing "crash-dump-dir" entry is kept as is.
        if (setting.CMD_LINE_SWITCH == null) {
            setting.CMD_LINE_SWITCH = new HashMap<String, String>();
        }

        Map<String, String> switches = setting.CMD_LINE_SWITCH;

        for (Map.Entry<String, String> e: mDefaultSwitches.entrySet()) {
            if (!switches.containsKey(e.getKey()))
                switches.put(e.getKey(), e.getValue());
        }

        if (!switches.containsKey("crash-dump-dir")) {
            // Context.getDir creates the private directory if it is missing, so the dump path
            // exists before the engine uses it.
            String crashDumpDir = mContext.getDir("myweb_crash", Context.MODE_PRIVATE).getAbsolutePath();
            switches.put("crash-dump-dir", crashDumpDir);
        }

        if (!switches.containsKey("anr-dump-dir")) {
            String anrDumpDir = mContext.getDir("myweb_anr", Context.MODE_PRIVATE).getAbsolutePath();
            switches.put("anr-dump-dir", anrDumpDir);
        }
    }

    /**
     * Loaded in this order by doLoadAndGetClassLoader. The first ClassNotFoundException ends the
     * loop, so later names in the list are not loaded.
     */
    private String[] getPreloadClasses() {
        return new String[] {
                "com.alipay.mywebview.core.browser.MWChildProcessStatListener",
                "com.alipay.mywebview.core.embed.EmbedSurfaceManager",
                "com.alipay.mywebview.core.MYWebViewCoreSetup",
                "com.alipay.mywebview.core.MYWebViewCrashHandlerHost",
                "com.alipay.mywebview.core.platform.AndroidCookieManager",
                "com.alipay.mywebview.core.platform.DrawGLFunctor",
                "com.alipay.mywebview.core.xriver.MYWebJavaBridge",
                "com.alipay.mywebview.core.f0",
                "com.alipay.mywebview.core.g",
                "com.alipay.mywebview.sdk.CookieManager",
                "com.alipay.mywebview.sdk.MYWebViewFactoryHolder",
                "com.alipay.mywebview.sdk.setup.MYWebViewSetupSettings",
                "org.chromium.android_webview.AwBrowserProcess",
                "org.chromium.android_webview.AwBrowserContext",
                "org.chromium.android_webview.AwContents",
                "org.chromium.android_webview.AwRenderProcess",
                "org.chromium.android_webview.AwSettings",
                "org.chromium.base.ApkAssets",
                "org.chromium.base.BundleUtils",
                "org.chromium.base.ReflectionUtils",
                "org.chromium.base.JNIUtils",
                "org.chromium.base.trace_event.MYWebTraceEventHost",
                "org.chromium.base.process_launcher.PreConnectionBinder",
                "org.chromium.base.PowerMonitor",
                "org.chromium.base.SysUtils",
                "org.chromium.components.autofill.FormFieldData",
                "org.chromium.components.viz.service.frame_sinks.ExternalBeginFrameSourceAndroid",
                "org.chromium.content.browser.accessibility.BrowserAccessibilityState",
                "org.chromium.content.browser.accessibility.captioning.CaptioningController",
                "org.chromium.content.browser.accessibility.WebContentsAccessibilityImpl",
                "org.chromium.content.browser.AppWebMessagePort",
                "org.chromium.content.browser.BrowserStartupControllerImpl",
                "org.chromium.content.browser.ChildProcessLauncherHelperImpl",
                "org.chromium.content.browser.ContentNfcDelegate",
                "org.chromium.content.browser.GestureListenerManagerImpl",
                "org.chromium.content.browser.LauncherThread",
                "org.chromium.content.browser.selection.SelectionPopupControllerImpl",
                "org.chromium.content.browser.webcontents.WebContentsImpl",
                "org.chromium.content.browser.input.ImeAdapterImpl",
                "org.chromium.content_public.browser.NavigationController",
                "org.chromium.content_public.browser.RenderFrameHost",
                "org.chromium.content_public.browser.WebContents",
                "org.chromium.content_public.browser.SmartClipProvider",
                "org.chromium.media.AudioManagerAndroid",
                "org.chromium.net.AndroidCertVerifyResult",
                "org.chromium.net.NetworkChangeNotifier",
                "org.chromium.ui.base.EventForwarder",
                "org.chromium.ui.base.WindowAndroid",
                "org.chromium.ui.base.ViewAndroidDelegate",
                "org.chromium.ui.display.DisplayAndroidManager",
                "mywebview_obfuscated.hs",
                "mywebview_obfuscated.sD",
                "mywebview_obfuscated.wD",
                "mywebview_obfuscated.IH",
                "J.N",
        };
    }

    public void load(File libFile, MYWebViewSetupSettings setting) {
        // With no callback, any failure is caught inside load and silently dropped.
        load(libFile, setting, null);
    }

    public void load(File libFile, MYWebViewSetupSettings setting,
                     LoadCallback callback) {
        // Nothing escapes this method: init errors are passed on unchanged, and any other
        // Throwable is wrapped with code -1.
        try {
            loadUnsafe(libFile, setting, callback);
        } catch (MYWebViewInitException e) {
            if (callback != null) callback.onException(e);
        } catch (Throwable e) {
            if (callback != null) callback.onException(new MYWebViewInitException(
                    -1, "uncaught exception!!!", e
            ));
        }
    }

    public void loadUnsafe(File libFile, MYWebViewSetupSettings setting,
                     LoadCallback callback) throws MYWebViewInitException {
        // This is the main-process path: unzip check, dex load, core setup and class preload.
        doLoadAndGetClassLoader(libFile, setting, false, callback);

        MYWebViewLog.d(TAG, "setup success, MYWebViewFactoryHolder.sWebViewFactory: "
                + MYWebViewFactoryHolder.sWebViewFactory);
        MYWebViewLog.d(TAG, "setup success, MYWebViewFactoryHolder.sWebViewGlobal: "
                + MYWebViewFactoryHolder.sWebViewGlobal);
        // If the core setup left the factory null, this call throws NullPointerException, which
        // load reports as code -1. onLoadDone only follows a successful initialize.
        MYWebViewFactoryHolder.sWebViewFactory.initialize(mContext, setting);

        if (callback != null) {
            callback.onLoadDone();
        }
    }

    public ClassLoader loadInChildProcess(File libFile, MYWebViewSetupSettings setting) throws MYWebViewInitException {
        // Assumes the main process has already unpacked the current version, because the sandbox
        // path never extracts. It does no class preload and makes no callbacks.
        return doLoadAndGetClassLoader(libFile, setting, true, null);
    }

    private Object getWebViewProviderFactory() {
        try {
            Method getFactory = WebView.class.getDeclaredMethod("getFactory");
            getFactory.setAccessible(true);
            return getFactory.invoke(null);
        } catch (Throwable e) {
            MYWebViewLog.w(TAG, "WebView getFactory error!", e);
            return null;
        }
    }

    public static File getUnzipTargetDir(Context context) {
        // Gives files/mywebview_sdk/<PRODUCT_VERSION>. For a version "1.2" that is
        // files/mywebview_sdk/1.2.
        File targetDir = new File(context.getFilesDir(), "mywebview_sdk");
        targetDir = new File(targetDir, SdkVersionConstants.PRODUCT_VERSION);
        return targetDir;
    }

    public static File getUnzipFlagFile(File targetDir) {
        // Created only after an unzip that reports success. Its absence makes ensureUnzipDir wipe
        // and re-extract.
        File unzipSuccessFile = new File(targetDir, "unzip_done.flag");
        return unzipSuccessFile;
    }

    public static ProcessLock getUnzipProcessLock(File multiProcesslockDir) {
        // By default the lock name carries the version, e.g. "1.2_unzip_lock.flag", so processes
        // loading different versions do not wait on each other. When the config flag is true,
        // every version shares one lock file.
        boolean lockSameVersion = ConfigService.getInstance().getConfigBoolean(
                "myweb_unzip_lock_version",
                false);
        if (!lockSameVersion) {
            File processLock = new File(multiProcesslockDir, SdkVersionConstants.PRODUCT_VERSION + "_unzip_lock.flag");
            return new ProcessLock(processLock);
        } else {
            File processLock = new File(multiProcesslockDir, "_unzip_lock.flag");
            return new ProcessLock(processLock);
        }
    }

    private ClassLoader doLoadAndGetClassLoader(File libFile, MYWebViewSetupSettings setting,
                                                boolean isSandboxProcess,
                                                LoadCallback callback) throws MYWebViewInitException {
        // Set first so that every later log, including failures, goes through the caller's proxy.
        MYWebViewLog.setProxy(setting.LOG_PROXY);
        appendDefaultSwitch(setting);

        String sdkVersion = SdkVersionConstants.PRODUCT_VERSION;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // BUILD_TIME is in seconds. Multiplying by 1000L keeps the product a long, so a value like
        // 1,700,000,000 seconds does not overflow int arithmetic.
        String buildTime = formatter.format(new Date(SdkVersionConstants.BUILD_TIME * 1000L));
        MYWebViewLog.d(TAG, "load webview begin"
                + ", libFile: " + libFile
                + ", sdkVersion: " + sdkVersion
                + ", buildTime: " + SdkVersionConstants.BUILD_TIME + "(formated: " + buildTime + ")"
                + ", revision: 03fd2fc4656aeeadc019d219cd037db52120bb72");

        File unzipTargetDir = getUnzipTargetDir(mContext);
        // A sibling of the version directory under mywebview_sdk, so wiping that root also clears
        // it and ensureUnzipDir recreates it.
        File incrementalInstallDir = new File(unzipTargetDir.getParentFile(), "incremental-install-files");
        // Set in child processes too, although they skip extraction.
        ClassLoaderPatcher.setLibraryPath(unzipTargetDir.getAbsolutePath());

        if (isSandboxProcess) {
            MYWebViewLog.d(TAG, "skip check dir on child process");
        } else {
            //ensure unzip.
            ensureUnzipDir(libFile, setting.FORCE_UNZIP_SO, unzipTargetDir, incrementalInstallDir);
        }

        if (callback != null) {
            // Only two ABIs are considered. A 64-bit runtime gives <unzipDir>/lib/arm64-v8a,
            // otherwise lib/armeabi-v7a.
            String libdir = "armeabi-v7a";
            if (ClassLoaderPatcher.is64Bit()) {
                //only for 64bit
                libdir = "arm64-v8a";
            }

            callback.onUnzipDone(unzipTargetDir, new File(unzipTargetDir, "lib/" + libdir));
        }

        //1 load dex file
        ClassLoader classLoader;
        String systemWebViewPath;
        try {
            ClassLoaderPatcher patcher = new ClassLoaderPatcher(mContext, incrementalInstallDir);
            // Only PROCESS_TYPE_SANDBOX (2) sets this. Browser (0) and privileged sandbox (1)
            // processes do not.
            if (setting.PROCESS_TYPE == MYWebViewSetupSettings.PROCESS_TYPE_SANDBOX) {
                patcher.setNeedLoadSandboxFd();
            }
            classLoader = patcher.loadDexFiles(unzipTargetDir, mContext.getPackageName());

            systemWebViewPath = patcher.getAlipayWebViewLibPath();
        } catch (Throwable e) {
            // The retry runs only in the main process and only when the config flag is on. It
            // forces a full wipe and re-extract by setting FORCE_UNZIP_SO on the caller's
            // settings, and that setting stays set afterwards. Any failure in this block ends as
            // code 2.
            try {
                if (!isSandboxProcess
                        && ConfigService.getInstance().getConfigBoolean("myweb_retry_load_dex", false)) {
                    MYWebViewLog.d(TAG," retry load dex.");
                    setting.FORCE_UNZIP_SO = true;
                    ensureUnzipDir(libFile, setting.FORCE_UNZIP_SO, unzipTargetDir, incrementalInstallDir);
                    ClassLoaderPatcher patcher = new ClassLoaderPatcher(mContext, incrementalInstallDir);
                    if (setting.PROCESS_TYPE == MYWebViewSetupSettings.PROCESS_TYPE_SANDBOX) {
                        patcher.setNeedLoadSandboxFd();
                    }
                    classLoader = patcher.loadDexFiles(unzipTargetDir, mContext.getPackageName());

                    systemWebViewPath = patcher.getAlipayWebViewLibPath();
                } else {
                    throw new MYWebViewInitException(2, e);
                }
            } catch (Throwable e1) {
                MYWebViewLog.e(TAG, "handleDexLoadError fail to retry load dex.");
                throw new MYWebViewInitException(2, e1);
            }
        }

        //2 call setup in core
        try {
            // The sandbox entry point takes the unzip directory and engine library path. The
            // main-process one also takes the archive path and asset cookie.
            if (isSandboxProcess) {
                classLoader.loadClass("com.alipay.mywebview.core.MYWebViewSandboxGlobalSetup")
                        .getMethod("setup", String.class, String.class)
                        .invoke(null, unzipTargetDir.getAbsolutePath(), systemWebViewPath);
            } else {
                // Runs inside this try, so an addAssetToPath failure (code 4) reaches the caller
                // rewrapped as code 3, with the original as cause.
                int assertCookie = addAssetToPath(libFile);

                classLoader.loadClass("com.alipay.mywebview.core.MYWebViewCoreSetup")
                        .getMethod("setup",
                                boolean.class,
                                String.class,
                                String.class,
                                int.class,
                                String.class)

                        .invoke(null,
                                false, libFile.toString(),
                                unzipTargetDir.getAbsolutePath(), assertCookie, systemWebViewPath);
            }
        } catch (Throwable e) {
            throw new MYWebViewInitException(3, e);
        }

        //pre-load class
        if (!isSandboxProcess) {
            // Main process only, and skipped when the config flag is true. Only
            // ClassNotFoundException is caught here.
            boolean preloadClassDisable = ConfigService.getInstance().getConfigBoolean("myweb_disable_preload_class", false);
            if (!preloadClassDisable) {
                long time = System.currentTimeMillis();
                try {
                    String[] preloadClasses = getPreloadClasses();
                    for (String clz : preloadClasses) {
                        classLoader.loadClass(clz);
                    }
                } catch (ClassNotFoundException e) {
                    MYWebViewLog.d(TAG, "preLoadEngineClass exception :" + e.toString());
                }
                MYWebViewLog.d(TAG, "preLoadEngineClass time cost:" + (System.currentTimeMillis() - time));
            }
        }

        return classLoader;
    }

    private void initSystemResources() {
        //step 1: pre-load WebViewFactory
        {
            long timeStart = System.currentTimeMillis();
            try {
                Class<?> clsWebViewFactory = Class.forName("android.webkit.WebViewFactory");
                Method methodWebViewProviderFactoryClass = null;

                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
                    methodWebViewProviderFactoryClass = clsWebViewFactory.getDeclaredMethod("getFactoryClass");
                } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                    methodWebViewProviderFactoryClass = clsWebViewFactory.getDeclaredMethod("getChromiumProviderClass");
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    methodWebViewProviderFactoryClass = clsWebViewFactory.getDeclaredMethod("getProviderClass");
                }

                if (methodWebViewProviderFactoryClass != null) {
                    methodWebViewProviderFactoryClass.setAccessible(true);
                    methodWebViewProviderFactoryClass.invoke(null);
                }
            } catch (Throwable e) {
                MYWebViewLog.w(TAG, "initSystemResources error", e);
            }
            long timeEnd = System.currentTimeMillis();

            MYWebViewLog.d(TAG, "init System WebView Resources: "
                    + ", cost: " + (timeEnd - timeStart));
        }

        //step 2: get system classLoader
        {
            long timeStart = System.currentTimeMillis();

            ClassLoader sysClassLoader = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                sysClassLoader = WebView.getWebViewClassLoader();
            } else {

                Object sysProvider = getWebViewProviderFactory();
                if (sysProvider != null) {
                    sysClassLoader = sysProvider.getClass().getClassLoader();
                }
            }

            long timeEnd = System.currentTimeMillis();

            MYWebViewLog.d(TAG, "init System WebView ClassLoader: " + sysClassLoader
                    + ", cost: " + (timeEnd - timeStart));

            MYWebViewConstants.HAS_SYSTEM_WEBVIEW = sysClassLoader != null;
        }
    }

    private void ensureUnzipDir(File libFile, boolean forceUnzip, File unzipTargetDir,
                                File incrementalInstallDir) throws MYWebViewInitException {
        // unzip again when forced, or when the target directory or its done-flag is missing
        boolean checkDirSuccess;
        // Paths here are: target files/mywebview_sdk/<v>, root files/mywebview_sdk, lock directory
        // files/myweb_unzip_tmp.
        File unzipSuccess = MYWebViewSdkLoader.getUnzipFlagFile(unzipTargetDir);
        File targetDirRoot = unzipTargetDir.getParentFile();
        ProcessLock processLock = MYWebViewSdkLoader.getUnzipProcessLock(new File(targetDirRoot.getParentFile(),
                "myweb_unzip_tmp"));
        // The check runs under the lock. A process that waits sees the flag written by the one
        // that unpacked, and skips unpacking.
        processLock.lock();
        try {
            long start = SystemClock.elapsedRealtime();
            checkDirSuccess = true;
            do {
                // Any one of three conditions forces re-extraction: a forced unzip, a missing
                // directory, or a missing done-flag.
                if (forceUnzip || !unzipTargetDir.exists() || !unzipSuccess.exists()) {
                    checkDirSuccess = false;
                    break;
                }
            } while (false);

            long end = SystemClock.elapsedRealtime();

            MYWebViewLog.d(TAG, "check dir " + unzipTargetDir
                    + ", checkDirSuccess: " + checkDirSuccess
                    + ", cost: " + (end - start));

            if (!checkDirSuccess) {
                try {
                    // Removes the whole root, including other versions' directories and the
                    // incremental-install files. Errors are only logged, and the existence check
                    // below catches a failed mkdirs.
                    MYWebViewSdkLoader.deleteFolder(targetDirRoot);

                    unzipTargetDir.mkdirs();
                    incrementalInstallDir.mkdirs();
                } catch (Throwable e) {
                    MYWebViewLog.d(TAG, "deleteFolder error ", e);
                }
                if (!unzipTargetDir.exists()) {
                    throw new MYWebViewInitException(1, new IllegalStateException(unzipTargetDir.getAbsolutePath() + " mkdir failed!"));
                }
                try {
                    mUnzipDir = true;
                    // unZipToTargetDir closes the ZipFile it is given. A false result throws
                    // nothing but leaves no flag, so the next load extracts again.
                    boolean unzipSuccessflag = unZipToTargetDir(new ZipFile(libFile), unzipTargetDir.getPath());

                    if (unzipSuccessflag) {
                        unzipSuccess.createNewFile();
                        MYWebViewLog.d(TAG, "create unzipSuccessFile: " + unzipSuccess + " result: " + unzipSuccess.exists());
                    }
                } catch (Throwable e) {
                    // Failing to open the archive or to create the flag file ends as code 1.
                    throw new MYWebViewInitException(1, e);
                }
            } else {
                MYWebViewLog.d(TAG, "directory: " + unzipTargetDir + " check success, just use it");
            }
        } finally {
            // Released in finally, so an exception never leaves other processes blocked on the
            // lock.
            processLock.unlock();
        }
    }

    public boolean isUnzipDir() {
        return mUnzipDir;
    }

    /**
     * Works depth-first: children are deleted before their directory, since File.delete fails on a
     * non-empty directory. Delete results are ignored. A null listFiles result skips the children.
     */
    public static void deleteFolder(File target) {
        if (null == target) {
            return;
        }
        if (target.isDirectory()) {
            File[] files = target.listFiles();
            if (files != null) {
                for (File f : files) {
                    deleteFolder(f);
                }
            }
        }

        MYWebViewLog.d(TAG, "deleteFile: " + target);
        target.delete();
    }

    private int addAssetToPath(File libFile) throws MYWebViewInitException {

        //addAssertPath
        try {
            // Calls AssetManager.addAssetPath by reflection on the app context's AssetManager and
            // returns the cookie it gives.
            Method addAssetPath = AssetManager.class.getMethod("addAssetPath", String.class);
            addAssetPath.setAccessible(true);
            AssetManager assetManager = mContext.getAssets();

            Integer assetCookie = (Integer) addAssetPath.invoke(assetManager, libFile.getAbsolutePath());
            // A cookie of 0 is still returned, just without the success log. A null result fails
            // on unboxing and surfaces as "addAssetPath error".
            if (assetCookie > 0) {
                MYWebViewLog.d(TAG, "addAssetPath success (cookie=" + assetCookie + ") " + assetManager);
            }
            return assetCookie;
        } catch (NoSuchMethodException e) {
            throw new MYWebViewInitException(4, "reflect error", e);
        } catch (Throwable e) {
            throw new MYWebViewInitException(4, "addAssetPath error", e);
        }
    }

    public boolean unZipToTargetDir(ZipFile zipFile, String targetDirPath) {
        // The first Exception stops the whole extraction and returns false, leaving files written
        // so far. The ZipFile is always closed.
        Enumeration<? extends ZipEntry> entries = zipFile.entries();
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        boolean result = true;
        try {
            while (entries.hasMoreElements()) {

                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                // skip unwanted entries and names that could leave the target directory
                if (!mUnZipFileNameFilter.accept(null, name) || name.startsWith("..") || name.contains("../")
                        || name.contains("\\") || name.contains("%")) {
                    continue;
                }
                // The entry name is joined to the target path as is, so "lib/arm64-v8a/libx.so"
                // lands at <target>/lib/arm64-v8a/libx.so.
                File file = new File(targetDirPath + File.separator + name);
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else {
                    File parent = file.getParentFile();
                    if (!parent.exists()) {
                        parent.mkdirs();
                    }
                    try {
                        fileOutputStream = new FileOutputStream(file);
                        inputStream = zipFile.getInputStream(entry);
                        int readLength;
                        // read returns -1 at end of stream. The > 0 test also stops on a
                        // zero-length read.
                        while ((readLength = inputStream.read(BUFFER)) > 0) {
                            fileOutputStream.write(BUFFER, 0, readLength);
                        }
                        MYWebViewLog.d(TAG, "unzip " + entry.getName() + " -> " + file.getAbsolutePath());
                    } finally {
                        // Closed per entry so that file handles do not pile up across a large
                        // archive.
                        closeQuietly(fileOutputStream);
                        closeQuietly(inputStream);
                    }
                }
            }
        } catch (Exception e) {
            MYWebViewLog.w(TAG, "unZipToTargetDir error", e);
            result = false;
        } finally {
            closeQuietly(zipFile);
        }
        return result;
    }

    /**
     * Swallows any Throwable from close, so cleanup in finally blocks never replaces the original
     * error.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable e) {
                // ignore
            }
        }
    }
}
