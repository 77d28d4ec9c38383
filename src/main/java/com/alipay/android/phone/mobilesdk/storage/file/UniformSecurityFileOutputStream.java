/*
 * Adds write counting and timing to ZSecurityFileOutputStream, which is opened from a file and a
 * ContextWrapper. Each write override bumps write attempt code 2 and then delegates. If the
 * delegate throws anything, it bumps failure code 3 and rethrows the error inside a new
 * IOException. Only successful writes send a timing record with a fixed signature, and close just
 * delegates and records nothing.
 */
package com.alipay.android.phone.mobilesdk.storage.file;

import android.content.ContextWrapper;
import android.os.SystemClock;

import com.alipay.android.phone.mobilesdk.storage.UniformStorageMethodTimeoutParam;
import com.alipay.android.phone.mobilesdk.storage.UniformStorageStatisManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import lombok.SneakyThrows;

public class UniformSecurityFileOutputStream extends ZSecurityFileOutputStream {

    /**
     * Must be assigned by the caller after construction; writes made before that are recorded with
     * a null business type.
     */
    public String bizType;

    /**
     * Runtime class name sent as className in timing records.
     */
    private String tag;

    private UniformStorageStatisManager storageStatisManager;

    public UniformSecurityFileOutputStream(File file, ContextWrapper context) throws FileNotFoundException {
        super(file, context);
        tag = getClass().getName();
        storageStatisManager = UniformStorageStatisManager.getInstance();
    }

    /**
     * SneakyThrows lets the wrapping IOException leave this override without a throws clause.
     */
    @SneakyThrows
    @Override
    public void write(byte[] buffer) {
        long startTime = SystemClock.elapsedRealtime();
        // Counted before delegating, so the attempt count also covers writes that fail.
        storageStatisManager.incrementAndGet(bizType, 1, 2);
        try {
            super.write(buffer);
        } catch (Throwable th) {
            storageStatisManager.incrementAndGet(bizType, 1, 3);
            // Any error, an IOException included, is wrapped, so the real cause sits one level
            // down.
            throw new IOException(th);
        }

        // 方法耗时统计
        UniformStorageMethodTimeoutParam param = new UniformStorageMethodTimeoutParam();
        // Only successful writes reach the timing record; failed ones show only in the counters.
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
        param.methodParamType = "byte[]##int##int";
        storageStatisManager.methodInvokeTimeEvent(param);

    }

    @SneakyThrows
    @Override
    public void write(int oneByte) {
        long startTime = SystemClock.elapsedRealtime();
        // Each single-byte call is one attempt and one timing record.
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
