/*
 * Pre-extracts the myweb SDK library from a downloaded bundle jar into a temporary folder so that
 * first use can skip the unzip. preUnzipMYWebBundle locates the jar through getDownloadBundleFile,
 * pulls the versioned .so out with extractSoFromBundle, unzips it into a version-named subfolder,
 * creates a completion flag file and deletes the .so, recording the outcome in sPreUnzipState and
 * sPreUnzipCost. Later, tryUsePreUnzipFile takes a process lock on mywebview_sdk and moves that
 * version folder there only if the flag exists, then removes the temporary folder. Both paths need
 * sConfigBundleVersion set first: tryUsePreUnzipFile fills it through ensureInitBundleVersion,
 * while preUnzipMYWebBundle reads it as it is.
 */
package com.alipay.mywebview.sdk_shell.util;

import android.content.Context;
import android.os.SystemClock;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alipay.mobile.nebulax.engine.api.mywebview.MYWebViewPreSetup;
import com.alipay.mobile.nebulax.integration.mpaas.myweb.MYWebViewSwitch;
import com.alipay.mobile.quinox.bundle.ApkZipFile;
import com.alipay.mywebview.sdk.setup.MYWebViewSdkLoader;
import com.alipay.mywebview.sdk.setup.ProcessLock;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

/**
 * 尝试提前解压MYWebView, 以减少首次加载MYWeb时解压 Bundle 的耗时.
 * 思路是: 从 Bundle 包中取出 myweb so 文件到 mywebview_sdk_tmp 目录下,
 * 提前解压到该目录下的版本目录, 完成后删除该 so 文件.
 * 在首次使用时, 将解压好的文件移到 mywebview_sdk 路径.
 */
public final class MYWebPreUnzipUtil {
    private static final String TAG = "MYWebPreUnzipUtil";
    public final static String MYWEBVIEW_SDK_TMP = "mywebview_sdk_tmp";

    /**
     * Names the bundle jar to search for; tryUsePreUnzipFile proceeds only when it is non-null and
     * equal to sLocalBundleVersion.
     */
    public static String sConfigBundleVersion;
    private static String sLocalBundleVersion;
    /**
     * Derived from sConfigBundleVersion; it names both the extracted .so and the version
     * subfolders in the temporary and SDK folders.
     */
    private static String sOrignalBundleVersion;
    /**
     * Set by preUnzipMYWebBundle before extractSoFromBundle runs, which depends on it to pick the
     * single .so out of the jar.
     */
    private static String sLibName;

    /**
     * Elapsed milliseconds of the last pre-unzip; set only after extraction succeeds.
     */
    public static long sPreUnzipCost;
    public static long sTryUsePreUnzipCost;

    /**
     * Outcome of the last pre-unzip run; it is left unchanged when unZipToTargetDir returns false
     * without throwing.
     */
    public enum PreUnzipState {
        BUNDLE_NOT_FOUND,
        EXTRACT_BUNDLE_FAILED,
        EXTRACT_SO_EXCEPTED,
        UNZIP_SO_FAILED,
        UNZIP_SUCCESS,
    }

    public static PreUnzipState sPreUnzipState;


    private MYWebPreUnzipUtil() {
    }

