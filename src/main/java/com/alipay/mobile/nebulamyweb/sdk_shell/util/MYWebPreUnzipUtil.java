/*
 * Prepares the MYWeb SDK ahead of time by staging it in a temporary files directory, then later
 * moves that staged copy into the live SDK directory. preUnzipMYWebBundle finds the downloaded
 * core bundle jar, pulls the versioned native library out of it, opens that library as a zip and
 * unpacks it under mywebview_sdk_tmp/<original version>, writing the loader's flag file on
 * success. tryUsePreUnzipFile runs later: if the configured and local bundle versions agree, it
 * renames the staged tree into mywebview_sdk while holding a process lock. Static fields carry the
 * versions, library name, outcome state and timings between these calls.
 */
package com.alipay.mobile.nebulamyweb.sdk_shell.util;

import android.content.Context;
import android.os.SystemClock;

import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.mobile.nebulamyweb.engine.api.mywebview.MYWebViewPreSetup;
import com.alipay.mobile.nebulamyweb.myweb.MYWebViewSwitch;
import com.alipay.mobile.quinox.bundle.ApkZipFile;
import com.alipay.mywebview.sdk.setup.MYWebViewSdkLoader;
import com.alipay.mywebview.sdk.setup.ProcessLock;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

public final class MYWebPreUnzipUtil {
    private static final String TAG = "MYWebPreUnzipUtil";
    public static final String MYWEBVIEW_SDK_TMP = "mywebview_sdk_tmp";
    /**
     * Builds the bundle jar names and is compared with sLocalBundleVersion; preUnzipMYWebBundle
     * reads it without calling ensureInitBundleVersion, so it must already be set.
     */
    public static String sConfigBundleVersion;
    private static String sLocalBundleVersion;
    /**
     * Set by preUnzipMYWebBundle before it calls extractSoFromBundle, which relies on it for the
     * entry to extract and the file to check.
     */
    private static String sLibName;
    private static String sOrignalBundleVersion;

    public static long sPreUnzipCost;
    public static long sTryUsePreUnzipCost;
    /**
     * Written only along the preUnzipMYWebBundle path; it stays null if that never ran or if
     * unzipToTargetDir returned false on a first run.
     */
    public static PreUnzipState sPreUnzipState;

    private MYWebPreUnzipUtil() {
    }

    public static void preUnzipMYWebBundle(Context context) {
        long start = SystemClock.elapsedRealtime();
        sOrignalBundleVersion = MYWebBundleUtil.getOriginalBundleVersion(sConfigBundleVersion);
        sLibName = "libmyweb_sdk_" + sOrignalBundleVersion + ".so";
        H5Log.d(TAG, "preUnzipMYWebBundle sLibName " + sLibName);

        // The staging directory is wiped first so files from an earlier attempt can't be mistaken
        // for this one's output.
        File targetUnzipDir = new File(context.getFilesDir(), MYWEBVIEW_SDK_TMP);
        if (targetUnzipDir.exists()) {
            deleteFolder(targetUnzipDir);
        }

        boolean success = extractSoFromBundle(context, targetUnzipDir);
        if (!success) {
            // This early return happens before the try, so sPreUnzipCost is not updated when
            // extraction fails.
            return;
        }

        long end1 = SystemClock.elapsedRealtime();
        H5Log.d(TAG, "pre unzip bundle cost " + (end1 - start));

        // The unpacked tree goes to mywebview_sdk_tmp/<original version>, the path
        // tryUsePreUnzipFile later looks in.
        File targetUnzipWebDir = new File(targetUnzipDir, sOrignalBundleVersion);
        File flagFile = MYWebViewSdkLoader.getUnzipFlagFile(targetUnzipWebDir);
        try {
            MYWebViewSdkLoader myWebViewSdkLoader = new MYWebViewSdkLoader(context.getApplicationContext());
            try {
                File unzipDirFile = new File(targetUnzipDir, sLibName);
                // The extracted .so is itself a zip archive holding the SDK files.
                ZipFile sourceZipFile = new ZipFile(unzipDirFile);
                boolean upzipRet = myWebViewSdkLoader.unZipToTargetDir(sourceZipFile, targetUnzipWebDir.getPath());
                if (upzipRet) {
                    // The flag file marks a complete unpack; tryUsePreUnzipFile moves nothing
                    // unless it exists.
                    flagFile.createNewFile();
                    sPreUnzipState = PreUnzipState.UNZIP_SUCCESS;
                }
                H5Log.d(TAG, "pre unzip finish, clean " + MYWEBVIEW_SDK_TMP);
                // Only the intermediate .so is removed here; the unpacked version directory stays
                // for tryUsePreUnzipFile.
                deleteFolder(unzipDirFile);
            } catch (Throwable e) {
                sPreUnzipState = PreUnzipState.UNZIP_SO_FAILED;
                H5Log.e(TAG, "pre unzip exception, " + e.getMessage());
                // On failure the whole staging directory is removed, so no partial tree or flag is
                // left behind.
                deleteFolder(targetUnzipDir);
            }
        } catch (Throwable e) {
            H5Log.e(TAG, "pre unzip MYWeb failed " + e.getMessage());
        } finally {
            sPreUnzipCost = SystemClock.elapsedRealtime() - start;
            H5Log.d(TAG, "pre unzip MYWeb total cost " + sPreUnzipCost + ", reuslt " + sPreUnzipState);
        }
    }

