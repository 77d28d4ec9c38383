/*
 * Drives a patch manager class that is loaded by name through the application's class loader and
 * invoked by reflection; each method fetches its instance via getInstance and calls one method on
 * it. Host patches load in two phases: startHookHostPreLoad loads preload patches that belong to
 * no dynamic bundle and records their names, then startHookHost loads the remaining host patches
 * while skipping those names. startHookBundlePreLoad runs on a background task and also skips the
 * recorded names, so the preload phase must run first for any skipping to happen. Reflective
 * failures are caught and logged, never thrown.
 */
package com.alipay.mobile.quinox.hotpath;

import android.app.Application;
import android.text.TextUtils;

import com.alipay.mobile.quinox.api.QuinoxAgent;
import com.alipay.mobile.quinox.asynctask.AsyncTaskExecutor;
import com.alipay.mobile.quinox.utils.ReflectUtil;
import com.alipay.mobile.quinox.utils.TraceLogger;
import com.alipay.mobile.quinox.utils.crash.CrashCenter;
import com.alipay.mobile.quinox.utils.crash.UcNativeCrashApi;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class InstantRun {
    private static final String TAG = "IR.InstantRun.Quinox";
    /**
     * Lazily created shared instance; after the first call, getInstance returns the same object
     * and ignores its arguments.
     */
    private static InstantRun sInstantRun = null;
    private Application mApplication;
    private boolean mIsDebuggable;
    /**
     * Filled by startHookHostPreLoad, then read by startHookHost and the background preload task
     * to skip patches already loaded.
     */
    private Set<String> mHostPreLoadPatchNames;

    public static InstantRun getInstance(Application application, boolean isDebuggable) {
        if (sInstantRun == null) {
            synchronized (InstantRun.class){
                if (sInstantRun == null){
                    sInstantRun = new InstantRun(application, isDebuggable);
                }
            }
        }
        return sInstantRun;
    }

    public InstantRun(Application application, boolean isDebuggable) {
        this.mApplication = application;
        this.mIsDebuggable = isDebuggable;
        this.mIsDebuggable = mIsDebuggable;
        mHostPreLoadPatchNames = new HashSet<>();
    }

    /**
     * The force flag is handed to the manager's cleanPatches unchanged; failures are only logged
     * as warnings.
     */
    public void cleanPatches(boolean force) {
        try {
            Class<?> instantRunClazz = mApplication.getClassLoader().loadClass("com.alipay.instantrun.compat.AInstantRunManager");
            Object instantRunManager = ReflectUtil.invokeMethod(instantRunClazz, "getInstance");
            ReflectUtil.invokeMethod(instantRunManager, "cleanPatches",
                    new Class[]{boolean.class}, new Object[]{force});
        } catch (Throwable throwable) {
            TraceLogger.w(TAG, throwable);
        }
    }

    /**
     * Any failure, including a missing manager class or a null result that cannot be unboxed, is
     * logged and reported as false.
     */
    private boolean hasPatch(String bundleName) {
        boolean result = false;
        try {
            Class<?> instantRunClazz = mApplication.getClassLoader().loadClass("com.alipay.instantrun.compat.AInstantRunManager");
            Object instantRunManager = ReflectUtil.invokeMethod(instantRunClazz, "getInstance");
            result = (boolean) ReflectUtil.invokeMethod(instantRunManager, "hasPatch",
                    new Class[]{String.class}, new Object[]{bundleName});
            if (result) {
                TraceLogger.i(TAG, "Call InstantRunManager.hasPatch(" + bundleName + ") result:" + result);
            }
        } catch (Throwable throwable) {
            TraceLogger.e(TAG, throwable);
        }

        return result;
    }

    /**
     * The bundle name and a start time go into the crash header before loading; when a patch
     * exists, the time is overwritten afterwards, so it then marks when loading finished.
     */
    public void loadPatch(String bundleName, ClassLoader classLoader) {
        boolean hasPatch = false;
        if (hasPatch = hasPatch(bundleName)) {
            CrashCenter.sLastHotPatchLoadBundle = bundleName;
            CrashCenter.sLastHotPatchLoadTime = System.currentTimeMillis();
            UcNativeCrashApi.addCrashHeadInfo("lastPatchLoaded", CrashCenter.sLastHotPatchLoadBundle);
            UcNativeCrashApi.addCrashHeadInfo("lastPatchLoadTime", String.valueOf(CrashCenter.sLastHotPatchLoadTime));
        }

        // The manager's loadPatch is called even when hasPatch was false.
        try {
            Class<?> instantRunClazz = mApplication.getClassLoader().loadClass("com.alipay.instantrun.compat.AInstantRunManager");
            Object instantRunManager = ReflectUtil.invokeMethod(instantRunClazz, "getInstance");

            ReflectUtil.invokeMethod(instantRunManager, "loadPatch",
                    new Class[]{String.class, ClassLoader.class}, new Object[]{bundleName, classLoader});
        } catch (Throwable throwable) {
            TraceLogger.e(TAG, throwable);
        }

        if (hasPatch) {
            CrashCenter.sLastHotPatchLoadTime = System.currentTimeMillis();
            UcNativeCrashApi.addCrashHeadInfo("lastPatchLoadTime", String.valueOf(CrashCenter.sLastHotPatchLoadTime));
        }
    }

    public void startHookHostPreLoad(String[] dynamicbundles) {

        try {
            Set<String> preLoadPatchNames = null;
            Class<?> instantRunClazz = mApplication.getClassLoader().loadClass("com.alipay.instantrun.compat.AInstantRunManager");
            Object instantRunManager = ReflectUtil.invokeMethod(instantRunClazz, "getInstance");

            preLoadPatchNames = (Set<String>) ReflectUtil.invokeMethod(instantRunManager, "getPreLoadPatchNames");
            if (preLoadPatchNames != null) {
                // A name equal to any entry of dynamicbundles is left out; example: preload names
                // {a, b} with dynamic [b] records only a.
                for (String patchName : preLoadPatchNames) {
                    boolean isDynamicBundle = false;
                    if (dynamicbundles != null && dynamicbundles.length > 0) {
                        for (String dynamic : dynamicbundles) {
                            if (patchName.equals(dynamic)) {
                                isDynamicBundle = true;
                            }
                        }
                    }

                    if (!isDynamicBundle) {
                        // 加入了动态, 则不做处理
                        mHostPreLoadPatchNames.add(patchName);
                    }
                }
            }

            ClassLoader classLoader = mApplication.getClassLoader();
            // Empty names and the quinox bundle name are skipped even though they were recorded.
            if (mHostPreLoadPatchNames.size() > 0) {
                for (String patchName : mHostPreLoadPatchNames) {
                    if (!TextUtils.isEmpty(patchName) && !"android-phone-mobilesdk-quinox".equals(patchName)) {
                        loadPatch(patchName, classLoader);
                    }
                }
            }

            TraceLogger.d(TAG, "startHookHostPreLoad (InstantRun) success.");
        } catch (Throwable throwable) {
            TraceLogger.d(TAG, "startHookHostPreLoad (InstantRun) error.", throwable);
        }
    }

    public void startHookHost(String[] dynamicbundles) {
        try {
            List<String> hostBundles = new ArrayList<String>();
            Class<?> instantRunClazz = mApplication.getClassLoader().loadClass("com.alipay.instantrun.compat.AInstantRunManager");
            Object instantRunManager = ReflectUtil.invokeMethod(instantRunClazz, "getInstance");
            Set<String> names = (Set<String>) ReflectUtil.invokeMethod(instantRunManager, "getPatchNames");
            if (names != null) {
                for (String name : names) {
                    boolean isDynamicBundle = false;
                    if (dynamicbundles != null && dynamicbundles.length > 0) {
                        for (String dynamic : dynamicbundles) {
                            if (name.equals(dynamic)) {
                                isDynamicBundle = true;
                            }
                        }
                    }

                    if (!isDynamicBundle) {
                        // 加入了动态, 则不做处理
                        hostBundles.add(name);
                    }
                }
            }

            ClassLoader classLoader = mApplication.getClassLoader();
            // Example: patch names {a, b, c}, recorded preload names {a} and dynamic [c] load only
            // b.
            for (String bundleName : hostBundles) {
                if (!TextUtils.isEmpty(bundleName) && !"android-phone-mobilesdk-quinox".equals(bundleName) &&
                        !mHostPreLoadPatchNames.contains(bundleName)) {
                    loadPatch(bundleName, classLoader);
                }
            }
            TraceLogger.d(TAG, "startHookHost (InstantRun) success.");
        } catch (Throwable throwable) {
            TraceLogger.d(TAG, "startHookHost (InstantRun) error.", throwable);
        }
    }

    public void startHookBundlePreLoad() {
        // Work runs on the async executor under the given task name, so this method returns at
        // once.
        AsyncTaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    TraceLogger.d(TAG, "startHookBundlePreLoad (InstantRun) start.");
                    // Sets the worker thread's priority to normal for this task.
                    Thread.currentThread().setPriority(Thread.NORM_PRIORITY);

                    Set<String> preLoadPatchNames = null;
                    Class<?> instantRunClazz = mApplication.getClassLoader().loadClass("com.alipay.instantrun.compat.AInstantRunManager");
                    Object instantRunManager = ReflectUtil.invokeMethod(instantRunClazz, "getInstance");

                    preLoadPatchNames = (Set<String>) ReflectUtil.invokeMethod(instantRunManager, "getPreLoadPatchNames");
                    if (preLoadPatchNames != null) {
                        for (String patchName : preLoadPatchNames) {
                            // Only preload patches not handled by the host phase and whose bundle
                            // QuinoxAgent knows are touched; the class loader is requested for its
                            // side effect, and the returned loader is discarded.
                            if (!mHostPreLoadPatchNames.contains(patchName) && QuinoxAgent.getInstance().findBundleByName(patchName) != null) {
                                QuinoxAgent.getInstance().findClassLoaderByBundleName(patchName);
                            }
                        }
                    }
                    TraceLogger.d(TAG, "startHookBundlePreLoad (InstantRun) success.");
                } catch (Throwable throwable) {
                    TraceLogger.d(TAG, "startHookBundlePreLoad (InstantRun) error.", throwable);
                }
            }
        }, "startHookBundlePreLoad.IR");
    }
}
