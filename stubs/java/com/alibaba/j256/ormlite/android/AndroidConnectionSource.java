// Stand-in for mPaaS's repackaged ORMLite (com.alibaba.j256.ormlite, not served): the connection source over an
// open helper; it keeps the special connection a helper saves while its database is being created or upgraded.
package com.alibaba.j256.ormlite.android;

import com.alibaba.j256.ormlite.support.ConnectionSource;
import com.alibaba.j256.ormlite.support.DatabaseConnection;
import com.alibaba.mpaasdb.MPSQLiteOpenHelper;

public class AndroidConnectionSource implements ConnectionSource {

    private final MPSQLiteOpenHelper helper;
    private final ThreadLocal<DatabaseConnection> specialConnection = new ThreadLocal<>();

    public AndroidConnectionSource(MPSQLiteOpenHelper helper) {
        this.helper = helper;
    }

    @Override
    public DatabaseConnection getSpecialConnection() {
        return specialConnection.get();
    }

    @Override
    public boolean saveSpecialConnection(DatabaseConnection connection) {
        if (specialConnection.get() != null) {
            return false;
        }
        specialConnection.set(connection);
        return true;
    }

    @Override
    public void clearSpecialConnection(DatabaseConnection connection) {
        if (specialConnection.get() == connection) {
            specialConnection.remove();
        }
    }

    /** The helper owns and closes the database; the source holds nothing else to release. */
    public void close() {
        specialConnection.remove();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "@" + Integer.toHexString(hashCode()) + " helper=" + helper;
    }
}
