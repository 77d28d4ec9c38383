// Stand-in for mPaaS's repackaged ORMLite (com.alibaba.j256.ormlite, not served): a connection over one
// com.alibaba.mpaasdb database wrapper.
package com.alibaba.j256.ormlite.android;

import com.alibaba.j256.ormlite.support.DatabaseConnection;
import com.alibaba.mpaasdb.MPSQLiteDatabase;

/**
 * Keeps the database and two flags only for toString; it runs no statements.
 */
public class AndroidDatabaseConnection implements DatabaseConnection {

    private final MPSQLiteDatabase db;
    private final boolean readWrite;
    private final boolean cancelQueriesEnabled;

    public AndroidDatabaseConnection(MPSQLiteDatabase db, boolean readWrite, boolean cancelQueriesEnabled) {
        this.db = db;
        this.readWrite = readWrite;
        this.cancelQueriesEnabled = cancelQueriesEnabled;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "@" + Integer.toHexString(hashCode()) + " readWrite=" + readWrite
                + " cancelQueries=" + cancelQueriesEnabled + " db=" + db;
    }
}
