/*
 * Builds a MYClassLoader over the dex and jar files of a webview package, then puts native library
 * directories into that loader's internal path list through reflection. The constructor records
 * the loader that loaded this class, whether it is the bundle class loader, the process uid and
 * libcore's os object. loadDexFiles then stages the dex files, optionally opens read-only
 * descriptors for them, resolves the native library path and adds the search directories. On
 * Android O and later the files are copied under a lock; below O a shared optimized-dex directory
 * is used, with per-uid symlink directories. The library path and the local-so flag are static and
 * shared by all instances, so setLibraryPath or useLocalSo must run before loadDexFiles to have
 * any effect.
 */
package com.alipay.mywebview.sdk.setup;

import android.content.Context;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Contains helpers to create a ClassLoader for the webview dex files
 * and to add native library search paths to it.
 */
public final class ClassLoaderPatcher {
    private static final String ALIPAY_WEBVIEW_LIB_NAME = "alipaywebview";
    private static final String TAG = "ClassLoaderPatcher";
    /**
     * Compared with the runtime class name of the loader that loaded this class, to decide whether
     * findLibraryPath may ask that loader for the library path.
     */
    public static final String BUNDLE_CLASS_LOADER = "com.alipay.mobile.quinox.classloader.BundleClassLoader";

    /**
     * True when the process uid equals the application's uid. Only such a process creates
     * directories and copies files; any other process reuses what the primary one produced.
     */
    final boolean mIsPrimaryProcess;

    private final boolean mIsBundleClassLoader;
    private final int mProcessUid;
    private final Object mLibcoreOs;
    private final ClassLoader mClassLoader; // 当前classLoader
    private final Context mContext; // context
    private final File mAppFilesSubDir; // 子dir
    /**
     * Static, so it is shared across instances. Written by findLibraryPath or useLocalSo and read
     * back through getAlipayWebViewLibPath.
     */
    private static String mAlipayWebViewLibPath;
    /**
     * Combined with the ABI as "<path>/lib/<abi>" in loadDexFiles. If it is never set,
     * String.format yields "null/lib/<abi>".
     */
    private static String sLibraryPath;
    /**
     * Once useLocalSo sets this, nothing clears it, so every later loadDexFiles takes the local-so
     * branch.
     */
    private static boolean mUseLocalSo;
    /**
     * Filled only when setNeedLoadSandboxFd was called before loadDexFiles. It holds one read-only
     * descriptor per dex file, in listing order, and each such call replaces the previous array.
     */
    public static ParcelFileDescriptor[] sDexFileFdList; // 需要加载到沙箱中的mywebview文件列表
    private boolean mLoadSandboxFd;

    /**
     * Matches on the name's ending only, so "classes.dex" and "core.jar" pass, and so does any
     * name that merely ends in those letters.
     */
    private static FilenameFilter sDexFileNameFilter = new FilenameFilter() {
        @Override
        public boolean accept(File file, String s) {
            return s.endsWith("dex") || s.endsWith("jar");
        }
    };

    public static void setLibraryPath(String path) {
        sLibraryPath = path;
    }

    /**
     * The loader that loaded this class becomes the parent of the new loader. Throws
     * ReflectiveOperationException if libcore.io.Libcore or its os field cannot be reached.
     */
    ClassLoaderPatcher(Context context, File appFilesSubDir)
            throws ReflectiveOperationException {
        mAppFilesSubDir = appFilesSubDir;
        mContext = context;
        mClassLoader = ClassLoaderPatcher.class.getClassLoader();
        mIsBundleClassLoader = mClassLoader != null
                && mClassLoader.getClass().getName().equals(BUNDLE_CLASS_LOADER);
        Class<?> libcore = Class.forName("libcore.io.Libcore");
        mLibcoreOs = Reflect.getField(libcore, "os");

        mProcessUid = android.os.Process.myUid();
        mIsPrimaryProcess = context.getApplicationInfo().uid == mProcessUid;
        MYWebViewLog.i(TAG, "uid=" + mProcessUid + " (isPrimary=" + mIsPrimaryProcess + ")");
    }

