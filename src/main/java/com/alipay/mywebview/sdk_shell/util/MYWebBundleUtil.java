/*
 * Decides how to recover from a failed webview bundle initialisation, using the failure count and
 * the error text. It either forces a fresh unzip of the bundle on the next init or reverts the two
 * webview bundles, and logs an exception record for each action. handleInitException stores the
 * failure count in sInitFailCount, and both reports read it from there. A revert runs only when
 * its config switch is on and only in the main process. The class also finds the local paths of
 * the SDK dex and the core bundle.
 */
package com.alipay.mywebview.sdk_shell.util;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.nebulax.integration.mpaas.myweb.MYWebViewSwitch;
import com.alipay.mobile.quinox.api.QuinoxAgent;
import com.alipay.mobile.quinox.bundle.Bundle;
import com.alipay.mywebview.adapter.H5LogData;
import com.alipay.mywebview.adapter.H5LogUtil;
import com.alipay.mywebview.adapter.H5Utils;
import com.alipay.mywebview.sdk.setup.SdkVersionConstants;
import com.alipay.mywebview.sdk_shell.MYWebViewInit;

import dalvik.system.DexFile;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class MYWebBundleUtil {

    private static final String TAG = "MYWebBundleUtil";
    /**
     * Failure counts above this threshold escalate from a forced unzip to a revert.
     */
    private static final int MAX_RETRY_FORCE_UNZIP_TIME = 2;
    /**
     * Failure counts above this threshold stop all recovery actions.
     */
    private static final int MAX_RETRY_REVERT_BUNDLE_TIME = 4;
    /**
     * Substrings searched for in the error message. A match forces an unzip without reverting.
     */
    private static final String[] FORCE_UNZIP_REASON = {"PRODUCT_VERSION not match MYWEBVIEW_VERSION", "Relase build mode should only get 1 dex", "Dex error"};
    /**
     * Checked before FORCE_UNZIP_REASON, so a message that matches both lists leads to a revert.
     */
    private static final String[] REVERT_BUNDLE_REASON = {"File Not Exist", "error in opening zip file", "UnsatisfiedLinkError", "bad signature", "bad central directory offset", "invalid entry name", "zip file is empty", "No such file or directory"};

    public static final String MYWEBVIEW_ALIPAY_BUNDLE = "mywebview-android-sdk";
    public static final String MYWEBVIEW_MYWEB_CORE = "mywebview-myweb-core";
    /**
     * The last count passed to handleInitException. It stays 0 in reports sent before that method
     * is first called.
     */
    private static int sInitFailCount = 0;

    protected MYWebBundleUtil() {
    }

    public static void revertMYWebBundles(String revertReason) {
        // Reverting is off unless this config flag is true. Callers still mark the forced unzip
        // even when this returns early.
        if (!MYWebConfigUtil.getConfigBoolean("myweb_enable_revert_bundle", false)) {
            return;
        }
        List<String> bundleNames = new ArrayList<>();
        bundleNames.add(MYWEBVIEW_ALIPAY_BUNDLE);
        bundleNames.add(MYWEBVIEW_MYWEB_CORE);
        revertBundles(bundleNames, revertReason);
    }

    /**
     * 重置Bundle,实现回退安装功能
     *
     * @param bundleNames
     * @param revertReason
     */
    public static void revertBundles(List<String> bundleNames, String revertReason) {
        // Only the main process asks for a bundle update.
        if (!H5Utils.isMainProcess()) {
            return;
        }
        String errorMessage = "";
        try {
            LauncherApplicationAgent
                    .getInstance()
                    .getBundleContext()
                    .updateBundles(Collections.<String>emptyList(), bundleNames, new HashSet<String>());
        } catch (Throwable t) {
            // A failed update is logged and its message saved for the report; it is not rethrown.
            RVLogger.d(TAG, "myweb revert bundle error: " + t.getMessage() + " stack: " + Log.getStackTraceString(t));
            errorMessage = t.getMessage();
        } finally {
            // Runs in finally, so a report is sent after every revert attempt. ext0 is empty on
            // success and holds the error message on failure.
            H5LogData h5LogData = H5LogData
                    .seedId("MYWEBVIEW_REVERT_BUNDLE")
                    .param3()
                    .add("revertReason", revertReason)
                    .param3()
                    .add("initFailCount", sInitFailCount)
                    .param3()
                    .add("mywebVersion", SdkVersionConstants.PRODUCT_VERSION)
                    .param3()
                    .add("coreVersion", MYWebViewSwitch.getBundleVersion())
                    .param4()
                    .add("ext0", errorMessage);
            H5LogUtil.logH5Exception(h5LogData);
        }
    }

    /**
     * Order of checks: count above 4 does nothing; 3 or 4 forces unzip and reverts; 1 or 2 with a
     * pre-unzipped file forces unzip. Otherwise the action depends on matching the error text.
     * Example: count 3 reverts whatever the message is.
     */
    public static void handleInitException(String errMessage, boolean usePreUnzipFile, int initFailCount) {
        RVLogger.d(TAG, "handleInitException errMessage: " + errMessage + ", usePreUnzipFile: " + usePreUnzipFile + ", initFailCount: " + initFailCount);
        MYWebBundleUtil.sInitFailCount = initFailCount;
        if (initFailCount > MAX_RETRY_REVERT_BUNDLE_TIME) {
            return;
        }

        if (initFailCount > MAX_RETRY_FORCE_UNZIP_TIME) {
            MYWebViewInit.markForceUnzipInit();
            revertMYWebBundles(errMessage);
            return;
        }

        if (usePreUnzipFile) {
            MYWebViewInit.markForceUnzipInit();
            reportForceUnzip("pre unzip init failed");
            return;
        }

        // With no message text there is nothing to match, so no action is taken.
        if (TextUtils.isEmpty(errMessage)) {
            return;
        }
        // Example: "IOException: zip file is empty" contains "zip file is empty" and leads to a
        // revert.
        for (String revertReason : REVERT_BUNDLE_REASON) {
            if (errMessage.contains(revertReason)) {
                MYWebViewInit.markForceUnzipInit();
                revertMYWebBundles(errMessage);
                return;
            }
        }

        // Example: a message containing "Dex error" forces an unzip and reports it without
        // reverting.
        for (String unzipReason : FORCE_UNZIP_REASON) {
            if (errMessage.contains(unzipReason)) {
                MYWebViewInit.markForceUnzipInit();
                reportForceUnzip(errMessage);
                return;
            }
        }
    }

    private static void reportForceUnzip(String reason) {
        // All four fields go into param3. The count is whatever handleInitException stored last.
        H5LogUtil.logH5Exception(H5LogData.seedId("MYWEBVIEW_FORCE_UNZIP_INIT")
                .param3()
                .add("reason", reason)
                .add("initFailCount", sInitFailCount)
                .add("mywebVersion", SdkVersionConstants.PRODUCT_VERSION)
                .add("coreVersion", MYWebViewSwitch.getBundleVersion())
        );
    }


    /**
     * 获取MYWeb Dex所在本地路径
     * 1、通过ClassLoader获取Dex加载路径
     * 2、通过QuinoxAgent获取Bundle的location路径
     *
     * @return Dex 加载路径
     */
    public static String getMYWebBundleLocation() {
        // Reads the class loader's private mDexFile field by reflection. getDeclaredField searches
        // only the loader's own class. If it throws, control goes to the catch and null is
        // returned without trying the QuinoxAgent lookup.
        try {
            ClassLoader classLoader = MYWebViewInit.class.getClassLoader();
            Field dexFileField = classLoader.getClass().getDeclaredField("mDexFile");
            dexFileField.setAccessible(true);
            Object dexFile = dexFileField.get(classLoader);
            if (dexFile != null) {
                String dexName = ((DexFile) dexFile).getName();
                if (!TextUtils.isEmpty(dexName)) {
                    RVLogger.d(TAG, "getBundleLocation with cl: " + dexName);
                    return dexName;
                }
            }

            // Fallback used when the loader has no dex file or its name is empty.
            String dexName = QuinoxAgent.getInstance().getBundleLocation(MYWEBVIEW_ALIPAY_BUNDLE);
            RVLogger.d(TAG, "getBundleLocation with getBundleLocation: " + dexName);
            return dexName;
        } catch (Throwable e) {
            RVLogger.w(TAG, "getBundleLocation error!", e);
        }
        return null;
    }

    /**
     * 获取MYWeb Core bundle 的路径
     *
     * @return Bundle 路径
     */
    public static String getCoreBundleLocation() {
        try {
            // Null is returned when the bundle or its location is missing, and also on any error.
            Bundle mywebCoreBundle = QuinoxAgent.getInstance().findBundleByName(MYWEBVIEW_MYWEB_CORE);
            if (mywebCoreBundle == null) {
                RVLogger.w(TAG, "mywebview-myweb-core bundle is null!");
                return null;
            }
            String bundleLocation = mywebCoreBundle.getLocation();
            if (bundleLocation == null) {
                RVLogger.w(TAG, "mywebview-myweb-core bundleLocation is null!");
                return null;
            }
            RVLogger.d(TAG, "mywebview-myweb-core BundleLocation: " + bundleLocation);
            return bundleLocation;
        } catch (Throwable e) {
            RVLogger.w(TAG, "getCoreBundleLocation error!", e);
        }
        return null;
    }

    public static boolean checkIfDiffBundle() {
        return false;
    }

    public static String getOriginalBundleVersion(String version) {
        if (!TextUtils.isEmpty(version)) {
            String[] specialVersionArr = version.split("\\.");
            if (specialVersionArr.length >= 4) {
                version = specialVersionArr[0] + '.' + specialVersionArr[1] + '.' + specialVersionArr[2] + '.' + specialVersionArr[3];
            }
        }
        return version;
    }
}
