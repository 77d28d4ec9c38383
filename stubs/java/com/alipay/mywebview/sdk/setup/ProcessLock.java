// Stand-in for the MyWeb (mywebview) SDK's cross-process lock (com.alipay.mywebview.sdk.setup, not public): an
// exclusive file lock on the given flag file.
package com.alipay.mywebview.sdk.setup;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

public class ProcessLock {

    private final File lockFile;

    private RandomAccessFile file;

    private FileLock lock;

    public ProcessLock(File lockFile) {
        this.lockFile = lockFile;
    }

    public synchronized void lock() {
        try {
            File parent = lockFile.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            file = new RandomAccessFile(lockFile, "rw");
            lock = file.getChannel().lock();
        } catch (IOException e) {
            unlock();
        }
    }

    public synchronized void unlock() {
        try {
            if (lock != null) {
                lock.release();
            }
            if (file != null) {
                file.close();
            }
        } catch (IOException ignored) {
            // the lock goes with the closed file
        }
        lock = null;
        file = null;
    }
}
