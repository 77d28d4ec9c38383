/*
 * Contract for snapshot storage. An Editor gathers preferences and files, and commit stores them
 * as one snapshot whose Receipt holds its time and message. Queries return the snapshots in a time
 * range, all of them, or only the last one, which may be null.
 */
package com.alipay.android.phone.mobilesdk.storage.vcs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Snapshots of preferences and files, each kept under its commit time.
 */
public interface VsStorage {

    /**
     * Snapshots committed between the two times; the list is never null but may be empty.
     */
    @NonNull
    List<Snapshot> query(long startTime, long endTime);

    @NonNull
    List<Snapshot> queryAll();

    @Nullable
    Snapshot queryLast();

    @NonNull
    Editor editor();

    interface Receipt {
        long timestamp();

        String msg();
    }

    interface Snapshot {
        Map<String, Map<String, String>> preferences();

        Map<String, File> files();

        Receipt getReceipt();
    }

    interface Editor {
        @NonNull
        Editor putPreferences(String name, Map<String, String> keyValuesMap);

        @NonNull
        Editor putFile(File file);

        Editor setExpireTime(long unixTimeMills);

        Receipt commit(@Nullable String msg) throws IOException;
    }
}