    /**
     * Returns true only if the library file exists in targetUnzipDir afterwards, whatever the
     * extraction call did, and records the failure kind in sPreUnzipState.
     */
    private static boolean extractSoFromBundle(Context context, File targetUnzipDir) {
        ZipFile jsonZipFile = null;
        try {
            File sameInstancesPlugins = getDownloadBundleFile(context);
            if (sameInstancesPlugins == null || !sameInstancesPlugins.exists()) {
                H5Log.d(TAG, "extractSoFromBundle failed, not found bundle file");
                sPreUnzipState = PreUnzipState.BUNDLE_NOT_FOUND;
                return false;
            }

            if (!targetUnzipDir.exists()) {
                targetUnzipDir.mkdirs();
            }

            jsonZipFile = new ZipFile(sameInstancesPlugins);
            // The library name is passed as a one-element array, so only that entry is extracted.
            ApkZipFile.extractSosFromZipFile(jsonZipFile, new String[] {
                sLibName
            }, targetUnzipDir.getAbsolutePath(), false);
            boolean unzipSoSuccessed = new File(targetUnzipDir, sLibName).exists();
            if (!unzipSoSuccessed) {
                sPreUnzipState = PreUnzipState.EXTRACT_BUNDLE_FAILED;
            }
            return unzipSoSuccessed;
        } catch (Throwable e) {
            sPreUnzipState = PreUnzipState.EXTRACT_SO_EXCEPTED;
            H5Log.d(TAG, "extractSoFromBundle failed, " + e.getMessage());
            try {
                deleteFolder(targetUnzipDir);
            } catch (Throwable e1) {
                H5Log.e(TAG, "delete unzip file failed, " + e1.getMessage());
            }
            return false;
        } finally {
            // The bundle archive is closed on every path, including after the early missing-bundle
            // return and after exceptions.
            if (jsonZipFile != null) {
                try {
                    jsonZipFile.close();
                } catch (IOException e) {
                    H5Log.d(TAG, "extractSoFromBundle close zipFile failed, " + e.getMessage());
                }
            }
        }
    }

