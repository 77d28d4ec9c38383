/*
 * A dex class loader that opens the given dex files itself through DexPathList.loadDexFile and
 * serves selected package prefixes from them before normal delegation. The constructor passes "."
 * as the dex path to BaseDexClassLoader and then requires exactly one loaded dex file, throwing
 * otherwise. loadClass sends the SDK's own package to the parent and tries the dex file first for
 * the listed prefixes (androidx only when a config flag allows it). Other names go through
 * standard loading, where findClass also tries the dex file before the base path list.
 */
package com.alipay.mywebview.sdk.setup;

import android.os.Build;

import com.alipay.mywebview.sdk.extension.ConfigService;

import dalvik.system.BaseDexClassLoader;
import dalvik.system.DexFile;

import java.io.File;
import java.util.Objects;

public class MYClassLoader extends BaseDexClassLoader {

    private DexFile[] mDexFiles;

    private DexFile mMainDexFile;

    private boolean mReleaseMode;

    private ClassLoader mParent;

    /**
     * Static, so it is shared by every instance. It is read once from ConfigService on the first
     * loadClass for a name outside the SDK package, with a default of true.
     */
    private static Boolean sUseAndroidx;

    public MYClassLoader(File[] dexfiles, File optimizedDir,
                         ClassLoader parent) {
        super(".", optimizedDir, null, parent);
        // Runs after super because createDexFiles reads the pathList that the base constructor set
        // up.
        loadDexFiles(dexfiles, optimizedDir, parent);
    }

    private void loadDexFiles(File[] dexfiles, File optimizedDir, ClassLoader parent) {
        mDexFiles = createDexFiles(dexfiles, optimizedDir);
        // mDexFiles is null only when createDexFiles caught an error; this turns that into a
        // NullPointerException carrying the message.
        Objects.requireNonNull(mDexFiles, "Dex error, create dex file failed");
        // Exactly one dex file is accepted. Zero or several throw, e.g. two files give a message
        // ending "(1 core dex)2".
        if (mDexFiles.length == 1) {
            mReleaseMode = true;
            mMainDexFile = mDexFiles[0];
            this.mParent = parent;
        } else {
            mMainDexFile = null;
            throw new IllegalStateException(
                    "Dex error, release build mode should only get 1 dex!(1 core dex)" + mDexFiles.length);
        }
    }

    private DexFile[] createDexFiles(File[] dexfiles, File optimizedDir) {
        DexFile[] dexFiles = null;
        try {
            Object pathList = Reflect.getField(this, "pathList");
            // The base loader's existing dex elements are passed to loadDexFile on N and later, as
            // its signature there requires.
            Object existDexElements = Reflect.getField(pathList, "dexElements");
            Class<?> dexPathListClass = Class.forName("dalvik.system.DexPathList");
            dexFiles = new DexFile[dexfiles.length];
            for (int i = 0; i < dexfiles.length; i++) {
                File dexFile = dexfiles[i];
                // The signature differs by version: (File, File, ClassLoader, Element[]) on N and
                // later, and (File, File) below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    DexFile df = (DexFile) Reflect.invokeMethod(dexPathListClass,
                            "loadDexFile", dexFile, optimizedDir, this, existDexElements);
                    dexFiles[i] = df;
                } else {
                    DexFile df = (DexFile) Reflect.invokeMethod(dexPathListClass,
                            "loadDexFile", dexFile, optimizedDir);
                    dexFiles[i] = df;
                }
            }
        } catch (Throwable throwable) {
            // A failure on any single file discards them all and returns null.
            MYWebViewLog.e("MYClassLoader", "createDexFiles failed, error message: ",
                    throwable);
            return null;
        }
        return dexFiles;

    }

    /**
     * DexFile.loadClass returns null for an absent class. A NoClassDefFoundError is caught and,
     * only when shouldThrow is set and nothing was found, rethrown as the cause of a
     * ClassNotFoundException; otherwise null is returned.
     */
    private Class<?> tryLoadWithExtraDexFiles(String name,
                                              boolean shouldThrow) throws ClassNotFoundException {
        Class<?> klass = null;
        NoClassDefFoundError ncdfe = null;
        if (mReleaseMode) {
            try {
                klass = mMainDexFile.loadClass(name, this);
            } catch (NoClassDefFoundError e) {
                ncdfe = e;
            }
        } else {
            for (DexFile dexFile : mDexFiles) {
                try {
                    klass = dexFile.loadClass(name, this);
                } catch (NoClassDefFoundError e) {
                    ncdfe = e;
                }
                if (klass != null) {
                    break;
                }
            }
        }

        if (klass != null) {
            return klass;
        } else if (ncdfe != null && shouldThrow) {
            throw (ClassNotFoundException) new ClassNotFoundException(
                    "MYClassLoader Failed to findClass(" + name + ") - mExtraDexFiles", ncdfe);
        }
        return null;
    }

    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        // Reached through standard delegation after the parent fails. The dex file is tried first,
        // then the base path list.
        Class<?> klass = tryLoadWithExtraDexFiles(name, true);
        if (klass != null) {
            return klass;
        }
        return super.findClass(name);
    }

    @Override
    public Class<?> loadClass(String name) throws ClassNotFoundException {
        if (name.startsWith("com.alipay.mywebview.sdk")) {
            // Classes in the SDK package always resolve through the parent, so both loaders share
            // the parent's copies of those types.
            return mParent.loadClass(name);
        }
        if (sUseAndroidx == null) {
            sUseAndroidx = ConfigService.getInstance().getConfigBoolean("myweb_use_androidx", true);
        }
        // Because && binds tighter than ||, the androidx flag gates only the androidx prefix. For
        // these prefixes a miss returns null here rather than throwing.
        if (name.startsWith("mywebview_obfuscated") || name.startsWith("com.alipay.mywebview.core")
                || name.startsWith("com.alipay.mywebview.network") || name.startsWith("com.alipay.mywebview.embed")
                || name.startsWith("com.android.webview.chromium") || name.startsWith("org.chromium")
                || name.startsWith("gen.mw_resources") || name.startsWith("androidx") && sUseAndroidx) { // 如果是自己的类，需要自己来加载
            Class<?> klass = tryLoadWithExtraDexFiles(name, false);
            if (klass != null) {
                return klass;
            }
        }
        // Standard parent-first delegation, which ends in findClass if the parent cannot supply
        // the class.
        return super.loadClass(name);
    }

}
