/*
 * Deletes leftover crash and ANR dump files from two app-private directories on a background
 * executor. Each run is capped by a count that comes from remote config. cleanUpDumpFiles needs a
 * context, the main process and an enabled config switch; it then refills one shared CleanUpTask
 * with the directories and schedules it. The task deletes each directory's contents through
 * cleanDirectory, forceDelete and deleteDirectory, which recurse into subdirectories. It
 * reschedules itself while any directory remains queued.
 */
package com.alipay.mywebview.sdk_shell.util;

import android.content.Context;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.ProcessUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

public final class DumpFilesManager {

    private static final String TAG = "DumpFilesManager";

    /**
     * One static task shared by all calls, so a later call clears and reuses the same queue and
     * cap instead of creating a second worker.
     */
    private static CleanUpTask cleanUpTask = new CleanUpTask();
    /**
     * Default cap used when the config has no "max" entry, and the initial cap of the task.
     */
    private static final int MAX_DELETE_FILES = 100;

    private static final String CRASH_DUMP_DIR = "myweb_crash"; // app_X/
    private static final String ANR_DUMP_DIR = "myweb_anr"; // app_X/

    public static void cleanUpDumpFiles(Context context) {
        Context applicationContext = null;
        if (context != null) {
            applicationContext = context.getApplicationContext();
        }
        if (applicationContext == null) {
            RVLogger.e(TAG, "applicationContext == null");
            return;
        }

        // Cleanup is restricted to the main process, so only one process walks the dump
        // directories.
        if (!ProcessUtils.isMainProcess()) {
            RVLogger.e(TAG, "only main process can cleanup!!!");
            return;
        }

        RVConfigService configService = RVProxy.get(RVConfigService.class);
        JSONObject value = null;
        if (configService != null) {
            value = configService.getConfigJSONObject("myweb_dump_files_clean");
        }
        // Cleanup runs only when the config's "enabled" flag is true; false is passed as the
        // default, so a missing flag means no cleanup.
        if (!JSONUtils.getBoolean(value, "enabled", false)) {
            RVLogger.e(TAG, "myweb_dump_files_clean is not enabled");
            return;
        }
        // Empties the queue before re-adding, so each directory is queued at most once per call.
        cleanUpTask.cancel();

        // Example: config {"enabled":true,"max":30} limits a run to 30 deletions; without "max"
        // the limit is 100.
        cleanUpTask.setMaxDeleteFiles(JSONUtils.getInt(value, "max", MAX_DELETE_FILES));

        cleanUpTask.putFile(applicationContext.getDir(CRASH_DUMP_DIR, Context.MODE_PRIVATE).getAbsoluteFile());
        cleanUpTask.putFile(applicationContext.getDir(ANR_DUMP_DIR, Context.MODE_PRIVATE).getAbsoluteFile());

        // Runs on the NORMAL executor so the caller's thread does not block on file I/O.
        ExecutorUtils.execute(ExecutorType.NORMAL, cleanUpTask);
    }

    private static class CleanUpTask implements Runnable {

        /**
         * A concurrent queue lets run() remove entries while iterating it, and lets the caller
         * thread add entries, without ConcurrentModificationException.
         */
        private final ConcurrentLinkedQueue<File> targets;

        /**
         * Read once at the start of each run, so changing it mid-run affects only the next run.
         */
        private final AtomicInteger maxDeleteCount;

        CleanUpTask() {
            targets = new ConcurrentLinkedQueue<>();
            maxDeleteCount = new AtomicInteger(MAX_DELETE_FILES);
        }

        public void putFile(File f) {
            targets.add(f);
        }

        void cancel() {
            targets.clear();
        }

