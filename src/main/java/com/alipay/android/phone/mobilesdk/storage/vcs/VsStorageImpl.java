/*
 * Stores versioned snapshots of preference maps and files under a repository directory, one
 * subdirectory per commit, named by its millisecond timestamp and described by a plain-text
 * manifest. An editor queues put actions, and commit runs them into a shared "tmp" work directory.
 * Commit writes the manifest last, then renames the directory to its timestamp name; on any
 * failure it undoes the actions and clears "tmp". Queries list the timestamp directories and
 * rebuild each snapshot through SnapshotImpl, which re-reads the manifest and re-checks
 * timestamps, expiry and MD5 sums, and a directory that fails those checks is deleted on the spot.
 * Reads and commits run under the instance monitor plus the ProcessLock on the repository's
 * "FileLock" file, and the constructor starts a background query that prunes expired or broken
 * snapshots.
 */
package com.alipay.android.phone.mobilesdk.storage.vcs;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alipay.android.phone.mobilesdk.storage.utils.FileUtils;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.utils.IOUtil;
import com.alipay.mobile.common.utils.MD5Util;
import com.alipay.mobile.quinox.utils.ProcessLock;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

/**
 * Nothing is cached between calls; every query re-reads and re-validates what is on disk.
 */
public class VsStorageImpl implements VsStorage{

    private static final String TAG = "VsStorage";
    /**
     * The numeric timestamp directories, the "tmp" work directory and the "FileLock" file all live
     * directly inside this directory, and the query filters skip the non-numeric names.
     */
    private final File mRepositoryDir;
    /**
     * Taken in query, queryLast and commit, always inside the instance monitor, and released in a
     * finally block.
     */
    private final ProcessLock mProcessLock;
    /**
     * Orders snapshots newest first by negating the ascending comparison of their receipt
     * timestamps.
     */
    private static final Comparator<Snapshot> TIMESTAMP_DESC_COMPARATOR = new Comparator<Snapshot>() {
        @Override
        public int compare(Snapshot lhs, Snapshot rhs) {
            return -VsStorageImpl.compare(lhs.getReceipt().timestamp(), rhs.getReceipt().timestamp());
        }
    };

    /**
     * Returns only -1, 0 or 1 rather than a difference, so the callers' negation cannot overflow;
     * e.g. lhs 5 and rhs 9 give -1, negated to 1, which places 9 first.
     */
    private static int compare(long lhs, long rhs) {
        return lhs < rhs ? -1 : (lhs == rhs ? 0 : 1);
    }

    VsStorageImpl(@NonNull File repositoryDir) {
        mRepositoryDir = repositoryDir;
        // Only the parent is created here; the repository directory itself appears when commit
        // calls mkdirs on its "tmp" child, because mkdirs also creates missing ancestors.
        if (!mRepositoryDir.exists()) {
            mRepositoryDir.getParentFile().mkdirs();
        }
        File lockFile = new File(mRepositoryDir, "FileLock");
        mProcessLock = new ProcessLock(lockFile);

        // Pruning starts at construction, so expired snapshots are removed without waiting for a
        // caller's query.
        deleteExpiredSnapshotAsync();
    }

