/*
 * Wraps a file output stream so each write is counted and timed under a business type. Each write
 * override bumps write attempt code 2 before delegating to ZFileOutputStream. If the delegate
 * throws anything, it bumps failure code 3 and rethrows the error wrapped in a new IOException.
 * Only a successful write sends a timing record with a fixed method signature. close only
 * delegates, so closing is neither counted nor timed, and the constructors mirror the superclass
 * ones.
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

public class UniformFileOutputStream extends ZFileOutputStream {

    /**
     * Public and left unset by the constructors; assign it before writing, or counters and timings
     * go out with a null type.
     */
    public String bizType;

    /**
     * Runtime class name reported as className, so a subclass is reported as itself.
     */
    private String tag;

    private UniformStorageStatisManager storageStatisManager;

    public UniformFileOutputStream(FileDescriptor fd) {
        super(fd);
        tag = getClass().getName();
        storageStatisManager = UniformStorageStatisManager.getInstance();
    }

    public UniformFileOutputStream(File file) throws FileNotFoundException {
        super(file);
        tag = getClass().getName();
        storageStatisManager = UniformStorageStatisManager.getInstance();
    }

    public UniformFileOutputStream(File file, boolean append) throws FileNotFoundException {
        super(file, append);
        tag = getClass().getName();
        storageStatisManager = UniformStorageStatisManager.getInstance();
    }

    public UniformFileOutputStream(String path) throws FileNotFoundException {
        super(path);
        tag = getClass().getName();
        storageStatisManager = UniformStorageStatisManager.getInstance();
    }

    public UniformFileOutputStream(String path, boolean append) throws FileNotFoundException {
        super(path, append);
        tag = getClass().getName();
        storageStatisManager = UniformStorageStatisManager.getInstance();
    }

    /**
     * SneakyThrows lets the wrapping IOException escape even though this override declares no
     * checked exception.
     */
    @SneakyThrows
    @Override
    public void write(byte[] buffer) {
        long startTime = SystemClock.elapsedRealtime();
        // Counted before the call, so attempts include writes that then fail.
        storageStatisManager.incrementAndGet(bizType, 1, 2);
        try {
            super.write(buffer);
        } catch (Throwable th) {
            storageStatisManager.incrementAndGet(bizType, 1, 3);
            // Wrapping happens even for an IOException, leaving the original error as the cause.
            throw new IOException(th);
        }

        // 方法耗时统计
        UniformStorageMethodTimeoutParam param = new UniformStorageMethodTimeoutParam();
        // Only reached after a successful write; failures are counted above but never timed.
        param.spendTime = SystemClock.elapsedRealtime() - startTime;
        param.bizType = bizType;
        param.className = tag;
        param.methodName = "write";
        param.methodParamNum = 1;
        param.methodParamType = "byte[]";
        storageStatisManager.methodInvokeTimeEvent(param);
    }

    @SneakyThrows
    @Override
    public void write(byte[] buffer, int byteOffset, int byteCount) {
        long startTime = SystemClock.elapsedRealtime();
        storageStatisManager.incrementAndGet(bizType, 1, 2);
        try {
            super.write(buffer, byteOffset, byteCount);
        } catch (Throwable th) {
            storageStatisManager.incrementAndGet(bizType, 1, 3);
            throw new IOException(th);
        }

        // 方法耗时统计
        UniformStorageMethodTimeoutParam param = new UniformStorageMethodTimeoutParam();
        param.spendTime = SystemClock.elapsedRealtime() - startTime;
        param.bizType = bizType;
        param.className = tag;
        param.methodName = "write";
        param.methodParamNum = 3;
        // Same ## signature form that DaoInvocationHandler builds from reflection for DAO methods.
        param.methodParamType = "byte[]##int##int";
        storageStatisManager.methodInvokeTimeEvent(param);

    }

    @SneakyThrows
    @Override
    public void write(int oneByte) {
        long startTime = SystemClock.elapsedRealtime();
        // Each call counts as one attempt, so writing n bytes one at a time adds n attempts and n
        // timing records.
        storageStatisManager.incrementAndGet(bizType, 1, 2);
        try {
            super.write(oneByte);
        } catch (Throwable th) {
            storageStatisManager.incrementAndGet(bizType, 1, 3);
            throw new IOException(th);
        }

        // 方法耗时统计
        UniformStorageMethodTimeoutParam param = new UniformStorageMethodTimeoutParam();
        param.spendTime = SystemClock.elapsedRealtime() - startTime;
        param.bizType = bizType;
        param.className = tag;
        param.methodName = "write";
        param.methodParamNum = 1;
        param.methodParamType = "int";
        storageStatisManager.methodInvokeTimeEvent(param);
    }

    @Override
    public void close() {
        super.close();
    }
}
