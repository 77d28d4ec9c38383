/*
 * Adds read counting and timing to ZSecurityFileInputStream, which is opened from a file and a
 * ContextWrapper. Each read override increments read attempt code 0 before delegating. If the
 * delegate throws, it increments failure code 1 and rethrows a wrapping IOException. It reports
 * duration and signature only when the read succeeds. skip and available pass straight through, so
 * they leave no statistics.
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

public class UniformSecurityFileInputStream extends ZSecurityFileInputStream {

    /**
     * Business type set by the caller and used for every counter and timing; null until assigned.
     */
    public String bizType;

    private String tag;

    private UniformStorageStatisManager storageStatisManager;

    /**
     * The context is only forwarded to the superclass constructor.
     */
    public UniformSecurityFileInputStream(File file, ContextWrapper context) throws FileNotFoundException {
        super(file, context);
        tag = getClass().getName();
        storageStatisManager = UniformStorageStatisManager.getInstance();
    }

    /**
     * Not instrumented: skipped bytes are neither counted nor timed.
     */
    @Override
    public long skip(long byteCount) {
        return super.skip(byteCount);
    }

    /**
     * The IOException built in the catch escapes through SneakyThrows, since the override declares
     * no checked exception.
     */
    @SneakyThrows
    @Override
    public int read() {
        long startTime = SystemClock.elapsedRealtime();
        storageStatisManager.incrementAndGet(bizType, 1, 0);
        int read;
        try {
            read = super.read();
        } catch (Throwable th) {
            storageStatisManager.incrementAndGet(bizType, 1, 1);
            // The delegate's error becomes the cause, even when it was already an IOException.
            throw new IOException(th);
        }

        // 方法耗时统计
        UniformStorageMethodTimeoutParam param = new UniformStorageMethodTimeoutParam();
        // Timing runs only after success; a failing read leaves just the attempt and failure
        // counts.
        param.spendTime = SystemClock.elapsedRealtime() - startTime;
        param.bizType = bizType;
        param.className = tag;
        // The no-argument read records no parameter count or type.
        param.methodName = "read";
        storageStatisManager.methodInvokeTimeEvent(param);

        return read;
    }

    @Override
    public int available() {
        return super.available();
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
        // A fixed signature matching the ## form used for DAO methods.
        param.methodParamType = "byte[]##int##int";
        storageStatisManager.methodInvokeTimeEvent(param);

        return read;
    }

}
