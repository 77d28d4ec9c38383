/*
 * Static factory for storage handles tagged with a business type: shared preferences, plain file
 * streams and security file streams. Each factory returns null for a null or empty argument,
 * otherwise builds the wrapper and writes bizType into it; a construction error is logged and also
 * yields null, so callers must null-check. Preferences are cached by name in an LRU of 30 entries,
 * while every stream call builds a new object.
 */
package com.alipay.android.phone.mobilesdk.storage;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;

import androidx.collection.LruCache;

import com.alipay.android.phone.mobilesdk.storage.file.UniformFileInputStream;
import com.alipay.android.phone.mobilesdk.storage.file.UniformFileOutputStream;
import com.alipay.android.phone.mobilesdk.storage.file.UniformSecurityFileInputStream;
import com.alipay.android.phone.mobilesdk.storage.file.UniformSecurityFileOutputStream;
import com.alipay.android.phone.mobilesdk.storage.sp.UniformSharedPreferences;
import com.alipay.mobile.common.logging.api.LoggerFactory;

import java.io.File;
import java.io.FileDescriptor;

/**
 * Providing public interfaces
 *
 */
public class UniformStorageService {
    private static final String TAG = "UniformStorageService";
    /**
     * Keyed by name alone, so while an entry is cached, the mode and bizType of later calls for
     * that name are ignored and the first caller's values stay. Past 30 names the least recently
     * used entry is evicted, and a later request for it builds a fresh instance.
     */
    private static LruCache<String, UniformSharedPreferences> spCache = new LruCache<String, UniformSharedPreferences>(30);

    /**
     * SharedPreferences、File、FileInputStream...统一接口，对外提供
     */
    public static UniformSharedPreferences getSharedPreferences(Context context, String name, String bizType) {
        // Defaults mode to Context.MODE_PRIVATE.
        return getSharedPreferences(context, name, Context.MODE_PRIVATE, bizType);
    }

    /**
     * SharedPreferences、File、FileInputStream...统一接口，对外提供
     */
    public static UniformSharedPreferences getSharedPreferences(Context context, String name, int mode, String bizType) {
        // An empty bizType rejects the call even when a preferences object for this name is
        // already cached.
        if (context == null || TextUtils.isEmpty(name) || TextUtils.isEmpty(bizType)) {
            return null;
        }
        // A lock-free lookup serves cache hits; only on a miss does the caller take the class
        // lock.
        UniformSharedPreferences result = spCache.get(name);
        if (result != null) {
            return result;
        }
        synchronized (UniformStorageService.class) {
            // Rechecked under the lock: two threads that both missed above would otherwise each
            // build an instance, and the later put would replace the one the first thread already
            // returned.
            result = spCache.get(name);
            if (result == null) {
                result = new UniformSharedPreferences(context, name, mode, bizType);
                spCache.put(name, result);
            }
        }
        return result;
    }

    /**
     * 封装的fileInputStream
     */
    public static UniformFileInputStream getFileInputStreamWithFile(File file, String bizType) {
        if (file == null || TextUtils.isEmpty(bizType)) {
            return null;
        }
        // Stays null if the constructor throws, so a null return means either a bad argument or a
        // failed open.
        UniformFileInputStream in = null;
        try {
            in = new UniformFileInputStream(file);
            // bizType is set on the field after construction, so the constructor itself runs
            // without it.
            in.bizType = bizType;
        } catch (Throwable th) {
            LoggerFactory.getTraceLogger().error(TAG, "getFileInputStreamWithFile, th=" + th);
        }
        return in;
    }

    /**
     * 封装的fileInputStream
     */
    public static UniformFileInputStream getFileInputStreamWithFD(FileDescriptor fd, String bizType) {
        if (fd == null || TextUtils.isEmpty(bizType)) {
            return null;
        }
        UniformFileInputStream in = null;
        try {
            in = new UniformFileInputStream(fd);
            // Same pattern as the File variant: null on bad input or on a constructor error.
            in.bizType = bizType;
        } catch (Throwable th) {
            LoggerFactory.getTraceLogger().error(TAG, "getFileInputStreamWithFD, th=" + th);
        }
        return in;
    }