    /**
     * Has effect only when called before loadDexFiles, which reads the flag once the class loader
     * has been built.
     */
    void setNeedLoadSandboxFd(){
        mLoadSandboxFd = true;
    }

    /**
     * Returns a new loader whose parent is mClassLoader. It throws FileNotFoundException when the
     * dex directory cannot be listed, and IOException when copying or opening a descriptor fails.
     */
    ClassLoader loadDexFiles(File sourceDir, String packageName)
            throws ReflectiveOperationException, IOException {
        File dexDir;
        File optimizedDir;
        MYWebViewLog.i(TAG,
                "Installing dex files from: " + sourceDir + ", cl: " + mClassLoader + ", isBundleCl: " +
                        mIsBundleClassLoader);
        // On O and later the dexes are loaded from a copy in "<packageName>-dexes" with no
        // optimized directory. A non-primary process skips the copy and reads what the primary
        // process copied there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            dexDir = new File(mAppFilesSubDir, packageName + "-dexes");
            if (mIsPrimaryProcess) {
                safeCopyAllFiles(sourceDir, dexDir);
            }
            optimizedDir = null;
        } else {
            // Below O the dexes are loaded in place from sourceDir, and a shared "optimized-dexes"
            // cache directory is used.
            dexDir = sourceDir;
            optimizedDir = new File(mAppFilesSubDir, "optimized-dexes");
            File isolatedDir = new File(mAppFilesSubDir, "isolated-dexes");
            if (mIsPrimaryProcess) {
                ensureAppFilesSubDirExists();
                // 用来存放优化过的dex文件
                optimizedDir.mkdir();
                optimizedDir.setReadable(true, false); //所有用户都可读
                optimizedDir.setExecutable(true, false); //所有用户都可执行
                // 用来存放源文件符号链接的文件夹
                isolatedDir.mkdir();
                // Made writable by all users so that a process running under another uid can
                // create its own "isolated-<uid>" directory inside it.
                isolatedDir.setWritable(true, false); //所有用户都可写
                isolatedDir.setExecutable(true, false); //所有用户都可执行
            } else {
                // For example, uid 99000 gives "isolated-dexes/isolated-99000".
                isolatedDir = new File(isolatedDir, "isolated-" + mProcessUid);
                isolatedDir.mkdir();
                // Link the optimized dex files into this process's own directory.
                MYWebViewLog.i(TAG, "Creating dex file symlinks for isolated process");
                // Old links are removed before relinking, so entries for optimized files that no
                // longer exist do not survive.
                for (File file : isolatedDir.listFiles()) {
                    file.delete();
                }
                for (File file : optimizedDir.listFiles()) {
                    // The relative target climbs from isolated-dexes/isolated-<uid> back to the
                    // sub directory, e.g. "../../optimized-dexes/a.dex".
                    createSymlink("../../" + optimizedDir.getName() + "/" + file.getName(),
                            new File(isolatedDir, file.getName()));
                }
                // The per-uid directory of links then serves as this process's optimized
                // directory.
                optimizedDir = isolatedDir;
            }
            MYWebViewLog.i(TAG, "Code cache dir: " + optimizedDir);
        }
        // A null result means the directory is missing or cannot be listed, as opposed to an empty
        // array.
        File[] dexFiles = dexDir.listFiles(sDexFileNameFilter);
        if (dexFiles == null) {
            throw new FileNotFoundException("Dex error, dir does not exist: " + dexDir);
        }
        MYWebViewLog.i(TAG, "Loading " + dexFiles.length + " dex files");
        // The optimized directory is passed only if it exists on disk; on O and later it is always
        // null.
        MYClassLoader newClassLoader =
                new MYClassLoader(dexFiles, optimizedDir != null && optimizedDir.exists() ? optimizedDir : null,
                        mClassLoader);
        if(mLoadSandboxFd){
            // If opening any file throws, the IOException propagates and sDexFileFdList keeps its
            // previous value. On success the descriptors stay open after return.
            ParcelFileDescriptor[] descriptors = new ParcelFileDescriptor[dexFiles.length];
            for (int i = 0; i < dexFiles.length; ++i) {
                descriptors[i] = ParcelFileDescriptor.open(dexFiles[i], ParcelFileDescriptor.MODE_READ_ONLY);
            }
            sDexFileFdList = descriptors;
            MYWebViewLog.i(TAG, "Loading sandbox fd: " + Arrays.toString(sDexFileFdList));
        }

