// Stand-in for the mPaaS database abstraction (com.alibaba.mpaasdb, not served): the open-helper contract that the
// ORMLite helper and the platform and sqlcrypto helper wrappers implement.
package com.alibaba.mpaasdb;

import com.alibaba.j256.ormlite.dao.Dao;
import com.alibaba.j256.ormlite.support.ConnectionSource;

public interface MPSQLiteOpenHelper {
    Object getReal();

    String getDatabaseName();

    void setWriteAheadLoggingEnabled(boolean enabled);

    MPSQLiteDatabase getWritableDatabase();

    MPSQLiteDatabase getReadableDatabase();

    void close();

    void onCreate(MPSQLiteDatabase database);

    void onUpgrade(MPSQLiteDatabase database, int oldVersion, int newVersion);

    void onConfigure(MPSQLiteDatabase database);

    void onDowngrade(MPSQLiteDatabase database, int oldVersion, int newVersion);

    void onOpen(MPSQLiteDatabase database);

    <D extends Dao<T, ?>, T> D getDao(Class<T> clazz);

    void onCreate(MPSQLiteDatabase database, ConnectionSource connectionSource);

    void onUpgrade(MPSQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion);

    ConnectionSource getConnectionSource();

    void setPassword(String password);
}