    private void deleteExpiredSnapshotAsync() {
        Thread deleteThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    LoggerFactory.getTraceLogger().warn(TAG, mRepositoryDir.getAbsolutePath() + " deleteExpiredSnapshotAsync start.");
                    // The result is only logged; the pruning is a side effect of query, which
                    // deletes every directory whose SnapshotImpl check fails, including snapshots
                    // past their expireTime.
                    List<Snapshot> currentSnaptshot = queryAll();
                    LoggerFactory.getTraceLogger().warn(TAG, mRepositoryDir.getAbsolutePath() + " deleteExpiredSnapshotAsync end, current snapshot size:" + currentSnaptshot.size());
                } catch (Throwable tr) {
                    // Catches Throwable, so a failure in the background pass is logged instead of
                    // ending the thread with an uncaught exception.
                    LoggerFactory.getTraceLogger().warn(TAG, tr);
                }
            }
        }, TAG);
        deleteThread.start();
    }

    /**
     * Returns the snapshots whose directory name parses as a long within the inclusive range
     * [startTime, endTime], newest first; the list is empty when nothing matches or the directory
     * can't be listed.
     */
    @Override
    @NonNull
    public synchronized List<Snapshot> query(final long startTime, final long endTime) {
        try {
            mProcessLock.lock();
            File[] timeStampDirs = mRepositoryDir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    boolean result = false;
                    try {
                        // Non-numeric entries such as "tmp" and "FileLock" throw here and are
                        // filtered out; e.g. name "1000" with range 0..2000 passes, but a regular
                        // file named "1000" is still rejected by isDirectory.
                        long timestamp = Long.parseLong(pathname.getName());
                        if (startTime <= timestamp && timestamp <= endTime) {
                            result = pathname.isDirectory();
                        }
                    } catch (NumberFormatException ignored) {
                    }

                    return result;
                }
            });

            // listFiles yields null when the repository is missing or unreadable, which falls
            // through to the empty list.
            if (timeStampDirs != null && timeStampDirs.length > 0) {
                List<Snapshot> resultList = new ArrayList<>();
                for (File dir : timeStampDirs) {
                    try {
                        // Construction performs the full validation, including MD5 sums of every
                        // stored file, so the cost of a query grows with snapshot size.
                        Snapshot snapshot = new SnapshotImpl(dir);
                        resultList.add(snapshot);
                    } catch (SnapshotImpl.CheckException ce) {
                        LoggerFactory.getTraceLogger().warn(TAG, "SnapshotDir check corrupt, msg:" + ce.getMessage());
                        try {
                            delFiles(dir);
                        } catch (IOException e) {
                            LoggerFactory.getTraceLogger().warn(TAG, e);
                        }
                    } catch (IOException io) {
                        LoggerFactory.getTraceLogger().warn(TAG, io);
                        LoggerFactory.getTraceLogger().warn(TAG, "skip snapshotDir:" + dir.getAbsolutePath());
                    }
                }

                // Sorting uses the timestamp parsed from the manifest, which the check has already
                // required to equal the directory name.
                Collections.sort(resultList, TIMESTAMP_DESC_COMPARATOR);

                return resultList;
            }
        } finally {
            // Released in finally, so an exception from listing or validation cannot leave the
            // lock held.
            mProcessLock.unlock();
        }

        return Collections.emptyList();
    }

    /**
     * Passes the full non-negative range, so every numerically named directory except negative
     * ones is returned.
     */
    @Override
    @NonNull
    public List<Snapshot> queryAll() {
        return query(0, Long.MAX_VALUE);
    }

    /**
     * Returns the newest snapshot that passes validation, or null if none is left; newer
     * directories that fail the check are deleted along the way.
     */
    @Override
    @Nullable
    public synchronized Snapshot queryLast() {
        try {
            mProcessLock.lock();
            File[] timeStampDirs = mRepositoryDir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    // Unlike query, this filter keys on the presence of the manifest file rather
                    // than on a numeric name.
                    return pathname.isDirectory() && new File(pathname, SnapshotImpl.MANIFEST_FILE_NAME).isFile();
                }
            });

            if (timeStampDirs != null) {
                List<File> dirs = Arrays.asList(timeStampDirs);
                Collections.sort(dirs, new Comparator<File>() {
                    @Override
                    public int compare(File lhs, File rhs) {
                        // Negated so the largest timestamp comes first.
                        return -VsStorageImpl.compare(getTimeStamp(lhs), getTimeStamp(rhs));
                    }

                    private long getTimeStamp(File file) {
                        // Names that don't parse fall back to Long.MIN_VALUE and sort last. Such a
                        // directory can never pass the check, since its name can't equal a
                        // parseable timestamp header, so reaching it removes it.
                        long timestamp = Long.MIN_VALUE;
                        try {
                            timestamp = Long.parseLong(file.getName());
                        } catch (NumberFormatException ignored) {
                        }
                        return timestamp;
                    }
                });

                // Walks from newest to oldest and stops at the first directory that validates.
                for (File dir : dirs) {
                    try {
                        return new SnapshotImpl(dir);
                    } catch (SnapshotImpl.CheckException checkException) {
                        LoggerFactory.getTraceLogger().warn(TAG, checkException);
                        try {
                            delFiles(dir);
                        } catch (IOException e) {
                            LoggerFactory.getTraceLogger().warn(TAG, e);
                        }
                    } catch (IOException io) {
                        LoggerFactory.getTraceLogger().warn(TAG, io);
                        // an io error ends the search for older snapshots.
                        return null;
                    }
                }
            }

            return null;
        } finally {
            mProcessLock.unlock();
        }
    }

    /**
     * Each call returns an independent editor with its own action list, but all editors share the
     * "tmp" work directory; only the commit locking keeps them from overlapping there.
     */
    @Override
    @NonNull
    public Editor editor() {
        return new EditorImpl();
    }

    /**
     * Text form of a snapshot's contents: "key=value" header lines, one blank line, then blocks of
     * "key=value" item lines, each closed by a blank line.
     */
    private static class Manifest {
        /**
         * 版本信息 header
         */
        public static final String HEADER_VERSION = "manifestVersion";
        /**
         * 时间戳 header
         */
        public static final String HEADER_TIMESTAMP = "timestamp";
        /**
         * Milliseconds since the epoch; SnapshotImpl rejects the snapshot once the current time
         * reaches this value, which makes the next query delete it.
         */
        public static final String HEADER_EXPIRE_TIME = "expireTime";
        /**
         * 自定义 msg header
         */
        public static final String HEADER_MSG = "msg";
        /**
         * sharePreferences 条目
         */
        public static final String TYPE_PREFERENCES = "perferences";
        /**
         * 单文件条目
         */
        public static final String TYPE_FILE = "file";
        /**
         * 目录对应的 fileNode
         */
        public static final String TYPE_ROOT_NODE = "rootDir";
        /**
         * 文件条目
         */
        public static final String TYPE_NODE_FILE = "fileNode";
        /**
         * 目录条目
         */
        public static final String TYPE_NODE_DIR = "dirNode";

        /**
         * Written as the "manifestVersion" header only when the header map doesn't already hold
         * one.
         */
        private static final int MANIFEST_VERSION = 1;
        /**
         * Filled from header lines; a key repeated while parsing keeps its last value.
         */
        private final Map<String, String> header = new HashMap<>();
        private final List<ManifestItem> manifestItems = new ArrayList<>();

        /**
         * Starts empty for commit to fill; the stream constructor is the read path.
         */
        Manifest() {
        }

        /**
         * Parses line by line: the first blank line ends the header, and after that each blank
         * line closes the current item, which is kept only if all four of its fields were set.
         */
        Manifest(InputStream inputStream) throws IOException {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line;

            boolean headerParsing = true;
            ManifestItem manifestParsingItem = null;
            while ((line = bufferedReader.readLine()) != null) {
                // Trimming drops surrounding spaces from keys and values, and a line of only
                // whitespace counts as a separator.
                line = line.trim();
                if (line.isEmpty()) {
                    // item split. check if new items can be added.
                    if (headerParsing) {
                        headerParsing = false;
                    } else {
                        // An incomplete item is not discarded here, so the next block's keys are
                        // written into the same object until it becomes valid.
                        if (manifestParsingItem != null && manifestParsingItem.checkValid()) {
                            manifestItems.add(manifestParsingItem);
                            manifestParsingItem = null;
                        }
                    }
                    continue;
                }

                int splitIndex;
                // Splits at the first "=", so "msg=a=b" yields key "msg" and value "a=b"; lines
                // with no "=" or starting with "=" are ignored.
                if ((splitIndex = line.indexOf("=")) > 0) {
                    String key = line.substring(0, splitIndex);
                    String value = line.substring(splitIndex + 1);

                    if (headerParsing) {
                        header.put(key, value);
                    } else {
                        if (manifestParsingItem == null) {
                            manifestParsingItem = new ManifestItem();
                        }

                        // Item keys other than the four known ones are ignored.
                        switch (key) {
                            case ManifestItem.KEY_NAME:
                                manifestParsingItem.name = value;
                                break;
                            case ManifestItem.KEY_PATH:
                                manifestParsingItem.path = value;
                                break;
                            case ManifestItem.KEY_TYPE:
                                manifestParsingItem.type = value;
                                break;
                            case ManifestItem.KEY_MD5:
                                manifestParsingItem.md5 = value;
                                break;
                        }
                    }
                }
            }
        }

        /**
         * Writes the header, a blank line, and each item followed by a blank line; that trailing
         * blank line is what lets the parser accept the last item.
         */
        public void store(OutputStream outputStream) throws IOException {
            // The writer is flushed but never closed, so the caller keeps ownership of the stream
            // and must close it; both this writer and the reader use the platform default charset.
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream));
            if (!header.containsKey(HEADER_VERSION)) {
                bufferedWriter.write(HEADER_VERSION + "=" + MANIFEST_VERSION);
                bufferedWriter.newLine();
            }

            // HashMap iteration gives no fixed header order, and the parser does not depend on
            // one.
            for (Map.Entry<String, String> headerEntry : header.entrySet()) {
                bufferedWriter.write(headerEntry.getKey() + "=" + headerEntry.getValue());
                bufferedWriter.newLine();
            }
            bufferedWriter.newLine();

            for (ManifestItem item : manifestItems) {
                item.write(bufferedWriter);
                bufferedWriter.newLine();
            }

            bufferedWriter.flush();
        }

        /**
         * One manifest entry: name is the caller-facing key, path is relative to the snapshot
         * directory (or to the root directory for node items), md5 is the expected hash, and type
         * selects how SnapshotImpl handles the entry.
         */
        private static class ManifestItem {
            private static final String KEY_NAME = "name";
            private static final String KEY_PATH = "path";
            private static final String KEY_TYPE = "type";
            private static final String KEY_MD5 = "md5";
            public String name;
            public String path;
            public String type;
            public String md5;

            public ManifestItem() {

            }

            public ManifestItem(@Nullable String name, @Nullable String path, @Nullable String md5, @Nullable String type) {
                this.name = name;
                this.path = path;
                this.md5 = md5;
                this.type = type;
            }

            /**
             * The parser adds only items that pass this check, so every loaded item has a non-null
             * type for the switch in SnapshotImpl.
             */
            private boolean checkValid() {
                return this.name != null && this.path != null && this.md5 != null && this.type != null;
            }

            /**
             * Field order here need not match anything in the parser, which matches keys by name.
             */
            private void write(BufferedWriter bufferedWriter) throws IOException {
                bufferedWriter.write(ManifestItem.KEY_NAME + "=" + this.name);
                bufferedWriter.newLine();
                bufferedWriter.write(ManifestItem.KEY_PATH + "=" + this.path);
                bufferedWriter.newLine();
                bufferedWriter.write(ManifestItem.KEY_MD5 + "=" + this.md5);
                bufferedWriter.newLine();
                bufferedWriter.write(ManifestItem.KEY_TYPE + "=" + this.type);
                bufferedWriter.newLine();
            }
        }
    }

    /**
     * One file or directory found while walking a tree, identified by its path relative to the
     * walk root, so that a source tree and its copy can be compared.
     */
    private static class FileNode {
        public boolean isDir;
        public String md5;
        public String path;
        /**
         * 节点所属的目录根路径
         */
        public String root;

        public FileNode(File root, File file) {
            this.isDir = file.isDirectory();
            if (!this.isDir) {
                // Directories carry an empty md5, so for them only type and path take part in
                // equality.
                this.md5 = MD5Util.getFileMD5String(file);
            } else {
                this.md5 = "";
            }

            // Identity comparison; the walk never creates a node for its own root, so nodes built
            // there always take the substring branch.
            if (root == file) {
                this.path = "";
            } else {
                // Strips the root path and its separator; root "/r/tmp/x" and file
                // "/r/tmp/x/sub/a.txt" give "sub/a.txt".
                this.path = file.getAbsolutePath().substring(root.getAbsolutePath().length() + 1);
            }

            // Used only to build an absolute path for error messages; equals ignores it.
            this.root = root.getAbsolutePath();
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof FileNode) {
                FileNode that = (FileNode) o;
                // root is left out, so nodes from a source tree and from its copy in the work
                // directory can be equal; null compares unequal through the fallback.
                return this.isDir == that.isDir && TextUtils.equals(this.md5, that.md5) && TextUtils.equals(this.path, that.path);
            }
            return super.equals(o);
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(new Object[]{isDir, md5, path, root});
        }
    }

    /**
     * Loads and validates one committed snapshot directory. Any construction that returns has
     * passed every manifest check, and a CheckException tells callers that the directory should be
     * deleted.
     */
    private class SnapshotImpl implements Snapshot {

        private static final String MANIFEST_FILE_NAME = "_vs_manifest";
        private final long mTimestamp;
        private final String mMsg;
        private final String mManifestVersion;
        /**
         * Maps each preferences name to its loaded key-value map.
         */
        private final Map<String, Map<String, String>> mPreferences;
        /**
         * Maps the path originally given to putFile to the stored copy inside the snapshot
         * directory, whether that copy is a single file or a directory root.
         */
        private final Map<String, File> mFiles;

        SnapshotImpl(@NonNull File mParentDir) throws CheckException, IOException {
            mPreferences = new HashMap<>();
            mFiles = new HashMap<>();

            File manifestFile = new File(mParentDir, MANIFEST_FILE_NAME);
            Manifest manifest = null;

            if (manifestFile.isFile()) {
                FileInputStream inputStream = null;
                try {
                    inputStream = new FileInputStream(manifestFile);
                    manifest = new Manifest(inputStream);
                } finally {
                    IOUtil.closeStream(inputStream);
                }
            } else {
                // A missing manifest counts as corruption, unlike a read error, which propagates
                // as an IOException.
                throw new CheckException(manifestFile.getAbsolutePath() + " is not exist or not a file.");
            }

            // The header timestamp must exist, equal the directory name exactly, and parse as a
            // long; e.g. directory "1000" with header "01000" fails the name check even though
            // both parse to 1000.
            String timestampStr = manifest.header.get(Manifest.HEADER_TIMESTAMP);
            if (timestampStr == null) {
                throw new CheckException("not timestamp header in " + manifestFile.getAbsolutePath());
            }

            // check if timestampStr match parent dir name.
            if (!TextUtils.equals(mParentDir.getName(), timestampStr)) {
                throw new CheckException("dir name don't match timestamp in header. dirName=" + mParentDir.getName() + ", timestamp=" + timestampStr);
            }

            try {
                mTimestamp = Long.parseLong(timestampStr);
            } catch (NumberFormatException numberException) {
                throw new CheckException(numberException.getMessage());
            }

            mManifestVersion = manifest.header.get(Manifest.HEADER_VERSION);
            mMsg = manifest.header.get(Manifest.HEADER_MSG);

            String expireTimeStr = manifest.header.get(Manifest.HEADER_EXPIRE_TIME);
            // A missing expireTime header means the snapshot never expires; an unparsable one
            // fails the check.
            if (expireTimeStr != null) {
                try {
                    long expireTime = Long.parseLong(expireTimeStr);
                    long cur = System.currentTimeMillis();
                    // An expiry equal to the current millisecond already counts as passed, and the
                    // queries turn this failure into deletion.
                    if (expireTime <= cur) {
                        throw new CheckException("already over expireTime, expireTime:" + expireTime + ", currentTime:" + cur);
                    }
                } catch (NumberFormatException numberException) {
                    throw new CheckException(numberException.getMessage());
                }
            }

            // Items are handled by type: rootDir items verify a whole tree, node items are skipped
            // because their root verifies them, and all other types get a single-file MD5 check.
            for (Manifest.ManifestItem manifestItem : manifest.manifestItems) {
                File file = new File(mParentDir, manifestItem.path);

                if (TextUtils.equals(manifestItem.type, Manifest.TYPE_ROOT_NODE)) {
                    // 检查文件所有文件的 md5 和目标条目是否对应
                    Map<String, Manifest.ManifestItem> manifestFileNodeMap = new HashMap<>();
                    String rootPath = manifestItem.path;

                    // Node items belong to a root when their name equals the root's path, which is
                    // how commit links them; e.g. root path "_data_dir" collects items named
                    // "_data_dir" with paths such as "sub/a.txt".
                    for (Manifest.ManifestItem manifestFileItem : manifest.manifestItems) {
                        if ((TextUtils.equals(manifestFileItem.type, Manifest.TYPE_NODE_DIR)
                                || TextUtils.equals(manifestFileItem.type, Manifest.TYPE_NODE_FILE))
                                && TextUtils.equals(manifestFileItem.name, rootPath)) {
                            manifestFileNodeMap.put(manifestFileItem.path, manifestFileItem);
                        }
                    }

                    File rootDir = new File(mParentDir, rootPath);
                    Map<String, FileNode> txtFileNodeMap = new HashMap<>();
                    // The walk lists what is on disk now, so the loop below checks every present
                    // file and directory against the manifest.
                    collectFileNode(txtFileNodeMap, rootDir);

                    for (Map.Entry<String, FileNode> fileNodeEntry : txtFileNodeMap.entrySet()) {
                        String nodePath = fileNodeEntry.getKey();
                        FileNode node = fileNodeEntry.getValue();

                        Manifest.ManifestItem manifestFileItem;
                        // A file or directory on disk that the manifest doesn't list fails the
                        // snapshot.
                        if ((manifestFileItem = manifestFileNodeMap.get(nodePath)) == null) {
                            throw new CheckException("no node " + nodePath + " found in manifest.");
                        }

                        boolean mainfestFileIsDir = TextUtils.equals(manifestFileItem.type, Manifest.TYPE_NODE_DIR);
                        if (node.isDir != mainfestFileIsDir) {
                            throw new CheckException("node type not same, isDir:" + node.isDir + ", manifest.isDir:" + mainfestFileIsDir);
                        }

                        // Directories have no md5, so only files are hash-compared.
                        if (!mainfestFileIsDir && !TextUtils.equals(manifestFileItem.md5, node.md5)) {
                            throw new CheckException(new File(node.root, node.path).getAbsolutePath() + " md5 check failed.");
                        }
                    }

                    // The root is exposed under its original source path, the same way a single
                    // file is.
                    mFiles.put(manifestItem.name, file);
                    continue;
                } else if (TextUtils.equals(manifestItem.type, Manifest.TYPE_NODE_FILE) ||
                        TextUtils.equals(manifestItem.type, Manifest.TYPE_NODE_DIR)) {
                    // 文件 MD5 已检查过了，跳过
                    continue;
                }

                // Runs before the switch, so even an item of unrecognised type must match its
                // recorded hash.
                if (!TextUtils.equals(MD5Util.getFileMD5String(file), manifestItem.md5)) {
                    throw new CheckException(file.getAbsolutePath() + " md5 check failed.");
                }

                // Unknown types pass the hash check but are added to neither map.
                switch (manifestItem.type) {
                    case Manifest.TYPE_PREFERENCES:
                        FileInputStream inputStream = null;
                        try {
                            inputStream = new FileInputStream(file);
                            Properties properties = new Properties();
                            properties.load(inputStream);
                            // stringPropertyNames only lists entries whose key and value are both
                            // strings, so the cast below cannot fail.
                            Map<String, String> hashMap = new HashMap<>(properties.size());
                            for (String keys : properties.stringPropertyNames()) {
                                hashMap.put(keys, (String) properties.get(keys));
                            }
                            mPreferences.put(manifestItem.name, hashMap);
                        } finally {
                            IOUtil.closeStream(inputStream);
                        }
                        break;
                    case Manifest.TYPE_FILE:
                        mFiles.put(manifestItem.name, file);
                        break;
                }
            }
        }

        @Override
        public Map<String, Map<String, String>> preferences() {
            // Returns a new outer map; the inner per-name maps are the same objects this snapshot
            // holds.
            return new HashMap<>(mPreferences);
        }

        @Override
        public Map<String, File> files() {
            // A copy of the map, but the File objects point into the snapshot directory, and
            // changing those files would make later loads fail the MD5 check.
            return new HashMap<>(mFiles);
        }

        @Override
        public Receipt getReceipt() {
            // Builds a fresh receipt on each call from the values fixed at construction.
            return new Receipt() {
                @Override
                public long timestamp() {
                    return mTimestamp;
                }

                @Override
                public String msg() {
                    return mMsg;
                }
            };
        }

        /**
         * Separates validation failures, which callers answer by deleting the directory, from
         * IOException read failures, which they only log.
         */
        private class CheckException extends Exception {
            public CheckException(String message) {
                super(message);
            }
        }
    }

    /**
     * Collects put actions in memory and applies them only in commit; one editor can commit at
     * most once.
     */
    private class EditorImpl implements Editor {
        private final List<Action> mActions = new ArrayList<>();
        /**
         * Shared by every editor of this storage, and commit clears it first, so two commits must
         * not overlap; the monitor and the process lock enforce that.
         */
        private final File mWorkDir = new File(mRepositoryDir, "tmp");
        private boolean mCommitted = false;
        /**
         * Computed when the editor is created, not at commit, so a long-lived editor commits a
         * snapshot that expires five days after the editor's creation.
         */
        private Long mExpireTime = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(5); // default expire time is 5 days.

        public EditorImpl() {

        }

        /**
         * Stores the caller's map by reference and turns it into a properties file only at commit,
         * so changes made to the map before commit are included. A null map makes the action write
         * nothing and add no manifest entry.
         */
        @Override
        @NonNull
        public Editor putPreferences(String name, Map<String, String> keyValuesMap) {
            Map<String, Object> params = new HashMap<>(2);
            params.put(Action.ACTION_PUT_PERFERENCES_PARAMS_KEY_NAME, name);
            params.put(Action.ACTION_PUT_PERFERENCES_PARAMS_KEY_MAP, keyValuesMap);
            Action action = new Action(Action.ACTION_PUT_PREFERENCES, params);
            mActions.add(action);
            return this;
        }

        /**
         * Records only the absolute path, and the file or directory is read at commit; a path that
         * is missing then makes commit fail with FileNotFoundException.
         */
        @Override
        @NonNull
        public Editor putFile(File file) {
            Map<String, Object> params = new HashMap<>(1);
            params.put(Action.ACTION_PUT_FILE_PARAMS_KEY_FILE_PATH, file.getAbsolutePath());
            Action action = new Action(Action.ACTION_PUT_FILE, params);
            mActions.add(action);
            return this;
        }

        /**
         * Replaces the default five-day expiry; a time at or before the moment of a later query
         * makes that query delete the snapshot.
         */
        @Override
        public Editor setExpireTime(long unixTimeMills) {
            mExpireTime = unixTimeMills;
            return this;
        }

        /**
         * Builds the snapshot in "tmp", writes the manifest, then renames the directory to its
         * timestamp name. On any failure the actions are reverted in reverse order and "tmp" is
         * cleared before the exception reaches the caller.
         */
        @Override
        public Receipt commit(final @Nullable String msg) throws IOException {
            synchronized (VsStorageImpl.this) {
                // Also thrown after a failed commit, because the flag is set before the actions
                // run; only a failure to create the work directory leaves the editor usable again.
                if (mCommitted) {
                    throw new IllegalStateException("editor can't committed twice.");
                }

                try {
                    mProcessLock.lock();

                    // Clears leftovers from an earlier commit that stopped before its cleanup ran.
                    if (mWorkDir.exists()) {
                        delFiles(mWorkDir);
                    }

                    if (!mWorkDir.mkdirs()) {
                        throw new IOException("can't create dir:" + mWorkDir.getAbsolutePath());
                    }

                    // The commit time becomes both the directory name and the manifest timestamp
                    // header, which SnapshotImpl requires to match.
                    long timeStamp = System.currentTimeMillis();
                    File finalWorkDir = new File(mRepositoryDir, String.valueOf(timeStamp));

                    // Stepping by one millisecond avoids reusing a name; e.g. if "1000" and "1001"
                    // exist, the snapshot gets "1002".
                    while (finalWorkDir.exists()) {
                        // dir already exists, increase by timestamp;
                        timeStamp += 1;
                        finalWorkDir = new File(mRepositoryDir, String.valueOf(timeStamp));
                    }

                    mCommitted = true;

                    final Stack<Action> committedActions = new Stack<>();
                    // Iterates over a copy of the queued actions.
                    List<Action> actions = new ArrayList<>(mActions);
                    boolean success = false;
                    try {
                        List<Action.Result> results = new ArrayList<>();
                        for (Action action : actions) {
                            Action.Result result = action.doWork();
                            if (result != null) {
                                results.add(result);
                            }
                            // Pushed only after doWork returns, so the action that threw is not
                            // reverted; the work directory deletion in the cleanup removes its
                            // partial output.
                            committedActions.add(action);
                        }

                        // The commit action carries the collected results into the manifest, so a
                        // put that returned no result (a null preferences map) is absent from it.
                        Map<String, Object> params = new HashMap<>(1);
                        params.put(Action.ACTION_COMMIT_PARAMS_KEY_RESULTS, results);
                        params.put(Action.ACTION_COMMIT_PARAMS_KEY_TIME_STAMP, timeStamp);
                        params.put(Action.ACTION_COMMIT_PARAMS_KEY_MSG, msg);
                        if (mExpireTime != null) {
                            params.put(Action.ACTION_COMMIT_PARAMS_KEY_EXPIRE_TIME, mExpireTime);
                        }
                        Action commitAction = new Action(Action.ACTION_COMMIT, params);
                        // Runs last, so the manifest exists only once all payload files have been
                        // copied and verified.
                        commitAction.doWork();

                        // The snapshot gets its numeric name only here; query skips "tmp", and
                        // both queries run under the same locks, so they never see a half-built
                        // directory.
                        boolean renameResult = mWorkDir.renameTo(finalWorkDir);
                        if (renameResult) {
                            success = true;
                            final long finalTimeStamp = timeStamp;
                            return new Receipt() {
                                @Override
                                public long timestamp() {
                                    return finalTimeStamp;
                                }

                                @Override
                                public String msg() {
                                    return msg;
                                }
                            };
                        } else {
                            // rename fail, delete tempDir.
                            try {
                                delFiles(mWorkDir);
                            } catch (Throwable ignored) {
                            }

                            throw new IOException(mWorkDir.getAbsolutePath() + " can't rename to " + finalWorkDir.getAbsolutePath());
                        }
                    } finally {
                        // Runs for every exception, including the failed-rename path; errors
                        // during cleanup are swallowed so the original exception reaches the
                        // caller.
                        if (!success) {
                            // revert work.
                            try {
                                while (!committedActions.empty()) {
                                    Action committedAction = committedActions.pop();
                                    committedAction.revert();
                                }
                                delFiles(mWorkDir);
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                } finally {
                    mProcessLock.unlock();
                }
            }
        }

        /**
         * One deferred step of a commit, tagged by an int code with its inputs in a string-keyed
         * map; doWork performs it inside the work directory and revert removes its output.
         */
        private class Action {
            private static final int ACTION_PUT_PREFERENCES = 0;
            private static final int ACTION_PUT_FILE = 1;
            private static final int ACTION_COMMIT = 2;
            private static final String ACTION_PUT_PERFERENCES_PARAMS_KEY_NAME = "name";
            private static final String ACTION_PUT_PERFERENCES_PARAMS_KEY_MAP = "map";
            private static final String ACTION_PUT_FILE_PARAMS_KEY_FILE_PATH = "filePath";
            private static final String ACTION_COMMIT_PARAMS_KEY_RESULTS = "results";
            private static final String ACTION_COMMIT_PARAMS_KEY_TIME_STAMP = "timestamp";
            private static final String ACTION_COMMIT_PARAMS_KEY_MSG = "msg";
            private static final String ACTION_COMMIT_PARAMS_KEY_EXPIRE_TIME = "expireTime";
            private static final String ACTION_PUT_FILE_RESULT_EXTRA_KEY_FILE_NODES = "fileNodes";
            private static final String PROPERTIES_FILE_NAME_PREFIX = "_vsp_";

            private final int mAction;
            @NonNull
            private final Map<String, Object> mParams;

            Action(int action, @NonNull Map<String, Object> params) {
                mParams = params;
                mAction = action;
            }

            /**
             * @return 操作成功返回result，为null表示不需要返回结果, 则Vs不需要检查md5
             */
            @Nullable
            private Result doWork() throws IOException {
                switch (mAction) {
                    case ACTION_PUT_PREFERENCES:
                        Object objMap = mParams.get(ACTION_PUT_PERFERENCES_PARAMS_KEY_MAP);
                        if (objMap != null) {
                            @SuppressWarnings("unchecked")
                            Map<String, String> map = (Map<String, String>) objMap;

                            Properties properties = new Properties();
                            properties.putAll(map);

                            String preferencesName = (String) mParams.get(ACTION_PUT_PERFERENCES_PARAMS_KEY_NAME);
                            // The output name is the prefix plus the preferences name, e.g.
                            // "settings" becomes "_vsp_settings".
                            String fileName = convertToPreferencesFileName(preferencesName);
                            File propertiesFile = new File(mWorkDir, fileName);
                            FileOutputStream mFileOutputStream = null;
                            try {
                                mFileOutputStream = new FileOutputStream(propertiesFile);
                                properties.store(mFileOutputStream, null);
                                // The hash is taken while the stream is still open, which works
                                // because Properties.store flushes its output before returning.
                                String propertiesFileMd5 = MD5Util.getFileMD5String(propertiesFile);
                                return new Result(preferencesName, propertiesFileMd5, Manifest.TYPE_PREFERENCES, propertiesFile);
                            } finally {
                                IOUtil.closeStream(mFileOutputStream);
                            }
                        }
                        break;
                    // Every branch of this case returns or throws, so control never falls through
                    // into the commit case.
                    case ACTION_PUT_FILE:
                        String filePath = (String) mParams.get(ACTION_PUT_FILE_PARAMS_KEY_FILE_PATH);
                        File srcFile = new File(filePath);

                        // A path that vanished between putFile and commit aborts the whole commit.
                        if (!srcFile.exists()) {
                            throw new FileNotFoundException(filePath);
                        }

                        if (srcFile.isFile()) {
                            // record file's md5 and copy into work dir.
                            String originFileMd5 = MD5Util.getFileMD5String(srcFile);
                            // The stored name is the absolute path with every "/" replaced by "_",
                            // e.g. "/sdcard/a/b.txt" becomes "_sdcard_a_b.txt".
                            File targetFile = new File(mWorkDir, formatFilePathToFileName(filePath));
                            com.alipay.mobile.common.utils.FileUtils.copyFile(srcFile, targetFile);
                            String copiedFileMd5 = MD5Util.getFileMD5String(targetFile);

                            // Comparing hashes taken before and after the copy catches a source
                            // that changed while it was being copied.
                            if (!TextUtils.equals(copiedFileMd5, originFileMd5)) {
                                throw new IOException("md5 change when copy file.");
                            }

                            return new Result(filePath, copiedFileMd5, Manifest.TYPE_FILE, targetFile);
                        } else {
                            // LinkedHashMap keeps walk order, so node items appear in the manifest
                            // in the order the tree was listed.
                            Map<String, FileNode> srcFileNodeMap = new LinkedHashMap<>();
                            collectFileNode(srcFileNodeMap, srcFile);

                            File targetFile = new File(mWorkDir, formatFilePathToFileName(filePath));
                            FileUtils.copyDirectory(srcFile, targetFile, null, true);
                            Map<String, FileNode> targetFileNodeMap = new LinkedHashMap<>();
                            collectFileNode(targetFileNodeMap, targetFile);

                            // The two trees must match node for node in relative path, type and
                            // file hash.
                            if (!checkFileNodeSame(srcFileNodeMap, targetFileNodeMap)) {
                                throw new IOException("file change when copy dir.");
                            } else {
                                // A directory gets an empty md5 because each of its files is
                                // recorded separately through the node map in extras.
                                Result result = new Result(filePath, "", Manifest.TYPE_ROOT_NODE, targetFile);
                                result.extras.put(ACTION_PUT_FILE_RESULT_EXTRA_KEY_FILE_NODES, targetFileNodeMap);
                                return result;
                            }
                        }
                    case ACTION_COMMIT:
                        @SuppressWarnings("unchecked")
                        List<Result> results = (List<Result>) mParams.get(ACTION_COMMIT_PARAMS_KEY_RESULTS);
                        // commit always stores the timestamp as a Long, so this unboxing never
                        // meets null.
                        long timestamp = (Long) mParams.get(ACTION_COMMIT_PARAMS_KEY_TIME_STAMP);
                        String msg = (String) mParams.get(ACTION_COMMIT_PARAMS_KEY_MSG);
                        Manifest manifest = new Manifest();
                        manifest.header.put(Manifest.HEADER_TIMESTAMP, String.valueOf(timestamp));
                        // String.valueOf turns a null message into the text "null", so a snapshot
                        // committed without a message reads back msg "null".
                        manifest.header.put(Manifest.HEADER_MSG, String.valueOf(msg));

                        Long expireTime = (Long) mParams.get(ACTION_COMMIT_PARAMS_KEY_EXPIRE_TIME);
                        if (expireTime != null) {
                            manifest.header.put(Manifest.HEADER_EXPIRE_TIME, String.valueOf(expireTime));
                        }

                        for (Result result : results) {
                            // Paths are made relative to the work directory so they stay valid
                            // after the rename; e.g. out "/r/tmp/_vsp_x" under "/r/tmp" gives
                            // "_vsp_x".
                            String resultPath = result.out.getAbsolutePath().substring(mWorkDir.getAbsolutePath().length() + 1);
                            Manifest.ManifestItem manifestItem = new Manifest.ManifestItem(result.name, resultPath, result.md5, result.type);
                            manifest.manifestItems.add(manifestItem);

                            if (Manifest.TYPE_ROOT_NODE.equals(result.type)) {
                                @SuppressWarnings("unchecked")
                                Map<String, FileNode> fileNodeMap = (Map<String, FileNode>) result.extras.get(ACTION_PUT_FILE_RESULT_EXTRA_KEY_FILE_NODES);
                                if (fileNodeMap != null) {
                                    for (Map.Entry<String, FileNode> fileNodeEntry : fileNodeMap.entrySet()) {
                                        FileNode fileNode = fileNodeEntry.getValue();
                                        // Each node item takes the root's relative path as its
                                        // name, which is how SnapshotImpl finds the nodes of that
                                        // root.
                                        Manifest.ManifestItem fileItem = new Manifest.ManifestItem(resultPath, fileNodeEntry.getKey(), fileNode.md5, fileNode.isDir ? Manifest.TYPE_NODE_DIR : Manifest.TYPE_NODE_FILE);
                                        manifest.manifestItems.add(fileItem);
                                    }
                                }
                            }
                        }

                        FileOutputStream mFileOutputStream = null;
                        try {
                            mFileOutputStream = new FileOutputStream(new File(mWorkDir, SnapshotImpl.MANIFEST_FILE_NAME));
                            manifest.store(mFileOutputStream);
                            // Closing explicitly lets a failure to finish writing surface as an
                            // IOException; the finally call covers the paths where store throws
                            // first.
                            mFileOutputStream.close();
                        } finally {
                            IOUtil.closeStream(mFileOutputStream);
                        }

                        break;
                }

                // Put actions that succeed have returned above; reaching here means nothing is
                // added to the manifest.
                return null;
            }

            /**
             * Deletes the output of a completed put; the commit action has no case, because its
             * manifest goes away with the work directory.
             */
            private void revert() {
                switch (mAction) {
                    case ACTION_PUT_PREFERENCES:
                        if (mParams.get(ACTION_PUT_PERFERENCES_PARAMS_KEY_MAP) != null) {
                            String preferencesName = (String) mParams.get(ACTION_PUT_PERFERENCES_PARAMS_KEY_NAME);
                            String fileName = convertToPreferencesFileName(preferencesName);
                            File targetFile = new File(mWorkDir, fileName);
                            if (targetFile.exists()) {
                                boolean deleteResult = targetFile.delete();
                                LoggerFactory.getTraceLogger().info(TAG, "revert " + targetFile.getAbsolutePath() + ", result:" + deleteResult);
                            }
                        }
                        break;
                    case ACTION_PUT_FILE:
                        String filePath = (String) mParams.get(ACTION_PUT_FILE_PARAMS_KEY_FILE_PATH);
                        File targetFile = new File(mWorkDir, formatFilePathToFileName(filePath));
                        if (targetFile.exists()) {
                            // File.delete removes a directory only when it is empty, so a copied
                            // tree usually stays here until the work directory as a whole is
                            // deleted.
                            boolean deleteResult = targetFile.delete();
                            LoggerFactory.getTraceLogger().info(TAG, "revert " + targetFile.getAbsolutePath() + ", result:" + deleteResult);
                        }
                        break;
                }
            }

            private String convertToPreferencesFileName(String preferencesName) {
                return PROPERTIES_FILE_NAME_PREFIX + preferencesName;
            }

            private String formatFilePathToFileName(String filePath) {
                // replaceAll takes a regex, but "/" has no special meaning there, so this acts as
                // a plain replacement.
                return filePath.replaceAll("/", "_");
            }

            /**
             * 文件操作结果
             */
            private class Result {
                /**
                 * Holds the node map of a directory copy under "fileNodes"; every other result
                 * leaves it empty.
                 */
                private final Map<String, Object> extras = new HashMap<>();
                @NonNull
                private final String md5;
                @NonNull
                private final String name;
                @NonNull
                private final File out;
                private final String type;

                public Result(String name, String md5, String type, File output) {
                    this.name = name;
                    this.md5 = md5;
                    this.type = type;
                    this.out = output;
                }
            }
        }
    }

    /**
     * True when both maps hold the same relative paths with equal nodes; the size check plus every
     * source key matching makes the key sets identical, e.g. source {"a.txt", "sub"} against copy
     * {"a.txt", "sub", "b.txt"} fails on size.
     */
    private boolean checkFileNodeSame(Map<String, FileNode> srcFileNodeMap, Map<String, FileNode> targetFileNodeMap) {
        if (srcFileNodeMap.size() != targetFileNodeMap.size()) {
            return false;
        }

        for (Map.Entry<String, FileNode> fileNodeMapEntry : srcFileNodeMap.entrySet()) {
            FileNode fileNode = fileNodeMapEntry.getValue();
            // A key missing from the target gives null, which equals rejects.
            FileNode targetFileNode = targetFileNodeMap.get(fileNodeMapEntry.getKey());
            if (!fileNode.equals(targetFileNode)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Starts a walk that records every entry below dir, keyed by its path relative to dir, leaving
     * dir itself out.
     */
    private void collectFileNode(Map<String, FileNode> fileNodes, File dir) {
        collectFileNode(fileNodes, dir, dir);
    }

    private void collectFileNode(Map<String, FileNode> fileNodes, File rootDir, File file) {
        // The identity check works because the two-argument overload passes the same File object
        // as both root and current file.
        if (file != rootDir) {
            FileNode fileNode = new FileNode(rootDir, file);
            fileNodes.put(fileNode.path, fileNode);
        }

        if (file.isDirectory()) {
            // A directory that can't be listed yields null and contributes no children.
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (File subFile : files) {
                    collectFileNode(fileNodes, rootDir, subFile);
                }
            }
        }
    }

    /**
     * Deletion goes through the storage utils helper; callers wrap this call and log or ignore any
     * failure.
     */
    public static void delFiles(File filepath) throws IOException {
        FileUtils.deleteQuietly(filepath);
    }
}