        String abi = is64Bit() ? "arm64-v8a" : "armeabi-v7a";

        // 找到自己的so库的路径
        findLibraryPath();

        // 加载SO库
        if (mUseLocalSo) { // use local so for debug
            // Debug branch: the loader gets only the files-dir "alipay_webview" directory, and
            // findLibraryPath has already returned early because of the same flag.
            File soDir = new File(mContext.getFilesDir(), "alipay_webview");
            addNativeLibrarySearchPath(newClassLoader, soDir);
            MYWebViewLog.i(TAG, "Final create MYClassLoader: " + newClassLoader);
            return newClassLoader;
        }

        // 增加对公共so库的加载
        addNativeLibrarySearchPath(newClassLoader, new File(mContext.getFilesDir().getParent(),
                "app_plugins_lib"));

        // When the directory field is a List, each call inserts at index 0. The last one added,
        // sLibSearchPath, is therefore searched first, then nativeLibraryDir, then
        // app_plugins_lib, then the loader's own directories.
        addNativeLibrarySearchPath(newClassLoader,
                new File(mContext.getApplicationInfo().nativeLibraryDir));

        // For example, sLibraryPath "/data/x" on a 64-bit process gives "/data/x/lib/arm64-v8a".
        String sLibSearchPath = String.format(Locale.US, "%s/lib/%s", sLibraryPath, abi);
        MYWebViewLog.i(TAG, " sLibSearchPath : " + sLibSearchPath);
        addNativeLibrarySearchPath(newClassLoader, new File(sLibSearchPath));
        MYWebViewLog.i(TAG, "Final create MYClassLoader: " + newClassLoader);
        return newClassLoader;
    }

    /**
     * On API 23 and later this asks Process directly. On API 21–22 the process counts as 64-bit
     * when the first supported 64-bit ABI equals Build.CPU_ABI. Below 21 the result is always
     * false.
     */
    public static boolean is64Bit() {
        boolean is64Bit;
        if (Build.VERSION.SDK_INT >= 23) {
            is64Bit = android.os.Process.is64Bit();
        } else {
            is64Bit = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) &&
                    (Build.SUPPORTED_64_BIT_ABIS.length > 0) &&
                    Build.SUPPORTED_64_BIT_ABIS[0].equals(Build.CPU_ABI);
        }
        return is64Bit;
    }

    /**
     * Resolution order: first the bundle class loader's findLibrary via reflection, then
     * nativeLibraryDir, then app_plugins_lib.
     */
    private void findLibraryPath() {
        if (mUseLocalSo) {
            MYWebViewLog.i(TAG, "Debugger use local so");
            return;
        }
        String soPath = null;
        String soName = SdkVersionConstants.VERSIONED_ALIPAY_WEBVIEW_SO_NAME;
        // Any Throwable from the reflective call is only logged; soPath stays null and the file
        // lookup below takes over.
        if (mIsBundleClassLoader) {
            try {
                Method findLibraryMethod = ClassLoader.class.getDeclaredMethod("findLibrary", String.class);
                findLibraryMethod.setAccessible(true);
                soPath = (String) findLibraryMethod.invoke(mClassLoader, soName);
                MYWebViewLog.i(TAG, "get libalipaywebview path from reflect " + soPath);
            } catch (Throwable e) {
                MYWebViewLog.i(TAG, "get libalipaywebview path exception", e);
            }
        }
        //如果反射获取失败,手动拼接lib路径
        if (TextUtils.isEmpty(soPath)) {
            // Adds the platform prefix and suffix, e.g. "foo" becomes "libfoo.so" on Android.
            final String mapLibraryName = System.mapLibraryName(soName);
            File soFile = new File(mContext.getApplicationInfo().nativeLibraryDir, mapLibraryName);
            // The app_plugins_lib path is recorded even if that file does not exist either.
            if (!soFile.exists()) {
                soFile = new File(new File(mContext.getFilesDir().getParent(), "app_plugins_lib"),
                        mapLibraryName);
            }
            soPath = soFile.getAbsolutePath();
            MYWebViewLog.i(TAG, "get libalipaywebview path from file " + soPath);
        }
        mAlipayWebViewLibPath = soPath;
    }

    public String getAlipayWebViewLibPath() {
        return mAlipayWebViewLibPath;
    }

    /**
     * Sets the static path and flag directly. loadDexFiles then skips findLibraryPath's lookup and
     * adds only the local directory.
     */
    public static void useLocalSo(String path) {
        MYWebViewLog.i(TAG, "Debugger use local so. " + path);
        mUseLocalSo = true;
        mAlipayWebViewLibPath = path;
    }

    /**
     * The lock file is named after the dex directory, e.g. "pkg-dexes.lock". If another holder has
     * the lock, this waits up to 10 seconds instead of copying, and then returns without checking
     * the copy's result.
     */
    private void safeCopyAllFiles(File sourceDir, File dexDir)
            throws IOException {
        File lockFile = new File(mAppFilesSubDir, dexDir.getName() + ".lock");

        if (mIsPrimaryProcess) {
            ensureAppFilesSubDirExists();
            final LockFile lock = LockFile.acquireRuntimeLock(lockFile);
            if (lock == null) {
                MYWebViewLog.e(TAG, "wait to acquire lock");
                LockFile.waitForRuntimeLock(lockFile, 10 * 1000);
            } else {
                try {
                    dexDir.mkdir();
                    dexDir.setReadable(true, false);
                    dexDir.setExecutable(true, false);
                    copyChangedFiles(sourceDir, dexDir);
                } finally {
                    lock.release();
                }
            }
        } else {
            // The non-primary path throws unconditionally on M and later; below M it waits on the
            // same lock.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                throw new RuntimeException(
                        "Incremental install does not work on Android M+ with isolated processes."
                                + " Build system should have removed this. Please file a bug.");
            }
            LockFile.waitForRuntimeLock(lockFile, 10 * 1000);
        }
    }

    private void ensureAppFilesSubDirExists() {
        mAppFilesSubDir.mkdir();
        mAppFilesSubDir.setExecutable(true, false);
    }

    /**
     * The target string is stored unchanged, so a relative target resolves from newFile's
     * directory.
     */
    private void createSymlink(String oldPath, File newFile) throws ReflectiveOperationException {
        Reflect.invokeMethod(mLibcoreOs, "symlink", oldPath, newFile.getAbsolutePath());
    }


    /**
     * Adds nativeLibPath to nativeLibraryDirectories in one of three ways: an empty List is
     * replaced with a new one-element list, a non-empty List gets the directory at index 0, and an
     * array is rebuilt through Reflect.concatArrays. After that, a matching element is added to
     * nativeLibraryPathElements when that field exists.
     */
    @SuppressWarnings("unchecked")
    public static void addNativeLibrarySearchPath(ClassLoader classLoader, File nativeLibPath)
            throws ReflectiveOperationException {
        Object pathList = Reflect.getField(classLoader, "pathList");
        Object currentLibPaths = (Object) Reflect.getField(pathList, "nativeLibraryDirectories");

        //把nativeLibDir放到第一位
        File[] additionalLibPaths = new File[]{nativeLibPath};

        if (currentLibPaths instanceof List) {
            List<File> libDirsList = (List<File>) currentLibPaths;
            if (libDirsList.size() == 0) {
                List<File> libDirsResetList = new ArrayList<>();
                libDirsResetList.add(nativeLibPath);
                Reflect.setField(pathList, "nativeLibraryDirectories", libDirsResetList);
            } else {
                libDirsList.add(0, nativeLibPath);
            }
        } else {
            currentLibPaths = Reflect.concatArrays(additionalLibPaths, additionalLibPaths,
                    (File[]) currentLibPaths);
            Reflect.setField(pathList, "nativeLibraryDirectories", currentLibPaths);
        }

        Object[] currentPathElements;

        try {
            currentPathElements = (Object[]) Reflect.getField(pathList, "nativeLibraryPathElements");
        } catch (NoSuchFieldException e) {
            // Loaders without nativeLibraryPathElements get only the directory-list update.
            return;
        }

        Object[] additionalElements = makeNativePathElements(additionalLibPaths);
        Object[] newPathElements =
                Reflect.concatArrays(currentPathElements, additionalElements, currentPathElements);
        Reflect.setField(pathList, "nativeLibraryPathElements", newPathElements);
    }

    /**
     * On O and later each path becomes NativeLibraryElement(File). Below O it becomes
     * Element(file, true, null, null), marked as a directory with no apk or dex.
     */
    private static Object[] makeNativePathElements(File[] paths)
            throws ReflectiveOperationException {
        Object[] entries = new Object[paths.length];
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Class<?> elementClass = Class.forName("dalvik.system.DexPathList$NativeLibraryElement");
            for (int i = 0; i < paths.length; i++) {
                entries[i] = Reflect.newInstance(elementClass, paths[i]);
            }
        } else {
            Class<?> elementClass = Class.forName("dalvik.system.DexPathList$Element");
            for (int i = 0; i < paths.length; i++) {
                entries[i] = Reflect.newInstance(elementClass, paths[i], true /*dir*/, null /*apk*/,
                        null /*dexFile*/);
            }
        }
        return entries;
    }

    /**
     * Two passes: each source dex or jar is copied if its modification time differs from the
     * destination's, then every destination file with no same-named source is deleted. The counts
     * are only logged.
     */
    public static void copyChangedFiles(File srcDir, File dstDir) throws IOException {
        int numUpdated = 0;
        File[] srcFiles = srcDir.listFiles(sDexFileNameFilter);
        for (File srcFile : srcFiles) {
            File dstFile = new File(dstDir, srcFile.getName());
            boolean copied = copyIfModified(srcFile, dstFile);
            if (copied) {
                numUpdated++;
            }
        }

        // Prune files that are no longer needed.
        int numDeleted = 0;
        for (File dstFile : dstDir.listFiles(sDexFileNameFilter)) {
            File srcFile = new File(srcDir, dstFile.getName());
            if (!srcFile.exists()) {
                numDeleted++;
                MYWebViewLog.i(TAG, "Deleted file name: "
                        + dstFile.getAbsolutePath() + dstFile.getName());
                dstFile.delete();
            }
        }
        MYWebViewLog.i(TAG, String.format(Locale.US,
                "copyChangedFiles: %d of %d updated. %d stale files removed.", numUpdated,
                srcFiles.length, numDeleted));
    }

    /**
     * Treats equal modification times as "unchanged", so content is never compared. The copy is
     * tried twice; if both attempts fail, it returns false without throwing.
     */
    public static boolean copyIfModified(File src, File dest) throws IOException {
        long lastModified = src.lastModified();
        if (dest.exists() && dest.lastModified() == lastModified) {
            MYWebViewLog.i(TAG, "src lastModified " + lastModified + " dest.lastModified " + dest.lastModified());
            return false;
        }
        MYWebViewLog.i(TAG, "Copying " + src + " -> " + dest);
        // Retry the copy once if it fails.
        int tries = 2;
        while (tries > 0) {
            tries--;
            FileInputStream istream = null;
            FileOutputStream ostream = null;
            try {
                istream = new FileInputStream(src);
                ostream = new FileOutputStream(dest);
                ostream.getChannel().transferFrom(istream.getChannel(), 0, istream.getChannel().size());
                dest.setReadable(true, false);
                dest.setExecutable(true, false);
                // Update the timestamp so that next call to copyIfModified() does not re-copy.
                dest.setLastModified(lastModified);
                return true;
            } catch (IOException e) {
                MYWebViewLog.e(TAG, "Failed to copy file: " + src.getAbsolutePath() + " -> " + dest.getAbsolutePath(), e);
            } finally {
                MYWebUtils.closeQuietly(istream);
                MYWebUtils.closeQuietly(ostream);
            }
        }
        return false;
    }

}