    public static void preUnzipMYWebBundle(Context context) {
        long start = SystemClock.elapsedRealtime();
        sOrignalBundleVersion = MYWebBundleUtil.getOriginalBundleVersion(sConfigBundleVersion);
        sLibName = "libmyweb_sdk_" + sOrignalBundleVersion + ".so";
        RVLogger.d(TAG, "preUnzipMYWebBundle sLibName " + sLibName);
        File tmpDir = new File(context.getFilesDir(), MYWEBVIEW_SDK_TMP);
        // Clears results of any earlier run, such as a stale flag file or partial folder, so they
        // cannot be taken for this run's output.
        if (tmpDir.exists()) {
            deleteFolder(tmpDir);
        }
        // On failure extractSoFromBundle has already set sPreUnzipState and cleaned up; returning
        // here also skips the cost recording in the finally block below.
        if (!extractSoFromBundle(context, tmpDir)) {
            return;
        }
        // This timing covers only finding and extracting the .so, not the unzip that follows.
        RVLogger.d(TAG, "pre unzip bundle cost " + (SystemClock.elapsedRealtime() - start));
        // 开始解压 so 文件到临时目录下的版本目录
        File targetDir = new File(tmpDir, sOrignalBundleVersion);
        // The flag is created only after a full unzip, so tryUsePreUnzipFile never moves a
        // half-written folder.
        File unzipCompleteFile = MYWebViewSdkLoader.getUnzipFlagFile(targetDir);
        try {
            MYWebViewSdkLoader loader = new MYWebViewSdkLoader(context.getApplicationContext());
            File bundleFile = new File(tmpDir, sLibName);
            try {
                if (loader.unZipToTargetDir(new ZipFile(bundleFile), targetDir.getPath())) {
                    // 解压成功，标记此次解压完成
                    unzipCompleteFile.createNewFile();
                    sPreUnzipState = PreUnzipState.UNZIP_SUCCESS;
                }
                RVLogger.d(TAG, "pre unzip finish, clean " + MYWEBVIEW_SDK_TMP);
                // 解压结束后，删除文件
                deleteFolder(bundleFile);
            } catch (Throwable e) {
                // 解压异常，直接把我们自己的文件都删除掉
                sPreUnzipState = PreUnzipState.UNZIP_SO_FAILED;
                RVLogger.e(TAG, "pre unzip exception, " + e.getMessage());
                // Removing the whole temporary folder guarantees no flag file survives a failed
                // unzip.
                deleteFolder(tmpDir);
            }
        } catch (Throwable e) {
            // Reached when creating the loader fails; sPreUnzipState is not updated on this path.
            RVLogger.e(TAG, "pre unzip MYWeb failed " + e.getMessage());
        } finally {
            sPreUnzipCost = SystemClock.elapsedRealtime() - start;
            RVLogger.d(TAG, "pre unzip MYWeb total cost " + sPreUnzipCost + ", reuslt " + sPreUnzipState);
        }
    }

    /**
     * Returns true only when the .so is present in tmpDir afterwards, setting sPreUnzipState on
     * each failure path.
     */
    private static boolean extractSoFromBundle(Context context, File tmpDir) {
        // extract bundle
        boolean isSoExist = false;
        ZipFile rawZipFile = null;
        try {
            File downloadBundleFile = getDownloadBundleFile(context);
            if (downloadBundleFile == null || !downloadBundleFile.exists()) {
                RVLogger.d(TAG, "extractSoFromBundle failed, not found bundle file");
                sPreUnzipState = PreUnzipState.BUNDLE_NOT_FOUND;
                return false;
            }
            if (!tmpDir.exists()) {
                tmpDir.mkdirs();
            }
            rawZipFile = new ZipFile(downloadBundleFile);
            // Only the one library name is requested, so the rest of the jar is not written out.
            ApkZipFile.extractSosFromZipFile(rawZipFile, new String[]{sLibName}, tmpDir.getAbsolutePath(), false);
            // Success is judged by the file being on disk, not by anything returned from the
            // extraction call.
            isSoExist = new File(tmpDir, sLibName).exists();
            if (!isSoExist) {
                sPreUnzipState = PreUnzipState.EXTRACT_BUNDLE_FAILED;
            }
        } catch (Throwable e) {
            sPreUnzipState = PreUnzipState.EXTRACT_SO_EXCEPTED;
            RVLogger.d(TAG, "extractSoFromBundle failed, " + e.getMessage());
            // 解压失败了，再删除自己的临时文件
            try {
                // Cleanup is guarded separately so a failed delete cannot replace the original
                // failure.
                deleteFolder(tmpDir);
            } catch (Throwable ee) {
                RVLogger.e(TAG, "delete unzip file failed, " + ee.getMessage());
            }
            return false;
        } finally {
            // The jar is closed on every path; it is still null when the bundle was missing, so
            // nothing is closed there.
            if (rawZipFile != null) {
                try {
                    rawZipFile.close();
                } catch (IOException e) {
                    RVLogger.d(TAG, "extractSoFromBundle close zipFile failed, " + e.getMessage());
                }
            }
        }
        return isSoExist;
    }

