package com.alipay.mywebview.sdk.setup;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

/**
 * A lock between processes, held on a file. One process copies the core's files while the others
 * wait for the lock to be released.
 */
final class LockFile {
    private static final String TAG = "LockFile";

    private final RandomAccessFile mFile;
    private final FileLock mLock;

    private LockFile(RandomAccessFile file, FileLock lock) {
        mFile = file;
        mLock = lock;
    }

    /**
     * Takes the lock without waiting. Returns null when another process holds it.
     */
    static LockFile acquireRuntimeLock(File lockFile) {
        RandomAccessFile file = null;
        try {
            file = new RandomAccessFile(lockFile, "rw");
            FileLock lock = file.getChannel().tryLock();
            if (lock != null) {
                return new LockFile(file, lock);
            }
        } catch (IOException | RuntimeException e) {
            MYWebViewLog.w(TAG, "acquire lock failed: " + lockFile, e);
        }
        MYWebUtils.closeQuietly(file);
        return null;
    }

    /**
     * Waits until the lock is free or the time in milliseconds has passed. Returns whether it was
     * free.
     */
    static boolean waitForRuntimeLock(File lockFile, long timeoutMillis) {
        long deadline = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            try (RandomAccessFile file = new RandomAccessFile(lockFile, "rw");
                 FileChannel channel = file.getChannel();
                 FileLock lock = channel.tryLock()) {
                if (lock != null) {
                    return true;
                }
            } catch (IOException | RuntimeException e) {
                MYWebViewLog.w(TAG, "wait for lock failed: " + lockFile, e);
                return false;
            }
            if (System.currentTimeMillis() >= deadline) {
                return false;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    void release() {
        try {
            mLock.release();
        } catch (IOException e) {
            MYWebViewLog.w(TAG, "release lock failed", e);
        }
        MYWebUtils.closeQuietly(mFile);
    }
}