    private static File getDownloadBundleFile(Context context) {
        try {
            File pluginsDir = new File(context.getFilesDir().getParent(), "app_plugins");
            String bundleJar = "mywebview-myweb-core-" + sConfigBundleVersion + ".jar";
            File sameInstancesPlugins = new File(pluginsDir, bundleJar);
            if (!sameInstancesPlugins.exists()) {
                bundleJar = "mywebview-myweb-core@" + sConfigBundleVersion + ".jar";
                File usersBundleDir = new File(context.getFilesDir(), "bundle");
                File usersBundleDirusersBundleOwnerIdFile = new File(usersBundleDir, "0");
                sameInstancesPlugins = new File(usersBundleDirusersBundleOwnerIdFile, bundleJar);
            }

            if (!sameInstancesPlugins.exists()) {
                // bundleJar already holds the '@' form here, so the delayed plugins directory is
                // searched with that name.
                File delayPluginsDir = new File(context.getFilesDir().getParent(), "app_plugins_delay");
                sameInstancesPlugins = new File(delayPluginsDir, bundleJar);
            }
            H5Log.d(TAG, "download bundle file " + sameInstancesPlugins + ", file exist " + sameInstancesPlugins.exists());
            return sameInstancesPlugins;
        } catch (Exception e) {
            H5Log.e(TAG, "getDownloadBundleFile failed, " + e.getMessage());
            return null;
        }
    }

    /**
     * @return if try use pre unzip file success.
     */
    public static boolean tryUsePreUnzipFile(Context context) {
        // Returns false when no config version is known or it differs from the local bundle
        // version, because the staged files would belong to another version.
        ensureInitBundleVersion();
        if (sConfigBundleVersion == null || !sConfigBundleVersion.equals(sLocalBundleVersion)) {
            H5Log.d(TAG, "tryUsePreUnzipFile failed, sConfigBundleVersion " + sConfigBundleVersion + ", sLocalBundleVersion "
                + sLocalBundleVersion);
            return false;
        }
        sOrignalBundleVersion = MYWebBundleUtil.getOriginalBundleVersion(sConfigBundleVersion);

        boolean result = false;
        long start = 0;
        File fWebViewUnzipDir = new File(context.getFilesDir(), "mywebview_sdk");
        File fWebViewUnzipVersionDir = new File(fWebViewUnzipDir, sOrignalBundleVersion);
        File flagFile = MYWebViewSdkLoader.getUnzipFlagFile(fWebViewUnzipVersionDir);
        // An already complete live install is left untouched and the staged copy is not used.
        if (fWebViewUnzipVersionDir.exists() && flagFile.exists()) {
            H5Log.d(TAG, "target unzip file already exist");
            return false;
        }
        ProcessLock lockFile = MYWebViewSdkLoader.getUnzipProcessLock(fWebViewUnzipDir);
        // The lock covers the delete-and-move below, so other processes don't see a half-moved SDK
        // directory.
        lockFile.lock();

        File targetUnzipDir = new File(context.getFilesDir(), MYWEBVIEW_SDK_TMP);
        File targetUnzipFile = new File(targetUnzipDir, sOrignalBundleVersion);
        File targetFlagFile = MYWebViewSdkLoader.getUnzipFlagFile(targetUnzipFile);
        try {
            H5Log.d(TAG, "tryUsePreUnzipFile");
            start = SystemClock.elapsedRealtime();
            // Without the staging flag nothing is moved and result stays false, but the staging
            // directory is still deleted below.
            if (targetFlagFile.exists()) {
                if (fWebViewUnzipDir.exists()) {
                    // The entire live directory, other versions included, is cleared before the
                    // staged version is moved in.
                    deleteFolder(fWebViewUnzipDir);
                }
                fWebViewUnzipDir.mkdir();
                fWebViewUnzipVersionDir.mkdir();
                result = moveFile(targetUnzipFile, fWebViewUnzipVersionDir);
            }
            // Staging is always discarded after a normal pass, so a staged copy is used at most
            // once.
            deleteFolder(targetUnzipDir);
        } catch (Throwable e) {
            try {
                H5Log.e(TAG, "tryUsePreUnzipFile unexpected failed, delete all file and force unzip init. " + e.getMessage());
                // After an unexpected error the live directory is removed completely, so the SDK
                // will be unpacked again from scratch.
                deleteFolder(fWebViewUnzipDir);
            } catch (Throwable e1) {
                H5Log.e(TAG, "tryUsePreUnzipFile delete all file failed. " + e1.getMessage());
            }
        } finally {
            sTryUsePreUnzipCost = SystemClock.elapsedRealtime() - start;
            H5Log.d(TAG, "tryUsePreUnzipFile " + result + ", cost: " + sTryUsePreUnzipCost);
            lockFile.unlock();
        }

        return result;
    }