    private static File getDownloadBundleFile(Context context) {
        File downloadBundleFile = null;
        try {
            // The parent of the files folder is the app's data folder, where app_plugins sits
            // beside files.
            File downloadPluginDir = new File(context.getFilesDir().getParent(), "app_plugins");
            // 先查询 app_plugins 目录
            String bundleName = "mywebview-myweb-core-" + sConfigBundleVersion + ".jar";
            downloadBundleFile = new File(downloadPluginDir, bundleName);
            if (!downloadBundleFile.exists()) {
                // 再查询 bundle/0 目录
                bundleName = "mywebview-myweb-core@" + sConfigBundleVersion + ".jar";
                File bundleVersion = new File(context.getFilesDir(), "bundle");
                bundleVersion = new File(bundleVersion, "0");
                downloadBundleFile = new File(bundleVersion, bundleName);
            }
            if (!downloadBundleFile.exists()) {
                // 再查询延迟安装目录
                File downloadDelayPluginDir = new File(context.getFilesDir().getParent(), "app_plugins_delay");
                // bundleName was already switched to the "@" form, because this branch is reached
                // only after the first lookup failed.
                downloadBundleFile = new File(downloadDelayPluginDir, bundleName);
            }
            RVLogger.d(TAG, "download bundle file " + downloadBundleFile + ", file exist " + downloadBundleFile.exists());
        } catch (Exception e) {
            RVLogger.e(TAG, "getDownloadBundleFile failed, " + e.getMessage());
            return null;
        }
        return downloadBundleFile;
    }


    /**
     * 尝试使用提前解压的文件
     */
    public static boolean tryUsePreUnzipFile(Context context) {
        // Returns false whenever pre-unzipped files were not moved into place, so the caller falls
        // back to a normal unzip.
        ensureInitBundleVersion();
        // A null config version, or one that differs from the locally installed bundle version,
        // means the temporary output may belong to another version.
        if (sConfigBundleVersion == null || !sConfigBundleVersion.equals(sLocalBundleVersion)) {
            RVLogger.d(TAG, "tryUsePreUnzipFile failed, sConfigBundleVersion " + sConfigBundleVersion
                    + ", sLocalBundleVersion " + sLocalBundleVersion);
            return false;
        }

        sOrignalBundleVersion = MYWebBundleUtil.getOriginalBundleVersion(sConfigBundleVersion);

        boolean result = false;
        long start = 0;
        File sdkDir = new File(context.getFilesDir(), "mywebview_sdk");
        File targetDir = new File(sdkDir, sOrignalBundleVersion);
        File unzipCompleteFlagFile = MYWebViewSdkLoader.getUnzipFlagFile(targetDir);
        // The SDK is already unzipped and flagged for this version, so nothing needs moving.
        if (targetDir.exists() && unzipCompleteFlagFile.exists()) {
            RVLogger.d(TAG, "target unzip file already exist");
            return false;
        }
        // The lock on sdkDir is taken before the folder is changed, so another process unzipping
        // into it cannot interleave; it is released in the finally block.
        ProcessLock processLock = MYWebViewSdkLoader.getUnzipProcessLock(sdkDir);
        processLock.lock();
        // 提前解压的文件目录
        File preUnzipDir = new File(context.getFilesDir(), MYWEBVIEW_SDK_TMP);
        File preUnzipTargetDir = new File(preUnzipDir, sOrignalBundleVersion);
        // 标记提前解压成功的标记文件
        final File preCompleteFlagFile = MYWebViewSdkLoader.getUnzipFlagFile(preUnzipTargetDir);
        try {
            RVLogger.d(TAG, "tryUsePreUnzipFile");
            start = SystemClock.elapsedRealtime();
            // 如果标记文件存在，才认为提前解压成功
            if (preCompleteFlagFile.exists()) {
                // 清空目录
                if (sdkDir.exists()) {
                    // Everything under mywebview_sdk is wiped, other versions included, before the
                    // move.
                    deleteFolder(sdkDir);
                }
                sdkDir.mkdir();
                targetDir.mkdir();
                // 执行从 preUnzipTargetDir 到 sdk 的移动
                result = moveFile(preUnzipTargetDir, targetDir);
            }
            // 删除提前解压的中间过程文件
            deleteFolder(preUnzipDir);
        } catch (Throwable e) {
            try {
                RVLogger.e(TAG, "tryUsePreUnzipFile unexpected failed, delete all file and force unzip init. " + e.getMessage());
                // Deleting the SDK folder leaves no partial move behind, so the next load unzips
                // from scratch.
                deleteFolder(sdkDir);
            } catch (Throwable ee) {
                RVLogger.e(TAG, "tryUsePreUnzipFile delete all file failed. " + ee.getMessage());
            }
        } finally {
            sTryUsePreUnzipCost = SystemClock.elapsedRealtime() - start;
            RVLogger.d(TAG, "tryUsePreUnzipFile " + result + ", cost: " + sTryUsePreUnzipCost);
            processLock.unlock();
        }
        return result;
    }

