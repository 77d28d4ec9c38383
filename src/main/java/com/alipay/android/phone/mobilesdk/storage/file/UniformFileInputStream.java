/*
 * Wraps a file input stream so each read is counted and timed under a business type chosen by the
 * caller. Each read override increments an attempt counter and then delegates to ZFileInputStream.
 * If the delegate throws anything, it increments a failure counter and rethrows the error wrapped
 * in a new IOException. Only a successful read reports its duration and signature to
 * UniformStorageStatisManager. The constructors differ only in how the file is named.
 */
package com.alipay.android.phone.mobilesdk.storage.file;

import android.os.SystemClock;

import com.alipay.android.phone.mobilesdk.storage.UniformStorageMethodTimeoutParam;
import com.alipay.android.phone.mobilesdk.storage.UniformStorageStatisManager;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;

import lombok.SneakyThrows;

public class UniformFileInputStream extends ZFileInputStream {

    /**
     * Public and never set by the constructors; reads made before a caller assigns it are reported
     * with a null type.
     */
    public String bizType;

    /**
     * Runtime class name, so a subclass reports under its own name.
     */
    private String tag;

    private UniformStorageStatisManager storageStatisManager;

    public UniformFileInputStream(FileDescriptor fd) {
        super(fd);
        tag = getClass().getName();
        storageStatisManager = UniformStorageStatisManager.getInstance();
    }

    public UniformFileInputStream(File path) throws FileNotFoundException {
        super(path);
        tag = getClass().getName();
        storageStatisManager = UniformStorageStatisManager.getInstance();
    }

    public UniformFileInputStream(String path) throws FileNotFoundException {
        super(path);
        tag = getClass().getName();
        storageStatisManager = UniformStorageStatisManager.getInstance();
    }

    /**
     * SneakyThrows lets the checked IOException thrown below leave a method whose signature
     * declares none.
     */
    @SneakyThrows
    @Override
    public int read() {
        long startTime = SystemClock.elapsedRealtime();
        // Codes 0 and 1 are the read attempt and read failure codes. The DAO handler uses the same
        // codes with 2 in place of 1.
        storageStatisManager.incrementAndGet(bizType, 1, 0);
        int read;
        try {
            read = super.read();
        } catch (Throwable th) {
            storageStatisManager.incrementAndGet(bizType, 1, 1);
            // Even an IOException from super is wrapped again, so callers find the real error as
            // the cause.
            throw new IOException(th);
        }

        // 方法耗时统计
        UniformStorageMethodTimeoutParam param = new UniformStorageMethodTimeoutParam();
        // Reached only on success, so a failed read is counted but never timed.
        param.spendTime = SystemClock.elapsedRealtime() - startTime;
        param.bizType = bizType;
        param.className = tag;
        // The no-argument read sets no parameter count or type.
        param.methodName = "read";
        storageStatisManager.methodInvokeTimeEvent(param);

        return read;
    }

    @SneakyThrows
    @Override
    public int read(byte[] buffer) {
        long startTime = SystemClock.elapsedRealtime();
        storageStatisManager.incrementAndGet(bizType, 1, 0);
        int read;
        try {
            read = super.read(buffer);
        } catch (Throwable th) {
            storageStatisManager.incrementAndGet(bizType, 1, 1);
            throw new IOException(th);
        }

        // 方法耗时统计
        UniformStorageMethodTimeoutParam param = new UniformStorageMethodTimeoutParam();
        param.spendTime = SystemClock.elapsedRealtime() - startTime;
        param.bizType = bizType;
        param.className = tag;
        param.methodName = "read";
        param.methodParamNum = 1;
        param.methodParamType = "byte[]";
        storageStatisManager.methodInvokeTimeEvent(param);

        return read;
    }

    @SneakyThrows
    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) {
        long startTime = SystemClock.elapsedRealtime();
        storageStatisManager.incrementAndGet(bizType, 1, 0);
        int read;
        try {
            read = super.read(buffer, byteOffset, byteCount);
        } catch (Throwable th) {
            storageStatisManager.incrementAndGet(bizType, 1, 1);
            throw new IOException(th);
        }

        // 方法耗时统计
        UniformStorageMethodTimeoutParam param = new UniformStorageMethodTimeoutParam();
        param.spendTime = SystemClock.elapsedRealtime() - startTime;
        param.bizType = bizType;
        param.className = tag;
        param.methodName = "read";
        param.methodParamNum = 3;
        // A fixed signature in the same ## form that DaoInvocationHandler builds by reflection.
        param.methodParamType = "byte[]##int##int";
        storageStatisManager.methodInvokeTimeEvent(param);

        return read;
    }
}