    /**
     * Each version is fetched only while its field is null; once set, this method never refreshes
     * it.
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
     * move a file or directory tree to the target path by renaming each file
     *
     * @param iRoot file to be moved
     * @param oRoot target file
     * @return if success
     */
    public static boolean moveFile(File iRoot, File oRoot) {
        boolean ret = true;
        if (null == iRoot || !iRoot.exists() || null == oRoot) {
            H5Log.d(TAG, "copyFile(File[" + iRoot + "], File[" + oRoot + "]): null == iRoot || !iRoot.exists() || null == oRoot");
            return ret;
        }

        if (iRoot.isDirectory()) {
            boolean isdir = false;
            if (oRoot.exists()) {
                if (oRoot.isDirectory()) {
                    isdir = true;
                } else {
                    // A plain file sitting where the target directory should be is deleted so
                    // mkdirs can create the directory.
                    boolean delret = oRoot.delete();
                    H5Log.d(TAG, "copyFile(File[" + iRoot + "], File[" + oRoot + "]): oRoot exist, and is not a dir. try to delete it:"
                            + delret);
                }
            } else {
                H5Log.d(TAG, "copyFile(File[" + iRoot + "], File[" + oRoot + "]): oRoot don't not exist.");
            }
            if (isdir) {
                H5Log.d(TAG, "copyFile(File[" + iRoot + "], File[" + oRoot + "]): oRoot exist now.");
            } else {
                isdir = oRoot.mkdirs();
            }

            if (isdir) {
                String[] files = iRoot.list();
                if (null != files && files.length > 0) {
                    for (String f : files) {
                        // ret only stays true while every child so far has succeeded; one false
                        // keeps it false for the rest of the loop.
                        if (moveFile(new File(iRoot, f), new File(oRoot, f)) && ret) {
                            ret = true;
                        } else {
                            ret = false;
                        }
                    }
                } else {
                    H5Log.d(TAG, "copyFile(File[" + iRoot + "], File[" + oRoot + "]): oRoot is an empty dir.");
                }
            } else {
                ret = false;
                H5Log.d(TAG, "copyFile(File[" + iRoot + "], File[" + oRoot + "]): oRoot finally failed to make dirs.");
            }
        } else {
            ret = doMove(iRoot, oRoot);
        }
        return ret;
    }

    /**
     * Returns false if the source is missing. An existing target is deleted first so renameTo can
     * put the source in its place, and the result of renameTo becomes the method's result.
     */
    public static boolean doMove(File iRoot, File oRoot) {
        if (!iRoot.exists()) {
            return false;
        }

        if (oRoot.exists()) {
            oRoot.delete();
        }
        try {
            H5Log.d(TAG, "doMove srcFile " + iRoot + ", dstFile " + oRoot);
            return iRoot.renameTo(oRoot);
        } catch (Exception e) {
            H5Log.e(TAG, "exception detail", e);
        }
        return false;
    }

    /**
     * delete a file or folder recursively
     */
    public static void deleteFolder(File file) {
        if (file == null) {
            return;
        }

        // 目录需先递归删除其内容
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File deleteFile : files) {
                    deleteFolder(deleteFile);
                }
            }
        }
        H5Log.d(TAG, "deleteFile: " + file);
        // The result of delete is ignored, so a file that can't be deleted is skipped silently.
        file.delete();
    }

    /**
     * Outcomes of preUnzipMYWebBundle: the bundle jar was missing, the library was not found after
     * extraction, extraction threw, unpacking the library threw, or unpacking succeeded.
     */
    public enum PreUnzipState {
        BUNDLE_NOT_FOUND, EXTRACT_BUNDLE_FAILED, EXTRACT_SO_EXCEPTED, UNZIP_SO_FAILED, UNZIP_SUCCESS;
    }
}