        @Override
        public void run() {
            try {
                // One budget shared by both directories in a run. Example: cap 100, crash
                // directory deletes 60, so 40 remain for the ANR directory.
                int remainCount = maxDeleteCount.get();
                for (File file : targets) {
                    int deleteCount = 0;
                    try {
                        deleteCount = DumpFilesManager.cleanDirectory(file, remainCount);
                        RVLogger.d(TAG, "Deleted dump files count: " + deleteCount + ", in " + file.getCanonicalPath());
                        // Reaching the budget breaks before targets.remove, so this directory
                        // stays queued and the check below reschedules the task with a fresh
                        // budget.
                        if (deleteCount >= remainCount) {
                            break;
                        } else {
                            remainCount -= deleteCount;
                        }
                    } catch (Throwable ioException) {
                        RVLogger.e(TAG, "delete failed: " + ioException.getMessage());
                        // continue... at least we can remove more this time...
                    }
                    targets.remove(file);
                }
                // 清理完成后，仍有文件，继续清理
                if (!targets.isEmpty()) {
                    ExecutorUtils.execute(ExecutorType.NORMAL, this);
                }
            } catch (Throwable t) {
                // The outer catch keeps any error from escaping to the executor thread.
                RVLogger.e(TAG, "unexpected error: ", t.fillInStackTrace());
            }
        }

        public void setMaxDeleteFiles(int maxDeleteFiles) {
            maxDeleteCount.set(maxDeleteFiles);
        }
    }

    /**
     * @param directory 文件夹
     * @param maxCount  单次操作最大删除文件数
     * @return 删除文件数量
     * @throws IOException
     */
    private static int deleteDirectory(File directory, int maxCount) throws IOException {
        // A missing directory counts as zero deletions rather than an error.
        if (!directory.exists()) {
            return 0;
        }

        // Contents must go first because File.delete fails on a non-empty directory. The directory
        // itself is not added to the count. If the cap stops cleanDirectory early, the directory
        // is left non-empty, delete returns false and the IOException below is thrown.
        int deleteCount = cleanDirectory(directory, maxCount);

        if (!directory.delete()) {
            String message = "Unable to delete directory " + directory + ".";
            throw new IOException(message);
        }
        return deleteCount;
    }

    /**
     * Returns 1 for a plain file or the recursive count for a directory. The full maxCount is
     * passed down, so a nested directory may delete up to maxCount entries by itself.
     */
    private static int forceDelete(File file, int maxCount) throws IOException {
        int deleteCount;
        if (file.isDirectory()) {
            deleteCount = deleteDirectory(file, maxCount);
        } else {
            // Existence is sampled before deleting so that a failure can be reported as either a
            // missing file or an undeletable one.
            boolean filePresent = file.exists();
            if (!file.delete()) {
                if (!filePresent) {
                    throw new FileNotFoundException("File does not exist: " + file);
                }
                String message = "Unable to delete file: " + file;
                throw new IOException(message);
            }
            deleteCount = 1;
        }
        return deleteCount;
    }

    /**
     * @param directory 文件夹
     * @param maxCount  单次操作最大删除文件数
     * @return 删除文件数量
     * @throws IOException
     */
    private static int cleanDirectory(File directory, int maxCount) throws IOException {
        // These are unchecked exceptions: run() catches them as Throwable, and they escape the
        // IOException handling in this class's own loop.
        if (!directory.exists()) {
            String message = directory + " does not exist";
            throw new IllegalArgumentException(message);
        }

        if (!directory.isDirectory()) {
            String message = directory + " is not a directory";
            throw new IllegalArgumentException(message);
        }

        // listFiles returns null on an I/O error, which is reported here as an IOException.
        File[] files = directory.listFiles();
        if (files == null) {
            throw new IOException("Failed to list contents of " + directory);
        }

        int deleteCounts = 0;
        IOException exception = null;
        // The cap is checked only between entries, so the count can overshoot. Example: maxCount
        // 10, count 8, then a subdirectory deleting 10 entries gives 18.
        for (int i = 0; i < files.length && deleteCounts < maxCount; i++) {
            File file = files[i];
            try {
                deleteCounts += forceDelete(file, maxCount);
            } catch (IOException ioe) {
                // Keeps going after a failure and remembers only the last IOException. When it is
                // rethrown, the caller does not get the count of successful deletions.
                exception = ioe;
            }
        }

        if (exception != null) {
            throw exception;
        }
        return deleteCounts;
    }
}