    /**
     * 封装的fileInputStream
     */
    public static UniformFileInputStream getFileInputStreamWithPath(String path, String bizType) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(bizType)) {
            return null;
        }
        UniformFileInputStream in = null;
        try {
            in = new UniformFileInputStream(path);
            // Same pattern as the File variant: null on bad input or on a constructor error.
            in.bizType = bizType;
        } catch (Throwable th) {
            LoggerFactory.getTraceLogger().error(TAG, "getFileInputStreamWithPath, th=" + th);
        }
        return in;
    }

    /**
     * 封装的fileOutputStream
     */
    public static UniformFileOutputStream getFileOutputStreamWithFile(File file, String bizType) {
        // Delegates with append set to false.
        return getFileOutputStreamWithFile(file, false, bizType);
    }

    /**
     * 封装的fileOutputStream
     */
    public static UniformFileOutputStream getFileOutputStreamWithFile(File file, boolean append, String bizType) {
        // Checks bizType before file, but any failing check gives the same null result.
        if (TextUtils.isEmpty(bizType) || file == null) {
            return null;
        }
        UniformFileOutputStream out = null;
        try {
            // The append flag is passed to the constructor unchanged.
            out = new UniformFileOutputStream(file, append);
            out.bizType = bizType;
        } catch (Throwable th) {
            LoggerFactory.getTraceLogger().error(TAG, "getFileOutputStreamWithFile, th=" + th);
        }
        return out;
    }

    /**
     * 封装的fileOutputStream
     */
    public static UniformFileOutputStream getFileOutputStreamWithFD(FileDescriptor fd, String bizType) {
        // Unlike the File and path variants, there is no append option; the descriptor goes to the
        // constructor as is.
        if (fd == null || TextUtils.isEmpty(bizType)) {
            return null;
        }
        UniformFileOutputStream out = null;
        try {
            out = new UniformFileOutputStream(fd);
            out.bizType = bizType;
        } catch (Throwable th) {
            LoggerFactory.getTraceLogger().error(TAG, "getFileOutputStreamWithFD, th=" + th);
        }
        return out;
    }

    /**
     * 封装的fileOutputStream
     */
    public static UniformFileOutputStream getFileOutputStreamWithPath(String path, String bizType) {
        // Delegates with append set to false.
        return getFileOutputStreamWithPath(path, false, bizType);
    }

    /**
     * 封装的fileOutputStream
     */
    public static UniformFileOutputStream getFileOutputStreamWithPath(String path, boolean append, String bizType) {
        // An empty path string is rejected just as a null one is.
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(bizType)) {
            return null;
        }
        UniformFileOutputStream out = null;
        try {
            out = new UniformFileOutputStream(path, append);
            out.bizType = bizType;
        } catch (Throwable th) {
            LoggerFactory.getTraceLogger().error(TAG, "getFileOutputStreamWithPath, th=" + th);
        }
        return out;
    }

    /**
     * 直接包装一层
     */
    public static UniformSecurityFileInputStream getSecurityFileInputStream(ContextWrapper context, File file, String bizType) {
        // The security variants also need a ContextWrapper and return null without one; the
        // constructor takes the file first and the context second.
        if (context == null || file == null || TextUtils.isEmpty(bizType)) {
            return null;
        }
        UniformSecurityFileInputStream in = null;
        try {
            in = new UniformSecurityFileInputStream(file, context);
            // Same pattern as the plain streams: null on bad input or on a constructor error.
            in.bizType = bizType;
        } catch (Throwable th) {
            LoggerFactory.getTraceLogger().error(TAG, "getSecurityFileInputStream, th=" + th);
        }
        return in;
    }

    /**
     * 直接包装一层
     */
    public static UniformSecurityFileOutputStream getSecurityFileOutputStream(ContextWrapper context, File file, String bizType) {
        // Same argument rules as getSecurityFileInputStream: context, file and bizType are all
        // required.
        if (context == null || file == null || TextUtils.isEmpty(bizType)) {
            return null;
        }
        UniformSecurityFileOutputStream out = null;
        try {
            out = new UniformSecurityFileOutputStream(file, context);
            // bizType is assigned after construction, as in every other factory here.
            out.bizType = bizType;
        } catch (Throwable th) {
            LoggerFactory.getTraceLogger().error(TAG, "getSecurityFileOutputStream, th=" + th);
        }
        return out;
    }

}