    /**
     * Each version is fetched only while it is still null; a null from its source leaves it to be
     * queried again on the next call.
     */
    public static void ensureInitBundleVersion() {
        if (sConfigBundleVersion == null) {
            sConfigBundleVersion = MYWebViewPreSetup.getMYWebConfigBundleVersion();
        }
        if (sLocalBundleVersion == null) {
            sLocalBundleVersion = MYWebViewSwitch.getBundleVersion();
        }
    }

    /**
     * 移动文件
     */
    public static boolean moveFile(File iRoot, File oRoot) {
        boolean ret = true;
        if (null != iRoot && iRoot.exists() && null != oRoot) {
            if (iRoot.isDirectory()) {
                boolean exist = false;
                if (oRoot.exists()) {
                    if (oRoot.isDirectory()) {
                        exist = true;
                    } else {
                        boolean del = oRoot.delete();
                        RVLogger.d(TAG, "copyFile(File[" + iRoot + "], File[" + oRoot + "]): oRoot exist, and is not a dir. try to delete it:" + del);
                    }
                } else {
                    RVLogger.d(TAG, "copyFile(File[" + iRoot + "], File[" + oRoot
                            + "]): oRoot don't not exist.");
                }
                if (exist) {
                    RVLogger.d(TAG, "copyFile(File[" + iRoot + "], File[" + oRoot
                            + "]): oRoot exist now.");
                } else {
                    exist = oRoot.mkdirs();
                }
                if (exist) {
                    String[] list = iRoot.list();
                    if (null != list && list.length > 0) {
                        boolean tmp = true;
                        for (String path : list) {
                            ret = moveFile(new File(iRoot, path), new File(oRoot, path));
                            // tmp stays false once any child fails, but the loop still tries to
                            // move the remaining children.
                            if (ret && tmp) {
                                tmp = true;
                            } else {
                                tmp = false;
                            }
                        }
                        ret = tmp;
                    } else {
                        RVLogger.d(TAG, "copyFile(File[" + iRoot + "], File[" + oRoot + "]): oRoot is an empty dir.");
                    }
                } else {
                    ret = false;
                    RVLogger.d(TAG, "copyFile(File[" + iRoot + "], File[" + oRoot + "]): oRoot finally failed to make dirs.");
                }
            } else {
                ret = doMove(iRoot, oRoot);
            }
        } else {
            RVLogger.d(TAG, "copyFile(File[" + iRoot + "], File[" + oRoot
                    + "]): null == iRoot || !iRoot.exists() || null == oRoot");
        }
        return ret;
    }

    /**
     * 将源文件重命名为目标文件，目标文件已存在时先删除
     */
    public static boolean doMove(File iFile, File oFile) {
        if (!iFile.exists()) {
            return false;
        }
        if (oFile.exists()) {
            oFile.delete();
        }
        try {
            RVLogger.d(TAG, "doMove srcFile " + iFile + ", dstFile " + oFile);
            return iFile.renameTo(oFile);
        } catch (Exception e) {
            RVLogger.e(TAG, "exception detail", e);
        }
        return false;
    }

    /**
     * Deletes depth first, because File.delete fails on a non-empty directory; null is ignored and
     * the delete result is not checked.
     */
    public static void deleteFolder(File file) {
        if (file == null) {
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File childFile : files) {
                    deleteFolder(childFile);
                }
            }
        }
        RVLogger.d(TAG, "deleteFile: " + file);
        file.delete();
    }
}
